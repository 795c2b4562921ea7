/*
 * Groups a seller's profile and trading figures: identity and avatar, follow counts and state,
 * deal totals, auction counts, comment statistics, credit text, two tag lists and the share data
 * held in a ShareInfoBean. Private fields are reached through getters and setters that only store
 * and return the value. The public fields and the three nested classes are read and written
 * directly, with no accessors. Unlike ShareInfoBean, this class does not implement Serializable.
 */
package com.torletix.sldc.shops.bean;

import com.torletix.sldc.paimai.bean.TagBean;

import java.util.List;

public class ShopsInfoBean {
    private List<TagBean> seller_tag_list;
    private List<TagBean> tag_list;
    /**
     * These public fields have no accessors, and asset, auctions and credit_text stay null until
     * assigned.
     */
    public Asset asset;
    public Auction auctions;
    public String pay_promise_url;
    /**
     * Counts, prices and levels are held as strings, so callers must parse them before doing
     * arithmetic; only following and followers are ints.
     */
    public String lot_num;
    public String auction_num;
    public String credit_price;
    public String credit_level;
    private String seller_id;
    private String headpic;
    private String nickname;
    private String levelpic;
    private int following;
    private int followers;
    /**
     * The follow state is a string, not a boolean, so any check against it must match the exact
     * text stored.
     */
    private String is_following;
    private String total_deal_price;
    private String total_deal_num;
    private String user_id;
    private String total_auction_num;
    private String comment_num;
    private String avg_point;
    private String good_comment_rate;

    public String getTotal_auction_num() {
        return total_auction_num;
    }

    public void setTotal_auction_num(String total_auction_num) {
        this.total_auction_num = total_auction_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(String avg_point) {
        this.avg_point = avg_point;
    }

    public String getGood_comment_rate() {
        return good_comment_rate;
    }

    public void setGood_comment_rate(String good_comment_rate) {
        this.good_comment_rate = good_comment_rate;
    }

    public List<TagBean> getSeller_tag_list() {
        return seller_tag_list;
    }

    public void setSeller_tag_list(List<TagBean> seller_tag_list) {
        this.seller_tag_list = seller_tag_list;
    }

    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    /**
     * Returns the nested share data, which is null until setShare_info is called; the field itself
     * is declared below its accessors.
     */
    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    private ShareInfoBean share_info;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevelpic() {
        return levelpic;
    }

    public void setLevelpic(String levelpic) {
        this.levelpic = levelpic;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public String getTotal_deal_price() {
        return total_deal_price;
    }

    public void setTotal_deal_price(String total_deal_price) {
        this.total_deal_price = total_deal_price;
    }

    public String getTotal_deal_num() {
        return total_deal_num;
    }

    public void setTotal_deal_num(String total_deal_num) {
        this.total_deal_num = total_deal_num;
    }

    /**
     * Asset, Auction and Credit are static nested classes, so each can be created without a
     * ShopsInfoBean instance, unlike ShareInfoBean.TagListBean.
     */
    public static class Asset {
        public String balance;
        public String upcoming_auctions_num;
    }

    /**
     * Holds four auction-state figures as strings; the outer class refers to it through its
     * auctions field.
     */
    public static class Auction {
        public String auction_not_publish;
        public String auction_publish;
        public String auction_ing;
        public String auction_end;
    }

    public Credit credit_text;

    /**
     * Holds the credit title and rule text and is reached through credit_text. The field selleId
     * is spelled as shown, so any code that reads it must use that exact name.
     */
    public static class Credit {
        public String title;
        public String rule_title;
        public String rule_content;//规则内容；
        public String selleId;
    }


}
