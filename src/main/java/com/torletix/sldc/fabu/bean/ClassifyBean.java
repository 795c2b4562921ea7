package com.torletix.sldc.fabu.bean;

import java.io.Serializable;

/**
 * 发帖分类（弹窗三级联动的一项）
 */
public class ClassifyBean implements Serializable {
    private String cid;
    private String cname;
    private String pid;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
