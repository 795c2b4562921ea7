/*
 * Holds a lot-result message with no price or user fields: text, wait and current times, lot id,
 * notice and a last-lot flag.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

public class UnSoldBean {
    public String msg;
    public String wait_time;
    public String cur_time;
    public String lot_id;
    public String notice;
    public String is_last_lot;

    /**
     * lot_id is not included in this text.
     */
    @Override
    public String toString() {
        return "UnSoldBean{" +
                "msg='" + msg + '\'' +
                ", wait_time='" + wait_time + '\'' +
                ", cur_time='" + cur_time + '\'' +
                ", notice='" + notice + '\'' +
                ", is_last_lot='" + is_last_lot + '\'' +
                '}';
    }
}
