// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamNotificationHelper {
    public static String getTeamNotificationText(IMMessage message, String tid) {
        if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
            ChatRoomNotificationAttachment a = (ChatRoomNotificationAttachment) message.getAttachment();
            String nick = a.getTargetNicks().get(0);
            return a.isMemberIn() ? "欢迎" + nick + "进入直播间" : nick + "离开了直播间";
        }
        return message.getContent();
    }
}
