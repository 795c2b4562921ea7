/*
 * Loads one type of search result page by page into a refreshable list. Pull-to-refresh and
 * onSearch reset page to 1, and load-more advances it. Each change goes through getData, which
 * posts the query from the host's search box. The reply is merged into beans, the same list the
 * adapter from createAdapter shows. page tracks the last page actually loaded: it is stepped back
 * when a later page fails or comes back empty.
 */
package com.torletix.sldc.home.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索结果列表（Config.SEARCH_ALL，按 type 取一类），分页加载。
 */
public abstract class SearchListFragment<T> extends Fragment implements SearchDataActivity.OnSearchListener {
    private final String type;
    private final Class<T> beanClass;
    private XRefreshView xRecyclerView;
    private LinearLayout llTag;
    private LinearLayout llNoData;
    private EditText etSearch;
    private RecyclerView.Adapter adapter;
    /**
     * Created with the fragment, so subclasses can hand it to their adapter in createAdapter.
     */
    protected List<T> beans = new ArrayList<>();
    /**
     * Page numbers start at 1 and never drop below it.
     */
    private int page = 1;

    protected SearchListFragment(String type, Class<T> beanClass) {
        this.type = type;
        this.beanClass = beanClass;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        xRecyclerView = view.findViewById(R.id.xRecyclerView_hot);
        llTag = view.findViewById(R.id.ll_tag);
        llNoData = view.findViewById(R.id.ll_no_data);
        // Found in the host activity's layout, not this fragment's, so the host must contain
        // R.id.et_search.
        etSearch = getActivity().findViewById(R.id.et_search);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; getData's callbacks step it back when nothing
                // arrives.
                page++;
                getData();
            }
        });
        adapter = createAdapter();
        xRecyclerView.setAdapter(adapter);
        return view;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("p", page + "");
        params.put("type", type);
        // The raw text is sent; only onSearch checks that its trimmed form is not empty.
        params.put("search_name", etSearch.getText().toString());
        XutilsManager.getInstance(getContext()).PostUrl(Config.SEARCH_ALL, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                // Page 1 replaces the results, so old rows are dropped only once a new reply has
                // arrived; a failed refresh keeps them.
                if (page == 1) {
                    beans.clear();
                }
                JSONObject data = json.optJSONObject("data");
                // A missing data object or list counts as an empty page.
                List<T> list = data == null ? null : JSON.parseArray(data.optString("list", "[]"), beanClass);
                if (list != null && list.size() > 0) {
                    beans.addAll(list);
                    llTag.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else if (page == 1) {
                    llTag.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page is not kept: if page 4 comes back empty, page returns to
                    // 3 and the next load-more asks for 4 again.
                    page--;
                }
                // Runs on every reply, so a cleared page-1 result also empties the list on screen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void responseFail(String error) {
                // The same step back as for an empty page; a failed page 1 stays 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
                // Both are ended because the callback cannot tell whether a refresh or a load-more
                // started it.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onSearch() {
        // Blank or whitespace-only queries are ignored and keep the current results.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            page = 1;
            getData();
        }
    }
}
