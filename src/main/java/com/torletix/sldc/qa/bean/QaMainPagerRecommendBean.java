/*
 * Holds a flat record of string and int values, a list of picture path strings and a nested
 * LiveBean, each exposed through a plain getter and setter with no checks. The record is
 * Parcelable: writeToParcel appends the values to a Parcel in a fixed sequence, and the protected
 * constructor, reached through CREATOR, reads them back in that same sequence. Because a Parcel is
 * read purely by position, the two method bodies must change together whenever a parcelled field
 * is added, removed, reordered or retyped. The ints default to 0 and the object references default
 * to null until a setter or the parcel fills them.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QaMainPagerRecommendBean implements Parcelable {

    private String order_id;
    private String auction_id;
    private String lot_start_price;
    private String lot_image;
    private String room_id;
    private String auction_type;
    private String offer_num;
    private String is_anonymity;
    private String lot_first_price;
    private String lot_sn;
    private String lot_name;
    private String lot_end_time;
    private String auction_start_time;
    private String lot_bid_range;
    private String lot_share_description;
    private String last_message;
    private String lot_status;
    private String cur_lot_id;
    private String lot_id;
    private String lot_format_end_time;
    private String anonymity_or_name;
    private String last_lot_id;
    private String lot_click;
    private String lot_body;
    private String last_user_id;
    /**
     * like_num and star_num are ints, so they default to 0 and are parcelled with writeInt; a
     * value that is absent upstream cannot be told apart from a real 0.
     */
    private int like_num;
    private int star_num;
    private String seller_id;
    private String lot_start_time;
    private String lot_format_start_time;
    private String auction_name;
    private String auction_end_time;
    private String buy_user_id;
    private String lot_market_price;
    private String user_headpic;
    /**
     * cur_time is an int, unlike the string time fields around it, and is parcelled with writeInt
     * in its own slot.
     */
    private int cur_time;
    private String now_price;
    /**
     * is_surpass is an int and goes through writeInt and readInt, while the similar flag
     * is_anonymity is a String and goes through writeString.
     */
    private int is_surpass;
    private String lot_deal_price;
    /**
     * The nested LiveBean is held by reference; getLive returns that same object, so changes made
     * through it show in this bean.
     */
    private LiveBean live;

    /**
     * These lot_status accessors sit among the field declarations; where members are declared has
     * no effect on parcel order, which is fixed only by writeToParcel and the constructor.
     */
    public String getLot_status() {
        return lot_status;
    }

    public void setLot_status(String lot_status) {
        this.lot_status = lot_status;
    }

    /**
     * pic_path is the only collection field here; it is written with writeStringList and rebuilt
     * with createStringArrayList.
     */
    private List<String> pic_path;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getOffer_num() {
        return offer_num;
    }

    public void setOffer_num(String offer_num) {
        this.offer_num = offer_num;
    }

    public String getIs_anonymity() {
        return is_anonymity;
    }

    public void setIs_anonymity(String is_anonymity) {
        this.is_anonymity = is_anonymity;
    }

    public String getLot_first_price() {
        return lot_first_price;
    }

    public void setLot_first_price(String lot_first_price) {
        this.lot_first_price = lot_first_price;
    }

    public String getLot_sn() {
        return lot_sn;
    }

    public void setLot_sn(String lot_sn) {
        this.lot_sn = lot_sn;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_end_time() {
        return lot_end_time;
    }

    public void setLot_end_time(String lot_end_time) {
        this.lot_end_time = lot_end_time;
    }

    public String getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(String auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public String getLot_bid_range() {
        return lot_bid_range;
    }

    public void setLot_bid_range(String lot_bid_range) {
        this.lot_bid_range = lot_bid_range;
    }

    public String getLot_share_description() {
        return lot_share_description;
    }

    public void setLot_share_description(String lot_share_description) {
        this.lot_share_description = lot_share_description;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getCur_lot_id() {
        return cur_lot_id;
    }

    public void setCur_lot_id(String cur_lot_id) {
        this.cur_lot_id = cur_lot_id;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public String getLot_format_end_time() {
        return lot_format_end_time;
    }

    public void setLot_format_end_time(String lot_format_end_time) {
        this.lot_format_end_time = lot_format_end_time;
    }

    public String getAnonymity_or_name() {
        return anonymity_or_name;
    }

    public void setAnonymity_or_name(String anonymity_or_name) {
        this.anonymity_or_name = anonymity_or_name;
    }

    public String getLast_lot_id() {
        return last_lot_id;
    }

    public void setLast_lot_id(String last_lot_id) {
        this.last_lot_id = last_lot_id;
    }

    public String getLot_click() {
        return lot_click;
    }

    public void setLot_click(String lot_click) {
        this.lot_click = lot_click;
    }

    public String getLot_body() {
        return lot_body;
    }

    public void setLot_body(String lot_body) {
        this.lot_body = lot_body;
    }

    public String getLast_user_id() {
        return last_user_id;
    }

    public void setLast_user_id(String last_user_id) {
        this.last_user_id = last_user_id;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    /**
     * In this class seller_id is a String and is parcelled with writeString, whereas
     * QaMainPagerDetail keeps seller_id as an int, so moving a value between the two needs parsing
     * or formatting.
     */
    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getLot_start_time() {
        return lot_start_time;
    }

    public void setLot_start_time(String lot_start_time) {
        this.lot_start_time = lot_start_time;
    }

    public String getLot_format_start_time() {
        return lot_format_start_time;
    }

    public void setLot_format_start_time(String lot_format_start_time) {
        this.lot_format_start_time = lot_format_start_time;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(String auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public String getBuy_user_id() {
        return buy_user_id;
    }

    public void setBuy_user_id(String buy_user_id) {
        this.buy_user_id = buy_user_id;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public String getUser_headpic() {
        return user_headpic;
    }

    public void setUser_headpic(String user_headpic) {
        this.user_headpic = user_headpic;
    }

    public int getCur_time() {
        return cur_time;
    }

    public void setCur_time(int cur_time) {
        this.cur_time = cur_time;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public int getIs_surpass() {
        return is_surpass;
    }

    public void setIs_surpass(int is_surpass) {
        this.is_surpass = is_surpass;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public void setLot_deal_price(String lot_deal_price) {
        this.lot_deal_price = lot_deal_price;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public List<String> getPic_path() {
        return pic_path;
    }

    /**
     * The caller's list reference is stored as is, so later changes the caller makes to that list
     * are visible through getPic_path.
     */
    public void setPic_path(List<String> pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * A plain holder of five string fields and four int fields. It does not implement Parcelable,
     * and its ints default to 0 until set.
     */
    public static class LiveBean {

        private String status;
        private String channel_id;
        private String push_url;
        private String rtmp_pull_url;
        private int record_live_px;
        private int camera_site;
        private int frame_rate;
        private int live_auth;
        private String notice;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getRtmp_pull_url() {
            return rtmp_pull_url;
        }

        public void setRtmp_pull_url(String rtmp_pull_url) {
            this.rtmp_pull_url = rtmp_pull_url;
        }

        public int getRecord_live_px() {
            return record_live_px;
        }

        public void setRecord_live_px(int record_live_px) {
            this.record_live_px = record_live_px;
        }

        public int getCamera_site() {
            return camera_site;
        }

        public void setCamera_site(int camera_site) {
            this.camera_site = camera_site;
        }

        public int getFrame_rate() {
            return frame_rate;
        }

        public void setFrame_rate(int frame_rate) {
            this.frame_rate = frame_rate;
        }

        public int getLive_auth() {
            return live_auth;
        }

        public void setLive_auth(int live_auth) {
            this.live_auth = live_auth;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }

    /**
     * Reads values in exactly the sequence and with exactly the types writeToParcel writes them,
     * since a Parcel is consumed by position. For example, like_num is the twenty-sixth value
     * written, with writeInt, right after the string last_user_id; reading it with readString, or
     * before last_user_id, would shift every later value by one slot. This is the only constructor
     * the class declares, so no no-argument constructor exists.
     */
    protected QaMainPagerRecommendBean(Parcel in) {
        order_id = in.readString();
        auction_id = in.readString();
        lot_start_price = in.readString();
        lot_image = in.readString();
        room_id = in.readString();
        auction_type = in.readString();
        offer_num = in.readString();
        is_anonymity = in.readString();
        lot_first_price = in.readString();
        lot_sn = in.readString();
        lot_name = in.readString();
        lot_end_time = in.readString();
        auction_start_time = in.readString();
        lot_bid_range = in.readString();
        lot_share_description = in.readString();
        last_message = in.readString();
        lot_status = in.readString();
        cur_lot_id = in.readString();
        lot_id = in.readString();
        lot_format_end_time = in.readString();
        anonymity_or_name = in.readString();
        last_lot_id = in.readString();
        lot_click = in.readString();
        lot_body = in.readString();
        last_user_id = in.readString();
        // These four readInt calls line up with the writeInt calls for like_num, star_num,
        // cur_time and is_surpass; every other scalar slot is a string.
        like_num = in.readInt();
        star_num = in.readInt();
        seller_id = in.readString();
        lot_start_time = in.readString();
        lot_format_start_time = in.readString();
        auction_name = in.readString();
        auction_end_time = in.readString();
        buy_user_id = in.readString();
        lot_market_price = in.readString();
        user_headpic = in.readString();
        cur_time = in.readInt();
        now_price = in.readString();
        is_surpass = in.readInt();
        lot_deal_price = in.readString();
        // If writeStringList was given null, createStringArrayList gives back null rather than an
        // empty list. Otherwise it builds a new ArrayList, so the rebuilt bean does not share a
        // list with the original.
        pic_path = in.createStringArrayList();
    }

    /**
     * Android looks this field up by the name CREATOR. createFromParcel forwards to the Parcel
     * constructor, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<QaMainPagerRecommendBean> CREATOR = new Creator<QaMainPagerRecommendBean>() {
        @Override
        public QaMainPagerRecommendBean createFromParcel(Parcel in) {
            return new QaMainPagerRecommendBean(in);
        }

        @Override
        public QaMainPagerRecommendBean[] newArray(int size) {
            return new QaMainPagerRecommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says the flattened data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(auction_id);
        dest.writeString(lot_start_price);
        dest.writeString(lot_image);
        dest.writeString(room_id);
        dest.writeString(auction_type);
        dest.writeString(offer_num);
        dest.writeString(is_anonymity);
        dest.writeString(lot_first_price);
        dest.writeString(lot_sn);
        dest.writeString(lot_name);
        dest.writeString(lot_end_time);
        dest.writeString(auction_start_time);
        dest.writeString(lot_bid_range);
        dest.writeString(lot_share_description);
        dest.writeString(last_message);
        dest.writeString(lot_status);
        dest.writeString(cur_lot_id);
        dest.writeString(lot_id);
        dest.writeString(lot_format_end_time);
        dest.writeString(anonymity_or_name);
        dest.writeString(last_lot_id);
        dest.writeString(lot_click);
        dest.writeString(lot_body);
        dest.writeString(last_user_id);
        // Written with writeInt because like_num and star_num are ints; switching either field to
        // String would mean changing both this call and the matching readInt.
        dest.writeInt(like_num);
        dest.writeInt(star_num);
        dest.writeString(seller_id);
        dest.writeString(lot_start_time);
        dest.writeString(lot_format_start_time);
        dest.writeString(auction_name);
        dest.writeString(auction_end_time);
        dest.writeString(buy_user_id);
        dest.writeString(lot_market_price);
        dest.writeString(user_headpic);
        // cur_time and, two lines below, is_surpass are the remaining int slots; they are
        // interleaved with string slots, so their position in the sequence matters as much as
        // their type.
        dest.writeInt(cur_time);
        dest.writeString(now_price);
        dest.writeInt(is_surpass);
        dest.writeString(lot_deal_price);
        // The picture path list is written last, so it is also the last value the constructor
        // reads.
        dest.writeStringList(pic_path);
    }
}
