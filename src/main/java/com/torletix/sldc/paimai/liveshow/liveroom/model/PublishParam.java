/*
 * Serializable push settings: a stream URL, the definition label "SD", and filter, beauty, video,
 * audio and QoS switches that are all on by default; record_live_px starts null.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import java.io.Serializable;

public class PublishParam implements Serializable {
    public  String pushUrl        = "rtmp://push.live.example/live/STREAM_ID_PLACEHOLDER?wsSecret=WS_SECRET_PLACEHOLDER&wsTime=1513577627";
    public  String definition     = "SD";
    public  boolean useFilter      = true;
    public  boolean faceBeauty     = true;
    public  boolean openVideo      = true;
    public  boolean openAudio      = true;
    public  boolean QosOn          = true;
    public String record_live_px;
}
