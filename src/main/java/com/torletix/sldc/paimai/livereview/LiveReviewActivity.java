/*
 * Plays back a recorded live session alongside its bid ranking and streamer info. The static
 * launchers check connectivity on a worker thread and then open the screen with the playback URL,
 * auction id and room id as extras. initView asks ChatRoomModel for the review data; only once it
 * arrives are the views bound, the VideoPlayerController built and the video area sized from
 * screen_direction. Lifecycle calls reach the controller only once it exists. EventBus messages
 * drive orientation changes, sharing and the hand-off to a floating player window, and the
 * PlayerContract.PlayerUi callbacks show loading and end-of-playback dialogs.
 */
package com.torletix.sldc.paimai.livereview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.customview.FloatVideoManager;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.livereview.utils.NetworkUtils;
import com.torletix.sldc.paimai.livereview.utils.VcloudFileUtils;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.adapter.RankingAdapter;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;
import com.torletix.sldc.permissions.FloatWindowManager;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Screen that owns the review player and reacts to player callbacks through
 * PlayerContract.PlayerUi; most fields stay null until the review data callback in initView has
 * run.
 */
public class LiveReviewActivity extends BaseActivity implements PlayerContract.PlayerUi {

    /**
     * Created in bindView and handed to the controller; its shown and hidden callbacks decide
     * whether mPlayToolbar is visible.
     */
    NEVideoControlLayout controlLayout;
    VideoPlayerController mediaPlayController;
    public static final String EXTRA_URL = "extra_url";
    /**
     * Starts as the launch extra, then is overwritten with the review data's video_url before the
     * controller is built; floatWindow later passes this same value to the floating player.
     */
    public String mUrl;
    /**
     * Sent with getMemberList to fetch the bid ranking.
     */
    public String auctionId;
    /**
     * Sent to reviewInit; initView relies on handleIntent having set it first.
     */
    public String liveId;
    TextView tv_title;
    TextView tvIsFollowing;
    TextView tvLiverName;
    TextView blank;
    TextView tvPeoples;
    NEVideoView mVideoView;
    RelativeLayout mPlayToolbar;
    View mBackView;
    View mLoadingView;
    private RelativeLayout video_layout;
    private ImageView play_full_screen;
    ImageView exit;
    ImageView ivHeadLiver;
    RecyclerView memberRv;
    /**
     * Holds reviewData and memberHaveBids, which are filled only when its success callbacks fire.
     */
    private ChatRoomModel model;
    private RankingAdapter memberAdapter;

    /**
     * Launches with NEW_TASK and CLEAR_TOP flags. A progress dialog is shown, connectivity is
     * checked on a new thread, and either the start or a no-network toast is posted back to the
     * main thread.
     */
    public static void start(Context context, String uri, String roomId, String auctionId) {
        Intent intent = new Intent();
        intent.setClass(context, LiveReviewActivity.class);
        intent.putExtra(EXTRA_URL, uri);
        intent.putExtra("AUCTION_ID", auctionId);
        intent.putExtra("LIVE_ID", roomId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A failure to show the progress dialog is swallowed so the network check and launch still
        // go ahead.
        try {
            DialogMaker.showProgressDialog(context, "加载中", false);
        } catch (Exception e) {

        }
        // Handler on the main looper, so the activity start and the toast run on the main thread
        // even though the decision is made on the worker thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkConnected(true)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(intent);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "当前无网络,请检查网络后开启", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Runs after either runnable is posted, whatever the network result; the posted
                // start or toast may run after the dialog is gone.
                DialogMaker.dismissProgressDialog();
            }
        }).start();
    }

    /**
     * Same flow as start, but no intent flags are set, so the screen joins the caller's task as
     * is.
     */
    public static void startActivity(Context context, String uri, String roomId, String auctionId) {
        Intent intent = new Intent();
        intent.setClass(context, LiveReviewActivity.class);
        intent.putExtra(EXTRA_URL, uri);
        intent.putExtra("AUCTION_ID", auctionId);
        intent.putExtra("LIVE_ID", roomId);
        try {
            DialogMaker.showProgressDialog(context, "加载中", false);
        } catch (Exception e) {

        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkConnected(true)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(intent);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "当前无网络,请检查网络后开启", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                DialogMaker.dismissProgressDialog();
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy; EventBus rejects a second register
        // of the same subscriber.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void handleIntent(Intent intent) {
        mUrl = intent.getStringExtra(EXTRA_URL);
        auctionId = intent.getStringExtra("AUCTION_ID");
        liveId = intent.getStringExtra("LIVE_ID");

    }

    @Override
    protected int getContentView() {
        try {
            if (!FloatVideoManager.getInstance().isDisSmallScreen) {
                FloatVideoManager.getInstance().dismissWindow();
            }
        } catch (Exception e) {

        }
        return R.layout.audience_activity;
    }

    @Override
    protected void initView() {
        model = new ChatRoomModel(this);
        // Every view lookup and the player wait for the review data. On failure, or once the screen
        // is destroyed, nothing is bound and the player controller stays null.
        model.reviewInit(liveId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The review request can finish after the user has left; touching views of a
                // destroyed activity is skipped.
                if (isDestroyed()) {
                    return;
                }
                // Views must be bound first because every later step uses them, and mUrl must be
                // replaced before initAudienceParam builds the controller with it.
                bindView();
                mUrl = model.reviewData.video_url;
                initAudienceParam();
                VcloudFileUtils.getInstance(getApplicationContext()).init();
                clickView();
                // The toolbar starts hidden; the control layout's shown callback is what makes it
                // visible.
                mPlayToolbar.setVisibility(View.INVISIBLE);
                initMemberRv();
                getMemberList();
                setLiveRoomInfo();
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * Looks up the player and header views and fills the streamer name, online count and avatar
     * from reviewData, so reviewData and its user_info must be non-null here.
     */
    private void bindView() {
        mVideoView = findViewById(R.id.video_view);
        mPlayToolbar = findViewById(R.id.play_toolbar);
        mLoadingView = findViewById(R.id.buffering_prompt);
        mBackView = findViewById(R.id.player_exit);
        exit = findViewById(R.id.exit);
        tv_title = findViewById(R.id.file_name);
        controlLayout = new NEVideoControlLayout(this);
        play_full_screen = findViewById(R.id.play_full_screen);
        video_layout = findViewById(R.id.video_layout);
        tvIsFollowing = findViewById(R.id.tv_is_following);
        tvLiverName = findViewById(R.id.tv_liver_name);
        tvLiverName.setText(model.reviewData.user_info.nickname);
        tvPeoples = findViewById(R.id.tv_peoples);
        // For example, a peoples value of 120 is shown as "120在线".
        tvPeoples.setText(model.reviewData.peoples + "在线");
        ivHeadLiver = findViewById(R.id.iv_head_liver);
        memberRv = findViewById(R.id.member_rv);
        blank = findViewById(R.id.blank);
        // Tapping the blank area only posts an open_or_close event for other subscribers; this
        // screen does not handle that name itself.
        blank.setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvent("open_or_close", ""));
        });
        CommonUtils.display2(ivHeadLiver, model.reviewData.user_info.headpic, 33);
        exit.setOnClickListener(v -> finish());
    }

    /**
     * Wires the full-screen and back buttons and keeps mPlayToolbar in step with the control
     * layout's visibility.
     */
    private void clickView() {
        play_full_screen.setOnClickListener(v -> {
            clickFullScreen();
        });
        mBackView.setOnClickListener(v -> {
            finish();
        });
        controlLayout.setChangeVisibleListener(new NEVideoControlLayout.ChangeVisibleListener() {
            @Override
            public void onShown() {
                mPlayToolbar.setVisibility(View.VISIBLE);
                mPlayToolbar.requestLayout();
                mVideoView.invalidate();
                mPlayToolbar.postInvalidate();
                // Each show and hide re-attaches the same full-screen handler that was set above.
                play_full_screen.setOnClickListener(v -> {
                    clickFullScreen();
                });

            }

            @Override
            public void onHidden() {
                mPlayToolbar.setVisibility(View.INVISIBLE);
                play_full_screen.setOnClickListener(v -> {
                    clickFullScreen();
                });
            }
        });

    }

    /**
     * Builds and starts the controller with mUrl, then sizes video_layout: a screen_direction of
     * "1" keeps the current params and sets a 16:9 height from the screen width, and any other
     * value fills the screen height and hides the full-screen button.
     */
    private void initAudienceParam() {
        mediaPlayController = new VideoPlayerController(this, this, mVideoView, controlLayout,
                mUrl, 3, false, false);
        mediaPlayController.initVideo();
        if (!model.reviewData.screen_direction.equals("1")) {
            // A fresh FrameLayout.LayoutParams replaces the old params here, so video_layout is
            // expected to sit inside a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.height = getResources().getDisplayMetrics().heightPixels;
            params.topMargin = 0;
            video_layout.setLayoutParams(params);
            play_full_screen.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent("隐藏小屏按钮", ""));
        } else {
            ViewGroup.LayoutParams layoutParams = video_layout.getLayoutParams();
            // Height is width/16*9, truncated: a 1080 px wide screen gives 1080/16*9 = 607.5,
            // stored as 607.
            layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / 16.0f * 9);
            video_layout.setLayoutParams(layoutParams);
            EventBus.getDefault().post(new MessageEvent("隐藏小屏按钮", ""));
        }

    }

    @Override
    protected void onResume() {

        // The controller is null until the review data has loaded, so resume, pause and destroy
        // only forward when it exists.
        if (mediaPlayController != null) {
            mediaPlayController.onActivityResume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {

        if (mediaPlayController != null) {
            mediaPlayController.onActivityPause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayController != null) {
            mediaPlayController.onActivityDestroy();
        }
        // Unregistered after the controller is torn down, so bus events stop only once playback is
        // released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public boolean onCompletion() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("播放完成");
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LiveReviewActivity.this.finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onError(final String errorInfo) {
        // 出现错误
        try {
            // The dialog is built inside runOnUiThread so it appears on the main thread whichever
            // thread reports the error; OK closes the screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LiveReviewActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage(errorInfo);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LiveReviewActivity.this.finish();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void setFileName(String name) {
        // A null name leaves the current title in place.
        if (null != name) {
            tv_title.setText(name);
        }
    }

    @Override
    public void onBufferingUpdate() {
        // 不需要处理
    }

    @Override
    public void onSeekComplete() {
        // 不需要处理
    }

    @Override
    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the buffering prompt takes no layout space while hidden.
        if (show) {

            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击返回键按钮事件
     */
    public void clickBack() {
        // In landscape, back first returns to portrait; only in portrait does it close the screen.
        if (this.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public boolean isLandscape() {
        // Compares the requested orientation, not the device's current one, so sensor or
        // unspecified requests count as portrait.
        return this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 点击全屏按钮事件
     */
    public void clickFullScreen() {
        // Toggles orientation. Going to landscape hides the full-screen button and posts an event
        // for the small-screen controls; returning to portrait shows the button again.
        if (this.isLandscape()) {
            play_full_screen.setVisibility(View.VISIBLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            play_full_screen.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            EventBus.getDefault().post(new MessageEvent("显示小屏按钮隐藏小窗按钮", ""));
        }
    }

    /**
     * 更改 VideoLayout 窗体 layout
     */
    public void updateVideoLayoutParams() {//这里是重置大小主要靠这个
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (this.isLandscape()) {
            params.height = getResources().getDisplayMetrics().heightPixels;
            params.topMargin = 0;
        } else {
            params.height = (int) (getResources().getDisplayMetrics().widthPixels / 16.0f * 9);
            params.topMargin = ScreenUtil.dip2px(70);
        }
        video_layout.setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-sizes the video area from the requested orientation after each configuration change
        // and re-attaches the full-screen handler.
        super.onConfigurationChanged(newConfig);
        updateVideoLayoutParams();
        play_full_screen.setOnClickListener(v -> {
            clickFullScreen();
        });

    }

    //初始化竞拍列表
    public void initMemberRv() {
        // Horizontal list whose adapter is later fed by getMemberList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberAdapter = new RankingAdapter(this);
        memberRv.setLayoutManager(layoutManager);
        memberRv.setAdapter(memberAdapter);
    }

    //获取竞拍列表
    public void getMemberList() {
        // Sends auctionId with an empty second argument; on success the list is hidden when no
        // bids came back and shown otherwise, and failures leave it unchanged.
        model.getMemberList(auctionId, "", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                    memberAdapter.updateRanking(model.memberHaveBids);
                if (model.memberHaveBids.size() == 0) {
                    memberRv.setVisibility(View.GONE);
                } else {
                    memberRv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void showAudioAnimate(boolean show) {

    }

    public void clickFrameVideo() {

    }

    public void clickShare() {

    }
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.msgName.equals("显示小窗按钮隐藏小屏按钮")) {
            play_full_screen.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if (event.msgName.equals("分享回放")) {
            // All four share arguments come from reviewData.share_info, which must be present when
            // this event arrives.
            CommonUtils.share(this, model.reviewData.share_info.share_thumb,
                    model.reviewData.share_info.share_title, model.reviewData.share_info.share_description,
                    model.reviewData.share_info.share_url);
        } else if (event.msgName.equals("小窗播放")){
            Log.d("qwertyas","d");
            floatWindow();
        }
    }

    /**
     * Without overlay permission, it only asks for it or shows the prompt and the screen stays
     * open. With permission, it marks back-play, hands mUrl to the floating player, treating any
     * screen_direction other than "1" as video, and closes this screen.
     */
    private void floatWindow() {
        if (!FloatWindowManager.getInstance().checkPermission(this)) {
            FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
        } else {
            boolean isVideo = !model.reviewData.screen_direction.equals("1");
            Log.i("LiveReviewActivity",mUrl);
            FloatVideoManager.getInstance().isBackPlay = true;
            FloatVideoManager.getInstance().showWindow(this,
                    mUrl, isVideo);
            finish();
        }
    }

    /**
     * Wires the avatar and follow button and sets the follow badge from is_following: "1" shows
     * the not-following image, "2" or "3" the following image, and any other value leaves the
     * layout's default.
     */
    public void setLiveRoomInfo() {
        //跳转店铺
        ivHeadLiver.setOnClickListener(v -> {
            // The shop opens only when the stored is_show_seller flag is "1"; floatWindow then
            // moves playback into the floating window or asks for permission.
            if (SharePreferenceUtil.getString(this, "is_show_seller").equals("1")) {
                ShopsActivity.startIntent(this, model.reviewData.seller_id);
                floatWindow();
            }
        });
        switch (model.reviewData.is_following) {
            //未关注
            case "1":
                tvIsFollowing.setBackgroundResource(R.drawable.live_follow_no);
                break;
            //已关注
            case "2":
            case "3":
                tvIsFollowing.setBackgroundResource(R.drawable.live_follow_yes);
                break;
            default:
                break;
        }
        //关注
        tvIsFollowing.setOnClickListener(view -> {
            // Rapid repeat taps only show a toast and send no request.
            if (NoFastClickUtils.isFastClick()) {
                ToastUtils.showMiddleToast(this, "操作过于频繁", 1000);
                return;
            }
            requestNetFollow(model.reviewData.user_info.user_id);
        });
    }

    /**
     * Posts the follow toggle for the streamer. Only a result of 1 changes the badge and shows the
     * server message; other results are ignored, and JSON errors are only logged.
     */
    private void requestNetFollow(String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("for_user_id", memberId);
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject datas) {
                try {
                    int result = datas.getInt("result");
                    String message = datas.getString("message");
                    if (1 == result) {
                        JSONObject object = datas.getJSONObject("data");
                        // The returned status picks the new badge, with the same codes as
                        // setLiveRoomInfo: "1" means not following, and "2" or "3" mean following.
                        if (object.getString("status").equals("1")) {
                            // The badge turns 0 to 180 degrees over 1000 ms. At the end a 1 ms 180
                            // to 360 turn returns it to front-facing while the background is
                            // swapped, so the new image appears after a half flip.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(tvIsFollowing, "rotationY", 0f, 180f);
                            animator.setDuration(1000);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvIsFollowing, "rotationY", 180f, 360f);
                                    objectAnimator.setDuration(1);
                                    objectAnimator.start();
                                    tvIsFollowing.setBackgroundResource(R.drawable.live_follow_no);
                                }
                            });
                            animator.start();
                        } else if (object.getString("status").equals("2") ||
                                object.getString("status").equals("3")) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(tvIsFollowing, "rotationY", 0f, 180f);
                            animator.setDuration(1000);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvIsFollowing, "rotationY", 180f, 360f);
                                    objectAnimator.setDuration(1);
                                    objectAnimator.start();
                                    tvIsFollowing.setBackgroundResource(R.drawable.live_follow_yes);
                                }
                            });
                            animator.start();
                        }
                        ToastUtils.showMiddleToast(LiveReviewActivity.this, message, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String msg) {
                // Network failures show the library's message as a plain toast and leave the badge
                // unchanged.
                ToastUtils.ToastMessage(LiveReviewActivity.this, msg);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

}
