/*
 * Second step of changing the phone number. The user types the new number, which must be non-empty
 * and pass ToolUtils.isMobileNO. ChangetPhoneGetMaActivity is then started with "phone" and the
 * "password" extra received from the previous screen. The clear icon and the next button are shown
 * or enabled only while the field has text.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ToolUtils;

public class ChangePhonenumberActivity extends BaseActivity {

    @BindView(R.id.iv_phone_name)
    ImageView ivPhoneName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.bt_queding)
    Button btQueding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenumber);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("更换手机号");
        LayBack();
        init();
    }

    private void init() {
        etUserPhone.addTextChangedListener(this);
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Any typed character shows the clear icon and activates the button; an empty field hides
        // and disables them.
        if (s.length() > 0) {
            ivPhoneName.setVisibility(View.VISIBLE);
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
        }else {
            ivPhoneName.setVisibility(View.GONE);
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
        }
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_name:
                etUserPhone.setText("");
                break;
            case R.id.bt_queding:
                // Emptiness is checked first so the user gets the specific prompt; only non-empty
                // input reaches the format check.
                if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
                    CommonUtil.showToask(ChangePhonenumberActivity.this, "请输入手机号码！");
                } else if (!ToolUtils.isMobileNO(etUserPhone.getText().toString())) {
                    CommonUtil.showToask(ChangePhonenumberActivity.this, "请输入正确的手机号码！");
                } else {
                    Intent  in =new Intent(ChangePhonenumberActivity.this,ChangetPhoneGetMaActivity.class);
                    in.putExtra("phone",etUserPhone.getText().toString());
                    // The password is relayed unchanged from this activity's own intent; if that
                    // extra was absent, null is passed on.
                    in.putExtra("password",getIntent().getStringExtra("password"));
                    startActivity(in);
                }
                break;
        }
    }
}
