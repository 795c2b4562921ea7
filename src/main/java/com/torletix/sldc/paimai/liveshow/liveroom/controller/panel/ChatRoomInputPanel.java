package com.torletix.sldc.paimai.liveshow.liveroom.controller.panel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletix.sldc.paimai.liveshow.liveroom.model.InputPanelOutEvent;
import com.torletix.sldc.paimai.liveshow.liveroom.model.InputPanelOutEventClick;

import java.util.List;

/**
 * The live room's input bar: sends text to the room and tells its InputPanelOutEvent when a text went out or the text field was tapped.
 */
public class ChatRoomInputPanel extends InputPanel {
    private InputPanelOutEvent outEvent;

    public ChatRoomInputPanel(Container container, View view, List<BaseAction> actions, InputConfig inputConfig) {
        super(container, view, actions, inputConfig.isTextAudioSwitchShow);
        messageEditText.setOnClickListener(v -> {
            if (outEvent instanceof InputPanelOutEventClick) {
                ((InputPanelOutEventClick) outEvent).onEdClick(v);
            }
        });
    }

    public void setInputPanelOutEvent(InputPanelOutEvent outEvent) {
        this.outEvent = outEvent;
    }

    /**
     * Points the bar at a re-entered room; the buttons stay as built.
     */
    public void reload(Container container, InputConfig inputConfig) {
        this.container = container;
    }

    /**
     * Hides the soft keyboard and takes the focus off the text field.
     */
    public void hideInputPanel() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        messageEditText.clearFocus();
    }

    @Override
    protected IMMessage createTextMessage(String text) {
        return ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
    }

    @Override
    public void onTextMessageSendButtonPressed(String text) {
        super.onTextMessageSendButtonPressed(text);
        if (outEvent != null && messageEditText.getText().length() == 0) {
            outEvent.sendFinished();
        }
    }
}
