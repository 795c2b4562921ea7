// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_ENONEXIST = 404;
    int RES_EXCEPTION = 1000;
    int RES_CHATROOM_BLACKLIST = 13003;
}
