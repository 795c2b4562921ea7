/*
 * Drives the countdown text of an auction screen from server times given as epoch-second strings.
 * getAuctionStatus compares start, current and end times to pick one of three states: upcoming,
 * running or ended. It then builds CountDownUtil timers: one counts to the start on a timer view,
 * and when it finishes it starts a second one that counts to the end on the tip view.
 * countdown2start, countdown2end and topTipView are shared fields, so getAuctionStatus must run
 * before reSetTime, which swaps in a new end timer. For auction_type "0" the last 30 seconds also
 * show a large countdown through BigCountDownHelper.
 */
package com.torletix.sldc.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletix.sldc.paimai.chatroomfinal.common.BigCountDownHelper;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuctionCountDownHelper {

    private Context context;
    private String auction_type;
    /**
     * Timers are replaced, not reused: each setup cancels the old instance first so a stale timer
     * cannot keep writing to the views.
     */
    public CountDownUtil countdown2start, countdown2end;
    private BigCountDownHelper helper = new BigCountDownHelper();
    /**
     * Overlay view made visible by showBigCountDown and set to GONE by stopBigCountDown and
     * stopCountDown.
     */
    private TextView bigTv;

    public AuctionCountDownHelper(Context context, String auction_type, TextView bigTv) {
        this.context = context;
        this.auction_type = auction_type;
        this.bigTv = bigTv;
    }


    /**
     * @param dateTime   yyyy-MM-dd HH:mm:ss格式的时间
     */
    public void getAuctionStatus(String auction_start_time, String cur_time, final String auction_end_time, TextView tipView, TextView timerView, String dateTime) {
        // Kept in a field because the end-timer finish listeners, here and in reSetTime, write the
        // ended text to it.
        topTipView = tipView;
        // Running: the start time is reached and the end has not passed. Only the end timer is
        // created, and need=false makes each tick prefix the remaining time with the '距截拍:' label.
        if ((Long.parseLong(auction_start_time) - Long.parseLong(cur_time) <= 0) && Long.parseLong(auction_end_time) >= Long.parseLong(cur_time)) {
            long a = Long.parseLong(auction_end_time) - Long.parseLong(cur_time);
            if (countdown2end != null) {
                countdown2end.cancel();
            }
            countdown2end = new CountDownUtil(a * 1000, 1000, tipView);
            countdown2end.need = false;
            countdown2end.start();
        } else if (Long.parseLong(auction_start_time) - Long.parseLong(cur_time) > 0) {
            // Upcoming. The end timer's length is the smaller of end-cur and end-start, which here
            // is always end-start because cur is before start; e.g. start=100, cur=40, end=400
            // gives 360 > 300, so b=300 s. It is built but not started until the start timer
            // finishes.
            long b;
            if ((Long.parseLong(auction_end_time) - Long.parseLong(cur_time)) > (Long.parseLong(auction_end_time) - Long.parseLong(auction_start_time))) {
                b = Long.parseLong(auction_end_time) - Long.parseLong(auction_start_time);
            } else {
                b = Long.parseLong(auction_end_time) - Long.parseLong(cur_time);
            }
            if (countdown2end != null) {
                countdown2end.cancel();
            }
            countdown2end = new CountDownUtil(b * 1000, 1000, tipView);
            long a = Long.parseLong(auction_start_time) - Long.parseLong(cur_time);
            if (countdown2start != null) {
                countdown2start.cancel();
            }
            countdown2start = new CountDownUtil(a * 1000, 1000, timerView);
            countdown2start.start();
            // dateFormat returns [hour, minute, month, day], so indexes 2, 3, 0 and 1 pick month,
            // day, hour and minute.
            String month = dateFormat(dateTime).get(2).toString();
            String day = dateFormat(dateTime).get(3).toString();
            String hour = dateFormat(dateTime).get(0).toString();
            String minute = dateFormat(dateTime).get(1).toString();
            // Hands off from the start countdown to the end countdown at the moment bidding opens.
            countdown2start.setOnFinishListener(() -> {
                countdown2start.cancel();
                countdown2end.start();
            });
            // isToday is true when cur_time is at or after midnight of dateTime's date; the tip
            // then shows the opening clock time instead of the month and day.
            if (isToday(Long.parseLong(cur_time), dateTime.substring(0, 11))) {
                tipView.setText(hour + "时" + minute + "分开拍");
            } else {
                tipView.setText(month + "月" + day + "日开拍");
            }
        } else if (Long.parseLong(cur_time) - Long.parseLong(auction_end_time) > 0) {
            // Ended: the current time is past the end, so any running end timer is stopped and the
            // tip shows the ended text, worded by auction_type "1" versus any other value.
            if (countdown2end != null) {
                countdown2end.cancel();
            }
            tipView.setText(auction_type.equals("1") ? "本场拍卖已结束" : "本件拍品已结束");
        }
        // Listeners are attached after the branches so they apply to whichever end timer the
        // chosen branch left in countdown2end.
        on30Listener();
        if (countdown2end != null) {
            countdown2end.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                @Override
                public void onFinish() {
                    topTipView.setText(auction_type.equals("1") ? "本场拍卖已结束" : "本件拍品已结束");
                }
            });
        }
    }

    /**
     * Only auction_type "0" gets the big overlay. The callback fires once per timer instance, so
     * it must be attached again whenever countdown2end is replaced, as reSetTime does.
     */
    private void on30Listener() {
        if (countdown2end != null && "0".equals(auction_type)) {
            countdown2end.setOnCountDownAt30sListener(new CountDownUtil.onCountDownAt30sListener() {
                @Override
                public void on30s(int s) {
                    showBigCountDown(s);
                }
            });
        }

    }


    /**
     * Splits a 'yyyy-MM-dd HH:mm:ss' string on the space, then on ':' and '-', and returns [hour,
     * minute, month, day] as strings that keep their leading zeros. Input without a space or with
     * too few parts throws ArrayIndexOutOfBoundsException.
     */
    public List dateFormat(String dateTime) {
        String[] l1 = dateTime.split(" ");
        String[] times = l1[1].split(":");
        List time = new ArrayList();
        time.add(times[0]);
        time.add(times[1]);

        String[] dates = l1[0].split("-");
        time.add(dates[1]);
        time.add(dates[2]);
        return time;
    }

    /**
     * 重置结束时间
     */
    public void reSetTime(UpdatePriceBean priceBean, TextView tv) {
        //重置时间之前先取消倒计时
        countdown2end.cancel();
        // countdown2end must already exist, since it is cancelled unconditionally above. The new
        // length is the session end for auction_type "1" or the lot end otherwise, minus cur_time,
        // converted from seconds to milliseconds.
        countdown2end = new CountDownUtil((Long.parseLong(auction_type.equals("1") ? priceBean.auction_end_time : priceBean.lot_end_time) - Long.parseLong(priceBean.cur_time)) * 1000,
                1000, tv);
        countdown2end.start();
        on30Listener();
        // Relies on topTipView having been set by an earlier getAuctionStatus call.
        countdown2end.setOnFinishListener(() -> topTipView.setText(auction_type.equals("1") ? "本场拍卖已结束" : "本件拍品已结束"));
    }

    private TextView topTipView;

    /**
     * Called from the 30-second callback with the seconds left. It raises the overlay above its
     * siblings before BigCountDownHelper starts counting on it.
     */
    public void showBigCountDown(int second) {
        bigTv.setVisibility(View.VISIBLE);
        bigTv.bringToFront();
        helper.init(bigTv, second, context);
        helper.startCount();
        
    }

    public void stopBigCountDown() {
        helper.stopCount();
        bigTv.setVisibility(View.GONE);
    }

    /**
     * Parses date plus ' 00:00:00' as local time and compares in seconds; returns true when
     * cur_time is at or after that midnight, so any later day also gives true.
     */
    public boolean isToday(long cur_time, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(date+" 00:00:00") ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return cur_time >= c.getTimeInMillis() / 1000;
    }

    /**
     * Full teardown of the overlay and both timers; the null checks let it run even when a timer
     * was never created.
     */
    public void stopCountDown() {
        if (helper != null) {
            helper.stopCount();
        }
        if (countdown2start != null) {
            countdown2start.cancel();
        }
        if (countdown2end != null) {
            countdown2end.cancel();
        }
        bigTv.setVisibility(View.GONE);
    }
}
