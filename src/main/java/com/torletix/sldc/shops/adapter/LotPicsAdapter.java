package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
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
        // Sized to the screen, as Glide sizes a wrap_content view not laid out yet: sized by the row, a picture shrank to the
        // row's padding, and the list measures its rows through views never laid out, whose loads waited for a layout.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Glide.with(mContext).load(getItem(position)).override(dm.widthPixels, dm.heightPixels).into(iv);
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
