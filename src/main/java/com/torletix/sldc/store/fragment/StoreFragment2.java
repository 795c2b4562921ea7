/*
 * Builds the home screen: it inflates the layout, binds its views, and fills three areas from
 * StoreModel. Those areas are a banner, a four-column category grid and a vertical list of body
 * sections. Each adapter holds a reference to a list owned here (classBeans.list or dataList), so
 * the network callbacks clear and refill that same list and then notify the adapter. All three
 * loads run once when the view is created and again on every pull-to-refresh.
 */
package com.torletix.sldc.store.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.HomeClassModuleAdapter;
import com.torletix.sldc.store.adapter.MultiplyAdapter;
import com.torletix.sldc.store.bean.HomeClassBean;
import com.torletix.sldc.store.bean.HomeListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
public class StoreFragment2 extends Fragment {
    @BindView(R.id.store_refresh)
    XRefreshView storeRefresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_rel)
    RelativeLayout bannerRel;
    @BindView(R.id.class_module)
    RelativeLayout classModule;
    @BindView(R.id.home_class_module)
    RecyclerView homeClassModule;
    @BindView(R.id.parent_rv)
    RecyclerView parentRv;
    MultiplyAdapter adapter;
    Unbinder unbinder;
    /**
     * MultiplyAdapter is given this exact list, so it must be changed in place and never
     * reassigned.
     */
    List<HomeListBean> dataList = new ArrayList<>();
    private HomeClassModuleAdapter homeClassModuleAdapter;
    private HomeClassBean classBeans = new HomeClassBean();
    private StoreModel model;
    @BindView(R.id.bg)
    ImageView bg;

    public static Fragment newInstance() {
        return new StoreFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_fragment2, container, false);
        unbinder = ButterKnife.bind(this, view);
        storeRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops after a fixed one-second delay, whether or not the
                // three requests below have returned.
                new Handler().postDelayed(() -> storeRefresh.stopRefresh(), 1000);
                loadBanner();
                getClassModule();
                getBody();
            }
        });
        parentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiplyAdapter(getContext(), dataList);
        parentRv.setAdapter(adapter);

        homeClassModule.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The list has to exist before the adapter is built, because the adapter keeps this
        // reference to it.
        classBeans.list = new ArrayList<>();
        homeClassModuleAdapter = new HomeClassModuleAdapter(getContext(), R.layout.home_module_item, classBeans.list);
        homeClassModule.setAdapter(homeClassModuleAdapter);
        // The model is created before the first loads, and the refresh listener can only fire
        // after this method returns, so every load call finds it set.
        model = new StoreModel(getContext());
        loadBanner();
        getClassModule();
        getBody();
        return view;
    }

    private void loadBanner() {
        model.loadBanner(getContext(), "30", banner, bannerRel);
    }

    private void getClassModule() {
        model.getHomeClass(new RequestCallBack<HomeClassBean>() {

            @Override
            public void onSuccess(HomeClassBean bean) {
                // An empty category list hides the whole category block, and a later non-empty
                // response shows it again.
                if (bean.list.isEmpty()) {
                    classModule.setVisibility(View.GONE);
                } else {
                    classModule.setVisibility(View.VISIBLE);
                }
                // The list is refilled in place because the grid adapter shares it.
                classBeans.list.clear();
                classBeans.list.addAll(bean.list);
                CommonUtils.display(bg, bean.background_image, 0);
                homeClassModuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // A failure hides the category block, while onError leaves its visibility and the
                // previous items as they were.
                classModule.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    public void getBody() {
        model.getHomeBody(new RequestCallBack<List<HomeListBean>>() {

            @Override
            public void onSuccess(List<HomeListBean> o) {
                // The previous sections are replaced, not appended to, so a refresh does not
                // duplicate rows.
                dataList.clear();
                dataList.addAll(o);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets every bound view field back to null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page-view analytics event is sent on every resume, not just on the first display.
        MobclickAgent.onEvent(getContext(), "pv_app_action_homepage");//首页
    }
}
