/*
 * Serializable data for one audio item, mostly kept as strings; SingleAudioPlayManager reads
 * soundUrl and duration and writes playState, progress and listen_num during playback.
 */
package com.torletix.sldc.qa.audio;

import java.io.Serializable;

public class AudioModel implements Serializable{
        public String    order_amount;
        public String    play_title;
        public String    object_id;
        public String    duration;
        public String    other_id;
        public int    listen_num;
        public String    position;
        public String    soundUrl;//音频链接
        public String    progress;
        public String    playState;//播放状态
        public String    duration_format;
        public PlayStateCallback state; // 调用更新接口
        public boolean isLocalVoice;

}
