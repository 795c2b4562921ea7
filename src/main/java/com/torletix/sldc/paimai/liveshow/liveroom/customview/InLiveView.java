/*
 * Banner that slides a name in from the right and hides itself two seconds later. doAnimation
 * resets any banner still showing, sets the name, runs a 500 ms slide-and-fade-in and queues a
 * delayed hide. The hide is a Handler message with what 0. dismissRightNow cancels that message,
 * so a stale hide from an earlier call cannot cut a newer banner short.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.MarqueTextView;

public class InLiveView extends RelativeLayout {
    private final View view;
    private ObjectAnimator x;
    private ObjectAnimator xWinner;
    private ObjectAnimator disxWinner;
    private ObjectAnimator xLoser;
    private ObjectAnimator disxLoser;
    private final Handler handler;
    private MarqueTextView tv_in_name;

    public InLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.in_live_view, this);
        tv_in_name = (MarqueTextView) findViewById(R.id.tv_in_name);
        view.setVisibility(GONE);

        // The no-argument Handler binds to the looper of the thread that constructs the view, so
        // the delayed hide runs there; every message it receives simply hides the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.setVisibility(GONE);
            }
        };

    }

    public void doAnimation(String name) {
        if (getViewIsVisible()) {
            dismissRightNow();
        }
        tv_in_name.setText(name);
        // translationX starts 600 px right of the laid-out position and ends on it, while alpha
        // rises from 0.3 to 1 over the same 500 ms.
        xWinner = ObjectAnimator.ofFloat(view, "translationX", 600f, 0f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator ALPHA = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(xWinner).with(ALPHA);
        view.setVisibility(View.VISIBLE);
        set.start();

        // The hide fires 2000 ms after this call, which is 1500 ms after the entrance finishes.
        dismissDelayed();
    }

    public void dismissRightNow() {
        view.setVisibility(GONE);
        // Only what-0 messages are ever sent, so this clears every queued hide.
        handler.removeMessages(0);
    }

    public void dismissDelayed() {
        handler.sendEmptyMessageDelayed(0, 2000);
    }


    public boolean getViewIsVisible() {
        return view.getVisibility() == VISIBLE;
    }

}
