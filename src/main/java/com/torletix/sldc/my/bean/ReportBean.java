package com.torletix.sldc.my.bean;

/**
 * One report reason of the type_list answer.
 */
public class ReportBean {
    private int type_id;
    private String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
