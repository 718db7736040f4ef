/*
 * Shows one course's detail. getData posts the "id" extra as courseId with the saved "uid" as a
 * token header. Its callback fills the title and date, wraps the intro HTML in a styled page for
 * the WebView, and records whether the course is collected. Is_collection holds that state. A tap
 * on the collection icon sends a collect or a cancel request depending on it, and each success
 * swaps the icon and sets Params.Change_Collection to "1".
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.XQ;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class HealthMessXQActivity extends BaseActivity {

    @BindView(R.id.tv_healthy_title)
    TextView tvHealthyTitle;
    @BindView(R.id.tv_healthy_time)
    TextView tvHealthyTime;
    @BindView(R.id.web_healthy)
    WebView webHealthy;
    /**
     * Looked up in init, which runs before getData, so the request callbacks can set its
     * background.
     */
    private ImageView imvcollection;
    /**
     * "1" means collected. Any other value, including null before getData answers, means not
     * collected, so a tap then sends a collect request.
     */
    private String Is_collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_mess_xq);
        ButterKnife.bind(this);
        ShowLayCollection();
        ChangLayTitle("运动健康知识");
        LayBack();

        init();
        getData();
    }

    public void init() {
        imvcollection = (ImageView) findViewById(R.id.imv_collection);

    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(HealthMessXQActivity.this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(HealthMessXQActivity.this, 0, mRequest, new CustomHttpListener<XQ>(HealthMessXQActivity.this, true, XQ.class) {

            @Override
            public void doWork(XQ mInfo, boolean isGson) {

                // Appending "" turns getIfCollect() into a String whatever its type; for example,
                // 1 becomes "1".
                Is_collection = mInfo.getObject().getIfCollect() + "";
                if ("1".equals(Is_collection)) {
                    imvcollection.setBackgroundResource(R.drawable.collection_pre_b);
                } else {
                    imvcollection.setBackgroundResource(R.drawable.collection_b);
                }
                tvHealthyTitle.setText(mInfo.getObject().getTitle());
                tvHealthyTime.setText(mInfo.getObject().getCreateDate());
                // Inserts the intro HTML unchanged inside the con div. That div's style centres
                // the content and keeps images within the view width.
                String str_canshu = "<!doctype html><html>\n<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n.view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n.view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n.con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n.con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">" + mInfo.getObject().getIntro() + "</div></body></html>";
                webHealthy.getSettings().setJavaScriptEnabled(true);
                // HttpIP.Base_IpIMage is the base URL, so relative paths inside the intro resolve
                // against it.
                webHealthy.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);

            }

            @Override
            public void onFinally(JSONObject mJsonObject) throws JSONException {
                super.onFinally(mJsonObject);
                // Shows msg only when it is non-empty, while the two collection calls always show
                // it.
                if (!TextUtils.isEmpty(mJsonObject.getString("msg"))) {
                    CommonUtil.showToask(HealthMessXQActivity.this, mJsonObject.getString("msg"));

                }
            }
        }, true, false);
    }


    private void getCollectionData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Collection, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(HealthMessXQActivity.this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(HealthMessXQActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(HealthMessXQActivity.this, true, CommonM.class) {

            @Override
            public void doWork(CommonM mInfo, boolean isGson) {

                // Set locally after the request rather than fetched again, so the next tap sends a
                // cancel.
                Is_collection = "1";
                imvcollection.setBackgroundResource(R.drawable.collection_pre_b);
                // Set to "1" after both collect and cancel, so this flag records that a change
                // happened, not which way it went.
                Params.Change_Collection = "1";
            }

            @Override
            public void onFinally(JSONObject mJsonObject) throws JSONException {
                super.onFinally(mJsonObject);
                CommonUtil.showToask(HealthMessXQActivity.this, mJsonObject.getString("msg"));
            }
        }, true, false);
    }


    private void getCancellCollectionData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.CancelCollection, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(HealthMessXQActivity.this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(HealthMessXQActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(HealthMessXQActivity.this, true, CommonM.class) {

            @Override
            public void doWork(CommonM mInfo, boolean isGson) {

                // Mirrors getCollectionData: the state goes to "0", so the next tap collects
                // again.
                Is_collection = "0";
                imvcollection.setBackgroundResource(R.drawable.collection_b);
                Params.Change_Collection = "1";
            }

            @Override
            public void onFinally(JSONObject mJsonObject) throws JSONException {
                super.onFinally(mJsonObject);
                CommonUtil.showToask(HealthMessXQActivity.this, mJsonObject.getString("msg"));
            }
        }, true, false);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.imv_collection:
                // Decides by the local Is_collection, so a tap before getData has set it always
                // sends a collect.
                if ("1".equals(Is_collection)) {
                    getCancellCollectionData();
                } else {
                    getCollectionData();
                }
                break;
        }
    }
}
