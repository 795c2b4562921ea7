/*
 * Rows inflated from item_head_pics show each LikeListBean's head picture and its vip name. xUtils
 * loads the picture into a circular, cropped 22 dp image.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.bean.LikeListBean;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;
import com.torletix.sldc.utils.DimensUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.List;

/**
 * 帖子详情里点赞的会员头像与会员名。
 */
public class HeadPicAdapter extends BaseListAdapter<LikeListBean> {
    private ImageOptions imageOptions;

    public HeadPicAdapter(Context context, List<LikeListBean> coll) {
        super(context, coll);
        // One ImageOptions is built per adapter and shared by every row, because the size and
        // shape never change.
        imageOptions = new ImageOptions.Builder().setCircular(true).setCrop(true)
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22)).build();
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_head_pics, null);
        }
        // The image is bound on every call so that a reused row gets the picture for its current
        // position.
        x.image().bind((ImageView) convertView.findViewById(R.id.iv_head_portrait), getItem(position).getHeadpic(), imageOptions);
        ((TextView) convertView.findViewById(R.id.tv_level_name)).setText(getItem(position).getVip_name());
        return convertView;
    }
}
