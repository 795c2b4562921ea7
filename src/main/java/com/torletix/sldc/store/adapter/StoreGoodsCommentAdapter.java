/*
 * Binds one product review per list row: reviewer name, avatar, formatted time, text, attached
 * pictures and a star rating. The rating is derived from the numeric `point` string by mapping
 * ranges on a 0–100 scale to half-star steps. Tapping the row opens the review's detail screen.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.shops.activity.EvaluationDetailActivity;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.bean.StoreCommentBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class StoreGoodsCommentAdapter extends CommonAdapter<StoreCommentBean> {

    /**
     * Holds the same list reference that was passed to the superclass.
     */
    private List<StoreCommentBean> list;

    public StoreGoodsCommentAdapter(Context context, int layoutId, List<StoreCommentBean> list) {
        super(context, layoutId, list);
        this.list = list;
    }

    @Override
    public void convert(ViewHolder holder, StoreCommentBean o, int position) {
        // Opens the detail screen for this review, keyed by its comment_id.
        holder.setOnClickListener(R.id.parent, v -> {
            EvaluationDetailActivity.startIntent(mContext, o.comment_id, "1");
        });

        holder.setText(R.id.nick, o.user_info.getNickname());
        holder.setText(R.id.time, CommonUtils.getDate3(o.create_time));
        CommonUtils.display((ImageView) holder.getView(R.id.head), o.user_info.getHeadpic(), 35);
        // A missing or empty point shows one star, the same as a point of 0.
        if (TextUtils.isEmpty(o.point)) {
            ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(1);
        } else {
            try {
                // Exact quarter marks give whole stars and values strictly between them give the
                // half star above the lower mark. For example, "60" lies between 50 and 75, so it
                // gives 3.5 stars. Any value not matched above, such as 100 or more, gives five
                // stars.
                double rating = Double.parseDouble(o.point);
                if (rating == 0) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(1);
                } else if (rating > 0 && rating < 25) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(1.5f);
                } else if (rating == 25) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(2);
                } else if (rating > 25 && rating < 50) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(2.5f);
                } else if (rating == 50) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(3);
                } else if (rating > 50 && rating < 75) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(3.5f);
                } else if (rating == 75) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(4);
                } else if (rating > 75 && rating < 100) {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(4.5f);
                } else {
                    ((RatingBar) holder.getView(R.id.rb_evaluate)).setStar(5);
                }
            } catch (NumberFormatException e) {
                // On an unparsable point no setStar call is made, so the bar keeps whatever star
                // value the reused row view already had.
                e.printStackTrace();
            }
        }
        holder.setText(R.id.desc, o.content);
        // The picture container is filled from the whole bean by DetailCommonUtil.
        DetailCommonUtil.addPic(mContext, (ViewGroup) holder.getView(R.id.pic_lin), o);
    }
}
