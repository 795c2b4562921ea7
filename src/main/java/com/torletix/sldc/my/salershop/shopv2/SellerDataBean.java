/*
 * Holds a seller's identity and location details as public strings; being Serializable lets it
 * travel in Intent extras or Bundles.
 */
package com.torletix.sldc.my.salershop.shopv2;

import java.io.Serializable;

public class SellerDataBean implements Serializable {
    public String enterprise_img;
    public String true_name;
    public String card_name;
    public String card_num;
    public String card_area;
    public String area_info;
    public String business_scope;
    public String type;
    public String area_id;
    public String city_id;
    public String province_id;
    public String seller_name;
}
