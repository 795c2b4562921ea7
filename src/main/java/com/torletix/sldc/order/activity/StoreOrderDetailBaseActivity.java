/*
 * Shows one store order's details and lets the user act on it according to its state. The order
 * id, goods id and order type arrive as intent extras, and initData fetches the order through
 * StoreModel. Each successful fetch passes through setData, which fills every section and re-binds
 * the click handlers. Paying, commenting and choosing a coupon open other screens; their results
 * come back in onActivityResult, which re-fetches the order. EventBus messages can also trigger a
 * re-fetch or close the screen, and closing after a payment posts a RefreshWaitPayEvent so the
 * pending-payment list can refresh.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.my.session.kfmm.OrderInfo;
import com.torletix.sldc.my.voucher.Model;
import com.torletix.sldc.my.voucher.VoucherChooseActivity;
import com.torletix.sldc.my.voucher.VoucherUsedActivity;
import com.torletix.sldc.order.DividedPayView;
import com.torletix.sldc.order.DividedPaymentPopuWindow;
import com.torletix.sldc.order.bean.StoreOrder;
import com.torletix.sldc.order.evaluation.PublishEvaluationActivity;
import com.torletix.sldc.order.event.RefreshWaitPayEvent;
import com.torletix.sldc.order.event.RefreshWaitReceiveEvent;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.shops.activity.EvaluationDetailActivity;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.AmountView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreOrderDetailBaseActivity extends Activity implements DividedPayView.DivideViewAction, DividedPaymentPopuWindow.OnItemSelect {

    @BindView(R.id.iv_title_return)
    ImageView      ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView       tvTitleTheme;
    @BindView(R.id.head)
    ImageView      head2;
    @BindView(R.id.type_icon)
    TextView       typeIcon;
    @BindView(R.id.nick)
    TextView       nick;
    @BindView(R.id.time)
    TextView       time;
    @BindView(R.id.rb_evaluate)
    RatingBar      ratingBar;
    @BindView(R.id.desc)
    TextView       desc;
    @BindView(R.id.pic_lin)
    LinearLayout   picLin;
    @BindView(R.id.comment_parent)
    LinearLayout   commentParent;
    @BindView(R.id.order_sn)
    TextView       orderSn;
    @BindView(R.id.order_create_time)
    TextView       orderCreateTime;
    @BindView(R.id.user_name)
    TextView       userName;
    @BindView(R.id.user_phone_num)
    TextView       userPhoneNum;
    @BindView(R.id.user_address)
    RadioButton    userAddress;
    @BindView(R.id.order_address_layout)
    LinearLayout   orderAddressLayout;
    @BindView(R.id.add_address_iv)
    ImageView      addAddressIv;
    @BindView(R.id.wait_pay_time)
    CountdownView waitPayTime;
    @BindView(R.id.wait_edit_address_icon)
    ImageView      waitEditAddressIcon;
    @BindView(R.id.wait_pay_text)
    TextView       waitPayText;
    @BindView(R.id.order_num_layout)
    LinearLayout   orderNumLayout;
    @BindView(R.id.order_should_pay)
    TextView       orderShouldPay;
    @BindView(R.id.order_exp_coast)
    TextView       orderExpCoast;
    @BindView(R.id.order_real_pay)
    TextView       orderRealPay;
    @BindView(R.id.goods_img)
    ImageView      goodsImg;
    @BindView(R.id.goods_name)
    TextView       goodsName;
    @BindView(R.id.goods_spec)
    TextView       goodsSpec;
    @BindView(R.id.goods_buy_count)
    TextView       goodsBuyCount;
    @BindView(R.id.price)
    TextView       price;
    @BindView(R.id.original_price)
    TextView       originalPrice;
    @BindView(R.id.original_price_lin)
    LinearLayout   originalPriceLin;
    @BindView(R.id.inventory)
    TextView       inventory;
    @BindView(R.id.goods_card)
    LinearLayout   goodsCard;
    @BindView(R.id.goods_amount_view)
    AmountView     goodsAmountView;
    @BindView(R.id.goods_make_sure)
    LinearLayout   goodsMakeSure;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.tv_call_kf)
    TextView       tvCallKf;
    @BindView(R.id.goto_pay_2)
    LinearLayout   gotoPay2;
    @BindView(R.id.tv_look_express)
    TextView       tvLookExpress;
    @BindView(R.id.tv_confirm_received)
    TextView       tvConfirmReceived;
    @BindView(R.id.tv_add_comment)
    TextView       tvAddComment;
    @BindView(R.id.tv_tip)
    TextView       tvTip;
    @BindView(R.id.lin_bottom)
    LinearLayout   linBottom;
    @BindView(R.id.make_sure_total_amount)
    TextView       makeSureTotalAmount;
    @BindView(R.id.make_sure_goto_pay)
    TextView       makeSureGotoPay;
    @BindView(R.id.make_sure_bottom)
    LinearLayout   makeSureBottom;
    /**
     * user_coupon_id is sent with every detail request, so changing it and calling initData makes
     * the server price the order with that coupon. It starts as "0" and is replaced by what the
     * voucher chooser returns. defaultSelect is whatever the chooser last returned as select_pos,
     * and it is passed back so the chooser can show the earlier choice.
     */
    String orderId, user_coupon_id = "0", defaultSelect = "",goodsId;
    StoreModel     model;
    Context        ctx;
    @BindView(R.id.coupon_name_tv)
    TextView       couponNameTv;
    @BindView(R.id.coupon_price_tv)
    TextView       couponPriceTv;
    @BindView(R.id.lin_coupon)
    LinearLayout   linCoupon;
    @BindView(R.id.jiantou)
    ImageView      jiantou;
    @BindView(R.id.vip_discount_price)
    TextView       vipDiscountPrice;
    @BindView(R.id.vip_discount_percent)
    TextView       vipDiscountPercent;
    @BindView(R.id.vip_name)
    TextView       vipName;
    @BindView(R.id.vip_iv)
    ImageView      vipIv;
    @BindView(R.id.lin_vip)
    LinearLayout   linVip;
    @BindView(R.id.lin_carriage)
    LinearLayout   linCarriage;
    /**
     * Holds the order from the latest successful fetch and is null until the first one. Click
     * lambdas that read this field always see the newest order, not the one captured when the
     * listener was set.
     */
    StoreOrder order;
    /**
     * One instance is reused for every payment attempt; goToPay overwrites type and object_id each
     * time before handing it to PayActivity.
     */
    SendParamsBean paramsBean = new SendParamsBean();
    /**
     * Set from the "isPay" extra returned on request code 666. It tells finishIt whether to
     * announce a payment before closing.
     */
    boolean isPay;
    String orderType;

    @BindView(R.id.tip_text_detail)
    TextView tip_text_detail;

    @BindView(R.id.tip_text_title)
    TextView tip_text_title;

    @BindView(R.id.no_vip_rel)
    RelativeLayout noVipRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_detail_activity);
        ButterKnife.bind(this);
        // Registration happens here and is undone in onDestroy, so Msg events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData reads orderId and model, which
        // initView sets from the intent.
        initView();
        initData();
    }

    /**
     * Opens this screen with the three extras that initView reads back under the keys "orderId",
     * "goodsId" and "orderType".
     */
    public static void start(Context ctx, String order_id,String goodsId,String order_type) {
        ctx.startActivity(new Intent(ctx,StoreOrderDetailBaseActivity.class).putExtra("orderId",order_id).putExtra("goodsId",goodsId)
        .putExtra("orderType",order_type));
    }


    void initView() {
        ButterKnife.bind(this);
        paramsBean.customization = "13";
        ctx = this;
        model = new StoreModel(this);
        // Pull-to-refresh is turned off; the screen re-fetches only after returned results,
        // events, confirming receipt or the countdown ending.
        refreshView.setPullRefreshEnable(false);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        goodsId = getIntent().getStringExtra("goodsId");
        ivTitleReturn.setOnClickListener($ -> finishIt());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishIt();
    }


    void finishIt() {
        // The event is posted at most once per payment, because isPay is cleared right after
        // posting.
        if (isPay) {
            EventBus.getDefault().post(new RefreshWaitPayEvent(order));
            isPay = false;
        }
        finish();
    }


    void initData() {
        // The callback replaces the order field and redraws the screen. onError and onFail do
        // nothing, so the screen keeps whatever it showed before.
        model.getOrderDetail(user_coupon_id, orderId, new RequestCallBack<StoreOrder>() {
            @Override
            public void onSuccess(StoreOrder storeOrder) {
                order = storeOrder;
                // The order type received from the launching intent overrides whatever the server
                // returned for this field.
                order.order_type=orderType;
                setData(storeOrder);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFail(String code) {

            }
        });
    }


    void setTitle(String txt) {
        tvTitleTheme.setText(txt);
    }


    /**
     * Order matters here. setWaitPayStatus may show the pay button, but switchBottom runs later,
     * hides every bottom button and shows only those the state allows, so switchBottom decides
     * what stays visible. Each call re-registers the listeners, replacing those from the previous
     * fetch.
     */
    void setData(StoreOrder order) {
        setTitle(order.order_state_cn);
        setOrderData(order);
        setAddress(order);
        setWaitPayStatus(order);
        setGoodsData(order);
        setShouldPayData(order);
        setCommentData(order);
        switchBottom(order);
        bottomClickEvent(order);
        setVipDiscount(order);
        setCouponInfo(order);
        setCarriage(order);
        isShowOpenVIP(order);
    }

    void isShowOpenVIP(final StoreOrder order){
        // A value of "1" hides the upgrade banner. Any other value shows it. The title texts are
        // replaced only when the server sends non-empty ones, so otherwise the layout's own texts
        // remain.
        if (order.is_hide_up_vip.equals("1")) {
            noVipRel.setVisibility(View.GONE);
        } else {
            noVipRel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(order.to_up_vip_title)) {
                tip_text_title.setText(order.to_up_vip_title);
            }
            if(!TextUtils.isEmpty(order.to_up_vip_sub_title)) {
                tip_text_detail.setText(order.to_up_vip_sub_title);
            }
            noVipRel.setOnClickListener(v->{
                LoadingWebArtActivity.startLodingIntent(ctx, Config.MEMBER_CORE_H5_ORDER, null);
            });
        }
    }

    void setCarriage(StoreOrder order){
        // The shipping row appears only for a positive amount. For example, "0.00" or an empty
        // string hides it, while "8.00" shows the row with that text.
        if (!TextUtils.isEmpty(order.carriage_amount) && new BigDecimal(order.carriage_amount).doubleValue()>0) {
            linCarriage.setVisibility(View.VISIBLE);
            orderExpCoast.setText(order.carriage_amount);
        } else {
            linCarriage.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠卷信息
     *
     * @param order
     */
    void setCouponInfo(StoreOrder order) {
        // Only the exact string "1" hides the coupon row; null or any other value shows it.
        if("1".equals(order.is_hide_coupon)){
            linCoupon.setVisibility(View.GONE);
            return;
        }
        linCoupon.setVisibility(View.VISIBLE);
        if (order.coupon_info != null) {
            // The available-count label is updated only while the order awaits payment (state
            // "0"). In later states the label keeps its layout text.
            if (order.order_state.equals("0")) {
                couponNameTv.setText("优惠券(" + order.useful_coupon_num + "张可用)");
            }
            couponPriceTv.setText("-" + order.coupon_info.use_coupon_amount);
            //设置点击事件
            if ("0".equals(order.order_state)) {
                // While unpaid, tapping reopens the chooser with request code 2, so a new choice
                // comes back to onActivityResult and re-prices the order.
                linCoupon.setOnClickListener($ -> {
                    startActivityForResult(new Intent(ctx, VoucherChooseActivity.class).putExtra("select_pos", defaultSelect)
                            .putExtra("order_id", orderId), 2);
                });
            } else {
                linCoupon.setOnClickListener($ -> {
                    // After payment the coupon can no longer be changed. Tapping copies the
                    // applied coupon's fields into a VoucherBean and only displays it.
                    Model.VoucherBean bean = new Model.VoucherBean();
                    bean.coupon_amount = order.coupon_info.getCoupon_amount();
                    bean.coupon_name = order.coupon_info.getCoupon_name();
                    bean.coupon_description = order.coupon_info.getCoupon_description();
                    bean.to_time = order.coupon_info.getTo_time();
                    bean.to_time_cn = order.coupon_info.getTo_time_cn();
                    bean.coupon_type = order.coupon_info.getCoupon_type();
                    bean.user_coupon_id = order.coupon_info.getuser_coupon_id();
                    bean.coupon_status = order.coupon_info.getCoupon_status();
                    bean.coupon_type_cn = order.coupon_info.getCoupon_type_cn();
                    bean.base_amount_cn = order.coupon_info.getBase_amount_cn();
                    bean.use_type = order.coupon_info.getUse_type();
                    startActivity(new Intent(ctx, VoucherUsedActivity.class).putExtra("voucher", bean));
                });
            }
        } else {
            // With no coupon applied, a count of one or more shows the count and "未选择" (not
            // chosen). An empty or zero count shows that none are available, but the chooser still
            // opens on tap.
            if (!TextUtils.isEmpty(order.useful_coupon_num) && Integer.parseInt(order.useful_coupon_num) >= 1) {
                couponNameTv.setText("优惠券(" + order.useful_coupon_num + "张可用)");
                couponPriceTv.setText("未选择");
            } else {
                couponNameTv.setText("优惠券(无可用)");
            }
            linCoupon.setOnClickListener($ -> {
                startActivityForResult(new Intent(ctx, VoucherChooseActivity.class).putExtra("select_pos", defaultSelect)
                        .putExtra("order_id", orderId), 2);
            });

        }
    }

    /**
     * 设置会员等级and折扣
     *
     * @param order
     */
    void setVipDiscount(StoreOrder order) {
        // The member row appears only for a positive discount amount. order_rate is divided by ten
        // for the label; for example, an order_rate of "85" gives "8.5折优惠".
        if (!TextUtils.isEmpty(order.discount_amount) && new BigDecimal(order.discount_amount).doubleValue()>0) {
            linVip.setVisibility(View.VISIBLE);
            vipDiscountPrice.setText("-" + order.discount_amount);
            // vip_level "10" or "99" selects the platinum label and icon. If neither condition in
            // the next branch holds either, the row is shown with the amount but keeps the
            // layout's default name, icon and percentage.
            if ("10".equals(order.vip_level) || "99".equals(order.vip_level)) {
                vipName.setText("铂金卡会员");
                vipIv.setImageResource(R.drawable.vip_open10);
                vipDiscountPercent.setText(String.valueOf((Double.parseDouble(order.order_rate) / 10)) + "折优惠");
            } else if ("20".equals(order.vip_level)||"98".equals(order.order_rate)) {
                vipName.setText("钻石卡会员");
                vipIv.setImageResource(R.drawable.vip_open_20new);
                vipDiscountPercent.setText(String.valueOf((Double.parseDouble(order.order_rate) / 10)) + "折优惠");
            }
        } else {
            linVip.setVisibility(View.GONE);
        }
    }

    void bottomClickEvent(StoreOrder order) {

        // Opens customer-service chat with the account id stored in shared preferences. It
        // attaches the goods image, the goods name and the order number so the agent can see which
        // order is meant.
        tvCallKf.setOnClickListener($ -> KFActivity.start(this, SharePreferenceUtil.getString(this, "service_accid"),
                null, null, "",
                new OrderInfo(order.goods_info.goods_img,
                order.goods_info.goods_name, order.order_sn, "1"))
        );
        gotoPay2.setOnClickListener($ -> goToPay(order));
        tvAddComment.setOnClickListener($ -> {
            // Reads the field rather than the parameter, so it checks the latest order. Once a
            // comment exists, the button says "已评价" and tapping it does nothing.
            if(this.order.comment_info == null)
            {
                Intent intent = new Intent(ctx, PublishEvaluationActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("type", goodsId);
                // Uses request code 666, the same code as payment, so returning from the
                // evaluation screen also re-fetches the order and may set isPay from the result.
                startActivityForResult(intent, 666);
            }
        });
        // The order id is appended as a query parameter to the express-tracking page URL.
        tvLookExpress.setOnClickListener($ -> LoadingWebActivity.startLodingIntent(ctx,
                Config.EXPRESS_ORDER+"?order_id="+ orderId,"物流信息") );
        // After receipt is confirmed, the order is re-fetched so the screen moves to the next
        // state, and other screens get a RefreshWaitReceiveEvent for this order id. A failure is
        // ignored and the screen stays unchanged.
        tvConfirmReceived.setOnClickListener($ -> model.doGetGoods(orderId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                initData();
                EventBus.getDefault().post(new RefreshWaitReceiveEvent(orderId));
            }

            @Override
            public void onFail(String msg) {
            }
        }));
    }


    void goToPay(StoreOrder order) {
        paramsBean.type = order.type;
        paramsBean.object_id = order.order_id;
        Intent intent = new Intent(ctx, PayActivity.class);
        // The parameters travel under a key equal to PayActivity's class name, which PayActivity
        // must use to read them back.
        intent.putExtra(PayActivity.class.getName(), paramsBean);
        startActivityForResult(intent, 666);
    }


    /**
     * 0待付款 8取消 10待发货 20已发货 30已完成 90 平台取消
     *
     * @param order
     */
    void switchBottom(StoreOrder order) {
        // Everything is hidden first so that a redraw after a state change leaves no button from
        // the earlier state. A state not listed below leaves the bar visible with no buttons.
        // tvTip is never hidden here, only shown for state "10".
        gotoPay2.setVisibility(View.GONE);
        tvCallKf.setVisibility(View.GONE);
        tvAddComment.setVisibility(View.GONE);
        tvConfirmReceived.setVisibility(View.GONE);
        tvLookExpress.setVisibility(View.GONE);
        linBottom.setVisibility(View.VISIBLE);
        switch (order.order_state) {
            case "0":
                tvCallKf.setVisibility(View.VISIBLE);
                gotoPay2.setVisibility(View.VISIBLE);
                break;
            case "8":
                linBottom.setVisibility(View.GONE);
                break;
            case "10":
                tvCallKf.setVisibility(View.VISIBLE);
                tvTip.setText(order.wait_send_goods_text);
                tvTip.setVisibility(View.VISIBLE);
                break;
            case "20":
                tvCallKf.setVisibility(View.VISIBLE);
                tvLookExpress.setVisibility(View.VISIBLE);
                tvConfirmReceived.setVisibility(View.VISIBLE);
                break;
            case "30":
                tvCallKf.setVisibility(View.VISIBLE);
                tvLookExpress.setVisibility(View.VISIBLE);
                tvAddComment.setVisibility(View.VISIBLE);
                // In the completed state, the label depends on whether the order already has a
                // comment. The click handler set in bottomClickEvent checks the same condition.
                if (order.comment_info == null) {
                    tvAddComment.setText("评价");
                } else {
                    tvAddComment.setText("已评价");
                }
                break;
            case "90":
                linBottom.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onSel(int position) {

    }


    void setCommentData(StoreOrder order) {
        if (order.comment_info != null) {
            commentParent.setVisibility(View.VISIBLE);
            // Tapping the comment opens its detail page. The "1" passed with the comment id is
            // forwarded unchanged.
            commentParent.setOnClickListener($ -> EvaluationDetailActivity.startIntent(ctx, order.comment_info.comment_id,"1") );
            nick.setText(order.comment_info.user_info.getNickname());
            time.setText(CommonUtils.getDate4(order.comment_info.create_time));
            CommonUtils.display(head2, order.comment_info.user_info.getHeadpic(), 35);
            // An empty point shows one star. Otherwise point is read as a 0–100 score: exact
            // multiples of 25 give whole stars from 1 to 5, and values in between add half a star.
            // For example, 60 gives 3.5 and 100 gives 5. Values above 100, or below 0, fall to the
            // last branch and give five stars.
            if (TextUtils.isEmpty(order.comment_info.point)) {
                ratingBar.setStar(1.0f);
            } else {
                try {
                    double ratio = Double.parseDouble(order.comment_info.point);
                    if (ratio == 0) {
                        ratingBar.setStar(1.0f);
                    } else if (ratio > 0 && ratio < 25) {
                        ratingBar.setStar(1.5f);
                    } else if (ratio == 25) {
                        ratingBar.setStar(2.0f);
                    } else if (ratio > 25 && ratio < 50) {
                        ratingBar.setStar(2.5f);
                    } else if (ratio == 50) {
                        ratingBar.setStar(3.0f);
                    } else if (ratio > 50 && ratio < 75) {
                        ratingBar.setStar(3.5f);
                    } else if (ratio == 75) {
                        ratingBar.setStar(4.0f);
                    } else if (ratio > 75 && ratio < 100) {
                        ratingBar.setStar(4.5f);
                    } else {
                        ratingBar.setStar(5.0f);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            desc.setText(order.comment_info.content);
            DetailCommonUtil.addPic(ctx, picLin, order.comment_info);
        } else {
            commentParent.setVisibility(View.GONE);
        }
    }


    void setShouldPayData(StoreOrder order) {
        orderShouldPay.setText(order.goods_sale_amount);
        orderRealPay.setText(order.order_amount);
        makeSureTotalAmount.setText(order.order_amount);
    }


    void setGoodsData(StoreOrder order) {
        CommonUtils.display(goodsImg, order.goods_info.goods_img, 5);
        goodsName.setText(order.goods_info.goods_name);
        goodsSpec.setText(order.goods_info.goods_spec);

        // The quantity is prefixed with "x", so a count of 2 shows as "x2".
        goodsBuyCount.setText("x" + order.goods_num);
        price.setText(order.goods_info.goods_pre_price);

        DetailCommonUtil.showIcon(typeIcon, originalPrice, originalPriceLin, order.goods_info);

        // Tapping the goods card opens the goods page and logs a Umeng analytics event. The
        // event's source value marks the order detail page as the entry point.
        goodsCard.setOnClickListener($ -> {
            StoreGoodsDetailActivity.start(ctx, this.order.goods_info.goods_id);
            Map<String, String> map = new HashMap<>();
            map.put("source", "订单详情页面");
            MobclickAgent.onEvent(ctx, "c_app_shop_goods_detailroad", map);
        });
    }


    void setWaitPayStatus(StoreOrder order) {
        if ("0".equals(order.order_state)) {
            gotoPay2.setVisibility(View.VISIBLE);
            // remain_time arrives in seconds and the countdown works in milliseconds; for example,
            // "900" becomes 900000 ms.
            timeShowRule(Long.parseLong(order.remain_time) * 1000);
            // When the countdown reaches zero, the order is re-fetched so the screen shows its new
            // state, and a payment-timeout dialog tells the user the order was cancelled.
            waitPayTime.setOnCountdownEndListener($ -> {
                initData();
                CommonUtils.showFinalDialog(ctx,"付款超时","抱歉您未在规定时间内完成付款，订单已自动取消。"
                        ,"关闭","",new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {

                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
            });
        } else {
            gotoPay2.setVisibility(View.GONE);
        }
    }


    /**
     * This assumes address_info is present. It hides the add-address icon and joins province,
     * city, area and detail into one line with no separators.
     */
    void setAddress(StoreOrder order) {
        addAddressIv.setVisibility(View.GONE);
        orderAddressLayout.setVisibility(View.VISIBLE);
        userName.setText(order.address_info.true_name);
        userPhoneNum.setText(order.address_info.phone);
        userAddress.setText(order.address_info.province + order.address_info.city + order.address_info.area + order.address_info.area_info);
    }


    void setOrderData(StoreOrder order) {
        orderSn.setText(order.order_sn);
        orderCreateTime.setText(CommonUtils.getDate4(order.create_time));
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 666 comes back from both payment and evaluation. Either way the order is
        // re-fetched, and isPay changes only when the result carries data.
        if (requestCode == 666) {
            if (data != null) {
                isPay = data.getBooleanExtra("isPay", false);
            }
            initData();
        } else if (requestCode == 2) {
            // Code 2 comes back from the voucher chooser. A returned choice replaces the coupon id
            // and the preselection. With no data, an empty coupon id becomes "-1" and a non-empty
            // one is kept, and then the order is re-priced by re-fetching.
            if (data != null && data.getExtras() != null) {
                user_coupon_id = data.getExtras().getString("user_coupon_id");
                defaultSelect = data.getExtras().getString("select_pos");
            } else {
                if (TextUtils.isEmpty(user_coupon_id)) {
                    user_coupon_id = "-1";
                }
            }
            initData();
        }
    }


    /**
     * Copies address fields from the intent's extras into the current order, creating the address
     * object when it is missing. It needs a fetched order and changes only the model; the address
     * views are not redrawn.
     */
    void receiveAddress(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (order.address_info == null) {
            order.address_info = new StoreOrder.StoreAddressBean();
        }
        order.address_info.true_name = bundle.getString("true_name");
        order.address_info.address_id = bundle.getString("address_id");
        order.address_info.phone = bundle.getString("phone");
        order.address_info.area_info = bundle.getString("area_info");
        order.address_info.area = bundle.getString("area");
        order.address_info.province = bundle.getString("province");
        order.address_info.city = bundle.getString("city");
    }


    @Subscribe
    public void onEventMainThread(Msg msg) {
        // "back_store_home" closes the screen through finishIt, so a pending payment event is
        // still posted. "会员支付成功" (membership payment succeeded) re-fetches the order so prices and
        // member info are up to date.
        if (msg.getMsg().equals("back_store_home")) {
            finishIt();
        }
        if (msg.getMsg().equals("会员支付成功")) {
            initData();
        }
    }

    @Override
    public void onShowPop() {

    }


    @Override
    public void onCancel() {

    }


    private void timeShowRule(long remain_time) {
        // Both operands are long, so the division already drops the fraction, and floor changes
        // nothing. The test is true only for two or more whole days: 172800000 ms gives 2 and
        // shows days and hours, while 1.5 days gives 1 and shows hours, minutes and seconds.
        if (Math.floor(remain_time / 86400000) > 1)//剩余整天数大于1
        {
            DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                    .setSuffixDay("天")
                    .setShowDay(true)
                    .setSuffixHour("时")
                    .setShowMinute(false)
                    .setShowSecond(false)
                    .build();
            waitPayTime.dynamicShow(dynamicConfig);
            waitPayTime.start(remain_time);
        } else {
            // Under two days the countdown reads as hours:minutes:seconds, with colons as
            // separators.
            DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                    .setSuffixHour(":")
                    .setSuffixMinute(":")
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowSecond(true)
                    .build();
            waitPayTime.dynamicShow(dynamicConfig);
            waitPayTime.start(remain_time);

        }
    }
}
