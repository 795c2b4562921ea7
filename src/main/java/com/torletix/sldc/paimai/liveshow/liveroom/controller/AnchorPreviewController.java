/*
 * Runs the anchor's push-stream session. handleIntent reads PublishParam from the launching
 * intent, builds the capture object through MediaCaptureWrapper, and starts the camera preview
 * when video is captured. liveStartStop toggles streaming: starting initializes the stream on a
 * worker thread and then starts it, while stopping calls the SDK directly and waits for its result
 * code. SDK result codes arrive through handleMessage and are reposted to the main looper, where
 * they drive UI callbacks, toasts and receiver registration. The flags m_liveStreamingOn and
 * m_startVideoCamera are shared by these paths and decide what onPause, onResume and onDestroy do,
 * so handleIntent must run first.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.paimai.livereview.utils.NetworkChangeBroadcastReceiver;
import com.torletix.sldc.paimai.liveshow.liveroom.model.AnchorPreviewContract;
import com.torletix.sldc.paimai.liveshow.liveroom.model.MediaCaptureWrapper;
import com.torletix.sldc.paimai.liveshow.liveroom.model.PublishParam;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.UIUtils;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

/**
 * 推流的主业务逻辑实现
 */

public class AnchorPreviewController extends AnchorPreviewContract.AnchorPreviewControllerBase implements lsMessageHandler {


    private Activity mContext;
    /**
     * True after startAV or result code 24, false after code 25 or onDestroy; selects the start or
     * stop branch in liveStartStop and gates pause and resume encoding.
     */
    private boolean m_liveStreamingOn;
    /**
     * m_startVideoCamera is set only once the preview starts, and onDestroy stops the preview only
     * then; m_tryToStopLiveStreaming suppresses background encoding in onPause.
     */
    private boolean m_startVideoCamera, m_tryToStopLiveStreaming;
    /**
     * m_liveStreamingInitFinished holds the result of initLiveStream, and startAV refuses to start
     * without it.
     */
    private boolean m_liveStreamingInit, m_liveStreamingInitFinished;
    private PublishParam mPublishParam;
    private String mliveStreamingURL;
    private boolean mUseFilter;
    /**
     * Non-null while a start attempt runs on its worker thread; a second start tap during that
     * time only shows a toast.
     */
    private Thread mThread;
    private boolean canUse4GNetwork = false;
    /**
     * Shows toasts for result codes 36 and 41, which handleMessageInMainThread forwards here; it
     * also runs the delayed finish after a failed start, and onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 36:
                    ToastUtils.showToast(mContext, "网络较差", 3);
                    break;
                case 41:
                    ToastUtils.showToast(mContext, "推流url格式不正确", 3);
                    break;
            }
            return false;
        }
    });
    // 音视频相关
    private lsMediaCapture mLSMediaCapture = null;
    /**
     * Supplies the capture mode (video or audio), preview size, camera position and stream
     * parameters read throughout this class.
     */
    private MediaCaptureWrapper captureWrapper = null;
    /**
     * mainHandler moves SDK callbacks and the failure toast onto the main thread; subThread is
     * started in the constructor and quit in onDestroy.
     */
    Handler mainHandler;
    HandlerThread subThread;
    Handler subHandler;

    public AnchorPreviewController(Activity activity, AnchorPreviewContract.AnchorPreviewUi ui) {
        this.mContext = activity;
        this.ui = ui;
        mainHandler = new Handler(Looper.getMainLooper());

        subThread = new HandlerThread("subThread");
        subThread.start();
        subHandler = new Handler(subThread.getLooper());
    }


    @Override
    public void handleIntent(Intent intent) {
        // With no "extra_params" extra, init is skipped and mLSMediaCapture stays null, so the
        // null-guarded methods later do nothing.
        mPublishParam = (PublishParam) intent.getSerializableExtra("extra_params");
        if (mPublishParam == null) {
            ToastUtils.showToast(mContext, "未传递参数,无法正常初始化", 3);
            return;
        }
        mliveStreamingURL = mPublishParam.pushUrl;
        mUseFilter = mPublishParam.useFilter;
        ui.checkInitVisible(mPublishParam);
        // init reads mUseFilter and mPublishParam, so both fields must already be set here.
        init();
    }

    private void init() {
        m_liveStreamingOn = false;
        m_tryToStopLiveStreaming = false;
        captureWrapper = new MediaCaptureWrapper(mContext, this, mPublishParam);
        mLSMediaCapture = captureWrapper.getmLSMediaCapture();
        // The filtered surface is chosen only when a filter is requested and the capture is video.
        ui.setSurfaceView(mUseFilter && captureWrapper.isVideo());
        ui.setPreviewSize(mUseFilter && captureWrapper.isVideo(), captureWrapper.getmVideoPreviewWidth(), captureWrapper.getmVideoPreviewHeight());
        // Audio-only capture shows an animation in place of a preview.
        if (captureWrapper.isAudio()) {
            ui.showAudioAnimate(true);
        }
        if (mLSMediaCapture != null && captureWrapper.isVideo()) {
            // "0" and "1" both give MEDIUM, "2" gives HIGH, "3" gives SUPER, and any other value,
            // null included, gives SUPER_HIGH; for example "5" maps to SUPER_HIGH.
            lsMediaCapture.VideoQuality videoQuality = "0".equals(mPublishParam.record_live_px) ? lsMediaCapture.VideoQuality.MEDIUM :
                    "1".equals(mPublishParam.record_live_px) ? lsMediaCapture.VideoQuality.MEDIUM :
                            "2".equals(mPublishParam.record_live_px) ? lsMediaCapture.VideoQuality.HIGH :
                                    "3".equals(mPublishParam.record_live_px) ? lsMediaCapture.VideoQuality.SUPER :
                                            lsMediaCapture.VideoQuality.SUPER_HIGH;
            mLSMediaCapture.startVideoPreview((NeteaseView) ui.getDisplaySurfaceView(mUseFilter),
                    captureWrapper.getCameraPosition(), mUseFilter, videoQuality, false);
            m_startVideoCamera = true;
        }
    }

    /**
     * Time in milliseconds of the last tap that liveStartStop accepted.
     */
    long clickTime = 0;

    @Override
    public void liveStartStop() {
        long time = System.currentTimeMillis();
        // Taps at 10000 and 10800 ms differ by 800, so the second is rejected and clickTime stays
        // 10000; a tap at 11000 is then accepted.
        if (time - clickTime < 1000) {
            ToastUtils.showToast(SldcApplication.getmContext(), "请勿点击过快", 3);
            return;
        }
        clickTime = time;
        // The button is made clickable again by result code 24 or 25.
        ui.setStartBtnClickable(false);

        if (!m_liveStreamingOn) {
            if (mThread != null) {
                ToastUtils.showToast(SldcApplication.getmContext(), "正在开启直播，请稍后。。。", 3);
                return;
            }
            ui.onStartInit();
            mThread = new Thread() {
                @Override
                public void run() {
                    if (mLSMediaCapture != null) {
                        // If mLSMediaCapture is null, the flag keeps its earlier value, which
                        // starts out false, so the failure branch runs.
                        m_liveStreamingInitFinished = mLSMediaCapture.initLiveStream(captureWrapper.getmLiveStreamingPara(), mliveStreamingURL);
                    }
                    if (m_liveStreamingInitFinished) {
                        startAV();
                    } else {
                        mainHandler.post(() -> ToastUtils.showToast(SldcApplication.getmContext(), "直播开启失败, 正在退出当前界面。。。", 3));
                        // Finishes the screen 5 s after the failure toast; onDestroy removes this
                        // callback if the screen is destroyed first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ui.normalFinish();
                            }
                        }, 5000);
                    }
                    // Clearing the reference lets the next tap start a new attempt.
                    mThread = null;
                }
            };
            mThread.start();
        } else {
            // The stop outcome arrives later as result code 25, which resets the flags and the
            // button.
            mLSMediaCapture.stopLiveStreaming();
        }
    }

    private void startAV() {
        if (mLSMediaCapture != null && m_liveStreamingInitFinished) {
            mLSMediaCapture.startLiveStreaming();
            m_liveStreamingOn = true;
        }
    }

    /**
     * hasHandlePreViewCallBack is never reset, so the beauty filter is applied on the first
     * preview callback only.
     */
    boolean hasHandleStartLiveCallBack = false, hasHandlePreViewCallBack = false;

    /**
     * Callback 24 is handled only once per streaming session, because the check in
     * handleMessageInMainThread skips any later 24 codes until callback 25 arrives.
     */
    private void handleStartLiveCallBack() {
        m_liveStreamingOn = true;
        ui.setStartBtnClickable(true);
        ui.onStartLivingFinished();
        if (!hasHandleStartLiveCallBack) {
            hasHandleStartLiveCallBack = true;
        }
    }

    /**
     * Runs for result code 23 with video capture and applies the brooklyn filter when faceBeauty
     * is requested.
     */
    private void handlePreViewCallBack() {
        if (!hasHandlePreViewCallBack) {
            if (mPublishParam.faceBeauty) {
                switchFilterTo(VideoEffect.FilterType.brooklyn);
                ui.setFilterSeekBarVisible(true);
            }
            hasHandlePreViewCallBack = true;
        }
    }

    // 切换摄像头
    @Override
    public void switchCam() {
        if (mLSMediaCapture != null) {
            mLSMediaCapture.switchCamera();
            try {
                // Blocks the calling thread for 800 ms after the camera switch.
                Thread.sleep(800L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            UIUtils.getScreenOrientation(mContext);
        }
    }

    // 切换横竖屏
    @Override
    public void switchScreenRotate() {
        int orientation = UIUtils.getScreenOrientation(mContext);
        // Flips between landscape and portrait; any other orientation value leaves the requested
        // orientation unchanged.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    // 改变显示相关
    @Override
    public void changeConfiguration() {
        if (mLSMediaCapture != null) {
            mLSMediaCapture.onConfigurationChanged();
        }
    }


    @Override
    public void canUse4GNetwork(boolean canUse4GNetwork) {
        this.canUse4GNetwork = canUse4GNetwork;
    }

    // 返回前台
    @Override
    public void onResume() {
        // Video resume takes precedence over audio, and nothing resumes unless streaming is on.
        if (mLSMediaCapture != null && m_liveStreamingOn) {
            if (captureWrapper.isVideo()) {
                mLSMediaCapture.resumeVideoEncode();
            } else if (captureWrapper.isAudio()) {
                mLSMediaCapture.resumeAudioEncode();
            }
        }
    }

    @Override
    public void onPause() {
        // Skips background encoding once tryToStopLivingStreaming has been called.
        if (mLSMediaCapture != null && !m_tryToStopLiveStreaming && m_liveStreamingOn) {
            if (captureWrapper.isVideo()) {
                mLSMediaCapture.backgroundVideoEncode();
            } else if (captureWrapper.isAudio()) {
                mLSMediaCapture.backgroundAudioEncode();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing pending messages first keeps the delayed finish and the toasts from running
        // after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (subThread != null) {
            subThread.quit();
        }

        if (m_liveStreamingInit) {
            m_liveStreamingInit = false;
        }

        if (mLSMediaCapture != null) {
            mLSMediaCapture.stopPlayMusic();
        }


        // Teardown has three cases: while streaming, stop, tear down the preview if it started,
        // then uninit(false); with only a preview, tear it down and uninit(true); otherwise
        // uninit(true) alone, keeping the reference.
        if (mLSMediaCapture != null && m_liveStreamingOn) {
            mLSMediaCapture.stopLiveStreaming();
            if (m_startVideoCamera) {
                mLSMediaCapture.stopVideoPreview();
                mLSMediaCapture.destroyVideoPreview();
            }
            mLSMediaCapture.uninitLsMediaCapture(false);
            mLSMediaCapture = null;
        } else if (mLSMediaCapture != null && m_startVideoCamera) {
            mLSMediaCapture.stopVideoPreview();
            mLSMediaCapture.destroyVideoPreview();
            mLSMediaCapture.uninitLsMediaCapture(true);
            mLSMediaCapture = null;
        } else if (mLSMediaCapture != null) {
            mLSMediaCapture.uninitLsMediaCapture(true);
        }
        if (m_liveStreamingOn) {
            m_liveStreamingOn = false;
        }
        try {
            // The receiver is registered only on result code 8, so unregistering can throw; the
            // exception is swallowed.
            if (receiver != null && mContext != null) {
                mContext.unregisterReceiver(receiver);
            }
        } catch (Exception e) {

        }

    }

    // 切换滤镜效果
    @Override
    public void switchFilterTo(VideoEffect.FilterType type) {
        if (mLSMediaCapture != null) {
            mLSMediaCapture.setFilterType(type);
            // The strength seek bar is shown for any filter except none.
            if (type != VideoEffect.FilterType.none) {
                ui.setFilterSeekBarVisible(true);
            } else {
                ui.setFilterSeekBarVisible(false);
            }
        }
    }

    // 设置滤镜强度
    @Override
    public void setFilterStrength(int progress) {
        // Scales the progress value, for example 75 becomes 0.75f.
        mLSMediaCapture.setFilterStrength(progress / 100f);
    }

    @Override
    public void setBeautyLevel(int progress) {
        // Integer division: progress 45 gives level 2, and any value below 20 gives 0.
        mLSMediaCapture.setBeautyLevel(progress / 20);
    }

    @Override
    public void tryToStopLivingStreaming() {
        m_tryToStopLiveStreaming = true;
    }

    @Override
    public void handleMessage(int resCode, Object param) {
        // SDK callbacks are reposted to the main looper so that the UI calls below run on the main
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleMessageInMainThread(resCode, param);
            }

        });
    }


    // 按推流 SDK 回调的结果码处理
    private void handleMessageInMainThread(int resCode, Object param) {
        switch (resCode) {
            // Result codes 0, 1 and 2 share one initialization-error toast.
            case 0:
            case 1:
            case 2:
                ToastUtils.showToast(SldcApplication.getmContext(), "初始化直播出错", 3);
                break;
            case 4:
                // The stop-error toast appears only while the session is still marked as
                // streaming.
                if (m_liveStreamingOn) {
                    ToastUtils.showToast(SldcApplication.getmContext(), "停止直播出错", 3);
                }
                break;
            case 24:
                // The empty catch swallows any exception thrown from the start-finished UI
                // callbacks.
                try {
                    if (hasHandleStartLiveCallBack) {
                        break;
                    }
                    handleStartLiveCallBack();
                } catch (Exception e) {
                }
                break;
            case 25:
                m_liveStreamingOn = false;
                // Resetting this flag allows the next code 24 to be handled in a new session.
                hasHandleStartLiveCallBack = false;
                ui.setStartBtnClickable(true);
                ui.onStopLivingFinished();
                break;
            case 7:
                ui.onCameraPermissionError();
                break;
            case 12:
                ui.onAudioPermissionError();
                break;
            case 41:
                // Codes 41 and 36 are forwarded as messages to mHandler, whose callback shows the
                // matching toast.
                Message message_network_change_code = Message.obtain(mHandler, 41);
                mHandler.sendMessage(message_network_change_code);

                break;
            case 23:
                // Preview callbacks are ignored for audio-only capture.
                if (captureWrapper.isVideo()) {
                    handlePreViewCallBack();
                }
                break;
            case 36:
                Message message_bad_network = Message.obtain(mHandler, 36);
                mHandler.sendMessage(message_bad_network);
                break;

            case 8:
                try {
                    // Registers for connectivity broadcasts on code 8; onDestroy unregisters them.
                    mContext.registerReceiver(receiver,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                } catch (Exception e) {

                }
                break;


            case 9:
                ToastUtils.showToast(SldcApplication.getmContext(), "直播地址不合法", 3);
                break;
            case 18:
                ToastUtils.showToast(SldcApplication.getmContext(), "视频硬件编码出错", 3);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the stream each time the network reports connected; disconnections and curType are
     * ignored.
     */
    NetworkChangeBroadcastReceiver receiver = new NetworkChangeBroadcastReceiver(new NetworkChangeBroadcastReceiver.NetworkChangeCallBack() {
        @Override
        public void onNetworkChanged(boolean connected, int curType) {
            if (connected) {
                restartLive();
            }
        }
    });

    public void restartLive() {
        try {
            // Any exception is swallowed, including one caused by a null capture object.
            mLSMediaCapture.restartLiveStream();
        } catch (Exception e) {

        }
    }


    public void stopLive() {
        try {
            // Exceptions are swallowed here, as in restartLive.
            mLSMediaCapture.stopLiveStreaming();
        } catch (Exception e) {

        }
    }

}
