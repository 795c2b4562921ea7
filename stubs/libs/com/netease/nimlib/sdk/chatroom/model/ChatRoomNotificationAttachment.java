// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A member entered (in == true) or left a chat room. */
public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final boolean in;
    private final String account;
    private final String nick;

    public ChatRoomNotificationAttachment(boolean in, String account, String nick) {
        this.in = in;
        this.account = account;
        this.nick = nick;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"in\":" + in + ",\"account\":\"" + account + "\",\"nick\":\"" + nick + "\"}";
    }
}
