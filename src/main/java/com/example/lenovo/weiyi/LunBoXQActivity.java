/*
 * Sets the header from the title extra and renders the content extra in a WebView through the
 * static loadContent, which any caller can use with its own WebView.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.webkit.WebView;

import share.HttpIP;

/*
 * 轮播图详情：标题与 HTML 内容来自启动它的页面
 */
public class LunBoXQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lun_bo_xq);
        ChangLayTitle(getIntent().getStringExtra("title"));
        LayBack();
        loadContent((WebView) findViewById(R.id.web_content), getIntent().getStringExtra("content"));
    }

    //在网页控件中显示一段 HTML，图片等相对路径以服务器地址为准
    public static void loadContent(WebView web, String content) {
        // The body is inserted as it is; a null content shows the text null because of string
        // concatenation. The CSS caps images at the page width so wide pictures do not overflow
        // sideways.
        String html = "<!doctype html><html><meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                ".con{width:90%; margin:0 auto; color:#333; padding:0.5em 0; font-size:0.92em; line-height:1.8em;}\n" +
                ".con img{width: auto; max-width: 100%;height: auto;}\n" +
                "</style><body><div class=\"con\">" + content + "</div></body></html>";
        web.getSettings().setJavaScriptEnabled(true);
        web.loadDataWithBaseURL(HttpIP.Base_IpIMage, html, "text/html", "UTF-8", null);
    }
}
