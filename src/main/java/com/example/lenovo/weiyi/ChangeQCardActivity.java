/*
 * Edits the user's ID card number. The field is prefilled from the "qcard" intent extra, the
 * confirm button is enabled only while the field has text, and confirming runs
 * ExcelCreateUserAction.IDCardValidate on the input. A non-empty result from the validator is
 * shown as a toast and stops the update. Otherwise the number is posted as "cardNo" to the
 * profile-update endpoint, cached under "qcard" when the parsed reply arrives, and the screen
 * closes. Any msgcode other than "100" is shown with the server's msg.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ExcelCreateUserAction;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.ParseException;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ChangeQCardActivity extends BaseActivity {

    @BindView(R.id.et_user_qcard)
    EditText etUserQcard;
    @BindView(R.id.bt_queding)
    Button btQueding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_qcard);
        ButterKnife.bind(this);
        ChangLayTitle("身份证");
        init();
    }

    /**
     * Disabling follows binding, and the watcher is attached before the prefilled text, so the
     * button state matches the initial value.
     */
    private void init() {
        btQueding.setClickable(false);
        etUserQcard.addTextChangedListener(this);
        etUserQcard.setText(getIntent().getStringExtra("qcard"));
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        if (CommonUtil.getEditText(etUserQcard).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
        }
    }

    /**
     * This is bound only to the confirm button, so unlike the other edit screens there is no view
     * id switch and no clear icon.
     */
    @OnClick(R.id.bt_queding)
    public void onClick() {
        if (TextUtils.isEmpty(etUserQcard.getText().toString())) {
            CommonUtil.showToask(ChangeQCardActivity.this, "请输入身份证号码！");
        } else {
            try {
                // A non-empty returned string is treated as an error message and shown; null or
                // empty lets the update go ahead.
                String idcard_mess = ExcelCreateUserAction.IDCardValidate(etUserQcard.getText().toString());
                if (!TextUtils.isEmpty(idcard_mess)) {
                    Toast.makeText(ChangeQCardActivity.this, ExcelCreateUserAction.IDCardValidate(etUserQcard.getText().toString()), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            getChangeData();

        }
    }

    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ChangeQCardActivity.this, "uid"));
        mRequest.add("cardNo", etUserQcard.getText().toString());

        CallServer.getRequestInstance().add(ChangeQCardActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(ChangeQCardActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM dataM, boolean isGson) {
                // The cached number is the field's text, not a value from dataM.
                PreferencesUtils.putString(ChangeQCardActivity.this, "qcard", etUserQcard.getText().toString());
                finish();
            }

            @Override
            public void onFinally(JSONObject jObj) throws JSONException {
                super.onFinally(jObj);
                if (!"100".equals(jObj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeQCardActivity.this, jObj.getString("msg"));
                }
            }
        }, true, true);


    }
}
