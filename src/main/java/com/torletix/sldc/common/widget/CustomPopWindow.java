/*
 * Wraps a PopupWindow configured through the nested builder, whose setters write straight into a
 * private CustomPopWindow. create() calls build() to make the PopupWindow from those fields. With
 * dimming on and an Activity context, build dims the activity window at once, before any show. The
 * dismiss listener undoes the dimming and then calls the caller's listener.
 */
package com.torletix.sldc.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made with PopupWindowBuilder: content view, size, focus and outside touch, and an optional
 * dimmed background behind it while it shows.
 */
public class CustomPopWindow {
    private final Context mContext;
    /**
     * Null until create(); isAboveAnchor dereferences it directly, so call create first.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth, mHeight;
    /**
     * Focus and outside touch default to true; dimming defaults to off.
     */
    private boolean mFocusable = true, mOutsideTouchable = true, mIsBackgroundDark;
    private PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * Set only when dimming was applied; the dismiss listener uses it to know there is something
     * to undo.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public boolean isAboveAnchor() {
        return mPopupWindow.isAboveAnchor();
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        // A zero in either size falls back to wrap content for both: size(300, 0) gives a
        // wrap-content popup.
        mPopupWindow = mWidth != 0 && mHeight != 0 ? new PopupWindow(mContentView, mWidth, mHeight)
                : new PopupWindow(mContentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Contexts that are not an Activity get no dimming; the window's alpha drops to 0.7 and
        // the dim-behind flag is added.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 0.7f;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on platforms that require one.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha and clears the flag before passing the dismissal on to the
                // caller's listener.
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = 1.0f;
                    mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mWindow.setAttributes(params);
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mPopupWindow.update();
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        /**
         * The builder keeps one instance from construction on, so calling create twice rebuilds
         * the PopupWindow on it and dims again.
         */
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
