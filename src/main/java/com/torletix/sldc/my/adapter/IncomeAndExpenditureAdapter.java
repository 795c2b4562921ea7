/*
 * Lists income and expenditure records in a RecyclerView, one item_income_expenditure row per
 * IncomeAndExpenditureBean. Rows are wrapped in the shared RecyclerViewHolder, which looks up
 * child views by id. Each bind fills the title, number, price, picture and timestamp, colors the
 * price from the bean, and makes the row open the bean's html_url in LoadingBannerWebActivity.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.my.bean.IncomeAndExpenditureBean;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class IncomeAndExpenditureAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<IncomeAndExpenditureBean> dataList;
    private Context mContext;
    private LayoutInflater mInflater;

    public IncomeAndExpenditureAdapter(List<IncomeAndExpenditureBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        // Created once from the constructor's context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_income_expenditure, viewGroup, false);
        return new RecyclerViewHolder(mContext,view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        final IncomeAndExpenditureBean bean=dataList.get(i);
        recyclerViewHolder.setText(R.id.tv_title,bean.title);
        recyclerViewHolder.setText(R.id.tv_num,bean.num);
        ImageView imgView=recyclerViewHolder.getImageView(R.id.iv_income_or_expenditure);
        TextView textView=recyclerViewHolder.getTextView(R.id.tv_price);
        textView.setText(bean.price);
        CommonUtils.display(imgView,bean.pic,0);
        recyclerViewHolder.setText(R.id.tv_timestamp,bean.timestamp);
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
        // anything it cannot parse, so every bean needs a valid color string.
        textView.setTextColor(Color.parseColor(bean.color));
        // The listener is replaced on each bind and captures this bind's bean, so a tap on a
        // recycled row opens the URL of the entry it currently shows.
        recyclerViewHolder.setOnClickListener(R.id.rl_item, view -> {
            LoadingBannerWebActivity.startLodingIntent(mContext,bean.html_url,null);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
