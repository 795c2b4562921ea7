/*
 * Overlay in which a winner row and a loser row slide in from opposite sides while a centre image
 * shrinks into place; then both rows slide away and the image fades. doAnimation clears any
 * overlay still showing and fills names and pictures from a KoBean. It then starts a 2000 ms set
 * of five animators and queues a hide after 4000 ms on the shared Handler. dismissRightNow removes
 * that queued hide before a new round.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class KoLiveView extends RelativeLayout {
    private final View view;
    private ObjectAnimator x;
    private ObjectAnimator xWinner;
    private ObjectAnimator disxWinner;
    private ObjectAnimator xLoser;
    private ObjectAnimator disxLoser;
    private final Handler handler;
    private LinearLayout ll_winner;
    private LinearLayout ll_loser;
    private ImageView ko_ko;
    private ImageView iv_loser;
    private ImageView iv_winner;
    private TextView winnerTv;
    private TextView loserTv;

    public KoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.ko_live_view, this);
        ll_winner=(LinearLayout)findViewById(R.id.ll_winner);
        ll_loser=(LinearLayout)findViewById(R.id.ll_loser);
        ko_ko=(ImageView) findViewById(R.id.ko_ko);
        iv_loser=(ImageView) findViewById(R.id.iv_loser);
        iv_winner=(ImageView) findViewById(R.id.iv_winner);
        winnerTv=(TextView) findViewById(R.id.winner);
        loserTv=(TextView) findViewById(R.id.loser);
        view.setVisibility(GONE);
        // Bound to the constructing thread's looper; every message only hides the overlay.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.setVisibility(GONE);
            }
        };

    }

    public void doAnimation(KoBean bean) {
        if (getViewIsVisible()) {
            dismissRightNow();
        }

        winnerTv.setText(bean.winname);
        loserTv.setText(bean.losername);
        // Both pictures are sized from 39 dp converted to pixels.
        CommonUtils.display2(iv_winner, bean.winpic, ScreenUtil.dip2px(39));
        CommonUtils.display2(iv_loser, bean.loserpic, ScreenUtil.dip2px(39));

        // Seven keyframes give six equal fraction segments: the winner row enters from -300 px in
        // the first, holds through four and leaves to -1000 px in the last. Under the decelerating
        // curve, fraction 5/6 is reached at t≈0.59, so the exit starts near 1180 ms.
        xWinner = ObjectAnimator.ofFloat(ll_winner, "translationX", -300f, 0f, 0f, 0f, 0f, 0f,-1000f);
        // The loser row mirrors this from the right, entering from +300 px and leaving to +1000 px
        // on the same timing.
        xLoser = ObjectAnimator.ofFloat(ll_loser, "translationX", 300f, 0f,0f, 0f, 0f, 0f,1000f);
        AnimatorSet set = new AnimatorSet();
        // ko_ko shrinks from three times its size to normal in the first third of the fraction,
        // then holds.
        ObjectAnimator narrowX = ObjectAnimator.ofFloat(ko_ko, "scaleX", 3f, 1f,1f,1f);
        ObjectAnimator narrowY = ObjectAnimator.ofFloat(ko_ko, "scaleY", 3f, 1f, 1f,1f);
        // ko_ko's alpha rises from 0.3 to 1, holds, then drops to 0 in the last third of the
        // fraction.
        ObjectAnimator disappear = ObjectAnimator.ofFloat(ko_ko, "alpha", 0.3f, 1f, 1f, 0f);
        set.setDuration(2000);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(narrowX).with(narrowY).with(xWinner).with(xLoser).with(disappear);
        view.setVisibility(View.VISIBLE);
        set.start();
        // Between 2000 ms and the 4000 ms hide, the view is still VISIBLE, but both rows sit 1000
        // px aside and ko_ko is transparent.
        dismissDelayed();
    }

    public void dismissRightNow() {
        view.setVisibility(GONE);
        handler.removeMessages(0);
    }

    public void dismissDelayed() {
        handler.sendEmptyMessageDelayed(0, 4000);
    }


    public boolean getViewIsVisible() {
        return view.getVisibility() == VISIBLE;
    }

}
