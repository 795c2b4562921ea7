/*
 * One expertise category with its id and name. It is Serializable, so a list of them can be put
 * into an Intent extra or a Bundle.
 */
package com.torletix.sldc.my.bean;

import java.io.Serializable;

/**
 * One field of expertise (category) an appraiser applied for.
 */
public class CateListBean implements Serializable {
    private String cid;
    private String cname;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
