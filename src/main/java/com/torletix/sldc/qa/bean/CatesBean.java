package com.torletix.sldc.qa.bean;

import java.io.Serializable;

/**
 * 鉴定师分类（筛选标签）
 */
public class CatesBean implements Serializable {
    private String cid;
    private String cname;
    private boolean selected;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
