/*
 * Pairs a background image with a list of category entries.
 */
package com.torletix.sldc.store.bean;

import java.util.List;

public class HomeClassBean {
    public String background_image;
    public List<StoreClassBean> list;
}
