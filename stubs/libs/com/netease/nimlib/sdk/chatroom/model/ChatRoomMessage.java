// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.MessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMessage extends MessageImpl {
    private ChatRoomMessageExtension extension;

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType);
    }

    public void setFrom(String account, String nick, String avatar) {
        setFrom(account, nick);
        extension = new ChatRoomMessageExtension(nick, avatar);
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }
}
