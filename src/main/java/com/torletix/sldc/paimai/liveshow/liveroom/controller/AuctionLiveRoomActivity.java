/*
 * Runs an auction live room on Android for either a viewer or a broadcaster, chosen by the
 * is_audience extra. Each static launcher first fetches live-init JSON over the network, then
 * starts the activity with that data in extras. getIds reads the extras back into fields, and
 * initUIView builds the video fragment, the room-info fragment, the chat model and the
 * swipe-to-clear gesture; init depends on isAudience and livingInitBean already being set by
 * getIds. Chat-room messages arrive through the LiveCoustomMessageActionInterface callbacks and
 * are passed on to the chat message fragment and the room-info fragment. When a live ends, a
 * finish overlay shows a blurred cover image, the live's stats and share buttons.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torletix.sldc.R;
import com.torletix.sldc.common.clearscreen.ClearScreenHelper;
import com.torletix.sldc.common.clearscreen.IClearEvent;
import com.torletix.sldc.common.clearscreen.RelativeRootView;
import com.torletix.sldc.common.customview.FloatVideoManager;
import com.torletix.sldc.common.widget.BlurTransformation;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseChatRoomActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.liveshow.liveroom.bean.LiverUserInfoBean;
import com.torletix.sldc.paimai.liveshow.liveroom.bean.LivingInitBean;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment.AnchorFragment;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment.AudienceFragment;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment.ChatRoomMessageFragment;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment.LiveRoomInfoFragment;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InTheFilmView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveForceCloseBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveMsgBean;
import com.torletix.sldc.paimai.liveshow.liveroom.event.ShowInteractionLayoutEvent;
import com.torletix.sldc.paimai.liveshow.liveroom.model.LiveCoustomMessageActionInterface;
import com.torletix.sldc.paimai.liveshow.liveroom.model.LivingNetInterfaceModel;
import com.torletix.sldc.paimai.liveshow.liveroom.model.PublishParam;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.UIUtils;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.vcloud.video.effect.VideoEffect;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuctionLiveRoomActivity extends BaseChatRoomActivity implements LiveCoustomMessageActionInterface, View.OnClickListener {


    /**
     * Extra key for the PublishParam that only the broadcaster launcher puts in the intent.
     */
    public static final String EXTRA_PARAMS = "extra_params";
    /** 是否观众 默认为true*/
    public static final String EXTRA_IS_AUDIENCE = "is_audience";
    /**
     * Extra key for the stream pull URL; getIds copies its value into extra_url.
     */
    public static final String EXTRA_URL = "extra_url";
    /**
     * Extra key for the whole LivingInitBean, which getIds reads back as a Serializable into
     * livingInitBean.
     */
    public static final String EXTRA_LOOKLIVING_INIT = "extra_lookliving_init";
    /**
     * Set to true only when the init status is 0; getIds reads a missing extra as false.
     */
    public static final String EXTRA_IS_LIVING = "extra_is_living";
    /**
     * Pull URL read from EXTRA_URL in getIds; null when the extra is absent.
     */
    public String extra_url;
    // fragments  controller
    private AnchorFragment anchorFragment;
    /**
     * loadFragment creates only one of anchorFragment and audienceFragment, depending on
     * isAudience, and the other stays null; several paths below check for null before using either
     * one.
     */
    private AudienceFragment audienceFragment;

    /**
     * Container that loadFragment fills with the audience or anchor video fragment.
     */
    @BindView(R.id.layout_main_content)
    FrameLayout layout_main_content;

    /**
     * Bound to the clear-screen gesture together with roomInfoLayout, and made visible in
     * onStartLivingFinished.
     */
    @BindView(R.id.layout_chat_room)
    FrameLayout chatLayout;

    /**
     * Created in initUIView and used by onConfigurationChanged to re-inflate the finish overlay.
     */
    LayoutInflater inflater;
    /**
     * Refreshed from the chat model each time initRoomInfo succeeds.
     */
    public String auction_goods_count;

    @BindView(R.id.beauty_strength)
    public LinearLayout beauty_strength;


    /**
     * Container that loadFragment fills with liveRoomInfoFragment; it is shown and hidden along
     * with chatLayout.
     */
    @BindView(R.id.layout_room_info)
    FrameLayout roomInfoLayout;
    /**
     * Created in loadFragment for both roles, so it is non-null once init has run.
     */
    public LiveRoomInfoFragment liveRoomInfoFragment;

    /**
     * Defaults to true and is replaced by the EXTRA_IS_AUDIENCE value in getIds; most branches in
     * this class depend on it.
     */
    public boolean isAudience = true;

    /**
     * Created in initUIView after init; it is handed to the chat fragment and used by initRoomInfo
     * and requestLiveStatus.
     */
    public ChatRoomModel chatRoomModel;

    /**
     * The sold animation currently on rootView; sold removes the previous one before adding a new
     * one, so at most one is attached at a time.
     */
    private InTheFilmView inTheFilmView;

    /**
     * Root layout that carries the clear-screen gesture, the sold animation view and the finish
     * overlay.
     */
    @BindView(R.id.layout_live_root)
    RelativeRootView rootView;

    /**
     * Finish overlay. Its visibility is treated as the "live has ended" state in onBackPressed and
     * onConfigurationChanged, and onConfigurationChanged replaces it with a newly inflated copy.
     */
    @BindView(R.id.ll_live_finish)
    RelativeLayout ll_live_finish;
    @BindView(R.id.iv_live_finish_bg)
    ImageView iv_live_finish_bg;
    @BindView(R.id.tv_finish_flag_isshow)
    TextView tv_finish_flag_isshow;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_liver_name)
    TextView tv_liver_name;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_heat)
    TextView tv_heat;
    @BindView(R.id.tv_look_peoples)
    TextView tv_look_peoples;
    @BindView(R.id.head_pic_image)
    ImageView head_pic_image;
    @BindView(R.id.iv_share_weibo)
    ImageView iv_share_weibo;
    @BindView(R.id.iv_share_friend)
    ImageView iv_share_friend;
    @BindView(R.id.iv_share_wechat)
    ImageView iv_share_wechat;

    @BindView(R.id.itf_live_view)
    InTheFilmView itf_live_view;
    /**
     * Copied from EXTRA_IS_LIVING; when true, initUIView asks the chat model for the live state
     * right away.
     */
    private boolean is_living;
    /**
     * Rebuilt on every call to bindClearScreen, so it always reflects the orientation at the time
     * it was bound.
     */
    private ClearScreenHelper mClearScreenHelper;

    /**
     * Button that switches to landscape; setScreenOrientation shows it only to viewers of a
     * landscape stream.
     */
    @BindView(R.id.iv_screen_to_big)
    ImageView iv_screen_to_big;
    /**
     * Button that switches back to portrait; it appears only after a viewer in landscape has
     * swiped the overlays away.
     */
    @BindView(R.id.iv_screen_to_small)
    ImageView iv_screen_to_small;


    // -----------------美颜----------------------------

    @BindView(R.id.ll_live_beauty_control)
    LinearLayout ll_live_beauty_control;
    /**
     * Tapping the blank area outside the beauty panel hides the panel (see initBeauty).
     */
    @BindView(R.id.video_beauty_blank_view)
    RelativeLayout video_beauty_blank_view;
    /**
     * Gets a click listener that does nothing, so taps inside the panel are consumed and do not
     * reach the blank view behind it.
     */
    @BindView(R.id.rl_live_style)
    RelativeLayout rl_live_style;

    /**
     * One of five filter choices; onClick keeps exactly one of the five selected.
     */
    @BindView(R.id.video_beauty_origin)
    LinearLayout video_beauty_origin;
    @BindView(R.id.video_beauty_natural)
    LinearLayout video_beauty_natural;
    @BindView(R.id.video_beauty_2)
    LinearLayout video_beauty_2;
    @BindView(R.id.video_beauty_3)
    LinearLayout video_beauty_3;
    @BindView(R.id.video_beauty_4)
    LinearLayout video_beauty_4;

    /**
     * Its progress is passed unchanged to anchorFragment.setBeautyLevel; the contrast bar below
     * feeds setFilterStrength in the same way.
     */
    @BindView(R.id.beauty_dip_strength_control)
    SeekBar beauty_dip_strength_control;
    @BindView(R.id.beauty_contrast_strength_control)
    SeekBar beauty_contrast_strength_control;

    /**
     * Init data from EXTRA_LOOKLIVING_INIT; setScreenOrientation, onConfigurationChanged and
     * updateFinishUIData read it.
     */
    public LivingInitBean livingInitBean;

    /**
     * Becomes true in onStartLivingFinished. Until then, back on the broadcaster side tears down
     * the camera and leaves without a confirmation dialog.
     */
    private boolean isLiveStart;


    @BindView(R.id.applying_layout)
    RelativeLayout applyingLayout;
    @BindView(R.id.vedio_link_btn)
    TextView videoLinkBtn;
    @BindView(R.id.cancel_link_btn)
    Button cancelLinkBtn;
    @BindView(R.id.applying_tip)
    TextView applyingTip;

    // ------------------------------------------------------------------------------------

    /**
     * ************************************ 观众端启动 ************************************
     */
    public static void startIIntentAudience(final Context context, String auctionId, final String type, String lotId, String roomId) {
        // The activity starts only from the callback of the init request, so the parsed response
        // is available before launch.
        LivingNetInterfaceModel.requestNetLivingInit(context, auctionId, type,lotId, roomId, data -> {
            LivingInitBean livingInit = JSON.parseObject(data, LivingInitBean.class);

            Intent intent = new Intent(context, AuctionLiveRoomActivity.class);

            intent.putExtra(AuctionLiveRoomActivity.EXTRA_IS_AUDIENCE, true);
            intent.putExtra("AUCTION_ID", auctionId);
            // Unlike startIntentAudience, the auction type comes from the server response instead
            // of the caller's argument.
            intent.putExtra("AUCTION_TYPE", livingInit.getAuction_type());
            intent.putExtra("LOT_ID", lotId);
            intent.putExtra("ROOM_ID", roomId);
            intent.putExtra(AuctionLiveRoomActivity.EXTRA_URL, livingInit.getHttp_pull_url());

            intent.putExtra(AuctionLiveRoomActivity.EXTRA_LOOKLIVING_INIT, livingInit);

            // CLEAR_TOP removes any activities above an existing instance of this activity in the
            // task; the other audience launcher sets no flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            // Example: status 0 adds EXTRA_IS_LIVING=true, which makes initUIView call
            // requestLiveStatus; any other status leaves the extra out, and getIds reads false.
            if(livingInit.getStatus() == 0){
                intent.putExtra(AuctionLiveRoomActivity.EXTRA_IS_LIVING, true);
            }

            // context must be an Activity here, because the transition call that follows casts it.
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition( R.anim.pop_enter_anim,R.anim.pop_exit_anim); //系统切换动画

        });
    }

    /**
     * 其他页跳转过来
     */
    public static void startIntentAudience(final Context context, String auctionId, final String type, String lotId, String roomId) {
        // Same flow as startIIntentAudience, except that it keeps the caller's type and sets no
        // intent flags.
        LivingNetInterfaceModel.requestNetLivingInit(context, auctionId, type,lotId, roomId, data -> {
            LivingInitBean livingInit = JSON.parseObject(data, LivingInitBean.class);

            Intent intent = new Intent(context, AuctionLiveRoomActivity.class);

            intent.putExtra(AuctionLiveRoomActivity.EXTRA_IS_AUDIENCE, true);
            intent.putExtra("AUCTION_ID", auctionId);
            intent.putExtra("AUCTION_TYPE", type);
            intent.putExtra("LOT_ID", lotId);
            intent.putExtra("ROOM_ID", roomId);
            intent.putExtra(AuctionLiveRoomActivity.EXTRA_URL, livingInit.getHttp_pull_url());
            intent.putExtra(AuctionLiveRoomActivity.EXTRA_LOOKLIVING_INIT, livingInit);

            if(livingInit.getStatus() == 0){
                intent.putExtra(AuctionLiveRoomActivity.EXTRA_IS_LIVING, true);
            }

            context.startActivity(intent);
            ((Activity)context).overridePendingTransition( R.anim.pop_enter_anim,R.anim.pop_exit_anim); //系统切换动画
        });

    }


    /**
     * 启动直播前检查权限
     *
     * @return false 表示缺失权限，会主动申请权限，true表示有全部权限
     */
    private static boolean checkPublishPermission(Activity context) {
        // Runtime permissions exist only from API 23; on older versions the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects only the permissions among the four below that are not yet granted.
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // All missing permissions are requested in one dialog under WRITE_PERMISSION_REQ_CODE,
            // and false makes the caller stop; the launch is not resumed from the result callback.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(context,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Request code that onRequestPermissionsResult compares against.
     */
    private static final int WRITE_PERMISSION_REQ_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For this request code, the loop returns at the first result that is not
        // PERMISSION_GRANTED.
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
    }

    /**
     * **************************** 启动直播 ****************************
     */
    public static void startIntentLive(final Context context, final String auctionId, final String type, final String lotId, String roomId) {
        // Permissions are checked before any network call. When some are missing, the request
        // dialog is shown and the user has to start the live again after granting them.
        try {
            // If the context is not an Activity, the cast throws and the launch stops.
            if (!checkPublishPermission((Activity) context)) {
                return;
            }
        } catch (Exception e) {
            return;
        }


        // The broadcaster uses the requestNetLivingInitOther variant of the init request.
        LivingNetInterfaceModel.requestNetLivingInitOther(context, auctionId, type,lotId, roomId, data -> {
            LivingInitBean livingInit = JSON.parseObject(data, LivingInitBean.class);
            Intent intent = new Intent(context, AuctionLiveRoomActivity.class);


            // false here sends getIds and init down the anchor path: anchor fragment, no immediate
            // live start, beauty controls active.
            intent.putExtra(EXTRA_IS_AUDIENCE, false);
            intent.putExtra("AUCTION_ID", auctionId);
            intent.putExtra("AUCTION_TYPE", type);
            intent.putExtra("LOT_ID", lotId);
            intent.putExtra("ROOM_ID", roomId);

            // Built from the init response. Example: is_qos_on 1 gives QosOn true; 0 or any other
            // value gives false.
            PublishParam param = new PublishParam();
            param.pushUrl = livingInit.getPush_url();
            if (livingInit.getIs_qos_on() == 1) {
                param.QosOn = true;
            } else {
                param.QosOn = false;
            }
            param.record_live_px = livingInit.getRecord_live_px();

            intent.putExtra(EXTRA_PARAMS, param);
            intent.putExtra(EXTRA_LOOKLIVING_INIT, livingInit);

            context.startActivity(intent);
            ((Activity)context).overridePendingTransition( R.anim.pop_enter_anim,R.anim.pop_exit_anim); //系统切换动画
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets handleShowInteractionLayoutEvent receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUIView() {
        // init runs before chatRoomModel exists, and nothing on the init path uses the model.
        init();
        // 聊天室聊天模型
        chatRoomModel = new ChatRoomModel(this);

        bindClearScreen();

        // requestLiveStatus uses chatRoomModel, so this call must stay after the model is created.
        if (is_living) {
            requestLiveStatus();
        }
        // Created after init; onConfigurationChanged needs it to re-inflate the finish overlay.
        inflater = LayoutInflater.from(this);
        setListener();

    }

    private void setListener() {
        // 美颜
        video_beauty_origin.setOnClickListener(this);
        // Marks "natural" as selected only in the UI; no filter is applied here.
        video_beauty_natural.setSelected(true);
        video_beauty_natural.setOnClickListener(this);
        video_beauty_2.setOnClickListener(this);
        video_beauty_3.setOnClickListener(this);
        video_beauty_4.setOnClickListener(this);
        // Both seek bars call anchorFragment directly, and anchorFragment exists only when
        // isAudience is false.
        beauty_dip_strength_control.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                anchorFragment.setBeautyLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        beauty_contrast_strength_control.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                anchorFragment.setFilterStrength(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 读取启动参数
     */
    @Override
    public void getIds(){
        // Defaults: isAudience true, is_living false, and null for the bean and the URL when their
        // extras are absent.
        Intent intent = getIntent();
        if (intent != null) {
            isAudience = intent.getBooleanExtra(EXTRA_IS_AUDIENCE, true);
            livingInitBean = (LivingInitBean) intent.getSerializableExtra(EXTRA_LOOKLIVING_INIT);
            extra_url = intent.getStringExtra(EXTRA_URL);
            is_living = intent.getBooleanExtra(EXTRA_IS_LIVING, false);
            // super.getIds runs only when there is an intent, and after the live-specific extras
            // have been read.
            super.getIds();
        }
    }

    private void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//使屏幕保持常亮状态，防止休眠
        // The fragment choice depends on isAudience as set in getIds.
        loadFragment(isAudience);
        initFinishLiveLayout();
        initBeauty();
        // Viewers count as started at once: chat and room info are shown and isLiveStart is set.
        // The broadcaster does not call onStartLivingFinished here.
        if (isAudience) {
            onStartLivingFinished();
            // Reads livingInitBean, which has to be present for viewers.
            setScreenOrientation();
        }
    }

    private void initBeauty() {
        video_beauty_blank_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_live_beauty_control.setVisibility(View.GONE);
            }
        });
        rl_live_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void loadFragment(boolean isAudience) {
        // Both containers are replaced in one transaction. commit is asynchronous, so the
        // fragments are not attached yet when this method returns.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isAudience) {
            audienceFragment = new AudienceFragment();
            fragmentTransaction.replace(R.id.layout_main_content, audienceFragment);
        } else {
            anchorFragment = new AnchorFragment();
            fragmentTransaction.replace(R.id.layout_main_content, anchorFragment);
        }
        liveRoomInfoFragment = LiveRoomInfoFragment.getInstance(isAudience);
        fragmentTransaction.replace(R.id.layout_room_info, liveRoomInfoFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Viewer: release the player and leave. Started broadcaster with the overlay showing:
        // report status "0" and log out. Started broadcaster without it: ask first. Unstarted
        // broadcaster: tear down and leave.
        if (isAudience || isLiveStart) {
            if (isAudience) {
                // A failure while releasing the player is ignored so that back still closes the
                // screen.
                try {
                    audienceFragment.releaseMedia();
                } catch (Exception e) {

                }
                super.onBackPressed();
            } else {
                if (ll_live_finish.getVisibility() == View.VISIBLE) {
                    // The status "0" request's response is ignored; leaving the room is done by
                    // logoutChatRoom instead of super.onBackPressed.
                    LivingNetInterfaceModel.requestNetEditStatus(this, auctionId, "0", anchorFragment.getLiveId(), data -> {
                    });
                    logoutChatRoom();
                } else {
                    showDialog();
                }
            }
        } else {
            // Cleanup errors are swallowed so the back navigation always completes.
            try {
                if (anchorFragment != null) {
                    anchorFragment.destroyController();
                }

                mClearScreenHelper.unbind(chatLayout, roomInfoLayout);
            } catch (Exception e) {

            }
            super.onBackPressed();
        }
    }

    private void showDialog() {
        // Two options and no cancel row: "continue" does nothing, and "close" goes through
        // normalFinishLive.
        new IosBottomDialog.Builder(this)
                .setCancelIsShow(false)
                .setDividerIsShow(true)
                .addOption("继续直播", Color.parseColor("#ed544f"), () -> {

                })
                .addOption("关闭直播", Color.parseColor("#ed544f"), () -> {
                    normalFinishLive();
                })
                .create()
                .show();
    }


    //--------------------------------基本功能实现-------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------
    private void showFinishLiveLayout() {
        // Shows the overlay and stops whichever video side exists: the player for viewers, the
        // capture controller for the broadcaster.
        ll_live_finish.setVisibility(View.VISIBLE);
        if (audienceFragment != null) {
            audienceFragment.releaseMedia();
        }
        if (anchorFragment != null) {
            anchorFragment.destroyController();
        }
    }

    /**
     * Rebinds the overlay's view fields after onConfigurationChanged inflates a new copy. Most
     * lookups use the activity's findViewById, which searches the whole window; only tv_liver_name
     * is looked up in the passed view.
     */
    private void initFinishLiveLayoutOther(View view) {
        iv_live_finish_bg = findViewById(R.id.iv_live_finish_bg);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_liver_name = view.findViewById(R.id.tv_liver_name);
        tv_finish_flag_isshow = findViewById(R.id.tv_finish_flag_isshow);
        tv_heat = findViewById(R.id.tv_heat);
        tv_live_time = findViewById(R.id.tv_live_time);
        tv_look_peoples = findViewById(R.id.tv_look_peoples);
        head_pic_image = findViewById(R.id.head_pic_image);
        iv_share_weibo = findViewById(R.id.iv_share_weibo);
        iv_share_friend = findViewById(R.id.iv_share_friend);
        iv_share_wechat = findViewById(R.id.iv_share_wechat);
        initFinishLiveLayout();
    }

    private void initFinishLiveLayout() {
        // The extra flag text is shown only to viewers.
        if (isAudience) {
            tv_finish_flag_isshow.setVisibility(View.VISIBLE);
        } else {
            tv_finish_flag_isshow.setVisibility(View.GONE);
        }

        // Confirming leaves the chat room.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutChatRoom();
            }
        });

        // A do-nothing listener makes the overlay consume taps, so controls underneath do not
        // react while it is shown.
        ll_live_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

    /**
     * ############################## 直播开始状态 ###################################
     */
    public void onStartLivingFinished() {
        // The broadcaster side also moves the chat bottom bar and reports status "1" for the
        // current live id; the response is ignored.
        if (!isAudience) {
            if (fragment != null) {
                ((ChatRoomMessageFragment) fragment).setBottomBarPosition();
            }
            LivingNetInterfaceModel.requestNetEditStatus(this, auctionId, "1", anchorFragment.getLiveId(), data -> {
            });
        }
        // From here on, back for a broadcaster asks for confirmation instead of tearing down
        // directly.
        isLiveStart = true;
        chatLayout.setVisibility(View.VISIBLE);
        roomInfoLayout.setVisibility(View.VISIBLE);
    }



    public void normalFinishLive() {
        // Does nothing for viewers, so forceClose also has no effect on the viewer side.
        if (!isAudience) {
            LivingNetInterfaceModel.requestNetEditStatus(this, auctionId, "0", anchorFragment.getLiveId(), data -> {
                // An empty response tears down the controller and asks for the live state, whose
                // failure message then builds the overlay; any non-empty response shows the
                // overlay at once without stats.
                if (TextUtils.isEmpty(data)) {
                    anchorFragment.destroyControllerOther();
                    requestLiveStatus();
                } else {
                    showFinishLiveLayout();
                }
            });
        }
    }

    // 请求直播状态
    private void requestLiveStatus() {
        // Success is ignored. On failure, a message of "1" is ignored, and any other message is
        // parsed as the end-of-live data. If handling it throws, the user is logged out of the
        // chat room.
        chatRoomModel.checkLiveStateOther(auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String msg) {
                try {
                    if (!"1".equals(msg)) {
                        onChatRoomFinished(msg);
                    }
                } catch (Exception e) {
                    logoutChatRoom();
                }
            }
        });

    }

    /**
     * 打开美颜面板
     */
    public void openBeautyLive() {
        ll_live_beauty_control.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {

        // The steps run in order inside one try; if one throws, the remaining steps are skipped.
        try {
            super.onDestroy();

            if (anchorFragment != null) {
                anchorFragment.destroyController();
            }
            DialogMaker.dismissProgressDialog();
            mClearScreenHelper.unbind(chatLayout, roomInfoLayout);
            // Tells other EventBus subscribers about the exit while this activity is still
            // registered.
            EventBus.getDefault().post(new MessageEvent("re_enter_room", ""));
            EventBus.getDefault().unregister(this);

        } catch (Exception e) {

        }

    }

    /**
     * 聊天室结束监听
     */
    public void onChatRoomFinished(String data) {
        // Null or empty data does nothing.
        if (!TextUtils.isEmpty(data)) {
            final LiveEndBean.LiveInnnerBean liveInnnerBean = JsonUtils.parse(data, LiveEndBean.LiveInnnerBean.class);
            // The finish overlay appears once the blurred cover image is ready. If the image fails
            // to load, the overlay is shown without the blurred background.
            Glide.with(this).load(liveInnnerBean.cover_image)
                    .bitmapTransform(new BlurTransformation(this, 13))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // A null resource leaves the overlay hidden.
                            if (resource != null) {
                                DialogMaker.dismissProgressDialog();

                                if (isAudience && audienceFragment != null) {
                                    // Viewer playback stops before the overlay is shown;
                                    // showFinishLiveLayout then also releases the player.
                                    audienceFragment.stopWatching();
                                }
                                iv_live_finish_bg.setImageDrawable(resource);
                                showFinishLiveLayout();
                                updateFinishUIData(liveInnnerBean);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            DialogMaker.dismissProgressDialog();
                            if (isAudience && audienceFragment != null) {
                                audienceFragment.stopWatching();
                            }
                            showFinishLiveLayout();
                            updateFinishUIData(liveInnnerBean);
                        }
                    });
        }
    }
    //---------------------------------------------------------------------------------------------------------------------------------------
    //-----------------------------------------监听接口------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------------------------------


    @Override
    public boolean someoneBid(UpdatePriceBean priceBean) {
        // The new price goes to both the ranking and the chat list; the return value is always
        // false.
        if (liveRoomInfoFragment != null) {
            liveRoomInfoFragment.updateRanking(priceBean);
        }
        if (fragment != null) {
            ((ChatRoomMessageFragment) fragment).someoneBid(priceBean);
        }
        return false;
    }


    @Override
    public void updatePeople(String peopleCount) {
        // Ignored until loadFragment has created the room-info fragment.
        if (liveRoomInfoFragment != null) {
            liveRoomInfoFragment.updateLivingPeople(peopleCount);
        }
    }

    @Override
    public void sold(SoldBean soldBean) {
        // Order: chat message, sold animation, room-data refresh for the lot in the message, then
        // the room-info fragment.
        if (fragment != null) {
            ((ChatRoomMessageFragment) fragment).sold(soldBean);
        }
        if (inTheFilmView != null) {
            // Removing the previous animation view stops sold views from piling up on rootView.
            rootView.removeView(inTheFilmView);
        }
        inTheFilmView = new InTheFilmView(this, null);
        inTheFilmView.doAnimation(soldBean);
        rootView.addView(inTheFilmView);
        // Reloads room data for the lot id carried by the message.
        initRoomInfo(soldBean.lot_id);
        if (liveRoomInfoFragment != null) {
            liveRoomInfoFragment.sold(soldBean);
        }
    }

    @Override
    public void unSold(UnSoldBean unSoldBean) {
        // Same as sold but without the animation.
        if (fragment != null) {
            ((ChatRoomMessageFragment) fragment).unSold(unSoldBean);
        }
        initRoomInfo(unSoldBean.lot_id);
        if (liveRoomInfoFragment != null) {
            liveRoomInfoFragment.unSold(unSoldBean);
        }
    }


    @Override
    public void openLive(String data) {
    }


    @Override
    public void closeLive(LiveEndBean liveEndBean) {
        // Same flow as onChatRoomFinished, driven by an already parsed end message. The overlay
        // appears once the blurred cover loads, or without it if the cover fails to load.
        Glide.with(this).load(liveEndBean.live.cover_image)
                .bitmapTransform(new BlurTransformation(this, 13))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Unlike onChatRoomFinished, this path neither dismisses the progress
                        // dialog nor calls stopWatching first; showFinishLiveLayout still releases
                        // the player.
                        if (resource != null) {
                            iv_live_finish_bg.setImageDrawable(resource);
                            showFinishLiveLayout();
                            updateFinishUIData(liveEndBean.live);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        showFinishLiveLayout();
                        updateFinishUIData(liveEndBean.live);
                    }
                });
    }

    private void updateFinishUIData(LiveEndBean.LiveInnnerBean liveInnnerBean) {
        // Name order: live_name from the init bean if non-empty, else the share title; user_info's
        // nickname then overrides both. Example: live_name "A" and nickname "B" shows "B".
        if (livingInitBean != null && !TextUtils.isEmpty(livingInitBean.getLive_name())) {
            tv_liver_name.setText(livingInitBean.getLive_name());
        } else {
            tv_liver_name.setText(liveInnnerBean.share_info.getShare_title());
        }
        tv_live_time.setText(liveInnnerBean.live_time);
        tv_heat.setText(liveInnnerBean.heat);
        tv_look_peoples.setText(liveInnnerBean.peoples);
        // The avatar starts as the cover image at 50 dp and is replaced by the user's headpic when
        // user_info is known.
        CommonUtils.display2(head_pic_image,liveInnnerBean.cover_image , ScreenUtil.dip2px(50));
        if (user_info != null) {
            tv_liver_name.setText(user_info.nickname);
            CommonUtils.display2(head_pic_image,user_info.headpic, ScreenUtil.dip2px(50));
        }


        // Each call replaces the three share listeners, and each listener captures this call's
        // share_info.
        iv_share_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.actionShareBack(null, SHARE_MEDIA.SINA, liveInnnerBean.share_info.getShare_thumb(), AuctionLiveRoomActivity.this, liveInnnerBean.share_info.getShare_title(), liveInnnerBean.share_info.getShare_description(), liveInnnerBean.share_info.getShare_url());
            }
        });
        iv_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.actionShareBack(null, SHARE_MEDIA.WEIXIN_CIRCLE, liveInnnerBean.share_info.getShare_thumb(), AuctionLiveRoomActivity.this, liveInnnerBean.share_info.getShare_title(), liveInnnerBean.share_info.getShare_description(), liveInnnerBean.share_info.getShare_url());
            }
        });
        iv_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.actionShareBack(null, SHARE_MEDIA.WEIXIN, liveInnnerBean.share_info.getShare_thumb(), AuctionLiveRoomActivity.this, liveInnnerBean.share_info.getShare_title(), liveInnnerBean.share_info.getShare_description(), liveInnnerBean.share_info.getShare_url());
            }
        });

    }

    /**
     * 强制关闭直播
     *
     * @param bean
     */
    @Override
    public void forceClose(LiveForceCloseBean bean) {
        // Uses the same path as a user ending the live.
        normalFinishLive();
    }


    public void setSwitchCamera() {
        // Does nothing for viewers, since anchorFragment is null there.
        if (anchorFragment != null) {
            anchorFragment.attachSwitchCameraListener();
        }
    }

    @Override
    public TFragment initMessageFragment() {
        // The chat fragment is declared in the layout and looked up by id, not created here.
        fragment = (ChatRoomMessageFragment) getSupportFragmentManager().findFragmentById(R.id.chat_room_fragment);
        // Once the fragment is found, it is wired to this activity and the model, joined to
        // roomId, and the room data for the launch lot is loaded.
        if (fragment != null) {
            ((ChatRoomMessageFragment) fragment).setCoustomMessageActionInterface(this);
            ((ChatRoomMessageFragment) fragment).setModel(chatRoomModel);
            ((ChatRoomMessageFragment) fragment).init(roomId);
            initRoomInfo(lotId);
        } else {
            // Retries every 50 ms with no limit until the fragment is found; the first call can
            // return null.
            getHandler().postDelayed(() -> initMessageFragment(), 50);
        }
        return fragment;
    }

    /**
     * Filled by initRoomInfo on success; while it is null, updateFinishUIData falls back to the
     * init bean and the share info.
     */
    LiverUserInfoBean user_info;

    private void initRoomInfo(final String lotId) {
        // On success, copies the goods count and the owner info and links the room-info ranking to
        // the chat fragment; failures leave the previous values in place.
        chatRoomModel.initChatRoom(auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                auction_goods_count = chatRoomModel.productInfoBeanFixInit.auction_goods_count;
                liveRoomInfoFragment.setLiveRoomInfo(chatRoomModel.productInfoBeanFixInit);
                liveRoomInfoFragment.setRankListener((ChatRoomMessageFragment) fragment);
                user_info = chatRoomModel.productInfoBeanFixInit.user_info;

            }

            @Override
            public void onFail(String msg) {

            }
        }, roomId, auctionType, lotId);//拍品ID

    }


    @Override
    public void illumine(LiveMsgBean liveMsgBean) {
        // Messages that arrive before the chat fragment is found are dropped.
        if (fragment == null) {
            return;
        }
        ((ChatRoomMessageFragment) fragment).illumine(liveMsgBean);
    }

    /**
     * VIP加入房间
     */
    @Override
    public void joinRoomVIP(String vip) {
        // Dropped when the chat fragment is not yet found.
        if (fragment == null) {
            return;
        }
        ((ChatRoomMessageFragment) fragment).joinRoomVIP(vip);
    }

    //------------------------------------非主线----------------------------------

    @Override
    public int getLayout() {
        try {
            // Closes the floating small video window when isDisSmallScreen is false; errors are
            // ignored so the layout id is still returned.
            if (!FloatVideoManager.getInstance().isDisSmallScreen) {
                FloatVideoManager.getInstance().dismissWindow();
            }
        } catch (Exception e) {

        }
        return R.layout.activity_auction_live_room;
    }

    /**
     * ############################## 清晰度界面显示 ###################################
     */
    @Override
    public void definition(LiveMsgBean liveMsgBean) {
        // Dropped when the chat fragment is not yet found.
        if (fragment == null) {
            return;
        }
        ((ChatRoomMessageFragment) fragment).definition(liveMsgBean);
    }


    // 设置页面横竖屏变化
    protected void setScreenOrientation() {
        // Only viewers of a direction-1 stream get the enlarge button, which requests landscape.
        if (isAudience && livingInitBean.getScreen_direction() == 1) {//1： 横屏直播
            iv_screen_to_big.setVisibility(View.VISIBLE);
            iv_screen_to_big.setOnClickListener(view -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Does nothing once the finish overlay is showing.
        if (ll_live_finish.getVisibility() != View.VISIBLE) {
            if (isAudience && livingInitBean.getScreen_direction() == 1) {
                // Landscape hides the enlarge button and resizes the video and chat bar for
                // landscape; portrait shows the button again and restores the sizes. Both reset
                // the clear state.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                    iv_screen_to_big.setVisibility(View.GONE);
                    audienceFragment.setVideoSizeLandscape();
                    ((ChatRoomMessageFragment) fragment).setBottomLandscape();
                    if (mClearScreenHelper != null) {
                        mClearScreenHelper.reSet();
                    }
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                    iv_screen_to_big.setVisibility(View.VISIBLE);
                    audienceFragment.setVideoSize();
                    ((ChatRoomMessageFragment) fragment).setBottomPortrait();
                    if (mClearScreenHelper != null) {
                        mClearScreenHelper.reSet();
                    }

                }
                // Rebinding is needed because bindClearScreen captures the orientation and screen
                // width at bind time.
                iv_screen_to_small.setVisibility(View.GONE);
                bindClearScreen();
            }


            // The broadcaster's camera view adapts in the fragment, and the gesture is rebound for
            // the new width.
            if (!isAudience) {

                anchorFragment.configurationChange();
                bindClearScreen();
            }

            // The overlay is re-inflated so it uses the new orientation's resources. It is added
            // as the last child of rootView, hidden, and its view fields are rebound.
            rootView.removeView(ll_live_finish);
            ll_live_finish = (RelativeLayout) inflater.inflate(R.layout.layout_live_finished, null);
            ll_live_finish.setVisibility(View.GONE);
            rootView.addView(ll_live_finish);
            initFinishLiveLayoutOther(ll_live_finish);
        }
    }

    private void bindClearScreen() {
        // ori is captured once; onClearEnd compares against this snapshot, not the current
        // orientation.
        final int ori = UIUtils.getScreenOrientation(this);
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // The right edge is set to the current width in pixels; for example, a 1080x1920 screen
        // gives 1080 in portrait and 1920 in landscape.
        rootView.setRIGHT_SIDE_X(d.widthPixels);
        if (mClearScreenHelper != null) {
            // The previous helper is unbound from all views before a new one replaces it.
            mClearScreenHelper.unbindAllCell();
        }
        mClearScreenHelper = new ClearScreenHelper(this, rootView);
        mClearScreenHelper.bind(chatLayout, roomInfoLayout);
        mClearScreenHelper.setIClearEvent(new IClearEvent() {
            @Override
            public void onClearEnd() {
                // The back-to-portrait button appears only for viewers who cleared the screen in
                // landscape.
                if (isAudience && ori == Configuration.ORIENTATION_LANDSCAPE) {
                    iv_screen_to_small.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRecovery() {
                iv_screen_to_small.setVisibility(View.GONE);
            }
        });
        iv_screen_to_small.setOnClickListener(view -> {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
    }

    // 美颜滤镜选择
    @Override
    public void onClick(View view) {
        // Each case selects one of the five views, clears the others and switches the filter:
        // origin→none, natural→brooklyn, 2→nature, 3→clean, 4→calm. Any other id does nothing.
        switch (view.getId()) {
            case R.id.video_beauty_origin:
                video_beauty_origin.setSelected(true);
                video_beauty_natural.setSelected(false);
                video_beauty_2.setSelected(false);
                video_beauty_3.setSelected(false);
                video_beauty_4.setSelected(false);
                anchorFragment.switchFilterTo(VideoEffect.FilterType.none);
                break;
            case R.id.video_beauty_natural:
                video_beauty_origin.setSelected(false);
                video_beauty_natural.setSelected(true);
                video_beauty_2.setSelected(false);
                video_beauty_3.setSelected(false);
                video_beauty_4.setSelected(false);
                anchorFragment.switchFilterTo(VideoEffect.FilterType.brooklyn);
                break;
            case R.id.video_beauty_2:
                video_beauty_origin.setSelected(false);
                video_beauty_natural.setSelected(false);
                video_beauty_2.setSelected(true);
                video_beauty_3.setSelected(false);
                video_beauty_4.setSelected(false);
                anchorFragment.switchFilterTo(VideoEffect.FilterType.nature);
                break;
            case R.id.video_beauty_3:
                video_beauty_origin.setSelected(false);
                video_beauty_natural.setSelected(false);
                video_beauty_2.setSelected(false);
                video_beauty_3.setSelected(true);
                video_beauty_4.setSelected(false);
                anchorFragment.switchFilterTo(VideoEffect.FilterType.clean);
                break;
            case R.id.video_beauty_4:
                video_beauty_origin.setSelected(false);
                video_beauty_natural.setSelected(false);
                video_beauty_2.setSelected(false);
                video_beauty_3.setSelected(false);
                video_beauty_4.setSelected(true);
                anchorFragment.switchFilterTo(VideoEffect.FilterType.calm);
                break;

        }
    }


    /**
     * With EventBus's default posting thread mode, this runs on the poster's thread, and it
     * changes views.
     */
    @Subscribe
    public void handleShowInteractionLayoutEvent(ShowInteractionLayoutEvent event) {
        showInteractionLayout();
    }

    @BindView(R.id.audience_interaction_layout)
    ViewGroup interactionLayout;
    @BindView(R.id.init_layout)
    ViewGroup videoInteractionInitLayout;

    /**
     * Makes both the interaction layout and its initial layout visible.
     */
    private void showInteractionLayout() {
        interactionLayout.setVisibility(View.VISIBLE);
        videoInteractionInitLayout.setVisibility(View.VISIBLE);
    }

}
