/*
 * Plain data holder for the user's own center screen, filled by PersonDataModel.getPersonDataMain
 * from the reply's data through JsonUtils.parse; counts and amounts all arrive as strings, while
 * is_master and order_vip are ints.
 */
package com.torletix.sldc.article.personcenter.model;

import com.torletix.sldc.UserInfoBean;

public class MyPersonCenterData {
    public String background_image;
    public String backgroundimage;

    public String headpic;

    public String balance;
    public String seller_balance;
    public String frozen_balance;

    public String nickname;
    public String userid;
    public String pending_payment_order;//待付款订单数
    public String shipment_pending_order;//待发货订单数
    public String goods_receipt_order;//待收货订单数
    public String finish_order_num;//已完成的订单数
    public String wait_comment_order_num;//待评价
    public String level_name;

    public String levelpic;//用户等级图片
    public String star_count;//用户星级
    public String level;//用户等级

    public String credit_price;//保证金金额
    public String credit_text;//保证金按钮文字。
    public String appraise_price;//测评费
    public String credit_level;//信誉等级
    public String total_order_amount;//总成交订单数
    public String total_point;//总积分
    public String share_income_text;
    public String offer_count;//拍品总数
    public String posts_count;//帖子总数
    public String question_answer_num;//待回答
    public String upcoming_auctions_num;//即将参拍
    public String total_share_income;//总收益
    public String uncertain_share_income;//待确定的收益
    /**
     * Nested user record parsed as a UserInfoBean from the same reply.
     */
    public UserInfoBean update_user_info;
    public String fans;
    public String following;
    public int is_master;
    public int order_vip;
    /**
     * getPersonDataMain copies this into preferences under "seller_id" only when it is not empty.
     */
    public String seller_id;
    /**
     * Copied into preferences under "pay_promise_url" on every successful load.
     */
    public String pay_promise_url;
    public String message_count;

    public String collect_text;
    public String vip;
    public String vip_level;
    public String vip_level_text;
    public String vip_level_button;
    public String vip_pic;
}
