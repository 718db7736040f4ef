/*
 * Lets the user edit their body weight, with the field prefilled from the "tz" intent extra. An
 * inner TextWatcher normalises typed input: at most two decimals, a lone "." becomes "0.", and a
 * leading zero may only be followed by a dot. The activity's own onTextChanged enables the confirm
 * button and shows the clear icon only while the field has text. A confirm click checks the text
 * and, for values from 35 to 200, posts it to the server. On success the value is cached under
 * "weight" and the screen closes.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ChangeWeightActivity extends BaseActivity {


    @BindView(R.id.et_user_weight)
    EditText etUserWeight;
    @BindView(R.id.bt_queding)
    Button btQueding;
    @BindView(R.id.iv_weightdel)
    ImageView ivWeightdel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeweight);

        ButterKnife.bind(this);
        ChangLayTitle("体重");
        init();
    }

    private void init() {
        // The button starts disabled. The activity watcher is registered before setText, so a
        // non-empty prefilled value enables it at once.
        btQueding.setClickable(false);
        etUserWeight.addTextChangedListener(this);
        etUserWeight.setText(getIntent().getStringExtra("tz"));

        // This watcher is added after the prefill, so the extra's initial text is not trimmed by
        // these rules. Each setText below re-enters this watcher with the new text.
        etUserWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For "65.123" that is 6-1-2=3, so the
                    // text is cut to end index 2+3, giving "65.12", and the cursor moves to the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etUserWeight.setText(s);
                        etUserWeight.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etUserWeight.setText(s);
                    etUserWeight.setSelection(2);
                }

                // A leading zero followed by anything other than a dot is reset to a lone "0", so
                // "05" becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etUserWeight.setText(s.subSequence(0, 1));
                        etUserWeight.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // An empty field greys out and disables the button and hides the clear icon; any content
        // reverses all three.
        if (CommonUtil.getEditText(etUserWeight).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivWeightdel.setVisibility(View.GONE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
            ivWeightdel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.bt_queding, R.id.iv_weightdel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weightdel:
                etUserWeight.setText("");
                break;
            case R.id.bt_queding:
                if (etUserWeight.getText().toString().endsWith(".")) {
                    CommonUtil.showToask(this, "请输入正确的的体重！");
                } else if (etUserWeight.getText().toString().startsWith("0")) {
                    CommonUtil.showToask(this, "请输入正确的的体重！");
                } else if (etUserWeight.getText().toString().endsWith(".")) {
                    CommonUtil.showToask(this, "请输入正确的的体重！");
                } else {
                    // Both bounds are inclusive: "35" and "200" pass, while "34.9" and "200.1"
                    // show the toast.
                    if ((Double.parseDouble(etUserWeight.getText().toString()) < 35) || (Double.parseDouble(etUserWeight.getText().toString()) > 200)) {
                        CommonUtil.showToask(this, "请输入正确的体重！");
                    } else {
                        getChangeData();
                    }
                }
                break;


        }
    }

    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        // The session token is the stored "uid" preference; the weight is sent as the raw field
        // text.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("weight", etUserWeight.getText().toString());


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // The field is read again when the callback runs, so the cached value is whatever
                // the field holds when the reply arrives.
                PreferencesUtils.putString(ChangeWeightActivity.this, "weight", etUserWeight.getText().toString());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg text.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeWeightActivity.this, obj.getString("msg"));

                }
            }
        }, true, true);


    }


}
