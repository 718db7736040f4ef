/*
 * Changes the login password using old and new password fields. Each field has a checkbox that
 * appears once the field has text and toggles whether its characters are visible. Confirming
 * requires both fields to be filled and the new password to be at least six characters. It then
 * posts oldPwd, newPwd and a repeated newPwd to the change-password endpoint, with the stored
 * "uid" as the token. When the listener delivers the parsed ChangePswM, the "Login" preference is
 * set to 0 and LoginActivity is started. onFinally toasts the server's msg whatever the msgcode.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.ChangePswM;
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

public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.cb_cpsw_old)
    CheckBox cbCpswOld;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.cb_cpsw_new)
    CheckBox cbCpswNew;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);
        AddActivity(ChangePswActivity.this);
        ChangLayTitle("修改密码");
        init();
    }

    /**
     * One watcher instance serves both fields, so onTextChanged re-checks both fields on every
     * edit rather than relying on which field changed.
     */
    public void init() {
        etOldPsw.addTextChangedListener(this);
        etNewPsw.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // Emptying a field hides its checkbox and unchecks it, so the box is unchecked when it
        // reappears.
        if (CommonUtil.getEditText(etOldPsw).isEmpty()) {
            cbCpswOld.setVisibility(View.GONE);
            cbCpswOld.setChecked(false);
        } else {
            cbCpswOld.setVisibility(View.VISIBLE);
        }
        if (CommonUtil.getEditText(etNewPsw).isEmpty()) {
            cbCpswNew.setVisibility(View.GONE);
            cbCpswNew.setChecked(false);
        } else {
            cbCpswNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.cb_cpsw_old, R.id.cb_cpsw_new, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_cpsw_old:
                // isChecked is read in the click handler after the checkbox has already toggled,
                // so checked means the text is shown.
                if (cbCpswOld.isChecked()) {
                    etOldPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etOldPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.cb_cpsw_new:
                if (cbCpswNew.isChecked()) {
                    etNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btn_ok:
                // The checks run in order and stop at the first failure. For example, old "abc123"
                // with new "12345" fails the length check, while new "123456" is sent.
                if (CommonUtil.getEditText(etOldPsw).isEmpty()) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入原密码！");
                } else if (CommonUtil.getEditText(etNewPsw).isEmpty()) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入新密码！");
                } else if (CommonUtil.getEditText(etNewPsw).length() < 6) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入6-12位密码！");
                } else {
                    Update();
                }
                break;

        }
    }


    public void Update() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangePsw, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ChangePswActivity.this, "uid"));
        mRequest.add("oldPwd", etOldPsw.getText().toString());
        mRequest.add("newPwd", etNewPsw.getText().toString());
        // newPwd2 gets the same text as newPwd because the screen has a single new-password field.
        mRequest.add("newPwd2", etNewPsw.getText().toString());

        CallServer.getRequestInstance().add(ChangePswActivity.this, 0, mRequest, new CustomHttpListener<ChangePswM>(ChangePswActivity.this, true, ChangePswM.class) {
            @Override
            public void doWork(ChangePswM dataM, boolean isGson) {
                // The "Login" preference is reset to 0 before the login screen opens; this
                // activity itself is not finished.
                PreferencesUtils.putInt(ChangePswActivity.this, "Login", 0);
                Intent in = new Intent(ChangePswActivity.this, LoginActivity.class);
                startActivity(in);

            }

            @Override
            public void onFinally(JSONObject jObj) throws JSONException {
                super.onFinally(jObj);
                // Unlike the other edit screens, the msg is shown for every reply, including
                // success.
                CommonUtil.showToask(ChangePswActivity.this, jObj.getString("msg"));
            }
        }, true, true);


    }
}
