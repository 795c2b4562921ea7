/*
 * Shows the paged list of live and review entries. Each request goes through SynSaleModel, and the
 * model's liveBeanList is handed to LiveOrReviewAdapter. One getData method serves the first load,
 * pull-to-refresh and load-more, and the inherited page field is passed as the page to request.
 */
package com.torletix.sldc.paimai.synsale;

import android.os.Bundle;
import android.widget.Toast;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleModel;

public class LiveShowListActivity extends BaseListActivity {
    private SynSaleModel synSaleModel;
    private LiveOrReviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_show_list_activity);
        setTitle("直播");
        synSaleModel = new SynSaleModel();
        adapter = new LiveOrReviewAdapter();
        initRecyclerView(adapter, true, true);
        getData();
        // Refresh and load-more share one callback, so both simply run getData again.
        setLoadOrRefresh(() -> {
            getData();
        });

    }

    private void getData() {
        synSaleModel.getLiveOrReviewList(page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String object) {
                // The adapter gets the model's list reference itself. Both spinners are then
                // stopped, whichever action started the request.
                adapter.setData(synSaleModel.liveBeanList);
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                // A "no_more" result turns load-more off. Any other result turns it back on, so a
                // later refresh makes paging possible again.
                if (object.equals("no_more")){
                    commonRecyclerView.setLoadingMoreEnabled(false);
                }else {
                    commonRecyclerView.setLoadingMoreEnabled(true);
                }

            }

            @Override
            public void onFail(String error) {
                // Failure and error take the same path: stop both spinners and toast the message,
                // leaving the list as it was.
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(LiveShowListActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(LiveShowListActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
