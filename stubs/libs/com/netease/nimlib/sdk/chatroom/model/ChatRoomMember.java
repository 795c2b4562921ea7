// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMember implements Serializable {
    private String roomId;
    private final String account;
    private final String nick;
    private final String avatar;
    private final MemberType memberType;
    private final Map<String, Object> extension;

    public ChatRoomMember(String roomId, String account, String nick, String avatar, MemberType memberType,
                          Map<String, Object> extension) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
        this.memberType = memberType;
        this.extension = extension;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
