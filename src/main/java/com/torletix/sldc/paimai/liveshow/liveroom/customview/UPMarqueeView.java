/*
 * Single-line notice with a head picture and an optional level badge; it drifts upward, fades, and
 * is hidden after three seconds. doAnimation clears a notice still showing and fills the text,
 * badge and picture from an OfferRecordBean. It then runs a 2500 ms rise-and-fade set and queues a
 * hide on the shared Handler. dismissRightNow cancels the queued hide so it cannot end a newer
 * notice early.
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
import android.widget.RelativeLayout;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.MarqueTextView;
import com.torletix.sldc.paimai.bean.OfferRecordBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class UPMarqueeView extends RelativeLayout {


    private final View view;
    private ObjectAnimator x;
    private ObjectAnimator xWinner;
    private ObjectAnimator disxWinner;
    private ObjectAnimator xLoser;
    private ObjectAnimator disxLoser;
    private final Handler handler;
    private MarqueTextView tv_in_name;
    private final ImageView iv_head;
    private final ImageView vip_level;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.marquee_view_item, this);
        tv_in_name = (MarqueTextView) findViewById(R.id.tv_in_name);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        vip_level = (ImageView) findViewById(R.id.vip_level);
        view.setVisibility(GONE);
        // Bound to the constructing thread's looper; every message only hides the notice.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.setVisibility(GONE);
            }
        };

    }

    public void doAnimation(OfferRecordBean bean) {
        if (getViewIsVisible()) {
            dismissRightNow();
        }
        tv_in_name.setText(bean.getMessage());
        // bean.vip_level must be non-null because equals is called on it. "10" and "20" each pick
        // a badge drawable and show it; any other value hides the badge.
        if ( bean.vip_level.equals("10")) {
            vip_level.setImageResource(R.drawable.level_white_gold);
            vip_level.setVisibility(VISIBLE);

        } else if (bean.vip_level.equals("20")) {
            vip_level.setImageResource(R.drawable.level_daimon);
            vip_level.setVisibility(VISIBLE);
        } else {
            vip_level.setVisibility(GONE);
        }

        // The head picture is sized from 25 dp converted to pixels.
        CommonUtils.display2(iv_head, bean.getHeadpic(), ScreenUtil.dip2px(25));

        // translationY stays at 0 for two of three fraction segments, then rises 100 px. The alpha
        // keyframes form four segments: opaque through half the fraction, then 0.5 and 0. Under
        // the decelerating curve, fraction 1/2 comes at t≈0.29 (about 730 ms), so most of the run
        // is spent fading.
        xWinner = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f, 0f, -100f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator ALPHA = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 0.5f, 0f);
        set.setDuration(2500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(xWinner).with(ALPHA);
        view.setVisibility(View.VISIBLE);
        set.start();

        // The hide fires 3000 ms after the call, 500 ms after the set has left the view fully
        // transparent.
        dismissDelayed();
    }

    public void dismissRightNow() {
        view.setVisibility(GONE);
        handler.removeMessages(0);
    }

    public void dismissDelayed() {
        handler.sendEmptyMessageDelayed(0, 3000);
    }


    public boolean getViewIsVisible() {
        return view.getVisibility() == VISIBLE;
    }

}
