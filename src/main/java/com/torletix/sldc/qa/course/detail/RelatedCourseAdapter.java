/*
 * Feeds a ListView with recommended-course rows: a title led by a type icon, a thumbnail, a count
 * line, a tag in a fixed red, a price, and a divider mark that is hidden on the last row. getView
 * reuses a Holder kept in the row's tag and writes every field on each bind, so a recycled row
 * keeps nothing from its old item. addSpan sets the title text at once and loads the icon
 * asynchronously with Glide. It tags the TextView with the exact SpannableString so that a late
 * image lands only on the title it was loaded for.
 */
package com.torletix.sldc.qa.course.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.paimai.synsale.chatroom.CenterAlignImageSpan;
import com.torletix.sldc.qa.bean.LectureRoomRecommendBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class RelatedCourseAdapter extends BaseAdapter {
    private List<LectureRoomRecommendBean> list;

    RelatedCourseAdapter(List<LectureRoomRecommendBean> list) {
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
        Holder holder = null;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.course_detaile_item_recommend, null);
            holder = new Holder();
            holder.relatedCourseImg = (ImageView) view.findViewById(R.id.related_course_img);
            holder.relatedCourseTitle = (TextView) view.findViewById(R.id.related_course_title);
            holder.relatedCourseAuthor = (TextView) view.findViewById(R.id.related_course_author);
            holder.seeCount = (TextView) view.findViewById(R.id.related_course_view);
            holder.view = view.findViewById(R.id.related_course_mark);
            holder.isFree = (TextView) view.findViewById(R.id.is_free);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        addSpan(list.get(i).getType_icon(),list.get(i).getTitle(),holder.relatedCourseTitle);
        CommonUtils.display20(holder.relatedCourseImg, list.get(i).getThumb(),5);
        holder.relatedCourseAuthor.setText(list.get(i).getNum_desc());
        // An empty or null tag clears the text, so a recycled view does not keep the previous
        // row's tag.
        if (!TextUtils.isEmpty(list.get(i).tag)){
            holder.seeCount.setText(list.get(i).tag);
        }else{
            holder.seeCount.setText("");
        }
        holder.seeCount.setTextColor(Color.parseColor("#ed544f"));
        holder.isFree.setText(list.get(i).getFormat_sell_amount());
        // The mark is hidden only on the last row. With 5 items, index 4 hides it and indexes 0 to
        // 3 show it. INVISIBLE keeps the mark's layout space.
        if (i == list.size() - 1) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Shows name with the icon from type_image drawn in front of it. The three leading spaces give
     * the icon room to sit on. Text is set at once and the icon is added when the image is ready,
     * unless the view has since been given another name. Loading goes through the application context, so it is not tied
     * to an Activity.
     */
    public void addSpan(String type_image,String name,TextView textView){
        SpannableString sp = new SpannableString("   "+name);
        textView.setText(sp);
        // The tag is compared by reference in onResourceReady. A later addSpan on the same view
        // stores a new SpannableString, so the check fails for the earlier load.
        textView.setTag(sp);
        // A one-slot array lets the anonymous target assign the drawable, since captured locals
        // must be effectively final.
        final Drawable[] drawable = new Drawable[1];
        try {
            Glide.with(SldcApplication.appCtx)
                    .load(type_image)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE,Integer.MIN_VALUE) {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                glideAnimation) {
                            if (textView.getTag() != sp) {
                                return;
                            }
                            drawable[0] = new BitmapDrawable(resource);
                            // The icon is drawn at a fixed 35 by 15 dp whatever the bitmap's own
                            // size, so every icon fills the same slot.
                            drawable[0].setBounds(0, 0, ScreenUtil.dip2px(35.0F), ScreenUtil.dip2px(15.0F));
                            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable[0]);
                            // The icon covers only the first of the three leading spaces. setText
                            // is called again so that the view shows the span added after the
                            // first setText.
                            sp.setSpan(span, 0, 1, 1);
                            textView.setText(sp);

                        }
                    });
        } catch (Exception e) {
            // Any exception from starting the load is printed, and the title stays without an
            // icon.
            e.printStackTrace();
        }
    }

    static class Holder {
        private ImageView relatedCourseImg;
        private TextView relatedCourseTitle;
        private TextView relatedCourseAuthor;
        private TextView seeCount;
        private TextView isFree;
        private View view;
    }
}
