/*
 * Shows a list of chat-room members, each with a 30dp avatar and a nickname, and reports the
 * tapped member and its position to the caller. The caller supplies rows through setData and a
 * listener through setOnItemClick. Holder looks up the three views once per inflated row, and
 * onBindViewHolder fills them and attaches the tap handler.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public class AtAdapter extends RecyclerView.Adapter<AtAdapter.Holder> {
    private List<ChatRoomMember> list;
    private onItemClick itemClick;
    public void setOnItemClick(onItemClick itemClick) {
        this.itemClick=itemClick;
    }
    /**
     * Keeps the caller's list itself, not a copy, and redraws every row; passing null empties the
     * list, because getItemCount then returns 0.
     */
    public void setData(List<ChatRoomMember> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.at_item,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommonUtils.display2(holder.chatroom_person_headpic,list.get(position).getAvatar(), ScreenUtil.dip2px(30));
        holder.chatroom_person_name.setText(list.get(position).getNick());
        // The handler is set again on each bind, replacing the one from the row's previous member,
        // and it calls itemClick directly, so setOnItemClick must have been called before any row
        // can be tapped.
        holder.rel.setOnClickListener(view -> {
            itemClick.onClick(list.get(position),position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView chatroom_person_headpic;
        private TextView chatroom_person_name;
        private RelativeLayout rel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            chatroom_person_headpic = itemView.findViewById(R.id.pic);
            chatroom_person_name = itemView.findViewById(R.id.name);
            rel = itemView.findViewById(R.id.rel);
        }
    }
    public interface onItemClick{
        void onClick(ChatRoomMember accId,int pos);
    }
}
