/*
 * Extends the chat room list through two hooks. onNewMessage shows the new-message tip.
 * onCustomMessage parses each live sub-type's JSON info into a bean and passes it to the
 * LiveCoustomMessageActionInterface; unknown sub-types go to the parent. onPause and onResume
 * should bracket time in the background: heart messages that arrive in between are counted and
 * then replayed on resume.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.panel;

import android.view.View;

import com.netease.nim.uikit.business.session.module.Container;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveForceCloseBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveMsgBean;
import com.torletix.sldc.paimai.liveshow.liveroom.model.LiveCoustomMessageActionInterface;
import com.torletix.sldc.utils.JsonUtils;

/**
 * The live room's message list: the chat room list plus the live events (definition, light-up hearts, forced
 * close, VIP entrance). Hearts wait while the room is paused.
 */
public class ChatRoomMsgListPanel extends com.torletix.sldc.paimai.chatroomfinal.roompanel.ChatRoomMsgListPanel {
    private final LiveCoustomMessageActionInterface liveInterface;
    private final MsgListInterface msgListInterface;
    private boolean paused;
    /**
     * Hearts that arrived while paused; each one becomes one addHeart call in onResume.
     */
    private int pendingHearts;

    public ChatRoomMsgListPanel(Container container, View rootView, LiveCoustomMessageActionInterface liveInterface, MsgListInterface msgListInterface) {
        super(container, rootView, null, liveInterface);
        this.liveInterface = liveInterface;
        this.msgListInterface = msgListInterface;
    }

    @Override
    protected void onNewMessage() {
        msgListInterface.showNewTips();
    }

    @Override
    protected boolean onCustomMessage(String subType, String info) {
        // The result goes back to the parent: 903 and 906 return false, while 902, 904, 905 and
        // 509 return true.
        switch (subType) {
            case LiveCoustomMessageActionInterface.COUSTOM_MESSAGE_903:
                liveInterface.definition(JsonUtils.parse(info, LiveMsgBean.class));
                return false;
            case LiveCoustomMessageActionInterface.COUSTOM_MESSAGE_902:
                liveInterface.illumine(JsonUtils.parse(info, LiveMsgBean.class));
                if (!paused) {
                    msgListInterface.addHeart();
                } else {
                    // Only the animation waits; illumine has already run for this message.
                    pendingHearts++;
                }
                return true;
            case LiveCoustomMessageActionInterface.COUSTOM_MESSAGE_904:
                liveInterface.forceClose(JsonUtils.parse(info, LiveForceCloseBean.class));
                return true;
            case LiveCoustomMessageActionInterface.COUSTOM_MESSAGE_906:
                liveInterface.joinRoomVIP(JsonUtils.parse(info, LiveMsgBean.class).msg);
                return false;
            case LiveCoustomMessageActionInterface.COUSTOM_MESSAGE_905:
            // These two sub-types are accepted with no action.
            case LiveCoustomMessageActionInterface.COUSTOM_MESSAGE_509:
                return true;
            default:
                return super.onCustomMessage(subType, info);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        // One heart per counted message, so three hearts received while paused give three addHeart
        // calls here.
        while (pendingHearts > 0) {
            pendingHearts--;
            msgListInterface.addHeart();
        }
    }

    /**
     * The list holds nothing that back closes.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        // Empties the message items held by the parent list.
        items.clear();
    }
}
