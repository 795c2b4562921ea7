// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** Any non-empty account logs in; the account is kept as the current one. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return NimCore.failed(ResponseCode.RES_ENONEXIST);
        }
        NimCore.account = info.getAccount();
        NimCore.setStatus(StatusCode.LOGINED);
        return NimCore.done(info);
    }

    public void logout() {
        NimCore.account = null;
        NimCore.rooms.clear();
        NimCore.setStatus(StatusCode.UNLOGIN);
    }
}
