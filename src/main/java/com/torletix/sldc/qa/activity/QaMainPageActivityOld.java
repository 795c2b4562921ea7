/*
 * Shows one master's Q&A page, whose master id comes from the launch intent, in a pull-to-refresh
 * list. Each refresh fires three independent POST requests: master detail, recommended lots, and
 * page 1 of the answer list. Each callback clears and refills its own list, which was handed to
 * QaMainPagerAdapter at setup, then asks the adapter to redraw. Load-more only advances the page
 * counter and fetches the next answer page, stepping it back when that page fails. A scroll
 * counter fades the title bar in as the list moves up, and a loading overlay stays up until the
 * first answer-list response.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torletix.sldc.qa.adapter.QaMainPagerAdapter;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaMainPagerDetail;
import com.torletix.sldc.qa.bean.QaMainPagerRecommendBean;
import com.torletix.sldc.qa.publish.PublishControllerActivity;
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

/**
 * The three lists below are created once and passed to the adapter in initView; the network
 * callbacks clear and refill these same list objects instead of assigning new ones, then call the
 * adapter's notify methods.
 */
public class QaMainPageActivityOld extends AllActivity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;

    @BindView(R.id.tv_title_qmain)
    TextView tv_title_qmain;
    @BindView(R.id.iv_three_point)
    ImageView ivThreePoint;
    @BindView(R.id.xrv_qa_main_pager)
    XRefreshView xrvQaMainPager;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_bottom_no)
    LinearLayout llBottomNo;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Set to this in onCreate and used by every callback for toasts, preferences and request
     * helpers.
     */
    private Context mContext;

    private QaMainPagerAdapter qaMainPagerAdapter;
    /**
     * Filled by loadDataRecommend; cleared at the start of every successful response, so a refresh
     * replaces rather than appends.
     */
    private List<QaMainPagerRecommendBean> qaRecommendBeanList = new ArrayList<>();
    /**
     * Holds at most one element: loadData clears it and then adds the single parsed detail.
     */
    private List<QaMainPagerDetail> qaMainPagerDetails = new ArrayList<>();
    /**
     * Answer entries; replaced when page is 1 and appended to for later pages by loadDataList.
     */
    private List<QaListBean> qaListBeanList = new ArrayList<>();

    private TextView tv_qa_item_head_boss_adr;
    private TextView tv_qa_item_head_boss_experience;
    private TextView tv_qa_item_head_answer_times;
    private TextView tv_qa_item_head_followers;
    private TextView tv_qa_item_head_total_like_num;
    private ImageView iv_qa_item_head_pic;
    private ImageView iv_qa_main_bg;
    private TextView tv_qa_item_head_content;
    private TextView tv_qa_item_head_boss_name;
    private TextView tv_qa_price;
    private TextView tv_yuan;
    private RecyclerView myRecyclerView;
    private CommonAdapter commonAdapter;
    /**
     * Read from the "master_id" extra; when the activity is started through startIIntent(Context)
     * it stays null and is still put into each request map as a null value.
     */
    private String master_id;

    /**
     * The last parsed detail; it stays null until loadData succeeds, which is why the click
     * handlers check it before use.
     */
    private QaMainPagerDetail qaMainPagerDetail;
    private String status = "";

    /**
     * 1-based page number sent as "p"; it starts at 0, onRefresh sets it to 1, onLoadMore
     * increments it, and failures on later pages step it back.
     */
    private int page;

    @BindView(R.id.view_list)
    View viewList;

    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Detached footer inflated in initView; loadData adds it to or removes it from the list
     * depending on the master's state.
     */
    private View footView;
    private int mCurrentPosition = 0;
    private int mSuspensionHeight;
    /**
     * Full-screen loading overlay made visible in onCreate and hidden only from loadDataList's
     * callbacks.
     */
    private LinearLayout view_first;

    /**
     * Plain launch that carries the master id; the caller's context must be able to start
     * activities.
     */
    public static void startIntent(Context context, String master_id) {
        Intent intent = new Intent(context, QaMainPageActivityOld.class);
        intent.putExtra("master_id", master_id);
        context.startActivity(intent);
    }

    /**
     * Same as startIntent, but NEW_TASK allows a non-activity context and CLEAR_TOP clears
     * activities stacked above an existing instance of this page.
     */
    public static void startIIntent(Context context, String master_id) {
        Intent intent = new Intent(context, QaMainPageActivityOld.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("master_id", master_id);
        context.startActivity(intent);
    }

    /**
     * Launches without a master id, so master_id remains null and requests go out without one.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, QaMainPageActivityOld.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private List<String> titles = new ArrayList<>();


    /**
     * A missing extra yields null from getStringExtra, so callers get no error, only a null
     * master_id.
     */
    private void getIntentContent() {
        if (getIntent() == null) {
            return;
        }
        master_id = getIntent().getStringExtra("master_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_main_pager);
        // Must follow setContentView so the @BindView fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        // The id has to be read before any request is made, because each load method puts
        // master_id into its map.
        getIntentContent();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //创建一个全屏，状态栏为透明的模式
        ///开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        view_first = findViewById(R.id.view_first);
        // Kept visible until a loadDataList response arrives, covering the empty list during the
        // first load.
        view_first.setVisibility(View.VISIBLE);
        // The GIF is loaded with source-level disk caching so the original file is reused on later
        // screens.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so it is not part of any hierarchy until loadData calls
        // addFootView.
        footView = View.inflate(mContext, R.layout.sale_auction_list_foot, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvQaMainPager.setLayoutManager(layoutManager);
        xrvQaMainPager.setRefreshProgressStyle(22);
        xrvQaMainPager.setLoadingMoreProgressStyle(0);
        xrvQaMainPager.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Enables the onLoadMore callback below; without it only pull-to-refresh would fetch data.
        xrvQaMainPager.setLoadingMoreEnabled(true);


        // onRefresh sends three requests at once whose completion order is not fixed; each
        // callback touches only its own list, so they do not depend on one another.
        xrvQaMainPager.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The toast does not return early: the requests are still sent, and their failures
                // are reported through responseFail.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }

                // Resetting the counter makes the title bar start transparent again, matching a
                // list that is back at its top.
                overallXScroll = 0;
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
                // Incremented before the request; if the page fails, loadDataList steps it back,
                // e.g. a failed page 3 returns page to 2 so the next load-more asks for 3 again.
                page++;

                loadDataList();

            }
        });

        // The adapter reads the three lists declared above, so they must be the same objects the
        // callbacks later fill.
        qaMainPagerAdapter = new QaMainPagerAdapter(mContext, qaRecommendBeanList, qaMainPagerDetails, qaListBeanList);
        xrvQaMainPager.setAdapter(qaMainPagerAdapter);
        xrvQaMainPager.setHasFixedSize(true);
        // Puts the list into its refreshing state right away, so the loading indicator shows from
        // the start.
        xrvQaMainPager.setRefreshing(true);
        xrvQaMainPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The fade listener is registered inside a one-shot global-layout callback, so it is added
        // only after the title bar has been laid out.
        llTitleBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself on the first call matters because global layout fires on every
                // layout pass; otherwise a new scroll listener would be added each time.
                llTitleBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                xrvQaMainPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);//添加点击头部背景渐变
                        // Sums the signed vertical deltas, giving the net distance the list has
                        // moved up from where the counter was last reset.
                        overallXScroll = overallXScroll + dy;
                        // At or above the top, the bar is fully transparent with white title text
                        // and the light return icon.
                        if (overallXScroll <= 0) {
                            llTitleBg.setBackgroundColor(android.graphics.Color.argb(0, 249, 249, 249));
                            tv_title_qmain.setTextColor(Color.argb(255, 255, 255, 255));
                            ivReturn.setImageResource(R.drawable.icon_return);
                        } else if (overallXScroll > 0 && overallXScroll <= height) {
                            //向上滑动透明度变化：
                            float percent = (float) (overallXScroll) / height;
                            int alpha = (int) (255 * percent);
                            llTitleBg.setBackgroundColor(android.graphics.Color.argb(alpha, 249, 249, 249));
                            tv_title_qmain.setTextColor(Color.argb(alpha, 51, 51, 51));
                            ivReturn.setImageResource(R.drawable.return2);
                        } else {
                            llTitleBg.setBackgroundColor(android.graphics.Color.argb(255, 249, 249, 249));
                            tv_title_qmain.setTextColor(Color.argb(255, 51, 51, 51));
                            ivReturn.setImageResource(R.drawable.return2);
                        }
                    }
                });
            }
        });

    }

    /**
     * Fade distance in pixels, computed from 130 dp when the activity object is created.
     */
    private int height = ScreenUtil.dip2px(130);
    /**
     * Reset in onRefresh and again in loadData's success callback, so the fade restarts after new
     * detail data.
     */
    private int overallXScroll = 0;


    /**
     * Writes the detail into the header views; initHeadView must have run first, because these
     * view fields are assigned only there.
     */
    private void setHeadDate(final QaMainPagerDetail qaMainPagerDetail) {
        tv_qa_item_head_boss_adr.setText(qaMainPagerDetail.getAdr());
        tv_qa_item_head_boss_experience.setText(qaMainPagerDetail.getExperience());
        tv_qa_item_head_answer_times.setText(qaMainPagerDetail.getAnswer_times());
        tv_qa_item_head_followers.setText(qaMainPagerDetail.getFollowers());
        tv_qa_item_head_total_like_num.setText(qaMainPagerDetail.getTotal_like_num());
        tv_qa_item_head_boss_name.setText(qaMainPagerDetail.getMaster_name());
        // A price that CommonUtils.isZero accepts is shown as "免费" with the currency label hidden;
        // any other price is shown as-is with the label visible.
        if (CommonUtils.isZero(qaMainPagerDetail.getAppraise_price())) {
            tv_yuan.setVisibility(View.GONE);
            tv_qa_price.setText("免费");
        } else {
            tv_yuan.setVisibility(View.VISIBLE);
            tv_qa_price.setText(qaMainPagerDetail.getAppraise_price());
        }

        x.image().bind(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar());
        Glide.with(mContext)
                .load(qaMainPagerDetail.getBackground_image())
                .into(iv_qa_main_bg);
        CommonUtils.display4(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar(), 60);
        //设置标签
        if (qaMainPagerDetail.getCate_list() != null && qaMainPagerDetail.getCate_list().size() > 0) {
            myRecyclerView.setVisibility(View.VISIBLE);
            // Tags are laid out four per row with grid scrolling turned off, so the rows size
            // inside the header instead of scrolling on their own.
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 4);
            myGridLayoutManager.setScrollEnabled(false);
            myRecyclerView.setLayoutManager(myGridLayoutManager);
            // initAdapter replaces commonAdapter with one over the new tag list, which is then
            // attached on the next line.
            initAdapter(qaMainPagerDetail.getCate_list(), 0);
            myRecyclerView.setAdapter(commonAdapter);
        } else {
            myRecyclerView.setVisibility(View.GONE);
        }

        tv_qa_item_head_content.setText(qaMainPagerDetail.getMaster_description());
        // The shop mark appears only when both the stored "is_show_seller" preference equals "1"
        // and the detail's is_seller is 1.
        if (SharePreferenceUtil.getString(mContext, "is_show_seller").equals("1") && qaMainPagerDetail.getIs_seller() == 1) {
            tv_auctions_item_head_mark.setVisibility(View.VISIBLE);
        } else {
            tv_auctions_item_head_mark.setVisibility(View.GONE);
        }
        // The listener is set whether or not the mark is visible; it opens the shop with the
        // seller id turned into a string.
        tv_auctions_item_head_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopsActivity.startIntent(mContext, qaMainPagerDetail.getSeller_id() + "");
            }
        });


    }

    private TextView tv_auctions_item_head_mark;

    /**
     * Looks up every header view inside the given view v; setHeadDate relies on these fields being
     * non-null.
     */
    private void initHeadView(View v) {
        iv_qa_item_head_pic = v.findViewById(R.id.iv_qa_item_head_pic);
        iv_qa_main_bg = v.findViewById(R.id.iv_qa_main_bg);

        tv_qa_item_head_boss_adr = v.findViewById(R.id.tv_qa_item_head_boss_adr);
        tv_qa_item_head_boss_experience = v.findViewById(R.id.tv_qa_item_head_boss_experience);

        tv_qa_item_head_answer_times = v.findViewById(R.id.tv_qa_item_head_answer_times);
        tv_qa_item_head_followers = v.findViewById(R.id.tv_qa_item_head_followers);
        tv_qa_item_head_total_like_num = v.findViewById(R.id.tv_qa_item_head_total_like_num);
        tv_auctions_item_head_mark = v.findViewById(R.id.tv_auctions_item_head_mark);

        tv_qa_item_head_content = v.findViewById(R.id.tv_qa_item_head_content);
        tv_qa_item_head_boss_name = v.findViewById(R.id.tv_qa_item_head_boss_name);
        tv_qa_price = v.findViewById(R.id.tv_qa_price);
        tv_yuan = v.findViewById(R.id.tv_yuan);

        myRecyclerView = v.findViewById(R.id.rv_item_tag);


    }

    /**
     * Each tag cell shows the category name in R.id.tv_tag; calling this again discards the
     * previous adapter.
     */
    private void initAdapter(List<QaMainPagerDetail.CateListBean> list, int position) {
        commonAdapter = new CommonAdapter<QaMainPagerDetail.CateListBean>(mContext, R.layout.qa_item_btn, list) {
            @Override
            public void convert(ViewHolder holder, QaMainPagerDetail.CateListBean qaMainPagerDetail, int position) {
                holder.setText(R.id.tv_tag, qaMainPagerDetail.getCname());
            }
        };
    }

    /**
     * Fetches the master detail; it drives the header data, the bottom ask and follow bar, the
     * footer, and the adapter's answer-count and answer-rate titles.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("master_id", master_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.MASTERDTAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {

                // Cleared before parsing, so a response that fails the checks below leaves the
                // detail list empty.
                qaMainPagerDetails.clear();
                overallXScroll = 0;
                try {
                    String flag = result.getString("result");
                    Log.i("Identifications", result.getString(("data")));
                    // Comparing the data text against "[]" skips responses where data is an empty
                    // array, for which getJSONObject("data") would throw JSONException.
                    if (flag.equals("1") && !result.getString(("data")).equals("[]")) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("info");

                        Gson gson = new Gson();
                        qaMainPagerDetail = gson.fromJson(jsonObject1.toString(), QaMainPagerDetail.class);
                        Log.i("qaMainPagerDetail==", String.valueOf(qaMainPagerDetail.getAnswer_times()));
                        llBottomNo.setVisibility(View.GONE);
                        //判断是否为本人
                        if (qaMainPagerDetail.getUser_id().equals(SharePreferenceUtil.getString(mContext, "userid"))
                                || qaMainPagerDetail.getQuestion_button_show().equals("0")) {
                            llBottomButton.setVisibility(View.GONE);
                            viewList.setVisibility(View.GONE);
                            //底部条目发生变化 条目为空
                            xrvQaMainPager.removeView(footView);

                        } else {
                            llBottomButton.setVisibility(View.VISIBLE);
                            viewList.setVisibility(View.GONE);

                            //底部条目发生变化
                            xrvQaMainPager.removeView(footView);
                            xrvQaMainPager.addFootView(footView);
                            if (CommonUtils.isZero(qaMainPagerDetail.getAppraise_price())) {
                                tvAsk.setText("（免费）");
                            } else {
                                // A price of "20" is shown as "（20元）".
                                tvAsk.setText("（" + qaMainPagerDetail.getAppraise_price() + "元）");
                            }
                        }

                        // Status "-1" shows the llBottomNo bar and the footer; "1" and "2" hide
                        // the bar, and any other value leaves it hidden as set above.
                        switch (qaMainPagerDetail.getMaster_status()) {
                            case "-1":
                                llBottomNo.setVisibility(View.VISIBLE);
                                //底部条目发生变化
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

                        // is_following must be non-null, since isFollow calls equals on it.
                        isFollow(qaMainPagerDetail.getIs_following());


                        qaMainPagerDetails.add(qaMainPagerDetail);

                        // A missing answer count is passed to the adapter as "0" via isNULL, so
                        // the section title always gets a value.
                        qaMainPagerAdapter.setList_title_list(CommonUtils.isNULL(qaMainPagerDetail.getAnswer_times(),"0"));
                        qaMainPagerAdapter.setMaster_id(qaMainPagerDetail.getMaster_id());
                        qaMainPagerAdapter.setList_title_list_percent(qaMainPagerDetail.getAnswer_rate());
                        qaMainPagerAdapter.isNotifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

            @Override
            public void responseFail(String errMsg) {
                CommonUtils.showToast(mContext, errMsg);


            }

            @Override
            public void responseFinished() {
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }
        });
    }


    /**
     * "1" shows the red "+关注" follow prompt, and any other value shows the grey "已关注" state; the
     * argument must not be null.
     */
    private void isFollow(String is_follow) {
        if (is_follow.equals("1")) {
            tvFollow.setText("+关注");
            tvFollow.setTextColor(Color.parseColor("#ed544f"));

        } else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * Sends the follow request for the master's user id; on result "1" it shows the server message
     * and redraws the button from the returned data.status.
     */
    private void requestNetIsLike(String for_user_id) {


        Map<String, String> map = new HashMap<>();
        map.put("for_user_id", for_user_id);

        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject result) {
                        try {
                            String flag = result.getString("result");
                            if (flag.equals("1")) {
                                CommonUtils.showToast(mContext, result.getString("message"));
                                JSONObject jsonObject = result.getJSONObject("data");
                                // The button reflects the status the server returns rather than
                                // flipping locally, so it stays in line with the server after each
                                // tap.
                                isFollow(jsonObject.getString("status"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String errMsg) {
                        CommonUtils.showToast(mContext, errMsg);

                    }

                    @Override
                    public void responseFinished() {

                    }
                });


    }

    /**
     * Fetches recommended lots for this master with type "1", filling qaRecommendBeanList and the
     * lot-count title.
     */
    private void loadDataRecommend() {
        Map<String, String> map = new HashMap<>();
        map.put("master_id", master_id);
        map.put("type", "1");
        XutilsManager.getInstance(mContext).PostUrl(Config.recommend_lots, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                if (qaRecommendBeanList != null) {
                    qaRecommendBeanList.clear();
                }
                try {
                    String flag = result.getString("result");
                    // The message value is discarded, but a missing "message" key still throws
                    // JSONException and skips the rest of the parsing.
                    result.getString("message");
                    Log.i("qaRecommendBeanList", result.getString(("data")));
                    if (flag.equals("1") && !result.getString(("data")).equals("[]")) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (jsonArray.length() > 0) {

                            Gson gson = new Gson();
                            // A TypeToken is needed because Gson cannot learn a generic list's
                            // element type from a Class object alone.
                            List<QaMainPagerRecommendBean> que_list = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<QaMainPagerRecommendBean>>() {
                            }.getType());

                            qaRecommendBeanList.addAll(que_list);
                        }
                        // lots_num is read even when the list is empty; a missing key throws and
                        // the title is not updated.
                        String lots_num = jsonObject.getString("lots_num");

                        qaMainPagerAdapter.setList_title(CommonUtils.isNULL(lots_num,"0"));
                        qaMainPagerAdapter.isNotifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

            @Override
            public void responseFail(String errMsg) {
                CommonUtils.showToast(mContext, errMsg);


            }

            @Override
            public void responseFinished() {
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }
        });
    }

    /**
     * Requests one page of answers, with type "2" and the master id as object_id; this is the only
     * request load-more repeats.
     */
    private void loadDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("type", "2");
        map.put("object_id", master_id);

        XutilsManager.getInstance(mContext).PostUrl(Config.question_answer, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                // The timer is created once per activity; the first response starts an 800 ms
                // countdown that hides the overlay, and later responses do not start another.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(800, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            view_first.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                }
                // Page 1 replaces the list and later pages append to it; clearing happens before
                // the JSON checks, so a failed page 1 leaves the list empty.
                if (page == 1 && qaListBeanList != null) {
                    qaListBeanList.clear();
                }
                try {
                    String flag = result.getString("result");
                    // A non-"1" result on a later page steps page back: a failed page 4 returns it
                    // to 3, so the next load-more asks for 4 again.
                    if (!flag.equals("1") && page > 1) {
                        page--;
                    }
                    result.getString("message");
                    Log.i("Identifications_list", result.getString(("data")));
                    if (flag.equals("1") && !result.getString(("data")).equals("[]")) {
                        JSONObject jsonObject = result.getJSONObject("data");

                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (jsonArray.length() > 0) {

                            Gson gson = new Gson();
                            List<QaListBean> que_list = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<QaListBean>>() {
                            }.getType());
                            List<QaListBean> que_list_data = new ArrayList<>();
                            // Wraps each answer in an AudioModel starting in play state "0" with
                            // progress "0"; getAnswer() and getCollect_info() are dereferenced for
                            // every item, so each entry must carry both.
                            for (QaListBean item : que_list
                            ) {
                                AudioModel audioModel = new AudioModel();
                                audioModel.soundUrl = item.getAnswer().getSound_url();
                                audioModel.progress = "0";
                                audioModel.playState = "0";
                                audioModel.object_id = item.getAnswer().getAnswer_id();
                                audioModel.other_id = item.getCollect_info().getCollect_id();
                                // sound_time must be an integer count of seconds; it is turned
                                // into milliseconds, so "12" gives a duration of "12000", while
                                // duration_format keeps the raw "12". A non-integer value throws
                                // NumberFormatException, which the handler below catches along
                                // with JSONException.
                                audioModel.duration = String.valueOf(Integer.parseInt(item.getAnswer().getSound_time()) * 1000);
                                audioModel.duration_format = item.getAnswer().getSound_time();
                                audioModel.listen_num = item.getAnswer().getListen_num();
                                audioModel.play_title = item.getAnswer().getPlay_title();
                                item.setAudioModel(audioModel);
                                que_list_data.add(item);
                            }


                            qaListBeanList.addAll(que_list_data);
                        }


                        // Page 1 uses the full notify and later pages use
                        // isPlayIngNotifyDataSetChanged, so the two cases are redrawn through
                        // different adapter methods.
                        if (page == 1) {
                            qaMainPagerAdapter.isNotifyDataSetChanged();
                        } else {
                            qaMainPagerAdapter.isPlayIngNotifyDataSetChanged();
                        }


                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
            }

            @Override
            public void responseFail(String errMsg) {
                CommonUtils.showToast(mContext, errMsg);
                // Rolls back the page the same way as a non-"1" result, so a failed load-more can
                // be retried with the same page number.
                if (page > 1) {
                    page--;
                }
                // On failure the overlay is hidden immediately, with no delay.
                view_first.setVisibility(View.GONE);


            }

            @Override
            public void responseFinished() {
                xrvQaMainPager.refreshComplete();
                xrvQaMainPager.loadMoreComplete();
                view_first.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Created lazily by the first loadDataList response and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * 布局点击事件
     *
     * @param v
     */

    @OnClick({R.id.iv_return, R.id.tv_ask, R.id.ll_ask, R.id.tv_follow, R.id.iv_three_point})
    void myOnclick(View v) {
        // Taps on iv_three_point reach this method but match no case, so nothing happens for them.
        switch (v.getId()) {
            case R.id.iv_return:
                finish();

                break;
            case R.id.ll_ask:
            case R.id.tv_ask:
                // The publish screen opens only after a detail has loaded with a non-empty master
                // id and price; otherwise the tap does nothing but the preference step below.
                if (qaMainPagerDetail != null && !TextUtils.isEmpty(qaMainPagerDetail.getMaster_id()) && !TextUtils.isEmpty(qaMainPagerDetail.getAppraise_price())) {
                    PublishControllerActivity.startIntent(mContext, qaMainPagerDetail.getMaster_id(), qaMainPagerDetail.getAppraise_price(), qaMainPagerDetail.getMaster_name(), "1");
                }
                // "publish_pre" is written as "gone" only when it is still empty, and this happens
                // even if the publish screen did not open.
                if (TextUtils.isEmpty(SharePreferenceUtil.getString(mContext, "publish_pre"))) {
                    SharePreferenceUtil.setValue(mContext, "publish_pre", "gone");
                }

                break;
            case R.id.tv_follow:
                // Following needs the loaded detail, because the request targets the detail's
                // user_id rather than master_id.
                if (qaMainPagerDetail != null) {
                    requestNetIsLike(qaMainPagerDetail.getUser_id());
                }
                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics agent records this
        // page's visible time.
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
        // Cancelling stops a pending onFinish from changing view_first after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
