// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
    String getContactId();

    int getUnreadCount();
}
