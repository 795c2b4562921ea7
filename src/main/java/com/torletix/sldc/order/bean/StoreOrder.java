/*
 * Carries one store order: its identifiers, state, amounts, coupon and VIP display flags, plus
 * nested address, comment and goods objects. Every scalar is a String, including amounts, rates
 * and flags such as is_show_coupon, whose set value is "1". Flags must therefore be compared as
 * text, and amounts must be parsed before arithmetic. There is no logic here, and callers read the
 * public fields directly.
 */
package com.torletix.sldc.order.bean;

import com.torletix.sldc.store.bean.StoreCommentBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;

public class StoreOrder {
        /**
         * "order_id": "6",
         * 			"order_sn": "2020042730000006",
         * 			"order_type": "3",  //当是1 显示为 已买到 2 显示为 已卖出
         * 			"order_state": "1",
         * 			"seller_id": "2",
         * 			"buyer_id": "45",
         *
         * 			"had_address": "0",
         *
         * 			"goods_info": {
         * 				"goods_id": "8",
         * 				"type": "10",
         * 				"goods_name": "测试评论",
         * 				"goods_price": "12323",
         * 				"seller_deal_price": "0.00",
         * 				"seller_id": "2",
         * 				"goods_type": "-1",
         * 				"recommend_status": "0",
         * 				"recommend_model_status": "0",
         * 				"label_zh": ""
         * 			}
         */
        public String order_id;
        public String order_sn;
        public String nickname;
        public String order_type;
        public String order_state;
        public String seller_id;
        public String goods_num;
        public String order_amount;   // 现价
        public String goods_amount;   // 保证金
        public String goods_sale_amount;
        public String create_time;

        public String had_address;

        public String headpic;

        /**
         * This flag and the is_hide_coupon flag below are compared as text, and "1" is the only
         * documented set value. An absent field stays null.
         */
        public String is_show_coupon;  //显示优惠券 1

        public String is_hide_coupon;   //隐藏优惠劵进来文字 1
        public Coupon_info coupon_info;   //优惠劵信息
        public String useful_coupon_num; //优惠劵数量
        public String discount_amount;  //优惠金额

       public String to_up_vip_title;  //开通VIP后最多立减金额（根据最大差价立减）

        /**
         * The rate is text, so converting an amount means parsing both the amount and this rate
         * first.
         */
        public String order_rate;  //当前汇率
        public String order_state_cn;  //订单状态_中文
        public String pay_notice;  //付款提醒
        /**
         * Seconds kept as text, so it must be parsed before any countdown. It is null when the
         * field is missing.
         */
        public String remain_time; //剩余支付时间（秒）
        public String payment_type; //支付类型
        public String carriage_amount; //运费
        public String wait_send_goods_text; //待发货】您已付款€100.00
        public String type;
        public String is_hide_up_vip;   //隐藏开通vip提示文字 1
        public String vip_level; //（1普通2VIP3高级VIP）

        public String to_up_vip_sub_title; //VIP副标题（最多CN¥***的差价有优惠）
        public String order_vip;
        public StoreAddressBean address_info;

         /**
          * A static nested class, so it can be created without a StoreOrder instance. It holds the
          * address parts and the contact name and phone.
          */
         public  static class StoreAddressBean{
                public String address_id;
                public String true_name;
                public String area;
                public String city;
                public String phone;
                public String area_info;
                public String province;

        }
         public  StoreCommentBean comment_info;// 商品评论 为null 才加载
        public StoreGoodsDetailBean goods_info;
}
