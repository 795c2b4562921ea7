/*
 * Feeds a ListView with a course's sections: number, title, duration or update notice, and a state
 * area made of a play icon, progress text, a locked mark and a try-view label. Data arrives
 * through the constructor or setData, and changePlayState marks one position as playing and all
 * others as not. showSectionState reads is_playing, is_pay, section_status, progress_rate and
 * is_free_see to decide whether the number or the play icon shows, the title colour and weight,
 * and the progress text. Flags are compared with equals on the bean's fields, so those fields must
 * be non-null.
 */
package com.torletix.sldc.qa.course.directory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.course.model.CourseDetailAllData;

import java.util.List;

public class CourseDirectoryAdapter extends BaseAdapter {
    private List<CourseDetailAllData.SectionListBean> list;
    private Context ctx;


    public CourseDirectoryAdapter(List<CourseDetailAllData.SectionListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CourseDirectoryAdapter() {
    }

    public void setData(List<CourseDetailAllData.SectionListBean> list) {
        // Replaces the list by reference and redraws. The fragment passes the model's own list, so
        // is_playing flags set later act on the very beans this adapter reads.
        this.list = list;
        notifyDataSetChanged();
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
        ctx = viewGroup.getContext();
        Holder holder = null;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.course_detaile_item_directory_item, null);
            holder = new Holder();
            holder.dirNo = (TextView) view.findViewById(R.id.dir_no);
            holder.dirNoPay = (ImageView) view.findViewById(R.id.dir_no_update);
            holder.dirPlay = (ImageView) view.findViewById(R.id.dir_play_iv);
            holder.dirProcess = (TextView) view.findViewById(R.id.dir_process);
            holder.dirTitle = (TextView) view.findViewById(R.id.dir_title);
            holder.dirTotalTime = (TextView) view.findViewById(R.id.dir_total_time);
            holder.dirTryView = (TextView) view.findViewById(R.id.dir_try_view);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.dirTitle.setText(list.get(i).section_name);
        // Row numbers come from the position and start at 1, so position 0 shows 1.
        holder.dirNo.setText(i + 1 + "");
        showSectionState(list.get(i), holder);
        // Only a section_status of "10" shows video_time_format; any other status shows
        // update_notice in the same view.
        if (list.get(i).section_status.equals("10")) {
            holder.dirTotalTime.setText(list.get(i).video_time_format);
        } else {
            holder.dirTotalTime.setText(list.get(i).update_notice);
        }

        return view;
    }

    /**
     * 点击之后改变播放状态
     *
     * @param pos
     */
    public void changePlayState(int pos) {
        // Only pos gets is_playing true. A pos outside the list, such as the -1 the fragment
        // passes when no section matches, leaves every row not playing. The list must be non-null
        // here.
        for (int i = 0; i < list.size(); i++) {
            if (i == pos) {
                list.get(i).is_playing = true;
            } else {
                list.get(i).is_playing = false;
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Every branch sets the visibility of all five state views, and each top-level branch sets the
     * title colour and weight. Rows are recycled, so a view hidden for one bean would otherwise
     * stay hidden for the next.
     */
    private void showSectionState(CourseDetailAllData.SectionListBean bean, Holder holder) {

        if (bean.is_playing) {
            //正在播放
            holder.dirTitle.setTextColor(Color.parseColor("#ed544f"));
            holder.dirTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (bean.is_pay.equals("1")) {
                //付过钱了
                holder.dirNoPay.setVisibility(View.GONE);
                holder.dirTryView.setVisibility(View.GONE);

                if (bean.section_status.equals("10")) {
                    // progress_rate counts as finished when it contains the completed marker text
                    // or "100". A finished section that is playing drops back to grey,
                    // normal-weight text.
                    if (bean.progress_rate.contains("学完") || bean.progress_rate.contains("100")) {
                        //进度100 --> 学完
                        holder.dirTitle.setTextColor(Color.parseColor("#aaaaaa"));
                        holder.dirTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        holder.dirProcess.setText("·学完");
                        holder.dirProcess.setVisibility(View.VISIBLE);
                        holder.dirNo.setVisibility(View.VISIBLE);
                        holder.dirPlay.setVisibility(View.GONE);
                    } else {
                        //进度不是100
                        holder.dirProcess.setText("·" + bean.progress_rate + "%");
                        holder.dirProcess.setVisibility(View.VISIBLE);
                        holder.dirNo.setVisibility(View.GONE);
                        holder.dirPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    //未更新
                    holder.dirNo.setVisibility(View.VISIBLE);
                    holder.dirPlay.setVisibility(View.GONE);
                    holder.dirProcess.setVisibility(View.GONE);
                }
            } else {
                //没付钱
                holder.dirProcess.setVisibility(View.GONE);
                // For an unpaid playing row, the play icon replaces the number only when
                // is_free_see is "1".
                holder.dirNoPay.setVisibility(View.VISIBLE);
                //显示试看
                if (bean.is_free_see.equals("1")) {
                    //可以试看
                    holder.dirTryView.setVisibility(View.VISIBLE);
                    holder.dirNo.setVisibility(View.GONE);
                    holder.dirPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.dirTryView.setVisibility(View.GONE);
                    holder.dirNo.setVisibility(View.VISIBLE);
                    holder.dirPlay.setVisibility(View.GONE);
                }

            }

        } else {
            //没有播放
            holder.dirTitle.setTextColor(Color.parseColor("#333333"));
            holder.dirTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (bean.is_pay.equals("1")) {
                //付过钱了
                holder.dirNoPay.setVisibility(View.GONE);
                holder.dirTryView.setVisibility(View.GONE);
                // A row that is not playing always shows its number and never the play icon,
                // whatever its pay state.
                holder.dirNo.setVisibility(View.VISIBLE);
                holder.dirPlay.setVisibility(View.GONE);
                if (bean.section_status.equals("10")) {
                    //已更新
                    if (bean.progress_rate.contains("学完") || bean.progress_rate.contains("100")) {
                        holder.dirTitle.setTextColor(Color.parseColor("#aaaaaa"));
                        holder.dirProcess.setText("·学完");
                    } else {
                        holder.dirTitle.setTextColor(Color.parseColor("#333333"));
                        holder.dirProcess.setText("·" + bean.progress_rate + "%");
                    }
                    holder.dirProcess.setVisibility(View.VISIBLE);
                } else {
                    //未更新
                    holder.dirProcess.setVisibility(View.GONE);
                }
            } else {
                //没付钱

                holder.dirProcess.setVisibility(View.GONE);
                holder.dirNoPay.setVisibility(View.VISIBLE);
                holder.dirNo.setVisibility(View.VISIBLE);
                holder.dirPlay.setVisibility(View.GONE);
                //显示试看
                if (bean.is_free_see.equals("1")) {
                    //可以试看
                    holder.dirTryView.setVisibility(View.VISIBLE);
                } else {
                    holder.dirTryView.setVisibility(View.GONE);
                }
            }
        }
    }

    static class Holder {
        private TextView dirTitle;
        private TextView dirTotalTime;
        private TextView dirProcess;

        private ImageView dirNoPay;
        private ImageView dirPlay;

        private TextView dirTryView;
        private TextView dirNo;
    }
}
