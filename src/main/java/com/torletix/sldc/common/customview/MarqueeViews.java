/*
 * Shows offer records one after another through an inner UPMarqueeView, one every 3 seconds,
 * driven by a CountDownTimer. Each call to doAnimation cancels any running timer and starts again
 * from the first record. onDestory stops the timer.
 */
package com.torletix.sldc.common.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.OfferRecordBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.UPMarqueeView;

import java.util.List;

public class MarqueeViews extends RelativeLayout {
    private CountDownTimer countDownTimer;
    private UPMarqueeView upmarqueeview;
    private View view;
    private int index = 0;

    public MarqueeViews(Context context) {
        this(context,null);
    }

    public MarqueeViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取视图的层次结构
        view = View.inflate(context, R.layout.marquee_view, this);
        upmarqueeview = (UPMarqueeView) view.findViewById(R.id.upmarqueeview);
        upmarqueeview.clearAnimation();
    }

    /**
     * An empty or null list leaves any running timer untouched.
     */
    public void doAnimation(List<OfferRecordBean> datas) {
        if (datas == null) return;
        if (datas.size() <= 0) return;
        if (this.upmarqueeview == null) return;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer =null;
        }
        upmarqueeview.clearAnimation();
        this.index = 0;
        // The timer runs one interval longer than there are records. For example, 2 records give
        // 9000 ms. Any tick after the last record hits the index == size check and shows nothing.
        countDownTimer = new CountDownTimer((datas.size() + 1) * 3000, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (index == datas.size()) {
                    return;
                }
                upmarqueeview.doAnimation(datas.get(index));
                index++;
            }

            @Override
            public void onFinish() {
                // Resets the position so the next run starts from the first record.
                index = 0;
            }
        };
        countDownTimer.start();
    }

    /**
     * The owner should call this to stop ticks after the view is no longer used.
     */
    public void onDestory(){
        index = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
