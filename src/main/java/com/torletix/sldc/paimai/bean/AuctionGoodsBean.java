/*
 * Holds the full detail of one auction lot and moves it between Android components as a
 * Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes them,
 * and CREATOR hands each incoming parcel to that constructor, so both lists must change together
 * and at the same position. Only part of the fields travel: poster_info, entrust_price,
 * is_entrust, is_join_fix, tag_list, prefix, suffix and the three show_pre_price fields are never
 * written, so a copy rebuilt from a parcel has is_entrust 0, tag_list empty and the rest null.
 * Most accessors return the stored field as is; getLot_status and getVideo_path shape their
 * result.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Auction Goods Info
 * 拍品详情
 *
 */

public class AuctionGoodsBean implements Parcelable {
    public ShareInfo poster_info;//海报分享
    private String lot_id;
    private String entrust_price;//出价价格
    /**
     * Starts at 0, so a bean whose source leaves this out reads as the first case in the note
     * beside it. It is not parceled, so a rebuilt copy is 0 again whatever the sender held.
     */
    private int is_entrust = 0;//0:面议 1:确定价格
    public String is_join_fix;//固拍是否多吃显示  0:不是  1:是
    private String video_path;//视频地址
    private String lot_name;//商品名称
    private int is_master;//是不是大拍
    private int recommend_master_num;//相关大拍数目
    private int is_recommend;//是不是推荐
    private int is_recommend_lot;//推荐拍品
    private String lot_start_price;//起拍价格
    private String now_price;//当前价格
    private String lot_market_price;//市场价格
    private String lot_bid_range;//加价幅度
    private String lot_start_time;//拍卖开始时间
    private String lot_end_time;//拍卖结束时间
    private String lot_status;//拍品状态-1 未开始 0超时结束/流拍 1竞价中 2已成约
    private String lot_click;//点击数
    private String lot_body;//商品简要说明
    private List<String> pic_path;//轮播图片
    private String lot_image;//拍品图片
    private String chat_room_id;//聊天室id
    private String auction_bond;//保证金
    private String is_pay_bond;//是否交保证金 0:没交 1:已经交
    private String lot_offer_times;//拍品出价次数
    private String lot_deal_price;//成交价格
    private String auction_state;

    private String third_pics_html_id;//点击菜单识别码
    private String share_description;//拍品简介
    private String third_pics_html;//第三部分html
    private String auction_type;//专场类型 1生片售卖 2竞价和高拍 3新高拍 4固拍
    private String share_url;
    private String offer_num;
    private String auction_id;
    /**
     * Starts as "0", so a bean built without a value reads as not liked. It is parceled, so a null
     * set here comes back from readString as null rather than "0".
     */
    private String is_like = "0";//0:没点赞 1:点过赞
    private int like_num;
    private List<LikeBean> like_list;
    /**
     * Starts as an empty ArrayList, so callers can iterate it without a null check until
     * setTag_list replaces it, possibly with null. It is not parceled, so a rebuilt copy again
     * holds a fresh empty list.
     */
    private List<String> tag_list = new ArrayList<>();//标签列表  { 信用免保, 快速提现 , 正品保障}
    public String prefix;//'三星大道 (星星牌A套餐)',
    public String suffix;//'商品序列号后十位： 2810000000',

    /**
     * These three public fields have no accessors and are left out of the parcel, so they are read
     * and set directly and are lost in a parcel round trip.
     */
    public String show_pre_price;
    public String show_pre_price_cn;
    public String show_pre_price_name;
    private String is_remind;//是否提醒//0:没提醒 1:提醒了
    private String cur_time;
    private ShareInfo share_info;
    private LiveBean live;

    /**
     * Leaves every field at its declared start value: is_entrust 0, is_like "0", tag_list an empty
     * list, other ints 0 and other references null.
     */
    public AuctionGoodsBean() {
    }

    /**
     * Reads 38 values, one per line, matching the 38 writes in writeToParcel position by position.
     * A read of the wrong type or in the wrong place shifts every later field onto the wrong
     * bytes. Field initializers run before this body, so fields not read here keep their declared
     * start values.
     */
    protected AuctionGoodsBean(Parcel in) {
        lot_id = in.readString();
        video_path = in.readString();
        lot_name = in.readString();
        is_master = in.readInt();
        recommend_master_num = in.readInt();
        is_recommend = in.readInt();
        is_recommend_lot = in.readInt();
        lot_start_price = in.readString();
        now_price = in.readString();
        lot_market_price = in.readString();
        lot_bid_range = in.readString();
        lot_start_time = in.readString();
        lot_end_time = in.readString();
        lot_status = in.readString();
        lot_click = in.readString();
        lot_body = in.readString();
        // Pairs with writeStringList; a null list written there comes back as null here, not as an
        // empty list.
        pic_path = in.createStringArrayList();
        lot_image = in.readString();
        chat_room_id = in.readString();
        auction_bond = in.readString();
        is_pay_bond = in.readString();
        lot_offer_times = in.readString();
        lot_deal_price = in.readString();
        auction_state = in.readString();
        third_pics_html_id = in.readString();
        share_description = in.readString();
        third_pics_html = in.readString();
        auction_type = in.readString();
        share_url = in.readString();
        offer_num = in.readString();
        auction_id = in.readString();
        is_like = in.readString();
        like_num = in.readInt();
        // Rebuilds each like entry through LikeBean.CREATOR, the counterpart of writeTypedList in
        // writeToParcel; a null list written there reads back as null.
        like_list = in.createTypedArrayList(LikeBean.CREATOR);
        is_remind = in.readString();
        cur_time = in.readString();
        // Nested Parcelables are read with their own class loaders so the framework can find their
        // CREATOR. share_info must come before live, as in the writer.
        share_info = in.readParcelable(ShareInfo.class.getClassLoader());
        live = in.readParcelable(LiveBean.class.getClassLoader());
    }

    /**
     * Parcelable entry point: createFromParcel rebuilds one bean through the Parcel constructor,
     * and newArray gives typed arrays of the requested size filled with nulls.
     */
    public static final Creator<AuctionGoodsBean> CREATOR = new Creator<AuctionGoodsBean>() {
        @Override
        public AuctionGoodsBean createFromParcel(Parcel in) {
            return new AuctionGoodsBean(in);
        }

        @Override
        public AuctionGoodsBean[] newArray(int size) {
            return new AuctionGoodsBean[size];
        }
    };

    public String getEntrust_price() {
        return entrust_price;
    }

    public void setEntrust_price(String entrust_price) {
        this.entrust_price = entrust_price;
    }

    public int getIs_entrust() {
        return is_entrust;
    }

    public void setIs_entrust(int is_entrust) {
        this.is_entrust = is_entrust;
    }

    public List<String> getTag_list() {
        // Returns the field itself, not a copy, so changes the caller makes to the list show up in
        // this bean.
        return tag_list;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getLot_end_time() {
        return lot_end_time;
    }

    public void setLot_end_time(String lot_end_time) {
        this.lot_end_time = lot_end_time;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public int getRecommend_master_num() {
        return recommend_master_num;
    }

    public void setRecommend_master_num(int recommend_master_num) {
        this.recommend_master_num = recommend_master_num;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_recommend_lot() {
        return is_recommend_lot;
    }

    public void setIs_recommend_lot(int is_recommend_lot) {
        this.is_recommend_lot = is_recommend_lot;
    }

    public String getVideo_path() {
        // Returns the result of CommonUtils.isNULL with "" as the fallback argument rather than
        // the raw field. It can therefore differ from what setVideo_path stored, while
        // writeToParcel still writes the raw field.
        return CommonUtils.isNULL(video_path, "");
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getLot_bid_range() {
        return lot_bid_range;
    }

    public void setLot_bid_range(String lot_bid_range) {
        this.lot_bid_range = lot_bid_range;
    }

    public String getLot_start_time() {
        return lot_start_time;
    }

    public void setLot_start_time(String lot_start_time) {
        this.lot_start_time = lot_start_time;
    }

    /**
     * Replaces a null or empty status with "-1" and stores that back, so calling this getter
     * changes the bean. After one call, both the field and what writeToParcel writes are "-1"
     * instead of null. Example: null gives "-1", "" gives "-1", and "1" is returned unchanged.
     */
    public String getLot_status() {
        if (TextUtils.isEmpty(lot_status)) {
            lot_status = "-1";
        }
        return lot_status;
    }

    public void setLot_status(String lot_status) {
        this.lot_status = lot_status;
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

    public List<String> getPic_path() {
        return pic_path;
    }

    public void setPic_path(List<String> pic_path) {
        this.pic_path = pic_path;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }

    public String getIs_pay_bond() {
        return is_pay_bond;
    }

    public void setIs_pay_bond(String is_pay_bond) {
        this.is_pay_bond = is_pay_bond;
    }

    public String getLot_offer_times() {
        return lot_offer_times;
    }

    public void setLot_offer_times(String lot_offer_times) {
        this.lot_offer_times = lot_offer_times;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public void setLot_deal_price(String lot_deal_price) {
        this.lot_deal_price = lot_deal_price;
    }

    public String getAuction_state() {
        return auction_state;
    }

    public void setAuction_state(String auction_state) {
        this.auction_state = auction_state;
    }

    public String getThird_pics_html_id() {
        return third_pics_html_id;
    }

    public void setThird_pics_html_id(String third_pics_html_id) {
        this.third_pics_html_id = third_pics_html_id;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getThird_pics_html() {
        return third_pics_html;
    }

    public void setThird_pics_html(String third_pics_html) {
        this.third_pics_html = third_pics_html;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getOffer_num() {
        return offer_num;
    }

    public void setOffer_num(String offer_num) {
        this.offer_num = offer_num;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public List<LikeBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<LikeBean> like_list) {
        this.like_list = like_list;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * 0 tells the framework that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lot_id);
        dest.writeString(video_path);
        dest.writeString(lot_name);
        dest.writeInt(is_master);
        dest.writeInt(recommend_master_num);
        dest.writeInt(is_recommend);
        dest.writeInt(is_recommend_lot);
        dest.writeString(lot_start_price);
        dest.writeString(now_price);
        dest.writeString(lot_market_price);
        dest.writeString(lot_bid_range);
        dest.writeString(lot_start_time);
        dest.writeString(lot_end_time);
        dest.writeString(lot_status);
        dest.writeString(lot_click);
        dest.writeString(lot_body);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(pic_path);
        dest.writeString(lot_image);
        dest.writeString(chat_room_id);
        dest.writeString(auction_bond);
        dest.writeString(is_pay_bond);
        dest.writeString(lot_offer_times);
        dest.writeString(lot_deal_price);
        dest.writeString(auction_state);
        dest.writeString(third_pics_html_id);
        dest.writeString(share_description);
        dest.writeString(third_pics_html);
        dest.writeString(auction_type);
        dest.writeString(share_url);
        dest.writeString(offer_num);
        dest.writeString(auction_id);
        dest.writeString(is_like);
        dest.writeInt(like_num);
        // Each LikeBean is flattened by its own writeToParcel; the matching read is
        // createTypedArrayList with LikeBean.CREATOR.
        dest.writeTypedList(like_list);
        dest.writeString(is_remind);
        dest.writeString(cur_time);
        dest.writeParcelable(share_info, flags);
        dest.writeParcelable(live, flags);
    }
}
