/*
 * Fills a list of lecture-room recommendations, reusing row views through a ViewHolder stored as
 * each view's tag. Each row shows a title, a count description, a sales amount, a cover, and
 * optional type and status icons. A tap on a row opens a course page, a web page or a live room,
 * depending on the entry's jump type.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.qa.activity.LectureRoomLiveDetail;
import com.torletix.sldc.qa.bean.LectureRoomRecommendBean;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class LectureRoomRecommendAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount reads its size on every call.
     */
    private List<LectureRoomRecommendBean> coll;
    private LayoutInflater mInflater;
    private Context context;

    public LectureRoomRecommendAdapter(List<LectureRoomRecommendBean> coll, Context context) {
        this.coll = coll;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.coll.size();
    }

    @Override
    public Object getItem(int i) {
        return coll.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the entry when the
        // list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LectureRoomRecommendBean lectureRoomRecommendBean = coll.get(i);
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder cached in
        // the tag is reused.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_lecture_room_recommend, null);
            holder = new ViewHolder();
            holder.iv_lecture_room_recommend_cover =(ImageView) view.findViewById(R.id.iv_lecture_room_recommend_cover);
            holder.tv_title =(TextView) view.findViewById(R.id.tv_title);
            holder.tv_num_desc =(TextView) view.findViewById(R.id.tv_num_desc);
            holder.tv_format_sell_amount =(TextView) view.findViewById(R.id.tv_format_sell_amount);
            holder.iv_status_icon =(ImageView) view.findViewById(R.id.iv_status_icon);
            holder.iv_lecture_room_recommend_flag =(ImageView) view.findViewById(R.id.iv_lecture_room_recommend_flag);
            holder.rl_recommend =(RelativeLayout) view.findViewById(R.id.rl_recommend);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_title.setText(lectureRoomRecommendBean.getTitle());
        holder.tv_num_desc.setText(lectureRoomRecommendBean.getNum_desc());
        holder.tv_format_sell_amount.setText(lectureRoomRecommendBean.getFormat_sell_amount());


        // An empty icon URL clears the image so that a recycled row does not keep the previous
        // entry's icon; the status icon below follows the same rule.
        if (!TextUtils.isEmpty(lectureRoomRecommendBean.getType_icon())) {
            CommonUtils.display6NoPic(holder.iv_lecture_room_recommend_flag, lectureRoomRecommendBean.getType_icon());
        } else {
            holder.iv_lecture_room_recommend_flag.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(lectureRoomRecommendBean.getStatus_icon())) {
            CommonUtils.display6NoPic(holder.iv_status_icon, lectureRoomRecommendBean.getStatus_icon());
        } else {
            holder.iv_status_icon.setImageDrawable(null);
        }
        CommonUtils.display(holder.iv_lecture_room_recommend_cover,lectureRoomRecommendBean.getThumb(),5);

        // The listener is replaced on every bind so that it captures the entry now shown in this
        // row.
        holder.rl_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Jump type 1 opens a course with the object and other ids, 2 opens the activity
                // URL in a web page, and 3 opens the live room for the object id. Any other value
                // does nothing.
                if(1 == (lectureRoomRecommendBean.getJump_type())){//跳转课程
                    CourseActivity.start(context, lectureRoomRecommendBean.getObject_id(), lectureRoomRecommendBean.getOther_id());

                }else if(2 == lectureRoomRecommendBean.getJump_type()){
                    LoadingBannerWebActivity.startLodingIntent(context, lectureRoomRecommendBean.getActivity_url(), null);
                }else if(3 == lectureRoomRecommendBean.getJump_type()){//直播间id

                    LectureRoomLiveDetail.startIntent(context, lectureRoomRecommendBean.getObject_id());
                }

            }
        });

        return view;
    }


    /**
     * Caches the row's child views so that findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        public ImageView iv_lecture_room_recommend_cover;
        public ImageView iv_status_icon;
        public ImageView iv_lecture_room_recommend_flag;
        TextView tv_title;
        TextView tv_num_desc;
        TextView tv_format_sell_amount;
        RelativeLayout rl_recommend;
    }
}
