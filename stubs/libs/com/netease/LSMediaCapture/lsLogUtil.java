// Stand-in for the NetEase live streaming (capture) SDK: no camera, no network; reports stream state to the handler.
package com.netease.LSMediaCapture;

public class lsLogUtil {
    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }
}
