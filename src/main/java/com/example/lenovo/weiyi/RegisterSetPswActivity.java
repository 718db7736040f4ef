/*
 * Collects a new password, then either registers an account or resets a forgotten password,
 * depending on whether the launching Intent carries a non-empty "forget" extra. The phone number
 * and SMS code come from the "phone" and "yzm" extras; only the password is typed on this screen.
 * Edits to the password field decide whether the next button works, and the checkbox toggles
 * masking. On success, either request calls clearLoginActivity and then opens LoginActivity.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ForGetPswM;
import com.com.selnolin.demon.RegisterM;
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

public class RegisterSetPswActivity extends BaseActivity {

    @BindView(R.id.ed_psw_yzm)
    EditText edPswYzm;
    @BindView(R.id.bt_psw_next)
    Button btPswNext;
    @BindView(R.id.cb_setpsw_visible)
    CheckBox cbSetpswVisible;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_set_psw);
        ButterKnife.bind(this);
        // Registers this screen with BaseActivity; both success handlers below call
        // clearLoginActivity before opening LoginActivity.
        AddLoginActivity(this);

        // A missing extra and an empty string both mean register mode; any other value means reset
        // mode, and doClick repeats the same test.
        if (TextUtils.isEmpty(getIntent().getStringExtra("forget"))) {
            ChangLayTitle("设置登录密码");
        } else {
            ChangLayTitle("重设密码");
        }
        LayBack();
        init();
    }

    public void init() {
        // The activity itself is the watcher, so the onTextChanged override below receives every
        // edit. Starting unclickable keeps an empty password from being submitted.
        edPswYzm.addTextChangedListener(this);
        btPswNext.setClickable(false);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // At least eight characters enable the button: seven characters give length 7 and fail the
        // test, while eight pass it.
        if (s.length() > 7) {
            btPswNext.setBackgroundResource(R.drawable.ed_fullmain);
            btPswNext.setClickable(true);
        } else {
            btPswNext.setBackgroundResource(R.drawable.ed_fullgeray);
            btPswNext.setClickable(false);
        }

        if (s.length() > 0)
            cbSetpswVisible.setVisibility(View.VISIBLE);
        else {
            // Clearing the field also restores masking and unchecks the box, so the next typed
            // character starts hidden even if the text was shown before.
            cbSetpswVisible.setVisibility(View.GONE);
            edPswYzm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cbSetpswVisible.setChecked(false);
        }
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // The checkbox state after the click decides the mode: checked shows the text,
            // unchecked masks it again.
            case R.id.cb_setpsw_visible:
                if (cbSetpswVisible.isChecked())
                    edPswYzm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    edPswYzm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.bt_psw_next:
                if (TextUtils.isEmpty(getIntent().getStringExtra("forget")))
                    getRegisterData();
                else
                    getChangePswData();
                break;

            default:
                break;
        }
    }

    public void getRegisterData() {
        // Sends the typed password together with the phone and SMS code carried in through the
        // extras.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuCe, Const.POST);
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        mRequest.add("password", edPswYzm.getText().toString());
        mRequest.add("smscode", getIntent().getStringExtra("yzm"));
        CallServer.getRequestInstance().add(RegisterSetPswActivity.this, 0, mRequest, new CustomHttpListener(this, true, RegisterM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                RegisterM model = (RegisterM) data;
                // The returned account's name, mobile, enabled flag (turned into a string) and
                // salt are stored in preferences before the login screen opens.
                PreferencesUtils.putString(RegisterSetPswActivity.this, "username", model.getObject().getAccountName());
                PreferencesUtils.putString(RegisterSetPswActivity.this, "phone", model.getObject().getMobile());
                PreferencesUtils.putString(RegisterSetPswActivity.this, "enable", model.getObject().getEnabled() + "");
                PreferencesUtils.putString(RegisterSetPswActivity.this, "salt", model.getObject().getSalt());
                BaseActivity.clearLoginActivity();
                Intent in = new Intent(RegisterSetPswActivity.this, LoginActivity.class);
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the response's msg field; getString throws JSONException when the response
                // has no msg key.
                CommonUtil.showToask(RegisterSetPswActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }

    public void getChangePswData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ForgetPswLofgin, Const.POST);
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        mRequest.add("newpwd", edPswYzm.getText().toString());
        // There is only one input, so the same text is sent as both the new password and its
        // confirmation.
        mRequest.add("newpwd2", edPswYzm.getText().toString());
        mRequest.add("smscode", getIntent().getStringExtra("yzm"));
        CallServer.getRequestInstance().add(RegisterSetPswActivity.this, 0, mRequest, new CustomHttpListener(this, true, ForGetPswM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // Only the phone number from the extras is stored; nothing from the reset response
                // is read.
                PreferencesUtils.putString(RegisterSetPswActivity.this, "phone", getIntent().getStringExtra("phone"));
                clearLoginActivity();
                Intent in = new Intent(RegisterSetPswActivity.this, LoginActivity.class);
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(RegisterSetPswActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
}
