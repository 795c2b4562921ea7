/*
 * Shows the notice counts and the customer-service chat entry. onCreate wires each notice row to
 * its list screen and the service row to a chat, then opens the notice tab. onResume fetches the
 * counts again through MessageModel and draws each one on its own row badge. selectTab switches
 * which of the two lists is visible.
 */
package com.torletix.sldc.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import butterknife.ButterKnife;

/**
 * Message hub: the notice tab (follows, likes, comments, shares and system notices with their
 * unread counts, each opening its MessageListActivity list) and the private-message tab (chat
 * with customer service).
 */
public class MessageManagerActivity extends AllActivity {
    Button btnMessage;
    Button btnChat;
    LinearLayout llMessageList;
    LinearLayout llChatList;
    TextView tvShareNum;
    TextView tvPlNum;
    TextView tvZanNum;
    TextView tvAttentionNum;
    TextView tvSysNum;
    TextView tvLastMsgBody;
    TextView tvLastMsgTime;
    TextView textView5;
    TextView tv_sixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manager);
        ButterKnife.bind(this);
        // Each row hands MessageListActivity its list type: follows "1", likes "8", comments "9",
        // system notices "3".
        findViewById(R.id.ll_msg_attention).setOnClickListener(v -> MessageListActivity.startIntent(this, "1"));
        findViewById(R.id.ll_msg_zan).setOnClickListener(v -> MessageListActivity.startIntent(this, "8"));
        findViewById(R.id.ll_msg_comment).setOnClickListener(v -> MessageListActivity.startIntent(this, "9"));
        findViewById(R.id.ll_msg_system).setOnClickListener(v -> MessageListActivity.startIntent(this, "3"));
        findViewById(R.id.ll_msg_kf).setOnClickListener(v -> {
            String service = SharePreferenceUtil.getString(this, "service_accid");
            // Without a stored service_accid, the click does nothing.
            if (!TextUtils.isEmpty(service)) SessionHelper.startP2PSession(this, service);
        });
        // The notice tab is shown first.
        selectTab(true);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so counts cleared in a list screen are fetched
        // again.
        super.onResume();
        // tv_sixin gets the shared badge from MessageManager: its stored total plus unread chat
        // messages.
        MessageManager.getInstance().show(tv_sixin);
        new MessageModel().getMessageCount(SharePreferenceUtil.getString(this, "userid"), new RequestCallBack<MessageBean>() {
            @Override
            public void onSuccess(MessageBean bean) {
                MessageManager manager = MessageManager.getInstance();
                // Counts drawn here are not stored in MessageManager, whose total changes only
                // through its own fetch. A null or non-numeric count hides its badge.
                manager.showMessageCount(MessageManager.parse(bean.follow), tvAttentionNum);
                manager.showMessageCount(MessageManager.parse(bean.fabulous), tvZanNum);
                manager.showMessageCount(MessageManager.parse(bean.comment), tvPlNum);
                manager.showMessageCount(MessageManager.parse(bean.share), tvShareNum);
                manager.showMessageCount(MessageManager.parse(bean.system), tvSysNum);
                tvLastMsgBody.setText(bean.last_system_message);
                // An empty time leaves the label blank instead of being formatted.
                tvLastMsgTime.setText(TextUtils.isEmpty(bean.last_system_message_time) ? "" : CommonUtils.getDate4(bean.last_system_message_time));
            }

            @Override
            public void onError(String s) {
                // Both failure paths only toast the text; the badges keep what they showed before.
                CommonUtils.showToast(MessageManagerActivity.this, s);
            }

            @Override
            public void onFail(String s) {
                CommonUtils.showToast(MessageManagerActivity.this, s);
            }
        });
    }

    /**
     * true shows the notice list and false the chat list; exactly one list is visible, and the two
     * buttons' selected states always differ.
     */
    private void selectTab(boolean message) {
        btnMessage.setSelected(message);
        btnChat.setSelected(!message);
        llMessageList.setVisibility(message ? View.VISIBLE : View.GONE);
        llChatList.setVisibility(message ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the two tab buttons and back; any other view id is ignored.
     */
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_message:
                selectTab(true);
                break;
            case R.id.btn_chat:
                selectTab(false);
                break;
            case R.id.ll_order_back:
                finish();
                break;
        }
    }
}
