/*
 * Shows a remaining time inside a format string and counts it down with CountDownTimer.
 * setCountDownTimes stores the duration and format and shows the start value. start replaces any
 * running timer with one that re-renders on each tick, then shows zero and notifies the listener
 * at the end. The timer is cancelled by stop and when the view leaves the window.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * TextView that counts a time down once a second, showing it as HH:mm:ss in its format's %s, and tells
 * its listener when the time is over.
 */
public class TimeCountDownTextView extends AppCompatTextView {
    private long millis;
    /**
     * Needs exactly one %s for the time; the default shows the time alone.
     */
    private String format = "%s";
    private CountDownTimer timer;
    private onCountDownFinishListener onCountDownFinishListener;

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTimes(long millis, String format) {
        this.millis = millis;
        this.format = format;
        show(millis);
    }

    public void setOnCountDownFinishListener(onCountDownFinishListener listener) {
        onCountDownFinishListener = listener;
    }

    public void start() {
        stop();
        // Always counts from the stored millis, so calling start again restarts from the full
        // duration.
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
                if (onCountDownFinishListener != null) {
                    onCountDownFinishListener.onFinish();
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long left) {
        // Negative input shows zero; hours do not wrap at 24. Example: 3,725,000 ms is 3725 s,
        // shown as "01:02:05", and 90,000 s is shown as "25:00:00".
        long s = Math.max(0, left) / 1000;
        setText(String.format(format, String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface onCountDownFinishListener {
        void onFinish();
    }
}
