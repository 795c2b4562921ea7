// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A list adapter whose rows are MsgViewHolderBase subclasses chosen per view type (created with this adapter). */
public abstract class BaseMultiItemFetchLoadAdapter<T extends IMMessage> extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Holder> {
    protected final Context mContext;
    protected final List<T> mData;
    private final Map<Integer, Class<? extends MsgViewHolderBase>> holderClasses = new HashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        mContext = recyclerView.getContext();
        mData = data;
    }

    protected void addItemType(int type, Class<? extends MsgViewHolderBase> holderClass) {
        holderClasses.put(type, holderClass);
    }

    protected abstract int getViewType(T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * There are no fetch-more or load-more rows here; every position is a message from mData.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            MsgViewHolderBase logic = holderClasses.get(viewType)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Holder(logic, logic.createView(parent));
        } catch (Exception e) {
            throw new IllegalStateException("no view holder for type " + viewType, e);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.logic.bind(mData.get(position), position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase logic;

        Holder(MsgViewHolderBase logic, android.view.View itemView) {
            super(itemView);
            this.logic = logic;
        }
    }
}
