/*
 * Shows search results as a vertical, pull-to-refresh, paged list of ShouyeForumBean items for the
 * text in the host activity's search box. The host SearchDataActivity calls onSearch, which resets
 * to page 1 and posts to Config.SEARCH_ALL with type 2. Pull-to-refresh and load-more send the
 * same request through loadRefrshData. Every path shares the page field: it is set or advanced
 * before the request and stepped back when a later page comes back empty or fails. Each response
 * either replaces or extends saleScenes, which the adapter renders.
 */
package com.torletix.sldc.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.home.adapter.HotMultiAdapter;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SearchPostListFragment extends Fragment implements SearchDataActivity.OnSearchListener {


    @BindView(R.id.xRecyclerView_hot)
    XRefreshView xRecyclerViewSale;
    private HotMultiAdapter saleAdapter;
    /**
     * Passed to HotMultiAdapter when it is built; responses change this list in place and then
     * call notifyDataSetChanged.
     */
    private List<ShouyeForumBean> saleScenes = new ArrayList<>();
    /**
     * 1-based page number sent as "p"; onRefresh and onSearch reset it to 1, and onLoadMore
     * increments it.
     */
    private int page = 1;
    private EditText etSearch;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    List<String> tags = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ButterKnife.bind(this, view);
        initPView();
        initXRefreshView();
        return view;
    }

    private void initPView() {
        // The search field is in the activity's layout, not this fragment's, so the activity's
        // view must already be set when onCreateView runs.
        etSearch = getActivity().findViewById(R.id.et_search);
    }

    private void loadRefrshData() {
        getsaleDate();
    }

    private void initXRefreshView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSale.setLayoutManager(layoutManager);
        xRecyclerViewSale.setRefreshProgressStyle(22);
        xRecyclerViewSale.setLoadingMoreProgressStyle(0);
        xRecyclerViewSale.setArrowImageView(R.mipmap.iconfont_downgrey);//设置箭头
        xRecyclerViewSale.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // This is only a toast; the page reset and the request below still run when
                // offline.
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                page = 1;
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Advanced before the request; getsaleDate steps it back if the new page is empty
                // or the request errors, so the next load-more asks for the same page again.
                page++;
                loadRefrshData();

            }
        });
        saleAdapter = new HotMultiAdapter(saleScenes, getContext());
        xRecyclerViewSale.setAdapter(saleAdapter);

    }


    private void getsaleDate() {
        final Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        params.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        params.put("p", page + "");
        params.put("type", "2");
        // The raw, untrimmed search text is sent; onSearch only checks that the trimmed text is
        // non-empty.
        params.put("search_name", etSearch.getText().toString());

        XUtil.Post(Config.SEARCH_ALL, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Log.i("HOST_BIGPI==", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException if result or message is missing, which skips
                    // the whole update and only prints the stack trace.
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");


                    if (result.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<ShouyeForumBean> gzBeansTemp = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                        }.getType());

                        // Page 1 replaces the list instead of appending, so a new search or
                        // pull-to-refresh does not mix old and new results.
                        if (page == 1 && saleScenes != null)
                            saleScenes.clear();
                        if (gzBeansTemp.size() > 0) {
                            saleScenes.addAll(gzBeansTemp);
                            llTag.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);

                        } else {
                            // An empty page 1 means no results, so the no-data view is shown; an
                            // empty later page means the end, e.g. load-more to page 3 returning
                            // nothing sets page back to 2 and keeps the list as it was.
                            if (page == 1) {
                                llTag.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                page -= 1;
                            }

                        }

                        // Runs only when result is "1"; any other result leaves the list and
                        // adapter untouched and only stops the spinners below.
                        saleAdapter.notifyDataSetChanged();

                    }

                    xRecyclerViewSale.refreshComplete();
                    xRecyclerViewSale.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Page 1 is never decremented, so it cannot drop to 0; a failed load-more from 2
                // to 3 returns page to 2.
                if (page > 1)
                    page -= 1;
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so this also ends
                // the spinners and closes the dialog opened by onSearch when the request fails.
                xRecyclerViewSale.refreshComplete();
                xRecyclerViewSale.loadMoreComplete();
                MyProgressDialog.dismissProgressDialog();


            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

        });

    }

    @Override
    public void onSearch() {
         // Empty or whitespace-only input does nothing, leaving the current results and page in
         // place.
         if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
             page = 1;
             getsaleDate();
             MyProgressDialog.showProgressDialog(getActivity(), "");
         }
    }

    @Override
    public void onAttach(Context context) {
        // Registers this fragment with the host as its post search listener; the cast throws
        // ClassCastException if the fragment is attached to any other activity.
        super.onAttach(context);
        ((SearchDataActivity) getActivity()).setOnSearchListenerPost(this);

    }
}
