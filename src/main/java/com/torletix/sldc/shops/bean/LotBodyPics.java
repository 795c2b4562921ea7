package com.torletix.sldc.shops.bean;

/**
 * A picture of a lot.
 */
public class LotBodyPics {
    public String pic_path;

    public String getPic_path() {
        return pic_path;
    }
}
