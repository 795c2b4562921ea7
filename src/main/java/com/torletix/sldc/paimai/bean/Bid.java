/*
 * Holds one bid record and moves it as a Parcelable. The record covers ids, lot name and image,
 * long timestamps, a highest-bid flag, price strings, order and chat room ids, a type code and
 * live data. The Parcel constructor and writeToParcel share a fixed order of fourteen values.
 * lot_market_price, lot_status, auction_type and live are not among them, so a copy rebuilt from a
 * parcel has them null or 0. sumServiceAndLocalTime is the only boxed field and starts at 0L.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;

public class Bid implements Parcelable {
    private int auction_id;
    private int lot_id;
    private int tid;
    /**
     * Boxed, and starts at 0L so that writeToParcel's writeLong has a value to unbox even if
     * nothing ever sets it.
     */
    private Long sumServiceAndLocalTime = 0L;
    private String lot_name;
    private String lot_image;
    private long lot_start_time;
    private long lot_end_time;
    private long cur_time;
    private int is_highest;//0:不是 1:是
    public String lot_market_price;//市场价
    private String lot_offer_times;//账单出价次数
    private String now_price;//现在拍价
    private String order_id;//订单id
    private String chat_room_id;//聊天室id
    private String lot_status; //拍品状态
    /**
     * 用于判断拍品是走新高拍还是老竞价
     * 0是老竞价
     * 1是新高拍
     * 2是固拍
     */
    public int auction_type;
    private LiveBean live;

    public Long getSumServiceAndLocalTime() {
        return sumServiceAndLocalTime;
    }

    /**
     * Accepts null, but a null left here makes writeToParcel throw when it unboxes the value.
     */
    public void setSumServiceAndLocalTime(Long sumServiceAndLocalTime) {
        this.sumServiceAndLocalTime = sumServiceAndLocalTime;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public int getLot_id() {
        return lot_id;
    }

    public void setLot_id(int lot_id) {
        this.lot_id = lot_id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public long getLot_start_time() {
        return lot_start_time;
    }

    /**
     * Takes an int and widens it to long, so values above 2147483647 cannot be set here, though
     * the getter and the parcel carry the full long.
     */
    public void setLot_start_time(int lot_start_time) {
        this.lot_start_time = lot_start_time;
    }

    public long getLot_end_time() {
        return lot_end_time;
    }

    /**
     * Same int-to-long widening as setLot_start_time, so the same upper limit applies.
     */
    public void setLot_end_time(int lot_end_time) {
        this.lot_end_time = lot_end_time;
    }

    public long getCur_time() {
        return cur_time;
    }

    /**
     * Also takes an int, so the current time set here is limited to int range even though it is
     * stored and parceled as a long.
     */
    public void setCur_time(int cur_time) {
        this.cur_time = cur_time;
    }

    public int getIs_highest() {
        return is_highest;
    }

    public void setIs_highest(int is_highest) {
        this.is_highest = is_highest;
    }

    public String getLot_offer_times() {
        return lot_offer_times;
    }

    public void setLot_offer_times(String lot_offer_times) {
        this.lot_offer_times = lot_offer_times;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getLot_status() {
        return lot_status;
    }

    public void setLot_status(String lot_status) {
        this.lot_status = lot_status;
    }

    // Reads fields in the same order and widths as writeToParcel writes them
    protected Bid(Parcel in) {
        auction_id = in.readInt();
        lot_id = in.readInt();
        tid = in.readInt();
        // The long read here is auto-boxed into the Long field, so a Bid rebuilt from a parcel
        // never has it null.
        sumServiceAndLocalTime = in.readLong();
        lot_name = in.readString();
        lot_image = in.readString();
        lot_start_time = in.readLong();
        lot_end_time = in.readLong();
        cur_time = in.readLong();
        is_highest = in.readInt();
        lot_offer_times = in.readString();
        now_price = in.readString();
        order_id = in.readString();
        chat_room_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auction_id);
        dest.writeInt(lot_id);
        dest.writeInt(tid);
        // Auto-unboxes the Long; if it was set to null this throws NullPointerException before any
        // later field is written.
        dest.writeLong(sumServiceAndLocalTime);
        dest.writeString(lot_name);
        dest.writeString(lot_image);
        dest.writeLong(lot_start_time);
        dest.writeLong(lot_end_time);
        dest.writeLong(cur_time);
        dest.writeInt(is_highest);
        dest.writeString(lot_offer_times);
        dest.writeString(now_price);
        dest.writeString(order_id);
        dest.writeString(chat_room_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray gives a typed array of nulls
     * of the requested size.
     */
    public static final Creator<Bid> CREATOR = new Creator<Bid>() {
        @Override
        public Bid createFromParcel(Parcel in) {
            return new Bid(in);
        }

        @Override
        public Bid[] newArray(int size) {
            return new Bid[size];
        }
    };

}
