/*
 * Runs a course-viewing screen: a video player on top and a pager of intro, directory and optional
 * notes fragments below. When hasNet reports a connection, entry loads init data, and then setTab
 * builds the pager and hands this activity to the fragments as their Communication callback. The
 * fragments then drive section switches, pay overlays and the buy panel through those callbacks.
 * currentSection is the shared state: onChangeVideo sets it and initMyVideo plays it, while
 * loopReport, calculate and reportProgress update its progress fields and send the watch time
 * through the detail fragment's model. Preview playback stops through a progress listener that
 * calls tryViewEnd, and at natural completion a server reply chooses between the next section and
 * a list of similar courses.
 */
package com.torletix.sldc.qa.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.synsale.chatroom.LoadingProcessView;
import com.torletix.sldc.qa.activity.LectureRoomLiveDetail;
import com.torletix.sldc.qa.course.custom.Communication;
import com.torletix.sldc.qa.course.detail.CourseDetailFragment;
import com.torletix.sldc.qa.course.directory.CourseDirectoryFragment;
import com.torletix.sldc.qa.course.model.CourseDetailAllData;
import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.qa.course.model.PlayEndBean;
import com.torletix.sldc.qa.course.note.CourseNoteFragment;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.shareutil.ActivityPosterDialog;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.torletix.sldc.views.MyPagerTitleView;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The detail and directory fragments call back through the Communication methods here to switch
 * sections, show the purchase overlays and refresh the buy panel.
 */
public class CourseActivity extends BaseCourseActivity implements Communication {

    /**
     * Writes the ids under "LESSON_ID" and "SECTION_ID", the same keys setTab puts in the
     * fragments' bundle. Similar-course items with jump type 1 use this to open another course.
     */
    public static void start(Context context, String lessonId, String sectionId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseActivity.class);
        intent.putExtra("LESSON_ID", lessonId);
        intent.putExtra("SECTION_ID", sectionId);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, plus NEW_TASK so a non-activity context can launch it, and CLEAR_TOP
     * so an instance already in the task has the activities above it cleared.
     */
    public static void start2(Context context, String lessonId, String sectionId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseActivity.class);
        intent.putExtra("LESSON_ID", lessonId);
        intent.putExtra("SECTION_ID", sectionId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    /**
     * Parent for the loading view built in onCreate, so it must already be bound when
     * super.onCreate returns.
     */
    @BindView(R.id.view_root)
    RelativeLayout viewRoot;
    //详情初始化model
    private InitModel initModel;
    //播放控件
    @BindView(R.id.course_jz_video)
    SampleControlVideo video;
    //播放结束布局
    @BindView(R.id.course_try_view_end_rel)
    RelativeLayout courseTryViewEndRel;
    @BindView(R.id.course_try_view_iv)
    ImageView courseTryViewIv;
    @BindView(R.id.course_try_view_rel)
    RelativeLayout courseTryViewRel;
    //播放结束相似课程布局
    @BindView(R.id.course_similar_rel)
    RelativeLayout courseSimilarRel;
    //看完本节课程提示
    @BindView(R.id.course_title)
    TextView courseTitle;
    //二次购买提示
    @BindView(R.id.course_end_tip_top)
    TextView courseEndTipTop;
    //背景
    @BindView(R.id.course_end_800000000View)
    ImageView courseEnd800000000View;
    //重播图标
    @BindView(R.id.course_replay)
    ImageView courseReplay;
    //浮层购买布局
    @BindView(R.id.float_buy_rel)
    RelativeLayout floatBuyRel;
    //左侧文字
    @BindView(R.id.course_end_tip_left)
    TextView courseEndTipLeft;
    //右侧文字
    @BindView(R.id.course_end_tip_right)
    TextView courseEndTipRight;
    //相似课程换一批点击
    @BindView(R.id.course_similar_change)
    LinearLayout courseSimilarChange;
    //相似课程横向滑动控件
    @BindView(R.id.course_similar_hor)
    HorizontalScrollView courseSimilarHor;
    //相似课程内容 相似课程子view插入的LinerLayout
    @BindView(R.id.course_similar_lin)
    LinearLayout courseSimilarLin;

    /**
     * setTab sets this background's alpha to 0. It calls mutate first so the alpha change stays on
     * this view's drawable and does not reach other views that share the same drawable state.
     */
    @BindView(R.id.detail_top_rel)
    RelativeLayout detailTopRel;

    @BindView(R.id.tab_rel)
    RelativeLayout tabRel;

    /**
     * initViewPager makes this button finish the activity.
     */
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_attention_top)
    TextView detailAttentionTop;
    /**
     * Opens the share dialog built from share_info. setTab shows it only when show_share equals
     * "1".
     */
    @BindView(R.id.detail_more)
    ImageView detailMore;

    /**
     * setTab sets the offscreen limit to the page count, 2 or 3, so every fragment page stays
     * alive while swiping.
     */
    @BindView(R.id.fragments_vp)
    ViewPager fragmentsVp;


    //试看结束底部图标--进详情
    @BindView(R.id.course_is_free)
    ImageView courseIsFree;

    //试看结束底部图标--笔记
    @BindView(R.id.course_note_is_free)
    ImageView courseNoteIsFree;


    //网络状态
    @BindView(R.id.course_net_tip_rel)
    RelativeLayout courseNetTipRel;


    @BindView(R.id.course_net_tip_iv)
    ImageView courseNetTipIv;

    //过渡图
    private LoadingProcessView processView;

    //课程右下角浮窗口购买 购买过的拼课和自己看
    @BindView(R.id.course_buy_group_lin)
    LinearLayout courseBuyGroupLin;

    /**
     * showUI fills the group price and the group size for the "0" and "50" user lesson states.
     */
    @BindView(R.id.course_buy_group_price)
    TextView courseBuyGroupPrice;

    @BindView(R.id.course_buy_group_desc)
    TextView courseBuyGroupDesc;

    /**
     * Started in showUI for state "30" with the time left until the group deadline.
     */
    @BindView(R.id.course_buy_group_count_down)
    CountdownView courseBuyGroupCountDown;


    /**
     * Each self-purchase button calls selfPay with an empty section id.
     */
    @BindView(R.id.course_buy_myself_lin)
    LinearLayout courseBuyMyselfLin;
    @BindView(R.id.course_buy_myself_price)
    TextView courseBuyMyselfPrice;

    /**
     * Shows the tag when group buying is allowed. price2 and price3 carry the price and tag in the
     * layout used when it is not.
     */
    @BindView(R.id.course_buy_myself_price4)
    TextView courseBuyMyselfPrice4;

    @BindView(R.id.course_buy_myself_price2)
    TextView courseBuyMyselfPrice2;

    @BindView(R.id.course_buy_myself_price3)
    TextView courseBuyMyselfPrice3;


    //课程右下角浮窗口购买 已经拼课
    @BindView(R.id.has_join_group_lin)
    LinearLayout hasJoinGroupLin;

    /**
     * Shows group_notice with "#people#" replaced by miss_num, or the updating text once the
     * countdown ends.
     */
    @BindView(R.id.has_join_group_title)
    TextView hasJoinGroupTitle;


    /**
     * Shown by showUI only when is_unity is not "1". Its click also calls selfPay with an empty
     * id.
     */
    @BindView(R.id.course_not_allow_group)
    LinearLayout courseNotAllowGroup;

    //tab

    @BindView(R.id.course_tab_layout)
    MagicIndicator courseTableLayout;


    /**
     * Group-and-self purchase card, shown only when is_unity equals "1".
     */
    @BindView(R.id.card)
    LinearLayout card;


    /**
     * Created lazily in setTab and reused after that. Player callbacks, buy clicks and the
     * Communication methods all use these fields, so those paths assume the pager has been built.
     */
    private CourseDetailFragment courseDetailFragment;
    private CourseDirectoryFragment courseDirectoryFragment;
    private CourseNoteFragment courseNoteFragment;
    /**
     * Index of the selected page, where 1 is the directory tab. floatBuyRel is shown only on that
     * tab, and floatView does nothing on page 0.
     */
    private int currentPos;
    /**
     * Only one timer runs at a time: loopReport cancels the previous one. Completion, preview end,
     * the not-paid callbacks and onDestroy cancel it as well.
     */
    private CountDownTimer loopTimer;

    /**
     * Prepares shared player state and registers for EventBus messages, and onDestroy undoes both.
     * No data loads here: entry waits for hasNet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before entry, setTab and BrCode read detailInitBean from it.
        initModel=new InitModel();
        processView = new LoadingProcessView(this, viewRoot);
        EventBus.getDefault().register(this);
        // Sets the player's accurate-seek option on the global manager, so it applies to every
        // later playback, including the resume seek in onPrepared.
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        backupRendType = GSYVideoType.getRenderType();
        Log.d("entry","on-create");

    }

    /**
     * Requests init data for the lesson and section. The pager is built only on success, and
     * errors or failures just show a three-second toast. It runs each time hasNet fires, so a
     * reconnect rebuilds the tabs, while the fragments themselves are reused.
     */
    private void entry(){
        initModel.detailInit(lessonId, sectionId, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
               // roomId must be set before initViewPager, because setTab copies it into the
               // fragments' "ROOM_ID" argument.
               roomId=initModel.detailInitBean.chat_room_id;
                initViewPager();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showMiddleToast(CourseActivity.this, errMsg, 3000);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showMiddleToast(CourseActivity.this, message, 3000);
            }
        });
    }

    /**
     * Wires the back and share buttons, then builds the tabs and the buy handlers. The share
     * dialog reads share_info when it is clicked, not when it is wired.
     */
    private void initViewPager(){
        detailBack.setOnClickListener(view->{
            finish();
        });
        detailMore.setOnClickListener(view->{
            ShareDialogBuilder builder =
                    new ShareDialogBuilder.Builder(true, this, true)
                            .setShare(true)
                            .setShareBean(initModel.detailInitBean.share_info)
                            .create();
            builder.show();
        });

        setTab();

        myClick();




    }

    /**
     * Builds the "介绍" and "目录" pages, and a third notes page when show_doc is 1. Titles and
     * fragments are added in the same order, so title i labels fragment i.
     */
    private void setTab() {
        //顶部栏颜色
        detailTopRel.getBackground().mutate().setAlpha(0);
        List<String> titleList = new ArrayList<String>();
        titleList.add("介绍");
        titleList.add("目录");


        ArrayList<Fragment> fragments = new ArrayList<>();
        if (courseDetailFragment == null) {
            courseDetailFragment = new CourseDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_ID", roomId);
        bundle.putString("LESSON_ID",lessonId);
        bundle.putString("SECTION_ID",sectionId);

        if (courseDirectoryFragment == null) {
            courseDirectoryFragment = new CourseDirectoryFragment();
        }
        if (courseNoteFragment == null) {
            courseNoteFragment = new CourseNoteFragment();
        }
        fragments.add(courseDetailFragment);
        fragments.add(courseDirectoryFragment);
        // Both fragments receive the same Bundle instance, holding the room, lesson and section
        // ids.
        courseDirectoryFragment.setArguments(bundle);
        courseDetailFragment.setArguments(bundle);
        // Lets the fragments call back into this activity, for example onChangeVideo, preChange
        // and the three pay-state callbacks.
        courseDetailFragment.setCommunication(this);
        courseDirectoryFragment.setCommunication(this);


        // When show_doc is 1, the notes tab, its bottom icon and an offscreen limit of 3 are set.
        // Otherwise the limit is 2, which is still every page.
        if (initModel.detailInitBean.show_doc == 1) {
            titleList.add("笔记");
            fragments.add(courseNoteFragment);
            courseNoteIsFree.setVisibility(View.VISIBLE);
            fragmentsVp.setOffscreenPageLimit(3);
        } else {
            courseNoteIsFree.setVisibility(View.GONE);
            fragmentsVp.setOffscreenPageLimit(2);
        }

        //分享按钮
        if(initModel.detailInitBean.show_share.equals("1")){
            detailMore.setVisibility(View.VISIBLE);
        }else {
            detailMore.setVisibility(View.GONE);
        }




        // Gets the same two lists, so pager positions match the indicator indexes.
        CourseFragmentPagerAdapter adapter = new CourseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        fragmentsVp.setAdapter(adapter);

        // Draws one title per entry in titleList. Tapping title index i selects pager page i, and
        // the line indicator follows the selection in the red title color.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyPagerTitleView myPagerTitleView = new MyPagerTitleView(context);
                myPagerTitleView.setText(titleList.get(index));
                myPagerTitleView.setTextSize(15);
                myPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                myPagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                myPagerTitleView.setOnClickListener(v -> fragmentsVp.setCurrentItem(index));

                return myPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5f));
                linePagerIndicator.setColors(Color.parseColor("#ed544f"));
                linePagerIndicator.setRoundRadius(8f);
                return linePagerIndicator;
            }
        });


        commonNavigator.setAdjustMode(true);//自适应与屏幕宽度，间距相等


        courseTableLayout.setNavigator(commonNavigator);

        // Drops earlier listeners so that running setTab again, which happens after each hasNet,
        // leaves only one page listener.
        fragmentsVp.clearOnPageChangeListeners();
        fragmentsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Records the page in currentPos. Selecting index 1 (the directory) passes
            // currentSection to wtfJudge2. Any other page hides the floating purchase bar.
            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                if (position == 1) {
                    courseDirectoryFragment.wtfJudge2(currentSection);
                } else {
                    floatBuyRel.setVisibility(View.GONE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Couples the indicator to the pager so the title highlight and line track swipes as well
        // as taps.
        ViewPagerHelper.bind(courseTableLayout, fragmentsVp);
    }


    /**
     * Every purchase button delegates to the detail fragment. Only "购买本节" passes a section id. The
     * group and self buttons pass an empty string.
     */
    private void myClick() {
        //购买本节
        courseEndTipRight.setOnClickListener(v->{
            // Reads currentSection when clicked, so a section must have been chosen by then.
            courseDetailFragment.selfPay(currentSection.section_id);
        });

        //拼课字样和横幅
        courseBuyGroupLin.setOnClickListener(v1 -> {
            courseDetailFragment.groupPay("");
        });

        //拼课字样和横幅
        hasJoinGroupLin.setOnClickListener(v1 -> {
            courseDetailFragment.groupPay("");
        });
        //自己购买按钮
        courseBuyMyselfLin.setOnClickListener(v1 -> {
            courseDetailFragment.selfPay("");
        });

        //不允许拼课按钮
        courseNotAllowGroup.setOnClickListener(v1 -> {
            courseDetailFragment.selfPay("");
        });


    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return video;

    }


    /**
     * Builds playback options for currentSection.video_path, with the course thumb from the detail
     * model's allData as the cover. It needs both a current section and loaded detail data.
     * Playback is not cached, and the title is set to a blank space.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        CommonUtils.display2(imageView, courseDetailFragment.courseDetailModel.allData.thumb, 0);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)

                .setUrl(currentSection.video_path)
                .setCacheWithPlay(false)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
        ;
    }
    /**
     * Render type found in onCreate, written back in onDestroy.
     */
    private int backupRendType;
    /**
     * Cancelling the timer here stops onTick from touching views or sending progress reports after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GSYVideoType.setRenderType(backupRendType);
        if(loopTimer!=null){
            loopTimer.cancel();
        }
    }

    private void resolveNormalVideoUI() {
        //隐藏标题和返回按钮
        video.getTitleTextView().setVisibility(View.GONE);
        video.getBackButton().setVisibility(View.GONE);
    }
    /**
     * Resume position in seconds, as a decimal string. onChangeVideo sets it from last_watch_time
     * for paid sections, and onPrepared uses it once and then resets it to "0".
     */
    private String mSeekTo="0";
    /**
     * Section being played or offered for purchase. Overlays, the progress timer, reportProgress
     * and the buy button all read it.
     */
    private CourseDetailAllData.SectionListBean currentSection;
    /**
     * 视频预加载成功回调
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        // Every prepared video restarts loopReport, because the timer length comes from the
        // duration, which is known only after preparation.
        super.onPrepared(url, objects);
        loopReport();
        Log.d("seek_to",mSeekTo+"？"+currentSection.last_watch_time);
        // Example: mSeekTo "12.5" seeks to 12500 ms. Resetting it to "0" stops a later re-prepare
        // from jumping back there again.
        if(Double.parseDouble(mSeekTo)>0){
            try {
                video.getCurrentPlayer().seekTo((long) (Double.parseDouble(mSeekTo) * 1000));
                mSeekTo ="0";
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("seek_to","Exception");
            }

        }
        Log.d("seek_to","prepared");

    }


    /**
     * 播放完成回调
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        // On natural completion, hides the player controls, marks the section finished, leaves
        // full screen and stops the timer, then asks the server what comes next.
        super.onAutoComplete(url, objects);
        //视频播放完，就处理 其他 区域的显隐
        video.hideAllWidgetChild();
        Log.d("progress_rate","sp播放完了");
        //修改进度为学完
        currentSection.is_play_complete="1";
        // "学完" is the text that calculate and onTick check with contains. Once it is set, they
        // stop overwriting progress_rate.
        currentSection.progress_rate="学完";
        courseDirectoryFragment.directoryAdapter.notifyDataSetChanged();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            GSYVideoManager.backFromWindowFull(this);
        }
        if(loopTimer!=null) {
            loopTimer.cancel();
        }
        courseDetailFragment.courseDetailModel.getEndPlayList(currentSection.section_id, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                PlayEndBean playEndBean= (PlayEndBean) data;

                // End type "1" means a next section exists. Any other value shows similar courses
                // and reports the full video_time, so the server records the section as watched to
                // the end.
                if(playEndBean.end_type.equals("1")){
                    //播放下一节预处理
                    for(int i = 0; i< courseDirectoryFragment.courseDetailModel.sectionList.size(); i++){
                        // Matches next_section_id against the directory's section ids. With no
                        // match nothing switches, and each matching entry triggers
                        // preChangeControl.
                        if(playEndBean.next_section_id.equals(courseDirectoryFragment.courseDetailModel.sectionList.get(i).section_id)){
                            //切换视频
                            courseDirectoryFragment.preChangeControl(i);
                        }

                    }

                }else {
                    //推荐相似课程
                    showSimilarCourse("已学完最后一节，为您推荐相似课程");
                    //学完全剧完
                    reportProgress(currentSection.video_time,null);
                }
            }

            @Override
            public void onError(String errMsg) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * 切换播放
     */
    public void initMyVideo(boolean autoPlay,String seekTo) {
        // Resets the player for currentSection. The progress listener is removed before anything
        // else, so the previous video's preview limit cannot fire during the switch. seekTo is the
        // preview limit in whole seconds, and "0" means no limit.
        courseTitle.setVisibility(View.GONE);

        //关闭进度回调
        video.getCurrentPlayer().setGSYVideoProgressListener(null);

        // The section's pay text goes into the title view, which stays hidden here.
        // showSimilarCourse later replaces the text and shows it.
        courseTitle.setText(currentSection.pay_desc);

        // The old player is released before the overlays are hidden and the builder is reapplied.
        video.getCurrentPlayer().release();
        courseTryViewEndRel.setVisibility(View.GONE);
        courseReplay.setVisibility(View.GONE);
        courseEndTipTop.setVisibility(View.GONE);
        courseEnd800000000View.setVisibility(View.GONE);

        // The render type is a global player setting; the value found in onCreate is put back in
        // onDestroy.
        GSYVideoType.setRenderType(0);

        resolveNormalVideoUI();

        initVideoBuilderMode();
        // Cleared so that a paid section, which passes "0", is left without a preview limit.
        video.tryViewTime="";
        Log.d("control_play", video.tryViewTime + "]]]" );
        video.setBackFromFullScreenListener(v -> {
            onBackPressed();
        });
        video.setLockClickListener((view1, lock) -> {
            if (orientationUtils != null) {
                //锁屏屏蔽旋转
                orientationUtils.setEnable(!lock);
            }
        });
        // When autoPlay is false the player is configured but not started. The mobile-data toast
        // appears only when Wi-Fi is not connected.
        if(autoPlay){
            if (!CommonUtil.isWifiConnected(this)) {
                ToastUtils.showMiddleToast(this, "您正在使用流量观看", 3000);
            }
            video.startPlayLogic();
        }

        // Long.parseLong accepts only whole-number strings, so free_see_time must be an integer.
        if(Long.parseLong(seekTo)>0){
            // Seconds become milliseconds by appending "000": "30" gives "30000", and controlPlay
            // then stops playback at 30000 ms.
            video.tryViewTime=seekTo+"000";
            controlPlay(video.tryViewTime);
        }


    }

    /**
     * freeSeeTime is in milliseconds. Each progress callback at or past that position calls
     * tryViewEnd.
     */
    private void controlPlay(String freeSeeTime) {
        video.getCurrentPlayer().setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            if (currentPosition >= Long.parseLong(freeSeeTime)) {
                //试看时间到
                tryViewEnd();
                Log.d("viewend", "progress_" );
            }
        });
    }


    /**
     * Turns the view back to portrait first. If a full-screen window was closed, the press is
     * consumed. Otherwise the activity handles back normally. The full-screen back button in
     * initMyVideo comes here too.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * For an unpaid section: leaves full screen, stops playback and the timer, and shows the
     * purchase overlay with the section name and "购买本节 ¥" plus its price. The floating bar appears
     * only when the directory tab is selected.
     */
    @Override
    public void noUpdateNoPay(CourseDetailAllData.SectionListBean data) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        GSYVideoManager.backFromWindowFull(this);
        currentSection = data;
        video.getCurrentPlayer().release();
        if(loopTimer!=null){
            loopTimer.cancel();
        }
        courseTitle.setVisibility(View.GONE);
        courseSimilarRel.setVisibility(View.GONE);
        courseTryViewEndRel.setVisibility(View.VISIBLE);
        if(currentPos==1){
            floatBuyRel.setVisibility(View.VISIBLE);
        }else {
            floatBuyRel.setVisibility(View.GONE);
        }
        courseEndTipLeft.setVisibility(View.VISIBLE);
        courseEndTipLeft.setText(currentSection.section_name);
        courseEndTipRight.setVisibility(View.VISIBLE);
        courseEndTipRight.setText("购买本节 ¥" + currentSection.sell_amount);
        courseEndTipTop.setVisibility(View.GONE);
        courseEnd800000000View.setVisibility(View.VISIBLE);
        courseReplay.setVisibility(View.GONE);

        //恢复位置
        RelativeLayout.LayoutParams detailPublishRl = (RelativeLayout.LayoutParams) floatBuyRel.getLayoutParams();
        // Puts the bar back at the bottom, undoing the 40dp lift that floatView applies for
        // "up_up_up".
        detailPublishRl.bottomMargin = 0;


    }

    /**
     * For a paid section with no content yet: releases the player, hides the purchase overlay and
     * shows similar courses with the not-updated title.
     */
    @Override
    public void noUpdateHasPay(CourseDetailAllData.SectionListBean data) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        GSYVideoManager.backFromWindowFull(this);
        currentSection = data;
        video.getCurrentPlayer().release();
        courseTryViewEndRel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams detailPublishRl = (RelativeLayout.LayoutParams) floatBuyRel.getLayoutParams();
        detailPublishRl.bottomMargin = 0;
        showSimilarCourse("本节未更新，为您推荐相似课程");
    }

    /**
     * Shows the same purchase overlay as noUpdateNoPay, for an unpaid section that has content.
     */
    @Override
    public void hasUpdateNoPay(CourseDetailAllData.SectionListBean data) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        GSYVideoManager.backFromWindowFull(this);
        video.getCurrentPlayer().release();
        if(loopTimer!=null){
            loopTimer.cancel();
        }
        courseSimilarRel.setVisibility(View.GONE);
        courseTitle.setVisibility(View.GONE);
        currentSection =data;
        courseTryViewEndRel.setVisibility(View.VISIBLE);
        if(currentPos==1){
            floatBuyRel.setVisibility(View.VISIBLE);
        }else {
            floatBuyRel.setVisibility(View.GONE);
        }
        courseEndTipLeft.setVisibility(View.VISIBLE);
        courseEndTipLeft.setText(currentSection.section_name);
        courseEnd800000000View.setVisibility(View.VISIBLE);
        courseEndTipRight.setVisibility(View.VISIBLE);
        courseEndTipRight.setText("购买本节 ¥" +  currentSection.sell_amount);
        courseEndTipTop.setVisibility(View.GONE);
        courseReplay.setVisibility(View.GONE);
        RelativeLayout.LayoutParams detailPublishRl = (RelativeLayout.LayoutParams) floatBuyRel.getLayoutParams();
        detailPublishRl.bottomMargin = 0;
    }

    /**
     * Reloads the directory around currentSection, so a section must already be set.
     */
    @Override
    public void refreshDirectory() {
        courseDirectoryFragment.initData(currentSection.section_id);
    }


    //过渡页面加载后的逻辑
    @Override
    public void onLoadingComplete() {
        // Runs once the detail data has loaded. The detail model's allData must be filled here,
        // because the thumb, the directory's starting section and the free-view icon all come from
        // it.
        processView.detachView();
        //防止过度图和视频中图的突变

        CommonUtils.display20(courseEnd800000000View, courseDetailFragment.courseDetailModel.allData.thumb, 0);
        // The directory starts on the server's current_section_id rather than the id passed in the
        // intent.
        courseDirectoryFragment.initData(courseDetailFragment.courseDetailModel.allData.current_section_id);
        //金额加载完了，右下角布局也加载
        if ("1".equals(courseDetailFragment.courseDetailModel.allData.is_free_see)) {
            courseIsFree.setVisibility(View.VISIBLE);
        }

        showUI();

    }


    /**
     * Lets a fragment refresh the buy panel, for example after the user's lesson status changes.
     */
    @Override
    public void refreshUI() {
        showUI();
    }


    /**
     * Paid sections (is_pay "1") resume from last_watch_time with no preview limit. Other sections
     * start at zero and stop at free_see_time.
     */
    @Override
    public void onChangeVideo(CourseDetailAllData.SectionListBean data, boolean autoPlay) {
        //切换视频，释放播放
        video.getCurrentPlayer().release();
        courseSimilarRel.setVisibility(View.GONE);
        courseTryViewEndRel.setVisibility(View.GONE);
        currentSection =data;
        if(currentSection.is_pay.equals("1")){
            mSeekTo=currentSection.last_watch_time;
            initMyVideo(autoPlay,"0");
        }else {
            initMyVideo(autoPlay,currentSection.free_see_time);
        }

    }

    //切换前
    @Override
    public void preChange(SuccessCallBack callBack) {
        // Reports progress before a switch and calls callBack only when that report succeeds. With
        // no current section, or a failed report, callBack is never called. A non-empty
        // is_play_complete sends the full video_time. Otherwise the current position in seconds
        // from calculate is sent.
        if(currentSection!=null) {
            if(!TextUtils.isEmpty(currentSection.is_play_complete)) {
                reportProgress(currentSection.video_time, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.d("sect_id",currentSection.section_id+"==="+currentSection.video_time);
                        //整体更新完
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
            }else {
                reportProgress(calculate().toString(), new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        //更新后再切换
                        Log.d("sect_id",currentSection.section_id+"==="+currentSection.video_time);
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
            }
        }

    }


    /**
     * Runs a one-second countdown across the video's duration. It counts wall time, not playback
     * time.
     */
    private void loopReport(){
        if(loopTimer!=null){
            loopTimer.cancel();
        }
        loopTimer=new CountDownTimer(video.getCurrentPlayer().getDuration(),1000) {
            // Each tick refreshes the directory's percentage until the section is marked "学完", and
            // sends a progress report every fourth second.
            @Override
            public void onTick(long millisUntilFinished) {
                if(!currentSection.progress_rate.contains("学完")){
                    calculate();
                    courseDirectoryFragment.directoryAdapter.notifyDataSetChanged();
                }

                // Example: 8003 ms left gives 8, and 8 % 4 == 0, so a report is sent. 7002 ms
                // gives 7, so nothing is sent.
                if((millisUntilFinished/1000)%4==0){
                    reportProgress(calculate().toString(),null);
                    Log.d("progress_rate",millisUntilFinished+"----");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        //开始计时
        loopTimer.start();
    }

    /**
     * Sends the section id and the watch time in seconds through the detail model. callBack is
     * optional and runs only on success. Errors and failures are ignored.
     */
    private void reportProgress(String watch_time, SuccessCallBack callBack){
        courseDetailFragment.courseDetailModel
                .reportProgress(currentSection.section_id, watch_time, new RequestCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if(callBack!=null){
                            callBack.onSuccess();
                        }

                    }
                    @Override
                    public void onError(String errMsg) {

                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    /**
     * Updates the section's percentage and last_watch_time, and returns the position in seconds.
     */
    private BigDecimal calculate() {
        // With a zero duration, or once the section reads "学完", the percentage is skipped and
        // progress_rate keeps its previous value; the seconds value is still computed.
        if(video.getCurrentPlayer().getDuration()!=0
                && (currentSection.progress_rate == null || !currentSection.progress_rate.contains("学完"))) {
            BigDecimal curr = new BigDecimal(video.getCurrentPlayer().getCurrentPositionWhenPlaying());
            BigDecimal duration = new BigDecimal(video.getCurrentPlayer().getDuration());
            // Rounds down to two decimals before multiplying by 100. Example: 45300 of 90000 ms
            // gives 0.5033, floored to 0.50, so progress_rate becomes "50". Floor means 99.9%
            // shows as 99.
            currentSection.progress_rate = curr.divide(duration, 2, BigDecimal.ROUND_FLOOR)
                    .multiply(new BigDecimal(100)).intValue() + "";
            Log.d("progress_rate", "观看" + curr.divide(duration, 2, BigDecimal.ROUND_FLOOR)
                    .multiply(new BigDecimal(100)));
        }
        // Dividing by 1000 always gives an exact decimal, so divide needs no rounding mode.
        // Example: 45300 ms gives 45.3.
        BigDecimal curr = new BigDecimal(video.getCurrentPlayer().getCurrentPositionWhenPlaying());
        curr.setScale(2);
        BigDecimal thousand = new BigDecimal(1000);
        // Stored so that onChangeVideo can resume from this position when the section is chosen
        // again.
        currentSection.last_watch_time=curr.divide(thousand).toString();
        return curr.divide(thousand);
    }


    /**
     * 结束观看
     */
    private void tryViewEnd() {
        // Ends a preview: leaves full screen, releases the player, stops the timer and shows the
        // overlay with the price, the top tip and a replay button.
        orientationUtils.backToProtVideo();
        GSYVideoManager.backFromWindowFull(this);

        video.getCurrentPlayer().release();//移除view上的播放器
        if(loopTimer!=null){
            loopTimer.cancel();
        }
        video.hideAllWidgetChild();
        courseTryViewEndRel.setVisibility(View.VISIBLE);
        floatBuyRel.setVisibility(View.VISIBLE);
        courseEndTipLeft.setVisibility(View.VISIBLE);
        courseEndTipLeft.setText(currentSection.section_name);
        courseEndTipRight.setVisibility(View.VISIBLE);
        courseEnd800000000View.setVisibility(View.VISIBLE);
        courseEnd800000000View.setOnClickListener(view->{
            //拦截用户点击
        });
        // Replay starts the same section again with autoPlay on and the same free_see_time limit,
        // then hides the tip, the background and the button.
        courseReplay.setOnClickListener(v -> {
            initMyVideo(true, currentSection.free_see_time);
            courseEndTipTop.setVisibility(View.GONE);
            courseEnd800000000View.setVisibility(View.GONE);
            courseReplay.setVisibility(View.GONE);
        });

        courseEndTipRight.setText("购买本节 ¥" + currentSection.sell_amount);
        courseEndTipTop.setVisibility(View.VISIBLE);
        courseReplay.setVisibility(View.VISIBLE);

        //恢复位置
        RelativeLayout.LayoutParams detailPublishRl = (RelativeLayout.LayoutParams) floatBuyRel.getLayoutParams();
        detailPublishRl.bottomMargin = 0;
    }

    /**
     * Similar-course page. It starts at 1, grows by one on every change-batch tap and is never
     * reset.
     */
    private int page = 1;

    /**
     * The change-batch listener clears the list and loads the next page. The first call loads the
     * current page value.
     */
    private void showSimilarCourse(String title) {
        courseTitle.setText(title);
        courseSimilarChange.setOnClickListener(view -> {
            //先把原来的移除全部子View
            courseSimilarLin.removeAllViews();
            addSimilarViews(++page);
        });
        addSimilarViews(page);
    }

    /**
     * @param page 页数
     *             添加子view
     *             页数需要++
     */
    private void addSimilarViews(int page) {

        // The page parameter hides the field of the same name. The request uses the detail model,
        // which fills similarLessonList before onSuccess reads it.
        courseSimilarLin.removeAllViews();
        courseDetailFragment.courseDetailModel.getTopCoursList(lessonId, page, "1", new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {

                // An empty list returns early, so the title and the similar-course panel keep
                // whatever visibility they had.
                if (courseDetailFragment.courseDetailModel.similarLessonList.size() == 0) {
                    return;
                }

                courseTitle.setVisibility(View.VISIBLE);
                courseSimilarRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < courseDetailFragment.courseDetailModel.similarLessonList.size(); i++) {
                    View inflate = View.inflate(CourseActivity.this, R.layout.course_similar_item, null);
                    RelativeLayout relativeLayout = inflate.findViewById(R.id.similar_course_item_rel);
                    ImageView head = inflate.findViewById(R.id.similar_course_item_head);
                    TextView title = inflate.findViewById(R.id.similar_course_item_title);
                    title.setText(courseDetailFragment.courseDetailModel.similarLessonList.get(i).getTitle());
                final int i1 = i;
                relativeLayout.setOnClickListener(v -> {
                        // Jump type 1 opens another course with object_id as the lesson and
                        // other_id as the section. Type 2 opens activity_url in a web page. Type 3
                        // opens the live detail for object_id. Other values do nothing.
                        if(1 == courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getJump_type()){
                            start(CourseActivity.this, courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getObject_id(),
                                    courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getOther_id());
                        } else if(2 == courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getJump_type()){
                            LoadingBannerWebActivity.startLodingIntent(CourseActivity.this,courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getActivity_url(),null);
                        }else if(3 == courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getJump_type()){
                            LectureRoomLiveDetail.startIntent(CourseActivity.this,courseDetailFragment.courseDetailModel.similarLessonList.get(i1).getObject_id());
                        }});
                CommonUtils.display2(head,
                        courseDetailFragment.courseDetailModel.similarLessonList.get(i).getThumb(), 5);

                    courseSimilarLin.addView(inflate);
                }
            }

            @Override
            public void onError(String errMsg) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        switch (msg.getMsg()) {
            case "try_view_end":
                tryViewEnd();
                break;
            // "down_down_down" sets a bottom margin of 0, and "up_up_up" lifts the purchase bar by
            // 40dp.
            case "down_down_down":
                floatView(0);
                break;
            case "up_up_up":
                floatView(40);
                break;

        }
    }

    //动态下沉浮动按钮
    public void floatView(int pix) {
        // On the intro tab this returns at once. On other tabs it shows the purchase overlay for
        // currentSection and sets the bar's bottom margin to pix dp, converted with
        // ScreenUtil.dip2px.
        if (currentPos == 0) {
            return;
        }
        if (courseEndTipTop.getVisibility() == View.VISIBLE) {
            courseEndTipTop.setVisibility(View.VISIBLE);
        } else {
            courseEndTipTop.setVisibility(View.GONE);
        }
        if (courseReplay.getVisibility() == View.VISIBLE) {
            courseReplay.setVisibility(View.VISIBLE);
        } else {
            courseReplay.setVisibility(View.GONE);
        }
        courseTryViewEndRel.setVisibility(View.VISIBLE);
        floatBuyRel.setVisibility(View.VISIBLE);
        courseEndTipLeft.setVisibility(View.VISIBLE);
        courseEndTipLeft.setText(currentSection.section_name);
        courseEndTipRight.setVisibility(View.VISIBLE);

        courseEndTipRight.setText("购买本节 ¥" + currentSection.sell_amount);


        //恢复位置
        RelativeLayout.LayoutParams detailPublishRl = (RelativeLayout.LayoutParams) floatBuyRel.getLayoutParams();
        detailPublishRl.bottomMargin = ScreenUtil.dip2px(pix);
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    /**
     * Sets share_type to "2" on the poster object held by initModel, then shows it in a poster
     * dialog. The change stays on that shared object.
     */
    @Override
    public void BrCode() {
        super.BrCode();
       InitModel. DetailInitBean. Poster posterInfo=initModel.detailInitBean.poster_info;
        posterInfo.share_type="2";
        ActivityPosterDialog activityPosterDialog = new ActivityPosterDialog(this,posterInfo);
        activityPosterDialog.show();
    }


    @Override
    public void onPlayError(String url, Object... objects) {
        super.onPlayError(url, objects);
    }

    /**
     * Layout that the bound views above are looked up in.
     */
    @Override
    public int getLayout() {
        return R.layout.course_activity;
    }

    @Override
    public TFragment initMessageFragment() {
        return null;
    }
    /**
     * Sets the buy panel from user_lesson_status. States "0" and "50" show prices. The expired,
     * invalid and refunded states hide every panel. "30" shows the group countdown. Any other
     * value leaves the panel unchanged.
     */
    private void showUI(){
        switch (courseDetailFragment.courseDetailModel.allData.user_lesson_status){
            case "0"://未参与
            case "50"://七天一刀未购买
                //自己购买
                courseBuyMyselfPrice.setText("购买:¥" + courseDetailFragment.courseDetailModel.allData.sell_amount);
                courseBuyGroupPrice.setText("拼课:¥" + courseDetailFragment.courseDetailModel.allData.unity_amount);
                courseBuyGroupDesc.setText(courseDetailFragment.courseDetailModel.allData.unity_num + "人拼团学");
                hasJoinGroupLin.setVisibility(View.GONE);
                // is_unity "1" shows the group-and-self card. Any other value shows the self-only
                // buttons with price and tag.
                if(initModel.detailInitBean.is_unity.equals("1")) {
                    card.setVisibility(View.VISIBLE);
                    courseNotAllowGroup.setVisibility(View.GONE);
                    //七天一刀
                    courseBuyMyselfPrice4.setText(courseDetailFragment.courseDetailModel.allData.tag);
                }else {
                    courseBuyMyselfPrice2.setText("购买:¥" + courseDetailFragment.courseDetailModel.allData.sell_amount);
                    courseBuyMyselfPrice3.setText(courseDetailFragment.courseDetailModel.allData.tag);
                    card.setVisibility(View.GONE);
                    courseNotAllowGroup.setVisibility(View.VISIBLE);
                }
                break;
            case "20"://拼课已过期
            case "10"://已失效
            case "40"://已退款
            case "70"://未拼成已退款
                hasJoinGroupLin.setVisibility(View.GONE);
                card.setVisibility(View.GONE);
                courseNotAllowGroup.setVisibility(View.GONE);
                break;
            case "30"://拼课中
                card.setVisibility(View.GONE);
                courseNotAllowGroup.setVisibility(View.GONE);
                hasJoinGroupLin.setVisibility(View.VISIBLE);
                // deadline_at is in seconds, so it is scaled to milliseconds before the current
                // time is subtracted. Example: a deadline 3600 s from now gives a countdown of
                // 3,600,000 ms.
                courseBuyGroupCountDown.start(Long.parseLong(courseDetailFragment.courseDetailModel.allData.group_info.deadline_at)*1000 - System.currentTimeMillis());
                courseBuyGroupCountDown.setOnCountdownEndListener(cv -> {
                    courseBuyGroupCountDown.setVisibility(View.GONE);
                    hasJoinGroupTitle.setText("拼课状态更新中...");
                });
                // Example: with miss_num "2", every "#people#" in the notice is replaced by "2".
                hasJoinGroupTitle.setText(courseDetailFragment.courseDetailModel.allData.group_info.group_notice.replace("#people#",
                        courseDetailFragment.courseDetailModel.allData.group_info.miss_num));
                break;
        }
    }

    /**
     * Shows the mobile-data toast only while a video is playing.
     */
    @Override
    public void mobileNet() {
        super.mobileNet();
        if (video.getCurrentPlayer().isInPlayingState()) {
            ToastUtils.showMiddleToast(this, "您正在使用流量观看", 3000);
        }
    }
    /**
     * Data loading starts here, so the detail data is fetched, and fetched again, each time a
     * connection is reported.
     */
    @Override
    public void hasNet() {
        super.hasNet();
        Log.d("entry","has-net");
        entry();

    }
    }
