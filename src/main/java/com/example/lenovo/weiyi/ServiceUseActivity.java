/*
 * Shows the QR code for one purchased service. onCreate binds views through ButterKnife, then
 * getData posts the intent's "userProductId" with the stored "uid" value as the "token" header. On
 * success doWork writes the service title and decodes the returned qcode string into a bitmap for
 * the image. onFinally toasts the server's "msg" whenever "msgcode" is not "100".
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ServiceUseM;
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
 * 使用服务：出示该服务的二维码
 */
public class ServiceUseActivity extends BaseActivity {

    @BindView(R.id.imv_use_erweima)
    ImageView imvUseErweima;
    @BindView(R.id.tv_use_name)
    TextView tvUseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_use);
        // Binding must follow setContentView so the views exist, and must precede getData so
        // doWork never sees unbound fields.
        ButterKnife.bind(this);
        ChangLayTitle("使用服务");
        LayBack();
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ServiceErWeiMa, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // getStringExtra gives null when the launching intent lacks this extra.
        mRequest.add("userProductId", getIntent().getStringExtra("userProductId"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ServiceUseM>(this, true, ServiceUseM.class) {
            @Override
            public void doWork(ServiceUseM model, boolean isGson) {
                tvUseName.setText(model.getObject().getTitle());
                // CommonUtil.stringtoBitmap converts the qcode string into the bitmap shown here.
                imvUseErweima.setImageBitmap(CommonUtil.stringtoBitmap(model.getObject().getQcode()));
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The literal comes first in equals, so the comparison itself cannot throw;
                // getString still throws JSONException if msgcode is missing.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ServiceUseActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }
}
