/*
 * Lists Q&A search results. SearchListFragment does the paging and the requests; this class fixes
 * type "8", parses rows as SoundRecordingBean and draws them with QAListAdapter.
 */
package com.torletix.sldc.home.fragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.qa.adapter.QAListAdapter;

/**
 * 搜索结果：问答（type "8"）。
 */
public class SearchAnswerListFragment extends SearchListFragment<SoundRecordingBean> {
    public SearchAnswerListFragment() {
        super("8", SoundRecordingBean.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new QAListAdapter(beans);
    }

    /**
     * Registers with the host so its searches reach onSearch; the host must be a
     * SearchDataActivity, or the cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SearchDataActivity) getActivity()).setOnSearchListenerAnswer(this);
    }
}
