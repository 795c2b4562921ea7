// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
