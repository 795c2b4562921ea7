/*
 * Carries the state of one auction lot: ids, names, times, prices, offer counts, entrust and
 * reminder flags, lot body pictures and pre-bid labels. Every member is a public field with no
 * methods, and flags and amounts are strings, so any comparison on them is by text or after
 * parsing.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import com.torletix.sldc.shops.bean.LotBodyPics;

import java.util.List;

public class ProductInfoBeanFix {
    public String anonymity_or_name;
    public String is_anonymity;
    public String room_id;
    public String auction_id;
    public String cur_lot_id;
    public String lot_name;
    public String lot_start_price;
    public String lot_market_price;
    public String lot_image;
    public String auction_start_time;
    public String auction_end_time;
    public String lot_start_time;
    public String lot_end_time;
    public String last_lot_id;
    public String offer_num;
    public String lot_format_start_time;
    public String lot_format_end_time;
    public String last_user_id;
    public String last_message;
    public String auction_name;
    public String buy_user_id;
    public String lot_id;
    public String is_surpass;//是否为加价加价
    /**
     * Separate from lot_body_pics, which holds LotBodyPics objects rather than plain strings.
     */
    public List<String> pic_path;
    public String now_price;//当前价格
    public String lot_click;
    public String cur_time;//现在时间
    public String lot_bid_range;
    public String is_remind;//0非拍品预约 1拍品预约
    public String is_entrust;//-1全部 1委托 0不允许委托
    public String entrust_price;//当前委托价格，如果当前用户未委托，返回绝拍
    public String can_pre_offer;

    public String user_headpic;

    public String auction_type;//1普通 2捡漏 3甩卖

    public String content_html_url;//拍品html链接
    /**
     * 拍品主体
     * lot_body_type 拍品主体类型 0作者要晒 1品牌要晒
     * 21鉴定书 22包浆 23后尾 24细节 25局部 26背面 27侧面
     */
    public String lot_body_type;
    public String lot_body;
    /**
     * Picture entries for the lot body described by lot_body_type above; null unless assigned.
     */
    public List<LotBodyPics> lot_body_pics;
    /**
     * lot_deal_price 成交价
     * lot_first_price 起拍价
     */
    public String lot_deal_price;
    public String lot_first_price;
    /**
     * 预展
     * show_pre_price_name 预展信息名称
     * show_pre_price 预展信息文案
     */
    public String show_pre_price_name;
    public String show_pre_price;
    public String lot_status;
    public String fixed_price;
    public String is_fixed;
    public String prefix;//预竞价
    public String suffix;//预竞价币种

    /**
     * The only field given a starting value: it reads "0" until something assigns it, while every
     * other field starts as null.
     */
    public String is_outof_date = "0";
}
