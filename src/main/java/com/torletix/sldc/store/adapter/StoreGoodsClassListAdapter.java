/*
 * Shows each category's image; tapping it opens the category goods screen for that category's cid.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.store.activity.StoreGoodsClassActivity;
import com.torletix.sldc.store.bean.StoreClassBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * 分类列表页面适配
 */
public class StoreGoodsClassListAdapter extends CommonAdapter<StoreClassBean> {
    public StoreGoodsClassListAdapter(Context context, int layoutId, List<StoreClassBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final StoreClassBean storeGoodsClassBean, int position) {
        // The foreground view both displays the image and receives the click.
        ImageView imageView = holder.getView(R.id.foreground);

        CommonUtils.display(imageView, storeGoodsClassBean.image, 0);
        holder.setOnClickListener(R.id.foreground, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // storeGoodsClassBean is final, so the anonymous listener reads this row's cid. A
                // new listener is set on every bind and replaces the one a recycled view carried.
                StoreGoodsClassActivity.start(mContext, storeGoodsClassBean.cid);
            }
        });
    }
}
