/*
 * Binds a list of related-course records to RecyclerView rows, one row per record. Each row shows
 * a cover image, title, teacher name, study count, formatted price and a status badge. setData
 * keeps the caller's list by reference and calls notifyDataSetChanged, so every visible row is
 * bound again from that list. getItemCount reports zero until setData receives a non-null list, so
 * onBindViewHolder never reads the null field.
 */
package com.torletix.sldc.qa.course.teacher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.course.model.CourseRelatedBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class TeacherCourseAdapter extends RecyclerView.Adapter<TeacherCourseAdapter.TeacherHolder> {


    /**
     * Null until setData is called. Because it is the caller's own list object, later changes to
     * it only appear after the next notify.
     */
    private List<CourseRelatedBean.CourseRelated> courseRelatedBeanList;

    /**
     * Looks up each row's subviews once, when the holder is created, so onBindViewHolder only sets
     * their content.
     */
    public class TeacherHolder extends RecyclerView.ViewHolder {

        ImageView ivCourseCover;
        TextView tvTeacherName;
        TextView tvStudyNum;
        TextView tvSalePrice;
        TextView tvTitle;
        ImageView ivCourseStatus;


        public TeacherHolder(View v) {
            super(v);
            ivCourseStatus = v.findViewById(R.id.iv_course_status);
            ivCourseCover =  v.findViewById(R.id.iv_course_pic);
            tvTeacherName =  v.findViewById(R.id.tv_course_teacher);
            tvStudyNum =  v.findViewById(R.id.tv_study_num);
            tvSalePrice =  v.findViewById(R.id.tv_sell_amount);
            tvTitle =  v.findViewById(R.id.tv_course_title);
        }
    }

    @Override
    public TeacherCourseAdapter.TeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item is inflated against the RecyclerView without attaching, so its root layout
        // params are resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_course_list_item, parent, false);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherHolder holder, int position) {

        CommonUtils.display(holder.ivCourseCover, courseRelatedBeanList.get(position).thumb, 5);
        holder.tvTitle.setText(courseRelatedBeanList.get(position).lesson_name);
        holder.tvTeacherName.setText(courseRelatedBeanList.get(position).teacher_name);
        // The count is joined to a fixed text suffix, e.g. buyer_num "12" gives "12次学习". A null
        // value gives "null次学习".
        holder.tvStudyNum.setText(courseRelatedBeanList.get(position).buyer_num + "次学习");
        holder.tvSalePrice.setText(courseRelatedBeanList.get(position).format_sell_amount);

        // Only a lesson_status exactly equal to "10" hides the badge, and any other value,
        // including null, shows it. Both branches set visibility because holders are recycled:
        // without the VISIBLE branch, a row that once hid the badge would keep it hidden for later
        // records.
        if ("10".equals(courseRelatedBeanList.get(position).lesson_status)) {
            holder.ivCourseStatus.setVisibility(View.GONE);
        } else {
            holder.ivCourseStatus.setVisibility(View.VISIBLE);
            holder.ivCourseStatus.setImageResource(R.drawable.lecture_room_recommend_course_status);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding happens before data arrives.
        return courseRelatedBeanList == null ? 0 : courseRelatedBeanList.size();
    }

    /**
     * Replaces the whole data set and refreshes every row, with no per-item change animation.
     */
    public void setData(List<CourseRelatedBean.CourseRelated> list) {
        this.courseRelatedBeanList = list;
        notifyDataSetChanged();
    }

}
