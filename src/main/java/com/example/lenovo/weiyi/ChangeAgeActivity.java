/*
 * Lets the user edit their age. The field starts with the age passed in the intent, the confirm
 * button is enabled only while the field has text, and a click checks the value before it is
 * posted. On success the new age is saved in preferences and the screen closes; any other reply
 * shows the server's message.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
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

public class ChangeAgeActivity extends BaseActivity {

    @BindView(R.id.et_user_age)
    EditText etUserAge;
    @BindView(R.id.bt_queding)
    Button btQueding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeage);
        ButterKnife.bind(this);
        ChangLayTitle("年龄");
        // bind has already attached the click listener, which makes the button clickable, so init
        // runs after it to disable the button.
        init();
    }

    private void init() {
        btQueding.setClickable(false);//确定按钮不能动
        etUserAge.addTextChangedListener(this);//监听输入
        // The watcher is added first so that this setText fires onTextChanged and a prefilled age
        // enables the button.
        etUserAge.setText(getIntent().getStringExtra("age"));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (CommonUtil.getEditText(etUserAge).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
        }
    }

    @OnClick(R.id.bt_queding)
    public void onClick() {
        // Checks run in order: empty, then leading zero, then the range 18 to 80 inclusive. For
        // example, 17 and 081 are rejected and 25 is sent.
        if (TextUtils.isEmpty(etUserAge.getText().toString()))
            CommonUtil.showToask(ChangeAgeActivity.this, "请输入您的年龄！");
        else if (etUserAge.getText().toString().startsWith("0"))
            CommonUtil.showToask(ChangeAgeActivity.this, "请输入正确的年龄！");
        else if (Integer.parseInt(etUserAge.getText().toString()) < 18 || Integer.parseInt(etUserAge.getText().toString()) > 80)
            CommonUtil.showToask(ChangeAgeActivity.this, "请输入正确的年纪！");
        else
            getChangeData();
    }

    //提交修改的年龄
    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ChangeAgeActivity.this, "uid"));
        mRequest.add("age", etUserAge.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object o, boolean isGson) {
                    // Stores the value under the key age so that other screens reading preferences
                    // see the change.
                    PreferencesUtils.putString(ChangeAgeActivity.this, "age",etUserAge.getText().toString());
                ChangeAgeActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // A msgcode of 100 marks success; for any other code the server's msg is shown.
                if (!"100".equals(object.getString("msgcode")))
                    CommonUtil.showToask(ChangeAgeActivity.this, object.getString("msg"));
            }
        }, true, true);
    }
}
