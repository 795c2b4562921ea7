/*
 * Describes a payment with public fields and no methods: amount, target id, title, messages, a
 * need-to-pay flag, allowed payment type codes, usable balance and explanation data.
 */
package com.torletix.sldc.qa.bean;

import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;

import java.util.List;

public class PayInfo {
    public String order_amount;
    public String object_id;
    public String pay_title;
    public String add_score_msg;
    public String price_description;
    public String is_need_pay;

    public List<Integer> payment_type;
    public String usable_balance;
    public SendParamsBean.Explain explain_info;
}
