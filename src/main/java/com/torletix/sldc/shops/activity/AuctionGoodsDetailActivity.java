/*
 * Shows the detail page of one auction lot and handles bidding, reservation bids, reminders,
 * favourites and sharing for it. onResume posts lot_id and auction_id to the lot-detail endpoint.
 * showDetailData parses the reply into auctionGoodsDetailBean and calls a chain of set* methods
 * that fill and show or hide the views. Clicks go through one onClick switch. The bid and
 * reservation popups call back into onBidNowClick and onMeetNowClick, which send the request
 * through chatRoomModel and then fetch the detail again. EventBus is registered in onCreate and
 * unregistered in onDestroy. Most handlers read auctionGoodsDetailBean without a null check, so
 * they need one successful fetch first.
 */
package com.torletix.sldc.shops.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.bean.ImageVideoBean;
import com.torletix.sldc.common.bigpic.ImageOrVideoActivity;
import com.torletix.sldc.common.customview.MarqueeViews;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.GlideImageLoader3;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.salershop.shopv2.SellerPromisePopWindow;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.my.session.kfmm.OrderInfo;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.LoadingWebH5Activity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.common.BidPricePopWindow;
import com.torletix.sldc.paimai.chatroomfinal.common.PricePopClickEventInterFace;
import com.torletix.sldc.paimai.chatroomfinal.common.WTFDialogs;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFixInit;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.shops.ShopCustomView;
import com.torletix.sldc.shops.YKJDialog;
import com.torletix.sldc.shops.adapter.AuctionGoodsAdapter;
import com.torletix.sldc.shops.adapter.OsPromiseAdapter;
import com.torletix.sldc.shops.bean.AuctionGoodsBean;
import com.torletix.sldc.shops.bean.AuctionGoodsDetailBean;
import com.torletix.sldc.shops.bean.CommentSourceBean;
import com.torletix.sldc.shops.bean.EvaluateListBean;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.shops.bean.UserInfoBean;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.NumberUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.torletix.sldc.views.MyScrollView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 首页 拍场详情排品
 */

public class AuctionGoodsDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollChangedListener, PricePopClickEventInterFace, ShareActionContract {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it. setBanner uses these radio
     * buttons and layouts to switch the header between the picture banner, the lot video and the
     * 360 view.
     */
    @BindView(R.id.rb_pic)
    RadioButton rbPic;
    @BindView(R.id.video_start)
    ImageView videoStart;
    @BindView(R.id.video_bg)
    ImageView videoBg;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_360)
    ImageView rb360;
    @BindView(R.id.rg)
    RadioGroup rg;
    private LayoutInflater mInflater;
    private ImageView ivLoading;
    private String lot_id;
    String auction_id;
    private LinearLayout view_first;
    private LinearLayout ll_no_content;
    private LinearLayout ll_all_data;
    private LinearLayout ll_under_review;
    private LinearLayout ll_recommend;
    private TextView tv_lot_click;
    private TextView tv_lot_name;
    private TextView tv_lot_market_price;
    private TextView tv_lot_bid_range;
    private Banner ban;
    private TextView tv_commission_rate;
    private TextView tv_nickname;
    private TextView tv_pay_monney;
    TextView tv_chat_room;
    private ImageView iv_start_live;
    private ImageView iv_head_portrait;
    private ImageView vip_level;
    private ImageView iv_levelpic;
    private ImageView iv_is_v;
    private MyScrollView sv_goods_detail;
    private LinearLayout ll_auction_help;
    private LinearLayout ll_sale_help;
    private LinearLayout ll_evaluate_images;
    private LinearLayout ll_evaluate;
    private ImageView iv_evaluate_head_icon;
    private TextView tv_history_auction;
    private TextView tv_praise_rate;
    private TextView tv_evaluate_head_username;
    private TextView tv_evaluate_des;
    private TextView tv_evaluate_timer;
    private LinearLayout ll_remind;
    private ImageView iv_remind;
    private RelativeLayout ab_top;
    private TextView tv_remind;
    /**
     * Last vertical scroll offset stored by onScrollChanged. setTopStatus replays it in onResume
     * so the top bar matches where the page was left. It starts at 0, which means the top bar is
     * hidden.
     */
    int currentT;
    private ImageView iv_return;
    LinearLayout ll_bottom;
    private ImageView iv_recommend;
    private TextView tv_shop_is_show;
    private RelativeLayout rl_shops;
    private LinearLayout ll_sale_details_tags;
    private LinearLayout ll_share_make_money;
    private TextView tv_forecast_income;
    private TextView tv_recommend;
    private TextView button_chujia;
    private RelativeLayout button_decreaseprice;
    private RelativeLayout button_addprice;
    private MarqueeViews marqueeViews;
    private TextView chatroom_person_name;
    private ImageView chatroom_person_headpic;
    private RelativeLayout chatroom_person_rel;
    private TextView tv_lot_name_include;
    private TextView tv_lot_price;
    private TextView tv_user_name;
    private ImageView iv_video;
    private ImageView iv_detail_360_image;
    private ImageView iv_share;
    private ImageView iv_share2;
    private TextView tv_auction_start_time;
    private TextView tv_lot_start_price;
    private TextView tv_price_flag;
    private ImageView iv_shoucang;
    private ImageView iv_shoucang2;
    private ImageView iv_return2;
    private GridView grv_auction_goods;
    private GridView os_promise_gv;
    /**
     * Holds the server's is_star plus one: server 0 (not collected) becomes 1 and server 1 becomes
     * 2. 0 means no detail has been loaded yet. showDetailData sets it and the favourite click
     * flips it.
     */
    int is_star = 0;
    private List<AuctionGoodsBean> auctionGoodsBeanList;
    private List<String> picPathList;
    private LinearLayout ll_aution_goods_detail_in;
    private LinearLayout ll_aution_goods_detail;
    private LinearLayout ll_shops_flag;
    private View view_flag;
    private TextView tv_title;
    private LinearLayout ll_surplus_time;
    RelativeLayout ll_entrust_price;
    private TextView tv_entrust_price;
    private ImageView iv_entrust;
    private View view_entrust_price;
    private ImageOptions imageOptions;
    private ImageView iv_auction_share_create_poster;
    private ImageView iv_auction_share_create_poster2;
    LinearLayout ll_pay_money;
    private CountdownView tv_sale_end_time;
    /**
     * Integer bid step parsed from the bean's lot_bid_range string by setBottomContent. The plus
     * and minus buttons and the confirm check before a manual bid all use it.
     */
    private int lotBidRange;
    /**
     * Integer current price parsed by setBottomContent. A successful inline bid also overwrites it
     * with the now_price the server returns. It is the floor for the minus button and the base of
     * the confirm check.
     */
    private int nowPrice;
    private TextView tv_content_flag;
    private WebView detailH5;
    private PopupWindow popupWindow;
    private View layout;
    /**
     * Null until the first reply whose data field is not empty, and replaced by each later fetch.
     * Click handlers and the popup callbacks read it directly, so they depend on that first fetch
     * having succeeded.
     */
    AuctionGoodsDetailBean auctionGoodsDetailBean;
    private AuctionGoodsAdapter auctionGoodsAdapter;
    private TextView label_two;
    private TextView label_prefix;
    private TextView tv_reply_info;
    private LinearLayout ll_show_list;
    private LinearLayout ll_reply_info;
    private RatingBar rb_evaluate;
    private TextView one_bid_price_desc;
    private TextView one_bid_price;
    private RelativeLayout one_bid_rel;
    private RelativeLayout one_bid_promise_lin;
    private SVGAImageView svga;
    private RelativeLayout oneBidGuideRel;
    private RelativeLayout remove_money_rel;
    private RelativeLayout seller_promise_rel;
    private TextView sellerPromiseDesc;
    private TextView sellerPromiseAmount;
    private ShopCustomView shop_custom_view;
    private TextView ykj_desc;
    private RelativeLayout textMessageLayout;
    private EditText edittext_bid;
    private LinearLayout ll_kefu;
    private Switch sw_open;
    private XRefreshView outView;
    private String seller_id;
    private List<String> likeList;
    private String test;
    /**
     * Flipped by each click on tv_content_flag, starting from true.
     */
    private boolean isShowSingleFlag = true;
    BidPricePopWindow popWindow;
    /**
     * Endless Y-axis spin of the 360 icon. It is started in initViews and cancelled in onDestroy
     * so the animation stops when the activity goes away.
     */
    private ObjectAnimator animator01;

    @Override
    protected void onDestroy() {
        // Cancelling the animator and unregistering from EventBus here undo what onCreate and
        // initViews started. Without the unregister, EventBus would keep delivering Msg events to
        // this finished activity.
        super.onDestroy();
        if (animator01 != null) {
            animator01.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_goods_detail);
        // Must run before any @BindView field is used. setBanner reads rg, rbPic, rbVideo and the
        // video views later.
        ButterKnife.bind(this);
        // Matches the unregister in onDestroy. The @Subscribe method onEventMainThread is what
        // receives the payment-success Msg.
        EventBus.getDefault().register(this);
        // Counts two statistics events, 502 and 200, each time the page is created.
        BurialPointStatisticsTool.DoCountEvent(AuctionGoodsDetailActivity.this, 502);
        BurialPointStatisticsTool.DoCountEvent(AuctionGoodsDetailActivity.this, 200);
        // Reads lot_id and auction_id before any request is built. Every request concatenates them
        // with "", so a missing extra is sent as the text "null".
        getIntentContent();
        // Builds a JSON snapshot of the logged-in user's id and avatar into the test field.
        setAnalogData();
        svga = findViewById(R.id.svga);
        one_bid_promise_lin = findViewById(R.id.one_bid_promise_lin);
        shop_custom_view = findViewById(R.id.shop_custom_view);
        label_two = findViewById(R.id.label_two);
        label_prefix = findViewById(R.id.label_prefix);
        sellerPromiseAmount = findViewById(R.id.seller_promise_amount);
        sellerPromiseDesc = findViewById(R.id.seller_promise_desc);
        seller_promise_rel = findViewById(R.id.seller_promise_rel);
        remove_money_rel = findViewById(R.id.remove_money_rel);
        edittext_bid = findViewById(R.id.edittext_bid);
        oneBidGuideRel = findViewById(R.id.one_bid_guide_rel);
        textMessageLayout = findViewById(R.id.textMessageLayout);
        // The overlay around the inline bid box closes when tapped, and the soft keyboard for
        // edittext_bid is hidden with it.
        textMessageLayout.setOnClickListener(v -> {
            if (textMessageLayout.getVisibility() == View.VISIBLE) {
                textMessageLayout.setVisibility(View.GONE);
                hideInputFromWindow(edittext_bid);
            }
        });
        ykj_desc = findViewById(R.id.ykj_desc);
        one_bid_price_desc = findViewById(R.id.one_bid_price_desc);
        one_bid_price = findViewById(R.id.one_bid_price);
        one_bid_rel = findViewById(R.id.one_bid_rel);
        ll_kefu = findViewById(R.id.ll_kefu);
        ll_kefu.setOnClickListener(this);
        ll_pay_money = findViewById(R.id.ll_pay_money);
        ivLoading = findViewById(R.id.iv_loading);
        view_first = findViewById(R.id.view_first);
        ll_no_content = findViewById(R.id.ll_no_content);
        // Initial state: the loading view is visible and the "no content" view is hidden. The
        // detail request's callbacks swap them.
        ll_no_content.setVisibility(View.GONE);
        view_first.setVisibility(View.VISIBLE);
        // Plays the animated loading GIF. SOURCE disk caching keeps the original file rather than
        // resized copies.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy
                (DiskCacheStrategy.SOURCE).into(ivLoading);
        mInflater = LayoutInflater.from(this);
        // chatRoomModel and wtfDialogs are created before the first fetch because showPricePop,
        // the popup callbacks and the bond dialog all use them.
        chatRoomModel = new ChatRoomModel(AuctionGoodsDetailActivity.this);
        wtfDialogs = new WTFDialogs(this);
        detailH5 = findViewById(R.id.detail_h5);
        // JavaScript is enabled because the lot description is an HTML page loaded from
        // content_html_url.
        detailH5.getSettings().setJavaScriptEnabled(true);
        detailH5.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        detailH5.getSettings().setSupportMultipleWindows(true); // 支持多窗口
        // setMixedContentMode exists only from API 21. This value lets HTTPS pages load HTTP
        // images and media, but no HTTP scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailH5.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        detailH5.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // One second after each page finishes loading, the WebView's layout params are
                // replaced with MATCH_PARENT in both directions. This runs again on every page
                // load, including each refresh.
                detailH5.postDelayed(() -> {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    detailH5.setLayoutParams(layoutParams);
                }, 1000L);
            }
        });
        detailH5.setWebChromeClient(new WebChromeClient());
        // initViews must come before initEvents, because initEvents attaches listeners to views
        // that initViews finds. initData is empty here.
        initViews();
        initEvents();
        initData();

    }

    /**
     * A stored avatar path that contains "storage" is used as it is. Any other value is prefixed
     * with Config.IMGHOST, so "a/b.jpg" becomes IMGHOST + "a/b.jpg". The bean is kept as JSON text
     * in test.
     */
    private void setAnalogData() {
        UserInfoBean bean = new UserInfoBean();
        String headpic = SharePreferenceUtil.getString(this, "headpic");
        if (!TextUtils.isEmpty(headpic) && headpic.contains("storage")) {
            bean.setUser_headpic(headpic);
        } else {
            bean.setUser_headpic(Config.IMGHOST + headpic);
        }
        bean.setUser_id(SharePreferenceUtil.getString(this, "userid"));
        test = JSON.toJSONString(bean);
    }

    /**
     * The extras set here are read back by getIntentContent.
     */
    public static void startIntent(Context context, String lotId, String auctionId) {
        Intent intent = new Intent(context, AuctionGoodsDetailActivity.class);
        intent.putExtra("lot_id", lotId);
        intent.putExtra("auction_id", auctionId);
        context.startActivity(intent);
    }

    /**
     * Same extras as startIntent, plus two flags. NEW_TASK allows launching from a context that is
     * not an Activity. CLEAR_TOP closes the activities above an existing instance of this page.
     */
    public static void startIIntent(Context context, String lotId, String auctionId) {
        Intent intent = new Intent(context, AuctionGoodsDetailActivity.class);
        intent.putExtra("lot_id", lotId);
        intent.putExtra("auction_id", auctionId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * If there is no intent, both ids stay null.
     */
    private void getIntentContent() {
        if (getIntent() == null) {
            return;
        }
        lot_id = getIntent().getStringExtra("lot_id");
        auction_id = getIntent().getStringExtra("auction_id");
    }

    @Override
    protected void initViews() {
        // Shared options for round 60dp avatars, with loading_y shown while loading and on
        // failure. Used for the seller's avatar and for the like-list avatars.
        imageOptions = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(this, 60))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(this, 60), DimensUtils.dipToPx(this, 60))
                .build();
        rb_evaluate = findViewById(R.id.rb_evaluate_);
        ll_all_data = findViewById(R.id.ll_all_data);
        ll_surplus_time = findViewById(R.id.ll_surplus_time);
        ll_under_review = findViewById(R.id.ll_under_review);
        tv_entrust_price = findViewById(R.id.tv_entrust_price);
        iv_entrust = findViewById(R.id.iv_entrust);
        view_entrust_price = findViewById(R.id.view_entrust_price);
        ll_entrust_price = findViewById(R.id.ll_entrust_price);
        ll_aution_goods_detail_in = findViewById(R.id.ll_aution_goods_detail_in);
        ll_aution_goods_detail = findViewById(R.id.ll_aution_goods_detail);
        tv_lot_start_price = findViewById(R.id.tv_lot_start_price);
        tv_price_flag = findViewById(R.id.tv_price_flag);
        ll_recommend = findViewById(R.id.ll_recommend);
        tv_recommend = findViewById(R.id.tv_recommend);
        iv_recommend = findViewById(R.id.iv_recommend);
        iv_auction_share_create_poster = findViewById(R.id.iv_auction_share_create_poster);
        iv_auction_share_create_poster2 = findViewById(R.id.iv_auction_share_create_poster2);
        tv_shop_is_show = findViewById(R.id.tv_shop_is_show);
        SharePreferenceUtil.getString(this, "is_show_seller").equals("1");
        iv_is_v = findViewById(R.id.iv_is_v);

        ll_sale_details_tags = findViewById(R.id.ll_sale_details_tags);
        iv_start_live = findViewById(R.id.iv_start_live);
        vip_level = findViewById(R.id.vip_level);
        chatroom_person_name = findViewById(R.id.chatroom_person_name);
        chatroom_person_headpic = findViewById(R.id.chatroom_person_headpic);
        chatroom_person_rel = findViewById(R.id.chatroom_person_rel);
        iv_remind = findViewById(R.id.iv_remind);
        iv_return = findViewById(R.id.iv_return);
        iv_head_portrait = findViewById(R.id.iv_head_portrait);
        iv_levelpic = findViewById(R.id.iv_levelpic);
        tv_remind = findViewById(R.id.tv_remind);
        tv_auction_start_time = findViewById(R.id.tv_auction_start_time);
        tv_lot_click = findViewById(R.id.tv_lot_click);
        tv_lot_name = findViewById(R.id.tv_lot_name);
        tv_lot_market_price = findViewById(R.id.tv_lot_market_price);
        tv_lot_bid_range = findViewById(R.id.tv_lot_bid_range);
        tv_commission_rate = findViewById(R.id.tv_commission_rate);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_pay_monney = findViewById(R.id.tv_pay_monney);
        tv_chat_room = findViewById(R.id.tv_chat_room);
        sv_goods_detail = findViewById(R.id.sv_goods_detail);
        // The activity itself receives scroll changes, which drive the fading top bar. The scroll
        // starts at the top.
        sv_goods_detail.setOnScrollChangedListener(this);
        sv_goods_detail.smoothScrollTo(0, 0);
        grv_auction_goods = findViewById(R.id.grv_auction_goods);
        os_promise_gv = findViewById(R.id.os_promise_gv);
        // Keeps the lot grid inside the scroll view from taking focus, which can otherwise scroll
        // the page to the grid when its adapter is set.
        grv_auction_goods.setFocusable(false);
        ll_auction_help = findViewById(R.id.ll_auction_help);
        ll_sale_help = findViewById(R.id.ll_sale_help);
        ll_remind = findViewById(R.id.ll_remind);
        ban = (Banner) findViewById(R.id.banner);
        rl_shops = findViewById(R.id.rl_shops);
        marqueeViews = findViewById(R.id.marqueeviews_head_lot);
        ll_bottom = findViewById(R.id.ll_bottom);
        // This empty listener makes the bottom bar consume taps, so they do not reach the views
        // behind it.
        ll_bottom.setOnClickListener(v -> {
            //do nothing
        });
        tv_sale_end_time = findViewById(R.id.tv_sale_end_time);
        tv_content_flag = findViewById(R.id.tv_content_flag);
        iv_shoucang2 = findViewById(R.id.iv_shoucang2);
        iv_shoucang = findViewById(R.id.iv_shoucang);
        iv_share = findViewById(R.id.iv_share);
        ab_top = findViewById(R.id.ab_top);
        tv_title = findViewById(R.id.tv_title);
        iv_return2 = findViewById(R.id.iv_return2);
        iv_share2 = findViewById(R.id.iv_share2);
        ll_shops_flag = findViewById(R.id.ll_shops_flag);
        view_flag = findViewById(R.id.view_flag);
        ll_show_list = findViewById(R.id.ll_show_list);
        iv_detail_360_image = findViewById(R.id.iv_detail_360_image);
        // Spins the 360 icon from 0 to 359 degrees around its Y axis every 5 seconds, repeating
        // without end until onDestroy cancels it.
        animator01 = ObjectAnimator.ofFloat(iv_detail_360_image, "rotationY", 0.0f, 359.0f);
        animator01.setRepeatCount(ObjectAnimator.INFINITE);
        animator01.setDuration(5000);
        animator01.start();

        iv_video = findViewById(R.id.iv_video);

        tv_lot_name_include = findViewById(R.id.tv_lot_name_include);
        tv_lot_price = findViewById(R.id.tv_lot_price);
        tv_user_name = findViewById(R.id.tv_user_name);
        button_chujia = findViewById(R.id.button_chujia);
        button_chujia.setOnClickListener(this);
        button_decreaseprice = findViewById(R.id.button_decreaseprice);
        button_decreaseprice.setOnClickListener(this);
        button_addprice = findViewById(R.id.button_addprice);
        button_addprice.setOnClickListener(this);
        sw_open = findViewById(R.id.sw_open);
        outView = findViewById(R.id.custom_view);
        outView.setXScrollNoDuration();
        // Pull-to-refresh sends the same detail request. The request's finish callback stops the
        // refresh animation.
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                requestNetLotDetail();

            }
        });
        String create_poster = SharePreferenceUtil.getString(this, "CREATE_POSTER", "CREATE_POSTER");
        if (!TextUtils.isEmpty(create_poster) && create_poster.equals("1")) {
            iv_auction_share_create_poster.setVisibility(View.GONE);
            iv_auction_share_create_poster2.setVisibility(View.GONE);
        } else {
            iv_auction_share_create_poster.setVisibility(View.GONE);
            iv_auction_share_create_poster2.setVisibility(View.GONE);
        }
        ll_evaluate_images = findViewById(R.id.ll_evaluate_images);
        ll_evaluate = findViewById(R.id.ll_evaluate);
        tv_history_auction = findViewById(R.id.tv_history_auction);
        tv_praise_rate = findViewById(R.id.tv_praise_rate);
        tv_evaluate_head_username = findViewById(R.id.tv_evaluate_head_username);
        tv_evaluate_des = findViewById(R.id.tv_evaluate_des);
        tv_evaluate_timer = findViewById(R.id.tv_evaluate_timer);
        iv_evaluate_head_icon = findViewById(R.id.iv_evaluate_head_icon);
        ll_share_make_money = findViewById(R.id.ll_share_make_money);
        tv_forecast_income = findViewById(R.id.tv_forecast_income);
        ll_reply_info = findViewById(R.id.ll_reply_info);
        tv_reply_info = findViewById(R.id.tv_reply_info);
    }

    @Override
    protected void initEvents() {
        ll_recommend.setOnClickListener(this);
        tv_recommend.setOnClickListener(this);
        svga.setOnClickListener(this);
        iv_start_live.setOnClickListener(this);
        ll_no_content.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        ll_auction_help.setOnClickListener(this);
        ll_sale_help.setOnClickListener(this);
        ll_remind.setOnClickListener(this);
        rl_shops.setOnClickListener(this);
        tv_chat_room.setOnClickListener(this);
        tv_content_flag.setOnClickListener(this);
        iv_shoucang.setOnClickListener(this);
        iv_shoucang2.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_return2.setOnClickListener(this);
        iv_share2.setOnClickListener(this);
        iv_detail_360_image.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        ll_share_make_money.setOnClickListener(this);
        oneBidGuideRel.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // The detail is fetched again on every return to the foreground, so bids, payments or
        // reservations made on other screens show up here. Exceptions thrown while restoring the
        // top bar are ignored.
        super.onResume();
        requestNetLotDetail();
        try {
            setTopStatus();
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same fade rule as onScrollChanged, using the saved offset. Example: bar height
     * 150 and currentT 75 give scale 0.5, background alpha 127 and title alpha 0.5. Unlike
     * onScrollChanged, it does not hide the icons for an unreleased lot.
     */
    private void setTopStatus() {
        if (ab_top == null) {
            return;
        }
        if (currentT < 0) {
            return;
        }
        if (currentT == 0) {
            ab_top.setVisibility(View.GONE);
            iv_return.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            iv_shoucang.setVisibility(View.VISIBLE);
        } else {
            int top = ab_top.getHeight();
            if (currentT <= top) {
                float scale = new Float(currentT) / new Float(top);
                int v = (int) (scale * 255);
                ab_top.getBackground().setAlpha(v);
                tv_title.setAlpha(scale);
                iv_shoucang.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                iv_return.setVisibility(View.GONE);
            } else {
                ab_top.getBackground().setAlpha(255);
                tv_title.setAlpha(1);
            }
            ab_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner auto-play runs only between onStart and onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        //停止自动轮播
        ban.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始自动轮播
        ban.startAutoPlay();

    }

    /**
     * Posts auction_id and lot_id to the detail endpoint. It is called from onResume, from
     * pull-to-refresh and after a successful bid, reservation or one-price purchase. On success
     * the placeholders are hidden and showDetailData renders the page. Any exception thrown while
     * rendering is only printed, so the page can be left partly updated. On failure the "no
     * content" view appears (tapping it closes the page) and the error is shown as a toast.
     */
    private void requestNetLotDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auction_id", auction_id + "");
        map.put("lot_id", lot_id + "");
        XutilsManager.getInstance(this).PostUrl(Config.V3_LOT_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    ll_no_content.setVisibility(View.GONE);
                    view_first.setVisibility(View.GONE);
                    showDetailData(json);
                    // After rendering, the marquee tips for this auction are refreshed.
                    CommonUtils.upShowTip(AuctionGoodsDetailActivity.this, marqueeViews, auction_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                ll_no_content.setVisibility(View.VISIBLE);
                CommonUtils.showToast(AuctionGoodsDetailActivity.this, error);

            }

            @Override
            public void responseFinished() {
                // Hides the loading view and stops the pull-to-refresh animation.
                view_first.setVisibility(View.GONE);
                outView.stopRefresh();
            }
        });
    }

    /**
     * Reads the "data" string from the reply. Empty data shows the "no content" view. Otherwise
     * the string is parsed into a new bean that replaces the old one. org.json's getString throws
     * if "data" is missing, and the caller's catch handles that. Each later step writes into views
     * that the earlier state may already have changed.
     */
    private void showDetailData(JSONObject json) throws Exception {
        String data = json.getString("data");
        if (!TextUtils.isEmpty(data)) {
            auctionGoodsDetailBean = JSON.parseObject(data, AuctionGoodsDetailBean.class);
            // The one-price box appears only when is_fixed is "1". Its click opens YKJDialog, and
            // confirming calls chatRoomModel.oneBidPrice at fixed_price. On success the page is
            // fetched again and a MessageEvent is posted for other listeners. The error "-2003"
            // opens the bond dialog instead of a toast.
            if ("1".equals(auctionGoodsDetailBean.is_fixed)) {
                one_bid_rel.setVisibility(View.VISIBLE);
                one_bid_price.setText(auctionGoodsDetailBean.fixed_price);
                one_bid_price_desc.setText(auctionGoodsDetailBean.fixed_text);
                one_bid_rel.setOnClickListener(v -> {
                    YKJDialog ykjDialog = new YKJDialog(AuctionGoodsDetailActivity.this, () -> chatRoomModel.oneBidPrice(new RequestCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            String messageEvent = result + "";
                            requestNetLotDetail();
                            EventBus.getDefault().post(new MessageEvent("设置已成交", messageEvent));
                        }

                        @Override
                        public void onFail(String error) {
                            if (error.equals("-2003")) {
                                showEarnestMoneyDialog();
                                return;
                            }
                            ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, error, 2000);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    }, auction_id, lot_id, auctionGoodsDetailBean.fixed_price, "", "1", "1"));
                    ykjDialog.show();
                    BurialPointStatisticsTool.DoCountEvent(AuctionGoodsDetailActivity.this, 102, "拍品详情");

                });
            }
            // The description WebView loads the server URL again on each refresh.
            detailH5.setVisibility(View.VISIBLE);
            detailH5.loadUrl(auctionGoodsDetailBean.content_html_url);

            // The prefix and suffix labels next to the price are hidden when the server sends no
            // text for them.
            if (TextUtils.isEmpty(auctionGoodsDetailBean.prefix)) {
                label_prefix.setVisibility(View.GONE);
            } else {
                label_prefix.setText(auctionGoodsDetailBean.prefix);
            }
            if (TextUtils.isEmpty(auctionGoodsDetailBean.suffix)) {
                label_two.setVisibility(View.GONE);
            } else {
                label_two.setText(auctionGoodsDetailBean.suffix);
            }


            // Users stored with is_master 1 do not get the recommend entry.
            int is_master = SharePreferenceUtil.getInt(this, "is_master");
            if (is_master == 1) {
                ll_recommend.setVisibility(View.GONE);
            }
            // The reply line is shown as "nickname: content". Both parts go through htmlEncode
            // before Html.fromHtml, so markup in user text is shown as plain characters and only
            // the dark-grey font tag around the name is applied.
            if (auctionGoodsDetailBean.getReply_info() == null || TextUtils.isEmpty(auctionGoodsDetailBean.getReply_info().getContent())) {
                ll_reply_info.setVisibility(View.GONE);
            } else {
                tv_reply_info.setText(Html.fromHtml("<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(auctionGoodsDetailBean.getReply_info().getFrom_nickname())) + ": " + "</font>" + TextUtils.htmlEncode(auctionGoodsDetailBean.getReply_info().getContent())));
            }
            if (auctionGoodsDetailBean != null) {
                // share_info holds JSON text of its own. Its may_gain value, when present, is
                // shown as the expected share income followed by "元".
                ShareInfoBean shareInfoBean = JSON.parseObject(auctionGoodsDetailBean.getShare_info(), ShareInfoBean.class);
                if (!TextUtils.isEmpty(shareInfoBean.may_gain)) {
                    tv_forecast_income.setText(shareInfoBean.may_gain + "元");
                }

                // Lot status 3 or 4 (the status comments in this file call 3 "ended") hides the
                // share-to-earn entry.
                if (auctionGoodsDetailBean.getLot_status() == 3 || auctionGoodsDetailBean.getLot_status() == 4) {
                    ll_share_make_money.setVisibility(View.GONE);
                }

                // is_recommend 0 shows the plain "recommend" style and 1 shows "cancel recommend"
                // in grey. requestNetRecommendHandle flips the same three views after a successful
                // toggle.
                if (auctionGoodsDetailBean.getIs_recommend() == 0) {
                    tv_recommend.setText("推荐");
                    tv_recommend.setTextColor(Color.parseColor("#414141"));
                    iv_recommend.setImageResource(R.drawable.lot_recommend);
                } else if (auctionGoodsDetailBean.getIs_recommend() == 1) {
                    tv_recommend.setText("取消推荐");
                    tv_recommend.setTextColor(Color.parseColor("#aaaaaa"));
                    iv_recommend.setImageResource(R.drawable.lot_recommend_press);
                }

                tv_lot_click.setText(auctionGoodsDetailBean.getLot_click() + "人围观");
                tv_lot_name.setText(auctionGoodsDetailBean.getLot_name());
                // A long press copies the lot name to the clipboard. Returning false leaves the
                // long click unconsumed, so any other long-press handling on the view still runs.
                tv_lot_name.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("AuctionApp", auctionGoodsDetailBean.getLot_name()));
                        return false;
                    }
                });
                tv_title.setText(auctionGoodsDetailBean.getLot_name());
                tv_lot_market_price.setText("估价" + auctionGoodsDetailBean.getLot_market_price());
                tv_lot_bid_range.setText("加幅" + auctionGoodsDetailBean.getLot_bid_range() + "元");
                tv_commission_rate.setText(auctionGoodsDetailBean.getCommission_rate());
                // Maps the server's favourite flag to the is_star field and to the icons in both
                // the floating and the top bars. Values other than 0 and 1 change nothing.
                int is_star_ = auctionGoodsDetailBean.getIs_star();
                switch (is_star_) {
                    case 0:
                        is_star = 1;
                        iv_shoucang.setImageResource(R.drawable.shoucang_new);
                        iv_shoucang2.setImageResource(R.drawable.shoucang2_new);
                        break;
                    case 1:
                        is_star = 2;
                        iv_shoucang.setImageResource(R.drawable.shoucang2_yes_new);
                        iv_shoucang2.setImageResource(R.drawable.collcet_icon_new);
                        break;
                }
                String shop_info = auctionGoodsDetailBean.getShop_info();
                // The shop views below are updated only when shop_info parses to a shop (an empty
                // or missing text gives null).
                ShopsInfoBean shopsInfoBean = JSON.parseObject(shop_info, ShopsInfoBean.class);

                if (shopsInfoBean != null) {
                    shop_custom_view.setData(shopsInfoBean);
                    // seller_id is what the shop-row click opens. It is only set when shop_info
                    // parses.
                    seller_id = shopsInfoBean.getSeller_id();
                    // The level picture always goes to iv_levelpic, but only a non-empty one also
                    // goes to the verified badge.
                    x.image().bind(iv_levelpic, shopsInfoBean.getLevelpic());
                    if (!TextUtils.isEmpty(shopsInfoBean.getLevelpic())) {
                        x.image().bind(iv_is_v, shopsInfoBean.getLevelpic());
                    }

                    x.image().bind(iv_head_portrait, shopsInfoBean.getHeadpic(), imageOptions);
                    tv_nickname.setText(shopsInfoBean.getNickname());
                    tv_history_auction.setText("历史拍场:" + shopsInfoBean.getTotal_auction_num() + "场");
                    tv_praise_rate.setText("好评率:" + shopsInfoBean.getGood_comment_rate());

                    // The seller credit row and the deposit row each appear only when the server
                    // sends text for them.
                    if (!TextUtils.isEmpty(shopsInfoBean.credit_level)) {
                        seller_promise_rel.setVisibility(View.VISIBLE);
                        sellerPromiseDesc.setText(shopsInfoBean.credit_level);
                    } else {
                        seller_promise_rel.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(shopsInfoBean.credit_price)) {
                        remove_money_rel.setVisibility(View.VISIBLE);
                        sellerPromiseAmount.setText(shopsInfoBean.credit_price);
                    } else {
                        remove_money_rel.setVisibility(View.GONE);
                    }
                }


                // common_lots is a JSON array of related lots. Empty text, or an array that parses
                // to no items, hides that whole section instead of setting an adapter.
                String common_lots = auctionGoodsDetailBean.getCommon_lots();
                if (!TextUtils.isEmpty(common_lots)) {
                    auctionGoodsBeanList = JSON.parseArray(common_lots, AuctionGoodsBean.class);
                    if (auctionGoodsBeanList != null && auctionGoodsBeanList.size() > 0) {
                        auctionGoodsAdapter = new AuctionGoodsAdapter(AuctionGoodsDetailActivity.this, auctionGoodsBeanList);
                        grv_auction_goods.setAdapter(auctionGoodsAdapter);
                    } else {
                        ll_show_list.setVisibility(View.GONE);
                    }
                } else {
                    ll_show_list.setVisibility(View.GONE);
                }
                // Fills the seller-promise grid from own_tag_list.
                setGridView();

                // like_list is an array of JSON strings, each parsed later into a UserInfoBean by
                // setValue2.
                likeList = JSON.parseArray(auctionGoodsDetailBean.getLike_list(), String.class);
                setValue2();

                // The header banner is built only when pic_path yields at least one picture.
                // setBanner also starts the newcomer guide.
                List<String> picList = null;
                picList = JSON.parseArray(auctionGoodsDetailBean.getPic_path(), String.class);
                picPathList = picList;
                if (picList != null && picList.size() > 0) {
                    setBanner(ban, auctionGoodsDetailBean, picPathList);

                }

                //预约出价
                if (1 == auctionGoodsDetailBean.getIs_entrust()) {
                    iv_entrust.setVisibility(View.VISIBLE);
                    tv_entrust_price.setText(NumberUtils.formateStr(auctionGoodsDetailBean.getEntrust_price()));
                } else {
                    iv_entrust.setVisibility(View.GONE);
                    tv_entrust_price.setText("预约出价");
                }

                // These steps run in this order, and later ones override earlier ones on shared
                // views. setPriceState hides the price labels again for status 4. setIsShowShops
                // changes ll_pay_money, whose click setBottomState wires. setBottomContent fills
                // nowPrice and lotBidRange for the bid buttons. setUnreleasedUIStatus, applied at
                // the end for status 0, hides the bottom bar again.
                setBottomState();

                setTimeState();

                setPriceState();

                setIsShowShops();

                setRemindState();

                setLeadState();

                setLiveState();

                setBottomContent();

                // The seller tag row depends on shop_info being non-empty, and each tag with a
                // picture becomes a clickable icon.
                if (!TextUtils.isEmpty(shop_info)) {
                    if (shopsInfoBean.getSeller_tag_list() != null && shopsInfoBean.getSeller_tag_list().size() > 0) {
                        ll_sale_details_tags.setVisibility(View.VISIBLE);
                        addTitleIcon(shopsInfoBean.getSeller_tag_list(), ll_sale_details_tags);
                    } else {
                        ll_sale_details_tags.setVisibility(View.GONE);
                    }
                }

                // The floating video icon is shown only when the lot has a video path.
                if (!TextUtils.isEmpty(auctionGoodsDetailBean.getVideo_path())) {
                    iv_video.setVisibility(View.VISIBLE);
                } else {
                    iv_video.setVisibility(View.GONE);
                }

                // Shows one buyer review. Tapping the avatar opens that user's page unless the
                // review is anonymous (is_anonymity 1).
                EvaluateListBean match_comment_info = auctionGoodsDetailBean.getComment_info();
                if (match_comment_info != null) {
                    ll_evaluate.setVisibility(View.VISIBLE);
                    CommonUtils.display2(iv_evaluate_head_icon, match_comment_info.getUser_info().getHeadpic(), ScreenUtil.dip2px(45));
                    iv_evaluate_head_icon.setOnClickListener(view -> {
                        if (1 != match_comment_info.getUser_info().getIs_anonymity()) { //1-- 匿名
                            PersonCenterActivity.start(AuctionGoodsDetailActivity.this, match_comment_info.getUser_info().getUser_id());
                        }
                    });
                    tv_evaluate_head_username.setText(match_comment_info.getUser_info().getNickname() + "");
                    tv_evaluate_timer.setText(CommonUtils.getDate4(match_comment_info.getCreate_time()));
                    tv_evaluate_des.setText(match_comment_info.getContent());
                    addLayoutImgs(match_comment_info);
                    // Turns the 0–100 point score into stars. 0 gives 1, 1–24 give 1.5, 25 gives
                    // 2, 26–49 give 2.5, 50 gives 3, 51–74 give 3.5, 75 gives 4, 76–99 give 4.5,
                    // and anything else (100 or more, or negative) gives 5. Example: "60" gives
                    // 3.5. An empty score gives 1. Text that is not a number leaves the stars as
                    // they were.
                    String point = match_comment_info.getPoint();
                    if (TextUtils.isEmpty(point)) {
                        rb_evaluate.setStar(1);
                    } else {
                        try {
                            int grade = Integer.parseInt(point);
                            if (grade == 0) {
                                rb_evaluate.setStar(1);
                            } else if (grade > 0 && grade < 25) {
                                rb_evaluate.setStar((float) 1.5);
                            } else if (grade == 25) {
                                rb_evaluate.setStar((float) 2);
                            } else if (grade > 25 && grade < 50) {
                                rb_evaluate.setStar((float) 2.5);
                            } else if (grade == 50) {
                                rb_evaluate.setStar((float) 3);
                            } else if (grade > 50 && grade < 75) {
                                rb_evaluate.setStar((float) 3.5);
                            } else if (grade == 75) {
                                rb_evaluate.setStar((float) 4);
                            } else if (grade > 75 && grade < 100) {
                                rb_evaluate.setStar((float) 4.5);
                            } else {
                                rb_evaluate.setStar(5);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    ll_evaluate.setVisibility(View.GONE);
                }
                // Status 0 (marked "to be released" in this file's comments) is applied last so it
                // overrides the bottom bar and icons set above.
                if (auctionGoodsDetailBean.getLot_status() == 0) {
                    setUnreleasedUIStatus();
                }
            }
        } else {
            ll_no_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses one grid column per tag, so all the promise tags sit in a single row. Tapping any tag
     * opens a popup with the whole list and its title, not only the tapped tag. A fresh View is
     * handed to the popup as its anchor.
     */
    private void setGridView() {
        OsPromiseAdapter osPromiseAdapter = new OsPromiseAdapter(auctionGoodsDetailBean.own_tag_list);
        os_promise_gv.setNumColumns(auctionGoodsDetailBean.own_tag_list.size());
        os_promise_gv.setAdapter(osPromiseAdapter);
        os_promise_gv.setOnItemClickListener((parent, view1, position, id) -> {
            SellerPromisePopWindow sellerPromisePopWindow = new SellerPromisePopWindow(AuctionGoodsDetailActivity.this, auctionGoodsDetailBean.own_tag_list, auctionGoodsDetailBean.own_tag_title);
            View view2 = new View(AuctionGoodsDetailActivity.this);
            sellerPromisePopWindow.showFromBottom(sellerPromisePopWindow, view2);
        });
    }

    /**
     * 待发布
     */
    private void setUnreleasedUIStatus() {
        // Shows the "under review" block and hides bidding, sharing, favourite, price, countdown,
        // statistics and share-to-earn.
        ll_bottom.setVisibility(View.GONE);
        ll_under_review.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.GONE);
        iv_share2.setVisibility(View.GONE);
        iv_shoucang.setVisibility(View.GONE);
        iv_shoucang2.setVisibility(View.GONE);
        tv_price_flag.setVisibility(View.GONE);
        tv_lot_start_price.setVisibility(View.GONE);
        ll_surplus_time.setVisibility(View.GONE);
        ll_all_data.setVisibility(View.GONE);
        ll_share_make_money.setVisibility(View.GONE);
    }

    //添加评价的图片
    private void addLayoutImgs(EvaluateListBean match_comment_info) {

        // A review with no media list leaves the image row untouched. Otherwise each tile is a
        // third of the screen width minus 24dp, less 6dp. Example: 1080px wide at density 3 gives
        // (1080-72)/3 = 336 and a square tile of 318px. A single item gets one 200x115dp tile
        // instead.
        if (match_comment_info.getSource() == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (dm.widthPixels - DimensUtils.dipToPx(this, 24)) / 3;


        ll_evaluate_images.removeAllViews();
        View childLayout;
        // Every tile's click receives this same list. By the time anyone can tap, the loop has
        // finished, so the gallery gets all items.
        ArrayList<ImageVideoBean> imageVideoBeans = new ArrayList<>();
        int position = 0;
        for (CommentSourceBean commentSourceBean : match_comment_info.getSource()) {
            childLayout = LayoutInflater.from(this).inflate(R.layout.item_evaluate_image, null);
            ImageView iv_item_evaluate_img = (ImageView) childLayout.findViewById(R.id.iv_item_evaluate_img);
            TextView tv_video_time = (TextView) childLayout.findViewById(R.id.tv_video_time);
            FrameLayout fl_item_evaluate_img = (FrameLayout) childLayout.findViewById(R.id.fl_item_evaluate_img);
            RelativeLayout rl_is_sp = (RelativeLayout) childLayout.findViewById(R.id.rl_is_sp);
            if (match_comment_info.getSource().size() == 1) {
                setImageOrVideoSize(commentSourceBean, iv_item_evaluate_img, tv_video_time, fl_item_evaluate_img, rl_is_sp, DimensUtils.dipToPx(this, 200), DimensUtils.dipToPx(this, 115));
            } else {
                setImageOrVideoSize(commentSourceBean, iv_item_evaluate_img, tv_video_time, fl_item_evaluate_img, rl_is_sp, width - DimensUtils.dipToPx(this, 6), width - DimensUtils.dipToPx(this, 6));
            }
            ll_evaluate_images.addView(childLayout);
            ImageVideoBean imageVideoBean = new ImageVideoBean();
            imageVideoBean.setType(commentSourceBean.getType());
            imageVideoBean.setPicUrl(commentSourceBean.getPic_path());
            imageVideoBean.setVideoUrl(commentSourceBean.getVideo_path());
            imageVideoBeans.add(imageVideoBean);
            // A copy of the loop index, because the lambda needs an effectively final value. The
            // gallery is given index plus one, so the third tile sends 3.
            int finalPosition = position;
            childLayout.setOnClickListener(v -> {
                // A video item ("1") opens the player directly. Any other type opens the picture
                // gallery.
                if (commentSourceBean.getType().equals("1")) {// 类型类型：0-图片 1-视频
                    startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", commentSourceBean.getVideo_path()));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ImageOrVideoActivity.class);
                    intent.putParcelableArrayListExtra("imageVideoBeans", imageVideoBeans);
                    intent.putExtra("position", finalPosition + 1);
                    startActivity(intent);
                }
            });
            position++;
        }
    }

    //设置 图片或视频大小
    private void setImageOrVideoSize(CommentSourceBean commentSourceBean, ImageView iv_item_evaluate_img, TextView
            tv_video_time, FrameLayout fl_item_evaluate_img, RelativeLayout rl_is_sp, int width, int height) {
        // Sizes the tile frame with a 6dp right gap. The video overlay is reset to hidden and only
        // shown, at the tile size with the duration text, for type "1". The cover picture loads
        // with rounded corners at the same size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, DimensUtils.dipToPx(this, 6), 0);
        fl_item_evaluate_img.setLayoutParams(layoutParams);

        rl_is_sp.setVisibility(View.GONE);
        if (commentSourceBean.getType().equals("1")) {// 类型类型：0-图片 1-视频
            rl_is_sp.setVisibility(View.VISIBLE);
            rl_is_sp.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            tv_video_time.setText(commentSourceBean.getVideo_time());
        }

        CommonUtils.display5(this, iv_item_evaluate_img, commentSourceBean.getPic_path(), 5f, width, height);
    }

    /**
     * Copies the lot name and current price into the inline bid bar. If an anonymous name is
     * stored, it is shown as the bidder name.
     */
    private void setBottomContent() {
        tv_lot_name_include.setText(auctionGoodsDetailBean.getLot_name());
        tv_lot_price.setText("当前价：" + auctionGoodsDetailBean.getNow_price());
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "anonymity"))) {
            tv_user_name.setText(SharePreferenceUtil.getString(this, "anonymity"));
        }

        String now_price = auctionGoodsDetailBean.getNow_price();

        // Turns now_price into an int. "1200元" loses its last character and becomes 1200, and
        // "1200" parses directly. "1200.50" fails as an int, so its last character is dropped and
        // "1200.5" is truncated to 1200. A text such as "1,200元" throws out of this method and is
        // caught by the request callback. An empty price keeps the old value.
        if (!TextUtils.isEmpty(now_price)) {
            if (now_price.contains("元")) {
                nowPrice = Integer.parseInt(now_price.substring(0, now_price.length() - 1));
            } else {
                try {
                    nowPrice = Integer.parseInt(now_price);
                } catch (Exception e) {
                    nowPrice = (int) Double.parseDouble(now_price.substring(0, now_price.length() - 1));
                }
            }
        }

        // The bid step is parsed by the same rules, so "100元" becomes 100. An empty step keeps the
        // previous value, which is 0 before the first parse.
        String lot_bid_range = auctionGoodsDetailBean.getLot_bid_range();
        if (!TextUtils.isEmpty(lot_bid_range)) {
            if (lot_bid_range.contains("元")) {
                lotBidRange = Integer.parseInt(lot_bid_range.substring(0, lot_bid_range.length() - 1));
            } else {
                try {
                    lotBidRange = Integer.parseInt(lot_bid_range);
                } catch (Exception e) {
                    lotBidRange = (int) Double.parseDouble(lot_bid_range.substring(0, lot_bid_range.length() - 1));
                }
            }
        }
    }

    //设置title icon
    private void addTitleIcon(List<TagBean> tag_list, LinearLayout
            ll_sale_details_tags) {
        // The row is rebuilt on each refresh. A tag without a picture adds nothing, and each added
        // icon opens the tag's detail popup when tapped.
        ll_sale_details_tags.removeAllViews();
        if (tag_list != null && tag_list.size() > 0) {
            View childLayout;
            for (TagBean tagBean : tag_list) {
                childLayout = LayoutInflater.from(this).inflate(R.layout.item_sale_title_icon1, null);
                ImageView iv_tag = (ImageView) childLayout.findViewById(R.id.iv_tag);
                LinearLayout ll_tags = (LinearLayout) childLayout.findViewById(R.id.ll_tags);

                if (!TextUtils.isEmpty(tagBean.getTag_pic())) {
                    ll_tags.setOnClickListener(v ->

                    {
                        showPop(tagBean);
                    });
                    x.image().bind(iv_tag, tagBean.getTag_pic());
                    // 布局拼接
                    ll_sale_details_tags.addView(childLayout);
                }
            }
        }

    }

    /**
     * The popup is created once, the first time it is needed, and then reused. Each call rebinds
     * its content to the tapped tag. The background drawable together with outside-touchable lets
     * a tap outside the popup close it.
     */
    private void showPop(TagBean tagsBean) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(AuctionGoodsDetailActivity.this);
            layout = LayoutInflater.from(AuctionGoodsDetailActivity.this).inflate(R.layout.popup_dialog_tag, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);
            popupWindow.setOnDismissListener(() -> popupWindow.dismiss());
        }
        initLayout(layout, tagsBean);
        popupWindow.showAtLocation(new View(AuctionGoodsDetailActivity.this), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Fills the popup with the tag's description and large picture. The close icon dismisses the
     * shared popup.
     */
    private void initLayout(View view, TagBean tagsBean) {
        ImageView iv_big_sale_details = view.findViewById(R.id.iv_big_sale_details);
        ImageView iv_close_sale_details = view.findViewById(R.id.iv_close_sale_details);
        TextView content = view.findViewById(R.id.content);
        content.setText(tagsBean.getTag_description());
        CommonUtils.display3(iv_big_sale_details, tagsBean.getTag_big_pic());
        iv_close_sale_details.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * A null live object leaves both views as they were. A running live show (status 1) shows the
     * animated audience entry only to users without live_auth 1. Users with live_auth 1 get the
     * start-live button instead.
     */
    private void setLiveState() {
        LiveBean live = auctionGoodsDetailBean.getLive();
        if (live != null) {
            if (live.getStatus() == 1) {
                if (live.getLive_auth() == 1) {
                    svga.setVisibility(View.GONE);
                } else {
                    svga.setVisibility(View.VISIBLE);
                }
            } else {
                svga.setVisibility(View.GONE);
            }

            if (live.getLive_auth() == 1) {
                iv_start_live.setVisibility(View.VISIBLE);
            } else {
                iv_start_live.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The leading-bidder row appears when there is a real current price (not empty, "0" or "0元")
     * and the lot status is not 3. vip_level "10" and "20" pick a badge image. Any other value
     * hides the badge.
     */
    private void setLeadState() {
        if (auctionGoodsDetailBean.getNow_price() != null && !auctionGoodsDetailBean.getNow_price().equals("")
                && !auctionGoodsDetailBean.getNow_price().equals("0") && !auctionGoodsDetailBean.getNow_price().
                equals("0元") && auctionGoodsDetailBean.getLot_status() != 3) {
            chatroom_person_rel.setVisibility(View.VISIBLE);
            CommonUtils.display2(chatroom_person_headpic, auctionGoodsDetailBean.getUser_headpic(), ScreenUtil.dip2px(39));
            chatroom_person_name.setText(auctionGoodsDetailBean.getAnonymity_or_name());
            if (!TextUtils.isEmpty(auctionGoodsDetailBean.vip_level)) {
                if (auctionGoodsDetailBean.vip_level.equals("10")) {
                    vip_level.setImageResource(R.drawable.level_white_gold);
                } else if (auctionGoodsDetailBean.vip_level.equals("20")) {
                    vip_level.setImageResource(R.drawable.level_daimon);
                } else {
                    vip_level.setVisibility(View.GONE);
                }
            } else {
                vip_level.setVisibility(View.GONE);
            }
        } else {
            chatroom_person_rel.setVisibility(View.GONE);
        }
    }

    /**
     * is_remind 0 shows the unset reminder style. Any other value shows it as already set in grey.
     */
    private void setRemindState() {
        if (auctionGoodsDetailBean.getIs_remind() == 0) {     //0:未设置|1:已设置
            iv_remind.setImageResource(R.drawable.icon_remind_normal);
            tv_remind.setText("设置提醒");
            tv_remind.setTextColor(Color.parseColor("#414141"));
        } else {
            iv_remind.setImageResource(R.drawable.icon_remind_press);
            tv_remind.setText("已提醒");
            tv_remind.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    /**
     * auction_type 1 (brand auction, per the comment) shows the shop card, the pay button and
     * customer service. The brand styling depends on whether brand_story_url is empty. Other types
     * hide the shop parts and keep customer service, with a fully rounded chat-room button.
     */
    private void setIsShowShops() {
        if (auctionGoodsDetailBean.getAuction_type() == 1) {    // 是否品牌 只有品牌拍会展示店铺:0-非品牌拍  1-品牌拍
            shop_custom_view.setVisibility(View.VISIBLE);
            ll_pay_money.setVisibility(View.VISIBLE);
            ll_kefu.setVisibility(View.VISIBLE);
            if (auctionGoodsDetailBean.getBrand_story_url().isEmpty()) {
                setBrand(0);
            } else {
                setBrand(1);
            }
            tv_chat_room.setBackgroundResource(R.drawable.shape_left_round_rectangle);
        } else {
            ll_shops_flag.setVisibility(View.GONE);
            shop_custom_view.setVisibility(View.GONE);
            ll_pay_money.setVisibility(View.GONE);
            ll_kefu.setVisibility(View.VISIBLE);
            tv_chat_room.setBackgroundResource(R.drawable.shape_round_rectangle);
        }
    }

    /**
     * Style 0 is the plain white shop row. Style 1 uses the brand frame and white name, and makes
     * the story button open brand_story_url in a web page.
     */
    private void setBrand(int i) {
        switch (i) {
            case 0:
                rl_shops.setBackgroundResource(R.drawable.btn_shape_sale_white);
                tv_shop_is_show.setBackgroundResource(R.drawable.release_weather);
                tv_nickname.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                rl_shops.setBackgroundResource(R.drawable.shootingfield_frame_brand);
                tv_shop_is_show.setBackgroundResource(R.drawable.brandstory_btn);
                tv_nickname.setTextColor(Color.WHITE);
                tv_shop_is_show.setOnClickListener(v -> {
                    LoadingBannerWebActivity.startLodingIntent(this, auctionGoodsDetailBean.getBrand_story_url()
                            , null);
                });
                break;
        }
    }

    /**
     * The price label and value come straight from the server. For status 3 with order_type "2",
     * the label changes to the one-price-deal text, the price becomes convert(now_price), and the
     * success text is shown. Status 4 hides the price value and both side labels.
     */
    private void setPriceState() {
        tv_price_flag.setText(auctionGoodsDetailBean.show_pre_price_name);
        tv_lot_start_price.setText(auctionGoodsDetailBean.show_pre_price);
        tv_price_flag.setTextColor(Color.parseColor("#ed544f"));
        if (auctionGoodsDetailBean.getLot_status() == 2) {     //进行时中
            tv_price_flag.setTextColor(Color.parseColor("#ed544f"));
        } else if (auctionGoodsDetailBean.getLot_status() == 3) {      //已结束
            if ("2".equals(auctionGoodsDetailBean.order_type)) {
                tv_price_flag.setText("一口价成交");
                tv_lot_start_price.setText(AuctionGoodsDetailActivity.convert(auctionGoodsDetailBean.getNow_price()));
                ykj_desc.setText(auctionGoodsDetailBean.success_fixed_text);
                ykj_desc.setVisibility(View.VISIBLE);
            }
        } else if (auctionGoodsDetailBean.getLot_status() == 4) {
            tv_lot_start_price.setVisibility(View.GONE);
            label_two.setVisibility(View.GONE);
            label_prefix.setVisibility(View.GONE);
        }
    }

    private void setTimeState() {

        // Status 2 starts a countdown to lot_end_time, measured from the bean's cur_time rather
        // than the device clock. The divisions are on longs, so they truncate. Example: 90,000,000
        // ms is 1 day, so the day field is shown. 18,000,000 ms (5 h) shows hours, minutes and
        // seconds only, and so does anything under an hour. When the countdown ends it is hidden
        // and the end time is shown. A remaining time of 0 or less starts no countdown.
        if (auctionGoodsDetailBean.getLot_status() == 2) {     //0:待发布|1:预展中|2:进行时中|3:已结束
            tv_auction_start_time.setText("距截拍");
            tv_sale_end_time.setVisibility(View.VISIBLE);
            long timerS = CommonUtils.getResultTimer(CommonUtils.getDate("" + auctionGoodsDetailBean.getLot_end_time()),
                    CommonUtils.getDate("" + auctionGoodsDetailBean.getCur_time()));
            double days = Math.floor(timerS / 86400000);

            if (timerS > 0) {
                if (((int) days) >= 1) {
                    tv_sale_end_time.start(timerS);
                    tv_sale_end_time.customTimeShow(true, true, true, true, false);
                } else {
                    int urs = (int) Math.floor(timerS / 3600000);
                    if (urs >= 1) {
                        tv_sale_end_time.start(timerS);
                        tv_sale_end_time.customTimeShow(false, true, true, true, false);
                    } else {
                        tv_sale_end_time.start(timerS);
                        tv_sale_end_time.customTimeShow(false, true, true, true, false);
                    }
                }

                tv_sale_end_time.setOnCountdownEndListener(
                        cv -> {
                            cv.setVisibility(View.GONE);
                            tv_auction_start_time.setText(CommonUtils.getDate33("" + auctionGoodsDetailBean.getLot_end_time()) + "结束");
                        });
            }

            // The reservation bid is clickable only while the lot is running or not yet started.
            // Statuses 3 and 4 hide the reservation row.
            ll_entrust_price.setOnClickListener(this);
            //预约出价
        } else if (auctionGoodsDetailBean.getLot_status() == 3 || auctionGoodsDetailBean.getLot_status() == 4) {      //已结束
            tv_sale_end_time.setVisibility(View.GONE);
            tv_auction_start_time.setText(CommonUtils.getDate33("" + auctionGoodsDetailBean.getLot_end_time()) + "结束");
            view_entrust_price.setVisibility(View.GONE);
            ll_entrust_price.setVisibility(View.GONE);

        } else {
            tv_sale_end_time.setVisibility(View.GONE);
            tv_auction_start_time.setText(CommonUtils.getDate33("" + auctionGoodsDetailBean.getLot_start_time()) + "开始");
            //预约出价
            ll_entrust_price.setOnClickListener(this);
        }
    }

    private void setBottomState() {
        // auction_state 2 hides the bottom bar. With no bond (0), the pay button is simply shown.
        // With a bond, membership_level is saved to preferences and the pay button gets this
        // activity as its listener, with the same texts whether or not the bond is paid. Status 3
        // hides the bar again at the end, whatever was chosen above.
        ll_pay_money.setOnClickListener(this);
        if (auctionGoodsDetailBean.getAuction_state() == 2) {
            ll_bottom.setVisibility(View.GONE);
            view_flag.setVisibility(View.GONE);
        } else {
            view_flag.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            if (auctionGoodsDetailBean.getAuction_bond() == 0) {
                tv_chat_room.setText("进入围观");
                tv_pay_monney.setVisibility(View.VISIBLE);
            } else {
                SharePreferenceUtil.setValue(AuctionGoodsDetailActivity.this, "membership_level",
                        auctionGoodsDetailBean.getMembership_level());
                if (auctionGoodsDetailBean.getIs_pay_bond() == 0) {     //是否缴纳保证金:0 未缴纳  1 已缴纳
                    tv_chat_room.setText("进入围观");
                    tv_pay_monney.setOnClickListener(this);
                    if (auctionGoodsDetailBean.getMember_bond_discount().equals("0")) {
                        tv_pay_monney.setText("立即出价");
                        tv_chat_room.setText("进入围观");
                    } else if (auctionGoodsDetailBean.getMember_bond_discount().equals("100")) {
                        tv_pay_monney.setText("立即出价");
                    } else {
                        tv_pay_monney.setText("立即出价");
                    }
                } else {
                    tv_chat_room.setText("进入围观");
                    tv_pay_monney.setText("立即出价");
                    if (auctionGoodsDetailBean.getMember_bond_discount().equals("0")) {
                        tv_pay_monney.setText("立即出价");
                    }
                    tv_pay_monney.setOnClickListener(this);
                }
            }
        }

        if (auctionGoodsDetailBean.getLot_status() == 3) {
            ll_bottom.setVisibility(View.GONE);
            view_flag.setVisibility(View.GONE);
        }
    }

    private void banSetting(List<String> mImages) {
        // Makes the banner a square as tall as the screen is wide, rotating every 4 s with three
        // pages kept off screen. The guide is shown if it has not been completed. Tapping a
        // picture opens the viewer at index plus one, so the first picture sends 1.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ban.getLayoutParams());
        params.height = ScreenUtil.screenWidth;
        ban.setLayoutParams(params);

        //设置轮播间隔
        ban.setDelayTime(4000);
        ban.setOffscreenPageLimit(3);
        //设置样式，里面有很多种样式可以自己都看看效果
        ban.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        ban.setImages(mImages)
                .setImageLoader(new GlideImageLoader3(0.56, true))
                .start();
        if (SharePreferenceUtil.getInt(this, "show_guide") != 3) {
            showGuide();
        }
        //设置点击事件
        ban.setOnBannerListener(position -> {
            Intent intent = new Intent();
            intent.setClass(AuctionGoodsDetailActivity.this, ImageViewActivity.class);
            intent.putStringArrayListExtra("images", (ArrayList<String>) mImages);
            intent.putExtra("position", position + 1);
            startActivity(intent);
        });
        ban.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //开始轮播
        ban.start();
    }

    /**
     * Scrolls to the top and highlights the one-price promise block, with the guide layout placed
     * above it. The work is posted so it runs after layout. The bottom bar is hidden while the
     * guide is up. Closing the guide stores show_guide 3, so setBanner skips it on later loads,
     * and then chains to showGuide2.
     */
    private void showGuide() {
        sv_goods_detail.post(() -> sv_goods_detail.scrollTo(0, 0));
        HighlightOptions options =
                new HighlightOptions.Builder()
                        // 自定义引导页指示View
                        .setRelativeGuide(
                                new RelativeGuide(R.layout.view_relative_guide, Gravity.TOP, 100))
                        .build();

        GuidePage guidePage = GuidePage.newInstance()
                .addHighLightWithOptions(one_bid_promise_lin, options);
        guidePage.setLayoutRes(R.layout.view_guide_simple);
        one_bid_promise_lin.post(() -> {
            ll_bottom.setVisibility(View.GONE);
            NewbieGuide.with(this)
                    .setLabel("guide1")
                    .addGuidePage(guidePage)
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            oneBidGuideRel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            SharePreferenceUtil.setValue(AuctionGoodsDetailActivity.this, "show_guide", 3);
                            ll_bottom.setVisibility(View.VISIBLE);
                            oneBidGuideRel.setVisibility(View.GONE);
                            showGuide2();
                        }

                    })
                    .show();
        });

    }

    /**
     * The second and last guide step. It highlights the same block with a different background
     * behind the guide-tap area, and closing it stores the same completion flag. alwaysShow(true)
     * tells NewbieGuide to show the page even though the "guide1" label was already used by the
     * first step.
     */
    private void showGuide2() {
        sv_goods_detail.post(() -> sv_goods_detail.scrollTo(0, 0));
        HighlightOptions options =
                new HighlightOptions.Builder()
                        // 自定义引导页指示View
                        .setRelativeGuide(
                                new RelativeGuide(R.layout.view_relative_guide, Gravity.TOP, 100))
                        .build();

        GuidePage guidePage = GuidePage.newInstance()
                .addHighLightWithOptions(one_bid_promise_lin, options);
        guidePage.setLayoutRes(R.layout.view_guide_simple);
        one_bid_promise_lin.post(() -> {
            ll_bottom.setVisibility(View.GONE);
            NewbieGuide.with(this)
                    .setLabel("guide1")
                    .addGuidePage(guidePage)
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            oneBidGuideRel.setVisibility(View.VISIBLE);
                            oneBidGuideRel.setBackgroundResource(R.drawable.no_one_bit_guide_bottom);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            SharePreferenceUtil.setValue(AuctionGoodsDetailActivity.this, "show_guide", 3);
                            ll_bottom.setVisibility(View.VISIBLE);
                            oneBidGuideRel.setVisibility(View.GONE);
                        }

                    })
                    .show();
        });
    }

    /**
     * For each liked user, parses the JSON string, inflates an avatar view, and binds the round
     * avatar. The avatar opens that user's page, and the view itself opens the like list of this
     * lot.
     */
    private void setValue2() {
        View childLayout2;
        for (String likesBean : likeList) {
            childLayout2 = mInflater.inflate(R.layout.item_user_head_img, null);
            childLayout2.setOnClickListener(v -> {
                if (auctionGoodsDetailBean != null) {
                    PraiseListActivity.startIntent(AuctionGoodsDetailActivity.this, auctionGoodsDetailBean.getLot_id() + "", auction_id + "");
                }
            });
            ImageView iv_head_portrait02 = (ImageView) childLayout2.findViewById(R.id.iv_head_portrait);
            UserInfoBean userInfo = JSON.parseObject(likesBean, UserInfoBean.class);
            x.image().bind(iv_head_portrait02, userInfo.getUser_headpic(), imageOptions);
            iv_head_portrait02.setOnClickListener(view -> PersonCenterActivity.start(this, "" + userInfo.getUser_id()));
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for every view that was given this activity as its listener. Nearly all
        // cases read auctionGoodsDetailBean, so they expect a loaded detail.
        switch (view.getId()) {
            case R.id.iv_share:
            case R.id.iv_share2:
                // Both share buttons build the share dialog from share_info. The share-to-earn
                // entry below uses false as the third builder argument instead of true.
                ShareInfoBean shareInfoBean01 = JSON.parseObject(auctionGoodsDetailBean.getShare_info(), ShareInfoBean.class);
                new ShareDialogBuilder.Builder(true,
                        AuctionGoodsDetailActivity.this, true).
                        setShare(true).setShareBean(shareInfoBean01).setSource("排品详情-拍品分享").create().show();
                break;
            case R.id.iv_detail_360_image:
                LoadingWebH5Activity.startLodingIntent(AuctionGoodsDetailActivity.this, auctionGoodsDetailBean.getThird_pics_html(), "");
                break;
            case R.id.button_chujia:
                // An empty price only shows a toast. A bid above nowPrice + lotBidRange asks for
                // confirmation first. Example: price 1000 and step 100 make 1200 ask, while 1100
                // is sent at once.
                String edit_bid = edittext_bid.getText().toString();
                if (TextUtils.isEmpty(edit_bid)) {
                    ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, "请输入价格", 1000);
                    return;
                }
                //出价前检测
                if (Integer.parseInt(edit_bid) > nowPrice + lotBidRange) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(AuctionGoodsDetailActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("确认出价？");
                    builder.setMessage("当前出价金额为" + edit_bid + "元");
                    builder.setPositiveButton("确定", (dialog, which) -> {
                        requestNetAddOfferCommon();

                    });
                    builder.setNegativeButton("取消", (dialog, which) -> {
                    });
                    builder.create().show();

                } else {
                    requestNetAddOfferCommon();
                }
                break;
            case R.id.button_addprice:
                //加价
                if (!TextUtils.isEmpty(edittext_bid.getText().toString())) {
                    // Adds one bid step unless the result would pass 999,999,999, in which case
                    // nothing changes. An empty box becomes "1".
                    int i = Integer.parseInt(edittext_bid.getText().toString());
                    if (i + lotBidRange > 999999999) {
                        return;
                    }
                    edittext_bid.setText((i + lotBidRange) + "");
                } else {
                    edittext_bid.setText("1");
                }
                break;
            case R.id.button_decreaseprice:
                //减价
                if (!TextUtils.isEmpty(edittext_bid.getText().toString())) {
                    // Subtracts one step only if the result stays strictly above nowPrice.
                    // Example: price 1000 and step 100 make 1200 go to 1100, but 1100 stays,
                    // because 1000 is not above 1000. An empty box becomes "0".
                    int i = Integer.parseInt(edittext_bid.getText().toString());
                    if (i - lotBidRange > nowPrice) {
                        edittext_bid.setText((i - lotBidRange) + "");
                    }
                } else {
                    edittext_bid.setText("0");

                }
                break;
            case R.id.ll_kefu:
                // Customer service opens only when a service account id is stored. The lot's
                // image, name and ids are passed as the order card.
                if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "service_accid"))) {
                    KFActivity.start(this, SharePreferenceUtil.getString(this, "service_accid"),
                            null, null, "",
                            new OrderInfo(auctionGoodsDetailBean.getLot_image(), auctionGoodsDetailBean.getLot_name(), "0", lot_id, auction_id));

                }
                break;
//立即出价
            case R.id.ll_pay_money:
            case R.id.tv_pay_monney:
                // Clicks that NoFastClickUtils flags as too fast only get a toast. Otherwise
                // statistics event 101 is counted and the popup opens in "bid" mode.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(this, "操作过于频繁", 1000);
                    return;
                }
                BurialPointStatisticsTool.DoCountEvent(this, 101, "拍品详情");
                showPricePop("bid");
                break;
//取消推荐  推荐
            case R.id.ll_recommend:
            case R.id.tv_recommend:
                requestNetRecommendHandle();
                break;
//返回
            case R.id.iv_return:
            case R.id.iv_return2:
                // Both back icons post a refresh Msg for screens that listen for it before
                // closing.
                EventBus.getDefault().post(new Msg("更新拍场详情数据"));
                finish();
                break;
//没有数据
            case R.id.ll_no_content:
                finish();
                break;
            //设置提醒
            case R.id.ll_remind:
                requestNetLotIsRemind();
                break;
            //发布、缴纳、拍品帮助信息页面
            case R.id.ll_auction_help:
                // An empty auction_notice falls back to the built-in article page. Otherwise the
                // server's page is opened under the same title.
                if (auctionGoodsDetailBean.getAuction_notice().equals("")) {
                    LoadingWebActivity.startLodingIntent(AuctionGoodsDetailActivity.this,
                            Config.Article + "?name=auction & sldc_client=0"
                            , "竞拍须知");
                } else {
                    LoadingWebActivity.startLodingIntent(AuctionGoodsDetailActivity.this,
                            auctionGoodsDetailBean.getAuction_notice()
                            , "竞拍须知");
                }
                break;
            //发布、缴纳、拍品帮助信息页面
            case R.id.ll_sale_help:
                // Same fallback rule for the payment notice page.
                if (auctionGoodsDetailBean.getPay_notice().equals("")) {
                    LoadingWebActivity.startLodingIntent(AuctionGoodsDetailActivity.this,
                            Config.Article + "?name=payorder&sldc_client=0"
                            , "付款须知");
                } else {
                    LoadingWebActivity.startLodingIntent(AuctionGoodsDetailActivity.this,
                            auctionGoodsDetailBean.getPay_notice()
                            , "付款须知");
                }


                break;
//详情界面视频
            case R.id.iv_video:
                startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", auctionGoodsDetailBean.getVideo_path()));
                break;
//进入围观
            case R.id.tv_chat_room:
                // Entering the chat room needs a stored mobile number. Without one, the login
                // password screen opens instead.
                if (!SharePreferenceUtil.getString(this, "mobile").isEmpty()) {
                    ChatRoomActivity.start(this, auctionGoodsDetailBean.getRoom_id() + "", auction_id + "", auctionGoodsDetailBean.getAuction_type() + "",
                            auctionGoodsDetailBean.getLot_id() + "");

                } else {
                    PersonSetLoginPwdActivity.startIntent(this);
                }
                break;
            case R.id.ll_entrust_price:
                // Same fast-click guard as the bid button. It counts statistics event 100 and
                // opens the popup in "meet" (reservation) mode.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(this, "操作过于频繁", 1000);
                    return;
                }
                BurialPointStatisticsTool.DoCountEvent(this, 100, "拍品详情");
                showPricePop("meet");
                break;
            case R.id.tv_content_flag:

                if (isShowSingleFlag) {
                    isShowSingleFlag = false;
                } else {
                    isShowSingleFlag = true;
                }
                break;
            case R.id.iv_shoucang:
            case R.id.iv_shoucang2:
                // The favourite state and icons change before the server replies. The reply's
                // message is only shown as a toast.
                if (auctionGoodsDetailBean.getIs_star() == 0) { //未收藏
                    auctionGoodsDetailBean.setIs_star(1);
                    is_star = 2;
                    requestNetLotIsStar();
                    iv_shoucang.setImageResource(R.drawable.shoucang2_yes_new);
                    iv_shoucang2.setImageResource(R.drawable.collcet_icon_new);
                } else {
                    auctionGoodsDetailBean.setIs_star(0);
                    is_star = 1;
                    requestNetLotIsStar();
                    iv_shoucang.setImageResource(R.drawable.shoucang_new);
                    iv_shoucang2.setImageResource(R.drawable.shoucang2_new);

                }
                break;
            case R.id.ll_share_make_money:
                ShareInfoBean shareInfoBean02 = JSON.parseObject(auctionGoodsDetailBean.getShare_info(), ShareInfoBean.class);
                new ShareDialogBuilder.Builder(true,
                        AuctionGoodsDetailActivity.this, false).
                        setShare(true).setShareBean(shareInfoBean02).setSource("排品详情-拍品分享").create().show();
                break;
            case R.id.svga:
                // Entering as audience also needs a stored mobile number.
                if (!SharePreferenceUtil.getString(this, "mobile").isEmpty()) {
                    AuctionLiveRoomActivity.startIntentAudience(this, auctionGoodsDetailBean.getAuction_id() + "", auctionGoodsDetailBean.getAuction_type() + "", auctionGoodsDetailBean.getLot_id() + "", auctionGoodsDetailBean.getRoom_id() + ""); // 正在直播
                } else {
                    PersonSetLoginPwdActivity.startIntent(this);
                }
                break;
            case R.id.iv_start_live:
                // The host entry checks that both the detail and its live object exist, and shows
                // a toast otherwise.
                if (auctionGoodsDetailBean == null || auctionGoodsDetailBean.getLive() == null) {
                    ToastUtils.ToastMessage(this, "暂时不能进入直播");
                } else {
                    AuctionLiveRoomActivity.startIntentLive(this, auctionGoodsDetailBean.getAuction_id() + "", auctionGoodsDetailBean.getAuction_type() + "", auctionGoodsDetailBean.getLot_id() + "", auctionGoodsDetailBean.getRoom_id() + ""); // 直播
                }

                break;
            case R.id.one_bid_guide_rel:
                // Tapping the guide overlay opens the auction guide page, with Config.isDebug
                // choosing the debug or release address.
                if (Config.isDebug) {
                    LoadingWebActivity.startLodingIntent(AuctionGoodsDetailActivity.this,
                            "http://wx-dev.auction.example/auction-guide "
                            , "竞拍须知");
                } else {
                    LoadingWebActivity.startLodingIntent(AuctionGoodsDetailActivity.this,
                            "http://wx.auction.example/auction-guide "
                            , "竞拍须知");
                }
                break;
            case R.id.rl_shops:
                String is_show_seller = SharePreferenceUtil.getString(this, "is_show_seller");
                // The shop page opens only when is_show_seller is "1", using the seller_id taken
                // from shop_info.
                if (is_show_seller.equals("1")) {
                    ShopsActivity.startIntent(this, seller_id);
                }
                break;
            default:
                break;
        }
    }

    WTFDialogs wtfDialogs;

    /**
     * A new popup is built on each open. First the bean is copied into
     * chatRoomModel.productInfoBeanFixInit. That copy is what the popup shows and what the bid,
     * reservation, phone and bond callbacks read later. The category ("bid" or "meet") picks the
     * popup mode, and this activity receives its button events.
     */
    private void showPricePop(String category) {
        popWindow = new BidPricePopWindow(this, R.layout.bid_price_pop, R.id.rel_back_pop, category, this);
        chatRoomModel.productInfoBeanFixInit = getProductInfoBean();
        popWindow.setCommissionRateData(auctionGoodsDetailBean.getCommission_rate());
        popWindow.setCommissionRateDataValue(auctionGoodsDetailBean.commission_rate);
        popWindow.setDetailData(chatRoomModel.productInfoBeanFixInit);
        View view = new View(this);
        popWindow.showFromBottom(popWindow, view);
    }

    @Override
    public void onMeetPhoneClick() {//预约电话
        // The reservation phone number comes from the popup's copy, so it reflects the detail as
        // it was when the popup opened.
        wtfDialogs.phoneNum = chatRoomModel.productInfoBeanFixInit.pre_offer_phone;
        wtfDialogs.showCallPhoneDialog();
    }


    /**
     * When set, a reservation is sent for this lot_id with type "0" and the field is cleared after
     * success. The other branch uses the loaded detail.
     */
    private ProductInfoBeanFixInit meetBean;                                                                  //预约出价
    @Override
    public void onMeetNowClick(String isHideName, String meetPrice) {
        if (meetBean != null) {
            chatRoomModel.meetPrice(new RequestCallBack() {
                @Override
                public void onSuccess(Object data) {
                    CommonUtils.showFinalDialog(AuctionGoodsDetailActivity.this, "预约成功", (String) data, "好的", "", null);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    meetBean = null;
                    requestNetLotDetail();

                }

                @Override
                public void onFail(String error) {
                    if (error.equals("-2003")) {
                        showEarnestMoneyDialog();
                        return;
                    }
                    ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, error, 2000);

                }

                @Override
                public void onError(String error) {

                }
            }, auctionGoodsDetailBean.getAuction_id() + "", meetBean.lot_id, meetPrice, isHideName, "0");
        } else {
            chatRoomModel.meetPrice(new RequestCallBack() {
                @Override
                public void onSuccess(Object data) {
                    CommonUtils.showFinalDialog(AuctionGoodsDetailActivity.this, "预约成功", (String) data, "好的", "", null);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    EventBus.getDefault().post(new MessageEvent("已预约出价", meetPrice));
                    chatRoomModel.productInfoBeanFixInit.is_entrust = "1";
                    chatRoomModel.productInfoBeanFixInit.entrust_price = meetPrice;
                    requestNetLotDetail();
                }

                @Override
                public void onFail(String error) {
                    if (error.equals("-2003")) {
                        showEarnestMoneyDialog();
                        return;
                    }
                    ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, error, 2000);

                }

                @Override
                public void onError(String error) {

                }
            }, auctionGoodsDetailBean.getAuction_id() + "", auctionGoodsDetailBean.getLot_id() + "", meetPrice, isHideName, auctionGoodsDetailBean.getAuction_type() + "");
        }
    }

    @Override
    public void onBidNowClick(String isHideName, String bidPrice) {
        // The bid uses the lot_id from the popup's copy. On success the page is fetched again, the
        // popup is closed, and the anonymity choice is saved for later. "-2003" opens the bond
        // dialog, and other errors become a toast.
        chatRoomModel.chatroomBidPrice(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                requestNetLotDetail();
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                SharePreferenceUtil.setValue("isHideName", isHideName);
            }

            @Override
            public void onFail(String error) {
                if (error.equals("-2003")) {
                    showEarnestMoneyDialog();
                    return;
                }
                CommonUtils.showToast(AuctionGoodsDetailActivity.this, error);
            }
        }, auctionGoodsDetailBean.getAuction_id() + "", chatRoomModel.productInfoBeanFixInit.lot_id, bidPrice, isHideName, auctionGoodsDetailBean.getAuction_type() + "");

    }

    /**
     * Created by the first inline bid and reused by the ones after it.
     */
    private ProgressDialog progressDialog;

    /**
     * Sends the typed price from the inline bid box. A checked switch sends is_anonymity "0" (real
     * name), an unchecked one sends "1" (anonymous).
     */
    private void requestNetAddOfferCommon() {
        Map<String, String> map = new HashMap<>();
        map.put("offer_price", edittext_bid.getText().toString());
        map.put("auction_id", auction_id + "");
        map.put("lot_id", lot_id + "");
        map.put("auction_type", auctionGoodsDetailBean.getAuction_type() + "");
        if (sw_open.isChecked()) {
            map.put("is_anonymity", "0"); //0 - 实名竞拍
        } else {
            map.put("is_anonymity", "1"); //1 - 匿名竞拍
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(AuctionGoodsDetailActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在加载...");
            progressDialog.show();
        }
        progressDialog.show();
        XutilsManager.getInstance(this).PostUrl(Config.CHATROOM_BID_PRICE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    // result is compared as a string. "1" takes now_price from data, closes the
                    // bid box and keyboard, and shows the logged-in user's stored name and avatar
                    // as the leader. "-2003" (missing bond) opens the bond dialog, and any other
                    // result shows the server message.
                    if (json.getString("result").equals("1")) {
                        ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, json.getString("message"), 2000);
                        String data = json.getString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        nowPrice = jsonObject.getInt("now_price");
                        textMessageLayout.setVisibility(View.GONE);
                        hideInputFromWindow(edittext_bid);
                        tv_lot_start_price.setText(nowPrice + "元");
                        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(AuctionGoodsDetailActivity.this, "nickname"))) {
                            chatroom_person_name.setText(SharePreferenceUtil.getString(AuctionGoodsDetailActivity.this, "nickname"));
                        }
                        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(AuctionGoodsDetailActivity.this, "headpic"))) {
                            CommonUtils.display2(chatroom_person_headpic, SharePreferenceUtil.getString(AuctionGoodsDetailActivity.this, "headpic"), ScreenUtil.dip2px(39));
                        }
                    } else if (json.getString("result").equals("-2003")) {//缺少保证金
                        showBaoZJDialog();
                    } else {//其他错误
                        ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, json.getString("message"), 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String error) {
                ToastUtils.showMiddleToast(AuctionGoodsDetailActivity.this, error, 2000);

            }

            @Override
            public void responseFinished() {
                // Closes the progress dialog opened above.
                progressDialog.dismiss();
            }
        });


    }


    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    private void hideInputFromWindow(View v) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shows the bond amount. Paying needs a stored mobile number. Any auction_type other than 0 is
     * sent as "1" (for example, 2 becomes "1"). The live pull URL is passed only while the live
     * show has status 1, and is empty otherwise.
     */
    private void showBaoZJDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AuctionGoodsDetailActivity.this);
        builder.setTitle("参拍保证金");
        builder.setMessage(auctionGoodsDetailBean.getAuction_bond() + "元");
        builder.setPositiveButton("缴纳", (dialog, which) -> {
            if (!SharePreferenceUtil.getString(this, "mobile").isEmpty()) {
                String auction_type;
                if (String.valueOf(auctionGoodsDetailBean.getAuction_type()).equals("0")) {
                    auction_type = "0";
                } else {
                    auction_type = "1";
                }
                String play_url = "";
                if (auctionGoodsDetailBean.getLive() != null && auctionGoodsDetailBean.getLive().getStatus() == 1) {
                    play_url = auctionGoodsDetailBean.getLive().getRtmp_pull_url();
                }
                CommonUtils.payStartPage(this, auction_id, "3", 1, auctionGoodsDetailBean.getRoom_id() + "", auction_id, auction_type, play_url);
            } else {
                PersonSetLoginPwdActivity.startIntent(this);
            }

        });
        builder.setNegativeButton("返回", (dialog, which) -> {
        });
        builder.show();
    }

    private void requestNetRecommendHandle() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("object_id", lot_id + "");
        map.put("other_id", auction_id + "");
        map.put("type", "1");
        // Sends the opposite of the current is_recommend. A value other than 0 or 1 sends no
        // is_recommend field. Only result 1 flips the local state and views, the message is
        // toasted either way, and network failures are ignored.
        if (auctionGoodsDetailBean.getIs_recommend() == 0) {
            map.put("is_recommend", "1");
        } else if (auctionGoodsDetailBean.getIs_recommend() == 1) {
            map.put("is_recommend", "0");
        }
        XutilsManager.getInstance(this).PostUrl(Config.RECOMMEND_HANDLE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    if (json.getInt("result") == 1) {
                        if (auctionGoodsDetailBean.getIs_recommend() == 1) {
                            auctionGoodsDetailBean.setIs_recommend(0);
                            tv_recommend.setText("推荐");
                            tv_recommend.setTextColor(Color.parseColor("#414141"));
                            iv_recommend.setImageResource(R.drawable.lot_recommend);
                        } else if (auctionGoodsDetailBean.getIs_recommend() == 0) {
                            auctionGoodsDetailBean.setIs_recommend(1);
                            tv_recommend.setText("取消推荐");
                            tv_recommend.setTextColor(Color.parseColor("#aaaaaa"));
                            iv_recommend.setImageResource(R.drawable.lot_recommend_press);
                        }
                        CommonUtils.showToast(AuctionGoodsDetailActivity.this, json.getString("message"));
                    } else {
                        CommonUtils.showToast(AuctionGoodsDetailActivity.this, json.getString("message"));
                    }
                } catch (Exception e) {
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

    /**
     * Shows the poster dialog and hides the two poster buttons.
     */
    private void createPoster(ShareInfoBean shareInfoBean) {
        PosterDialog posterDialog = new PosterDialog(this, shareInfoBean);
        posterDialog.show();

        iv_auction_share_create_poster.setVisibility(View.GONE);
        iv_auction_share_create_poster2.setVisibility(View.GONE);
    }

    private void requestNetLotIsRemind() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("auction_id", auction_id + "");
        map.put("lot_id", lot_id + "");
        // The same endpoint is called to set and to clear. Only result 1 flips the local state.
        // Turning the reminder on also shows a dialog with the server's message.
        XutilsManager.getInstance(this).PostUrl(Config.MY_IS_REMIND, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    if (json.getInt("result") == 1) {
                        if (auctionGoodsDetailBean.getIs_remind() == 0) {
                            iv_remind.setImageResource(R.drawable.icon_remind_press);
                            auctionGoodsDetailBean.setIs_remind(1);
                            tv_remind.setText("已提醒");
                            tv_remind.setTextColor(Color.parseColor("#aaaaaa"));
                            CommonUtils.showFinalDialog(AuctionGoodsDetailActivity.this, "已设置提醒",
                                    json.getString("message"), "",
                                    "确定", new DialogButtonInterface() {
                                        @Override
                                        public void onPosBtn() {

                                        }

                                        @Override
                                        public void onNavBtn() {

                                        }
                                    });
                        } else {
                            iv_remind.setImageResource(R.drawable.icon_remind_normal);
                            auctionGoodsDetailBean.setIs_remind(0);
                            tv_remind.setText("设置提醒");
                            tv_remind.setTextColor(Color.parseColor("#414141"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(AuctionGoodsDetailActivity.this, error);

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void requestNetLotIsStar() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("auction_id", auction_id + "");
        map.put("lot_id", lot_id + "");
        // Sent after onClick has already changed the favourite state. The reply only shows its
        // message.
        XutilsManager.getInstance(this).PostUrl(Config.IS_STAR, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    ToastUtils.ToastMessage(AuctionGoodsDetailActivity.this, json.getString("message"));
                } catch (Exception e) {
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
    public void onScrollChanged(ScrollView stand, int x, int y, int oldX, int oldY) {
        if (ab_top == null) {
            return;
        }
        currentT = y;
        if (y < 0) {
            return;
        }
        if (y == 0) {
            ab_top.setVisibility(View.GONE);
            iv_return.setVisibility(View.VISIBLE);
            iv_shoucang.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            if (auctionGoodsDetailBean != null && auctionGoodsDetailBean.getLot_status() == 0) {
                iv_shoucang.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
            }
        } else {
            int top = ab_top.getHeight();
            if (y <= top) {
                float scale = new Float(y) / new Float(top);
                int v = (int) (scale * 255);
                ab_top.getBackground().setAlpha(v);
                tv_title.setAlpha(scale);
                iv_shoucang.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                iv_return.setVisibility(View.GONE);
            } else {
                ab_top.getBackground().setAlpha(255);
                tv_title.setAlpha(1);
            }

            ab_top.setVisibility(View.VISIBLE);
            if (auctionGoodsDetailBean != null && auctionGoodsDetailBean.getLot_status() == 0) {
                iv_share.setVisibility(View.GONE);
                iv_share2.setVisibility(View.GONE);
                iv_shoucang.setVisibility(View.GONE);
                iv_shoucang2.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Going back posts the same refresh Msg as the return icons.
        super.onBackPressed();
        EventBus.getDefault().post(new Msg("更新拍场详情数据"));
        finish();
    }

    @Override
    public void BrCode() {
        // Share-contract callback that builds the poster from poster_info, which is separate from
        // share_info.
        ShareInfoBean shareInfoBean = JSON.parseObject(auctionGoodsDetailBean.poster_info, ShareInfoBean.class);
        createPoster(shareInfoBean);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the Msg. A
     * payment-success message marks the bond as paid in the popup's copy. The catch covers the
     * case where no copy exists yet because no popup has been opened.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("缴纳成功")) {
            try {
                chatRoomModel.productInfoBeanFixInit.is_bond_pay = "1";
            } catch (Exception e) {

            }
        }
    }

    /**
     * Title, bond amount and the paid state all come from the popup's copy. Paying starts the
     * payment page with the chat room id and closes any open bid popup.
     */
    public void showEarnestMoneyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AuctionGoodsDetailActivity.this);
        builder.setTitle("本场保证金:" + chatRoomModel.productInfoBeanFixInit.auction_bond + "元");
        builder.setPositiveButton("缴纳保证金", (dialog, which) -> {
            CommonUtils.payStartPage(this, auctionGoodsDetailBean.getAuction_id() + "", "3", 0, auctionGoodsDetailBean.getChat_room_id() + ""
                    , auctionGoodsDetailBean.getAuction_id() + "", auctionGoodsDetailBean.getAuction_type() + "", auctionGoodsDetailBean.getVideo_path());
            if (popWindow != null) {
                popWindow.dismiss();
            }
        });
        builder.setNegativeButton("返回", (dialog, which) -> {

        });
        builder.show();

    }

    /**
     * Created in onCreate. Its productInfoBeanFixInit copy is shared by showPricePop, the popup
     * callbacks, the bond dialog and the event subscriber.
     */
    ChatRoomModel chatRoomModel;

    /**
     * Copies the fields the popup needs and turns numbers into strings, so is_entrust 1 becomes
     * "1". The status stays an int.
     */
    private ProductInfoBeanFixInit getProductInfoBean() {
        ProductInfoBeanFixInit productInfoBeanFixInit = new ProductInfoBeanFixInit();
        productInfoBeanFixInit.lot_name = auctionGoodsDetailBean.getLot_name();
        productInfoBeanFixInit.lot_start_price = auctionGoodsDetailBean.getLot_start_price();
        productInfoBeanFixInit.lot_image = auctionGoodsDetailBean.getLot_image();
        productInfoBeanFixInit.lot_bid_range = auctionGoodsDetailBean.getLot_bid_range();
        productInfoBeanFixInit.anonymity = SharePreferenceUtil.getString(this, "anonymity");
        productInfoBeanFixInit.now_price = auctionGoodsDetailBean.getNow_price();  //当前出价金额
        productInfoBeanFixInit.is_entrust = auctionGoodsDetailBean.getIs_entrust() + "";    //是否预约出价:0 未预约  1 已预约
        productInfoBeanFixInit.entrust_price = auctionGoodsDetailBean.getEntrust_price();    //预约出价金额
        productInfoBeanFixInit.pre_offer_phone = auctionGoodsDetailBean.getPre_offer_phone();
        productInfoBeanFixInit.is_bond_pay = auctionGoodsDetailBean.getIs_bond_pay() + "";    //是否缴纳保证金:0 未缴纳  1 已缴纳
        productInfoBeanFixInit.auction_bond = auctionGoodsDetailBean.getAuction_bond() + ""; //保证金金额
        productInfoBeanFixInit.lot_id = auctionGoodsDetailBean.getLot_id() + "";                    //拍品ID
        productInfoBeanFixInit.lot_status = auctionGoodsDetailBean.getLot_status();             //0 - 待发布 1- 预展中  2-进行时中 3-已结束
        return productInfoBeanFixInit;
    }

    /**
     * Text that already has a comma or "元" comes back unchanged. Anything else is parsed as a
     * double and grouped by thousands: "1234567" becomes "1,234,567" and "1234.6" rounds to
     * "1,235". Text that is not a number throws NumberFormatException.
     */
    public static String convert(String value) {
        String amount = value;
        if (value.contains(",") || value.contains("元")) {
            return amount;
        }
        DecimalFormat df = new DecimalFormat(",###");
        amount = df.format(Double.parseDouble(value));
        return amount;

    }

    private void setBanner(Banner banner, AuctionGoodsDetailBean bean, List<String> picList) {
        // Until show_guide is 3, each load with pictures starts the guide. Brand auctions (type 1)
        // begin at the first step, which chains into the second, and other types show only the
        // second.
        if (SharePreferenceUtil.getInt(this, "show_guide") != 3) {
            if (bean.getAuction_type() == 1) {
                showGuide();
            } else {
                showGuide2();
            }
        }


        // Places the picture/video/360 radio group near the bottom of the square banner: screen
        // width minus 32dp minus the status bar height. Example: 1080px wide, density 3 and a 72px
        // status bar give 1080-96-72 = 912.
        DetailCommonUtil.bannerSetting(this, picList, banner, videoLayout);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rg.getLayoutParams());
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = ScreenUtil.screenWidth - ScreenUtil.dip2px(32) - ScreenUtil.statusbarheight;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rg.setLayoutParams(layoutParams);
        // Checking "video" shows the video layer. Checking "pictures" shows the banner and hides
        // the video layer, and unchecking it hides the banner.
        rbVideo.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isChecked()) {
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
        });
        rbPic.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isChecked()) {
                banner.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.GONE);
            }
        });
        // The 360 button and the video option appear only when their URLs exist. The video cover
        // uses video_thumb, and its start button opens the player. With neither, the whole radio
        // group is hidden.
        if (!TextUtils.isEmpty(bean.getThird_pics_html())) {
            rb360.setVisibility(View.VISIBLE);
            rb360.setOnClickListener(view -> LoadingWebArtActivity.startIntent(this, bean.getThird_pics_html()));
        }
        if (!TextUtils.isEmpty(bean.getVideo_path())) {
            rbVideo.setVisibility(View.VISIBLE);
            CommonUtils.display(videoBg, bean.video_thumb, 0);
            videoStart.setOnClickListener(view -> startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", bean.getVideo_path())));
        } else {
            videoLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getVideo_path()) && TextUtils.isEmpty(bean.getThird_pics_html())) {
            rg.setVisibility(View.GONE);
        }
    }

    /**
     * These share-contract callbacks do nothing on this page. Only BrCode acts, by building a
     * poster.
     */
    @Override
    public void setting() {

    }

    @Override
    public void createPosterDialog() {

    }

    @Override
    public void collect() {

    }

    @Override
    public void delete() {

    }

    @Override
    public void feedBack() {

    }

    @Override
    public void report() {

    }
}
