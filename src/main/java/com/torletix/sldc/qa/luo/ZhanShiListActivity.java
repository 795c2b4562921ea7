/*
 * Shows a paged, pull-to-refresh list of 展览展示 entries and opens ZhanShiDetailsActivity when a row
 * is tapped. prepareData sets the title, loads page 1, and binds refresh and load-more to
 * getZhuanLanZhanLanData, where type 1 clears the shared list_all and type 2 appends to it. The
 * RecyclerView adapter is created once over list_all on the first non-empty response and is
 * afterwards only notified. On load-more, the page counter rises and falls back if that page fails
 * to arrive, fails to parse, or is empty. Failures are logged.
 */
package com.torletix.sldc.qa.luo;

import android.content.Intent;
import android.util.Log;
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
import com.torletix.sldc.qa.luo.bean.NewDongTaiBean;
import com.torletix.sldc.qa.luo.details.ZhanShiDetailsActivity;
import com.torletix.sldc.qa.luo.luo_details.LuoDetailsZhanShiAdapter;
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

public class ZhanShiListActivity extends SldcBaseActivity {


    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private RecyclerView mRcvActivityZhanshi;
    /**
     * Last page asked for; refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Rows from all pages so far. Both the adapter and the click handler use this list, so it is
     * changed in place.
     */
    List<NewDongTaiBean.ListBean> list_all=new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_zhan_shi_list);
    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    @Override
    protected void prepareData() {
        mTvTitleTheme.setText("展览展示");
        // The literal 1 matches the initial value of page.
        getZhuanLanZhanLanData(1,1);
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //在结束刷新之前，去请求数据是否有更新数据
                page=1;
                getZhuanLanZhanLanData(page, 1);
                // Closes the refresh indicator as soon as the request is issued, not when it
                // completes.
                refreshLayout.finishRefresh();
            }
        });
        //设置加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is reverted if the page comes back
                // empty or fails.
                page++;
                // Append mode, so the response adds to list_all instead of replacing it.
                getZhuanLanZhanLanData(page, 2);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initView() {
        // prepareData reads mTvTitleTheme and mRefreshLayout, so these lookups must come first.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mRcvActivityZhanshi = (RecyclerView) findViewById(R.id.rcv_activity_zhanshi);
    }


    /**
     * 获取展览展示列表，type为1时先清空已有列表
     */
    public void getZhuanLanZhanLanData(int pagess, int type) {
        // Requests one page, sent as form field "p". Type 1 replaces and 2 appends; any other
        // value appends without clearing and without rollback.
        Map map = new HashMap<>();
        map.put("p", pagess);
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ZHANLAN, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject Json) {
                try {
                    // The value is unused, but it makes a response without "result" throw and land
                    // in the catch.
                    Json.getString("result");
                    JSONObject jsonObject = Json.getJSONObject("data");

                    NewDongTaiBean newDongtai = JSON.parseObject(jsonObject.toString(), NewDongTaiBean.class);
                    // Cleared first, so even an empty refresh empties the screen through the
                    // notify below.
                    if(type==1){
                        list_all.clear();
                    }
                    List<NewDongTaiBean.ListBean> list = newDongtai.getList();
                    // An empty page ends loading with a toast; the existing adapter is kept and
                    // notified.
                    if(list.size()==0){
                        // Example: page 2 loaded, load-more asks for 3, page 3 is empty, and page
                        // goes back to 2.
                        if(type==2){
                            page--;
                        }
                        // After a refresh has cleared list_all, the adapter must be told, or it
                        // would still show the old rows.
                        if(type==1 && mRcvActivityZhanshi.getAdapter()!=null){
                            mRcvActivityZhanshi.getAdapter().notifyDataSetChanged();
                        }
                        Toast.makeText(ZhanShiListActivity.this, "已加载全部", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    list_all.addAll(list);
                    // The adapter already exists over list_all, so a notify is enough and the
                    // scroll position is kept.
                    if(mRcvActivityZhanshi.getAdapter()!=null){
                        mRcvActivityZhanshi.getAdapter().notifyDataSetChanged();
                        return;
                    }

                    // Reached only on the first non-empty response.
                    LinearLayoutManager manager = new LinearLayoutManager(ZhanShiListActivity.this, LinearLayoutManager.VERTICAL, false);
                    mRcvActivityZhanshi.setLayoutManager(manager);
                    // A new adapter over the whole list_all is set on the first non-empty page;
                    // later pages notify it.
                    LuoDetailsZhanShiAdapter statisticsAdapter = new LuoDetailsZhanShiAdapter(list_all, ZhanShiListActivity.this);
                    mRcvActivityZhanshi.setAdapter(statisticsAdapter);

                    //设置条目点击事件
                    statisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position is an index into list_all, which the adapter displays.
                            String id = list_all.get(position).getArticle_id();
                            Intent intent = new Intent(ZhanShiListActivity.this, ZhanShiDetailsActivity.class);
                            intent.putExtra("id", id);
                            // This screen always sends type "2" along with the article id.
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    // A parse error during load-more also steps the page back, so the same page is
                    // requested next time.
                    if(type==2){
                        page--;
                    }
                    e.printStackTrace();
                    Log.d("ZhanShiListActivity", e.getMessage());
                }

            }

            @Override
            public void responseFail(String msg) {
                // On a failed request, load-more steps the page back; a refresh leaves list_all
                // unchanged.
                if(type==2){
                    page--;
                }
                Log.d("ZhanShiList_error", msg);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

}
