/*
 * Spinner progress dialog without a title bar; touching outside does not close it, and it shows a
 * fixed waiting message.
 */
package nohttp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);

        setMessage("正在请求，请稍候…");
    }
}
