/*
 * Lists NewDongTaiBean items in the same two layouts as the TianYe adapter, but under types 2 (one
 * image, with the play icon shown when a video URL is set) and 1 (three images). Each row gets
 * title, click count, comment count and formatted time. Covers load through Glide with CenterCrop
 * and GlideRoundTransform of 6, tied to the given activity. The three-image case resets all three
 * views before loading, so a short cover list leaves the later views empty instead of showing a
 * recycled image.
 */
package com.torletix.sldc.qa.luo.luo_details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.qa.luo.bean.NewDongTaiBean;

import java.util.List;

public class LuoDetailsZhanShiAdapter extends BaseMultiItemQuickAdapter<NewDongTaiBean.ListBean, BaseViewHolder> {
    Activity mLuoDetailsActivity;

    public LuoDetailsZhanShiAdapter(List<NewDongTaiBean.ListBean> data, Activity luoDetailsActivity) {
        super(data);
        mLuoDetailsActivity = luoDetailsActivity;
        // Type 2 selects the one-image layout and 1 the three-image one; any other type falls
        // through convert's switch with nothing bound.
        addItemType(2, R.layout.activity_luo_details_zhanshi_02_item);
        addItemType(1, R.layout.activity_luo_details_zhanshi_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDongTaiBean.ListBean item) {
        switch (helper.getItemViewType()) {
            //展示--只有一张图
            case 2:
                helper.setText(R.id.textView11_zhansh, item.getTitle());
                helper.setText(R.id.textView12_zhansh, item.getClick_num());
                helper.setText(R.id.textView13_zhansh, item.getComment_num());
                helper.setText(R.id.tv_zhanshi_time, item.getFormat_create_time());
                ImageView iv_zhanshi_view = helper.getView(R.id.iv_zhanshi_view);
                ImageView iv_bofang_anniu = helper.getView(R.id.iv_bofang_anniu);

                // The play icon is shown only for items with a video URL.
                if (!TextUtils.isEmpty(item.getVideo_url())) {
                    iv_bofang_anniu.setVisibility(View.VISIBLE);
                } else {
                    iv_bofang_anniu.setVisibility(View.GONE);
                }
                // A null or empty cover list throws here. The exception is printed and the image
                // view is cleared.
                try {
                    Glide.with(mLuoDetailsActivity).load(item.getCover_list().get(0))
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                            .into(iv_zhanshi_view);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Cancels any pending load for the recycled view and drops its image, so no
                    // earlier cover stays visible.
                    Glide.clear(iv_zhanshi_view);
                    iv_zhanshi_view.setImageDrawable(null);
                }

                break;
            //展示--有三张图
            case 1:
                helper.setText(R.id.textView11_zhansh_san, item.getTitle());
                helper.setText(R.id.textView12_zhansh_san, item.getClick_num());
                helper.setText(R.id.textView13_zhansh_san, item.getComment_num());
                helper.setText(R.id.tv_zhanshi_time_san, item.getFormat_create_time());

                ImageView imageView03_zhanshi_san_03 = helper.getView(R.id.imageView8_shanshi_san03);
                ImageView imageView8_shanshi_san = helper.getView(R.id.imageView8_shanshi_san);
                ImageView imageView8_shanshi_san02 = helper.getView(R.id.imageView8_shanshi_san02);
                // All three views are reset before loading. With fewer than three covers, get
                // throws after the earlier loads have started and the remaining views stay empty;
                // for example, two covers fill san03 and san and leave san02 blank.
                Glide.clear(imageView03_zhanshi_san_03);
                imageView03_zhanshi_san_03.setImageDrawable(null);
                Glide.clear(imageView8_shanshi_san);
                imageView8_shanshi_san.setImageDrawable(null);
                Glide.clear(imageView8_shanshi_san02);
                imageView8_shanshi_san02.setImageDrawable(null);
                try {
                    Glide.with(mLuoDetailsActivity).load(item.getCover_list().get(0))
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                            .into(imageView03_zhanshi_san_03);
                    Glide.with(mLuoDetailsActivity).load(item.getCover_list().get(1))
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                            .into(imageView8_shanshi_san);
                    Glide.with(mLuoDetailsActivity).load(item.getCover_list().get(2))
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                            .into(imageView8_shanshi_san02);
                } catch (Exception e) {
                    // Only logged; the views were already reset above.
                    e.printStackTrace();
                }

                break;
        }
    }
}
