/*
 * Holds one card-BIN lookup row. Setters fill it field by field, and bank_name is the only value
 * that can be read back.
 */
package com.torletix.sldc.my.bean;

/**
 * One row of the bank_card_bin table in bank.db: the bank a card number prefix belongs to.
 */
public class BankCardBean {
    /**
     * Every column is a String, so digit counts such as bin_digits need parsing before any
     * arithmetic.
     */
    private String id;
    private String card_bin;
    private String bank_name;
    private String bank_id;
    private String card_name;
    private String card_type;
    private String bin_digits;
    private String card_digits;
    private String demo;

    public String getBank_name() {
        return bank_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCard_bin(String card_bin) {
        this.card_bin = card_bin;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setBin_digits(String bin_digits) {
        this.bin_digits = bin_digits;
    }

    public void setCard_digits(String card_digits) {
        this.card_digits = card_digits;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }
}
