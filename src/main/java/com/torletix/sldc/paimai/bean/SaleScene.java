/*
 * Holds the data for one auction session: timing, bond and commission values, the goods list,
 * seller, sharing and live-stream details. It is Parcelable, so it can be passed between Android
 * components. The Parcel constructor and writeToParcel move a fixed subset of fields in one shared
 * order; every other field comes back with its initializer value on the receiving side. Several
 * getters substitute defaults for null or empty values, or build display text from
 * commission_rate. getAuction_type and getAuction_type_name store their derived values back into
 * the fields, so calling them changes what a later writeToParcel sends.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleScene implements Parcelable {
    private String bond_boot_pic;
    private String bond_boot_auto;
    private String auction_id;
    private String auction_name;

    /**
     * The "" default holds only for objects built with the no-arg constructor. The Parcel
     * constructor overwrites this field with whatever string was written, and that may be null.
     */
    private String commission_intro = "";
    private String auction_name_bak;
    private String auction_state;
    private String auction_start_time;
    private String auction_end_time;
    private String auction_goods_count;
    private String auction_total_price;
    private String auction_total_time;
    private String auction_bond;
    private String background_image;

    private String share_description;
    private String share_url;

    /**
     * Starts empty, but it travels through writeTypedList and createTypedArrayList. A null list
     * written on one side is read back as null, so an unparceled object can hold null here.
     */
    private List<AuctionGoodsBean> auction_goods = new ArrayList<>();
    private String is_free_bond;
    private String chat_room_id;
    private String is_pay_bond;
    private String cur_time;
    private String tid;

    /**
     * hots and banners are never written to the parcel, so an unparceled copy always has fresh
     * empty lists here.
     */
    private List<Hot> hots = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    /**
     * None of the fields from here through is_bond_pay is parceled, so after unparceling they are
     * "" again. pre_offer_phone and is_bond_pay are public and can be changed without setters.
     */
    private String list_style = "";
    private String live_id = "";
    private String lived_id = "";
    public String pre_offer_phone = "";
    public String is_bond_pay = "";

    private String auction_detail = "";
    private String brand_story_url;
    /**
     * Not parceled, so an unparceled copy reads 0 here whatever the sender held.
     */
    private int live_status;

    /**
     * Defaults to "0" and is parceled. The getter also passes "0" to CommonUtils.isNULL, so the
     * same value appears on both paths.
     */
    private String has_live_history = "0";
    /**
     * Public, yet also read by three getters that treat it differently. getCommission_rate defers
     * to CommonUtils.isNULL. The two text getters treat null, "" and "0" alike as no fee.
     */
    public String commission_rate;
    private String membership_level = "";
    private String member_bond_discount;
    /**
     * With no import for it, this LiveBean resolves to the class in this package. The field live
     * uses the neliveplayer LiveBean, which is a different type. Neither this list nor the next
     * three fields are parceled.
     */
    private List<LiveBean> live_playback = new ArrayList<>();
    /**
     * A boxed Long. The setter stores whatever it is given, including null, and the getter returns
     * it unchanged.
     */
    private Long sumServiceAndLocalTime = 0L;
    private List<TagBean> tag_list = new ArrayList<>();
    private List<SynchronizeBean> synchronizeBean_list = new ArrayList<>();

    /**
     * No field from poster_path through poster_info is written to the parcel. After unparceling,
     * type_item is back to 3, top_pic to "", and the rest to null or 0.
     */
    private String poster_path;
    public int height;
    public int width;
    public String cover_image;
    public String banner_img;
    public String layout_img;
    public String live_pic;
    public String tag_image;
    private int type_item = 3;
    private String top_pic = "";
    public ShareInfo poster_info;
    public String getPoster_path() {
        return poster_path;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }


    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }


    public String getLived_id() {
        return lived_id;
    }

    public void setLived_id(String lived_id) {
        this.lived_id = lived_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getList_style() {
        return list_style;
    }

    public void setList_style(String list_style) {
        this.list_style = list_style;
    }

    public SynchronizeBean getSynchronizeBean() {
        return synchronizeBean;
    }

    public void setSynchronizeBean(SynchronizeBean synchronizeBean) {
        this.synchronizeBean = synchronizeBean;
    }

    /**
     * A single SynchronizeBean held apart from synchronizeBean_list. It is not parceled.
     */
    private SynchronizeBean synchronizeBean;

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public List<SynchronizeBean> getSynchronizeBean_list() {
        return synchronizeBean_list;
    }

    public void setSynchronizeBean_list(List<SynchronizeBean> synchronizeBean_list) {
        this.synchronizeBean_list = synchronizeBean_list;
    }

    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public ShopsInfoBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopsInfoBean shop_info) {
        this.shop_info = shop_info;
    }

    /**
     * Not parceled, so it is null on an unparceled copy.
     */
    private ShopsInfoBean shop_info;


    /**
     * Android builds instances through this field when reading them from a Parcel.
     * createFromParcel hands off to the protected constructor, which must read in writeToParcel's
     * order.
     */
    public static final Creator<SaleScene> CREATOR = new Creator<SaleScene>() {
        @Override
        public SaleScene createFromParcel(Parcel in) {
            return new SaleScene(in);
        }

        @Override
        public SaleScene[] newArray(int size) {
            return new SaleScene[size];
        }
    };

    public SaleScene() {

    }

    /**
     * Field initializers run before this body, so fields not read here keep their defaults, such
     * as type_item 3 and empty lists. Fields read here are replaced even when the written value
     * was null. Adding a field means reading it at the same position where writeToParcel writes
     * it. brand_story_url and commission_rate already sit out of declaration order.
     */
    protected SaleScene(Parcel in) {
        bond_boot_pic = in.readString();
        bond_boot_auto = in.readString();
        auction_id = in.readString();
        auction_name = in.readString();
        auction_name_bak = in.readString();
        auction_state = in.readString();
        auction_start_time = in.readString();
        brand_story_url = in.readString();
        auction_end_time = in.readString();
        auction_goods_count = in.readString();
        auction_total_price = in.readString();
        commission_rate = in.readString();
        auction_total_time = in.readString();
        auction_bond = in.readString();
        background_image = in.readString();
        // Pairs with writeTypedList, using AuctionGoodsBean.CREATOR to build each element.
        auction_goods = in.createTypedArrayList(AuctionGoodsBean.CREATOR);
        is_free_bond = in.readString();
        chat_room_id = in.readString();
        is_pay_bond = in.readString();
        cur_time = in.readString();
        tid = in.readString();
        has_live_history = in.readString();
        pic_path = in.readString();
        share_description = in.readString();
        share_url = in.readString();
        auction_type = in.readString();
        total_offer_num = in.readString();
        commission_intro = in.readString();
        member_bond_discount = in.readString();
        membership_level = in.readString();
        seller_headpic = in.readString();
        seller_id = in.readString();
        seller_nickname = in.readString();
        levelpic = in.readString();
        auction_detail = in.readString();
        lot_total_click = in.readString();
        auction_type_name = in.readString();
        auction_deal_price = in.readString();
        // Uses ShareInfo's class loader so the nested object can be rebuilt. The result is null if
        // null was written. Only what ShareInfo itself writes is restored.
        share_info = in.readParcelable(ShareInfo.class.getClassLoader());
        // The class loader of the neliveplayer LiveBean, which is the declared type of live.
        live = in.readParcelable(com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of SaleScene(Parcel)
        dest.writeString(bond_boot_pic);
        dest.writeString(bond_boot_auto);
        dest.writeString(auction_id);
        dest.writeString(auction_name);
        dest.writeString(auction_name_bak);
        dest.writeString(auction_state);
        dest.writeString(auction_start_time);
        dest.writeString(brand_story_url);
        dest.writeString(auction_end_time);
        dest.writeString(auction_goods_count);
        dest.writeString(auction_total_price);
        dest.writeString(commission_rate);
        dest.writeString(auction_total_time);
        dest.writeString(auction_bond);
        dest.writeString(background_image);
        // writeTypedList writes a -1 count for a null list, which createTypedArrayList turns back
        // into null rather than an empty list.
        dest.writeTypedList(auction_goods);
        dest.writeString(is_free_bond);
        dest.writeString(chat_room_id);
        dest.writeString(is_pay_bond);
        dest.writeString(cur_time);
        dest.writeString(tid);
        dest.writeString(has_live_history);
        dest.writeString(pic_path);
        dest.writeString(share_description);
        dest.writeString(share_url);
        dest.writeString(auction_type);
        dest.writeString(total_offer_num);
        dest.writeString(commission_intro);
        dest.writeString(member_bond_discount);
        dest.writeString(membership_level);
        dest.writeString(seller_headpic);
        dest.writeString(seller_id);
        dest.writeString(seller_nickname);
        dest.writeString(levelpic);
        dest.writeString(auction_detail);
        dest.writeString(lot_total_click);
        dest.writeString(auction_type_name);
        dest.writeString(auction_deal_price);
        // The same flags are forwarded to both nested Parcelables.
        dest.writeParcelable(share_info, flags);
        dest.writeParcelable(live, flags);
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged.
        return 0;
    }

    public int getType_item() {
        return type_item;
    }

    public void setType_item(int type_item) {
        this.type_item = type_item;
    }

    public String getCommission_intro() {
        return commission_intro;
    }

    public void setCommission_intro(String commission_intro) {
        this.commission_intro = commission_intro;
    }

    public String getHas_live_history() {
        return CommonUtils.isNULL(has_live_history, "0");
    }

    public void setHas_live_history(String has_live_history) {
        this.has_live_history = has_live_history;
    }

    public String getCommission_rate() {
        return CommonUtils.isNULL(commission_rate, "0");
    }

    /**
     * For commission_rate "5" this returns "买方服务费5%". For null, "" or exactly "0" it returns
     * "买方服务费：无". A value like "0.0" is not matched and yields "买方服务费0.0%".
     */
    public String getCommission_rate_new() {
        if (TextUtils.isEmpty(commission_rate) || commission_rate.equals("0")) {
            return "买方服务费：无";
        } else {
            return "买方服务费" + commission_rate + "%";
        }
    }

    /**
     * Same test as getCommission_rate_new. Only the no-fee wording differs, "无买方服务费", while a rate
     * such as "5" gives the identical "买方服务费5%".
     */
    public String getCommission_rate_new_out() {
        if (TextUtils.isEmpty(commission_rate) || commission_rate.equals("0")) {
            return "无买方服务费";
        } else {
            return "买方服务费" + commission_rate + "%";
        }
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getBrand_story_url() {
        return CommonUtils.isNULL(brand_story_url, "");

    }

    public void setBrand_story_url(String brand_story_url) {
        this.brand_story_url = brand_story_url;
    }

    public String getBackground_image() {
        return CommonUtils.isNULL(background_image, "");
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public Long getSumServiceAndLocalTime() {
        return sumServiceAndLocalTime;
    }

    public void setSumServiceAndLocalTime(Long sumServiceAndLocalTime) {
        this.sumServiceAndLocalTime = sumServiceAndLocalTime;
    }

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

    public List<Hot> getHots() {
        return hots;
    }

    public void setHots(List<Hot> hots) {
        this.hots = hots;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * 拍品类型名称
     * auction_type  //0:胜乐拍卖会 1:商家精品拍 -1:没有数据
     */
    private String auction_type_name;

    /**
     * The name is computed once and cached. A later setAuction_type does not refresh a name
     * already filled. If the type is neither "0" nor "1", for example "-1", the field stays null
     * or "" and that is returned.
     */
    public String getAuction_type_name() {
        if (TextUtils.isEmpty(auction_type_name)) {
            // Calling getAuction_type here stores "-1" into auction_type when it was empty, a side
            // effect the parcel then carries.
            if (getAuction_type().equals("0")) {
                auction_type_name = "胜乐拍卖会";
            } else if (getAuction_type().equals("1")) {
                auction_type_name = "商家精品拍";
            }
        }
        return auction_type_name;
    }

    public String getAuction_deal_price() {
        // null or "" becomes "0元". Any other value, including "0", is returned as stored.
        return TextUtils.isEmpty(auction_deal_price) ? "0元" : auction_deal_price;
    }

    public void setAuction_deal_price(String auction_deal_price) {
        this.auction_deal_price = auction_deal_price;
    }

    public void setAuction_type_name(String auction_type_name) {
        this.auction_type_name = auction_type_name;
    }

    public String getLot_total_click() {
        return TextUtils.isEmpty(lot_total_click) ? "0" : lot_total_click;
    }

    public void setLot_total_click(String lot_total_click) {
        this.lot_total_click = lot_total_click;
    }

    public String getBond_boot_pic() {
        return bond_boot_pic;
    }

    public void setBond_boot_pic(String bond_boot_pic) {
        this.bond_boot_pic = bond_boot_pic;
    }

    public String getBond_boot_auto() {
        return bond_boot_auto;
    }

    public void setBond_boot_auto(String bond_boot_auto) {
        this.bond_boot_auto = bond_boot_auto;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getAuction_name_bak() {
        return auction_name_bak;
    }

    public void setAuction_name_bak(String auction_name_bak) {
        this.auction_name_bak = auction_name_bak;
    }

    public String getAuction_state() {
        // An empty state reads as "0". The field itself is left unchanged, unlike getAuction_type.
        return TextUtils.isEmpty(auction_state) ? "0" : auction_state;
    }

    public void setAuction_state(String auction_state) {
        this.auction_state = auction_state;
    }

    public String getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(String auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(String auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public String getAuction_goods_count() {
        return auction_goods_count;
    }

    public void setAuction_goods_count(String auction_goods_count) {
        this.auction_goods_count = auction_goods_count;
    }

    public String getAuction_total_price() {
        return auction_total_price;
    }

    public void setAuction_total_price(String auction_total_price) {
        this.auction_total_price = auction_total_price;
    }

    public String getAuction_total_time() {
        return auction_total_time;
    }

    public void setAuction_total_time(String auction_total_time) {
        this.auction_total_time = auction_total_time;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }

    public List<AuctionGoodsBean> getAuction_goods() {
        return auction_goods;
    }

    public void setAuction_goods(List<AuctionGoodsBean> auction_goods) {
        this.auction_goods = auction_goods;
    }

    public String getIs_free_bond() {
        return is_free_bond;
    }

    public void setIs_free_bond(String is_free_bond) {
        this.is_free_bond = is_free_bond;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getIs_pay_bond() {
        return is_pay_bond;
    }

    public void setIs_pay_bond(String is_pay_bond) {
        this.is_pay_bond = is_pay_bond;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }


    /**
     * 分享图片地址
     */
    private String pic_path;
    /**
     * Parceled through readParcelable and writeParcelable, so it may be null on either side.
     */
    private ShareInfo share_info;

    public String getPic_path() {
        return CommonUtils.isNULL(pic_path, "");
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * 拍品类型
     * auction_type  //0:胜乐拍卖会 1:商家精品拍 -1:没有数据
     */
    private String auction_type;
    private String total_offer_num;

    /**
     * Unlike the other defaulting getters, this one writes "-1" into the field. An empty type then
     * becomes "-1" permanently and is sent as "-1" by writeToParcel.
     */
    public String getAuction_type() {
        if (TextUtils.isEmpty(auction_type)) {
            auction_type = "-1";
        }
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    /**
     * Returned raw. It is parceled, but no default is applied, so null passes through.
     */
    public String getTotal_offer_num() {
        return total_offer_num;
    }

    public void setTotal_offer_num(String total_offer_num) {
        this.total_offer_num = total_offer_num;
    }

    private String seller_headpic;
    private String seller_id;
    private String seller_nickname;
    private String levelpic;

    public String getSeller_headpic() {
        return seller_headpic;
    }

    public void setSeller_headpic(String seller_headpic) {
        this.seller_headpic = seller_headpic;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_nickname() {
        return seller_nickname;
    }

    public void setSeller_nickname(String seller_nickname) {
        this.seller_nickname = seller_nickname;
    }

    /**
     * levelpic goes through CommonUtils.isNULL with "". seller_headpic, seller_id and
     * seller_nickname are returned raw.
     */
    public String getLevelpic() {
        return CommonUtils.isNULL(levelpic, "");
    }

    public void setLevelpic(String levelpic) {
        this.levelpic = levelpic;
    }

    public String getAuction_detail() {
        return auction_detail;
    }

    public void setAuction_detail(String auction_detail) {
        this.auction_detail = auction_detail;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    /**
     * The fully qualified type keeps this field apart from the same-package LiveBean used by
     * live_playback.
     */
    private com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean live;

    public com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean getLive() {
        return live;
    }

    public void setLive(com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean live) {
        this.live = live;
    }

    private String lot_total_click;
    private String auction_deal_price;

    /**
     * Returns the stored list itself, so callers that modify it change this object. The setter
     * stores the given reference the same way.
     */
    public List<LiveBean> getLive_playback() {
        return live_playback;
    }

    public void setLive_playback(List<LiveBean> live_playback) {
        this.live_playback = live_playback;
    }

}
