/*
 * Holds a staged payment summary: a list of payment stages plus display text and flags. Every
 * field is a public String or list, and the class has no logic.
 */
package com.torletix.sldc.order.bean;

import java.util.List;

public class DividedBean {
    /**
     * "list": [{    // 如果该list为空，数组，则表示下面的阶梯文案都未开始执行
     * "order_amount": "300",      // 该笔支付时支付的金额
     * "pay_state": "2",     //支付状态，1：待支付；2：已支付
     * "sort": "1",      //用于排序，由小到大
     * "show_text":"到店支付000元"    //高亮显示
     */
    public List<DividedFiled> list;
    public String content;
    public String type;
    public String title;
    public String order_id;
    public String is_final;
    public String pay_text;
    public String is_show_cancel;
    public String _is_hide_up_vip;

    /**
     * One payment stage. sort is text, so it must be parsed before numeric ordering; as plain
     * strings, "10" sorts before "2".
     */
    public static class DividedFiled {
        public String order_amount;
        public String sort;
        public String pay_state;
        public String pay_id;
        public String show_text;
    }
}
