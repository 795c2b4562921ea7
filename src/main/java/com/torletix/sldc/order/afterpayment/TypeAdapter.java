/*
 * Lists TypeData rows and marks with an image the row whose type equals the selected value.
 * Tapping a row makes it the selected one, redraws all rows and passes the item to every
 * registered listener.
 */
package com.torletix.sldc.order.afterpayment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {

    private List<TypeData> lists = new ArrayList<>();
    /**
     * Listeners accumulate, and each one added is called in the order it was registered.
     */
    private List<onItemClick> click = new ArrayList<>();
    private int selectedIndex;

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = View.inflate(viewGroup.getContext(), R.layout.type_item, null);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        holder.typeName.setText(lists.get(i).desc);
        // The selection is matched by the item's type value, not by its row position.
        if (lists.get(i).type == selectedIndex) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.rel.setOnClickListener(v -> {
            setSelectIndex(i);
            if (null != click) {
                for (onItemClick tt : click) {
                    tt.onItemClicked(lists.get(i));
                }
            }
        });
    }

    /**
     * Stores the tapped item's type and redraws every row so the check image moves.
     */
    private void setSelectIndex(int position) {
        this.selectedIndex = lists.get(position).type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list set through setData shows as empty.
        return null == lists ? 0 : lists.size();
    }

    public void setData(List<TypeData> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new value takes effect on the next bind.
     */
    void setNormalIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemClick(onItemClick oic) {
        click.add(oic);
    }

    public interface onItemClick {
        void onItemClicked(TypeData itemData);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView typeName;
        ImageView image;
        RelativeLayout rel;

        public Holder(View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            rel = itemView.findViewById(R.id.rel_name);
        }
    }
}
