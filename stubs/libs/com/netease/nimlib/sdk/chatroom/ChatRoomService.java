// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Chat rooms live in memory; entering, leaving and sending reach the room's observers. */
public class ChatRoomService {
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String account = NimCore.account;
        if (account == null) {
            return NimCore.failed(ResponseCode.RES_EXCEPTION);
        }
        String roomId = data.getRoomId();
        Map<String, ChatRoomMember> members = NimCore.rooms.get(roomId);
        if (members == null) {
            members = new LinkedHashMap<>();
            NimCore.rooms.put(roomId, members);
        }
        String nick = data.getNick() != null ? data.getNick() : account;
        ChatRoomMember member = new ChatRoomMember(roomId, account, nick, data.getAvatar(), MemberType.GUEST,
                data.getExtension());
        members.put(account, member);
        NimCore.users.put(account, member);
        notifyMember(roomId, member, true);
        String name = NimCore.roomNames.get(roomId);
        ChatRoomInfo info = new ChatRoomInfo(roomId, name != null ? name : roomId);
        return NimCore.done(new EnterChatRoomResultData(roomId, info, member));
    }

    public void exitChatRoom(String roomId) {
        Map<String, ChatRoomMember> members = NimCore.rooms.get(roomId);
        ChatRoomMember member = members == null ? null : members.remove(NimCore.account);
        if (member != null) {
            notifyMember(roomId, member, false);
        }
    }

    private void notifyMember(String roomId, ChatRoomMember member, boolean in) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.notification);
        message.setAttachment(new ChatRoomNotificationAttachment(in, member.getAccount(), member.getNick()));
        message.setContent(in ? "欢迎" + member.getNick() + "进入直播间" : member.getNick() + "离开了直播间");
        NimCore.receive(message);
    }

    /**
     * The resend flag is ignored in this stub and nothing leaves the process, unlike the SDK,
     * which sends the message to the chat room server and uses resend to mark a retry of an
     * earlier send.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        Map<String, ChatRoomMember> members = NimCore.rooms.get(message.getSessionId());
        ChatRoomMember me = members == null ? null : members.get(NimCore.account);
        if (me == null) {
            return NimCore.failed(ResponseCode.RES_ENONEXIST);
        }
        message.setFrom(me.getAccount(), me.getNick(), me.getAvatar());
        if (NimCore.echoSent) {
            NimCore.receive(message);
        }
        return NimCore.done(null);
    }

    /**
     * The time argument is ignored in this stub, so each call returns the first matching members
     * up to limit, unlike the SDK, which uses time as the anchor for paging through the member
     * list.
     */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time,
                                                                   int limit) {
        List<ChatRoomMember> result = new ArrayList<>();
        Map<String, ChatRoomMember> members = NimCore.rooms.get(roomId);
        if (members != null) {
            for (ChatRoomMember member : members.values()) {
                boolean guest = member.getMemberType() == MemberType.GUEST;
                if (result.size() < limit && guest == (type == MemberQueryType.GUEST)) {
                    result.add(member);
                }
            }
        }
        return NimCore.done(result);
    }
}
