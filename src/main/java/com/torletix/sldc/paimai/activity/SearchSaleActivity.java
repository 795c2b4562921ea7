/*
 * Shows a search screen for auction lots. A keyword tag cloud is fetched once at start, and
 * tapping a tag fills the search box. A search posts the box text with a page number and parses
 * the "data" array into Hot items shown in a two-column grid. The list hots is the object the
 * adapter renders, so responses change it in place and then notify the adapter. The page field is
 * shared by pull-to-refresh, load-more, the search button and the no-data retry: each sets or
 * bumps it before getDate, and failures or empty later pages roll it back. The text of tvSearch
 * also works as a mode flag: "搜索" makes the button run a query, and "取消" makes it close the
 * screen.
 */
package com.torletix.sldc.paimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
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

public class SearchSaleActivity extends AllActivity {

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
    /**
     * One-based page number sent as "p"; getDate reads it when it builds the request, so callers
     * change it first.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter in initView; it is cleared and appended to in place,
     * never replaced, so the adapter keeps rendering the same data.
     */
    private List<Hot> hots;
    private Context mContext;
    private CommonAdapter accoutAdpter;
    /**
     * Keyword texts for the tag cloud; getkeyword appends to it without clearing, and onCreate
     * calls that method once.
     */
    List<String> tags = new ArrayList<>();


    /**
     * Plain launch; the context must be able to start an activity in its own task, such as an
     * Activity.
     */
    public static void startIntent(Context context) {
        Intent intent=new Intent(context,SearchSaleActivity.class);
        context.startActivity(intent);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance in the task
     * instead of stacking another copy.
     */
    public static void startIIntent(Context context) {
        Intent intent=new Intent(context,SearchSaleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    private void getIntentContent() {
        Intent intent = getIntent();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sale);
        // Binding must happen before initView, which touches every bound view; mContext is set
        // before initView because the layout manager and the item click listener use it.
        ButterKnife.bind(this);
        getIntentContent();
        mContext = this;
        initView();
        getkeyword();
    }

    private void initView() {
        hots = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        searchXrecylerview.setLayoutManager(gridLayoutManager);
        //设置刷新样式
        searchXrecylerview.setRefreshProgressStyle(22);
        //设置加载更多样式
        searchXrecylerview.setLoadingMoreProgressStyle(0);
        searchXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Refresh restarts from page 1 and load-more asks for the next page; both send the current
        // box text, so a refresh after editing searches the new text.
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

        // Each item shows image, name, market price and bid count, then picks a status label and a
        // price prefix from lot_status: "1" upcoming with its start time, "2" live, "3" sold, "4"
        // unsold, and "-1" a blank label. Any other status leaves the prefix empty, so the price
        // line shows the bare now_price.
        accoutAdpter = new CommonAdapter<Hot>(this, R.layout.item_sale_hot_new, hots) {
            @Override
            public void convert(ViewHolder holder, Hot hot, int position) {
                holder.setImageUrl(R.id.iv_sale_pic, hot.getLot_image());
                holder.setText(R.id.tv_sale_name, hot.getLot_name());
                //价格和总计支付
                String status = "";
                holder.setText(R.id.tv_sale_price, "市场价：" + hot.getLot_market_price());
                holder.setText(R.id.tv_sale_deal_count, "出价" + hot.getOffer_num() + "次");
                // Recycled holders may still show the countdown from an earlier item, so it is
                // hidden first, and only the live, timed branch turns it back on.
                holder.setVisible(R.id.tv_sale_end_time, false);
                switch (hot.getLot_status()) {
                    case "-1":
                        holder.setText(R.id.tv_sale_end_status, "");
                        break;
                    case "1":
                        //预告
                        holder.setVisible(R.id.tv_sale_end_time, false);
                        holder.setText(R.id.tv_sale_end_status, CommonUtils.getDate33(hot.getLot_start_time() ) + "开拍");
                        status = "起拍价: ";
                        break;
                    case "2":
                        //正在竞拍
                        if (hot.getAuction_type().equals("0")) {
                            holder.setVisible(R.id.tv_sale_end_time, false);
                            holder.setText(R.id.tv_sale_end_status, "进行中");
                        } else {
                            holder.setVisible(R.id.tv_sale_end_time, true);
                            holder.setText(R.id.tv_sale_end_status, "距截拍：");
                            // Remaining time is measured against the item's cur_time from the
                            // response rather than the device clock, and only a positive remainder
                            // is written into the countdown view.
                            long resultTimer = CommonUtils.getResultTimer(CommonUtils.getDate(hot.getLot_end_time()), CommonUtils.getDate("" + hot.getCur_time()));
                            // Whole days come from integer division by 86,400,000 ms; for example,
                            // 200,000,000 ms gives day 2.
                            int day = (int) Math.floor(resultTimer / (1000 * 60 * 60 * 24));
                            if (resultTimer > 0) {
                                if (day >= 1) {
                                    holder.setTimeNo(R.id.tv_sale_end_time, resultTimer);
                                } else {
                                    // For example, 90,000,000 ms gives day 1, so the full format
                                    // is used. 7,200,000 ms gives hour 2, so the no-day format is
                                    // used. 5,400,000 ms gives hour 1, so the no-day format is
                                    // also used. Under an hour gives hour 0, so the no-hour format
                                    // is used.
                                    int hour = (int) Math.floor(resultTimer / (1000 * 60 * 60));
                                    if (hour >= 1) {
                                        holder.setTimeNoDay(R.id.tv_sale_end_time, resultTimer);
                                    } else {
                                        holder.setTimeNoHour(R.id.tv_sale_end_time, resultTimer);
                                    }
                                }
                            }
                        }
                        status = "当前价: ";
                        break;
                    case "3":
                        //成交
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        status = "成交价: ";
                        break;

                    case "4":
                        //流拍
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        status = "未成交";
                        break;
                }
                // Unsold lots show only the "未成交" label; every other case appends now_price to the
                // prefix, such as "当前价: " followed by the price for a live lot.
                if (!status.equals("未成交")) {
                    holder.setText(R.id.tv_sale_now_price, status + hot.getNow_price());
                } else {
                    holder.setText(R.id.tv_sale_now_price, status);
                }

            }
        };
        searchXrecylerview.setAdapter(accoutAdpter);
        accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked adapter position is reduced by one before indexing the data list;
                // that item's lot_id and auction_id open the detail screen.
                Hot hot = (Hot) accoutAdpter.getDatas().get(position-1);
                AuctionGoodsDetailActivity.startIntent(mContext, hot.getLot_id(), hot.getAuction_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        etSearch.setSelection(etSearch.getText().length());
        // Treats the right-hand compound drawable (index 2 of getCompoundDrawables) as a clear
        // button, and only a finger lift counts. With width 600, right padding 20 and a 40-wide
        // icon, an ACTION_UP at x above 540 empties the box and brings back the tag cloud.
        // Returning false lets the EditText still handle the touch for focus and cursor.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable drawable = etSearch.getCompoundDrawables()[2];

                if (drawable == null) {
                    return false;
                } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    // 如果不是放开的动作，不处理
                    return false;
                } else {
                    //                    判断触摸点位置如果在图标的范围内，那么执行删除EditText内容的操作
                    if (motionEvent.getX() > etSearch.getWidth() - etSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        etSearch.setText("");
                        llTag.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                }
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
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sets the button to "取消" and anything else to "搜索".
                // Both branches show the tag cloud and hide the no-data view, so any edit clears
                // the previous empty state.
                if (s.toString().trim().equals("")) {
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
            public void onTagClick(int position, String text, boolean isPressed) {
                // Copies the tapped tag into the box and moves the cursor to its end. The
                // resulting text change sets the button to "搜索", but no search runs until it is
                // tapped.
                etSearch.setText(tagZjinfo.getTagText(position).toString());
                etSearch.setSelection(etSearch.getText().length());
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
    }

    @OnClick({R.id.ll_search, R.id.ll_no_data, R.id.ll_tag})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                CommonUtils.keyBoard2(llSearch, mContext);
                //搜索不为空
                if (!etSearch.getText().toString().trim().equals("") && tvSearch.getText().toString().equals("搜索")) {
                    page = 1;
                    getDate();
                } else if (tvSearch.getText().toString().equals("取消")) {
                    finish();
                }
                break;
            case R.id.ll_no_data:
                // Tapping the empty-state view retries the first page with the current text.
                page = 1;
                getDate();
                break;
            case R.id.ll_tag:
                CommonUtils.keyBoard2(llTag, mContext);
                break;
        }
    }


    /**
     * Posts p and the untrimmed box text to Config.SEARCH. On page 1 the list is emptied before
     * parsing, so a first page replaces old results and later pages append.
     */
    private void getDate() {
        Map<String, String> map = new HashMap();
        map.put("p", "" + page);
        map.put("search_name", "" + etSearch.getText().toString());
        XutilsManager.getInstance(this).PostUrl(Config.SEARCH, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // Every parsed response sets the button to "取消", so tapping it again closes
                    // the screen rather than repeating the search.
                    tvSearch.setText("取消");
                    if (page == 1) {
                        if (hots != null) {
                            hots.clear();
                            accoutAdpter.notifyDataSetChanged();
                        }
                    }
                    // "data" is read before "result" is checked, and hits are appended only when
                    // result is "1".
                    JSONArray data = response.getJSONArray("data");
                    if (response.getString("result").equals("1")) {
                        Gson gson = new Gson();
                        List<Hot> hotsTemp = gson.fromJson(data.toString(),
                                new TypeToken<ArrayList<Hot>>() {
                                }.getType());
                        // An empty first page swaps the tag cloud for the no-data view. An empty
                        // later page steps page back: a load-more to page 3 that returns nothing
                        // leaves page at 2, so the next load-more asks for 3 again.
                        if (hotsTemp.size() > 0) {
                            hots.addAll(hotsTemp);
                            llTag.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            if(page == 1){
                                llTag.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }else{
                                page--;
                            }
                        }
                        accoutAdpter.notifyDataSetChanged();
                    }
                    // Stops both the refresh and the load-more indicator, whichever was running;
                    // responseFinished repeats the same two calls.
                    searchXrecylerview.refreshComplete();
                    searchXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // A failed load-more rolls page back so the same page is requested next time; page
                // 1 stays at 1.
                if (page > 1) {
                    page--;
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
     * Posts no parameters to Config.SEARCH_KW and expects data.keyword to be an array of strings.
     * On result "1" each string is added to tags and the whole list goes to the tag view; a
     * failure leaves the tag cloud empty.
     */
    private void getkeyword() {
        Map<String, String> map = new HashMap();
        XutilsManager.getInstance(mContext).PostUrl(Config.SEARCH_KW, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    if (response.getString("result").equals("1")) {
                        JSONObject object = response.getJSONObject("data");
                        JSONArray keyword = object.getJSONArray("keyword");
                        for (int i = 0; i < keyword.length(); i++) {
                            String word = keyword.getString(i);
                            tags.add(keyword.getString(i).toString());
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
        // The Umeng page statistics are reported between each onResume and onPause pair.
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
