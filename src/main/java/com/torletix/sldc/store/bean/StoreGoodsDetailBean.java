/*
 * Data holder for one product: identity, names, images, price strings, stock and limit fields,
 * HTML content, share and poster info, video and embedded reviews. StoreGoodsPickAdapter reads
 * goods_id, goods_name, goods_img and goods_pre_price from it.
 */
package com.torletix.sldc.store.bean;

import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.util.List;

public class StoreGoodsDetailBean {
    public String bottom_bg;
    public int type;
    public int title_image_width;
    public int title_image_height;
    public String tid;
    public String is_star;
    public String sale_type;
    public String goods_id;
    public String goods_name;
    public String goods_subname;
    public String list_img;
    public String goods_img;
    public String seller_id;
    public String goods_fre_price;
    /**
     * Prices are strings and are shown as given, with no parsing.
     */
    public String goods_pre_price;
    public String comment_num;
    public String status;
    public String is_inventory;
    public String create_time;
    public String goods_price;
    public String goods_spec;
    public String goods_num;
    public String goods_unit;
    public String goods_num_limit;
    public String thumb;
    public String goods_pur_price;
    public String show_text;
    public String content;
    public String content_html;
    public String is_inside;
    public ShareInfoBean share_info;
    public String third_pics_html;

    public List<String> image_list;

    public InitModel.DetailInitBean.Poster poster_info;
    public String poster_desc;
    /**
     * Embedded reviews use the same bean that StoreGoodsCommentAdapter binds.
     */
    public List<StoreCommentBean> comment_list;
    public String video;
    public String video_thumb;
    public String cid;


    /**
     * Nested picture type; image_list holds plain path strings rather than instances of this type.
     */
    public static class ImageBeans {
        public String pic_path;
    }
}
