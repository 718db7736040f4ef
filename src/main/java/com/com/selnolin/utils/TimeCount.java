/*
 * Counts down on a button: each tick disables it, greys it and shows the seconds left, and
 * onFinish re-enables it with a retry label. The context argument is not kept.
 */
package com.com.selnolin.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.example.lenovo.weiyi.R;

/**
 * 获取验证码按钮的倒计时
 */
public class TimeCount extends CountDownTimer {

    private Button button;

    public TimeCount(Context context, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division floors the value: 59,600 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
        button.setBackgroundResource(R.drawable.ed_fullgeray);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取验证码");
        button.setBackgroundResource(R.drawable.ed_fullmain);
    }
}
