/*
 * A tree node: each entry has an id, a name and a list of child entries of the same type. The
 * data, not this class, decides how deep the nesting goes, and a leaf's list is null until it is
 * set.
 */
package com.torletix.sldc.fabu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖分类（三级，子分类在 list 中）
 */
public class FenLeiBean implements Serializable {
    private String id;
    private String name;
    private List<FenLeiBean> list;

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

    public List<FenLeiBean> getList() {
        return list;
    }

    public void setList(List<FenLeiBean> list) {
        this.list = list;
    }
}
