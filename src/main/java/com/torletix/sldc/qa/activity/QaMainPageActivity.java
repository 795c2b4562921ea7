/*
 * Shows one master's question-and-answer page: a header with the master's details, a block of
 * recommended items and a paged list of answered questions, all inside one pull-to-refresh list. A
 * refresh resets the page to 1 and sends three independent POST requests (detail, recommendations,
 * list), while loading more only advances the page and repeats the list request. The responses can
 * arrive in any order. Each one clears and refills its own list, and those list objects were
 * handed to QaMainPagerAdapterNew at construction, so the code keeps the same objects and only
 * asks the adapter to redraw. A full-screen overlay with a loading GIF covers the page until a
 * list request fails or finishes, or until 800 ms after the first list response.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.qa.adapter.QaMainPagerAdapterNew;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaMainPagerDetail;
import com.torletix.sldc.qa.bean.QaMainPagerRecommendBean;
import com.torletix.sldc.qa.publish.PublishQuestionActivity;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class QaMainPageActivity extends AllActivity {
    /**
     * ButterKnife fills these bound views in onCreate, so they are null before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.xrv_qa_main_pager)
    XRefreshView xrvQaMainPager;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.view_list)
    View viewList;
    @BindView(R.id.tv_title_theme)
    TextView tv_title_theme;
    @BindView(R.id.ll_bottom_no)
    LinearLayout llBottomNo;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    private Context mContext;
    /**
     * Sent with every request. It is read once from the launching intent and stays null when the
     * intent has no "master_id" extra.
     */
    private String master_id;
    private QaMainPagerAdapterNew qaMainPagerAdapter;
    /**
     * Holds the last parsed detail and stays null until loadData parses one. The click handler
     * checks for null before using it.
     */
    private QaMainPagerDetail qaMainPagerDetail;
    /**
     * These three lists are passed to the adapter in initView. The loaders clear and refill them
     * in place rather than assigning new lists.
     */
    private List<QaMainPagerRecommendBean> qaRecommendBeanList = new ArrayList<>();
    private List<QaMainPagerDetail> qaMainPagerDetails = new ArrayList<>();
    private List<QaListBean> qaListBeanList = new ArrayList<>();
    /**
     * Page number for the list request. Refresh sets it to 1, load more increments it, and a
     * failed later page rolls it back.
     */
    private int page;
    private String status = "";
    private int mCurrentPosition;
    /**
     * Inflated once in initView. loadData attaches or detaches it as the list footer, depending on
     * the detail response.
     */
    private View footView;
    private int mSuspensionHeight;
    private List<String> titles = new ArrayList<>();
    private LinearLayout view_first;

    /**
     * Plain launch that carries the master id as the "master_id" extra.
     */
    public static void startIntent(Context context, String master_id) {
        Intent intent = new Intent(context, QaMainPageActivity.class);
        intent.putExtra("master_id", master_id);
        context.startActivity(intent);
    }

    public static void startIIntent(Context context, String master_id) {
        Intent intent = new Intent(context, QaMainPageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of this activity and drops the
        // activities above it. Android then delivers the intent to onNewIntent, not onCreate, and
        // this class does not override onNewIntent, so a reused instance keeps its old master_id.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("master_id", master_id);
        context.startActivity(intent);
    }
    /**
     * Adds no "master_id" extra, so a newly created instance gets a null master_id and sends null
     * with its requests.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, QaMainPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Copies the "master_id" extra into the field. It must run before any loader, because every
     * request map reads master_id.
     */
    private void getIntentContent() {
        Intent intent = getIntent();
        if (intent!=null){
            master_id = getIntent().getStringExtra("master_id");
        }
    }

    /**
     * Header views are assigned only by initHeadView. setHeadDate dereferences all of them, so
     * initHeadView must run on the header view first.
     */
    private TextView tv_qa_item_head_boss_adr,tv_qa_price,tv_yuan;
    private TextView tv_qa_item_head_boss_experience;
    private TextView tv_qa_item_head_answer_times;
    private TextView tv_qa_item_head_followers;
    private TextView tv_qa_item_head_total_like_num;
    private TextView tv_auctions_item_head_mark;
    private ImageView iv_qa_item_head_pic,iv_qa_main_bg;
    private TextView tv_qa_item_head_content;
    private TextView tv_qa_item_head_boss_name;
    private RecyclerView myRecyclerView;
    private CommonAdapter commonAdapter;
    private int height = ScreenUtil.dip2px(130.0F);

    /**
     * Created at most once, on the first successful list response, so a null value means the
     * overlay timer has not started yet. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, or the bound views
        // would stay null.
        setContentView(R.layout.qa_main_pager_new);
        ButterKnife.bind(this);
        mContext = this;
        // Reads master_id before initView installs the listener that sends the requests.
        getIntentContent();
        view_first = findViewById(R.id.view_first);
        // view_first is the loading overlay. It stays visible until loadDataList hides it.
        view_first.setVisibility(View.VISIBLE);

        // Glide plays the drawable as an animated GIF, and DiskCacheStrategy.SOURCE caches the
        // source data.
        Glide.with(this)
                .load(R.drawable.loading2)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        initView();

    }


    /**
     * Sets up the pull-to-refresh list and its adapter. The three loaders are called only from the
     * refresh and load-more callbacks installed here, so all page data arrives through them.
     */
    private void initView() {
        // Inflated with no parent and not attached here. loadData decides whether the list shows
        // it.
        footView = View.inflate(mContext, R.layout.sale_auction_list_foot, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvQaMainPager.setLayoutManager(linearLayoutManager);

        xrvQaMainPager.setRefreshProgressStyle(22);
        xrvQaMainPager.setLoadingMoreProgressStyle(0);
        xrvQaMainPager.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrvQaMainPager.setLoadingMoreEnabled(true);
        xrvQaMainPager.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The network check only shows a toast and does not return. The requests are still
                // sent, and their failures come back through responseFail.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                overallXScroll = 0;
                // The page must be 1 before loadDataList runs, because that method reads page when
                // it builds the request and decides from it whether to clear the list.
                page = 1;
                loadData();
                loadDataRecommend();
                loadDataList();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                // Incremented before the request, and loadDataList captures the value. If that
                // page fails and page has not moved since, the value is stepped back so the same
                // page is asked for again.
                page++;
                loadDataList();
            }
        });
        // The adapter receives the three shared lists here. Later code only mutates these lists
        // and calls the adapter's notify methods.
        qaMainPagerAdapter = new QaMainPagerAdapterNew(mContext, qaRecommendBeanList,qaMainPagerDetails,qaListBeanList);
        xrvQaMainPager.setAdapter(qaMainPagerAdapter);
        xrvQaMainPager.setHasFixedSize(true);
        // Starts the list in its refreshing state.
        xrvQaMainPager.setRefreshing(true);
        xrvQaMainPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Fills the header views from one detail. It needs initHeadView to have run, or the first
     * setText dereferences a null field.
     */
    private void setHeadDate(QaMainPagerDetail qaMainPagerDetail){
        tv_qa_item_head_boss_adr.setText(qaMainPagerDetail.getAdr());
        tv_qa_item_head_boss_experience.setText(qaMainPagerDetail.getExperience());
        tv_qa_item_head_answer_times.setText(qaMainPagerDetail.getAnswer_times());
        tv_qa_item_head_followers.setText(qaMainPagerDetail.getFollowers());
        tv_qa_item_head_total_like_num.setText(qaMainPagerDetail.getTotal_like_num());
        tv_qa_item_head_boss_name.setText(qaMainPagerDetail.getMaster_name());
        // A zero price shows the text "免费" and hides the currency label. Any other value is shown
        // as returned, with the currency label visible.
        if (CommonUtils.isZero(qaMainPagerDetail.getAppraise_price())){
            tv_yuan.setVisibility(View.GONE);
            tv_qa_price.setText("免费");
        }else {
            tv_yuan.setVisibility(View.VISIBLE);
            tv_qa_price.setText(qaMainPagerDetail.getAppraise_price());
        }

        x.image().bind(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar());
        // The background image URL is loaded with Glide into the header background view.
        Glide.with(mContext).load(qaMainPagerDetail.getBackground_image()).into(iv_qa_main_bg);
        CommonUtils.display4(iv_qa_item_head_pic,qaMainPagerDetail.getMaster_avatar(),60);

        // A null or empty category list hides the tag grid. Otherwise the tags are laid out four
        // per row with scrolling disabled, so the grid does not scroll inside the header.
        if (qaMainPagerDetail.getCate_list() != null && qaMainPagerDetail.getCate_list().size() > 0) {
            myRecyclerView.setVisibility(View.VISIBLE);
            MyGridLayoutManager layoutManager = new MyGridLayoutManager(mContext, 4);
            layoutManager.setScrollEnabled(false);
            myRecyclerView.setLayoutManager(layoutManager);
            initAdapter(qaMainPagerDetail.getCate_list(), 0);
            myRecyclerView.setAdapter(commonAdapter);
        }else {
            myRecyclerView.setVisibility(View.GONE);
        }
        tv_qa_item_head_content.setText(qaMainPagerDetail.getMaster_description());
        //展示商家标记
        if (!SharePreferenceUtil.getString(mContext, "is_show_seller").equals("1") || qaMainPagerDetail.getIs_seller() != 1) {
            tv_auctions_item_head_mark.setVisibility(View.GONE);
        } else {
            tv_auctions_item_head_mark.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the mark is hidden, and a hidden view receives no clicks.
        // The seller id is read from the detail at click time.
        tv_auctions_item_head_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopsActivity.startIntent(mContext, String.valueOf(qaMainPagerDetail.getSeller_id()));
            }
        });

    }

    /**
     * Looks up every header field from the given header view. This is the precondition for
     * setHeadDate.
     */
    private void initHeadView(View headView) {
        iv_qa_item_head_pic = headView.findViewById(R.id.iv_qa_item_head_pic);
        iv_qa_main_bg = headView.findViewById(R.id.iv_qa_main_bg);
        tv_qa_item_head_boss_adr = headView.findViewById(R.id.tv_qa_item_head_boss_adr);
        tv_qa_item_head_boss_experience = headView.findViewById(R.id.tv_qa_item_head_boss_experience);
        tv_qa_item_head_answer_times = headView.findViewById(R.id.tv_qa_item_head_answer_times);

        tv_qa_item_head_followers = headView.findViewById(R.id.tv_qa_item_head_followers);
        tv_qa_item_head_total_like_num = headView.findViewById(R.id.tv_qa_item_head_total_like_num);
        tv_auctions_item_head_mark = headView.findViewById(R.id.tv_auctions_item_head_mark);
        tv_qa_item_head_content = headView.findViewById(R.id.tv_qa_item_head_content);
        tv_qa_item_head_boss_name = headView.findViewById(R.id.tv_qa_item_head_boss_name);
        tv_qa_price = headView.findViewById(R.id.tv_qa_price);
        tv_yuan = headView.findViewById(R.id.tv_yuan);
        myRecyclerView = headView.findViewById(R.id.rv_item_tag);
    }



    /**
     * Builds a new CommonAdapter over the given category list on each call. Each qa_item_btn cell
     * shows the category's cname in its tv_tag view.
     */
    private void initAdapter(List<QaMainPagerDetail.CateListBean> cate_list, final int keywords) {
        commonAdapter = new CommonAdapter<QaMainPagerDetail.CateListBean>(mContext, R.layout.qa_item_btn, cate_list) {
            @Override
            public void convert(ViewHolder viewHolder, QaMainPagerDetail.CateListBean cateListBean, int position) {
                viewHolder.setText(R.id.tv_tag, cateListBean.getCname());
            }
        };
    }



    /**
     * Loads the master's detail. On success it sets the title, the bottom ask and follow area, the
     * footer and the adapter's header values.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("master_id", master_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.MASTERDTAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                // The list is cleared before the result is checked, so a response whose result is
                // not "1", or whose data is "[]", leaves the header list empty.
                qaMainPagerDetails.clear();
                overallXScroll = 0;
                try {
                    String result = jsonObject.getString("result");
                    Log.i("Identifications", jsonObject.getString("data"));
                    // Data is compared to "[]" as text because getJSONObject would throw a
                    // JSONException if data came back as an empty array instead of an object.
                    if (result.equals("1") && !jsonObject.getString("data").equals("[]")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("info");
                        Gson gson = new Gson();
                        qaMainPagerDetail = gson.fromJson(jsonObject1.toString(), QaMainPagerDetail.class);
                        Log.i("qaMainPagerDetail==", String.valueOf(qaMainPagerDetail.getAnswer_times()));

                        tv_title_theme.setText(qaMainPagerDetail.getMaster_name());
                        llBottomNo.setVisibility(View.GONE);
                        //判断是隐藏展示还是显示展示
                       if (qaMainPagerDetail.getUser_id().equals(SharePreferenceUtil.getString(mContext,"userid"))||qaMainPagerDetail.getQuestion_button_show().equals("0")){
                           llBottomButton.setVisibility(View.GONE);
                           viewList.setVisibility(View.GONE);
                           xrvQaMainPager.removeView(footView);
                       }else {
                           llBottomButton.setVisibility(View.VISIBLE);
                           viewList.setVisibility(View.GONE);
                           xrvQaMainPager.removeView(footView);
                           xrvQaMainPager.addFootView(footView);
                           // The ask label reads "（免费）" for a zero price and otherwise appends 元
                           // to the price, so "30" becomes "30元".
                           if(CommonUtils.isZero(qaMainPagerDetail.getAppraise_price())){
                               tvAsk.setText("（免费）");
                           }else {
                               tvAsk.setText(qaMainPagerDetail.getAppraise_price()+"元");
                           }
                       }

                        // Only "-1" shows the llBottomNo panel and re-attaches the footer, even
                        // when the branch above hid the ask button. "1", "2" and any other status
                        // leave the panel hidden, as set just above.
                        switch (qaMainPagerDetail.getMaster_status()){

                            case "-1":
                                llBottomNo.setVisibility(View.VISIBLE);
                                xrvQaMainPager.removeView(footView);
                                xrvQaMainPager.addFootView(footView);
                                break;
                            case "1":
                                llBottomNo.setVisibility(View.GONE);
                                break;
                            case "2":
                                llBottomNo.setVisibility(View.GONE);
                                break;
                        }



                        // After the clear at the top of this callback, the detail list holds
                        // exactly this one detail. The adapter also gets the answer count
                        // (defaulting to "0"), the master id and the answer rate before its
                        // redraw.
                        isFollow(qaMainPagerDetail.getIs_following());
                        qaMainPagerDetails.add(qaMainPagerDetail);
                        qaMainPagerAdapter.setList_title_list(CommonUtils.isNULL(qaMainPagerDetail.getAnswer_times(),"0"));
                        qaMainPagerAdapter.setMaster_id(qaMainPagerDetail.getMaster_id());
                        qaMainPagerAdapter.setList_title_list_percent(qaMainPagerDetail.getAnswer_rate());
                        qaMainPagerAdapter.isNotifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // The indicators are stopped both here and in responseFinished, so they also stop when
            // this success path is not taken.
            xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

        });
    }

    private int overallXScroll = 0;


    /**
     * Status "1" shows the "+关注" prompt in red, and any other value shows "已关注" in grey. The
     * parameter hides the status field. loadData passes is_following, and the follow request
     * passes the status the server returns.
     */
    private void isFollow(String status ) {
        if(status.equals("1")){
            tvFollow.setText("+关注");
            tvFollow.setTextColor(Color.parseColor("#ed544f"));
        }else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * ButterKnife routes clicks on these four views to this method.
     */
    @OnClick({R.id.iv_title_return,R.id.tv_follow,R.id.ll_ask,R.id.tv_ask})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.ll_ask:
            case R.id.tv_ask:
                // The question composer opens only when a detail has loaded and both its master id
                // and its price are non-empty. Otherwise the tap opens nothing.
                if (qaMainPagerDetail != null && !TextUtils.isEmpty(qaMainPagerDetail.getMaster_id())&&!TextUtils.isEmpty(qaMainPagerDetail.getAppraise_price())){
                    PublishQuestionActivity.startIntent(mContext,qaMainPagerDetail.getMaster_id(),qaMainPagerDetail.getAppraise_price(),
                            qaMainPagerDetail.getMaster_name());
                }
                //判断是否是首次提问
                if (TextUtils.isEmpty(SharePreferenceUtil.getString(mContext,"publish_pre"))){
                    SharePreferenceUtil.setValue(mContext,"publish_pre","gone");
                }

                break;
            case R.id.tv_follow:

                // Following needs a loaded detail. The request targets the master's user_id, not
                // master_id.
                if (qaMainPagerDetail != null) {
                    requestNetIsLike(qaMainPagerDetail.getUser_id());
                }

                break;
        }
    }
    /**
     * Posts the follow request for for_user_id. On result "1" it shows the server's message and
     * redraws the label from data.status, so the label reflects the server's answer rather than a
     * local toggle.
     */
    private void requestNetIsLike(String for_user_id) {
        Map<String, String> map = new HashMap<>();
        map.put("for_user_id", for_user_id);
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("result").equals("1")) {
                        CommonUtils.showToast(mContext, jsonObject.getString("message"));
                        JSONObject data = jsonObject.getJSONObject("data");
                        isFollow(data.getString("status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {

            }

        });
    }

    /**
     * Loads the recommended items (type "1") for this master and sets the adapter's count for that
     * section.
     */
    private void loadDataRecommend() {
        Map<String, String> map = new HashMap<>();
        map.put("master_id", master_id);
        map.put("type","1");
        XutilsManager.getInstance(mContext).PostUrl(Config.recommend_lots, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                // The list is cleared on every response before the result is checked, so a failing
                // result leaves the section empty. The field is initialized at its declaration, so
                // the null check never fails.
                if (qaRecommendBeanList != null) {
                    qaRecommendBeanList.clear();
                }
                try {
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    Log.i("qaRecommendBeanList", jsonObject.getString("data"));
                    if (result.equals("1") && !jsonObject.getString("data").equals("[]")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray list = jsonObject1.getJSONArray("list");
                        if (list.length() > 0) {
                            Gson newGson = new Gson();
                            List<QaMainPagerRecommendBean> qaRecommendBeanData = newGson.fromJson(list.toString(), new TypeToken<ArrayList<QaMainPagerRecommendBean>>() {
                            }.getType());

                            qaRecommendBeanList.addAll(qaRecommendBeanData);
                        }
                        int length = list.length();
                        // lots_num is set even when the returned list is empty, as long as data is
                        // not "[]". CommonUtils.isNULL supplies "0" as the default.
                        String lots_num = jsonObject1.getString("lots_num");
                        qaMainPagerAdapter.setList_title(CommonUtils.isNULL(lots_num, "0"));
                        qaMainPagerAdapter.isNotifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

        });
    }
    /**
     * Loads one page of answered questions (type "2") for this master. It attaches an AudioModel
     * to each item for playback.
     */
    private void loadDataList() {
        // The page is captured when the request is sent, because page can change before the
        // response returns. For example, a refresh sends page 1, and a load more then raises page
        // to 2. The page-1 response still clears the list, and the page-2 response still appends.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("type","2");
        map.put("object_id",master_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.question_answer, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                // The overlay timer starts only on the first successful response. It runs for 800
                // ms, its 100 ms ticks do nothing, and it hides the overlay when it finishes.
                if (countDownTimer == null){
                    countDownTimer = new CountDownTimer(800, 100) {
                        @Override
                        public void onTick(long l) {

                        }
                        @Override
                        public void onFinish() {
                            view_first.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                }
                // Page 1 clears the old rows only when its response arrives, so they stay visible
                // until then. Later pages append.
                if (requestPage == 1&& qaListBeanList != null) {
                    qaListBeanList.clear();
                }
                try {
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    Log.i("Identifications_list", jsonObject.getString("data"));
                    if (result.equals("1") && !jsonObject.getString("data").equals("[]")) {
                        JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                        if (list.length() > 0) {
                            Gson newGson = new Gson();
                            List<QaListBean> qaDetailListData = newGson.fromJson(list.toString(), new TypeToken<ArrayList<QaListBean>>() {
                            }.getType());
                            List<QaListBean> mData = new ArrayList<>();
                            for (QaListBean qaDetailListDatum : qaDetailListData) {
                                // Each item must carry answer and collect_info objects. A missing
                                // one would throw a NullPointerException, which the JSONException
                                // catch below does not handle.
                                AudioModel audioModel = new AudioModel();
                                audioModel.soundUrl = qaDetailListDatum.getAnswer().getSound_url();
                                // Every freshly loaded item starts with progress "0" and play
                                // state "0".
                                audioModel.progress = "0";
                                audioModel.playState = "0";
                                audioModel.object_id = qaDetailListDatum.getAnswer().getAnswer_id();
                                audioModel.other_id = qaDetailListDatum.getCollect_info().getCollect_id();
                                // duration is in milliseconds, from sound_time in seconds, e.g.
                                // "12" gives "12000". duration_format keeps the raw seconds
                                // string. A sound_time that is not an integer string gives "0".
                                audioModel.duration = toDurationMillis(qaDetailListDatum.getAnswer().getSound_time());
                                audioModel.duration_format = qaDetailListDatum.getAnswer().getSound_time();
                                audioModel.listen_num = qaDetailListDatum.getAnswer().getListen_num();
                                audioModel.play_title = qaDetailListDatum.getAnswer().getPlay_title();
                                qaDetailListDatum.setAudioModel(audioModel);
                                mData.add(qaDetailListDatum);
                            }
                            qaListBeanList.addAll(mData);
                        }
                        int length = list.length();

                        // Page 1 gets a full redraw. Later pages use the adapter's
                        // isPlayIngNotifyDataSetChanged instead.
                        if (requestPage == 1) {
                            qaMainPagerAdapter.isNotifyDataSetChanged();
                        }else {
                            qaMainPagerAdapter.isPlayIngNotifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
                // The page is stepped back only if no newer request has moved it. For example,
                // page 3 fails while page is still 3, so page becomes 2 and the next load more
                // asks for 3 again. If another load more had already raised page to 4, it is left
                // alone.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void responseFinished() {
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
                // The overlay is also hidden here, so it does not depend on the 800 ms timer.
                view_first.setVisibility(View.GONE);
            }

        });
    }

    /**
     * A null string also lands in the catch and gives "0". The multiplication is done in int, so a
     * value above 2147483 seconds wraps: "2147484" gives 2147484000, which is past 2147483647 and
     * comes out negative.
     */
    private String toDurationMillis(String soundTime) {
        try {
            return String.valueOf(Integer.parseInt(soundTime) * 1000);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics is told the page paused, paired with onResume below. CommonUtils.destroy
        // is called here and again in onStop and onDestroy.
        MobclickAgent.onPause(this);
        CommonUtils.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtils.destroy();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.destroy();
        // Cancelling the timer keeps its onFinish from touching the overlay after the activity is
        // destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }

    }
}
