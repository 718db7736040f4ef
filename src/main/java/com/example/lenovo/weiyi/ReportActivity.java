/*
 * Fetches an assessment report by the "id" extra of the launching intent and shows it. onCreate
 * sets up the screen and calls getData, which posts assessId with the stored "uid" value as the
 * "token" header. On success doWork puts the report's title in the title bar and passes its
 * content to LunBoXQActivity.loadContent for the WebView. onFinally toasts the server's "msg"
 * whenever "msgcode" is not "100".
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.webkit.WebView;

import com.com.selnolin.demon.ReportM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/*
 * 评估报告：按评估 id 取报告并显示
 */
public class ReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lun_bo_xq);
        // Placeholder title, shown only until doWork replaces it with the report's own title.
        ChangLayTitle("评估报告");
        LayBack();
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Report, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ReportM>(this, true, ReportM.class) {
            @Override
            public void doWork(ReportM model, boolean isGson) {
                ChangLayTitle(model.getObject().getTitle());
                // The view is looked up when the response arrives, so the activity_lun_bo_xq
                // layout set in onCreate must contain web_content.
                LunBoXQActivity.loadContent((WebView) findViewById(R.id.web_content), model.getObject().getContent());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // org.json getString throws JSONException when msgcode or msg is absent, so both
                // keys are expected in every response.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ReportActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }
}
