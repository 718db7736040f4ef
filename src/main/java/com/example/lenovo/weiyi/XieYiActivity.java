/*
 * Fetches the privacy terms using the stored token and renders the returned HTML content in a
 * WebView. onCreate binds the WebView, sets the title and back action, and then calls getData. The
 * callback wraps model.getObject().getContent() in a small HTML page with inline styles and loads
 * it against the server base URL.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.YinSiM;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class XieYiActivity extends BaseActivity {

    @BindView(R.id.web_xieyi)
    WebView webXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        ButterKnife.bind(this);
        ChangLayTitle("隐私条款");
        LayBack();
        getData();
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.YinSi, Const.POST);
        // The token is read from preferences under the key "uid", the same as on the other
        // token-bearing requests.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<YinSiM>(this, true, YinSiM.class) {
            @Override
            public void doWork(YinSiM model, boolean isGson) {

                // The server content is placed inside div.con. Its styles limit the width to 90%
                // and shrink images to fit, so an image wider than the container is scaled to the
                // container width while keeping its aspect ratio.
                String str_canshu = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\">" +
                        "<style type=\"text/css\">" +
                        "body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        "" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \">" +
                        "<div class=\"con\">"
                        +model.getObject().getContent()
                        + "</div>" +
                        "</body></html>";


                webXieyi.getSettings().setJavaScriptEnabled(true);
                // Using HttpIP.Base_IpIMage as the base URL lets relative paths in the content
                // resolve against the server. The null history URL leaves no history entry for the
                // content.
                webXieyi.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Only defers to the base listener; this screen has no spinner to stop.
                super.onFinally(obj);
            }
        }, true, true);
    }
}
