/*
 * Process-wide singleton that builds a custom-view Toast for leaderboard messages and holds only
 * the application context.
 */
package com.torletix.sldc.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ToastManager {

    private volatile static ToastManager manager;
    private Toast toast;
    private Context mContext;
    private RelativeLayout rl_leaderboard;
    private View view;
    private TextView tv_leaderboard;

    private ToastManager() {
    }

    private ToastManager(Context context) {
        mContext = context.getApplicationContext();

    }

    /**
     * The first call creates the instance from the context's application context; later calls
     * return that instance and ignore their argument.
     */
    public static ToastManager getInstance(Context context) {
        if (manager == null) {
            synchronized (ToastManager.class) {
                manager = new ToastManager(context);
            }
        }
        return manager;
    }

    /**
     * Inflates dialog_leaderboard and creates the Toast only once, then reuses them, so later
     * calls just replace the text. The toast is returned without being shown, so the caller must
     * call show().
     */
    public Toast showToast(String msg, int duration) {
        if (toast == null) {
            toast = new Toast(mContext);
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_leaderboard, null, false);
            rl_leaderboard = view.findViewById(R.id.rl_leaderboard);
            ImageView iv_leaderboard = view.findViewById(R.id.iv_leaderboard);
            tv_leaderboard = view.findViewById(R.id.tv_leaderboard);
        }
        tv_leaderboard.setText(msg);

        // Each call starts a 2000 ms animation on the container that scales from 0.5 to 1 to 0.5
        // while alpha goes from 0 to 1 to 0, so the content pops in and fades back out.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_leaderboard, "scaleY", 0.5F, 1F, 0.5F);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_leaderboard, "scaleX", 0.5F, 1F, 0.5F);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(rl_leaderboard, "alpha", 0f, 1F, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleY).with(scaleX).with(alpha);
        animatorSet.setDuration(2000);
        animatorSet.start();
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
