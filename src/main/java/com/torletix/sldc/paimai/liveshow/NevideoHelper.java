/*
 * Drives live-stream playback through one NEVideoView kept in a static field, and adds a small
 * text pulse animation. showLive checks the network type. Type 2 first asks the user to confirm
 * possible mobile data use, type 1 starts at once, and any other value only shows a toast.
 * Starting means showing the container, storing the view with initVideoView, then configuring and
 * starting it through setBufferingView, and loading an animated loading image with Glide.
 * releaseVideo releases the given view and clears the shared field, so setBufferingView must not
 * run again until initVideoView stores a view.
 */
package com.torletix.sldc.paimai.liveshow;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;
import com.torletix.sldc.update.utils.NetWorkUtils;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.ToastUtils;

public class NevideoHelper {
    /**
     * Shared by every method here and holds at most one player, so a second showLive replaces the
     * reference to the first.
     */
    static NEVideoView videoView;

    public static void initVideoView(NEVideoView view) {
        videoView = view;
    }

    public static void releaseVideo(NEVideoView ne) {
        ne.release();
        videoView = null;
    }

    /**
     * jsonString is passed straight to setVideoPath as the stream address; all settings are
     * applied before start so the player opens the stream with them.
     */
    public static void setBufferingView(View view, String jsonString) {
        videoView.setBufferingIndicator(view);

        videoView.setBufferStrategy(1);
        videoView.setMediaType("livestream");
        videoView.setHardwareDecoder(true);
        videoView.setEnableBackgroundPlay(true);
        videoView.setVideoPath(jsonString);
        videoView.setLogLevel(2);
        videoView.requestFocus();
        videoView.start();
    }

    public static void showLive(final Context ctx, final RelativeLayout live_view_rel, final NEVideoView live_view, final LinearLayout bufferingPrompt, final String jsonString, final ImageView gifLoading,
                                final CheckBox cb) {
        int netType = new NetWorkUtils(ctx).getNetType();
        if (netType == 2) {
            CommonUtils.showFinalDialog(ctx, "视频播放提示", "您在目前的网络环境下继续播放将可能会消耗手机流量，请确认是否继续播放？", "确定", "关闭", new DialogButtonInterface() {
                @Override
                public void onPosBtn() {
                    live_view_rel.setVisibility(View.VISIBLE);
                    initVideoView(live_view);
                    setBufferingView(bufferingPrompt, jsonString);
                    Glide.with(ctx)
                            .load(R.drawable.load3)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).
                            into(gifLoading);
                }

                @Override
                public void onNavBtn() {
                    // Declining leaves playback off and unchecks the toggle that asked for it.
                    cb.setChecked(false);
                }
            });
        } else if (netType == 1) {
            live_view_rel.setVisibility(View.VISIBLE);
            initVideoView(live_view);
            setBufferingView(bufferingPrompt, jsonString);
            Glide.with(ctx)
                    .load(R.drawable.load3)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    into(gifLoading);
        } else
            ToastUtils.showMiddleToast(ctx, "您的网络异常，请检查网络设置", 2000);

    }

    /**
     * Scales the text to 1.5 times its size on both axes and back over 1000 ms, speeding up as it
     * goes.
     */
    public static void priceUpdateEffect(TextView textView) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(textView, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f, 1f));
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(1000).start();
    }

}
