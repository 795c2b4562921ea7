/*
 * Binds each category entry of a LuoDatailsBean info list to a row of the layout given by the
 * caller, writing only its cname into tv_lingyu_name.
 */
package com.torletix.sldc.qa.luo.luo_details;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.qa.luo.bean.LuoDatailsBean;

import java.util.List;

public class LuoDatasAdapter extends BaseQuickAdapter<LuoDatailsBean.InfoBean.CateListBean, BaseViewHolder> {

    public LuoDatasAdapter(int layoutResId, List<LuoDatailsBean.InfoBean.CateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuoDatailsBean.InfoBean.CateListBean item) {
        helper.setText(R.id.tv_lingyu_name, item.getCname());//领域名称
    }


}
