package com.torletix.sldc.my.myearnestmoney;

/**
 * 我的保证金列表
 * status状态  0冻结中 1已退回 2已扣除
 * is_frozen解冻  1解冻  0已冻结   tittle ---  auction_name
 */
public class EarnestMoneyBean {

    public String order_id;
    /**
     * An int here, while is_frozen is a string compared with "0".
     */
    public int order_state;//订单状态 0冻结中 1已退回 2已扣除
    public String order_amount;
    public String auction_start_time;

    public String auction_name;//auction_name 专场名字
    public String is_frozen;//0 已冻结    1   解冻
    public String update_time_format;//保证金支付时间

}
