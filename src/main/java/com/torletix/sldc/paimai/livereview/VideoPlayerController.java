/*
 * Configures an NEVideoView from settings fixed at construction and forwards the view's player
 * events to a PlayerUi. initVideo must run first, since it installs the listeners and then calls
 * play. Apart from the constructor's values, this class keeps one flag of its own, pausedByHost,
 * so that onActivityResume restarts only playback that onActivityPause stopped.
 */
package com.torletix.sldc.paimai.livereview;

import android.app.Activity;
import android.net.Uri;

import com.netease.neliveplayer.NELivePlayer;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;

/**
 * Plays one address in an NEVideoView for a PlayerUi: sets the player up (live stream or video on demand,
 * scaling mode, decoder), reports loading, end, errors, buffering and seeks to the UI, drives the control bar
 * when there is one, and follows the host's pause/resume/destroy.
 */
public class VideoPlayerController {
    protected final PlayerContract.PlayerUi ui;
    protected final NEVideoView videoView;
    private final NEVideoControlLayout controlLayout;
    protected final String url;
    private final int scalingMode;
    private final boolean isLive;
    private final boolean hardwareDecoder;
    /**
     * Set only when onActivityPause pauses a video that is playing, and cleared on resume, so a
     * video already paused or finished stays stopped when the host returns.
     */
    private boolean pausedByHost;

    public VideoPlayerController(Activity activity, PlayerContract.PlayerUi ui, NEVideoView videoView,
                                 NEVideoControlLayout controlLayout, String url, int scalingMode, boolean isLive,
                                 boolean hardwareDecoder) {
        this.ui = ui;
        this.videoView = videoView;
        this.controlLayout = controlLayout;
        this.url = url;
        this.scalingMode = scalingMode;
        this.isLive = isLive;
        this.hardwareDecoder = hardwareDecoder;
    }

    public void initVideo() {
        // The view stores this and passes it to the next player it builds, so it has to be set
        // before play opens the path.
        videoView.setBufferStrategy(isLive ? 0 : 1);
        videoView.setMediaType(isLive ? "livestream" : "videoondemand");
        videoView.setHardwareDecoder(hardwareDecoder);
        videoView.setVideoScalingMode(scalingMode);
        // The view calls this after it records the video size and before it starts playback, so
        // loading is hidden and the control bar shown first.
        videoView.setOnPreparedListener(mp -> {
            ui.showLoading(false);
            if (controlLayout != null) {
                controlLayout.show();
            }
        });
        videoView.setOnCompletionListener(mp -> ui.onCompletion());
        // The view gets back what the UI returns, marking the error as handled or not. If the path
        // could not be opened, the code shown is -1.
        videoView.setOnErrorListener((mp, what, extra) -> ui.onError("视频播放出错，错误码：" + what));
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == NELivePlayer.NELP_BUFFERING_START) {
                ui.showLoading(true);
            } else if (what == NELivePlayer.NELP_BUFFERING_END || what == NELivePlayer.NELP_FIRST_VIDEO_RENDERED) {
                ui.showLoading(false);
            }
            return true;
        });
        videoView.setOnSeekCompleteListener(mp -> ui.onSeekComplete());
        videoView.setOnBufferingUpdateListener((mp, percent) -> ui.onBufferingUpdate());
        if (controlLayout != null) {
            controlLayout.attach(videoView);
        }
        // Shows the last path segment, for example .../vod/abc.mp4 gives abc.mp4; a null url gives
        // a null name.
        ui.setFileName(url == null ? null : Uri.parse(url).getLastPathSegment());
        play();
    }

    /**
     * Works even before the surface exists: the view opens the path once the surface is created,
     * and start only records the request until the player is prepared.
     */
    protected void play() {
        ui.showLoading(true);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onActivityResume() {
        if (pausedByHost) {
            pausedByHost = false;
            videoView.start();
        }
    }

    public void onActivityPause() {
        if (videoView.isPlaying()) {
            pausedByHost = true;
            videoView.pause();
        }
    }

    public void onActivityDestroy() {
        videoView.release();
    }
}
