/*
 * Renders the floating video window's content: either a plain VideoView playing the URL (back play
 * in portrait) or a live NEVideoView driven by a VideoPlayer. Touches drag the window by rewriting
 * the shared WindowManager params. A short tap reports index 1 to the OnclickView, and releasing
 * after a drag starts an animation that snaps the window to the nearest side edge. Player
 * callbacks show an end overlay and report status codes through OnStatusListener. The manager must
 * call setParams, setOnclickView and setOnStatusListener before the view receives touches or
 * player events.
 */
package com.torletix.sldc.common.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.livereview.NEVideoControlLayout;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;
import com.torletix.sldc.paimai.synchronizesale.OnclickView;
import com.netease.neliveplayer.NELivePlayer;

import org.xutils.common.util.DensityUtil;

public class FloatVideoView  extends FrameLayout implements VideoPlayer.VideoPlayerProxy {
    private final static String TAG = "AVCallFloatView";
    //贴边动画进行中时为true，期间不响应触摸
    private boolean isAnchoring = false;
    private boolean isShowing = false;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams mParams = null;
    /**
     * These fields hold the finger's offset inside the view and its raw screen position at
     * ACTION_DOWN, plus the latest raw position during a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;
    private float xInView;
    private float yInView;
    private Context mContext;
    //点击事件接口
    private OnclickView onclickView;
    private String url;
    private LinearLayout ll_live_end;
    private ImageButton iv_close;
    private NEVideoView nvv;
    /**
     * Set to null after playback completes or after close, and both of those paths check for null.
     */
    private VideoView nvv_back_play;
    private boolean isOrientation = false;
    public boolean isBackPlay = false;
    private ImageView iv_frame_small_video;
    private PlayerController mediaPlayController;
    private VideoPlayer videoPlayer;
    OnStatusListener onStatusListener;

    public FloatVideoView(Context context, String url, boolean isOrientation, boolean isBackPlay) {
        super(context);
        this.mContext = context;
        this.url = url;
        this.isOrientation = isOrientation;
        this.isBackPlay = isBackPlay;
        initView();
    }

    private void initView() {
        windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.float_video, null);
        ll_live_end = (LinearLayout) view.findViewById(R.id.ll_live_end);
        iv_close = (ImageButton) view.findViewById(R.id.iv_close);//关闭
        nvv = (NEVideoView) view.findViewById(R.id.nvv);//直播
        nvv_back_play = (VideoView) view.findViewById(R.id.nvv_back_play);//回播
        iv_frame_small_video = (ImageView) view.findViewById(R.id.iv_frame_small_video);
        if (isOrientation) {
            iv_frame_small_video.setVisibility(View.GONE);
        } else {
            iv_frame_small_video.setVisibility(View.VISIBLE);
        }

        // The plain VideoView path runs only for back play in portrait. Every other case uses the
        // live player.
        if (isBackPlay && !isOrientation) {
            nvv.setVisibility(GONE);
            // The size is 100 dp wide and about 1.78 times as tall. At density 2 that is 200 × 355
            // pixels, because 200 / 0.563 = 355.2.
            LayoutParams params1 = new LayoutParams(DensityUtil.dip2px(100), (int) (DensityUtil.dip2px(100) / 0.563));
            nvv_back_play.setLayoutParams(params1);
            nvv_back_play.setVisibility(VISIBLE);
            nvv_back_play.setVideoURI(Uri.parse(url));
            nvv_back_play.start();
            // Nulling the view at the end makes a later close skip it. The null check covers a
            // close that already happened.
            nvv_back_play.setOnCompletionListener(player -> {
                //播放完成
                if (nvv_back_play == null) {
                    return;
                }
                ll_live_end.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(nvv_back_play.getMeasuredWidth(), nvv_back_play.getMeasuredHeight());
                ll_live_end.setLayoutParams(params);
                ll_live_end.setGravity(Gravity.CENTER);
                if (nvv_back_play.isPlaying()) {
                    nvv_back_play.stopPlayback();
                }
                nvv_back_play = null;
            });
        } else {
            // In landscape the frame is 200 dp wide and 0.563 times as tall, plus 4 dp. At density
            // 2 that is 400 × 233 pixels, from 225.2 + 8.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(isOrientation ? 200 : 100), isOrientation ? (int) (DensityUtil.dip2px(200) * 0.563 + DensityUtil.dip2px(4)) : (int) (DensityUtil.dip2px(100) / 0.563 + DensityUtil.dip2px(4)));  //注意这里layoutParams的宽高是根据上面图片的大小设置的
            iv_frame_small_video.setLayoutParams(layoutParams);
            nvv.setVisibility(VISIBLE);
            nvv_back_play.setVisibility(GONE);

            NEVideoControlLayout controlLayout = new NEVideoControlLayout(mContext);
            controlLayout.setChangeVisibleListener(new NEVideoControlLayout.ChangeVisibleListener() {
                @Override
                public void onShown() {
                    nvv.invalidate();
                }
                @Override
                public void onHidden() {

                }
            });
            nvv.setVideoScalingMode(-1);
            nvv.setmWidth(DensityUtil.dip2px(200), DensityUtil.dip2px(100));

            nvv.setOrientation(isOrientation);
            // mContext must be an Activity here, or the cast throws.
            videoPlayer = new VideoPlayer((Activity) mContext, nvv, url, 2, this, -1);
            videoPlayer.openVideo();
        }
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onclickView must be set before the first click, because it is called without a
                // null check.
                onclickView.btnListener(null, 0);
            }
        });
        addView(view);
    }

    public void close() {
        if (videoPlayer != null) {
            videoPlayer.resetVideo();
        }
        videoPlayer = null;
        if (nvv_back_play != null) {
            if (nvv_back_play.isPlaying()) {
                nvv_back_play.stopPlayback();
            }
            nvv_back_play = null;
        }
    }

    public void setParams(WindowManager.LayoutParams params){
        mParams=params;
    }

    public void setIsShowing(boolean isShowing){
        this.isShowing=isShowing;
    }

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }

    public void setOnStatusListener(OnStatusListener onStatusListener){
        this.onStatusListener = onStatusListener;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the snap animation runs, every touch is consumed and ignored.
        if (isAnchoring){
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The in-view offset is kept so the finger stays on the same spot of the view
                // while the window moves.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // Moves the window on every move event.
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A release within the touch slop on both axes counts as a tap. xInScreen changes
                // only on moves, so a press with no moves always counts as a tap.
                if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    //进入播放
                    onclickView.btnListener(null,1);
                }else {
                    anchorToSide();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Picks the target side from the window's horizontal centre. It pulls y back inside a
     * marginWidth border when the window is past the top or bottom, then posts a timed animation
     * covering that distance.
     */
    private void anchorToSide() {
        //启动动画之后  不能继续再滑动  改变悬浮框的位置了
        isAnchoring =true;
        // 取得屏幕尺寸
        Point point=new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth=point.x;
        int screenHeight=point.y;
        /*
        三种情况（（原则：靠近最近边缘点击）
        1.左侧1/2处，
        2.右侧1/2处，
            （1）右侧处为安全距离 靠上离视频组件还有一段距离 靠下正好基本到底 底部没贴着（可能有暂停安全距离）
            （2）右侧处为安全距离 靠上离视频基本贴上
        3.靠上 到顶到贴着
        */
        //边界缝隙
        int marginWidth=dp2px(15);
        //安全距离
        int safeWidth = dp2px(25);
        //统一y轴操作距离
        int yDistance=0;
        //x轴操作情况各不相同
        int xDistance=0;
        //如果在左侧
        if (mParams.x+getWidth()/2 <= getWidth()/2+marginWidth){
            // Reached when mParams.x ≤ marginWidth. This branch and the final else snap to the
            // left margin. The two middle branches compute the same right-margin target and
            // together cover every centre past the screen's midpoint.
            xDistance=marginWidth-mParams.x;
        }else if (mParams.x+getWidth()/2 > screenWidth/2 &&
                ((mParams.x+getWidth()/2) >= (screenWidth-getWidth()/2-safeWidth))){
            // Example: screen width 1080, view width 200, margin 30 and x = 700 give a centre of
            // 800, which is past 540. So xDistance = 1080 − 700 − 200 − 30 = 150.
            xDistance=screenWidth-mParams.x-getWidth()-marginWidth;
        }else if (mParams.x+getWidth()/2 > (screenWidth/2) &&
                (mParams.x+getWidth()/2) < (screenWidth-getWidth()/2-safeWidth)){
            xDistance=screenWidth-mParams.x-getWidth()-marginWidth;
        }else {
            //左侧其他情况，贴边对待
            xDistance=marginWidth-mParams.x;
        }
        // If y lies between the two limits, yDistance stays 0 and only x moves.
        if (mParams.y < marginWidth){
            yDistance=marginWidth-mParams.y;
        }else if (mParams.y+getHeight()+marginWidth >= screenHeight){
            yDistance=screenHeight-marginWidth-mParams.y-getHeight();
        }
        Log.e(TAG,"xDistance  "+xDistance+"   yDistance"+yDistance);
        int animTime = 0;
        // The axis with the larger move sets the duration as a share of the screen: 600 ms for a
        // full width, 900 ms for a full height. The example's 150 pixels give 150 / 1080 · 600 ≈
        // 83 ms.
        if (Math.abs(xDistance) > Math.abs(yDistance)) {
            animTime = (int) (((float)xDistance / screenWidth) * 600);
        } else {
            animTime = (int) (((float)yDistance / screenHeight) * 900);
        }
        // The distances can be negative, so only the duration takes the absolute value. A duration
        // of 0 places the window at its target on the first run.
        this.post(new AnchorAnimRunnable(Math.abs(animTime), xDistance, yDistance, System.currentTimeMillis()));
    }

    public int dp2px(float dpVal)
    {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean isDisconnected() {
        return false;
    }

    @Override
    public void onInfo(NELivePlayer mp, int what, int extra) {

    }

    @Override
    public void onError() {
        setEndLayout();
        // Status −1 makes the manager remove the window.
        onStatusListener.status(-1);
    }

    @Override
    public void onCompletion() {
        setEndLayout();
        // Status 2 leaves the window showing with the end overlay over it.
        videoPlayer.resetResource();
        onStatusListener.status(2);
    }

    private void setEndLayout() {
        ll_live_end.setVisibility(View.VISIBLE);
        LayoutParams params = new LayoutParams(nvv.getMeasuredWidth(), nvv.getMeasuredHeight());
        ll_live_end.setLayoutParams(params);
        ll_live_end.setGravity(Gravity.CENTER);
    }

    @Override
    public void onPrepared() {
        iv_close.setVisibility(View.VISIBLE);
        ll_live_end.setVisibility(View.GONE);
        // If isBackPlay is set, the frame is also resized to the back-play view's measured size
        // plus 4 dp of height.
        onStatusListener.status(1);
        if (isBackPlay) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) nvv_back_play.getLayoutParams();
            layoutParams.width = nvv_back_play.getMeasuredWidth();  //注意这里layoutParams的宽高是根据上面图片的大小设置的
            layoutParams.height = nvv_back_play.getMeasuredHeight() + DensityUtil.dip2px(4);  //注意这里layoutParams的宽高是根据上面图片的大小设置的
            iv_frame_small_video.setLayoutParams(layoutParams);
        }
    }

    // 贴边动画
    private class AnchorAnimRunnable implements Runnable {
        //全部时间
        private int animTime;
        //动画开始时间
        private long currentStartTime;
        //目标与起点的两点的距离
        private int xDistance;
        private int yDistance;
        //起点坐标
        private int startX;
        private int startY;

        private Interpolator interpolator;

        /**
         * The start position is captured when the runnable is created, so the distances are
         * measured from where the drag ended.
         */
        public AnchorAnimRunnable(int animTime, int xDistance, int yDistance, long currentStartTime) {
            super();
            this.animTime = animTime;
            this.currentStartTime = currentStartTime;
            interpolator = new AccelerateDecelerateInterpolator();
            this.xDistance = xDistance;
            this.yDistance = yDistance;
            startX = mParams.x;
            startY = mParams.y;
        }

        @Override
        public void run() {
            //System.currentTimeMillis() 获取的是毫秒
            if (System.currentTimeMillis() >= currentStartTime+animTime) {
                // Past the end time, the window lands exactly on the target and touches are
                // accepted again.
                mParams.x = startX + xDistance;
                mParams.y = startY + yDistance;
                if (isShowing) {
                    windowManager.updateViewLayout(FloatVideoView.this, mParams);
                }
                isAnchoring=false;
                return;
            }
            // With animTime 80 and 40 ms elapsed, delta is 0.5. The accelerate-decelerate curve
            // maps 0.5 to 0.5, so an xDistance of 150 moves 75 pixels.
            float delta = (float)(System.currentTimeMillis()-currentStartTime)/animTime;
            delta = interpolator.getInterpolation(delta);
            //此时已经移动的距离
            int xMoveDistance = (int) (xDistance * delta);
            int yMoveDistance = (int) (yDistance * delta);

            Log.e(TAG,"delta:  "+delta+"  xMoveDistance  "+xMoveDistance+"   yMoveDistance  "+yMoveDistance);
            mParams.x = startX + xMoveDistance;
            mParams.y = startY + yMoveDistance;
            // Once the window is no longer showing, the animation stops without scheduling another
            // frame.
            if (!isShowing) {
                return;
            }
            windowManager.updateViewLayout(FloatVideoView.this, mParams);
            // Schedules the next frame after 16 ms, about 60 updates per second.
            postDelayed(this, 16);
        }

    }

    /**
     * Converts the raw finger position back to the window's top-left corner by subtracting the
     * in-view offset from ACTION_DOWN.
     */
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        Log.e(TAG,"x  "+mParams.x+"   y  "+mParams.y);
        windowManager.updateViewLayout(this, mParams);  //刷新显示
    }
    /**
     * The cast is unchecked, so a wrong type parameter fails only where the result is used.
     */
    protected<T extends View> T findView(int resourceId){
        return (T) findViewById(resourceId);
    }
}
