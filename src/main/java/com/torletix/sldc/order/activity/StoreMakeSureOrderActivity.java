/*
 * Order-confirmation screen for buying one store item: it loads a draft order for goodsId, shows
 * goods, prices, coupon and address, then creates the order and hands it to payment. initData
 * fetches the draft into the shared order field, and setData fills the base class views from it.
 * Quantity changes and coupon choices go through refresh, which re-prices with the current num and
 * user_coupon_id and enables the pay button only on success. Results from the address list and
 * coupon chooser, and event-bus messages, feed back into these same paths, and createOrder refuses
 * to run without an address.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.addressmanage.addresscontroller.AddDeliveryAddressActivity;
import com.torletix.sldc.my.addressmanage.addresscontroller.DeliveryAddressListActivity;
import com.torletix.sldc.my.voucher.VoucherChooseActivity;
import com.torletix.sldc.order.bean.StoreOrder;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class StoreMakeSureOrderActivity extends StoreOrderDetailBaseActivity {
    /**
     * Quantity as text, starting at "1"; kept in sync by the amount listener, sent to the coupon
     * chooser, and parsed back when a coupon result arrives.
     */
    private String num = "1";
    /**
     * Starts at "0", is replaced by the server's default coupon in setCouponInfo, and becomes "-1"
     * when the chooser returns no data.
     */
    String user_coupon_id = "0";// 优惠券id
    /**
     * Position last chosen in the coupon chooser, sent back to it as select_pos; set to "" when
     * the chooser returns nothing.
     */
    String defaultSelect = "0";

    /**
     * Only the goods id is passed; everything else on the screen comes from initData.
     */
    public static void start(Context ctx, String glodsId) {
        ctx.startActivity(new Intent(ctx, StoreMakeSureOrderActivity.class).putExtra("goodsId", glodsId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认订单");
        initView();
        initEvent();
        initData();
    }

    @Override
    void finishIt() {
        // The positive button's handler is empty, so only the negative button finishes the
        // activity.
        CommonUtils.showFinalDialog(ctx, "", "主人，再想想看~\n等你带我回家", "再想想", "去意已决", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
            }

            @Override
            public void onNavBtn() {
                StoreMakeSureOrderActivity.this.finish();
            }
        });
    }

    private void initEvent() {
        // Every amount change re-prices with the current coupon, and num is updated first so a
        // later coupon pick uses the same quantity.
        goodsAmountView.setOnAmountChangeListener((isFromUser, isFromInput, amount) -> {
            num = String.valueOf(amount);
            refresh(amount);
        });

        makeSureGotoPay.setOnClickListener(view -> createOrder());
    }

    private void createOrder() {
        // The quantity is read from the stepper here rather than from num; with no address_info,
        // no request is made and a toast asks for an address.
        if (order.address_info != null)
            model.createOrder(user_coupon_id, goodsId, (goodsAmountView.getAmount()) + "", order.address_info.address_id, new RequestCallBack<StoreOrder>() {
                @Override
                public void onSuccess(StoreOrder bean) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("goods_name", order.goods_info.goods_name);
                    map.put("user_id", SharePreferenceUtil.getString(ctx, "userid"));
                    MobclickAgent.onEvent(ctx, "c_app_shop_order_payment", map);

                    // Only type and order_id are copied onto the existing order, so goods and
                    // address data stay in place for goToPay and for the request 666 path.
                    order.type = bean.type;
                    order.order_id = bean.order_id;
                    paramsBean.customization = "11";
                    goToPay(order);
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showMiddleToast(ctx, msg, 2000);
                }
            });
        else ToastUtils.showMiddleToast(ctx, "请先选择地址", 2000);
    }

    private void refresh(int num) {
        // A refresh updates only coupon, VIP discount and payable amounts; goods and address views
        // are left as they were.
        model.refreshData(goodsId, num + "", user_coupon_id, new RequestCallBack<StoreOrder>() {
            @Override
            public void onSuccess(StoreOrder bean) {
                setCouponInfo(bean);
                setVipDiscount(bean);
                setShouldPayData(bean);
                makeSureGotoPay.setEnabled(true);
            }

            @Override
            public void onError(String msg) {
                // Any failed re-price disables the pay button, so a price that did not update
                // cannot be paid; onFail also shows the message.
                makeSureGotoPay.setEnabled(false);
            }

            @Override
            public void onFail(String msg) {
                makeSureGotoPay.setEnabled(false);
                ToastUtils.showMiddleToast(ctx, msg, 2000);
            }
        });
    }

    @Override
    void initData() {
        // On success the whole order is replaced; errors and failures are ignored, leaving the pay
        // button in its current state.
        model.getMakeSureOrder(goodsId, new RequestCallBack<StoreOrder>() {
            @Override
            public void onSuccess(StoreOrder bean) {
                order = bean;
                setData(bean);
                makeSureGotoPay.setEnabled(true);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    void setData(StoreOrder order) {
        // Switches the shared layout to confirmation mode before the setters below fill it.
        orderNumLayout.setVisibility(View.GONE);
        goodsSpec.setVisibility(View.VISIBLE);
        goodsMakeSure.setVisibility(View.VISIBLE);
        makeSureBottom.setVisibility(View.VISIBLE);

        setGoodsData(order);
        setShouldPayData(order);
        setAddress(order);
        // isShowInventory reads the order field, not the parameter; from initData they are the
        // same object because order is assigned before setData.
        isShowInventory();
        bottomClickEvent(order);
        setVipDiscount(order);
        setCouponInfo(order);
        setCarriage(order);
        isShowOpenVIP(order);

    }

    @Override
    void setCouponInfo(StoreOrder bean) {
        // Only "0" hides the coupon row; any other value, null included, shows it.
        if ("0".equals(bean.is_show_coupon)) {
            linCoupon.setVisibility(View.GONE);
        } else {
            linCoupon.setVisibility(View.VISIBLE);
            if (bean.coupon_info != null) {
                couponNameTv.setText("优惠券(" + bean.coupon_info.getCoupon_name() + ")");
                couponPriceTv.setText("-" + bean.coupon_info.use_coupon_amount);
                linCoupon.setOnClickListener(view -> {
                    startActivityForResult(new Intent(ctx, VoucherChooseActivity.class)
                            .putExtra("select_pos", defaultSelect).putExtra("goods_id", goodsId).putExtra("num", num), 2);
                });

                // The server's default coupon becomes the one later used by refresh and
                // createOrder.
                user_coupon_id = bean.coupon_info.getuser_coupon_id();
            }

            // This overwrites the coupon-name label set above: useful_coupon_num "3" shows three
            // usable, while "0" or empty shows none usable.
            if (TextUtils.isEmpty(bean.useful_coupon_num)) {
                couponNameTv.setText("优惠券(无可用)");
            } else {
                if (Integer.parseInt(bean.useful_coupon_num) >= 1)
                    couponNameTv.setText("优惠券(" + bean.useful_coupon_num + "张可用)");
                else couponNameTv.setText("优惠券(无可用)");
            }


            // Set whether or not coupon_info exists, so the row always opens the chooser with
            // request code 2.
            linCoupon.setOnClickListener(view -> {
                startActivityForResult(new Intent(ctx, VoucherChooseActivity.class)
                        .putExtra("select_pos", defaultSelect).putExtra("goods_id", goodsId).putExtra("num", num), 2);
            });
        }
    }


    @Override
    void setShouldPayData(StoreOrder order) {
        // goods_sale_amount is shown as the amount due, while order_amount fills both the real-pay
        // field and the bottom total.
        orderShouldPay.setText(order.goods_sale_amount);
        orderRealPay.setText(order.order_amount);
        makeSureTotalAmount.setText(order.order_amount);
    }

    private void isShowInventory() {
        // Typing into the stepper is disabled, so quantity changes only through its buttons.
        goodsBuyCount.setVisibility(View.GONE);
        goodsAmountView.setEtClickable(false);
        if ("1".equals(order.goods_info.is_inventory)) {
            // With inventory tracking on, the stock count from goods_num is passed where untracked
            // goods get Integer.MAX_VALUE; goods_num "5" passes 5.
            goodsAmountView.setAmountNum(1, Integer.parseInt(order.goods_info.goods_num), 1);
            inventory.setText("剩余" + order.goods_info.goods_num + order.goods_info.goods_unit);
        } else {
            goodsAmountView.setAmountNum(1, Integer.MAX_VALUE, 1);
            inventory.setVisibility(View.GONE);
        }
    }


    @Override
    void setAddress(StoreOrder order) {
        jiantou.setVisibility(View.VISIBLE);
        // Anything except "0", null included, is treated as having an address.
        if (!"0".equals(order.had_address)) {              //   had_address: 1-有地址 0-无地址
            if (order.address_info != null && order.address_info.address_id != null)
            {
                // Only a complete address with an id is drawn by the base class; tapping it opens
                // the address list with request code 1.
                super.setAddress(order);
                orderAddressLayout.setOnClickListener(view -> {
                    startActivityForResult(new Intent(ctx, DeliveryAddressListActivity.class)
                            .putExtra("setResult", false), 1);
                });
            } else {
                // An address flag without a usable id shows the add icon, which opens the list to
                // pick one.
                showChooseAddress();
                addAddressIv.setOnClickListener(view -> {
                    startActivityForResult(new Intent(ctx, DeliveryAddressListActivity.class)
                            .putExtra("setResult", false), 1);
                });
            }
        } else {
            showChooseAddress();
            addAddressIv.setOnClickListener(view -> {
                AddDeliveryAddressActivity.startAdd((Activity) ctx);
            });
        }
    }

    private void showChooseAddress() {
        orderAddressLayout.setVisibility(View.GONE);
        addAddressIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 1) {                     // 选取地址
            // A cancelled pick reloads the whole draft; on RESULT_OK the picked address is read
            // from the intent and redrawn.
            if (resultCode != RESULT_OK) {
                initData();
            } else {
                // Forcing "1" makes setAddress take the has-address branch for the address just
                // received.
                order.had_address = "1";
                receiveAddress(data);
                setAddress(order);
            }
        } else if (requestCode == 666) {            // 关闭当前页并打开订单详情页
            finish();
            StoreOrderDetailBaseActivity.start(ctx, order.order_id, order.goods_info.goods_id, order.order_type);

        } else if (requestCode == 0) {
            // A request 0 result always opens the address list as request 1, whatever its result
            // code.
            startActivityForResult(new Intent(ctx, DeliveryAddressListActivity.class).putExtra("setResult", false), 1);
        } else if (requestCode == 2) {
            // A chooser result without extras clears the coupon; either way the order is then
            // re-priced with the current quantity.
            if (data == null || data.getExtras() == null) {
                user_coupon_id = "-1";
                defaultSelect = "";
            } else {
                user_coupon_id = data.getExtras().getString("user_coupon_id");
                defaultSelect = data.getExtras().getString("select_pos");
            }
            refresh(Integer.parseInt(num));
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(Msg msg) {
        // Both messages are checked independently: one closes the screen, the other reloads the
        // draft so the member pricing is shown.
        if (msg.getMsg().equals("back_store_home")) {
            finish();
        }
        if (msg.getMsg().equals("会员支付成功")) {
            initData();
        }
    }




}
