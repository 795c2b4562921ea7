/*
 * Shows store goods search results in a two-column, pull-to-refresh, paged grid for the text in
 * the host activity's search box, using StoreDetailSameGoodsAdapter for the rows. onSearch,
 * pull-to-refresh and load-more set page and call getDate. getDate posts to Config.SEARCH_ALL with
 * type 10 and reads the items from data.list. Responses clear or extend the beans list that the
 * adapter renders, and page is stepped back when a later page is empty or fails.
 */
package com.torletix.sldc.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.bean.KeyWordsBean;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.StoreDetailSameGoodsAdapter;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.views.MyProgressDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSaleListFragment2 extends Fragment implements SearchDataActivity.OnSearchListener {


    private CommonAdapter accoutAdpter;
    @BindView(R.id.search_xrecylerview)
    XRefreshView searchXrecylerview;
    /**
     * Given to the adapter in initView; getDate clears it or appends to it in place, then notifies
     * the adapter.
     */
    private List<StoreGoodsDetailBean> beans = new ArrayList<>();
    private int page = 1;
    private EditText etSearch;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private StoreModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_sale_list, container, false);
        ButterKnife.bind(this, view);
        model = new StoreModel(getContext());
        initPView();
        initView();
        return view;
    }


    private void initPView() {
        // Found in the activity's layout, so that view must exist before onCreateView runs;
        // initView and getDate both read it.
        etSearch = getActivity().findViewById(R.id.et_search);
    }

    private void initView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        searchXrecylerview.setLayoutManager(gridLayoutManager);

        // Spacing of 10 dp, converted to pixels for this device.
        DetailCommonUtil.setItemDecoration(searchXrecylerview, ScreenUtil.dip2px(10f));
        searchXrecylerview.setRefreshProgressStyle(22);
        searchXrecylerview.setLoadingMoreProgressStyle(0);
        searchXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);//设置箭头

        searchXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });


        // Held in a CommonAdapter field, which the assignment below requires
        // StoreDetailSameGoodsAdapter to extend; setEnterRoad is called on the concrete type
        // before the adapter is attached.
        StoreDetailSameGoodsAdapter accoutAdpter2 = new StoreDetailSameGoodsAdapter(getContext(), R.layout.store_similar_goods_item, beans);
        accoutAdpter = accoutAdpter2;
        accoutAdpter2.setEnterRoad("搜索结果页");
        searchXrecylerview.setAdapter(accoutAdpter);

        etSearch.setSelection(etSearch.getText().length());
    }

    private void getDate() {

        final Map<String, Object> params = new HashMap<>();
        params.put("p", page + "");
        // type is sent as the integer 10, while p and search_name are strings; the params map
        // takes Object values.
        params.put("type", 10);

        params.put("search_name", etSearch.getText().toString());

        XutilsManager.getInstance(getActivity()).PostUrl(Config.SEARCH_ALL, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject body) {
                try {
                    // Page 1 is cleared before result is checked, so any page-1 response that
                    // reaches here empties the grid, whatever its result.
                    if (page == 1 && beans != null) {
                        beans.clear();
                        accoutAdpter.notifyDataSetChanged();
                    }

                    // data is an object here, not an array; the items are in its list field.
                    JSONObject jsonArray = body.getJSONObject("data");
                    String result = body.getString("result");
                    if (result.equals("1")) {
                        // jsonArray.get throws JSONException if list is missing, which leads to
                        // the catch below.
                        List<StoreGoodsDetailBean> hots2 = new Gson().fromJson(jsonArray.get("list").toString(), new TypeToken<ArrayList<StoreGoodsDetailBean>>() {
                        }.getType());
                        if (hots2.size() > 0) {
                            beans.addAll(hots2);
                            llTag.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);

                        } else {
                            // An empty page 1 shows the no-data view; an empty later page steps
                            // back, e.g. page 2 with no items returns page to 1, so the next
                            // load-more asks for 2 again.
                            if (page == 1) {
                                llTag.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                page -= 1;
                            }
                        }

                        // Skipped when result is not "1", leaving the grid as it was after the
                        // page-1 clear above.
                        accoutAdpter.notifyDataSetChanged();

                    }

                    searchXrecylerview.refreshComplete();
                    searchXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the no-data view on any page, even when items from
                    // earlier pages are still in the list.
                    llTag.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void responseFail(String msg) {
                // Page 1 stays at 1; a failed later page steps back so it is retried.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void responseFinished() {
                // Ends both spinners and closes the progress dialog opened by onSearch.
                searchXrecylerview.refreshComplete();
                searchXrecylerview.loadMoreComplete();
                MyProgressDialog.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onSearch() {
        // Empty or whitespace-only input is ignored.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            page = 1;
            getDate();
            MyProgressDialog.showProgressDialog(getActivity(), "");
        }
    }

    @Override
    public void onAttach(Context context) {
        // Registers with the host through setOnSearchListenerUser; the cast throws
        // ClassCastException under any other activity.
        super.onAttach(context);
        ((SearchDataActivity) getActivity()).setOnSearchListenerUser(this);

    }

    private void getKey() {
        // Default-keyword lookup with the argument "10"; on success the keywords replace the
        // search text, and errors are ignored.
        model.getDefaultKeyWords("10", new RequestCallBack<KeyWordsBean>() {
            @Override
            public void onSuccess(KeyWordsBean keyWordsBean) {
                etSearch.setText(keyWordsBean.keywords);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });
    }
}
