/*
 * Shows each picture address as a full-width image row loaded through Glide, reusing row views.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;

import java.util.List;

/**
 * 直播介绍里的图片，按屏宽纵向排列，保持原图比例。
 */
public class LiveIntroPicsAdapter extends BaseListAdapter<String> {
    public LiveIntroPicsAdapter(Activity activity, List<String> pics) {
        super(activity, pics);
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        // The rows this adapter recycles are the ImageViews it builds below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With wrap-content height, adjusting bounds makes each row's height follow the
            // image's proportions at full width.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Loading into a reused view replaces the request the view held for its earlier position.
        Glide.with(mContext).load(getItem(position)).into(imageView);
        return imageView;
    }
}
