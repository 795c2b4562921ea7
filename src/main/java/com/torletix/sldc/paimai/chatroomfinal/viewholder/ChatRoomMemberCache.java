/*
 * Keeps one process-wide map from room id to that room's members, keyed by account. Members are
 * saved one at a time and looked up by room and account. A whole room is dropped when its cache is
 * cleared. Every method is synchronized on the single instance.
 */
package com.torletix.sldc.paimai.chatroomfinal.viewholder;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;
import java.util.Map;

/**
 * The members of each entered chat room, by room id and account, kept while the room is open.
 */
public class ChatRoomMemberCache {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final ChatRoomMemberCache instance = new ChatRoomMemberCache();
    private final Map<String, Map<String, ChatRoomMember>> cache = new HashMap<>();

    public static ChatRoomMemberCache getInstance() {
        return instance;
    }

    public synchronized void saveMyMember(ChatRoomMember member) {
        // A room's inner map is made the first time one of its members is saved. Saving the same
        // account again replaces the earlier member.
        Map<String, ChatRoomMember> room = cache.get(member.getRoomId());
        if (room == null) {
            room = new HashMap<>();
            cache.put(member.getRoomId(), room);
        }
        room.put(member.getAccount(), member);
    }

    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> room = cache.get(roomId);
        // Returns null both for an unknown room and for an unknown account.
        return room == null ? null : room.get(account);
    }

    public synchronized void clearRoomCache(String roomId) {
        // Drops every member of the room at once. A later save starts a fresh map.
        cache.remove(roomId);
    }
}
