/*
 * Groups five distinct static int codes, consecutive from 1000 to 1004, so callers compare against
 * names rather than literals.
 */
package bluetooth;

public class BltContant {
    public static final int BLUE_TOOTH_OPEN =  1000;
    public static final int BLUE_TOOTH_CLOSE =  1001;
    public static final int BLUE_TOOTH_SEARTH =  1002;
    public static final int BLUE_TOOTH_MY_SEARTH =  1003;
    public static final int BLUE_TOOTH_CLEAR =  1004;
}
