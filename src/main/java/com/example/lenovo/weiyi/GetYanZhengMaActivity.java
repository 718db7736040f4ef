/*
 * Runs the verification-code step for both registration and password reset. The "forget" extra on
 * the launching intent picks the screen title and which endpoint sends the code. The "phone" extra
 * is encrypted and posted with a timestamp. Text in the code field decides how the Next button
 * looks and whether it can be clicked, through onTextChanged. Next passes forget, phone and the
 * typed code on to RegisterSetPswActivity. The TimeCount built once in onCreate is started only
 * from a send request's doWork callback.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.GetYZMM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.DesUtils;
import com.com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.Date;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class GetYanZhengMaActivity extends BaseActivity {

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.tv_lay_next)
    TextView tvLayNext;
    @BindView(R.id.ed_register_yzm)
    EditText edRegisterYzm;
    @BindView(R.id.btn_getma)
    Button btnGetma;
    @BindView(R.id.bt_getma_next)
    Button btGetmaNext;
    @BindView(R.id.iv_getma_del)
    ImageView ivGetmaDel;
    /**
     * Countdown bound to btnGetma; built in onCreate so both request callbacks can start it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_yan_zheng_ma);
        ButterKnife.bind(this);

        AddLoginActivity(this);
        // A missing or empty "forget" extra means registration and any non-empty value means
        // reset. onClick tests the same extra again, so the title and the endpoint always match.
        if(TextUtils.isEmpty(getIntent().getStringExtra("forget"))){
            ChangLayTitle("注册");
        }else{
            ChangLayTitle("重置密码");
        }
        LayBack();
        // init must run after ButterKnife.bind. Setting a click listener makes a view clickable,
        // so calling setClickable(false) before binding would be undone.
        init();
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown in one-second steps on
        // the get-code button.
        time = new TimeCount(GetYanZhengMaActivity.this, 60000, 1000, btnGetma);
    }

    public void init() {
        edRegisterYzm.addTextChangedListener(this);
        // Next starts unclickable because the field starts empty; onTextChanged enables it once
        // text appears.
        btGetmaNext.setClickable(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // An empty field gives a grey background, a disabled Next and a hidden clear icon. Any
        // text, even one character, flips all three.
        if (TextUtils.isEmpty(edRegisterYzm.getText().toString())) {
            btGetmaNext.setBackgroundResource(R.drawable.ed_fullgeray);
            btGetmaNext.setClickable(false);
            ivGetmaDel.setVisibility(View.GONE);
        } else {
            btGetmaNext.setBackgroundResource(R.drawable.ed_fullmain);
            btGetmaNext.setClickable(true);
            ivGetmaDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.iv_getma_del, R.id.btn_getma, R.id.bt_getma_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_getma_del:
                // Clearing the text fires onTextChanged, which greys out Next and hides this clear
                // icon again.
                edRegisterYzm.setText("");
                break;
            case R.id.btn_getma:
                if(TextUtils.isEmpty(getIntent().getStringExtra("forget"))){
                    getRegisterYZMData();
                }else{
                    getFindPswYZMData();
                }

                break;
            case R.id.bt_getma_next:
                // Checks the field again even though Next is normally unclickable while it is
                // empty.
                if (TextUtils.isEmpty(edRegisterYzm.getText().toString())) {
                    CommonUtil.showToask(GetYanZhengMaActivity.this, "请输入验证码！");
                } else {
                    // the typed code goes on; the server checks it when the password is set
                    Intent in = new Intent(GetYanZhengMaActivity.this, RegisterSetPswActivity.class);
                    in.putExtra("forget",getIntent().getStringExtra("forget"));
                    in.putExtra("phone",getIntent().getStringExtra("phone"));
                    in.putExtra("yzm",edRegisterYzm.getText().toString());
                    startActivity(in);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reads the current time in ms once and uses it three ways. Its decimal string seeds both the
     * static DesUtils.DESIV and the key, and the raw value goes into the "time" field, so the
     * posted time matches the one the key and IV came from.
     */
    public void getRegisterYZMData() {
        Date dt = new Date();
        Long timelong = dt.getTime();
        // DESIV is a static field on DesUtils, so it must be set before encode runs. For example,
        // timelong 1500000000000 gives the string "1500000000000" to both getiv and getkey.
        DesUtils.DESIV = DesUtils.getiv(timelong + "");
        String key1 = DesUtils.getkey(timelong + "");
        String encodedPhone = DesUtils.encode(key1, getIntent().getStringExtra("phone"));
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetMa, Const.POST);
        mRequest.add("mobile", encodedPhone);
        mRequest.add("time", timelong);
        // The countdown starts only from doWork. onFinally calls the listener's own onFinally
        // first, then shows the response's "msg" string as a toast.
        CallServer.getRequestInstance().add(GetYanZhengMaActivity.this, 0, mRequest, new CustomHttpListener<GetYZMM>(GetYanZhengMaActivity.this, true, GetYZMM.class) {
            @Override
            public void doWork(GetYZMM mInfo, boolean isGson) {
                time.start();
            }

            @Override
            public void onFinally(JSONObject mJsonObject) throws JSONException {
                super.onFinally(mJsonObject);
                CommonUtil.showToask(GetYanZhengMaActivity.this, mJsonObject.getString("msg"));
            }
        }, true, true);
    }

    /**
     * Same steps as getRegisterYZMData, except the request goes to HttpIP.FindPswGetMa. The
     * timestamp, IV, key and field names are built the same way.
     */
    public void getFindPswYZMData() {
        Date dt = new Date();
        Long timelong = dt.getTime();
        DesUtils.DESIV = DesUtils.getiv(timelong + "");
        String key1 = DesUtils.getkey(timelong + "");
        String encodedPhone = DesUtils.encode(key1, getIntent().getStringExtra("phone"));
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FindPswGetMa, Const.POST);
        mRequest.add("mobile", encodedPhone);
        mRequest.add("time", timelong);
        CallServer.getRequestInstance().add(GetYanZhengMaActivity.this, 0, mRequest, new CustomHttpListener<GetYZMM>(GetYanZhengMaActivity.this, true, GetYZMM.class) {
            @Override
            public void doWork(GetYZMM mInfo, boolean isGson) {
                time.start();
            }

            @Override
            public void onFinally(JSONObject mJsonObject) throws JSONException {
                super.onFinally(mJsonObject);
                CommonUtil.showToask(GetYanZhengMaActivity.this, mJsonObject.getString("msg"));
            }
        }, true, true);
    }


}
