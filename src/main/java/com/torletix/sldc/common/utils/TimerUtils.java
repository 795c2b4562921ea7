package com.torletix.sldc.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Count-down texts for list rows: getTimer makes a TextView that starts counting the time down at once,
 * showing it through a pattern whose dd, HH, mm and ss are replaced by days, hours, minutes and seconds
 * (text around them stays).
 */
public class TimerUtils {
    private final TextView mDateTv;

    private TimerUtils(Context context, final long millis, final String pattern, int drawableId) {
        mDateTv = new TextView(context);
        mDateTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (drawableId != 0) {
            mDateTv.setBackgroundResource(drawableId);
        }
        mDateTv.setText(format(pattern, millis));
        final long end = SystemClock.elapsedRealtime() + millis;
        final CountDownTimer timer = new CountDownTimer(Math.max(0, millis), 1000) {
            @Override
            public void onTick(long left) {
                mDateTv.setText(format(pattern, end - SystemClock.elapsedRealtime()));
            }

            @Override
            public void onFinish() {
                mDateTv.setText(format(pattern, 0));
            }
        }.start();
        mDateTv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (SystemClock.elapsedRealtime() < end) {
                    timer.cancel();
                    timer.start();
                } else {
                    mDateTv.setText(format(pattern, 0));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
            }
        });
    }

    /**
     * @param style the count-down's look; all styles show the pattern as plain text
     * @param drawableId background of the text, 0 for none
     */
    public static TimerUtils getTimer(int style, Context context, long millis, String pattern, int drawableId) {
        return new TimerUtils(context, millis, pattern, drawableId);
    }

    public TextView getmDateTv() {
        return mDateTv;
    }

    static String format(String pattern, long millis) {
        long s = Math.max(0, millis) / 1000;
        boolean days = pattern.contains("dd");
        long hours = days ? s % 86400 / 3600 : s / 3600;
        return pattern.replace("dd", two(s / 86400)).replace("HH", two(hours))
                .replace("mm", two(s % 3600 / 60)).replace("ss", two(s % 60));
    }

    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}
