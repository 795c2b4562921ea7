// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** Text input bar: an edit text, a send button, an emoji area and an actions area found in the given view. */
public class InputPanel {
    protected Container container;
    protected View view;
    protected List<BaseAction> actions;
    public EditText messageEditText;
    private final View emojiLayout;
    private final View actionsLayout;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this(container, view, actions, true);
    }

    /**
     * isTextAudioSwitchShow is ignored because this stub has no voice-record button. The kit's
     * panel uses the flag to show or hide its text/audio switch.
     */
    public InputPanel(Container container, View view, List<BaseAction> actions, boolean isTextAudioSwitchShow) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        messageEditText = view.findViewById(R.id.editTextMessage);
        emojiLayout = find("emoticon_picker_view");
        actionsLayout = find("actionsLayout");
        View send = find("buttonSendMessage");
        if (send != null) {
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTextMessageSendButtonPressed();
                }
            });
        }
        if (messageEditText != null) {
            messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        container.proxy.onInputPanelExpand();
                    }
                }
            });
        }
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            if (actionsLayout instanceof ViewGroup) {
                ImageView icon = new ImageView(view.getContext());
                icon.setImageResource(action.getIconResId());
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.onClick();
                    }
                });
                ((ViewGroup) actionsLayout).addView(icon);
            }
        }
    }

    private View find(String idName) {
        Context context = view.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : view.findViewById(id);
    }

    protected IMMessage createTextMessage(String text) {
        // The kit's InputPanel builds a session text message from the account and session type,
        // and leaves chat-room messages to a subclass. This stub always builds a chat-room
        // message.
        return ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
    }

    public void onTextMessageSendButtonPressed() {
        onTextMessageSendButtonPressed(messageEditText.getText().toString());
    }

    public void onTextMessageSendButtonPressed(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (container.proxy.sendMessage(createTextMessage(text))) {
            messageEditText.setText("");
        }
    }

    public void switchToTextLayout(boolean needShowInput) {
        show(emojiLayout, false);
        show(actionsLayout, false);
        messageEditText.setVisibility(View.VISIBLE);
        if (needShowInput) {
            messageEditText.requestFocus();
            keyboard(true);
        }
    }

    public void toggleEmojiLayout() {
        boolean open = emojiLayout != null && emojiLayout.getVisibility() != View.VISIBLE;
        show(actionsLayout, false);
        show(emojiLayout, open);
        keyboard(false);
        container.proxy.onInputPanelExpand();
    }

    public void toggleActionPanelLayout() {
        boolean open = actionsLayout != null && actionsLayout.getVisibility() != View.VISIBLE;
        show(emojiLayout, false);
        show(actionsLayout, open);
        keyboard(false);
        container.proxy.onInputPanelExpand();
    }

    public boolean collapse(boolean immediately) {
        boolean open = isShown(emojiLayout) || isShown(actionsLayout);
        show(emojiLayout, false);
        show(actionsLayout, false);
        keyboard(false);
        return open;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    private static boolean isShown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static void show(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void keyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || messageEditText == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(messageEditText, 0);
        } else {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
    }
}
