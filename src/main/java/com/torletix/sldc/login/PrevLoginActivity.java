/*
 * Drives the launch screen. onCreate shows a consent dialog unless consent is already stored;
 * after consent it fetches the server time, saves the offset from the device clock as time_diff,
 * and calls doStartWork. doStartWork chooses the first-run guide pager, the kicked-out path, or
 * the start-ad request, and the ad request shows either an image banner or a video with a
 * countdown from jumpTime. Skip, countdown end, ad-request errors and ad taps all reach
 * checkIsLogin, which opens the login screen or MainActivity depending on the stored user id. The
 * preferences file "out" carries the is_first and is_out flags between these steps.
 */
package com.torletix.sldc.login;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebMyActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.adapter.ViewPagerAdapter;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.CountDownUtil;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.SpanUtils;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.SLDCVideoView;
import com.torletix.sldc.views.bottomdialog.CommonGuideDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

//闪屏页
public class PrevLoginActivity extends AllActivity {

    /**
     * Refers to the same view as rlLoginBg; it is looked up again in onCreate only to attach a
     * LayoutTransition.
     */
    private RelativeLayout rl_login_bg;
    private Context mContext;
    /**
     * User id read once in onCreate. When it is empty, checkIsLogin goes to the login screen, and
     * ad taps open no detail page.
     */
    private String id;

    @BindView(R.id.rl_login_bg)
    RelativeLayout rlLoginBg;
    @BindView(R.id.sldc_videoview)
    SLDCVideoView sldcVideoview;
    @BindView(R.id.sldc_viewpager)
    Banner         sldcViewpager;
    @BindView(R.id.sldc_jump)
    TextView       sldcJump;
    @BindView(R.id.sldc_waittime)
    TextView       sldcWaittime;
    @BindView(R.id.sldc_iv)
    ImageView      sldcIv;
    @BindView(R.id.fl_bg)
    FrameLayout    flBg;
    @BindView(R.id.rel_jump)
    RelativeLayout relJump;
    @BindView(R.id.lueluelue)
    TextView       lueluelue;
    @BindView(R.id.guide)
    ViewPager      guide;
    @BindView(R.id.welcome_end)
    TextView       welcome_end;

    /**
     * Start-ad entries from the last APP_START response. Only the first entry's type decides
     * between the banner and the video.
     */
    private List<AddStartBean> listAdd;
    /**
     * Created only by jumpTime, so it stays null when no ad is shown; checkIsLogin and onDestroy
     * check for null before cancelling it.
     */
    private CountDownUtil countDownUtil;
    /**
     * Video ad length taken from the first ad entry; jumpTime parses it as whole seconds.
     */
    private String         span_time;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, PrevLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        // parseIntent runs before anything reads the "out" preferences, so a kick-out has already
        // set is_out to "is" when doStartWork or loginDirectly checks it.
        parseIntent();
        Activitys.addActivity(this);
        id = SharePreferenceUtil.getString(this, "userid");
        rl_login_bg = (RelativeLayout) findViewById(R.id.rl_login_bg);
        // Animates children of rl_login_bg as they are added, removed or change visibility.
        LayoutTransition layoutTransition = new LayoutTransition();
        rl_login_bg.setLayoutTransition(layoutTransition);
        mContext = this;
        // The stored consent flag gates all network work. Without it, getServerCurTime runs only
        // after the user confirms in the dialog.
        if (SharePreferenceUtil.getBoolean(this, "agree")) {
            getServerCurTime();
        } else {
            showTipDialog();
        }

    }

    /**
     * The checks run in a fixed order. On first launch (is_first missing or "1") the guide is
     * shown and "0" is stored, so it appears only once. Otherwise a pending kick-out resets is_out
     * to "no" and skips the ads. Otherwise the ads are requested. commit writes synchronously, so
     * each flag is saved before startup moves on.
     */
    private void doStartWork() {
        MessageManager.getInstance().updateMessageOnReceiveJPUSH(id);
        SharedPreferences sp     = getSharedPreferences("out", MODE_PRIVATE);
        String            is_out = sp.getString("is_out", "no");
        if (sp.getString("is_first", "1").equals("1")) {
            initGuide();
            sp.edit()
                .putString("is_first", "0")
                .commit();
        } else if (is_out.equals("is")) {
            sp.edit()
                .putString("is_out", "no")
                .commit();
            checkIsLogin();
        } else {
            getAddNew();
        }
    }

    /**
     * Builds five full-screen, centre-cropped guide pages. Both exit buttons lead to
     * loginDirectly, which then applies the same is_out check that doStartWork skipped on first
     * launch.
     */
    private void initGuide() {
        guide.setVisibility(View.VISIBLE);
        List<View>            views       = new ArrayList<>();
        ImageView             r_view      = new ImageView(mContext);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        r_view.setLayoutParams(param);
        r_view.setImageResource(R.drawable.xxx_start1);
        r_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(r_view);
        ImageView a_view = new ImageView(mContext);
        a_view.setLayoutParams(param);
        a_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        a_view.setImageResource(R.drawable.xxx_start2);
        views.add(a_view);
        ImageView o_view = new ImageView(mContext);
        o_view.setLayoutParams(param);
        o_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        o_view.setImageResource(R.drawable.xxx_start3);
        views.add(o_view);
        ImageView l_view = new ImageView(mContext);
        l_view.setLayoutParams(param);
        l_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        l_view.setImageResource(R.drawable.xxx_start4);
        views.add(l_view);
        ImageView e_view = new ImageView(mContext);
        e_view.setLayoutParams(param);
        e_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        e_view.setImageResource(R.drawable.xxx_start5);
        views.add(e_view);
        // lueluelue is shown from the first page and hides itself once used.
        lueluelue.setOnClickListener(v -> {
            loginDirectly();
            lueluelue.setVisibility(View.GONE);
        });
        welcome_end.setOnClickListener(v -> {
            loginDirectly();
            welcome_end.setVisibility(View.GONE);
        });
        guide.setAdapter(new ViewPagerAdapter(views, mContext));
        lueluelue.setVisibility(View.VISIBLE);
        guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the visible area. So welcome_end shows
                // only while the last of the five pages (index 4) is at that edge, and it hides as
                // soon as a drag moves back toward page 3.
                if (position == 4) {
                    welcome_end.setVisibility(View.VISIBLE);
                    lueluelue.setVisibility(View.GONE);
                } else {
                    welcome_end.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only an offset is stored, in seconds. For example, cur_time 1700 with the device reading
     * 1,690,000 ms gives 1700 - 1690 = 10.
     */
    private void getServerCurTime() {
        HashMap<String, String> params = new HashMap<>();
        XUtil.Get(Config.GET_SERVER_CUR_TIME, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String     result = object.getString("result");
                    // time_diff is stored only when result is "1" and data is non-empty. Startup
                    // continues through doStartWork in every case, including onError.
                    if (result.equals("1")) {
                        String data = object.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            ServerTimeBean bean     = JSON.parseObject(data, ServerTimeBean.class);
                            // Integer division drops the milliseconds, so any sub-second
                            // difference is truncated before the subtraction.
                            long           time_dif = bean.cur_time - System.currentTimeMillis() / 1000;
                            SharePreferenceUtil.setValue(SldcApplication.getmContext(), "time_diff", time_dif);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                doStartWork();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                doStartWork();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Uses the same is_out logic as doStartWork without the first-run branch. The guide is hidden
     * afterwards so that the ad views or the next screen can take over.
     */
    private void loginDirectly() {
        SharedPreferences sp     = getSharedPreferences("out", MODE_PRIVATE);
        String            is_out = sp.getString("is_out", "no");
        if (is_out.equals("is")) {//被顶掉的用户，退出登录
            sp.edit()
                .putString("is_out", "no")
                .commit();
            checkIsLogin();
        } else {
            getAddNew();
        }
        guide.setVisibility(View.GONE);
    }

    /**
     * Runs only when the kick_out extra is true. It marks is_out as "is" so the next routing step
     * goes straight to checkIsLogin without ads, shows a notice, logs out of NIM and clears the
     * UIKit account.
     */
    public void parseIntent() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("kick_out", false)) {
            SharePreferenceUtil.deletShare();
            SharedPreferences sp = getSharedPreferences("out", MODE_PRIVATE);
            sp.edit()
                .putString("is_out", "is")
                .commit();
            EasyAlertDialogHelper.showOneButtonDiolag(this,
                    getString(R.string.kickout_notify), getString(R.string.kickout_content), getString(R.string.ok), true, null);
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.setAccount("");
        }
    }

    /**
     * Sends the stored userid and token. A result other than "1", a JSON parse failure, an empty
     * list or a network error all go to checkIsLogin. Type "1" shows the banner and type "2" shows
     * the video.
     */
    public void getAddNew() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        XUtil.Post(Config.APP_START, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                Log.d("login_string", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // toString() on the raw value lets both a numeric 1 and a string "1" match.
                    if (object.get("result")
                              .toString()
                              .equals("1")) {
                        listAdd = JsonUtils.parseList(object.get("data")
                                                            .toString(),
                                AddStartBean.class);
                        if (listAdd == null || listAdd.isEmpty()) {
                            checkIsLogin();
                        } else if (listAdd.get(0).type.equals("1")) {
                            showViewPager(listAdd);
                            jumpTime(listAdd, false);

                        } else if (listAdd.get(0).type.equals("2")) {
                            // Stored in the field because jumpTime reads it rather than taking it
                            // as a parameter.
                            span_time = listAdd.get(0).span_time;
                            flBg.setVisibility(View.VISIBLE);
                            showVideoView(listAdd);
                            jumpTime(listAdd, true);
                        }

                    } else {
                        checkIsLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkIsLogin();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                checkIsLogin();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Every entry's resource_url becomes a banner image. Images rotate every 3000 ms, which
     * matches the 3 seconds per image that jumpTime counts down.
     */
    public void showViewPager(List<AddStartBean> listAdd) {
        List<String> listImg = new ArrayList<>();
        for (int i = 0; i < listAdd.size(); i++) {
            listImg.add(listAdd.get(i).resource_url);

        }
        relJump.setVisibility(View.VISIBLE);
        sldcJump.setVisibility(View.VISIBLE);
        sldcViewpager.setVisibility(View.VISIBLE);
        sldcViewpager.setDelayTime(3000);
        sldcViewpager.setImages(listImg)
                     .setImageLoader(new GlideImageLoader(1.0, true))
                     .start();
        // checkIsLogin runs first, so MainActivity (or the delayed login screen when id is empty)
        // is started and this activity finishes. With a non-empty id, the chosen detail screen is
        // started right after MainActivity.
        sldcViewpager.setOnBannerListener(position -> {
            AddStartBean addStartBean = listAdd.get(position);

            checkIsLogin();
            if (!id.equals("")) {
                if (addStartBean.skip_type.equals("1")) {  //拍品详情
                    AuctionDetailNewActivity.startIIntent(mContext, addStartBean.auction_id);
                } else if (addStartBean.skip_type.equals("2")) {//商品详情
                    AuctionGoodsDetailActivity.startIntent(mContext, addStartBean.lot_id, addStartBean.auction_id);
                    // The tap statistic is recorded only for skip_type "2".
                    BurialPointStatisticsTool.DoCountEvent(mContext, 200, "启动广告页面");
                } else if (addStartBean.skip_type.equals("3")) {//链接跳转
                    LoadingBannerWebActivity.startLodingIntent(mContext, addStartBean.object_link, addStartBean.share);
                }
            }
        });
        sldcViewpager.start();

    }

    /**
     * Plays only the first entry's video. The touch handler ignores taps while sldcIv is still
     * visible, and sldcIv is hidden only 500 ms after the video is prepared.
     */
    public void showVideoView(List<AddStartBean> listAdd) {
        sldcVideoview.setVideoURI(Uri.parse(listAdd.get(0).resource_url));
        sldcVideoview.setVisibility(View.VISIBLE);
        sldcVideoview.start();
        sldcVideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // show the skip button and start the countdown shortly after the video is ready
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        relJump.setVisibility(View.VISIBLE);
                        sldcJump.setVisibility(View.VISIBLE);
                        // For video ads, jumpTime creates countDownUtil but does not start it, so
                        // the countdown begins here and not when the ad loads.
                        countDownUtil.start();
                        sldcIv.setVisibility(View.GONE);
                    }
                }.sendEmptyMessageDelayed(0, 500);

            }
        });
        // Completion only hides the video. Navigation still waits for the countdown or for a skip.
        sldcVideoview.setOnCompletionListener(mp -> {
            sldcVideoview.setVisibility(View.GONE);
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        sldcVideoview.setOnErrorListener((mp, what, extra) -> {
            checkIsLogin();
            return true;
        });
        // Returning true consumes every touch, including ones that occur before sldcIv is hidden.
        sldcVideoview.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                AddStartBean addStartBean = listAdd.get(0);
                if (sldcIv.getVisibility() == View.GONE) {
                    checkIsLogin();
                    if (!id.equals("")) {
                        switch (addStartBean.skip_type) {
                            case "1":  //拍品详情
                                AuctionDetailNewActivity.startIIntent(mContext, addStartBean.auction_id);
                                break;
                            case "2":  //商品详情
                                AuctionGoodsDetailActivity.startIntent(mContext, addStartBean.lot_id, addStartBean.auction_id);
                                break;
                            case "3":  //链接跳转
                                LoadingBannerWebActivity.startLodingIntent(mContext, addStartBean.object_link, addStartBean.share);
                                break;
                        }
                    }
                }
            }
            return true;
        });
    }

    /**
     * Cancels the countdown so its finish listener cannot route a second time, then hides the ad
     * views. With an empty id the login screen opens after 1000 ms; otherwise MainActivity opens
     * at once, and this activity finishes in both cases.
     */
    public void checkIsLogin() {

        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        sldcVideoview.setVisibility(View.GONE);
        sldcViewpager.setVisibility(View.GONE);
        flBg.setVisibility(View.GONE);

        if (TextUtils.isEmpty(id)) {
            //跳转登录
            new Handler().postDelayed(() -> {
                startActivity(new Intent(this, MobileFastLoginActivity.class));
                finish();
            }, 1000);
        } else {//更新信息
            MessageManager.getInstance().updateMessageOnReceiveJPUSH(id);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * The consent dialog cannot be dismissed by touching outside it. Cancel closes the dialog and
     * finishes this activity. Confirm stores agree=true, calls initSDK, and resumes normal startup
     * through getServerCurTime after one second. The three clickable spans open the protocol, sale
     * and privacy pages in LoadingWebMyActivity.
     */
    private void showTipDialog() {
        CommonGuideDialog tipDialog = new CommonGuideDialog(this, R.layout.dialog_agree);
        tipDialog.setBgTransparent();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setConfig(dialogInterface -> {
            TextView tvContent = (TextView) dialogInterface.findViewById(R.id.tvContent);
            SpanUtils.with(tvContent)
                     .append("我们依据相关法律制定了")
                     .setForegroundColor(Color.parseColor("#333333"))
                     .append("《用户服务协议》、")
                     .setForegroundColor(Color.parseColor("#ED544F"))
                     .setClickSpan(Color.parseColor("#ED544F"), false, new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Log.e("TAG", "LoadingWebMyActivity....");
                             //webview  条例
                             LoadingWebMyActivity.startLodingIntent(PrevLoginActivity.this,
                                     Config.REGISTRATION_PROTOCOL, "");

                         }
                     })
                     .append("《交易声明》、")
                     .setForegroundColor(Color.parseColor("#ED544F"))
                     .setClickSpan(Color.parseColor("#ED544F"), false, new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             //webview  条例
                             LoadingWebMyActivity.startLodingIntent(PrevLoginActivity.this, Config.REGISTRATION_SALE, "");

                         }
                     })
                     .append("《隐私政策》")
                     .setForegroundColor(Color.parseColor("#ED544F"))
                     .setClickSpan(Color.parseColor("#ED544F"), false, new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             //webview  条例
                             LoadingWebMyActivity.startLodingIntent(PrevLoginActivity.this, Config.REGISTRATION_HIDE, "");

                         }
                     })
                     .append("我们将会收集您的MAC,软件安装列表权限，您在点击同意之前仔细阅读并充分理解相关条款。\n我们将严格按照上述协议为您服务，保护你的信息安全。")
                     .setForegroundColor(Color.parseColor("#333333"))
                     .create();
            dialogInterface.findViewById(R.id.cancel_btn)
                           .setOnClickListener(view -> {
                               dialogInterface.dismiss();
                               finish();
                           });
            dialogInterface.findViewById(R.id.confirm_btn)
                           .setOnClickListener(view -> {
                               // Once saved, later launches skip this dialog and go straight to
                               // getServerCurTime in onCreate.
                               SharePreferenceUtil.setValue(this, "agree", true);
                               dialogInterface.dismiss();
                               //初始化
                               SldcApplication.getInstance()
                                              .initSDK();
                               new Handler().postDelayed(() -> {
                                   getServerCurTime();
                               }, 1000);
                           });
        }, false);
        tipDialog.show();
        tipDialog.setOnDismissListener(dialog -> {
        });

    }

    /**
     * Image ads count down 3 seconds per image, so 4 images give 12000 ms. Video ads count
     * span_time seconds plus one more, so "5" gives 6000 ms. Ticks arrive every 1000 ms and are
     * shown in sldcWaittime. span_time must be an integer string, since Integer.parseInt throws
     * otherwise.
     */
    public void jumpTime(List<AddStartBean> listAdd, boolean isVideo) {
        if (!isVideo) {
            countDownUtil = new CountDownUtil(listAdd.size() * 3 * 1000, 1000, sldcWaittime);
        } else {
            countDownUtil = new CountDownUtil(Integer.parseInt(span_time) * 1000 + 1000, 1000, sldcWaittime);
        }
        countDownUtil.setNeed(true);
        // Image countdowns start immediately. The video countdown waits for onPrepared in
        // showVideoView.
        if (!isVideo) {
            countDownUtil.start();
            sldcJump.setVisibility(View.VISIBLE);
        }
        relJump.setOnClickListener(v -> {
            checkIsLogin();
            relJump.setVisibility(View.GONE);

        });
        // Shows zero seconds, hides the skip button and routes on through checkIsLogin.
        countDownUtil.setOnFinishListener(() -> {
            sldcWaittime.setText("00秒");
            relJump.setVisibility(View.GONE);
            checkIsLogin();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the finish listener from calling checkIsLogin after the activity
        // is destroyed.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }
}
