package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * A lot's pictures one under another at full width; a tap opens them all in the image viewer at that picture.
 */
public class LotPicsAdapter extends BaseListAdapter<String> {
    public LotPicsAdapter(Activity context, ArrayList<String> pics) {
        super(context, pics);
    }

    @Override
    public View getconvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lot_pic, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv_lot_pic);
        Glide.with(mContext).load(getItem(position)).into(iv);
        iv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ImageViewActivity.class);
            intent.putStringArrayListExtra("images", (ArrayList<String>) getData());
            intent.putExtra("position", position + 1);
            intent.putExtra("localPic", false);
            mContext.startActivity(intent);
        });
        return convertView;
    }
}
