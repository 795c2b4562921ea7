/*
 * Data holder for a store category or banner entry, with share info and a jump cell.
 */
package com.torletix.sldc.store.bean;

import com.torletix.sldc.paimai.fragment.IndexBean;
import com.torletix.sldc.shops.bean.ShareInfoBean;

public class StoreClassBean {

    public String cid;
    public String cname;
    public String image;
    public String tid;
    public String content;
    public String content_html;
    public String banner_image;
    public ShareInfoBean share_info;
    /**
     * Banner dimensions are kept as strings.
     */
    public String banner_width;
    public String banner_height;


    /**
     * This field's type is IndexBean.CellBean; the nested CellBean below is a separate type.
     */
    public IndexBean.CellBean cell;
    public static class CellBean {
        public String jump_type;
        public String object_id;
    }
}
