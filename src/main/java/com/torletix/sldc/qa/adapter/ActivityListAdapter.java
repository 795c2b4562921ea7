/*
 * Feeds a RecyclerView with activity rows, one per ActivitysBean. setData swaps in a new list
 * reference and rebinds every row. onCreateViewHolder inflates the row layout, and Holder looks up
 * its child views once. onBindViewHolder fills the cover, title, address with distance, sign-up
 * time and price, and shows an ended badge only when activity_status is "10".
 */
package com.torletix.sldc.qa.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.bean.ActivitysBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.Holder> {

    /**
     * Stays null until setData is called; getItemCount then reports 0, so no bind ever reads a
     * null list.
     */
    List<ActivitysBean> activityBeans;

    /**
     * Keeps the caller's list as is and redraws all rows; passing null empties the list.
     */
    public void setData(List<ActivitysBean> activityBeans) {
        this.activityBeans = activityBeans;
        notifyDataSetChanged();
    }

    @Override
    public ActivityListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.teacher_course_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(ActivityListAdapter.Holder holder, int position) {
        CommonUtils.display(holder.ivCourseCover, activityBeans.get(position).thumb, 5);
        holder.tvTitle.setText(activityBeans.get(position).activity_name);
        // Joins address and distance with a middle dot, e.g. addr_info "Park" and distance 3 give
        // "Park·3".
        holder.tvTeacherName.setText(activityBeans.get(position).addr_info + "·" + activityBeans.get(position).distance + "");
        holder.tvStudyNum.setText("报名时间：" + activityBeans.get(position).activity_time);
        holder.tvSalePrice.setText(activityBeans.get(position).format_sell_amount);

        // The literal goes first, so a null status falls to the else branch. Recycled rows need
        // the explicit GONE, or an ended badge from an earlier item would stay visible.
        if ("10".equals(activityBeans.get(position).activity_status)) {
            holder.ivCourseStatus.setVisibility(View.VISIBLE);
            holder.ivCourseStatus.setImageResource(R.drawable.activity_end);
        } else {
            holder.ivCourseStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return activityBeans == null ? 0 : activityBeans.size();
    }

    /**
     * Resolves the row's views once per inflation, so binding never repeats findViewById.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivCourseCover;
        ImageView ivCourseStatus;
        TextView tvTitle;
        TextView tvTeacherName;
        TextView tvStudyNum;
        TextView tvSalePrice;

        public Holder(View itemView) {
            super(itemView);
            ivCourseStatus = itemView.findViewById(R.id.iv_course_status);
            ivCourseCover = itemView.findViewById(R.id.iv_course_pic);
            tvTeacherName = itemView.findViewById(R.id.tv_course_teacher);
            tvStudyNum = itemView.findViewById(R.id.tv_study_num);
            tvSalePrice = itemView.findViewById(R.id.tv_sell_amount);
            tvTitle = itemView.findViewById(R.id.tv_course_title);

        }
    }

}
