/*
 * Plays an auction live stream for a viewer. After the view is created, it sizes the video view
 * for landscape broadcasts and builds a LivePlayerController from the activity's "extra_url"
 * intent extra. It then passes resume, pause and destroy events to that controller. The controller
 * reports back through PlayerUi: when playback completes, it restarts behind a buffering
 * animation. On an error, it asks the server for the live state, restarting if the code is "1" and
 * otherwise passing the code to the activity. The activity reference is held from onAttach to
 * onDetach.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torletix.sldc.R;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.livereview.LivePlayerController;
import com.torletix.sldc.paimai.livereview.NEVideoControlLayout;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;
import com.torletix.sldc.paimai.livereview.PlayerContract;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.utils.UIUtils;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.opensource.svgaplayer.SVGAImageView;

public class AudienceFragment extends TFragment implements PlayerContract.PlayerUi {
    private ImageView btnCancel;
    private SVGAImageView pb_buffering_prompt;

    private NEVideoView mVideoView;
    private String mUrl;

    LivePlayerController mediaPlayController;
    NEVideoControlLayout controlLayout;
    private AuctionLiveRoomActivity liveActivity;
    /**
     * Makes the landscape sizing run once more, 200 ms after loading first finishes, then it is
     * cleared.
     */
    boolean isFirstLook = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audience, container, false);

        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        liveActivity = (AuctionLiveRoomActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        liveActivity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initAudienceParam();
    }

    @Override
    public void onResume() {
        if (mediaPlayController != null)
            mediaPlayController.onActivityResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        if (mediaPlayController != null)
            mediaPlayController.onActivityPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy. The control layout is then destroyed and
        // dropped.
        if (mediaPlayController != null)
            mediaPlayController.onActivityDestroy();
        super.onDestroy();
        if (controlLayout != null) {
            controlLayout.onActivityDestroy();
            controlLayout = null;
        }
    }


    public void releaseMedia() {
        // Releases the player while the fragment stays alive. onDestroy will later call
        // onActivityDestroy on the same controller again.
        if (mediaPlayController != null)
            mediaPlayController.onActivityDestroy();
    }

    private void initView() {
        bindView();
        clickView();
    }

    private void bindView() {
        btnCancel = (ImageView) findView(R.id.live_cancel);
        mVideoView = (NEVideoView) findView(R.id.video_view);
        pb_buffering_prompt = (SVGAImageView) findView(R.id.pb_buffering_prompt);
        // The control layout is created in code rather than taken from the inflated layout. When
        // it is shown, it invalidates the video view so the video is redrawn.
        controlLayout = new NEVideoControlLayout(getActivity());
    }

    private void clickView() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        controlLayout.setChangeVisibleListener(new NEVideoControlLayout.ChangeVisibleListener() {
            @Override
            public void onShown() {
                mVideoView.invalidate();
            }

            @Override
            public void onHidden() {

            }
        });
    }

    private void initAudienceParam() {
        //判断是否是横屏直播
        setVideoSize();

        // The stream URL comes from the hosting activity's intent, not from fragment arguments.
        mUrl = getActivity().getIntent().getStringExtra("extra_url");
        //初始化Controller
        mediaPlayController = new LivePlayerController(getActivity(), this, mVideoView, null, mUrl, 3, true, false);
        //初始化视频
        mediaPlayController.initVideo();
    }

    /**
     * 横屏直播
     * 设置video_view大小
     */
    public void setVideoSize() {
        if (liveActivity.livingInitBean.getScreen_direction() == 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            // This applies only when the broadcast's screen direction is 1, the value
            // AnchorFragment sends for landscape. The view is placed 100 dp from the top with a
            // 16:9 height. For example, a 1080 px wide screen gives 1080 / 16 * 9 = 607.5, stored
            // as 607.
            layoutParams.topMargin = UIUtils.dp2px(100.0F);
            layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / 16f * 9);
            mVideoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 横屏直播
     * 全屏观看
     */
    public void setVideoSizeLandscape() {
        if (liveActivity.livingInitBean.getScreen_direction() == 1) {
            // New MATCH_PARENT params replace the old ones, so the top margin and any layout rules
            // from setVideoSize are dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onCompletion() {
        // Returning true marks completion as handled, and playback restarts with the buffering
        // animation showing.
        showLoading(true);
        mediaPlayController.restart();
        return true;
    }

    @Override
    public boolean onError(final String errorString) {
        if (getActivity() != null) {
            // The error may arrive off the main thread, so the state check is posted to the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveActivity.chatRoomModel.checkLiveStateOther(liveActivity.auctionId, new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail(String code) {
                            // The state check runs asynchronously, so the fragment may have been
                            // detached by the time it answers.
                            if (liveActivity == null) {
                                return;
                            }
                            // Code "1" restarts playback through onCompletion. Any other code is
                            // passed to the activity to end the room.
                            if ("1".equals(code)) {
                                onCompletion();
                            } else {
                                liveActivity.onChatRoomFinished(code);
                            }
                        }

                    });
                }
            });
        }
        return true;
    }

    @Override
    public void showLoading(final boolean isLoading) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isLoading) {
                        pb_buffering_prompt.setVisibility(View.VISIBLE);
                    } else {
                        // When loading ends, the buffering animation hides at once. The first time
                        // only, the landscape sizing is applied again 200 ms later.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFirstLook) {
                                    setVideoSize();
                                    isFirstLook = false;
                                }
                            }
                        }, 200);
                        pb_buffering_prompt.setVisibility(View.GONE);

                    }
                }
            });
        }
    }

    @Override
    public void onBufferingUpdate() {

    }

    @Override
    public void onSeekComplete() {

    }

    public void stopWatching() {
        // Hiding the loading state also triggers the one-time delayed resize if it has not run
        // yet.
        mediaPlayController.stopPlayback();
        showLoading(false);
    }

    @Override
    public void setFileName(String fileName) {

    }

    @Override
    public void showAudioAnimate(boolean show) {

    }
}
