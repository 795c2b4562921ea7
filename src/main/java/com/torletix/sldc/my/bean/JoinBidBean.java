/*
 * Holds a list of Bid entries and three String fields as public fields with no logic.
 */
package com.torletix.sldc.my.bean;

import com.torletix.sldc.paimai.bean.Bid;

import java.util.List;

public class JoinBidBean {
    public String total_num;  //参拍  总人数
    public List<Bid> list;
    public String is_highest;//是否最高出价
    public String show_text;
}
