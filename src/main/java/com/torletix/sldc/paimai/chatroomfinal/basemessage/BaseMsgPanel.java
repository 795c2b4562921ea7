/*
 * Declares the message panel contract: scrolling to the newest entry, showing incoming room
 * messages, echoing a sent message and receiving activity results.
 */
package com.torletix.sldc.paimai.chatroomfinal.basemessage;

import android.content.Intent;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public abstract class BaseMsgPanel {
    public abstract void scrollToBottom();

    public abstract void onIncomingMessage(List<ChatRoomMessage> messages);

    public abstract void onMsgSend(ChatRoomMessage message);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
