/*
 * Holds one titled picture entry: image path, title, subtitle and a nested cell with two numeric
 * ids, a jump type, a jump URL and share details. ShareInfoBean lists share title, description,
 * thumbnail, URL and callback URL.
 */
package com.torletix.sldc.paimai.fragment;

import com.torletix.sldc.paimai.bean.Share;

public class IndexBean {

    public String pic_path;
    public String title;
    public String sub_title;
    public CellBean cell;

    public static class CellBean {

        public int object_id;
        public int other_id;
        public int jump_type;
        public String jump_url;
        public Share share_info;

        public static class ShareInfoBean{

            public String share_title;
            public String share_description;
            public String share_thumb;
            public String share_url;
            public String callback_url;
        }
    }
}
