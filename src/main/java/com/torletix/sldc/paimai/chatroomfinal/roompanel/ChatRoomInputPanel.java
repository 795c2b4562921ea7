/*
 * Chat room variant of the uikit InputPanel that overrides the base panel's text-message factory.
 * Text sent from the panel is built with the chat room message builder for the container's
 * account.
 */
package com.torletix.sldc.paimai.chatroomfinal.roompanel;

import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入控制面板 
 */
public class ChatRoomInputPanel extends InputPanel {

    private StringBuilder stringBuilder = new StringBuilder();
    public List<String> atAcc2List = new ArrayList<>();


    public ChatRoomInputPanel(Container container, View view, List<BaseAction> actions) {
        super(container, view, actions);
    }
    /**
     * isTextAudioSwitchShow is forwarded to the base panel. After the base setup, the edit text
     * takes focus so typing can start at once.
     */
    public ChatRoomInputPanel(Container container, View view, List<BaseAction> actions,boolean isTextAudioSwitchShow,boolean isTextSend) {
        super(container, view, actions,isTextAudioSwitchShow);
        messageEditText.requestFocus();
    }
    @Override
    protected IMMessage createTextMessage(String text) {

        // container.account is passed as the room id argument of the builder, together with the
        // typed text.
        return ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
    }


}
