/*
 * Lets the user edit their email address and save it to the profile on the server. The text
 * watcher keeps the confirm button and the clear icon in step with whether the field is empty.
 * Confirm requires the address to be non-empty and to pass CommonUtil.isEmail before getChangeData
 * posts it. When doWork runs, the address is cached under "email" and the screen closes.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class ChangeEmailActivity extends BaseActivity {

    @BindView(R.id.iv_email_del)
    ImageView ivEmailDel;
    @BindView(R.id.et_user_email)
    EditText etUserEmail;
    @BindView(R.id.bt_queding)
    Button btQueding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeemail);
        ButterKnife.bind(this);
        ChangLayTitle("邮箱");
        init();
    }

    private void init() {
        // Disabled first; the setText below runs after the watcher is attached, so onTextChanged
        // enables the button again when the extra holds text.
        btQueding.setClickable(false);
        etUserEmail.addTextChangedListener(this);
        etUserEmail.setText(getIntent().getStringExtra("email"));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (CommonUtil.getEditText(etUserEmail).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivEmailDel.setVisibility(View.GONE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
            ivEmailDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles both the clear icon and the confirm button, telling them apart by view id.
     */
    @OnClick({R.id.bt_queding, R.id.iv_email_del})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_email_del:
                etUserEmail.setText("");
                break;
            case R.id.bt_queding:
                // Checked in order: an empty field gets its own message before the format check
                // runs.
                if (TextUtils.isEmpty(etUserEmail.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的邮箱！");
                    return;
                }
                if (!CommonUtil.isEmail(etUserEmail.getText().toString())) {
                    CommonUtil.showToask(this, "请输入正确的邮箱！");
                    return;
                }
                getChangeData();
                break;
        }
    }

    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        // Sends the token stored under "uid", and the email field is the only field posted.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("email", etUserEmail.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // Caches the address under "email" once doWork runs, then closes the screen.
                PreferencesUtils.putString(ChangeEmailActivity.this, "email", etUserEmail.getText().toString());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg as a toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeEmailActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }
}
