// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamNotificationHelper {
    /** The notice text the chat room service wrote into the notification message. */
    public static String getTeamNotificationText(IMMessage message, String tid) {
        return message.getContent();
    }
}
