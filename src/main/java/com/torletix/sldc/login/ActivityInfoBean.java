/*
 * Serializable holder of public fields, nested in LoginBean as activity_info; cell reuses
 * IndexBean.CellBean.
 */
package com.torletix.sldc.login;

import com.torletix.sldc.paimai.fragment.IndexBean;

import java.io.Serializable;

public class ActivityInfoBean implements Serializable{

    public String pic_path;
    public String type;
    public IndexBean.CellBean cell;

    public int is_get_coupon;

    public String coupon_id;
}
