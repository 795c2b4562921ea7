package com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A chat room row: the bound message as a ChatRoomMessage, so rows can read its sender extension.
 */
public abstract class LiveChatRoomMsgViewHolderBase extends MsgViewHolderBase {
    protected ChatRoomMessage message;

    public LiveChatRoomMsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bind(IMMessage message, int position) {
        this.message = (ChatRoomMessage) message;
        super.bind(message, position);
    }
}
