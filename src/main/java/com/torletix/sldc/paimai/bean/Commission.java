/*
 * Holds share-income totals, a page link, an honor picture, and a list of honor entries (nickname,
 * formatted income, head picture, title, jump link), all public String fields with no methods.
 */
package com.torletix.sldc.paimai.bean;

import java.util.List;

public class Commission {

    public String uncertain_share_income;
    public String total_share_income;
    public String html_url;
    public String honor_top_pic;
    public List<HonorListBean> honor_list;

    public static class HonorListBean {

        public String nickname;
        public String format_income_amount;
        public String headpic;
        public String income_title;
        public String jump_url;
    }
}
