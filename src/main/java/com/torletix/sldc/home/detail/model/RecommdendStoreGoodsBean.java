/*
 * Detail row holding a tag plus store goods, the same element type that getStoreGoods returns.
 */
package com.torletix.sldc.home.detail.model;

import com.torletix.sldc.store.bean.StoreGoodsDetailBean;

import java.util.List;

public class RecommdendStoreGoodsBean extends BaseDetailBean {

    public String tag;

    public List<StoreGoodsDetailBean> storeGoodsDetailBeans;
}
