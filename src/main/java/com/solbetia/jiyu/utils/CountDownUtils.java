/*
 * Runs a 60-second countdown on a TextView used as a resend button. startCount disables the view
 * and shows the remaining seconds on each tick. onFinish or reSet re-enables it with the resend
 * label. startCount first calls reSet to cancel any running timer, so only one timer ticks at a
 * time.
 */
package com.solbetia.jiyu.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的60秒倒计时：倒计时期间不可点击，结束后显示"重新获取"
 */
public class CountDownUtils {

    private TextView textView;
    private CountDownTimer timer;

    public CountDownUtils(TextView textView) {
        this.textView = textView;
    }

    public void startCount() {
        reSet();
        textView.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            // For example, 59,990 ms left gives (59,990 + 999) / 1000 = 60 seconds shown.
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，首个 tick 显示 60s
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时并恢复按钮
     */
    public void reSet() {
        // reSet only acts when a timer exists, so calling it before any start leaves the view
        // unchanged.
        if (timer != null) {
            timer.cancel();
            timer = null;
            textView.setEnabled(true);
            textView.setText("重新获取");
        }
    }
}
