/*
 * Shows the recording dialog and counts elapsed time for AudioRecorderButton. showDialog builds a
 * new MyRecordDialog, whose onCreateView stores the tip views and the voice view into this
 * manager's fields, then starts a Timer. The Timer task posts a one-second tick to the handler
 * created with the manager. Each tick adds 1000 ms and either refreshes the voice view text or, at
 * maxRecordTime, posts audio_stop and audio_time_over_follow on EventBus. The show methods change
 * the tip area only while the dialog is showing.
 */
package com.torletix.sldc.qa.audio;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.utils.StringRecordUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RecorderDialogManager {
    private Context mContext;
    private MyRecordDialog mDialog;
    private RelativeLayout mCancelOrShortRel;
    private TextView mTips;
    private ImageView mTipsView;
    private Handler mainHandler;
    private Timer timer;
    private TimerTask timerTask;

    private long recordTotalTime = 0;//已经录制总时间
    /**
     * Milliseconds; setTimeLimit replaces it with seconds times 1000, so 60 becomes 60000.
     */
    private long maxRecordTime = 300 * 1000;//最大录制时间
    private String answer_time_limit_cn;
    private SLDCVoiceView sldcVoiceView;

    public RecorderDialogManager(Context context) {
        this.mContext = context;
        mainHandler = new Handler();

    }


    public void showDialog() {
        mDialog = new MyRecordDialog(mContext);
        if (mDialog != null) {
            mDialog.show();
        }
        sldcVoiceView.startRecord();

        initTimer();
        // The first run is immediate and then every 1000 ms, so the first tick already counts 1000
        // ms.
        timer.schedule(timerTask, 0, 1000);
    }

    public void showRecordingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mCancelOrShortRel.setVisibility(View.GONE);
        }
    }

    public void showWantCancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mCancelOrShortRel.setVisibility(View.VISIBLE);
            mTips.setText(mContext.getResources().getString(R.string.audio_cancel));
            mTipsView.setImageResource(R.drawable.return1);
        }
    }

    public void showTooShortDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mCancelOrShortRel.setVisibility(View.VISIBLE);
            mTips.setText(mContext.getResources().getString(R.string.audio_too_short));
            mTipsView.setImageResource(R.drawable.time_no);
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void setTimeLimitCn(String limit) {
        this.answer_time_limit_cn = limit;
    }

    public void setTimeLimit(int time_limit) {
        if (time_limit > 0) {
            // Zero or negative limits keep the previous value, initially 300 seconds.
            this.maxRecordTime = time_limit * 1000;
        }

    }

    class MyRecordDialog extends BaseDialog<MyRecordDialog> {

        public MyRecordDialog(Context mContext) {
            super(mContext);
        }

        @Override
        public View onCreateView() {
            setCanceledOnTouchOutside(false);
            widthScale(0.5f);
            View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recorder, null);
            TextView time_limit = mView.findViewById(R.id.tv_time_limit);
            // Shows the caller's limit text in parentheses only when one was set.
            if (!TextUtils.isEmpty(answer_time_limit_cn)) {
                time_limit.setText("(" + answer_time_limit_cn + ")");
            }
            mTips = mView.findViewById(R.id.cancel_or_too_short_tv);
            mTipsView = mView.findViewById(R.id.cancel_or_too_short_iv);
            mCancelOrShortRel = mView.findViewById(R.id.audio_want_cancel_or_too_short_rel);
            sldcVoiceView = mView.findViewById(R.id.sldc_voiceview);
            return mView;
        }

        @Override
        public void setUiBeforShow() {

        }
    }

    /**
     * Reads the voice view's time field, which exists only after showDialog inflated the view.
     */
    public int getTime() {
        return sldcVoiceView.time;
    }

    private void initTimer() {
        // Cancelling the old Timer stops ticks from an earlier session before the count restarts
        // at zero.
        if (timer != null) {
            timer.cancel();
        }
        recordTotalTime = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the count and the view update are
                // moved onto mainHandler's thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordTotalTime += 1000;
                        updateTimerUI();
                    }
                });
            }
        };
    }

    private void updateTimerUI() {
        // Equality works because the count rises in steps of 1000 and the limit is whole seconds;
        // with 300000 the 300th tick posts the stop messages instead of text, and later ticks run
        // past it until the button's reset cancels the timer.
        if (recordTotalTime == maxRecordTime) {
            EventBus.getDefault().post(new Msg("audio_stop"));
            EventBus.getDefault().post(new Msg("audio_time_over_follow"));
            return;
        }

        String text = String.format("%s", StringRecordUtils.formatRecordTime(recordTotalTime, maxRecordTime));
        sldcVoiceView.setText(text);
    }

    public Timer getTimmer() {
        return this.timer;
    }

    public long getRecordTime() {
        return recordTotalTime;
    }

}
