/*
 * Shows chat room Message rows as an icon and a text line, with size and colour chosen by
 * message_type and by whether the row holds the list's last index. The owner supplies the list
 * through setData, which triggers a full rebind.
 */
package com.torletix.sldc.paimai.synsale.chatroom.msgpanel;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class SynMsgAdapter extends RecyclerView.Adapter<SynMsgAdapter.Holder> {

    private List<Message> list;

    /**
     * Keeps the caller's list itself, so later changes to it show up only after another notify
     * call.
     */
    public void setData(List<Message> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.syn_msg_layout, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every branch sets both size and colour because holders are recycled; without that, a
        // holder last styled as the final row would keep 15sp. Example: in a list of 3, position 2
        // gets 15sp and #ed544f whatever its type, while position 0 gets 13sp and #666666 for
        // codes "3" or "4", else #d5b639.
        if (SynCustomInterface.USER_BID_OFF_LINE.equals(list.get(position).message_type)) {
            //出局消息
            if (position == (list.size() - 1)) {
                bigAndBold(holder);
                holder.text.setTextColor(Color.parseColor("#ed544f"));
            } else {
                holder.text.setTextSize(13f);
                holder.text.setTextColor(Color.parseColor("#666666"));
            }
        } else if (SynCustomInterface.USER_BID_ONLINE.equals(list.get(position).message_type)) {
            //重回队列（恢复竞拍）
            if (position == (list.size() - 1)) {
                bigAndBold(holder);
                holder.text.setTextColor(Color.parseColor("#ed544f"));
            } else {
                holder.text.setTextSize(13f);
                holder.text.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            if (position == (list.size() - 1)) {
                bigAndBold(holder);
                holder.text.setTextColor(Color.parseColor("#ed544f"));
            } else {
                holder.text.setTextSize(13f);
                holder.text.setTextColor(Color.parseColor("#d5b639"));
            }
        }

        holder.text.setText(list.get(position).message);
        CommonUtils.display4(holder.icon, list.get(position).icon_url, 30);
    }

    /**
     * Sets only the text size; each caller sets the colour itself.
     */
    private void bigAndBold(@NonNull Holder holder) {
        holder.text.setTextSize(15f);
    }

    @Override
    public int getItemCount() {
        // Reports zero items while no list has been set, so onBindViewHolder never sees a null
        // list.
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView text;

        public Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
        }
    }

}
