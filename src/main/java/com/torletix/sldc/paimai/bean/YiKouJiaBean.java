/*
 * Holds one list item as public string fields with getters only. Every value, including the
 * numeric ones and the state flags, is text, so readers parse or compare strings. Values are set
 * by assigning the fields.
 */
package com.torletix.sldc.paimai.bean;

/**
 * A fixed-price (一口价) or bidding item of a list.
 */
public class YiKouJiaBean {
    public String id;
    /**
     * A text value that callers compare as a string; its meanings are not defined here.
     */
    public String status;
    public String userName;
    public String grade;
    public String img;
    public String head_img;
    public String content;
    public String jiage;
    public String people;
    public String zan;
    /**
     * Also kept as text, so callers compare strings rather than booleans.
     */
    public String shoucang_state;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getGrade() {
        return grade;
    }

    public String getImg() {
        return img;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getJiage() {
        return jiage;
    }

    public String getPeople() {
        return people;
    }

    public String getZan() {
        return zan;
    }

    public String getShoucang_state() {
        return shoucang_state;
    }
}
