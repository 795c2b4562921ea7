/*
 * Shows a paged, pull-to-refresh list of 研究成果 entries and opens ZhanShiDetailsActivity when a row
 * is tapped. prepareData loads page 1 and hooks refresh and load-more to getZhuanLanChengGuoData,
 * whose type argument selects replace (1) or append (2) on the shared list_all. Every response
 * that is kept rebuilds both the layout manager and the adapter. On append, the old scroll state
 * is saved and restored so the view does not jump to the top. The page counter moves forward on
 * load-more and moves back when that page fails or comes back empty.
 */
package com.torletix.sldc.qa.luo;

import android.content.Intent;
import android.os.Parcelable;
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
import com.torletix.sldc.qa.luo.luo_details.LuoNewDTAdapter;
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

public class YanJiuChengGuoActivity extends SldcBaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private RecyclerView mRcvActivityChengguo;
    /**
     * Current page. Refresh sets it to 1, load-more advances it, and it steps back when the
     * appended page yields nothing.
     */
    private int page=1;
    /**
     * Accumulated rows. Each new adapter is built over this list, and item clicks index into it.
     */
    List<NewDongTaiBean.ListBean> list_all=new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yan_jiu_cheng_guo);
    }

    @Override
    protected void findView_AddListener() {
        initView();
        // The title is set here, right after the views are bound, rather than in prepareData.
        mTvTitleTheme.setText("研究成果");
    }

    @Override
    protected void prepareData() {
        // The first load uses replace mode with page 1.
        getZhuanLanChengGuoData(1,1);
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //在结束刷新之前，去请求数据是否有更新数据
                page=1;
                // Replace mode clears list_all when the response arrives, before the new rows are
                // added.
                getZhuanLanChengGuoData(page, 1);
                refreshLayout.finishRefresh();

            }
        });
        //设置加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is taken back if the request fails
                // or the page comes back empty.
                page++;
                getZhuanLanChengGuoData(page,2);

                // Called straight after the request starts, so the load-more indicator closes
                // without waiting for the response.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initView() {
        // Must run before prepareData, which uses mRefreshLayout.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mRcvActivityChengguo = (RecyclerView) findViewById(R.id.rcv_activity_chengguo);
    }
    /**
     * 获取研究成果列表，type为1时先清空已有列表
     */
    public void getZhuanLanChengGuoData(int pagess,int type) {
        // The page goes out as form field "p"; every list update happens in the success callback
        // below.
        Map map = new HashMap<>();
        map.put("p", pagess);
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ChengGuo, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject Json) {
                try {
                    // Read only for its side effect: a missing "result" key throws JSONException,
                    // and the catch then skips every update.
                    Json.getString("result");
                    JSONObject jsonObject = Json.getJSONObject("data");

                    NewDongTaiBean newDongtai = JSON.parseObject(jsonObject.toString(), NewDongTaiBean.class);
                    // The list is cleared here without notifying the adapter; the adapter rebuild
                    // below refreshes the view.
                    if(type==1){
                        list_all.clear();
                    }
                    List<NewDongTaiBean.ListBean> list = newDongtai.getList();
                    // An empty page triggers the "已加载全部" toast; an empty refresh still rebuilds
                    // the adapter over the cleared list.
                    if(list.size()==0){
                        Toast.makeText(mContext, "已加载全部", Toast.LENGTH_SHORT).show();
                        // Any type other than 1 rolls the page back and stops. For example, an
                        // empty page 5 leaves page at 4, so the next pull asks for 5 again.
                        if(type!=1){
                            page--;
                            return;
                        }
                    }
                    list_all.addAll(list);
                    // Read before setLayoutManager replaces it, because the saved state must come
                    // from the manager that holds the current scroll.
                    RecyclerView.LayoutManager oldManager = mRcvActivityChengguo.getLayoutManager();
                    // Scroll state is kept only for load-more, so a refresh starts the new list at
                    // the top.
                    Parcelable scrollState = (type==2 && oldManager!=null) ? oldManager.onSaveInstanceState() : null;
                    LinearLayoutManager manager = new LinearLayoutManager(YanJiuChengGuoActivity.this, LinearLayoutManager.VERTICAL, false);
                    mRcvActivityChengguo.setLayoutManager(manager);
                    // Rebuilt from the full list_all on every non-empty page; on load-more the
                    // previous scroll position is restored.
                    LuoNewDTAdapter statisticsAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item, list_all, YanJiuChengGuoActivity.this,1);
                    mRcvActivityChengguo.setAdapter(statisticsAdapter);
                    // Applied to the new manager after the adapter is set, so the next layout
                    // returns to the old position.
                    if(scrollState!=null){
                        manager.onRestoreInstanceState(scrollState);
                    }

                    //设置条目点击事件
                    statisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String id = list_all.get(position).getArticle_id();
                            Intent intent=new Intent(YanJiuChengGuoActivity.this, ZhanShiDetailsActivity.class);
                            intent.putExtra("id",id);
                            // This screen always sends type "4" along with the article id.
                            intent.putExtra("type","4");
                            startActivity(intent);

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String msg) {
                // Only load-more steps back; a failed refresh keeps the old rows on screen.
                if(type==2){
                    page--;
                }
            }

            @Override
            public void responseFinished() {
            }
        });
    }
}
