/*
 * Shows an income list with a header row at position 0, filled from the first CollectInfoBean's
 * picture and description, followed by one row per IncomeBean; the first income row also carries
 * the total income. getItemViewType returns 0, 2 or 1, while onCreateViewHolder stores 0, 1
 * (ONE_ITEM - 1) or -1 (NO_ITEM - 2) on the holder, and binding compares against those stored
 * values. setNull(true) fixes the count at 2, the header plus one row for position 1.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.qa.bean.CollectInfoBean;
import com.torletix.sldc.qa.bean.IncomeBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益列表
 */
public class IncomeListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int NO_ITEM = 1;
    public static final int ONE_ITEM = 2;
    public static final int TOP_ITEM = 0;
    private View v;
    private boolean isNull = false;
    private String total_income;

    private List<IncomeBean> incomeBeanList = new ArrayList<>();
    private List<CollectInfoBean> collectInfoBeanList = new ArrayList<>();
    private Context mContext;

    private LayoutInflater mInflater;

    public IncomeListAdapter(Context context, List<CollectInfoBean> collectInfoBeanList1, List<IncomeBean> list) {

        this.mContext = context;
        this.incomeBeanList = list;
        this.collectInfoBeanList = collectInfoBeanList1;
    }

    /**
     * When true, getItemCount returns 2 whatever the list sizes are.
     */
    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    /**
     * Shown on the first income row as the value plus "元"; if it is never set, Java string
     * concatenation gives "null元".
     */
    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        mInflater = LayoutInflater.from(mContext);
        if (viewType == TOP_ITEM) {
            v = mInflater.inflate(R.layout.income_top, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(TOP_ITEM);
        } else if (ONE_ITEM == viewType) {
            v = mInflater.inflate(R.layout.income_item, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            // The stored type is 1, the same number as NO_ITEM, so binding must test ONE_ITEM - 1
            // and not NO_ITEM.
            holder.setType(ONE_ITEM - 1);
        } else {
            v = mInflater.inflate(R.layout.list_noincome, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(NO_ITEM - 2);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (holder.getType() == TOP_ITEM) {
            // The header stays unfilled when collectInfoBeanList is empty; only its first element
            // is ever used.
            if (collectInfoBeanList.size() > 0) {
                CollectInfoBean collectInfoBean = collectInfoBeanList.get(0);
                ImageView iv_income_top = holder.getImageView(R.id.iv_income_top);
                // The picture is hidden when main_pic is empty and reshown otherwise, so a
                // recycled header gets the correct visibility.
                if (TextUtils.isEmpty(collectInfoBean.getMain_pic())) {
                    iv_income_top.setVisibility(View.GONE);
                } else {
                    iv_income_top.setVisibility(View.VISIBLE);
                    CommonUtils.display6(iv_income_top, collectInfoBean.getMain_pic());
                }
                holder.setText(R.id.tv_income_top, collectInfoBean.getCollect_description());

            }

        } else if (holder.getType() == ONE_ITEM - 1) {
            if (incomeBeanList.size() > 0) {
                //因为多了一个顶部item
                if (position >= 1) {
                    // The header takes position 0, so position n reads index n - 1; position 3,
                    // for example, shows the third income entry.
                    IncomeBean incomeBean = incomeBeanList.get(position - 1);
                    // The total block is hidden first, then shown again only at position 1, so
                    // recycled rows never carry it.
                    holder.setIsvisible(R.id.ll_top, false);
                    if (position == 1) {
                        holder.setIsvisible(R.id.ll_top, true);
                        holder.setText(R.id.tv_total_income, total_income + "元");
                    }
                    holder.setText(R.id.tv_income_content, incomeBean.getOrder_type_cn());//收益类型
                    holder.setText(R.id.tv_income_timer, incomeBean.getCreate_time_format());//时间
                    holder.setText(R.id.tv_income_money, incomeBean.getOrder_amount() + "元");//金额
                }
            }

        } else if (holder.getType() == NO_ITEM - 2) {
            holder.setIsvisible(R.id.ll_no_income, true);

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when both lists are empty.
        if (position == TOP_ITEM) {
            return TOP_ITEM;
        } else if (incomeBeanList.size() == 0) {
            return NO_ITEM;
        } else {
            return ONE_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        int count = 0;

        if (isNull) {
            count = 2;
        } else {
            count = incomeBeanList.size() + 1;
        }
        return count;

    }


}
