/*
 * Plays the video at the "url" Intent extra in an SLDCVideoView, hides view_first once the player
 * is prepared, and finishes when playback completes. Unlike VideoPlayActivity, it requests no
 * fullscreen window and keeps no playback position across pause and resume.
 */
package com.torletix.sldc.fabu.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.views.SLDCVideoView;

public class VideoPlayerActivity extends BaseActivity {

    private SLDCVideoView sldc_videoview;
    private ImageView ivLoading;
    private LinearLayout view_first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // initViews must run before initData, because initData uses the views it binds.
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        sldc_videoview = (SLDCVideoView) findViewById(R.id.sldc_videoview);
        view_first=findViewById(R.id.view_first);
        ivLoading=findViewById(R.id.iv_loading);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

        //设置视频路径
        sldc_videoview.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        sldc_videoview.start();

        sldc_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Closing the screen on completion returns the user to the calling screen.
                finish();
            }
        });

        // The prepared callback is registered after start(); it fires once the source is ready,
        // and only then is view_first hidden.
        sldc_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                view_first.setVisibility(View.GONE);
            }
        });
    }
}
