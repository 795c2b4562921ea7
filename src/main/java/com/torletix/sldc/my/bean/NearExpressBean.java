/*
 * Holds a shipped order's id, number and lot name together with its tracking entries. Each entry
 * is a NearExpressList item with a date, a time and a text.
 */
package com.torletix.sldc.my.bean;

import java.util.List;

/**
 * The latest shipped order of the user with its tracking entries (ORDER_NEAR_EXPRESS).
 */
public class NearExpressBean {
    private String order_id;
    private String order_sn;
    private String lot_name;
    /**
     * getList and setList hand over the list object itself, so a caller's changes to it show up in
     * this bean. The list is null until it is set.
     */
    private List<NearExpressList> list;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getLot_name() {
        return lot_name;
    }

    public List<NearExpressList> getList() {
        return list;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public void setList(List<NearExpressList> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created without an enclosing NearExpressBean. Its three strings
     * are kept as given.
     */
    public static class NearExpressList {
        private String date_time;
        private String time;
        private String context;

        public String getDate_time() {
            return date_time;
        }

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
