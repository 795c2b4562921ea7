/*
 * Plays a single video from the "mJzVideo" intent extra in a JzvdStd player as soon as the
 * activity has prepared its data. prepareData relies on initView having already assigned mJzVideo.
 * Back presses go to the player first, and all players are released on pause.
 */
package com.torletix.sldc.qa.luo.details;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;

public class ShiPinBoFangActivity extends SldcBaseActivity {
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private JzvdStd mJzVideo;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shi_pin_bo_fang);

    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    @Override
    protected void prepareData() {
        // Is null when the intent has no such extra.
        String video = getIntent().getStringExtra("mJzVideo");
        mJzVideo.setUp(video, "");
        mJzVideo.startVideoAfterPreloading();
    }

    private void initView() {
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mJzVideo = (JzvdStd) findViewById(R.id.jz_video);


    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
