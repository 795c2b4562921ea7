/*
 * Runs a large animated seconds countdown on a TextView, one step per second. init must come
 * before startCount; the runnable then shows the current value, lowers it and reposts itself every
 * 1000 ms until the value drops below zero. time is shared by the runnable, countDown and
 * stopCount.
 */
package com.torletix.sldc.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.torletix.sldc.SldcApplication;

public class BigCountDownUtil {

    private TextView textView;
    private int time;
    private Context context;
    private ObjectAnimator scaleAndAlph;
    private PropertyValuesHolder holderX, holderY, holderHidden;

    private onFinishListener listener;
    private onForceStopListener forceStopListener;

    /**
     * Handler() binds to the looper of the thread that builds this object, so posted steps run on
     * that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With initTime 3 the steps show 3, 2 and 1, then call onFinish at 0; time becomes -1
            // and nothing is reposted.
            if (time >= 0) {
                countDown(time);
                time--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void init(TextView view, int initTime, Context mContext) {
        textView = view;
        time = initTime;
        context = mContext;
        textView.setTypeface(SldcApplication.TYPEFACE);
    }

    /**
     * Reports the value after the last decrement, the next number that would have shown: stopped
     * right after showing 3, it passes 2.
     */
    public void stopCount() {
        handler.removeCallbacks(runnable);
        if (forceStopListener != null) {
            forceStopListener.onForceStop(time);
        }
    }

    public void startCount() {
        handler.post(runnable);
    }

    public void countDown(final int time) {
        // time % 1 is zero for every int, so only time >= 1 decides; the grow-and-fade lasts 1000
        // ms, one step.
        if (time % 1 == 0 && time >= 1) {
            textView.setText(time / 1 + "");
            holderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 3.5f);
            holderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 3.5f);
            holderHidden = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            scaleAndAlph = ObjectAnimator.ofPropertyValuesHolder(textView, holderX, holderY, holderHidden);
            scaleAndAlph.setInterpolator(new AccelerateInterpolator());
            scaleAndAlph.setDuration(1 * 1000).start();
        } else if (time == 0) {
            // No null check here, so setOnFinishiListener must be called before the count reaches
            // zero.
            listener.onFinish();
        }
    }

    public void setOnFinishiListener(onFinishListener Listener) {
        listener = Listener;
    }

    public void setOnForceStopListener(onForceStopListener Listener) {
        forceStopListener = Listener;
    }

    public interface onFinishListener {
        void onFinish();
    }

    public interface onForceStopListener {
        void onForceStop(int time);
    }
}
