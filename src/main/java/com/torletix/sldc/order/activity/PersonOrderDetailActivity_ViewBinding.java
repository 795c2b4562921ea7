/*
 * Looks up the order-detail screen's views by resource id under one root view, stores each in a
 * matching field of the activity, and routes clicks on 23 of them to the activity's myOnclick
 * method. The constructor does all lookups, casts and listener setup in a single pass; unbind
 * later reverses that work. Between the two calls, the views that got listeners are held both in
 * the activity's fields and in this object's own fields. unbind needs those own fields to detach
 * the listeners. Calls must go construct, then unbind once; a second unbind throws.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.TimeCountDownTextView;
import com.torletix.sldc.order.DividedPayView;

/**
 * Implements Unbinder so the owner can keep the returned object and call unbind once when it
 * releases its views. The only state is the target and the views that received a click listener.
 */
public class PersonOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind nulls it and checks it, which is how a
     * repeated unbind is detected.
     */
    private PersonOrderDetailActivity target;
    /**
     * These fields and the ones below each hold a view that was given a click listener. They are
     * untyped Views kept only so unbind can detach each listener. Views bound purely for display
     * are stored only on the target.
     */
    private View view7f0901aa;
    private View view7f0901ab;
    private View view7f09081b;
    private View view7f0910c2;
    private View view7f0910c4;
    private View view7f0910c5;
    private View view7f0910c3;
    private View view7f090630;
    private View view7f09062c;
    private View view7f09062f;
    private View view7f090c40;
    private View view7f090816;
    private View view7f090810;
    private View view7f090811;
    private View view7f0901ac;
    private View view7f090812;
    private View view7f09081d;
    private View view7f0901ae;
    private View view7f090813;
    private View view7f0901ad;
    private View view7f090807;
    private View view7f09083c;
    private View view7f090699;


    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     * The activity's content must already be set when this runs. Otherwise the required lookups
     * find nothing and throw.
     */
    public PersonOrderDetailActivity_ViewBinding(PersonOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs every lookup in source order. The first id that is missing, or whose view does not
     * match the requested class, throws an IllegalStateException from ButterKnife's Utils. Any
     * fields and listeners already set before that point stay in place, and no Unbinder is
     * returned to the caller.
     */
    public PersonOrderDetailActivity_ViewBinding(final PersonOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does a find and a cast in one call. The quoted description string
        // is used only to build the exception message, so it does not change which view is found.
        target.no_vip_rel = Utils.findRequiredViewAsType(source, R.id.no_vip_rel, "field 'no_vip_rel'", RelativeLayout.class);
        target.tip_text_title = Utils.findRequiredViewAsType(source, R.id.tip_text_title, "field 'tip_text_title'", TextView.class);
        target.tip_text_detail = Utils.findRequiredViewAsType(source, R.id.tip_text_detail, "field 'tip_text_detail'", TextView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.tvOrderDetailId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tvOrderDetailId'", TextView.class);
        target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
        // The class passed here is the custom TimeCountDownTextView. The view in the layout under
        // this id must be that class or a subclass, or the cast fails at bind time.
        target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TimeCountDownTextView.class);
        target.tvOrderDetailAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_name, "field 'tvOrderDetailAddressName'", TextView.class);
        target.tvOrderDetailAddressCellphone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_cellphone, "field 'tvOrderDetailAddressCellphone'", TextView.class);
        target.tvOrderDetailAddressFetchGoods = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_fetch_goods, "field 'tvOrderDetailAddressFetchGoods'", RadioButton.class);
        target.llOrderDetailAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_address_info, "field 'llOrderDetailAddressInfo'", LinearLayout.class);
        target.tvOrderDetailAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_add_address, "field 'tvOrderDetailAddAddress'", ImageView.class);
        // The field is timeView, but the description names 'wait_pay_time', the id. That text
        // appears only in a failure message, so the binding still targets timeView.
        target.timeView = Utils.findRequiredViewAsType(source, R.id.wait_pay_time, "field 'wait_pay_time'", CountdownView.class);
        target.ivOrderDetailAuctionHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_auction_headpic, "field 'ivOrderDetailAuctionHeadpic'", ImageView.class);
        target.tvOrderDetailAuctionUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_auction_username, "field 'tvOrderDetailAuctionUsername'", TextView.class);
        target.ivOrderDetailAuctionPic = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_auction_pic, "field 'ivOrderDetailAuctionPic'", ImageView.class);
        target.tvOrderDetailAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_auction_name, "field 'tvOrderDetailAuctionName'", TextView.class);
        // This id carries a trailing underscore and is different from R.id.tv_deal_price, which is
        // bound to tvDealPrice further down. Swapping the two would put each price into the other
        // text view.
        target.tvOrderDetailAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_price_, "field 'tvOrderDetailAuctionPrice'", TextView.class);
        // Clickable views follow a three-step pattern: find the view untyped into a binding field,
        // cast that same instance into the target's field, then attach the listener to the untyped
        // reference. The field and the binding field therefore always hold the same view object.
        view7f0901aa = Utils.findRequiredView(source, R.id.cb_order_detail_1, "field 'cbOrderDetail1' and method 'myOnclick'");
        target.cbOrderDetail1 = Utils.castView(view7f0901aa, R.id.cb_order_detail_1, "field 'cbOrderDetail1'", CheckBox.class);
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the first one. A fast double tap, or two bound views tapped almost together,
        // reaches myOnclick once.
        view7f0901aa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The lambda-like anonymous class captures the constructor parameter target, not
                // this.target. Nulling the field in unbind therefore does not stop the call, which
                // is why unbind must also remove the listener. The clicked view v is the only
                // information myOnclick receives.
                target.myOnclick(v);
            }
        });
        // Same find, cast and listen pattern as the first checkbox. Both checkboxes report to the
        // same handler, which tells them apart only through the view passed in.
        view7f0901ab = Utils.findRequiredView(source, R.id.cb_order_detail_2, "field 'cbOrderDetail2' and method 'myOnclick'");
        target.cbOrderDetail2 = Utils.castView(view7f0901ab, R.id.cb_order_detail_2, "field 'cbOrderDetail2'", CheckBox.class);
        view7f0901ab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // A whole LinearLayout row is made clickable here, not a single control. A tap anywhere
        // inside it that no child consumes reaches myOnclick with this row as the view.
        view7f09081b = Utils.findRequiredView(source, R.id.ll_order_detail_remits_info, "field 'llOrderDetailRemitsInfo' and method 'myOnclick'");
        target.llOrderDetailRemitsInfo = Utils.castView(view7f09081b, R.id.ll_order_detail_remits_info, "field 'llOrderDetailRemitsInfo'", LinearLayout.class);
        view7f09081b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // These three are display-only bindings. The last casts to LinearLayout, so ivOrderShare
        // must be declared with a type that accepts a LinearLayout, whatever its name suggests.
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleContent'", TextView.class);
        target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'ivOrderShare'", LinearLayout.class);
        // The four bottom buttons, chat, express, red and evaluate, are bound one after another
        // below. All four end in the same myOnclick call, and each is stored in its own binding
        // field for later listener removal.
        view7f0910c2 = Utils.findRequiredView(source, R.id.tv_order_detail_bottom_btn_chat, "field 'tvOrderDetailBottomBtnChat' and method 'myOnclick'");
        target.tvOrderDetailBottomBtnChat = Utils.castView(view7f0910c2, R.id.tv_order_detail_bottom_btn_chat, "field 'tvOrderDetailBottomBtnChat'", TextView.class);
        view7f0910c2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f0910c4 = Utils.findRequiredView(source, R.id.tv_order_detail_bottom_btn_express, "field 'tvOrderDetailBottomBtnExpress' and method 'myOnclick'");
        target.tvOrderDetailBottomBtnExpress = Utils.castView(view7f0910c4, R.id.tv_order_detail_bottom_btn_express, "field 'tvOrderDetailBottomBtnExpress'", TextView.class);
        view7f0910c4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f0910c5 = Utils.findRequiredView(source, R.id.tv_order_detail_bottom_btn_red, "field 'tvOrderDetailBottomBtnRed' and method 'myOnclick'");
        target.tvOrderDetailBottomBtnRed = Utils.castView(view7f0910c5, R.id.tv_order_detail_bottom_btn_red, "field 'tvOrderDetailBottomBtnRed'", TextView.class);
        view7f0910c5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // The description here uses the snake_case field name, matching the field it fills. It
        // only matters for the error text.
        view7f0910c3 = Utils.findRequiredView(source, R.id.tv_order_detail_bottom_btn_evaluate, "field 'tv_order_detail_bottom_btn_evaluate' and method 'myOnclick'");
        target.tv_order_detail_bottom_btn_evaluate = Utils.castView(view7f0910c3, R.id.tv_order_detail_bottom_btn_evaluate, "field 'tv_order_detail_bottom_btn_evaluate'", TextView.class);
        view7f0910c3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // Display-only text view. It gets no listener, so it has no binding field.
        target.fixed_detail_text = Utils.findRequiredViewAsType(source, R.id.fixed_detail_text, "field 'fixed_detail_text'", TextView.class);
        // The remits image and the add-remits image below are separate clickable views. Each
        // passes its own instance to myOnclick.
        view7f090630 = Utils.findRequiredView(source, R.id.iv_order_detail_remits, "field 'ivOrderDetailRemits' and method 'myOnclick'");
        target.ivOrderDetailRemits = Utils.castView(view7f090630, R.id.iv_order_detail_remits, "field 'ivOrderDetailRemits'", ImageView.class);
        view7f090630.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f09062c = Utils.findRequiredView(source, R.id.iv_order_detail_add_remits, "field 'ivOrderDetailAddRemits' and method 'myOnclick'");
        target.ivOrderDetailAddRemits = Utils.castView(view7f09062c, R.id.iv_order_detail_add_remits, "field 'ivOrderDetailAddRemits'", ImageView.class);
        view7f09062c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // This run of containers and the scroll view is bound for display or visibility control
        // only. None of them gets a listener, so unbind only nulls their target fields.
        target.llOrderDetailAddRemits = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_add_remits, "field 'llOrderDetailAddRemits'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.llOrderDetailProof = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_proof, "field 'llOrderDetailProof'", LinearLayout.class);
        target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
        target.llOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_bottom, "field 'llOrderDetailBottom'", LinearLayout.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.llOrderDetailPersonPayment = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_person_payment, "field 'llOrderDetailPersonPayment'", LinearLayout.class);
        // Clickable proof-info image. Its enclosing row, llOrderDetailProffInfo, is bound next
        // without a listener, so only taps on the image itself are routed.
        view7f09062f = Utils.findRequiredView(source, R.id.iv_order_detail_proff_info, "field 'ivOrderDetailProffInfo' and method 'myOnclick'");
        target.ivOrderDetailProffInfo = Utils.castView(view7f09062f, R.id.iv_order_detail_proff_info, "field 'ivOrderDetailProffInfo'", ImageView.class);
        view7f09062f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        target.llOrderDetailProffInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_proff_info, "field 'llOrderDetailProffInfo'", LinearLayout.class);
        // The add-address target is a RelativeLayout container. Clicks on any part of it not
        // consumed by a child arrive with this layout as the view.
        view7f090c40 = Utils.findRequiredView(source, R.id.rl_order_detail_address_add, "field 'rlOrderDetailAddressAdd' and method 'myOnclick'");
        target.rlOrderDetailAddressAdd = Utils.castView(view7f090c40, R.id.rl_order_detail_address_add, "field 'rlOrderDetailAddressAdd'", RelativeLayout.class);
        view7f090c40.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // The id ends with an underscore, as do tv_deal_price_ and tv_alpay_. Lookups must use the
        // exact name from R.
        target.llOrderDetailSelect = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_select_, "field 'llOrderDetailSelect'", LinearLayout.class);
        target.tvOrderDetailYMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_y_money, "field 'tvOrderDetailYMoney'", TextView.class);
        // The auction row is clickable as a whole. The auction picture, name and price views
        // inside it were bound earlier without listeners, so taps on them that are not consumed
        // reach this row's listener instead.
        view7f090816 = Utils.findRequiredView(source, R.id.ll_order_detail_auction, "field 'llOrderDetailAuction' and method 'myOnclick'");
        target.llOrderDetailAuction = Utils.castView(view7f090816, R.id.ll_order_detail_auction, "field 'llOrderDetailAuction'", LinearLayout.class);
        view7f090816.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        target.rlPersonOrderAll = Utils.findRequiredViewAsType(source, R.id.rl_person_order_all, "field 'rlPersonOrderAll'", RelativeLayout.class);
        // Numbered rows and their checkboxes are bound as separate clickable views from here on,
        // for 1 to 4 and web. A tap on a checkbox reports the checkbox, and a tap elsewhere on the
        // row reports the row. So myOnclick may see either view for the same option.
        view7f090810 = Utils.findRequiredView(source, R.id.ll_order_detail_1, "field 'llOrderDetail1' and method 'myOnclick'");
        target.llOrderDetail1 = Utils.castView(view7f090810, R.id.ll_order_detail_1, "field 'llOrderDetail1'", LinearLayout.class);
        view7f090810.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f090811 = Utils.findRequiredView(source, R.id.ll_order_detail_2, "field 'llOrderDetail2' and method 'myOnclick'");
        target.llOrderDetail2 = Utils.castView(view7f090811, R.id.ll_order_detail_2, "field 'llOrderDetail2'", LinearLayout.class);
        view7f090811.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // Checkbox 3 is bound before its row, while for option 4 the row comes first. Order
        // between them does not matter, since each listener is independent.
        view7f0901ac = Utils.findRequiredView(source, R.id.cb_order_detail_3, "field 'cbOrderDetail3' and method 'myOnclick'");
        target.cbOrderDetail3 = Utils.castView(view7f0901ac, R.id.cb_order_detail_3, "field 'cbOrderDetail3'", CheckBox.class);
        view7f0901ac.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f090812 = Utils.findRequiredView(source, R.id.ll_order_detail_3, "field 'llOrderDetail3' and method 'myOnclick'");
        target.llOrderDetail3 = Utils.castView(view7f090812, R.id.ll_order_detail_3, "field 'llOrderDetail3'", LinearLayout.class);
        view7f090812.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // The web option's row and checkbox use snake_case fields, unlike the camelCase numbered
        // pairs. The binding pattern is otherwise identical.
        view7f09081d = Utils.findRequiredView(source, R.id.ll_order_detail_web, "field 'll_order_detail_web' and method 'myOnclick'");
        target.ll_order_detail_web = Utils.castView(view7f09081d, R.id.ll_order_detail_web, "field 'll_order_detail_web'", LinearLayout.class);
        view7f09081d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f0901ae = Utils.findRequiredView(source, R.id.cb_order_detail_web, "field 'cb_order_detail_web' and method 'myOnclick'");
        target.cb_order_detail_web = Utils.castView(view7f0901ae, R.id.cb_order_detail_web, "field 'cb_order_detail_web'", CheckBox.class);
        view7f0901ae.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        view7f090813 = Utils.findRequiredView(source, R.id.ll_order_detail_4, "field 'llOrderDetail4' and method 'myOnclick'");
        target.llOrderDetail4 = Utils.castView(view7f090813, R.id.ll_order_detail_4, "field 'llOrderDetail4'", LinearLayout.class);
        view7f090813.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // The fourth checkbox closes the checkbox and row pairs. All of them, from 1 to 4 plus
        // web, route to one handler.
        view7f0901ad = Utils.findRequiredView(source, R.id.cb_order_detail_4, "field 'cbOrderDetail4' and method 'myOnclick'");
        target.cbOrderDetail4 = Utils.castView(view7f0901ad, R.id.cb_order_detail_4, "field 'cbOrderDetail4'", CheckBox.class);
        view7f0901ad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        // The loading image is display-only. The no-data layout below is clickable, so a tap on
        // the empty-state area also reaches myOnclick.
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        view7f090807 = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'myOnclick'");
        target.llNoData = Utils.castView(view7f090807, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        view7f090807.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // Bound from tv_deal_price, without the trailing underscore. This is separate from the
        // view stored in tvOrderDetailAuctionPrice.
        target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tvDealPrice'", TextView.class);
        target.tvCommissionPrice = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
        target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
        target.tvGain = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'tvGain'", TextView.class);
        target.tv_deal_content = Utils.findRequiredViewAsType(source, R.id.tv_deal_content, "field 'tv_deal_content'", TextView.class);
        target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
        target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
        target.tvDealMoney = Utils.findRequiredViewAsType(source, R.id.tv_deal_money, "field 'tvDealMoney'", TextView.class);
        // Uses findRequiredView without a class, so any View type under this id is accepted. The
        // target field only needs to be declared as View or a supertype that a View can be
        // assigned to.
        target.couponInfoView = Utils.findRequiredView(source, R.id.coupon_info_view, "field 'couponInfoView'");
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tv_rate_name = Utils.findRequiredViewAsType(source, R.id.tv_rate_name, "field 'tv_rate_name'", TextView.class);
        target.tv_rate_value = Utils.findRequiredViewAsType(source, R.id.tv_rate_value, "field 'tv_rate_value'", TextView.class);
        target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
        // The cast is to ImageView, so the layout's ll_ruler must be an ImageView or subclass, and
        // llRuler must be declared to hold one. It is clickable and stored for listener removal.
        view7f09083c = Utils.findRequiredView(source, R.id.ll_ruler, "field 'llRuler' and method 'myOnclick'");
        target.llRuler = Utils.castView(view7f09083c, R.id.ll_ruler, "field 'llRuler'", ImageView.class);
        view7f09083c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
        target.wtf_iv = Utils.findRequiredViewAsType(source, R.id.wtf_iv, "field 'wtf_iv'", ImageView.class);
        target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
        target.commissionRate = Utils.findRequiredViewAsType(source, R.id.commission_rate, "field 'commissionRate'", TextView.class);
        target.tvAlpay = Utils.findRequiredViewAsType(source, R.id.tv_alpay_, "field 'tvAlpay'", TextView.class);
        // The RecyclerView is only located here. No adapter or layout manager is set in this
        // class.
        target.rcv_evaluate = Utils.findRequiredViewAsType(source, R.id.rcv_evaluate, "field 'rcv_evaluate'", RecyclerView.class);
        // Seven prefix labels and seven suffix labels follow, each bound to its own id. They are
        // display-only and are nulled individually in unbind.
        target.label_prefix = Utils.findRequiredViewAsType(source, R.id.label_prefix, "field 'label_prefix'", TextView.class);
        target.label_prefix2 = Utils.findRequiredViewAsType(source, R.id.label_prefix2, "field 'label_prefix2'", TextView.class);
        target.label_prefix3 = Utils.findRequiredViewAsType(source, R.id.label_prefix3, "field 'label_prefix3'", TextView.class);
        target.label_prefix4 = Utils.findRequiredViewAsType(source, R.id.label_prefix4, "field 'label_prefix4'", TextView.class);
        target.label_prefix5 = Utils.findRequiredViewAsType(source, R.id.label_prefix5, "field 'label_prefix5'", TextView.class);
        target.label_prefix6 = Utils.findRequiredViewAsType(source, R.id.label_prefix6, "field 'label_prefix6'", TextView.class);
        target.label_prefix7 = Utils.findRequiredViewAsType(source, R.id.label_prefix7, "field 'label_prefix7'", TextView.class);
        target.label_suffix = Utils.findRequiredViewAsType(source, R.id.label_suffix, "field 'label_suffix'", TextView.class);
        target.label_suffix2 = Utils.findRequiredViewAsType(source, R.id.label_suffix2, "field 'label_suffix2'", TextView.class);
        target.label_suffix3 = Utils.findRequiredViewAsType(source, R.id.label_suffix3, "field 'label_suffix3'", TextView.class);
        target.label_suffix4 = Utils.findRequiredViewAsType(source, R.id.label_suffix4, "field 'label_suffix4'", TextView.class);
        target.label_suffix5 = Utils.findRequiredViewAsType(source, R.id.label_suffix5, "field 'label_suffix5'", TextView.class);
        target.label_suffix6 = Utils.findRequiredViewAsType(source, R.id.label_suffix6, "field 'label_suffix6'", TextView.class);
        target.label_suffix7 = Utils.findRequiredViewAsType(source, R.id.label_suffix7, "field 'label_suffix7'", TextView.class);
        target.ll_commission2 = Utils.findRequiredViewAsType(source, R.id.ll_commission2, "field 'll_commission2'", LinearLayout.class);
        target.tv_commission2 = Utils.findRequiredViewAsType(source, R.id.tv_commission2, "field 'tv_commission2'", TextView.class);
        target.coupon_order_price = Utils.findRequiredViewAsType(source, R.id.coupon_order_price, "field 'coupon_order_price'", TextView.class);
        target.coupon_order_text = Utils.findRequiredViewAsType(source, R.id.coupon_order_text, "field 'coupon_order_text'", TextView.class);
        target.pay_now_rel = Utils.findRequiredViewAsType(source, R.id.pay_now_rel, "field 'pay_now_rel'", RelativeLayout.class);
        target.coupon_order_content = Utils.findRequiredViewAsType(source, R.id.coupon_order_content, "field 'coupon_order_content'", TextView.class);
        // The view under this id must be the custom DividedPayView or a subclass for the cast to
        // succeed.
        target.divided_pay_view = Utils.findRequiredViewAsType(source, R.id.divided_pay_view, "field 'divided_pay_view'", DividedPayView.class);
        target.wait_edit_address_icon = Utils.findRequiredViewAsType(source, R.id.wait_edit_address_icon, "field 'wait_edit_address_icon'", ImageView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        // A second CountdownView, separate from timeView, which was bound from wait_pay_time. The
        // two ids are distinct and are not interchangeable.
        target.time_stemp = Utils.findRequiredViewAsType(source, R.id.time_stemp, "field 'time_stemp'", CountdownView.class);
        target.span_tv = Utils.findRequiredViewAsType(source, R.id.span_tv, "field 'span_tv'", TextView.class);
        target.goto_pay_2 = Utils.findRequiredViewAsType(source, R.id.goto_pay_2, "field 'goto_pay_2'", LinearLayout.class);
        // The back arrow is bound for its click only. The description names no field, and no
        // target field is set, so unbind only detaches its listener.
        view7f090699 = Utils.findRequiredView(source, R.id.iv_title_return, "method 'myOnclick'");
        view7f090699.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOnclick(v);
            }
        });
    }

    /**
     * Reverses the constructor: it clears the stored target, nulls every view field on the
     * activity, then detaches each stored listener. This lets neither side keep the other's
     * objects reachable after teardown.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared first while the local is still used to
        // null the activity's fields.
        PersonOrderDetailActivity target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        // Each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work. If a later step threw, the binding would still count as
        // unbound.
        this.target = null;

        // Nulling each field drops the activity's strong references to the view tree. Every field
        // set in the constructor must appear in this list, or the activity keeps that view after
        // unbind.
        target.no_vip_rel = null;
        target.tip_text_title = null;
        target.tip_text_detail = null;
        target.iv_vip = null;
        target.tvOrderDetailId = null;
        target.tvOrderDetailTime = null;
        target.tvOrderDetailStatus = null;
        target.tvOrderDetailAddressName = null;
        target.tvOrderDetailAddressCellphone = null;
        target.tvOrderDetailAddressFetchGoods = null;
        target.llOrderDetailAddressInfo = null;
        target.tvOrderDetailAddAddress = null;
        target.timeView = null;
        target.ivOrderDetailAuctionHeadpic = null;
        target.tvOrderDetailAuctionUsername = null;
        target.ivOrderDetailAuctionPic = null;
        target.tvOrderDetailAuctionName = null;
        target.tvOrderDetailAuctionPrice = null;
        target.cbOrderDetail1 = null;
        target.cbOrderDetail2 = null;
        target.llOrderDetailRemitsInfo = null;
        target.textView3 = null;
        target.tvTitleContent = null;
        target.ivOrderShare = null;
        target.tvOrderDetailBottomBtnChat = null;
        target.tvOrderDetailBottomBtnExpress = null;
        target.tvOrderDetailBottomBtnRed = null;
        target.tv_order_detail_bottom_btn_evaluate = null;
        target.fixed_detail_text = null;
        target.ivOrderDetailRemits = null;
        target.ivOrderDetailAddRemits = null;
        target.llOrderDetailAddRemits = null;
        target.llTop = null;
        target.imageView2 = null;
        target.llOrderDetailProof = null;
        target.scContent = null;
        target.llOrderDetailBottom = null;
        target.llStatus = null;
        target.llOrderDetailPersonPayment = null;
        target.ivOrderDetailProffInfo = null;
        target.llOrderDetailProffInfo = null;
        target.rlOrderDetailAddressAdd = null;
        target.llOrderDetailSelect = null;
        target.tvOrderDetailYMoney = null;
        target.llOrderDetailAuction = null;
        target.rlPersonOrderAll = null;
        target.llOrderDetail1 = null;
        target.llOrderDetail2 = null;
        target.cbOrderDetail3 = null;
        target.llOrderDetail3 = null;
        target.ll_order_detail_web = null;
        target.cb_order_detail_web = null;
        target.llOrderDetail4 = null;
        target.cbOrderDetail4 = null;
        target.ivLoading = null;
        target.llNoData = null;
        target.ivNoData = null;
        target.tvDealPrice = null;
        target.tvCommissionPrice = null;
        target.llCommission = null;
        target.tvGain = null;
        target.tv_deal_content = null;
        target.tvVoucher = null;
        target.llVoucher = null;
        target.tvDealMoney = null;
        target.couponInfoView = null;
        target.llCoupon = null;
        target.tvRate = null;
        target.tv_rate_name = null;
        target.tv_rate_value = null;
        target.llRate = null;
        target.llRuler = null;
        target.wtf_iv = null;
        target.ll_evaluate = null;
        target.commissionRate = null;
        target.tvAlpay = null;
        target.rcv_evaluate = null;
        target.label_prefix = null;
        target.label_prefix2 = null;
        target.label_prefix3 = null;
        target.label_prefix4 = null;
        target.label_prefix5 = null;
        target.label_prefix6 = null;
        target.label_prefix7 = null;
        target.label_suffix = null;
        target.label_suffix2 = null;
        target.label_suffix3 = null;
        target.label_suffix4 = null;
        target.label_suffix5 = null;
        target.label_suffix6 = null;
        target.label_suffix7 = null;
        target.ll_commission2 = null;
        target.tv_commission2 = null;
        target.coupon_order_price = null;
        target.coupon_order_text = null;
        target.pay_now_rel = null;
        target.coupon_order_content = null;
        target.divided_pay_view = null;
        target.wait_edit_address_icon = null;
        target.tv_tip = null;
        target.time_stemp = null;
        target.span_tv = null;
        target.goto_pay_2 = null;

        // Each listener was built over the activity passed to the constructor. Removing it stops a
        // surviving view from calling into the activity or keeping it reachable through the
        // listener. Then the binding field is nulled.
        view7f0901aa.setOnClickListener(null);
        view7f0901aa = null;
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f09081b.setOnClickListener(null);
        view7f09081b = null;
        view7f0910c2.setOnClickListener(null);
        view7f0910c2 = null;
        view7f0910c4.setOnClickListener(null);
        view7f0910c4 = null;
        view7f0910c5.setOnClickListener(null);
        view7f0910c5 = null;
        view7f0910c3.setOnClickListener(null);
        view7f0910c3 = null;
        view7f090630.setOnClickListener(null);
        view7f090630 = null;
        view7f09062c.setOnClickListener(null);
        view7f09062c = null;
        view7f09062f.setOnClickListener(null);
        view7f09062f = null;
        view7f090c40.setOnClickListener(null);
        view7f090c40 = null;
        view7f090816.setOnClickListener(null);
        view7f090816 = null;
        view7f090810.setOnClickListener(null);
        view7f090810 = null;
        view7f090811.setOnClickListener(null);
        view7f090811 = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f090812.setOnClickListener(null);
        view7f090812 = null;
        view7f09081d.setOnClickListener(null);
        view7f09081d = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f090813.setOnClickListener(null);
        view7f090813 = null;
        view7f0901ad.setOnClickListener(null);
        view7f0901ad = null;
        view7f090807.setOnClickListener(null);
        view7f090807 = null;
        view7f09083c.setOnClickListener(null);
        view7f09083c = null;
        // The back arrow's listener is removed last. It had no activity field, so this binding
        // field was its only reference here.
        view7f090699.setOnClickListener(null);
        view7f090699 = null;
    }
}
