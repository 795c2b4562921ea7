/*
 * Maintains the chat room's visible message list. Incoming batches are filtered to this room,
 * matched by container.account. A message with no remote extension, or no sub_type in it, is
 * listed at once. Otherwise onCustomMessage passes the event's info to the room's handlers and
 * decides whether it is also listed. Messages the user sends are appended and scrolled into view.
 * Rows are drawn by MsgAdapter as chat, picture or notice view holders.
 */
package com.torletix.sldc.paimai.chatroomfinal.roompanel;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseMsgPanel;
import com.torletix.sldc.paimai.chatroomfinal.common.CustomMessageActionInterface;
import com.torletix.sldc.paimai.chatroomfinal.common.NewInterFace;
import com.torletix.sldc.paimai.chatroomfinal.data.AtMsg;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePeopleBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder.MsgViewHolderChat;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder.MsgViewHolderNotification;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder.MsgViewHolderPic;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;
import com.torletix.sldc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat room's message list. A message of this room whose remote extension carries a sub_type is an auction
 * event: its "info" is handed to the CustomMessageActionInterface; plain chat, pictures, notices and bids are listed.
 */
public class ChatRoomMsgListPanel extends BaseMsgPanel {
    protected final Container container;
    private final NewInterFace newInterFace;
    protected final CustomMessageActionInterface customInterface;
    private final RecyclerView messageListView;
    /**
     * The same list object is given to the adapter, so adding here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    protected final List<ChatRoomMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;

    public ChatRoomMsgListPanel(Container container, View rootView, NewInterFace newInterFace, CustomMessageActionInterface customInterface) {
        this.container = container;
        this.newInterFace = newInterFace;
        this.customInterface = customInterface;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items);
        messageListView.setAdapter(adapter);
    }

    @Override
    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    @Override
    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        boolean added = false;
        for (ChatRoomMessage message : messages) {
            // Messages from other sessions, or from a room other than container.account, are
            // ignored.
            if (message.getSessionType() != SessionTypeEnum.ChatRoom || !container.account.equals(message.getSessionId())) {
                continue;
            }
            Map<String, Object> ext = message.getRemoteExtension();
            // info is serialized back to JSON text for the handlers. A null info becomes the text
            // "null". optString cannot read that as an object and returns "", so the default
            // branch lists the message.
            boolean show = ext == null || ext.get("sub_type") == null
                    || onCustomMessage(String.valueOf(ext.get("sub_type")), new Gson().toJson(ext.get("info")));
            if (show) {
                items.add(message);
                added = true;
            }
        }
        // Refreshes once per batch and shows the new-message tip instead of scrolling. A user
        // reading older lines stays where they are.
        if (added) {
            adapter.notifyDataSetChanged();
            onNewMessage();
        }
    }

    @Override
    public void onMsgSend(ChatRoomMessage message) {
        // Own messages skip filtering and always scroll to the bottom.
        items.add(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * The list starts no activity, so it has no result to take.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onNewMessage() {
        newInterFace.showNewTips();
    }

    /**
     * Hands one auction event to the room; returns whether the message is also listed.
     */
    protected boolean onCustomMessage(String subType, String info) {
        switch (subType) {
            case CustomMessageActionInterface.CUSTOM_MESSAGE_PRICE_UPDATE:
                // A bid is listed only when someoneBid returns false.
                return !customInterface.someoneBid(JsonUtils.parse(info, UpdatePriceBean.class));
            case CustomMessageActionInterface.CUSTOM_MESSAGE_SOLD:
                customInterface.sold(JsonUtils.parse(info, SoldBean.class));
                // Sold, unsold, people-count and live open/close events only update the room and
                // are never listed.
                return false;
            case CustomMessageActionInterface.CUSTOM_MESSAGE_UNSOLD:
                customInterface.unSold(JsonUtils.parse(info, UnSoldBean.class));
                return false;
            case CustomMessageActionInterface.CUSTOM_MESSAGE_PEOPLE_UPDATE:
                customInterface.updatePeople(JsonUtils.parse(info, UpdatePeopleBean.class).peoples);
                return false;
            case CustomMessageActionInterface.CUSTOM_MESSAGE_OPEN_LIVE:
                customInterface.openLive(optString(info, "rtmp_pull_url"));
                return false;
            case CustomMessageActionInterface.CUSTOM_MESSAGE_CLOSE_LIVE:
                customInterface.closeLive(JsonUtils.parse(info, LiveEndBean.class));
                return false;
            default:
                // Any other sub_type whose info has a non-empty at_message_id raises the @ notice
                // and is not listed. With no such id, or no newInterFace, the message is listed.
                if (newInterFace != null && optString(info, "at_message_id").length() > 0) {
                    newInterFace.showAt(JsonUtils.parse(info, AtMsg.class));
                    return false;
                }
                return true;
        }
    }

    protected static String optString(String json, String key) {
        try {
            // optString gives "" for a missing key, and the catch gives "" for text that is not a
            // JSON object. Callers can test length without null checks.
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Rows: pictures, notices, and everything else as a chat line.
     */
    public static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<ChatRoomMessage> {
        public MsgAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data) {
            super(recyclerView, data);
            // The type ids 0, 1 and 2 must match what getViewType returns.
            addItemType(0, MsgViewHolderChat.class);
            addItemType(1, MsgViewHolderPic.class);
            addItemType(2, MsgViewHolderNotification.class);
        }

        @Override
        protected int getViewType(ChatRoomMessage item) {
            // Image messages map to 1, notifications to 2, and every other type falls back to the
            // chat row 0.
            return item.getMsgType() == MsgTypeEnum.image ? 1 : item.getMsgType() == MsgTypeEnum.notification ? 2 : 0;
        }
    }
}
