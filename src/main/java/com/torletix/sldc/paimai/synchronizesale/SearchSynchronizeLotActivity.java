/*
 * Searches the lots of one auction session, given by the auction_id intent extra, and lists them
 * page by page. Pressing Enter, tapping the search button or tapping the empty-result panel resets
 * page to 1 and calls getDate. getDate posts the page, keyword, type "7" and auction_id and merges
 * the parsed SynchronizeLotBean items into objs, a list the adapter shares. Pull-to-refresh
 * restarts at page 1, load-more moves to the next page, and the page counter is rolled back when a
 * later page comes back empty or fails. Tapping a result opens the lot detail screen for that
 * auction and lot.
 */
package com.torletix.sldc.paimai.synchronizesale;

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
import com.torletix.sldc.paimai.synchronizesale.bean.SynchronizeLotBean;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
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

public class SearchSynchronizeLotActivity extends AllActivity {
    @BindView(R.id.search_xrecylerview)
    XRefreshView searchXrecylerview;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tag_zjinfo)
    TagContainerLayout tagZjinfo;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context mContext;
    /**
     * The 1-based page sent as "p". Each response compares its own page against this value so that
     * stale replies can be discarded.
     */
    private int page=1;
   private  SearchSynchronizeSaleAdapter searchSynchronizeSaleAdapter;
    private String auction_id;//专场ID
    private List<AppraiserBean> appraiserBeanList =new ArrayList<>();
    /**
     * The same list instance is given to the adapter when it is built and is then changed in
     * place, followed by notifyDataSetChanged. Replacing the reference would detach it from what
     * the adapter shows.
     */
    private  List<SynchronizeLotBean> objs = new ArrayList<>();
    /**
     * Master names filled in by getkeyword and shown as tappable tags.
     */
    List<String> tags = new ArrayList<>();
    public static void startIntent(Context context, String auction_id) {
        Intent intent = new Intent(context, SearchSynchronizeLotActivity.class);
        intent.putExtra("auction_id",auction_id);

        context.startActivity(intent);
    }
    /**
     * Unlike startIntent, it adds FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start
     * the screen. It also adds FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
     * existing instance of this screen.
     */
    public static void startIIntent(Context context,String auction_id) {
        Intent intent = new Intent(context, SearchSynchronizeLotActivity.class);
        intent.putExtra("auction_id",auction_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
    private void getIntentContent() {
        if (getIntent() != null) {
            // auction_id stays null when the extra is absent, and that null is later put into the
            // request map.
            auction_id = getIntent().getStringExtra("auction_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_wd);
        // Binding must come before initView, because initView uses the bound views straight away.
        // mContext is set before initView because the adapter is built with it.
        ButterKnife.bind(this);
        mContext =this;
        getIntentContent();
        initView();
    }

    private void initView() {
        llTag.setVisibility(View.GONE);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchXrecylerview.setLayoutManager(layoutManager);
        searchXrecylerview.setRefreshProgressStyle(22);
        searchXrecylerview.setLoadingMoreProgressStyle(0);
        searchXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        searchXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page. getDate then clears objs before
                // adding the new results.
                page = 1;
                getDate();
            }
            @Override
            public void onLoadMore() {
                //上拉加载
                page++;
                // The page is raised before the request is sent. getDate lowers it again if this
                // page comes back empty or the request fails.
                getDate();
            }
        });
        searchSynchronizeSaleAdapter=new SearchSynchronizeSaleAdapter(mContext,objs);
        searchXrecylerview.setAdapter(searchSynchronizeSaleAdapter);
        etSearch.setHint("请输入拍品关键字、Lot号搜索拍品");
        etSearch.setSelection(etSearch.getText().length());
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press searches once
                // rather than twice. Returning false still lets the field handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getDate();
                }
                return false;
            }

        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one, which acts here as a
                // clear button.
                Drawable drawable = etSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != KeyEvent.ACTION_UP)
                    return false;
                // A touch counts as a hit on the clear icon when x falls inside the icon's width
                // at the right edge, within the padding. For example, with width 600, right
                // padding 20 and icon 40, any x above 540 clears the text.
                if (event.getX() > etSearch.getWidth()
                        - etSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    etSearch.setText("");
                    llNoData.setVisibility(View.GONE);

                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the text: blank text gives "取消" (cancel), anything else
                // gives "搜索" (search). myOnclick acts on this label.
                if (s.toString().trim().equals("")) {
                    tvSearch.setText("取消");
                    llNoData.setVisibility(View.GONE);
                } else {
                    tvSearch.setText("搜索");
                    llNoData.setVisibility(View.GONE);
                }

            }
        });

        tagZjinfo.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean isSelect) {
                // Tapping a tag only copies its text into the field and moves the caret to the
                // end. The search still has to be started separately.
                etSearch.setText(tagZjinfo.getTagText(position).toString());
                etSearch.setSelection(etSearch.getText().length());
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        searchSynchronizeSaleAdapter.setOnclickView(new OnclickView() {
            @Override
            public void itemListener(View v, int position, Object object) {
                // The adapter must pass a SynchronizeLotBean as the item object, or this cast
                // throws.
                SynchronizeLotBean synchronizeSaleBean= (SynchronizeLotBean) object;
                SynSaleLotDetailActivity.startIntent(mContext, auction_id,synchronizeSaleBean.getLot_id());
            }

            @Override
            public void btnListener(View v, int position) {

            }
        });
    }
    @OnClick({R.id.ll_no_data,R.id.ll_search,R.id.ll_tag})
    void myOnclick(View v)  {
        switch (v.getId()) {
            case R.id.ll_search:
                CommonUtils.keyBoard2(llSearch,mContext);
                // A search runs only when the trimmed text is non-blank and the label reads "搜索";
                // the label "取消" closes the screen. Every successful response resets the label to
                // "取消", so after results arrive this tap closes the screen unless the text is
                // edited again.
                if(!etSearch.getText().toString().trim().equals("")&&tvSearch.getText().toString().equals("搜索") ){
                    page = 1;
                    getDate();
                }else  if(tvSearch.getText().toString().equals("取消")){
                    finish();
                }

                break;

            case R.id.ll_no_data:
                // Tapping the empty-result panel repeats the search from the first page.
                page = 1;
                getDate();
                break;
            default:
                break;
        }
    }
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("p", page+"");
        map.put("search_name", etSearch.getText().toString());
        map.put("type", "7");
        map.put("auction_id", auction_id);
        // Captures the page this request asked for. Example: load-more sends page 3, then a
        // refresh resets page to 1; when the page-3 reply arrives, 3 ≠ 1 and it is dropped.
        final int requestPage = page;
        XutilsManager.getInstance(SearchSynchronizeLotActivity.this).PostUrl(Config.SEARCH_ALL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                if (requestPage != page) {
                    return;
                }
                // The first page replaces the list, and later pages append to it.
                if (page == 1) {
                    objs.clear();
                }
                try {
                    tvSearch.setText("取消");
                    if (appraiserBeanList != null ) {
                        if(page == 1) {
                            appraiserBeanList.clear();
                        }
                    }
                    if (response.getString("result").equals("1")) {
                        // A "data" value whose text is "[]" is treated as no results, and the
                        // empty-result panel is shown without reading "list".
                        if (!response.getString("data").equals("[]")) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("list");
                            if (jsonArray.length() > 0) {
                                llNoData.setVisibility(View.GONE);
                                llTag.setVisibility(View.GONE);

                                Gson gson = new Gson();
                                List<SynchronizeLotBean> docBeans = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<SynchronizeLotBean>>() {
                                }.getType());
                                objs.addAll(docBeans);

                            }

                            // An empty page 1 shows the empty-result panel. An empty later page
                            // moves the counter back, so the next load-more asks for the same page
                            // again. For example, an empty page 3 sets page to 2, and the next
                            // pull requests 3 again.
                            if (jsonArray.length() == 0) {
                                if (page == 1) {
                                    llTag.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);

                                }
                                if (page > 1) {
                                    page--;
                                }
                            }
                            searchSynchronizeSaleAdapter.notifyDataSetChanged();
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both the refresh and load-more indicators are ended whichever gesture
                    // started the request. If a JSONException is thrown, these steps are skipped
                    // and the exception is only printed.
                    searchSynchronizeSaleAdapter.notifyDataSetChanged();
                    searchXrecylerview.refreshComplete();
                    searchXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {
                searchXrecylerview.refreshComplete();
                searchXrecylerview.loadMoreComplete();
            }

            @Override
            public void responseFail(String error) {
                // Rolls back only when the failure belongs to the current page and that page is
                // past the first. For example, a failed page 4 sets page back to 3, and the next
                // load-more retries 4.
                if (requestPage == page && page > 1) {
                    page--;
                }
            }
        });
    }
    /**
     * Posts an empty parameter map to the master history endpoint and replaces the tag list with
     * the returned master names, in the order the server lists them.
     */
    private void getkeyword() {
        HashMap<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.master_history, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    if (response.getString("result").equals("1")) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        Gson gson = new Gson();
                        List<MasterInfo> docBeans = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<MasterInfo>>() {
                        }.getType());
                        if(tags != null){
                            tags.clear();
                        }
                        for (MasterInfo masterInfo : docBeans) {
                            tags.add(masterInfo.getMaster_name());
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
    protected void onPause() {
        super.onPause();
        // The onPause and onResume calls to MobclickAgent are paired, so the analytics library can
        // measure the time spent on this screen.
        MobclickAgent.onPause(this);//统计时长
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
