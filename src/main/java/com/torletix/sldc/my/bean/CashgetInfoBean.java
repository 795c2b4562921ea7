/*
 * Holds one bank card's id, name, logo and limit as strings, with plain accessors and no checks or
 * logic.
 */
package com.torletix.sldc.my.bean;

public class CashgetInfoBean {

    private String bankcard_id;
    private String card_name;
    private String bankcard_logo;
    /**
     * Kept as text like the other fields, so any numeric use needs a parse first.
     */
    private String limit_card_num;


    public String getBankcard_id() {
        return bankcard_id;
    }

    public void setBankcard_id(String bankcard_id) {
        this.bankcard_id = bankcard_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getBankcard_logo() {
        return bankcard_logo;
    }

    public void setBankcard_logo(String bankcard_logo) {
        this.bankcard_logo = bankcard_logo;
    }

    public String getLimit_card_num() {
        return limit_card_num;
    }

    public void setLimit_card_num(String limit_card_num) {
        this.limit_card_num = limit_card_num;
    }
}
