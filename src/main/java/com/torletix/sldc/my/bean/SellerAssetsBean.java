/*
 * Holds a seller's balance, an upcoming-auction count and a list of SellerCashAuctionBean entries
 * as private fields with getters and setters.
 */
package com.torletix.sldc.my.bean;

import java.util.List;

public class SellerAssetsBean {

    private String balance;
    private String upcoming_auctions_num;
    /**
     * The list is kept by reference, not copied, and is null until setList is called.
     */
    private List<SellerCashAuctionBean> list;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUpcoming_auctions_num() {
        return upcoming_auctions_num;
    }

    public void setUpcoming_auctions_num(String upcoming_auctions_num) {
        this.upcoming_auctions_num = upcoming_auctions_num;
    }

    public List<SellerCashAuctionBean> getList() {
        return list;
    }

    public void setList(List<SellerCashAuctionBean> list) {
        this.list = list;
    }
}
