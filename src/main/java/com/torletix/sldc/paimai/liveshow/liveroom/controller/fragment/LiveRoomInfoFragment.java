/*
 * Shows the auction overlay inside AuctionLiveRoomActivity: host avatar and name, online count,
 * lot countdown, the current top offer, a horizontal bidder ranking, a follow button and the
 * entries that open the offer-list popup. All identifiers and network calls come from the host
 * activity's fields (auctionType, auctionId, lotId, roomId, chatRoomModel). Each request passes a
 * SuccessCallBack and then reads its results back from fields on chatRoomModel. The activity
 * pushes live events in through the public methods: setLiveRoomInfo for the initial state, and
 * updateRanking, updateLivingPeople, sold and unSold for later changes. These methods use the
 * bound views and the countdown helper, so they must run only after onViewCreated.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.customview.FloatVideoManager;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.AuctionCountDownHelper;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.common.BidPricePopWindow;
import com.torletix.sldc.paimai.chatroomfinal.common.PricePopClickEventInterFace;
import com.torletix.sldc.paimai.chatroomfinal.data.MemberHaveBid;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFixInit;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.adapter.RankingAdapter;
import com.torletix.sldc.permissions.FloatWindowManager;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.NoFastClickUtils2s;
import com.torletix.sldc.utils.NumberUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.UIUtils;
import com.torletix.sldc.views.LivingOfferListPopWindow;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 展示与拍卖有关的信息的Fragment
 */
public class LiveRoomInfoFragment extends TFragment implements LivingOfferListPopWindow.BidPriceClick, PricePopClickEventInterFace, LivingOfferListPopWindow.OfferItemClick {
    /**
     * View fields, bound in initView. Of the public update methods, only updateLivingPeople checks
     * that its view exists before use.
     */
    ImageView iv_head_liver;
    TextView lot_time2;
    TextView big_countdown_tv;
    TextView lot_time;
    TextView tv_liver_name;
    TextView tv_lot_surplus_time;
    CountdownView tv_sale_end_time;
    TextView tv_peoples;
    TextView tv_offer_price;
    TextView tv_offer_name;
    ImageView iv_now_lot;
    TextView tv_now_price;
    ImageView tv_is_following;
    RelativeLayout fl_liver_info;
    RelativeLayout float_rel;
    ImageView float_iv;
    TextView float_label;
    TextView float_price;
    RecyclerView recyclerView;
    RankingAdapter rankingAdapter;
    /**
     * Listener registered by setRankListener. It receives the bidder list on demand.
     */
    GetRankData getRankData;
    /**
     * Most recent bid popup. showPop replaces it each time, and a successful bid dismisses it.
     */
    BidPricePopWindow popWindow;
    /**
     * Set in setData to the same list object that chatRoomModel holds. In-place edits in
     * updateOfferHeadPics therefore also change the model's list. It stays null until the first
     * member request succeeds.
     */
    List<MemberHaveBid> memberHaveBids;
    AuctionLiveRoomActivity liveActivity;

    /**
     * Read from the arguments in onCreateView, defaulting to true. When false, the follow button
     * is hidden and the info block gets a fixed width.
     */
    boolean isAudience;

    /**
     * Created at the end of initView around big_countdown_tv. It drives the countdown texts and is
     * stopped in onDestroyView.
     */
    private AuctionCountDownHelper auctionStatusHelper;
    /**
     * Entry points to the offer-list popup. initView picks which one is visible from auctionType.
     */
    LinearLayout ll_living_offer_list;
    LinearLayout ll_living_offer_list_big;

    /**
     * 获取LiveRoomInfoFragment的实例
     *
     * @return 实例
     */
    public static LiveRoomInfoFragment getInstance(boolean isAudience) {
        // The flag goes into the arguments Bundle rather than a field, so it is still there when
        // the framework recreates the fragment.
        LiveRoomInfoFragment f = new LiveRoomInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_audience", isAudience);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be AuctionLiveRoomActivity, otherwise the cast throws. liveActivity is
        // null again after onDetach, and the network callbacks below return early then.
        liveActivity = ((AuctionLiveRoomActivity) getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        liveActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, before onViewCreated, because initView branches on isAudience.
        isAudience = getArguments().getBoolean("is_audience", true);
        return inflater.inflate(R.layout.layout_live_room_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initView creates rankingAdapter and auctionStatusHelper, which the
        // later callbacks in clickView and setData depend on.
        initView();
        clickView();
        setData();
    }


    private void initView() {
        iv_head_liver = findView(R.id.iv_head_liver);
        lot_time2 = findView(R.id.lot_time2);

        big_countdown_tv = findView(R.id.big_countdown_tv);
        lot_time = findView(R.id.lot_time);
        tv_liver_name = findView(R.id.tv_liver_name);
        tv_lot_surplus_time = findView(R.id.tv_lot_surplus_time);
        tv_sale_end_time = findView(R.id.tv_sale_end_time);
        tv_peoples = findView(R.id.tv_peoples);
        tv_offer_price = findView(R.id.tv_offer_price);
        tv_offer_name = findView(R.id.tv_offer_name);
        iv_now_lot = findView(R.id.iv_now_lot);
        tv_now_price = findView(R.id.tv_now_price);
        tv_is_following = findView(R.id.tv_is_following);
        fl_liver_info = findView(R.id.fl_liver_info);
        float_rel = findView(R.id.float_rel);
        float_iv = findView(R.id.float_iv);
        float_label = findView(R.id.float_label);
        float_price = findView(R.id.float_price);

        if (!isAudience) {
            // Host (non-audience) layout: the info block is narrowed to 115dp and the follow
            // button is removed. The cast assumes the block's parent is a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl_liver_info.getLayoutParams();
            lp.width = UIUtils.dp2px(115);
            fl_liver_info.setLayoutParams(lp);

            tv_is_following.setVisibility(View.GONE);
        }

        recyclerView = findView(R.id.rv_ranking);
        initRecycleView();

        ll_living_offer_list = findView(R.id.ll_living_offer_list);
        ll_living_offer_list_big = findView(R.id.ll_living_offer_list_big);

        // When auctionType is "1", the big entry is hidden and the small entry shows only for the
        // host, so an audience member sees neither. For any other auctionType, only the big entry
        // shows.
        if ("1".equals(liveActivity.auctionType)) {
            ll_living_offer_list_big.setVisibility(View.GONE);

            if (isAudience) {
                ll_living_offer_list.setVisibility(View.GONE);
            } else {
                ll_living_offer_list.setVisibility(View.VISIBLE);
            }
        } else {
            ll_living_offer_list.setVisibility(View.GONE);
            ll_living_offer_list_big.setVisibility(View.VISIBLE);
        }

        // Needs liveActivity to be set already, which onAttach guarantees.
        auctionStatusHelper = new AuctionCountDownHelper(getActivity(), liveActivity.auctionType, big_countdown_tv);
    }

    private void clickView() {
        ll_living_offer_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes too soon after the previous one shows a toast instead of
                // sending another request.
                if (NoFastClickUtils2s.isFastClick()) {
                    ToastUtils.showMiddleToast(getContext(), "操作过于频繁", 1000);
                } else {
                    // Requests the list with "3". On success, the popup opens anchored to this
                    // entry, showing the model's list, with this fragment acting as both the
                    // bid-click and the item-click listener. Failures are ignored.
                    liveActivity.chatRoomModel.getLotListOther(liveActivity.auctionId, "3", new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            // The response can arrive after the fragment has been detached. In
                            // that case nothing is shown.
                            if (liveActivity == null) {
                                return;
                            }
                            LivingOfferListPopWindow.getInstance().showPopWindow(getActivity(), ll_living_offer_list,
                                    liveActivity.chatRoomModel.list, LiveRoomInfoFragment.this, LiveRoomInfoFragment.this, isAudience, liveActivity.auctionType);
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });

                }
            }
        });

        ll_living_offer_list_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoFastClickUtils2s.isFastClick()) {
                    ToastUtils.showMiddleToast(getContext(), "操作过于频繁", 1000);
                } else {
                    // Same flow as the small entry, but the request uses "2", the popup is
                    // anchored to the big entry, and it opens with getContext().
                    liveActivity.chatRoomModel.getLotListOther(liveActivity.auctionId, "2", new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            if (liveActivity == null) {
                                return;
                            }
                            LivingOfferListPopWindow.getInstance().showPopWindow(getContext(), ll_living_offer_list_big,
                                    liveActivity.chatRoomModel.list, LiveRoomInfoFragment.this, LiveRoomInfoFragment.this, isAudience, liveActivity.auctionType);
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
                }
            }
        });
    }

    /**
     * 设置出价排名监听器
     *
     * @param getRankData
     */
    public void setRankListener(GetRankData getRankData) {
        this.getRankData = getRankData;
        // If setData has not filled the field yet, the members are fetched again. The result is
        // copied into a new local list, which shadows the field, and handed to the listener. The
        // field itself is not assigned here.
        if (memberHaveBids == null) {
            liveActivity.chatRoomModel.getMemberListOther(liveActivity.auctionId, liveActivity.lotId, new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    if (liveActivity == null) {
                        return;
                    }
                    List<MemberHaveBid> memberHaveBids = new ArrayList<MemberHaveBid>();
                    memberHaveBids.clear();
                    memberHaveBids.addAll(liveActivity.chatRoomModel.memberHaveBids);

                    // The listener is called even when the list is empty. The top-offer views are
                    // updated only when the list has at least one entry.
                    getRankData.getData(memberHaveBids);
                    if (memberHaveBids.size() > 0) {
                        setRightLotsOther(memberHaveBids.get(0));
                    }
                }

                @Override
                public void onFail(String message) {

                }
            });
        } else {
            // The field list goes out directly, so the listener sees later in-place changes made
            // by updateOfferHeadPics.
            getRankData.getData(memberHaveBids);
        }
    }

    @Override
    public void onOfferItemClick(String lotId, String lotStatus) {
        // Opens the lot detail page, then keeps the stream playing in a floating window and closes
        // this activity.
        AuctionGoodsDetailActivity.startIntent(getActivity(), lotId, lotStatus);
        skipToFloatVideo();
    }
    
    private void setData() {
        // Initial ranking load. On failure, or when the result is empty, the adapter and the offer
        // views keep whatever state they already had.
        liveActivity.chatRoomModel.getMemberListOther(liveActivity.auctionId, liveActivity.lotId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                if (liveActivity == null) {
                    return;
                }
                // The first element is treated as the current top bidder.
                memberHaveBids = liveActivity.chatRoomModel.memberHaveBids;
                if (memberHaveBids != null && memberHaveBids.size() > 0) {
                    rankingAdapter.updateRanking(memberHaveBids);
                    setRightLotsOther(memberHaveBids.get(0));
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * 初始化显示排名的RecyclerView及adapter
     */
    private void initRecycleView() {
        //排名显示 adapter
        rankingAdapter = new RankingAdapter(getContext());
        // Horizontal layout, so the bidder avatars line up in a single row.
        recyclerView.setAdapter(rankingAdapter);
        //设置布局管理器为LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置排列方向为水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 更新排行榜
     */
    public void updateRanking(UpdatePriceBean message) {
        // Called for each price update. It moves the new top bidder to the front of the ranking,
        // refreshes the offer text, and then resets the countdown.
        updateOfferHeadPics(message);
        updateRightLots(message);
        someoneBid(message);
    }

    /**
     * 在线人数修改
     *
     * @param message
     */
    public void updateLivingPeople(String message) {
        if (tv_peoples != null) {
            // The count text is shown with the suffix "在线". The null check covers calls made
            // before the views are bound.
            tv_peoples.setText(message + "在线");
        }
    }


    public void sold(SoldBean message) {
        // Only when auctionType is "0" and the sold lot's is_last_lot is anything other than "0":
        // the end text is shown and a Msg("拍卖结束") is posted on the default EventBus.
        if (liveActivity.auctionType.equals("0") && !message.is_last_lot.equals("0")) {
            lot_time.setText("本场拍卖结束");
            EventBus.getDefault().post(new Msg("拍卖结束"));
        }
    }

    public void unSold(UnSoldBean message) {
        // Same rule as sold, applied to an unsold lot.
        if (liveActivity.auctionType.equals("0") && !message.is_last_lot.equals("0")) {
            lot_time.setText("本场拍卖结束");
            EventBus.getDefault().post(new Msg("拍卖结束"));
        }
    }

    public void setLiveRoomInfo(final ProductInfoBeanFixInit bean) {
        // Loads the host avatar at 50dp.
        CommonUtils.display2(iv_head_liver, bean.user_info.headpic, ScreenUtil.dip2px(50));
        iv_head_liver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这里加一个字段进行控制
                if ("1".equals(liveActivity.auctionType)) {
                    // The avatar opens the seller's shop only when all three hold: auctionType is
                    // "1", the viewer is audience, and the stored "is_show_seller" value is "1".
                    // Without overlay permission, it asks for that permission and does not
                    // navigate. With permission, it opens the shop and hands the stream to the
                    // floating window.
                    if (isAudience && SharePreferenceUtil.getString(getActivity(),
                            "is_show_seller").equals("1")) {
                        if (!FloatWindowManager.getInstance().checkPermission(liveActivity)){
                            FloatWindowManager.getInstance().applyOrShowFloatWindow(liveActivity);
                        }else {
                            ShopsActivity.startIntent(getActivity(), bean.seller_id);
                            skipToFloatVideo();
                        }
                    }
                }
            }
        });
        tv_liver_name.setText(bean.user_info.nickname);
        // Initial count. Later changes arrive through updateLivingPeople.
        tv_peoples.setText(bean.peoples + "在线");

        //设置时间显示方式
        setTimeActive(bean);

        //排名
        setRightLots(bean);

        // The follow state maps 1 to the not-following icon and 2 or 3 to the following icon. Any
        // other value leaves the icon as it is. The follow-toggle response uses the same mapping.
        if (isAudience) {
            //是否关注
            switch (bean.is_following) {
                case 1:
                    tv_is_following.setImageResource(R.drawable.live_follow_no);
                    break;
                case 2:
                case 3:
                    tv_is_following.setImageResource(R.drawable.live_follow_yes);
                    break;
            }
            tv_is_following.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid taps are throttled here with NoFastClickUtils, not with the two-second
                    // variant used by the offer-list entries.
                    if (NoFastClickUtils.isFastClick()) {
                        ToastUtils.showMiddleToast(getContext(), "操作过于频繁", 1000);
                    } else {
                        requestNetFollow(bean.user_info.user_id);
                    }
                }
            });
        }


        // 获取浮窗内容
        liveActivity.chatRoomModel.getFloatList(liveActivity.auctionId, liveActivity.auctionType, new SuccessCallBack() {
            // Both outcomes are ignored in this fragment.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String message) {

            }
        });

    }

    /**
     * 开启悬浮窗播放视频并关闭当前页面
     */
    private void skipToFloatVideo() {
        // A screen_direction of 1 opens the floating window in vertical mode. The transition is
        // set to (0,0) so that no animation plays as the activity finishes.
        boolean isVertical = (liveActivity.livingInitBean.getScreen_direction() == 1);
        FloatVideoManager.getInstance().showWindow(liveActivity,liveActivity.extra_url,isVertical);
        liveActivity.overridePendingTransition(0,0);
        getActivity().finish();
    }

    private void requestNetFollow(String user_id) {
        Map<String, String> params = new HashMap<>();
        // The request carries only the target user under the key for_user_id.
        params.put("for_user_id", user_id);

        XutilsManager.getInstance(getActivity())
                .PostUrl(Config.SCANCODE_ATTENTION, params,
                        new CallBackListener<JSONObject>() {
                            @Override
                            public void responseOk(JSONObject response) {
                                try {
                                    // A result of 1 means success, and data.status then selects
                                    // the icon: "1" gives the not-following icon, "2" or "3" the
                                    // following icon. The server message is toasted only on
                                    // success. Any JSON error is caught and printed, so the icon
                                    // stays unchanged.
                                    int result = response.getInt("result");
                                    String message = response.getString("message");
                                    if (1 == result) {
                                        JSONObject jsonObject = response.getJSONObject("data");
                                        if (jsonObject.getString("status").equals("1")) {
                                            // Flip effect: a 500ms turn from 0 to 180 degrees.
                                            // When it ends, a 1ms turn from 180 to 360 degrees
                                            // runs and the drawable is swapped, so the icon comes
                                            // back facing the front with its new image.
                                            ObjectAnimator animatorYes = ObjectAnimator.ofFloat(tv_is_following, "rotationY", 0f, 180f);
                                            animatorYes.setDuration(500);
                                            animatorYes.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    ObjectAnimator animatorNo = ObjectAnimator.ofFloat(tv_is_following, "rotationY", 180f, 360f);
                                                    animatorNo.setDuration(1);
                                                    animatorNo.start();
                                                    tv_is_following.setImageResource(R.drawable.live_follow_no);

                                                }
                                            });
                                            animatorYes.start();

                                        } else if (jsonObject.getString("status").equals("2") || jsonObject.getString("status").equals("3")) {
                                            ObjectAnimator animatorYes = ObjectAnimator.ofFloat(tv_is_following, "rotationY", 0f, 180f);
                                            animatorYes.setDuration(500);
                                            animatorYes.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    ObjectAnimator animatorNo = ObjectAnimator.ofFloat(tv_is_following, "rotationY", 180f, 360f);
                                                    animatorNo.setDuration(1);
                                                    animatorNo.start();
                                                    tv_is_following.setImageResource(R.drawable.live_follow_yes);

                                                }
                                            });
                                            animatorYes.start();

                                        }

                                        ToastUtils.showMiddleToast(getActivity(), message, 1000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void responseFail(String error) {
                                // Transport failure shows a generic toast, and the icon is not
                                // touched.
                                ToastUtils.ToastMessage(getActivity(), "失败");
                            }

                            @Override
                            public void responseFinished() {

                            }
                        });
    }

    /**
     * 底部时间
     *
     * @param bean
     */
    private void setTimeActive(final ProductInfoBeanFixInit bean) {
        // When auctionType is "1", the auction-wide start and end times are used; otherwise the
        // current lot's times are used. bean.cur_time and lot_format_start_time are passed through
        // to the helper unchanged.
        String start_time = liveActivity.auctionType.equals("1") ? bean.auction_start_time : bean.lot_start_time;
        String end_time = liveActivity.auctionType.equals("1") ? bean.auction_end_time : bean.lot_end_time;
        auctionStatusHelper.getAuctionStatus(start_time, bean.cur_time, end_time, lot_time, lot_time2, bean.lot_format_start_time);
    }

    public void someoneBid(UpdatePriceBean message) {
        // A new bid first stops the big countdown if it is showing and clears the countdown2end
        // flag. When auctionType is "1" and the message has no auction_end_time, the method
        // returns at that point without resetting the time.
        if (big_countdown_tv.getVisibility() == View.VISIBLE) {
            auctionStatusHelper.stopBigCountDown();
        }
        auctionStatusHelper.countdown2end.setFlag(false);
        if (TextUtils.isEmpty(message.auction_end_time) && liveActivity.auctionType.equals("1")) {
            return;
        }
        auctionStatusHelper.reSetTime(message, lot_time);
    }

    /**
     * 设置和更新右侧信息-拍卖 other的
     */
    private void setRightLotsOther(MemberHaveBid bid) {
        // Only when auctionType is "1" do the offer name and price views get updated. Any other
        // auctionType is a no-op here.
        if ("1".equals(liveActivity.auctionType)) {
            if (bid != null) {
                tv_offer_name.setText(bid.nickname + "出价");
                tv_offer_price.setVisibility(View.VISIBLE);
                // The price is formatted with NumberUtils.formateStr before display.
                tv_offer_price.setText(NumberUtils.formateStr(bid.offer_price));
            } else {
                tv_offer_price.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置和更新右侧信息-拍卖
     */
    private void setRightLots(ProductInfoBeanFixInit bean) {
        if ("1".equals(liveActivity.auctionType)) {
            // No offers yet, because offer_num is empty or "0": the offer views are left as they
            // are.
            if (TextUtils.isEmpty(bean.offer_num) || "0".equals(bean.offer_num)) {

            } else {
                tv_offer_name.setText(bean.anonymity_or_name + "出价");
                tv_offer_price.setVisibility(View.VISIBLE);
                tv_offer_price.setText(NumberUtils.formateStr(bean.now_price));
            }
        } else {
            // For any other auctionType, the lot image is shown. The host sees the price, the
            // audience does not. A lot_status of 1 shows the start price ("起拍价:"); any other
            // status shows the current price ("当前价:").
            CommonUtils.display4(iv_now_lot, bean.lot_image, 2);
            if (isAudience) {
                tv_now_price.setVisibility(View.GONE);
            } else {
                if (bean.lot_status != 1) {
                    tv_now_price.setText("当前价:" + NumberUtils.formateStr(bean.now_price));
                } else {
                    tv_now_price.setText("起拍价:" + NumberUtils.formateStr(bean.lot_start_price));
                }
            }
        }
    }

    /**
     * 更新右侧信息
     */
    private void updateRightLots(UpdatePriceBean bean) {
        // Pushed price updates take the same split as setRightLots, but always overwrite the offer
        // name and price with the pushed values.
        if ("1".equals(liveActivity.auctionType)) {
            tv_offer_name.setText(bean.anonymity_or_name + "出价");
            tv_offer_price.setVisibility(View.VISIBLE);
            tv_offer_price.setText(NumberUtils.formateStr(bean.price));
        } else {
            tv_now_price.setText("当前价:" + NumberUtils.formateStr(bean.price));
        }
    }

    /**
     * 更新头像
     */
    private void updateOfferHeadPics(UpdatePriceBean bean) {
        // Builds a ranking entry from winner_info with only the avatar, nickname and user id. The
        // bid amount is not copied.
        MemberHaveBid member = new MemberHaveBid();
        member.headpic = bean.winner_info.headpic;
        member.nickname = bean.winner_info.nickname;
        member.user_id = bean.winner_info.user_id;
        // Updates that arrive before setData has filled the list are dropped.
        if (memberHaveBids == null) {
            return;
        }

        // Removes the winner's old entry, only the first match, and then inserts the winner at the
        // front. Example: [A, B, C] with winner B becomes [B, A, C]; with new winner D it becomes
        // [D, A, B, C]. The break is required because continuing a for-each after remove would
        // throw ConcurrentModificationException.
        for (MemberHaveBid bid : memberHaveBids) {
            if (bid.user_id.equals(bean.winner_info.user_id)) {
                memberHaveBids.remove(bid);
                break;
            }
        }

        memberHaveBids.add(0, member);
        rankingAdapter.updateRanking(memberHaveBids);
    }

    @Override
    public void onBidPriceClick() {
        // Refreshes the room data through initChatRoom before opening the popup, so the popup
        // reads the latest productInfoBeanFixInit from the model.
        if (NoFastClickUtils.isFastClick()) {
            CommonUtils.showToast(liveActivity, "操作过于频繁", 1000);
        } else {
            liveActivity.chatRoomModel.initChatRoom(liveActivity.auctionId, new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    if (liveActivity == null) {
                        return;
                    }
                    showPop("bid");
                }

                @Override
                public void onFail(String message) {

                }
            }, liveActivity.roomId, liveActivity.auctionType, liveActivity.lotId);

        }
    }


    public void showPop(String category) {
        // A new popup is built on every call, with this fragment handling its clicks.
        popWindow = new BidPricePopWindow(getActivity(),
                R.layout.bid_price_pop, R.id.rel_back_pop, category, this);
        popWindow.setDetailData(liveActivity.chatRoomModel.productInfoBeanFixInit);
        // A freshly created, detached View is passed as the anchor argument.
        popWindow.showFromBottom(popWindow, new View(liveActivity));
    }

    @Override
    public void onBidNowClick(final String hideName, String price) {
        // Success toasts, dismisses the popup and stores hideName under "isHideName". A failure
        // message of "-2003" opens the earnest-money dialog; any other message is toasted.
        liveActivity.chatRoomModel.chatroomBidPrice(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                if (liveActivity == null) {
                    return;
                }
                CommonUtils.showToast(liveActivity, "出价成功！");
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                SharePreferenceUtil.setValue("isHideName", hideName);
            }

            @Override
            public void onFail(String message) {
                if (liveActivity == null) {
                    return;
                }
                if (message.equals("-2003")) {
                    //表明是保证金
                    showEarnestMoneyDialog();
                } else {
                    CommonUtils.showToast(liveActivity, message);
                }
            }
        }, liveActivity.auctionId, liveActivity.chatRoomModel.productInfoBeanFixInit.lot_id, price, hideName, liveActivity.auctionType);
    }

    /**
     * Required by PricePopClickEventInterFace; both of these handlers do nothing.
     */
    @Override
    public void onMeetPhoneClick() {

    }

    @Override
    public void onMeetNowClick(String number, String category) {

    }

    /**
     * Shows the auction bond followed by "元". The positive button starts the payment page with
     * category "3"; the negative button only closes the dialog.
     */
    public void showEarnestMoneyDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("参拍保证金");
        dialog.setMessage(liveActivity.chatRoomModel.productInfoBeanFixInit.auction_bond + "元");
        dialog.setPositiveButton("缴纳", (dialog1, which) -> CommonUtils.payStartPage(getActivity(), liveActivity.auctionId, "3", 0, liveActivity.roomId, liveActivity.auctionId, liveActivity.auctionType, ""));
        dialog.setNegativeButton("返回", (dialog12, which) -> {

        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown together with the view, so that it no longer updates the text views
        // the helper was given.
        if (auctionStatusHelper != null) {
            auctionStatusHelper.stopCountDown();
        }
    }


    /**
     * 供外部获取出价排名数据
     */
    public interface GetRankData {
        /**
         * Receives the current bidder list, which is possibly empty and may be the same object
         * this fragment later edits.
         */
        void getData(List<MemberHaveBid> list);
    }

}
