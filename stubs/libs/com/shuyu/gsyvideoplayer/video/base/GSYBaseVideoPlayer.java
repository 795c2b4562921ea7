// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, v5/6 API): a TextureView player on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Player view: a TextureView with a cover (thumb), a top bar (back, title), a bottom bar (start, time, seek bar,
 * fullscreen) and a thin bottom progress bar. Parts named like the library's ids in the layout of getLayoutId()
 * are used, the others are built in code.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected int mRotate;
    protected String mUrl;
    protected String mTitle;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected float mSeekRatio = 1;
    protected TextureView mTextureView;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mStartButton;
    protected View mBackButton;
    protected TextView mTitleTextView;
    protected View mFullscreenButton;
    protected View mLockScreen;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mThumbImageView;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected View.OnClickListener mBackFromFullScreenListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected GSYBaseVideoPlayer mSmallPlayer;
    private int mSeekPosition = -1;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                int duration = getDuration();
                int position = getCurrentPositionWhenPlaying();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                int secProgress = GSYVideoManager.instance().getBufferPercent();
                mProgressBar.setProgress(progress);
                mProgressBar.setSecondaryProgress(secProgress);
                mBottomProgressBar.setProgress(progress);
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
                mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
                if (mGSYVideoProgressListener != null) {
                    mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
                }
                postDelayed(this, 300);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mTextureViewContainer = part("surface_container", new FrameLayout(context), LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, 0);
        mThumbImageViewLayout = part("thumb", new RelativeLayout(context), LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, 1);
        mTopContainer = part("layout_top", new LinearLayout(context), LayoutParams.WRAP_CONTENT, Gravity.TOP, -1);
        mBottomContainer = part("layout_bottom", new LinearLayout(context), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, -1);
        mBackButton = child("back", mTopContainer, new ImageView(context));
        mTitleTextView = child("title", mTopContainer, new TextView(context));
        mStartButton = child("start", mBottomContainer, new ImageView(context));
        mCurrentTimeTextView = child("current", mBottomContainer, new TextView(context));
        mProgressBar = child("progress", mBottomContainer, new SeekBar(context));
        mTotalTimeTextView = child("total", mBottomContainer, new TextView(context));
        mFullscreenButton = child("fullscreen", mBottomContainer, new ImageView(context));
        mLockScreen = child("lock_screen", this, new ImageView(context));
        mBottomProgressBar = part("bottom_progressbar",
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, -1);
        if (mStartButton instanceof ImageView && ((ImageView) mStartButton).getDrawable() == null) {
            ((ImageView) mStartButton).setImageResource(android.R.drawable.ic_media_play);
        }
        mProgressBar.setOnSeekBarChangeListener(this);
        mProgressBar.setMax(100);
        mBottomProgressBar.setMax(100);
        mLockScreen.setVisibility(GONE);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), false, false);
            }
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen && mBackFromFullScreenListener != null) {
                mBackFromFullScreenListener.onClick(v);
            }
        });
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                float deltaX = e2.getX() - e1.getX();
                boolean touch = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
                int duration = getDuration();
                if (!touch || mLockCurScreen || duration <= 0 || Math.abs(deltaX) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                int position = getCurrentPositionWhenPlaying() + (int) (deltaX * duration / getWidth() / mSeekRatio);
                mSeekPosition = Math.max(0, Math.min(duration, position));
                showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekPosition), mSeekPosition,
                        CommonUtil.stringForTime(duration), duration);
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP && mSeekPosition >= 0) {
                seekTo(mSeekPosition);
                mSeekPosition = -1;
            }
            return true;
        });
        addTextureView();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private <T extends View> T part(String name, T fallback, int height, int gravity, int index) {
        T view = find(name);
        if (view != null) {
            return view;
        }
        addView(fallback, index, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return fallback;
    }

    private <T extends View> T child(String name, ViewGroup parent, T fallback) {
        T view = find(name);
        if (view != null) {
            return view;
        }
        parent.addView(fallback, parent instanceof LinearLayout ? new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, fallback instanceof SeekBar ? 1 : 0)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        if (parent instanceof LinearLayout && !(fallback instanceof SeekBar)) {
            fallback.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return fallback;
    }

    protected void addTextureView() {
        if (mTextureView != null && mTextureView.getParent() != null) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                onSurfaceAvailable(new Surface(st));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
                onSurfaceSizeChanged(new Surface(st), width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
                onSurfaceUpdated(new Surface(st));
            }
        });
        mTextureViewContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void onSurfaceAvailable(Surface surface) {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setDisplay(surface);
        }
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        changeTextureViewShowType();
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    /** Sizes the texture view for the video's size and GSYVideoType's show type. */
    protected void changeTextureViewShowType() {
        int vw = GSYVideoManager.instance().getVideoWidth();
        int vh = GSYVideoManager.instance().getVideoHeight();
        int type = GSYVideoType.getShowType();
        int w = mTextureViewContainer.getWidth();
        int h = mTextureViewContainer.getHeight();
        ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();
        float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9 : type == GSYVideoType.SCREEN_TYPE_4_3 ? 4f / 3
                : vw > 0 && vh > 0 ? (float) vw / vh : 0;
        if (type == GSYVideoType.SCREEN_MATCH_FULL || ratio == 0 || w == 0 || h == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else if ((w / (float) h > ratio) == (type == GSYVideoType.SCREEN_TYPE_FULL)) {
            lp.width = w;
            lp.height = (int) (w / ratio);
        } else {
            lp.width = (int) (h * ratio);
            lp.height = h;
        }
        mTextureView.setLayoutParams(lp);
    }

    /**
     * The cacheWithPlay argument is ignored in this stub; in the library, true plays the URL
     * through its caching proxy.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio <= 0 ? 1 : seekRatio;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        mBottomProgressBar.setProgressDrawable(drawable);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().prepare(this, mUrl);
    }

    protected void clickStartIcon() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PLAYING && mp != null) {
            mp.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE && mp != null) {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            startPlayLogic();
        }
    }

    protected void touchDoubleUp() {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    public void onPrepared() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            startAfterPrepared();
        }
    }

    public void startAfterPrepared() {
        mHadPlay = true;
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp != null) {
            mp.start();
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        changeTextureViewShowType();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoSizeChanged() {
        changeTextureViewShowType();
    }

    public void onVideoPause() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PLAYING && mp != null) {
            mp.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PAUSE && mp != null) {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public int getDuration() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        return mp != null && mHadPlay ? mp.getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        return mp != null && mHadPlay ? mp.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp != null && mHadPlay) {
            mp.seekTo((int) position);
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this || mSmallPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(progressTask);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                post(progressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                mProgressBar.setProgress(100);
                break;
            default:
                changeUiToError();
                break;
        }
    }

    private void showUi(int top, int bottom, int start, int thumb) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottom == VISIBLE ? INVISIBLE : VISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void changeUiToNormal() {
        showUi(VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        showUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showUi(VISIBLE, VISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToError() {
        showUi(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void onClickUiToggle() {
        if (mLockCurScreen) {
            return;
        }
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime,
                                      int totalTimeDuration) {
        // During a horizontal drag, this stub only updates the time text and the seek bar, while
        // the library's standard player shows a separate seek progress dialog.
        mCurrentTimeTextView.setText(seekTime);
        mProgressBar.setProgress(totalTimeDuration > 0 ? (int) (seekTimePosition * 100L / totalTimeDuration) : 0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) (progress * (long) getDuration() / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeCallbacks(progressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekTo(seekBar.getProgress() * (long) getDuration() / 100);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            post(progressTask);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mSeekRatio = from.mSeekRatio;
        to.mRotate = from.mRotate;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mBackFromFullScreenListener = from.mBackFromFullScreenListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
    }

    protected GSYBaseVideoPlayer getFullWindowPlayer() {
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        View full = ((Activity) getContext()).findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    /** Shows a copy of this player over the whole activity, playing on; the copy takes the callbacks. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored in this stub, while the library hides
        // the action bar and status bar when they are true.
        ViewGroup vp = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        cloneParams(this, full);
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GSYVideoManager.instance().setListener(full);
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Closes this fullscreen copy and gives playback back to the player it came from. */
    public void clearFullscreenLayout() {
        if (mSmallPlayer == null) {
            return;
        }
        ViewGroup vp = (ViewGroup) getParent();
        mSmallPlayer.mCurrentState = mCurrentState;
        mSmallPlayer.resolveNormalVideoShow(this, vp, this instanceof GSYVideoPlayer ? (GSYVideoPlayer) this : null);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        GSYVideoManager.instance().setListener(this);
        addTextureView();
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }
}
