/*
 * Exposes nohttp's POST and GET request methods as shared static constants.
 */
package share;

import com.yolanda.nohttp.RequestMethod;

public class Const {
    public final static RequestMethod POST = RequestMethod.POST;
    public final static RequestMethod GET = RequestMethod.GET;
}
