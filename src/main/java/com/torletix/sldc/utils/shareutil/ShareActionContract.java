/*
 * Callbacks a share menu host implements, one per menu action.
 */
package com.torletix.sldc.utils.shareutil;

public interface ShareActionContract {
    void setting();
    void feedBack();
    void collect();
    void report();
    void delete();
    void BrCode();

    //底部共用分享图片弹窗
    void createPosterDialog();
}
