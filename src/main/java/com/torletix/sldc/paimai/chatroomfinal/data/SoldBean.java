/*
 * Carries a lot-result message: price, order id, an accid with name and headpic, the lot id and
 * name, three picture fields, and msg, notice and timing strings. It is Serializable, and its
 * toString prints every field, starting with accid and name.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import java.io.Serializable;

public class SoldBean implements Serializable {
    public String msg;
    public String price;
    public String wait_time;
    public String cur_time;
    public String is_last_lot;
    public String notice;
    public String order_id;
    public String accid;
    public String name;
    public String headpic;
    public String lotpic;
    public String lot_id;
    public String lot_name;

    public String lot_pic_path;
    public String lot_image;

    /**
     * All fifteen fields are printed, so a field added to the class also has to be added here to
     * keep the dump complete.
     */
    @Override
    public String toString() {
        return "SoldBean{" +
                "accid='" + accid + '\'' +
                ", name='" + name + '\'' +
                ", msg='" + msg + '\'' +
                ", price='" + price + '\'' +
                ", wait_time='" + wait_time + '\'' +
                ", cur_time='" + cur_time + '\'' +
                ", is_last_lot='" + is_last_lot + '\'' +
                ", notice='" + notice + '\'' +
                ", order_id='" + order_id + '\'' +
                ", headpic='" + headpic + '\'' +
                ", lotpic='" + lotpic + '\'' +
                ", lot_id='" + lot_id + '\'' +
                ", lot_name='" + lot_name + '\'' +
                ", lot_pic_path='" + lot_pic_path + '\'' +
                ", lot_image='" + lot_image + '\'' +
                '}';
    }
}
