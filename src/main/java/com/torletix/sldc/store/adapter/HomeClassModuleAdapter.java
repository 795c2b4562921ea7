/*
 * Binds store category entries where each entry's iv view, on click, logs an analytics event
 * tagged with its list position and then navigates via JumpTool.jump using the bean's cell.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;

import com.torletix.sldc.JumpTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.store.bean.StoreClassBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeClassModuleAdapter extends CommonAdapter<StoreClassBean> {

    public HomeClassModuleAdapter(Context context, int layoutId, List<StoreClassBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, StoreClassBean orderListBean, int position) {

        holder.setOnClickListener(R.id.iv, view -> {

            Map<String, String> map = new HashMap<>();
            // The position is zero-based, so the first entry is tagged with index 0 inside the
            // source label.
            map.put("source", "入口集合【" + position + "】");
            MobclickAgent.onEvent(mContext, "c_app_shop_set-entry", map);

            JumpTool.jump(mContext, orderListBean.cell);
        });
    }
}
