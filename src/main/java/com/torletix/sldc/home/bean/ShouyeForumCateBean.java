/*
 * Holds a first-level post category with the fields it inherits from CateListBean, and keeps the
 * second-level categories under it in the _data list.
 */
package com.torletix.sldc.home.bean;

import com.torletix.sldc.my.bean.CateListBean;

import java.util.List;

/**
 * 帖子分类（一级，二级在 _data 中）
 */
public class ShouyeForumCateBean extends CateListBean {
    /**
     * Null until set_data is called; no empty list is created by default.
     */
    private List<DataBean> _data;

    public List<DataBean> get_data() {
        return _data;
    }

    public void set_data(List<DataBean> _data) {
        this._data = _data;
    }

    public static class DataBean extends CateListBean {
        private int isSelect;

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
