/*
 * Plays one video full screen from the "url" Intent extra, hides view_first once the player is
 * prepared, and closes itself when playback completes. onCreate runs initViews, initEvents and
 * initData in that order, so the views are bound before initData starts playback on them. onPause
 * and onResume share stopPosition so that playback pauses and resumes at the same point.
 */
package com.torletix.sldc.fabu.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;

public class VideoPlayActivity extends BaseActivity {

    private VideoView sldc_videoview;
    private ImageView ivLoading;
    private LinearLayout view_first;
    /**
     * Playback position in milliseconds, saved by onPause and restored by onResume; it stays 0
     * until the first pause, so the first resume seeks to the start.
     */
    private int stopPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this request and the
        // fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play_other);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        sldc_videoview = (VideoView) findViewById(R.id.sldc_videoview);
        view_first=findViewById(R.id.view_first);
        ivLoading=findViewById(R.id.iv_loading);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

        // The launching Intent must carry a "url" string extra; the adapters in this package pass
        // the local path of the tapped video.
        sldc_videoview.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        sldc_videoview.start();

        sldc_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });

        sldc_videoview.setOnInfoListener(new MediaPlayer.OnInfoListener(){


            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                // Returning false leaves info events to VideoView's default handling.
                return false;
            }
        });

        sldc_videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {



            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Returning false leaves the error to VideoView's default handling instead of
                // consuming it here.
                return false;
            }
        });

        sldc_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                view_first.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start is called a second time then; seekTo
        // restores the point saved by onPause.
        if (sldc_videoview!=null){
            sldc_videoview.start();
            sldc_videoview.seekTo(stopPosition);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (sldc_videoview!=null){
            sldc_videoview.pause();
            stopPosition=sldc_videoview.getCurrentPosition();
        }
    }
}
