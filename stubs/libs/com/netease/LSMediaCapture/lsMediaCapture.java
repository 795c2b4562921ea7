// Stand-in for the NetEase live streaming (capture) SDK: no camera, no network; reports stream state to the handler.
package com.netease.LSMediaCapture;

import android.content.Context;
import android.text.TextUtils;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

/** Keeps the capture state (preview, camera, filter, streaming) and reports start/stop to the message handler. */
public class lsMediaCapture {
    public static final int MSG_START_LIVESTREAMING_ERROR = 3;
    public static final int MSG_START_LIVESTREAMING_FINISHED = 24;
    public static final int MSG_STOP_LIVESTREAMING_FINISHED = 25;

    public enum VideoQuality {
        LOW, MEDIUM, HIGH, SUPER, SUPER_HIGH
    }

    public enum StreamType {
        AUDIO, VIDEO, AV
    }

    public enum FormatType {
        RTMP, MP4, RTMP_AND_MP4
    }

    public static class LsMediaCapturePara {
        lsMessageHandler handler;

        /**
         * The context, log level and log-upload setters keep nothing; of the four setters, only
         * the message handler reaches the capture object.
         */
        public void setContext(Context context) {
        }

        public void setMessageHandler(lsMessageHandler handler) {
            this.handler = handler;
        }

        public void setLogLevel(lsLogUtil.LogLevel logLevel) {
        }

        public void setUploadLog(boolean uploadLog) {
        }
    }

    public static class LiveStreamingPara {
        private StreamType streamType = StreamType.AV;

        public StreamType getStreamType() {
            return streamType;
        }

        public void setStreamType(StreamType streamType) {
            this.streamType = streamType;
        }

        public void setFormatType(FormatType formatType) {
        }

        public void setQosOn(boolean qosOn) {
        }
    }

    private final lsMessageHandler handler;
    private String url;
    private boolean streaming;

    public lsMediaCapture(LsMediaCapturePara para) {
        handler = para.handler;
    }

    private void report(int msg) {
        if (handler != null) {
            handler.handleMessage(msg, null);
        }
    }

    // No camera or encoder here: preview, camera, filter and encoder calls have nothing to change.
    public void startVideoPreview(NeteaseView view, boolean frontCamera, boolean useFilter, VideoQuality quality,
                                  boolean scale16x9) {
    }

    public void stopVideoPreview() {
    }

    public void destroyVideoPreview() {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setCameraFocus() {
    }

    public void switchCamera() {
    }

    public void onConfigurationChanged() {
    }

    public void setFilterType(VideoEffect.FilterType type) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setBeautyLevel(int level) {
    }

    public void backgroundVideoEncode() {
    }

    public void backgroundAudioEncode() {
    }

    public void resumeVideoEncode() {
    }

    public void resumeAudioEncode() {
    }

    public void stopPlayMusic() {
    }

    public boolean initLiveStream(LiveStreamingPara para, String url) {
        this.url = url;
        return !TextUtils.isEmpty(url);
    }

    /**
     * The start is reported to the handler at once, on the calling thread, without connecting to
     * the URL, whereas the SDK connects before reporting it.
     */
    public void startLiveStreaming() {
        if (url == null) {
            report(MSG_START_LIVESTREAMING_ERROR);
            return;
        }
        streaming = true;
        report(MSG_START_LIVESTREAMING_FINISHED);
    }

    public void restartLiveStream() {
        startLiveStreaming();
    }

    public void stopLiveStreaming() {
        if (streaming) {
            streaming = false;
            report(MSG_STOP_LIVESTREAMING_FINISHED);
        }
    }

    /**
     * uninitNow is ignored, and no stop message is sent even if streaming was on.
     */
    public void uninitLsMediaCapture(boolean uninitNow) {
        streaming = false;
        url = null;
    }
}
