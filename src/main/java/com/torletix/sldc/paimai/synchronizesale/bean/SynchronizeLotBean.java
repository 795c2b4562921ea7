/*
 * Describes one auction lot as a Parcelable bean so it can be passed between Android components
 * through a Parcel. Fifteen values travel in a fixed order, with is_entrust as the only int among
 * strings. The Parcel constructor and writeToParcel must stay mirror images, and the CREATOR field
 * is the entry point Android uses to rebuild instances. The only declared constructor takes a
 * Parcel.
 */
package com.torletix.sldc.paimai.synchronizesale.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * lot_id	string		拍品ID
 * lot_market_price	string		拍品市场价
 * lot_image	string		拍品图片
 * lot_name	string		拍品名称
 * lot_sn	string		拍品编号
 * lot_start_price	string		拍品起拍价
 * lot_status	string		状态
 * lot_deal_price	string		成交金额
 * now_price	string		当前价格
 * video_path	string		拍品视频地址
 * format_lot_start_price string 拍品起拍价
 * is_join_fix string 是否参与一口价
 * prefix string now_price 的前缀
 * suffix string now_price 的后缀
 */

public class SynchronizeLotBean implements Parcelable {
    /**
     * The only private string with a default (""), but the Parcel constructor overwrites it, so a
     * null written by the sender comes back as null.
     */
    private String video_path = "";
    private String lot_id;
    private String lot_market_price;
    private String lot_image;
    private String lot_name;
    private String lot_sn;
    private String lot_start_price;
    private String lot_status;
    private String lot_deal_price;
    private String now_price;
    /**
     * The single int in the parcel, written and read at position ten. Moving it changes how every
     * string after it lines up.
     */
    private int is_entrust;


    /**
     * These four are public and have no accessors, but they are still parceled, as the last four
     * strings after video_path.
     */
    public String format_lot_start_price;
    public String is_join_fix;
    public String prefix;
    public String suffix;

    /**
     * Reads must follow exactly the order of writeToParcel: nine strings, one int, then five
     * strings. Because the strings share one type, swapping two reads raises no error but silently exchanges their
     * values.
     */
    protected SynchronizeLotBean(Parcel in) {
        lot_id = in.readString();
        lot_market_price = in.readString();
        lot_image = in.readString();
        lot_name = in.readString();
        lot_sn = in.readString();
        lot_start_price = in.readString();
        lot_status = in.readString();
        lot_deal_price = in.readString();
        now_price = in.readString();
        is_entrust = in.readInt();
        video_path = in.readString();
        format_lot_start_price = in.readString();
        is_join_fix = in.readString();
        prefix = in.readString();
        suffix = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field needs a write appended here and a matching read added at the same position
        // in the Parcel constructor. Adding only one of the two shifts every value after it.
        dest.writeString(lot_id);
        dest.writeString(lot_market_price);
        dest.writeString(lot_image);
        dest.writeString(lot_name);
        dest.writeString(lot_sn);
        dest.writeString(lot_start_price);
        dest.writeString(lot_status);
        dest.writeString(lot_deal_price);
        dest.writeString(now_price);
        dest.writeInt(is_entrust);
        dest.writeString(video_path);
        dest.writeString(format_lot_start_price);
        dest.writeString(is_join_fix);
        dest.writeString(prefix);
        dest.writeString(suffix);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors, which holds because only strings
        // and an int are written.
        return 0;
    }

    /**
     * Android finds this through the exact name CREATOR on a public static final field when
     * unmarshalling. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<SynchronizeLotBean> CREATOR = new Creator<SynchronizeLotBean>() {
        @Override
        public SynchronizeLotBean createFromParcel(Parcel in) {
            return new SynchronizeLotBean(in);
        }

        @Override
        public SynchronizeLotBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new SynchronizeLotBean[size];
        }
    };

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }



    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_sn() {
        return lot_sn;
    }

    public void setLot_sn(String lot_sn) {
        this.lot_sn = lot_sn;
    }

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public String getLot_status() {
        return lot_status;
    }

    public void setLot_status(String lot_status) {
        this.lot_status = lot_status;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public void setLot_deal_price(String lot_deal_price) {
        this.lot_deal_price = lot_deal_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public int getIs_entrust() {
        return is_entrust;
    }

    public void setIs_entrust(int is_entrust) {
        this.is_entrust = is_entrust;
    }
}
