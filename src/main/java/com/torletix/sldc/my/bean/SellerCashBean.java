/*
 * Holds a usable balance, a list of SellerCashAuctionBean entries and a CashgetInfoBean as private
 * fields with getters and setters and no logic.
 */
package com.torletix.sldc.my.bean;

import java.util.List;

public class SellerCashBean {

    private String usable_balance;
    private List<SellerCashAuctionBean> auction_list;
    /**
     * An object field that is null until setChoose_cashget_info is called, so callers need a null
     * check before reading from it.
     */
    private CashgetInfoBean choose_cashget_info;

    public CashgetInfoBean getChoose_cashget_info() {
        return choose_cashget_info;
    }

    public void setChoose_cashget_info(CashgetInfoBean choose_cashget_info) {
        this.choose_cashget_info = choose_cashget_info;
    }

    public String getUsable_balance() {
        return usable_balance;
    }

    public void setUsable_balance(String usable_balance) {
        this.usable_balance = usable_balance;
    }

    public List<SellerCashAuctionBean> getAuction_list() {
        return auction_list;
    }

    public void setAuction_list(List<SellerCashAuctionBean> auction_list) {
        this.auction_list = auction_list;
    }

}
