/*
 * Data holder for one row of the special-area list, with level and click fields kept as strings
 * and an item type that getItemType hands to the list adapter.
 */
package com.torletix.sldc.article.personcenter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleArticleItemSpecialArea implements MultiItemEntity{
    /**
     * PersonDataModel.getSpecialList marks every parsed row as OTHER.
     */
    public static final int CURRENT = 1;
    public static final int OTHER= 2;

    public int itemType;//基类方法一定要有的一个必须返回的变量
    public String level;
    public String lv;
    public String level_name;
    public String total_forum_click;
    public String level_background;
    public String click_auth;


    public MultipleArticleItemSpecialArea(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
