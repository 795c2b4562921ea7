/*
 * Turns each BannerListBean of the list into a full-width ImageView row 90 dp high. It loads the
 * bean's picture through CommonUtils.display, and on a tap it passes the bean's cell to
 * JumpTool.jump together with the activity.
 */
package com.torletix.sldc.wxapi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

/** Banner pictures of the "Me" page as list rows; a tap jumps to the banner's cell target. */
public class BannerAdapter extends BaseListAdapter<BannerListBean> {
    private final Activity mActivity;

    public BannerAdapter(Activity activity, List<BannerListBean> list) {
        super(activity, list);
        mActivity = activity;
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is an ImageView. The layout params and click
        // listener are set again on every bind, so the listener always captures the bean at this
        // position.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mActivity);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(mActivity, 90)));
        final BannerListBean bean = getItem(position);
        CommonUtils.display(imageView, bean.getPic_path(), 5);
        imageView.setOnClickListener(v -> JumpTool.jump(mActivity, bean.cell));
        return imageView;
    }
}
