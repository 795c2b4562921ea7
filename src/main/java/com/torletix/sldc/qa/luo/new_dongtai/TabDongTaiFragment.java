/*
 * Shows a paged list of article items fetched from the server, where pull-to-refresh reloads page
 * 1 and load-more fetches the next page. getZhuanLanNewDongTaiData sends the page as "p" and, on
 * success, parses the data object. It then either replaces list_all (type 1) or appends to it
 * (type 2), and the adapter shows that list by reference. The page field tracks the last page
 * asked for and is taken back when a load-more finds nothing or the request fails. Tapping a row
 * opens the details screen with that row's article id.
 */
package com.torletix.sldc.qa.luo.new_dongtai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletix.sldc.R;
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

/**
 * 动态首页 文章部分
 */
public class TabDongTaiFragment extends Fragment {

    private RecyclerView mRcvTabView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Last page requested. For example, with pages 1 to 3 shown, load-more asks for 4; if that
     * comes back empty or fails, page drops back to 3, so the next load-more asks for 4 again.
     */
    int page = 1;
    int type = 1;
    /**
     * Backing list of the adapter. It is only cleared and refilled in place, so the adapter keeps
     * seeing the same object.
     */
    List<NewDongTaiBean.ListBean> list_all = new ArrayList();
    private LuoNewDTAdapter luoNewDTAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_dong_tai_fragment, container, false);
        initView(view);
        return view;
    }

    public TabDongTaiFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        mRcvTabView = (RecyclerView) view.findViewById(R.id.rcv_tab_view);
        // The first request goes out before the adapter is assigned at the end of this method, and
        // its callback uses luoNewDTAdapter, so the response must arrive after initView returns.
        getZhuanLanNewDongTaiData(1, 1);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with type 1, so the reply clears list_all before
                // adding rows.
                page = 1;
                getZhuanLanNewDongTaiData(page, 1);
                // Closes the refresh spinner right away instead of waiting for the reply.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before the request so the reply, sent as type 2, is appended; the
                // callbacks lower it again on an empty page or a failure.
                page++;
                getZhuanLanNewDongTaiData(page, 2);
                refreshLayout.finishLoadMore();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcvTabView.setLayoutManager(linearLayoutManager);
        // The last argument is 2 here and 1 in Tab_HuoDongFragment; the layout and list wiring are
        // otherwise the same as that tab's.
        luoNewDTAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item, list_all, getActivity(),2);
        mRcvTabView.setAdapter(luoNewDTAdapter);
    }

    /**
     * The page parameter hides the field, so the callbacks write TabDongTaiFragment.this.page to
     * undo a load-more.
     */
    public void getZhuanLanNewDongTaiData(int page, final int type) {
        // A raw Map lets the int page go in even though the map was created for strings.
        Map params = new HashMap<String, String>();
        params.put("p", page);
        XutilsManager.getInstance(getContext()).PostUrl(Config.GET_ZHUAN_LAN_NEW_DONGTAI,
                params, new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            String result = jsonObject.getString("result");
                            JSONObject data = jsonObject.getJSONObject("data");
                            NewDongTaiBean newDongTaiBean = JSON.parseObject(data.toString(), NewDongTaiBean.class);
                            Log.d("TabDongTaiFragment", data.toString());
                            // Clearing waits until the reply has parsed, so a refresh whose reply
                            // is bad keeps the old rows.
                            if (type == 1) {
                                list_all.clear();        //用于刷新用
                            }
                            List<NewDongTaiBean.ListBean> list_api = newDongTaiBean.getList();
                            // An empty page shows the "all loaded" toast and returns. Nothing is
                            // appended, but the adapter is notified in case the list was cleared.
                            if (list_api.size() == 0) {
                                if (type == 2) {
                                    TabDongTaiFragment.this.page--;
                                }
                                luoNewDTAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "已加载全部", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            list_all.addAll(list_api);
                            luoNewDTAdapter.notifyDataSetChanged();
                            // The listener is set again on each non-empty reply. It reads list_all
                            // at tap time, so a position maps to the row now shown.
                            luoNewDTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String article_id = list_all.get(position).getArticle_id();
                                    Intent intent = new Intent(getActivity(), ZhanShiDetailsActivity.class);
                                    intent.putExtra("id", article_id);
                                    // The details screen gets the article id as "id" and a fixed
                                    // "type" of "1".
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                }
                            });
                        } catch (JSONException e) {
                            // Page is not lowered on this path, so after a parse error a later
                            // load-more asks for the following number.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void responseFail(String msg) {
                        // Only a load-more is undone here; a failed refresh keeps page at 1.
                        if (type == 2) {
                            TabDongTaiFragment.this.page--;
                        }
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }


}
