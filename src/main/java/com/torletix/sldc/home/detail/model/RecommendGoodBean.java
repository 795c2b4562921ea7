/*
 * Detail row holding a tag plus auction goods, the same element type that getRecommendGoods fills.
 */
package com.torletix.sldc.home.detail.model;

import com.torletix.sldc.paimai.bean.AuctionGoodsBean;

import java.util.List;

public class RecommendGoodBean extends BaseDetailBean {

    public String tag;
    public List<AuctionGoodsBean> auctionGoodsBeanList;

}
