/*
 * Keeps one process-wide floating video window. showWindow builds overlay layout params near the
 * bottom-right corner, creates a FloatVideoView and adds it through the application's
 * WindowManager; dismissWindow removes it. isWindowDismiss blocks a second add or remove.
 * isDisSmallScreen marks a window that the next showWindow call should replace. The view reports
 * clicks and playback status back through callbacks: a close click, a tap or an error ends in
 * dismissWindow.
 */
package com.torletix.sldc.common.customview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torletix.sldc.MainActivity;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.synchronizesale.OnclickView;

public class FloatVideoManager {
    private static final String TAG = "FloatVideoManager";
    /**
     * Created lazily by getInstance under a class lock and shared by every caller.
     */
    public static FloatVideoManager instance;
    /**
     * True while no view is attached. showWindow clears it before adding, and dismissWindow sets
     * it again.
     */
    private boolean isWindowDismiss = true;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams mParams = null;
    private FloatVideoView floatView=null;
    /**
     * False while a window is up, including after playback completes. showWindow then removes the
     * existing window before building a new one.
     */
    public boolean isDisSmallScreen = true;
    /**
     * Read when the view is built to pick the back-play path. dismissWindow resets it, so callers
     * must set it again before each showWindow that needs it.
     */
    public boolean isBackPlay = false;
    public static FloatVideoManager getInstance(){
        if(instance==null){
            synchronized (FloatVideoManager.class){
                if(instance == null){
                    instance = new FloatVideoManager();
                }
            }
        }
        return instance;
    }
    /**
     * 显示小屏视频
     * @param context context
     */
    public void showWindow(Context context, String url, boolean isOrientation) {
        try {
            // The dismiss makes isWindowDismiss true again, so the guard below lets the
            // replacement window through.
            if(!isDisSmallScreen){
                FloatVideoManager.getInstance().dismissWindow();
            }
            if (!isWindowDismiss) {
                Log.e(TAG, "view is already added here");
                return;
            }
            isWindowDismiss = false;
            if (windowManager==null){
                // Fetched once from the application context and then reused by later calls.
                windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            }
            // 取得屏幕尺寸
            Point point=new Point();
            windowManager.getDefaultDisplay().getSize(point);
            int screenWidth=point.x;
            int screenHeight=point.y;
            // 设置LayoutParams(全局变量）相关参数
            mParams = new WindowManager.LayoutParams();
            mParams.packageName = context.getPackageName();
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // NOT_FOCUSABLE together with NOT_TOUCH_MODAL keeps key input and touches outside the
            // small window going to the windows behind it.
            mParams.flags =  WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.gravity = Gravity.LEFT | Gravity.TOP;//调整悬浮窗口至左上角
            // 以屏幕左上角为原点，设置x、y初始值
            mParams.x = screenWidth-dp2px(context,110);
            mParams.y = screenHeight-dp2px(context,230);
            // The context must be an Activity, because the live-player path in the view casts it
            // to one.
            floatView= new FloatVideoView(context, url, isOrientation, isBackPlay);
            floatView.setOnclickView(new OnclickView() {
                @Override
                public void btnListener(View view, int index) {
                    // Index 0 comes from the close button and index 1 from a tap on the window.
                    // Both cases stop playback and then remove the window.
                    switch (index){
                        case 0:
                            floatView.close();
                            break;
                        case 1:
                            //点击播放 回到全屏模式
                            if (context instanceof  AuctionLiveRoomActivity){
                                ((AuctionLiveRoomActivity) context).overridePendingTransition(0, 0);
                                // Reopens the full-screen room from MainActivity's instance, using
                                // the identifiers read from the activity that owned the small
                                // window.
                                AuctionLiveRoomActivity.startIntentAudience(MainActivity.getInstance(), ((AuctionLiveRoomActivity) context).auctionId, ((AuctionLiveRoomActivity) context).auctionType,
                                        ((AuctionLiveRoomActivity) context).lotId, ((AuctionLiveRoomActivity) context).roomId);
                            } else if (context instanceof  LiveReviewActivity){
                                LiveReviewActivity.startActivity(MainActivity.getInstance(), ((LiveReviewActivity) context).mUrl, ((LiveReviewActivity) context).liveId, ((LiveReviewActivity) context).auctionId);
                            }
                            floatView.close();
                            break;
                    }
                    dismissWindow();
                }

                @Override
                public void itemListener(View view, int position , Object object) {

                }
            });

            floatView.setOnStatusListener(new OnStatusListener() {
                @Override
                public void status(int status) {
                    // −1 means a playback error and removes the window. 2 means completion: the
                    // window stays up, but the next showWindow will replace it. Status 1 falls
                    // through with no action.
                    switch (status){
                        case -1:
                            isDisSmallScreen = true;
                            dismissWindow();
                            break;
                        case 2:
                            isDisSmallScreen = false;
                            break;
                    }
                }
            });
            // The view's drag and edge-snap code writes into this same params object, so it has to
            // be handed over before the view is added.
            floatView.setParams(mParams);
            floatView.setIsShowing(true);
            isDisSmallScreen = false;
            windowManager.addView(floatView, mParams);
        } catch (Exception e) {
            // Restores both flags so that a later showWindow can try again.
            Log.e(TAG, "add float window failed", e);
            isWindowDismiss = true;
            isDisSmallScreen = true;
            if (floatView != null) {
                floatView.setIsShowing(false);
            }
        }
    }

    /**
     * close
     */
    public void dismissWindow() {
        // Makes a second call harmless, for example an error status arriving after a click has
        // already dismissed the window.
        if (isWindowDismiss) {
            Log.e(TAG, "window can not be dismiss cause it has not been added");
            return;
        }
        isDisSmallScreen = true;
        isWindowDismiss = true;
        // Clearing isShowing before removal stops a running edge-snap animation from updating a
        // window that is gone.
        floatView.setIsShowing(false);
        isBackPlay = false;
        if (windowManager != null && floatView != null) {
            windowManager.removeViewImmediate(floatView);
        }
    }

    private int dp2px(Context context,float dpVal)
    {
        // Adding 0.5 rounds to the nearest pixel. For example, 110 dp at density 2.75 is 302.5,
        // which becomes 303.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
