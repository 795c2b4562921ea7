/*
 * Holds an order's shipping record as public fields with no methods; the outer express field is an
 * Express object, and that object's own express field is a plain String.
 */
package com.torletix.sldc.my.bean;

public class ExpressBean {
    public String order_sn;
    public String lot_name;
    public String order_id;
    public Express express;

    public static class Express {
        public String context;
        public String express;
        public String image;
        public String jump_url;
        public String status;
        public String time;
        public String areaCode;
        public String areaName;
        public String ftime;
    }


}
