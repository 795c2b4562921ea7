/*
 * Shows one auction session: a header with item count, name, cover image and timer, a list of its
 * lots, and footer buttons for paying the deposit or entering the live room. onCreate reads
 * auction_id and sale_type from the intent, builds the header through Holder and the list adapter,
 * then calls getAuctions to fetch a page. That request's callback fills saleScene, the footer
 * state and the shared auctionGoods list the adapter shows. Pull-to-refresh, load-more and
 * EventBus messages all reload through getAuctions using the shared page counter, and onDestroy
 * cancels both timers and unregisters from EventBus.
 */
package com.torletix.sldc.paimai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.EarnestMoneyPayResultActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 拍场详情
 */
public class AuctionDetailActivity extends AllActivity {

    @BindView(R.id.iv_auction_share)
    ImageView ivAuctionShare;

    /**
     * Read from the intent; when it is "1", initEvent adds the footer view to the list.
     */
    private String sale_type;
    private String auction_id;
    /**
     * This field and the two below are taken from the last successful response and reused by the
     * deposit and live-room buttons.
     */
    private String chat_room_id;
    private Context mContext;
    private String auction_bond;
    private String is_pay_bond;

    /**
     * Header fields copied from Holder in initView. getAuctions and showTime write to them, so
     * initView must run before the first response arrives.
     */
    TextView tvAuctionsHeadNum;
    TextView tvAuctionsTimerStatus;
    LinearLayout llAuctionsTimerStatus;
    TextView tvAuctionsHeadName;
    RelativeLayout rlAuctionsItemHead;
    LinearLayout llAuctionsItemHead;
    ImageView ivAuctionsItemHead;
    private AnimationDrawable animationDrawable;
    private ImageOptions imageOptions;
    private Dialog dialog;
    private List<AuctionGoodsBean> auctionGoods;
    private CommonAdapter commAdapter;
    private View headView;
    private View footView;
    private SaleScene saleScene;

    @BindView(R.id.xRecyclerView_sale_auctions)
    XRefreshView xRecyclerViewSaleAuctions;

    @BindView(R.id.ll_auctions_footer_looks)
    LinearLayout llAuctionsFooterLooks;
    @BindView(R.id.ll_auctions_footer_commit_money)
    LinearLayout llAuctionsFooterCommitMoney;
    @BindView(R.id.tv_auctions_footer_looks)
    TextView tvAuctionsFooterLooks;
    @BindView(R.id.tv_auctions_footer_commit_money)
    TextView tvAuctionsFooterCommitMoney;
    @BindView(R.id.iv_auction_back)
    ImageView ivAuctionBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Sent as "p". Refresh sets it to 1, load-more raises it, and a failed later page lowers it
     * again; those paths never lower it below 1.
     */
    private int page = 1;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Passes the caller's sale_type; startIIntent below fixes it to "1" instead.
     */
    public static void startIntent(Context context, String auction_id, String sale_type) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("sale_type", sale_type);
        context.startActivity(intent);
    }

    /**
     * Always sends sale_type "1", so the footer is shown. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it, and FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance and
     * closes the screens above it.
     */
    public static void startIIntent(Context context, String auction_id) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("sale_type", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Fills auction_id and sale_type, which initEvent and getAuctions read right after this in
     * onCreate.
     */
    private void getIntentContent() {
        if (getIntent() != null) {

            auction_id = getIntent().getStringExtra("auction_id");
            sale_type = getIntent().getStringExtra("sale_type");


        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, padding each value below 10 with
     * a leading zero. For 3725: 3725/3600 = 1, (3725 % 3600)/60 = 125/60 = 2, and 3725 % 60 = 5,
     * giving "01:02'05'". Hours are not capped, so 360000 seconds gives "100:00'00'".
     */
    private String second2TimeSecond(long second) {

        String strHour;
        String strMinute;
        String strSecond;

        long mHour = second / 3600;
        long mMinute = (second % 3600) / 60;
        long mSecond = second % 60;

        if (mHour < 10) {
            if (mHour == 0) {
                strHour = "00";
            } else {
                strHour = "0" + String.valueOf(mHour);
            }
        } else {
            strHour = String.valueOf(mHour);
        }

        if (mMinute < 10) {
            if (mMinute == 0) {
                strMinute = "00";
            } else {
                strMinute = "0" + String.valueOf(mMinute);
            }
        } else {
            strMinute = String.valueOf(mMinute);
        }

        if (mSecond < 10) {
            if (mSecond == 0) {
                strSecond = "00";
            } else {
                strSecond = "0" + String.valueOf(mSecond);
            }
        } else {
            strSecond = String.valueOf(mSecond);
        }

        // showTime appends one more apostrophe, so the displayed text ends in two, as in
        // "01:02'05''".
        return strHour + ":" + strMinute + "'" + strSecond + "'";


    }

    private LinearLayout view_first;
    private CountDownTimer countDownTimer;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_auction_list);
        // Registered here and unregistered in onDestroy; onEventMainThread receives Msg posts
        // while the activity is alive.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        ButterKnife.bind(this);
        // view_first covers the screen with the animated logo in ivLoading. It is hidden 800 ms
        // after the first success, or at once on error or cancel.
        view_first = (LinearLayout) findViewById(R.id.view_first);
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.logo_300_new)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        mContext = this;
        // Order matters: initEvent and getAuctions need auction_id and sale_type. initView creates
        // headView, auctionGoods and the header fields that initEvent and the response callback
        // use.
        getIntentContent();
        initView();
        initEvent();
        getAuctions();

    }

    /**
     * Requests one page of the auction detail with the stored userid and token. The response
     * carries both the session data and that page's lots.
     */
    private void getAuctions() {

        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("auction_id", auction_id);
        params.put("p", page + "");

        XUtil.Get(Config.AUCTION_DETAIL, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Created only on the first successful response, so later refreshes do not restart
                // it. It hides the splash view 800 ms after that response.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(800, 100) {
                        int count = 1;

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
                Log.i("AUCTION_DETAIL==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A "result" of "1" means success. A missing "result" or "message" key throws
                    // JSONException, which is handled like a failed page.
                    String resultx = jsonObject.getString("result");
                    jsonObject.getString("message");
                    if (resultx.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Gson gson = new Gson();
                        // Parses the whole data object into SaleScene; its goods list becomes the
                        // new page of lots.
                        saleScene = gson.fromJson(data.toString(), new TypeToken<SaleScene>() {
                        }.getType());

                        is_pay_bond = saleScene.getIs_pay_bond();
                        auction_bond = saleScene.getAuction_bond();
                        // A missing or unparsable bond stays at 0, and the deposit button then
                        // keeps the visibility it has in the layout.
                        double auctonBond = 0;
                        try {
                            auctonBond = Double.parseDouble(auction_bond);
                        } catch (Exception e) {
                        }
                        if (auctonBond > 0) {
                            llAuctionsFooterCommitMoney.setVisibility(View.VISIBLE);
                        }
                        if (!is_pay_bond.equals("1")) {//0未支付 1已支付
                            // Only an unpaid deposit keeps the button clickable. tzOnclick checks
                            // is_pay_bond again before starting payment.
                            llAuctionsFooterCommitMoney.setEnabled(true);
                            tvAuctionsFooterCommitMoney.setText("交保证金");
                        } else {
                            llAuctionsFooterCommitMoney.setEnabled(false);
                            tvAuctionsFooterCommitMoney.setText("已交保证金");
                        }
                        chat_room_id = saleScene.getChat_room_id();
                        auction_bond = saleScene.getAuction_bond();
                        tvAuctionsHeadNum.setText(saleScene.getAuction_goods_count() + "件拍品");//拍品数量
                        tvAuctionsHeadName.setText(saleScene.getAuction_name());//拍场名称
                        showTime(saleScene);
                        // Page 1 replaces the list and any later page appends to it. auctionGoods
                        // is the same list the adapter holds, so notifyDataSetChanged is enough to
                        // redraw.
                        if (page == 1) {

                            auctionGoods.clear();
                        }
                        auctionGoods.addAll(saleScene.getAuction_goods());
                        commAdapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        page--;
                    }
                    // Stops the refresh and load-more indicators. onFinished below does the same
                    // for every outcome, including errors.
                    xRecyclerViewSaleAuctions.refreshComplete();
                    xRecyclerViewSaleAuctions.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides the splash view even though no data arrived, and undoes the load-more
                // increment.
                view_first.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                view_first.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                xRecyclerViewSaleAuctions.refreshComplete();
                xRecyclerViewSaleAuctions.loadMoreComplete();
            }

            @Override
            public void onWaiting() {


            }

            @Override
            public void onStarted() {


            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });


    }

    /**
     * Shows the cover image and sets the header timer by auction_state. "2" shows the end time and
     * hides the bottom buttons, "3" counts down to the start, and "4" shows zero time. Any other
     * state leaves the timer text unchanged.
     */
    private void showTime(SaleScene list) {
        if (!TextUtils.isEmpty(list.getPic_path())) {
            // Sets the header strip's background alpha to 230 out of 255.
            llAuctionsItemHead.getBackground().setAlpha(230);
            x.image().bind(ivAuctionsItemHead, (Config.IMGHOST + list.getPic_path()), imageOptions);
        }
        tvAuctionsTimerStatus.setVisibility(View.VISIBLE);
        //定时器
        if (list.getAuction_state().equals("2")) {
            llBottomButton.setVisibility(View.GONE);
            tvAuctionsTimerStatus.setText(CommonUtils.getDate3(list.getAuction_end_time()));
        } else if (list.getAuction_state().equals("3")) {
            llBottomButton.setVisibility(View.VISIBLE);
            // resultTimer is treated as milliseconds from the server's current time to the start
            // time, since both the day division and CountDownTimer below take it that way.
            long resultTimer = CommonUtils.getResultTimer(CommonUtils.getDate(list.getAuction_start_time()), CommonUtils.getDate(list.getCur_time()));
            if (resultTimer > 0) {
                // Whole days come from integer division by 86,400,000 ms. 90,000,000 ms gives 1,
                // so the start date is shown; 3,600,000 ms gives 0, so a countdown starts at
                // "01:00'00''".
                double day = Math.floor(resultTimer / (1000 * 60 * 60 * 24));

                if (day >= 1) {
                    tvAuctionsTimerStatus.setText(CommonUtils.getDate3(list.getAuction_start_time()));
                } else {
                    // Cancels the countdown from an earlier response before starting a new one, so
                    // refreshes never leave two timers writing to the same text view.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new CountDownTimer(resultTimer, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvAuctionsTimerStatus.setText(second2TimeSecond(millisUntilFinished / 1000) + "'");
                        }

                        @Override
                        public void onFinish() {
                            tvAuctionsTimerStatus.setText("00:00'00''");
                        }
                    }.start();
                }
            } else if (resultTimer <= 0) {
                // A start time already reached shows zero time with no timer.
                tvAuctionsTimerStatus.setText("00:00'00''");
            }

        } else if (list.getAuction_state().equals("4")) {
            llBottomButton.setVisibility(View.VISIBLE);
            // An ended auction keeps the bottom buttons visible and shows zero time.
            tvAuctionsTimerStatus.setText("00:00'00''");

        }

    }


    /**
     * Sets the title, builds the head and foot views, binds the header fields through Holder and
     * sizes the cover area to the screen width.
     */
    private void initView() {
        llTitleBg.setBackgroundResource(R.color.sale_auction_bg);
        tvTitleContent.setVisibility(View.VISIBLE);
        tvTitleContent.setText("拍场详情");
        auctionGoods = new ArrayList<>();
        headView = View.inflate(mContext, R.layout.sale_auction_list_head, null);
        footView = View.inflate(mContext, R.layout.sale_auction_list_foot, null);

        Holder holder = new Holder(headView);
        tvAuctionsHeadNum = holder.tvAuctionsHeadNum;
        tvAuctionsTimerStatus = holder.tvAuctionsTimerStatus;
        llAuctionsTimerStatus = holder.llAuctionsTimerStatus;
        tvAuctionsHeadName = holder.tvAuctionsHeadName;
        rlAuctionsItemHead = holder.rlAuctionsItemHead;
        llAuctionsItemHead = holder.llAuctionsItemHead;
        ivAuctionsItemHead = holder.ivAuctionsItemHead;

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // Cover height is 36% of the width, truncated: a 1080-pixel-wide screen gives 388.
        int height = (int) (width * 0.36);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, 0, 8);
        rlAuctionsItemHead.setLayoutParams(layoutParams);

        // Cover image loads use the same width and height, cropped to fill, with the same
        // placeholder shown while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(width, height) // 图片显示的大小
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.mipmap.loading_d)
                .setLoadingDrawableId(R.mipmap.loading_d)
                .build();


    }

    private CountDownTimer timer;

    /**
     * Holds the header view's children. ButterKnife fills its fields through the generated
     * binding, and initView copies them into the activity.
     */
    class Holder {
        @BindView(R.id.tv_auctions_head_num)
        TextView tvAuctionsHeadNum;
        @BindView(R.id.tv_auctions_head_starttimer_status)
        TextView tvAuctionsTimerStatus;
        @BindView(R.id.ll_auctions_head_starttimer_status)
        LinearLayout llAuctionsTimerStatus;
        @BindView(R.id.tv_auctions_head_name)
        TextView tvAuctionsHeadName;
        @BindView(R.id.rl_auctions_item_head)
        RelativeLayout rlAuctionsItemHead;
        @BindView(R.id.ll_auctions_item_head)
        LinearLayout llAuctionsItemHead;
        @BindView(R.id.iv_auctions_item_head)
        ImageView ivAuctionsItemHead;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Attaches the header view (and the footer view for sale_type "1"), sets a vertical layout,
     * builds the lot adapter over auctionGoods, and connects refresh, load-more and item clicks.
     */
    private void initEvent() {

        xRecyclerViewSaleAuctions.addHeaderView(headView);
        if (!sale_type.isEmpty()) {
            if (sale_type.equals("1")) {
                xRecyclerViewSaleAuctions.addFootView(footView);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSaleAuctions.setLayoutManager(layoutManager);

        xRecyclerViewSaleAuctions.setRefreshProgressStyle(22);
        xRecyclerViewSaleAuctions.setLoadingMoreProgressStyle(0);//设置上啦加载样式
        xRecyclerViewSaleAuctions.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerViewSaleAuctions.setLoadingMoreEnabled(true);//上啦加载
        // Each row shows the lot image, name, view count, a price line chosen by lot_status and a
        // colored status label.
        commAdapter = new CommonAdapter<AuctionGoodsBean>(mContext, R.layout.sale_auction_list_item, auctionGoods) {
            @Override
            public void convert(ViewHolder holder, AuctionGoodsBean bean, int position) {
                holder.setImageUrl(R.id.iv_auctions_item_pic, Config.IMGHOST + bean.getLot_image());
                holder.setText(R.id.tv_auctions_item_name, bean.getLot_name());

                // Status "4" shows no deal with the market estimate, "3" shows the deal price, "2"
                // the current price, and any other value the start price.
                if (bean.getLot_status().equals("4")) {
                    holder.setText(R.id.tv_auctions_item_price, "未成交  /  市场估价" + bean.getLot_market_price());
                } else if (bean.getLot_status().equals("3")) {//已结束
                    holder.setText(R.id.tv_auctions_item_price, bean.getLot_deal_price() + "元成交  /  市场估价" + bean.getLot_market_price());
                } else if (bean.getLot_status().equals("2")) {//进行中
                    holder.setText(R.id.tv_auctions_item_price, bean.getLot_start_price() + "元当前价  /  市场估价" + bean.getLot_market_price());
                } else {
                    holder.setText(R.id.tv_auctions_item_price, bean.getLot_start_price() + "元起拍  /  市场估价" + bean.getLot_market_price());
                }
                holder.setText(R.id.tv_auctions_item_number, bean.getLot_click());

                String lot_status = bean.getLot_status();//拍品状态 1:未开始 2:进行中 3:已结束 4:流拍
                int resultColor;
                String resultText;
                // A lot that has not started shows its start date on a yellow label.
                if (lot_status.equals("1")) {
                    resultText = CommonUtils.getDate1(bean.getLot_start_time());
                    resultColor = Color.parseColor("#d1af00");

                } else if (lot_status.equals("2")) {
                    resultText = "进行中";
                    resultColor = Color.parseColor("#bb0000");
                } else {
                    resultText = "已结束";
                    resultColor = Color.parseColor("#999999");
                }
                holder.setBackgroundColor(R.id.tv_list_item_status,resultColor);//设置背景颜色
                holder.setText(R.id.tv_list_item_status, resultText);
            }
        };
        xRecyclerViewSaleAuctions.setAdapter(commAdapter);

        xRecyclerViewSaleAuctions.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which makes getAuctions clear the list.
                page = 1;

                getAuctions();
            }

            @Override
            public void onLoadMore() {


                // Raised before the request; getAuctions lowers it again if that page fails.
                page++;


                getAuctions();
            }
        });
        commAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracts 2 from the adapter position before indexing auctionGoods, so the first
                // lot is taken to sit at position 2. saleScene is set once any lot is listed.
                GoodDetailActivity.startIntent(AuctionDetailActivity.this, auctionGoods.get(position - 2).getLot_id(), saleScene.getAuction_id());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

    }

    @OnClick({R.id.iv_auction_share, R.id.ll_auction_back})
    void MyOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_auction_back:
                // Asks listeners to refresh the auction list before closing; onBackPressed posts
                // the same message.
                EventBus.getDefault().post(new Msg("更新拍场列表数据"));
                Activitys.removeActivity(this);
                finish();
                break;
            case R.id.iv_auction_share:
                share();
                break;

        }
    }

    @OnClick({R.id.ll_auctions_footer_commit_money, R.id.ll_auctions_footer_looks})
    void tzOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_auctions_footer_commit_money:
                // Starts payment only while the deposit is unpaid. Without a stored mobile number
                // the user is sent to set a login password instead.
                if (!is_pay_bond.equals("1")) {

                    String userPhone = SharePreferenceUtil.getString(mContext, "mobile");
                    if (!userPhone.isEmpty()) {
                        SendParamsBean sendParamsBean = new SendParamsBean();
                        sendParamsBean.auction_id = auction_id;
                        sendParamsBean.order_amount = auction_bond;
                        sendParamsBean.roomid = chat_room_id;
                        sendParamsBean.from = 1;
                        // The payment screen receives the auction id, bond amount and chat room id
                        // in a SendParamsBean, with from set to 1, under the class name of
                        // EarnestMoneyPayResultActivity as the key.
                        startActivity(new Intent(mContext, PayEarnestMoneyActivity.class).putExtra(EarnestMoneyPayResultActivity.class.getName(), sendParamsBean));
                    } else {
                        PersonSetLoginPwdActivity.startIntent(mContext);
                    }

                }
                break;
            case R.id.ll_auctions_footer_looks:
                // A rapid repeat tap shows a toast and does nothing else.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                    break;
                }
                String userPhone = SharePreferenceUtil.getString(mContext, "mobile");
                if (!userPhone.isEmpty()) {
                    // Before the first successful response there is no auction_type, so the tap is
                    // ignored.
                    if (saleScene == null) {
                        break;
                    }
                    // Enters the live room as an audience member with auction type "0" or "1"; any
                    // other type does nothing.
                    if (saleScene.getAuction_type().equals("0")) {
                        AuctionLiveRoomActivity.startIntentAudience(this, auction_id, "0", "", chat_room_id);
                    } else if (saleScene.getAuction_type().equals("1")) {
                        AuctionLiveRoomActivity.startIntentAudience(this, auction_id, "1", "", chat_room_id);
                    }
                } else {
                    PersonSetLoginPwdActivity.startIntent(mContext);
                }
                break;

        }
    }


    /**
     * Share outcomes only show a toast; on success the platform is also logged.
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
     * Shares a web link with the auction name, cover thumbnail and description to three platforms.
     * It does nothing until the detail has loaded.
     */
    private void share() {
        if (saleScene == null) {
            return;
        }
        UMImage image = new UMImage(mContext, (Config.IMGHOST + saleScene.getPic_path()));
        UMWeb web = new UMWeb(saleScene.getShare_url());
        web.setTitle(saleScene.getAuction_name());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(saleScene.getShare_description());//描述

        new ShareAction(AuctionDetailActivity.this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels both timers so their ticks stop touching views of a destroyed activity, and stops
     * receiving EventBus messages.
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
        }

    }

    /**
     * Posts the same list refresh and removes the activity from Activitys, like the back button in
     * MyOnclick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new Msg("更新拍场列表数据"));
        Activitys.removeActivity(this);
        finish();
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {

        // A paid deposit, an explicit detail refresh or an ended auction reloads the first page,
        // which also updates the deposit button and the timer.
        if (msg.getMsg().equals("缴纳成功")||msg.getMsg().equals("更新拍场详情数据")||msg.getMsg().equals("拍卖结束")) {
            page = 1;
            getAuctions();
        }
    }


}
