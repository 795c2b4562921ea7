// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, v5/6 API): a TextureView player on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
