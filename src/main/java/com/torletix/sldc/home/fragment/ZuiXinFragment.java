/*
 * Shows a three-column grid of items, each holding only an id and a pic, fetched page by page from
 * Config.ZUIXIN. onCreateView registers a receiver for the shouye_shantie broadcast, wires the
 * grid and loads page 1. Refresh and the broadcast reset page to 1, while load-more increments it.
 * getData appends each reply's items to mList, clearing it first on page 1, and onError steps page
 * back so a failed load-more asks for the same page again.
 */
package com.torletix.sldc.home.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.adapter.ZuiXinAdapter;
import com.torletix.sldc.home.bean.ZuiXinBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class ZuiXinFragment extends Fragment {

    private View view;
    private int page = 1;
    private ZuiXinAdapter adapter;
    /**
     * Created in onCreateView and handed to the adapter. getData only clears and adds to this
     * instance.
     */
    private List<ZuiXinBean> mList;
    private Dialog progressDialog;
    private XRefreshView xRecyclerView;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zui_xin_new, container, false);

        mList = new ArrayList<>();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shouye_shantie");
        // Registered on the activity here and unregistered in onDestroy, so broadcasts are handled
        // from view creation until the fragment is destroyed.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);

        initView();

        initEvent();

        getData();

        return view;
    }

    private void initView() {
        xRecyclerView = view.findViewById(R.id.xRecyclerView_zuixin_new);
    }

    private void initEvent() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

        xRecyclerView.setLayoutManager(manager);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setLoadingMoreEnabled(true);
        adapter = new ZuiXinAdapter(mList, mContext);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;


                getData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request. onError undoes the increment if the
                // request fails.
                page++;

                getData();
            }
        });
        adapter.setOnItemClickListener(new ZuiXinAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
            }
        });
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("shouye_shantie")) {
                // Reloads from the first page, so the list is cleared and refilled.
                page = 1;
                getData();
            }
        }
    };

    private void getData() {
        Map<String, String> mMap01 = new HashMap<>();
        mMap01.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        mMap01.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        mMap01.put("page", "" + page);
        mMap01.put("apptype", "android");

        XUtil.Post(Config.ZUIXIN, mMap01, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("zuixin",""+result);
                JSONObject object = JSON.parseObject(result);
                // Only a result of "1" changes mList. Any other result just stops the refresh and
                // load-more indicators.
                if (object.getString("result").equals("1")) {
                    // An empty "data" string marks the end of the items. The list is kept, except on
                    // page 1 where it is cleared, and load-more is stopped.
                    if (object.getString("data").equals("")) {
                        if (page == 1) {
                            mList.clear();
                        }
                        // Nothing is notified here. onFinished calls notifyDataSetChanged
                        // afterwards, so a page-1 list cleared on this path is redrawn empty.
                        xRecyclerView.loadMoreComplete();
                    } else {
                        if (page == 1) {
                            mList.clear();
                        }
                        // On this path data must parse as an array. Each element contributes only
                        // its id and pic, and the new items follow any rows kept from earlier
                        // pages. For example, 12 items on page 2 added to 12 existing rows give
                        // 24.
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.size(); i++) {
                            ZuiXinBean shouYeBean = new ZuiXinBean();
                            JSONObject obj = array.getJSONObject(i);
                            shouYeBean.setId(obj.getString("id"));
                            shouYeBean.setPic(obj.getString("pic"));
                            mList.add(shouYeBean);
                        }

                        adapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back the increment made in onLoadMore. If loading page 3 fails, page
                // returns to 2 and the next load-more asks for 3 again; at page 1 it is left
                // unchanged.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the grid is redrawn and both indicators
                // stop whatever the outcome.
                adapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }
}
