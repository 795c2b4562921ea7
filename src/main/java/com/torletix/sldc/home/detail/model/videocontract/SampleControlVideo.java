/*
 * Extends the standard GSY video player with a scale button that cycles through five display
 * modes, a trial-viewing cutoff and a hook for playback errors. The mode index mType is applied by
 * resolveTypeUI, which sets the library's static show type and relayouts the texture view. The
 * mode is copied into the fullscreen player on entering fullscreen and copied back on return. When
 * tryViewTime is set, seeking past it posts try_view_end on EventBus and hides the widgets a
 * second later, and changes in control-bar visibility are posted as up_up_up or down_down_down.
 * The bottom container is forced gone on error, while preparing and whenever widgets are hidden.
 */
package com.torletix.sldc.home.detail.model.videocontract;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.qa.listener.LiveStatusListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * Display-mode index from 0 to 4: 0 default, 1 16:9, 2 4:3, 3 full, 4 match full. It is
     * advanced by the scale button and mapped to a show type in resolveTypeUI.
     */
    private int mType = 0;
    /**
     * This field and mSourcePosition are only copied between the inline and fullscreen instances
     * in this class.
     */
    private int mTransformSize = 0;
    private int mSourcePosition = 0;
    private TextView mMoreScale;
    /**
     * Made invisible by setIsLive; startWindowFullscreen checks that state to mirror it in the
     * fullscreen copy.
     */
    private LinearLayout ll_is_live;
    public RelativeLayout fl_look_video;
    public TextView tv_look_video;
    /**
     * Trial limit as a decimal string compared with seek positions. Null or empty turns off every
     * trial check below, and a non-numeric value makes Long.parseLong throw.
     */
    public String tryViewTime;
    /**
     * Optional; changeUiToError calls it only when one has been registered.
     */
    private LiveStatusListener liveStatusListener;

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base constructors call this, so the scale-button listener is wired once per instance,
     * after super.init has set up the base views.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
        fl_look_video = findViewById(R.id.fl_look_video);
        tv_look_video = findViewById(R.id.tv_look_video);
        ll_is_live = findViewById(R.id.ll_is_live);
        mMoreScale = findViewById(R.id.moreScale);
        // Clicks are ignored until playback has started (mHadPlay). Otherwise the click steps
        // mType 0→1→2→3→4→0; for example, at 4 a click wraps to 0 and the default ratio is shown.
        mMoreScale.setOnClickListener((view) -> {
            if (!mHadPlay) {
                return;
            }
            if(mType == 0){
                mType = 1;
            }else if (mType == 1) {
                mType = 2;
            }else if (mType == 2) {
                mType = 3;
            } else if(mType == 3){
                mType = 4;
            } else if (mType == 4) {
                mType = 0;
            }
            resolveTypeUI();
        });

    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
    }

    /**
     * Reapplies the stored rotation each time a new surface is attached.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        resolveRotateUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    /**
     * Overrides the base double-tap handling with no action.
     */
    @Override
    protected void touchDoubleUp() {
    }
    /**
     * The base returns a new SampleControlVideo for fullscreen. This copies the mode fields, the
     * hidden live strip (also dropping the bottom progress drawable) and any visible trial banner
     * with its text and limit, then reapplies the mode so the new instance shows the same ratio.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SampleControlVideo sampleControlVideo = (SampleControlVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleControlVideo.mSourcePosition = mSourcePosition;
        sampleControlVideo.mType = mType;
        sampleControlVideo.mTransformSize = mTransformSize;
        if(View.INVISIBLE == ll_is_live.getVisibility()){
            sampleControlVideo.ll_is_live.setVisibility(View.INVISIBLE);
            sampleControlVideo.setBottomProgressBarDrawable(null);
        }
        if(fl_look_video.getVisibility() == View.VISIBLE){
            sampleControlVideo.fl_look_video.setVisibility(View.VISIBLE);
            sampleControlVideo.tv_look_video.setText(this.tv_look_video.getText());
            sampleControlVideo.tryViewTime = this.tryViewTime;
        }
        sampleControlVideo.resolveTypeUI();

        return sampleControlVideo;
    }

    /**
     * On leaving fullscreen, gsyVideoPlayer is the fullscreen instance. Its mode fields are copied
     * back and reapplied, so a ratio picked in fullscreen survives the return.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SampleControlVideo sampleCoverVideo = (SampleControlVideo) gsyVideoPlayer;
            mSourcePosition = sampleCoverVideo.mSourcePosition;
            mType = sampleCoverVideo.mType;
            mTransformSize = sampleCoverVideo.mTransformSize;
            resolveTypeUI();
        }
    }

    /**
     * Does nothing before first play; mRotate comes from the base player.
     */
    private void resolveRotateUI() {
        if (!mHadPlay) {
            return;
        }
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    /**
     * Sets the button label and the static GSYVideoType show type, so the choice is shared by
     * every GSY player, not only this one. changeTextureViewShowType then applies it and
     * requestLayout makes the texture view re-measure. A value outside 0..4 leaves both the label
     * and the type unchanged.
     */
    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        if (mType == 1) {
            mMoreScale.setText("16:9");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 2) {
            mMoreScale.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 3) {
            mMoreScale.setText("全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if(mType == 4){
            mMoreScale.setText("拉伸全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (mType == 0) {
            mMoreScale.setText("默认比例");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    /**
     * The target position is progress times duration, compared with tryViewTime. For example,
     * progress 30 with duration 1000 gives 30000, so a limit of "20000" posts try_view_end and
     * hides the widgets one second later.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        int seekTimePosition = seekBar.getProgress() * getDuration();
        if(!TextUtils.isEmpty(tryViewTime)){
            if(seekTimePosition > Long.parseLong(tryViewTime)){
                EventBus.getDefault().post(new Msg("try_view_end"));
                // A Handler created without a looper binds to the calling thread's looper, here
                // the UI thread, so hideAllWidget runs there after the 1000 ms delay.
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideAllWidget();
                    }
                };
                mHandler.sendEmptyMessageDelayed(0,1000);
            }
        }
    }

    /**
     * Runs while a drag gesture seeks. Besides the delayed hide, crossing the trial limit here
     * also calls releaseVideos at once.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if(!TextUtils.isEmpty(tryViewTime)){
            if(seekTimePosition > Long.parseLong(tryViewTime)){
                EventBus.getDefault().post(new Msg("try_view_end"));
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideAllWidget();
                    }
                };
                mHandler.sendEmptyMessageDelayed(0,1000);
                releaseVideos();
            }
        }

    }

    /**
     * With a trial limit set, each tap posts whether the bottom bar is now shown (up_up_up) or
     * hidden (down_down_down). In the hidden case the bar is also kept gone.
     */
    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        if(!TextUtils.isEmpty(tryViewTime)){
            if(mBottomContainer.getVisibility() == View.VISIBLE){
                EventBus.getDefault().post(new Msg("up_up_up"));
            }else {
                EventBus.getDefault().post(new Msg("down_down_down"));
                setViewShowState(mBottomContainer,GONE);
            }
        }

    }

    /**
     * The bottom container is forced gone after every base hide; only the EventBus message depends
     * on a trial limit.
     */
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if(!TextUtils.isEmpty(tryViewTime)){
            EventBus.getDefault().post(new Msg("down_down_down"));
        }
        setViewShowState(mBottomContainer,GONE);
    }


    /**
     * Gives callers the base hide without this class's extra message and bottom-bar change.
     */
    public void hideAllWidgetChild() {
        super.hideAllWidget();
    }
    /**
     * Hides the live strip; startWindowFullscreen checks this state to mirror it.
     */
    public void setIsLive() {
        ll_is_live.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts up_up_up only when a trial limit is set and the bottom bar is visible after the base
     * update.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if(!TextUtils.isEmpty(tryViewTime)){
            if(mBottomContainer.getVisibility() == View.VISIBLE){
                EventBus.getDefault().post(new Msg("up_up_up"));
                Log.d("up_up_up","changeUiToPlayingShow");
            }
        }
    }

    public void setOnLiveStatusListener(LiveStatusListener listener) {
        liveStatusListener = listener;
    }
    /**
     * Notifies the registered listener, if any, before hiding the bottom bar on error.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (liveStatusListener != null) {
            liveStatusListener.onLiveStatus();
        }
        setViewShowState(mBottomContainer, GONE);
    }

    /**
     * Same rule as changeUiToPlayingShow, applied when buffering starts during playback.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if(!TextUtils.isEmpty(tryViewTime)){
            if(mBottomContainer.getVisibility() == View.VISIBLE){
                EventBus.getDefault().post(new Msg("up_up_up"));
                Log.d("up_up_up","changeUiToPlayingBufferingShow");
            }
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
    }

    /**
     * Hides the cover as soon as a frame is drawn. It calls setVisibility directly because
     * setViewShowState below refuses to hide the cover.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }

    }

    /**
     * 缩略图只接受设为可见，其他状态忽略
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Base-class calls that hide the cover during state changes are dropped, so
        // onSurfaceUpdated is the path that hides it; other views pass through unchanged.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * Keeps the bottom bar hidden while preparing.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
    }

}
