// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
