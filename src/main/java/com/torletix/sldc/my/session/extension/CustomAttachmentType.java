package com.torletix.sldc.my.session.extension;

/**
 * 自定义消息的ContentType Definition.
 *
 */

public interface CustomAttachmentType {

    /**
     * 猜拳消息
     */
    int Guess = 1;

    /**
     * 阅后即焚消息
     */
    int SnapChat = 2;

    /**
     * 贴图
     */
    int Sticker = 3;

    /**
     * 实时音视频
     */
    int RTS = 4;

    //关注消息
    int like = 5;



}
