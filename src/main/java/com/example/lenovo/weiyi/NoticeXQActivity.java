/*
 * Shows one notice passed in by Intent extras. The title, time and content go into TextViews, and
 * the content is also wrapped in a styled HTML page and shown in a WebView.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import share.HttpIP;

/*
* 公告详情
* */
public class NoticeXQActivity extends BaseActivity {

    @BindView(R.id.tv_noticexq_title)
    TextView tvNoticexqTitle;
    @BindView(R.id.tv_noticexq_time)
    TextView tvNoticexqTime;
    @BindView(R.id.tv_noticexq_content)
    TextView tvNoticexqContent;
    @BindView(R.id.web_noticexq)
    WebView webNoticexq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_xq);
        ButterKnife.bind(this);
        ChangLayTitle("公告详情");
        LayBack();
        init();
    }

    public void init() {
        tvNoticexqTitle.setText(getIntent().getStringExtra("title"));
        tvNoticexqTime.setText(getIntent().getStringExtra("time"));
        tvNoticexqContent.setText(getIntent().getStringExtra("content"));

        // The content extra goes in as raw HTML inside the "con" div, whose styles centre it at
        // 90% width and keep images within the page width. A missing extra is concatenated as the
        // text "null".
        String str_canshu = "<!doctype html><html>\n" +
                "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n " +
                ".con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                "</style>\n" +

                "<body style=\"padding:0; margin:0; \">" +
                "<div class=\"con\">" + getIntent().getStringExtra("content") + "</div>" +
                "</body></html>";

        webNoticexq.getSettings().setJavaScriptEnabled(true);
        // Using HttpIP.Base_IpIMage as the base URL makes relative links and image paths in the
        // content resolve against that address.
        webNoticexq.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);
    }


}
