/*
 * Stores one reply's author name, text and time as strings. AllPingJia_HuiFu_adapter reads them to
 * fill a row.
 */
package com.torletix.sldc.paimai.bean;

/**
 * A reply to an evaluation.
 */
public class PingJia_HuiFuBean {
    private String name;
    private String content;
    private String time;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
