/*
 * Shows one order and drives its payment, address, coupon, split-payment, receipt and review
 * actions. onCreate loads the wallet balance and the order, and Gson parses the order JSON into
 * Order. setData then renders prices, coupon rows, address, status-specific buttons and
 * countdowns, and fills the shared PayBean that goToPay hands to PayActivity. Address, coupon and
 * payment results return through onActivityResult and are mirrored into the address_id and
 * user_coupon_id preferences that the detail, split and pay requests read. Split payment runs
 * through DividedPayView and popup callbacks, and EventBus messages reload or close the screen.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.View.TimeCountDownTextView;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ImageVideoBean;
import com.torletix.sldc.common.bigpic.ImageOrVideoActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.addressmanage.addresscontroller.DeliveryAddressListActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.my.session.kfmm.OrderInfo;
import com.torletix.sldc.my.voucher.Model;
import com.torletix.sldc.my.voucher.VoucherChooseActivity;
import com.torletix.sldc.my.voucher.VoucherUsedActivity;
import com.torletix.sldc.order.ChooseDividedBean;
import com.torletix.sldc.order.DividedPayView;
import com.torletix.sldc.order.DividedPaymentPopuWindow;
import com.torletix.sldc.order.bean.CommentInfoBean;
import com.torletix.sldc.order.bean.DividedBean;
import com.torletix.sldc.order.bean.Order;
import com.torletix.sldc.order.bean.PayBean;
import com.torletix.sldc.order.evaluation.PublishEvaluationActivity;
import com.torletix.sldc.order.event.HidePayBtnEvent;
import com.torletix.sldc.order.event.RefreshWaitPayForMultityEvent;
import com.torletix.sldc.order.event.RefreshWaitReceiveEvent;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.Logger;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
 * 个人订单详情
 */
public class PersonOrderDetailActivity extends RootBaseActivity implements DividedPayView.DivideViewAction, DividedPaymentPopuWindow.OnItemSelect {
    /**
     * Remittance-info row. myOnclick opens the payment notice article built from Config.Article
     * with name=payorder.
     */
    @BindView(R.id.ll_order_detail_remits_info)
    LinearLayout llOrderDetailRemitsInfo;
    @BindView(R.id.ll_order_detail_add_remits)
    LinearLayout llOrderDetailAddRemits;
    @BindView(R.id.iv_order_detail_add_remits)
    ImageView ivOrderDetailAddRemits;
    /**
     * Title bar text. setData fills it with order_state_cn, and states 10 and 30 then replace that
     * with fixed text.
     */
    @BindView(R.id.tv_title_theme)
    TextView tvTitleContent;
    @BindView(R.id.ll_order_detail_proof)
    LinearLayout llOrderDetailProof;
    @BindView(R.id.tv_order_detail_id)
    TextView tvOrderDetailId;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;

    /**
     * Label of the commission row, built in setData from commission_rate. For example, a rate of 5
     * yields a label ending in 5%).
     */
    @BindView(R.id.commission_rate)
    TextView commissionRate;

    @BindView(R.id.ll_commission)
    LinearLayout llCommission;

    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;

    /**
     * Shows goods_amount exactly as the server sent it, with no arithmetic applied.
     */
    @BindView(R.id.tv_deal_price)
    TextView tvDealPrice;
    /**
     * Discount amount. setData shows the server's discount_amount, and after a coupon choice
     * doActivityResultWorkForResultOk replaces it with a locally computed difference.
     */
    @BindView(R.id.tv_rate)
    TextView tvRate;
    /**
     * Second commission line, visible only while commission_info is non-empty.
     */
    @BindView(R.id.tv_commission2)
    TextView tv_commission2;
    @BindView(R.id.ll_commission2)
    LinearLayout ll_commission2;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    /**
     * Voucher row; which click handler it gets depends on the order state. State 0 opens
     * VoucherChooseActivity for a result, and other states with a coupon id open
     * VoucherUsedActivity for viewing only. voucherLocked makes both return early.
     */
    @BindView(R.id.ll_voucher)
    LinearLayout llVoucher;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    /**
     * Upgrade banner. openVIP and onSel decide its visibility, and a click opens the member H5
     * page set up in initView.
     */
    @BindView(R.id.no_vip_rel)
    RelativeLayout no_vip_rel;
    /**
     * Seven prefix/suffix label pairs surround the amount texts. setData fills every pair from
     * order.prefix and order.suffix or hides them as a group. Pair 4 is additionally toggled with
     * the coupon deduction, and pair 7 with the coupon-order price.
     */
    @BindView(R.id.label_prefix)
    TextView label_prefix;
    @BindView(R.id.label_suffix)
    TextView label_suffix;
    @BindView(R.id.label_prefix2)
    TextView label_prefix2;
    @BindView(R.id.label_suffix2)
    TextView label_suffix2;
    @BindView(R.id.label_prefix3)
    TextView label_prefix3;
    @BindView(R.id.label_suffix3)
    TextView label_suffix3;
    @BindView(R.id.label_prefix4)
    TextView label_prefix4;
    @BindView(R.id.label_suffix4)
    TextView label_suffix4;
    @BindView(R.id.label_prefix5)
    TextView label_prefix5;
    @BindView(R.id.label_suffix5)
    TextView label_suffix5;
    @BindView(R.id.label_prefix6)
    TextView label_prefix6;
    @BindView(R.id.label_suffix6)
    TextView label_suffix6;
    @BindView(R.id.label_prefix7)
    TextView label_prefix7;
    @BindView(R.id.label_suffix7)
    TextView label_suffix7;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView3)
    TextView textView3;
    /**
     * Coupon deduction text: a minus sign plus the coupon_amount() result, or placeholder text
     * when no coupon applies.
     */
    @BindView(R.id.tv_gain)
    TextView tvGain;
    /**
     * Last order parsed from DETAIL_ORDERS, replaced on every reload. onSel and onCancel mutate it
     * in place through pay_data and canClick. It stays null until the first successful load, which
     * is why the red button handler checks it.
     */
    private Order order;
    /**
     * Amount payable. setData shows format_order_price rounded half-up to two places, and a coupon
     * result replaces it with the locally computed deal_price.
     */
    @BindView(R.id.tv_deal_money)
    TextView tvDealMoney;
    /**
     * Split-payment panel. setData, onSel and onCancel redraw it through addView, and setData
     * registers this activity as its divideViewAction.
     */
    @BindView(R.id.divided_pay_view)
    DividedPayView divided_pay_view;
    @BindView(R.id.iv_order_detail_auction_headpic)
    ImageView ivOrderDetailAuctionHeadpic;
    @BindView(R.id.tv_order_detail_auction_username)
    TextView tvOrderDetailAuctionUsername;
    @BindView(R.id.iv_order_detail_auction_pic)
    ImageView ivOrderDetailAuctionPic;
    @BindView(R.id.tv_order_detail_auction_name)
    TextView tvOrderDetailAuctionName;
    @BindView(R.id.tv_deal_price_)
    TextView tvOrderDetailAuctionPrice;

    @BindView(R.id.ll_order_detail_1)
    LinearLayout llOrderDetail1;
    @BindView(R.id.ll_order_detail_2)
    LinearLayout llOrderDetail2;
    @BindView(R.id.ll_order_detail_3)
    LinearLayout llOrderDetail3;
    @BindView(R.id.ll_order_detail_4)
    LinearLayout llOrderDetail4;
    @BindView(R.id.ll_order_detail_web)
    LinearLayout ll_order_detail_web;

    @BindView(R.id.cb_order_detail_1)
    CheckBox cbOrderDetail1;
    @BindView(R.id.cb_order_detail_2)
    CheckBox cbOrderDetail2;
    @BindView(R.id.cb_order_detail_3)
    CheckBox cbOrderDetail3;
    @BindView(R.id.cb_order_detail_4)
    CheckBox cbOrderDetail4;
    @BindView(R.id.cb_order_detail_web)
    CheckBox cb_order_detail_web;
    /**
     * Text that initView's long-press handler copies to the clipboard.
     */
    @BindView(R.id.tv_alpay_)
    TextView tvAlpay;

    @BindView(R.id.ll_order_detail_proff_info)
    LinearLayout llOrderDetailProffInfo;
    @BindView(R.id.iv_order_detail_proff_info)
    ImageView ivOrderDetailProffInfo;

    /**
     * Status line that can count down. setData stops it before each render and onDestroy stops it
     * again. In state 0 with fixed_detail_text, its finish listener opens the payment-timeout
     * dialog.
     */
    @BindView(R.id.tv_order_detail_status)
    TimeCountDownTextView tvOrderDetailStatus;

    /**
     * Main action button. Its label and visibility follow order_state and pay_data; its click is
     * routed by the listener installed in initView.
     */
    @BindView(R.id.tv_order_detail_bottom_btn_red)
    TextView tvOrderDetailBottomBtnRed;
    @BindView(R.id.tv_order_detail_bottom_btn_chat)
    TextView tvOrderDetailBottomBtnChat;
    @BindView(R.id.tv_order_detail_bottom_btn_express)
    TextView tvOrderDetailBottomBtnExpress;

    @BindView(R.id.sc_content)
    ScrollView scContent;

    @BindView(R.id.ll_order_detail_bottom)
    LinearLayout llOrderDetailBottom;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Address row. A click opens DeliveryAddressListActivity with request code 1. setData enables
     * the row in states 0 and 9 and disables it in states 8, 10, 20, 30 and 90.
     */
    @BindView(R.id.rl_order_detail_address_add)
    RelativeLayout rlOrderDetailAddressAdd;

    @BindView(R.id.tv_order_detail_add_address)
    ImageView tvOrderDetailAddAddress;

    @BindView(R.id.ll_order_detail_address_info)
    LinearLayout llOrderDetailAddressInfo;
    @BindView(R.id.tv_order_detail_address_name)
    TextView tvOrderDetailAddressName;
    @BindView(R.id.tv_order_detail_address_cellphone)
    TextView tvOrderDetailAddressCellphone;
    @BindView(R.id.tv_order_detail_address_fetch_goods)
    RadioButton tvOrderDetailAddressFetchGoods;
    @BindView(R.id.ll_order_detail_auction)
    LinearLayout llOrderDetailAuction;

    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_order_detail_person_payment)
    LinearLayout llOrderDetailPersonPayment;
    @BindView(R.id.ll_order_detail_select_)
    LinearLayout llOrderDetailSelect;

    /**
     * Animated GIF on the loading overlay view_first, loaded by Glide in onCreate.
     */
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    /**
     * Placeholder for a failed or empty load. myOnclick retries getOrderDate when it is tapped.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;


    /**
     * Loading overlay, looked up without ButterKnife. onCreate shows it; the 800 ms timer,
     * onFinished, onError or onCancelled hides it.
     */
    private LinearLayout view_first;

    /**
     * Payment-deadline countdown, used only in state 0 without a split. The last block of setData
     * starts it from remain_time, from coupon_order.timestamp, or through timeShowRule.
     */
    @BindView(R.id.wait_pay_time)
    CountdownView timeView;
    ImageView ivOrderDetailRemits;
    RelativeLayout rlPersonOrderAll;
    @BindView(R.id.time_stemp)
    CountdownView time_stemp;

    @BindView(R.id.tip_text_title)
    TextView tip_text_title;
    @BindView(R.id.tip_text_detail)
    TextView tip_text_detail;
    /**
     * setData hides this when a split order already carries a coupon.
     */
    @BindView(R.id.wtf_iv)
    ImageView wtf_iv;
    @BindView(R.id.ll_three_p)
    LinearLayout ivOrderShare;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    /**
     * Created only on the first successful load, so later reloads do not schedule another hide. It
     * hides view_first after 800 ms and is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.wait_edit_address_icon)
    ImageView wait_edit_address_icon;

    /**
     * Secondary pay button, shown in state 0 when there is no split. It runs the same goToPay as
     * the red button; onSel and onCancel swap it with the red button.
     */
    @BindView(R.id.goto_pay_2)
    LinearLayout goto_pay_2;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.coupon_order_text)
    TextView coupon_order_text;
    @BindView(R.id.coupon_order_price)
    TextView coupon_order_price;
    @BindView(R.id.coupon_order_content)
    TextView coupon_order_content;
    /**
     * Coupon-order block, shown only while coupon_order_text is non-empty.
     */
    @BindView(R.id.pay_now_rel)
    RelativeLayout pay_now_rel;
    @BindView(R.id.span_tv)
    TextView span_tv;
    @BindView(R.id.tv_rate_name)
    TextView tv_rate_name;
    @BindView(R.id.tv_rate_value)
    TextView tv_rate_value;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_order_detail_bottom_btn_evaluate)
    TextView tv_order_detail_bottom_btn_evaluate;
    @BindView(R.id.rcv_evaluate)
    RecyclerView rcv_evaluate;
    @BindView(R.id.ll_ruler)
    ImageView llRuler;
    @BindView(R.id.tv_deal_content)
    TextView tv_deal_content;
    /**
     * Coupon info area, hidden in states 0 and 30.
     */
    @BindView(R.id.coupon_info_view)
    View couponInfoView;
    /**
     * Shown only when fixed_detail_text is non-empty. span then highlights the
     * fixed_detail_text_pre part inside it.
     */
    @BindView(R.id.fixed_detail_text)
    TextView fixed_detail_text;

    /**
     * setData sets this when the order arrives with pay_data. Nothing in this class resets it,
     * including onCancel, and both voucher click handlers return early while it is true.
     */
    private boolean voucherLocked;

    /**
     * goToPay reads the order id, type and is_last_pay from it. setData, onSel, onCancel and
     * getIntentContent write to it.
     */
    public static PayBean payBean;
    private PayBean ownPayBean;
    /**
     * Id used by the payment, receipt, review and split requests. It starts as the intent's id.
     * setData and onSel switch it to pay_data.order_id when a split exists, and onCancel switches
     * it back to the order's own id.
     */
    String order_id;
    /**
     * Keeps the intent's id unchanged, so every detail reload asks for the original order even
     * after order_id has moved to an instalment id.
     */
    private String order_id_final;

    /**
     * Locally computed payable amount, held as text. When there is no split, setData copies it
     * into payBean.
     */
    private String deal_price;

    /**
     * Coupon value returned by VoucherChooseActivity, or 0.00 after a result that carried no
     * extras.
     */
    private String coupon_amount;

    /**
     * Currently chosen coupon id, passed to VoucherChooseActivity as the selection. It is set from
     * coupon_info in state 0 and from the chooser's result.
     */
    private String user_coupon_id;
    /**
     * Proof image URLs. setData appends pic_path's URL on every render, so the list grows with
     * each reload.
     */
    private ArrayList<String> pics;
    String auction_id;
    private String auction_type;
    String lot_id;
    /**
     * Wallet balance text from getyeMoney. It stays 0 if that request fails.
     */
    private String usable_balance = "0";
    /**
     * Last instalment plan returned by createPaymentOrder; onCancel clears it.
     */
    private DividedBean dividedBean;

    /**
     * Launch variant that also passes road. goToPay forwards a non-empty road as
     * SendParamsBean.customization.
     */
    public static void startIntent2(Context context, String order_id, String road) {
        Intent intent = new Intent(context, PersonOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("road",road);
        context.startActivity(intent);
    }
    /**
     * Extra from startIntent2; it is null when the screen was opened through the other starters.
     */
    private String road;


    /**
     * Launches with only the order id, so road stays null.
     */
    public static void startIntent(Context context, String order_id) {
        Intent intent = new Intent(context, PersonOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * Launches with CLEAR_TOP and SINGLE_TOP, so an instance already in the task is brought
     * forward and the activities above it are removed.
     */
    public static void startIIntent(Context context, String order_id) {
        Intent intent = new Intent(context, PersonOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Copies the intent extras into road, order_id and order_id_final and seeds payBean's order
     * id. It depends on onCreate having already pointed payBean at this screen's ownPayBean.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            road = getIntent().getStringExtra("road");
            order_id = getIntent().getStringExtra("order_id");
            order_id_final = getIntent().getStringExtra("order_id");
            SharePreferenceUtil.setValue(mContext,"order_id",order_id);
            payBean.setOrder_id(order_id);
        }
    }

    /**
     * Steps run in a required order: ButterKnife binds before initView touches any views, and
     * getIntentContent fills order_id_final before getOrderDate builds its request. The balance
     * and detail requests are both fired here, and their replies arrive independently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_order_detail);
        // Paired with the unregister call in onDestroy; onEventMainThread and handleHidePayEvent
        // depend on this registration.
        EventBus.getDefault().register(this);
        // payBean is static, so every new instance of this screen replaces the object the previous
        // one was filling. onResume points it back at this screen's own bean.
        ownPayBean = new PayBean();
        payBean = ownPayBean;
        ButterKnife.bind(this);
        view_first = (LinearLayout) findViewById(R.id.view_first);
        view_first.setVisibility(View.VISIBLE);

        // The GIF plays on the overlay until the first load settles.
        Glide.with(this).load(R.drawable.loading2)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        getIntentContent();
        initView();
        getyeMoney();
        getOrderDate();
    }

    /**
     * Fetches the wallet balance from Config.balance with no parameters and shows it in
     * parentheses. For example, usable_balance 12.50 becomes " ( 12.50元)". On failure nothing
     * happens and the previous text remains.
     */
    private void getyeMoney() {
        XutilsManager.getInstance(mContext).GetUrl(Config.balance, new HashMap<String, String>(), new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    // A missing data object or field throws JSONException, which is only printed,
                    // so the label keeps its old text.
                    JSONObject p = (JSONObject) result.get("data");
                    usable_balance = p.getString("usable_balance");
                    tvOrderDetailYMoney.setText(" ( " + usable_balance + "元)");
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

    @BindView(R.id.tv_order_detail_y_money)
    TextView tvOrderDetailYMoney;

    /**
     * Sets up everything that does not depend on order data. It also assigns mContext, which later
     * requests, dialogs and click handlers use.
     */
    private void initView() {
        // Opens the membership H5 page at Config.MEMBER_CORE_H5_ORDER.
        no_vip_rel.setOnClickListener((V) -> {
            LoadingWebArtActivity.startLodingIntent(mContext, Config.MEMBER_CORE_H5_ORDER, null);
        });
        // Copies the trimmed text when it is non-empty. Returning false leaves the long click
        // unconsumed.
        tvAlpay.setOnLongClickListener((v) -> {
            if (!TextUtils.isEmpty(tvAlpay.getText().toString().trim())) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvAlpay.getText().toString().trim());
                CommonUtils.showToast(mContext, "复制成功");
            }
            return false;
        });
        pics = new ArrayList<>();
        mContext = PersonOrderDetailActivity.this;
        // Options for the seller head picture: a circular, cropped 30dp image with the same
        // placeholder while loading and on failure. setData uses them with x.image().bind.
        imageOptions_pic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(PersonOrderDetailActivity.this, 15))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(PersonOrderDetailActivity.this, 30), DimensUtils.dipToPx(PersonOrderDetailActivity.this, 30))
                .build();
        goto_pay_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
            }
        });
        // setOnClickListener replaces the click listener ButterKnife installed for this id, so
        // myOnclick never handles the red button. A click before the first load is ignored.
        tvOrderDetailBottomBtnRed.setOnClickListener(v -> {
            if (order == null) {
                return;
            }
            // 待收货状态下该按钮为确认收货
            if ("20".equals(order.getOrder_state())) {
                isGetGoods();
                return;
            }
            goToPay();
        });
    }

    /**
     * Builds the payment parameters and opens PayActivity with request code 666. The address check
     * reads the address_id field, but the address and coupon that are sent come from preferences.
     * setData, the address result and the coupon result keep the field and the preferences in
     * step.
     */
    private void goToPay() {
        if (TextUtils.isEmpty(address_id)) {
            CommonUtils.showToast(mContext, "请选择收货地址");
            return;
        }
        SendParamsBean bean = new SendParamsBean();
        if(!TextUtils.isEmpty(road)){
            bean.customization = road;
        }
        // The order id and type come from payBean: the order itself with type 70, or the
        // instalment id with type 80 when there is a split.
        bean.order_id = payBean.getOrder_id();
        bean.type = payBean.type;
        bean.auction_id = auction_id;
        bean.address_id = SharePreferenceUtil.getString(mContext, "address_id");
        bean.coupon_id = SharePreferenceUtil.getString(mContext, "user_coupon_id");
        // True only for the exact string 1, copied from pay_data.is_final.
        bean.is_last_pay = "1".equals(payBean.is_last_pay);
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra(PayActivity.class.getName(), bean);
        // The result code is not checked. onActivityResult reads the isPay and is_last_pay extras
        // when data exists and reloads in every case.
        startActivityForResult(intent, 666);
    }


    /**
     * Filled from PayActivity's result. finishIt posts RefreshWaitPayForMultityEvent with these
     * flags when isPay is true, then resets both.
     */
    boolean isLastPay;
    boolean isPay;

    /**
     * Requests the order detail and renders it through setData. It is called on start, on retry,
     * after receipt, after coupon and payment results, and on several EventBus messages, so
     * setData must stay correct when it runs many times. A reply whose result is not 1 changes
     * nothing except hiding the overlay.
     */
    private void getOrderDate() {


        Map<String, String> map = new HashMap<String, String>();
        // The stored coupon id and the chosen address are sent along, so the server prices the
        // order with the coupon and answers the address currently selected on this screen.
        map.put("order_id", order_id_final);
        map.put("user_coupon_id", SharePreferenceUtil.getString(mContext, "user_coupon_id"));
        map.put("address_id", address_id == null ? "" : address_id);


        XUtil.Get(Config.DETAIL_ORDERS, map, new Callback.ProgressCallback<String>() {


            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                Log.i("HOST_BIGPI_DETAILS==", result);

                try {

                    // 加载页短暂延时后隐藏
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
                    JSONObject json = new JSONObject(result);
                    // Only result 1 is rendered; Gson maps the whole data object onto Order.
                    if (json.getString("result").equals("1")) {

                        llNoData.setVisibility(View.GONE);

                        JSONObject p = json.getJSONObject("data");
                        if (p.has("comment_info")){
                            Logger.showAllMsg("data",p.getString("comment_info"));
                        }
                        if (p != null) {
                            Gson gson = new Gson();
                            order = gson.fromJson(p.toString(), new TypeToken<Order>() {
                            }.getType());
                            setData(order);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.drawable.no);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // onFinished follows both success and error, so the overlay hides even before the 800
            // ms timer fires.
            @Override
            public void onFinished() {
                view_first.setVisibility(View.GONE);
            }

            // A network or server failure shows the failure image on the retry placeholder.
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                view_first.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                ivNoData.setBackgroundResource(R.drawable.loading_fail);
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                view_first.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                ivNoData.setBackgroundResource(R.drawable.loading_fail);
            }
        });
    }

    /**
     * Renders one Order and derives the payment state from it. It first sets order_id and
     * payBean's type from pay_data. It then fills the coupon, prefix/suffix, commission, discount
     * and voucher rows and computes deal_price, and branches on order_state for buttons and
     * status. Finally it draws images and address, starts the state-0 countdown and applies any
     * pending coupon result.
     */
    private void setData(Order order) {
        tvTitleContent.setVisibility(View.VISIBLE);
        tvTitleContent.setText(order.order_state_cn);
        // Without pay_data, payment targets the order itself with type 70. With pay_data, it
        // targets pay_data.order_id with type 80 and records is_final.
        if (order.pay_data == null) {
            order_id = order.getOrder_id();
            payBean.type = "70";
        } else {
            order_id = order.pay_data.order_id;
            payBean.type = "80";
            payBean.is_last_pay = order.pay_data.is_final;
        }
        payBean.setOrder_id(order_id);

        // Once split, the address row loses its click handler and voucherLocked blocks the voucher row, so
        // neither can change the instalments already created.
        if (order.pay_data != null) {
            order.canClick = false;
            rlOrderDetailAddressAdd.setOnClickListener(null);
            voucherLocked = true;
        } else {
            order.canClick = true;
        }
        if (order.pay_data != null) {
            // A split order shows the voucher row only when it already carries a coupon.
            if (order.getCoupon_info() == null) {
                llVoucher.setVisibility(View.GONE);
            } else {
                llVoucher.setVisibility(View.VISIBLE);
                wtf_iv.setVisibility(View.GONE);
            }
        }
        divided_pay_view.divideViewAction = this;
        // pay_data may be null here. is_can_order_pay and show_order_pay_text are handed to the
        // panel unchanged.
        divided_pay_view.addView(order.pay_data, order.is_can_order_pay, order.show_order_pay_text);
        if (order.coupon_order != null) {
            coupon_order_text.setText(order.coupon_order.pre_detail_text);
            span_tv.setText(order.coupon_order.detail_text);
        }
        // Visibility here depends on coupon_order_text, while the texts above come from
        // coupon_order, so the two are decided independently.
        if (TextUtils.isEmpty(order.coupon_order_text)) {
            coupon_order_text.setVisibility(View.GONE);
            pay_now_rel.setVisibility(View.GONE);
        } else {
            coupon_order_text.setVisibility(View.VISIBLE);
            pay_now_rel.setVisibility(View.VISIBLE);
        }
        // coupon_order_price must parse as a number; the pair-7 labels and the deal_price
        // subtraction read it the same way. A value of 0 or less hides the row, and 20 shows -20.
        if (Double.parseDouble(order.coupon_order_price) <= 0) {
            coupon_order_price.setVisibility(View.GONE);
        } else {
            coupon_order_price.setText("-" + order.coupon_order_price);
            coupon_order_price.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(order.coupon_order_content)) {
            coupon_order_content.setVisibility(View.GONE);
        } else {
            coupon_order_content.setText(order.coupon_order_content);
            coupon_order_content.setVisibility(View.VISIBLE);
        }
        // This block only hides labels. The coupon code further down makes pair 4 visible again.
        if (TextUtils.isEmpty(order.prefix)) {
            label_prefix.setVisibility(View.GONE);
            label_prefix2.setVisibility(View.GONE);
            label_prefix3.setVisibility(View.GONE);
            label_prefix4.setVisibility(View.GONE);
            label_prefix5.setVisibility(View.GONE);
            label_prefix6.setVisibility(View.GONE);
            label_prefix7.setVisibility(View.GONE);
        } else {
            label_prefix.setText(order.prefix);
            label_prefix2.setText(order.prefix);
            label_prefix3.setText(order.prefix);
            label_prefix4.setText(order.prefix);
            label_prefix5.setText(order.prefix);
            label_prefix6.setText(order.prefix);
            if (Double.parseDouble(order.coupon_order_price) <= 0) {
                label_prefix7.setVisibility(View.GONE);
            } else {
                label_prefix7.setText(order.prefix);
            }
        }
        if (TextUtils.isEmpty(order.suffix)) {
            label_suffix.setVisibility(View.GONE);
            label_suffix2.setVisibility(View.GONE);
            label_suffix3.setVisibility(View.GONE);
            label_suffix4.setVisibility(View.GONE);
            label_suffix5.setVisibility(View.GONE);
            label_suffix6.setVisibility(View.GONE);
            label_suffix7.setVisibility(View.GONE);
        } else {
            label_suffix.setText(order.suffix);
            label_suffix2.setText(order.suffix);
            label_suffix3.setText(order.suffix);
            label_suffix4.setText(order.suffix);
            label_suffix5.setText(order.suffix);
            label_suffix6.setText(order.suffix);
            if (Double.parseDouble(order.coupon_order_price) <= 0) {
                label_suffix7.setVisibility(View.GONE);
            } else {
                label_suffix7.setText(order.suffix);
            }
        }
        if (TextUtils.isEmpty(order.fixed_detail_text)) {
            fixed_detail_text.setVisibility(View.GONE);
        } else {
            fixed_detail_text.setVisibility(View.VISIBLE);
            fixed_detail_text.setText(order.fixed_detail_text);
            span(fixed_detail_text, order.fixed_detail_text, order.fixed_detail_text_pre);
        }
        openVIP(order);
        // Clears the stored coupon id on every render. Only the state-0 branches below store it
        // again from coupon_info, so in other states requests that read the preference send an
        // empty coupon.
        SharePreferenceUtil.setValue(this, "user_coupon_id", "");
        // Mirrors the server's address into the field and the preference that goToPay,
        // choosePaymentOrder and createPaymentOrder read.
        address_id = order.getAddress_id();
        SharePreferenceUtil.setValue(this, "address_id", address_id);
        lot_id = order.getLot_id();
        auction_type = order.getAuction_type();
        auction_id = order.getAuction_id();
        Log.d("SharePreferenceUti2", auction_id);

        tvOrderDetailId.setText(order.getOrder_sn());

        tvOrderDetailTime.setText(CommonUtils.getDate4(order.getCreate_time()));

        // A zero commission hides the row. Otherwise, for example, commission 50 at rate 5 shows
        // +50 under a label ending in 5%).
        if (CommonUtils.isZero(order.getCommission())) {
            llCommission.setVisibility(View.GONE);
        } else {
            tvCommissionPrice.setText("+" + order.getCommission());
            commissionRate.setText("佣金(商品价格*" + order.getCommission_rate() + "%)");
            llCommission.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.commission_info)) {
            ll_commission2.setVisibility(View.VISIBLE);
            tv_commission2.setText(order.commission_info);
        } else {
            ll_commission2.setVisibility(View.GONE);
        }
        tvDealPrice.setText(order.getGoods_amount());

        // discount_amount must parse as a number, and 0 or less hides the row. The rate label
        // divides order_rate by ten, so 95 shows 9.5 and 90 shows 9.0 before the discount suffix.
        if (Double.parseDouble(order.discount_amount) <= 0) {
            llRate.setVisibility(View.GONE);
        } else {
            llRate.setVisibility(View.VISIBLE);
            tvRate.setText("-" + order.discount_amount);
            // Level 10 or rate 99 selects the first card name and icon; level 20 or rate 98
            // selects the second. Any other combination keeps the name and icon from the layout or
            // from an earlier load.
            if ("10".equals(order.getVip_level()) || "99".equals(order.getOrder_rate())) {
                tv_rate_name.setText("铂金卡会员");
                iv_vip.setImageResource(R.drawable.vip_open10);
                tv_rate_value.setText(String.valueOf(Double.parseDouble(order.getOrder_rate()) / 10) + "折优惠");
            } else {
                if ("20".equals(order.getVip_level()) || "98".equals(order.getOrder_rate())) {
                    tv_rate_name.setText("钻石卡会员");
                    iv_vip.setImageResource(R.drawable.vip_open_20new);
                    tv_rate_value.setText(String.valueOf(Double.parseDouble(order.getOrder_rate()) / 10) + "折优惠");
                }
            }
        }
        // With a coupon, deal_price is the rate-and-commission price, minus the coupon, minus any
        // order coupon. For example, goods 1000 with no commission at rate 95 gives 950; a fixed
        // 30 coupon gives 920; coupon_order_price 20 gives 900.
        llCoupon.setVisibility(View.VISIBLE);
        if (order.getCoupon_info() != null) {
            if (order.getOrder_state().equals("0")) {
                if (TextUtils.isEmpty(order.getUseful_coupon_num())) {
                    tvVoucher.setText("优惠券");
                } else {
                    tvVoucher.setText("优惠券" + "(" + order.getUseful_coupon_num() + "张可用)");
                }
            }
            label_prefix4.setVisibility(View.VISIBLE);
            label_suffix4.setVisibility(View.VISIBLE);
            tvGain.setText("-" + CommonUtils.setDoubleForm(coupon_amount(String.valueOf(order.getGoods_amount()), order.getCoupon_info().getCoupon_amount(), order.getCoupon_info().getUse_type())));
            deal_price = dealPrice(order.getGoods_amount(), order.getVip_level(), order.getOrder_rate(), order.getCommission()) - coupon_amount(String.valueOf(order.getGoods_amount()), order.getCoupon_info().getCoupon_amount(), order.getCoupon_info().getUse_type()) + "";
            if (Double.parseDouble(order.coupon_order_price) > 0) {
                deal_price = String.valueOf(Double.parseDouble(deal_price) - Double.parseDouble(order.coupon_order_price));
            }
            // Outside state 0, the voucher row only displays the applied coupon: coupon_info is
            // copied into a VoucherBean for VoucherUsedActivity and no result comes back.
            if (!order.getOrder_state().equals("0")) {
                if (!TextUtils.isEmpty(order.getCoupon_info().getuser_coupon_id())) {
                    llVoucher.setOnClickListener((v) -> {
                        if (voucherLocked)
                            return;
                        if (!order.canClick) {
                            ToastUtils.showMiddleToast(mContext, "请先取消分笔，再选择优惠券", 2000);
                            return;
                        }
                        Model.VoucherBean voucherBean = new Model.VoucherBean();
                        voucherBean.coupon_amount = order.getCoupon_info().getCoupon_amount();
                        voucherBean.coupon_name = order.getCoupon_info().getCoupon_name();
                        voucherBean.coupon_description = order.getCoupon_info().getCoupon_description();
                        voucherBean.to_time = order.getCoupon_info().getTo_time();
                        voucherBean.to_time_cn = order.getCoupon_info().getTo_time_cn();
                        voucherBean.coupon_type = order.getCoupon_info().getCoupon_type();
                        voucherBean.user_coupon_id = order.getCoupon_info().getuser_coupon_id();
                        voucherBean.coupon_status = order.getCoupon_info().getCoupon_status();
                        voucherBean.coupon_type_cn = order.getCoupon_info().getCoupon_type_cn();
                        voucherBean.base_amount_cn = order.getCoupon_info().getBase_amount_cn();
                        voucherBean.use_type = order.getCoupon_info().getUse_type();
                        startActivity(new Intent(mContext, VoucherUsedActivity.class).putExtra("voucher", voucherBean));
                    });
                }
            }
        } else {
            // Without a coupon, the same formula applies and only the order coupon is subtracted.
            // With the figures above that is 950 - 20 = 930.
            deal_price = dealPrice(order.getGoods_amount(), order.getVip_level(), order.getOrder_rate(), order.getCommission()) + "";
            if (Double.parseDouble(order.coupon_order_price) > 0) {
                deal_price = String.valueOf(Double.parseDouble(deal_price) - Double.parseDouble(order.coupon_order_price));
            }
            tvVoucher.setText("优惠券(未使用优惠券)");
            tvGain.setText("");
            label_prefix4.setVisibility(View.GONE);
            label_suffix4.setVisibility(View.GONE);
        }
        tv_deal_content.setText("实付款：");

        // Stops any status countdown left over from a previous render before the state branches
        // run.
        tvOrderDetailStatus.stop();

        tvTitleContent.setVisibility(View.VISIBLE);
        // State 0 installs the voucher chooser and the payable label. In both coupon sub-branches,
        // coupon_info's user_coupon_id is written to the field and the preference when present;
        // the sub-branches differ only in the text shown when no coupon is attached.
        if (order.getOrder_state().equals("0")) {
            tv_deal_content.setText("应付款：");
            couponInfoView.setVisibility(View.GONE);
            if (CommonUtils.isZero(order.getUseful_coupon_num())) {
                tvGain.setText("");
                tvVoucher.setText("优惠券(无可使用优惠券)");
                label_prefix4.setVisibility(View.GONE);
                label_suffix4.setVisibility(View.GONE);
                if (order.getCoupon_info() != null) {
                    label_prefix4.setVisibility(View.VISIBLE);
                    label_suffix4.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(order.getUseful_coupon_num())) {
                        tvVoucher.setText("优惠券");
                    } else {
                        tvVoucher.setText("优惠券" + "(" + order.getUseful_coupon_num() + "张可用)");
                    }
                    tvGain.setText("-" + CommonUtils.setDoubleForm(coupon_amount(String.valueOf(order.getGoods_amount()), order.getCoupon_info().getCoupon_amount(), order.getCoupon_info().getUse_type())));
                    user_coupon_id = order.getCoupon_info().getuser_coupon_id();
                    if (!TextUtils.isEmpty(user_coupon_id)) {
                        SharePreferenceUtil.setValue(mContext, "user_coupon_id", user_coupon_id);
                    }
                }
            } else {
                llCoupon.setVisibility(View.VISIBLE);
                if (order.getCoupon_info() != null) {
                    label_prefix4.setVisibility(View.VISIBLE);
                    label_suffix4.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(order.getUseful_coupon_num())) {
                        tvVoucher.setText("优惠券");
                    } else {
                        tvVoucher.setText("优惠券" + "(" + order.getUseful_coupon_num() + "张可用)");
                    }
                    tvGain.setText("-" + CommonUtils.setDoubleForm(coupon_amount(String.valueOf(order.getGoods_amount()), order.getCoupon_info().getCoupon_amount(), order.getCoupon_info().getUse_type())));
                    user_coupon_id = order.getCoupon_info().getuser_coupon_id();
                    if (!TextUtils.isEmpty(user_coupon_id)) {
                        SharePreferenceUtil.setValue(mContext, "user_coupon_id", user_coupon_id);
                    }
                } else {
                    if (TextUtils.isEmpty(order.getUseful_coupon_num())) {
                        tvVoucher.setText("优惠券");
                    } else {
                        tvVoucher.setText("优惠券" + "(" + order.getUseful_coupon_num() + "张可用)");
                    }
                    tvGain.setText("未选择");
                    label_prefix4.setVisibility(View.GONE);
                    label_suffix4.setVisibility(View.GONE);
                }
            }

            // Request code REQ_FOR_VOUCHER (2) is matched by the REQ_FOR_VOUCHER branch in
            // onActivityResult.
            llVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (voucherLocked)
                        return;
                    if (!order.canClick) {
                        ToastUtils.showMiddleToast(mContext, "请先取消分笔，再选择优惠券", 2000);
                        return;
                    }
                    startActivityForResult(new Intent(mContext, VoucherChooseActivity.class)
                            .putExtra("select_pos", selectPosition)
                            .putExtra("order_id", order_id)
                            .putExtra("type", "1")
                            .putExtra("user_coupon_id", user_coupon_id), REQ_FOR_VOUCHER)
                    ;
                }
            });
            // The red and chat buttons show and express hides. With a split, the red button
            // carries pay_data.pay_text; without one, the state-0 block near the end of setData
            // hides it in favour of goto_pay_2.
            tvOrderDetailBottomBtnRed.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.GONE);

            llOrderDetailProffInfo.setVisibility(View.GONE);
            llOrderDetailPersonPayment.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);

            llOrderDetailProof.setVisibility(View.GONE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);
            if (order.pay_data != null) {
                tvOrderDetailBottomBtnRed.setText(order.pay_data.pay_text);
            }
            rlOrderDetailAddressAdd.setEnabled(true);

            tvOrderDetailStatus.setText(order.order_state_cn);
            tvTitleContent.setText(order.order_state_cn);
            tvTitleContent.setVisibility(View.VISIBLE);
            tvOrderDetailStatus.setVisibility(View.VISIBLE);
            // The timeout dialog is attached only when fixed_detail_text is set. Its positive
            // button closes this screen through finishIt, and its negative button does nothing
            // here.
            if (!TextUtils.isEmpty(order.fixed_detail_text)) {
                tvOrderDetailStatus.setOnCountDownFinishListener(() -> {
                    CommonUtils.showFinalDialog(mContext, "付款超时", "抱歉您未在规定时间内完成付款，订单已自动取消。", "继续竞买", "关闭", new DialogButtonInterface() {
                        @Override
                        public void onPosBtn() {
                            finishIt();
                        }

                        @Override
                        public void onNavBtn() {

                        }
                    });
                });
            }
        } else if (order.getOrder_state().equals("8")) {

            // State 8 shows the status text 审核中, leaves only the chat button and locks the address
            // row.
            tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.GONE);
            tvOrderDetailStatus.setText("审核中");
            llOrderDetailProffInfo.setVisibility(View.GONE);
            llOrderDetailPersonPayment.setVisibility(View.GONE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);
            rlOrderDetailAddressAdd.setEnabled(false);

        } else if (order.getOrder_state().equals("9")) {
            // State 9 keeps the red button under a resubmit label and hides the payment option
            // list. A click on it still runs goToPay.
            tvOrderDetailBottomBtnRed.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.GONE);
            tvOrderDetailBottomBtnRed.setText("重新提交审核");
            llOrderDetailSelect.setVisibility(View.GONE);
            tvOrderDetailStatus.setText("汇款有误请重新上传凭证");
            llOrderDetailProffInfo.setVisibility(View.GONE);
            rlOrderDetailAddressAdd.setEnabled(true);
        } else if (order.getOrder_state().equals("10")) {
            // State 10 shows the server's wait_send_goods_text as a tip, plus a fixed status and
            // title.
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(order.wait_send_goods_text);
            tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.GONE);

            tvTitleContent.setVisibility(View.VISIBLE);
            tvTitleContent.setText("待发货");

            tvOrderDetailStatus.setText("待发货");
            llOrderDetailProffInfo.setVisibility(View.GONE);
            llOrderDetailPersonPayment.setVisibility(View.GONE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);
            rlOrderDetailAddressAdd.setEnabled(false);
        } else if (order.getOrder_state().equals("20")) {
            // State 20 relabels the red button for confirming receipt, which initView's listener
            // turns into isGetGoods, and shows the logistics button.
            tvOrderDetailBottomBtnRed.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.VISIBLE);
            tvOrderDetailStatus.setText("待收货");
            llOrderDetailProffInfo.setVisibility(View.GONE);
            llOrderDetailPersonPayment.setVisibility(View.GONE);

            tvOrderDetailBottomBtnRed.setText("确认收货");
            rlOrderDetailAddressAdd.setEnabled(false);
            tvTitleContent.setVisibility(View.VISIBLE);
        } else if (order.getOrder_state().equals("30")) {
            // State 30 hides the red button and shows the review controls. setEvaluate chooses
            // between the review button and the already posted review.
            tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.VISIBLE);
            tv_order_detail_bottom_btn_evaluate.setVisibility(View.VISIBLE);
            tvTitleContent.setVisibility(View.VISIBLE);
            tvTitleContent.setText("待评价");

            tvOrderDetailStatus.setText("已完成");
            llOrderDetailProffInfo.setVisibility(View.GONE);
            llOrderDetailPersonPayment.setVisibility(View.GONE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);
            couponInfoView.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.VISIBLE);
            rlOrderDetailAddressAdd.setEnabled(false);
            setEvaluate(order);
        } else if (order.getOrder_state().equals("90")) {
            // State 90 shows only chat, a cancelled status and the payable label, and locks the
            // address row.
            tv_deal_content.setText("应付款：");
            tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
            tvOrderDetailBottomBtnChat.setVisibility(View.VISIBLE);
            tvOrderDetailBottomBtnExpress.setVisibility(View.GONE);
            tvOrderDetailStatus.setText("已取消");
            tvTitleContent.setVisibility(View.VISIBLE);
            llOrderDetailProffInfo.setVisibility(View.GONE);
            llOrderDetailPersonPayment.setVisibility(View.GONE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);

            rlOrderDetailAddressAdd.setEnabled(false);
        }
        // Relative image paths from the order are prefixed with Config.IMGHOST.
        x.image().bind(ivOrderDetailAuctionHeadpic, Config.IMGHOST + order.getHeadpic(), imageOptions_pic);
        CommonUtils.display(ivOrderDetailAuctionPic, Config.IMGHOST + order.getLot_image(), 5);
        CommonUtils.display(ivOrderDetailProffInfo, Config.IMGHOST + order.getPic_path(), 0);
        pics.add(Config.IMGHOST + order.getPic_path());
        tvOrderDetailAuctionUsername.setText(order.getNickname());
        tvOrderDetailAuctionName.setText(order.getLot_name());

        tvOrderDetailAuctionPrice.setText(order.getGoods_amount());
        // deal_price is normalised through setDoubleForm for payBean. The visible amount set on
        // the next lines comes from the server's format_order_price, rounded half-up to two
        // places, so 899.995 becomes 900.00.
        deal_price = CommonUtils.setDoubleForm(Double.parseDouble(deal_price));
        tvDealMoney.setText(deal_price);
        tvDealMoney.setText(new BigDecimal(order.format_order_price).setScale(2, RoundingMode.HALF_UP).toString());
        // With a split, payBean takes the amount of the instalment whose pay_id equals
        // pay_data.order_id. If none matches, the previous amount stays.
        if (order.pay_data != null) {
            int len = order.pay_data.list.size();
            for (int i = 0; i < len; i++) {
                if (order.pay_data.order_id.equals(order.pay_data.list.get(i).pay_id)) {
                    payBean.setDeal_price(order.pay_data.list.get(i).order_amount);
                }
            }
        } else {
            payBean.setDeal_price(deal_price);
        }
        // With an address, the saved name, phone and full address are shown. Otherwise the
        // preference is cleared so the split and pay requests send no address.
        if (!TextUtils.isEmpty(order.getAddress_id())) {
            tvOrderDetailAddAddress.setVisibility(View.GONE);
            llOrderDetailAddressInfo.setVisibility(View.VISIBLE);
            tvOrderDetailAddressName.setText(order.getTrue_name());
            tvOrderDetailAddressCellphone.setText(order.getPhone());
            tvOrderDetailAddressFetchGoods.setText(order.getProvince() + " " + order.getCity() + " " + order.getArea() + " " + order.getArea_info());
        } else {
            SharePreferenceUtil.setValue(this, "address_id", "");
            tvOrderDetailAddAddress.setVisibility(View.VISIBLE);
            llOrderDetailAddressInfo.setVisibility(View.GONE);
        }
        // Both payment option rows hide whenever the order is split or locked. onCancel shows them
        // again according to allow_payment_type.
        if (order.pay_data != null) {
            llOrderDetail2.setVisibility(View.GONE);
            ll_order_detail_web.setVisibility(View.GONE);
        }
        if (!order.canClick) {
            llOrderDetail2.setVisibility(View.GONE);
            ll_order_detail_web.setVisibility(View.GONE);
        }
        // Outside state 0 the upgrade banner hides, and the voucher row appears only for an
        // applied coupon.
        if (!order.getOrder_state().equals("0")) {
            no_vip_rel.setVisibility(View.GONE);
            if (order.getCoupon_info() == null) {
                llVoucher.setVisibility(View.GONE);
            } else {
                llVoucher.setVisibility(View.VISIBLE);
            }
        }
        // is_show_coupon 0 hides the voucher row in every state, overriding the visibility set
        // above.
        if (order.is_show_coupon.equals("0")) {
            llVoucher.setVisibility(View.GONE);
        }
        // State 0 without a split picks one countdown. With fixed_detail_text it counts down
        // remain_time seconds and shows the timeout dialog, so 3600 becomes 3,600,000 ms.
        // Otherwise it uses coupon_order.timestamp seconds without a dialog, and failing that
        // remain_time through timeShowRule. The values must parse as long.
        if (order.getOrder_state().equals("0")) {
            wait_edit_address_icon.setVisibility(View.VISIBLE);
            if (order.pay_data != null) {
                tvOrderDetailBottomBtnRed.setText(order.pay_data.pay_text);
                tvOrderDetailBottomBtnRed.setVisibility(View.VISIBLE);
            } else {
                tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
                goto_pay_2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(order.fixed_detail_text)) {
                    long remian_time = Long.parseLong(order.getRemain_time()) * 1000;
                    timeView.start(remian_time);
                    timeView.setOnCountdownEndListener((view) -> {
                        CommonUtils.showFinalDialog(mContext, "付款超时", "抱歉您未在规定时间内完成付款，订单已自动取消。", "继续竞买", "关闭", new DialogButtonInterface() {
                            @Override
                            public void onPosBtn() {
                                finishIt();
                            }

                            @Override
                            public void onNavBtn() {

                            }
                        });
                    });
                } else if (order.coupon_order != null) {
                    coupon_order_text.setText(order.coupon_order.pre_detail_text);
                    span_tv.setText(order.coupon_order.detail_text);
                    // timestamp is treated as seconds remaining, so it is multiplied by 1000 like
                    // remain_time.
                    long remian_time = Long.parseLong(order.coupon_order.timestamp) * 1000;
                    timeView.start(remian_time);
                } else {
                    timeShowRule(Long.parseLong(order.getRemain_time()) * 1000);
                }
            }
        } else {
            wait_edit_address_icon.setVisibility(View.GONE);
        }
        // 选择优惠券返回后，待订单刷新完成再处理所选优惠券
        if (isFromActivityResult) {
            // The flag and intent are cleared so that a later reload does not apply the same
            // coupon result a second time.
            isFromActivityResult = false;
            if (tmpIntent != null) {
                doActivityResultWorkForResultOk(tmpIntent);
                tmpIntent = null;
            }
        }
    }

    /**
     * Chooses the countdown format from the whole days remaining. More than one day shows days and
     * hours; otherwise it shows hours, minutes and seconds. For example, 180,000,000 ms is 50
     * hours, or 2 whole days, so days and hours are shown; 129,600,000 ms is 1 whole day, so h:m:s
     * is shown.
     */
    private void timeShowRule(long base) {
        // base / 86,400,000 is already long division, so Math.floor only converts the whole-day
        // count.
        int timeInt = (int) Math.floor(base / (3600 * 24 * 1000));
        if (timeInt > 1) {
            /*显示到小时*/
            DynamicConfig dynamicConfig = new DynamicConfig.Builder()//显示天
                    .setSuffixDay("天")
                    .setShowDay(true)
                    .setSuffixHour("时")
                    .setShowMinute(false)
                    .setShowSecond(false)
                    .build();
            timeView.dynamicShow(dynamicConfig);
            timeView.start(base);
        } else {
            /*显示时分秒*/
            DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                    .setSuffixHour(":")
                    .setSuffixMinute(":")
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowSecond(true)
                    .build();
            timeView.dynamicShow(dynamicConfig);
            timeView.start(base);
        }
    }

    /**
     * Acts only in state 0. The banner shows when is_hide_up_vip and vip_level are both 0, using
     * the server's title and subtitle when they are non-empty. Any is_hide_up_vip other than 0
     * hides it, and in all remaining cases the visibility is left as it was.
     */
    private void openVIP(Order order) {
        if (order.getOrder_state().equals("0")) {
            if (order.is_hide_up_vip.equals("0")) {
                if(!TextUtils.isEmpty(order.getVip_level())) {
                    if (order.getVip_level().equals("0")) {
                        no_vip_rel.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(order.to_up_vip_title)){
                            tip_text_title.setText(order.to_up_vip_title);
                        }
                        if (!TextUtils.isEmpty(order.to_up_vip_sub_title)){
                            tip_text_detail.setText(order.to_up_vip_sub_title);
                        }
                    }
                }
            } else {
                no_vip_rel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置评价
     */
    private void setEvaluate(Order order) {
        // Without comment_info, the review button stays enabled and the list is hidden. With
        // comment_info, the button is disabled and a one-item RecyclerView shows the posted
        // review.
        if (order.comment_info == null) {
            ll_evaluate.setVisibility(View.GONE);
            tv_order_detail_bottom_btn_evaluate.setText("评价");
            tv_order_detail_bottom_btn_evaluate.setTextColor(Color.WHITE);
            tv_order_detail_bottom_btn_evaluate.setEnabled(true);
        } else {
            tv_order_detail_bottom_btn_evaluate.setText("已评价");
            tv_order_detail_bottom_btn_evaluate.setTextColor(Color.WHITE);
            tv_order_detail_bottom_btn_evaluate.setEnabled(false);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcv_evaluate.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the list scrolls together with the outer
            // ScrollView instead of on its own.
            rcv_evaluate.setNestedScrollingEnabled(false);
            List<CommentInfoBean> lists = new ArrayList<>();
            lists.add(order.comment_info);
            CommonAdapter<CommentInfoBean> evaluateAdapter = new CommonAdapter<CommentInfoBean>(mContext, R.layout.item_evaluate, lists) {
                @Override
                public void convert(com.torletix.sldc.common.bean.ViewHolder holder, CommentInfoBean commentInfoBean, int position) {

                    // A comment without user_info leaves this row unfilled.
                    if (commentInfoBean.getUser_info() == null)
                        return;
                    TextView tv_reply_info = (TextView) holder.getView(R.id.tv_reply_info);
                    LinearLayout ll_reply_info = (LinearLayout) holder.getView(R.id.ll_reply_info);
                    ImageView iv_evaluate_head_icon = (ImageView) holder.getView(R.id.iv_evaluate_head_icon);
                    LinearLayout ll_evaluate_images = (LinearLayout) holder.getView(R.id.ll_evaluate_images);
                    RatingBar rb_evaluate_ = (RatingBar) holder.getView(R.id.rb_evaluate_);
                    // The reply line shows the replier's nickname in dark grey, followed by the
                    // reply text, rendered through Html.fromHtml.
                    if (commentInfoBean.getReply_info() == null || TextUtils.isEmpty(commentInfoBean.getReply_info().getContent()))
                        ll_reply_info.setVisibility(View.GONE);
                    else {
                        tv_reply_info.setText(Html.fromHtml("<font color='#333333'>" + commentInfoBean.getReply_info().getFrom_nickname() + ": </font>" + commentInfoBean.getReply_info().getContent()));
                    }
                    holder.setText(R.id.tv_evaluate_head_username, commentInfoBean.getUser_info().getNickname());
                    holder.setText(R.id.tv_evaluate_timer, String.valueOf(CommonUtils.getDate4(commentInfoBean.getCreate_time())));
                    holder.setText(R.id.tv_evaluate_des, commentInfoBean.getContent());
                    CommonUtils.display2(iv_evaluate_head_icon, commentInfoBean.getUser_info().getHeadpic(), 35);

                    // Maps a 0-100 score to stars: exact quarters give whole stars, and values in
                    // between give the half step below. For example, 0→1, 10→1.5, 25→2, 60→3.5,
                    // and 100 or more→5; negative scores also reach 5. A non-numeric point is
                    // printed and leaves the bar's value untouched.
                    if (commentInfoBean.getPoint() == null) {
                        rb_evaluate_.setStar(1);
                    } else {
                        try {
                            int point = Integer.parseInt(commentInfoBean.getPoint());
                            if (point == 0)
                                rb_evaluate_.setStar(1);
                            else if (point > 0 && point < 25)
                                rb_evaluate_.setStar(1.5f);
                            else if (point == 25)
                                rb_evaluate_.setStar(2);
                            else if (point > 25 && point < 50)
                                rb_evaluate_.setStar(2.5f);
                            else if (point == 50)
                                rb_evaluate_.setStar(3);
                            else if (point > 50 && point < 75)
                                rb_evaluate_.setStar(3.5f);
                            else if (point == 75)
                                rb_evaluate_.setStar(4);
                            else if (point > 75 && point < 100)
                                rb_evaluate_.setStar(4.5f);
                            else
                                rb_evaluate_.setStar(5);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    addLayout(ll_evaluate_images, commentInfoBean);
                }
            };
            rcv_evaluate.setAdapter(evaluateAdapter);
        }
    }

    /**
     * Rebuilds the media strip of a review. A single item is 200dp by 115dp; several items are
     * squares of a third of the screen width minus 24dp, less 6dp each. For example, on a 1080px
     * screen where 24dp is 72px, (1080 - 72) / 3 = 336 gives 318px squares. Type 1 opens the video
     * player; other types open the gallery.
     */
    private void addLayout(LinearLayout ll, CommentInfoBean bean) {
        if (bean.getSource()==null)
            return;
        DisplayMetrics dm=  new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w_screen = (dm.widthPixels - DimensUtils.dipToPx(mContext, 24)) / 3;
        // Cleared first because the adapter can bind the same row more than once.
        ll.removeAllViews();
        int position = 0;
        List<ImageVideoBean> imageVideoBeans = new ArrayList<>();
        for (CommentInfoBean.SourceBean itemBean : bean.getSource()) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_image, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_item_evaluate_img);
            TextView video_time = (TextView) v.findViewById(R.id.tv_video_time);
            FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.fl_item_evaluate_img);
            RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.rl_is_sp);
            if(bean.getSource().size() == 1){
                setImageOrVideoSize(itemBean,imageView,video_time,frameLayout,relativeLayout,DimensUtils.dipToPx(mContext, 200),DimensUtils.dipToPx(mContext, 115));
            } else {
                setImageOrVideoSize(itemBean,imageView,video_time,frameLayout,relativeLayout,w_screen - DimensUtils.dipToPx(mContext, 6),w_screen - DimensUtils.dipToPx(mContext, 6));
            }
            ll.addView(v);
            ImageVideoBean videoBean = new ImageVideoBean();
            videoBean.setType(itemBean.getType());
            videoBean.setPicUrl(itemBean.getPic_path());
            videoBean.setVideoUrl(itemBean.getVideo_path());
            imageVideoBeans.add(videoBean);
            // Copy of the loop counter for the lambda, since position keeps changing after each
            // pass.
            int finalPosition = position;
            v.setOnClickListener(view -> {
                if (itemBean.getType().equals("1")) {
                    mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", itemBean.getVideo_path()));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ImageOrVideoActivity.class);
                    // imageVideoBeans keeps filling on later passes, so every click sends the
                    // complete list.
                    intent.putParcelableArrayListExtra("imageVideoBeans", (ArrayList<? extends Parcelable>) imageVideoBeans);
                    // Adding 1 makes the index 1-based, so the first item sends 1.
                    intent.putExtra("position", finalPosition + 1);
                    mContext.startActivity(intent);
                }
            });
            position++;
        }
    }

    /**
     * Sizes the cell to w×h with a 6dp right gap. Type 1 also shows the overlay at full cell size
     * with video_time, and the thumbnail from pic_path is drawn in every case.
     */
    private void setImageOrVideoSize(CommentInfoBean.SourceBean itemBean, ImageView imageView, TextView video_time, FrameLayout frameLayout, RelativeLayout relativeLayout, int w, int h) {
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(w, h);
        laParams.setMargins(0, 0, DimensUtils.dipToPx(mContext, 6), 0);
        frameLayout.setLayoutParams(laParams);
        relativeLayout.setVisibility(View.GONE);
        // Type 1 marks a video, both here and in addLayout's click handler.
        if (itemBean.getType().equals("1")) {
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            video_time.setText(itemBean.getVideo_time());
        }
        CommonUtils.display5(mContext, imageView, itemBean.getPic_path(), 5,w,h);
    }

    private FunctionConfig functionConfig;
    /**
     * Address currently chosen on screen, taken from the order in setData or from
     * DeliveryAddressListActivity's result. goToPay stops with a toast while it is empty.
     */
    private String address_id;
    /**
     * Chooser position from the last coupon result, sent back as select_pos. It is null after a
     * result without extras.
     */
    private String selectPosition;
    private final int REQ_FOR_VOUCHER = 2;
    private PopupWindow popupWindow;
    private PasswordView pwd_pay;
    private File file_bg;
    private ImageOptions imageOptions_pic;

    Context mContext;

    /**
     * ButterKnife click entry point for the listed ids. Ids with no case here, and the red button
     * whose listener initView replaces, do nothing in this method.
     */
    @OnClick({R.id.iv_loading, R.id.ll_no_data, R.id.ll_order_detail_add_remits, R.id.ll_order_detail_auction, R.id.tv_order_detail_bottom_btn_red, R.id.tv_order_detail_bottom_btn_chat, R.id.tv_order_detail_bottom_btn_express, R.id.tv_order_detail_bottom_btn_evaluate, R.id.iv_title_return, R.id.rl_order_detail_address_add, R.id.ll_order_detail_remits_info, R.id.ll_ruler, R.id.ll_three_p})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finishIt();
                break;
            case R.id.ll_no_data:
                getOrderDate();
                break;
            case R.id.rl_order_detail_address_add:
                // Request code 1 delivers the chosen address back to onActivityResult.
                startActivityForResult(new Intent(this, DeliveryAddressListActivity.class), 1);
                break;
            case R.id.ll_order_detail_auction:
                // auction_type 2 opens SynSaleLotDetailActivity with (auction_id, lot_id). Other
                // types open AuctionGoodsDetailActivity with (lot_id, auction_id) and count event
                // 200. auction_type must be non-null once both ids are set.
                if (!TextUtils.isEmpty(lot_id) && !TextUtils.isEmpty(auction_id)) {
                    if (auction_type.equals("2")) {
                        SynSaleLotDetailActivity.startIntent(mContext, auction_id, lot_id);
                    } else {
                        AuctionGoodsDetailActivity.startIntent(mContext, lot_id, auction_id);
                        BurialPointStatisticsTool.DoCountEvent(mContext, 200, "订单详情页面");//自定义埋点
                    }
                }

                break;
            case R.id.ll_order_detail_remits_info://付款须知
                LoadingWebActivity.startLodingIntent(mContext, Config.Article + "?name=payorder&sldc_client=0", "付款须知");
                break;
            case R.id.tv_order_detail_bottom_btn_chat:
                // The customer-service account comes from the service_accid preference, and the
                // order card carries lot image, lot name and order_sn. This needs a loaded order.
                String accId = SharePreferenceUtil.getString(mContext, "service_accid");
                KFActivity.start(mContext,accId,null,null,"",new OrderInfo(order.getLot_image(),order.getLot_name(),order.getOrder_sn(),"1"));
                break;
            case R.id.tv_order_detail_bottom_btn_evaluate:
                // Uses order_id, which is the instalment id once the order has been split.
                PublishEvaluationActivity.start(this, order_id, "");
                break;
            case R.id.tv_order_detail_bottom_btn_express://物流
                // Opens the server-supplied express_jump_url; this needs a loaded order.
                LoadingBannerWebActivity.startLodingIntent(PersonOrderDetailActivity.this, order.getExpress_jump_url(),null, "物流信息");
                break;
            case R.id.ll_ruler://付款条款
                // Opens the order's pay_notice URL.
                LoadingWebActivity.startLodingIntent(PersonOrderDetailActivity.this, order.getPay_notice(), "付款须知");
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the receipt request.
     */
    private void isGetGoods() {
        CommonUtils.showFinalDialog(PersonOrderDetailActivity.this, "确认收货", "是否操作确认收货？", "确认", "取消", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
                doGetGoods();
            }

            @Override
            public void onNavBtn() {

            }
        });
    }

    /**
     * Sends RECEIVE_ORDER for order_id. On success it posts a Msg and a RefreshWaitReceiveEvent
     * for other screens, then reloads so that setData renders the new state. A failure only shows
     * a toast.
     */
    private void doGetGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        XutilsManager.getInstance(mContext).GetUrl(Config.RECEIVE_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                EventBus.getDefault().post(new Msg("订单状态改变"));
                EventBus.getDefault().post(new RefreshWaitReceiveEvent(order_id));
                CommonUtils.showToast(mContext, "收货成功！");
                getOrderDate();
            }

            @Override
            public void responseFail(String result) {
                CommonUtils.showToast(mContext, "收货失败！");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Asks the server for split options using the stored address and coupon. The parsed list is
     * stored in chooseDividedList before success runs. On a failure or parse error success is
     * never called, so no popup opens.
     */
    public void choosePaymentOrder(SuccessCallBack success) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("address_id", SharePreferenceUtil.getString(mContext, "address_id"));
        map.put("user_coupon_id", SharePreferenceUtil.getString(mContext, "user_coupon_id"));
        XutilsManager.getInstance(mContext).PostUrl(Config.CHOOSE_PAYMENT_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    chooseDividedList = JsonUtils.parseList(result.get("data").toString(), ChooseDividedBean.class);
                    if (success != null) {
                        success.onSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String result) {
                CommonUtils.showToast(mContext, "FAIL");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Options from the last choosePaymentOrder reply, read by onShowPop's popup.
     */
    private List<ChooseDividedBean> chooseDividedList;

    /**
     * Creates a plan of pay_num instalments with the stored address and coupon, keeps it in
     * dividedBean and passes it to callBack. Only callBack.onSuccess is ever called here; a
     * failure shows a FAIL toast.
     */
    private void createPaymentOrder(int pay_num, RequestCallBack<DividedBean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_num", pay_num + "");
        map.put("address_id", SharePreferenceUtil.getString(mContext, "address_id"));
        map.put("user_coupon_id", SharePreferenceUtil.getString(mContext, "user_coupon_id"));
        XutilsManager.getInstance(mContext).PostUrl(Config.CREATE_PAYMENT_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    dividedBean = JsonUtils.parse(result.get("data").toString(), DividedBean.class);
                    if (callBack != null)
                        callBack.onSuccess(dividedBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String result) {
                CommonUtils.showToast(mContext, "FAIL");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Handles three request codes: 1 for the address, REQ_FOR_VOUCHER for a coupon and 666 for
     * payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK address reply must carry these extras. The new address is shown and
                // stored without reloading, so prices stay as last loaded.
                Bundle extras = data.getExtras();
                String true_name = extras.getString("true_name");
                address_id = extras.getString("address_id");
                String phone = extras.getString("phone");
                String area_info = extras.getString("area_info");
                String area = extras.getString("area");
                String province = extras.getString("province");
                String city = extras.getString("city");

                tvOrderDetailAddAddress.setVisibility(View.GONE);
                llOrderDetailAddressInfo.setVisibility(View.VISIBLE);
                tvOrderDetailAddressName.setText(true_name);
                tvOrderDetailAddressCellphone.setText(phone);
                tvOrderDetailAddressFetchGoods.setText(province + " " + city + " " + area + " " + area_info);
                SharePreferenceUtil.setValue(this, "address_id", address_id);
            }
        } else if (requestCode == REQ_FOR_VOUCHER) {//优惠券回调
            if (resultCode == RESULT_OK) {

                // The chosen coupon is applied only after the reload, inside setData. The reload
                // request itself still sends whatever user_coupon_id the preference holds at that
                // moment.
                tmpIntent = data;
                isFromActivityResult = true;
                getOrderDate();
            }
        } else if (requestCode == 666) {//支付回调
            // The payment flags are kept for finishIt, and the order reloads whether or not data
            // came back.
            if (data != null) {
                isPay = data.getBooleanExtra("isPay", false);
                isLastPay = data.getBooleanExtra("is_last_pay", false);
            }
            getOrderDate();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; finishIt still runs so that a completed payment posts its
        // refresh event.
        super.onBackPressed();
        finishIt();
    }

    /**
     * Closes the screen. After a payment reported by PayActivity, it first posts
     * RefreshWaitPayForMultityEvent with the current order and the last-pay flag, then clears both
     * flags so the event goes out only once.
     */
    void finishIt() {
        if (isPay) {
            EventBus.getDefault().post(new RefreshWaitPayForMultityEvent(order, isLastPay));
            isPay = false;
            isLastPay = false;
        }
        this.finish();
    }

    /**
     * Pending coupon result: onActivityResult sets it, and the end of the next setData consumes
     * it.
     */
    private boolean isFromActivityResult = false;
    private Intent tmpIntent;

    /**
     * Applies a coupon result on top of the freshly loaded order. With extras, it stores the
     * coupon id and position, shows the deduction, and runs the post-coupon price through
     * dealPrice, clamped at 0, minus any order coupon. Without extras, it clears the coupon and
     * computes from the full price. For example, goods 1000, a fixed 30 coupon, rate 95 and no
     * commission: 970 becomes 921.5, and tvRate shows 48.5.
     */
    private void doActivityResultWorkForResultOk(Intent data) {
        Bundle extras = data.getExtras();
        double dou = 0;
        if (extras != null) {
            user_coupon_id = extras.getString("user_coupon_id");
            coupon_amount = extras.getString("coupon_amount");
            String use_type = extras.getString("use_type");
            SharePreferenceUtil.setValue(PersonOrderDetailActivity.this, "user_coupon_id", user_coupon_id);
            selectPosition = extras.getString("select_pos");
            tvGain.setText("-" + CommonUtils.setDoubleForm(coupon_amount(String.valueOf(order.getGoods_amount()), coupon_amount, use_type)));
            tvVoucher.setText("优惠券(已选择1张)");
            label_prefix4.setVisibility(View.VISIBLE);
            label_suffix4.setVisibility(View.VISIBLE);
            try {
                // A parse error skips the recomputation and leaves dou at 0, so deal_price becomes
                // setDoubleForm of 0.
                double dealPrice = Double.parseDouble(order.getGoods_amount()) - coupon_amount(String.valueOf(order.getGoods_amount()), coupon_amount, use_type);
                double commis = dealPrice(String.valueOf(dealPrice), order.getVip_level(), order.getOrder_rate(), order.getCommission());
                // The clamp happens before the order-coupon subtraction.
                if (commis < 0) {
                    commis = 0;
                }
                if (Double.parseDouble(order.coupon_order_price) > 0) {
                    commis = commis - Double.parseDouble(order.coupon_order_price);
                }
                tvRate.setText(CommonUtils.setDoubleForm(dealPrice - commis));
                dou = commis;
            } catch (NumberFormatException n) {
            }
        } else {
            selectPosition = null;
            coupon_amount = "0.00";
            SharePreferenceUtil.setValue(PersonOrderDetailActivity.this, "user_coupon_id", "");
            if (CommonUtils.isZero(order.getUseful_coupon_num())) {
                tvGain.setText("无可使用优惠券");
                tvVoucher.setText("优惠券(无可使用优惠券)");
                label_prefix4.setVisibility(View.GONE);
                label_suffix4.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(order.getUseful_coupon_num())) {
                    tvVoucher.setText("优惠券");
                } else {
                    tvVoucher.setText("优惠券" + "(" + order.getUseful_coupon_num() + "张可用)");
                }
                tvGain.setText("未选择");
                label_prefix4.setVisibility(View.GONE);
                label_suffix4.setVisibility(View.GONE);
            }
            try {
                double commis = dealPrice(order.getGoods_amount(), order.getVip_level(), order.getOrder_rate(), order.getCommission());
                if (commis < 0) {
                    commis = 0;
                }
                if (Double.parseDouble(order.coupon_order_price) > 0) {
                    commis = commis - Double.parseDouble(order.coupon_order_price);
                }
                tvRate.setText(CommonUtils.setDoubleForm(Double.parseDouble(order.getGoods_amount()) - commis));
                dou = commis;
            } catch (NumberFormatException e) {
            }
        }
        deal_price = CommonUtils.setDoubleForm(dou);
        tvDealMoney.setText(deal_price);
    }

    /**
     * Applies commission and rate. With a commission and a rate: (price + commission) × rate /
     * 100. With a rate only: price × rate / 100. A commission without a rate is simply added. The
     * rate branch is taken for vip level 10 or 20, or whenever the loaded order has any
     * order_rate. For example, 1000 + 50 at rate 95 gives 997.5.
     */
    private double dealPrice(String deal_price, String vip_level, String order_rate, String commission) {
        if (!CommonUtils.isZero(commission)) {
            if ("10".equals(vip_level)
                    || "20".equals(vip_level)
                    || !TextUtils.isEmpty(order.getOrder_rate())) {
                deal_price = (Double.parseDouble(deal_price) + Double.parseDouble(commission)) * (Double.parseDouble(order_rate) / 100) + "";
            } else {
                deal_price = Double.parseDouble(deal_price) + Double.parseDouble(commission) + "";
            }
        } else {
            if ("10".equals(vip_level)
                    || "20".equals(vip_level)
                    || !TextUtils.isEmpty(order.getOrder_rate())) {
                deal_price = Double.parseDouble(deal_price) * (Double.parseDouble(order_rate) / 100) + "";
            }
        }
        return Double.parseDouble(deal_price);
    }

    /**
     * Turns a coupon into a money deduction. use_type 0 is a fixed amount, where empty counts as
     * 0. use_type 1 deducts price × (1 − value / 100). Any other type deducts 0. For example,
     * fixed 30 gives 30, and type 1 with value 90 on 1000 gives 100.
     */
    private double coupon_amount(String goodsAmount, String coupon_amount, String use_type) {
        double moneyDouble = 0;
        if (use_type.equals("0")) {
            moneyDouble = TextUtils.isEmpty(coupon_amount) ? 0.0 : Double.parseDouble(coupon_amount);
        } else if (use_type.equals("1")) {
            // 折扣券：按折扣比例计算优惠金额
            moneyDouble = Double.parseDouble(goodsAmount) - (Double.parseDouble(goodsAmount) * (Double.parseDouble(coupon_amount) / (double) 100));
        }
        return moneyDouble;
    }

    /**
     * Releases what onCreate and getOrderDate started: the status countdown, the EventBus
     * registration and the overlay timer. It also empties the user_coupon_id preference for
     * whichever screen reads it next.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tvOrderDetailStatus.stop();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SharePreferenceUtil.setValue("user_coupon_id", "");
    }
    /**
     * Holds a dialog layout's title, content and two buttons, bound by ButterKnife against the
     * view passed in.
     */
    static class ViewHolder {

        @BindView(R.id.tv_dialog_title)
        TextView tvDialogTitle;
        @BindView(R.id.tv_dialog_content)
        TextView tvDialogContent;
        @BindView(R.id.btn_dialog_cancel)
        Button btnDialogCancel;
        @BindView(R.id.btn_dialog_success)
        Button btnDialogSuccess;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onActivityResult runs before this, while setData from the resulting reload runs afterwards
     * and therefore writes to this screen's bean.
     */
    @Override
    protected void onResume() {
        super.onResume();
        payBean = ownPayBean;
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("订单支付成功")
                || msg.getMsg().equals("默认地址设置成功")
                || msg.getMsg().equals("订单评价完成")
                || msg.getMsg().equals("会员支付成功")) {
            getOrderDate();
        } else if ("pay_cancel".equals(msg.getMsg())) {
            tvOrderDetailBottomBtnRed.setEnabled(true);
        } else if (!"银联支付".equals(msg.getMsg()) && "back_auction_detail".equals(msg.getMsg())) {
            finishIt();
        }
    }

    /**
     * Hides the red button whenever any HidePayBtnEvent is posted; the event's contents are not
     * read.
     */
    @Subscribe
    public void handleHidePayEvent(HidePayBtnEvent event) {
        tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
    }

    /**
     * Fetches the split options first and opens the bottom popup only once they arrive. This
     * activity receives the chosen count through onSel.
     */
    @Override
    public void onShowPop() {
        choosePaymentOrder(new SuccessCallBack() {

            @Override
            public void onSuccess() {
                DividedPaymentPopuWindow dividedPaymentPopuWindow = new DividedPaymentPopuWindow(mContext, chooseDividedList);
                dividedPaymentPopuWindow.select = PersonOrderDetailActivity.this;
                dividedPaymentPopuWindow.showFromBottom();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Creates the chosen number of instalments and switches to split mode locally, without a
     * reload. It redraws the panel, stores the plan in order.pay_data, points payBean at the
     * plan's order id with type 80, and swaps goto_pay_2 for the red button. The banner logic
     * mirrors openVIP but reads the plan's _is_hide_up_vip.
     */
    @Override
    public void onSel(int num) {
        createPaymentOrder(num, new RequestCallBack<DividedBean>() {
            @Override
            public void onSuccess(DividedBean dividedBean) {
                divided_pay_view.addView(dividedBean, order.is_can_order_pay, order.show_order_pay_text);
                order.pay_data = dividedBean;
                if (order.pay_data != null) {
                    // The first instalment sets the amount here, while setData instead matches
                    // pay_id against pay_data.order_id.
                    payBean.setDeal_price(order.pay_data.list.get(0).order_amount);
                }
                order.canClick = false;
                llOrderDetail2.setVisibility(View.GONE);
                ll_order_detail_web.setVisibility(View.GONE);
                tvOrderDetailBottomBtnRed.setVisibility(View.VISIBLE);
                goto_pay_2.setVisibility(View.GONE);
                tvOrderDetailBottomBtnRed.setText(order.pay_data.pay_text);
                order_id = order.pay_data.order_id;
                payBean.type = "80";
                payBean.setOrder_id(order_id);
                payBean.is_last_pay = order.pay_data.is_final;
                if (order.getOrder_state().equals("0")) {
                    if (order.pay_data._is_hide_up_vip.equals("0")) {
                        if (!TextUtils.isEmpty(order.getVip_level())) {
                            if (order.getVip_level().equals("0")) {
                                no_vip_rel.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(order.to_up_vip_title)){
                                    tip_text_title.setText(order.to_up_vip_title);
                                }
                                if (!TextUtils.isEmpty(order.to_up_vip_sub_title)){
                                    tip_text_detail.setText(order.to_up_vip_sub_title);
                                }
                            }
                        }
                    } else {
                        no_vip_rel.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Undoes a split locally, with no server call. It clears the plan and points payBean back at
     * the order with type 70. It also empties the split panel, restores the payment rows that
     * allow_payment_type permits (5 and 3), and shows goto_pay_2 in place of the red button.
     * voucherLocked keeps its value.
     */
    @Override
    public void onCancel() {
        order.pay_data = null;
        dividedBean = null;
        order_id = order.getOrder_id();
        payBean.setOrder_id(order_id);
        payBean.type = "70";
        divided_pay_view.addView(dividedBean, order.is_can_order_pay, order.show_order_pay_text);
        order.canClick = true;
        if (order.getAllow_payment_type().contains(5)) {
            llOrderDetail2.setVisibility(View.VISIBLE);
        }
        if (order.getAllow_payment_type().contains(3)) {
            ll_order_detail_web.setVisibility(View.VISIBLE);
        }
        tvOrderDetailBottomBtnRed.setText("确认付款");
        tvOrderDetailBottomBtnRed.setVisibility(View.GONE);
        goto_pay_2.setVisibility(View.VISIBLE);
        openVIP(order);
    }

    /**
     * Colours and enlarges the first occurrence of result inside str to 16dp; result must occur in
     * str. For example, str "pay within 30 min" with result "30" styles the range from start 11 to
     * end 13.
     */
    private void span(TextView textView, String str, String result) {
        int start = str.indexOf(result);
        int end = start + result.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
