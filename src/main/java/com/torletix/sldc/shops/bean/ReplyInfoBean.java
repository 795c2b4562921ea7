package com.torletix.sldc.shops.bean;

/**
 * The seller's reply to an evaluation: who replied and what.
 */
public class ReplyInfoBean {
    public String from_nickname;
    public String content;

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getContent() {
        return content;
    }
}
