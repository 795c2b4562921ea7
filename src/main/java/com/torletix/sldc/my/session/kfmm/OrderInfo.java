/*
 * Carries one order, lot or goods item between screens as a Serializable intent extra. It also
 * turns that item into the remote-extension map attached to an order chat message.
 */
package com.torletix.sldc.my.session.kfmm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The order, lot or goods a customer-service chat is about. send_type "1" order, "0" lot, other
 * goods; toExtension gives the remote extension the order message row (MsgViewHolderOrder) shows.
 */
public class OrderInfo implements Serializable {
    private String order_image;
    private String order_title;
    private String order_account;
    private String send_type;
    private String lot_id;
    private String auction_id;

    /**
     * Order form: lot_id and auction_id stay null.
     */
    public OrderInfo(String order_image, String order_title, String order_account, String send_type) {
        this.order_image = order_image;
        this.order_title = order_title;
        this.order_account = order_account;
        this.send_type = send_type;
    }

    /**
     * Lot or goods form: order_account stays null. Note that send_type comes before the ids here,
     * unlike in the other constructor.
     */
    public OrderInfo(String order_image, String order_title, String send_type, String lot_id, String auction_id) {
        this.order_image = order_image;
        this.order_title = order_title;
        this.send_type = send_type;
        this.lot_id = lot_id;
        this.auction_id = auction_id;
    }

    public String getOrder_image() {
        return order_image;
    }

    public String getOrder_title() {
        return order_title;
    }

    public String getOrder_account() {
        return order_account;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getLot_id() {
        return lot_id;
    }

    /**
     * Builds a new map on each call. Fields the constructor did not set go in as null values, and
     * "send_order" = "1" is what marks the message as an order.
     */
    public Map<String, Object> toExtension() {
        Map<String, Object> ext = new HashMap<>();
        ext.put("send_order", "1");
        ext.put("send_type", send_type);
        ext.put("order_image", order_image);
        ext.put("order_title", order_title);
        ext.put("order_account", order_account);
        ext.put("lot_id", lot_id);
        ext.put("auction_id", auction_id);
        return ext;
    }
}
