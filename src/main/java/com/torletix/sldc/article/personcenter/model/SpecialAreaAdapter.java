/*
 * Binds each MultipleArticleItemSpecialArea to one shouye_special_area_bottom_item row, showing
 * its level name and view count.
 */
package com.torletix.sldc.article.personcenter.model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;

import java.util.List;

/**
 * 个人主页“专区”页的列表：等级名和查看人数。
 */
public class SpecialAreaAdapter extends BaseQuickAdapter<MultipleArticleItemSpecialArea, BaseViewHolder> {

    public SpecialAreaAdapter(List<MultipleArticleItemSpecialArea> data) {
        super(R.layout.shouye_special_area_bottom_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleArticleItemSpecialArea item) {
        helper.setText(R.id.tv_special_area_bottom_level_name, item.level_name);
        // A count of 12 appears as 12人查看.
        helper.setText(R.id.tv_special_area_bottom_total_forum_click, item.total_forum_click + "人查看");
    }
}
