package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.ImageViewActivity;

import java.util.ArrayList;

/**
 * A lot's pictures one under another at full width; a tap opens them all in the image viewer at that picture.
 */
public class LotPicsAdapter extends BaseAdapter {
    private final Activity context;
    private final ArrayList<String> pics;

    public LotPicsAdapter(Activity context, ArrayList<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_lot_pic, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv_lot_pic);
        Glide.with(context).load(pics.get(position)).into(iv);
        iv.setOnClickListener(v -> {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putStringArrayListExtra("images", pics);
            intent.putExtra("position", position + 1);
            intent.putExtra("localPic", false);
            context.startActivity(intent);
        });
        return convertView;
    }
}
