/*
 * Holds one income or expenditure row as public String fields, with no methods or checks.
 */
package com.torletix.sldc.my.bean;

public class IncomeAndExpenditureBean {

    public String sid;
    public String pic;
    public String price;
    public String timestamp;
    public String title;
    public String num;
    public String color;
    public String html_url;

}
