/*
 * Feeds a ListView with group-buy rows, each showing a head image, a title built from group_notice
 * with the missing count coloured in, a joined or join label, and a countdown to deadline_at.
 * getView binds a row through a Holder cached in the row's tag, and span builds the title.
 * dealWithLifeCycle ties the CountdownView to attach and detach, so the timer restarts with a
 * fresh remaining time when the row comes back and stops when it leaves. The Holder keeps the last
 * listener so that a recycled row drops the listener bound to its old position.
 */
package com.torletix.sldc.qa.course.detail;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.course.model.CourseGroupBuyBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

class CourseGroupBuyAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; a null list reads as zero rows in getCount.
     */
    private List<CourseGroupBuyBean.Bean> list;

    CourseGroupBuyAdapter(List<CourseGroupBuyBean.Bean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The Holder caches the child views in the row's tag, so recycled rows skip findViewById.
        Holder holder = null;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.course_detaile_item_gtoup_item, null);
            holder = new Holder();
            holder.groupHead = (ImageView) view.findViewById(R.id.group_head);
            holder.groupTitle = (TextView) view.findViewById(R.id.group_title);
            holder.groupIsJoin = (TextView) view.findViewById(R.id.group_is_join);
            holder.groupEndTime = (CountdownView) view.findViewById(R.id.group_end_time);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        CommonUtils.display2(holder.groupHead, list.get(i).headpic, 30);
        span(holder, i);
        // An is_group_pay of "1" shows the joined label; any other value shows the join label.
        if (list.get(i).is_group_pay.equals("1")) {
            holder.groupIsJoin.setText("已拼课");
        } else {
            holder.groupIsJoin.setText("去拼课");
        }
        Holder finalHolder = holder;
        // deadline_at is read as seconds since the epoch, so it is scaled to milliseconds before
        // the clock is subtracted. A deadline 90 s away gives 90000. A past deadline gives zero or
        // less, and refreshTime then freezes the view at zeros.
        finalHolder.refreshTime(Long.parseLong(list.get(i).deadline_at) * 1000 - System.currentTimeMillis());
        // Runs after refreshTime so the new attach listener replaces the one left from this view's
        // earlier position.
        dealWithLifeCycle(holder, i);

        return view;
    }

    /**
     * Removing the old listener first matters: otherwise a recycled view would keep a listener for
     * every position it ever showed, and each would restart the timer with its own deadline on
     * attach.
     */
    private void dealWithLifeCycle(Holder holder, int pos) {
        if (holder.lifeCycleListener != null) {
            holder.groupEndTime.removeOnAttachStateChangeListener(holder.lifeCycleListener);
        }
        holder.lifeCycleListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                try {
                    // Recomputes from the clock instead of reusing the earlier value, because time
                    // passed while the row was off screen. Parse errors are swallowed so that
                    // attaching does not throw.
                    holder.refreshTime(Long.parseLong(list.get(pos).deadline_at) * 1000 - System.currentTimeMillis());
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stopping on detach keeps an off-screen timer from running.
                holder.groupEndTime.stop();
            }
        };
        holder.groupEndTime.addOnAttachStateChangeListener(holder.lifeCycleListener);
    }

    /**
     * Builds the title from group_notice by putting miss_num in place of "#people#" and colouring
     * the inserted number. The span starts where "#people#" began and is as long as miss_num. For
     * example, "还差#people#人" with miss_num "2" colours index 2 to 3 of "还差2人", which is the "2".
     */
    private void span(Holder holder, int i) {
        String oldStr = list.get(i).group_notice;
        int start = oldStr.indexOf("#people#");
        int end = start + list.get(i).miss_num.length();
        String str = oldStr.replace("#people#", list.get(i).miss_num);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (start >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.groupTitle.setText(spannableStringBuilder);
    }

    static class Holder {
        private ImageView groupHead;
        private TextView groupTitle;
        private TextView groupIsJoin;
        private CountdownView groupEndTime;
        private View.OnAttachStateChangeListener lifeCycleListener;

        /**
         * A positive value starts the countdown with that many milliseconds. Otherwise the timer
         * stops and shows zeros, so an expired deadline does not count.
         */
        void refreshTime(long left) {
            if (left > 0) {
                groupEndTime.start(left);
            } else {
                groupEndTime.stop();
                groupEndTime.allShowZero();
            }
        }
    }
}
