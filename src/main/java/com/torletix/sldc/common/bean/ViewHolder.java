/*
 * Row holder that caches child views by id and offers chained setters for text, images, colours,
 * visibility and clicks. Images load through xUtils or Glide. Count-downs on a CountdownView run
 * inside that widget. On a TextView the holder runs a CountDownTimer per view id and keeps it in
 * mTimers. Because holders are recycled, starting a count-down or setting count-down text on a
 * view cancels that view's earlier timer first, and cancelAllTimers stops all of them.
 */
package com.torletix.sldc.common.bean;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.iwgang.countdownview.CountdownView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.Locale;

/**
 * Row holder of CommonAdapter: finds its views by id once, sets them, and runs the count-downs of its rows.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * View cache keyed by id; an id not found is stored as null and looked up again on the next
     * call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Only TextView count-downs are kept here; CountdownView timing is left to the widget.
     */
    private final SparseArray<CountDownTimer> mTimers = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    /**
     * Free int for callers, not used by the holder itself.
     */
    private int type;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        // xUtils x.image() loads the URL into the view; the overload below adds ImageOptions.
        x.image().bind((ImageView) getView(viewId), url);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url, ImageOptions options) {
        x.image().bind((ImageView) getView(viewId), url, options);
        return this;
    }

    public ViewHolder setImageUrlOther(int viewId, String url) {
        // Glide loads with centre crop, using the context given to the holder.
        Glide.with(mContext).load(url).centerCrop().into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Hidden means GONE, so the view leaves no empty space.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setIsvisible(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public ViewHolder setViewGone(int viewId, boolean gone) {
        return setVisible(viewId, !gone);
    }

    public ViewHolder setisOnclick(int viewId, boolean clickable) {
        getView(viewId).setClickable(clickable);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Shows text on a view whose count-down, if any, is stopped first. */
    public ViewHolder setCountDownTimesText(int viewId, String text) {
        cancelTimer(viewId);
        return setText(viewId, text);
    }

    /** Counts down millis on the view (a TextView or a CountdownView) as "d天HH:mm:ss". */
    public void setTimeNo(int viewId, long millis) {
        startTimer(viewId, millis, 0);
    }

    /** Counts down millis on the view as "HH:mm:ss". */
    public void setTimeNoDay(int viewId, long millis) {
        startTimer(viewId, millis, 1);
    }

    /** Counts down millis on the view as "mm:ss"; a CountdownView keeps the hours from one hour up. */
    public void setTimeNoHour(int viewId, long millis) {
        startTimer(viewId, millis, 2);
    }

    public void cancelAllTimers() {
        // Cancels each stored timer, then empties the map so later starts begin fresh.
        for (int i = 0; i < mTimers.size(); i++) {
            mTimers.valueAt(i).cancel();
        }
        mTimers.clear();
    }

    private void cancelTimer(int viewId) {
        CountDownTimer timer = mTimers.get(viewId);
        if (timer != null) {
            timer.cancel();
            mTimers.remove(viewId);
        }
    }

    private void startTimer(final int viewId, long millis, final int style) {
        cancelTimer(viewId);
        // A CountdownView counts itself, so no CountDownTimer is made for it.
        if (getView(viewId) instanceof CountdownView) {
            CountdownView cd = getView(viewId);
            // The first flag is on only for style 0; the second is on for styles 0 and 1, and for
            // style 2 only from one hour up. So 30 minutes in style 2 hides it, and 2 hours shows
            // it.
            cd.customTimeShow(style == 0, style < 2 || millis >= 60 * 60 * 1000, true, true, false);
            // Not stored in mTimers, so cancelTimer and cancelAllTimers leave this count-down
            // running.
            cd.start(millis);
            return;
        }
        final TextView tv = getView(viewId);
        // Shows the start value right away rather than waiting for the first tick.
        tv.setText(format(millis, style));
        CountDownTimer timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                tv.setText(format(left, style));
            }

            @Override
            public void onFinish() {
                // Shows zero at the end, since the last tick can leave a second or so on screen.
                tv.setText(format(0, style));
            }
        }.start();
        // Stored under the view id, so the next start or text call for this id cancels it.
        mTimers.put(viewId, timer);
    }

    static String format(long millis, int style) {
        long s = millis / 1000;
        // Example: 93,784,000 ms is 93784 s, which is 1 day, 2 h, 3 min and 4 s. Style 0 gives
        // "1天02:03:04", style 1 folds days into hours as "26:03:04", and style 2 gives "1563:04".
        long days = s / 86400, hours = s % 86400 / 3600, minutes = s % 3600 / 60, seconds = s % 60;
        if (style == 0) {
            return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, hours, minutes, seconds);
        } else if (style == 1) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", days * 24 + hours, minutes, seconds);
        }
        // Minutes are not capped at 59, so the value can exceed two digits.
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, seconds);
    }
}
