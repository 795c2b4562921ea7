/*
 * Holds what one lot's detail view needs: lot and session identity, prices and status, bidding and
 * bond flags, share and shop data, recommendations, media, live info, a comment and fixed-price
 * settings. Most private fields have getter/setter pairs that pass values through, and most public
 * fields, such as the fixed-price, tag and preview-price ones, have no accessors and are read
 * directly. Only three getters do more than return a field: getPay_notice and getAuction_notice
 * pass their value through CommonUtils.isNULL with "", and getCommission_rate turns the raw rate
 * into a display label. Fields and accessors are interleaved, so a field may appear after the
 * methods that use it.
 */
package com.torletix.sldc.shops.bean;

import android.text.TextUtils;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * 指定专场某个商品详细信息
 */
public class AuctionGoodsDetailBean {
    
//     auction_type 专场类型 1实时 2限时
    
    private String lot_first_price;   //起拍价格，实时
    /**
     * Typed as ReplyInfoBean, the same type EvaluateListBean uses for its reply_info, and null
     * until setReply_info is called.
     */
    private ReplyInfoBean reply_info;   //成为帮主的回复信息
    /**
     * Starts as "" rather than null, so getPoster_path returns "" when nothing has been set;
     * setPoster_path(null) would still store null.
     */
    private String poster_path = "";   //邀请卡images

    public ReplyInfoBean getReply_info() {
        return reply_info;
    }

    public void setReply_info(ReplyInfoBean reply_info) {
        this.reply_info = reply_info;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    private int is_pay_bond;   //   0 未交 1已交
    private int lot_status;   //0未上拍   1结束   2成交
    private int is_surpass;   //是否被刷，0未被刷，1被刷
    /**
     * now_price is a String, and no method here compares it with lot_start_price or
     * lot_deal_price, so ordering among them is not enforced in this class.
     */
    private String now_price;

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

    public int getLot_status() {
        return lot_status;
    }

    public void setLot_status(int lot_status) {
        this.lot_status = lot_status;
    }

    public int getIs_pay_bond() {
        return is_pay_bond;
    }

    public void setIs_pay_bond(int is_pay_bond) {
        this.is_pay_bond = is_pay_bond;
    }

    private int lot_id;   //商品id
    private long auction_end_time;   //专场结束时间
    private String lot_name;   //商品名
    private long lot_end_time;   //商品结束时间
    private String buy_user_id;   //用户id
    private String lot_bid_range;   //加价范围
    private String lot_format_end_time;
    private String last_user_id;   //每一轮最后出价的人
    private long auction_start_time;
    private int auction_type;
    /**
     * lot_id and auction_id are ints here, while EvaluateListBean keeps both as Strings.
     */
    private int auction_id;
    private String room_id;
    private String lot_market_price;
    /**
     * last_lot_id and cur_lot_id are ints alongside lot_id; this class neither relates them to
     * each other, and an unset one reads 0.
     */
    private int last_lot_id;
    private int cur_lot_id;
    private String auction_name;
    private String anonymity_or_name;
    private String user_headpic;

    public String getAnonymity_or_name() {
        return anonymity_or_name;
    }

    public void setAnonymity_or_name(String anonymity_or_name) {
        this.anonymity_or_name = anonymity_or_name;
    }

    public String getUser_headpic() {
        return user_headpic;
    }

    public void setUser_headpic(String user_headpic) {
        this.user_headpic = user_headpic;
    }

    private int lot_click;   //点击数量
    private long lot_start_time;   //商品开始时间
    private String pic_path;   //商品图片
    private String lot_image;   //商品图片
    private int offer_num;   //出价记录
    private String lot_format_start_time;
    /**
     * cur_time is a long like the lot and session start and end times, while lot_format_start_time
     * and lot_format_end_time are separate Strings that are never derived from the longs here.
     */
    private long cur_time;

    private int auction_state;   //专场状态 0 预展 1拍卖 2结束
    private String auction_notice;
    private String pay_notice;

    public String getPay_notice() {
        // Passes the stored notice and "" to CommonUtils.isNULL and returns its result; the field
        // is not changed.
        return CommonUtils.isNULL(pay_notice,"");
    }

    public void setPay_notice(String pay_notice) {
        this.pay_notice = pay_notice;
    }

    public String getAuction_notice() {
        // Same handling as getPay_notice, applied to auction_notice.
        return CommonUtils.isNULL(auction_notice,"");
    }

    public void setAuction_notice(String auction_notice) {
        this.auction_notice = auction_notice;
    }

    public int getAuction_state() {
        return auction_state;
    }

    public void setAuction_state(int auction_state) {
        this.auction_state = auction_state;
    }

    private String lot_start_price;
    /**
     * lot_start_price and lot_deal_price are separate from lot_first_price; nothing here copies
     * one into another.
     */
    private String lot_deal_price;

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public void setLot_deal_price(String lot_deal_price) {
        this.lot_deal_price = lot_deal_price;
    }

    /**
     *      分享数据
     */

    private String share_info;
    /**
     * share_info, shop_info, common_lots and like_list are raw Strings with plain accessors; none
     * of them is parsed here.
     */
    private String shop_info;

    /**
     *      精品推荐
     */

    private String common_lots;


    /**
     *同类推荐
     */

    private String like_list;
    private String star_num;
    private String like_num;
    private int is_like;
    private int is_remind;
    /**
     * is_like, is_remind and is_star are ints, so an unset flag reads 0, while star_num and
     * like_num are Strings and stay null until set.
     */
    private int is_star;

    /**
     * 聊天室id
     */
    private String chat_room_id;

    /**
     * 委托竞价价格
     */
    private String entrust_price;
    /**
     * is_entrust and entrust_price are set independently; nothing here checks that a price exists
     * when is_entrust is set.
     */
    private int is_entrust;

    private String pre_offer_phone;

    /**
     * is_bond_pay is a separate field from is_pay_bond with its own accessors; neither reads or
     * updates the other.
     */
    private int is_bond_pay;

    /**
     * comment_info holds a single EvaluateListBean, not a list, and stays null until
     * setComment_info is called.
     */
    private EvaluateListBean comment_info;
    /**
     * commission_rate is public, so reading the field gives the raw rate while getCommission_rate
     * gives the formatted label; there is no setter.
     */
    public String commission_rate;
    public String content_html_url;

    public String getCommission_rate() {
        // TextUtils.isEmpty covers null and "", and equals("0") matches only the exact text "0";
        // so null, "" or "0" yield "买方服务费：无", while "5" yields "买方服务费5%" and "0.0" yields
        // "买方服务费0.0%".
        if(TextUtils.isEmpty(commission_rate) || commission_rate.equals("0")){
            return "买方服务费：无";
        }else {
            // The rate text is concatenated as stored, with no parsing or rounding, between the
            // label and a percent sign.
            return "买方服务费"+commission_rate+"%";
        }
    }

    public EvaluateListBean getComment_info() {
        return comment_info;
    }

    public void setComment_info(EvaluateListBean comment_info) {
        this.comment_info = comment_info;
    }

    public int getIs_bond_pay() {
        return is_bond_pay;
    }

    public void setIs_bond_pay(int is_bond_pay) {
        this.is_bond_pay = is_bond_pay;
    }

    public String getPre_offer_phone() {
        return pre_offer_phone;
    }

    public void setPre_offer_phone(String pre_offer_phone) {
        this.pre_offer_phone = pre_offer_phone;
    }

    public int getIs_entrust() {
        return is_entrust;
    }

    public void setIs_entrust(int is_entrust) {
        this.is_entrust = is_entrust;
    }

    public String getEntrust_price() {
        return entrust_price;
    }

    public void setEntrust_price(String entrust_price) {
        this.entrust_price = entrust_price;
    }

    private String brand_story_url;


    /**
     * 宝贝属性
     */
    private String member_bond_discount;//保证金折扣
    public String vip_level;//买家等级vip
    /**
     * own_tag_list and own_tag_title are public with no accessors; the list elements are
     * OwnTagList objects whose fields are all Strings.
     */
    public List<OwnTagList> own_tag_list;//标签的
    public String own_tag_title;//标签的描述
    /** 固定一口价的属性 **/
    public String is_fixed;//是否是固定一口价 1是 0否
    /**
     * is_fixed, fixed_price, is_join_fix and the two fixed-price texts are public Strings, so
     * flags hold text such as "1" rather than ints; nothing in this class reads them.
     */
    public String fixed_price;//一口价
    public String is_join_fix;//是否参与过此固定一口价活动 1参与 0不参与
    public String fixed_text;//固定一口价在未开枪前的文字描述
    public String success_fixed_text;//固定一口价成功之后的文字描述
    public String show_pre_price;   //是否显示 预估价
    public String show_pre_price_name;   //是否显示 预估价 名称
    public String order_type;   //是否显示 订单类型 1：普通竞拍 2: 一口价
    public String poster_info;
    public String prefix;
    public String suffix;

    /**
     * Starts as "", so getMembership_level returns "" until a setter call replaces it.
     */
    private String membership_level = "";

    public String getMember_bond_discount() {
        return member_bond_discount;
    }

    public void setMember_bond_discount(String member_bond_discount) {
        this.member_bond_discount = member_bond_discount;
    }

    public String getMembership_level() {
        return membership_level;
    }

    public void setMembership_level(String membership_level) {
        this.membership_level = membership_level;
    }

    private String video_path;
    /**
     * video_thumb is public with no accessors, while video_path is private behind getVideo_path
     * and setVideo_path.
     */
    public String video_thumb;

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    private int is_master;
    private int is_recommend;
    private int recommend_master_num;
    /**
     * is_master, is_recommend, recommend_master_num and is_recommend_lot are ints with plain
     * accessors; unset ones read 0.
     */
    private int is_recommend_lot;

    /**
     *        直播
     */
    private LiveBean live;

    /**
     *        图片视频详情
     */
    private List<LotBodyPics> lot_body_pics;
    /**
     * lot_body_type is an int, so an unset value reads 0, which matches neither of the two listed
     * types.
     */
    private int lot_body_type;   //1图片 2视频

    /**
     * lot_body_detail is public with no accessors; each LotBodyDetail stores everything as
     * Strings, including width and height, so sizes must be parsed before use.
     */
    public List<LotBodyDetail> lot_body_detail; //图文详情

    /**
     * Has only the default constructor and no methods, so entries are filled field by field; all
     * seven fields are Strings.
     */
    public static class LotBodyDetail {
        public String type;
        public String text;
        public String pic_path;
        public String width;
        public String height;
        public String attr_name;
        public String attr_values;
    }

    /**
     * Field-only holder for one entry of own_tag_list; all four fields are Strings with no
     * accessors.
     */
    public static class OwnTagList{
        public String tag_id;
        public String show_name;
        public String tag_pic;
        public String tag_description;
    }
    
//    lot_body_type 1图片 2视频
    
//    lot_body_pics这个节点 只在图片的情况下有用
    
//    共用 lot_body字段 如果是多张图片使用逗号分割
    
//    视频的话只是url
    
    public int getLot_body_type() {
        return lot_body_type;
    }

    public void setLot_body_type(int lot_body_type) {
        this.lot_body_type = lot_body_type;
    }

    /**
     * Returns the stored list reference, not a copy, so changes a caller makes affect this bean.
     */
    public List<LotBodyPics> getLot_body_pics() {
        return lot_body_pics;
    }

    public void setLot_body_pics(List<LotBodyPics> lot_body_pics) {
        this.lot_body_pics = lot_body_pics;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getRecommend_master_num() {
        return recommend_master_num;
    }

    public void setRecommend_master_num(int recommend_master_num) {
        this.recommend_master_num = recommend_master_num;
    }

    public int getIs_recommend_lot() {
        return is_recommend_lot;
    }

    public void setIs_recommend_lot(int is_recommend_lot) {
        this.is_recommend_lot = is_recommend_lot;
    }

    public String getThird_pics_html() {
        return third_pics_html;
    }

    public void setThird_pics_html(String third_pics_html) {
        this.third_pics_html = third_pics_html;
    }
    /**
     * Declared after its accessors; Java permits this, so the getter and setter above still refer
     * to this field.
     */
    private String third_pics_html;   //第三方html

    public int getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(int auction_bond) {
        this.auction_bond = auction_bond;
    }

    /**
     * Same layout as third_pics_html: the field follows getAuction_bond and setAuction_bond.
     */
    private int auction_bond;

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getCommon_lots() {
        return common_lots;
    }

    public void setCommon_lots(String common_lots) {
        this.common_lots = common_lots;
    }

    public String getLike_list() {
        return like_list;
    }

    public void setLike_list(String like_list) {
        this.like_list = like_list;
    }

    public String getStar_num() {
        return star_num;
    }

    public void setStar_num(String star_num) {
        this.star_num = star_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
    }

    public String getShop_info() {
        return shop_info;
    }

    public void setShop_info(String shop_info) {
        this.shop_info = shop_info;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public int getLast_lot_id() {
        return last_lot_id;
    }

    public void setLast_lot_id(int last_lot_id) {
        this.last_lot_id = last_lot_id;
    }

    public int getCur_lot_id() {
        return cur_lot_id;
    }

    public void setCur_lot_id(int cur_lot_id) {
        this.cur_lot_id = cur_lot_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public long getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(long auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public String getLast_user_id() {
        return last_user_id;
    }

    public void setLast_user_id(String last_user_id) {
        this.last_user_id = last_user_id;
    }

    public String getLot_first_price() {
        return lot_first_price;
    }

    public void setLot_first_price(String lot_first_price) {
        this.lot_first_price = lot_first_price;
    }

    public String getLot_format_end_time() {
        return lot_format_end_time;
    }

    public void setLot_format_end_time(String lot_format_end_time) {
        this.lot_format_end_time = lot_format_end_time;
    }

    public String getLot_bid_range() {
        return lot_bid_range;
    }

    public void setLot_bid_range(String lot_bid_range) {
        this.lot_bid_range = lot_bid_range;
    }

    public String getBuy_user_id() {
        return buy_user_id;
    }

    public void setBuy_user_id(String buy_user_id) {
        this.buy_user_id = buy_user_id;
    }

    public long getLot_end_time() {
        return lot_end_time;
    }

    public void setLot_end_time(long lot_end_time) {
        this.lot_end_time = lot_end_time;
    }

    public int getLot_id() {
        return lot_id;
    }

    public void setLot_id(int lot_id) {
        this.lot_id = lot_id;
    }

    public long getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(long auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public int getLot_click() {
        return lot_click;
    }

    public void setLot_click(int lot_click) {
        this.lot_click = lot_click;
    }

    public long getLot_start_time() {
        return lot_start_time;
    }

    public void setLot_start_time(long lot_start_time) {
        this.lot_start_time = lot_start_time;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public int getOffer_num() {
        return offer_num;
    }

    public void setOffer_num(int offer_num) {
        this.offer_num = offer_num;
    }

    public String getLot_format_start_time() {
        return lot_format_start_time;
    }

    public void setLot_format_start_time(String lot_format_start_time) {
        this.lot_format_start_time = lot_format_start_time;
    }

    public long getCur_time() {
        return cur_time;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }

    public String getBrand_story_url() {
        return brand_story_url;
    }

    public void setBrand_story_url(String brand_story_url) {
        this.brand_story_url = brand_story_url;
    }

    private String lot_body;

    /**
     * Returns the stored text without splitting it on commas, so callers handle the multi-picture
     * case themselves.
     */
    public String getLot_body() {
        return lot_body;
    }

    public void setLot_body(String lot_body) {
        this.lot_body = lot_body;
    }
}
