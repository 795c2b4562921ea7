/*
 * Shows a paged list of activity items from the server with pull-to-refresh and load-more, built
 * like the article tab but fed by a different endpoint. getZhuanLanNewDongTaiData posts the page
 * number as "p" and parses the data object into NewDongTaiBean. It then clears list_all on a
 * refresh (type 1) or appends to it on a load-more (type 2), and the adapter shows list_all by
 * reference. The page field is taken back whenever a load-more returns nothing, fails or cannot be
 * parsed. Tapping a row opens the activity details screen with that row's activity id.
 */
package com.torletix.sldc.qa.luo.new_dongtai;

import android.content.Intent;
import android.os.Bundle;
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
import com.torletix.sldc.qa.luo.huodong.HuoDongDetailsActivity;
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

public class Tab_HuoDongFragment extends Fragment {

    private RecyclerView mRcvHuodongView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page last asked for. For example, at page 2 a load-more sends 3, and an empty reply, a
     * failure or a JSON error sets it back to 2.
     */
    int page = 1;
    int type = 1;
    /**
     * The adapter's backing list, changed only in place by clear and addAll.
     */
    List<NewDongTaiBean.ListBean> list_all = new ArrayList();
    private LuoNewDTAdapter luoNewDTAdapter;

    public Tab_HuoDongFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab__huo_dong_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRcvHuodongView = (RecyclerView) view.findViewById(R.id.rcv_huodong_view);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Sent before the adapter exists; the callback uses luoNewDTAdapter, so the reply must
        // arrive after initView has assigned it below.
        getZhuanLanNewDongTaiData(1,1);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 with type 1 makes the reply replace the whole list.
                page = 1;
                getZhuanLanNewDongTaiData(page, 1);
                // Ends the refresh animation at once, before the reply comes back.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Raised first so the request asks for the next page, and type 2 makes the
                    // reply append.
                    page++;
                    getZhuanLanNewDongTaiData(page, 2);
                    refreshLayout.finishLoadMore();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcvHuodongView.setLayoutManager(linearLayoutManager);
        // The final argument is 1 here, where the article tab passes 2.
        luoNewDTAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item,
                list_all, getActivity(),1);
        mRcvHuodongView.setAdapter(luoNewDTAdapter);
    }

    /**
     * The page parameter shadows the field, so rollbacks go through Tab_HuoDongFragment.this.page.
     */
    public void getZhuanLanNewDongTaiData(int page,final int type){
        Map params = new HashMap<String, String>();
        // Put into a raw Map so the int value is accepted.
        params.put("p", page);
        XutilsManager.getInstance(getContext()).PostUrl(Config.GET_ZHUAN_LAN_HUODONG_LIST,
                params, new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            String result = jsonObject.getString("result");
                            JSONObject data = jsonObject.getJSONObject("data");
                            NewDongTaiBean newDongTaiBean = JSON.parseObject(data.toString(),NewDongTaiBean.class);
                            // Clearing only after a successful parse keeps the old rows when a
                            // refresh reply is bad.
                            if (type == 1) {
                                list_all.clear();        //用于刷新用
                            }
                            List<NewDongTaiBean.ListBean> list_api = newDongTaiBean.getList();
                            // An empty page shows the "all loaded" toast and stops. Nothing is
                            // added, a load-more page number is taken back and the adapter is
                            // notified.
                            if (list_api.size()==0){
                                if (type == 2) {
                                    Tab_HuoDongFragment.this.page--;
                                }
                                luoNewDTAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "已加载全部", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            list_all.addAll(list_api);
                            luoNewDTAdapter.notifyDataSetChanged();
                            // Set again on each non-empty reply. The click reads list_all when
                            // tapped, so positions match the current rows.
                            luoNewDTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String activity_id = list_all.get(position).getActivity_id();
                                    Intent intent = new Intent(getActivity(), HuoDongDetailsActivity.class);
                                    // Passes the id under "activity_id", unlike the article tab,
                                    // which sends "id" and "type".
                                    intent.putExtra("activity_id",activity_id);
                                    startActivity(intent);
                                }
                            });
                        } catch (JSONException e) {
                            // A reply missing "result" or "data" makes org.json throw, and that
                            // also undoes a load-more, as the failure path does.
                            if (type == 2) {
                                Tab_HuoDongFragment.this.page--;
                            }
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void responseFail(String msg) {
                        // A network failure undoes only a load-more; a refresh leaves page at 1.
                        if (type == 2) {
                            Tab_HuoDongFragment.this.page--;
                        }
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }
}
