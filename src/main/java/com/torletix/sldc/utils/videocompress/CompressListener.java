package com.torletix.sldc.utils.videocompress;

/**
 * Callbacks for one compression run: progress messages, then success or failure.
 */
public interface CompressListener {
    /**
     * 执行成功
     */
    void onExecSuccess(String message);

    /**
     * 执行中
     * @param message 执行进度
     */
    void onExecProgress(String message);

    /**
     * 执行失败
     * @param message 失败原因
     */
    void onExecFail(String message);
}
