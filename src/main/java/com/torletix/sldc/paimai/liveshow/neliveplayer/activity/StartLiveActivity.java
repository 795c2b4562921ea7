/*
 * Runs the broadcaster screen of a live stream: it checks runtime permissions, starts a camera
 * preview through lsMediaCapture, and publishes over RTMP when the start button is pressed.
 * Pressing start posts chair_id to the server, which must return result 1 and a live_id. Then a
 * 3-second countdown runs, and a worker thread calls startAV to initialize and start the stream.
 * Engine events arrive in handleMessage, which updates the button, reports status "1" and clears
 * the notice. The boolean flags are shared by the lifecycle callbacks, stopAV and the close paths,
 * so the engine is backgrounded, stopped and uninitialized only in the states it reached.
 */
package com.torletix.sldc.paimai.liveshow.neliveplayer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.BigCountDownUtil;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;
import com.netease.LSMediaCapture.lsLogUtil;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.vcloud.video.render.NeteaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StartLiveActivity extends BaseActivity implements View.OnClickListener, lsMessageHandler {
    TextView big_countdown_tv;
    /**
     * Countdown helper reused for each start attempt; initLiveStream replaces its finish listener
     * every time.
     */
    private BigCountDownUtil helper = new BigCountDownUtil();
    /**
     * Push address passed to initLiveStream in startAV; getIntentContent overwrites it with the
     * LiveBean's push_url whenever a bean is present, even if that value is null.
     */
    private String mliveStreamingURL = "rtmp://push.example/live/YOUR_STREAM_ID?wsSecret=YOUR_WS_SECRET&wsTime=1497519445";
    /**
     * Set by startAV after startLiveStreaming and by engine message 24, cleared by message 25 and
     * onDestroy; it gates background/resume encoding and the status "0" request on close.
     */
    private boolean m_liveStreamingOn = false;
    /**
     * Holds the result of initLiveStream; stopAV only stops a stream when this is true, and
     * onDestroy passes its negation to uninitLsMediaCapture.
     */
    private boolean m_liveStreamingInitFinished = false;
    /**
     * Set just before a close path calls finish, so onPause skips switching the stream to
     * background encoding while the screen is closing.
     */
    private boolean m_tryToStopLivestreaming = false;
    /**
     * Becomes true only after startVideoPreview, so onDestroy tears down a preview only when one
     * was started.
     */
    private boolean m_startVideoCamera = false;
    /**
     * Passed to startVideoPreview; a camera_site of 0 sets it false and 1 sets it true, and any
     * other value leaves the default true.
     */
    boolean frontCamera = true;
    private boolean mUseFilter = false;
    private Toast mToast;
    /**
     * Non-null while the startup thread runs; initLiveStream refuses a second start during that
     * time, and the thread clears it when done.
     */
    private Thread mThread;
    private lsMediaCapture mLSMediaCapture = null;
    private lsMediaCapture.LiveStreamingPara mLiveStreamingPara;
    private ImageView ib_back, iv_start_live, iv_switch_camera;
    /**
     * live_id is set only from the start-live response and is sent in the status and stop
     * requests, so it is null until the server has accepted a start.
     */
    private String chair_id, record_live_px, live_id;
    private TextView tv_notice;
    private String notice;

    private boolean bPermission = false;            //是否同意了权限
    /**
     * Request code that links requestPermissions to the matching branch in
     * onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    /**
     * On API 23 and above, collects each of the four runtime permissions not yet granted, requests
     * them together and returns false; below 23, or when all are granted, it returns true without
     * a prompt. The user's answer arrives later in onRequestPermissionsResult, not in this return
     * value.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Sets bPermission only if every entry in grantResults is granted; one denial returns early
     * and leaves the flag false, and an empty result array also ends with true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE:
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        return;
                    }
                }
                bPermission = true;
                break;

            default:
                break;
        }
    }

    /**
     * Entry point for this screen; the extras are read back by getIntentContent under the same
     * "chair_id" and "liveBean" keys, with the bean passed as a Parcelable.
     */
    public static void startIntent(Context context, String chair_id, LiveBean liveBean) {
        Intent intent = new Intent(context, StartLiveActivity.class);
        intent.putExtra("chair_id", chair_id);
        intent.putExtra("liveBean", liveBean);
        context.startActivity(intent);
    }

    /**
     * Copies the push URL, quality code, camera side and notice out of the bean; without a bean,
     * the field defaults stay in place.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            chair_id = getIntent().getStringExtra("chair_id");
            LiveBean liveBean = getIntent().getParcelableExtra("liveBean");
            if (liveBean != null) {
                mliveStreamingURL = liveBean.getPush_url();
                record_live_px = liveBean.getRecord_live_px();
                if (liveBean.getCamera_site() == 0) {
                    frontCamera = false;
                } else if (liveBean.getCamera_site() == 1) {
                    frontCamera = true;
                }
                notice = liveBean.getNotice();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_live);
        // Must run before initLive, because initLive reads record_live_px, frontCamera and the
        // push URL set here.
        getIntentContent();
        // finish() only schedules closing, so onCreate returns before the remaining init steps
        // after a failed permission check.
        checkPermission();
        if (!bPermission) {
            return;
        }
        // From here on, the order matters: initLive needs the preview view from the layout, and
        // initViews shows the notice loaded by getIntentContent.
        setWindowStatus();
        initLive();
        initViews();
        initEvents();
        initData();
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // When permissions are missing, the screen closes with a toast. The system prompt from
        // checkPublishPermission still appears, but its result does not restart setup.
        bPermission = checkPublishPermission();
        if (bPermission == false) {
            Toast toast = Toast.makeText(getApplication(), "请先允许app所需要的权限", Toast.LENGTH_LONG);
            toast.show();
            finish();
        }
    }

    /**
     * 设置窗口样式
     */
    private void setWindowStatus() {
        // Keeps the display on for the whole broadcast and sets this window's brightness to 0.7
        // without changing the system setting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化直播
     */
    private void initLive() {
        // Builds the capture engine with this activity as its message handler, so engine events
        // reach handleMessage. The stream is configured as audio plus video over RTMP with QoS
        // off.
        mUseFilter = false;
        m_liveStreamingOn = false;
        m_tryToStopLivestreaming = false;
        final lsMediaCapture.LsMediaCapturePara para = new lsMediaCapture.LsMediaCapturePara();
        para.setContext(getApplicationContext());
        para.setMessageHandler(this);
        para.setLogLevel(lsLogUtil.LogLevel.INFO);
        para.setUploadLog(false);
        mLSMediaCapture = new lsMediaCapture(para);
        mLiveStreamingPara = new lsMediaCapture.LiveStreamingPara();
        mLiveStreamingPara.setStreamType(lsMediaCapture.StreamType.AV);
        mLiveStreamingPara.setFormatType(lsMediaCapture.FormatType.RTMP);
        mLiveStreamingPara.setQosOn(false);

        //显示
        NeteaseView videoCaptureView = (NeteaseView) findViewById(R.id.videoview);
        lsMediaCapture.VideoQuality defaltVideoQuality;
        // Maps record_live_px to a preview quality: "0" and "1" give MEDIUM, "2" HIGH, "3" SUPER,
        // and anything else, including null, gives SUPER_HIGH. For example, a null code fails
        // every equals check and lands on SUPER_HIGH.
        if ("0".equals(record_live_px)) {
            defaltVideoQuality = lsMediaCapture.VideoQuality.MEDIUM;
        } else if ("1".equals(record_live_px)) {
            defaltVideoQuality = lsMediaCapture.VideoQuality.MEDIUM;
        } else if ("2".equals(record_live_px)) {
            defaltVideoQuality = lsMediaCapture.VideoQuality.HIGH;
        } else if ("3".equals(record_live_px)) {
            defaltVideoQuality = lsMediaCapture.VideoQuality.SUPER;
        } else {
            defaltVideoQuality = lsMediaCapture.VideoQuality.SUPER_HIGH;
        }
        // The preview starts at once, before any streaming, so the broadcaster sees the camera
        // while the start button is still shown.
        mLSMediaCapture.startVideoPreview(videoCaptureView, frontCamera, mUseFilter
                , defaltVideoQuality, true);
        mLSMediaCapture.setPreviewMirror(false);
        m_startVideoCamera = true;

        if (mLSMediaCapture != null) {
            mLSMediaCapture.setCameraFocus();  //摄像头触点对焦
        }
    }

    @Override
    protected void onPause() {
        // While a stream is on and no close is in progress, the engine switches to background
        // encoding; initLive sets the stream type to AV, so the video variant is the one that
        // runs.
        if (mLSMediaCapture != null && !m_tryToStopLivestreaming) {
            if (m_liveStreamingOn) {
                if (mLiveStreamingPara.getStreamType() !=
                        lsMediaCapture.StreamType.AUDIO) {
                    mLSMediaCapture.backgroundVideoEncode();
                } else {
                    mLSMediaCapture.backgroundAudioEncode();
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: resumes whichever encoder was backgrounded, but only when streaming is
        // on.
        if (mLSMediaCapture != null && m_liveStreamingOn) {
            if (mLiveStreamingPara.getStreamType() !=
                    lsMediaCapture.StreamType.AUDIO) {
                mLSMediaCapture.resumeVideoEncode();
            } else {
                mLSMediaCapture.resumeAudioEncode();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any initialized stream, destroys the preview if it was started, then uninitializes
        // with false after a successful stream init and true otherwise; finally it drops the
        // engine reference.
        if (mLSMediaCapture != null) {
            stopAV();
            if (m_startVideoCamera) {
                mLSMediaCapture.stopVideoPreview();
                mLSMediaCapture.destroyVideoPreview();
            }
            if (m_liveStreamingInitFinished) {
                mLSMediaCapture.uninitLsMediaCapture(false);
            } else {
                mLSMediaCapture.uninitLsMediaCapture(true);
            }
            mLSMediaCapture = null;
        } else if (mLSMediaCapture != null && m_startVideoCamera) {
            mLSMediaCapture.stopVideoPreview();
            mLSMediaCapture.destroyVideoPreview();
            mLSMediaCapture.uninitLsMediaCapture(true);
            mLSMediaCapture = null;
        } else if (mLSMediaCapture != null && !m_liveStreamingInitFinished) {
            mLSMediaCapture.uninitLsMediaCapture(true);
        }
        if (m_liveStreamingOn) {
            m_liveStreamingOn = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Runs on the worker thread created in initLiveStream. The init result is stored before
     * streaming starts so stopAV and onDestroy know whether there is a stream to stop; a failed
     * init returns false and startLiveStreaming is not called.
     */
    private boolean startAV() {
        boolean bInitSuccess;
        bInitSuccess = mLSMediaCapture.initLiveStream(mLiveStreamingPara, mliveStreamingURL);
        m_liveStreamingInitFinished = bInitSuccess;
        if (mLSMediaCapture != null && bInitSuccess) {
            bInitSuccess = true;
            mLSMediaCapture.startLiveStreaming();
            m_liveStreamingOn = true;
        }
        return bInitSuccess;
    }

    /**
     * Stops only a stream whose init succeeded; calling it before any start does nothing.
     */
    private void stopAV() {
        if (mLSMediaCapture != null && m_liveStreamingInitFinished) {
            mLSMediaCapture.stopLiveStreaming();
        }
    }

    /**
     * 适配屏幕方向变化
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Passes orientation changes to the engine so the preview can adapt.
        if (mLSMediaCapture != null) {
            mLSMediaCapture.onConfigurationChanged();
        }
    }

    /**
     * 点击屏幕对焦
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch-down refocuses the camera, and returning true consumes every touch event on
        // the activity.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mLSMediaCapture != null) {
                mLSMediaCapture.setCameraFocus();
            }
        }
        return true;
    }

    @Override
    protected void initViews() {
        big_countdown_tv = findViewById(R.id.big_countdown_tv);
        tv_notice = findViewById(R.id.tv_notice);
        tv_notice.setText(notice);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        iv_start_live = (ImageView) findViewById(R.id.iv_start_live);
        iv_switch_camera = (ImageView) findViewById(R.id.iv_switch_camera);
    }

    @Override
    protected void initEvents() {
        ib_back.setOnClickListener(this);
        iv_start_live.setOnClickListener(this);
        iv_switch_camera.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                showDialog();
                break;
            case R.id.iv_start_live:
                //判断网络
                if (!NetUtils.isNetworkConnected(this)) {
                    ToastUtils.ToastMessage(this, "您的网络异常，请检查网络设置");
                    return;
                }
                // Streaming does not start here; it begins only after the server answers with
                // result 1 and a live_id.
                requestNetStartStatus();
                break;
            case R.id.iv_switch_camera:
                switchCamera();
                break;
        }
    }

    private void showDialog() {
        //未开始直播
        if (iv_start_live.getVisibility() == View.VISIBLE) {
            m_tryToStopLivestreaming = true;
            if (mLSMediaCapture != null && m_liveStreamingOn) {
                requestNetEditStatus("0");
            }
            finish();
        } else {
            //开始直播，弹框,停止直播
            final IosBottomDialog iosDialog = new IosBottomDialog.Builder(this)
                    .setCancelIsShow(false)
                    .setDividerIsShow(true)
                    .addOption("继续直播", Color.parseColor("#ed544f"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                        }
                    })
                    .addOption("关闭直播", Color.parseColor("#ed544f"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            m_tryToStopLivestreaming = true;
                            if (mLSMediaCapture != null && m_liveStreamingOn) {
                                requestNetEditStatus("0");
                            }
                            requestNetStopLive();
                            finish();
                        }
                    })
                    .create();
            iosDialog.show();
        }
    }

    /**
     * 显示倒计时
     */
    public void showBigCountDown(int currentSec) {
        // bringToFront keeps the countdown text above the camera preview.
        big_countdown_tv.setVisibility(View.VISIBLE);
        big_countdown_tv.bringToFront();
        helper.init(big_countdown_tv, currentSec, this);
        helper.startCount();
    }

    /**
     * 停止倒计时
     */
    public void stopBigCountDown() {
        helper.stopCount();
        big_countdown_tv.setVisibility(View.GONE);
    }

    private void startLive() {
        // Hiding and disabling the button blocks a second start; handleMessage shows it again on
        // failure.
        iv_start_live.setClickable(false);
        iv_start_live.setVisibility(View.GONE);
        // If a stream is already on, it is stopped before a new one is initialized.
        if (!m_liveStreamingOn) {
            initLiveStream();
        } else {
            stopAV();
            initLiveStream();
        }
    }

    private void initLiveStream() {
        // Refuses to start while an earlier startup thread is still running.
        if (mThread != null) {
            showToast("正在开启直播，请稍后。。。");
            return;
        }
        // Shows a 3-second countdown, and its finish listener launches the startup thread.
        showBigCountDown(3);
        helper.setOnFinishiListener(new BigCountDownUtil.onFinishListener() {
            @Override
            public void onFinish() {
                stopBigCountDown();
                mThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (!startAV()) {
                                showToast("直播开启失败，请仔细检查推流地址, 正在退出当前界面。。。");
                                finish();
                            }
                        } catch (Exception e) {
                        }
                        mThread = null;
                    }
                };
                mThread.start();
            }
        });
    }

    /**
     * 直播状态改变
     */
    private void requestNetEditStatus(String status) {
        // Reports the current live_id with a status: "1" after engine message 24 and "0" when
        // closing. A successful reply's result code is read but not acted on, and only a failed
        // request shows a toast.
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("status", status);
        XutilsManager.getInstance(this).PostUrl(Config.CHAIRLIVE_EDIT_STATUS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    result.getInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String finished) {
                ToastUtils.ToastMessage(StartLiveActivity.this, "失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 关闭直播状态
     */
    private void requestNetStopLive() {
        // Tells the server that the broadcast identified by live_id has ended; it is sent only
        // from the confirmed close in the dialog.
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);

        XutilsManager.getInstance(this).PostUrl(Config.CHAIRLIVE_STOP_LIVE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    result.getInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String finished) {
                ToastUtils.ToastMessage(StartLiveActivity.this, "失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 开始直播
     */
    private void requestNetStartStatus() {
        // Asks the server to open a broadcast for chair_id; its reply decides whether startLive
        // runs.
        Map<String, String> map = new HashMap<>();
        map.put("chair_id", chair_id);
        XutilsManager.getInstance(this).PostUrl(Config.CHAIRLIVE_START_LIVE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    // Result 1 stores data.live_id and starts the stream; any other code shows the
                    // server's message. A missing field throws and is only printed, so nothing
                    // starts.
                    int code = result.getInt("result");
                    if (1 == code) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        live_id = jsonObject.getString("live_id");
                        startLive();
                    } else {
                        CommonUtils.showToast(StartLiveActivity.this, result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String finished) {
                ToastUtils.ToastMessage(StartLiveActivity.this, "失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void switchCamera() {
        if (mLSMediaCapture != null) {
            // After switching, this waits 800 ms on the calling thread and then turns preview
            // mirroring off again, matching the setting made in initLive.
            mLSMediaCapture.switchCamera();
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mLSMediaCapture.setPreviewMirror(false);
        }
    }

    /**
     * Keeps one shared Toast so repeated messages replace its text instead of stacking. From a
     * worker thread, creating and showing it is posted to the UI thread; on the main thread, it is
     * created on first use. Any Throwable is ignored.
     */
    private void showToast(final String text) {
        try {
            if (mToast == null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
            }
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mToast == null) {
                            mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
                        }
                        mToast.setText(text);
                        mToast.show();
                    }
                });
            } else {
                mToast.setText(text);
                mToast.show();
            }

        } catch (Throwable t) {
        }
    }

    @Override
    public void handleMessage(int msgid, Object msg) {
        // Engine callback. Ids 0 to 3 report a failed start and bring the button back, 8 stops the
        // stream and restores the button after a delay, 24 marks the stream live and 25 marks it
        // off; other ids are ignored.
        switch (msgid) {
            case 0:
            case 1:
            case 2:
                try {
                    showToast("直播开启失败，请重新开启");
                    iv_start_live.setClickable(true);
                    iv_start_live.setVisibility(View.VISIBLE);
                } catch (Throwable t) {
                }
                break;
            case 3:
                try {
                    showToast("直播开启失败，请重新开启");
                    iv_start_live.setClickable(true);
                    iv_start_live.setVisibility(View.VISIBLE);
                } catch (Throwable t) {
                }
                break;
            case 8:
                try {
                    showToast("网络异常");
                    // The stream is stopped at once, but the start button comes back only after 6
                    // * 1000 = 6000 ms.
                    stopAV();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_start_live.setClickable(true);
                            iv_start_live.setVisibility(View.VISIBLE);
                        }
                    }, 6 * 1000);
                } catch (Throwable t) {
                }
                break;
            case 24:
                try {
                    showToast("直播已经开始了~");
                    // The stream is marked live here as well as in startAV. The status "1" report
                    // uses the live_id from the start response, and the notice text is hidden 5000
                    // ms later.
                    m_liveStreamingOn = true;
                    iv_start_live.setClickable(true);
                    iv_start_live.setVisibility(View.GONE);
                    requestNetEditStatus("1");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_notice.setVisibility(View.GONE);
                        }
                    }, 5 * 1000);

                } catch (Throwable t) {
                }
                break;
            case 25:
                try {
                    // Clearing this flag makes onPause, onResume and the close paths treat the
                    // stream as stopped.
                    m_liveStreamingOn = false;
                } catch (Throwable t) {
                }
                break;
            default:
                break;
        }
    }
}
