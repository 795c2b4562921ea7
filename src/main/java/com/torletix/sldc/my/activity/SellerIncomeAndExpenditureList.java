/*
 * Shows the seller's asset detail records as a paged list with pull-to-refresh and load-more. Both
 * gestures adjust page and call requestNetData, which posts that page for the stored seller.
 * setData then replaces the list on page 1 or appends on later pages, and checkNeedMorePull turns
 * load-more on or off from the reply. A failed or unparsable reply steps page back, so the next
 * load-more asks for the same page again.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.IncomeAndExpenditureAdapter;
import com.torletix.sldc.my.bean.IncomeAndExpenditureBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 资产明细列表
*
* */
public class SellerIncomeAndExpenditureList extends SldcBaseActivity {
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.xr_list)
    XRefreshView xr_list;
    @BindView(R.id.ll_no_data)
    LinearLayout noData;
    /**
     * 1-based page to request next; shared by the refresh and load-more listeners and the request
     * callbacks.
     */
    private int page = 1;
    private IncomeAndExpenditureAdapter incomeAndExpenditureAdapter;
    /**
     * The adapter holds this same list, so changes here appear after notifyDataSetChanged.
     */
    private List<IncomeAndExpenditureBean> dataList = new ArrayList<>();


    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SellerIncomeAndExpenditureList.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start it; CLEAR_TOP reuses an existing instance in the
     * task by finishing the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, SellerIncomeAndExpenditureList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        // Reuses the activity_live_list layout, so every bound id must exist there.
        setContentView(R.layout.activity_live_list);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("资产明细");
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xr_list.setLayoutManager(mLinearLayoutManager);
        xr_list.setPullRefreshEnabled(true);//是否可以下拉刷新
        xr_list.setLoadingMoreEnabled(true);//是否可以上拉加载
        xr_list.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which makes setData replace the list.
                page = 1;
                requestNetData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and rolled back in the callbacks if the request
                // fails.
                page++;
                requestNetData();
            }
        });

        incomeAndExpenditureAdapter = new IncomeAndExpenditureAdapter(dataList, this);
        xr_list.setAdapter(incomeAndExpenditureAdapter);
    }

    @Override
    protected void prepareData() {
        requestNetData();
    }

    private void requestNetData() {
        Map<String, String> params = new HashMap<>();
        // Example: after two load-mores, p is "3".
        params.put("p", "" + page);
        params.put("seller_id", SharePreferenceUtil.getString(this, "seller_id"));
        XutilsManager.getInstance(this).PostUrl(Config.SELLER_INCOME_RECORD, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject success) {
                try {
                    setData(success);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Page 1 is never stepped back, so page stays at least 1.
                    if (page > 1) page--;
                }
            }

            @Override
            public void responseFail(String error) {
                if (page > 1) page--;
            }

            @Override
            public void responseFinished() {
                // One callback serves both gestures, so both completion calls are made.
                xr_list.refreshComplete();
                xr_list.loadMoreComplete();
                new Handler().postDelayed(() -> view_first.setVisibility(View.GONE), 600);
            }
        });
    }

    private void setData(JSONObject success) throws JSONException {
        // Expects data.list; a missing data object or list throws, and the caller's rollback
        // handles it.
        String data = success.getJSONObject("data").getString("list");
        if (!TextUtils.isEmpty(data)) {
            List<IncomeAndExpenditureBean> list = JSON.parseArray(data, IncomeAndExpenditureBean.class);
            // Page 1 replaces the earlier rows; later pages append.
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(list);
            incomeAndExpenditureAdapter.notifyDataSetChanged();
            // Shows noData when the list has no rows.
            xr_list.setEmptyView(noData);
            checkNeedMorePull(success);
        }
    }


    private void checkNeedMorePull(JSONObject success) throws JSONException {
        // Without next_page, the load-more setting stays as it was.
        if (!success.has("next_page")) return;
        // "0" means no further pages; any other value keeps load-more on.
        if (success.getString("next_page").equals("0")) {
            xr_list.setLoadingMoreEnabled(false);
        } else {
            xr_list.setLoadingMoreEnabled(true);
        }
    }
}
