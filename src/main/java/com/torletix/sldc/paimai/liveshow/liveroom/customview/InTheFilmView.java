/*
 * Overlay that shows a head picture and name together with a lot's picture, name and formatted
 * price, plays a flower effect over it and hides after three seconds. Construction inflates the
 * layout, starts hidden and adds a FllowerAnimation that fills rl_follow. doAnimation clears any
 * overlay still showing and fills the views from a SoldBean. It then restarts the flower effect,
 * starts a 3000 ms set that pops the card up and fades it, and queues a hide on the shared
 * Handler. dismissRightNow removes that queued hide.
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
import com.torletix.sldc.common.customview.FllowerAnimation;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NumberUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class InTheFilmView extends RelativeLayout {
    private final View view;
    private ObjectAnimator x;
    private ObjectAnimator xWinner;
    private ObjectAnimator disxWinner;
    private ObjectAnimator xLoser;
    private ObjectAnimator disxLoser;
    private final Handler handler;
    private RelativeLayout rl_itf_;
    private LinearLayout ll_in_film_;
    private ImageView iv_in_film_bg;
    private ImageView iv_lot_pic;
    private ImageView iv_in_film_head_pic;
    private TextView tv_in_film_name;
    private TextView tv_lot_name;
    private TextView tv_lot_price;
    private final FllowerAnimation fllowerAnimation;
    private RelativeLayout rl_follow;

    public InTheFilmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.in_the_film_view, this);
        rl_itf_=(RelativeLayout)findViewById(R.id.rl_itf_);
        rl_follow=(RelativeLayout)findViewById(R.id.rl_follow);
        ll_in_film_ = (LinearLayout) findViewById(R.id.ll_in_film_);
        iv_in_film_bg = (ImageView) findViewById(R.id.iv_in_film_bg);
        iv_lot_pic = (ImageView) findViewById(R.id.iv_lot_pic);
        iv_in_film_head_pic = (ImageView) findViewById(R.id.iv_in_film_head_pic);
        tv_in_film_name = (TextView) findViewById(R.id.tv_in_film_name);
        tv_lot_name = (TextView) findViewById(R.id.tv_lot_name);
        tv_lot_price = (TextView) findViewById(R.id.tv_lot_price);
        view.setVisibility(GONE);

        // rl_follow is shown once here; the flower view added to it stays for the life of this
        // view and is only restarted by doAnimation.
        rl_follow.setVisibility(VISIBLE);
        fllowerAnimation = new FllowerAnimation(context);
        // The flower animation fills rl_follow in both directions.
        fllowerAnimation.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        rl_follow.addView(fllowerAnimation);
        // Bound to the constructing thread's looper; each message just hides the whole overlay.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.setVisibility(GONE);


            }
        };

    }

    public void doAnimation(SoldBean bean) {
        if (getViewIsVisible()) {
            dismissRightNow();
        }

        // The head picture is sized from 40 dp converted to pixels; the lot picture goes through
        // display8 with the argument 2 as given.
        CommonUtils.display2(iv_in_film_head_pic, bean.headpic, ScreenUtil.dip2px(40));
        CommonUtils.display8(iv_lot_pic, bean.lot_image, 2);


        tv_in_film_name.setText(bean.name);
        tv_lot_name.setText(bean.lot_name);
        // The price is turned into a string, formatted by NumberUtils and shown after a fixed
        // label.
        tv_lot_price.setText("成交价："+ NumberUtils.formateStr(String.valueOf(bean.price)));
        AnimatorSet set = new AnimatorSet();
        // Four alpha keyframes make three equal fraction segments: rl_itf_ stays opaque for two
        // and fades in the last. With the decelerating curve 1-(1-t)², fraction 2/3 is reached at
        // t≈0.42, so the fade spans roughly the final 1730 ms.
        ObjectAnimator disappear = ObjectAnimator.ofFloat(rl_itf_, "alpha", 1.0f, 1.0f, 1.0f, 0.0f);
        // ll_in_film_ grows from zero to full size in the first fraction segment, reached at
        // t≈0.18 (about 550 ms), then holds there with the Y scale below.
        ObjectAnimator narrowX = ObjectAnimator.ofFloat(ll_in_film_, "scaleX", 0f, 1f, 1f,1f);
        ObjectAnimator narrowY = ObjectAnimator.ofFloat(ll_in_film_, "scaleY", 0f, 1f, 1f,1f);
        set.setDuration(3000);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(narrowX).with(narrowY).with(disappear);
        view.setVisibility(View.VISIBLE);
        fllowerAnimation.startAnimation();
        set.start();
        // The hide is queued for 3000 ms, the same as the set's duration, so the view is removed
        // around when the fade ends.
        dismissDelayed();
    }

    /**
     * Called by doAnimation before refilling, so a pending hide from the previous overlay cannot
     * end the new one early.
     */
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
