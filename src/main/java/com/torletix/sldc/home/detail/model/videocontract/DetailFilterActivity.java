/*
 * Plays a single video. onCreate lays out the page, applies the player options, then starts
 * playback. getGSYVideoPlayer and getGSYVideoOptionBuilder are the overrides through which the
 * base detail class gets the player and its settings. The settings come from the Intent's extras.
 */
package com.torletix.sldc.home.detail.model.videocontract;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.torletix.sldc.R;
import com.torletix.sldc.qa.course.custom.CustomGSYBaseActivityDetail;

/**
 * 单个视频的详情播放页：Intent 的 "url" 为视频地址、"title" 为标题，可全屏、随页面暂停恢复。
 */
public class DetailFilterActivity extends CustomGSYBaseActivityDetail<SampleControlVideo> {
    SampleControlVideo detailPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_filter);
        ButterKnife.bind(this);
        initVideoBuilderMode();
        detailPlayer.startPlayLogic();
    }

    @Override
    public SampleControlVideo getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A missing "url" or "title" extra comes through as null. The stream is cached while it
        // plays and touch gestures are on. The view does not auto-rotate in full screen, which
        // opens without animation and offers a lock button.
        return new GSYVideoOptionBuilder()
                .setUrl(getIntent().getStringExtra("url"))
                .setVideoTitle(getIntent().getStringExtra("title"))
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true);
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }
}
