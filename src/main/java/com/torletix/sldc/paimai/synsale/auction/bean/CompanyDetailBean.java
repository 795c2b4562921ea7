/*
 * Holds an auction house's logo address, name, description and sharing data, each returned
 * unchanged by its getter.
 */
package com.torletix.sldc.paimai.synsale.auction.bean;

import com.torletix.sldc.shops.bean.ShareInfoBean;

/**
 * An auction house (parsed by fastjson).
 */
public class CompanyDetailBean {
    public String logo_url;
    public String company_name;
    public String company_detail;
    /**
     * Null when the JSON has no share object, so callers check it before sharing.
     */
    public ShareInfoBean share_info;

    public String getLogo_url() {
        return logo_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_detail() {
        return company_detail;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }
}
