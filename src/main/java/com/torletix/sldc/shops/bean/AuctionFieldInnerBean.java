/*
 * Holds one lot's id, image, name, prices and status for a list entry, with plain getters and
 * setters. prefix and suffix are public fields with no accessors, so they are read and written
 * directly.
 */
package com.torletix.sldc.shops.bean;

public class AuctionFieldInnerBean {

    private int lot_id;
    private String lot_image;
    private String lot_name;
    private String lot_market_price;
    public String prefix;
    public String suffix;
    private String now_price;
    /**
     * lot_status is a String here, while AuctionGoodsBean and AuctionGoodsDetailBean store it as
     * an int, so values copied between them need conversion.
     */
    private String lot_status;

    public int getLot_id() {
        return lot_id;
    }

    public void setLot_id(int lot_id) {
        this.lot_id = lot_id;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getLot_status() {
        return lot_status;
    }

    public void setLot_status(String lot_status) {
        this.lot_status = lot_status;
    }
}
