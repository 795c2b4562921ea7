/*
 * Keeps one shared PopupWindow behind a lazily created singleton. makePopupWindow must run before
 * either show method. Each show method dims the host Activity's window to half opacity, restores
 * it on dismiss and then notifies the registered OnDissmissListener. Each makePopupWindow call
 * replaces the window the singleton holds.
 */
package com.torletix.sldc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 创建PopupWindow的工具类
 */
public class PopWindowUtil {
    /**
     * 设置PopuwWindow出现的位置
     */
    public enum Location {
        LEFT, RIGHT, TOP,BOTTOM
    }

    private PopupWindow mPopupWindow;
    /**
     * Created on the first getInstance call; all callers share it and its popup.
     */
    private static PopWindowUtil instance;


    private PopWindowUtil() {
    }

    public static PopWindowUtil getInstance() {
        if (instance == null) {
            synchronized (PopWindowUtil.class) {
                if (instance == null) {
                    instance = new PopWindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a focusable popup with a fully transparent background that is informed of touches
     * outside its window. It returns the singleton, so a show call can be chained.
     */
    public PopWindowUtil makePopupWindow(Context context, View view, int w, int h) {
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(w);
        mPopupWindow.setHeight(h);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        return instance;
    }

    /**
     * Does nothing when no popup has been made, or after a location-based popup was dismissed.
     */
    public void dismiss() {
        if (mPopupWindow == null) {
            return;
        }
        mPopupWindow.dismiss();
    }

    /**
     * context must be an Activity, since it is cast to reach its window, and makePopupWindow must
     * have run first.
     */
    public PopupWindow showAsDropDownWithAnimation(final Context context, View anchor,
                                                   int x, int y, int anim) {
        mPopupWindow.setAnimationStyle(anim);
        WindowManager.LayoutParams lp =((Activity)context).getWindow().getAttributes();

        lp.alpha = 0.5f;
        ((Activity)context).getWindow().setAttributes(lp);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The offsets passed are the anchor's screen coordinates plus x and y.
        mPopupWindow.showAsDropDown(anchor, location[0] + x, location[1] + y);
        // Unlike the location path, this listener keeps mPopupWindow, so the same popup can be
        // shown again.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
                if (null != mListener) {
                    mListener.dissmiss();
                }

            }
        });
        return mPopupWindow;

    }

    /**
     * location is compared with Location ordinals: LEFT 0, RIGHT 1, BOTTOM 3. LEFT and RIGHT use a
     * y offset of 500, and BOTTOM is centered horizontally.
     */
    public PopupWindow showLocationWithAnimation(final Context context, View parent, int location, int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity)context).getWindow().setAttributes(lp);

        if (Location.LEFT.ordinal() == location) {
            mPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 500);
        } else if (Location.RIGHT.ordinal() == location) {
            mPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 500);
        } else if (Location.BOTTOM.ordinal() == location) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // Any other value, such as TOP (2), shows nothing and undoes the dimming, yet the
            // listener is still installed and the window returned.
            lp.alpha = 1f;
            ((Activity)context).getWindow().setAttributes(lp);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp =((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
                // Clearing the reference means makePopupWindow must be called again before the
                // next show.
                mPopupWindow = null;
                if (null != mListener) {
                    mListener.dissmiss();
                }

            }
        });

        return mPopupWindow;
    }

    /**
     * A single listener is shared by both show paths, and setting a new one replaces the old.
     */
    private OnDissmissListener mListener;

    public interface OnDissmissListener {
        void dissmiss();
    }

    public void setOnDissmissListener(OnDissmissListener listener) {
        this.mListener = listener;
    }


}
