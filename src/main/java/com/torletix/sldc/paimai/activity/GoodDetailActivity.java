/*
 * Shows one auction lot's detail screen: a loading overlay, an image banner, price and status
 * texts, a 360-view badge, a bond-payment footer and a share panel. The lot and auction ids come
 * from the launching intent and are sent with a detail request. Its JSON result is parsed into an
 * AuctionGoodsBean, which setdata writes into the views. The same request is repeated whenever a
 * matching EventBus message arrives, so setdata runs again on every refresh. Scrolling fades the
 * header bar in over the banner, using the banner height measured after the first layout.
 */
package com.torletix.sldc.paimai.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.View.SlideScrollView;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.order.activity.LoadingWebH5Activity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.EarnestMoneyPayResultActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class GoodDetailActivity extends AllActivity implements SlideScrollView.OnScrollChanged {

    @BindView(R.id.iv_auction_back)
    ImageView ivAuctionBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_auction_share)
    ImageView ivAuctionShare;
    @BindView(R.id.ll_auction_back)
    LinearLayout llAuctionBack;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.slide_scrollview_detail)
    SlideScrollView slideScrollviewDetail;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_notice1)
    LinearLayout llNotice1;
    @BindView(R.id.ll_notice2)
    LinearLayout llNotice2;
    @BindView(R.id.rl_auctions_item_head_detail)
    RelativeLayout rlAuctionsItemHeadDetail;

    @BindView(R.id.iv_detail_360_image)
    ImageView ivDetail360Image;
    @BindView(R.id.tv_detail_lot_name)
    TextView tvDetailLotName;
    @BindView(R.id.tv_detail_lot_click)
    TextView tvDetailLotClick;
    @BindView(R.id.tv_detail_lot_bid_range)
    TextView tvDetailLotBidRange;
    @BindView(R.id.tv_detail_lot_market_price)
    TextView tvDetailLotMarketPrice;
    @BindView(R.id.tv_detail_lot_start_price)
    TextView tvDetailLotStartPrice;
    @BindView(R.id.tv_detail_lot_start_time)
    TextView tvDetailLotStartTime;
    @BindView(R.id.tv_detail_lot_content)
    TextView tvDetailLotContent;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.ll_auctions_footer_commit_money)
    LinearLayout llAuctionsFooterCommitMoney;
    @BindView(R.id.tv_auctions_footer_commit_money)
    TextView tvAuctionsFooterCommitMoney;
    @BindView(R.id.ll_auctions_footer_looks)
    LinearLayout llAuctionsFooterLooks;
    @BindView(R.id.tv_auctions_footer_looks)
    TextView tvAuctionsFooterLooks;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * lot_id and auction_id come from the intent and go into every detail request; chat_room_id,
     * auction_bond and is_pay_bond are overwritten by each setdata call and read later by the bond
     * button handler.
     */
    private String lot_id, auction_id, share_description, chat_room_id, auction_bond;
    private AnimationDrawable animationDrawable;//动画
    private Context mContext;
    private ImageOptions imageOptions;
    private Dialog dialog;
    /**
     * Created at most once, on the first successful response; it keeps the loading overlay up for
     * 800 ms and then hides it.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout view_first;
    private ImageView ivBanner;
    private CommonAdapter commAdapter;
    private AuctionGoodsBean auctionGoodsBean;
    private String is_pay_bond;
    /**
     * Full image URLs (IMGHOST plus each path), rebuilt on every load and handed to the
     * full-screen viewer.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Holds the running 360-badge animation so a reload can cancel it before starting a new one,
     * and so onDestroy can stop it.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    /**
     * Every successful share shows the same success toast whatever the platform; error and cancel
     * show their own toasts, and start does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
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

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };
    private View headView;
    /**
     * Banner height in pixels, set once by the layout listener in initEvent; it is the divisor for
     * the header fade.
     */
    private int imageHeight;
    private CountDownTimer downTimer;

    /**
     * The extra keys here must match those read in getIntentContent; both ids go into the request
     * unchanged.
     */
    public static void startIntent(Context context, String lot_id, String auction_id) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("lot_id", lot_id);
        intent.putExtra("auction_id", auction_id);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        // If the ids are absent they stay null and are put into the request map as null.
        if (getIntent() != null) {
            lot_id = getIntent().getStringExtra("lot_id");
            auction_id = getIntent().getStringExtra("auction_id");
        }
    }

    private ArrayList<ImageView> dots = new ArrayList<ImageView>();
    private ArrayList<ImageView> fragmentImages = new ArrayList<>();
    private int index;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_auction_list_detail);
        // Registered before the first request so refresh messages are delivered; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A translucent status bar lets the header overlay it while the header fades in over the
        // banner.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Binding must come before initView and initEvent, which use the bound banner and scroll
        // view.
        ButterKnife.bind(this);
        mContext = this;
        view_first = (LinearLayout) findViewById(R.id.view_first);
        // view_first is a full-screen loading overlay with an animated logo, visible until the
        // splash timer ends or a request fails.
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.logo_300_new).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);

        // The ids must be read before getAuctionDetail uses them, and initView sizes the banner
        // before initEvent measures it.
        getIntentContent();
        initView();
        initEvent();
        getAuctionDetail();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Asynchronous GET with the stored user id and token plus the two ids; it runs from onCreate
     * and on every matching event, so its callback must handle repeated runs.
     */
    private void getAuctionDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("lot_id", lot_id);
        params.put("auction_id", auction_id);
        XUtil.Get(Config.LOT_DETAIL, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The timer starts before parsing, so the overlay also hides after 800 ms when the
                // result is not "1" or the JSON fails; the null check stops refreshes from
                // restarting it.
                if (null == countDownTimer) {
                    countDownTimer = new CountDownTimer(800, 100) {
                        int count = 1;

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            view_first.setVisibility(View.GONE);
                            if (animationDrawable != null) {

                                animationDrawable.stop();
                            }
                        }
                    };
                    countDownTimer.start();
                }
                Log.i("goods_details==", result);
                try {
                    JSONObject json = new JSONObject(result);
                    String resultint = json.getString("result");
                    String message = json.getString("message");
                    // Only result "1" is applied; other codes leave the views as they were. The
                    // bean is kept in a field for share and the 360 click.
                    if (resultint.equals("1")) {
                        JSONObject datas = json.getJSONObject("data");
                        Gson gson = new Gson();
                        auctionGoodsBean = gson.fromJson(datas.toString(), new TypeToken<AuctionGoodsBean>() {
                        }.getType());
                        setdata(auctionGoodsBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancel hide the overlay at once, without the timer.
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Runs again on each refresh, so it resets what it toggles: the badge's visibility, the
     * footer's enabled state and the animator.
     */
    private void setdata(AuctionGoodsBean bean) {
        //360图板块
        if (bean.getThird_pics_html().isEmpty() || bean.getThird_pics_html().equals("0")) {
            // The 360 badge is hidden when the HTML value is empty or "0"; otherwise it is shown
            // and flipped about its vertical axis.
            ivDetail360Image.setVisibility(View.GONE);
        } else {
            ivDetail360Image.setVisibility(View.VISIBLE);
            ivDetail360Image.setBottom(DensityUtil.dip2px(20));
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            // Keyframes 0, 180, 180, 0 over 6000 ms swing the badge out and back, with a still
            // pause at 180 in between. REVERSE mode replays each cycle backwards, and it repeats
            // until cancelled.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivDetail360Image, "rotationY", 0f, 180f, 180f, 0f);
            rotateAnimator = animator;
            animator.setDuration(6000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }

        //保证金
        is_pay_bond = bean.getIs_pay_bond();
        // These three values are read later by tzOnclick when the bond button is pressed.
        chat_room_id = bean.getChat_room_id();
        auction_bond = bean.getAuction_bond();
        double price = 0;
        try {
            // For example "500.00" parses to 500 and shows the footer button. Null or non-numeric
            // text throws, price stays 0 and visibility is left as it was. Nothing here hides the
            // button again once shown.
            price = Double.parseDouble(auction_bond);
        } catch (Exception e) {

        }
        //保证金大于0时显示
        if (price > 0) {
            llAuctionsFooterCommitMoney.setVisibility(View.VISIBLE);
        }
        //已缴纳保证金后，点击无效
        if (!is_pay_bond.equals("1")) {
            // Only "1" counts as paid: the button is disabled and relabelled. Any other value, "0"
            // included, enables it.
            llAuctionsFooterCommitMoney.setEnabled(true);
            tvAuctionsFooterCommitMoney.setText("交保证金");
        } else {
            llAuctionsFooterCommitMoney.setEnabled(false);
            tvAuctionsFooterCommitMoney.setText("已交保证金");
        }
        //描述
        tvDetailLotClick.setText(bean.getLot_click() + "次");
        // Here the bid range carries the offer count. The status "2" branch and the not-started
        // branch below overwrite it with the range alone, so the count stays only for statuses "3"
        // and "4".
        tvDetailLotBidRange.setText("加价幅度 " + bean.getLot_bid_range() + "  /  出价次数" + bean.getLot_offer_times() + "次");
        tvDetailLotName.setText(bean.getLot_name());
        tvDetailLotContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The lot body is HTML rendered with Html.fromHtml, and it scrolls inside its TextView.
        tvDetailLotContent.setText(Html.fromHtml(bean.getLot_body()));
        //标的已拍卖，底部不显示
        if (bean.getAuction_state().equals("2")) {
            // auction_state "2" hides the whole footer; any other value shows it.
            llBottomButton.setVisibility(View.GONE);
        } else {
            llBottomButton.setVisibility(View.VISIBLE);
        }
        // lot_status chooses the price block. "3" shows the deal price and end time, "4" the
        // unsold text and end time, and "2" the start price with a red live label. Any other value
        // is treated as not started and shows the start price and start time.
        if (bean.getLot_status().equals("3")) {//已成交
            tvDetailLotMarketPrice.setText("成交  /  市场估价" + bean.getLot_market_price());
            tvDetailLotStartPrice.setText(bean.getLot_deal_price() + "元");
            tvDetailLotStartTime.setText(CommonUtils.getDate3(bean.getLot_end_time()) + " 结束");
        } else if (bean.getLot_status().equals("4")) {//已流拍
            tvDetailLotStartPrice.setText("未成交  /  市场估价" + bean.getLot_market_price());
            tvDetailLotStartPrice.setTextColor(Color.parseColor("#8a000000"));
            tvDetailLotStartPrice.setTextSize(12);
            tvDetailLotStartTime.setText(CommonUtils.getDate3(bean.getLot_end_time()) + " 结束");
        } else if (bean.getLot_status().equals("2")) {//正在拍卖中
            tvDetailLotBidRange.setText("加价幅度 " + bean.getLot_bid_range());
            tvDetailLotMarketPrice.setText("当前价  /  市场估价" + bean.getLot_market_price());
            tvDetailLotStartPrice.setText(bean.getLot_start_price() + "元");
            tvDetailLotStartTime.setText("正在拍卖中");
            tvDetailLotStartTime.setTextColor(Color.parseColor("#bb0000"));
            tvDetailLotStartTime.setAlpha(1.0F);
        } else {//未开拍
            tvDetailLotBidRange.setText("加价幅度 " + bean.getLot_bid_range());
            tvDetailLotMarketPrice.setText("起拍  /  市场估价" + bean.getLot_market_price());
            tvDetailLotStartPrice.setText(bean.getLot_start_price() + "元");
            tvDetailLotStartTime.setText(CommonUtils.getDate3(bean.getLot_start_time()) + " 开拍");
        }


        //标的图片
        if (bean.getPic_path() != null && bean.getPic_path().size() > 0) {
            // The banner is set up only when there is at least one picture; with none it keeps
            // what it had.
            ArrayList<String> images = new ArrayList<>();
            images.addAll(bean.getPic_path());
            // Slides advance every 4000 ms; autoplay itself is started and stopped in onStart and
            // onStop.
            banner.setDelayTime(4000);
            banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
            // Cleared before refilling so a refresh does not duplicate entries; for example two
            // paths give exactly two full URLs.
            if (pics.size() > 0) {
                pics.clear();
            }
            for (int i = 0; i < images.size(); i++) {
                pics.add(Config.IMGHOST + images.get(i));
            }
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ImageViewActivity.class);
                    intent.putStringArrayListExtra("images", pics);
                    // The viewer gets the full URL list and the banner's click position plus one.
                    intent.putExtra("position", position + 1);
                    mContext.startActivity(intent);
                }
            });
            banner.start();
        }
    }

    /**
     * The banner is as wide as the screen and 70% as tall: 1080 px wide gives 1080 * 0.7 = 756 px.
     * The image options use the same size.
     */
    private void initView() {
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int heightPixels = dm.widthPixels;
        ViewGroup.LayoutParams para = banner.getLayoutParams();
        para.width = heightPixels;
        para.height = (int) (heightPixels * 0.7);
        banner.setLayoutParams(para);
        imageOptions = new ImageOptions.Builder().setUseMemCache(true).setLoadingDrawableId(R.mipmap.loading_d)
                .setFailureDrawableId(R.mipmap.loading_d)
                .setSize(heightPixels, (int) (heightPixels * 0.7))
                .build();
    }

    private void initEvent() {

        // The listener removes itself on its first call, so the height is read once, after layout
        // has applied the size from initView. Scroll callbacks are attached only then, so
        // imageHeight is known before any fade is computed.
        ViewTreeObserver vto = banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = banner.getHeight();
                slideScrollviewDetail.setOnScrollChanged(GoodDetailActivity.this);

            }
        });

    }

    /**
     * t is the vertical scroll offset. At t <= 0 the bar is transparent, the title is hidden and
     * the light icons are fully opaque. Up to the banner height, alpha = 255 * t / imageHeight.
     * With imageHeight 756, t 378 gives scale 0.5 and alpha 127, above 0.3, so dark icons show at
     * 0.5. t 151 gives scale about 0.2 and alpha 51, so light icons show at 0.8. Past the banner,
     * the bar is opaque white and the title alpha is 222.
     */
    @Override
    public void onScrollChangedListener(int l, int t, int oldl, int oldt) {
        // The title text is reset on every call; only its visibility and colour vary.
        tvTitleContent.setText("拍品详情");
        if (t <= 0) {
            llTitleBg.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvTitleContent.setVisibility(View.GONE);
            ivAuctionBack.setBackgroundResource(R.drawable.paichangxiangqing_nav_back);
            ivAuctionShare.setBackgroundResource(R.drawable.paichangxiangqing_nav_share);
            ivAuctionBack.setAlpha(1.0f);
            ivAuctionShare.setAlpha(1.0f);
        } else if (t > 0 && t <= imageHeight) {
            tvTitleContent.setVisibility(View.VISIBLE);
            float scale = (float) t / imageHeight;
            int alpha = (int) (255 * scale);
            llTitleBg.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            tvTitleContent.setTextColor(Color.argb(alpha, 0, 0, 0));
            // 0.3 is the switch point. The light icons fade as 1 - scale down to 0.7, then the
            // dark icons take over at alpha scale, rising from 0.3.
            if (scale > 0.3f) {
                ivAuctionBack.setBackgroundResource(R.drawable.xiangqing_back);
                ivAuctionShare.setBackgroundResource(R.drawable.xiangqing_fenxian);
                ivAuctionBack.setAlpha(scale);
                ivAuctionShare.setAlpha(scale);

            } else {
                ivAuctionBack.setBackgroundResource(R.drawable.paichangxiangqing_nav_back);
                ivAuctionShare.setBackgroundResource(R.drawable.paichangxiangqing_nav_share);
                ivAuctionBack.setAlpha(1.0f - scale);
                ivAuctionShare.setAlpha(1.0f - scale);
            }
        } else {
            tvTitleContent.setVisibility(View.VISIBLE);
            llTitleBg.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tvTitleContent.setTextColor(Color.argb(222, 0, 0, 0));
            ivAuctionBack.setBackgroundResource(R.drawable.xiangqing_back);
            ivAuctionShare.setBackgroundResource(R.drawable.xiangqing_fenxian);
            ivAuctionBack.setAlpha(1.0f);
            ivAuctionShare.setAlpha(1.0f);
        }

    }

    @OnClick({R.id.ll_auction_back, R.id.iv_auction_share, R.id.iv_detail_360_image})
    void MyOnclick(View view) {
        switch (view.getId()) {
            // Posts the refresh message so listening screens reload, drops this screen from the
            // Activitys list and finishes; onBackPressed does the same.
            case R.id.ll_auction_back:
                EventBus.getDefault().post(new Msg("更新拍场详情数据"));
                Activitys.removeActivity(this);
                finish();
                break;
            case R.id.iv_auction_share:
                share();
                break;
            case R.id.iv_detail_360_image:
                // Opens the lot's third_pics_html in the H5 web screen with an empty title; the
                // bean comes from the last successful load.
                LoadingWebH5Activity.startLodingIntent(this, auctionGoodsBean.getThird_pics_html(), "");
                break;
        }
    }


    @OnClick({R.id.ll_auctions_footer_looks, R.id.ll_auctions_footer_commit_money})
    void tzOnclick(View view) {//底部按钮对应的操作
        switch (view.getId()) {
            case R.id.ll_auctions_footer_commit_money:
                // Acts only when the bond is unpaid. An empty stored mobile sends the user to the
                // login-password screen instead of payment.
                if (!is_pay_bond.equals("1")) {//未交保证金，前去交
                    String mobile = SharePreferenceUtil.getString(mContext, "mobile");
                    if (mobile.isEmpty()) {
                        PersonSetLoginPwdActivity.startIntent(mContext);
                    } else {
                        SendParamsBean sendParamsBean = new SendParamsBean();
                        sendParamsBean.auction_id = auction_id;
                        sendParamsBean.order_amount = auction_bond;
                        sendParamsBean.roomid = chat_room_id;
                        // The bean goes in as an extra keyed by EarnestMoneyPayResultActivity's
                        // class name, so the pay screen must read it with that same key.
                        sendParamsBean.from = 1;   //1：从拍品界面跳转到支付保证金
                        startActivity(new Intent(mContext, PayEarnestMoneyActivity.class).putExtra(EarnestMoneyPayResultActivity.class.getName(), sendParamsBean));
                    }
                }
                break;
            case R.id.ll_auctions_footer_looks:
                // Rapid taps get a toast. Otherwise the only action is the redirect when no mobile
                // is stored; with a mobile this branch does nothing more.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                } else {
                    String mobile = SharePreferenceUtil.getString(mContext, "mobile");
                    if (mobile.isEmpty()) {
                        PersonSetLoginPwdActivity.startIntent(mContext);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_notice1, R.id.tv_notice2})
    void xzOnclick(View view) {//注意事项
        switch (view.getId()) {
            case R.id.tv_notice1:
                // Both notices load Config.Article with a name query ("auction" or "payorder"),
                // sldc_client=0 and a page title.
                LoadingWebActivity.startLodingIntent(this, Config.Article + "?name=auction" + "&sldc_client=0", "竞拍须知");
                break;
            case R.id.tv_notice2:
                LoadingWebActivity.startLodingIntent(this, Config.Article + "?name=payorder" + "&sldc_client=0", "付款须知");
                break;
        }
    }

    private void share() {
        // Does nothing until the first successful load has set the bean.
        if (auctionGoodsBean == null) {
            return;
        }
        UMImage image = null;
        // The first picture, if any, becomes the share thumbnail.
        if (auctionGoodsBean.getPic_path() != null && auctionGoodsBean.getPic_path().size() > 0) {
            // The thumbnail is the full URL of the first picture; without pictures the share has
            // no thumbnail.
            image = new UMImage(mContext, Config.IMGHOST + auctionGoodsBean.getPic_path().get(0));
        }
        // The link is share_url and the title is read back from the name view that setdata filled.
        // The panel offers Sina Weibo, WeChat and WeChat Moments, and umShareListener reports the
        // outcome.
        UMWeb web = new UMWeb(auctionGoodsBean.getShare_url());
        web.setTitle(tvDetailLotName.getText().toString());//标题
        if (image != null) {
            web.setThumb(image);  //缩略图
        }
        web.setDescription(auctionGoodsBean.getShare_description());//描述
        //分享面板
        new ShareAction(GoodDetailActivity.this).setDisplayList(SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers and the animator are cancelled so none of them touch views after
        // destruction.
        EventBus.getDefault().unregister(this);
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Builds the view action reported to the App Indexing API.
     */
    public Action getIndexApiAction() {
        // A fresh VIEW action with status completed is built for each start and end call.
        Thing object = new Thing.Builder()
                .setName("GoodDetail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay and the App Indexing session are paired with onStop; the client was
        // built in onCreate.
        banner.startAutoPlay();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same steps as the back button in the header.
        EventBus.getDefault().post(new Msg("更新拍场详情数据"));
        Activitys.removeActivity(this);
        finish();
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        //刷新支付保证金
        if (msg.getMsg().equals("缴纳成功") || msg.getMsg().equals("拍卖结束") || msg.getMsg().equals("更新拍场详情数据")) {
            // A paid bond, an ended auction or the refresh message triggers a full reload of the
            // lot and a new setdata pass.
            getAuctionDetail();
        }
    }

}
