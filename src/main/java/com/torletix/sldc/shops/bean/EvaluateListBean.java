/*
 * Holds one evaluation entry: the lot it refers to, its point value, content, pictures, author,
 * creation times and an optional reply. Every member is a private field with a getter and setter
 * that only return or store the value, so nulls pass through untouched.
 */
package com.torletix.sldc.shops.bean;

import java.util.List;

public class EvaluateListBean {

    /**
     * auction_id and lot_id are Strings here, while AuctionGoodsDetailBean keeps them as ints, so
     * moving ids between the two needs a conversion.
     */
    private String auction_id;
    /**
     * auction_type is the only int field; an unset value reads 0.
     */
    private int auction_type;
    private String lot_id;
    private String lot_image;
    private String lot_name;
    
    
    /**
     * source holds CommentSourceBean items, and getSource returns the stored list itself, so
     * changes a caller makes are seen by this bean.
     */
    private List<CommentSourceBean> source;
    /**
     * create_time and create_time_cn are separate Strings; neither is derived from the other here.
     */
    private String create_time;
    private String comment_id;
    /**
     * point is kept as a String, so any numeric use needs parsing by the caller.
     */
    private String point;
    private String content;
    private String main_pic_path;
    private UserInfoBean user_info;
    private String create_time_cn;
    /**
     * Same ReplyInfoBean type as AuctionGoodsDetailBean.reply_info, and that class in turn holds
     * an EvaluateListBean in its comment_info.
     */
    private ReplyInfoBean reply_info;

    public ReplyInfoBean getReply_info() {
        return reply_info;
    }

    public void setReply_info(ReplyInfoBean reply_info) {
        this.reply_info = reply_info;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public List<CommentSourceBean> getSource() {
        return source;
    }

    public void setSource(List<CommentSourceBean> source) {
        this.source = source;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }

    public void setCreate_time_cn(String create_time_cn) {
        this.create_time_cn = create_time_cn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMain_pic_path() {
        return main_pic_path;
    }

    public void setMain_pic_path(String main_pic_path) {
        this.main_pic_path = main_pic_path;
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

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

}
