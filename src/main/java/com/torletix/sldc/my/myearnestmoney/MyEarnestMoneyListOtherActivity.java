/*
 * Shows the same paged deposit list as the main screen, but its EarnestMoneyModel is created with
 * true and sends "10" rather than "0" as the second request argument. It has no unfreeze button,
 * help dialog or detail link. The page field is moved by the loading listener and read by getData,
 * which steps it back when a load fails.
 */
package com.torletix.sldc.my.myearnestmoney;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.earnestmoney.GetListData;

public class MyEarnestMoneyListOtherActivity extends SldcBaseActivity {
    private XRefreshView earnestmoney_list;
    private ImageView noData;
    /**
     * Own model instance, so its list and adapter are separate from the main screen's.
     */
    private EarnestMoneyModel earnestMoneyModel = new EarnestMoneyModel(this, true);

    public int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.myearnestmoneylist_activity);
    }

    @Override
    protected void findView_AddListener() {
        earnestmoney_list = findViewById(R.id.earnestmoney_list);
        noData = findViewById(R.id.no_data);
        earnestmoney_list.setAdapter(earnestMoneyModel.adapter);
        setTitle("保证金明细");
    }

    @Override
    protected void prepareData() {
        getData();
        initRecycleView(earnestmoney_list, new GetListData() {
            @Override
            public void getListData() {
                getData();
            }
        });
        // Shows the spinner for the request getData has already started; either callback hides it.
        earnestmoney_list.setRefreshing(true);

    }

    public void initRecycleView(XRefreshView recyclerView, final GetListData getListData) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(0);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before getData runs, because getData reads page when it builds the
                // request.
                page = 1;
                getListData.getListData();
            }

            @Override
            public void onLoadMore() {
                // A failed load-more undoes this increment in onFail, so page 2 failing returns it
                // to 1, and it never drops below 1.
                page++;
                getListData.getListData();
            }
        });

    }

    public void getData() {
        earnestMoneyModel.getEarnestMoneyListData(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                earnestMoneyModel.adapter.setData(earnestMoneyModel.all);
                // The adapter gets the model's whole list each time; the empty image shows only
                // when that list has no items.
                noData.setVisibility(earnestMoneyModel.all.size() == 0 ? View.VISIBLE : View.GONE);
                earnestmoney_list.refreshComplete();
                earnestmoney_list.loadMoreComplete();
            }

            @Override
            public void onFail(String error) {
                if (page > 1) {
                    page--;
                }
                if (earnestMoneyModel.all.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                earnestmoney_list.refreshComplete();
                earnestmoney_list.loadMoreComplete();
            }
        }, String.valueOf(page), "10");
    }
}
