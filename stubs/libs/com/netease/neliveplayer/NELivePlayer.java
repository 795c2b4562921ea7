// Stand-in for the NetEase live player SDK (NELivePlayer): plays through android.media.MediaPlayer.
package com.netease.neliveplayer;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

public class NELivePlayer {
    public static final int NELP_FIRST_VIDEO_RENDERED = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    public static final int NELP_BUFFERING_START = MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int NELP_BUFFERING_END = MediaPlayer.MEDIA_INFO_BUFFERING_END;

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(NELivePlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(NELivePlayer mp, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen);
    }

    private final MediaPlayer player = new MediaPlayer();

    public static NELivePlayer create() {
        return new NELivePlayer();
    }

    // Buffering strategy, decoder choice and log level belong to the native engine; MediaPlayer has none.
    public void setBufferStrategy(int strategy) {
    }

    public void setHardwareDecoder(boolean enabled) {
    }

    public void setLogLevel(int level) {
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void release() {
        player.release();
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(mp -> l.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(mp -> l.onCompletion(this));
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener((mp, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener l) {
        player.setOnInfoListener((mp, what, extra) -> l.onInfo(this, what, extra));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(mp -> l.onSeekComplete(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener((mp, percent) -> l.onBufferingUpdate(this, percent));
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener l) {
        // The sample aspect ratio is always passed as 1:1 because MediaPlayer reports only width
        // and height. The library passes the stream's own ratio instead.
        player.setOnVideoSizeChangedListener((mp, width, height) -> l.onVideoSizeChanged(this, width, height, 1, 1));
    }
}
