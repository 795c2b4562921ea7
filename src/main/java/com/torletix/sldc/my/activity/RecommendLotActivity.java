/*
 * Shows a paged, pull-to-refresh list of recommended lots for a master, fetched from
 * `Config.recommend_lots`. Pull-down and load-more callbacks from the list both pass through
 * `isRefreshData`, which sets the page counter. `loadData` then posts the master id and page, and
 * merges the parsed `AuctionGoodsBean` items into `dataList`. The adapter holds that same list
 * instance, so changes only need a `notifyDataSetChanged`. The server's `next_page` flag decides
 * whether load-more stays enabled.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.RecommendLotAdapter;
import com.torletix.sldc.shops.bean.AuctionGoodsBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecommendLotActivity extends SldcBaseActivity  {
    @BindView(R.id.xr_list)
    XRefreshView xr_list;
    @BindView(R.id.ll_no_data)
    LinearLayout noData;

    /**
     * The 1-based page number sent as "p"; it is shared across requests and is only reset by a
     * refresh.
     */
    private int page=1;
    /**
     * Created once and never reassigned, because the adapter keeps this exact list and would stop
     * reflecting updates if it were replaced.
     */
    private List<AuctionGoodsBean> dataList=new ArrayList<>();
    private RecommendLotAdapter dataAdapter;
    /**
     * Null when the screen was opened with `startIntent`; `loadData` then falls back to the id
     * stored in preferences.
     */
    private String master_id;

    /**
     * Opens the list for the stored master, since no extra is passed.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, RecommendLotActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the list for another master; an empty or null id still falls back to the stored one.
     */
    public static void startIntentOther(Context context, String master_id) {
        Intent intent = new Intent(context, RecommendLotActivity.class);
        intent.putExtra("master_id",master_id);
        context.startActivity(intent);
    }

    /**
     * Must run before any request, since `loadData` reads `master_id` to choose which master to
     * query.
     */
    private void getIntentContent() {
        if (getIntent()!=null){
            master_id=getIntent().getStringExtra("master_id");

        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recommend_lot);
    }


    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("拍品推荐");
        getIntentContent();

        // 设置list显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xr_list.setLayoutManager(linearLayoutManager);
        xr_list.setLoadingMoreProgressStyle(0);

        // The adapter is given `dataList` itself, not a copy.
        dataAdapter = new RecommendLotAdapter(this, dataList);
        xr_list.setAdapter(dataAdapter);

        // 设置监听
        xr_list.setLoadingListener(new XRefreshView.LoadingListener() {

            @Override
            public void onRefresh() {
                isRefreshData(true);
            }

            @Override
            public void onLoadMore() {
                isRefreshData(false);
            }
        });

        xr_list.setRefreshing(true);

    }

    /**
     * 刷新加载更多数据 isrefresh  true 刷新  false 加载更多
     */
    private void isRefreshData(final boolean isrefresh) {

        // When offline, both indicators are stopped and `page` is left untouched, so the next
        // attempt asks for the same page.
        if (!NetUtils.isNetworkConnected(this)) {
            xr_list.refreshComplete();
            xr_list.loadMoreComplete();
            CommonUtils.showToast(this, "网络异常，请检查网络");
            return;
        }

        // Refresh resets to 1, while load-more increments before the request. page therefore
        // holds the page just requested, and a failed load-more steps it back.
        if (isrefresh) {
            page = 1;
        } else {
            page++;
        }

        loadData(isrefresh);
    }

    /**
     * Example: after a refresh (p=1) and one load-more (p=2) that fails, `page` returns to 1, and
     * the next load-more asks for 2 again.
     */
    private void loadData(final boolean issefresh){
        Map<String, String> PostParams = new HashMap<>();
        // An explicit id from the intent wins; otherwise the stored "master_id" preference is
        // sent.
        if (!TextUtils.isEmpty(master_id)){
            PostParams.put("master_id", master_id);
        }else {
            PostParams.put("master_id", SharePreferenceUtil.getString(this,"master_id"));
        }

        PostParams.put("type","0");
        PostParams.put("p", page + "");

        XutilsManager.getInstance(this).PostUrl(Config.recommend_lots, PostParams, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // A missing key throws a `JSONException`, which lands in the catch below.
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject dataObject = new JSONObject(data);
                        String myCollectList = dataObject.getString("list");
                        // When "list" is empty, the current items are kept as they are, but
                        // `next_page` is still read below.
                        if (!TextUtils.isEmpty(myCollectList)) {
                            List<AuctionGoodsBean> auctionGoodsBeanList = JSON.parseArray(myCollectList, AuctionGoodsBean.class);
                            // A refresh replaces the items with page 1, while a load-more appends
                            // after the items already shown.
                            if (issefresh) {
                                dataList.clear();
                            }
                            dataList.addAll(auctionGoodsBeanList);
                            dataAdapter.notifyDataSetChanged();
                            xr_list.setEmptyView(noData);
                        }
                        // 1表示有下页
                        int nextpage = dataObject.getInt("next_page");
                        // Any value other than 1 turns load-more off, so the list stops asking for
                        // further pages.
                        if (nextpage == 1) {
                            xr_list.setLoadingMoreEnabled(true);
                        } else {
                            xr_list.setLoadingMoreEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!issefresh) {
                        page--;
                    }
                    dataAdapter.notifyDataSetChanged();
                    xr_list.setEmptyView(noData);
                }

            }

            @Override
            public void responseFail(String s) {
                // Refresh failures need no rollback because `page` is already 1.
                if (!issefresh) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
                // Both indicators are stopped whichever of refresh or load-more started the
                // request.
                xr_list.refreshComplete();
                xr_list.loadMoreComplete();
            }
        });
    }

    /**
     * Left empty; all loading starts from the list's listener.
     */
    @Override
    protected void prepareData() {

    }

}
