// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    /** Users are known from the chat rooms they entered; null for an unknown account. */
    public NimUserInfo getUserInfo(String account) {
        final ChatRoomMember member = NimCore.users.get(account);
        if (member == null) {
            return null;
        }
        return new NimUserInfo() {
            @Override
            public String getAccount() {
                return member.getAccount();
            }

            @Override
            public String getName() {
                return member.getNick();
            }

            @Override
            public String getAvatar() {
                return member.getAvatar();
            }
        };
    }
}
