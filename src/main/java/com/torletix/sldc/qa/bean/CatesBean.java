/*
 * Adds a selected flag, false until set, to the category bean so a filter tag can show whether it
 * is chosen.
 */
package com.torletix.sldc.qa.bean;

import com.torletix.sldc.my.bean.CateListBean;

/**
 * 鉴定师分类（筛选标签）
 */
public class CatesBean extends CateListBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
