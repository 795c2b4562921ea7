/*
 * Shows one lecture room, identified by the "chair_id" intent extra, by chaining two POST
 * requests. The init response sets the chat room id and the share button, then starts the detail
 * request. The detail response picks the screen state (upcoming, live, ended or recorded) and
 * builds the two-tab pager. Playback goes through the GSY player, whose options are read from
 * playUrl when initMyVideo runs, so playUrl must be set first. Live callbacks from the player
 * (onOpenLive, onCloseLive, onLiveStatus) switch between the playing and ended layouts, and
 * onAutoComplete swaps the player for a recommendation list. The isStop flag, kept by onStart and
 * onStop, stops a live-open event from starting playback while the screen is not visible.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.activity.StartLiveActivity;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.qa.bean.LiveEndInfoBean;
import com.torletix.sldc.qa.bean.LiveInitBean;
import com.torletix.sldc.qa.bean.LiveIntroBean;
import com.torletix.sldc.qa.bean.RecommendLessonBean;
import com.torletix.sldc.qa.course.BaseCourseActivity;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.qa.course.room.CourseMessageFragment;
import com.torletix.sldc.qa.fragment.LiveIntroFragment;
import com.torletix.sldc.qa.listener.LectureRoomMessageListener;
import com.torletix.sldc.qa.listener.LiveStatusListener;
import com.torletix.sldc.qa.model.ChairLiveInterfaceModel;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.shareutil.ActivityPosterDialog;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.torletix.sldc.views.MyPagerTitleView;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the message listener for the interaction tab and the live-status listener that the
 * player calls back; setUIData registers this activity as that listener only in states 1, 2 and 3.
 */
public class LectureRoomLiveDetail extends BaseCourseActivity implements LectureRoomMessageListener, LiveStatusListener {

    @BindView(R.id.fragments_vp)
    ViewPager fragmentsVp;
    @BindView(R.id.detail_back)
    ImageView detail_back;
    @BindView(R.id.detail_more)
    ImageView detailMore;
    @BindView(R.id.tv_lecture_room_title)
    TextView tv_lecture_room_title;
    @BindView(R.id.tab_layout_lecture_room)
    MagicIndicator tab_layout_lecture_room;
    @BindView(R.id.jz_video_lecture_room)
    SampleControlVideo jz_video_lecture_room;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_set_remind)
    LinearLayout ll_set_remind;
    @BindView(R.id.iv_live_cover)
    ImageView iv_live_cover;
    @BindView(R.id.tv_is_remind)
    TextView tv_is_remind;
    @BindView(R.id.tv_live_start_time)
    TextView tv_live_start_time;
    @BindView(R.id.iv_start_live)
    ImageView iv_start_live;
    @BindView(R.id.ll_live_finish)
    LinearLayout ll_live_finish;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_look_people_num)
    TextView tv_look_people_num;
    @BindView(R.id.tv_live_end_message)
    TextView tv_live_end_message;
    @BindView(R.id.ll_replay)
    LinearLayout ll_replay;
    @BindView(R.id.rel_similar_lecture_room)
    RelativeLayout rel_similar_lecture_room;

    @BindView(R.id.lin_similar_lecture_room)
    LinearLayout lin_similar_lecture_room;
    /**
     * Stays null until initViewPager runs after the detail response; initMessageFragment polls
     * until it is assigned.
     */
    private CourseMessageFragment courseMessageFragment;
    /**
     * Assigned in setData from the init response; BrCode reads its poster_info, so it must not be
     * called before that response arrives.
     */
    private LiveInitBean liveInitBean;
    private ViewPagerFragmentAdapter adapter;
    /**
     * Read by getGSYVideoOptionBuilder each time initMyVideo runs. It holds the RTMP pull URL for
     * a live room, the playback URL for a recording, or the URL passed to onOpenLive.
     */
    private String playUrl;
    /**
     * Global render type captured at creation so that onDestroy can restore it.
     */
    private int backupRendType;


    /**
     * The NEW_TASK flag lets callers start this screen from a non-activity context. Every later
     * request reads chair_id back from this same intent extra.
     */
    public static void startIntent(Context context,String chair_id) {
        Intent intent = new Intent(context, LectureRoomLiveDetail.class);
        intent.putExtra("chair_id",chair_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backupRendType = GSYVideoType.getRenderType();

        // Sends the header back button through onBackPressed, so a full-screen player leaves full
        // screen before the screen closes.
        detail_back.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Read by onOpenLive, which ignores live-open events while the screen is stopped.
        isStop = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the flag so that live-open events start playback again once the screen is
        // visible.
        isStop = false;
    }

    @Override
    protected void initUIView() {
        // Covers the screen while the two chained requests load.
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this)//指定上下文
                .load(R.drawable.loading2)
                .asGif() //强制Glide返回一个GifDrawable对象
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        // The loading overlay shown above is hidden from the detail request's responseFinished,
        // 300 ms after it ends, or at once when the init request fails.
        getData();
    }

    /**
     * First of the two requests. The detail request starts only from setData, so it never runs
     * without a successful init response.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("chair_id", getIntent().getStringExtra("chair_id"));
        XutilsManager.getInstance(this).PostUrl(Config.CHAIR_DETAIL_INIT, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    setData(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String date) {
                // Hides the overlay here because a failed init never starts the detail request,
                // whose responseFinished would otherwise hide it.
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 设置数据
     *
     * @param response
     * @throws JSONException
     */
    private void setData(JSONObject response) throws JSONException {
        // getString throws when "data" is absent; the exception is caught and printed in
        // responseOk. An empty data string skips all setup.
        String data = response.getString("data");
        if (!TextUtils.isEmpty(data)) {
            liveInitBean = JSON.parseObject(data, LiveInitBean.class);
            // roomId is assigned before initRoom, so initRoom and the later initMessageFragment
            // both see this room's id.
            roomId = liveInitBean.getChat_room_id();
            initRoom();
            // Only a show_share of exactly 1 shows the share button; any other value hides it.
            if (1 == liveInitBean.getShow_share()) {
                detailMore.setVisibility(View.VISIBLE);
            } else {
                detailMore.setVisibility(View.GONE);
            }
            ShareInfoBean share_info = liveInitBean.getShare_info();
            // The click listener captures the share_info present now. It is attached even when the
            // button is hidden.
            detailMore.setOnClickListener((v) -> new ShareDialogBuilder.Builder(true, LectureRoomLiveDetail.this, true).setShare(true).setShareBean(share_info).create().show());

            if (null != liveInitBean) {
                getDataDetail(liveInitBean);
            }
        }
    }

    /**
     * 详情请求
     *
     * @param liveInitBean
     */
    private void getDataDetail(LiveInitBean liveInitBean) {
        // The liveInitBean parameter is the same object as the field and is passed on to
        // setDataDetail.
        Map<String, String> params = new HashMap<>();
        params.put("chair_id", getIntent().getStringExtra("chair_id"));
        XutilsManager.getInstance(this).PostUrl(Config.CHAIR_DETAIL, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    setDataDetail(response, liveInitBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {
                new Handler().postDelayed(() -> {
                    view_first.setVisibility(View.GONE);
                }, 300);
            }
        });
    }

    /**
     * 设置详情
     *
     * @param response
     * @param liveInitBean
     * @throws JSONException
     */
    private void setDataDetail(JSONObject response, LiveInitBean liveInitBean) throws JSONException {
        String data = response.getString("data");
        if (!TextUtils.isEmpty(data)) {
            LiveIntroBean liveIntroBean = JSON.parseObject(data, LiveIntroBean.class);
            if (liveIntroBean != null) {
                // The intro bean takes the chat room id, viewer count and live_auth from the init
                // response, so both setUIData's live_auth check and the intro tab use the init
                // values.
                liveIntroBean.setChat_room_id(liveInitBean.getChat_room_id());
                liveIntroBean.setRoom_people_num(liveInitBean.getRoom_people_num());
                liveIntroBean.setLive_auth(liveInitBean.getLive_auth());
                // Shows the viewer count from the init response in the player's viewer label.
                jz_video_lecture_room.tv_look_video.setText(liveIntroBean.getRoom_people_num());
                // The state UI is set before the tabs are built, so the intro fragment gets the
                // bean after the three copied fields are filled in.
                setUIData(liveIntroBean);
                initViewPager(liveIntroBean);
            }
        }
    }

    /**
     * 设置UI
     *
     * @param liveIntroBean
     */
    private void setUIData(LiveIntroBean liveIntroBean) {
        // A swiper_state outside 1 to 4 matches no case, so no state layout is applied, but the
        // live_auth check below still runs.
        switch (liveIntroBean.getSwiper_state()) {
            case 1: {       //即将直播
                jz_video_lecture_room.fl_look_video.setVisibility(View.GONE);
                CommonUtils.display6(iv_live_cover, liveIntroBean.getPic_path());
                iv_live_cover.setVisibility(View.VISIBLE);
                // Starts in the reminded style only when is_remind is 1; otherwise the layout's
                // default look stays.
                if (1 == liveIntroBean.getIs_remind()) {
                    tv_is_remind.setText("已提醒");
                    tv_is_remind.setTextColor(Color.parseColor("#ed544f"));
                    tv_is_remind.setBackgroundResource(R.drawable.btn_shape_ffffff_other);
                }

                // Each tap sends the toggle request, and the label follows the server's returned
                // is_remind rather than any local state. A response without is_remind throws, is
                // caught, and leaves the label unchanged.
                tv_is_remind.setOnClickListener(view ->
                        ChairLiveInterfaceModel.requestNetChairLiveRemind(LectureRoomLiveDetail.this,getIntent().getStringExtra("chair_id"), s -> {
                            try {
                                boolean b = 1==(new JSONObject(s)).getInt("is_remind");
                                if(b){
                                    tv_is_remind.setText("已提醒");
                                    tv_is_remind.setTextColor(Color.parseColor("#ed544f"));
                                    tv_is_remind.setBackgroundResource(R.drawable.btn_shape_ffffff_other);
                                }else {
                                    tv_is_remind.setText("设置提醒");
                                    tv_is_remind.setTextColor(Color.parseColor("#ffffff"));
                                    tv_is_remind.setBackgroundResource(R.drawable.btn_shape_ffffff);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        })
                );

                // Upcoming state: the cover and start time replace the hidden player until a
                // live-open callback arrives.
                tv_live_start_time.setText(CommonUtils.getDate33(liveIntroBean.getStart_time()) + "开始直播");
                ll_set_remind.setVisibility(View.VISIBLE);
                jz_video_lecture_room.setVisibility(View.GONE);
                // Registered so the player can report the stream opening; onOpenLive then switches
                // this layout to playback.
                jz_video_lecture_room.setOnLiveStatusListener(this);
                break;
            }
            case 2: {       //正在直播
                jz_video_lecture_room.fl_look_video.setVisibility(View.VISIBLE);
                // Playback starts only inside this callback, so playUrl already holds the pull URL
                // when initMyVideo builds the options.
                ChairLiveInterfaceModel.requestNetChairLivePull(this,getIntent().getStringExtra("chair_id") ,s -> {
                    LiveBean oldLiveBean = JSON.parseObject(s, LiveBean.class);
                    playUrl = oldLiveBean.getRtmp_pull_url();
                    // Puts the player into live mode and removes the bottom progress drawable
                    // before the options are applied.
                    jz_video_lecture_room.setIsLive();
                    jz_video_lecture_room.setBottomProgressBarDrawable(null);
                    initMyVideo(true);
                });

                jz_video_lecture_room.setOnLiveStatusListener(this);

                break;
            }
            case 3: {       //直播结束
                // Ended state: end statistics replace the player, and the listener is still
                // registered for later status events.
                setLiveEndUI();
                jz_video_lecture_room.setOnLiveStatusListener(this);
                break;
            }
            // Recorded state: the playback URL is played at once, and no live-status listener is
            // registered.
            case 4: {       //录播
                jz_video_lecture_room.fl_look_video.setVisibility(View.VISIBLE);
                playUrl = liveIntroBean.getPlayback_url();
                initMyVideo(true);
                break;
            }
        }

        // A live_auth of 1 shows the start-live button. Its click listener is attached only when
        // the init request returns, so a tap before then does nothing.
        if (1 == liveIntroBean.getLive_auth()) {
            iv_start_live.setVisibility(View.VISIBLE);
            ChairLiveInterfaceModel.requestNetChairLiveInit(this,getIntent().getStringExtra("chair_id") ,s -> {
                LiveBean liveBean = JSON.parseObject(s, LiveBean.class);
                iv_start_live.setOnClickListener(view -> StartLiveActivity.startIntent(LectureRoomLiveDetail.this, getIntent().getStringExtra("chair_id"),liveBean));
            });
        } else iv_start_live.setVisibility(View.GONE);
    }

    /**
     * 设置直播结束界面UI
     */
    private void setLiveEndUI() {
        // The views switch at once, while the duration, watch count and message fill in when this
        // request returns. It is called from state 3, onCloseLive and onLiveStatus.
        ChairLiveInterfaceModel.requestNetChairLiveEndDetail(LectureRoomLiveDetail.this, getIntent().getStringExtra("chair_id"), new ChairLiveInterfaceModel.GetChairLiveData() {
            @Override
            public void onSuccess(String s) {
                LiveEndInfoBean liveEndInfoBean = JSON.parseObject(s, LiveEndInfoBean.class);
                if (liveEndInfoBean != null) {
                    tv_live_time.setText(liveEndInfoBean.getLive_time());
                    tv_look_people_num.setText(liveEndInfoBean.getWatch_num());
                    tv_live_end_message.setText(liveEndInfoBean.getMessage());
                }
            }
        });
        jz_video_lecture_room.fl_look_video.setVisibility(View.GONE);
        tv_lecture_room_title.setVisibility(View.VISIBLE);
        ll_live_finish.setVisibility(View.VISIBLE);
        jz_video_lecture_room.setVisibility(View.GONE);
    }

    /**
     * 初始化ViewPager
     *
     * @param liveIntroBean
     */
    private void initViewPager(LiveIntroBean liveIntroBean) {
        // Tab order must match the order in which fragments are added: index 0 is the intro and
        // index 1 is the messages.
        String[] tabs = new String[]{"介绍", "互动"};
        List<String> mDataList = new ArrayList<>(Arrays.asList(tabs));
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerFragmentAdapter(fragmentManager, tabs);
        LiveIntroFragment liveIntroFragment = LiveIntroFragment.newInstance(liveIntroBean);
        // Assigning this field ends the polling loop in initMessageFragment.
        courseMessageFragment = new CourseMessageFragment();
        adapter.addFragment(liveIntroFragment);
        adapter.addFragment(courseMessageFragment);
        setTab(mDataList);
    }

    private void setTab(List<String> mDataList) {
        // The pager adapter is set before the navigator is bound, so ViewPagerHelper tracks pages
        // that already exist.
        fragmentsVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from the same list as the tabs, which is two entries.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#ed544f"));
                // Tapping a title jumps the pager to the matching page.
                titleView.setOnClickListener((v) -> {
                    fragmentsVp.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 36 dp underline under each title instead of one
                // matched to the text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setColors(Color.parseColor("#ed544f"));
                indicator.setRoundRadius(8f);
                return indicator;
            }
        });

        // Adjust mode splits the bar's width evenly between the two titles.
        commonNavigator.setAdjustMode(true);
        tab_layout_lecture_room.setNavigator(commonNavigator);
        // Keeps the indicator and the pager in sync in both directions, for swipes and for title
        // taps.
        ViewPagerHelper.bind(tab_layout_lecture_room, fragmentsVp);
    }

    @Override
    public TFragment initMessageFragment() {
        // If initViewPager has not run yet, this returns null and retries every 50 ms until the
        // fragment exists or the screen is destroyed. The init, view and listener setup then
        // happen on that later call.
        if (null != courseMessageFragment) {
            // roomId was set in setData, which is why this runs only once the fragment exists.
            courseMessageFragment.init(roomId);
            courseMessageFragment.initView();
            courseMessageFragment.setOnMessageListener(this);
        } else if (!isDestroyed()) new Handler(getMainLooper()).postDelayed(() -> {
            initMessageFragment();
        }, 50);
        return courseMessageFragment;
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // The bound player that the base class drives for playback and full screen.
        return jz_video_lecture_room;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        //初始化封面图片
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.course_video_bg);

        // setUrl copies the current playUrl, so a new URL takes effect only when initMyVideo
        // builds the options again. Touch gestures are off in both normal and full-screen mode,
        // and rotation does not follow the sensor automatically.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(playUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setHideKey(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Tells the base class that the detail screen may follow device orientation.
        return true;
    }

    @Override
    public int getLayout() {
        // Layout that holds every view bound above.
        return R.layout.activity_lecture_room_live;
    }


    /**
     * 初始化Video
     */
    public void initMyVideo(boolean isCache) {
        // The render type is a global GSYVideoType setting. The value found in onCreate is put
        // back in onDestroy.
        GSYVideoType.setRenderType(GSYVideoType.TEXTURE);
        // Order matters: the title and back views are hidden, the options from
        // getGSYVideoOptionBuilder are applied, and only then is playback started.
        resolveNormalVideoUI();
        //设置播放bean
        initVideoBuilderMode();

        // Every caller in this class passes true. With false, the options would be applied but
        // playback would not start.
        if (isCache) {
            //移动网络下载提示
            if (!CommonUtil.isWifiConnected(this)) {
                //移动网络
                ToastUtils.showMiddleToast(this, "您正在使用流量观看", 3000);
            }
            jz_video_lecture_room.startPlayLogic();
        }
        // While the player is locked, orientation following is switched off so the screen does not
        // rotate under the lock.
        jz_video_lecture_room.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // The player's own back-from-full-screen control goes through the same path as the system
        // back key.
        jz_video_lecture_room.setBackFromFullScreenListener(v -> onBackPressed());
        jz_video_lecture_room.tryViewTime="1";
    }

    /**
     * child 的 ui 在这里设置
     */
    private void resolveNormalVideoUI() {
        //隐藏标题和返回按钮
        jz_video_lecture_room.getTitleTextView().setVisibility(View.GONE);
        jz_video_lecture_room.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The screen returns to portrait first. If a full-screen window was showing, closing it
        // uses up this back press; otherwise the activity finishes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restore the global render type saved in onCreate so other players are not left on
        // TEXTURE.
        GSYVideoType.setRenderType(backupRendType);
    }
    @Override
    public void onAutoComplete(String url, Object... objects) {
        // After playback ends, recommendations for this chair_id are requested. Only a non-empty
        // list replaces the player; otherwise the finished player stays on screen.
        super.onAutoComplete(url, objects);

        ChairLiveInterfaceModel.requestNetRecommendLessonList(LectureRoomLiveDetail.this, "3", getIntent().getStringExtra("chair_id"), new ChairLiveInterfaceModel.GetChairLiveData() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.has("list")) {
                            String list = jsonObject.getString("list");
                            if (!TextUtils.isEmpty(list)) {
                                List<RecommendLessonBean> recommendLessonBeans = JSON.parseArray(list, RecommendLessonBean.class);
                                if (recommendLessonBeans != null && recommendLessonBeans.size() > 0) {
                                    jz_video_lecture_room.setVisibility(View.GONE);
                                    rel_similar_lecture_room.setVisibility(View.VISIBLE);
                                    tv_lecture_room_title.setVisibility(View.VISIBLE);
                                    tv_lecture_room_title.setText("观看完成，为您推荐相似课程");

                                    // 设置推荐的相似课程
                                    lin_similar_lecture_room.removeAllViews();
                                    for (int i = 0; i < recommendLessonBeans.size(); i++) {
                                        // 获取xml里的view 设置数据后放到view里
                                        View child = View.inflate(LectureRoomLiveDetail.this, R.layout.course_similar_item, null);
                                        RelativeLayout similar_course_item_rel = child.findViewById(R.id.similar_course_item_rel);
                                        ImageView similar_course_item_head = child.findViewById(R.id.similar_course_item_head);
                                        TextView similar_course_item_title = child.findViewById(R.id.similar_course_item_title);

                                        similar_course_item_title.setText(recommendLessonBeans.get(i).getLesson_name());
                                        CommonUtils.display2(similar_course_item_head, recommendLessonBeans.get(i).getThumb(), 5);

                                        // An effectively final copy of the index for the lambda;
                                        // each row opens its own lesson and section.
                                        int finalI = i;
                                        similar_course_item_rel.setOnClickListener((v) -> {
                                            CourseActivity.start(LectureRoomLiveDetail.this, recommendLessonBeans.get(finalI).getLesson_id(), recommendLessonBeans.get(finalI).getSection_id());
                                        });
                                        lin_similar_lecture_room.addView(child);
                                    }

                                    // 重播视频的点击
                                    ll_replay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jz_video_lecture_room.setVisibility(View.VISIBLE);
                                            rel_similar_lecture_room.setVisibility(View.GONE);
                                            tv_lecture_room_title.setVisibility(View.GONE);
                                            initMyVideo(true);
                                        }
                                    });
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shared by onStart, onStop and onOpenLive; it starts false, so events before the first onStop
     * are acted on.
     */
    boolean isStop = false;
    @Override
    public void onOpenLive(String url) {
        // When stopped, the URL is not stored and the layout is not changed, so the screen keeps
        // its earlier state.
        if (!isStop){
            playUrl = url;
            jz_video_lecture_room.setIsLive();
            jz_video_lecture_room.setBottomProgressBarDrawable(null);
            initMyVideo(true);
            // Switches from the upcoming or ended layout to the live player.
            jz_video_lecture_room.fl_look_video.setVisibility(View.VISIBLE);
            tv_lecture_room_title.setVisibility(View.GONE);
            ll_live_finish.setVisibility(View.GONE);
            jz_video_lecture_room.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCloseLive(LiveEndBean liveEndBean) {
        // The player leaves full screen and portrait is restored before the end layout is shown,
        // so the end views are not drawn under a full-screen window.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        GSYVideoManager.backFromWindowFull(LectureRoomLiveDetail.this);
        setLiveEndUI();
    }
    @Override
    public void onLiveStatus() {
        // Checks the server's live status. Any live_status other than 1 is treated as ended, and a
        // value of 1 leaves playback alone.
        ChairLiveInterfaceModel.requestNetChairLiveliveStatus(LectureRoomLiveDetail.this,getIntent().getStringExtra("chair_id"),new ChairLiveInterfaceModel.GetChairLiveData(){
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // A response without live_status throws, is caught, and changes nothing.
                        boolean b = 1 != new JSONObject(s).getInt("live_status");
                        if(b){
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                            GSYVideoManager.backFromWindowFull(LectureRoomLiveDetail.this);
                            setLiveEndUI();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void mobileNet() {
        super.mobileNet();
        // The cellular warning is shown only while the current player is playing.
        if (jz_video_lecture_room.getCurrentPlayer().isInPlayingState()) {
            //移动网络
            ToastUtils.showMiddleToast(this, "您正在使用流量观看", 3000);
        }
    }

    @Override
    public void BrCode() {
        // Needs liveInitBean from the init response, or this line throws. share_type is set on the
        // poster object held by liveInitBean, so the value stays for later calls.
        InitModel.DetailInitBean.Poster poster_info=liveInitBean.poster_info;
        poster_info.share_type="3";
        new ActivityPosterDialog(this, poster_info).show();
    }
}
