/*
 * A CountdownView that can resume its countdown whenever it is attached to a window, such as when
 * a list row is recycled back onto the screen. On attach, and outside the layout editor, it asks
 * the registered listener for the remaining milliseconds. When that value is positive, it stops
 * any running countdown and starts a new one from that value.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.CountdownView;

public class LongCountDownTimer extends CountdownView{
    public LongCountDownTimer(Context context) {
        super(context);
    }

    public LongCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongCountDownTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {

        // In the layout editor even the parent's attach handling is skipped, so the preview never
        // starts a countdown.
        if(!isInEditMode()) {
            super.onAttachedToWindow();
            if( mOnAttachedToWindowListener != null ){
                long l = mOnAttachedToWindowListener.onAttached();
                // Zero or a negative value leaves the countdown as the parent's attach handling
                // left it.
                if (l > 0) {
                    stop();
                    // Stopping first prevents a previously running countdown from continuing
                    // alongside the restarted one.
                    start( l);
                }
           }
        }
    }

    /**
     * May stay null, in which case attaching never restarts the countdown.
     */
    private OnAttachedToWindowListener mOnAttachedToWindowListener;

    public void setmOnAttachedToWindowListener(OnAttachedToWindowListener mOnAttachedToWindowListener) {
        this.mOnAttachedToWindowListener = mOnAttachedToWindowListener;
    }

    public interface OnAttachedToWindowListener{
        /**
         * 重新开始计时
         * @return 剩余时间，大于0时重新开始计时
         */
        public long onAttached();
    }
}
