// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, v5/6 API): a TextureView player on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Switches the activity between portrait and landscape for the player's fullscreen button. */
public class OrientationUtils {
    private final Activity activity;
    private boolean land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    // Rotation follows the fullscreen button only (no orientation sensor here), so there is nothing to enable.
    public void setEnable(boolean enable) {
    }

    public boolean getIsLand() {
        return land;
    }

    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the delay the caller should wait for the rotation. */
    public int backToProtVideo() {
        if (!land) {
            return 0;
        }
        resolveByClick();
        return 500;
    }

    public void releaseListener() {
    }
}
