/*
 * Runs the app's main screen: a bottom radio-tab bar that switches four fragments kept in one
 * container by showing one and hiding the rest. onCreate starts most of the work: the push alias,
 * a chat login whose success starts PushService, a broadcast receiver, the server settings, an
 * update check, permission requests, user info, activity icon and app config requests, and a
 * one-shot location fix that feeds the publish dialog. getSettings stores per-tab flags under
 * tab1..tab4 and keeps the parsed settings in a field. On each tab change, isCanClick and
 * setFloatButtomShow read them to allow or refuse the switch and to show the floating button.
 * Intents sent through startIIntent arrive in onNewIntent, which opens chat sessions and picks a
 * tab from jump_type. Two back presses within two seconds end the process.
 */
package com.torletix.sldc;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.common.View.DragFloatActionButton;
import com.torletix.sldc.common.View.SuspendView;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.view.PublishPostDialog;
import com.torletix.sldc.home.bean.InitBean;
import com.torletix.sldc.home.bean.SettingsBean;
import com.torletix.sldc.jpush.MyReceiver;
import com.torletix.sldc.login.Constant;
import com.torletix.sldc.login.LoginBean;
import com.torletix.sldc.my.MyFragment2;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.my.session.service.PushService;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.activity.TestActivity;
import com.torletix.sldc.paimai.fragment.PaiMaiNew4;
import com.torletix.sldc.permissions.PermissionListener;
import com.torletix.sldc.qa.fragment.LectureRoomFragment;
import com.torletix.sldc.store.fragment.HomeFragment;
import com.torletix.sldc.update.UpdateHelper;
import com.torletix.sldc.update.listener.OnUpdateListener;
import com.torletix.sldc.update.pojo.UpdateInfo;
import com.torletix.sldc.utils.AnimatorUtil;
import com.torletix.sldc.utils.AppSharePreferenceUtil;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.HalfhourUtils;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.FestivalActivitiesDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Extends RootBaseActivity, whose two-argument requestPermission drives the permission flow below,
 * and acts as its own TencentLocationListener for the single fix requested in onCreate.
 */
public class MainActivity extends RootBaseActivity implements TencentLocationListener {

    /**
     * Assigned in onCreate and read through getInstance, so it holds the most recently created
     * MainActivity and is null before the first onCreate.
     */
    public static MainActivity instance;

    /**
     * Assigned only partway through onCreate; getPackageInfo returns null while it is unset, which
     * is why updateAppPackageAPK is called after the assignment.
     */
    private Context mContext;
    /**
     * Length in milliseconds of the window in onBackPressed: with 2000 the second press must come
     * within two seconds to exit.
     */
    private static final int time2Finish = 2000;
    /**
     * Set to true by the first back press and reset to false by a Timer thread once time2Finish
     * has passed.
     */
    private Boolean isFinish = false;
    /**
     * Created in onCreate on the main thread, so its messages are handled on the main looper; the
     * chat login callback posts to it, so it must exist before doChatLogin runs.
     */
    private Handler pushHandler;

    private RadioButton main_tab_first;
    private RadioButton main_tab_second;
    /**
     * The centre button is an ImageView outside the radio group logic: it opens the publish dialog
     * and never checks a tab.
     */
    private ImageView main_tab_third;
    private RadioButton main_tab_fourth;
    private RadioButton main_tab_five;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Slots are fixed by type in both initFragment and the restore loop: 0 HomeFragment, 1
     * LectureRoomFragment, 2 PaiMaiNew4, 3 MyFragment2. showSelectFragment matches by class name,
     * so this order need not follow the order of the tab buttons.
     */
    private Fragment[] fragments = new Fragment[4];
    private Fragment qaFragment;
    private Fragment forumFragment;
    private Fragment auctionFragment;
    private Fragment myFragment;
    /**
     * Message code the chat login callback posts to pushHandler, which then starts PushService if
     * it is not already listed as running.
     */
    private final static int LOGIN_SUCCESS = 0;
    /**
     * Read from the launching intent's "isFirst" extra, false when absent; when true, getSettings
     * skips the ordinary activity dialog.
     */
    private boolean isFirst;
    private String jump_type;
    private LinearLayout ll_know;
    private RelativeLayout ll_identification;
    private FestivalActivitiesDialog vipLevelUpDialog;

    private SettingsBean settings = new SettingsBean();

    public static String lon_lat = "";
    private TencentLocationManager locationManager;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, if an instance already sits in the task, the activities above
     * it are finished and that instance receives onNewIntent instead of being recreated, so the
     * requested tab is chosen in onNewIntent.
     */
    public static void startIIntent(Context context, String jump_type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jump_type", jump_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    //解析intent，跳到不同界面
    private void getIntentContent() {
        final LinkedBlockingDeque deque = new LinkedBlockingDeque();

        if (getIntent() != null) {
            // Kept in the field; the value is then mapped to a tab below.
            jump_type = getIntent().getStringExtra("jump_type");

            if (!TextUtils.isEmpty(jump_type)) {
                // Codes map as "1" home on the first button, "2" PaiMaiNew4 on the second, "3"
                // LectureRoomFragment on the fourth and "4" MyFragment2 on the fifth; any other
                // value, such as "-1", changes nothing here. showSelectFragment is called
                // directly, without the isCanClick gate, and checking a button that was not
                // already checked also fires the tab group listener.
                switch (jump_type) {
                    case "1":
                        showSelectFragment("HomeFragment");
                        main_tab_first.setChecked(true);
                        break;
                    case "2":
                        showSelectFragment("PaiMaiNew4");
                        main_tab_second.setChecked(true);
                        break;
                    case "3":
                        showSelectFragment("LectureRoomFragment");
                        main_tab_fourth.setChecked(true);
                        break;
                    case "4":
                        showSelectFragment("MyFragment2");
                        main_tab_five.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Public entry with the same code mapping as getIntentContent, taking the code as an argument
     * instead of reading the intent; null or empty input does nothing.
     */
    public void skipTo(String jump_type) {
        if (!TextUtils.isEmpty(jump_type)) {
            switch (jump_type) {
                case "1":
                    showSelectFragment("HomeFragment");
                    main_tab_first.setChecked(true);
                    break;
                case "2":
                    showSelectFragment("PaiMaiNew4");
                    main_tab_second.setChecked(true);
                    break;
                case "3":
                    showSelectFragment("LectureRoomFragment");
                    main_tab_fourth.setChecked(true);
                    break;
                case "4":
                    showSelectFragment("MyFragment2");
                    main_tab_five.setChecked(true);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        instance = this;
        // Subscribes to the Msg events handled in onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // onLocationChanged removes this listener after its first callback, so each creation uses
        // at most one fix.
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(3);
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.requestLocationUpdates(request, this);

        isFirst = getIntent().getBooleanExtra("isFirst", false);

        // Registers with Activitys, whose finishiActivitys is called when onBackPressed exits.
        Activitys.addActivity(this);
        // The result arrives in mAliasCallback, which on success stores the registration id; that
        // callback is a field initializer, so it already exists when onCreate runs.
        JPushInterface.setAlias(getApplicationContext(), SharePreferenceUtil.getString(mContext, "userid"), mAliasCallback);

        pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOGIN_SUCCESS:
                        // startService is only called when isServiceWork does not find the
                        // PushService class name among running services, so a later successful
                        // login skips the start while the service is listed.
                        if (!isServiceWork(MainActivity.this, "com.torletix.sldc.my.session.service.PushService")) {
                            Intent intent = new Intent(MainActivity.this, PushService.class);
                            startService(intent);
                        }
                        break;
                }
            }
        };

        // Must follow the creation of pushHandler, which the success callback posts to.
        doChatLogin();

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.action.notification.received");
        intentfilter.addAction("finishMainActivity");
        intentfilter.addAction("com.torletix.sldc.message.massage");
        intentfilter.addAction("com.torletix.sldc.jgPush");
        intentfilter.addAction("updateMessageCount");
        // Priority only matters for ordered broadcasts; RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering these actions to the receiver.
        intentfilter.setPriority(1000);
        ContextCompat.registerReceiver(this, receiver, intentfilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        mContext = this;

        // Both calls run after mContext is set; updateAppPackageAPK reads versionName through
        // getPackageInfo, which returns null without it.
        getSettings();
        updateAppPackageAPK();

        // 初始化Fragment
        if (savedInstanceState == null) {
            initFragment();
        } else {
            // After recreation the fragment manager has already restored the fragments, so they
            // are found by type instead of created again; new instances here would be stacked on
            // top of the restored ones.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    fragments[0] = f;
                } else if (f instanceof LectureRoomFragment) {
                    fragments[1] = f;
                } else if (f instanceof PaiMaiNew4) {
                    fragments[2] = f;
                } else if (f instanceof MyFragment2) {
                    fragments[3] = f;
                }
            }
        }

        // initView has to run before initEvent, which attaches listeners to the views it looks up.
        initScreen();
        initView();
        initEvent();

        // 动态申请权限
        doPermissions();

        // 刷新用户信息
        requestNetRefreshUserInfo();

        //请求活动接口
        requestNetActivityIndex();

        //请求公用接口
        requestNetInit();

        // After 500 ms the second button is checked, which fires the tab listener and, when "tab2"
        // is enabled, shows PaiMaiNew4 as the start screen; on first creation all four added
        // fragments stay visible in the container until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                main_tab_second.setChecked(true);
            }
        }, 500);
    }

    // 配置浮动活动按钮是否显示
    private void setFloatButtomShow(int i) {
        // Returns without touching the button when settings or its list is missing or empty,
        // leaving whatever visibility requestNetActivityIndex set.
        if (settings == null) {
            return;
        }
        if (settings.list == null) {
            return;
        }
        if (settings.list.size() < 1) {
            return;
        }
        // i is a position in settings.list, not in fragments: the tab listener passes 0, 1, 2 and
        // 3 for the first, second, fourth and fifth buttons. float_activity 1 shows the floating
        // button; any other value hides it, even after requestNetActivityIndex made it visible.
        if (settings.list.get(i).float_activity == 1) {
            dragFloatActionButton.setVisibility(View.VISIBLE);
        } else {
            dragFloatActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches shared app configuration and copies parts of it into SharePreferenceUtil: the lesson
     * monitor step, the a and b offer values for vip levels 0, 10 and 20, and the post tag page. A
     * JSONException is printed and stops the saving at that point; a failed request changes
     * nothing.
     */
    private void requestNetInit() {
        Map<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.APP_INIT, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    InitBean initBean = JsonUtils.parse(jsonObject.get("data").toString(), InitBean.class);
                    SharePreferenceUtil.setValue("report_time_step", initBean.lesson.monitor_step);
                    SharePreferenceUtil.setValue("lot_offer_a0", initBean.lot_offer_a.vipLevel0);
                    SharePreferenceUtil.setValue("lot_offer_a10", initBean.lot_offer_a.vipLevel10);
                    SharePreferenceUtil.setValue("lot_offer_a20", initBean.lot_offer_a.vipLevel20);

                    SharePreferenceUtil.setValue("lot_offer_b0", initBean.lot_offer_b.vipLevel0);
                    SharePreferenceUtil.setValue("lot_offer_b10", initBean.lot_offer_b.vipLevel10);
                    SharePreferenceUtil.setValue("lot_offer_b20", initBean.lot_offer_b.vipLevel20);

                    SharePreferenceUtil.setValue("circle_tag", initBean.list.select_post_tag_page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // 必须调用此方法，否则后续getIntent获取的intent仍然是之前老的intent
        // Runs before the tab handling, so a notification or P2P extra opens its chat session
        // first.
        onParseIntent();

        // 跳转至相应界面
        getIntentContent();

        // "-1" is not handled in getIntentContent's switch, so it is handled here by checking the
        // second button, which goes through the tab listener and its isCanClick gate.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("jump_type"))) {
            if (getIntent().getStringExtra("jump_type").equals("-1")) {
                main_tab_second.setChecked(true);
            }
        }
    }

    /**
     * ======================================Fragment相关=====================================
     */

    private void initFragment() {
        // New instances are only made on first creation; the tab handlers show and hide these same
        // objects afterwards.
        forumFragment = new HomeFragment();
        qaFragment = new LectureRoomFragment();
        auctionFragment = new PaiMaiNew4();
        myFragment = new MyFragment2();

        fragments[0] = forumFragment;
        fragments[1] = qaFragment;
        fragments[2] = auctionFragment;
        fragments[3] = myFragment;
        // MainActivity为Container
        fragmentManager = getSupportFragmentManager();

        // All four are added to one container in a single transaction and none is hidden, so they
        // are stacked until showSelectFragment hides all but one.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.relativelayout_Main_content, myFragment);
        fragmentTransaction.add(R.id.relativelayout_Main_content, qaFragment);
        fragmentTransaction.add(R.id.relativelayout_Main_content, forumFragment);
        fragmentTransaction.add(R.id.relativelayout_Main_content, auctionFragment);
        fragmentTransaction.commit();
    }

    /**
     * Shows the fragment whose simple class name equals the argument and hides every other
     * non-null slot in one transaction; a name that matches none hides all four.
     * commitAllowingStateLoss lets it run after onSaveInstanceState, for example from the
     * broadcast receiver, at the cost of the change possibly being lost on restore. Any exception,
     * including a null argument, is swallowed and the screen stays as it was.
     */
    public void showSelectFragment(String fragment) {
        try {

            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] != null) {
                    if (fragments[i].getClass() != null) {
                        if (fragment.equals(fragments[i].getClass().getSimpleName())) {
                            beginTransaction.show(fragments[i]);
                        } else {
                            beginTransaction.hide(fragments[i]);
                        }
                    }
                }
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * ====================================View相关====================================
     */

    private DragFloatActionButton dragFloatActionButton;

    private void initView() {
        dragFloatActionButton = (DragFloatActionButton) findViewById(R.id.dfab_activities);
        // findViewById
        ll_know = (LinearLayout) findViewById(R.id.ll_know);
        ll_identification = (RelativeLayout) findViewById(R.id.ll_identification);

        main_bottom_tab_group = (RadioGroup) findViewById(R.id.main_bottom_tab_group);
        main_tab_first = (RadioButton) findViewById(R.id.main_tab_first);
        main_tab_second = (RadioButton) findViewById(R.id.main_tab_second);
        main_tab_third = (ImageView) findViewById(R.id.main_tab_third);
        main_tab_fourth = (RadioButton) findViewById(R.id.main_tab_fourth);
        main_tab_five = (RadioButton) findViewById(R.id.main_tab_five);

        SuspendView sv = (SuspendView) findViewById(R.id.sv);

        // Config.isShowCircle alone decides whether the SuspendView is shown.
        if (Config.isShowCircle) {
            sv.setVisibility(View.VISIBLE);
        } else {
            sv.setVisibility(View.GONE);
        }

        // Returning false leaves the long press unconsumed after TestActivity is started.
        sv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, TestActivity.class));
                return false;
            }
        });
    }

    /**
     * ===================================点击事件的相关处理==================================
     */

    private RadioGroup main_bottom_tab_group;

    private void initEvent() {

        // Every case follows the same steps: the floating button by settings index, a user info
        // refresh (rate-limited inside), the isCanClick gate that switches the fragment only on
        // success, then isChecked for all four buttons. isChecked runs whatever isCanClick
        // decides, so the checked button moves even when the switch is refused.
        main_bottom_tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.main_tab_first:
                        setFloatButtomShow(0);
                        requestNetRefreshUserInfo();
                        isCanClick("tab1", 0, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                showSelectFragment("HomeFragment");
                            }

                            @Override
                            public void onFail(String errMessage) {

                            }
                        });
                        isChecked(true, false, false, false);
                        break;
                    case R.id.main_tab_second:
                        // The second button uses settings index 1 and key tab2, and also posts a
                        // Msg through EventBus after the buttons are set.
                        setFloatButtomShow(1);
                        requestNetRefreshUserInfo();
                        isCanClick("tab2", 1, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                showSelectFragment("PaiMaiNew4");
                            }

                            @Override
                            public void onFail(String errMessage) {

                            }
                        });
                        isChecked(false, true, false, false);
                        EventBus.getDefault().post(new Msg("点击动画"));
                        break;
                    case R.id.main_tab_fourth:
                        // The fourth button is the third settings entry, index 2 and key tab3,
                        // because the centre publish button has no settings entry.
                        setFloatButtomShow(2);
                        requestNetRefreshUserInfo();
                        isCanClick("tab3", 2, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                showSelectFragment("LectureRoomFragment");
                            }

                            @Override
                            public void onFail(String errMessage) {

                            }
                        });
                        isChecked(false, false, true, false);
                        break;
                    case R.id.main_tab_five:
                        // The fifth button uses index 3 and key tab4, and also posts "vip_refresh"
                        // through EventBus.
                        setFloatButtomShow(3);
                        requestNetRefreshUserInfo();
                        isCanClick("tab4", 3, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                showSelectFragment("MyFragment2");
                            }

                            @Override
                            public void onFail(String errMessage) {

                            }
                        });
                        isChecked(false, false, false, true);
                        EventBus.getDefault().post(new Msg("vip_refresh"));
                        break;
                }
            }
        });


        //发布帖子
        main_tab_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishDialog();
            }
        });

        // Records that the guide was seen under "is_first_wd" through AppSharePreferenceUtil, a
        // different helper from SharePreferenceUtil, then hides the overlay that onEventMainThread
        // shows on "问答引导页".
        ll_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSharePreferenceUtil.setValue(mContext, "is_first_wd", "1");
                ll_identification.setVisibility(View.GONE);
            }
        });
        // The empty listener makes the overlay clickable, so taps on it do not reach the views
        // beneath.
        ll_identification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Parameters follow button order: first, second, fourth, fifth.
     */
    private void isChecked(boolean bool_one, boolean bool_two, boolean bool_three, boolean bool_four) {
        main_tab_first.setChecked(bool_one);
        main_tab_second.setChecked(bool_two);
        main_tab_fourth.setChecked(bool_three);
        main_tab_five.setChecked(bool_four);
    }

    public void showPublishDialog() {
        // PublishPostDialog receives mCity and mData, which are both null until a location fix
        // arrives and the forum lookup answers.
        Dialog dialog = new PublishPostDialog(MainActivity.this, mCity, mData).showDialog();
        //设置弹出框布局从底部弹出
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置为底部
        //设置背景灰
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window gravity and a 0.7 background dim are set before show so they apply to the first
        // display.
        lp.dimAmount = 0.7f;
        window.setAttributes(lp);
        //直接show弹出框
        dialog.show();
    }

    /**
     * Last non-empty "data" string from requestNetAddForumTo; an empty reply keeps the previous
     * value.
     */
    private String mData;
    /**
     * City from the last successful location fix, passed on to the publish dialog.
     */
    private String mCity;

    /**
     * Called once per successful location fix with the city name; failures and parse errors leave
     * mData unchanged.
     */
    private void requestNetAddForumTo(String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("city", city);
        XutilsManager.getInstance(this).PostUrl(Config.ADD_FORUM_TO, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        mData = data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * ===========================================其他的一些方法===========================================
     */
    /**
     * isCanClick 判断点击是否可用
     *
     * @param key
     * @param tab
     * @param backListener
     */
    public boolean isCanClick(String key, int tab, SuccessCallBack backListener) {

        // The stored value for key (tab1..tab4, written by getSettings) must be exactly "1" to
        // call onSuccess and return true. Otherwise close_message is taken from index tab of
        // settings.list and shown in a one-button dialog, then false is returned. A null list
        // yields the one-space string, and only that exact string suppresses the dialog; an empty
        // message still shows one. Example: "tab3" stored as "0" with a non-blank close_message
        // shows the dialog and keeps the current fragment.
        String is_show = SharePreferenceUtil.getString(MainActivity.this, key);
        if (is_show.equals("1")) {
            if (backListener != null) {
                backListener.onSuccess();
            }
            return true;
        } else {
            String close_message = settings.list == null ? " " : settings.list.get(tab).close_message;
            if (!close_message.equals(" ")) {
                CommonUtils.showFinalDialog(mContext, "", close_message, "知道了", "", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                    }

                    @Override
                    public void onNavBtn() {
                    }
                });
            }
            return false;
        }
    }

    /**
     * 广场-对接广告图标
     */
    private void requestNetActivityIndex() {
        Map<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.ACTIVITY_INDEX, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    Log.d("ACTIVITY_INDEX", jsonObject.toString());
                    int result = jsonObject.getInt("result");
                    if (1 == result) {
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            final ActivitiesBean activitiesBean = JSON.parseObject(data, ActivitiesBean.class);
                            if (activitiesBean != null && !TextUtils.isEmpty(activitiesBean.getPic_path())) {
                                dragFloatActionButton.setVisibility(View.VISIBLE);
                                ImageOptions options = new ImageOptions.Builder().setIgnoreGif(false).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
                                x.image().bind(dragFloatActionButton, activitiesBean.getPic_path(), options);
                                dragFloatActionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!TextUtils.isEmpty(activitiesBean.getJump_url())) {
                                            LoadingBannerWebActivity.startLodingIntent(MainActivity.this, activitiesBean.getJump_url(), null);
                                        }
                                    }
                                });
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 刷新用户个人信息
     */
    private void requestNetRefreshUserInfo() {
        // Returns without a request whenever HalfhourUtils.isNoHalfhourClick() reports true, so
        // onCreate and each tab change may or may not reach the server.
        if (HalfhourUtils.isNoHalfhourClick()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        // Only a result of 1 with non-empty data reaches setData; any other reply keeps the stored
        // profile as it was.
        XutilsManager.getInstance(this).PostUrl(Config.REFRESH_USER_INFO, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    int result = jsonObject.getInt("result");
                    if (1 == result) {
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            setData(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void setData(String body) {
        // Copies the profile into SharePreferenceUtil under fixed keys, replacing the stored
        // userid and token with the server's values.
        LoginBean bean = JSON.parseObject(body, LoginBean.class);

        SharePreferenceUtil.setValue(this, "userid", bean.getUser_id());
        SharePreferenceUtil.setValue(this, "token", bean.getToken());
        SharePreferenceUtil.setValue(this, "mobile", bean.getMobile());
        SharePreferenceUtil.setValue(this, "headpic", bean.getHeadpic());
        SharePreferenceUtil.setValue(this, "nickname", bean.getNickname());
        SharePreferenceUtil.setValue(this, "level", bean.getLevel());
        SharePreferenceUtil.setValue(this, "zkaiguan", bean.getZkaiguan());
        SharePreferenceUtil.setValue(this, "gkaiguan", bean.getGkaiguan());
        // The pay password itself is not stored: "zhifumima" becomes "1" when the bean carries a
        // non-empty pay password and "" otherwise.
        SharePreferenceUtil.setValue(this, "zhifumima", TextUtils.isEmpty(bean.getPay_password()) ? "" : "1");
        SharePreferenceUtil.setValue(this, "adr", bean.getAdr());
        SharePreferenceUtil.setValue(this, "jingyan", bean.getJingyan());

        SharePreferenceUtil.setValue(this, "zj_name", bean.getZj_name());
        SharePreferenceUtil.setValue(this, "zj_shanchang", bean.getZj_shanchang());
        SharePreferenceUtil.setValue(this, "zj_description", bean.getZj_description());

        SharePreferenceUtil.setValue(this, "levelname", bean.getLevel_name());
        SharePreferenceUtil.setValue(this, "zhuanjia", bean.getZhuanjia());
        SharePreferenceUtil.setValue(this, "guanliyuan", bean.getGuanliyuan());
        SharePreferenceUtil.setValue(this, "otherid", bean.getOtherid());//鉴定和商品关联 registerid
        SharePreferenceUtil.setValue(this, "is_free_bond", bean.getIs_free_bond());//表示是否享受免保证金权利 0否 1是
        SharePreferenceUtil.setValue(this, "has_pay_password", bean.getExist_pay_password());//表示是否存在密码 0否 1是
        SharePreferenceUtil.setValue(this, "vip", bean.getVip());//0：普通会员，1：普通VIP，2：活动VIP
        SharePreferenceUtil.setValue(this, "vip_name", bean.getVip_name());//普通会员、普通VIP、周年庆活动VIP
        SharePreferenceUtil.setValue(this, "master_id", bean.getMaster_id());
        SharePreferenceUtil.setValue(this, "is_master", bean.getIs_master());
        SharePreferenceUtil.setValue(this, "anonymity", bean.getAnonymity());
        // The prompt needs is_prompt to be exactly "1"; the cancel button is only added when
        // is_force_bind_mobile is "0".
        if ("1".equals(bean.getIs_prompt())) {//1：提示 0：不提示
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(bean.getBind_mobile_text());
            builder.setPositiveButton("确定", null);
            if ("0".equals(bean.getIs_force_bind_mobile())) {//0：取消时，没有绑定支付密码功能 1：点击取消有绑定支付密码功能
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
            pwdDialog = builder.create();
            // Not cancelable, so back presses and outside taps do not close it.
            pwdDialog.setCancelable(false);
            pwdDialog.show();
            // getButton only returns the button after show, so the listener is replaced here;
            // replacing it drops the default close-on-click. With the force flag "0" the dialog is
            // cancelled before PersonSetLoginPwdActivity starts; with any other value it stays
            // open behind that activity.
            pwdDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(bean.getIs_force_bind_mobile())) {
                        pwdDialog.cancel();
                    }
                    PersonSetLoginPwdActivity.startIntentForResult(MainActivity.this, "3", "", true);
                }
            });
        }
    }

    /**
     * Kept so the button listener and onDestroy can close it; each new prompt replaces the
     * reference.
     */
    private AlertDialog pwdDialog;

    /**
     * Copies the default display's width and height in pixels and the density into static Constant
     * fields when the activity is created.
     */
    private void initScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Constant.displayWidth = display.getWidth();
        Constant.displayHeight = display.getHeight();
        Constant.scale = getResources().getDisplayMetrics().density;
    }

    /**
     * 申请系统权限
     */
    private void doPermissions() {
        // These four are requested on every creation through the base class's requestPermission.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
        };
        requestPermission(permissions);
    }

    /**
     * 申请系统权限
     *
     * @param permissions
     */
    private void requestPermission(String[] permissions) {
        requestPermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onGranted(List<String> grantedPermissions) {
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Joins readable names of the denied permissions with "、", leaving it off any
                // entry equal to the last one; CAMERA then RECORD_AUDIO give the CAMERA name, "、",
                // then the RECORD_AUDIO name. "去设置" leads to jumpPermissionSet and "取消" does
                // nothing.
                StringBuffer deniedMessage = new StringBuffer();
                for (String deniedPermission : deniedPermissions) {
                    if (deniedPermissions.get(deniedPermissions.size() - 1).equals(deniedPermission)) {
                        deniedMessage.append(CommonUtils.getPermissionName(deniedPermission));
                    } else {
                        deniedMessage.append(CommonUtils.getPermissionName(deniedPermission) + "、");
                    }
                }
                CommonUtils.showFinalDialog(mContext, "权限申请", "示例应用需要访问您手机中的 " + deniedMessage.toString() + "权限，请前往设置中打开，禁止后可能会影响您的正常使用", "去设置",
                        "取消", new DialogButtonInterface() {
                            @Override
                            public void onPosBtn() {
                                jumpPermissionSet();
                            }

                            @Override
                            public void onNavBtn() {
                            }
                        });
            }
        });
    }

    /**
     * 跳转到系统权限设置页面
     */
    public void jumpPermissionSet() {
        // Opens this app's details page in system settings, naming the settings component
        // explicitly and passing this package as a package: URI.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(localIntent);//跳转到设置界面
    }

    public void doChatLogin() {
        // The chat account is the stored userid, with "test" appended when Config.isDebug, the
        // same suffix getSettings adds to service_accid.
        String myid = SharePreferenceUtil.getString(this, "userid");
        if (Config.isDebug) {
            myid = myid + "test";
        }
        Log.d("myidis?", Config.isDebug + "");
        LoginInfo info = new LoginInfo(myid, "NIM_PASSWORD_PLACEHOLDER");
        RequestCallback<LoginInfo> callback = getLoginInfoRequestCallback(myid);
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    @NonNull
    private RequestCallback<LoginInfo> getLoginInfoRequestCallback(final String loginNimId) {
        return new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                NimUIKit.setAccount(loginNimId);
                Log.d("LoginInfo", loginInfo.getAccount() + "===" + loginNimId);
                Message msg = Message.obtain();
                msg.what = LOGIN_SUCCESS;
                pushHandler.sendMessage(msg);
            }

            @Override
            public void onFailed(int i) {
                Toast.makeText(MainActivity.this, "登录失败,稍后重试" + i, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {
            }
        };
    }

    /**
     * Checks three extras in order: a chat notification list, APP_QUIT, then EXTRA_JUMP_P2P. For a
     * notification only the first message is used, and only a P2P session opens a chat. APP_QUIT
     * returns before the jump branch. For EXTRA_JUMP_P2P the account comes from a nested Intent
     * stored under "data"; an empty account opens nothing.
     */
    private void onParseIntent() {
        Intent intent = getIntent();
        // 点击通知栏跳转到指定界面
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            IMMessage message = messages.get(0);
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                default:
                    break;
            }
        } else if (intent.hasExtra("APP_QUIT")) {
            return;
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            Intent data = intent.getParcelableExtra("data");
            String account = null;
            account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                SessionHelper.startP2PSession(this, account);
            }
        }
    }

    /**
     * Asks for RECORD_AUDIO alone, with request code 11, on API 23 and above when it is not yet
     * granted; below 23 no runtime request is made.
     */
    public void checkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 11);
            }
        }
    }

    /**
     * Scans at most 40 running services for an exact class-name match and returns false for an
     * empty list. Since API 26 the platform reports only the caller's own services, which still
     * covers PushService in this app's package.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(40);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    // 监听Push通知栏发来的Action
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a paima of "22" or "23", shows PaiMaiNew4 and rebroadcasts "yikongjia"; the
            // extra key is "yikongjia" for 22 but "paimai" for 23, so listeners read different
            // keys per code. Any other paima value is only logged.
            if (intent.getAction().equals("finishMainActivity")) {
                Log.e("jieshou ===", intent.getStringExtra("paima"));

                if ("22".equals(intent.getStringExtra("paima"))) {
                    showSelectFragment("PaiMaiNew4");
                    Intent intent2 = new Intent();
                    intent2.setAction("yikongjia");
                    intent2.putExtra("yikongjia", "22");
                    sendBroadcast(intent2);
                } else if ("23".equals(intent.getStringExtra("paima"))) {
                    showSelectFragment("PaiMaiNew4");
                    Intent intent2 = new Intent();
                    intent2.setAction("yikongjia");
                    intent2.putExtra("paimai", "23");
                    sendBroadcast(intent2);
                }
            }
            if (intent.getAction().equals("updateMessageCount")) {
            }
            if (intent.getAction().equals("com.torletix.sldc.message.massage")) {
            }
            if (intent.getAction().equals("com.torletix.sldc.wd")) {
                showSelectFragment("LectureRoomFragment");
            }
            // Passes the Bundle stored under "jgPush" to MyReceiver.openDialogByClick with this
            // activity as context.
            if (intent.getAction().equals("com.torletix.sldc.jgPush")) {
                MyReceiver.openDialogByClick(mContext, intent.getBundleExtra("jgPush"));
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        //umeng统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //umeng统计
        MobclickAgent.onResume(this);
        // Once an earlier check has finished, every resume checks again, for example on returning
        // from the install permission screen.
        if (updateHelper != null) {
            if (updateHelper.isFinish) {
                updateHelper.check();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and opens the time2Finish window; the Timer thread clears
        // the flag and cancels itself when it ends.
        if (!isFinish) {
            CommonUtils.showToast(this, "再次点击退出");
            isFinish = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isFinish = false;
                    timer.cancel();
                }
            }, time2Finish);
        } else {
            // A second press inside the window finishes the registered activities, kills this
            // package's background processes and ends the process with System.exit(0).
            Activitys.finishiActivitys();
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            manager.killBackgroundProcesses(getPackageName());
            System.exit(0);
        }
    }

    /**
     * 升级插件
     */
    UpdateHelper updateHelper;

    private void updateAppPackageAPK() {
        // The check URL carries app type, stored userid and token, client 0, the current
        // versionName, then setSign's time_stamp and sign; with versionName "2.0" it ends in
        // "&sldc_versions=2.0&time_stamp=T&sign=S". Auto-install is on.
        updateHelper = new UpdateHelper.Builder(this)
                .checkUrl(Config.APPVERSON_UPDATE + "?apptype=android&sldc_uid=" + SharePreferenceUtil.getString(this, "userid")
                        + "&sldc_token=" + SharePreferenceUtil.getString(this, "token")
                        + "&sldc_client=0&sldc_versions=" + getPackageInfo().versionName + setSign())
                .isAutoInstall(true)
                .build(true);

        Log.d("versionName", getPackageInfo().versionName.toString());
        // Only onStartDownload, which logs, and onFinshDownload act. After a download on API 26+,
        // missing install permission opens the settings screen with request code 1, and
        // onActivityResult installs on RESULT_OK.
        updateHelper.check(new OnUpdateListener() {
            @Override
            public void onStartCheck() {

            }

            @Override
            public void onFinishCheck(UpdateInfo updateInfo) {

            }

            @Override
            public void onStartDownload() {
                Log.e("version", "onStartDownload");
            }

            @Override
            public void onCanCelDownload() {

            }

            @Override
            public void onDownloading(int i) {

            }

            @Override
            public void onFinshDownload() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        //请求安装未知来源应用的权限
                        startInstallPermissionSettingActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onStatusUpdate(String arg0, int arg1, String arg2) {

    }

    /**
     * Returns "&time_stamp=T&sign=S", where T is the current Unix time in whole seconds and S is
     * utils.CommonUtils.getSign applied to "0" + versionName + T + the salt literal. Adding int 0
     * to a String yields the character "0", so versionName "2.0" with T 100 gives the input
     * "02.0100" followed by the salt. The same T goes into both the query and the digest input.
     */
    private String setSign() {
        StringBuffer sb = new StringBuffer();
        String time_stamp = System.currentTimeMillis() / 1000 + "";
        sb.append("&time_stamp=" + time_stamp);
        StringBuffer sb2 = new StringBuffer();
        sb2.append(0 + getPackageInfo().versionName + time_stamp + "SIGN_SALT_PLACEHOLDER");
        String sign = utils.CommonUtils.getSign(sb2.toString());
        sb.append("&sign=" + sign);
        return sb.toString();
    }

    //获取版本信息
    private PackageInfo getPackageInfo() {//获取当前应用的版本信息
        // Returns null when mContext is unset or the package is not found; callers read
        // versionName straight from the result, so they must run after onCreate sets mContext.
        PackageManager pm = null;
        if (null != mContext) {
            pm = mContext.getPackageManager();
            try {
                return pm.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * callServer 请求网络方法，可能实在异步线程中
     */
    public void getSettings() {
        // Sends the stored userid and token; only a reply whose "result" is "1" is applied.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        XUtil.Post(Config.GET_SETTINGS, params, new ProgressCallback<String>() {

            public void onSuccess(String result) {
                Log.d("3r34r", result);
                try {
                    JSONObject json = new JSONObject(result);
                    String result2 = json.getString("result");
                    if (result2.equals("1")) {
                        // Replaces the settings field that isCanClick and setFloatButtomShow read.
                        // The whole data JSON is also saved under "shop_index" when its shop_index
                        // is non-empty.
                        settings = JsonUtils.parse(json.getString("data"), SettingsBean.class);

                        if (!settings.shop_index.isEmpty()) {
                            SharePreferenceUtil.setValue(MainActivity.this, "shop_index", json.getString("data"));
                        }

                        SharePreferenceUtil.setValue(MainActivity.this, "p2pmsg", settings.is_chat);
                        if (Config.isDebug) {
                            SharePreferenceUtil.setValue(MainActivity.this, "service_accid", settings.service_accid + "test");
                        } else {
                            SharePreferenceUtil.setValue(MainActivity.this, "service_accid", settings.service_accid);
                        }
                        SharePreferenceUtil.setValue(MainActivity.this, "is_show_seller", settings.is_show_seller);

                        // tab1..tab4 are the keys isCanClick reads; list entries 0 to 3 match the
                        // first, second, fourth and fifth buttons, which also take their labels
                        // from module_name. Any exception, such as a list shorter than four, skips
                        // everything after it without notice.
                        SharePreferenceUtil.setValue(MainActivity.this, "tab1", settings.list.get(0).is_show);
                        SharePreferenceUtil.setValue(MainActivity.this, "tab2", settings.list.get(1).is_show);
                        SharePreferenceUtil.setValue(MainActivity.this, "tab3", settings.list.get(2).is_show);
                        SharePreferenceUtil.setValue(MainActivity.this, "tab4", settings.list.get(3).is_show);

                        main_tab_first.setText(settings.list.get(0).module_name);
                        main_tab_second.setText(settings.list.get(1).module_name);
                        main_tab_fourth.setText(settings.list.get(2).module_name);
                        main_tab_five.setText(settings.list.get(3).module_name);

                        // The festival dialog comes first. When the stored festivalInfo parses to
                        // a LoginBean with activity_info and isClickFestival is false, it is shown
                        // and the method returns, so the ordinary activity dialog is not shown for
                        // the same reply.
                        LoginBean bean_two = JSON.parseObject(SharePreferenceUtil.getString(MainActivity.this, "festivalInfo"), LoginBean.class);
                        if (bean_two != null && bean_two.getActivity_info() != null && !SharePreferenceUtil.getBoolean(MainActivity.this, "isClickFestival")) {
                            //周年庆活动
                            if (vipLevelUpDialog != null) {
                                // Any open dialog is dismissed before a new one replaces it, so
                                // vipLevelUpDialog holds at most one.
                                vipLevelUpDialog.dismiss();
                            }
                            vipLevelUpDialog = new FestivalActivitiesDialog(mContext,
                                    bean_two.getActivity_info().cell, "", "",
                                    "", bean_two.getActivity_info().pic_path, bean_two.getActivity_info().type, null, bean_two.getActivity_info().is_get_coupon, bean_two.getActivity_info().coupon_id);
                            vipLevelUpDialog.setFestivalCoupon(true);
                            vipLevelUpDialog.showAfter();
                            return;
                        }

                        // The ordinary activity dialog needs isFirst to be false, a non-null
                        // jump_info.cell and a non-empty pic_path.
                        if (!isFirst && settings.jump_info.cell != null
                                && !TextUtils.isEmpty(settings.jump_info.pic_path)) {
                            //普通活动

                            if (vipLevelUpDialog != null) {
                                vipLevelUpDialog.dismiss();
                            }
                            vipLevelUpDialog = new FestivalActivitiesDialog(mContext, settings.jump_info.cell, settings.jump_info.object_id,
                                    settings.jump_info.other_id, settings.jump_info.jump_url, settings.jump_info.pic_path,
                                    settings.jump_info.auction_type, settings.jump_info.share, settings.jump_info.is_get_coupon,
                                    settings.jump_info.coupon_id);
                            vipLevelUpDialog.showAfter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors and cancellation are ignored, so settings keeps its previous value.
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            public void onCancelled(CancelledException cex) {
            }

            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver and EventBus are released here, and the dialogs are dismissed so none stays
        // attached to the destroyed window.
        unregisterReceiver(receiver);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pwdDialog != null) {
            pwdDialog.dismiss();
        }
        if (vipLevelUpDialog != null) {
            vipLevelUpDialog.dismiss();
        }
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        switch (msg.getMsg()) {
            case "问答引导页":
                ll_identification.setVisibility(View.VISIBLE);
                break;
            case "pause":
                break;
            case "scrolling":
                // Only a button sitting exactly at the left edge (x 0) or the right edge (screen
                // width minus its width) is moved; it gets -120 or the right-edge x plus 120 as
                // the translateXHide target. With a 1080 px screen and a 150 px button, the right
                // edge is 930 and the target 1050; a button part way across is left alone.
                if (dragFloatActionButton.getX() == 0) {
                    AnimatorUtil.translateXHide(dragFloatActionButton, null, -120);
                } else if (dragFloatActionButton.getX() == (ScreenUtil.screenWidth - dragFloatActionButton.getWidth())) {
                    AnimatorUtil.translateXHide(dragFloatActionButton, null, (ScreenUtil.screenWidth - dragFloatActionButton.getWidth()) + 120);
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Error code 0 marks a successful fix; the city and "longitude,latitude" are recorded and
        // the forum lookup is sent for that city.
        if (i == 0) {
            mCity = tencentLocation.getCity();
            lon_lat = tencentLocation.getLongitude() + "," + tencentLocation.getLatitude();
            requestNetAddForumTo(mCity);
        }
        // Runs on success and failure alike, so a failed first fix is not retried while this
        // activity lives.
        locationManager.removeUpdates(this);
    }

    /**
     * 权限申请
     */
    private void startInstallPermissionSettingActivity() {
        // Opens this app's unknown-sources setting with request code 1, which onActivityResult
        // matches.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 starts the install; any other result does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                updateHelper.installApk();
            }
        } else {
            if (requestCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                    }
                }
            }
        }
    }

    /**
     * Code 0 stores the push registration id under "registration_id"; 6002, a timeout, and all
     * other codes are only logged, with no retry here.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    String rid = JPushInterface.getRegistrationID(MainActivity.this);
                    SharePreferenceUtil.setValue(MainActivity.this, "registration_id", rid);
                    break;
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }
        }
    };

}
