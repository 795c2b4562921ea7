/*
 * Binds a list of expert/KA entries into a RecyclerView, using a -1 view type and a one-row count
 * to show a placeholder when the list is empty. Each row shows the avatar, name, description,
 * follower count and an ask price. Tapping the price opens question publishing for that master.
 * Tapping anywhere else on the row hands the bean to the fragment's interaction listener.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.qa.fragment.QAPeopleListFragment;
import com.torletix.sldc.qa.publish.PublishQuestionActivity;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * KA/专家列表
 */
public class QAPeopleListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final List<AppraiserBean> mValues;
    /**
     * May be null; the row click checks for this before calling it.
     */
    private final QAPeopleListFragment.OnListFragmentInteractionListener mListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private String mColumnstatus = "";

    public QAPeopleListAdapter(List<AppraiserBean> items, QAPeopleListFragment.OnListFragmentInteractionListener listener, String columnstatus) {
        mValues = items;
        mListener = listener;
        mColumnstatus = columnstatus;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = null;
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(parent.getContext());

        // These two cases match the only values getItemViewType returns.
        switch (viewType) {
            case -1://没数据
                recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.list_no_data, -1);
                break;
            case 0:
                recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.item_qa_people_list, 0);
                break;
        }

        return recyclerViewHolder;
    }

    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder parentHolder, ViewGroup parent, int layoutId, int type) {
        View view = mInflater.inflate(layoutId, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(parent.getContext(), view);
        recyclerViewHolder.setType(type);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The holder's type was fixed in getRecyclerViewHolder when it was created.
        switch (holder.getType()) {
            case -1://没数据
                holder.setIsvisible(R.id.ll_no_data, true);
                break;
            case 0://item
                setMainItem(holder, position);
                break;
        }
    }

    private void setMainItem(RecyclerViewHolder holder, int position) {
        // Declared final so that both click handlers below can capture the same bean.
        final AppraiserBean mItem = mValues.get(position);

        CommonUtils.display4(holder.getImageView(R.id.iv_ka_head_pic), mItem.getMaster_avatar(), 35);

        holder.setText(R.id.tv_ka_name, mItem.getMaster_name());
        holder.setText(R.id.tv_master_description, mItem.getMaster_description());
        // For example, a follower count of 12 shows "12人关注".
        holder.setText(R.id.tv_master_followers, mItem.getFollowers() + "人关注");

        // Only the exact string "0" counts as free. Any other value, even "0.00", shows as "¥" +
        // price + "提问", so "50" shows "¥50提问".
        if ("0".equals(mItem.getAppraise_price())) {
            holder.setText(R.id.tv_answer_price, "免费");
        } else {
            holder.setText(R.id.tv_answer_price, "¥" + mItem.getAppraise_price() + "提问");
        }

        holder.setOnClickListener(R.id.tv_answer_price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a master_id, nothing happens on tap. Otherwise the id, price and name
                // are passed to the publish screen.
                if (!TextUtils.isEmpty(mItem.getMaster_id())) {
                    PublishQuestionActivity.startIntent(mContext, mItem.getMaster_id(), mItem.getAppraise_price(), mItem.getMaster_name());
                }
            }
        });

        // Row clicks are delegated to the listener with the bound bean. The price view has its own
        // listener set above.
        holder.itemView.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onListFragmentInteraction(mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list reports one row, which holds the no-data placeholder.
        return (mValues.size() == 0 ? 1 : mValues.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (null == mValues || 0 == mValues.size()) {
            return -1;
        } else {
            return 0;
        }
    }

}
