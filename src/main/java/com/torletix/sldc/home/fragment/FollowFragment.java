/*
 * A lazily loaded home tab for followed content. When BaseLazyFragment triggers lazyLoad, it
 * builds a MultipleView1 of type "2" over the fragment's root view and asks it for data, and
 * setChanageView toggles that view's layout. A second path pages posts from the form-list endpoint
 * into saleScenes through FollowAdapter. It uses page as a 1-based cursor, clears the list on page
 * 1 and appends on later pages. Scroll state is broadcast over EventBus, and onDestroy unregisters
 * MultipleView1's receiver.
 */
package com.torletix.sldc.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.base.BaseLazyFragment;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.home.adapter.FollowAdapter;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.home.common.MultipleView1;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;

public class FollowFragment extends BaseLazyFragment {
    XRefreshView xRecyclerViewSale;
    LinearLayout llNoData;
    /**
     * Set and cleared by the generated FollowFragment_ViewBinding.
     */
    @BindView(R.id.iv_attention_backtotop_icon)
    ImageView ivAttentionBacktotopIcon;
    TextView tvFollow;
    private ImageOptions imageOptions;
    private FollowAdapter saleAdapter;
    /**
     * Adapter's backing list: cleared when page 1 arrives, appended to for later pages.
     */
    private List<ShouyeForumBean> saleScenes = new ArrayList<>();
    /**
     * Page cursor sent as "p". Refresh resets it to 1 and load-more raises it by one before the
     * request.
     */
    private int page = 1;
    private MultipleView1 multipleView1;

    public FollowFragment() {
    }

    public FollowFragment(String mId) {

    }

    /**
     * 切换布局方式
     */
    public void setChanageView(){
        multipleView1.setType("2");
        multipleView1.setChanageView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContentView() {
        return R.layout.shouye_follow;
    }


    @Override
    protected void initView(View view) {
    }

    @Override
    protected void lazyLoad() {
        // Built over getView(), the root inflated from setContentView's layout, so the layout must
        // already exist when lazyLoad runs.
        multipleView1 = new MultipleView1(getActivity(), getView(), "2",false);
        multipleView1.setType("2");
        if (multipleView1!=null){
            multipleView1.requestData();
        }
    }

    /**
     * 下拉刷新，上拉加载更多
     */
    private void loadRefrshData() {
        // No request is sent unless the list view, empty view and adapter all exist, because the
        // response handler uses all three.
        if (xRecyclerViewSale == null || llNoData == null || saleAdapter == null)
            return;
        getsaleDate();
    }

    private void initXRefreshView() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSale.setLayoutManager(manager);
        xRecyclerViewSale.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle posts "show_publish_icon" and "pause". Every other scroll state posts
                // "hide_publish_icon" and "scrolling", for EventBus subscribers elsewhere.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    EventBus.getDefault().post(new Msg("show_publish_icon"));
                    EventBus.getDefault().post(new Msg("pause"));
                }else {
                    EventBus.getDefault().post(new Msg("hide_publish_icon"));
                    EventBus.getDefault().post(new Msg("scrolling"));
                }
            }
        });
        //设置下拉进度的样式，和Header对应
        xRecyclerViewSale.setRefreshProgressStyle(22);
        xRecyclerViewSale.setLoadingMoreProgressStyle(0);
        xRecyclerViewSale.setArrowImageView(R.mipmap.iconfont_downgrey);
        //设置xRecyclerView的各种监听回调函数

        xRecyclerViewSale.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The toast only warns; the request is still attempted.
                if (!NetUtils.isNetworkConnected(getContext()))
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");

                // Resetting to page 1 makes the response clear the list before adding rows.
                page = 1;
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext()))
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                // The counter is not rolled back if the request fails, so the next load-more skips
                // that page; for example, a failed page 3 leaves the next request at page 4.
                page = page + 1;
                loadRefrshData();
            }
        });
        // Shares saleScenes, so the adapter sees every clear and addAll once it is notified.
        saleAdapter = new FollowAdapter(saleScenes, getContext());
        xRecyclerViewSale.setAdapter(saleAdapter);


    }

    /**
     * 获取数据
     */
    private void getsaleDate() {

        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        params.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        params.put("p", page + "");
        params.put("type", "2");

        XUtil.Post(Config.FORM_LIST, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                // Clearing waits for the response, so old rows stay visible until the first page
                // arrives.
                if (page == 1 && null != saleScenes)
                    saleScenes.clear();

                Log.i("HOST_BIGPI==", s);
                // Both indicators are hidden first, then shown again only when this response calls
                // for them.
                llNoData.setVisibility(View.GONE);
                ivAttentionBacktotopIcon.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (result.equals("1")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // Gson maps the data array straight into beans; the TypeToken keeps
                            // the generic element type.
                            List<ShouyeForumBean> resultlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                            }.getType());
                            saleScenes.addAll(resultlist);
                            saleAdapter.notifyDataSetChanged();
                            // The back-to-top icon appears from page 3 on; for example, page 3
                            // with any rows shows it, and page 2 does not.
                            if (page>=3){
                                ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty page after the first leaves the list as is and shows no
                            // empty view.
                            if (page == 1) {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Refresh states are ended here and again in onFinished; a parse failure skips
                    // this but still reaches onFinished.
                    xRecyclerViewSale.refreshComplete();
                    xRecyclerViewSale.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs on every outcome, including errors, so the loading spinners always stop.
                xRecyclerViewSale.refreshComplete();
                xRecyclerViewSale.loadMoreComplete();
            }
        });
    }

    @OnClick({R.id.iv_attention_backtotop_icon, R.id.tv_follow, R.id.ll_no_data})
    void myOnlickFollow(View v) {
        // tv_follow does nothing. The empty view and the back-to-top icon both reload from page 1
        // rather than scrolling.
        switch (v.getId()) {
            case R.id.tv_follow:

                break;
            case R.id.ll_no_data:
                page = 1;
                loadRefrshData();
                break;
            case R.id.iv_attention_backtotop_icon:
                page = 1;
                loadRefrshData();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // multipleView1 is null if lazyLoad never ran.
        if (null!=multipleView1){
            multipleView1.unregisterReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
