/*
 * Shows one of two lists, chosen by id. The id "0" fetches a star-shop list by POST and shows it
 * in an XRefreshView through MingXingAdapter. Any other id hands the inflated layout to a
 * ShouYeListView that lists by class for that id. setId and refreshing switch between these at
 * runtime, and onDestroy releases the ShouYeListView's receiver when one was built.
 */
package com.torletix.sldc.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.ShouYeListView;
import com.torletix.sldc.home.adapter.MingXingAdapter;
import com.torletix.sldc.home.bean.MingXingBean;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class FenLeiFragment extends Fragment {
    private LinearLayout top_include;
    private View view;
    private ImageView imageView_gonggao;
    private ShouYeListView shouYeListView;
    private XRefreshView xRecyclerView;
    private String id = "0";
    private int page = 1;
    private MingXingAdapter adapter;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; only the "0" path creates it.
     */
    private List<MingXingBean> mList;
    /**
     * Shown when the star-shop request starts and dismissed when it finishes.
     */
    private Dialog progressDialog;

    public FenLeiFragment() {
    }

    /**
     * The id, and any id setId applies later, is also kept in the arguments, so a fragment the
     * system rebuilds with the no-argument constructor gets it back in onCreate.
     */
    public FenLeiFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default argument keeps the current id when the key is absent.
            id = getArguments().getString("id", id);
        }
    }

    /**
     * Precondition: onCreateView has already run, otherwise the list or the ShouYeListView that
     * refreshing touches does not exist yet. A fragment created with id "0" gets its
     * ShouYeListView when first switched to another id.
     */
    public void setId(String id) {
        this.id = id;
        if (getArguments() != null) getArguments().putString("id", id);
        refreshing(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fen_lei, container, false);
        // Created before the branch because getFenLeiData shows it as soon as its request starts.
        progressDialog = ShouYeNew.createDiaLog(getContext());
        // A null id falls to the else branch and reaches ShouYeListView as null.
        if (null!=id&&id.equals("0")){
            mList = new ArrayList<>();
            initView();
            initEvent();
            // Must come after initEvent, since the response handler uses adapter and
            // xRecyclerView.
            getFenLeiData();
        }else {
            shouYeListView = new ShouYeListView(getActivity(),view, Config.LIST_BY_CLASS,id,false);
        }
        return view;
    }
    /**
     * Only valid once a non-"0" id has built shouYeListView.
     */
    public void chanageView(){
        shouYeListView.setChanageView();
    }

    /**
     * Three cases: "0" refetches the star-shop list, a first non-"0" id builds a ShouYeListView
     * over the existing view, and a later non-"0" id retargets that instance. For example, created
     * with "0", then setId("3") builds it, and setId("7") then calls its setId.
     */
    public void refreshing(String id){
        if (id.equals("0")){
            if (null!=mList&&mList.size()>0) mList.clear();
            getFenLeiData();
        }else if (shouYeListView == null){
            shouYeListView = new ShouYeListView(getActivity(),view, Config.LIST_BY_CLASS,id,false);
        }else {
            shouYeListView.setId(id);
        }
    }

    private void initView() {
        xRecyclerView = (XRefreshView) view.findViewById(R.id.xRecyclerView_fenlei);
    }

    private void initEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setRefreshProgressStyle(22); //setting progress type
        xRecyclerView.setLoadingMoreProgressStyle(23);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                getFenLeiData();
            }

            @Override
            public void onLoadMore() {
                // The star-shop list is fetched whole, so load-more only ends the loading state
                // and requests nothing.
                xRecyclerView.loadMoreComplete();
            }
        });

        adapter = new MingXingAdapter(getActivity(), mList);
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MingXingAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopsActivity.class);
                // The click position is reduced by one before indexing mList, so position 1 opens
                // the first shop.
                intent.putExtra("seller_id", mList.get(position - 1).getId());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a non-"0" id created a ShouYeListView with a receiver to release.
        if (null!=shouYeListView)
            shouYeListView.unregisterReceiver();
    }
    /**
     * 获取明星店铺列表
     */
    private void getFenLeiData() {
        Map<String, Object> mMap = new HashMap<>();
        // Credentials come from shared preferences on each request, so a later login is picked up
        // without rebuilding the fragment.
        mMap.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        mMap.put("token", SharePreferenceUtil.getString(getContext(), "token"));
        mMap.put("apptype", "android");
        XUtil.Post(Config.MINGXINGDIANPU, mMap, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                progressDialog.show();
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                Log.e("shouyelistView",s);
                JSONObject b = JSON.parseObject(s);
                String result = b.getString("result");
                // Any result other than "1" ends both refresh states and leaves the current list
                // untouched.
                if (result.equals("1")) {
                    // An empty "data" string keeps the rows already shown.
                    if (b.getString("data").equals("")){
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }else {
                        JSONArray data = b.getJSONArray("data");
                        // Cleared before refilling, so each successful response replaces the list
                        // instead of appending to it.
                        mList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject bean = data.getJSONObject(i);
                            MingXingBean mingXingBean = new MingXingBean();
                            mingXingBean.setId(bean.getString("id"));
                            mingXingBean.setDengji(bean.getString("level"));
                            mingXingBean.setName(bean.getString("nickname"));
                            mingXingBean.setFensi(bean.getString("fensi"));
                            mingXingBean.setPaipin(bean.getString("paipin"));
                            mingXingBean.setHuizhang(bean.getString("mingxing"));
                            mingXingBean.setHead_pic(bean.getString("headpic"));
                            mList.add(mingXingBean);

                        }
                        // Notified once after the whole batch is added, not per row.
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
            public void onError(Throwable throwable, boolean b) {
                // Only the pull-to-refresh state is ended here, and the list is kept.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the dialog closes on either outcome.
                progressDialog.dismiss();
            }
        });

    }
}
