/*
 * Backs a list-style AdapterView with appraiser records, inflating one recommendation card per row
 * and reusing rows through a ViewHolder kept in the view tag. Each bind fills in the name, short
 * description, avatar and a price label, then attaches fresh click listeners. Tapping the price
 * opens the question-publishing screen for that appraiser; tapping the card opens the appraiser's
 * Q&A main page. The list passed in is kept by reference, and this class never calls
 * notifyDataSetChanged itself, so the host must trigger a refresh after changing the list.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.publish.PublishQuestionActivity;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class KaRecommendAdapter extends BaseAdapter {
    private List<AppraiserBean> coll;
    private Context context;

    private LayoutInflater mInflater;

    /**
     * The context is kept both for the inflater and for starting activities from the click
     * listeners.
     */
    public KaRecommendAdapter(List<AppraiserBean> coll, Context context) {
        this.coll = coll;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppraiserBean appraiserBean = coll.get(position);
        final ViewHolder viewHolder;
        // Only a fresh row pays for the findViewById lookups; a recycled row gets its holder back
        // from the tag set in this branch.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_qa_recommend, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_ka_head_pic = (ImageView) convertView.findViewById(R.id.iv_ka_head_pic);
            viewHolder.tv_master_name = (TextView) convertView.findViewById(R.id.tv_master_name);
            viewHolder.tv_answer_price = (TextView) convertView.findViewById(R.id.tv_answer_price);
            viewHolder.tv_master_description = (TextView) convertView.findViewById(R.id.tv_master_description);
            viewHolder.cv_qa_recommend_item = (CardView) convertView.findViewById(R.id.cv_qa_recommend_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_master_name.setText(appraiserBean.getMaster_name());
        viewHolder.tv_master_description.setText(appraiserBean.getSimple_desc());
        CommonUtils.display4(viewHolder.iv_ka_head_pic, appraiserBean.getMaster_avatar(), 35);

        // 回答价格
        viewHolder.tv_answer_price.setText("¥" + appraiserBean.getAppraise_price() + "提问");
        // Listeners are replaced on every bind so that a recycled row acts on the current bean,
        // not on the one it was first built for.
        viewHolder.tv_answer_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a master id the tap does nothing; the price and name go along so the
                // question form can show them.
                if (!TextUtils.isEmpty(appraiserBean.getMaster_id()))
                    PublishQuestionActivity.startIntent(context, appraiserBean.getMaster_id(), appraiserBean.getAppraise_price(), appraiserBean.getMaster_name());
            }
        });

        viewHolder.cv_qa_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the price tap, this one passes the master id without checking that it is
                // empty.
                QaMainPageActivity.startIntent(context, appraiserBean.getMaster_id());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        public ImageView iv_ka_head_pic;
        public TextView tv_master_name;
        public TextView tv_master_description;
        public TextView tv_answer_price;
        public CardView cv_qa_recommend_item;
    }

}
