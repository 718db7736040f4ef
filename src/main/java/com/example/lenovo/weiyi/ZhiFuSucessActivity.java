/*
 * Shows the payment-success screen and sets the shared Params.PaySucess flag to 1 on creation, for
 * other screens to read. It registers itself with AddActivity; tapping tv_pay_sucess calls
 * clearActivity and then opens MyServiceActivity.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.com.selnolin.utils.Params;

public class ZhiFuSucessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_sucess);
        AddActivity(this);
        ChangLayTitle("支付成功");
        Params.PaySucess=1;
    }

    @Override
    public void doClick(View v){
        switch (v.getId()){
            case R.id.tv_pay_sucess:
                clearActivity();
                Intent in=new Intent(this,MyServiceActivity.class);
                startActivity(in);
                break;
        }
    }
}
