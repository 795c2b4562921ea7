/*
 * Base for a screen whose subclass supplies a player, its option builder and an auto-rotate
 * choice. The subclass calls initVideo or initVideoBuilderMode after its player exists. Until then
 * orientationUtils is null, and the pause, resume, back and destroy handling skip the player. A
 * connectivity receiver lives from onCreate to onDestroy and reports changes through checkNet,
 * which also runs once after creation. Rotation stays off until onPrepared turns it on, and
 * isPlay, also set there, decides whether onDestroy releases the player.
 */
package com.torletix.sldc.qa.course.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.torletix.sldc.home.detail.model.DetailModel;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.qa.activity.ReportActivity;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;

/**
 * 带详情页视频的页面基类：全屏与横竖屏切换、随页面暂停/恢复/释放播放器，
 * 网络变化时回调 hasNet()（有网）/ mobileNet()（移动网络）；分享弹窗的举报、删除作用于页面的 extra "id"，其余操作由子类按需重写。
 */
public abstract class CustomGSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity
        implements VideoAllCallBack, ShareActionContract {
    /**
     * Set once playback is prepared; only then is the player released on destroy.
     */
    protected boolean isPlay;
    /**
     * Follows onPause and onResume for subclasses to read.
     */
    protected boolean isPause;
    protected OrientationUtils orientationUtils;
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering delivers the current sticky state at once; that delivery is skipped
            // because onPostCreate already checks.
            if (!isInitialStickyBroadcast()) {
                checkNet();
            }
        }
    };

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so hasNet and mobileNet can use the views it set up.
        checkNet();
    }

    /**
     * A mobile connection calls hasNet and then mobileNet; no connection calls neither.
     */
    private void checkNet() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            hasNet();
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                mobileNet();
            }
        }
    }

    /** 网络可用 */
    public void hasNet() {
    }

    /** 正在使用移动网络 */
    public void mobileNet() {
    }

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        // Sensor rotation stays off until playback is prepared.
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(v -> {
                showFull();
                clickForFullScreen();
            });
        }
    }

    public void initVideoBuilderMode() {
        initVideo();
        // initVideo runs first so orientationUtils exists before player callbacks such as
        // onPrepared use it.
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    public void showFull() {
        // Rotates to landscape only when not landscape already, then opens the player's
        // full-screen window.
        if (!orientationUtils.getIsLand()) {
            orientationUtils.resolveByClick();
        }
        getGSYVideoPlayer().startWindowFullscreen(this, true, true);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Turns back to portrait first; if a full-screen player window was open, closing it
            // consumes the back press and the screen stays.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // orientationUtils is null before initVideo, so the player is paused only once video has
        // been set up.
        if (orientationUtils != null) {
            getGSYVideoPlayer().onVideoPause();
        }
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orientationUtils != null) {
            getGSYVideoPlayer().onVideoResume();
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(netReceiver);
        if (isPlay) {
            getGSYVideoPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Turns on sensor rotation only if the subclass asks for it.
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
        isPlay = true;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Leaving full screen returns the screen to portrait.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void setting() {
    }

    @Override
    public void feedBack() {
    }

    @Override
    public void collect() {
    }

    /** Reports the screen's object (its "id" extra), as the other detail screens do. */
    @Override
    public void report() {
        ReportActivity.startIntent(this, getIntent().getStringExtra("id"));
    }

    /** Asks, then deletes the screen's object (its "id" extra) through the detail model and closes, as the post detail does. */
    @Override
    public void delete() {
        // The red option calls the detail model's forum delete with the "id" extra; success closes
        // the screen, an error shows a toast saying the delete failed, and onFail does nothing.
        new IosBottomDialog.Builder(this).setTitle("删除后，其下所有的评论都会被删除", Color.parseColor("#666666"))
                .addOption("删除", Color.RED, () -> new DetailModel(this).requestNetDelForum(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        finish();
                    }

                    @Override
                    public void onError(String s) {
                        ToastUtils.ToastMessage(CustomGSYBaseActivityDetail.this, "删除失败");
                    }

                    @Override
                    public void onFail(String s) {
                    }
                }, getIntent().getStringExtra("id"))).create().show();
    }

    @Override
    public void BrCode() {
    }

    @Override
    public void createPosterDialog() {
    }
}
