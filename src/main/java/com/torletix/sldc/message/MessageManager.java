/*
 * Keeps one shared copy of the latest server message counts and turns them into badges.
 * updateMessageOnReceiveJPUSH replaces the stored MessageBean and broadcasts, so badge screens can
 * call show. show adds the stored total to a chat unread count and hands the sum to
 * showMessageCount.
 */
package com.torletix.sldc.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.List;

/**
 * The unread-message badge: the server's message counts (MESSAGE_LIST, fetched again on every
 * push) plus unread chat messages (all of them when "p2pmsg" is "1", else only those of the
 * customer-service account).
 */
public class MessageManager {
    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * still get a single instance.
     */
    private static MessageManager instance;
    /**
     * Starts as an empty bean, so show works before the first fetch; parse turns a null or
     * non-numeric total into 0.
     */
    private MessageBean messageBean = new MessageBean();

    public static synchronized MessageManager getInstance() {
        if (instance == null) instance = new MessageManager();
        return instance;
    }

    /** Fetches the counts, then tells the badges to refresh ("com.torletix.sldc.message.massage"). */
    public void updateMessageOnReceiveJPUSH(String userId) {
        // With no user id, nothing is fetched and no broadcast goes out.
        if (TextUtils.isEmpty(userId)) return;
        new MessageModel().getMessageCount(userId, new RequestCallBack<MessageBean>() {
            @Override
            public void onSuccess(MessageBean bean) {
                // A null reply keeps the previous counts, but the broadcast is still sent.
                if (bean != null) messageBean = bean;
                // setPackage limits the broadcast to receivers in this app.
                SldcApplication.appCtx.sendBroadcast(new Intent("com.torletix.sldc.message.massage").setPackage(SldcApplication.appCtx.getPackageName()));
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    public void show(final TextView tv) {
        // Read once here, before the chat query below, which may complete later.
        final int total = parse(messageBean.total);
        if ("1".equals(SharePreferenceUtil.getString(SldcApplication.appCtx, "p2pmsg"))) {
            showMessageCount(total + NIMClient.getService(MsgService.class).getTotalUnreadCount(), tv);
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                int p2p = 0;
                // If the query fails, p2p stays 0 and the badge shows only the server total.
                if (code == 200 && recents != null) {
                    String service = SharePreferenceUtil.getString(SldcApplication.appCtx, "service_accid");
                    for (RecentContact contact : recents) {
                        // A missing service_accid matches no contact, since equals(null) is false;
                        // if the account appears more than once, the last match wins.
                        if (contact.getContactId().equals(service)) p2p = contact.getUnreadCount();
                    }
                }
                showMessageCount(total + p2p, tv);
            }
        });
    }

    /** A count badge: hidden at 0, "99+" above 99. */
    public void showMessageCount(int count, TextView tv) {
        if (count <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // For example, 150 shows as "99+" and 7 as "7".
            tv.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * Package-private so MessageManagerActivity can reuse it: "12" gives 12, while null, "" or
     * "abc" give 0.
     */
    static int parse(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
