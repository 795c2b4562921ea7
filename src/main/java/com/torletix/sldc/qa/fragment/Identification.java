/*
 * Keeps the parent QuestionsAndAnswers data flow but builds an IdentificationAdapter over the
 * parent's lists and forwards refresh requests to it.
 */
package com.torletix.sldc.qa.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.qa.adapter.IdentificationAdapter;

/**
 * 鉴定首页：与问答首页相同的数据和标签，用鉴定样式的列表展示。
 */
public class Identification extends QuestionsAndAnswers {
    private IdentificationAdapter adapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new IdentificationAdapter(getActivity(), qaRecommendBeanList, banners, qaListBeanList, qaListBeanList);
        return adapter;
    }

    @Override
    protected void notifyList(String type) {
        // adapter is only set in createAdapter, so the parent must call that before any
        // notifyList.
        adapter.isNotifyDataSetChanged(type);
    }
}
