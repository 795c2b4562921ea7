// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.MessageImpl;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.ResponseCode;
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
    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact contact : NimCore.recents.values()) {
            total += contact.getUnreadCount();
        }
        return total;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimCore.done((List<RecentContact>) new ArrayList<RecentContact>(NimCore.recents.values()));
    }

    /** A message to a person: the person is not in this process; the session becomes a recent contact. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (NimCore.account == null) {
            return NimCore.failed(ResponseCode.RES_EXCEPTION);
        }
        ((MessageImpl) message).setFrom(NimCore.account, NimCore.account);
        NimCore.recent(message.getSessionId());
        // With echoSent set, the sent message is also handed to NimCore.receive; the real SDK does
        // not report a message sent from this client as received.
        if (NimCore.echoSent) {
            NimCore.receive(message);
        }
        return NimCore.done(null);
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
