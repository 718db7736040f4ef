/*
 * Shows the about-us text in a WebView. onCreate sets the layout, binds views, and fills the
 * shared title bar and back button, then getData posts a request that carries the stored token.
 * Once the response is parsed into AboutUsM, its HTML content is wrapped in a styled page and
 * loaded.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.AboutUsM;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class AboutusActivity extends BaseActivity {

    @BindView(R.id.web_aboutus)
    WebView webAboutus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        ChangLayTitle("关于我们");
        LayBack();
        getData();
    }

    //获取数据
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.AboutUs, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(AboutusActivity.this, "uid"));
        // The listener is given AboutUsM.class so that doWork receives the parsed model, which is
        // why the cast below holds.
        CallServer.getRequestInstance().add(AboutusActivity.this, 0, mRequest, new CustomHttpListener(this, true, AboutUsM.class) {
                    @Override
                    public void doWork(Object o, boolean isGson) {
                        AboutUsM model = (AboutUsM) o;
                        // The style block centres the content at 90% width and limits images to
                        // the page width, so wide pictures scale down instead of scrolling
                        // sideways.
                        String str_canshu = "<!doctype html><html>\n<meta charset=\"utf-8\"><style type=\"text/css\">" +
                                "body{padding:0; margin:0;}\n.view_h1{ width:90%%;display:block; overflow:hidden; " +
                                "margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}" +
                                "\n.view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; " +
                                "font-size:1em; color:#999;}\n.con{width:90%; margin:0 auto; color:#fff; color:#333;" +
                                " padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}" +
                                "\n.con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: " +
                                "auto;margin:0 auto;}" +
                                "\n</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">" + model.getObject().getContent() + "</div></body></html>";
                        webAboutus.getSettings().setJavaScriptEnabled(true);
                        // The base URL lets relative image and link paths in the content resolve
                        // against the image server, and the data is decoded as UTF-8.
                        webAboutus.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu,"text/html", "UTF-8", null);
                    }

                    @Override
                    public void onFinally(JSONObject object) throws JSONException {
                        // Only the shared handling runs here, so no extra message is shown.
                        super.onFinally(object);
                    }
                }, true, true
        );
    }
}
