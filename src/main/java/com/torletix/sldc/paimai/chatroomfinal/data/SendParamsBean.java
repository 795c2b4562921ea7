/*
 * Bundles payment-related parameters: amounts, ids, display texts, jump targets, explanation and
 * sub-page content, and the chosen payment types. It is Serializable, as are its nested Explain,
 * SubPageBean and IntroducePicBean, so the whole bean can be placed in a Bundle as a Serializable
 * extra. toString gives a one-line dump of most fields.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendParamsBean implements Serializable {
    public String auction_id;
    /**
     * Starts as "0", and several strings below start empty, so those read as blank rather than
     * null until assigned; html_text and html_url also have starting values.
     */
    public String order_amount = "0";
    public String roomid;
    public int from;
    public String auction_type;
    public String videoPath;
    public String is_need_pay;
    public String object_id = "";
    public String other_id = "";
    public String usable_balance = "";
    public String price_description = "";
    public String pay_title = "";
    public String order_id = "";
    /**
     * Serializing this bean also serializes callBack, so it must hold a Serializable object or
     * null, or writing the bean fails with NotSerializableException.
     */
    public SuccessCallBack callBack;
    public String type = "";
    public String auction_bond_coefficient = "";
    public String html_text = "说明";
    public String html_url = "https://wx.auction-site.example/margin-rules";
    public String jump_url;
    public String jump_type;
    public String jump_notice;
    public Explain explain_info;
    public List<SubPageBean> sub_page;


    public String address_id;
    public String coupon_id;
    public String customization;
    public String order_sn;
    /**
     * Private behind a getter and setter, unlike the other fields; it starts as an empty list, but
     * setPayment_type stores whatever it is passed, including null.
     */
    private List<Integer> payment_type = new ArrayList<>();
    public boolean is_last_pay;

    public String bank_account;
    public String ali_account;
    public List<Integer> getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(List<Integer> payment_type) {
        this.payment_type = payment_type;
    }

    /**
     * Leaves out customization, order_sn, is_last_pay, bank_account and ali_account, so those
     * never show in this text.
     */
    @Override
    public String toString() {
        return "SendParamsBean{" +
                "auction_id='" + auction_id + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", roomid='" + roomid + '\'' +
                ", from=" + from +
                ", auction_type='" + auction_type + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", is_need_pay='" + is_need_pay + '\'' +
                ", object_id='" + object_id + '\'' +
                ", other_id='" + other_id + '\'' +
                ", usable_balance='" + usable_balance + '\'' +
                ", price_description='" + price_description + '\'' +
                ", pay_title='" + pay_title + '\'' +
                ", order_id='" + order_id + '\'' +
                ", callBack=" + callBack +
                ", type='" + type + '\'' +
                ", auction_bond_coefficient='" + auction_bond_coefficient + '\'' +
                ", html_text='" + html_text + '\'' +
                ", html_url='" + html_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", jump_type='" + jump_type + '\'' +
                ", jump_notice='" + jump_notice + '\'' +
                ", explain_info=" + explain_info +
                ", sub_page=" + sub_page +
                ", address_id='" + address_id + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", payment_type=" + payment_type +
                '}';
    }

    /**
     * Explain and SubPageBean are static nested classes, so they serialize on their own without an
     * enclosing SendParamsBean.
     */
    public static class Explain implements Serializable {
        public String a_href;
        public String a_href_title;
        public String title;
    }

    public static class SubPageBean implements Serializable {
        /**
         * type : 1
         * content : 品牌信息
         */

        public int type;
        public String title;
        public String content;

        /**
         * size : 23
         * height : 245
         * width : 581
         */

        public IntroducePicBean introduce_pic;

        public static class IntroducePicBean implements Serializable {
            public int size;
            public String pic_path;
            public int height;
            public int width;
            public int type;
        }
    }
}
