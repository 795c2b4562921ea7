/*
 * Shows forum categories as rows, each holding a four-column, non-scrolling grid of selectable
 * tags. On each bind, initAdapter builds a fresh CommonAdapter for that category's tags and
 * attaches it to the row's inner RecyclerView. A tag tap toggles its isSelect flag and background.
 * If a listener is set, the tap also adds the tag to or removes it from the shared selectList, and
 * passes the list to the listener. Selection is capped at five tags across all categories.
 */
package com.torletix.sldc.my.adapter;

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
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class SelectFieldAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<ShouyeForumCateBean> cateBeens;
    /**
     * This is shared with the caller and changed in place by tag taps, so it holds the selection
     * across every category.
     */
    private List<ShouyeForumCateBean.DataBean> selectList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is overwritten on each bind; it holds only the adapter built most recently.
     */
    private CommonAdapter commonAdapter;

    public SelectFieldAdapter(List<ShouyeForumCateBean> cateBeens, Context context,List<ShouyeForumCateBean.DataBean> selectList) {
        this.cateBeens = cateBeens;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.selectList = selectList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView;
        contentView = mInflater.inflate(R.layout.item_select_field, parent, false);
        return new RecyclerViewHolder(mContext, contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final ShouyeForumCateBean cateBeen = cateBeens.get(position);
        RecyclerView accesoriesSecondClass = (RecyclerView) holder.getView(R.id.rv_main_left_tag);
        holder.setText(R.id.tv_tag_one, cateBeen.getCname());
        // Scrolling is turned off on the grid, so it does not scroll on its own inside the outer
        // list.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 4);
        myGridLayoutManager.setScrollEnabled(false);
        accesoriesSecondClass.setLayoutManager(myGridLayoutManager);
        // This must run before setAdapter, because it is what assigns the commonAdapter attached
        // on the next line.
        initAdapter(cateBeen.get_data(), position);
        accesoriesSecondClass.setAdapter(commonAdapter);
    }




    @Override
    public int getItemCount() {
        return cateBeens.size();
    }

    /**
     * The groupPosition argument is not read inside the inner adapter.
     */
    private void initAdapter(List<ShouyeForumCateBean.DataBean> ArrayList, final int groupPosition) {
        commonAdapter = new CommonAdapter<ShouyeForumCateBean.DataBean>(mContext, R.layout.item_field, ArrayList) {
            @Override
            public void convert(ViewHolder holder, final ShouyeForumCateBean.DataBean otherListBean, int position) {
                holder.setText(R.id.tv_tag, otherListBean.getCname());
                // An isSelect of 0 means unselected; any other value draws the selected
                // background.
                if (otherListBean.getIsSelect() == 0)
                    holder.setBackgroundRes(R.id.tv_tag, R.drawable.btn_tag_bg1);
                else holder.setBackgroundRes(R.id.tv_tag, R.drawable.shape_level_press);
                holder.setOnClickListener(R.id.tv_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With five tags already chosen, only new picks are blocked; tapping a
                        // selected tag still clears it.
                        if (selectList.size() == 5 &&otherListBean.getIsSelect() == 0 ) {
                            CommonUtils.showToast(mContext,"最多选择五项哦");
                        } else {
                            // The bean's flag and the tapped view are changed together, so the
                            // item stays correct when the grid rebinds.
                            if (otherListBean.getIsSelect() == 0){
                                view.setBackgroundResource(R.drawable.shape_level_press);
                                otherListBean.setIsSelect(1);
                            }else {
                                view.setBackgroundResource(R.drawable.btn_tag_bg1);
                                otherListBean.setIsSelect(0);
                            }
                            // selectList is changed only inside this check, so without a
                            // registered listener the flags toggle but the list and its five-item
                            // count stay as they were.
                            if (onBtnClickListener != null) {
                                // Removal goes by equals on the shared list, and adding does not
                                // check for duplicates.
                                if (otherListBean.getIsSelect() ==0) selectList.remove(otherListBean);
                                else selectList.add(otherListBean);
                                onBtnClickListener.onclickTag(selectList);
                            }

                        }
                    }
                });
            }
        };

    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onclickTag(List<ShouyeForumCateBean.DataBean> SelectList);
    }

    /**
     * This stays null until setOnBtnClickListener is called.
     */
    private OnBtnClickListener onBtnClickListener;
}
