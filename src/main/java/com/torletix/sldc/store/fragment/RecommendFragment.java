package com.torletix.sldc.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.RecommendBean;
import com.torletix.sldc.store.adapter.RecommendAdapter;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页“推荐”页：文章、帖子、拍品、商品、课程等混排的推荐流，下拉刷新、上拉分页。
 */
public class RecommendFragment extends Fragment {
    private XRefreshView list;
    private RecommendAdapter adapter;
    private final List<RecommendBean> beans = new ArrayList<>();
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        list = view.findViewById(R.id.recommend_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendAdapter(beans, getContext(), false, false);
        list.setAdapter(adapter);
        list.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        getData();
        return view;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("p", page + "");
        XutilsManager.getInstance(getContext()).PostUrl(Config.RECOMMEND_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                List<RecommendBean> data = JSON.parseArray(response.optString("data", "[]"), RecommendBean.class);
                if (page == 1) {
                    beans.clear();
                } else if (data == null || data.isEmpty()) {
                    page--;
                }
                if (data != null) {
                    beans.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void responseFail(String error) {
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
                if (list != null) {
                    list.refreshComplete();
                    list.loadMoreComplete();
                }
            }
        });
    }
}
