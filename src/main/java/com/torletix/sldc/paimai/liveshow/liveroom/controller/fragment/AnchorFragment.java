/*
 * Runs the anchor's setup screen before an auction live stream starts, inside the live room
 * activity. It binds the camera preview surfaces, cover image, title field and buttons, and passes
 * camera, rotation, filter and beauty actions to an AnchorPreviewController created once the
 * activity exists. The controller calls back through the AnchorPreviewUi methods to pick the
 * visible surface, change the start button and hide the setup controls once streaming begins.
 * Starting live checks the network, sends the title, cover URL and orientation to the server, and
 * stores the returned live id. It then shows a three-second countdown while the controller starts
 * the stream.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.liveshow.liveroom.bean.LivingInitBean;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AnchorPreviewController;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.model.AnchorPreviewContract;
import com.torletix.sldc.paimai.liveshow.liveroom.model.LivingNetInterfaceModel;
import com.torletix.sldc.paimai.liveshow.liveroom.model.PublishParam;
import com.torletix.sldc.utils.BigCountDownUtil;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.UIUtils;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

import java.io.File;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AnchorFragment extends TFragment implements AnchorPreviewContract.AnchorPreviewUi {

    private RelativeLayout rl_anchor_layout;
    private ImageView btnCancel;
    private ImageView btnCamSwitch;
    private NeteaseView normalSurfaceView;
    private NeteaseView filterSurfaceView;
    private TextView btnStartLive;

    private ImageView iv_beauty_live;
    AnchorPreviewController controller;
    AuctionLiveRoomActivity liveActivity;
    /**
     * One countdown helper is kept for the fragment's lifetime and driven by showBigCountDown and
     * stopBigCountDown. Its finish listener is set again on each successful start request.
     */
    private BigCountDownUtil helper = new BigCountDownUtil();
    /**
     * While this stays false, a start click goes ahead only when NetUtils reports a network type
     * other than 1. Otherwise the click does nothing and shows no message.
     */
    boolean canUse4GNetwork = false;

    private ImageView iv_live_cover;
    private EditText et_live_name;

    private TextView tv_num;

    private TextView big_countdown_tv;

    private LinearLayout ll_describe;

    private ProgressDialog progressDialog;

    private FunctionConfig functionConfig;
    /**
     * Passed to GalleryFinal with each cover pick; the result callback does not read it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private TextView tv_live_title;

    private ImageView iv_screen_rotate;
    /**
     * Set from the start-live response and returned by getLiveId. It stays null until a request
     * returns a non-empty body.
     */
    private String live_id;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anchor, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters here. Views are bound first because bindView reads the activity's init
        // data, which needs liveActivity from onAttach. The cover URL is seeded before any upload
        // can replace it. The gallery is configured before the cover can be tapped. The controller
        // is built last, so its callbacks find the views already bound.
        initView();
        cover_image = liveActivity.livingInitBean.getCover_image();
        intitGalleryFinal();
        controller = getAnchorController();
        controller.handleIntent(getActivity().getIntent());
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
    public void onStart() {
        super.onStart();
        // The controller is created in onActivityCreated, which runs before onStart. So it exists
        // for this onStart/onStop pairing with its resume and pause.
        controller.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onPause();
    }

    private void initView() {
        bindView();
        clickView();
    }

    private void bindView() {
        big_countdown_tv = (TextView) findView(R.id.big_countdown_tv);
        tv_num = (TextView) findView(R.id.tv_num);
        rl_anchor_layout = (RelativeLayout) findView(R.id.rl_anchor_layout);
        btnCancel = (ImageView) findView(R.id.live_cancel);
        btnCamSwitch = (ImageView) findView(R.id.live_camera_btn);
        iv_screen_rotate = (ImageView) findView(R.id.iv_screen_rotate);
        normalSurfaceView = (NeteaseView) findView(R.id.live_normal_view);
        filterSurfaceView = (NeteaseView) findView(R.id.live_filter_view);
        btnStartLive = (TextView) findView(R.id.btn_star_live);
        iv_beauty_live = (ImageView) findView(R.id.iv_beauty_live);
        iv_live_cover = (ImageView) findView(R.id.iv_live_cover);
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.blanklong)
                .setLoadingDrawableId(R.drawable.blanklong)
                .build();
        // The same placeholder drawable is shown while the initial cover loads and if it fails to
        // load.
        x.image().bind(iv_live_cover, liveActivity.livingInitBean.getCover_image(), imageOptions);

        et_live_name = (EditText) findView(R.id.et_live_name);
        et_live_name.setText(liveActivity.livingInitBean.getLive_name());
        // The counter is set by hand here because setText above runs before clickView adds the
        // TextWatcher. For example, a 10-character name shows "10/24". An empty name leaves the
        // counter as the layout defines it.
        if (!TextUtils.isEmpty(liveActivity.livingInitBean.getLive_name())) {
            int length = liveActivity.livingInitBean.getLive_name().length();
            tv_num.setText(length + "/24");
        }
        tv_live_title = (TextView) findView(R.id.tv_live_title);
        ll_describe = (LinearLayout) findView(R.id.ll_describe);
    }

    private void clickView() {
        rl_anchor_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping the background closes the soft keyboard that was opened for the title
                // field.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come too quickly show a short toast instead of leaving the screen.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(getContext(),
                            "操作过于频繁", 1000);
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        btnCamSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        iv_screen_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换屏幕横竖屏
                controller.switchScreenRotate();
            }
        });


        btnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.判断是否有网
                if (NetUtils.isNetworkConnected(getContext())) {
                    //判断是4G，3G网络是否允许这些操作
                    if (canUse4GNetwork || NetUtils.getNetworkType() != 1) {
                        // The orientation goes to the server as the string "1" for landscape or
                        // "0" otherwise.
                        int i = getScreenDirection();
                        // The title is read at click time. cover_image is the last uploaded URL,
                        // or still the initial cover if no upload has succeeded.
                        LivingNetInterfaceModel.requestNetStartLive(getContext(), liveActivity.auctionId,
                                i + "", et_live_name.getText().toString(), cover_image, new LivingNetInterfaceModel.GetData() {
                                    @Override
                                    public void onSuccess(String str) {
                                        // An empty response body leaves live_id unchanged, but the
                                        // countdown and stream start still run.
                                        if (!TextUtils.isEmpty(str)) {
                                            LivingInitBean livingInitBean = JSON.parseObject(str, LivingInitBean.class);
                                            live_id = livingInitBean.getLive_id();
                                        }
                                        // The countdown starts at 3 and hides itself through the
                                        // listener when it finishes. liveStartStop is called right
                                        // away, so the stream starts while the countdown is still
                                        // showing.
                                        showBigCountDown(3);
                                        helper.setOnFinishiListener(new BigCountDownUtil.onFinishListener() {
                                            @Override
                                            public void onFinish() {
                                                stopBigCountDown();
                                            }
                                        });
                                        controller.liveStartStop();
                                    }
                                });
                    }
                } else {
                    ToastUtils.showToast(getContext(), "无网络,请检查网络设置后重新直播", 3);
                }
            }
        });
        iv_beauty_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveActivity != null) {
                    liveActivity.openBeautyLive();
                }
            }
        });
        iv_live_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-image picker with the options built in intitGalleryFinal. The
                // result arrives in mOnHanlderResultCallback.
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
            }
        });
        et_live_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // This only shows the length against 24; the watcher does not shorten the text.
                tv_num.setText(length + "/24");
            }
        });
    }

    public void showBigCountDown(int valueOnLive) {
        big_countdown_tv.setVisibility(View.VISIBLE);
        // bringToFront keeps the countdown drawn above the preview surfaces, which sit in the same
        // layout.
        big_countdown_tv.bringToFront();
        helper.init(big_countdown_tv, valueOnLive, getActivity());
        helper.startCount();
    }

    public void stopBigCountDown() {
        helper.stopCount();
        big_countdown_tv.setVisibility(View.GONE);
    }

    /**
     * 获取当前屏幕的横竖屏模式
     *
     * @return 1——横屏      0——竖屏
     */
    private int getScreenDirection() {
        // ORIENTATION_LANDSCAPE maps to 1. Every other value, including portrait and undefined,
        // maps to 0.
        int i = UIUtils.getScreenOrientation(getContext());
        if (i == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        }
        return 0;
    }

    public void configurationChange() {
        controller.changeConfiguration();
    }


    /**
     * Time of the last camera switch that was accepted. Starting at 0 lets the first click always
     * pass.
     */
    private long lastClickTime = 0L;

    private void switchCamera() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A switch needs more than 1000 ms since the last accepted one. For example, clicks at
        // 5000 and 5800 ms give an interval of 800, so the second is ignored. A third click at
        // 6100 ms gives 1100 and passes. Ignored clicks do not move lastClickTime.
        if (interval > 1000L) {
            controller.switchCam();
            lastClickTime = time;
        }
    }

    private AnchorPreviewController getAnchorController() {
        return new AnchorPreviewController(getActivity(), this);
    }

    public void attachSwitchCameraListener() {
        // Goes through the same 1000 ms throttle as the camera button.
        switchCamera();
    }

    @Override
    public void checkInitVisible(PublishParam publishParam) {
        // This only makes the camera switch button visible; nothing here hides it again.
        if (publishParam.openVideo) {
            btnCamSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSurfaceView(boolean isFilter) {
        // Exactly one of the two surfaces is left visible, and getDisplaySurfaceView returns that
        // same one for the given flag.
        if (isFilter) {
            filterSurfaceView.setVisibility(View.VISIBLE);
            normalSurfaceView.setVisibility(View.GONE);
        } else {
            normalSurfaceView.setVisibility(View.VISIBLE);
            filterSurfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPreviewSize(boolean isPortrait, int mappingWidth, int mappingHeight) {

    }

    @Override
    public View getDisplaySurfaceView(boolean isFilter) {
        return isFilter ? filterSurfaceView : normalSurfaceView;
    }

    @Override
    public void onStartLivingFinished() {
        // Once the stream is live, all setup controls are hidden. The button text set by
        // onStartInit is restored, the activity is told, and the shared progress dialog is closed.
        iv_screen_rotate.setVisibility(View.GONE);
        btnCamSwitch.setVisibility(View.GONE);
        iv_beauty_live.setVisibility(View.GONE);
        tv_live_title.setVisibility(View.GONE);
        ll_describe.setVisibility(View.GONE);
        btnStartLive.setVisibility(View.GONE);
        btnStartLive.setText("开始直播");
        if (liveActivity != null) {
            liveActivity.onStartLivingFinished();
        }
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onStopLivingFinished() {

    }

    @Override
    public void setStartBtnClickable(boolean enable) {
        btnStartLive.setClickable(enable);
    }

    @Override
    public void onStartInit() {
        // This stays until onStartLivingFinished puts back the normal label.
        btnStartLive.setText("准备中...");
    }

    @Override
    public void normalFinish() {
        if (liveActivity != null) {
            liveActivity.normalFinishLive();
        }
    }

    @Override
    public void onCameraPermissionError() {
    }

    @Override
    public void onAudioPermissionError() {
    }

    @Override
    public void showAudioAnimate(boolean show) {
    }

    @Override
    public void setFilterSeekBarVisible(boolean visible) {
        if (visible) {
            // The strength seek bar belongs to the activity. Both branches check that the activity
            // is still attached and that the bar exists.
            if (liveActivity != null && liveActivity.beauty_strength != null) {
                liveActivity.beauty_strength.setVisibility(View.VISIBLE);
            }
        } else {
            if (liveActivity != null && liveActivity.beauty_strength != null) {
                liveActivity.beauty_strength.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both teardown paths first try to stop the stream. This one then destroys the controller,
     * while destroyControllerOther only stops the live session.
     */
    public void destroyController() {
        controller.tryToStopLivingStreaming();
        controller.onDestroy();
    }


    public void destroyControllerOther() {
        controller.tryToStopLivingStreaming();
        controller.stopLive();
    }

    /**
     * The cover URL sent with the start request. It starts as the activity's initial cover and is
     * replaced only by a successful upload.
     */
    private String cover_image;

    //选择封面图片后的回调
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first picked photo is used. It appears in the preview at once, before
                // the upload finishes.
                File file = new File(resultList.get(0).getPhotoPath());
                x.image().bind(iv_live_cover, resultList.get(0).getPhotoPath());
                // The dialog is built on the first pick and then reused. The show call after this
                // block brings it back for later picks.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在上传图片...");
                    progressDialog.show();
                }
                progressDialog.show();
                getUPYImage(file);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    public void getUPYImage(final File file) {
        // Uploads the file under Config.savePathorder. The dialog is dismissed on both success and
        // failure.
        XutilsManager.getInstance(getContext()).getUrlByYpYun(file, Config.savePathorder, new CallBackListener<String>() {
            @Override
            public void responseOk(String s) {
                // The returned string becomes the cover URL for the next start request.
                cover_image = s;
                progressDialog.dismiss();
            }

            @Override
            public void responseFail(String s) {
                progressDialog.dismiss();
                // Show the cover that will actually be sent again.
                x.image().bind(iv_live_cover, cover_image);
                Toast.makeText(iv_live_cover.getContext(), "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    //初始化图片框架gallery
    private void intitGalleryFinal() {
        // The picker is set up with editing, rotation, camera and preview turned off.
        // GalleryFinal.init is static, so this setup is applied again each time the fragment's
        // activity is created.
        ThemeConfig theme = ThemeConfig.DARK;
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        XUtilsImageLoader imageLoader = new XUtilsImageLoader();
        builder.setEnableEdit(false);// 是否开启编辑功能
        builder.setEnableRotate(false);// 是否开启旋转功能
        builder.setEnableCamera(false);// 是否开启相机
        builder.setEnablePreview(false);// 是否开启预览功能
        functionConfig = builder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(getContext(), imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }


    /**
     * 获取live_id
     *
     * @return live_id
     */
    public String getLiveId() {
        // Returns null until a start request has returned a non-empty body.
        return live_id;
    }

    public void switchFilterTo(VideoEffect.FilterType mFilterType) {
        // These pass-throughs need the controller, so they are valid only after onActivityCreated.
        controller.switchFilterTo(mFilterType);
    }
    public void setFilterStrength(int strength) {
        controller.setFilterStrength(strength);
    }
    public void setBeautyLevel(int level) {
        controller.setBeautyLevel(level);
    }
}
