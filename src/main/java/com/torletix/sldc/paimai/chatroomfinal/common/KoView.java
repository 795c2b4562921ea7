/*
 * Overlay that animates a winner name and a loser name together with the ko images, then hides
 * itself. doAnimation sets the names, shows the inflated layout and runs a 500 ms decelerated set
 * of scale, slide and fade animators. It then queues a hide two seconds later through the handler;
 * dismissRightNow hides at once and drops that queued hide.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;

public class KoView extends RelativeLayout {
    private final View view;
    private ImageView ko_bg;
    private ImageView ko_ko;
    private TextView winnerTv;
    private TextView loserTv;
    private ObjectAnimator xBg;
    private ObjectAnimator xWinner;
    private ObjectAnimator xLoser;
    private final Handler handler;

    public KoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.ko_view, this);
        ko_bg = (ImageView) this.findViewById(R.id.ko_bg);
        ko_ko = (ImageView) this.findViewById(R.id.ko_ko);
        winnerTv = (TextView) this.findViewById(R.id.winner);
        loserTv = (TextView) this.findViewById(R.id.loser);
        view.setVisibility(GONE);

        // Any message hides the view. Only what 0 is ever sent, and that is what dismissRightNow
        // removes.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                view.setVisibility(GONE);
            }
        };
    }

    public void doAnimation(String winLoginName, String lostLoginName) {

        // A run that is still visible is cut off and its pending hide is removed, so the earlier
        // two-second timer cannot end this new run early.
        if (getViewIsVisible()) {
            dismissRightNow();
        }

        winnerTv.setText(winLoginName);
        loserTv.setText(lostLoginName);

        xBg = ObjectAnimator.ofFloat(ko_bg, "scaleX", 3f, 1f);
        // The names slide in 300 px from opposite sides while the ko image shrinks from three
        // times its size and the background fades up from 0.3.
        xWinner = ObjectAnimator.ofFloat(winnerTv, "translationX", -300, 0);
        xLoser = ObjectAnimator.ofFloat(loserTv, "translationX", 300, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xKo = ObjectAnimator.ofFloat(ko_ko, "scaleX", 3f, 1f);
        ObjectAnimator yKo = ObjectAnimator.ofFloat(ko_ko, "scaleY", 3f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ko_bg, "alpha", 0.3f, 1f);

        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(xKo).with(yKo).with(xBg).with(xWinner).with(xLoser).with(alpha);

        view.setVisibility(VISIBLE);
        animatorSet.start();
        dismissDelayed();
    }

    public void dismissRightNow() {
        view.setVisibility(GONE);
        handler.removeMessages(0);
    }
    public void dismissDelayed() {
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    public boolean getViewIsVisible(){
        return view.getVisibility() == VISIBLE;
    }
}
