// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgService {
    /** Person-to-person sessions of this in-process IM (none is opened by the app's code). */
    private final List<RecentContact> recents = new ArrayList<>();

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact contact : recents) {
            total += contact.getUnreadCount();
        }
        return total;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimCore.done((List<RecentContact>) new ArrayList<>(recents));
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCore.parser = parser;
    }

    /** No network: only an attachment whose url names a local file can be fetched. */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String url = attachment.getUrl();
        String local = url == null ? null : url.startsWith("file://") ? url.substring(7) : url;
        if (local != null && new File(local).exists()) {
            attachment.setPath(local);
            message.setAttachStatus(AttachStatusEnum.transferred);
            return NimCore.done(null);
        }
        message.setAttachStatus(AttachStatusEnum.fail);
        return NimCore.failed(404);
    }
}
