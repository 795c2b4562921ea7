/*
 * RecyclerView adapter that shows each SelectCountryBean as one row holding its area name and area
 * number. It keeps the list it was given and reads sizes and items from it directly. Each row's
 * click is reported by position to an optional OnItemClickListener, which SelectCountryActivity
 * uses to return the chosen bean.
 */
package com.torletix.sldc.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;

import java.util.List;

public class SelectCountryAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    private List<SelectCountryBean> countryBeens;
    private Context mContext;


    private LayoutInflater mInflater;

    OnItemClickListener onItemClickListener;
    /**
     * Stores the caller's list reference rather than a copy, so the list must not be null, or
     * getItemCount throws.
     */
    public SelectCountryAdapter(Context context,  List<SelectCountryBean> countryBeenList) {
        this.mContext = context;
        this.countryBeens = countryBeenList;
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = mInflater.inflate(R.layout.item_select_country, parent, false);

        // RecyclerViewHolder provides the getView and setText lookups by id used in
        // onBindViewHolder.
        return new RecyclerViewHolder(mContext,view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        LinearLayout ll_item_select = (LinearLayout) holder.getView(R.id.ll_item_select);
        holder.setText(R.id.tv_country,countryBeens.get(position).getArea_name());
        holder.setText(R.id.tv_area_code,countryBeens.get(position).getArea_num());

        // The listener captures the position passed to this bind, so item 3 reports 3 when tapped.
        ll_item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return countryBeens.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

}
