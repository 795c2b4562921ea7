package com.torletix.sldc.paimai.livereview;

import android.app.Activity;

import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;

/**
 * The player of a live room: a VideoPlayerController that can open its stream again or stop it.
 */
public class LivePlayerController extends VideoPlayerController {

    public LivePlayerController(Activity activity, PlayerContract.PlayerUi ui, NEVideoView videoView,
                                NEVideoControlLayout controlLayout, String url, int scalingMode, boolean isLive,
                                boolean hardwareDecoder) {
        super(activity, ui, videoView, controlLayout, url, scalingMode, isLive, hardwareDecoder);
    }

    public void restart() {
        play();
    }

    public void stopPlayback() {
        videoView.release();
    }
}
