package com.torletix.sldc.update.listener;

import com.torletix.sldc.update.pojo.UpdateInfo;

/**
 * @ClassName: OnUpdateListener
 * @Description: 升级状态类
 */
public interface OnUpdateListener {
    /**
     * 开始检查版本
     */
    void onStartCheck();

    /**
     * 完成检查版本
     * @param info 更新信息
     */
    void onFinishCheck(UpdateInfo info);

    /**
     * 开始下载更新
     */
    void onStartDownload();

    /**
     * 正在下载
     */
    void onDownloading(int progress);

    /**
     * 完成下载
     */
    void onFinshDownload();

    /**
     * 终止下载
     */
    void onCanCelDownload();
}
