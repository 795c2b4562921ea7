/*
 * Wraps an NEVideoView for a live stream. openVideo asks the proxy first and, when it says
 * disconnected, reports onError without touching the view. Otherwise it applies the buffer
 * strategy, media type and optional scaling mode, routes the player's prepared, completion, error
 * and info events to the proxy, and starts the url. resetVideo pauses if playing and then
 * releases, while resetResource only releases.
 */
package com.torletix.sldc.common.customview;

import android.app.Activity;

import com.netease.neliveplayer.NELivePlayer;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;

/**
 * Plays a live stream address in an NEVideoView and tells its VideoPlayerProxy when it is prepared, ends,
 * fails or reports info. It does not start while the proxy says it is disconnected.
 */
public class VideoPlayer implements PlayerController {
    private final NEVideoView videoView;
    private final String url;
    private final int bufferStrategy;
    private final VideoPlayerProxy proxy;
    private final int scalingMode;

    /**
     * @param bufferStrategy NELivePlayer buffer strategy, @param scalingMode video scaling mode, negative to
     * keep the view's own
     */
    public VideoPlayer(Activity activity, NEVideoView videoView, String url, int bufferStrategy, VideoPlayerProxy proxy, int scalingMode) {
        this.videoView = videoView;
        this.url = url;
        this.bufferStrategy = bufferStrategy;
        this.proxy = proxy;
        this.scalingMode = scalingMode;
    }

    @Override
    public void openVideo() {
        if (proxy.isDisconnected()) {
            // Calling onError here lets the proxy take the same path for an offline start as for a
            // player error.
            proxy.onError();
            return;
        }
        videoView.setBufferStrategy(bufferStrategy);
        videoView.setMediaType("livestream");
        if (scalingMode >= 0) {
            videoView.setVideoScalingMode(scalingMode);
        }
        videoView.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer mp) {
                proxy.onPrepared();
            }
        });
        videoView.setOnCompletionListener(new NELivePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(NELivePlayer mp) {
                proxy.onCompletion();
            }
        });
        videoView.setOnErrorListener(new NELivePlayer.OnErrorListener() {
            @Override
            public boolean onError(NELivePlayer mp, int what, int extra) {
                proxy.onError();
                // Every error and info event reaches the proxy without filtering on what or extra,
                // and each returns true to the player.
                return true;
            }
        });
        videoView.setOnInfoListener(new NELivePlayer.OnInfoListener() {
            @Override
            public boolean onInfo(NELivePlayer mp, int what, int extra) {
                proxy.onInfo(mp, what, extra);
                return true;
            }
        });
        // Settings and listeners are all applied before setVideoPath and start, so the first
        // events already reach the proxy.
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    public void resetVideo() {
        // Pause happens only while playing; release follows in both cases.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        resetResource();
    }

    @Override
    public void resetResource() {
        videoView.release();
    }

    /**
     * isDisconnected is asked only in openVideo; the other methods are called from the player
     * listeners set there.
     */
    public interface VideoPlayerProxy {
        boolean isDisconnected();

        void onInfo(NELivePlayer mp, int what, int extra);

        void onError();

        void onCompletion();

        void onPrepared();
    }
}
