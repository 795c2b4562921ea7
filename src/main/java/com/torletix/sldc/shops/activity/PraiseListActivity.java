/*
 * Loads a paged list of PraiseListBean entries for one lot in one auction and shows it in a
 * ListView. startIntent passes the two ids, and onCreate reads them back before the first request.
 * Each request posts auction_id, lot_id and the page number to Config.LIKE_LIST and appends the
 * parsed "data" array to the list the adapter holds. Pulling up for more raises indexPage and
 * requests again. The response's next_page value decides whether pulling up stays enabled.
 */
package com.torletix.sldc.shops.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.shops.adapter.PraiseListAdapter;
import com.torletix.sldc.shops.bean.PraiseListBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.views.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PraiseListActivity extends BaseActivity {

    private String lot_id;
    private String auction_id;
    private ListView lv_praise_list;
    private XRefreshView refreshView;
    private ImageView iv_return;

    private PraiseListAdapter praiseListAdapter;
    private List<PraiseListBean> praiseListBeanList;
    /**
     * Holds the 1-based page sent as "p". It is raised before a load-more request and lowered
     * again if that request fails, so it names the page most recently asked for.
     */
    private int indexPage = 1;

    /**
     * The only entry point shown. The extra keys must match the ones getIntentContent reads.
     */
    public static void startIntent(Context context, String lot_id, String auction_id){
        Intent intent = new Intent(context, PraiseListActivity.class);
        intent.putExtra("lot_id", lot_id);
        intent.putExtra("auction_id", auction_id);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null){
            lot_id = getIntent().getStringExtra("lot_id");
            auction_id = getIntent().getStringExtra("auction_id");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        // The order matters. The ids must be read before initData sends them. setAdapter needs
        // lv_praise_list from initViews, and it must create praiseListBeanList before any response
        // tries to append to it.
        getIntentContent();
        initViews();
        setAdapter();
        initEvents();
        initData();
    }

    private void setAdapter() {
        praiseListBeanList = new ArrayList<>();
        praiseListAdapter = new PraiseListAdapter(this, praiseListBeanList);
        lv_praise_list.setAdapter(praiseListAdapter);
    }

    @Override
    protected void initViews() {
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        // Pull-down refresh is off and onRefresh only stops the indicator, so new rows arrive only
        // through load-more paging.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                setMoreData();
            }
        });
        lv_praise_list = (ListView) findViewById(R.id.lv_praise_list);
        View empty_view = findViewById(R.id.ll_no_data);
        // The empty view shows whenever the adapter has no rows, which includes the time before
        // the first response arrives.
        lv_praise_list.setEmptyView(empty_view);
        iv_return = (ImageView) findViewById(R.id.iv_return);
    }

    private void setMoreData() {
        indexPage++;
        requestNetSellerLikeList(true);
    }

    @Override
    protected void initEvents() {
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    protected void initData() {
        requestNetSellerLikeList(false);
    }
    /**
     * isMore is false only for the first page. Only load-more requests touch the footer or roll
     * back indexPage.
     */
    private void requestNetSellerLikeList(final boolean isMore) {

        Map<String, String> params = new HashMap<>();
        params.put("auction_id", auction_id);
        params.put("lot_id", lot_id);
        params.put("p", indexPage + "");
        XutilsManager.getInstance(this).PostUrl(Config.LIKE_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    String data = result.getString("data");
                    // An empty "data" string skips parsing, but the next_page check below still
                    // runs and updates the footer.
                    if (!TextUtils.isEmpty(data)) {
                        List<PraiseListBean> praiseListBeen = JSON.parseArray(data, PraiseListBean.class);
                        if (praiseListBeen != null && praiseListBeen.size() > 0) {
                            // Rows are appended, not replaced, because each page continues the
                            // last one. This is the same list object the adapter holds, so
                            // notifying the adapter is enough to show them.
                            praiseListBeanList.addAll(praiseListBeen);
                            praiseListAdapter.notifyDataSetChanged();
                        }
                    }
                    if (isMore) {
                        refreshView.stopLoadMore();
                    }
                    // A next_page of 1 keeps pulling up enabled and any other value turns it off.
                    // If the key is missing, getInt throws into the catch below, and pull-up stays
                    // as it was.
                    if (result.getInt("next_page") == 1) {
                        refreshView.setPullLoadEnable(true);
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    // Any parse failure is only logged, and the rows loaded so far stay on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String message) {
                if (isMore) {
                    // The page is rolled back so the next pull-up asks for the same page again.
                    // For example, with indexPage at 3 after a failed request for page 3, it goes
                    // back to 2, and the next pull asks for 3 again.
                    indexPage--;
                }
            }

            @Override
            public void responseFinished() {
                // Runs after both success and failure, so the load-more footer always stops
                // spinning.
                if (isMore) {
                    refreshView.stopLoadMore();
                }
            }
        });

    }
}
