/*
 * First step of changing the phone number. The user enters their login password, which is posted
 * as "password" to the change-phone endpoint with the stored "uid" as the token. When the listener
 * delivers the parsed reply, ChangePhonenumberActivity is started and given the same password as
 * an extra, which it passes on to the following step. Any msgcode other than "100" is toasted. A
 * checkbox switches the field between masked and visible text, and both it and the next-step
 * button become active only once something is typed.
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

public class ChangePhonePswActivity extends BaseActivity {

    @BindView(R.id.et_user_paw)
    EditText etUserPaw;
    @BindView(R.id.bt_queding)
    Button btQueding;
    @BindView(R.id.cb_is_visible)
    CheckBox cbIsVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepgonepsw);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("更换手机号");
        LayBack();
        init();
    }

    /**
     * Unlike the name and height screens, the button is not disabled here and no text is
     * prefilled. The button's initial state therefore comes from the layout until the first edit.
     */
    private void init() {
        etUserPaw.addTextChangedListener(this);
        btQueding.setText("下一步");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Any non-empty input shows the visibility checkbox and activates the next-step button;
        // clearing the field hides and disables them again.
        if (s.length() > 0) {
            cbIsVisible.setVisibility(View.VISIBLE);
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
        } else {
            cbIsVisible.setVisibility(View.GONE);
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
        }
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.cb_is_visible:
                // Both input types keep TYPE_CLASS_TEXT and change only the variation flag, so the
                // field switches between masked and plain characters without changing its keyboard
                // class.
                if (cbIsVisible.isChecked()) {
                    etUserPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etUserPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.bt_queding:
                if (TextUtils.isEmpty(etUserPaw.getText().toString())) {
                    CommonUtil.showToask(ChangePhonePswActivity.this, "请输入登录密码！");
                } else {
                    // the server checks the password; the app keeps no copy of it
                    getData();
                }
                break;

        }
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangePhone_psw, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ChangePhonePswActivity.this, "uid"));
        mRequest.add("password", etUserPaw.getText().toString());

        CallServer.getRequestInstance().add(ChangePhonePswActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(ChangePhonePswActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM dataM, boolean isGson) {

                // This activity does not finish, so backing out of the next step returns here with
                // the password still in the field.
                Intent in = new Intent(ChangePhonePswActivity.this, ChangePhonenumberActivity.class);
                in.putExtra("password", etUserPaw.getText().toString());
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject jObj) throws JSONException {
                super.onFinally(jObj);
                if (!"100".equals(jObj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangePhonePswActivity.this, jObj.getString("msg"));
                }
            }
        }, true, true);
    }
}
