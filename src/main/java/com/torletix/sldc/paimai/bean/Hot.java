/*
 * Describes one auction lot for listings (ids, name, image, prices, offer count, timing strings,
 * status, type, video path and an optional LiveBean) and lets it pass between Android components
 * as a Parcelable. writeToParcel writes sixteen strings and then the LiveBean, and the Parcel
 * constructor reads them back in that same order. sumServiceAndLocalTime and the four
 * show/prefix/suffix fields are not written to the parcel, so a copy rebuilt through CREATOR has
 * them at 0 or null.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;

public class Hot implements Parcelable {

    /**
     * All private String fields start as "", so getters on a freshly constructed Hot return empty
     * strings; after unparceling, a field that was written as null comes back as null.
     */
    private String lot_id = "";

    private String lot_image = "";

    private String lot_name = "";

    private String lot_market_price = "";

    private String auction_id = "";

    private String lot_auction_start_time = "";

    private String lot_auction_end_time = "";

    private String now_price = "";

    private String offer_num = "";

    private String lot_start_time = "";

    private String lot_end_time = "";

    private String lot_status = "";

    private String lot_start_price = "";

    private String cur_time = "";

    private String auction_type = "";

    /**
     * Optional live-stream data; it is written with writeParcelable and read back with LiveBean's
     * class loader so the nested type resolves on the receiving side.
     */
    private LiveBean live = null;

    private String video_path = "";

    /**
     * Public and not parceled, so a copy made via CREATOR starts at 0 whatever the source held.
     */
    public long sumServiceAndLocalTime = 0;

    /**
     * Display fields outside the parcel; copies rebuilt from a Parcel have all four null.
     */
    public String show_pre_price_name;
    public String show_pre_price;
    public String prefix;
    public String suffix;

    public Hot() {
    }

    /**
     * Any field added to writeToParcel needs a matching read at the same position here, or every
     * later read shifts onto the wrong value.
     */
    protected Hot(Parcel in) {
        lot_id = in.readString();
        lot_image = in.readString();
        lot_name = in.readString();
        lot_market_price = in.readString();
        auction_id = in.readString();
        lot_auction_start_time = in.readString();
        lot_auction_end_time = in.readString();
        now_price = in.readString();
        offer_num = in.readString();
        lot_start_time = in.readString();
        lot_end_time = in.readString();
        lot_status = in.readString();
        lot_start_price = in.readString();
        cur_time = in.readString();
        auction_type = in.readString();
        video_path = in.readString();
        // Read last because writeToParcel writes it last; moving either call alone breaks the
        // pairing.
        live = in.readParcelable(LiveBean.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild a Hot from a Parcel and to allocate arrays of Hot.
     */
    public static final Creator<Hot> CREATOR = new Creator<Hot>() {
        @Override
        public Hot createFromParcel(Parcel in) {
            return new Hot(in);
        }

        @Override
        public Hot[] newArray(int size) {
            return new Hot[size];
        }
    };

    public String getVideo_path() {
        // Passes video_path through CommonUtils.isNULL with "" as the fallback argument.
        return CommonUtils.isNULL(video_path, "");
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getLot_status() {
        // A null or empty status is replaced with "-1" and the field itself is overwritten, so
        // this getter changes state: after one call lot_status stays "-1" and is parceled as "-1".
        if (TextUtils.isEmpty(lot_status)) {
            lot_status = "-1";
        }
        return lot_status;
    }

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public void setLot_status(String lot_status) {
        this.lot_status = lot_status;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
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

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getLot_auction_start_time() {
        return lot_auction_start_time;
    }

    public void setLot_auction_start_time(String lot_auction_start_time) {
        this.lot_auction_start_time = lot_auction_start_time;
    }

    public String getLot_auction_end_time() {
        return lot_auction_end_time;
    }

    public void setLot_auction_end_time(String lot_auction_end_time) {
        this.lot_auction_end_time = lot_auction_end_time;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getOffer_num() {
        return offer_num;
    }

    public void setOffer_num(String offer_num) {
        this.offer_num = offer_num;
    }

    public String getLot_start_time() {
        return lot_start_time;
    }

    public void setLot_start_time(String lot_start_time) {
        this.lot_start_time = lot_start_time;
    }

    public String getLot_end_time() {
        return lot_end_time;
    }

    public void setLot_end_time(String lot_end_time) {
        this.lot_end_time = lot_end_time;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public LiveBean getLive() {return live;}

    public void setLive(LiveBean live) {this.live = live;}

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format Hot(Parcel) reads; for example lot_status is the
        // twelfth string on both sides.
        dest.writeString(lot_id);
        dest.writeString(lot_image);
        dest.writeString(lot_name);
        dest.writeString(lot_market_price);
        dest.writeString(auction_id);
        dest.writeString(lot_auction_start_time);
        dest.writeString(lot_auction_end_time);
        dest.writeString(now_price);
        dest.writeString(offer_num);
        dest.writeString(lot_start_time);
        dest.writeString(lot_end_time);
        dest.writeString(lot_status);
        dest.writeString(lot_start_price);
        dest.writeString(cur_time);
        dest.writeString(auction_type);
        dest.writeString(video_path);
        // flags are passed on to the LiveBean's own writeToParcel; a null live is written as a
        // null entry and reads back as null.
        dest.writeParcelable(live, flags);
    }

    /**
     * Plain accessor for the public field; the parcel path never sets this value.
     */
    public long getSumServiceAndLocalTime() {
        return sumServiceAndLocalTime;
    }

    public void setSumServiceAndLocalTime(long sumServiceAndLocalTime) {
        this.sumServiceAndLocalTime = sumServiceAndLocalTime;
    }
}
