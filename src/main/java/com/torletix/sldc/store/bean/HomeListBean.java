/*
 * Data holder for one home-page module: its images and their pixel sizes, identifiers and the
 * goods it lists.
 */
package com.torletix.sldc.store.bean;

import java.util.List;

public class HomeListBean {
    public String bg_image;
    public String mname;
    public String type;
    public String mid;
    public String tid;
    public String thumb;
    /**
     * Image dimensions are ints here, while other beans keep sizes as strings.
     */
    public int title_image_height;
    public int title_image_width;
    public String title_image;
    public String bottom_image;
    public int thumb_width;
    public int thumb_height;
    public List<StoreGoodsDetailBean> goods_list;


}
