/*
 * Renders the rows of one after-sales tab in a RecyclerView. When the item list is empty it
 * reports a single row of view type -1, which shows the no-data layout; otherwise each position is
 * bound by setMainItem from the matching item. The mode passed in as mColumnCount chooses how a
 * row looks: mode 0 shows an order that can apply for after-sales, any other value shows an
 * after-sales record with its status. Taps are passed to the fragment's listener with a code, 0
 * for chat, 1 for the main button and 2 for the agreement link, and a tap on the whole row goes to
 * onListFragmentInteraction.
 */
package com.torletix.sldc.my.afterservice;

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
import com.torletix.sldc.my.afterservice.dummy.SaleAfterModel.DummyItem;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DummyItem}
 */
public class QuestServiceAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private  List<DummyItem> mValues;
    private  QuestServiceFragment.OnListFragmentInteractionListener mListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 0 selects the apply-list layout logic, any other value the record layout; the value is fixed
     * at construction.
     */
    private int mColumnstatus=0;
    public QuestServiceAdapter(List<DummyItem> items,  QuestServiceFragment.OnListFragmentInteractionListener listener,int mColumnCount) {
        mValues = items;
        mListener = listener;
        mColumnstatus=mColumnCount;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is cached here, so getRecyclerViewHolder works only after this line has
        // run.
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerViewHolder holder = null;
        // Only types -1 and 0 are built; getItemViewType never returns anything else.
        switch (viewType) {
            case -1:
                holder = getRecyclerViewHolder(holder, parent, R.layout.list_no_data, -1);
                break;

            case 0:
                holder = getRecyclerViewHolder(holder, parent, R.layout.fragment_quest_service, 0);

                break;

        }
        return holder;
    }

    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder holder, ViewGroup parent, int resId, int type) {
        View view = mInflater.inflate(resId, parent, false);
        holder = new RecyclerViewHolder(parent.getContext(), view);
        // The stored type is what onBindViewHolder switches on, instead of asking for the view
        // type again.
        holder.setType(type);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        switch (holder.getType()) {
            case -1:
                holder.setIsvisible(R.id.ll_no_data,true);
                break;

            case 0:
                setMainItem(holder,position);
                break;
        }
    }
    //===============================主item==========================================================
    private void setMainItem(RecyclerViewHolder holder,int position){
        // Positions map one-to-one onto mValues; this branch is only reached when the list is
        // non-empty.
        final DummyItem item = mValues.get(position);
        ImageView ivPic = holder.getImageView(R.id.iv_service_lot_pic);
        TextView tvBtnName=holder.getTextView(R.id.tv_btn_);
        CommonUtils.display8(ivPic,item.getLot_image(),2);
        holder.setText(R.id.tv_service_id_value,item.getOrder_sn());
        holder.setText(R.id.tv_service_time_value,String.valueOf(CommonUtils.getDate4(item.getCreate_time())));
        holder.setText(R.id.tv_service_lot_name,item.getLot_name());
       holder.setText(R.id.tv_pay_money,"实付款："+ item.getOrder_amount());
        // Rows are recycled, so every branch below sets each view's visibility, text and enabled
        // state explicitly; a value left over from an earlier row would otherwise show through.
        holder.setIsvisible(R.id.ll_request,false);
        if(mColumnstatus==0){
            //可申请售后列表
            holder.setText(R.id.tv_btn_,"申请售后");
            // can_after equal to 1 enables the apply button and the chat link; any other value
            // disables the button and shows the agreement link instead.
            if(item.getCan_after()==1){
                //可申请
                holder.setIsvisible(R.id.tv_chat_,true);
                holder.setIsvisible(R.id.tv_h5,false);
                tvBtnName.setEnabled(true);
                tvBtnName.setBackgroundResource(R.drawable.btn_shape_white_gz);
                tvBtnName.setTextColor(Color.parseColor("#333333"));
                // has_applying equal to 1 overrides the enabled state set just above, greying the
                // button and changing its label, so an order already under application cannot
                // apply again.
                if(item.getHas_applying()==1){
                    //已申请
                    tvBtnName.setBackgroundResource(R.drawable.btn_shape_white_wgz);
                    tvBtnName.setTextColor(Color.parseColor("#999999"));
                    tvBtnName.setText("已申请");
                    tvBtnName.setEnabled(false);
                }
            }else {
                //不可申请
                holder.setIsvisible(R.id.tv_h5,true);
                holder.setIsvisible(R.id.tv_chat_,false);
                tvBtnName.setEnabled(false);
                tvBtnName.setBackgroundResource(R.drawable.btn_shape_white_wgz);
                tvBtnName.setTextColor(Color.parseColor("#999999"));
            }
            // Code 1 on the main button means apply here and cancel in the record mode; code 0
            // opens chat.
            holder.setOnClickListener(R.id.tv_btn_, v-> mListener.onbtn(item,1));
            holder.setOnClickListener(R.id.tv_chat_, v-> mListener.onbtn(item,0));
        }else {
            //售后
            holder.setIsvisible(R.id.ll_request,true);
            holder.setText(R.id.tv_btn_,"取消申请");
            holder.setIsvisible(R.id.tv_h5,false);
            holder.setIsvisible(R.id.tv_chat_,false);
            holder.setText(R.id.tv_question_content,item.getAfter_status_cn());
            holder.setText(R.id.tv_after_status_desc,item.getAfter_status_desc());
            // The cancel button block is shown only when can_cancel is 1.
            if(item.getCan_cancel()==1){
                holder.setIsvisible(R.id.ll_btn_status,true);
            }else {
                holder.setIsvisible(R.id.ll_btn_status,false);
            }
            holder.setOnClickListener(R.id.tv_btn_, v-> mListener.onbtn(item,1));
        }
        // Set in both modes; the link is only visible in mode 0 when applying is not allowed.
        holder.setOnClickListener(R.id.tv_h5, v-> mListener.onbtn(item,2));

        holder.itemView.setOnClickListener(v -> {
            // The row tap checks for a listener first, so it does nothing if none was supplied.
            if (null != mListener) {
                mListener.onListFragmentInteraction(item);
            }
        });
    }
    @Override
    public int getItemCount() {
        // An empty list still yields one row, the no-data placeholder; for example 0 items give a
        // count of 1 and 3 items give 3.
        return mValues.size() == 0 ? 1 : mValues.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Starts at -1, so a null list also picks the placeholder type.
        int type = -1;
        if (mValues != null) {
            if (mValues.size() == 0) {
                type = -1;
            } else {
                type = 0;
            }
        }
        return type;
    }
}
