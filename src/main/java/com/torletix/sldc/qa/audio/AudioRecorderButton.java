/*
 * Press-and-hold record button that uses AudioRecorderManager for the audio file and
 * RecorderDialogManager for the dialog and timer. A long click checks the microphone permission
 * and starts the recorder. The recorder's onPrepare callback becomes a handler message that opens
 * the dialog and enters STATE_RECORDING. Finger moves switch between recording and want-cancel,
 * and lifting the finger delivers the file to CompleteRecordListener, discards it, or reports it
 * as too short. Reaching the time limit arrives instead as an EventBus message.
 */
package com.torletix.sldc.qa.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.utils.CheckAudioPermission;
import com.torletix.sldc.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AudioRecorderButton extends Button implements AudioRecorderManager.AudioStateListener {
    private static final int DISTANCE_Y_CANCEL = 50;
    private static final int MESSAGE_PREPARE = 17;
    private static final int MESSAGE_UPDATE_LEVEL = 18;
    private static final int MESSAGE_DISMISS_DIALOG = 19;
    //录音机目前的状态
    private static final int STATE_NORMAL = 1;
    //按钮录音中
    private static final int STATE_RECORDING = 2;
    //想要取消
    private static final int STATE_WANTCANCEL = 3;
    /**
     * Chooses which dialog look is shown; only changeState writes it, and reset returns it to
     * STATE_NORMAL after each gesture.
     */
    private int mCurState = STATE_NORMAL;
    private AudioRecorderManager mAudioRecorderManager;
    //具体是否在录制
    private boolean isRecording;
    private RecorderDialogManager mRecorderManager;
    /**
     * Set once the long click passed the permission check and asked the recorder to start; a
     * release without it is handled as an ordinary tap.
     */
    private boolean isReady;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering in the constructor lets time-over messages arrive before attachment;
        // onAttachedToWindow registers again only after a detach has unregistered it.
        EventBus.getDefault().register(this);
        mRecorderManager = new RecorderDialogManager(context);

        String dir = Environment.getExternalStorageDirectory() + "/sldc_audio";
        // The manager is a process-wide singleton, so the directory matters only for the first
        // caller, and setting the listener here replaces one set by any other button.
        mAudioRecorderManager = AudioRecorderManager.getInstance(dir);
        mAudioRecorderManager.setAudioStateListener(this);

        CheckAudioPermission.isHasPermission(context);

        setOnLongClickListener(new OnLongClickListener() {
            //长按
            @Override
            public boolean onLongClick(View v) {
                // Without RECORD_AUDIO the recorder is not started; on API 23 and up a request
                // with code 11 is made, and the cast requires the view's context to be an
                // Activity.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showMiddleToast(context, "请开启录音权限", 2000);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ((Activity) context).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 11);
                    }
                    return false;
                }
                isReady = true;
                mAudioRecorderManager.onPrepare();
                return false;
            }
        });
    }

    @Override
    public void onPrepare() {
        // Called from inside AudioRecorderManager.onPrepare once recording started; the message
        // defers showing the dialog and setting isRecording to a later pass of the handler's loop.
        mHander.sendEmptyMessage(MESSAGE_PREPARE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    if (wanToCancel(x, y)) {
                        changeState(STATE_WANTCANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A plain tap or a denied permission never set isReady, so there is nothing to
                // stop or delete.
                if (!isReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // Keeps the take when the voice view's time has reached 5000, and discards it
                // whenever the finger is in the cancel zone, whatever its length; everything else,
                // including a recorder that never reported ready, counts as too short.
                if ((isRecording && mRecorderManager.getTime() >= 5000) || mCurState == STATE_WANTCANCEL) {
                    if (mCurState == STATE_RECORDING && mRecorderManager.getTime() >= 5000) {
                        EventBus.getDefault().post(new Msg("audio_stop"));
                        mRecorderManager.dismissDialog();
                        mAudioRecorderManager.releaseRecorder();

                        if (mListener != null) {
                            // Duration is recordTotalTime divided by 1000 in long arithmetic, so
                            // 7000 becomes 7.0 seconds with no fraction.
                            mListener.onComplete(mRecorderManager.getRecordTime() / 1000, mAudioRecorderManager.getFilPath());
                        }
                    } else if (mCurState == STATE_WANTCANCEL) {
                        EventBus.getDefault().post(new Msg("audio_stop"));
                        mRecorderManager.dismissDialog();
                        mAudioRecorderManager.cancelRecord();
                    }
                } else {
                    mRecorderManager.showTooShortDialog();
                    mAudioRecorderManager.cancelRecord();
                    EventBus.getDefault().post(new Msg("audio_stop"));
                    mHander.sendEmptyMessageDelayed(MESSAGE_DISMISS_DIALOG, 1200);
                }
                reset();
                break;
        }

        return super.onTouchEvent(event);
    }

    private boolean wanToCancel(int x, int y) {
        // With a height of 120, y of -60 or 171 cancels while -40 or 160 still records; any x
        // outside 0 to the width cancels.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    //音频状态变化
    private void changeState(int state) {
        // Move events within the same zone repeat the current state, so this check avoids redoing
        // the dialog update on every move.
        if (mCurState != state) {
            mCurState = state;

            switch (mCurState) {
                case STATE_RECORDING:
                    if (isRecording) {
                        mRecorderManager.showRecordingDialog();
                    }
                    break;
                case STATE_WANTCANCEL:
                    mRecorderManager.showWantCancelDialog();
                    break;
            }
        }
    }

    //恢复状态及标志位
    private void reset() {
        changeState(STATE_NORMAL);
        isRecording = false;
        isReady = false;
        isRecording = false;
        if (mRecorderManager.getTimmer() != null) {
            mRecorderManager.getTimmer().cancel();
        }
    }
    /**
     * Seconds as given by the caller; zero means unset, and then a time-over completion reports
     * 300, the dialog manager's default of 300 seconds.
     */
    private int answer_time_limit;
    public void setTimeLimit(int time_limit) {
        this.answer_time_limit = time_limit;
        if (mRecorderManager != null) {
            mRecorderManager.setTimeLimit(time_limit);
        }
    }

    public void setTimeLimitCn(String cn) {
        if (mRecorderManager != null) {
            mRecorderManager.setTimeLimitCn(cn);
        }
    }

    private Handler mHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MESSAGE_PREPARE:
                    isRecording = true;
                    mRecorderManager.showDialog();
                    changeState(STATE_RECORDING);
                    break;
                case MESSAGE_DISMISS_DIALOG:
                    mRecorderManager.dismissDialog();
                    break;
            }
        }

        ;
    };

    private CompleteRecordListener mListener;

    public interface CompleteRecordListener {
        void onComplete(float duration, String path);
    }

    public void setCompleteRecordListener(CompleteRecordListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the posting thread, here the dialog manager's handler; it finishes the take like a
     * normal release but reports the limit as the duration.
     */
    @Subscribe
    public synchronized void onEventMainThread(Msg msg) {
        switch (msg.getMsg()) {
            case "audio_time_over_follow":
                mRecorderManager.dismissDialog();
                mAudioRecorderManager.releaseRecorder();
                if (mListener != null) {
                    if(answer_time_limit!=0){
                        mListener.onComplete(answer_time_limit, mAudioRecorderManager.getFilPath());
                    }else {
                        mListener.onComplete(300, mAudioRecorderManager.getFilPath());
                    }

                }
                reset();
                break;
        }
    }
}
