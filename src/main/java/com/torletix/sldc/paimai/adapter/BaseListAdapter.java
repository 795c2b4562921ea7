/*
 * Backs a ListView with a list kept by reference, so clearAll and addALL change the caller's own
 * list. getView hands every row to the subclass's getconvertView. The inflater is made once from
 * the given context for subclasses to reuse.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list the subclass reads with getData(); rows come from getconvertView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mDatas;

    public BaseListAdapter(Context context, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public List<T> getData() {
        return mDatas;
    }

    public void clearAll() {
        // Does not call notifyDataSetChanged, so the caller must call it after changing the data.
        // The same holds for addALL.
        mDatas.clear();
    }

    public void addALL(List<T> datas) {
        mDatas.addAll(datas);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows. getItem, clearAll and addALL
        // still need a non-null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a different item once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getconvertView(position, convertView, parent);
    }

    public abstract View getconvertView(int position, View convertView, ViewGroup parent);
}
