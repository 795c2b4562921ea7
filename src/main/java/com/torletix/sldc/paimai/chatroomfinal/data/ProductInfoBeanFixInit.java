/*
 * Carries a lot's full state together with a user_info and a live object of their own bean types.
 * Fields are public and mostly strings; lot_status and is_following are ints. getCommission_rate
 * is the only method and turns commission_rate into a display label instead of returning the raw
 * value.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import android.text.TextUtils;

import com.torletix.sldc.paimai.liveshow.liveroom.bean.LiverUserInfoBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.shops.bean.LotBodyPics;

import java.util.List;

public class ProductInfoBeanFixInit {
    public String anonymity;//是否是匿名抢拍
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
    /**
     * A string here, while ProductInfoBean keeps location_id as an int.
     */
    public String location_id;//1003(pc端使用)
    public String last_lot_id;
    public String peoples;
    public String offer_num;
    public String lot_format_start_time;
    public String lot_format_end_time;
    public String last_user_id;
    public String last_message;
    public String auction_name;
    public String buy_user_id;
    public String is_bond_pay;//0否1是
    public String lot_id;
    public List<String> pic_path;
    public String now_price;//当前价格
    public String lot_click;//看过人数
    public String cur_time;//现在时间
    public String lot_bid_range;
    public String is_entrust;//-1全部 1委托 0不允许委托
    public String entrust_price;//当前委托价格，如果当前用户未委托，返回绝拍

    public String user_headpic;
    public String times;
    public String notice;
    public String auction_bond;

    /**
     * An int here, while ProductInfoBeanFix keeps lot_status as a string, so a value moved between
     * the two beans has to be converted.
     */
    public int lot_status;//竞拍中
    public int is_following;//关注

    public String manager_accid;//操作员accid

    public String is_free_bond;

    //拍品主体
    //lot_body_type	String	拍品主体类型
    //0作者要晒
    //1品牌要晒
    //21鉴定书
    //22包浆
    //23后尾
    //24细节
    //25局部
    //26背面
    //27侧面
    public String lot_body;
    public String lot_body_type;
    public List<LotBodyPics> lot_body_pics;
    public String fixed_price;//定价
    public String is_fixed;//0不是 1是
    //lot_first_price		起拍价
    public String lot_first_price;


    public LiverUserInfoBean user_info;

    public String auction_goods_count;

    public String pre_offer_phone;

    public String order_vip;


    public String commission_intro;
    public String commission_rate;


    public String prefix;//预竞价
    public String suffix;//预竞价币种

    public String can_at_all;

    public LiveBean live;

    public String seller_id;//供应商id

    /**
     * Returns a label, not the rate: null, empty or exactly "0" gives "买方服务费：无", and any other
     * text is wrapped unchanged, so "5" becomes "买方服务费5%" and "0.0" becomes "买方服务费0.0%".
     */
    public String getCommission_rate() {
        if (TextUtils.isEmpty(commission_rate) || commission_rate.equals("0")) {
            return "买方服务费：无";
        } else {
            return "买方服务费" + commission_rate + "%";
        }
    }
}
