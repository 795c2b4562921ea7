/*
 * Banner that shows a name, a formatted price, a head picture and a lot's picture and name; it
 * slides in from the left and hides two seconds later. doAnimation clears a banner still showing,
 * fills the views from its five string arguments, runs a 500 ms slide-and-fade-in and queues the
 * hide. The Handler's only task is that hide. dismissRightNow cancels a queued hide so it cannot
 * cut a newer banner short.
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
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NumberUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class SendPriceLiveView extends RelativeLayout {
    private final View view;
    private ObjectAnimator x;
    private ObjectAnimator xWinner;
    private ObjectAnimator disxWinner;
    private ObjectAnimator xLoser;
    private ObjectAnimator disxLoser;
    private final Handler handler;
    private ImageView iv_lot_pic;
    private ImageView iv_pic;
    private TextView tv_send_price_name;
    private TextView tv_send_price;
    private TextView tv_lot_name;

    public SendPriceLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.sendprice_live_view, this);
        iv_lot_pic = (ImageView) findViewById(R.id.iv_lot_pic);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_send_price_name = (TextView) findViewById(R.id.tv_send_price_name);
        tv_send_price = (TextView) findViewById(R.id.tv_send_price);
        tv_lot_name = (TextView) findViewById(R.id.tv_lot_name);
        view.setVisibility(GONE);

        // Bound to the constructing thread's looper; each message hides the banner.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.setVisibility(GONE);


            }
        };

    }

    public void doAnimation( String name, String price, String headpic, String lot_image, String lot_name) {
        if (getViewIsVisible()) {
            dismissRightNow();
        }

        tv_lot_name.setText(lot_name);
        tv_send_price_name.setText(name);
        // String.valueOf on a String argument returns it unchanged, or the text "null" when it is
        // null, before NumberUtils formats it.
        tv_send_price.setText(NumberUtils.formateStr(String.valueOf(price)));
        // The head picture is sized from 39 dp in pixels; the lot picture goes through display6
        // without a size.
        CommonUtils.display2(iv_pic, headpic, ScreenUtil.dip2px(39));
        CommonUtils.display6(iv_lot_pic, lot_image);
        // Four keyframes give three fraction segments: the banner moves from -600 px to its place
        // in the first and holds for the other two. Under the decelerating curve it lands at
        // t≈0.18, about 92 ms into the 500 ms, while alpha climbs from 0.3 to 1 across the whole
        // span.
        xWinner = ObjectAnimator.ofFloat(view, "translationX", -600f, 0f, 0f, 0f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator ALPHA = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(xWinner).with(ALPHA);
        view.setVisibility(View.VISIBLE);
        set.start();

        // The hide is queued at 2000 ms, which leaves 1500 ms of full display after the entrance.
        dismissDelayed();
    }

    /**
     * Used by doAnimation before refilling, so any pending hide belongs only to the newest banner.
     */
    public void dismissRightNow() {
        view.setVisibility(GONE);
        handler.removeMessages(0);
    }

    public void dismissDelayed() {
        handler.sendEmptyMessageDelayed(0, 2000);
    }


    public boolean getViewIsVisible() {
        return view.getVisibility() == VISIBLE;
    }


}
