/*
 * Lets the user edit their height. The field is prefilled from the "hight" intent extra, and each
 * edit toggles the confirm button and the clear icon. A confirmed value with no leading zero and
 * within 130–220 is posted to the profile-update endpoint, with the stored "uid" sent as the token
 * header. When the listener delivers the parsed CommonM, the value is cached under "stature" and
 * the screen closes. Any msgcode other than "100" is shown as a toast with the server's msg.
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

public class ChangeHeightActivity extends BaseActivity {

    @BindView(R.id.iv_height_del)
    ImageView ivHeightDel;
    @BindView(R.id.et_user_height)
    EditText etUserHeight;
    @BindView(R.id.bt_queding)
    Button btQueding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeheight);
        ButterKnife.bind(this);
        ChangLayTitle("身高");
        init();
    }

    /**
     * Clickable is turned off here, after ButterKnife.bind has attached the click listener, so the
     * button starts disabled. The watcher is added before setText, so a prefilled height
     * immediately re-enables the button through onTextChanged.
     */
    private void init() {
        btQueding.setClickable(false);
        etUserHeight.addTextChangedListener(this);
        etUserHeight.setText(getIntent().getStringExtra("hight"));
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // The enabled state follows the field: an empty field greys the button and hides the clear
        // icon, and any text does the reverse.
        if (CommonUtil.getEditText(etUserHeight).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivHeightDel.setVisibility(View.GONE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
            ivHeightDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.iv_height_del, R.id.bt_queding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_height_del:
                etUserHeight.setText("");
                break;
            case R.id.bt_queding:
                // Two checks run in order. A leading zero is rejected outright, e.g. "0175".
                // Otherwise the number must lie within 130 to 220 inclusive, so "175" is sent and
                // "229" is refused.
                if (etUserHeight.getText().toString().startsWith("0")){
                    CommonUtil.showToask(ChangeHeightActivity.this, "请输入正确的的身高！");
                }else {
                    if (Integer.parseInt(etUserHeight.getText().toString()) >= 130 && Integer.parseInt(etUserHeight.getText().toString()) <= 220) {
                        getChangeData();
                    } else {
                        CommonUtil.showToask(ChangeHeightActivity.this, "请输入正确的身高！");
                    }
                }
                break;
        }
    }

    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ChangeHeightActivity.this, "uid"));
        mRequest.add("stature", etUserHeight.getText().toString());

        CallServer.getRequestInstance().add(ChangeHeightActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(ChangeHeightActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM dataM, boolean isGson) {
                // The cached value is read again from the field, not from dataM.
                PreferencesUtils.putString(ChangeHeightActivity.this, "stature", etUserHeight.getText().toString());
                finish();
            }

            @Override
            public void onFinally(JSONObject jObj) throws JSONException {
                super.onFinally(jObj);
                if (!"100".equals(jObj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeHeightActivity.this, jObj.getString("msg"));
                }
            }
        }, true, true);
    }


}
