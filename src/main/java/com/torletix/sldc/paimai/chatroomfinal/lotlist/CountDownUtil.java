/*
 * Counts down to zero and, on each tick, writes the remaining time to a TextView and to an
 * optional listener as text such as "01天02时03分04秒". Day, hour, minute and second fields are two
 * digits (wider only past 99 days). When setNeed(true) is in effect and days, hours and minutes
 * are zero, the text is seconds only. While formatting, it fires the 30-second callback once and
 * the one-hour callback once each time the count enters the 01:00:xx minute. onFinish forwards to
 * the finish listener.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

/**
 * 倒计时工具类
 */
public class CountDownUtil extends CountDownTimer {
    /**
     * Receives the same formatted text that is shown in tv, on every tick.
     */
    public onisListener onisListener;
    private TextView tv;
    /**
     * Set to true once the 30-second callback has fired, so it fires only once per countdown. It
     * is only set when a 30-second listener exists, so a listener added late can still fire.
     */
    private boolean at30sFired;
    private onCountDownAt30sListener onCountDownAt30sListener;
    public interface OnFinishListener {
        void onFinish();
    }
    public interface onCountDownAt30sListener {
        void on30s(int remainTime);
    }
    public interface onisListener{
        void onrefeshS(String s);
    }
    public interface onAnHourListener{
        void onAnHour();
    }

    public OnFinishListener finishListener;
    public onAnHourListener onAnHourListener;
    /**
     * When true, the last minute shows seconds only, such as "05秒".
     */
    boolean need;
    /**
     * Cleared whenever the time is outside the 01:00:xx range, so entering that range again fires
     * the callback again.
     */
    private boolean anHourFired;
    /**
     * tv is updated on every tick. need and at30sFired change the text and the 30-second callback.
     */
    public CountDownUtil(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }
    /**
     * Passing true suppresses the 30-second callback; passing false lets it fire again.
     */
    public void setFlag(boolean isLast30Seconds){
        at30sFired = isLast30Seconds;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        if (onisListener!=null){
            // Each tick formats the time up to three times (here, for tv and for the log). The
            // fired flags keep the callbacks in second2TimeSecond from repeating within a tick.
            onisListener.onrefeshS(second2TimeSecond(millisUntilFinished / 1000));
        }
        if (need) {
            tv.setText(second2TimeSecond(millisUntilFinished / 1000));
        }else {
            tv.setText(second2TimeSecond(millisUntilFinished / 1000));
        }
        Log.d("finalfinal",second2TimeSecond(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (finishListener!=null)
            finishListener.onFinish();
    }
    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 90061 = 86400 + 3600 + 60
     * + 1 gives "01天01时01分01秒". When need is true, 5 gives "05秒"; otherwise it gives "00时00分05秒".
     */
    private String second2TimeSecond(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        String temp_str_day;
        String temp_str_hour;
        String temp_str_min;
        String temp_str_second;

        if (days < 10) {
            if (days == 0) {
                temp_str_day = 0 + "" + 0;
            } else {
                temp_str_day = 0 + String.valueOf(days);
            }

        } else {
            temp_str_day = String.valueOf(days);
        }
        if (hours < 10) {
            if (hours == 0) {
                temp_str_hour = 0 + "" + 0;
            } else {
                temp_str_hour = 0 + String.valueOf(hours);
            }
        } else {
            temp_str_hour = String.valueOf(hours);
        }
        if (minutes < 10) {
            if (minutes == 0) {
                temp_str_min = 0 + "" + 0;
            } else {
                temp_str_min = 0 + String.valueOf(minutes);
            }
        } else {
            temp_str_min = String.valueOf(minutes);
        }
        if (second < 10) {
            if (second == 0) {
                temp_str_second = 0 + "" + 0;
            } else {
                temp_str_second = 0 + String.valueOf(second);
            }
        } else {
            temp_str_second = String.valueOf(second);
        }

        //添加回调,剩余最后30秒
        if (temp_str_day.equals("00")&&temp_str_hour.equals("00")&&temp_str_min.equals("00")&&Integer.parseInt(String.valueOf(second))<=30&&!at30sFired){
            if (onCountDownAt30sListener!=null){
                onCountDownAt30sListener.on30s(Integer.parseInt(String.valueOf(second)));
                at30sFired = true;
            }
        }
        // This matches every tick from 01:00:59 down to 01:00:00. The callback fires once on
        // entering that range.
        if (temp_str_day.equals("00")&&temp_str_hour.equals("01")&&temp_str_min.equals("00")){
            if (onAnHourListener!=null&&!anHourFired){
                onAnHourListener.onAnHour();
                anHourFired = true;
            }
        }else {
            anHourFired = false;
        }
        if (temp_str_day.equals("00")) {

            if (temp_str_hour.equals("00") && need && temp_str_min.equals("00") && need) {
                return temp_str_second + "秒";
            } else {
                return temp_str_hour + "时" + temp_str_min + "分" + temp_str_second + "秒";
            }
        } else {
            return temp_str_day + "天" + temp_str_hour + "时" + temp_str_min + "分" + temp_str_second + "秒";

        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;

    }
    public void setOnCountDownAt30sListener(onCountDownAt30sListener listener){
        this.onCountDownAt30sListener = listener;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public void setOnisListener(com.torletix.sldc.paimai.chatroomfinal.lotlist.CountDownUtil.onisListener onisListener) {
        this.onisListener = onisListener;
    }

    public void setOnAnHourListener(com.torletix.sldc.paimai.chatroomfinal.lotlist.CountDownUtil.onAnHourListener onAnHourListener) {
        this.onAnHourListener = onAnHourListener;
    }
}
