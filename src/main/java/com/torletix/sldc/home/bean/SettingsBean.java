/*
 * Gathers settings from a response as public fields: string flags such as is_chat, a jump target
 * in JumpInfoBean, a module list of ListBean and the shop_index strings.
 */
package com.torletix.sldc.home.bean;

import com.torletix.sldc.paimai.bean.Share;
import com.torletix.sldc.paimai.fragment.IndexBean;

import java.util.List;

public class SettingsBean {

    public String is_chat;
    public String is_show_seller;
    public JumpInfoBean jump_info;
    public String service_accid;
    public List<ListBean> list;
    public List<String> shop_index;

    public static class JumpInfoBean {

        public String object_id;
        public String coupon_id;
        public IndexBean.CellBean cell;
        public String other_id;
        public String pic_path;
        /**
         * is_get_coupon and type are ints defaulting to 0, whereas flags such as is_chat and
         * is_show are strings.
         */
        public int is_get_coupon;
        public String jump_url;
        public int type;
        public String auction_type;

        public Share share;
    }

    public static class ListBean {

        public String module_name;
        public String type;
        public int float_activity;
        public String is_show;
        public String close_message;
    }
}
