// Stand-in for the NetEase live streaming (capture) SDK: no camera, no network; reports stream state to the handler.
package com.netease.LSMediaCapture;

public interface lsMessageHandler {
    void handleMessage(int msg, Object object);
}
