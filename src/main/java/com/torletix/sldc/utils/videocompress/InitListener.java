/*
 * Callback pair reporting whether a load finished or failed, with a message.
 */
package com.torletix.sldc.utils.videocompress;

public interface InitListener {
    void onLoadSuccess();

    /**
     * 加载失败
     */
    void onLoadFail(String message);

}
