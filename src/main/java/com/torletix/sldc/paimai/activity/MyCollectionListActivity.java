/*
 * Shows the user's favourites in one refreshable list with four tabs. Each tap on a tab swaps the
 * list's adapter, its pull-to-refresh and load-more listener and the tab highlight. The lot tab is
 * paged by page and loaded through getDate into Bids. The store, article and appraisal tabs share
 * pageQA and are loaded through getDateAppraisal, which sends type "4", "3" or "2" and fills
 * storeList, recommendBeanList or soundRecordingBeanList. Both loaders post to the same collection
 * endpoint, replace rows when page one is asked for and append otherwise, toggle the no-data view,
 * and step the page counter back after a failed request; an event bus message reloads the article
 * tab while it is showing.
 */
package com.torletix.sldc.paimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.adapter.RecommendOtherAdapter;
import com.torletix.sldc.home.bean.RecommendItemBean;
import com.torletix.sldc.my.activity.MyParticipatingBidActivity;
import com.torletix.sldc.my.adapter.MyQACollectionAdapter;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.paimai.bean.MyCollectionBean;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.audio.SingleAudioPlayManager;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;

/**
 * 我的收藏 列表
 */
public class MyCollectionListActivity extends AllActivity {
    @BindView(R.id.iv_title_return)  ImageView ivOrderBack;
    @BindView(R.id.tv_title_theme)   TextView tvTitleContent;
    @BindView(R.id.account_xrecylerview)  XRefreshView accountXrecylerview;
    /**
     * Shown in place of the list whenever the active tab's list ends up empty after a load.
     */
    @BindView(R.id.ll_no_data) LinearLayout noData;

    /**
     * Tab labels; the selected one is coloured #ed544f and the other three #52545a by the select
     * methods.
     */
    @BindView(R.id.tv_article)    TextView tv_article;
    @BindView(R.id.tv_lot)    TextView tv_lot;
    @BindView(R.id.tv_appraisal)    TextView tv_appraisal;
    @BindView(R.id.tv_store)    TextView tv_store;
    /**
     * Underline views under the tabs; exactly one is made visible per select method, and
     * onEventMainThread reads view_article's visibility to tell whether the article tab is active.
     */
    @BindView(R.id.view_store)    View view_store;
    @BindView(R.id.view_article)  View view_article;
    @BindView(R.id.view_lot)   View view_lot;
    @BindView(R.id.view_appraisal)    View view_appraisal;

    /**
     * Row adapter for the lot tab, built in initView over Bids.
     */
    private CommonAdapter accoutAdpter;
    /**
     * Lot rows filled by getDate; cleared when page 1 is answered.
     */
    private List<MyCollectionBean> Bids = new ArrayList<>();
    private MyQACollectionAdapter myQACollectionAdapter;
    private List<SoundRecordingBean> soundRecordingBeanList = new ArrayList<>();
    private RecommendOtherAdapter recommendAdapter;
    private List<RecommendItemBean> recommendBeanList = new ArrayList<>();
    private Context mContext;
    /**
     * Page counter for the lot tab only; getDate sends it as "p".
     */
    private int page = 1;
    /**
     * Page counter shared by the store, article and appraisal tabs; each select method resets it
     * to 1, so a page reached on one tab does not carry over to another.
     */
    private int pageQA = 1;
    private CollectStoreAdapter storeAdapter;
    private List<StoreGoodsDetailBean> storeList=new ArrayList<>();

    /**
     * Plain launch from a context that can start activities directly.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context,
                MyCollectionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP reuses an instance
     * already in the task, finishing the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context,
                MyCollectionListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the bound views would not be
        // found.
        setContentView(R.layout.activity_my_collection_list);
        // Registration is paired with the unregister in onDestroy so the bus stops calling a
        // destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        // initView must run first: the click below reaches selectLot, which installs accoutAdpter
        // and the bound views.
        initView();
        // Goes through the ButterKnife click binding, so the lot tab is the one selected and
        // loaded on entry.
        tv_lot.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvTitleContent.setText("我的收藏");
        BurialPointStatisticsTool.DoCountEvent(this, 601);
        // 设置布局管理器
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        accountXrecylerview.setLayoutManager(layoutmanager);
        accountXrecylerview.setRefreshProgressStyle(22); //设置下拉刷新的样式
        accountXrecylerview.setLoadingMoreProgressStyle(0); //设置上拉刷新的样式
        accountXrecylerview.setArrowImageView(R.drawable.sldc_loading_down);//设置刷新箭头
        //监听下拉和上拉
        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDateAppraisal(true, "3");
            }

            @Override
            public void onLoadMore() {
                page++;
                getDateAppraisal(false, "3");

            }
        });
        // Store tab adapter over storeList, attached by selectStore.
        storeAdapter=new CollectStoreAdapter(mContext,R.layout.colledct_store_item,storeList);
        // 设置适配器
        accoutAdpter = new CommonAdapter<MyCollectionBean>(this, R.layout.mycollection_list_item, Bids) {
            @Override
            public void convert(ViewHolder holder, MyCollectionBean item, int position) {
                // The view_bg view is shown only for the row whose position equals 1 and hidden
                // for every other row, so recycled rows do not keep it.
                if (position == 1) {
                    holder.setVisible(R.id.view_bg, true);
                } else {
                    holder.setVisible(R.id.view_bg, false);
                }

                ImageOptions imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .setCrop(true)
                        .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                        .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                        .build();
                holder.setImageUrl(R.id.collection_lot_image, item.lot_image, imageOptions);
                holder.setText(R.id.collection_lot_marketprice, "市场价:" + item.lot_market_price);
                holder.setText(R.id.collection_lot_name, item.lot_name);
                // lot_status "1", "2" and "3" are the not-started, in-auction and ended codes that
                // checkState also returns.
                if (item.lot_status.equals("2")) {
                    holder.setText(R.id.collection_lot_nowprice, "当前价:" + item.now_price);
                    // An in-auction lot with auction_type "0" gets the "in progress" label and no
                    // countdown; any other type shows a countdown to the end time.
                    if (item.auction_type.equals("0")){
                        holder.setText(R.id.tv_bid_item_status, "进行中");
                        holder.setVisible(R.id.tv_bid_item_status1, false);
                    }else {
                        holder.setText(R.id.tv_bid_item_status, "距截拍:");
                        holder.setVisible(R.id.tv_bid_item_status1, true);
                        // time comes from CommonUtils.getResultTimer on the end and current times
                        // and is treated as milliseconds by the divisions below.
                        long time = CommonUtils.getResultTimer(CommonUtils.getDate("" + item.lot_end_time), CommonUtils.getDate("" + item.cur_time));
                        // Whole days left, e.g. 90000000 ms gives 1 day and picks setTimeNo;
                        // 5400000 ms gives 0 days and 1 hour, which is not above 1, so
                        // setTimeNoHour is used; 7200000 ms gives 2 hours and setTimeNoDay.
                        int days = (int) Math.floor(time / (1000 * 24 * 60 * 60));
                        if (time > 0) {//距截拍还有剩余时间
                            if (days >= 1) {
                                holder.setTimeNo(R.id.tv_bid_item_status1, time);
                            } else {
                                int hours = (int) Math.floor(time / (1000 * 60 * 60));
                                if (hours > 1) {
                                    holder.setTimeNoDay(R.id.tv_bid_item_status1, time);
                                } else {
                                    holder.setTimeNoHour(R.id.tv_bid_item_status1, time);
                                }
                            }
                        }
                    }
                } else if (item.lot_status.equals("3")) {
                    holder.setText(R.id.tv_bid_item_status, "已结束");
                    holder.setVisible(R.id.tv_bid_item_status1, false);
                    // An ended lot whose price text is exactly "0元" is shown as unsold instead of
                    // with a deal price.
                    if (item.now_price.equals("0元")) {
                        holder.setText(R.id.collection_lot_nowprice, "未成交");
                        holder.setText(R.id.tv_bid_item_status, "已结束");
                    } else {
                        holder.setText(R.id.collection_lot_nowprice, "成交价:" + item.now_price);
                    }
                } else if (item.lot_status.equals("1")) {
                    holder.setText(R.id.collection_lot_nowprice, "起拍价:" + item.lot_start_price);
                    if (!TextUtils.isEmpty(item.lot_format_start_time)) {
                        // dateFormat returns [hour, minute, month, day], so a start time shaped
                        // "yyyy-MM-dd HH:mm" is shown as MM月dd日HH时mm分开拍.
                        holder.setText(R.id.tv_bid_item_status, dateFormat(item.lot_format_start_time).get(2).toString() + "月" + dateFormat(item.lot_format_start_time).get(3).toString() + "日" + dateFormat(item.lot_format_start_time).get(0).toString() + "时" + dateFormat(item.lot_format_start_time).get(1).toString() + "分开拍");
                    } else {
                        holder.setText(R.id.tv_bid_item_status, "未开拍");
                    }
                    holder.setVisible(R.id.tv_bid_item_status1, false);
                }
            }
        };
        // 设置条目的点击事件
        accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is shifted down by one before indexing the data, so position
                // 1 opens the first lot.
                MyCollectionBean item = (MyCollectionBean) accoutAdpter.getDatas().get(position-1);
                AuctionGoodsDetailActivity.startIntent(mContext, item.lot_id, item.auction_id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

        myQACollectionAdapter = new MyQACollectionAdapter(this, soundRecordingBeanList);
        recommendAdapter = new RecommendOtherAdapter(recommendBeanList, this, true, true);
        // Set first so the list has an adapter; selectLot swaps in accoutAdpter right after
        // initView.
        accountXrecylerview.setAdapter(recommendAdapter);

    }

    @OnClick(R.id.iv_title_return)
    void myOnclick(View view) {
        // Only the back arrow is bound to this handler; it closes the screen.
        if (view.getId() == R.id.iv_title_return) {
            finish();
        }
    }

    /**
     * 拍品
     */
    @OnClick(R.id.tv_lot)
    void selectLot() {
        // Leaving a tab stops any appraisal audio that is still playing.
        SingleAudioPlayManager.newInstance().stopPlay();
        // The adapter is swapped before loading so the response lands in the list that is showing.
        accountXrecylerview.setAdapter(accoutAdpter);
        page = 1;
        getDate();
        tv_article.setTextColor(Color.parseColor("#52545a"));
        tv_lot.setTextColor(Color.parseColor("#ed544f"));
        tv_appraisal.setTextColor(Color.parseColor("#52545a"));
        tv_store.setTextColor(Color.parseColor("#52545a"));
        view_store.setVisibility(View.GONE);
        view_article.setVisibility(View.GONE);
        view_lot.setVisibility(View.VISIBLE);
        view_appraisal.setVisibility(View.GONE);
        // Replaces the previous tab's listener, so pulls and load-more requests now go to getDate
        // with page.
        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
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
    }
    /**
     * 商城
     */
    @OnClick(R.id.tv_store)
    void selectStore() {
        SingleAudioPlayManager.newInstance().stopPlay();
        // Store tab: type "4" with pageQA.
        accountXrecylerview.setAdapter(storeAdapter);
        pageQA = 1;
        getDateAppraisal(true, "4");
        tv_article.setTextColor(Color.parseColor("#52545a"));
        tv_lot.setTextColor(Color.parseColor("#52545a"));
        tv_appraisal.setTextColor(Color.parseColor("#52545a"));
        tv_store.setTextColor(Color.parseColor("#ed544f"));
        view_article.setVisibility(View.GONE);
        view_lot.setVisibility(View.GONE);
        view_appraisal.setVisibility(View.GONE);
        view_store.setVisibility(View.VISIBLE);
        // From now on pulls and load-more on the list page the store favourites.
        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageQA = 1;
                getDateAppraisal(true, "4");
            }

            @Override
            public void onLoadMore() {
                pageQA++;
                getDateAppraisal(false, "4");

            }
        });
    }

    @OnClick(R.id.tv_article)
    void selectArticle() {
        SingleAudioPlayManager.newInstance().stopPlay();
        // Article tab: type "3" with pageQA, rows in recommendAdapter.
        accountXrecylerview.setAdapter(recommendAdapter);
        pageQA = 1;
        getDateAppraisal(true, "3");
        tv_article.setTextColor(Color.parseColor("#ed544f"));
        tv_lot.setTextColor(Color.parseColor("#52545a"));
        tv_appraisal.setTextColor(Color.parseColor("#52545a"));
        tv_store.setTextColor(Color.parseColor("#52545a"));
        view_store.setVisibility(View.GONE);
        view_article.setVisibility(View.VISIBLE);
        view_lot.setVisibility(View.GONE);
        view_appraisal.setVisibility(View.GONE);
        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageQA = 1;
                getDateAppraisal(true, "3");
            }

            @Override
            public void onLoadMore() {
                pageQA++;
                getDateAppraisal(false, "3");

            }
        });
    }

    /**
     * 鉴定
     */
    @OnClick(R.id.tv_appraisal)
    void selectAppraisal() {
        // Appraisal tab: type "2" with pageQA, rows in myQACollectionAdapter.
        accountXrecylerview.setAdapter(myQACollectionAdapter);
        pageQA = 1;
        getDateAppraisal(true, "2");
        tv_article.setTextColor(Color.parseColor("#52545a"));
        tv_lot.setTextColor(Color.parseColor("#52545a"));
        tv_appraisal.setTextColor(Color.parseColor("#ed544f"));
        tv_store.setTextColor(Color.parseColor("#52545a"));
        view_store.setVisibility(View.GONE);
        view_article.setVisibility(View.GONE);
        view_lot.setVisibility(View.GONE);
        view_appraisal.setVisibility(View.VISIBLE);

        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageQA = 1;
                getDateAppraisal(true, "2");
            }

            @Override
            public void onLoadMore() {
                pageQA++;
                getDateAppraisal(false, "2");

            }
        });
    }

    /**
     * 加载数据
     */
    private void getDateAppraisal(final boolean isRefresh, final String type) {
        // Sends the stored userid, the tab's type code and the shared pageQA; the type decides
        // which list the response fills.
        Map<String, String> POST_PARAMS = new HashMap<String, String>();
        POST_PARAMS.put("userid", SharePreferenceUtil.getString(MyCollectionListActivity.this, "userid"));
        POST_PARAMS.put("type", "" + type);
        POST_PARAMS.put("p", "" + pageQA);
        XutilsManager.getInstance(MyCollectionListActivity.this).PostUrl(Config.MYCOLLECTION_LIST, POST_PARAMS, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // A missing "data" key makes getString throw, which lands in the catch below
                    // and leaves the lists unchanged.
                    String dataJson = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(dataJson)) {
                        if (!TextUtils.isEmpty(dataJson)) {
                            if ("2".equals(type)) {
                                // For appraisal rows, each bean gets an AudioModel starting with
                                // progress and playState "0", which the row's player reads.
                                List<SoundRecordingBean> soundRecordingBeens  = JSON.parseArray(dataJson, SoundRecordingBean.class);
                                for (int i = 0; i < soundRecordingBeens.size(); i++) {

                                    AudioModel audioModel = new AudioModel();
                                    audioModel.progress = "0";
                                    // Beans without an answer keep an AudioModel with no sound
                                    // fields set.
                                    if (soundRecordingBeens.get(i).getAnswer() != null) {
                                        audioModel.soundUrl = soundRecordingBeens.get(i).getAnswer().getSound_url();
                                        audioModel.object_id = soundRecordingBeens.get(i).getAnswer().getAnswer_id();
                                        // duration is kept in milliseconds and duration_format in
                                        // the raw sound time, e.g. a sound time of 12 gives
                                        // "12000" and "12".
                                        audioModel.duration = String.valueOf(1000 * soundRecordingBeens.get(i).getAnswer().getSound_time());
                                        audioModel.duration_format = soundRecordingBeens.get(i).getAnswer().getSound_time() + "";
                                        audioModel.listen_num = soundRecordingBeens.get(i).getAnswer().getListen_num();
                                        audioModel.play_title = soundRecordingBeens.get(i).getAnswer().getPlay_title();
                                    }

                                    audioModel.playState = "0";
                                    // Assumes every bean has collect info; if not, the exception
                                    // is caught below before any row is added.
                                    audioModel.other_id = soundRecordingBeens.get(i).getCollect_info().getCollect_id();
                                    soundRecordingBeens.get(i).setAudioModel(audioModel);
                                }
                                // A refresh replaces the rows; a load-more appends to them.
                                if (isRefresh) {
                                    soundRecordingBeanList.clear();
                                }
                                soundRecordingBeanList.addAll(soundRecordingBeens);
                                myQACollectionAdapter.notifyDataSetChanged();
                                // The list and the no-data view are swapped so only one of them is
                                // visible.
                                if (soundRecordingBeanList != null && soundRecordingBeanList.size() == 0) {
                                    accountXrecylerview.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    accountXrecylerview.setVisibility(View.VISIBLE);
                                }
                            } else if ("3".equals(type)) {
                                List<RecommendItemBean> recommendBeanBeens = JSON.parseArray(dataJson, RecommendItemBean.class);
                                if (isRefresh) {
                                    recommendBeanList.clear();
                                }
                                // Article rows are added and the adapter notified only when the
                                // page returned any items.
                                if (recommendBeanBeens != null && recommendBeanBeens.size() > 0) {
                                    recommendBeanList.addAll(recommendBeanBeens);
                                    recommendAdapter.notifyDataSetChanged();
                                }
                                if (recommendBeanList != null && recommendBeanList.size() == 0) {
                                    accountXrecylerview.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    accountXrecylerview.setVisibility(View.VISIBLE);
                                }
                            } else if("4".equals(type)){
                                List<StoreGoodsDetailBean> goodsBeans = JSON.parseArray(dataJson, StoreGoodsDetailBean.class);
                                if (isRefresh) {
                                    storeList.clear();
                                }
                                storeList.addAll(goodsBeans);
                                storeAdapter.notifyDataSetChanged();
                                if (storeList != null && storeList.size() == 0) {
                                    accountXrecylerview.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    accountXrecylerview.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // next_page of 1 turns load-more on; any other value turns it off so the
                        // list stops asking for pages. It is only read when "data" is non-empty.
                        if (jsonObject.getInt("next_page") == 1) {//true 可以加载更多，false不可以加载更多
                            accountXrecylerview.setLoadingMoreEnabled(true);
                        } else {
                            accountXrecylerview.setLoadingMoreEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    // Parse or key errors land here: the appraisal adapter is redrawn and noData
                    // becomes the list's empty view.
                    e.printStackTrace();
                    myQACollectionAdapter.notifyDataSetChanged();
                    accountXrecylerview.setEmptyView(noData);
                }
            }

            @Override
            public void responseFail(String error) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page;
                // page 1 is never stepped below 1 here.
                if (pageQA > 1) {
                    pageQA--;
                }
            }

            @Override
            public void responseFinished() {
                // Ends both the pull and load-more indicators, whichever one started the request.
                accountXrecylerview.refreshComplete();
                accountXrecylerview.loadMoreComplete();
            }
        });
    }



    /**
     * 下拉 上拉  请求数据
     */
    private void getDate() {
        // The lot tab request carries only the page number.
        Map<String, String> AL_PARAMS = new HashMap<String, String>();
        AL_PARAMS.put("p", "" + page);
        XutilsManager.getInstance(MyCollectionListActivity.this).PostUrl(Config.MYCOLLECTION_LIST, AL_PARAMS, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // A page-1 answer clears the old rows first, so a refresh never shows stale
                    // lots next to new ones.
                    if (page == 1) {
                        if (Bids != null) {
                            Bids.clear();//为第一页时集合数据清空
                            accoutAdpter.notifyDataSetChanged();
                        }
                    }
                    // A non-empty "data" is read as an array of lots; an empty string means there
                    // are no more rows.
                    if (!jsonObject.getString("data").equals("") && jsonObject.getString("data") != null && jsonObject.getString("data") != "") {
                        JSONArray broadJsonArray = jsonObject.getJSONArray("data");
                        if (broadJsonArray != null && !broadJsonArray.equals("")) {
                            // The TypeToken keeps the element type at runtime so Gson can build
                            // MyCollectionBean objects instead of plain maps.
                            Type type = new TypeToken<ArrayList<MyCollectionBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<MyCollectionBean> indexBannerBeens1 = gson.fromJson(broadJsonArray.toString(), type);
                            if (indexBannerBeens1.size() > 0) {
                                Bids.addAll(indexBannerBeens1);
                            }
                        }
                        accoutAdpter.notifyDataSetChanged();
                        if (Bids != null && Bids.size() == 0) {
                            accountXrecylerview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            accountXrecylerview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No data: the counter steps back, e.g. a load-more that raised page to 3
                        // and got nothing leaves it at 2; on page 1 it drops to 0, and the next
                        // load-more asks for page 1 again.
                        page--;
                    }
                    // Stops the pull and load-more indicators once the answer is handled.
                    accountXrecylerview.refreshComplete();
                    accountXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    // A non-array "data" throws here; the rows stay as they were after the page-1
                    // clear.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // Undoes the load-more increment so the failed page is asked for again next time.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
                accountXrecylerview.refreshComplete();
                accountXrecylerview.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking is paired with onResume; leaving the screen also stops audio
        // playback.
        MobclickAgent.onPause(this);
        SingleAudioPlayManager.newInstance().stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Reads s as milliseconds since the epoch and formats it as yyyy-MM-dd in the default time
     * zone; a non-numeric s throws NumberFormatException.
     */
    public String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public String checkState(MyCollectionBean collectionBean) {
        // Compares epoch values parsed from the bean: start at or before now and end at or after
        // now gives "2", e.g. start 100, now 150, end 200; start after now gives "1"; now past the
        // end gives "3".
        if ((Long.parseLong(collectionBean.lot_start_time) - Long.parseLong(collectionBean.cur_time) <= 0) && (Long.parseLong(collectionBean.lot_end_time) >= Long.parseLong(collectionBean.cur_time))) {
            return "2";//拍卖中
        } else if (Long.parseLong(collectionBean.lot_start_time) - Long.parseLong(collectionBean.cur_time) > 0) {
            return "1";//未开拍
        } else if (Long.parseLong(collectionBean.cur_time) - Long.parseLong(collectionBean.lot_end_time) > 0) {
            return "3";//已结束
        }
        return "";
    }

    /**
     * Splits "date time" on the space, then the time on ':' and the date on '-', returning [hour,
     * minute, month, day]; input without a space, a ':' or two '-' throws
     * ArrayIndexOutOfBoundsException.
     */
    public List dateFormat(String date) {
        String[] strings = date.split(" ");
        String[] strings1 = strings[1].split(":");
        String[] strings2 = strings[0].split("-");
        List list = new ArrayList();
        list.add(strings1[0]);
        list.add(strings1[1]);
        list.add(strings2[1]);
        list.add(strings2[2]);
        return list;
    }

    /**
     * With no thread mode given, the handler runs on whichever thread posts the event; it reloads
     * article page 1 only while the article underline is visible.
     */
    @Subscribe
    public void onEventMainThread(Msg event) {
        if(event.getMsg().equals("文章收藏")){
            if(view_article.getVisibility() == View.VISIBLE){
                try {
                    pageQA = 1;
                    getDateAppraisal(true, "3");
                }catch (Exception e){

                }
            }
        }
    }
    /**
     * Static, so mContext inside refers to the field inherited from CommonAdapter rather than to
     * the activity's own field.
     */
    public static class CollectStoreAdapter extends CommonAdapter<StoreGoodsDetailBean>{
        public CollectStoreAdapter(Context context, int layoutId, List<StoreGoodsDetailBean> datas) {
            super(context, layoutId, datas);
        }
        @Override
        public void convert(ViewHolder holder, final StoreGoodsDetailBean good, int position) {
            // Fills the card with the goods image, name, pre-price and price;
            // DetailCommonUtil.showIcon sets the remaining icons from the same bean.
            CommonUtils.display((ImageView) holder.getView(R.id.iv), good.goods_img,5);
            holder.setText(R.id.name, good.goods_name);
            holder.setText(R.id.price, good.goods_pre_price);
            holder.setText(R.id.original_price, good.goods_price);
            DetailCommonUtil.showIcon(holder, good);
            holder.setOnClickListener(R.id.goods_card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods detail page and logs a Umeng event tagged with this screen
                    // as the source.
                    StoreGoodsDetailActivity.start(mContext, good.goods_id);
                    Map<String, String> map = new HashMap<>();
                    map.put("source", "我的收藏页面");
                    MobclickAgent.onEvent(mContext, "c_app_shop_goods_detailroad", map);
                }
            });

        }
    }
}
