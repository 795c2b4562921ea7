/*
 * Binds a list of course beans to RecyclerView rows and shows a single "no data" row when the list
 * is empty. getItemCount and getItemViewType together decide the row kind: an empty list reports
 * one row of type -1, otherwise each bean gets a type-0 row. onCreateViewHolder inflates a layout
 * for that type and tags the holder with it, and onBindViewHolder reads the tag back to choose how
 * to fill the row. The column status given at construction picks the item layout, which bean
 * fields are shown and whether the group flag is set.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.qa.bean.CourseListBean;
import com.torletix.sldc.qa.fragment.CourseListFragment;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final List<CourseListBean> mValues;
    private final CourseListFragment.OnListFragmentInteractionListener mListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Column mode fixed at construction: 1 shows activity fields, 5 uses the alternate layout and
     * the group flag, and any other value shows lesson fields.
     */
    private int mColumnstatus = 0;

    public CourseListAdapter(List<CourseListBean> items, CourseListFragment.OnListFragmentInteractionListener listener, int columnstatus) {
        mValues = items;
        mListener = listener;
        mColumnstatus = columnstatus;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = null;
        // The context and inflater are taken from the parent on every call, and
        // getRecyclerViewHolder depends on mInflater being set here first.
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case -1:
                recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.list_no_data, -1);
                break;
            case 0:
                if (5 == mColumnstatus) {//拼团课程
                    recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.item_fine_quality_course_other, 0);
                } else {
                    recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.item_fine_quality_course, 0);
                }
                break;
        }
        return recyclerViewHolder;
    }

    /**
     * The incoming holder argument is ignored and replaced by a new holder, whose stored type is
     * what onBindViewHolder later switches on.
     */
    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder recyclerViewHolder, ViewGroup parent, int layoutId, int type) {
        View view = mInflater.inflate(layoutId, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(parent.getContext(), view);
        recyclerViewHolder.setType(type);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder basicHolder, final int position) {
        int type = basicHolder.getType();
        switch (type) {
            case 0:
                setMainItem(basicHolder, position);
                break;
            case -1:
                basicHolder.setIsvisible(R.id.ll_no_data, true);
                break;
        }
    }

    /**
     * Each field, colour and visibility is set in both branches because views are recycled, so a
     * value left unset would show the previous row's data.
     */
    private void setMainItem(RecyclerViewHolder basicHolder, int position) {
        final CourseListBean noticeListBean = mValues.get(position);
        ImageView iv_course_status = basicHolder.getImageView(R.id.iv_course_status);
        if (mColumnstatus == 1) {//活动
            basicHolder.setText(R.id.tv_course_title, noticeListBean.getActivity_name());
            basicHolder.setText(R.id.tv_course_teacher, noticeListBean.getSubtitle());
            basicHolder.setText(R.id.tv_study_num, noticeListBean.getBuyer_num() + "人报名");
            basicHolder.setTextColor(R.id.tv_study_num, Color.parseColor("#999999"));
            // An activity status of exactly 10 selects one status image, and any other value
            // selects the other.
            if (10 == noticeListBean.getActivity_status()) {
                iv_course_status.setImageResource(R.drawable.activity_jzbm);
            } else {
                iv_course_status.setImageResource(R.drawable.activity_bmz);
            }
        } else {
            basicHolder.setText(R.id.tv_course_title, noticeListBean.getLesson_name());
            basicHolder.setText(R.id.tv_course_teacher, noticeListBean.learn_num + "次学习");
            basicHolder.setTextColor(R.id.tv_study_num, Color.parseColor("#ed544f"));
            if (!TextUtils.isEmpty(noticeListBean.tag)) {
                basicHolder.setText(R.id.tv_study_num, noticeListBean.tag);//标签
            } else {
                basicHolder.setText(R.id.tv_study_num, "");
            }
            // A lesson status of exactly 10 hides the status icon entirely; any other value shows
            // the fixed status drawable.
            if (10 == noticeListBean.getLesson_status()) {
                iv_course_status.setVisibility(View.GONE);
            } else {
                iv_course_status.setVisibility(View.VISIBLE);
                iv_course_status.setImageResource(R.drawable.lecture_room_recommend_course_status);
            }
        }

        basicHolder.setText(R.id.tv_sell_amount, noticeListBean.getFormat_sell_amount());
        com.torletix.sldc.utils.CommonUtils.display(basicHolder.getImageView(R.id.iv_course_pic), noticeListBean.getThumb(), 7);
        if (5 == mColumnstatus) {//拼团课程
            if (1 == noticeListBean.getIs_grouping()) {
                basicHolder.setViewGone(R.id.iv_collage_course_flag, false);
            } else {
                basicHolder.setViewGone(R.id.iv_collage_course_flag, true);
            }
        }

        // The listener captures the bean bound at this moment and does nothing when no listener
        // was supplied.
        basicHolder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onListFragmentInteraction(noticeListBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder can be drawn; for example, 0
        // beans gives a count of 1, and 3 beans gives 3.
        return mValues.size() == 0 ? 1 : mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no beans, position 0 gets type -1, which creates the no-data layout and makes
        // binding show ll_no_data instead of reading mValues.
        if (mValues == null || mValues.size() == 0) {
            return -1;
        }
        return 0;
    }
}
