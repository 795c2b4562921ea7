/*
 * Runs a one-second tick from an initial count down to zero on a handler tied to the constructing
 * thread. Every third tick it shows a large number that grows and fades, and at zero it calls
 * onFinish. init must run before startCount; stopCount cancels the pending tick and reports the
 * remaining count to the force-stop listener.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.torletix.sldc.SldcApplication;

public class BigCountDownHelper {
    private int time;
    private Context context;
    private TextView textView;
    private Handler handler = new Handler();
    private PropertyValuesHolder holderX, holderY, holderHidden;
    private ObjectAnimator scaleAndAlph;
    private onFinishListener listener;
    private onForceStopListener forceStopListener;
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Each tick handles the current value and then decrements it. After 0 is handled the
            // value is -1, so the next tick returns without reposting and the loop ends.
            if (time < 0) {
                return;
            }

            countDown(time);
            time--;
            handler.postDelayed(this, 1000);
        }
    };

    public void init(TextView textView, int time, Context context) {
        this.textView = textView;
        this.time = time;
        this.context = context;
        this.textView.setTypeface(SldcApplication.TYPEFACE);
    }

    public void stopCount() {
        handler.removeCallbacks(runnable);
        if (forceStopListener != null) {
            // time has already been decremented after the last tick, so the listener gets the next
            // value that would have been handled.
            forceStopListener.onForceStop(time);
        }
    }

    public void startCount() {
        handler.post(runnable);
    }

    public void countDown(int time) {
        // Only multiples of three from 3 upward display, as time/3. Starting from 9: ticks 9, 6
        // and 3 show 3, 2 and 1, ticks 8, 7, 5, 4, 2 and 1 change nothing, and tick 0 calls
        // onFinish.
        if (time % 3 == 0 && time >= 3) {
            textView.setText(String.valueOf(time / 3));
            holderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 3.5f);
            holderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 3.5f);
            holderHidden = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            scaleAndAlph = ObjectAnimator.ofPropertyValuesHolder(textView, holderX, holderY, holderHidden);
            scaleAndAlph.setInterpolator(new AccelerateInterpolator());
            scaleAndAlph.setDuration(2000).start();
        } else if (time == 0) {
            if (listener != null) listener.onFinish();
        }

    }

    public void setOnFinishiListener(onFinishListener listener) {
        this.listener = listener;
    }

    public void setOnForceStopListener(onForceStopListener forceStopListener) {
        this.forceStopListener = forceStopListener;
    }

    public interface onFinishListener {
        abstract void onFinish();
    }

    public interface onForceStopListener {
        abstract void onForceStop(int time);
    }
}
