/*
 * Shows an image fetched from the server for the logged-in user. onCreate picks the title by
 * whether a per extra was passed. getData then posts a request that carries the stored uid as its
 * token header. When the response parses, the callback turns the returned object string into a
 * bitmap through CommonUtil.stringtoBitmap and puts it in ivMyErweima.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ErWeiMaM;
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

public class MyErWeiMaActivity extends BaseActivity {

    @BindView(R.id.iv_my_erweima)
    ImageView ivMyErweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_erweima);
        ButterKnife.bind(this);
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so only a
        // non-empty per value selects the first title.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("per")))
        {
            ChangLayTitle("我的二维码");
        }else{
            ChangLayTitle("二维码");
        }
        // Called after ButterKnife.bind, because the callback writes to ivMyErweima, which is null
        // until binding.
        getData();
    }

    private void getData() {
        // 创建请求对象
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ErWeiMa, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        //请求队列中添加请求对象。
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ErWeiMaM>(this, true, ErWeiMaM.class) {
            @Override
            public void doWork(ErWeiMaM object, boolean isGson) {
                ivMyErweima.setImageBitmap(CommonUtil.stringtoBitmap(object.getObject()));
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);

            }
        }, true, true);
    }
}
