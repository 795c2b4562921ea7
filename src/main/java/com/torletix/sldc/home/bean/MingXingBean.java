/*
 * Seven string fields with plain getters and setters. Values such as dengji, fensi, paipin and
 * huizhang are not typed or checked here, so any parsing or defaulting happens in callers.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 明星用户
 */
public class MingXingBean implements Serializable {
    /**
     * Kept as a string like every other field, so comparing two entries means comparing text.
     */
    private String id;
    private String name;
    private String dengji;
    private String fensi;
    private String paipin;
    private String huizhang;
    private String head_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDengji() {
        return dengji;
    }

    public void setDengji(String dengji) {
        this.dengji = dengji;
    }

    public String getFensi() {
        return fensi;
    }

    public void setFensi(String fensi) {
        this.fensi = fensi;
    }

    public String getPaipin() {
        return paipin;
    }

    public void setPaipin(String paipin) {
        this.paipin = paipin;
    }

    public String getHuizhang() {
        return huizhang;
    }

    public void setHuizhang(String huizhang) {
        this.huizhang = huizhang;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }
}
