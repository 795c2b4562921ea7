package com.torletix.sldc.common.bean;

/**
 * One line of the home page's vertically rolling notices (HomeVerticalLayout), filled from JSON.
 */
public class HomeVerticalBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
