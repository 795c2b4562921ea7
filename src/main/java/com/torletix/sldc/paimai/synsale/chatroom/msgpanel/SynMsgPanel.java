/*
 * Connects one chat room's message list view to the auction event callbacks. The constructor binds
 * the RecyclerView found in rootView to a new SynMsgAdapter, which the owner fills through the
 * public adapter field. onIncomingMessage drops messages from other sessions and turns each custom
 * message's remote extension map into a Message by Gson serialization plus JsonUtils.parse. It
 * then calls the SynCustomInterface method paired with its message_type. roomId and the callback
 * target are fixed at construction.
 */
package com.torletix.sldc.paimai.synsale.chatroom.msgpanel;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.utils.JsonUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;
import java.util.Map;

public class SynMsgPanel {

    private View rootView;
    public RecyclerView msgRecyclerView;
    public SynMsgAdapter adapter;

    /**
     * Receives every dispatched event; it is used without a null check, so it must be non-null
     * before messages arrive.
     */
    private SynCustomInterface customInterface;

    /**
     * Compared with each message's session id; if it is null, no message ever matches.
     */
    private String roomId;

    public SynMsgPanel(View rootView, SynCustomInterface customInterface, String roomId) {
        this.customInterface = customInterface;
        this.rootView = rootView;
        this.roomId = roomId;
        init();
    }

    private void init() {
        initMsgRecyclerView();
    }

    private void initMsgRecyclerView() {
        msgRecyclerView = (RecyclerView) rootView.findViewById(R.id.messageListView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SldcApplication.appCtx);
        linearLayoutManager.setStackFromEnd(true);//设置从内容多的一边开始显示，也就是从最下面开始显示。
        // With reverse layout, adapter position 0 is placed at the bottom of the vertical list, so
        // the adapter's last index lands at the far end from it.
        linearLayoutManager.setReverseLayout(true);
        msgRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SynMsgAdapter();
        msgRecyclerView.setAdapter(adapter);
    }

    /**
     * @return 消息是否属于当前聊天室
     */
    public boolean isMyMessage(ChatRoomMessage message) {
        // The null check comes before equals, so a message lacking a session id is rejected
        // instead of throwing; a message with the right id but another session type is also
        // rejected.
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }

    //接收消息
    public void onIncomingMessage(List<ChatRoomMessage> chatRoomMessageList) {
        // The list must be non-null; messages are handled in list order, so callbacks fire in the
        // order received.
        for (ChatRoomMessage message : chatRoomMessageList) {
            if (!isMyMessage(message)) {
                continue;
            }
            // Notification messages pass this check, but the switch below has no case for them, so
            // they trigger no callback.
            if (message.getMsgType().equals(MsgTypeEnum.custom) || message.getMsgType().equals(MsgTypeEnum.notification)) {
                switch (message.getMsgType()) {
                    case custom:
                        final Map<String, Object> ext = message.getRemoteExtension();
                        if (ext == null) {
                            break;
                        }
                        // The map is turned back into JSON text so it can be bound to Message's
                        // fields by name.
                        final String string = new Gson().toJson(ext);
                        Log.d("ext_remote", string);
                        Message entity = JsonUtils.parse(string, Message.class);
                        // A failed parse or a missing type ends handling of this message only; the
                        // loop moves on to the next one.
                        if (entity == null || entity.message_type == null) {
                            break;
                        }

                        // A message without a message_type is skipped before this String switch.
                        // An unknown code matches no case and is silently ignored.
                        switch (entity.message_type) {
                            case SynCustomInterface.USER_SLEEP:
                                customInterface.userSleep(entity);
                                break;
                            case SynCustomInterface.USER_SALE_START:
                                customInterface.saleStart(entity);
                                break;
                            case SynCustomInterface.USER_SALE_END:
                                customInterface.saleEnd(entity);
                                break;
                            case SynCustomInterface.USER_RANGE_CHANGE:
                                //加价幅度
                                customInterface.rangeChange(entity);
                                break;
                            case SynCustomInterface.USER_UN_SOLD:
                                //流拍（拍下）
                                customInterface.unSold(entity);
                                break;
                            case SynCustomInterface.USER_DEAL_TIPS:
                                //成交提示
                                customInterface.dealTips(entity);
                                break;
                            case SynCustomInterface.USER_BID_FAIL:
                                customInterface.bidFail(entity);
                                break;
                            case SynCustomInterface.USER_BID_OFF_LINE:
                                customInterface.bidOffLine(entity);
                                break;
                            case SynCustomInterface.USER_BID_ONLINE:
                                //重回队列
                                customInterface.bidOnLine(entity);
                                break;
                            case SynCustomInterface.USER_SOLD:
                                customInterface.sold(entity);
                                break;
                            case SynCustomInterface.USER_CHANGE_LOT:
                                customInterface.changeLot(entity);
                                break;
                            case SynCustomInterface.USER_OPEN_LIVE:
                                customInterface.openLive(entity);
                                break;
                            case SynCustomInterface.USER_CLOSE_LIVE:
                                customInterface.closeLive(entity);
                                break;
                            case SynCustomInterface.USER_EDIT_START_PRICE:
                                customInterface.editStartPrice(entity);
                                break;
                        }

                        // Leaves the outer switch; the for loop then continues with the next
                        // message.
                        break;
                }
            }
        }
    }
}
