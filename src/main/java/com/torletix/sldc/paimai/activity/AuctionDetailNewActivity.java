/*
 * Shows one auction session. It loads the session and its lots from the server by auction_id,
 * fills a pull-to-refresh list through AuctionDetailListAdapter, and drives a footer for bond
 * payment and for entering the chat room. getAuctions is the central step: it stores the parsed
 * SaleScene, is_pay_bond, auction_bond and chat_room_id that later click handlers read, so those
 * handlers expect a successful load first. Bids and scheduled bids go through BidPricePopWindow,
 * which calls back into onBidNowClick and onMeetNowClick. Their results reach the list through
 * EventBus messages handled in onEventMainThread, and scrolling fades the title bar in over the
 * first 140dp.
 */
package com.torletix.sldc.paimai.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.customview.MarqueeViews;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.adapter.AuctionDetailListAdapter;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.LiveBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.common.BidPricePopWindow;
import com.torletix.sldc.paimai.chatroomfinal.common.PricePopClickEventInterFace;
import com.torletix.sldc.paimai.chatroomfinal.common.WTFDialogs;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFixInit;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.NoFastClickUtils2s;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Implements PricePopClickEventInterFace to receive the phone, appointment and bid callbacks from
 * BidPricePopWindow. It also implements ShareActionContract for the share dialog, where only
 * BrCode does anything.
 */
public class AuctionDetailNewActivity extends AllActivity implements PricePopClickEventInterFace, ShareActionContract {


    /**
     * Sits inside view_first and plays an animated GIF until the first successful load hides that
     * cover.
     */
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_auction_back)
    ImageView ivAuctionBack;

    @BindView(R.id.ll_auction_back)
    LinearLayout llAuctionBack;

    @BindView(R.id.iv_auction_share)
    ImageView ivAuctionShare;

    /**
     * The lot list. Pull-to-refresh reloads page 1, and load-more is switched off in initEvent.
     */
    @BindView(R.id.xRecyclerView_sale_auctions)
    XRefreshView xRecyclerViewSaleAuctions;


    @BindView(R.id.iv_auctions_footer_commit_money)
    ImageView ivAuctionsFooterCommitMoney;
    @BindView(R.id.tv_auctions_footer_commit_money)
    TextView tvAuctionsFooterCommitMoney;
    @BindView(R.id.ll_auctions_footer_commit_money)
    LinearLayout llAuctionsFooterCommitMoney;
    @BindView(R.id.tv_auctions_footer_looks)
    TextView tvAuctionsFooterLooks;
    @BindView(R.id.ll_auctions_footer_looks)
    LinearLayout llAuctionsFooterLooks;
    ImageView ivAuctionsItemHead;
    LinearLayout llAuctionsItemHead;

    @BindView(R.id.marqueeviews_head)
    MarqueeViews marqueeViews;
    private TextView tvAuctionsItemHeadTime;
    private TextView tv_auctions_item_head_content;
    private ImageView iv_auctions_item_head_change;
    RelativeLayout rlAuctionsItemHead;
    private LinearLayout ll_auctions_item_head_end_time;

    /**
     * Cover shown from onCreate until 800ms after the first successful response, or hidden at once
     * when the request fails. onResume refreshes the marquee tip only once this cover is gone.
     */
    private LinearLayout view_first;
    /**
     * Shown when the server answers with result "0" or the request fails; tapping it finishes the
     * activity.
     */
    private LinearLayout ll_no_content;
    //底部
    @BindView(R.id.tv_lot_name_include)
    TextView tv_lot_name_include;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.sw_open)
    Switch sw_open;
    @BindView(R.id.tv_lot_price)
    TextView tv_lot_price;
    @BindView(R.id.edittext_bid)
    EditText edittext_bid;
    @BindView(R.id.relative_bid_edittext_layout)
    RelativeLayout relativeBidEdittextLayout;
    @BindView(R.id.button_chujia)
    TextView buttonChujia;
    @BindView(R.id.button_decreaseprice)
    RelativeLayout buttonDecreaseprice;
    @BindView(R.id.button_addprice)
    RelativeLayout buttonAddprice;
    @BindView(R.id.textMessageLayout)
    RelativeLayout textMessageLayout;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.iv_auction_share_create_poster)
    ImageView iv_auction_share_create_poster;

    @BindView(R.id.switchLayout)
    LinearLayout switchLayout;
    private ImageOptions imageOptions;
    /**
     * The list shared by reference with the adapter. It is always cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current lots.
     */
    private List<AuctionGoodsBean> auctionGoods;
    /**
     * Read from the intent and sent with the detail, bid and payment requests.
     */
    private String auction_id;


    private ImageOptions imageOptions_zan;
    private LinearLayoutManager layoutManager;


    private Context mContext;


    private AuctionDetailListAdapter commAdapter;
    /**
     * getAuctions clears auctionGoods only while this equals 1. Pull-to-refresh and the reload
     * messages set it back to 1 before loading.
     */
    private int page = 1;
    /**
     * Running sum of vertical scroll deltas since the last refresh. Zero or less means the list is
     * at the top; it is compared against height to fade the title bar.
     */
    private int overallYScroll = 0;
    /**
     * Scroll distance in pixels, 140dp converted, over which the title bar goes from fully
     * transparent to fully opaque.
     */
    private int height = ScreenUtil.dip2px(140f);
    private int imageHeight;
    private int lines;
    private ShareInfoBean shareInfoBean;
    private SaleScene saleScene;
    /**
     * Starts as the intent's value and is overwritten by the session's auction_type after every
     * successful load. onBidNowClick sends it as the last request argument.
     */
    private String sale_type;
    private LinearLayout ll_auctions_item_head_change;
    /**
     * Chat room of the loaded session, set in getAuctions and passed to the adapter and to the
     * bond payment page.
     */
    private String chat_room_id;
    private ImageView iv_start_live;
    private TextView tv_under_review;
    private LinearLayout ll_auction_share;
    private View footView;
    private String limit;
    private ProductInfoBeanFixInit meetBean;

    /**
     * Reports each share outcome with a toast. Both branches of onResult show the same success
     * text, and onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                CommonUtils.showToast(mContext, "分享成功啦");
            } else {
                CommonUtils.showToast(mContext, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.showToast(mContext, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CommonUtils.showToast(mContext, "分享取消了");
        }
    };

    /**
     * Opens the detail for one session. Both extras are read back by getIntentContent in onCreate.
     */
    public static void startIntent(Context context, String auction_id, String sale_type) {
        Intent intent = new Intent(context, AuctionDetailNewActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("sale_type", sale_type);
        context.startActivity(intent);
    }

    /**
     * Same as startIntent but with sale_type fixed to "1". FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it, and FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
     * existing instance of this screen in the task.
     */
    public static void startIIntent(Context context, String auction_id) {
        Intent intent = new Intent(context, AuctionDetailNewActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("sale_type", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Leaves auction_id and sale_type null when the intent or its extras are absent.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            auction_id = getIntent().getStringExtra("auction_id");
            sale_type = getIntent().getStringExtra("sale_type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, because bind looks up the @BindView
        // fields in the inflated layout and throws for any missing required ID.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_auction_list_new);
        // Registration is paired with unregister in onDestroy; until then onEventMainThread
        // receives every posted Msg.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        BurialPointStatisticsTool.DoCountEvent(this, 501);

        view_first = findViewById(R.id.view_first);
        ll_no_content = findViewById(R.id.ll_no_content);
        ll_no_content.setVisibility(View.GONE);
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        // mContext must be set before initView, which uses it for dp conversions and for inflating
        // the list footer.
        mContext = this;
        // Has to run before initEvent, because the adapter receives auction_id when it is
        // constructed there.
        getIntentContent();
        // chatRoomModel carries the lot chosen in showPricePop to the later pop callbacks and to
        // the appointment message handler.
        chatRoomModel = new ChatRoomModel(this);
        wtfDialogs = new WTFDialogs(this);
        ll_no_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the bid overlay closes it and hides the keyboard opened for edittext_bid.
        textMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textMessageLayout.getVisibility() == View.VISIBLE) {
                    textMessageLayout.setVisibility(View.GONE);
                    hideInputFromWindow(edittext_bid);
                }

            }
        });

        // initView creates auctionGoods, which initEvent then hands to the adapter, so this order
        // is required.
        initView();
        initEvent();

        // Puts the list into its refreshing state; refreshComplete in getAuctions' callbacks ends
        // it. onResume, which follows onCreate, issues a load as well.
        xRecyclerViewSaleAuctions.setRefreshing(true);


    }

    /*设置状态栏*/
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {

                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            }
        }
    }

    /**
     * Tag-description popup, built lazily by showPop(TagBean) and reused for every tag afterwards.
     */
    private PopupWindow popupWindow;

    /**
     * Refills the shared popup view for the tag being shown, with its description text and large
     * picture. The close button dismisses the shared popupWindow.
     */
    private void initLayout(View view, TagBean liveBean) {

        ImageView iv_big_sale_details = (ImageView) view.findViewById(R.id.iv_big_sale_details);
        ImageView iv_close_sale_details = (ImageView) view.findViewById(R.id.iv_close_sale_details);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(liveBean.getTag_description());
        CommonUtils.display3(iv_big_sale_details, liveBean.getTag_big_pic());
        iv_close_sale_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    @Subscribe
    public void onEventMainThread(Msg msg) {

        if (msg.getMsg().equals("缴纳成功") || msg.getMsg().equals("更新拍场详情数据") || msg.getMsg().equals("拍卖结束")) {

            // page is reset before getAuctions so the response replaces the lots instead of being
            // appended to them.
            page = 1;
            getAuctions();
            limit = "";
        }


        if (msg.getMsg().equals("出价成功！")) {
            commAdapter.notifyDataSetChanged();
        }

        if (msg.getMsg().equals("已预约出价")) {
            // Matches against chatRoomModel.productInfoBeanFixInit, the lot last opened in
            // showPricePop, so that method must have run. msg.getPos() carries the entrust price
            // that onMeetNowClick posts.
            for (AuctionGoodsBean bean : auctionGoods) {
                if (bean.getLot_id().equals(chatRoomModel.productInfoBeanFixInit.lot_id)) {
                    bean.setIs_entrust(1);
                    bean.setEntrust_price(msg.getPos());
                }
            }
            commAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds two circular xUtils image option sets sharing a loading and failure placeholder:
     * 30x30dp for small avatars and 60x45dp for larger ones. It also creates the lot list and the
     * list footer.
     */
    private void initView() {
        tv_under_review = findViewById(R.id.tv_under_review);
        ll_auction_share = findViewById(R.id.ll_auction_share);
        iv_start_live = (ImageView) findViewById(R.id.iv_start_live);
        // Opens the live room only once a loaded session has live info; before the first load, or
        // without live info, a toast is shown instead.
        iv_start_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saleScene != null && saleScene.getLive() != null) {
                    AuctionLiveRoomActivity.startIntentLive(AuctionDetailNewActivity.this,
                            saleScene.getAuction_id() + "", saleScene.getAuction_type() + "", "", saleScene.getChat_room_id() + "");
                } else {
                    ToastUtils.ToastMessage(AuctionDetailNewActivity.this, "暂时不能进入直播");
                }
            }
        });
        tvTitleContent.setVisibility(View.VISIBLE);
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 15))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(mContext, 30), DimensUtils.dipToPx(mContext, 30))
                .build();

        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 45))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(mContext, 60), DimensUtils.dipToPx(mContext, 45))
                .build();


        auctionGoods = new ArrayList<>();
        // Inflated once here; getAuctions adds this same view as the list footer for ended
        // sessions.
        footView = View.inflate(mContext, R.layout.sale_auction_list_foot, null);
    }


    /**
     * These ShareActionContract actions do nothing on this screen; only BrCode is handled.
     */
    @Override
    public void createPosterDialog() {

    }

    @Override
    public void collect() {

    }

    @Override
    public void setting() {

    }

    @Override
    public void report() {

    }

    @Override
    public void delete() {

    }

    @Override
    public void feedBack() {

    }

    @Override
    public void BrCode() {
        createPoster();
    }

    /**
     * Needs shareInfoBean, which MyOnclick sets from saleScene.poster_info when the share icon is
     * tapped. Without it, or with an empty share URL, no poster is shown.
     */
    private void createPoster() {
        if (shareInfoBean != null && !TextUtils.isEmpty(shareInfoBean.getShare_url())) {
            PosterDialog posterDialog = new PosterDialog(mContext, shareInfoBean);
            posterDialog.show();
            //不显示小图标
            iv_auction_share_create_poster.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind(this, view) goes through the generated
     * AuctionDetailNewActivity$Holder_ViewBinding, which fills these fields from view and throws
     * if any ID is missing there.
     */
    class Holder {

        @BindView(R.id.iv_auctions_item_head_pic)
        ImageView ivAuctionsItemHeadPic;
        @BindView(R.id.background_image)
        ImageView background_image;
        @BindView(R.id.rl_auctions_item_head_pic)
        RelativeLayout rlAuctionsItemHeadPic;
        @BindView(R.id.tv_auctions_item_head_boss_name)
        TextView tvAuctionsItemHeadBossName;
        @BindView(R.id.iv_auctions_item_head_level)
        ImageView ivAuctionsItemHeadLevel;
        @BindView(R.id.tv_auctions_item_head_mark)
        TextView tvAuctionsItemHeadMark;
        @BindView(R.id.ll_auctions_item_head_top1)
        LinearLayout llAuctionsItemHeadTop1;
        @BindView(R.id.ll_sale_details_tags)
        LinearLayout ll_sale_details_tags;
        @BindView(R.id.tv_auctions_item_head_time)
        TextView tvAuctionsItemHeadTime;
        @BindView(R.id.tv_auctions_item_head_number)
        TextView tvAuctionsItemHeadNumber;
        @BindView(R.id.tv_auctions_item_head_pay_money)
        TextView tvAuctionsItemHeadPayMoney;
        @BindView(R.id.tv_auctions_item_head_content)
        TextView tvAuctionsItemHeadContent;
        @BindView(R.id.iv_auctions_item_head_change)
        ImageView ivAuctionsItemHeadChange;
        @BindView(R.id.ll_auctions_item_head_change)
        LinearLayout llAuctionsItemHeadChange;
        @BindView(R.id.ll_auctions_item_head)
        LinearLayout llAuctionsItemHead;
        @BindView(R.id.ll_living_seller)
        LinearLayout ll_living_seller;
        @BindView(R.id.ll_recommend)
        LinearLayout ll_recommend;
        @BindView(R.id.llayout_bg)
        RelativeLayout llayout_bg;
        @BindView(R.id.ll_auctions_item_head_end_time)
        LinearLayout ll_auctions_item_head_end_time;//end_time

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wires the list: its layout manager, adapter, refresh listener, item callbacks and the scroll
     * listener that fades the title bar.
     */
    private void initEvent() {

        String isShow = SharePreferenceUtil.getString(mContext, "CREATE_POSTER", "CREATE_POSTER");
        if (!TextUtils.isEmpty(isShow) && isShow.equals("1")) {
            iv_auction_share_create_poster.setVisibility(View.GONE);
        } else {
            iv_auction_share_create_poster.setVisibility(View.GONE);
        }

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSaleAuctions.setLayoutManager(layoutManager);
        xRecyclerViewSaleAuctions.setRefreshProgressStyle(22);
        xRecyclerViewSaleAuctions.setLoadingMoreProgressStyle(0);
        xRecyclerViewSaleAuctions.setArrowImageView(R.mipmap.iconfont_downgrey);
        // With load-more off, pull-to-refresh is the only way the list itself triggers a load.
        xRecyclerViewSaleAuctions.setLoadingMoreEnabled(false);

        // The adapter is given the same auctionGoods instance that getAuctions later clears and
        // refills.
        commAdapter = new AuctionDetailListAdapter(auctionGoods, mContext, auction_id);
        xRecyclerViewSaleAuctions.setAdapter(commAdapter);

        xRecyclerViewSaleAuctions.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets the scroll sum together with the page, so the title fade restarts from
                // transparent after a refresh.
                overallYScroll = 0;
                page = 1;
                getAuctions();
            }

            @Override
            public void onLoadMore() {
                page++;
            }
        });
        commAdapter.setOnItemClickListener(new AuctionDetailListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到详情
                AuctionGoodsDetailActivity.startIntent(AuctionDetailNewActivity.this,
                        auctionGoods.get(position - 1).getLot_id(),
                        saleScene.getAuction_id());
                BurialPointStatisticsTool.DoCountEvent(mContext, 200, "拍场详情页面");
            }

            @Override
            public void onBiddenClick(View view, AuctionGoodsBean auctionGoodsBean) {
                // Repeated taps within the guard window only get a toast. A real bid tap remembers
                // the lot in mAuctionGoodsBean, so onBidNowClick can update its price after
                // success.
                if (NoFastClickUtils.isFastClick()) {
                    CommonUtils.showToast(mContext, "操作过于频繁", 1000);
                } else {
                    mAuctionGoodsBean = auctionGoodsBean;
                    showPricePop("bid", auctionGoodsBean);
                }
            }

            @Override
            public void onMakeAnAppointment(View view, AuctionGoodsBean auctionGoodsBean) {
                if (NoFastClickUtils.isFastClick()) {
                    CommonUtils.showToast(mContext, "操作过于频繁", 1000);
                } else {
                    // Appointment taps do not set mAuctionGoodsBean; onMeetNowClick works from
                    // chatRoomModel instead.
                    showPricePop("meet", auctionGoodsBean);
                }
            }
        });


        xRecyclerViewSaleAuctions.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll state is tracked by summing dy rather than asking the list for an offset,
                // so it stays correct only while the refresh path resets it.
                overallYScroll = overallYScroll + dy;//保存y的距离，然后做展示和隐藏工具栏的判断
                //这里处理下拉渐显  上滑渐隐
                if (overallYScroll <= 0) {//设置标题的背景颜色

                    llTitleBg.setBackgroundColor(Color.argb(0, 249, 249, 249));
                    tvTitleContent.setTextColor(Color.WHITE);
                    ivAuctionBack.setBackgroundResource(R.drawable.reback_new);
                    if (saleScene != null && saleScene.getShare_info() != null) {
                        if ("1".equals(saleScene.getShare_info().getCan_get_gain())) {
                            ivAuctionShare.setBackgroundResource(R.drawable.auction_empl);
                        } else {
                            ivAuctionShare.setBackgroundResource(R.drawable.share_v333_nor);
                        }
                    } else {
                        ivAuctionShare.setBackgroundResource(R.drawable.share_v333_nor);
                    }

                } else if (overallYScroll > 0 && overallYScroll <= height) { //将标题栏的透明度进行修改，营造一个渐变的效果

                    // Example: with height 420px and overallYScroll 105, scale is 0.25 and alpha
                    // is 63.75, cast to 63. Both the bar background and the dark title text use
                    // that alpha.
                    float scale = (float) overallYScroll / height;
                    float alpha = (255 * scale);
                    //只是layout背景透明
                    llTitleBg.setBackgroundColor(Color.argb((int) alpha, 249, 249, 249));
                    tvTitleContent.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    ivAuctionBack.setBackgroundResource(R.drawable.return2);
                    if (saleScene != null && saleScene.getShare_info() != null) {
                        if ("1".equals(saleScene.getShare_info().getCan_get_gain())) {
                            ivAuctionShare.setBackgroundResource(R.drawable.auction_empl);
                        } else {
                            ivAuctionShare.setBackgroundResource(R.drawable.share_v333);
                        }
                    } else {
                        ivAuctionShare.setBackgroundResource(R.drawable.share_v333);
                    }

                } else {
                    //标题栏完全不透明
                    llTitleBg.setBackgroundColor(Color.argb(255, 249, 249, 249));
                    tvTitleContent.setTextColor(Color.argb(255, 51, 51, 51));
                    ivAuctionBack.setBackgroundResource(R.drawable.return2);
                    if (saleScene != null && saleScene.getShare_info() != null) {
                        if ("1".equals(saleScene.getShare_info().getCan_get_gain())) {
                            ivAuctionShare.setBackgroundResource(R.drawable.auction_empl);
                        } else {
                            ivAuctionShare.setBackgroundResource(R.drawable.share_v333);
                        }
                    } else {
                        ivAuctionShare.setBackgroundResource(R.drawable.share_v333);
                    }
                }
            }
        });
    }

    /**
     * Makes the field focusable and focused before toggling the keyboard. toggleSoftInput flips
     * the current state, so a call while the keyboard is up hides it.
     */
    private void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Fills the bid overlay for one lot. It derives nowPrice and lotBidRange from the lot's text
     * values and pre-fills one step above the current price. Example: now_price "1200元" and
     * lot_bid_range "100元" give nowPrice 1200, lotBidRange 100 and a field value of 1300.
     */
    private void setBottomContent(AuctionGoodsBean auctionGoodsBean) {
        tv_lot_name_include.setText(auctionGoodsBean.getLot_name());
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "anonymity"))) {
            tv_user_name.setText(SharePreferenceUtil.getString(this, "anonymity"));
        }
        String now_price = auctionGoodsBean.getNow_price();
        if (!TextUtils.isEmpty(now_price)) {
            // A price ending in 元 has its last character cut off and only ever raises nowPrice. A
            // plain number is assigned even if lower. Any other text has its last character cut
            // before parsing, and if that still is not an integer, parseInt throws
            // NumberFormatException out of this method.
            if (now_price.contains("元")) {
                String price = now_price.substring(0, now_price.length() - 1);
                if (nowPrice <= Integer.parseInt(price)) {
                    nowPrice = Integer.parseInt(price);
                }
            } else {
                try {
                    nowPrice = Integer.parseInt(now_price);
                } catch (Exception e) {
                    String price = now_price.substring(0, now_price.length() - 1);
                    if (nowPrice <= Integer.parseInt(price)) {
                        nowPrice = Integer.parseInt(price);
                    }
                }
            }
        }
        tv_lot_price.setText("当前价：" + nowPrice + "元");
        String lot_bid_range = auctionGoodsBean.getLot_bid_range();
        if (!TextUtils.isEmpty(lot_bid_range)) {
            // The step is handled the same way, but always assigned. An empty range keeps the
            // previous lotBidRange.
            if (lot_bid_range.contains("元")) {
                lotBidRange = Integer.parseInt(lot_bid_range.substring(0, lot_bid_range.length() - 1));
            } else {
                try {
                    lotBidRange = Integer.parseInt(lot_bid_range);
                } catch (Exception e) {
                    lotBidRange = Integer.parseInt(lot_bid_range.substring(0, lot_bid_range.length() - 1));
                }
            }
        }
        edittext_bid.setText((nowPrice + lotBidRange) + "");
    }

    /**
     * Posts with no parameters. On a response with data.list it replaces liveBeanList and redraws
     * the adapter. liveBeanList is cleared before parsing, so a response without list leaves it
     * empty without a redraw.
     */
    private void getLiveData() {
        Map<String, String> params = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.live_playback, params, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject result) {
                liveBeanList.clear();
                try {
                    JSONObject data = result.getJSONObject("data");
                    if (data.has("list")) {
                        JSONArray list = data.getJSONArray("list");
                        Gson gson = new Gson();
                        List<LiveBean> lists = gson.fromJson(list.toString(), new TypeToken<ArrayList<LiveBean>>() {
                        }.getType());
                        liveBeanList.addAll(lists);

                        commAdapter.setLiveBeanList(liveBeanList);
                        commAdapter.notifyDataSetChanged();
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
     * Shared with the adapter through setLiveBeanList, and refilled from the session's
     * live_playback in getAuctions.
     */
    private List<LiveBean> liveBeanList = new ArrayList<>();


    /**
     * Lays out one tile per live entry, three per row width. Example: a 1080px screen where 60dp
     * is 180px gives width (1080 - 180) / 3 = 300 and height (int)(300 * 1.21) = 363. A null or
     * empty list just leaves the container cleared.
     */
    private void addLiveBean(List<LiveBean> liveBeans, LinearLayout recommend) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int width = (screenWidth - DimensUtils.dipToPx(mContext, 60)) / 3;
        recommend.removeAllViews();
        if (liveBeans != null && liveBeans.size() > 0) {
            for (LiveBean liveBean1 : liveBeans) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.live_play_back_item, null);
                ImageView iv_live_image = (ImageView) view.findViewById(R.id.iv_live_image);
                ImageView iv_live_broadcast = (ImageView) view.findViewById(R.id.iv_live_broadcast);
                LinearLayout ll_live_back = (LinearLayout) view.findViewById(R.id.ll_live_back);
                ViewGroup.LayoutParams layoutParams = ll_live_back.getLayoutParams();
                layoutParams.width = width;
                int ivHeight = layoutParams.height = (int) (width * 1.21);
                ll_live_back.setLayoutParams(layoutParams);
                iv_live_image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ivHeight));

                // Type "0" shows the bundled live image with the live badge, and "1" loads the
                // replay cover with the replay badge. Any other type leaves the image empty but
                // still adds the tile.
                switch (liveBean1.getType()) {
                    case "0":
                        Glide.with(this).load(R.drawable.live).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new GlideRoundTransform(mContext, 5)).into(iv_live_image);
                        iv_live_broadcast.setBackgroundResource(R.drawable.live_icon);
                        break;
                    case "1":
                        //直播回放封面
                        Glide.with(this).load(liveBean1.getCover_image()).transform(new GlideRoundTransform(mContext, 5)).into(iv_live_image);
                        iv_live_broadcast.setBackgroundResource(R.drawable.replay);
                        break;

                }

                recommend.addView(view);
            }
        }
    }

    /**
     * Rebuilds the tag icons from saleScene's tag_list. Only tags with a non-empty tag_pic get a
     * view, and tapping one opens the description popup for that tag.
     */
    private void addTitleIcon(SaleScene saleScene, LinearLayout ll_title_add_icon) {
        List<TagBean> tagBeanList = saleScene.getTag_list();
        ll_title_add_icon.removeAllViews();
        if (tagBeanList != null && tagBeanList.size() > 0) {
            for (TagBean tagBean : tagBeanList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon1, null);
                ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
                LinearLayout ll_tags = (LinearLayout) view.findViewById(R.id.ll_tags);
                if (!TextUtils.isEmpty(tagBean.getTag_pic())) {
                    ll_tags.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop(tagBean);
                        }
                    });
                    x.image().bind(iv_tag, tagBean.getTag_pic());
                    ll_title_add_icon.addView(view);
                }
            }
        }
    }

    /**
     * Content of the tag popup, inflated once together with popupWindow and refilled by initLayout
     * on each show.
     */
    private View view;

    /**
     * The popup is created and configured only on the first call; later calls reuse it and only
     * swap in the new tag's text and picture.
     */
    private void showPop(TagBean tagBean) {
        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(mContext);
            view = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_tag, null);
            // -1 is MATCH_PARENT, so the popup covers the screen. The background drawable with
            // outside-touchable and focusable lets a tap outside or Back dismiss it.
            this.popupWindow.setWidth(-1);
            this.popupWindow.setHeight(-1);
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setContentView(view);
            this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    AuctionDetailNewActivity.this.popupWindow.dismiss();
                }
            });
        }
        initLayout(view, tagBean);
        this.popupWindow.showAtLocation(new View(mContext), Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * 获取headview可见区域占比
     */
    public int getScollYDistance(int imgHeight) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int result = -1;
        if (imgHeight == itemHeight) {//item高度等于headview高度
            double j = (double) itemHeight / 255;
            int i = (int) ((firstVisiableChildView.getTop() + itemHeight) / j);
            if (i > 0 && i <= 255) {
                result = i;
                return result;
            } else if (i > 255) {
                result = 255;
                return result;
            } else {
                result = -11;
                return result;
            }


        } else {
            return result;
        }
    }

    @OnClick({R.id.iv_auction_share, R.id.ll_auction_back})
    void MyOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_auction_back:
                EventBus.getDefault().post(new Msg("更新拍场列表数据"));
                Activitys.removeActivity(this);
                finish();
                break;

            case R.id.iv_auction_share:
                if (saleScene == null || saleScene.getShare_info() == null) {
                    break;
                }
                // The dialog shares poster_info, not share_info; share_info only decides the
                // builder variant through can_get_gain.
                shareInfoBean = saleScene.poster_info;
                if ("1".equals(saleScene.getShare_info().getCan_get_gain())) {
                    new ShareDialogBuilder.Builder(true, mContext, false).setShare(true) // 是否显示 分享
                            .setShareBean(shareInfoBean)
                            .setSource("排场详情-拍品分享")
                            .create()
                            .show();
                } else {
                    new ShareDialogBuilder.Builder(true, mContext, true).setShare(true) // 是否显示 分享
                            .setShareBean(shareInfoBean)
                            .setSource("排场详情-拍品分享")
                            .create()
                            .show();
                }
                break;
        }
    }

    @OnClick({R.id.ll_auctions_footer_commit_money, R.id.ll_auctions_footer_looks, R.id.button_decreaseprice, R.id.button_addprice,})
    void tzOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_auctions_footer_commit_money:
                if (!is_pay_bond.equals("1")) {
                    // Without a stored mobile number the user is sent to PersonSetLoginPwdActivity
                    // instead of the payment page.
                    if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                        String vip;
                        String imageUrl = "";
                        // auction_type "0" maps to vip "0" and every other type to "1". A running
                        // live session (status 1) also passes its pull URL to the payment page.
                        if (saleScene.getAuction_type().equals("0")) {
                            vip = "0";
                        } else {
                            vip = "1";
                        }

                        if (saleScene.getLive().getStatus() == 1) {
                            imageUrl = saleScene.getLive().getRtmp_pull_url();
                        }

                        CommonUtils.payStartPage(mContext, auction_id, "3", 1, chat_room_id, auction_id, vip, imageUrl);
                    } else {
                        PersonSetLoginPwdActivity.startIntent(mContext);
                    }
                }
                break;
            case R.id.ll_auctions_footer_looks:
                // Repeated taps only show a toast; otherwise the chat room for the loaded session
                // opens, again only with a stored mobile number.
                if (NoFastClickUtils2s.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                } else {
                    if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {

                        ChatRoomActivity.start(this, saleScene.getChat_room_id() + "", auction_id + "", saleScene.getAuction_type() + "", "");
                    } else {
                        PersonSetLoginPwdActivity.startIntent(mContext);
                    }

                }
                break;
            // Steps the bid down but never below nowPrice. Example: field 1300, step 100 and
            // nowPrice 1200 give 1200. A further tap would give 1100, so the field stays at 1200.
            // An empty field becomes "0", and non-numeric text throws from parseInt.
            case R.id.button_decreaseprice:
                if (!TextUtils.isEmpty(edittext_bid.getText().toString())) {
                    int i1 = Integer.parseInt(edittext_bid.getText().toString());
                    if (i1 - lotBidRange >= nowPrice) {
                        edittext_bid.setText((i1 - lotBidRange) + "");
                    }
                } else {
                    edittext_bid.setText("0");
                }
                break;
            // Steps the bid up while the result stays at or below 999999999. An empty field
            // becomes "1".
            case R.id.button_addprice:
                if (!TextUtils.isEmpty(edittext_bid.getText().toString())) {
                    int i1 = Integer.parseInt(edittext_bid.getText().toString());
                    if (i1 + lotBidRange <= 999999999) {
                        edittext_bid.setText((i1 + lotBidRange) + "");

                    }
                } else {
                    edittext_bid.setText("1");
                }
                break;
        }
    }

    /**
     * Progress dialog for bid requests, created on the first request and reused.
     */
    private ProgressDialog dialog;
    /**
     * Current lot price in whole numbers. setBottomContent derives it, and a successful bid
     * response overwrites it with the server's now_price.
     */
    private int nowPrice;
    /**
     * Bid step parsed from the lot's lot_bid_range, used by the plus and minus buttons.
     */
    private int lotBidRange;
    /**
     * Lot of the last bid tap, set in onBiddenClick and updated by onBidNowClick.
     */
    AuctionGoodsBean mAuctionGoodsBean;

    /**
     * Sends the bid from edittext_bid for one lot and shows the progress dialog until a callback
     * dismisses it.
     */
    private void requestNetAddOfferCommon(AuctionGoodsBean auctionGoodsBean) {

        Map<String, String> map = new HashMap<>();
        map.put("offer_price", edittext_bid.getText().toString());
        map.put("auction_id", auction_id + "");
        map.put("lot_id", auctionGoodsBean.getLot_id() + "");
        map.put("auction_type", auctionGoodsBean.getAuction_type() + "");
        // The switch's meaning is inverted on the wire: checked sends is_anonymity 0, unchecked
        // sends 1.
        if (sw_open.isChecked()) {
            map.put("is_anonymity", 0 + "");
        } else {
            map.put("is_anonymity", 1 + "");
        }
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载...");
        }
        dialog.show();
        XutilsManager.getInstance(this).PostUrl(Config.CHATROOM_BID_PRICE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {

                try {
                    dialog.dismiss();
                    if (result.getString("result").equals("1")) {
                        String s = result.getString("data");
                        JSONObject jsonObject = new JSONObject(s);
                        // data arrives as a JSON string and is parsed again to read now_price.
                        nowPrice = jsonObject.getInt("now_price");
                        textMessageLayout.setVisibility(View.GONE);
                        CommonUtils.showToast(mContext, result.getString("message"));
                        hideInputFromWindow(edittext_bid);
                        // Writes the new price back as "N元", the format setBottomContent parses.
                        // It refills the same list in place, so the adapter keeps its reference.
                        List<AuctionGoodsBean> goodsBeans = new ArrayList<>();
                        for (AuctionGoodsBean auctionGoodsBean1 : auctionGoods) {
                            if (auctionGoodsBean1.getLot_id().equals(auctionGoodsBean.getLot_id())) {
                                auctionGoodsBean1.setNow_price(nowPrice + "元");
                            }
                            goodsBeans.add(auctionGoodsBean1);
                        }
                        auctionGoods.clear();
                        auctionGoods.addAll(goodsBeans);
                        commAdapter.notifyDataSetChanged();

                    } else if (result.getString("result").equals("-2003")) {
                        showBaoZJDialog(auctionGoodsBean);

                    } else {
                        CommonUtils.showToast(mContext, result.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String result) {
                ToastUtils.showMiddleToast(mContext, result, 2000);
                dialog.dismiss();
            }

            @Override
            public void responseFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Hides the keyboard using the given view's window token; the view must be attached for the
     * token to be present.
     */
    private void hideInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the session's bond amount. Paying goes to the payment page with an empty chat room id,
     * using the lot's own auction type and live info. Return just closes the dialog.
     */
    private void showBaoZJDialog(AuctionGoodsBean auctionGoodsBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("参拍保证金");
        builder.setMessage(saleScene.getAuction_bond() + "元");
        builder.setPositiveButton("缴纳", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                    String vip;
                    String imageUrl = "";
                    if (String.valueOf(auctionGoodsBean.getAuction_type()).equals("0")) {
                        vip = "0";
                    } else {
                        vip = "1";
                    }
                    // A lot without live info passes no stream URL.
                    if (auctionGoodsBean.getLive() != null && auctionGoodsBean.getLive().getStatus() == 1) {
                        imageUrl = auctionGoodsBean.getLive().getRtmp_pull_url();
                    }
                    CommonUtils.payStartPage(mContext, auction_id, "3", 1, "", auction_id, vip, imageUrl);
                } else {
                    PersonSetLoginPwdActivity.startIntent(mContext);
                }
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    /**
     * Bid popup of the latest showPricePop call, rebuilt each time. The callbacks dismiss it on
     * success.
     */
    BidPricePopWindow popWindow;

    /**
     * Copies the tapped lot and session fields into a fresh ProductInfoBeanFixInit and stores it
     * on chatRoomModel before the popup opens. The popup callbacks read lot_id and the phone from
     * there. A lot_status that is not an integer makes parseInt throw before the popup shows.
     */
    private void showPricePop(String type, AuctionGoodsBean auctionGoodsBean) {
        ProductInfoBeanFixInit productInfoBeanFixInit = new ProductInfoBeanFixInit();
        productInfoBeanFixInit.anonymity = SharePreferenceUtil.getString(mContext, "anonymity");
        productInfoBeanFixInit.lot_name = auctionGoodsBean.getLot_name();
        productInfoBeanFixInit.lot_id = auctionGoodsBean.getLot_id();
        productInfoBeanFixInit.lot_start_price = auctionGoodsBean.getLot_start_price();
        productInfoBeanFixInit.lot_image = auctionGoodsBean.getLot_image();
        productInfoBeanFixInit.lot_bid_range = auctionGoodsBean.getLot_bid_range();
        productInfoBeanFixInit.now_price = auctionGoodsBean.getNow_price();
        productInfoBeanFixInit.is_entrust = auctionGoodsBean.getIs_entrust() + "";
        productInfoBeanFixInit.entrust_price = auctionGoodsBean.getEntrust_price() + "";
        productInfoBeanFixInit.pre_offer_phone = saleScene.pre_offer_phone + "";
        productInfoBeanFixInit.is_bond_pay = saleScene.is_bond_pay + "";
        productInfoBeanFixInit.auction_bond = auctionGoodsBean.getAuction_bond();
        productInfoBeanFixInit.lot_status = Integer.parseInt(auctionGoodsBean.getLot_status());
        chatRoomModel.productInfoBeanFixInit = productInfoBeanFixInit;
        popWindow = new BidPricePopWindow(mContext, R.layout.bid_price_pop, R.id.rel_back_pop, type, this);
        popWindow.setCommissionRateData(saleScene.getCommission_rate_new());
        popWindow.setCommissionRateDataValue(saleScene.commission_rate);
        popWindow.setDetailData(productInfoBeanFixInit);
        popWindow.showFromBottom(popWindow, new View(mContext));
    }

    ChatRoomModel chatRoomModel;

    /**
     * Uses the pre_offer_phone copied from saleScene in showPricePop.
     */
    @Override
    public void onMeetPhoneClick() {
        wtfDialogs.phoneNum = chatRoomModel.productInfoBeanFixInit.pre_offer_phone;
        wtfDialogs.showCallPhoneDialog();
    }

    private WTFDialogs wtfDialogs;

    /**
     * Books a scheduled bid for the lot stored on chatRoomModel. On success the result dialog
     * shows, the popup closes, the scheduled-bid message is posted with the price, and the model's
     * copy is marked entrusted.
     */
    @Override
    public void onMeetNowClick(String type, String entrust_price) {
        chatRoomModel.meetPrice(new RequestCallBack() {
            @Override
            public void onSuccess(Object s) {
                CommonUtils.showFinalDialog(mContext, "预约成功", (String) s, "好的", "", null);
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                EventBus.getDefault().post(new Msg("已预约出价", entrust_price));
                chatRoomModel.productInfoBeanFixInit.is_entrust = "1";
                chatRoomModel.productInfoBeanFixInit.entrust_price = entrust_price;
            }

            @Override
            public void onFail(String s) {
                // "-2003" opens the earnest money dialog for this session; any other failure text
                // is shown as a toast. onError does nothing.
                if (s.equals("-2003")) {
                    wtfDialogs.showEarnestMoneyDialog("" + saleScene.getAuction_id(), "" + saleScene.getChat_room_id(), "" + saleScene.getAuction_type(), saleScene.getAuction_bond());
                } else {
                    ToastUtils.showMiddleToast(mContext, s, 2000);
                }
            }

            @Override
            public void onError(String s) {

            }
        }, "" + saleScene.getAuction_id(), "" + chatRoomModel.productInfoBeanFixInit.lot_id, entrust_price, type, "" + saleScene.getAuction_type());

    }

    /**
     * Bids on the lot stored on chatRoomModel. On success it updates mAuctionGoodsBean's price and
     * posts the bid-success message, which makes onEventMainThread redraw the list. It then closes
     * the popup and stores the anonymity choice under isHideName.
     */
    @Override
    public void onBidNowClick(String anonymity, String price) {
        chatRoomModel.chatroomBidPrice(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                CommonUtils.showToast(mContext, "出价成功！");
                mAuctionGoodsBean.setNow_price(price);
                EventBus.getDefault().post(new Msg("出价成功！"));
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                SharePreferenceUtil.setValue("isHideName", anonymity);
            }

            @Override
            public void onFail(String s) {
                if (s.equals("-2003")) {
                    wtfDialogs.showEarnestMoneyDialog("" + saleScene.getAuction_id(), "" + saleScene.getChat_room_id(), "" + saleScene.getAuction_type(), saleScene.getAuction_bond());
                } else {
                    CommonUtils.showToast(mContext, s);
                }
            }
        }, "" + saleScene.getAuction_id(), chatRoomModel.productInfoBeanFixInit.lot_id, price, anonymity, "" + sale_type);

    }


    private AnimationDrawable animationDrawable;

    /**
     * Opens the share popup from the session's share_info. Its poster action uses shareInfoBean,
     * which MyOnclick sets from poster_info.
     */
    private void share() {
        if (saleScene != null) {
            CommonUtils.showSharePopwindow(true, false, 0, false,
                    false, false, true, this,
                    saleScene.getShare_info().getShare_thumb(), saleScene.getShare_info().getShare_title(),
                    saleScene.getShare_info().getShare_description(),
                    saleScene.getShare_info().getShare_url(), new TextView(this), "",
                    new CommonUtils.Share() {
                        @Override
                        public void report() {

                        }

                        @Override
                        public void del() {
                        }

                        @Override
                        public void set() {

                        }

                        @Override
                        public void shoucang() {

                        }

                        @Override
                        public void feedBack() {

                        }


                        @Override
                        public void createPosterDialog() {
                            PosterDialog posterDialog = new PosterDialog(mContext, shareInfoBean);
                            posterDialog.show();
                            //不显示小图标
                            iv_auction_share_create_poster.setVisibility(View.GONE);
                        }
                    }, true);
        }
    }


    /**
     * Cancelled in onDestroy if set.
     */
    private CountDownTimer timer;

    /**
     * Reloads the session every time the screen returns to the foreground, so changes made
     * elsewhere, such as a paid bond, show up. The marquee tip is refreshed only after the loading
     * cover is gone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (view_first.getVisibility() == View.GONE) {
            CommonUtils.upShowTip(mContext, marqueeViews, auction_id);
        }
        getAuctions();
    }

    private CountDownTimer countDownTimer;


    /**
     * Posts auction_id and, on result "1", rebuilds all session state from the response. It stores
     * SaleScene and the bond fields, sets up the footer and bottom bar for the auction state,
     * refills the lots, and passes everything to the adapter. Result "0" shows the no-content
     * view.
     */
    private void getAuctions() {
        Map<String, String> params = new HashMap<>();
        params.put("auction_id", auction_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.AUCTION_DETAILS, params, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject result) {
                // Created only on the first success. It fires once after 800ms to hide the loading
                // cover and start the marquee tip; later loads skip it because the field stays
                // non-null until onDestroy.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(800, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            view_first.setVisibility(View.GONE);
                            CommonUtils.upShowTip(mContext, marqueeViews, auction_id);
                        }
                    };
                    countDownTimer.start();
                }

                ll_no_content.setVisibility(View.GONE);
                // Clearing happens before the result code is checked, so a result other than "1"
                // also empties the list on a page-1 load.
                if (page == 1) {
                    auctionGoods.clear();
                }
                try {
                    String s = result.getString("result");
                    if (s.equals("1")) {
                        result = result.getJSONObject("data");
                        Gson gson = new Gson();
                        saleScene = gson.fromJson(result.toString(), new TypeToken<SaleScene>() {
                        }.getType());

                        if (saleScene != null && saleScene.getShare_info() != null) {
                            if ("1".equals(saleScene.getShare_info().getCan_get_gain())) {
                                ivAuctionShare.setBackgroundResource(R.drawable.auction_empl);
                            } else {
                                ivAuctionShare.setBackgroundResource(R.drawable.share_v333_nor);
                            }
                        }

                        // The server's end time and current time are turned into a duration, then
                        // added to the device clock to give the end time the session keeps.
                        long resultTimer1 = CommonUtils.getResultTimer(CommonUtils.getDate("" + saleScene.getAuction_end_time()), CommonUtils.getDate("" + saleScene.getCur_time()));
                        Long localEndTime = System.currentTimeMillis() + resultTimer1;
                        saleScene.setSumServiceAndLocalTime(localEndTime);

                        chat_room_id = saleScene.getChat_room_id();
                        is_pay_bond = saleScene.getIs_pay_bond();
                        auction_bond = saleScene.getAuction_bond();
                        sale_type = saleScene.getAuction_type();
                        //直播回放开始

                        liveBeanList.clear();
                        // The replay list from the session response replaces liveBeanList, and the
                        // adapter gets it before the redraw below.
                        liveBeanList.addAll(saleScene.getLive_playback());
                        commAdapter.setLiveBeanList(liveBeanList);

                        //直播回放结束

                        double auction_bond = 0;
                        try {
                            auction_bond = Double.parseDouble(AuctionDetailNewActivity.this.auction_bond);
                        } catch (Exception e) {

                        }
                        llAuctionsFooterCommitMoney.setVisibility(View.GONE);
                        if (auction_bond > 0) {
                            llAuctionsFooterCommitMoney.setVisibility(View.VISIBLE);
                            tvAuctionsFooterLooks.setText("进入围观");
                        } else {
                            tvAuctionsFooterLooks.setText("进入围观");
                        }
                        seller_id = saleScene.getSeller_id();
                        llAuctionsFooterCommitMoney.setEnabled(true);
                        ivAuctionsFooterCommitMoney.setVisibility(View.VISIBLE);
                        switch (saleScene.getMembership_level()) {
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                                ivAuctionsFooterCommitMoney.setVisibility(View.GONE);
                                break;
                            default:
                                ivAuctionsFooterCommitMoney.setVisibility(View.GONE);
                        }
                        // The session's membership level is saved to preferences for use
                        // elsewhere.
                        SharePreferenceUtil.setValue(mContext, "membership_level", saleScene.getMembership_level());

                        String vip_level = SharePreferenceUtil.getString(AuctionDetailNewActivity.this, "vip_level");
                        // Unpaid bond: a free-bond session or vip_level 10 or 20 switches the
                        // button to the free-bond state through setIsVip; otherwise it asks for
                        // the bond. Paid bond: the button is disabled and labelled as paid, though
                        // the free-bond styling still applies.
                        if (!is_pay_bond.equals("1")) {
                            tvAuctionsFooterLooks.setText("进入围观");
                            if ("1".equals(saleScene.getIs_free_bond()) || "10".equals(vip_level) || "20".equals(vip_level)) {
                                setIsVip(vip_level);
                                tvAuctionsFooterLooks.setText("进入围观");
                            } else {
                                tvAuctionsFooterCommitMoney.setText("缴纳保证金");
                                ivAuctionsFooterCommitMoney.setVisibility(View.VISIBLE);
                                ivAuctionsFooterCommitMoney.setBackgroundResource(R.drawable.margin_icon);
                            }
                        } else {
                            llAuctionsFooterCommitMoney.setEnabled(false);
                            tvAuctionsFooterCommitMoney.setText("已交保证金");
                            ivAuctionsFooterCommitMoney.setVisibility(View.GONE);
                            if ("1".equals(saleScene.getIs_free_bond()) || "10".equals(vip_level) || "20".equals(vip_level)) {
                                setIsVip(vip_level);
                            }
                            tvAuctionsFooterLooks.setText("进入围观");
                        }

                        // bond_boot_auto "1" opens the bond guide popup on load, but setPopShow
                        // shows nothing without a bond_boot_pic.
                        if ("1".equals(saleScene.getBond_boot_auto())) {
                            //自动弹出层
                            setPopShow(vip_level);
                        }
                        llBottomButton.setVisibility(View.VISIBLE);
                        // Auction state "2" hides the bottom buttons. "3" and "4" add the list
                        // footer. "1" is handled after the list update, by setUnreleasedUIStatus.
                        if (saleScene.getAuction_state().equals("2")) {
                            //隐藏
                            llBottomButton.setVisibility(View.GONE);
                        } else if (saleScene.getAuction_state().equals("3")) {
                            xRecyclerViewSaleAuctions.addFootView(footView);
                        } else if (saleScene.getAuction_state().equals("4")) {
                            xRecyclerViewSaleAuctions.addFootView(footView);
                        }

                        tvTitleContent.setText(saleScene.getAuction_name());

                        // The lots are appended to auctionGoods, which was emptied above when page
                        // is 1.
                        auctionGoods.addAll(saleScene.getAuction_goods());

                        commAdapter.setSaleScene(saleScene);
                        commAdapter.setCur_time(saleScene.getCur_time());
                        commAdapter.setAuction_type(saleScene.getAuction_type());
                        commAdapter.setChat_room_id(chat_room_id);
                        commAdapter.notifyDataSetChanged();


                        com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean liveBean = saleScene.getLive();
                        if (liveBean != null) {
                            // The start-live icon shows only when the session's live entry grants
                            // live_auth 1; without a live entry its visibility is left as it was.
                            if (liveBean.getLive_auth() == 1) {
                                iv_start_live.setVisibility(View.VISIBLE);
                            } else {
                                iv_start_live.setVisibility(View.GONE);
                            }
                        }
                        if ("1".equals(saleScene.getAuction_state())) {
                            setUnreleasedUIStatus();
                        }
                    } else if (s.equals("0")) {
                        ll_no_content.setVisibility(View.VISIBLE);
                    }
                    // Refresh state is ended here and again in responseFinished.
                    xRecyclerViewSaleAuctions.refreshComplete();
                    xRecyclerViewSaleAuctions.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String result) {
                // A failed request hides the loading cover at once and shows the no-content view;
                // the lots are left unchanged.
                view_first.setVisibility(View.GONE);
                ll_no_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void responseFinished() {
                xRecyclerViewSaleAuctions.refreshComplete();
                xRecyclerViewSaleAuctions.loadMoreComplete();
            }
        });

    }

    /**
     * 设置未上线的UI状态
     */
    private void setUnreleasedUIStatus() {
        ll_auction_share.setVisibility(View.GONE);
        tv_under_review.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the click listener ButterKnife attached to the bond button, so taps now open the
     * bond guide popup instead of the payment page. vip_level 10 or 20 gets the VIP label; other
     * free-bond cases get the guest label, in the same color.
     */
    private void setIsVip(final String vip_level) {
        llAuctionsFooterCommitMoney.setEnabled(true);
        llAuctionsFooterCommitMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopShow(vip_level);
            }
        });
        if ("10".equals(vip_level) || "20".equals(vip_level)) {
            tvAuctionsFooterCommitMoney.setTextColor(Color.parseColor("#CEB06D"));
            tvAuctionsFooterCommitMoney.setText("VIP尊享免保");
        } else {
            tvAuctionsFooterCommitMoney.setTextColor(Color.parseColor("#CEB06D"));
            tvAuctionsFooterCommitMoney.setText("特邀嘉宾免保");
        }
        ivAuctionsFooterCommitMoney.setVisibility(View.VISIBLE);
        ivAuctionsFooterCommitMoney.setBackgroundResource(R.drawable.no_margin_icon);
    }

    /**
     * Returns without showing anything when the session has no bond_boot_pic. Otherwise it
     * inflates a fresh popup view and hands it to showPop.
     */
    private void setPopShow(final String vip_level) {
        if (TextUtils.isEmpty(saleScene.getBond_boot_pic())) {
            return;
        }
        showPop(LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_free_bond, null));
    }

    PopupWindow vipPopupWindow;
    private String is_pay_bond;
    private String auction_bond;
    private String seller_id;

    /**
     * The full-screen popup is created and configured only on the first call, with the view passed
     * at that time, and is reused on later calls.
     */
    private void showPop(View view) {
        if (vipPopupWindow == null) {
            vipPopupWindow = new PopupWindow(mContext);
            vipPopupWindow.setWidth(-1);
            vipPopupWindow.setHeight(-1);
            vipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            vipPopupWindow.setOutsideTouchable(true);
            vipPopupWindow.setFocusable(true);
            vipPopupWindow.setContentView(view);
            vipPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    vipPopupWindow.dismiss();
                }
            });
        }
        initLayout(view);
        vipPopupWindow.showAtLocation(new View(mContext), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Loads the bond guide image with displayGifCrop into the given view and makes its close
     * button dismiss vipPopupWindow.
     */
    private void initLayout(View view) {
        ImageView iv_bond_boot_pic = (ImageView) view.findViewById(R.id.iv_bond_boot_pic);
        CommonUtils.displayGifCrop(iv_bond_boot_pic, saleScene.getBond_boot_pic());
        ImageView iv_close_pop = (ImageView) view.findViewById(R.id.iv_close_pop);
        iv_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipPopupWindow.dismiss();
            }
        });
    }


    /**
     * Stops EventBus delivery and both timers. countDownTimer is also nulled, matching the null
     * check that guards its creation in getAuctions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Does the same cleanup as the back button: it asks the session list to refresh and removes
     * this screen from Activitys.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new Msg("更新拍场列表数据"));
        Activitys.removeActivity(AuctionDetailNewActivity.this);
        finish();
    }
}
