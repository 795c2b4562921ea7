/*
 * Shows a list of picture URLs as image rows and opens ImageViewActivity with the whole list when
 * a picture is tapped. When like_vip_level is "3", each row also binds the same picture into
 * iv_three_pic_shadow and shows the vip_zan badge; any other level hides both. Rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.torletix.sldc.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ForumPicsAdapter extends BaseAdapter {
    /**
     * Compared with equals in getView, so it must not be null.
     */
    private String like_vip_level;
    private Activity context;
    private LayoutInflater mInflater;
    private ArrayList<String> coll;
    private ImageOptions imageOptions;

    public ForumPicsAdapter(Activity context, ArrayList<String> coll, String like_vip_level) {
        this.like_vip_level = like_vip_level;
        this.context = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
        // The target size is 400dp wide but 410 raw pixels high, since only the width goes through
        // dipToPx; one placeholder drawable serves for both loading and failure.
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(context, 400), 410)
                .build();
    }

    @Override
    public int getCount() {
        // coll must be non-null here.
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final String pic = coll.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // comes back from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_forum_pics, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            viewHolder.iv_three_pic_shadow = view.findViewById(R.id.iv_three_pic_shadow);
            viewHolder.vip_zan = view.findViewById(R.id.vip_zan);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        x.image().bind(viewHolder.iv_pic, pic, imageOptions);
        try {
            Thread.sleep(18);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The viewer receives the full URL list, localPic set to false and a 1-based position, so
        // tapping row 0 sends position 1.
        viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                intent.putStringArrayListExtra("images", coll);
                intent.putExtra("position", position + 1);
                intent.putExtra("localPic", false);
                context.startActivity(intent);
            }
        });
        // Both branches set visibility so a recycled row never keeps the extra image or badge from
        // a previous bind.
        if (like_vip_level.equals("3")) {
            viewHolder.iv_three_pic_shadow.setVisibility(View.VISIBLE);
            x.image().bind(viewHolder.iv_three_pic_shadow, pic, imageOptions);
            viewHolder.vip_zan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_three_pic_shadow.setVisibility(View.GONE);
            viewHolder.vip_zan.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        public ImageView iv_pic;
        public ImageView iv_three_pic_shadow;
        public ImageView vip_zan;
    }
}
