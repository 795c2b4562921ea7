// Stand-in for com.flyco.dialog.widget.base.BaseDialog (FlycoDialog): builds its content from onCreateView(),
// calls setUiBeforShow() when shown, sizes it by widthScale (at the bottom if setBottom) and plays the show animation.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    protected boolean mCancel;
    protected float mWidthScale = 1;
    protected LinearLayout mLlTop;
    protected LinearLayout mLlControlHeight;
    protected View mOnCreateView;
    private BaseAnimatorSet mShowAnim;
    private boolean mIsBottom;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLlTop = new LinearLayout(mContext);
        mLlTop.setGravity(Gravity.CENTER);
        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);
        mOnCreateView = onCreateView();
        mLlControlHeight.addView(mOnCreateView);
        mLlTop.addView(mLlControlHeight);
        // Content height always wraps here, while FlycoDialog sizes it from the screen height and
        // a heightScale setting.
        setContentView(mLlTop, new ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlTop.setOnClickListener(v -> {
            if (mCancel) dismiss();
        });
        mOnCreateView.setClickable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        mLlControlHeight.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mIsBottom) {
            getWindow().setGravity(Gravity.BOTTOM);
            mLlTop.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        // Only a show animation is played, so dismiss() closes at once, with none of the library's
        // dismiss animation.
        if (mShowAnim != null) mShowAnim.playOn(mLlControlHeight);
    }

    public void show(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        show();
    }

    public void setBottom(boolean isBottom) {
        mIsBottom = isBottom;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancel = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean isDimEnabled) {
        if (isDimEnabled) getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
