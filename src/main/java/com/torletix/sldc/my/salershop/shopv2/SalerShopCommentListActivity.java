/*
 * Shows a paged list of evaluations for the seller id passed through start. onCreate sets up the
 * list and loads it once, and both pull-to-refresh and load-more call getData again. getData asks
 * ShopModel for the current page and gives the adapter the model's whole list. It shows the empty
 * panel when that list is empty. On success, error or failure it ends both the refresh and the
 * load-more indicators.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;

public class SalerShopCommentListActivity extends BaseListActivity {

    private EvaluateAdapter2 adapter;
    private String salerId;
    private ShopModel model;
    RelativeLayout empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saler_auth2_comment_list_activity);
        // start is what puts this extra in; the id is stored once and reused by every later
        // request.
        salerId = getIntent().getStringExtra("saler_id");
        model = new ShopModel(this);
        empty = (RelativeLayout)findViewById(R.id.empty);
        setTitle("店铺评价");
        adapter = new EvaluateAdapter2();
        initRecyclerView(adapter, true, true);
        getData();

        // Refresh and load-more share one loader; which page is fetched depends only on the page
        // field.
        setLoadOrRefresh(()->{
            getData();
        });
    }

    public static void start(Context context, String saler) {
        Intent intent = new Intent(context, SalerShopCommentListActivity.class);
        intent.putExtra("saler_id", saler);
        context.startActivity(intent);
    }

    public void  getData() {
        // The page number is turned into text by concatenation, so 2 becomes "2".
        model.requestNetEvaluateList("" + page, salerId, new RequestCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The adapter always gets the model's full list, not only the items of the page
                // just fetched.
                adapter.setData(model.evaluateListBeans);

                if (model.evaluateListBeans.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                }else {
                    empty.setVisibility(View.GONE);
                }

                // Both indicators are stopped whichever action started the request, so neither is
                // left spinning.
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(String s) {
                // On error the list and the empty panel stay as they were; only the indicators are
                // stopped.
                commonRecyclerView.loadMoreComplete();
                commonRecyclerView.refreshComplete();
            }

            @Override
            public void onFail(String s) {
                commonRecyclerView.loadMoreComplete();
                commonRecyclerView.refreshComplete();
            }
        });
    }

}
