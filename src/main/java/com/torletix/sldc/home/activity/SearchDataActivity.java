/*
 * Runs the search screen: a text box, a saved search history grid, a grid of hot keywords and a
 * five-page pager of result lists with a tab strip. Enter, a history tap or a keyword tap route
 * through searchCurrent or the tag adapter to whichever OnSearchListener a result page registered
 * through the setters; the activity itself runs no search. History is a JSON string list stored
 * under "search_history8" and mirrored in historyList, which the history grid reads directly. On
 * start the activity also loads hot keywords and a default keyword, which fills the box and
 * decides the analytics label later.
 */
package com.torletix.sldc.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.home.bean.SearchKeyWords;
import com.torletix.sldc.home.fragment.SearchAnswerListFragment;
import com.torletix.sldc.home.fragment.SearchArticleListFragment;
import com.torletix.sldc.home.fragment.SearchPostListFragment;
import com.torletix.sldc.home.fragment.SearchSaleListFragment;
import com.torletix.sldc.home.fragment.SearchSaleListFragment2;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.bean.KeyWordsBean;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.fragment.DrawablePagerIndicator;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDataActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_search;
    /**
     * Tab titles, in the same order as the five pages added in initData, so position n names the
     * n-th page.
     */
    private static final String[] CHANNELS = new String[]{"拍品", "商城", "资讯", "帖子", "问答"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPagerFragmentAdapter adapter;
    private MagicIndicator search_tabs;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.tag_rv)
    RecyclerView tagRv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.foreground)
    LinearLayout foreground;
    @BindView(R.id.cell)
    LinearLayout cell;
    @BindView(R.id.no_history_tv)
    TextView no_history_tv;
    private ViewPager search_pager;
    private FragmentManager fragmentManager;
    private SearchTagAdapter adapter2;
    /**
     * Shared with the hot keyword grid adapter; getKeyWord appends to it and then notifies that
     * adapter.
     */
    List<SearchKeyWords> tags = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    /**
     * The same list object is handed to HistoryAdapter, so clearing and refilling it in place is
     * what updates the grid.
     */
    private List<String> historyList = new ArrayList<>();
    //默认跳转页签索引
    private String index;
    private String type;
    private StoreModel model;
    /**
     * Page callbacks, each null until its setter runs; every call site checks for null, so a
     * search on a page with no listener does nothing.
     */
    private OnSearchListener onSearchListenerSale;
    private OnSearchListener onSearchListenerArticle;
    private OnSearchListener onSearchListenerPost;
    private OnSearchListener onSearchListenerUser;
    /**
     * Keyword from getKey; searchCurrent compares the box text with it to pick the analytics
     * label.
     */
    private String defaultKey;
    private OnSearchListener onSearchListenerAnswer;

    /**
     * index is a page position as text, such as "2" for the third page; setTab parses it with
     * Integer.parseInt.
     */
    public static void startIntent(Context context, String index) {
        Intent intent = new Intent(context, SearchDataActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            index = getIntent().getStringExtra("index");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        // Must run before initData, because setTab and getKey both read index.
        getIntentContent();
        // Binding has to follow setContentView and come before initViews, which uses the bound
        // etSearch and cell.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        model = new StoreModel(this);
        ll_search = findViewById(R.id.ll_search);
        search_pager = findViewById(R.id.search_pager);
        //设置缓存数，目前页签共5个
        search_pager.setOffscreenPageLimit(5);
        search_tabs = findViewById(R.id.search_tabs);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Blank or whitespace-only text brings back the history and keyword panel; only
                // searches and keyword taps hide it again.
                if (editable.toString().trim().equals("")) {
                    cell.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing an empty string makes queryListHistory find no JSON, so the list empties
                // and the empty-history text shows.
                SharePreferenceUtil.setValue("search_history8", "");
                queryListHistory();
            }
        });
        ll_search.setOnClickListener(this);
        // Returning false leaves the key event to the EditText's normal handling.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //点击搜索按钮隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //获取焦点后点击键盘上的搜索逻辑处理。
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    putJson(etSearch.getText().toString().trim());
                    searchCurrent();
                } else {
                    ToastUtils.ToastMessage(this, "请输入搜索关键字");
                }
            }
            return false;
        });
        etSearch.setOnTouchListener((v, event) -> {
            // Index 2 of the compound drawables is the right-hand one.
            Drawable drawable = etSearch.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // A tap counts as hitting the right icon when it lands in the last icon-width strip
            // before the right padding: width 600, padding 20 and icon 40 mean x above 540 clears
            // the box.
            if (event.getX() > etSearch.getWidth()
                    - etSearch.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                etSearch.setText("");
                // Rereads the history so the grid reflects storage after clearing.
                queryListHistory();
            }
            return false;
        });
    }

    /**
     * Logs which kind of search ran, hides the panel and asks only the currently shown page to
     * search; the other pages are not told.
     */
    private void searchCurrent() {
        //用户输入了可见的文本则为手填搜索
        //获取到搜索的文本与默认搜索进行比较
        if (etSearch.getText().toString().equals(defaultKey)){
            Map<String, String> map = new HashMap<>();
            map.put("type", "默认关键词");
            MobclickAgent.onEvent(this, "c_app_search_detail", map);
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("type", "手动输入关键词");
            MobclickAgent.onEvent(this, "c_app_search_detail", map);
        }
        cell.setVisibility(View.GONE);
        // Page 1 maps to the "User" listener, matching the order of the pages added in initData.
        int cur = search_pager.getCurrentItem();
        switch (cur) {
            case 0:
                if (onSearchListenerSale != null)
                    onSearchListenerSale.onSearch();
                break;
            case 1:
                if (onSearchListenerUser != null)
                    onSearchListenerUser.onSearch();
                break;
            case 2:
                if (onSearchListenerArticle != null)
                    onSearchListenerArticle.onSearch();
                break;
            case 3:
                if (onSearchListenerPost != null)
                    onSearchListenerPost.onSearch();
                break;
            case 4:
                if (onSearchListenerAnswer != null)
                    onSearchListenerAnswer.onSearch();
                break;
        }

    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // The adapter gets its titles here and its pages from the five addFragment calls, which
        // must stay in CHANNELS order.
        adapter = new ViewPagerFragmentAdapter(fragmentManager, CHANNELS);
        adapter.addFragment(new SearchSaleListFragment());
        adapter.addFragment(new SearchSaleListFragment2());
        adapter.addFragment(new SearchArticleListFragment());
        adapter.addFragment(new SearchPostListFragment());
        adapter.addFragment(new SearchAnswerListFragment());
        // setTab attaches the adapter, so all pages must be added before this call.
        setTab();
        historyRv.setLayoutManager(new GridLayoutManager(this, 3));
        DetailCommonUtil.setItemDecoration2(historyRv, ScreenUtil.dip2px(8));
        // The adapter must exist before queryListHistory, which notifies it.
        historyAdapter = new HistoryAdapter(this, R.layout.search_ui, historyList);
        historyRv.setAdapter(historyAdapter);
        queryListHistory();
        //设置标签适配器
        tagRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter2 = new SearchTagAdapter(this, R.layout.search_ui, tags);
        DetailCommonUtil.setItemDecoration2(tagRv, ScreenUtil.dip2px(8));
        tagRv.setAdapter(adapter2);
        getKeyWord();
        // Passes the type field, which nothing in this class sets; getKey replaces it for index
        // "0", "1" and "4".
        getKey(type);
    }

    private void setTab() {
        search_pager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                // index here is the title position, not the activity's index field it shadows.
                simplePagerTitleView.setOnClickListener(v -> search_pager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                DrawablePagerIndicator drawablePagerIndicator = new DrawablePagerIndicator(context);
                drawablePagerIndicator.setMode(2);
                drawablePagerIndicator.setLineHeight(UIUtil.dip2px(context, 19));
                drawablePagerIndicator.setLineWidth(UIUtil.dip2px(context, 41));
                drawablePagerIndicator.setYOffset(ScreenUtil.dip2px(-5));
                return drawablePagerIndicator;
            }
        });
        search_tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(search_tabs, search_pager);
        // The start page is selected before the page listener is added, so the start page gets no
        // onSearch from onPageSelected.
        if (index != null && !index.equals("")) {
            search_pager.setCurrentItem(Integer.parseInt(index));
        }
        search_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        if (onSearchListenerSale != null)
                            onSearchListenerSale.onSearch();
                        break;
                    case 1:
                        if (onSearchListenerUser != null)
                            onSearchListenerUser.onSearch();
                        break;
                    case 2:
                        if (onSearchListenerArticle != null)
                            onSearchListenerArticle.onSearch();
                        break;
                    case 3:
                        if (onSearchListenerPost != null)
                            onSearchListenerPost.onSearch();
                        break;
                    case 4:
                        if (onSearchListenerAnswer != null)
                            onSearchListenerAnswer.onSearch();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calls CommonUtils.keyBoard2 with the search bar and then closes the screen.
            case R.id.ll_search:
                CommonUtils.keyBoard2(ll_search, this);
                finish();
                break;
        }

    }

    /**
     * Unlike its siblings this setter lacks the "set" prefix; callers must use it as named.
     */
    public void onSearchListenerArticle(OnSearchListener onSearchListenerArticle) {
        this.onSearchListenerArticle = onSearchListenerArticle;
    }

    public void setOnSearchListenerSale(OnSearchListener onSearchListenerSale) {
        this.onSearchListenerSale = onSearchListenerSale;
    }

    public void setOnSearchListenerPost(OnSearchListener onSearchListenerPost) {
        this.onSearchListenerPost = onSearchListenerPost;
    }

    public void setOnSearchListenerUser(OnSearchListener onSearchListenerUser) {
        this.onSearchListenerUser = onSearchListenerUser;
    }

    public void setOnSearchListenerAnswer(OnSearchListener onSearchListenerAnswer) {
        this.onSearchListenerAnswer = onSearchListenerAnswer;
    }

    public interface OnSearchListener {
        void onSearch();
    }

    public void setVisible() {
        search_tabs.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a new keyword first, followed by the stored history, then saves and reloads. Stored
     * ["a","b"] and key "c" give ["c","a","b"]. A key already in the list returns early, so
     * repeating "a" neither moves it to the front nor duplicates it. The shown code puts no cap on
     * the list length.
     */
    public void putJson(String key) {
        if (historyList.contains(key)) {
            return;
        }
        // The list is rebuilt from storage rather than from its current contents, so storage is
        // the source of the saved order.
        historyList.clear();
        historyList.add(key);
        if (!TextUtils.isEmpty(queryStrHistory())) {
            historyList.addAll(new Gson().fromJson(queryStrHistory(), new TypeToken<List<String>>() {
            }.getType()));
        }

        SharePreferenceUtil.setValue("search_history8", new Gson().toJson(historyList));
        // Reloads the list that the history adapter also shows, so the grid stays in sync.
        queryListHistory();

    }

    public String queryStrHistory() {
        // Reads the stored JSON; queryListHistory and putJson treat an empty result as no history.
        return SharePreferenceUtil.getString(this, "search_history8");
    }

    /**
     * Refills historyList in place from storage and swaps the history grid with the empty-history
     * text when nothing is stored.
     */
    public void queryListHistory() {
        historyList.clear();
        String json = queryStrHistory();
        if (!TextUtils.isEmpty(json)) {
            historyList.addAll(new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType()));
        }
        historyAdapter.notifyDataSetChanged();

        if (historyList.isEmpty()) {
            no_history_tv.setVisibility(View.VISIBLE);
            historyRv.setVisibility(View.GONE);
        } else {
            no_history_tv.setVisibility(View.GONE);
            historyRv.setVisibility(View.VISIBLE);
        }

    }

    private class HistoryAdapter extends CommonAdapter<String> {
        public HistoryAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.text, s);
            holder.setOnClickListener(R.id.text, view -> {
                // Puts the history entry in the box and moves the cursor to the end before
                // searching.
                etSearch.setText(s);
                etSearch.setSelection(etSearch.getText().length());
                Map<String, String> map = new HashMap<>();
                map.put("type", "历史搜索关键词");
                MobclickAgent.onEvent(mContext, "c_app_search_detail", map);

                // The label here was already logged, and searchCurrent logs a second event as
                // well, either default or hand-typed.
                searchCurrent();
            });
        }
    }

    private class SearchTagAdapter extends CommonAdapter<SearchKeyWords> {

        public SearchTagAdapter(Context context, int layoutId, List<SearchKeyWords> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, SearchKeyWords searchKeyWords, int position) {
            holder.setText(R.id.text, searchKeyWords.keywords);
            holder.setOnClickListener(R.id.text, view -> {
                // Fills the box with the keyword before its page searches, so that page can use
                // the box text.
                etSearch.setText(searchKeyWords.keywords);
                etSearch.setSelection(etSearch.getText().length());
                Map<String, String> map = new HashMap<>();
                map.put("type", "热门搜索关键词");
                MobclickAgent.onEvent(mContext, "c_app_search_detail", map);
                // Maps the keyword's type to a page: 2 to page 3, 3 to 0, 5 to 4, 8 to 2 and 10 to
                // 1. Another type leaves index at its last value and calls no listener, though the
                // pager still moves to that page.
                switch (Integer.parseInt(searchKeyWords.type)) {
                    case 2:
                        // Writing index here also changes what a later getKey call would map.
                        index = "3";
                        if (onSearchListenerPost != null)
                            onSearchListenerPost.onSearch();
                        break;
                    case 3:
                        index = "0";
                        if (onSearchListenerSale != null)
                            onSearchListenerSale.onSearch();
                        break;
                    case 5:
                        index = "4";
                        if (onSearchListenerAnswer != null)
                            onSearchListenerAnswer.onSearch();
                        break;
                    case 8:
                        index = "2";
                        if (onSearchListenerArticle != null)
                            onSearchListenerArticle.onSearch();
                        break;
                    case 10:
                        index = "1";
                        if (onSearchListenerUser != null)
                            onSearchListenerUser.onSearch();
                        break;

                }
                // Moving the pager can also fire onPageSelected for the new page, which calls its
                // listener a second time.
                search_pager.setCurrentItem(Integer.parseInt(index));
                cell.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Posts an empty parameter map; a "1" result appends the data array to tags, and errors and
     * failures leave the grid unchanged.
     */
    private void getKeyWord() {
        HashMap hashMap = new HashMap();
        XutilsManager.getInstance(this).PostUrl(Config.SEARCH_ALL_V4, hashMap, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject bean) {
                try {
                    if (bean.getString("result").equals("1")) {
                        // Appends rather than replaces, so the grid fills once only if this runs
                        // once, as it does from initData.
                        tags.addAll(JsonUtils.parseList(bean.get("data").toString(), SearchKeyWords.class));
                        adapter2.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String result) {

            }

            @Override
            public void responseFinished() {

            }

        });
    }

    /**
     * Turns the start page into a default keyword type: index "0" becomes "3", "1" becomes "10"
     * and "4" becomes "8"; any other index, null included, keeps the argument. On success the
     * keyword is kept in defaultKey and put in the box.
     */
    private void getKey(String type) {
        switch (index == null ? "" : index) {
            case "0":
                type = "3";
                break;
            case "1":
                type = "10";
                break;
            case "4":
                type = "8";
                break;
        }
        model.getDefaultKeyWords(type, new RequestCallBack<KeyWordsBean>() {
            @Override
            public void onSuccess(KeyWordsBean keyWordsBean) {
                defaultKey = keyWordsBean.keywords;
                etSearch.setText(keyWordsBean.keywords);
                // The cursor goes to the end so typing extends the default keyword.
                etSearch.setSelection(etSearch.getText().length());
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
