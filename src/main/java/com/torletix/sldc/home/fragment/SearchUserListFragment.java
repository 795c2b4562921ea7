/*
 * Runs a paged search (request type "4") inside SearchDataActivity and shows the results in a
 * pull-to-load list, with a cloud of keyword tags shown while the search box is empty. On creation
 * it registers itself as the activity's user-search listener, binds the activity's shared search
 * box, wires the list and tags, and fetches the keyword tags once. The activity's onSearch call
 * starts a search at page 1 with the current text. Load-more increments indexPage and requests the
 * next page with the same searchName, appending the results. The text watcher and the network
 * callbacks switch visibility between the tag area and the empty-state view.
 */
package com.torletix.sldc.home.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.shops.adapter.PraiseListAdapter;
import com.torletix.sldc.shops.bean.PraiseListBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.MyProgressDialog;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.tagtool.TagContainerLayout;
import com.tagtool.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserListFragment extends Fragment implements SearchDataActivity.OnSearchListener{

    /**
     * One-based page number sent as "p". It is reset to 1 by onSearch, incremented by load-more,
     * and rolled back when a load-more request fails.
     */
    private int indexPage = 1;
    private LinearLayout ll_no_data;
    private XRefreshView refreshView;
    private ListView lv_praise_list;
    private List<PraiseListBean> praiseListBeanList;
    private PraiseListAdapter praiseListAdapter;
    private EditText etSearch;
    private LinearLayout llTag;
    private TagContainerLayout tagZjinfo;
    List<String> tags = new ArrayList<String>();  //定义标签列表
    /**
     * Term captured at onSearch time. Load-more reuses it, so edits to the box do not affect
     * paging until the next search.
     */
    private String searchName = "";
    private TextWatcher textWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list_user, container, false);
        ((SearchDataActivity) getActivity()).setOnSearchListenerUser(this);
        // Must run before initViews, which attaches a watcher to etSearch. The box is looked up in
        // the activity's layout, not in this fragment's view.
        initPView();
        initViews(view);
        setAdapter();
        getkeyword();
        return view;
    }


    private void initPView() {
        etSearch = getActivity().findViewById(R.id.et_search);
    }




    private void initViews(View view) {
        llTag = view.findViewById(R.id.ll_tag);
        tagZjinfo = view.findViewById(R.id.tag_zjinfo);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        refreshView = view.findViewById(R.id.custom_view);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only dismisses the indicator; no data is reloaded.
                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                setMoreData();
            }
        });

        lv_praise_list = (ListView) view.findViewById(R.id.lv_praise_list);
        tagZjinfo.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean isDelete) {
                // Copies the tag's text into the box and puts the cursor at the end. The search
                // itself only starts when the activity calls onSearch.
                etSearch.setText(tagZjinfo.getTagText(position).toString());
                etSearch.setSelection(etSearch.getText().length());

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        // The watcher is kept in a field so onDestroyView can detach it, because etSearch belongs
        // to the activity and outlives this view.
        etSearch.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings the tags back and hides the empty state, but already
                // loaded results stay in the list.
                if (s.toString().trim().equals("")) {
                    llTag.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setAdapter() {
        praiseListBeanList = new ArrayList<>();
        praiseListAdapter = new PraiseListAdapter(getActivity(), praiseListBeanList);
        lv_praise_list.setAdapter(praiseListAdapter);
    }

    private void setMoreData() {
        indexPage++;
        requestNetSellerLikeList(true);
    }

    /**
     * isrefresh is true for load-more (from setMoreData) and false for a new search (from
     * onSearch).
     */
    private void requestNetSellerLikeList(boolean isrefresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        params.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        params.put("type", "4");
        params.put("search_name", searchName);
        params.put("p", indexPage + "");
        XutilsManager.getInstance(getActivity()).PostUrl(Config.SEARCH_ALL, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // getString throws if "data" is absent. The catch below then skips the list
                    // update and the next_page handling.
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // A first page clears the old results and shows the empty state up front.
                        // If the parsed array has items, the next block hides it again, so a page
                        // 1 of "[]" leaves "no data" showing.
                        if (indexPage == 1) {
                             llTag.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            praiseListBeanList.clear();
                            praiseListAdapter.notifyDataSetChanged();
                        }
                        List<PraiseListBean> praiseListBeanx = JSON.parseArray(data, PraiseListBean.class);
                        if (praiseListBeanx != null && praiseListBeanx.size() > 0) {
                             llTag.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.GONE);
                            praiseListBeanList.addAll(praiseListBeanx);
                            praiseListAdapter.notifyDataSetChanged();
                        }
                    }

                    // The load-more indicator is also stopped in responseFinished. Stopping it
                    // here as well covers the success path before paging is toggled.
                    if (isrefresh) {
                        refreshView.stopLoadMore();
                    }
                    // Only next_page == 1 keeps load-more enabled; any other value turns it off.
                    // For example, 0 on the last page stops further paging.
                    if (jsonObject.getInt("next_page") == 1) {
                        refreshView.setPullLoadEnable(true);
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String error) {
                if (isrefresh) {
                    // Undoes setMoreData's increment so a retry asks for the same page. If page 2
                    // fails, indexPage drops back to 1 and the next load-more requests 2 again.
                    indexPage--;
                }
                // Any failure, including a load-more failure, hides the tags and shows the
                // empty-state view while keeping rows already loaded.
                llTag.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);

            }

            @Override
            public void responseFinished() {
                if (isrefresh) {
                    refreshView.stopLoadMore();
                }
                // Closes the dialog opened by onSearch. This also runs after load-more requests,
                // where no dialog was shown.
                MyProgressDialog.dismissProgressDialog();
            }
        });
    }

    private void getkeyword() {
        Map<String, String> params = new HashMap<>();
        XutilsManager.getInstance(getActivity()).PostUrl(Config.SEARCH_KW, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // Tags are replaced only when result is "1". Any other result leaves the
                    // previous tags in place.
                    if (jsonObject.getString("result").equals("1")) {
                        JSONArray jJsonArray = jsonObject.getJSONObject("data").getJSONArray("keyword");
                        tags.clear();
                        for (int i = 0; i < jJsonArray.length(); i++) {
                            jJsonArray.getString(i);
                            tags.add(jJsonArray.getString(i).toString());
                        }
                        tagZjinfo.setTags(tags);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Detaching is required because the box outlives this view. Otherwise the old watcher
        // would keep touching views of a destroyed layout.
        etSearch.removeTextChangedListener(textWatcher);
        super.onDestroyView();
    }

    @Override
    public void onSearch() {
        // Blank or whitespace-only input starts no request. searchName stores the untrimmed text,
        // so surrounding spaces are sent as typed.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            indexPage = 1;
            searchName = etSearch.getText().toString();
            requestNetSellerLikeList(false);
            // The dialog is shown after the request is issued and is dismissed in
            // responseFinished.
            MyProgressDialog.showProgressDialog(getActivity(), "");
        }

    }
}
