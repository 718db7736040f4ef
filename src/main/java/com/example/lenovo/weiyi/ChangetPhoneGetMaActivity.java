/*
 * Changes the account's phone number using the password and new number from the "password" and
 * "phone" intent extras. The get-code button requests a verification code from the
 * ChangePhone_getma endpoint and, on success, starts a countdown. Confirming with a non-empty code
 * sends the password, number and code to ChangePhone_sure. On success the new number is cached and
 * the server's message appears in a popup. Confirming that popup wipes the stored login data and
 * opens LoginActivity.
 */
package com.example.lenovo.weiyi;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.GetYZMM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ChangetPhoneGetMaActivity extends BaseActivity {


    @BindView(R.id.bt_getma_next)
    Button btGetmaNext;
    @BindView(R.id.ed_register_yzm)
    EditText edRegisterYzm;
    @BindView(R.id.iv_getma_del)
    ImageView ivGetmaDel;
    @BindView(R.id.btn_getma)
    Button btnGetma;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * A countdown tied to btnGetma; it is built in init and started only after a successful code
     * request.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_yan_zheng_ma);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("更换手机号");
        LayBack();
        init();

    }

    private void init() {
        btGetmaNext.setText("确定");
        edRegisterYzm.addTextChangedListener(this);
        // Built with 60000, 1000 and the code button. It must exist before the success callback of
        // getRegisterYZMData calls time.start().
        time = new TimeCount(this, 60000, 1000, btnGetma);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // This tests the raw length, so text made only of spaces still enables the confirm button.
        if (s.length() > 0) {
            ivGetmaDel.setVisibility(View.VISIBLE);
            btGetmaNext.setBackgroundResource(R.drawable.ed_fullmain);
            btGetmaNext.setClickable(true);
        } else {
            ivGetmaDel.setVisibility(View.GONE);
            btGetmaNext.setBackgroundResource(R.drawable.ed_fullgeray);
            btGetmaNext.setClickable(false);
        }
    }

    @Override
    @OnClick({R.id.iv_getma_del, R.id.btn_getma, R.id.bt_getma_next})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_getma_del:
                edRegisterYzm.setText("");
                break;
            case R.id.btn_getma:
                getRegisterYZMData();
                break;
            case R.id.bt_getma_next:
                if (TextUtils.isEmpty(edRegisterYzm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入验证码！");
                } else {
                    // the server checks the typed code
                    getData();
                }

                break;
        }
    }

    /**
     * Sends the same password and number as the final change request, but without a code.
     */
    public void getRegisterYZMData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangePhone_getma, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        mRequest.add("password", getIntent().getStringExtra("password"));
        mRequest.add("mobile", getIntent().getStringExtra("phone"));


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetYZMM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // The countdown starts only on success, so a failed request does not start it.
                time.start();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

                // Shows msg for every reply, success or not, unlike getData, which only shows
                // replies whose msgcode is not "100".
                CommonUtil.showToask(ChangetPhoneGetMaActivity.this, obj.getString("msg"));
            }
        }, true, true);

    }


    /**
     * The token header and both extras match getRegisterYZMData; the typed code is added as
     * smsCode.
     */
    public void getData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangePhone_sure, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        mRequest.add("password", getIntent().getStringExtra("password"));
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        mRequest.add("smsCode", edRegisterYzm.getText().toString());


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                CommonM model = (CommonM) data;
                // Caches the number from the intent extra, not a value taken from the reply, under
                // "phone".
                PreferencesUtils.putString(ChangetPhoneGetMaActivity.this, "phone", getIntent().getStringExtra("phone"));
                ShowPop(model.getMsg());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangetPhoneGetMaActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);

    }

    /**
     * Shows the message in a popup. Its confirm text logs the user out. Dismissing the popup by an
     * outside touch or back leaves the session as it is.
     */
    public void ShowPop(String message) {
        View view = LayoutInflater.from(ChangetPhoneGetMaActivity.this).inflate(
                R.layout.pop_changephone, null);

        TextView tv_notice_title = (TextView) view
                .findViewById(R.id.tv_pop_change);
        TextView tv_pop_changesure = (TextView) view
                .findViewById(R.id.tv_pop_changesure);

        tv_notice_title.setText(message);
        final PopupWindow pop = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets an outside touch dismiss
        // the popup, and setFocusable lets back dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // From API 24 on, the popup is placed at absolute coordinates: y is viewLine's top in the
        // window plus its height, which is just under the line. Older versions anchor it with
        // showAsDropDown on the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location=new int[2];
            viewLine.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
            pop.showAtLocation(ChangetPhoneGetMaActivity.this.getWindow().getDecorView(), Gravity.NO_GRAVITY,0,location[1]+viewLine.getHeight());
        } else {
            pop.showAsDropDown(viewLine);
        }
        tv_pop_changesure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Stored credentials are cleared before the activity calls and the switch to
                // LoginActivity, so the login screen starts with no session.
                setcleardata();
                BaseActivity.clearActivity();
                BaseActivity.clearMainActivity();
                startActivity(LoginActivity.class);
            }
        });

    }

    /**
     * Overwrites the stored profile and session keys with empty strings and sets the int "Login"
     * to 0. Emptying "uid" also empties the token header of any later request.
     */
    public void setcleardata() {
        PreferencesUtils.putString(this, "user_name", "");
        PreferencesUtils.putString(this, "psw", "");
        PreferencesUtils.putString(this, "enable", "");
        PreferencesUtils.putString(this, "salt", "");
        PreferencesUtils.putString(this, "danwei", "");
        PreferencesUtils.putString(this, "bumen", "");
        PreferencesUtils.putString(this, "email", "");

        PreferencesUtils.putString(this, "statues", "");
        PreferencesUtils.putString(this, "url", "");
        PreferencesUtils.putString(this, "uid", "");
        PreferencesUtils.putString(this, "age", "");
        PreferencesUtils.putString(this, "statues", "");
        PreferencesUtils.putString(this, "IsQD", "");
        PreferencesUtils.putString(this, "qcard", "");

        PreferencesUtils.putInt(this,"Login",0);
    }

}
