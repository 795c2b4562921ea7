/*
 * Shows the detail screen for one synchronized auction, picked by the "auction_id" intent extra,
 * with its lots in a paged list. Each onResume resets paging and calls getData, which sends two
 * separate requests. The detail response fills the title, footer, share data, room id and bond
 * state, and passes the detail bean to the adapter. The list response fills objs, the list the
 * adapter was built with. Fields written by loadDetailData, such as is_pay_bond,
 * auction_goods_count, roomId and bidders_guide, stay null until that response succeeds, and the
 * click handlers, the scroll badge and footer taps read them. findView_AddListener uses the
 * adapter that initSet creates, so it must run after loadViewLayout. EventBus messages after a
 * payment or a booking trigger partial reloads.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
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
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.bean.Banner;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.synchronizesale.bean.SynchronizeDetailBean;
import com.torletix.sldc.paimai.synchronizesale.bean.SynchronizeLotBean;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizeSaleActivity extends SldcBaseActivity {
    @BindView(R.id.synchronize_xfv)
    XRefreshView synchronizeXfv;
    @BindView(R.id.iv_auction_back)
    ImageView ivAuctionBack;
    @BindView(R.id.ll_auction_back)
    LinearLayout llAuctionBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_auction_share)
    ImageView ivAuctionShare;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.iv_attention_backtotop_icon)
    ImageView ivAttentionBacktotopIcon;
    @BindView(R.id.tv_auction_goods_count)
    TextView tvAuctionGoodsCount;
    @BindView(R.id.fl_auction_goods_count)
    FrameLayout flAuctionGoodsCount;
    @BindView(R.id.iv_start_live)
    ImageView iv_start_live;
    /**
     * Lots shown in the list, passed to the adapter in initSet. It is only ever cleared and
     * refilled in place, never reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<SynchronizeLotBean> objs = new ArrayList<>();
    /**
     * One-based page number sent as "p". onResume, pull-to-refresh and the payment event reset it
     * to 1; onLoadMore advances it.
     */
    private int page = 1;
    private String auction_type, auction_id,auction_bond,auction_goods_count,is_pay_bond,bidders_guide;
    /**
     * mVisibleCount holds how many rows were visible at first layout and is used by back-to-top.
     * mVisible_last is the position shown on the left of the "n/total" count badge.
     */
    private int mVisibleCount,mVisible_last;
    /**
     * Running vertical scroll distance in pixels, summed from onScrolled dy values; the
     * scroll-state handler compares it with its 1000 and 3000 thresholds.
     */
    private int mVisible;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.view_footer)
    View viewFooter;
    @BindView(R.id.tv_synchronize_footer_status)
    TextView tvSynchronizeFooterStatus;
    private SynchronizeDetailBean.ShareInfoBean shareInfoBean;
    private String roomId;
    private SynchronizeSaleAdapter sysnchronizeSaleAdapter;
    @BindView(R.id.view_footer_scroll)
    View viewFooterScroll;
    @BindView(R.id.tv_auction_goods_count_)
    TextView tvAuctionGoodsCount_;
    @BindView(R.id.view_first)
    View view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Created on the first list response only and started once, to hide the loading overlay 800 ms
     * later; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void setReturnData() {
        super.setReturnData();
    }
    @Override
    protected void prepareData() {

    }
    /**
     * Launches the screen with the auction id under the "auction_id" key that getIntentData reads
     * back.
     */
    public static void startIntent(Context context, String type) {
        Intent intent = new Intent(context, SynchronizeSaleActivity.class);
        intent.putExtra("auction_id", type);
        context.startActivity(intent);
    }
    /**
     * Same as startIntent, but NEW_TASK lets the caller be a non-activity context, and CLEAR_TOP
     * removes activities stacked above an existing instance of this screen.
     */
    public static void startIIntent(Context context, String type) {
        Intent intent = new Intent(context, SynchronizeSaleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("auction_id", type);
        context.startActivity(intent);
    }
    /**
     * Without an intent or the extra, auction_id stays null and is still sent as the auction_id
     * parameter of every request.
     */
    private void getIntentData() {
        Intent params = this.getIntent();
        if (params != null) {
            auction_id = params.getStringExtra("auction_id");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void loadViewLayout() {
        // Views must be bound before initSet, which sets up the bound views. The EventBus
        // registration here is undone in onDestroy.
        setContentView(R.layout.activity_synchronize_sale);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getIntentData();
        initSet();
    }
    private void initSet() {
        // Full-screen loading overlay with an animated GIF. The list countdown hides it, or a
        // failed list request hides it at once.
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        ivAuctionBack.setBackgroundResource(R.drawable.return2);
        tvTitleContent.setTextColor(Color.parseColor("#333333"));
        tvTitleContent.setText("同步拍详情");
        ivAuctionShare.setVisibility(View.VISIBLE);
        ivAuctionShare.setBackgroundResource(R.drawable.icon_share_other);
        llTitleBg.setBackgroundColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        synchronizeXfv.setLayoutManager(layoutManager);
        synchronizeXfv.setRefreshProgressStyle(22);
        synchronizeXfv.setLoadingMoreProgressStyle(0);
        synchronizeXfv.setArrowImageView(R.mipmap.iconfont_downgrey);
        sysnchronizeSaleAdapter = new SynchronizeSaleAdapter(this, objs);
        synchronizeXfv.setAdapter(sysnchronizeSaleAdapter);
        synchronizeXfv.setLoadingMoreEnabled(true);
        synchronizeXfv.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing and re-enabling load-more is needed because an earlier empty page may
                // have turned load-more off.
                objs.clear();
                synchronizeXfv.setLoadingMoreEnabled(true);
                page = 1;
                getData();
            }
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back if that request fails,
                // so the next try asks for the same page again.
                page += 1;
                loadListLotData();
            }
        });
        // The listener removes itself on its first call, so the visible-row count is taken once,
        // at first layout. For example, first visible 0 and last visible 4 give mVisibleCount 5.
        synchronizeXfv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                synchronizeXfv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayoutManager rlm = (LinearLayoutManager) synchronizeXfv.getLayoutManager();
                //计算这个布局有几个子view
                mVisibleCount = rlm.findLastVisibleItemPosition() - rlm.findFirstVisibleItemPosition() + 1;
                mVisible_last = rlm.findLastVisibleItemPosition();
            }

        });
        synchronizeXfv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Changes are applied only while the list is visible.
                if (synchronizeXfv.getVisibility() == View.VISIBLE) {
                    // The back-to-top icon shows only once scrolling
                    // has stopped beyond 3000 px. The count badge shows only while scrolling
                    // beyond 1000 px.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mVisible > 3000) {
                        ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAttentionBacktotopIcon.setVisibility(View.GONE);
                    }
                    if (newState != RecyclerView.SCROLL_STATE_IDLE && mVisible > 1000) {
                        flAuctionGoodsCount.setVisibility(View.VISIBLE);
                    } else {
                        flAuctionGoodsCount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum tracks the current offset from
                // where counting last restarted.
                mVisible += dy;//滚动的距离
                LinearLayoutManager rlm = (LinearLayoutManager) synchronizeXfv.getLayoutManager();
                // The last visible position minus 2 becomes the badge number, capped at the lot
                // count. For example, last visible 12 with count "30" shows "10/30"; with count
                // "8" it shows "8/8".
                mVisible_last = rlm.findLastVisibleItemPosition() - 2;
                try {
                    if (mVisible_last > Integer.parseInt(auction_goods_count)) {
                        mVisible_last = Integer.parseInt(auction_goods_count);
                    }
                } catch (NumberFormatException e) {
                    auction_goods_count="0";
                }
                tvAuctionGoodsCount_.setText(mVisible_last + "/" + auction_goods_count);
                tvAuctionGoodsCount.setText(mVisible_last + "/" + auction_goods_count);
            }
        });
        iv_start_live.setVisibility(View.GONE);
    }
    @Override
    protected void findView_AddListener() {
        // Adapter callbacks: type 1 and type 2 are the two bond buttons, and itemListener handles
        // row taps.
        sysnchronizeSaleAdapter.setOnclickView(new OnclickView() {
            @Override
            public void btnListener(View view, int type) {
                switch (type) {
                    // Type 1 acts only while is_pay_bond is not "1". With a stored mobile number
                    // it opens the bond payment screen, otherwise the login-password screen. Fast
                    // repeat taps only show a toast.
                    case 1://缴纳保证金
                        if (NoFastClickUtils.isFastClick()) {
                            ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                        } else {
                            if (!is_pay_bond.equals("1")) {
                                if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                                    JoinPaySynchronizeActivity.startIntent(mContext, auction_id, false, null);
                                } else {
                                    PersonSetLoginPwdActivity.startIntent(mContext);
                                }
                            }
                        }
                        break;
                    // Type 2 is the opposite case. It acts only when is_pay_bond is "1" and opens
                    // the payment detail screen, with the same mobile check and fast-click guard.
                    case 2:
                        if (NoFastClickUtils.isFastClick()) {
                            ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                        } else {
                            if (is_pay_bond.equals("1")) {
                                if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                                    PayDetailSynchronizeActivity.startIntent(mContext, auction_id, false, null);
                                } else {
                                    PersonSetLoginPwdActivity.startIntent(mContext);
                                }

                            }
                        }
                        break;
                }
            }
            @Override
            public void itemListener(View view, int pos, Object item) {
                // Each item passed here must be a SynchronizeLotBean, or the cast throws. Its
                // lot_id and this screen's auction_id open the lot detail.
                SynchronizeLotBean dataBean = (SynchronizeLotBean) item;
                SynSaleLotDetailActivity.startIntent(mContext,auction_id,dataBean.getLot_id());
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, such as from payment or lot detail, reloads both the detail
        // and the list from its first page.
        page = 1;
        // Load-more is re-enabled because the earlier list may have reached an empty page and
        // turned it off.
        synchronizeXfv.setLoadingMoreEnabled(true);
        getData();
    }
    /**
     * The two requests run independently, so the detail and the list can finish in either order.
     */
    private void getData() {
        loadDetailData();
        loadListLotData();
    }
    @OnClick({R.id.ll_auction_back, R.id.ll_auction_share})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_auction_back:
                back();
                break;
            case R.id.ll_auction_share:
                share();
                break;
        }
    }
    @OnClick(R.id.iv_attention_backtotop_icon)
    void setTopMethod() {
        // When the list is far down, it first jumps to row mVisibleCount so the smooth scroll
        // covers only a short distance. For example, first visible 40 and mVisibleCount 5 jump to
        // 5, then glide to 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) synchronizeXfv.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        if (firstItem > mVisibleCount) {
            synchronizeXfv.scrollToPosition(mVisibleCount);
        }
        synchronizeXfv.smoothScrollToPosition(0);
        // Resetting the distance counter makes the next scroll-state change hide the back-to-top
        // icon and the count badge.
        mVisible = 0;
    }
    @OnClick({R.id.ll_synchronize_footer_status, R.id.ll_synchronize_h5})
    void setFooterMethod(View view) {
        switch (view.getId()) {
            case R.id.ll_synchronize_footer_status:
                // The room check runs unless the footer text is the one loadDetailData sets for
                // auction_state "3".
                if (!tvSynchronizeFooterStatus.getText().toString().equals("预展中")) {
                    checkInRoom();
                }
                break;
            case R.id.ll_synchronize_h5:
                // With an empty or missing bidders_guide, tapping does nothing. No web page opens.
                if (bidders_guide == null || bidders_guide.isEmpty()) {
                    return;
                } else {
                    LoadingBannerWebActivity.startLodingIntent(mContext, bidders_guide, null);
                }
                break;
        }
    }
    /**
     * Asks for the banner list with no parameters. Only when result is "1" and the data array has
     * entries is it parsed into Banner objects; failure callbacks do nothing.
     */
    private void loadBannerData() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(context).GetUrl(Config.BAANER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject info) {
                try {
                    String result = info.getString("result");
                    if (result.equals("1")) {
                        JSONArray array = info.getJSONArray("data");
                        if (array.length() > 0) {
                            List<Banner> bannerList = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void responseFail(String desc) {
            }
            @Override
            public void responseFinished() {
            }
        });
    }
    private void loadListLotData() {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        // Captured for the failure path, because page may change before the response arrives, for
        // example when a refresh resets it to 1.
        final int requestedPage = page;
        map.put("auction_id", auction_id);
        XutilsManager.getInstance(context).PostUrl(Config.oto_lots_list, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject info) {
                if (countDownTimer==null){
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
                // The current page is checked here, not requestedPage. Any response that arrives
                // while page is 1 replaces the list, so the repeated first-page loads from
                // onResume, refresh and the payment event do not stack duplicate lots.
                if (page == 1) {
                    objs.clear();
                }
                try {
                    String result = info.getString("result");
                    if (result.equals("1")) {
                        JSONObject data = info.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        // Its value is unused, but a missing next_page makes getString throw
                        // JSONException, and the catch then skips the list update.
                        data.getString("next_page");
                        // An empty page marks the end. For example, with lots on pages 1 to 3, the
                        // request for p=4 returns an empty list and load-more is switched off.
                        if (array.length() == 0) {
                            synchronizeXfv.setLoadingMoreEnabled(false);
                        } else {
                            List<SynchronizeLotBean> infoArray = (List<SynchronizeLotBean>) ParseJsonData.getParseCLass(array.toString(), new TypeToken<ArrayList<SynchronizeLotBean>>() {
                            }.getType());
                            objs.addAll(infoArray);
                            sysnchronizeSaleAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void responseFail(String desc) {
                view_first.setVisibility(View.GONE);
                // Rollback happens only if no other change touched page meanwhile. For example, a
                // failed page 3 sets page to 2; if a refresh has already set 1, it is left alone.
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
            }
            @Override
            public void responseFinished() {
                // Both completion calls run whatever the outcome, so the refresh and load-more
                // indicators never stay spinning.
                synchronizeXfv.refreshComplete();
                synchronizeXfv.loadMoreComplete();
            }
        });
    }
    private void loadDetailData() {
        Map<String, String> map = new HashMap<>();
        // Fields set from this response are read later by the click handlers, the scroll badge,
        // share and checkInRoom.
        map.put("auction_id", auction_id);
        XutilsManager.getInstance(context).PostUrl(Config.oto_detail, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject info) {
                try {
                    String result = info.getString("result");
                    if (result.equals("1")) {
                        JSONObject data = info.getJSONObject("data");
                        SynchronizeDetailBean detailBean = (SynchronizeDetailBean) ParseJsonData.getParseCLass(data.toString(), new TypeToken<SynchronizeDetailBean>() {
                        }.getType());
                        tvTitleContent.setText(detailBean.getAuction_name());
                        shareInfoBean = detailBean.getShare_info();
                        roomId = detailBean.getChat_room_id();
                        is_pay_bond = detailBean.getIs_pay_bond();
                        auction_bond = String.valueOf(detailBean.getAuction_bond());
                        auction_goods_count =String.valueOf(detailBean.getAuction_goods_count());
                        bidders_guide = detailBean.getBidders_guide();
                        // The footer starts out visible on every successful response. It is hidden
                        // again when can_start is not "1" or when auction_state is "2"; states "3"
                        // and "4" only change its text.
                        llFooter.setVisibility(View.VISIBLE);
                        viewFooter.setVisibility(View.VISIBLE);
                        viewFooterScroll.setVisibility(View.VISIBLE);
                        if (detailBean.getCan_start().equals("1")) {
                            switch (detailBean.getAuction_state()) {
                                case "2":
                                    llFooter.setVisibility(View.GONE);
                                    viewFooter.setVisibility(View.GONE);
                                    viewFooterScroll.setVisibility(View.GONE);
                                    break;
                                case "3":
                                    tvSynchronizeFooterStatus.setText("预展中");
                                    break;
                                case "4":
                                    tvSynchronizeFooterStatus.setText("正在拍卖，进入现场");
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            llFooter.setVisibility(View.GONE);
                            viewFooter.setVisibility(View.GONE);
                            viewFooterScroll.setVisibility(View.GONE);
                        }
                        // The adapter's enrollment text is the server's can_bond_quota once the
                        // bond is paid, or a fixed prompt otherwise.
                        if (detailBean.getIs_pay_bond().equals("1")){
                            sysnchronizeSaleAdapter.setEnrollContent(detailBean.getCan_bond_quota());
                        } else {
                            sysnchronizeSaleAdapter.setEnrollContent("缴纳保证金参与竞拍");
                        }
                        sysnchronizeSaleAdapter.setSynchronizeDetailBean(detailBean);
                        sysnchronizeSaleAdapter.notifyDataSetChanged();
                        if (detailBean.getLive_auth().equals("1")) {
                            iv_start_live.setVisibility(View.GONE);
                            iv_start_live.setOnClickListener(v -> {
                                if (detailBean!=null &&!detailBean.getChat_room_id().isEmpty()) {
                                    AuctionLiveRoomActivity.startIntentLive(mContext, detailBean.getAuction_id() + "", "", "", detailBean.getChat_room_id() + "");
                                } else {
                                    ToastUtils.ToastMessage(mContext, "暂时不能进入直播");
                                }
                            });
                        } else {
                            iv_start_live.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void responseFail(String desc) {
            }
            @Override
            public void responseFinished() {
            }
        });
    }
    private void share() {
        // Share does nothing until a detail response has supplied share_info.
        if (shareInfoBean == null) {
            return;
        }
        CommonUtils.showSharePopwindow(mContext, shareInfoBean.getShare_thumb(), shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url());
    }
    //检测是否可进入房间
    private void checkInRoom() {
        Map<String, String> params = new HashMap<>();
        params.put("auction_id", auction_id);
        // The "result" field is read but not checked. Only data.init_room equal to "1" opens the
        // chat room, using roomId from the detail response. Any other value shows the server's
        // message, and a missing data or init_room field does nothing.
        XutilsManager.getInstance(mContext).PostUrl(Config.oto_init_check, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject info) {
                try {
                    info.getString("result");
                    String message = info.getString("message");
                    if (info.has("data")) {
                        JSONObject data = info.getJSONObject("data");
                        if (data.has("init_room")) {
                            String init_room = data.getString("init_room");
                            switch (init_room) {
                                case "1":
                                    if (NoFastClickUtils.isFastClick()) {
                                        ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                                    } else {
                                        SynSaleChatRoomActivity.start(mContext, roomId, auction_id, "", "");
                                    }
                                    break;
                                default:
                                    CommonUtils.showToast(mContext, message);
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void responseFail(String desc) {
            }
            @Override
            public void responseFinished() {
            }
        });
    }
    /**
     * Handles two message texts. The payment message resets page to 1 and puts the list into
     * refreshing state. The booking message reloads the detail and sets is_entrust to 1 on every
     * lot whose lot_id equals msg.getPos(), then redraws the list.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("缴纳成功")) {
            page=1;
            synchronizeXfv.setRefreshing(true);
        }else if (msg.getMsg().equals("已预约成功")){
            loadDetailData();
            List<SynchronizeLotBean>objList=new ArrayList<>();
            for (SynchronizeLotBean bean:objs){
                if (bean.getLot_id().equals(msg.getPos())){
                    bean.setIs_entrust(1);
                }
                objList.add(bean);
            }
            objs.clear();
            objs.addAll(objList);
            sysnchronizeSaleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from touching view_first after the screen is gone.
        // The unregister call pairs with the registration in loadViewLayout.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);

    }
}
