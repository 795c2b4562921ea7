/*
 * Callback that receives the parsed company detail after a successful detail request.
 */
package com.torletix.sldc.paimai.synsale.auction.model;

import com.torletix.sldc.paimai.synsale.auction.bean.CompanyDetailBean;

public interface OnCompanyDetailListener {
    void onSuccessCompanyDetail(CompanyDetailBean companyDetailBean);
}
