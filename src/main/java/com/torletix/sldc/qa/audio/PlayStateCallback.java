/*
 * String codes stored in AudioModel.playState, of which SingleAudioPlayManager writes NORMAL,
 * PLAYING and PAUSE, plus a serializable UI callback that AudioModel holds in its state field.
 */
package com.torletix.sldc.qa.audio;

import java.io.Serializable;

public interface PlayStateCallback extends Serializable{
    //loading
    public static final String LOADING = "-1";

    //正常
    public static final String NORMAL = "0";

    //正在播放
    public static final String PLAYING = "1";

    //暂停
    public static final String PAUSE = "2";

    public static final String ISPAY = "3";


    /**
     * 点击之后要更改这个状态
     */
    void changeUI();

    /**
     * 音频播放过程中的回调
     */
    void update();



}
