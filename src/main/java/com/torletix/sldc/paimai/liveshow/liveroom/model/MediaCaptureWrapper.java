/*
 * All the work happens in the constructor: it builds the lsMediaCapture with the handler and
 * application context, fills a LiveStreamingPara from the PublishParam, and fixes the preview
 * size. The rest only expose those values. isVideo and isAudio read the stream type chosen here,
 * not the PublishParam.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import android.content.Context;

import com.netease.LSMediaCapture.lsLogUtil;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;

/**
 * Builds the live-stream capture for a PublishParam: audio, video or both by openAudio/openVideo, pushed as RTMP,
 * with the preview size of its definition (HD 1280x720, SD 640x480, else 320x240) and the front camera.
 */
public class MediaCaptureWrapper {
    private final lsMediaCapture mLSMediaCapture;
    private final lsMediaCapture.LiveStreamingPara mLiveStreamingPara;
    private final int mVideoPreviewWidth;
    private final int mVideoPreviewHeight;

    public MediaCaptureWrapper(Context context, lsMessageHandler handler, PublishParam publishParam) {
        lsMediaCapture.LsMediaCapturePara para = new lsMediaCapture.LsMediaCapturePara();
        para.setContext(context.getApplicationContext());
        para.setMessageHandler(handler);
        para.setLogLevel(lsLogUtil.LogLevel.INFO);
        para.setUploadLog(false);
        mLSMediaCapture = new lsMediaCapture(para);

        mLiveStreamingPara = new lsMediaCapture.LiveStreamingPara();
        // Both flags give AV and video alone gives VIDEO; every other case, including neither
        // flag, gives AUDIO.
        mLiveStreamingPara.setStreamType(publishParam.openVideo && publishParam.openAudio ? lsMediaCapture.StreamType.AV
                : publishParam.openVideo ? lsMediaCapture.StreamType.VIDEO : lsMediaCapture.StreamType.AUDIO);
        mLiveStreamingPara.setFormatType(lsMediaCapture.FormatType.RTMP);
        mLiveStreamingPara.setQosOn(publishParam.QosOn);

        // The match is case-sensitive and null-safe, so "hd" or a null definition falls through to
        // 320x240.
        if ("HD".equals(publishParam.definition)) {
            mVideoPreviewWidth = 1280;
            mVideoPreviewHeight = 720;
        } else if ("SD".equals(publishParam.definition)) {
            mVideoPreviewWidth = 640;
            mVideoPreviewHeight = 480;
        } else {
            mVideoPreviewWidth = 320;
            mVideoPreviewHeight = 240;
        }
    }

    public lsMediaCapture getmLSMediaCapture() {
        return mLSMediaCapture;
    }

    public lsMediaCapture.LiveStreamingPara getmLiveStreamingPara() {
        return mLiveStreamingPara;
    }

    /**
     * Only AUDIO excludes video, so isVideo and isAudio are always opposites, and AV counts as
     * video.
     */
    public boolean isVideo() {
        return mLiveStreamingPara.getStreamType() != lsMediaCapture.StreamType.AUDIO;
    }

    public boolean isAudio() {
        return mLiveStreamingPara.getStreamType() == lsMediaCapture.StreamType.AUDIO;
    }

    public int getmVideoPreviewWidth() {
        return mVideoPreviewWidth;
    }

    public int getmVideoPreviewHeight() {
        return mVideoPreviewHeight;
    }

    /**
     * @return true for the front camera
     */
    public boolean getCameraPosition() {
        // Always true, whatever the PublishParam says.
        return true;
    }
}
