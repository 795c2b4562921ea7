/*
 * Drives the normal auction countdown text for a lot from server timestamps in seconds.
 * getAuctionStatus picks one of three states (not started, running or ended) and creates
 * countdowns for time to start and time to end. It chains them so the end countdown begins when
 * the start countdown finishes. Shared listeners flag the last hour, switch to the large final
 * countdown view at 30 seconds and write the end label. reSetTime rebuilds the end countdown when
 * a price update brings a new end time.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.CountDownUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍品状态倒计时(普通倒计时处，非秒杀倒计时)
 */
public class AuctionStatusHelper {
    private String auction_type;
    public CountDownUtil countdown2start;  //距开拍倒计时
    public CountDownUtil countdown2end;    //距结束倒计时
    public boolean outOfDate;            //距结束不足一小时
    private TextView tv;//普通倒计时所在view
    private BigCountDownHelper helper = new BigCountDownHelper();
    private Context context;
    private TextView bigTv;//秒杀倒计时所在view
    public String is_entrust; //是否为委拍预约
    public AuctionStatusHelper(Context context, String auction_type, TextView bigTv) {
        this.context = context;
        this.auction_type = auction_type;
        this.bigTv = bigTv;
    }
//委拍
    public AuctionStatusHelper(Context context, String auction_type, TextView bigTv,String is_entrust) {
        this.context = context;
        this.auction_type = auction_type;
        this.bigTv = bigTv;
        this.is_entrust = is_entrust;
    }

    /**
     * Timestamps are seconds as decimal strings, and dateTime and dateTime1 are start and end
     * texts shaped like yyyy-MM-dd HH:mm:ss; non-numeric stamps throw NumberFormatException from
     * parseLong.
     */
    public void getAuctionStatus(String start_time_stamp, String cur_time, String end_time, TextView time, TextView tv, String dateTime, String dateTime1) {
        this.tv = time;
        if (Long.parseLong(start_time_stamp) - Long.parseLong(cur_time) <= 0 && Long.parseLong(end_time) >= Long.parseLong(cur_time)) {//开拍已经开始后，剩余时间小于一小时，即为逼近结束
            long end1 = Long.parseLong(end_time) - Long.parseLong(cur_time);
            // With 3600 or fewer seconds left, the lot is flagged as in its last hour right away;
            // otherwise the countdown's hour listener sets the flag later.
            if (end1 <= 3600) {
                outOfDate = true;
            }
            if (countdown2end != null)
                countdown2end.cancel();
            countdown2end = new CountDownUtil(end1 * 1000, 1000, time); //现在时间和结束时间
            countdown2end.start();
        } else if (Long.parseLong(start_time_stamp) - Long.parseLong(cur_time) > 0) {  //还未开拍
            // The end countdown covers the lot's run time, taking the smaller of end minus cur and
            // end minus start; start 1000, cur 400, end 5000 gives min(4600, 4000) = 4000 seconds,
            // created here but not started.
            long end1 = Long.parseLong(end_time) - Long.parseLong(cur_time) > Long.parseLong(end_time) - Long.parseLong(start_time_stamp) ?
                    Long.parseLong(end_time) - Long.parseLong(start_time_stamp) : Long.parseLong(end_time) - Long.parseLong(cur_time);
            if (countdown2end != null)
                countdown2end.cancel();
            countdown2end = new CountDownUtil(end1 * 1000, 1000, time); //开拍后到结束的时长
            long start1 = Long.parseLong(start_time_stamp) - Long.parseLong(cur_time);
            if (countdown2start != null)
                countdown2start.cancel();
            countdown2start = new CountDownUtil(start1 * 1000, 1000, tv);
            countdown2start.start();

            String month = dateFormat(dateTime).get(2) + "";
            String day = dateFormat(dateTime).get(3) + "";
            String hour = dateFormat(dateTime).get(0) + "";
            String minute = dateFormat(dateTime).get(1) + "";
            // When the start countdown finishes, an event is posted and the prepared end countdown
            // starts.
            countdown2start.setOnFinishListener(() -> {
                EventBus.getDefault().post(new Msg("开拍"));
                countdown2start.cancel();
                countdown2end.start();
            });
            // Only the first eleven characters, the date part plus the following space, are passed
            // as the day to compare against.
            if(isToday(Long.parseLong(cur_time),dateTime.substring(0,11))){
                tv.setText(hour + "时" + minute + "分开拍");
            }else{
                tv.setText(month + "月" + day + "日开拍");
            }



        } else if (Long.parseLong(cur_time) - Long.parseLong(end_time) > 0) { //已经结束了
            if (countdown2end != null)
                countdown2end.cancel();
            onEnd(dateTime1);
        }
        on30Listener();
        // Listeners are attached after the branches so the running and not-started paths share
        // them.
        if (countdown2end != null) {
            countdown2end.setOnFinishListener(() -> onEnd(dateTime1));
            countdown2end.setOnAnHourListener(() -> {
                outOfDate = true;
            });
        }
    }

    private void onEnd(String dateTime1) {
        // Type "0" gets a fixed ended message; other types show the end month, day and time from
        // dateTime1.
        if (auction_type.equals("0")) {//专场
            tv.setText("本件拍品已结束");
        } else {
            String month = dateFormat(dateTime1).get(2) + "";
            String day = dateFormat(dateTime1).get(3) + "";
            String hour = dateFormat(dateTime1).get(0) + "";
            String minute = dateFormat(dateTime1).get(1) + "";
            tv.setText(month + "月" + day + "日" + hour + ":" + minute + "结束");
        }
    }

    private void on30Listener() {
        //最后30s秒杀
        if (countdown2end != null) {
            // A large countdown already showing is stopped before the new end countdown is wired.
            if (bigTv.getVisibility() == View.VISIBLE) {
                stopBigCountDown();
            }
            countdown2end.setOnCountDownAt30sListener(i -> showBigCountDown(i));
        }
    }

    /**
     * Returns hour, minute, month and day, in that order, as strings with leading zeros kept; text
     * without a space, colon or dashes throws ArrayIndexOutOfBoundsException.
     */
    public List dateFormat(String dateTime) {
        String[] dateTimeSplit = dateTime.split(" ");
        String[] hourAndMinute = dateTimeSplit[1].split(":");//"01:02:03"
        List list = new ArrayList();
        list.add(hourAndMinute[0]);
        list.add(hourAndMinute[1]);

        String[] monthAndDay = dateTimeSplit[0].split("-");//"2018-02-02"
        list.add(monthAndDay[1]);
        list.add(monthAndDay[2]);
        return list;
    }

    /**
     * Expects countdown2end to exist from getAuctionStatus, since it is cancelled without a null
     * check; the new duration is lot_end_time minus cur_time seconds.
     */
    public void reSetTime(UpdatePriceBean msg,TextView timeTv) {
        countdown2end.cancel();
        countdown2end = new CountDownUtil((Long.parseLong(msg.lot_end_time) - Long.parseLong(msg.cur_time)) * 1000, 1000, timeTv); //现在时间和结束时间
        countdown2end.start();
        on30Listener();
        countdown2end.setOnFinishListener(() -> onEnd(msg.lot_format_end_time));
        countdown2end.setOnAnHourListener(() -> {
            outOfDate = true;
        });
    }


    public void showBigCountDown(int time) {
        bigTv.setVisibility(View.VISIBLE);
        // Bringing the view to the front lets the large countdown draw over its siblings.
        bigTv.bringToFront();
        helper.init(bigTv, time, context);
        helper.startCount();
    }

    public void stopBigCountDown() {
        helper.stopCount();
        bigTv.setVisibility(View.GONE);
    }

    /**
     * Parses midnight of curDate in the default time zone and returns true when time, in seconds,
     * is at or after it.
     */
    public boolean isToday(long time, String curDate){
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date;
        Date tempDate = null;
        try {
            tempDate = sdf.parse(curDate + " 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date = tempDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long curDateTime = calendar.getTimeInMillis() / 1000;
        if(time >= curDateTime){
            return  true;
        }else{
            return false;
        }

    }

}
