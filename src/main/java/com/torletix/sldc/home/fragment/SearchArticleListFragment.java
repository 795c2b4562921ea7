/*
 * Lists article search results. SearchListFragment does the paging and the requests; this class
 * fixes type "1", parses rows as RecommendBean and draws them with RecommendAdapter.
 */
package com.torletix.sldc.home.fragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.home.bean.RecommendBean;
import com.torletix.sldc.store.adapter.RecommendAdapter;

/**
 * 搜索结果：资讯文章（type "1"）。
 */
public class SearchArticleListFragment extends SearchListFragment<RecommendBean> {
    public SearchArticleListFragment() {
        super("1", RecommendBean.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecommendAdapter(beans, getContext(), true, false);
    }

    /**
     * Registers with the host so its searches reach onSearch; the host must be a
     * SearchDataActivity, or the cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SearchDataActivity) getActivity()).onSearchListenerArticle(this);
    }
}
