package com.torletix.sldc.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子分类（一级，二级在 _data 中）
 */
public class ShouyeForumCateBean implements Serializable {
    private String cid;
    private String cname;
    private List<DataBean> _data;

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

    public List<DataBean> get_data() {
        return _data;
    }

    public void set_data(List<DataBean> _data) {
        this._data = _data;
    }

    public static class DataBean implements Serializable {
        private String cid;
        private String cname;
        private int isSelect;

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

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
