/*
 * Android CountDownTimer that writes the remaining time to a TextView on every tick as zero-padded
 * day, hour, minute and second text. second2TimeSecond does the formatting, picks a shorter layout
 * from the isData, isHour and isMinute flags, and fires the 30-second callback. onFinish forwards
 * to an optional finish listener. Flags and listeners are plain fields, so set them before start()
 * for them to apply from the first tick.
 */
package com.torletix.sldc.common.utils;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownUtil extends CountDownTimer {

    private TextView tv;

    /**
     * Layout flags checked in this order in second2TimeSecond; the first one set decides the
     * format.
     */
    private boolean isData = false;
    private boolean isHour = false;
    /**
     * When true, the hour field holds total hours instead of hours within the day.
     */
    private boolean isHourOther = false;
    private boolean isMinute = false;


    public CountDownUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        // A zero-length timer writes the all-zero label immediately, because CountDownTimer
        // finishes at once without calling onTick.
        if (millisInFuture == 0) {
            tv.setText("距截拍:00天00时00分00秒");
        }
    }

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView tv, boolean isHourOther) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.isHourOther = isHourOther;
        if (millisInFuture == 0) {
            tv.setText("距截拍:00天00时00分00秒");
        }
    }

    /**
     * Package-private. When true, each tick shows only the time; when false (the default), the
     * time is prefixed with '距截拍:'.
     */
    boolean need;


    public void setData(boolean data) {
        isData = data;
    }

    public void setHour(boolean hour) {
        isHour = hour;
    }

    public void setMinute(boolean minute) {
        isMinute = minute;
    }

    /**
     * Lets a caller reset or pre-set the once-only 30-second trigger.
     */
    public void setFlag(boolean at30sFired) {
        this.at30sFired = at30sFired;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (need) {
            // millisUntilFinished is truncated to whole seconds, so 30999 ms shows as 30 s.
            tv.setText(second2TimeSecond(millisUntilFinished / 1000));
        } else {
            tv.setText("距截拍:" + second2TimeSecond(millisUntilFinished / 1000));
        }
        Log.d("finalfinal",second2TimeSecond(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }


    }

    private boolean at30sFired;

    private String second2TimeSecond(long timer) {
        // Example: 90061 s gives days=1, h=1, m=1, s=1 and returns '01天01时01分01秒'; 3725 s returns
        // '01时02分05秒' because the day field is '00'.
        long days = timer / (60 * 60 * 24);
        long h, m, s;
        if (isHourOther) {
            // Total hours, e.g. 25 for 90061 s, while days is still computed, so the default
            // layout shows '01天25时...'.
            h = (int) Math.floor(timer / 3600);
        } else {
            h = (timer % (60 * 60 * 24) / (60 * 60));
        }
        m = (timer % (60 * 60) / 60);
        s = (timer % 60);
        String timeString,day,hour,minute,second ;
        timeString = day = hour = minute=second="";
// 计算天

        if (days < 10) {
            if (days == 0) {
                day = "0" + "0";
            } else {
                day = "0" + String.valueOf(days);
            }
        } else {
            day = String.valueOf(days);
        }
// 计算小时
        if (h < 10) {
            if (h == 0) {
                hour = "0" + "0";
            } else {
                hour = "0" + String.valueOf(h);
            }
        } else {
            hour = String.valueOf(h);
        }
// 计算分钟
        if (m < 10) {
            if (m == 0) {
                minute = "0" + "0";
            } else {
                minute = "0" + String.valueOf(m);
            }
        } else {
            minute = String.valueOf(m);
        }
// 计算秒
        if (s < 10) {
            if (s == 0) {
                second = "0" + "0";
            } else {
                second = "0" + String.valueOf(s);
            }
        } else {
            second = String.valueOf(s);
        }

        // Fires once per timer instance, at the first call with 30 s or less left. at30sFired is set
        // only when a listener is present, so a listener added later can still fire. A new
        // instance starts with at30sFired false again.
        if (day.equals("00") && hour.equals("00") && minute.equals("00") && Integer.parseInt(second) <= 30) {
            if (!at30sFired) {
                if (onCountDownAt30sListener != null) {
                    //倒计时30S以内时触发回调
                    onCountDownAt30sListener.on30s(Integer.parseInt(second));
                    at30sFired = true;
                }
            }
        }

        // These early returns come after the 30-second check, so the callback fires whichever
        // layout is chosen.
        if (isData) {
            timeString = day + "天" + hour + "时";
            return timeString;
        }

        if (isHour) {
            timeString = hour + "时" + minute + "分";
            return timeString;
        }

        if (isMinute) {
            timeString = minute + "分" + second + "秒";
            return timeString;
        }


        // The default layout drops the day part when it is zero.
        if (!day.equals("00")) {

            timeString = day + "天" + hour + "时" + minute + "分" + second + "秒";
        } else {
            timeString = hour + "时" + minute + "分" + second + "秒";
        }
        return timeString;
    }

    /**
     * Called by onFinish if set; only one listener is kept, and a later set replaces it.
     */
    public OnFinishListener finishListener;

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * 倒计时30S以内时触发回调
     */
    private onCountDownAt30sListener onCountDownAt30sListener;

    public void setOnCountDownAt30sListener(CountDownUtil.onCountDownAt30sListener onCountDownAt30sListener) {
        this.onCountDownAt30sListener = onCountDownAt30sListener;
    }

    /**
     * 倒计时30S以内时触发回调
     */
    public interface onCountDownAt30sListener {
        /**
         * Receives the remaining seconds, 0 to 30, at the moment the trigger fires.
         */
        void on30s(int i);
    }

    public void setNeed(boolean need) {
        this.need = need;
    }
}
