/*
 * RecyclerView adapter that draws one row per AddressBean. It turns row taps and clicks on edit,
 * delete and the default checkbox into calls on a single OnEditOrDeleteClickListener. Clicks never
 * change data here; the listener's owner makes the request and then calls updateItemByPosition or
 * editItemByPosition, which change the list and redraw every row. The list is held by reference,
 * so changes made to it outside the adapter show up after the next notify.
 */
package com.torletix.sldc.my.addressmanage.addressmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Null until setData is first called; until then getItemCount reports zero rows.
     */
    List<AddressBean> list;
    /**
     * Taken from the parent in onCreateViewHolder and used for the delete confirmation dialog.
     */
    private Context context;

    public void setData(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnEditOrDeleteClickListener {
        void onEditClick(int position, AddressBean addressBean);

        void onDeleteClick(int position, String addressId);

        void onSetDefault(int position, String addressId);

        void onItemClick(View v, int position);
    }

    /**
     * Must be set before any row is clicked, because every click handler calls it without a null
     * check.
     */
    OnEditOrDeleteClickListener onEditOrDeleteClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.address_list_item, null);
        context = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // The layout position is read at click time, so it reflects the row's current slot
            // rather than the slot it had when created.
            int layoutPosition = viewHolder.getLayoutPosition();
            onEditOrDeleteClickListener.onItemClick(viewHolder.itemView, layoutPosition);
        });
        return viewHolder;
    }

    public void setOnEditClickListener(OnEditOrDeleteClickListener onEditClickListener) {
        this.onEditOrDeleteClickListener = onEditClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any is_default value other than "0" shows as checked.
        if (list.get(position).is_default.equals("0"))
            holder.addressIfdefault.setChecked(false);
        else
            holder.addressIfdefault.setChecked(true);
        holder.addressName.setText(list.get(position).true_name);
        holder.addressPhone.setText(list.get(position).phone);
        // The parts are joined without separators; for example, province A, city B, area C and
        // detail D show as ABCD.
        holder.addressDetail.setText(list.get(position).province + list.get(position).city + list.get(position).area + list.get(position).area_info);

        // These handlers capture the position from this bind, so a row must be rebound after the
        // list shifts before they address the right entry again.
        holder.addressEdit.setOnClickListener(v -> onEditOrDeleteClickListener.onEditClick(position, list.get(position)));

        // Delete goes through a confirmation dialog; only the positive button forwards the
        // request, and the negative button does nothing.
        holder.addressDelete.setOnClickListener(v -> CommonUtils.showFinalDialog(context, "确认删除该地址吗？", null, "确定", "取消", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
                onEditOrDeleteClickListener.onDeleteClick(position, list.get(position).address_id);
            }

            @Override
            public void onNavBtn() {

            }
        }));

        holder.addressIfdefault.setOnClickListener(v -> {
            // Clicking a non-default row asks the listener to make it default; clicking the
            // current default re-checks the box, so it cannot be unchecked from the row.
            if (!"1".equals(list.get(position).is_default)) {
                onEditOrDeleteClickListener.onSetDefault(position, list.get(position).address_id);
            } else {
                holder.addressIfdefault.setChecked(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The given position gets "1" and every other entry "0". Example: with three entries and
     * position 1, the flags become "0", "1", "0".
     */
    public void updateItemByPosition(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).is_default = "1";
            } else {
                list.get(i).is_default = "0";
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at its existing index; position must be a valid list index or List.set
     * throws.
     */
    public void editItemByPosition(int position, AddressBean addressBean) {
        list.set(position, addressBean);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_name)
        TextView addressName;
        @BindView(R.id.address_phone)
        TextView addressPhone;
        @BindView(R.id.address_detail)
        TextView addressDetail;
        @BindView(R.id.address_ifdefault)
        CheckBox addressIfdefault;
        @BindView(R.id.address_delete)
        TextView addressDelete;
        @BindView(R.id.address_edit)
        TextView addressEdit;
        @BindView(R.id.item_shadow)
        RelativeLayout itemShadow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
