/*
 * Entry screen that either skips straight to MainActivity when the saved Login flag is 1, or shows
 * a phone and password form. A login tap checks the phone number and a non-empty password, then
 * posts both to the login endpoint. On a parsed response the user's profile fields are copied into
 * preferences, and the next screen depends on the returned statues value. Only the statues "1"
 * path writes the Login flag. Register and forget both open RegisterPhoneActivity, the latter with
 * a forget extra.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.com.selnolin.demon.LoginM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.ToolUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * 登录：启动页。已登录（Login 为 1）直接进入首页；资料未完善先去完善资料。
 */
public class LoginActivity extends BaseActivity {

    private EditText edLoginPhone;
    private EditText edLoginPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so a logged-in start never inflates the layout;
        // return stops the rest of onCreate from touching views that were never created.
        if (PreferencesUtils.getInt(this, "Login") == 1) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        AddLoginActivity(this);
        ChangLayTitle("登录");
        HiddenLayBack();
        edLoginPhone = (EditText) findViewById(R.id.ed_login_phone);
        edLoginPsw = (EditText) findViewById(R.id.ed_login_psw);
        // Prefills the number saved under phone, which getLoginData writes after each login
        // response.
        edLoginPhone.setText(PreferencesUtils.getString(this, "phone"));
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                String phone = CommonUtil.getEditText(edLoginPhone);
                if (!ToolUtils.isMobileNO(phone)) {
                    CommonUtil.showToask(this, "请输入正确的手机号");
                    return;
                }
                // For the password only emptiness is checked, not length or format.
                if (CommonUtil.getEditText(edLoginPsw).isEmpty()) {
                    CommonUtil.showToask(this, "请输入密码");
                    return;
                }
                getLoginData(phone, CommonUtil.getEditText(edLoginPsw));
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterPhoneActivity.class));
                break;
            case R.id.tv_login_forget:
                // Forget reuses the registration screen and marks it with the extra forget set to
                // "1".
                Intent in = new Intent(this, RegisterPhoneActivity.class);
                in.putExtra("forget", "1");
                startActivity(in);
                break;
            default:
                break;
        }
    }

    private void getLoginData(final String phone, final String psw) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Login, Const.POST);
        mRequest.add("mobile", phone);
        mRequest.add("password", psw);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<LoginM>(this, true, LoginM.class) {
            @Override
            public void doWork(LoginM model, boolean isGson) {
                LoginM.ObjectBean user = model.getObject();
                // The phone stored is the one typed in, not a value taken from the response.
                PreferencesUtils.putString(LoginActivity.this, "uid", user.getUid());
                PreferencesUtils.putString(LoginActivity.this, "phone", phone);
                PreferencesUtils.putString(LoginActivity.this, "user_name", user.getUserName());
                PreferencesUtils.putString(LoginActivity.this, "url", user.getUserhead());
                PreferencesUtils.putString(LoginActivity.this, "age", user.getAge());
                PreferencesUtils.putString(LoginActivity.this, "stature", user.getStature());
                PreferencesUtils.putString(LoginActivity.this, "weight", user.getWeight());
                PreferencesUtils.putString(LoginActivity.this, "danwei", user.getCompName());
                PreferencesUtils.putString(LoginActivity.this, "bumen", user.getDeptName());
                PreferencesUtils.putString(LoginActivity.this, "email", user.getEmail());
                PreferencesUtils.putString(LoginActivity.this, "qcard", user.getCardNo());
                PreferencesUtils.putString(LoginActivity.this, "IsQD", user.getIsSign());
                PreferencesUtils.putString(LoginActivity.this, "statues", user.getStatues());
                // Example: statues "1" sets Login to 1 and opens MainActivity; "0" or null opens
                // MustSetPerMessActivity and leaves Login as it was, so this path alone does not
                // make the next launch skip the form.
                if ("1".equals(user.getStatues())) {
                    PreferencesUtils.putInt(LoginActivity.this, "Login", 1);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(LoginActivity.this, MustSetPerMessActivity.class));
                }
                clearLoginActivity();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg text as a toast; getString
                // throws JSONException if either key is absent.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(LoginActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }
}
