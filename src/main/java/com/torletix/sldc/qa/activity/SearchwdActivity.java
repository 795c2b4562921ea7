/*
 * Runs a search screen: pressing Enter, tapping the search bar or tapping the empty-state view
 * posts the query and the current page to Config.SEARCH_ALL and fills a refreshable list of
 * AppraiserBean rows. getkeyword loads names from Config.master_history into a tag cloud, and
 * tapping a tag copies its text into the field. Three pieces of state are shared: the page
 * counter, appraiserBeanList (the same list the adapter holds) and the text of tvSearch. The label
 * switches between "搜索" and "取消" as the text changes, and it decides whether a tap on the search
 * bar searches or closes the screen. Pull-to-refresh resets page to 1, load-more increments it,
 * and getDate steps it back when a later page brings nothing.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.qa.adapter.IdentificationSearchWdAdapter;
import com.torletix.sldc.qa.bean.MasterInfo;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.tagtool.TagContainerLayout;
import com.tagtool.TagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des 高级搜索(问大家)
 */

public class SearchwdActivity extends AllActivity {
    @BindView(R.id.search_xrecylerview)
    XRefreshView searchXrecylerview;
    private Context mContext;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tag_zjinfo)
    TagContainerLayout tagZjinfo;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;

    /**
     * One-based page number sent as "p"; every new search resets it to 1 before getDate, and an
     * empty or failed later page steps it back so the same page is requested again.
     */
    private int page = 1;
    private IdentificationSearchWdAdapter identificationSearchWdAdapter;
    /**
     * This same instance is handed to the adapter, so it is only cleared and appended to, never
     * replaced; notifyDataSetChanged makes each change show.
     */
    private List<AppraiserBean> appraiserBeanList = new ArrayList<>();
    /**
     * Value of the "type" extra, or null when absent; it is only passed on to the adapter.
     */
    private String startType;

    /**
     * Starts the screen from an existing context, passing type through the "type" extra.
     */
    public static void startIntent(Context context, String type) {
        Intent intent = new Intent(context, SearchwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Like startIntent but adds FLAG_ACTIVITY_NEW_TASK, needed when context is not an activity,
     * and FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing instance of this
     * screen instead of stacking another.
     */
    public static void startIIntent(Context context, String type) {
        Intent intent = new Intent(context, SearchwdActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            startType = getIntent().getStringExtra("type");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wd);
        ButterKnife.bind(this);
        mContext = this;
        // Must run before initView, which passes startType to the adapter.
        getIntentContent();
        initView();

        // Only the tag cloud loads at start; no result search runs until the user asks for one.
        getkeyword();
    }

    private void initView() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        searchXrecylerview.setLayoutManager(layoutManager1);
        searchXrecylerview.setRefreshProgressStyle(22);//设置刷新样式
        searchXrecylerview.setLoadingMoreProgressStyle(0);
        searchXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        searchXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, and getDate's page == 1 path
                // clears the old rows.
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; if page 3 comes back empty or fails, getDate
                // sets page back to 2, so the next load-more asks for 3 again.
                page++;
                getDate();
            }
        });

        identificationSearchWdAdapter = new IdentificationSearchWdAdapter(mContext, appraiserBeanList, startType);
        searchXrecylerview.setAdapter(identificationSearchWdAdapter);
        // Puts the cursor after any existing text.
        etSearch.setSelection(etSearch.getText().length());
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from searching twice, once on the
                // down event and once on the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchwdActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getDate();
                    getkeyword();
                }
                // Returning false leaves the key event unconsumed, so the field's default handling
                // still runs.
                return false;
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, since the array is
                // ordered left, top, right, bottom.
                Drawable drawable = etSearch.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // Touch on the right drawable clears the input
                if (motionEvent.getX() > etSearch.getWidth()
                        - etSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // For example, with a width of 600, right padding of 20 and a 40-wide icon, a
                    // release at x > 540 counts as on the icon; clearing the text also fires
                    // afterTextChanged, which sets the label to "取消".
                    etSearch.setText("");
                    llTag.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // Always false, so the field still handles the touch normally for focus and cursor
                // placement.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches show the tag panel and hide the empty state, so any edit brings
                // the screen back from a no-data result; only the label differs, and myOnclick
                // reads it to choose between searching and closing.
                if (editable.toString().trim().equals("")) {
                    tvSearch.setText("取消");
                    llTag.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    tvSearch.setText("搜索");
                    llTag.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }
        });

        tagZjinfo.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean isChecked) {
                // Only fills the field; the user still has to press Enter or tap the search bar to
                // search.
                etSearch.setText(tagZjinfo.getTagText(position).toString());
                etSearch.setSelection(etSearch.getText().length());
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

    }

    @OnClick({R.id.ll_search, R.id.ll_tag, R.id.ll_no_data})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_no_data://数据为空时
                // Tapping the empty-state view retries the current text from page 1.
                page = 1;
                getDate();
                break;
            case R.id.ll_search:
                CommonUtils.keyBoard2(llSearch, mContext);

                // Searches only when the trimmed text is non-empty and the label reads "搜索". With
                // an empty field the label is "取消" and the tap closes the screen. getDate sets the
                // label to "取消", so a second tap without editing also closes the screen.
                if (!etSearch.getText().toString().trim().equals("") && tvSearch.getText().toString().equals("搜索")) {
                    page = 1;
                    getDate();
                    getkeyword();
                } else if (tvSearch.getText().toString().equals("取消")) {
                    finish();
                }
                break;
            case R.id.ll_tag:
                CommonUtils.keyBoard2(llTag, mContext);
                break;
        }
    }

    private void getDate() {
        Map<String, String> map = new HashMap<>();
        // The page goes as a decimal string, and search_name is the raw, untrimmed text, so a
        // search started with Enter can send a blank name.
        map.put("p", "" + page);
        map.put("search_name", etSearch.getText().toString());
        map.put("type", "6");
        XutilsManager.getInstance(SearchwdActivity.this).PostUrl(Config.SEARCH_ALL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    // Set before parsing, so it applies even when result is not "1" or parsing
                    // throws.
                    tvSearch.setText("取消");
                    if (appraiserBeanList != null) {
                        // A first-page response replaces the list, while later pages only append.
                        if (page == 1) {
                            appraiserBeanList.clear();
                            identificationSearchWdAdapter.notifyDataSetChanged();
                        }
                    }
                    if (json.getString("result").equals("1")) {
                        // Empty data can arrive as the literal "[]" instead of an object, and this
                        // check avoids calling getJSONObject on it. In that case page 1 shows the
                        // empty state and a later page steps back.
                        if (!json.getString("data").equals("[]")) {
                            JSONArray array = json.getJSONObject("data").getJSONArray("list");
                            if (array.length() > 0) {
                                llNoData.setVisibility(View.GONE);
                                llTag.setVisibility(View.GONE);
                                List<AppraiserBean> arrays = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<AppraiserBean>>() {
                                }.getType());
                                appraiserBeanList.addAll(arrays);
                            }
                            // An empty list on page 1 shows the empty state in place of the tag
                            // panel; on a later page it only means there are no more rows, so page
                            // steps back.
                            if (array.length() == 0) {
                                if (page == 1) {
                                    llTag.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                                if (page > 1) {
                                    --page;
                                }
                            }

                            identificationSearchWdAdapter.notifyDataSetChanged();
                        } else if (page == 1) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            --page;
                        }
                    }
                    // These calls come after parsing, so a JSONException skips them.
                    searchXrecylerview.refreshComplete();
                    searchXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String ex) {
                // A failed later page is rolled back so the next load-more retries it; page 1
                // stays at 1.
                if (page > 1) {
                    --page;
                }
            }

            @Override
            public void responseFinished() {
                searchXrecylerview.refreshComplete();
                searchXrecylerview.loadMoreComplete();
            }
        });

    }

    /**
     * Holds the tag texts; it is reused and cleared on each successful keyword load, so setTags
     * receives only the latest names.
     */
    List<String> tags = new ArrayList<>();

    /**
     * Sends an empty parameter map; only a result of "1" changes the tags, so a failure leaves the
     * current tags in place.
     */
    private void getkeyword() {
        HashMap<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.master_history, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    if (json.getString("result").equals("1")) {
                        JSONArray array = json.getJSONObject("data").getJSONArray("list");
                        List<MasterInfo> helps = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<MasterInfo>>() {
                        }.getType());
                        if (tags != null) {
                            tags.clear();
                        }
                        for (MasterInfo info : helps) {
                            // One tag per entry, in response order; duplicate names become
                            // separate tags.
                            tags.add(info.getMaster_name());
                        }
                        tagZjinfo.setTags(tags);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {

            }

            @Override
            public void responseFail(String ex) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this screen's pause and resume to MobclickAgent, paired with the call in
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
