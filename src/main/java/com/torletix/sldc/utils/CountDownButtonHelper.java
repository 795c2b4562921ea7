/*
 * Turns a TextView into a countdown button: start disables it and runs a CountDownTimer, each tick
 * shows the remaining whole seconds, and on finish the view is enabled again, gets its default
 * text back and the optional listener is told.
 */
package com.torletix.sldc.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torletix.sldc.R;

/**
 * Description: 简化的倒计时button帮助类，countDownInterval时间后才回调
 */
public class CountDownButtonHelper {
    private CountDownTimer countDownTimer;
    private TextView button;
    private OnFinishListener listener;

    public CountDownButtonHelper(final TextView button, final String defaultString, int countDownMax, final int countDownInterval) {
        this.button = button;
        button.setBackgroundResource(R.drawable.shape_verification_code_other);
        // Both times are given in seconds, and the interval is cut by 10 ms. With countDownMax 60
        // and countDownInterval 1, the timer runs 60000 ms with ticks every 990 ms.
        countDownTimer = new CountDownTimer(countDownMax * 1000, countDownInterval * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {// 用于显示时间
                // Adding 15 ms before dividing keeps a reading just under a whole second on that
                // second, e.g. 59990 ms shows 60.
                button.setText((millisUntilFinished + 15L) / 1000L + "");
            }

            @Override
            public void onFinish() {//完成倒计时
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }
    /**
     * Same as the first constructor, but it keeps the current background and shows the seconds
     * with an s suffix.
     */
    public CountDownButtonHelper(final TextView button, final String defaultString, int countDownMax,
                                 final int countDownInterval ,final boolean isOther) {
        this.button = button;
        countDownTimer = new CountDownTimer(countDownMax * 1000, countDownInterval * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {// 用于显示时间
                button.setText((millisUntilFinished + 15L) / 1000L + "s");
            }
            @Override
            public void onFinish() {//完成倒计时
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
