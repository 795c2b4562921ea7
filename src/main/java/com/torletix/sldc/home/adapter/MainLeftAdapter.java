/*
 * Shows forum categories as rows. Each row has a title, a "全部" (all) button and a nested
 * two-column, non-scrolling grid of tag buttons built by initAdapter. All taps go to the
 * OnBtnClickListener: the all button reports the row position and category id, and a tag reports
 * its category row plus a position. That position is the tag's index inside its category when
 * isShowAll is true, and its index across all categories laid end to end when it is false. The
 * listener has to be set before any tap is handled.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;

import java.util.List;

public class MainLeftAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int ONE_ITEM = 1;
    public static final int NO_ITEM = -1;
    private List<ShouyeForumCateBean> cateBeens;
    private Context mContext;
    private LayoutInflater mInflater;
    private CommonAdapter commonAdapter;
    private OnBtnClickListener onBtnClickListener;
    /**
     * This one flag both shows or hides the all button and selects how a tag's position is
     * reported.
     */
    private boolean isShowAll;

    public MainLeftAdapter(List<ShouyeForumCateBean> list, Context context, boolean isShowAll) {
        cateBeens = list;
        mContext = context;
        this.isShowAll = isShowAll;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder viewHolder = null;
        // A holder is only created for ONE_ITEM, which getItemViewType returns for every position,
        // so each row gets the fragment_main_left_item layout.
        if (ONE_ITEM == viewType) {
            View view = mInflater.inflate(R.layout.fragment_main_left_item, parent, false);
            viewHolder = new RecyclerViewHolder(mContext, view);
            viewHolder.setType(ONE_ITEM);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (holder.getType() == ONE_ITEM) {
            final ShouyeForumCateBean shouyeForumCateBean = cateBeens.get(position);
            RecyclerView rv_main_left_tag = (RecyclerView) holder.getView(R.id.rv_main_left_tag);
            holder.setText(R.id.tv_tag_one, shouyeForumCateBean.getCname());
            // The all button is hidden when isShowAll is false, by passing the flag's negation to
            // setViewGone.
            if (isShowAll) {
                holder.setViewGone(R.id.tv_all, false);
            } else {
                holder.setViewGone(R.id.tv_all, true);
            }
            holder.setOnClickListener(R.id.tv_all, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onclickbtn(v, position, shouyeForumCateBean.getCid(),"全部");
                }
            });
            // Nested grid scrolling is turned off, so a drag on the tags scrolls the outer list.
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, 2);
            gridLayoutManager.setScrollEnabled(false);
            rv_main_left_tag.setLayoutManager(gridLayoutManager);
            // initAdapter overwrites the shared commonAdapter field, so it must run right before
            // setAdapter in the same bind. Otherwise a row could get another row's tags.
            initAdapter(shouyeForumCateBean.get_data(), position);
            rv_main_left_tag.setAdapter(commonAdapter);
        }

    }

    @Override
    public int getItemCount() {
        return cateBeens.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ONE_ITEM;
    }


    /**
     * Builds the tag grid for one category. index is that category's row, captured for the click
     * handlers.
     */
    private void initAdapter(final List<ShouyeForumCateBean.DataBean> data, final int index) {
        commonAdapter = new CommonAdapter<ShouyeForumCateBean.DataBean>(mContext, R.layout.fragment_main_left_item_btn, data) {
            @Override
            public void convert(ViewHolder holder, final ShouyeForumCateBean.DataBean otherListBean, final int position) {
                holder.setText(R.id.tv_tag, otherListBean.getCname());
                holder.setOnClickListener(R.id.tv_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When isShowAll is true, the position is local to the category. When it
                        // is false, the loop adds the tag counts of all earlier categories first.
                        // For example, with earlier categories of 4 and 3 tags, the third tag
                        // (position 2) in row 2 reports 4 + 3 + 2 = 9.
                        if (isShowAll) {
                            onBtnClickListener.onclickTag(v, index, position, otherListBean.getCid(), otherListBean.getCname());
                        } else {
                            int num = 0;
                            for (int i = 0; i < index; i++) {
                                num = num + cateBeens.get(i).get_data().size();
                            }
                            int newposition = num + position;
                            onBtnClickListener.onclickTag(v, index, newposition, otherListBean.getCid(), otherListBean.getCname());
                        }

                    }
                });
            }
        };
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * These callbacks are called directly from the tag and all-button click handlers.
     */
    public interface OnBtnClickListener {

        public void onclickTag(View view, int parentPosition, int position, String tagId,String tagName);

        public void onclickbtn(View view, int position, String parentId, String tagName);
    }


}
