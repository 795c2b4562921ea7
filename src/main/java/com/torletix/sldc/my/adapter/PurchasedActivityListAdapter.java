/*
 * Binds a list of purchased activities into a RecyclerView, and shows one placeholder row when the
 * list is empty. getItemViewType returns type 0 for data rows and -1 for the empty case.
 * onCreateViewHolder inflates the matching layout and stores that type on the holder.
 * onBindViewHolder reads the type back from the holder to choose how to fill the row. Tapping a
 * data row passes its bean to the listener supplied by the fragment.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.my.bean.PurchasedActivityBean;
import com.torletix.sldc.my.fragment.PurchasedActivityListFragment;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class PurchasedActivityListAdapter  extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it appear after the adapter is
     * notified.
     */
    private final List<PurchasedActivityBean> mValues;
    private final PurchasedActivityListFragment.OnListFragmentInteractionListener mListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mColumnstatus = 0;

    public PurchasedActivityListAdapter(List<PurchasedActivityBean> items,
                                        PurchasedActivityListFragment.OnListFragmentInteractionListener listener,
                                        int columnstatus) {
        mValues = items;
        mListener = listener;
        mColumnstatus = columnstatus;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        // The inflater is rebuilt from the parent on each creation, because getRecyclerViewHolder
        // depends on it being set first.
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerViewHolder holder = null;

        switch (viewType) {

            case 0:
                holder = getRecyclerViewHolder(holder, parent,
                        R.layout.item_purchased_activity, viewType);
                break;
            case -1:
                holder = getRecyclerViewHolder(holder, parent,
                        R.layout.list_no_data, viewType);
                break;
        }

        return holder;
    }

    /**
     * Tags the holder with its view type so that binding can branch on the holder rather than on
     * the position.
     */
    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder holder, ViewGroup parent, int layoutID, int type) {
        holder = new RecyclerViewHolder(parent.getContext(),
                mInflater.inflate(layoutID, parent, false));
        holder.setType(type);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

        // The type was fixed when the holder was created, so a type 0 holder only ever receives
        // data and a -1 holder only the placeholder.
        int type = holder.getType();
        switch (type) {
            case 0:
                setMainItem(holder, position);
                break;
            case -1:
                holder.setIsvisible(R.id.ll_no_data, true);
                break;
        }


    }

    /**
     * Every property is set in both branches, because holders are recycled and would otherwise
     * keep a previous row's grey or normal look.
     */
    private void setMainItem(RecyclerViewHolder holder, final int position) {

        final PurchasedActivityBean bean = mValues.get(position);
        CommonUtils.display(holder.getImageView(R.id.iv_activity_thumb), bean.getThumb(), 5);
        holder.setText(R.id.tv_activity_name, bean.getActivity_name());
        holder.setText(R.id.tv_activity_time, "活动时间: " + bean.getActivity_time());
        holder.setText(R.id.tv_act_sn, "凭证码: " + bean.getAct_sn());
        TextView tv_activity_name = holder.getTextView(R.id.tv_activity_name);
        FrameLayout fl_activity_finish = (FrameLayout)holder.getView(R.id.fl_activity_finish);
        // An is_gray value of 1 greys the name, shows the finish overlay and swaps in the finished
        // background; any other value restores the normal look.
        if(1 == bean.getIs_gray()){
            tv_activity_name.setTextColor(Color.parseColor("#999999"));
            fl_activity_finish.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.purchased_activity_item_finish);
        }else {
            tv_activity_name.setTextColor(Color.parseColor("#333333"));
            fl_activity_finish.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.purchased_activity_item);
        }


        // The bean is captured per bind, so a recycled row always reports the item it currently
        // shows.
        holder.itemView.setOnClickListener((View view) -> {
            if (null != mListener) {
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                mListener.onListFragmentInteraction(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder can be drawn; for example, 0
        // beans gives a count of 1 and 3 beans gives 3.
        return mValues.size() == 0 ? 1 : mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This returns -1 when the list is null or empty, which matches the single extra row
        // counted above.
        return mValues == null || mValues.size() == 0 ? -1 : 0;
    }

}
