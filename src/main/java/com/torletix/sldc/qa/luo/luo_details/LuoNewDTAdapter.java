/*
 * Binds NewDongTaiBean items to a single layout given by the caller and picks between two text
 * setups by whether activity_id is empty. Entries with an activity_id show activity name and
 * introduce text and hide the comment icon. The others show title, digest and comment count and
 * show that icon. The play icon is hidden first and shown only for a non-empty video URL, and the
 * first cover loads through Glide when the list has any entries.
 */
package com.torletix.sldc.qa.luo.luo_details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.qa.luo.bean.NewDongTaiBean;

import java.util.List;

public class LuoNewDTAdapter extends BaseQuickAdapter<NewDongTaiBean.ListBean, BaseViewHolder> {
    Activity mLuoDetailsActivity;
    int mType;

    public LuoNewDTAdapter(int layoutResId, List<NewDongTaiBean.ListBean> data, Activity luoDetailsActivity, int type) {
        super(layoutResId, data);
        mType = type;
        mLuoDetailsActivity = luoDetailsActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDongTaiBean.ListBean item) {
        ImageView bofanganniu = helper.getView(R.id.bofanganniu);
        // Reset on every bind because rows are reused; only a non-empty video URL turns it back on
        // below.
        bofanganniu.setVisibility(View.GONE);

        // A non-empty activity_id selects the activity text setup.
        if (!TextUtils.isEmpty(item.getActivity_id())) {
            helper.setText(R.id.textView11, item.getActivity_name());
            helper.setText(R.id.tv_new_shijian, item.getFormat_create_time());
            helper.setText(R.id.tv_new_content, item.getIntroduce());
            helper.setText(R.id.textView12, item.getFormat_click_num() + "");
            ImageView iv_pinglun = helper.getView(R.id.iv_pinglun);
            iv_pinglun.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.textView11, item.getTitle());
            helper.setText(R.id.tv_new_shijian, item.getFormat_create_time());
            helper.setText(R.id.tv_new_content, item.getDigest());
            helper.setText(R.id.textView12, item.getFormat_click_num() + "");
            helper.setText(R.id.textView13, item.getComment_num());
            helper.getView(R.id.iv_pinglun).setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getVideo_url())) {
            bofanganniu.setVisibility(View.VISIBLE);
        }
        List<String> cover_list = item.getCover_list();
        ImageView iv_new_view = helper.getView(R.id.iv_new_view);
        // cover_list must be non-null because size() is called on it; an empty list hides the
        // image view, and the corner value passed to GlideRoundTransform here is 4 rather than 6.
        if (cover_list.size() > 0) {
            Glide.with(mLuoDetailsActivity).load(cover_list.get(0))
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4))
                    .into(iv_new_view);

            iv_new_view.setVisibility(View.VISIBLE);
        } else {
            iv_new_view.setVisibility(View.GONE);
        }
    }
}
