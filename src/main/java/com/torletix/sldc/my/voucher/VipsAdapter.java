/*
 * Supplies the level cards. Each position shows its drawable from ids and a background that marks
 * whether that level is reached. The pos from VipsActivity is the last reached index, and -1 means
 * none. Every position up to and including pos gets translated, and the rest get translated_no.
 */
package com.torletix.sldc.my.voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;

public class VipsAdapter extends RecyclerView.Adapter<VipsAdapter.Holder> {
    private int[] ids;
    /**
     * Last reached index; a value below zero marks no card.
     */
    private int pos;
    public VipsAdapter(int[] ids, int pos) {
        this.ids = ids;
        this.pos = pos;
    }

    @NonNull
    @Override
    public VipsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vips_item, parent, false);
        return  new VipsAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipsAdapter.Holder holder, int position) {
        // The fourth card is loaded through Glide as an animated GIF with disk caching off. It
        // uses the application context, so the load follows the application's lifecycle.
        if (position==3){
            Glide.with(SldcApplication.appCtx).load(R.drawable.ic_launcher).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.item_vip_type_pic);
        }else {
            holder.item_vip_type_pic.setImageResource(ids[position]);
        }
        // With pos 1, positions 0 and 1 are marked; with pos -1 the first check fails, so even
        // position 0 is not. Both branches set a background because recycled holders keep the
        // previous one.
        if (pos>=0&&position<=pos){
            holder.item_vip_is_open.setBackgroundResource(R.drawable.translated);
        }else {
            holder.item_vip_is_open.setBackgroundResource(R.drawable.translated_no);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows ids, so the activity's four-entry array gives four cards.
        return ids.length;
    }
    static class Holder extends RecyclerView.ViewHolder {
        private ImageView item_vip_is_open;
        private ImageView item_vip_type_pic;
        private TextView item_vip_user_name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            item_vip_is_open = itemView.findViewById(R.id.item_vip_is_open);
            item_vip_type_pic = itemView.findViewById(R.id.item_vip_type_pic);
            item_vip_user_name = itemView.findViewById(R.id.item_vip_user_name);
        }
    }
}
