/*
 * A full-width popup that shows one image, loaded from a URL into a PinchImageView, and closes on
 * a tap on the image or on a touch release above a marker view. The constructor inflates the given
 * layout, wires the touch rule, configures the window and loads the image; showFromBottom centers
 * it over a parent and dims the host activity until it is dismissed. The context must be an
 * Activity for showFromBottom, which casts it.
 */
package com.torletix.sldc.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.PinchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LivingPicPopWindow extends PopupWindow {

    private Activity activity;
    private int resId;
    private WindowManager.LayoutParams params;
    private int topResId;
    private Context mContext;
    private View view;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Notified only by the touch rule below, not when the image tap or any other path dismisses
     * the popup.
     */
    public OnDissmissListener onDissmissListener;

    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.onDissmissListener = onDissmissListener;
    }

    /**
     * @param resId 布局id
     * @param userTopViewId 判断点击哪里dismiss
     */
    public LivingPicPopWindow(Context context, final int resId, final int userTopViewId, String imageUrl) {
        this.mContext = context;
        this.resId = resId;
        this.topResId = userTopViewId;
        view = LayoutInflater.from(context).inflate(resId, null);

        this.setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on each touch, so the marker's current layout position is used; e.g. with
                // the marker's top at 400px, a release at y 250 dismisses and a release at y 500
                // does nothing.
                int height = view.findViewById(userTopViewId).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        if (onDissmissListener!=null){
                            onDissmissListener.onDissmiss();
                        }
                    }
                }
                // Returns true for every event, so the content view consumes every touch it
                // receives.
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        this.setAnimationStyle(R.style.pop_scale__anim);
        initViewAndSetData(view, context,imageUrl);
    }

    public void showFromBottom(LivingPicPopWindow popWindow, View parent) {
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);


        activity = (Activity) this.mContext;
        params = activity.getWindow().getAttributes();
        // The host window is dimmed to 70% alpha while the popup is up; the dismiss listener sets
        // it back to 1.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置回透明度
                params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    private void initViewAndSetData(View mView, Context mContext,String imageUrl) {
        PinchImageView piv_live = mView.findViewById(R.id.piv_live);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The image loader singleton is set up with a default configuration only if nothing has
        // initialized it before.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true).build();
        imageLoader.displayImage(imageUrl, piv_live, displayOptions);

        piv_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnDissmissListener{
        void onDissmiss();
    }
}
