/*
 * Provides a chat room page whose subclass supplies the layout, the message panel and the view
 * setup. onCreateView inflates the layout and binds the subclass's views. A later init(roomId)
 * builds the Container, the message panel and the input bar, then registers with the SDK for
 * incoming messages. Those messages go to the panel until onDestroy unregisters. Activity results
 * are passed on to whichever panels exist.
 */
package com.torletix.sldc.paimai.chatroomfinal.basemessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.torletix.sldc.paimai.chatroomfinal.roompanel.ChatRoomInputPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat room's message page: inflates getLayout(), and once init gives the room, builds the message panel
 * (getMsgPanel) and the input bar and feeds the room's incoming messages to the panel.
 */
public abstract class BaseChatRoomMessageFragment extends TFragment implements ModuleProxy {
    /**
     * Set by onCreateView. init needs it to build the input panel, so init must not run before the
     * view exists.
     */
    protected View rootView;
    protected String roomId;
    /**
     * The auction values stay null unless the four-argument init is used.
     */
    protected String auction_id;
    protected String auction_type;
    protected String lot_id;
    /**
     * Built anew on every init with this fragment as its ModuleProxy, and passed to the input
     * panel.
     */
    protected Container container;
    protected BaseMsgPanel messageListPanel;
    protected ChatRoomInputPanel inputPanel;

    public abstract int getLayout();

    public abstract void initView();

    public abstract BaseMsgPanel getMsgPanel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), parent, false);
        // Binds the subclass's annotated view fields against rootView, so they are ready before
        // initView or init use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Must follow onCreateView: the panels are built on rootView.
     */
    public void init(String roomId) {
        this.roomId = roomId;
        container = new Container(getActivity(), roomId, SessionTypeEnum.ChatRoom, this);
        // The panels are created only on the first init. A later init keeps them as they are,
        // still tied to the container made the first time.
        if (messageListPanel == null) {
            messageListPanel = getMsgPanel();
        }
        if (inputPanel == null) {
            inputPanel = new ChatRoomInputPanel(container, rootView, new ArrayList<BaseAction>());
        }
        // Registration comes last because the observer calls messageListPanel directly, so the
        // panel must exist before any message can arrive.
        registerObservers(true);
    }

    public void init(String roomId, String auction_id, String auction_type, String lot_id) {
        this.auction_id = auction_id;
        this.auction_type = auction_type;
        this.lot_id = lot_id;
        init(roomId);
    }

    private void registerObservers(boolean register) {
        // true adds the observer and false removes it. Because incomingChatRoomMsg is one final
        // instance, the removal matches the earlier registration.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    private final Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Empty or null batches are dropped so the panel only sees real messages.
            if (messages != null && !messages.isEmpty()) {
                messageListPanel.onIncomingMessage(messages);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either panel is null if init never ran, so each is checked on its own.
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }
        if (messageListPanel != null) {
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the SDK stops delivering messages to a panel whose fragment is gone.
        registerObservers(false);
    }
}
