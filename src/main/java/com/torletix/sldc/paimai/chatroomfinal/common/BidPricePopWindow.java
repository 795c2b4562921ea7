/*
 * Bottom popup for entering a price on an auction lot, laid out for either "bid" or "meet"
 * according to the type string. setDetailData fills the views from a ProductInfoBeanFixInit,
 * computes the lowest allowed price and wires the buttons. It expects showFromBottom to have run
 * first and the commission setters to have been called. Holding plus or minus starts a repeating
 * executor whose ticks pass through the handler to AddOrDeFunction, which steps the price by
 * lot_bid_range without going below the floor and then refreshes the fee line. Confirm buttons
 * hand the anonymity flag and price text to PricePopClickEventInterFace; dismiss stops the
 * repeater.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFixInit;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.MonetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BidPricePopWindow extends PopupWindow {

    private View view;
    private PricePopClickEventInterFace pricePopClickEventInterFace;
    private Context mContext;
    private Activity activity;
    private ImageButton dePrice;
    private TextView priceEt;
    private ProductInfoBeanFixInit mSynSaleLotDetailBean;
    private TextView tv_pop_lot_price;
    private TextView tv_pop_lot_price_;
    /**
     * "1" while the anonymity switch is on, "0" otherwise; passed unchanged to the meet and bid
     * callbacks.
     */
    private String isHideName = "0";
    private TextView hideNameTv;
    /**
     * Floor for the entered price, taken from getLowPrice in setDetailData; AddOrDeFunction never
     * leaves the field below it.
     */
    private long lowPrice;
    /**
     * "bid" or "meet"; picks which buttons and tip texts setDetailData shows and whether an
     * entrust price is preloaded.
     */
    private String type;
    /**
     * Percentage rate as text, used in dealCommissionView as price × rate × 0.01; "0" shows the
     * fee as 无.
     */
    private String commissionRateDataValue;
    /**
     * Shown as-is in the rate row; when empty or "0", dealCommissionView hides the whole fee line.
     */
    private String commissionRateData;
    private WindowManager.LayoutParams params;
    private TextView tipText;
    /**
     * Non-null only while a plus or minus button is held; stop shuts it down and clears it.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Built with the constructing thread's looper, so ticks posted from the executor thread change
     * the views on that thread; msg.what carries the id of the held button.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ib__pop_addprice:
                    AddOrDeFunction("1");
                    break;
                case R.id.ib_pop_decreaseprice:
                    AddOrDeFunction("2");
                    break;
            }
            return false;
        }
    });
    /**
     * Forces exactly two decimals on the fee and total, so 50 is shown as 50.00.
     */
    private DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * @param relativeId 点击非此页面的返回
     * @param type       bid 或 meet
     */
    public BidPricePopWindow(Context mContext, int resource, final int relativeId, String type, PricePopClickEventInterFace pricePopClickEventInterFace) {
        this.pricePopClickEventInterFace = pricePopClickEventInterFace;
        this.mContext = mContext;
        this.type = type;
        view = LayoutInflater.from(mContext).inflate(resource, null);
        setOutsideTouchable(true);
        // A touch on the root that ends (ACTION_UP) above the top of the relativeId child counts
        // as an outside tap and closes the popup. Returning true consumes every touch that reaches
        // the root.
        view.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(relativeId).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        EventBus.getDefault().unregister(this);
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setContentView(view);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        this.setAnimationStyle(R.style.chatroom_lotlist_pop_anim);
    }

    @Override
    public void dismiss() {
        // The repeater is stopped before super.dismiss so a held button cannot keep changing the
        // price after the popup closes.
        EventBus.getDefault().unregister(this);
        stop();
        super.dismiss();
    }

    /**
     * 从最下方弹出
     */
    public void showFromBottom(BidPricePopWindow mPop, View v) {
        // Shows mPop, the argument, and hangs the brightness-restoring listener on it rather than
        // on this instance.
        mPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // activity is assigned only here; setDetailData reads preferences through it and the
        // dismiss listener restores its window, so this must run before both.
        activity = (Activity) mContext;
        params = activity
                .getWindow().getAttributes();
        // 当弹出Popupwindow时，背景变半透明
        params.alpha = 0.7f;
        activity.getWindow()
                .setAttributes(params);
        mPop.setOnDismissListener(new poponDismissListener());
    }

    public void setCommissionRateDataValue(String commissionRateDataValue) {
        this.commissionRateDataValue = commissionRateDataValue;
    }

    /**
     * Both commission values must be set before setDetailData, which displays commissionRateData
     * and calls dealCommissionView.
     */
    public void setCommissionRateData(String commissionRateData) {
        this.commissionRateData = commissionRateData;
    }

    /***
     * 设置详情
     */
    public void setDetailData(final ProductInfoBeanFixInit data) {

        // Kept for AddOrDeFunction, combo10 and getLowPrice, which all read lot_bid_range and the
        // price fields from it.
        mSynSaleLotDetailBean = data;

        LinearLayout meet_lin = view.findViewById(R.id.meet_lin);
        LinearLayout tv_meet_xieyi_tip = view.findViewById(R.id.tv_meet_xieyi_tip);

        TextView meetNow = view.findViewById(R.id.meet_now);
        TextView meet_phone = view.findViewById(R.id.meet_phone);
        TextView bid_now = view.findViewById(R.id.bid_now);
        priceEt = view.findViewById(R.id.price_et);
        final ImageButton addPrice = view.findViewById(R.id.ib__pop_addprice);
        dePrice = view.findViewById(R.id.ib_pop_decreaseprice);
        Switch sw_open = (Switch) view.findViewById(R.id.sw_open);
        hideNameTv = (TextView) view.findViewById(R.id.hide_name_tv);
        ImageView combo10 = (ImageView) view.findViewById(R.id.combo10);
        TextView tipText2 = (TextView) view.findViewById(R.id.tipText2);
        LinearLayout ll_chujia_tip = view.findViewById(R.id.ll_chujia_tip);
        tipText = (TextView) view.findViewById(R.id.tipText);

        // Jumps ten increments at once, e.g. 1000 with range 50 becomes 1500; the price is then
        // above the floor, so the minus icon becomes lot_price_less.
        combo10.setOnClickListener(view -> {
            long price = Long.parseLong(priceEt.getText().toString());
            priceEt.setText(String.valueOf(price + Long.parseLong(mSynSaleLotDetailBean.lot_bid_range) * 10));
            dePrice.setImageResource(R.drawable.lot_price_less);
            dealCommissionView();
        });

        // Meet shows the meet buttons, the agreement tip and combo10; bid_now is INVISIBLE rather
        // than GONE, so it keeps its layout space.
        if ("meet".equals(type)) {
            meet_lin.setVisibility(View.VISIBLE);
            tv_meet_xieyi_tip.setVisibility(View.VISIBLE);
            ll_chujia_tip.setVisibility(View.GONE);
            combo10.setVisibility(View.VISIBLE);
            bid_now.setVisibility(View.INVISIBLE);

            //提示
            if ("10".equals(SharePreferenceUtil.getString(activity,"vip_level"))){
                String a =  SharePreferenceUtil.getString(activity,"lot_offer_a10");
                tipText2.setText(a);
            }else if ("20".equals(SharePreferenceUtil.getString(activity,"vip_level"))){
                tipText2.setText(SharePreferenceUtil.getString(activity,"lot_offer_a20"));
            }else {
                tipText2.setText(SharePreferenceUtil.getString(activity,"lot_offer_a0"));
            }


        } else if ("bid".equals(type)) {
            bid_now.setVisibility(View.VISIBLE);
            meet_lin.setVisibility(View.GONE);
            tv_meet_xieyi_tip.setVisibility(View.GONE);
            ll_chujia_tip.setVisibility(View.VISIBLE);
            combo10.setVisibility(View.GONE);
            //提示
            if ("10".equals(SharePreferenceUtil.getString(activity,"vip_level"))){
                tipText2.setText(SharePreferenceUtil.getString(activity,"lot_offer_b10"));
            }else if ("20".equals(SharePreferenceUtil.getString(activity,"vip_level"))){
                tipText2.setText(SharePreferenceUtil.getString(activity,"lot_offer_b20"));
            }else {
                // 没有提示时不显示
                tipText2.setVisibility(View.GONE);
            }
        }

        //按行数调整文本两侧留白
        tipText2.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tipText2.getLineCount();
                if (lineCount == 1){
                    // 如果内容只有一行，则居中显示
                    tipText2.setPadding(ScreenUtil.dip2px(33),ScreenUtil.dip2px(3),
                            ScreenUtil.dip2px(33),ScreenUtil.dip2px(3));
                }else {  // 如果内容超过1行，则两侧居中对齐
                    tipText2.setPadding(ScreenUtil.dip2px(24),ScreenUtil.dip2px(3),
                            ScreenUtil.dip2px(24),ScreenUtil.dip2px(3));
                }
            }
        });

        TextView tv_pop_lot_name = (TextView) view.findViewById(R.id.tv_pop_lot_name);
        tv_pop_lot_price = (TextView) view.findViewById(R.id.tv_pop_lot_price);
        tv_pop_lot_price_ = (TextView) view.findViewById(R.id.tv_pop_lot_price_);

        TextView labelPrefix = view.findViewById(R.id.label_prefix);//拍品名称前缀
        TextView labelSuffix = view.findViewById(R.id.label_suffix);//拍品名称后缀

        tv_pop_lot_name.setText(data.lot_name);
        // An empty prefix or suffix hides its label instead of leaving a blank.
        if (TextUtils.isEmpty(data.prefix)) {
            labelPrefix.setVisibility(View.GONE);
        } else {
            labelPrefix.setText(data.prefix);
        }
        if (TextUtils.isEmpty(data.suffix)) {
            labelSuffix.setVisibility(View.GONE);
        } else {
            labelSuffix.setText(data.suffix);
        }

        ImageView iv_pop_lot_image = (ImageView) view.findViewById(R.id.iv_pop_lot_image);
        //把图片放进imageview
        CommonUtils.display4(iv_pop_lot_image, data.lot_image, 2);
        TextView tv_pop_commission_rate = (TextView) view.findViewById(R.id.tv_pop_commission_rate);
        TextView tv_pop_commission_rate_real = (TextView) view.findViewById(R.id.tv_pop_commission_rate_real);
        tv_pop_commission_rate.setText("加价幅度：" + data.lot_bid_range + "元");
        tv_pop_commission_rate_real.setText(commissionRateData);
        LinearLayout ll_service_agreement = view.findViewById(R.id.ll_service_agreement);
        ll_service_agreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://web.example/bidding-notes";
                LoadingWebActivity.startLodingIntent(mContext, url, "竞拍须知");
            }
        });
        LinearLayout ll_service_agreement2 = view.findViewById(R.id.ll_service_agreement2);
        ll_service_agreement2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://web.example/bidding-notes";
                LoadingWebActivity.startLodingIntent(mContext, url, "竞拍须知");
            }
        });
        // Only in bid mode does a stored isHideName of "1" preselect anonymity; the switch is set
        // before its listener is attached, so this initial state fires no callback.
        if (type.equals("bid") && SharePreferenceUtil.getString(activity, "isHideName").equals("1")) {
            sw_open.setChecked(true);
            hideNameTv.setVisibility(View.VISIBLE);
            isHideName = "1";
        }
        sw_open.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    hideNameTv.setVisibility(View.VISIBLE);
                    isHideName = "1";
                } else {
                    isHideName = "0";
                    hideNameTv.setVisibility(View.GONE);
                }
            }
        });
        // getLowPrice also rewrites the price labels each time it runs; the field then starts at
        // the same floor.
        lowPrice = getLowPrice();
        hideNameTv.setText(data.anonymity);
        priceEt.setText("" + getLowPrice());
        dealCommissionView();

        // 参拍且有委托时显示委托价
        if (mSynSaleLotDetailBean.is_entrust.equals("1") && type.equals("meet")) {
            priceEt.setText(mSynSaleLotDetailBean.entrust_price);
            if (Integer.parseInt(mSynSaleLotDetailBean.entrust_price) - lowPrice >= Integer.parseInt(mSynSaleLotDetailBean.lot_bid_range)) {
                dePrice.setImageResource(R.drawable.lot_price_less);
            } else {
                dePrice.setImageResource(R.drawable.lot_price_less_);
            }
        } else {
            dePrice.setImageResource(R.drawable.lot_price_less_);
        }

        // 实现加或减的长按监听
        addPrice.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    start(R.id.ib__pop_addprice);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stop();
                }
                return true;
            }
        });
        dePrice.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    start(R.id.ib_pop_decreaseprice);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stop();
                }
                return true;
            }
        });

        meet_phone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pricePopClickEventInterFace.onMeetPhoneClick();
            }
        });
        meetNow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Meet sends the field text directly; bid sends the same text through
                // getRealFreeMoney.
                pricePopClickEventInterFace.onMeetNowClick(isHideName, priceEt.getText().toString());
            }
        });
        bid_now.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pricePopClickEventInterFace.onBidNowClick(isHideName, getRealFreeMoney());
            }
        });
    }

    /**
     * True for null, empty or exactly "0"; a text such as "0.0" does not count as zero here.
     */
    private boolean commissionRateIsZero(String data) {
        return TextUtils.isEmpty(data) || data.equals("0");
    }

    private String getRealFreeMoney() {
        return priceEt.getText().toString();
    }

    private void start(final int viewId) {
        // Stopping first means switching between the two buttons never leaves two executors
        // running; the executor thread only posts messages and never touches views.
        stop();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(() -> {
            Message msg = new Message();
            msg.what = viewId;
            handler.sendMessage(msg);
        }, 0, 210, TimeUnit.MILLISECONDS);
    }

    /**
     * Does nothing when no repeater is running; called on release, on a new press and on dismiss.
     */
    private void stop() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }


    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置背景颜色变亮
            params = activity
                    .getWindow().getAttributes();
            // Undoes the 0.7 dimming set in showFromBottom.
            params.alpha = 1f;
            activity.getWindow()
                    .setAttributes(params);
        }

    }

    /**
     * status "2" steps down and anything else steps up, each by lot_bid_range. Stepping down with
     * floor 1000 and range 100: 1200 becomes 1100 with lot_price_less; 1100 becomes 1000 with
     * lot_price_less_; 1050 would drop to 950, so it is reset to 1000 and a toast shows. Stepping
     * up, a price below the floor is first raised to the floor without adding the range.
     */
    private void AddOrDeFunction(String status) {

        long price = Long.parseLong(priceEt.getText().toString());

        if (status.equals("2")) {

            if (price - Long.parseLong(mSynSaleLotDetailBean.lot_bid_range) > lowPrice) {
                priceEt.setText(String
                                .valueOf(price
                                        - Long.parseLong(mSynSaleLotDetailBean.lot_bid_range)));

                dePrice.setImageResource(R.drawable.lot_price_less);

            } else if (price - Long.parseLong(mSynSaleLotDetailBean.lot_bid_range) == lowPrice) {
                priceEt.setText(String
                                .valueOf(price
                                        - Long.parseLong(mSynSaleLotDetailBean.lot_bid_range)));

                dePrice.setImageResource(R.drawable.lot_price_less_);

            } else {
                priceEt.setText(String.valueOf(lowPrice));
                dePrice.setImageResource(R.drawable.lot_price_less_);
                ToastUtils.showMiddleToast(SldcApplication.appCtx, "出价应大于等于" + lowPrice + "元", 1000);
            }

        } else {
            if (price < lowPrice) {
                priceEt.setText(String.valueOf(lowPrice));
            } else {
                priceEt.setText(String
                        .valueOf(price
                                + Long.parseLong(mSynSaleLotDetailBean.lot_bid_range)));
                dePrice.setImageResource(R.drawable.lot_price_less);
            }
        }

        // Runs after every step so the fee and total follow the new price.
        dealCommissionView();
    }

    /**
     * 处理佣金计算的显示
     */
    private void dealCommissionView() {
        // The fee is price × rate × 0.01, passed through MonetUtils.get2DoubleNum. Example: price
        // 1000 and rate "5" give 50, shown as 买方服务费：50.00元 with a total of 1050.00元. Any parse
        // failure is swallowed and leaves the tip text as it was.
        try {
            if (TextUtils.isEmpty(commissionRateData) || commissionRateData.equals("0")) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
                double priceObj = MonetUtils.get2DoubleNum(Long.parseLong(priceEt.getText().toString()) * Double.parseDouble(commissionRateDataValue) * 0.01);
                tipText.setText("买方服务费：" + (commissionRateIsZero(commissionRateDataValue) ? "无" : (df2.format(priceObj) + "元")) + "      " + "成交支付：" + df2.format(Long.parseLong(priceEt.getText().toString()) + priceObj) + "元");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 返回最低价
     */
    private long getLowPrice() {
        // A current price of "0" means no bid yet: the floor is the start price, or the bid range
        // when the start price is 0. The labels then show the start price when lot_status is 1 and
        // a current price of 0 otherwise. With a current price, the floor is one increment above
        // it, e.g. "1500.00" with range 100 gives 1600.
        long price;
        String nowPrice = mSynSaleLotDetailBean.now_price;
        if (mSynSaleLotDetailBean.is_entrust.equals("1") && type.equals("meet")) {
            // setDetailData overwrites this with the floor right afterwards and then reapplies the
            // entrust price itself.
            priceEt.setText(mSynSaleLotDetailBean.entrust_price);
        }
        if (nowPrice.equals("0")) {
            if (mSynSaleLotDetailBean.lot_status == 1) {
                if (Long.parseLong(mSynSaleLotDetailBean.lot_start_price) == 0) {
                    price = Long.parseLong(mSynSaleLotDetailBean.lot_bid_range);
                } else {
                    price = Long.parseLong(mSynSaleLotDetailBean.lot_start_price);
                }
                tv_pop_lot_price_.setText("起拍价:");
                tv_pop_lot_price.setText(mSynSaleLotDetailBean.lot_start_price);
            } else {
                if (Long.parseLong(mSynSaleLotDetailBean.lot_start_price) == 0) {
                    price = Long.parseLong(mSynSaleLotDetailBean.lot_bid_range);
                } else {
                    price = Long.parseLong(mSynSaleLotDetailBean.lot_start_price);
                }
                tv_pop_lot_price_.setText("当前价:");
                tv_pop_lot_price.setText("0");
            }
        } else {
            if (nowPrice.contains(".00")) {
                // Removes ".00" so a price such as "1500.00" can be read by Long.parseLong.
                nowPrice = nowPrice.replace(".00", "");
            }
            price = Long.parseLong(nowPrice)
                    + Long.parseLong(mSynSaleLotDetailBean.lot_bid_range);
            tv_pop_lot_price.setText(nowPrice);
            tv_pop_lot_price_.setText("当前价:");
        }

        return price;
    }

}
