/*
 * Paged list of purchased activities. onCreateView builds the XRefreshView, creates the model
 * whose ITEMS list the adapter shares, and loads page 1. Pull-to-refresh resets page to 1, and
 * load-more raises it by one before each request. The model fills ITEMS. On success the adapter
 * redraws; on failure the page counter steps back, so the next load-more asks for the same page
 * again.
 */
package com.torletix.sldc.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.my.adapter.PurchasedActivityListAdapter;
import com.torletix.sldc.my.bean.PurchasedActivityBean;
import com.torletix.sldc.my.model.PurchasedActivityListModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;

/**
 * 已购 - 活动: the activity tickets the user bought, paged; a tap opens the ticket page.
 */
public class PurchasedActivityListFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Read from the arguments and 0 when none were passed. It is handed to the adapter unchanged.
     */
    private int mColumnCount = 0;
    /**
     * 1-based page number shared by refresh, load-more and the rollback on failure.
     */
    private int page = 1;
    private XRefreshView list;
    private PurchasedActivityListModel model;
    private PurchasedActivityListAdapter adapter;

    public PurchasedActivityListFragment() {
    }

    public static PurchasedActivityListFragment newInstance(int columnCount) {
        PurchasedActivityListFragment fragment = new PurchasedActivityListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchased_activity_list, container, false);
        list = view.findViewById(R.id.list);
        model = new PurchasedActivityListModel(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setRefreshProgressStyle(22);
        list.setLoadingMoreProgressStyle(0);
        list.setArrowImageView(R.mipmap.iconfont_downgrey);
        list.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData();
            }
        });
        // The adapter reads model.ITEMS directly, so the model must exist before this line, and
        // model changes appear only after notifyDataSetChanged. A tap opens the item's html_url.
        adapter = new PurchasedActivityListAdapter(model.ITEMS,
                item -> LoadingWebArtActivity.startIntent(getActivity(), item.getHtml_url()), mColumnCount);
        list.setAdapter(adapter);
        // First load of page 1 when the view is built, without waiting for a pull.
        requestData();
        return view;
    }

    private void requestData() {
        model.getListData(list, page, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // Redraws the whole list, because the model changed ITEMS in place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                // Undoes the increment from onLoadMore: if page 3 fails, page goes back to 2, and
                // the next load-more asks for 3 again. A failed refresh keeps page at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(PurchasedActivityBean item);
    }
}
