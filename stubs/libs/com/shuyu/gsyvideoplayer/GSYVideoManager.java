// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, v5/6 API): a TextureView player on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

/** The one media player shared by the player views; callbacks go to the view that is playing. */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * A fixed int here, where GSYVideoPlayer takes this id from its own resource ids.
     */
    public static final int FULLSCREEN_ID = 0x7f0f1a01;
    private static GSYVideoManager instance;
    private MediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer listener;
    private Surface surface;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Options of the ijk engine; android.media.MediaPlayer takes none of them. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer player) {
        listener = player;
    }

    /**
     * GSYVideoPlayer prepares on its own handler thread and can cache while playing; this stub
     * builds an android.media.MediaPlayer on the calling thread and has no cache.
     */
    public void prepare(GSYBaseVideoPlayer player, String url) {
        releaseMediaPlayer();
        listener = player;
        bufferPercent = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percent is only stored here; GSYVideoPlayer also passes it on to the playing view.
        bufferPercent = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (listener != null) {
            listener.onVideoSizeChanged();
        }
    }

    /** Closes the fullscreen player of this activity, if one is shown. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup vp = ((Activity) context).findViewById(android.R.id.content);
        View full = vp == null ? null : vp.findViewById(FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onCompletion();
        }
        manager.releaseMediaPlayer();
        manager.listener = null;
    }

    public static void onPause() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onVideoResume();
        }
    }
}
