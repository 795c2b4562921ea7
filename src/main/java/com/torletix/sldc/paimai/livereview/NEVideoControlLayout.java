/*
 * Builds a translucent horizontal bar in code holding a play/pause button, a seek bar scaled to
 * 0..1000 and a "mm:ss/mm:ss" time text. attach adds the bar to the video's parent and toggles it
 * on video taps. show restarts a three-second hide timer and, when the bar was hidden, starts a
 * once-a-second progress refresh that stops itself after the bar hides. The visibility listener
 * hears only real hidden/visible changes. onActivityDestroy removes the pending callbacks and the
 * bar.
 */
package com.torletix.sldc.paimai.livereview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;

import java.util.Locale;

/**
 * The play/pause button, progress bar and time shown over the bottom of a video. Attached to a video view, a tap
 * on the video shows it for three seconds; the listener hears when it shows and hides. A live stream gets no
 * seeking.
 */
public class NEVideoControlLayout extends LinearLayout {

    public interface ChangeVisibleListener {
        void onShown();

        void onHidden();
    }

    /**
     * Milliseconds before an idle bar hides itself.
     */
    private static final int SHOW_TIME = 3000;
    private ChangeVisibleListener changeVisibleListener;
    private NEVideoView player;
    private final ImageView playPause;
    private final SeekBar seekBar;
    private final TextView time;
    /**
     * Kept as one instance so removeCallbacks can cancel it; a new lambda on each call would not
     * match the queued one.
     */
    private final Runnable hideRunnable = this::hide;
    /**
     * Reschedules itself every second only while visible. Once hidden, the loop ends after its
     * next run, and show posts it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 1000);
            }
        }
    };

    public NEVideoControlLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        // 8 dp in pixels; at density 3 this is 24 px, making the button 72 px square.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        playPause = new ImageView(context);
        // player is set only by attach, so the button must not be used before attach.
        playPause.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updateProgress();
            show();
        });
        addView(playPause, new LayoutParams(pad * 3, pad * 3));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is in thousandths of the duration. With a duration of 120000 ms and
                    // progress 250, the seek goes to 30000 ms. Only user drags seek, not
                    // setProgress calls from updateProgress.
                    player.seekTo(player.getDuration() * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Cancels the hide timer while dragging. onStopTrackingTouch calls show to start a
                // fresh three-second timer.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                show();
            }
        });
        // A maximum of 1000 gives the seek bar a resolution of one thousandth of the video.
        seekBar.setMax(1000);
        // Zero width with weight 1 lets the bar take all the space left by the button and the time
        // text.
        addView(seekBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        time.setTextSize(12);
        addView(time);
        // Starts hidden, so the first show counts as a change and notifies the listener.
        setVisibility(GONE);
    }

    public void setChangeVisibleListener(ChangeVisibleListener listener) {
        changeVisibleListener = listener;
    }

    /**
     * Puts the bar over the bottom of the video, in the video's parent.
     */
    public void attach(NEVideoView videoView) {
        player = videoView;
        ViewGroup parent = (ViewGroup) videoView.getParent();
        ViewGroup.LayoutParams params;
        // In a RelativeLayout the bar aligns to the video's bottom by id, so the video needs an
        // id. Other parents get FrameLayout params with bottom gravity.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
            params = rl;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        parent.addView(this, params);
        // Live streams have no fixed length to seek in, so the seek bar is disabled for them.
        seekBar.setEnabled(!videoView.isLiveStream());
        // Replaces any click listener already set on the video view.
        videoView.setOnClickListener(v -> {
            if (getVisibility() == VISIBLE) {
                hide();
            } else {
                show();
            }
        });
    }

    public void show() {
        // The pending hide is removed before reposting, so repeated shows measure three seconds
        // from the latest call. The listener and the progress loop start only on a
        // hidden-to-visible change, so there is never a second loop.
        removeCallbacks(hideRunnable);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (changeVisibleListener != null) {
                changeVisibleListener.onShown();
            }
            post(progressRunnable);
        }
        postDelayed(hideRunnable, SHOW_TIME);
    }

    public void hide() {
        // Does not remove progressRunnable; that loop stops on its own because it checks
        // visibility.
        removeCallbacks(hideRunnable);
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (changeVisibleListener != null) {
                changeVisibleListener.onHidden();
            }
        }
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        playPause.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // A duration of 0 or less leaves the bar where it is and avoids dividing by zero. Position
        // 45000 of 180000 gives 250.
        if (duration > 0) {
            seekBar.setProgress((int) (position * 1000 / duration));
        }
        time.setText(format(position) + "/" + format(duration));
    }

    private static String format(long ms) {
        // 125000 ms gives 125 s, shown as "02:05". Minutes do not wrap at an hour, so 3725 s shows
        // as "62:05".
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Clears both queued runnables so none touch the player after the screen is gone, then removes
     * the bar from its parent if it has one.
     */
    public void onActivityDestroy() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
