/*
 * Mirrors JoinBidBean field for field, yet the two classes are unrelated and not interchangeable.
 */
package com.torletix.sldc.my.bean;

import com.torletix.sldc.paimai.bean.Bid;

import java.util.List;

public class JoinBidData {
    public String total_num;  //参拍  总人数
    public List<Bid> list;
    public String is_highest;//是否最高出价
    public String show_text;
}
