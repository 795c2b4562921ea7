/*
 * Callback through which the floating video view reports playback status codes.
 */
package com.torletix.sldc.common.customview;

public interface OnStatusListener {
    /**
     *  -1 播放出错  1 播放中开启悬浮  2 播放完成
     */
    public void status(int status);
}
