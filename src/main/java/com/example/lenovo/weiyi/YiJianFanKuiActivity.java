/*
 * Collects feedback text and posts it to the feedback endpoint, with the stored "uid" preference
 * as the token header. The submit button runs onClick, which toasts a prompt when
 * CommonUtil.getEditText reports the field empty and otherwise calls getData. The response
 * listener closes the screen in doWork and shows the server's "msg" in onFinally.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.CommonM;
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

public class YiJianFanKuiActivity extends BaseActivity {


    @BindView(R.id.et_fankui_content)
    EditText etFankuiContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijian_fankui);
        ButterKnife.bind(this);
        ChangLayTitle("意见反馈");
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (CommonUtil.getEditText(etFankuiContent).isEmpty()) {
            CommonUtil.showToask(this, "请输入您的反馈意见");
        } else {
            getData();
        }
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FanKui, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // The body takes the raw field text, not the value checked in onClick.
        mRequest.add("content", etFankuiContent.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(YiJianFanKuiActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM commonM, boolean isGson) {
                // Closing the screen here lets the user leave only once a reply has been parsed
                // into CommonM.
                finish();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Reads "msg" with getString, so a reply without that key throws JSONException out
                // of onFinally instead of showing a toast.
                CommonUtil.showToask(YiJianFanKuiActivity.this, object.getString("msg"));

            }
        }, true, true);

    }

}
