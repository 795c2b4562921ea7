/*
 * Lists sale meetings page by page, using SynSaleModel for data and SynListAdapter for rows. An
 * empty-state image shows when the model holds no meetings, and a footer is added once the server
 * answers "no_more". The same fetch runs for the first load, refresh and load-more, with the
 * inherited page field choosing the page.
 */
package com.torletix.sldc.paimai.synsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleModel;

public class SynListActivity extends BaseListActivity {
    private SynSaleModel synSaleModel;
    SynListAdapter adapter;
    private View footerView;
    private ImageView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syn_list_activity);
        setTitle("同步拍");
        noData = findViewById(R.id.no_data);
        // The footer is inflated once and reused. It is attached only when a page reports
        // "no_more".
        footerView = View.inflate(this, R.layout.no_more_data_footer, null);
        synSaleModel = new SynSaleModel();
        adapter = new SynListAdapter();
        initRecyclerView(adapter, true, true);
        getSynListData();
        setLoadOrRefresh(() -> {
            getSynListData();
        });

    }

    private void getSynListData() {
        synSaleModel.getSynList(page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String object) {
                // The empty image follows the size of the model's synchronizeBeans after each
                // successful fetch.
                if (synSaleModel.synchronizeBeans.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                adapter.setData(synSaleModel.synchronizeBeans);
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                // On "no_more", load-more is turned off and the footer is added. Other results
                // only turn load-more back on.
                if (object.equals("no_more")) {
                    commonRecyclerView.setLoadingMoreEnabled(false);
                    commonRecyclerView.addFootView(footerView);
                } else {
                    commonRecyclerView.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String error) {
                // Failure and error both stop the spinners and toast the message, without touching
                // the list or the empty-state image.
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(SynListActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(SynListActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
