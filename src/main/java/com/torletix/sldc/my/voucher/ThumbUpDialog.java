/*
 * Shows a brief, undimmed dialog at 75% width with the given text. It pulses in and out with a
 * 2-second scale-and-fade animation, and a 3-second countdown then dismisses it. When the dialog
 * was built with closeUI true, the countdown also finishes the activity that was passed in.
 * Tapping the background image dismisses it early.
 */
package com.torletix.sldc.my.voucher;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 点赞成功dialog
 */
public class ThumbUpDialog extends BaseDialog<ThumbUpDialog> {
    private View view;
    private RelativeLayout rl_leaderboard;
    private ImageView iv_leaderboard;
    private TextView tv_leaderboard;
    private CountDownTimer countDownTimer;
    private String thumbContent;
    /**
     * mActivity and closeUI are set only by the three-argument constructor. The other constructors
     * leave closeUI false, so onFinish never reaches the null mActivity.
     */
    private Activity mActivity;
    private boolean closeUI;

    public ThumbUpDialog(Context context, String thumbContent) {
        super(context);
        this.thumbContent = thumbContent;
    }

    public ThumbUpDialog(Activity context, String thumbContent, boolean closeUI) {
        super(context);
        this.thumbContent = thumbContent;
        this.closeUI = closeUI;
        mActivity = context;
    }

    public ThumbUpDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The dialog is 75% wide, does not dim what is behind it, and ignores touches outside it.
        widthScale(0.75f);
        setCanceledOnTouchOutside(false);
        dimEnabled(false);
        view = View.inflate(mContext, R.layout.dialog_leaderboard, null);
        rl_leaderboard = (RelativeLayout) view.findViewById(R.id.rl_leaderboard);
        iv_leaderboard = (ImageView) view.findViewById(R.id.iv_leaderboard);//背景
        tv_leaderboard = (TextView) view.findViewById(R.id.tv_leaderboard);//内容
        tv_leaderboard.setText(thumbContent);

        //执行动画
        // 缩放动画
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rl_leaderboard, "scaleY", 0.5f, 1, 0.5f);
        // 缩放动画
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(rl_leaderboard, "scaleX", 0.5f, 1, 0.5f);
        // Scale runs 0.5 → 1 → 0.5 and alpha runs 0 → 1 → 0, all over 2000 ms. The content is
        // fully visible at about 1000 ms and transparent from 2000 ms until the timer dismisses
        // the dialog at 3000 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rl_leaderboard, "alpha", 0, 1, 0);
        AnimatorSet as = new AnimatorSet();
        as.play(animator2).with(animator4).with(alpha);
        as.setDuration(2000);
        as.start();
        // The null check means one timer per instance, even if onCreateView runs again. onTick
        // does nothing, so the 1000 ms interval has no effect.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // After the dialog is dismissed, the host activity is finished only when the
                    // dialog was built with closeUI true.
                    dismiss();
                    if (closeUI) {
                        mActivity.finish();
                    }

                }
            }.start();
        }
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // A tap dismisses the dialog early. The countdown is not cancelled here, so onFinish still
        // runs at 3 s.
        iv_leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
