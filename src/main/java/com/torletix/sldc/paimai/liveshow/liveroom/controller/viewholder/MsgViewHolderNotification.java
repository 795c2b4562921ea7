/*
 * Shows a chat room notification message as a single text line. Its wording comes from the UI
 * kit's team notification helper for the message and its session, and is rendered into the name
 * view with emoji, tags and clickable links. Its content layout is the same picture item layout
 * the picture holder uses, and only the name view is used here.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.viewholder;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderNotification extends LiveChatRoomMsgViewHolderBase {

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private TextView nameText;

    @Override
    protected void inflateContentView() {
        nameText = findViewById(R.id.message_item_name);

    }

    @Override
    protected void bindContentView() {
        setNameTextView();
    }

    /**
     * 显示文字
     */
    public void setNameTextView() {
        MoonUtil.identifyFaceExpressionAndATags(context, nameText, getDisplayText(), 0);
        nameText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected String getDisplayText() {
        return TeamNotificationHelper.getTeamNotificationText(message, message.getSessionId());
    }

    @Override
    protected int getContentResId() {

        return R.layout.demo_message_item_picture;
    }


}
