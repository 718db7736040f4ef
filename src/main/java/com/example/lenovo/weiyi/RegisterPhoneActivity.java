/*
 * First step of registration or password reset: the user types a phone number, which is checked
 * and passed on to GetYanZhengMaActivity. The "forget" extra picks the title and is handed on
 * unchanged, so the next screen gets the same flow marker. The next button stays grey and
 * unclickable until the field holds exactly 11 characters.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ToolUtils;

public class RegisterPhoneActivity extends BaseActivity {

    @BindView(R.id.ed_register_phone)
    EditText edRegisterPhone;
    @BindView(R.id.li_phone_del)
    LinearLayout liPhoneDel;
    @BindView(R.id.bt_phone_next)
    Button btPhoneNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        ButterKnife.bind(this);
        AddLoginActivity(this);
        // A missing or empty "forget" extra means registration; any other value means reset.
        if(TextUtils.isEmpty(getIntent().getStringExtra("forget"))){
            ChangLayTitle("注册");
        }else {
            ChangLayTitle("重置密码");
        }
        LayBack();
        init();
    }

    public void init() {
        // The activity itself watches the field, through onTextChanged.
        edRegisterPhone.addTextChangedListener(this);
        btPhoneNext.setClickable(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Length alone enables the button; the number's format is checked only on click, by
        // ToolUtils.isMobileNO.
        if (edRegisterPhone.getText().toString().length() == 11) {
            btPhoneNext.setBackgroundResource(R.drawable.ed_fullmain);
            btPhoneNext.setClickable(true);
        } else {
            btPhoneNext.setBackgroundResource(R.drawable.ed_fullgeray);
            btPhoneNext.setClickable(false);
        }
        if (TextUtils.isEmpty(edRegisterPhone.getText().toString())) {
            liPhoneDel.setVisibility(View.GONE);
        } else {
            liPhoneDel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_phone_del:
                edRegisterPhone.setText("");
                liPhoneDel.setVisibility(View.GONE);
                break;
            case R.id.bt_phone_next:
                if (TextUtils.isEmpty(edRegisterPhone.getText().toString())) {
                    CommonUtil.showToask(RegisterPhoneActivity.this, "请输入手机号码！");
                } else if (!ToolUtils.isMobileNO(edRegisterPhone.getText().toString())) {
                    CommonUtil.showToask(RegisterPhoneActivity.this, "请输入正确的手机号码！");
                } else {
                    Intent in = new Intent(RegisterPhoneActivity.this, GetYanZhengMaActivity.class);
                    // The extra may be null here; it is passed on as is.
                    in.putExtra("forget",getIntent().getStringExtra("forget"));
                    in.putExtra("phone", edRegisterPhone.getText().toString());
                    startActivity(in);
                }
                break;
        }
    }


}
