/*
 * Counts down on a TextView, showing the remaining whole seconds with an "s" suffix and blocking
 * clicks on each tick. When time runs out it shows finishText and makes the view clickable again.
 */
package com.bralavan.crm.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {
    private TextView textView;
    private String finishText;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval,String finishText) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.finishText=finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 59999 ms left shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
        textView.setClickable(false);
    }

    @Override
    public void onFinish() {
        textView.setText(finishText);
        textView.setClickable(true);
    }
}
