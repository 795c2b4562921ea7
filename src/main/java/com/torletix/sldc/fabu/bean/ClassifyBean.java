/*
 * Adds a pid string to the fields inherited from CateListBean and changes nothing else.
 */
package com.torletix.sldc.fabu.bean;

import com.torletix.sldc.my.bean.CateListBean;

/**
 * 发帖分类（弹窗三级联动的一项）
 */
public class ClassifyBean extends CateListBean {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
