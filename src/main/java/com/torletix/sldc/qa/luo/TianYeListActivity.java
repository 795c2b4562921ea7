/*
 * Shows a paged, pull-to-refresh list of 田野调查 entries fetched by POST, and opens a detail screen
 * when a row is tapped. prepareData loads page 1 and wires the refresh and load-more gestures;
 * both call getZhuanLanTianYeData with a page number and a mode, where 1 replaces the accumulated
 * list_all and 2 appends to it. Load-more advances the shared page counter, and a failed or empty
 * response puts it back. The RecyclerView adapter is built once over list_all and is only notified
 * after that.
 */
package com.torletix.sldc.qa.luo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.luo.bean.TianYeBean;
import com.torletix.sldc.qa.luo.details.ZhanShiDetailsActivity;
import com.torletix.sldc.qa.luo.luo_details.LuoDetailsTianYeAdapter;
import com.torletix.sldc.qa.luo.new_dongtai.NewDongTaiActivity;
import com.torletix.sldc.utils.Config;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TianYeListActivity extends SldcBaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private RecyclerView mRcvActivityTianye;
    /**
     * Last page requested. Refresh resets it to 1, load-more increments it, and it is decremented
     * when that page yields nothing.
     */
    int page = 1;
    /**
     * Holds all rows loaded so far. The adapter is built over this list and click positions index
     * into it, so rows are added or cleared in place rather than the list being replaced.
     */
    List<TianYeBean.ListBean> list_all=new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tian_ye_list);
    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    /**
     * Launcher that passes no extras, so the screen always starts from page 1.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, TianYeListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets the title and starts the first request before the gesture listeners are registered.
     */
    @Override
    protected void prepareData() {
        mTvTitleTheme.setText("田野调查");
        // The initial load uses replace mode; the page field already holds 1 here.
        getZhuanLanTianYeData(1, 1);
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //在结束刷新之前，去请求数据是否有更新数据

                page = 1;
                // Refresh restarts from page 1 in replace mode, so list_all is cleared before the
                // new rows are added.
                getZhuanLanTianYeData(page, 1);

                // The indicator closes right after the request is issued, not in the response
                // callback, so it does not reflect when data arrives.
                refreshLayout.finishRefresh();

            }
        });
        //设置加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is rolled back on failure or an
                // empty result.
                page++;
                getZhuanLanTianYeData(page, 2);
                refreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * prepareData uses mTvTitleTheme and mRefreshLayout, so these lookups must run before it.
     */
    private void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mRcvActivityTianye = (RecyclerView) findViewById(R.id.rcv_activity_tianye);
    }

    /**
     * 获取田野调查列表数据，type为1时先清空已有列表
     */
    public void getZhuanLanTianYeData(int pagess, int type) {
        // The page number goes out as the "p" form field. The callback then uses type to decide
        // whether to clear, append, or roll the page back.
        Map map = new HashMap<>();
        map.put("p", pagess);
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_TianYe, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject Json) {
                try {
                    // The value is discarded, but getString throws JSONException when "result" is
                    // absent, so such a response is dropped without touching the list.
                    Json.getString("result");
                    JSONObject jsonObject = Json.getJSONObject("data");

                    TianYeBean tianYeBean = JSON.parseObject(jsonObject.toString(), TianYeBean.class);
                    // Clearing happens before the empty check, so a refresh that returns no rows
                    // leaves the list empty and the adapter is told so.
                    if(type==1){
                        list_all.clear();
                        if (mRcvActivityTianye.getAdapter() != null) {
                            mRcvActivityTianye.getAdapter().notifyDataSetChanged();
                        }
                    }
                    List<TianYeBean.ListBean> list = tianYeBean.getList();
                    // Example: on page 3, a load-more moves page to 4; if page 4 is empty, page
                    // returns to 3 and the toast shows, so the next pull asks for page 4 again.
                    if (list.size() == 0) {
                        if (type == 2) {
                            page--;
                        }
                        Toast.makeText(mContext, "已加载全部", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    list_all.addAll(list);
                    // The layout manager and adapter over list_all are created once; later pages
                    // only notify the existing adapter, so scroll position is kept.
                    if (mRcvActivityTianye.getAdapter() != null) {
                        mRcvActivityTianye.getAdapter().notifyDataSetChanged();
                        return;
                    }
                    // Reached only on the first non-empty response, when no adapter exists yet.
                    LinearLayoutManager manager = new LinearLayoutManager(TianYeListActivity.this, LinearLayoutManager.VERTICAL, false);
                    mRcvActivityTianye.setLayoutManager(manager);
                    LuoDetailsTianYeAdapter statisticsAdapter = new LuoDetailsTianYeAdapter(list_all, TianYeListActivity.this);
                    mRcvActivityTianye.setAdapter(statisticsAdapter);

                    //设置条目点击事件
                    statisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View
                                view, int position) {
                            // position indexes list_all directly, which is the list the adapter
                            // was built over.
                            String id = list_all.get(position).getArticle_id();

                            Intent intent = new Intent(TianYeListActivity.this, ZhanShiDetailsActivity.class);
                            intent.putExtra("id", id);
                            // Each list screen sends its own fixed "type" value along with the
                            // article id.
                            intent.putExtra("type", "3");
                            startActivity(intent);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String msg) {
                // Only load-more rolls back. A failed refresh leaves page at 1 and list_all
                // untouched.
                if (type == 2) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
            }
        });
    }

}
