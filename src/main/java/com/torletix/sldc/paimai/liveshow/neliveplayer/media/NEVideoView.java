/*
 * openVideo is tried both from the surface callbacks and from setVideoPath, and builds a player
 * only once both a path and a surface exist, so the path may come before or after the surface.
 * Buffer strategy, decoder and log level are stored and copied into each new player, so set them
 * before the path. start only records a request, which the prepared callback honours; pause,
 * release and completion clear it. onMeasure sizes the view from the video size the player
 * reports.
 */
package com.torletix.sldc.paimai.liveshow.neliveplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.netease.neliveplayer.NELivePlayer;

import java.io.IOException;

/**
 * A surface that plays a stream or a video through NELivePlayer. The player is built when both a path and the
 * surface exist; it starts when prepared if start() was asked for. The buffering view shows while the player
 * buffers. Scaling modes: 0 none (video size), 1 fit (keep aspect inside the box), 2 fill (keep aspect, cover
 * the box), 3 full (stretch to the box), -1 small window (the width set for the orientation, the video's aspect;
 * 16:9 until the video size is known). A "syn" view (the sync-sale box) always keeps the size its layout gives.
 */
public class NEVideoView extends SurfaceView {
    /**
     * Null until a path and a surface exist, and again after release; calls on it check for null
     * first.
     */
    private NELivePlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private String mPath;
    private View mBufferingIndicator;
    private int mBufferStrategy;
    private boolean mLiveStream = true;
    private boolean mHardwareDecoder;
    private boolean mEnableBackgroundPlay;
    private int mLogLevel;
    private int mScalingMode = 1;
    private boolean mSyn;
    /**
     * Set only in the prepared callback; until then start, pause, seekTo and the getters leave the
     * player alone.
     */
    private boolean mPrepared;
    /**
     * Kept while the player prepares, so start can be called before the player exists.
     */
    private boolean mStartRequested;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mLandWidth;
    private int mPortWidth;
    private boolean mLandscape;
    private NELivePlayer.OnPreparedListener mOnPreparedListener;
    private NELivePlayer.OnCompletionListener mOnCompletionListener;
    private NELivePlayer.OnErrorListener mOnErrorListener;
    private NELivePlayer.OnInfoListener mOnInfoListener;
    private NELivePlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private NELivePlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

    public NEVideoView(Context context) {
        this(context, null);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new surface either reattaches a player kept for background play or opens the path
        // stored earlier.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                } else {
                    openVideo();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    // With background play, the player keeps running without a display and is
                    // reattached in surfaceCreated. Otherwise release also clears the start
                    // request, so a new surface reopens the path but stays paused until start is
                    // called again.
                    if (mEnableBackgroundPlay) {
                        mMediaPlayer.setDisplay(null);
                    } else {
                        release();
                    }
                }
            }
        });
    }

    public void setSyn(String scene) {
        // Only the exact string "syn" sets this; any other value, including null, clears it.
        mSyn = "syn".equals(scene);
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setBufferStrategy(int bufferStrategy) {
        mBufferStrategy = bufferStrategy;
    }

    /**
     * "livestream" for a live stream, anything else for a video on demand (which can be sought).
     */
    public void setMediaType(String mediaType) {
        mLiveStream = "livestream".equals(mediaType);
    }

    public boolean isLiveStream() {
        return mLiveStream;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        mHardwareDecoder = hardwareDecoder;
    }

    /**
     * Keeps playing (sound) when the surface goes away instead of releasing the player.
     */
    public void setEnableBackgroundPlay(boolean enable) {
        mEnableBackgroundPlay = enable;
    }

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
        // Also applied to a live player, unlike the other settings, which reach only the next
        // player built.
        if (mMediaPlayer != null) {
            mMediaPlayer.setLogLevel(logLevel);
        }
    }

    public void setVideoScalingMode(int mode) {
        mScalingMode = mode;
        // Only the measure changes; the player itself is not told the mode.
        requestLayout();
    }

    /**
     * Widths for scaling mode -1: the first for a landscape video, the second for a portrait one.
     */
    public void setmWidth(int landscapeWidth, int portraitWidth) {
        mLandWidth = landscapeWidth;
        mPortWidth = portraitWidth;
        requestLayout();
    }

    public void setOrientation(boolean landscape) {
        mLandscape = landscape;
        requestLayout();
    }

    public void setOnPreparedListener(NELivePlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(NELivePlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(NELivePlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(NELivePlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnSeekCompleteListener(NELivePlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnBufferingUpdateListener(NELivePlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setVideoPath(String path) {
        mPath = path;
        // Any current player is released first, so setting the same path again reloads it. Release
        // also clears the start request, so start is needed after this.
        release();
        openVideo();
        requestLayout();
    }

    private void openVideo() {
        if (mPath == null || mSurfaceHolder == null) {
            return;
        }
        mPrepared = false;
        mMediaPlayer = NELivePlayer.create();
        mMediaPlayer.setBufferStrategy(mBufferStrategy);
        mMediaPlayer.setHardwareDecoder(mHardwareDecoder);
        mMediaPlayer.setLogLevel(mLogLevel);
        // The size is recorded and the layout requested before the outside listener runs, and
        // start comes last, so the listener sees the final size and can still cancel the start
        // with pause.
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            showBuffering(false);
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            requestLayout();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mStartRequested) {
                mp.start();
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            // Clears the request so the finished video is not started again until start is called.
            mStartRequested = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showBuffering(false);
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == NELivePlayer.NELP_BUFFERING_START) {
                showBuffering(true);
            } else if (what == NELivePlayer.NELP_BUFFERING_END || what == NELivePlayer.NELP_FIRST_VIDEO_RENDERED) {
                showBuffering(false);
            }
            // The indicator is updated first, whatever the outside listener returns; with no
            // listener this returns false.
            return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
        });
        mMediaPlayer.setOnSeekCompleteListener(mp -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        });
        // The buffering view shows only once preparation has begun. If setDataSource throws, the
        // error listener gets what = -1 and extra = 0.
        try {
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.prepareAsync();
            showBuffering(true);
        } catch (IOException e) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, -1, 0);
            }
        }
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void start() {
        mStartRequested = true;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mStartRequested = false;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        // False while the player prepares, even if start was requested.
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public long getDuration() {
        // Both values are 0 until the player is prepared.
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long msec) {
        // Ignored, with no error, for live streams and before preparation.
        if (mMediaPlayer != null && mPrepared && !mLiveStream) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mStartRequested = false;
        showBuffering(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts from the layout's size, and uses the video size only when the spec is
        // UNSPECIFIED; the branches below may override it.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Mode -1: width is the set width for the current orientation and height follows the
        // video's aspect; width 720 with a 1280x720 video gives 720*720/1280 = 405. Before the
        // size is known it assumes 16:9: landscape gives width*0.5625, portrait gives
        // width/0.5625, so 720 becomes 1280.
        if (!mSyn && mScalingMode == -1) {
            width = mLandscape ? mLandWidth : mPortWidth;
            height = mVideoWidth > 0 && mVideoHeight > 0 ? width * mVideoHeight / mVideoWidth
                    : (int) (mLandscape ? width * 0.5625 : width / 0.5625);
        } else if (!mSyn && mVideoWidth > 0 && mVideoHeight > 0) {
            // Mode 3, and any mode not handled here, keeps the layout's size, so the video is
            // stretched to the box.
            if (mScalingMode == 0) {
                // Mode 0 uses the video's own size but never more than the space given, so a
                // 640x360 video in a 1080x1920 box stays 640x360.
                width = Math.min(width, mVideoWidth);
                height = Math.min(height, mVideoHeight);
            } else if (mScalingMode == 1 || mScalingMode == 2) {
                // Compares aspect ratios by cross-multiplying rather than dividing: true when the
                // video is wider, relative to its height, than the box.
                boolean wider = mVideoWidth * height > width * mVideoHeight;
                // Fit (1) matches the side on which the video is wider; fill (2) matches the other
                // side and overflows the box. A 1280x720 video in a 1080x1920 box is wider, so fit
                // gives 1080x607 and fill gives 3413x1920.
                if (wider == (mScalingMode == 1)) {
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = height * mVideoWidth / mVideoHeight;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
