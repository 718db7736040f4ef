/*
 * Lets the user edit their name. The field is prefilled from the "name" intent extra, and a
 * watcher keeps the confirm button and clear icon in step with whether the field is empty.
 * Confirming posts the text as "userName" to the profile-update endpoint, with the stored "uid" as
 * the token header. When the listener delivers the parsed CommonM, the name is cached under
 * "user_name" and the screen closes. A msgcode other than "100" shows the server's msg.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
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

public class ChangeNameActivity extends BaseActivity{

    @BindView(R.id.iv_change_name)
    ImageView ivChangeName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.bt_queding)
    Button btQueding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changename);
        ButterKnife.bind(this);
        ChangLayTitle("姓名");
        init();
    }


    /**
     * This keeps the same order as the height screen: disable the button after binding, then add
     * the watcher, then set the prefilled text so the watcher sets the real button state.
     */
    private void init() {
        btQueding.setClickable(false);
        etUserName.addTextChangedListener(this);
        etUserName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        if (CommonUtil.getEditText(etUserName).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivChangeName.setVisibility(View.GONE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
            ivChangeName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.iv_change_name, R.id.bt_queding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change_name:
                etUserName.setText("");
                break;
            // There is no local validation beyond the button being clickable only while the field
            // has text; the server's reply decides.
            case R.id.bt_queding:
                getChangeData();
                break;
        }
    }

    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ChangeNameActivity.this, "uid"));
        mRequest.add("userName", etUserName.getText().toString());

        CallServer.getRequestInstance().add(ChangeNameActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(ChangeNameActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM dataM, boolean isGson) {
                // This caches the field's text rather than anything taken from dataM, and finishes
                // only after the cache is written.
                PreferencesUtils.putString(ChangeNameActivity.this, "user_name", etUserName.getText().toString());
                finish();
            }

            @Override
            public void onFinally(JSONObject jObj) throws JSONException {
                super.onFinally(jObj);
                // onFinally runs the base handling first, then reports any reply whose msgcode is
                // not "100".
                if (!"100".equals(jObj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeNameActivity.this, jObj.getString("msg"));
                }
            }
        }, true, true);


    }
}
