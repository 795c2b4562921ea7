/*
 * Shows a seller's storefront: a profile header with a follow button, tags, a rating and a credit
 * block, plus two server-paged lists (auction sessions and buyer reviews) inside a scroll view
 * wrapped in a pull-to-refresh container. onCreate reads the seller id, binds views, creates the
 * adapters, wires listeners and then sends the seller-info request and the first auction-list
 * request. The network callbacks fill the header and lists and hide the loading overlay. Tab
 * clicks set evaluateIsSelect, which decides whether refresh and load-more reach the auction list
 * or the review list; each list keeps its own page counter. Scrolling fades the top bar's
 * background and keeps a floating layout pinned below it.
 */
package com.torletix.sldc.shops.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.salershop.shopv2.SellerShopInfoActivity;
import com.torletix.sldc.paimai.adapter.AuctionListV332Adapter;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.shops.adapter.EvaluateAdapter;
import com.torletix.sldc.shops.bean.EvaluateListBean;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.MyScrollView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Acts as the click handler for every tappable view and as both scroll listeners of the
 * MyScrollView. Most state lives in fields shared by the request callbacks, the tab handlers and
 * the refresh listener, all running on the UI thread.
 */
public class ShopsActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener, MyScrollView.OnScrollChangedListener {

    /**
     * 卖家id
     */
    private String seller_id;
    private ImageView iv_head_portrait, iv_levelpic;
    /**
     * Circular 60dp avatar options, built in initViews and used only for the head portrait.
     */
    private ImageOptions imageOptions;
    private TextView tv_shops_name, tv_nickname, tv_following, tv_followers, tv_total_deal_price, tv_total_deal_num, tv_message, tv_good_comment_rate, tv_auction_field, tv_auction_goods, tv_evaluate, tv_auction_field2, tv_auction_goods2, tv_evaluate2;
    private LinearLayout ll_sale_details_tags, ll_evaluate;
    private List<SaleScene> auctionFieldBeanList; //活动列表
    /**
     * Backing list for lv_evaluate; showEvaluateListData clears it or appends to it, then attaches
     * a fresh EvaluateAdapter over it.
     */
    private List<EvaluateListBean> evaluateListBean;
    private AuctionListV332Adapter auctionFieldAdapter;
    private EvaluateAdapter evaluateAdapter;
    private XRefreshView outView;
    private ImageView seller_info, iv_share_shop, iv_share_shop2, iv_is_v;
    private ListView lv_auction_field, lv_evaluate;
    private RatingBar rb_evaluate;
    private MyScrollView sv_shops;
    private View view_auctions, view_lots, view_evaluate, view_auctions2, view_lots2, view_evaluate2;
    /**
     * Null until a seller-info response parses; the share, follow and review-tab handlers all read
     * it.
     */
    private ShopsInfoBean shopsInfoBean;
    private RelativeLayout shops_top;
    /**
     * Built on the first tag tap by showPop and reused for every later tap.
     */
    private PopupWindow popupWindow;

    private int indexPageField = 1;   // 拍场当前页数
    private int indexPageEvalustes = 1;  // 评价列表当前页
    /**
     * Set by the tab handlers; pull-to-refresh and load-more read it to pick which request and
     * which page counter to use.
     */
    private boolean evaluateIsSelect;  // 评价列表是否选中
    protected ImageView iv_return2;
    private LinearLayout mBuyLayout;   // 购买按钮位置
    private LinearLayout mTopBuyLayout;  // 购买按钮浮动位置
    private LinearLayout view_first; // 第一次进入的加载页面

    /**
     * The seller id passed here is the screen's only input, and every list and info request sends
     * it as seller_id.
     */
    public static void startIntent(Context context, String seller_id) {
        Intent intent = new Intent(context, ShopsActivity.class);
        intent.putExtra("seller_id", seller_id);
        context.startActivity(intent);
    }

    /**
     * If the extra is missing, seller_id stays null and is still put into the request params.
     */
    private void getIntentContent() {
        Intent intent = getIntent();
        if (intent != null) {
            seller_id = intent.getStringExtra("seller_id");
        }
    }

    /**
     * The loading overlay is shown first and is hidden only by closeStatus, so only a list
     * response clears it, never the seller-info response. initViews must run before setAdapter,
     * which needs lv_auction_field, and before initEvents, which attaches listeners to the views
     * initViews found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);
        BurialPointStatisticsTool.DoCountEvent(this, 503);
        getIntentContent();
        ImageView iv_loading = (ImageView) findViewById(R.id.iv_loading);
        view_first = (LinearLayout) findViewById(R.id.view_first);
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        initViews();
        setAdapter();
        initEvents();
        initData();
    }

    /**
     * Only the auction adapter is attached here. lv_evaluate gets an adapter in
     * showEvaluateListData after the first non-empty review page arrives.
     */
    private void setAdapter() {
        auctionFieldBeanList = new ArrayList<>();
        auctionFieldAdapter = new AuctionListV332Adapter(ShopsActivity.this, auctionFieldBeanList);
        auctionFieldAdapter.list_style = false;
        lv_auction_field.setAdapter(auctionFieldAdapter);
        evaluateListBean = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(ShopsActivity.this, evaluateListBean);
    }

    @Override
    protected void initViews() {
        iv_is_v = (ImageView) findViewById(R.id.iv_is_v);
        ll_sale_details_tags = (LinearLayout) findViewById(R.id.ll_sale_details_tags);
        outView = (XRefreshView) findViewById(R.id.custom_view);
        outView.setXScrollNoDuration();
        // Load-more starts enabled; each list response then sets it again from the server's
        // next_page flag.
        outView.setPullLoadEnable(true);
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoadMore() {
                setMoreData();

            }
        });
        shops_top = (RelativeLayout) findViewById(R.id.shops_top);
        tv_shops_name = (TextView) findViewById(R.id.tv_shops_name);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_following = (TextView) findViewById(R.id.tv_following);
        tv_followers = (TextView) findViewById(R.id.tv_followers);
        tv_total_deal_price = (TextView) findViewById(R.id.tv_total_deal_price);
        tv_total_deal_num = (TextView) findViewById(R.id.tv_total_deal_num);
        iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);
        iv_levelpic = (ImageView) findViewById(R.id.iv_levelpic);

        iv_share_shop = (ImageView) findViewById(R.id.iv_share_shop);
        iv_share_shop2 = (ImageView) findViewById(R.id.iv_share_shop2);
        tv_auction_field = (TextView) findViewById(R.id.tv_auction_field);
        tv_auction_goods = (TextView) findViewById(R.id.tv_auction_goods);
        tv_auction_field2 = (TextView) findViewById(R.id.tv_auction_field2);
        tv_auction_goods2 = (TextView) findViewById(R.id.tv_auction_goods2);
        tv_evaluate2 = (TextView) findViewById(R.id.tv_evaluate2);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
        view_auctions2 = findViewById(R.id.view_auctions2);
        view_auctions = findViewById(R.id.view_auctions);
        view_lots2 = findViewById(R.id.view_lots2);
        view_lots = findViewById(R.id.view_lots);
        view_evaluate2 = findViewById(R.id.view_evaluate2);
        view_evaluate = findViewById(R.id.view_evaluate);
        tv_message = (TextView) findViewById(R.id.tv_message);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        View noDataView = findViewById(R.id.ll_no_data);
        lv_auction_field = (ListView) findViewById(R.id.lv_auction_field);
        lv_auction_field.setEmptyView(noDataView);
        lv_evaluate = (ListView) findViewById(R.id.lv_evaluate);
        lv_evaluate.setEmptyView(noDataView);
        sv_shops = (MyScrollView) findViewById(R.id.sv_shops);
        sv_shops.setOnScrollChangedListener(this);
        sv_shops.smoothScrollTo(0, 0);
        lv_auction_field.setFocusable(false);

        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(this, 60)) // 设置圆角半径的px
                .setCircular(true)//是否设置为圆形
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)// 下载中显示的图片
                .setFailureDrawableId(R.mipmap.loading_y)//下载失败显示的图片
                .setSize(DimensUtils.dipToPx(this, 60), DimensUtils.dipToPx(this, 60))
                .build();// 示图片显示参数
        mBuyLayout = (LinearLayout) findViewById(R.id.buy);
        mTopBuyLayout = (LinearLayout) findViewById(R.id.top_buy_layout);
        sv_shops.setOnScrollListener(this);
        final View parent = findViewById(R.id.parent_layout);
        // onScroll places mTopBuyLayout with a direct layout() call, which a later layout pass
        // would overwrite. Running onScroll after every global layout puts it back at the
        // scroll-derived position.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            onScroll(sv_shops.getScrollY());
        });

        ImageView iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(this);
        iv_return2 = (ImageView) findViewById(R.id.iv_return2);
        iv_return2.setOnClickListener(this);
        tv_good_comment_rate = (TextView) findViewById(R.id.tv_good_comment_rate);
        rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);

        //综合设-头部背景函数alpha透明度的变化
        shops_top.getBackground().mutate().setAlpha(10);
        seller_info = (ImageView) findViewById(R.id.seller_info);

    }

    /**
     * 下拉刷新
     */
    private void setRefresh() {
        // Refresh reloads the header and restarts only the selected list at page 1. The other list
        // keeps its page counter and its items.
        requestNetSellerUserInfo();
        if (evaluateIsSelect) { //是否选中评论评论
            indexPageEvalustes = 1;
            requestNetEvaluateList(true, false);
        } else {
            indexPageField = 1; //初始化默认选中第一页
            requestNetAuctionList(true, false);
        }
    }

    /**
     * 上拉加载
     */
    private void setMoreData() {
        // The counter is advanced before the request is sent, so the request carries the new page,
        // and responseFail steps it back. Example: on page 3, load-more sends p=4; if that request
        // fails, the counter returns to 3.
        if (evaluateIsSelect) { //判断是否选中
            indexPageEvalustes++;
            requestNetEvaluateList(false, true);
        } else {
            indexPageField++;
            requestNetAuctionList(false, true);
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: shops_top is 120px high and mBuyLayout's top is at 500px. At scrollY 200 the
        // max is 500, so the floating layout covers the in-content one. At scrollY 450 the max is
        // 570, so it stays just under the header while the content scrolls beneath it.
        int realTop = Math.max(scrollY + shops_top.getHeight(), mBuyLayout.getTop());
        mTopBuyLayout.layout(0, realTop, mTopBuyLayout.getWidth(), realTop + mTopBuyLayout.getHeight());
    }

    @Override
    protected void initEvents() {
        lv_auction_field.setOnItemClickListener((parent, view, position, id) -> {

        });
        // Each tab and its "2" twin share one onClick case, and both rows are restyled together
        // there.
        tv_auction_field2.setOnClickListener(this);
        tv_auction_goods2.setOnClickListener(this);
        tv_auction_field.setOnClickListener(this);
        tv_auction_goods.setOnClickListener(this);
        tv_evaluate2.setOnClickListener(this);
        tv_evaluate.setOnClickListener(this);
        tv_following.setOnClickListener(this);
        tv_followers.setOnClickListener(this);
        iv_head_portrait.setOnClickListener(this);
        iv_share_shop.setOnClickListener(this);
        iv_share_shop2.setOnClickListener(this);
        seller_info.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests are sent at once and may answer in either order; only the list response
        // hides the loading overlay.
        requestNetSellerUserInfo();
        requestNetAuctionList(false, false);
    }

    /**
     * 请求拍场 和拍品列表
     */
    private void requestNetAuctionList(final boolean isRefresh, final boolean isMore) {
        // isMore decides whether the page is appended or replaces the list, and which indicator
        // closeStatus stops.
        Map<String, String> params = new HashMap<>();
        params.put("seller_id", seller_id);
        params.put("p", indexPageField + "");
        XutilsManager.getInstance(this).PostUrl(Config.MY_AUCTION_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    // Called before parsing so the indicator and overlay close even if reading
                    // data or next_page throws below; responseFinished calls it again.
                    closeStatus(isMore);
                    String data = json.getString("data");
                    showFieldListData(data, isMore);
                    //判断是否有下一页
                    if (json.getInt("next_page") == 1) {
                        outView.setPullLoadEnable(true);
                    } else {
                        outView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                // Undoes the increment from setMoreData so the same page is asked for next time.
                // The guard keeps the counter at 1 or above.
                if (isMore && indexPageField > 1) {
                    indexPageField--;
                }
            }

            @Override
            public void responseFinished() {
                closeStatus(isMore);
            }
        });
    }

    /**
     * 显示评价列表
     *
     * @param data
     * @param isMore
     */
    private void showEvaluateListData(String data, boolean isMore) {
        try {
            // data must be a JSON object whose list field holds the array. A null or empty array
            // leaves the current reviews and adapter as they are, so a refresh that returns
            // nothing keeps the old items. On every non-empty page a new adapter is attached
            // instead of notifying the old one.
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObjData = new JSONObject(data);
                String JsonList = jsonObjData.getString("list");
                if (!TextUtils.isEmpty(JsonList)) {
                    List<EvaluateListBean> list = JSON.parseArray(JsonList, EvaluateListBean.class);
                    if (list != null && list.size() > 0) {
                        if (isMore) {
                            evaluateListBean.addAll(list);
                        } else {
                            evaluateListBean.clear();
                            evaluateListBean.addAll(list);
                        }
                        evaluateAdapter = new EvaluateAdapter(ShopsActivity.this, evaluateListBean);
                        lv_evaluate.setAdapter(evaluateAdapter);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍场列表
     *
     * @param data
     * @param isMore
     */
    private void showFieldListData(String data, boolean isMore) {
        // Unlike the review payload, data here is the array itself. An empty page changes nothing,
        // so the old items stay even on refresh. Otherwise refresh replaces the items and
        // load-more appends, then the existing adapter is notified. Parse errors go up to the
        // caller's catch.
        if (!TextUtils.isEmpty(data)) {
            List<SaleScene> list = JSON.parseArray(data, SaleScene.class);
            if (list != null && list.size() > 0) {
                if (isMore) {
                    auctionFieldBeanList.addAll(list);

                } else {
                    auctionFieldBeanList.clear();
                    auctionFieldBeanList.addAll(list);
                }

                auctionFieldAdapter.notifyDataSetChanged();
            }
        }
    }

    private void closeStatus(boolean isMore) {
        // Stops only the indicator that matches the request kind. Tab switches and the first load
        // pass false, so they stop the refresh indicator even when none is running. The overlay is
        // hidden for good after the first list response.
        if (isMore) {
            outView.stopLoadMore();
        } else {
            outView.stopRefresh();
        }
        view_first.setVisibility(View.GONE);
    }

    /**
     * 请求主播信息
     */
    private void requestNetSellerUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("seller_id", seller_id);
        // Failures are ignored, so the header keeps whatever it showed before.
        XutilsManager.getInstance(this).PostUrl(Config.SELLER_USER_INFO, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    String data = json.getString("data");
                    showUserInfoData(data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 显示主播信息
     *
     * @param data
     */
    private void showUserInfoData(String data) {
        // A non-empty payload always replaces shopsInfoBean, even with null, and a null result
        // skips every header update. The credit block below still runs in every case and hides
        // itself when the bean is null.
        if ((!TextUtils.isEmpty(data))) {
            shopsInfoBean = JSON.parseObject(data, ShopsInfoBean.class);
            if (shopsInfoBean != null) {
                tv_shops_name.setText(shopsInfoBean.getNickname());
                tv_nickname.setText(shopsInfoBean.getNickname());
                tv_following.setText(shopsInfoBean.getFollowing() + "");
                tv_followers.setText(shopsInfoBean.getFollowers() + "");
                tv_total_deal_price.setText(shopsInfoBean.getTotal_deal_price());
                tv_total_deal_num.setText(shopsInfoBean.getTotal_deal_num());
                x.image().bind(iv_head_portrait, shopsInfoBean.getHeadpic(), imageOptions);
                x.image().bind(iv_levelpic, shopsInfoBean.getLevelpic());
                // iv_levelpic is bound even with an empty URL, but iv_is_v is bound only when a
                // level picture exists.
                if (!TextUtils.isEmpty(shopsInfoBean.getLevelpic())) {
                    x.image().bind(iv_is_v, shopsInfoBean.getLevelpic());
                }

                String userId = SharePreferenceUtil.getString(this, "userid");
                // On the viewer's own shop the follow button is hidden and never gets its click
                // listener. So requestNetFollow can run only after this method has set a non-null
                // shopsInfoBean for another user.
                if (userId != null && userId.equals(shopsInfoBean.getUser_id())) {
                    tv_message.setBackgroundResource(R.drawable.round_rect_bg2);
                    tv_message.setVisibility(View.GONE);
                } else {
                    tv_message.setOnClickListener(this);
                }

                // An is_following value of "1" gives the 关注 label in white on shape_alph0, and any
                // other value gives 已关注 in grey on shape_alph. requestNetFollow uses the same two
                // looks for status 1 and for status 2 or 3.
                if ("1".equals(shopsInfoBean.getIs_following())) {
                    tv_message.setText("关注");
                    tv_message.setTextColor(Color.parseColor("#ffffff"));
                    tv_message.setBackground(getResources().getDrawable(R.drawable.shape_alph0));
                } else {
                    tv_message.setText("已关注");
                    tv_message.setTextColor(Color.parseColor("#888888"));
                    tv_message.setBackground(getResources().getDrawable(R.drawable.shape_alph));
                }
                if (shopsInfoBean.getTag_list() != null && shopsInfoBean.getTag_list().size() > 0) {
                    ll_sale_details_tags.setVisibility(View.VISIBLE);
                    addTitleIcon(shopsInfoBean.getTag_list(), ll_sale_details_tags);
                } else {
                    ll_sale_details_tags.setVisibility(View.GONE);
                }
                tv_good_comment_rate.setText(shopsInfoBean.getGood_comment_rate());
                tv_evaluate2.setText("评价(" + shopsInfoBean.getComment_num() + ")");
                tv_evaluate.setText("评价(" + shopsInfoBean.getComment_num() + ")");  // 评价数
                tv_auction_field.setText("拍场列表(" + shopsInfoBean.auction_num + ")");
                tv_auction_field2.setText("拍场列表(" + shopsInfoBean.auction_num + ")");

                tv_auction_goods.setText("拍品列表(" + shopsInfoBean.lot_num + ")");
                tv_auction_goods2.setText("拍品列表(" + shopsInfoBean.lot_num + ")");

                // A missing or zero comment count hides the review section. A non-zero count does
                // not show it here; only the review tab shows it.
                if (TextUtils.isEmpty(shopsInfoBean.getComment_num()) || "0".equals(shopsInfoBean.getComment_num())) {
                    ll_evaluate.setVisibility(View.GONE);
                }
                // An empty avg_point shows one star. Otherwise the value is bucketed in steps of
                // 25: exactly 0, 25, 50 and 75 give 1, 2, 3 and 4 stars, and values strictly
                // between give the half star in between. Values of 100 or more, and negative
                // values, fall to the last branch and give 5. Example: "60" lies between 50 and 75
                // and shows 3.5; "25" shows 2. A non-numeric value is caught and leaves the star
                // count unchanged.
                if (TextUtils.isEmpty(shopsInfoBean.getAvg_point())) {
                    rb_evaluate.setStar(1.0F); // 星星改成1
                } else {
                    try {
                        double grade = Double.parseDouble(shopsInfoBean.getAvg_point());
                        if (grade == 0) {
                            rb_evaluate.setStar(1);  //设置显示的星星个数
                        } else if (grade > 0 && grade < 25) {
                            rb_evaluate.setStar((float) 1.5);  //设置显示的星星个数
                        } else if (grade == 25) {
                            rb_evaluate.setStar((float) 2);  //设置显示的星星个数
                        } else if (grade > 25 && grade < 50) {
                            rb_evaluate.setStar((float) 2.5);  //设置显示的星星个数
                        } else if (grade == 50) {
                            rb_evaluate.setStar(3);  //设置显示的星星个数
                        } else if (grade > 50 && grade < 75) {
                            rb_evaluate.setStar((float) 3.5);  //设置显示的星星个数
                        } else if (grade == 75) {
                            rb_evaluate.setStar((float) 4);  //设置显示的星星个数
                        } else if (grade > 75 && grade < 100) {
                            rb_evaluate.setStar((float) 4.5);  //设置显示的星星个数
                        } else {
                            rb_evaluate.setStar((float) 5);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs even when data was empty. The credit row is shown only when a bean exists and its
        // credit_price is non-empty.
        TextView seller_promise_amount = (TextView) findViewById(R.id.seller_promise_amount);
        RelativeLayout remove_money_rel = (RelativeLayout) findViewById(R.id.remove_money_rel);
        if (shopsInfoBean != null && !TextUtils.isEmpty(shopsInfoBean.credit_price)) {
            remove_money_rel.setVisibility(View.VISIBLE);
            seller_promise_amount.setText(shopsInfoBean.credit_price);
        } else {
            remove_money_rel.setVisibility(View.GONE);
        }
    }

    /**
     * 添加标签
     *
     * @param tagBeans
     * @param layout
     */
    private void addTitleIcon(List<TagBean> tagBeans, LinearLayout layout) {
        // Clearing first stops repeated header loads from stacking duplicate tags. A tag with no
        // tag_pic gets neither a view nor a tap handler.
        layout.removeAllViews();
        if (tagBeans != null && tagBeans.size() > 0) {
            for (final TagBean bean : tagBeans) {
                View icon_view = LayoutInflater.from(this).inflate(R.layout.item_sale_title_icon1, null);
                ImageView iv_tag = (ImageView) icon_view.findViewById(R.id.iv_tag);
                LinearLayout ll_tags = (LinearLayout) icon_view.findViewById(R.id.ll_tags);
                if (!TextUtils.isEmpty(bean.getTag_pic())) {
                    ll_tags.setOnClickListener(v -> {
                        showPop(bean);
                    });
                    x.image().bind(iv_tag, bean.getTag_pic());
                    layout.addView(icon_view);
                }

            }
        }
    }

    /**
     * 显示pop
     *
     * @param tagBean
     */
    private void showPop(TagBean tagBean) {
        // The popup and its content view are built once and kept in popupWindow and layout. It
        // fills the screen and is focusable and outside-touchable, so a tap outside it or the back
        // key dismisses it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            layout = LayoutInflater.from(this).inflate(R.layout.popup_dialog_tag, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);
            popupWindow.setOnDismissListener(() -> {
                popupWindow.dismiss();
            });
        }

        // The shared content view is refilled on every show so its text and large image match the
        // tapped tag.
        initLayout(layout, tagBean);
        View rootView = new View(this);
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    private View layout;

    /**
     * view界面填充数据
     *
     * @param view
     * @param tagBean
     */
    private void initLayout(View view, TagBean tagBean) {
        // Overwrites the description, the large picture and the close button's listener each time,
        // so the reused popup never keeps the previous tag's content.
        ImageView iv_big_sale_details = view.findViewById(R.id.iv_big_sale_details);
        ImageView iv_close_sale_details = view.findViewById(R.id.iv_close_sale_details);
        TextView textView = view.findViewById(R.id.content);
        textView.setText(tagBean.getTag_description());
        x.image().bind(iv_big_sale_details, tagBean.getTag_big_pic());
        iv_close_sale_details.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
            case R.id.iv_return2:
                finish();
                break;
            case R.id.iv_share_shop:
            case R.id.iv_share_shop2: {
                // The local variable shadows the field. Without share info the user only gets a
                // toast.
                ShopsInfoBean shopsInfoBean = ShopsActivity.this.shopsInfoBean;
                if (shopsInfoBean != null && shopsInfoBean.getShare_info() != null) {
                    ShareInfoBean share_info = shopsInfoBean.getShare_info();
                    CommonUtils.showSharePopwindow(this, share_info.getShare_thumb(), share_info.getShare_title(), share_info.getShare_description(), share_info.getShare_url());
                } else {
                    ToastUtils.ToastMessage(this, "没有获取分享信息");
                }
                break;
            }
            case R.id.seller_info:
                SellerShopInfoActivity.start(this, seller_id);
                break;
            case R.id.tv_auction_field:
            // Restarts the auction list at page 1 and requests it again. The list view is made
            // visible here only if items are already loaded.
            case R.id.tv_auction_field2:  //找到卖家的拍场列表
                indexPageField = 1;
                requestNetAuctionList(false, false);
                tv_auction_field2.setTextColor(Color.parseColor("#333333"));
                tv_auction_goods2.setTextColor(Color.parseColor("#333333"));
                tv_evaluate2.setTextColor(Color.parseColor("#717171"));
                view_auctions2.setVisibility(View.VISIBLE);
                view_lots2.setVisibility(View.GONE);
                view_evaluate2.setVisibility(View.GONE);
                tv_auction_field.setTextColor(Color.parseColor("#ed544f"));
                tv_auction_goods.setTextColor(Color.parseColor("#333333"));
                tv_evaluate.setTextColor(Color.parseColor("#333333"));
                view_auctions.setVisibility(View.VISIBLE);
                view_lots.setVisibility(View.GONE);
                view_evaluate.setVisibility(View.GONE);
                ll_evaluate.setVisibility(View.GONE);

                if (auctionFieldBeanList != null && auctionFieldBeanList.size() > 0) {
                    lv_auction_field.setVisibility(View.VISIBLE);
                }
                evaluateIsSelect = false;
                break;
            case R.id.tv_auction_goods:
            // Resets the auction page counter and hides both the auction list and the review
            // section without sending a request. Since evaluateIsSelect becomes false, a later
            // pull-to-refresh reloads the auction list.
            case R.id.tv_auction_goods2: //找到卖家的拍品列表
                indexPageField = 1;
                tv_auction_goods2.setTextColor(Color.parseColor("#ed544f"));
                tv_auction_field2.setTextColor(Color.parseColor("#333333"));
                tv_evaluate2.setTextColor(Color.parseColor("#333333"));
                view_lots2.setVisibility(View.VISIBLE);
                view_auctions2.setVisibility(View.GONE);
                view_evaluate2.setVisibility(View.GONE);

                tv_auction_goods.setTextColor(Color.parseColor("#ed544f"));
                tv_auction_field.setTextColor(Color.parseColor("#333333"));
                tv_evaluate.setTextColor(Color.parseColor("#333333"));
                view_lots.setVisibility(View.VISIBLE);
                view_auctions.setVisibility(View.GONE);
                view_evaluate.setVisibility(View.GONE);
                ll_evaluate.setVisibility(View.GONE);
                lv_auction_field.setVisibility(View.GONE);
                evaluateIsSelect = false;
                break;
            case R.id.tv_evaluate:
            // Restarts reviews at page 1 and requests them. The section is shown when the bean has
            // not loaded yet or its comment count is non-zero, and hidden only when a loaded count
            // is empty or "0".
            case R.id.tv_evaluate2: //找到卖家的评价
                indexPageEvalustes = 1;
                requestNetEvaluateList(false, false);
                tv_evaluate2.setTextColor(Color.parseColor("#333333"));
                tv_auction_field2.setTextColor(Color.parseColor("#717171"));
                tv_auction_goods2.setTextColor(Color.parseColor("#333333"));
                view_evaluate2.setVisibility(View.VISIBLE);
                view_auctions2.setVisibility(View.GONE);
                view_lots2.setVisibility(View.GONE);

                tv_evaluate.setTextColor(Color.parseColor("#ed544f"));
                tv_auction_field.setTextColor(Color.parseColor("#333333"));
                tv_auction_goods.setTextColor(Color.parseColor("#333333"));
                view_evaluate.setVisibility(View.VISIBLE);
                view_auctions.setVisibility(View.GONE);
                view_lots.setVisibility(View.GONE);
                lv_auction_field.setVisibility(View.GONE);

                if (shopsInfoBean != null) {
                    if (!TextUtils.isEmpty(shopsInfoBean.getComment_num()) && !"0".equals(shopsInfoBean.getComment_num())) {
                        ll_evaluate.setVisibility(View.VISIBLE);
                    } else {
                        ll_evaluate.setVisibility(View.GONE);
                    }
                } else {
                    ll_evaluate.setVisibility(View.VISIBLE);
                }
                evaluateIsSelect = true;
                break;
            case R.id.tv_message:
                // Only reachable after showUserInfoData attached this listener, which it does only
                // when the viewer is not the seller.
                requestNetFollow();
                break;
        }
    }

    /**
     * 请求评价的列表数据
     */
    private void requestNetEvaluateList(final boolean isRefresh, final boolean isMore) {
        // Follows the same steps as requestNetAuctionList with the review endpoint and
        // indexPageEvalustes: closeStatus runs first, next_page sets load-more, and a failed
        // load-more steps the counter back.
        Map<String, String> params = new HashMap<>();
        params.put("seller_id", seller_id);  //卖家id
        params.put("p", indexPageEvalustes + ""); //请求页数
        XutilsManager.getInstance(this).PostUrl(Config.SELLER_COMMENT_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    closeStatus(isMore);
                    String data = json.getString("data");
                    showEvaluateListData(data, isMore);
                    //判断是否有下一页
                    if (json.getInt("next_page") == 1) {
                        outView.setPullLoadEnable(true);
                    } else {
                        outView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                if (isMore && indexPageEvalustes > 1) {
                    indexPageEvalustes--;
                }
            }

            @Override
            public void responseFinished() {
                closeStatus(isMore);
            }
        });
    }

    /**
     * Sends the seller's user id. When result is 1, data.status sets the button look: status 1
     * shows 关注, status 2 or 3 shows 已关注, and any other status leaves the button unchanged; the
     * server message is then toasted. Other results show nothing, and a network failure shows a
     * generic toast.
     */
    private void requestNetFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("for_user_id", shopsInfoBean.getUser_id());
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    int result = json.getInt("result");
                    String message = json.getString("message");
                    if (1 == result) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.getString("status").equals("1")) {
                            tv_message.setText("关注");
                            tv_message.setTextColor(Color.parseColor("#ffffff"));
                            tv_message.setBackground(getResources().getDrawable(R.drawable.shape_alph0));
                        } else if (data.getString("status").equals("2") || data.getString("status").equals("3")) {
                            tv_message.setText("已关注");
                            tv_message.setTextColor(Color.parseColor("#888888"));
                            tv_message.setBackground(getResources().getDrawable(R.drawable.shape_alph));
                        }
                        ToastUtils.showMiddleToast(ShopsActivity.this, message, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                ToastUtils.ToastMessage(ShopsActivity.this, "失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @Override
    public void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy) {
        if (shops_top == null) {
            return;
        }
        // Overscroll can report a negative y; those events are ignored, so the alpha is never
        // computed from a negative value.
        if (y < 0) {
            return;
        }
        // Example: with shops_top 150px high and 30dp at 90px, fadeHeight is 240. At y 120 the
        // alpha is 127 (120/240*255 = 127.5, truncated) and the title stays hidden. Past 240 the
        // background is opaque and the shop name appears.
        int fadeHeight = shops_top.getHeight() + ScreenUtil.dip2px(30);
        if (y <= fadeHeight) {  //随着滑动距离的变化修改透明度
            shops_top.getBackground().mutate().setAlpha((int) ((float) y / fadeHeight * 255));
            tv_shops_name.setVisibility(View.GONE);
        } else {
            tv_shops_name.setVisibility(View.VISIBLE);
            shops_top.getBackground().mutate().setAlpha(255);
        }
    }
}
