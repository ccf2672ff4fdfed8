package com.beltanex.sansonglogistics.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" text: shows the seconds left and blocks clicks until it ends.
 */
public class CountDownTimerUtils2 extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils2(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is set on every tick, so the text stays unclickable for the whole countdown.
        textView.setClickable(false);
        // Rounds up: 59001 ms left shows 60s, and 1 ms left shows 1s.
        textView.setText(String.format("%ds后重新获取", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
    }
}
