/*
 * Shows a paged, pull-to-refresh list of live sessions and opens the detail screen for a tapped
 * entry. findView_AddListener binds the views and shows a loading overlay with an animated GIF. It
 * also wires the refresh view so that pull-to-refresh resets page to 1 and load-more increments
 * it, both then calling requestNetLiveList. onResume also resets to page 1 and reloads, so the
 * list is fetched again each time the screen returns. setData replaces the list on page 1, appends
 * on later pages, and turns load-more on or off from the server's next_page value. A failed or
 * unparsable later page moves page back by one so the next load-more asks for it again.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.adapter.LiveListAdapter;
import com.torletix.sldc.qa.bean.LiveListBean;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListActivity extends SldcBaseActivity {

    @BindView(R.id.xr_list)
    XRefreshView xr_list;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_no_data)
    LinearLayout noData;
    /**
     * 1-based page number shared by refresh, load-more and the response callbacks; it is advanced
     * before a request and moved back on failure.
     */
    private int page = 1;
    /**
     * Passed to the adapter and read by the item click handler, so it is cleared and appended in
     * place rather than replaced.
     */
    private List<LiveListBean> liveListBeanList = new ArrayList<>();
    private LiveListAdapter liveListAdapter;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, LiveListActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets this start from a non-activity context; CLEAR_TOP reuses an existing instance
     * by finishing activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, LiveListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_live_list);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("直播");
        BurialPointStatisticsTool.DoCountEvent(this, 505);
        // The overlay stays visible until the first request finishes, then hides after a short
        // delay.
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xr_list.setLayoutManager(linearLayoutManager);
        xr_list.setPullRefreshEnabled(true);
        xr_list.setLoadingMoreEnabled(true);
        xr_list.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over at page 1, which makes setData replace the list
                // instead of appending.
                page = 1;
                requestNetLiveList();
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request; if it fails, responseFail or the catch
                // in responseOk decrements it, e.g. 3 becomes 2, so the next load-more requests
                // page 3 again.
                page++;
                requestNetLiveList();
            }
        });

        liveListAdapter = new LiveListAdapter(this, liveListBeanList);
        xr_list.setAdapter(liveListAdapter);

        liveListAdapter.setOnItemClickListener(new LiveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used directly as an index into liveListBeanList, so adapter
                // positions must match list order.
                LectureRoomLiveDetail.startIntent(LiveListActivity.this, liveListBeanList.get(position).getChair_id());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Runs on first start as well as on every return, so the first page is fetched without any
        // call from prepareData.
        requestNetLiveList();
    }

    @Override
    protected void prepareData() {

    }


    private void requestNetLiveList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        // The page number is sent as a decimal string under the key p.
        map.put("p", page + "");
        XutilsManager.getInstance(this).PostUrl(Config.CHAIR_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    setData(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Page 1 is never decremented, so a failed refresh keeps page at 1.
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void responseFinished() {
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                xr_list.refreshComplete();
                xr_list.loadMoreComplete();
                // Posted on every finished request; after the first, the overlay is already gone
                // and hiding it again has no visible effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_first.setVisibility(View.GONE);
                    }
                }, 600);

            }

            @Override
            public void responseFail(String response) {
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    private void setData(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        // The data object must contain a list array; if it is missing, the exception propagates to
        // responseOk's catch and the page is rolled back.
        List<LiveListBean> liveListBeans = JSON.parseArray(data.getJSONArray("list").toString(), LiveListBean.class);
        // On page 1 the old entries are dropped so a refresh does not duplicate rows; later pages
        // are appended.
        if (page == 1) {
            liveListBeanList.clear();
        }
        liveListBeanList.addAll(liveListBeans);
        liveListAdapter.notifyDataSetChanged();
        // Set after the data arrives, so the no-data layout is shown only once a response has
        // loaded and the list is empty.
        xr_list.setEmptyView(noData);
        checkNeedMorePull(data);
    }


    private boolean checkNeedMorePull(JSONObject response) throws JSONException {
        // If next_page is absent, the load-more setting is left as it was.
        if (response.has("next_page")) {
            // A value of "0" disables load-more and returns true; any other value, such as "3",
            // enables it and returns false.
            if (response.getString("next_page").equals("0")) {
                xr_list.setLoadingMoreEnabled(false);
                return true;
            } else {
                xr_list.setLoadingMoreEnabled(true);
            }
        }
        return false;
    }

}
