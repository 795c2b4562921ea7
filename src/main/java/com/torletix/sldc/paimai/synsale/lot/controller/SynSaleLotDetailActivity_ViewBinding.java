/*
 * Binds the lot-detail activity's layout to that activity: it looks up views by id, stores them in
 * the activity's fields and routes clicks on eleven views to the activity's handler methods. The
 * constructor does all the lookups and listener setup in a single pass over the given root view.
 * unbind undoes this by clearing the activity's fields, detaching every listener and dropping its
 * own references. Create one instance after the activity's layout is set, and call unbind on it
 * once; a second call throws.
 */
package com.torletix.sldc.paimai.synsale.lot.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.synsale.PriceView;
import com.torletix.sldc.views.MyListView;
import com.torletix.sldc.views.MyScrollView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.youth.banner.Banner;

public class SynSaleLotDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity's fields. Setting it to null in unbind marks the
     * bindings as cleared, and the check at the start of unbind relies on that.
     */
    private SynSaleLotDetailActivity target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can detach that
     * listener later. Some of them, such as the second return and share buttons, are kept here
     * even though the activity has no field for them.
     */
    private View tvSynSaleChatroomView;
    private View ivReturnView;
    private View ivShareView;
    private View ivVideoView;
    private View ivDetail360ImageView;
    private View ivReturn2View;
    private View ivShare2View;
    private View llSynLotDisclaimerView;
    private View llKefuView;
    private View llRemindView;
    private View llEntrustPriceView;

    public SynSaleLotDetailActivity_ViewBinding(SynSaleLotDetailActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole window. The
        // activity's content must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public SynSaleLotDetailActivity_ViewBinding(final SynSaleLotDetailActivity target, View source) {
        this.target = target;

        // Temporary variable reused for each clickable view while its field, listener reference
        // and listener are set up.
        View view;
        // findRequiredViewAsType looks the id up under source and casts the result to the given
        // class. A missing id or a view of the wrong type raises an exception whose message
        // includes the quoted field description.
        target.lv_syn_lot_pics = Utils.findRequiredViewAsType(source, R.id.lv_syn_lot_pics, "field 'lv_syn_lot_pics'", MyListView.class);
        target.ll_syn_lot_detail = Utils.findRequiredViewAsType(source, R.id.ll_syn_lot_detail, "field 'll_syn_lot_detail'", LinearLayout.class);
        target.tv_syn_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_syn_lot_name, "field 'tv_syn_lot_name'", TextView.class);
        target.tv_syn_lot_sn = Utils.findRequiredViewAsType(source, R.id.tv_syn_lot_sn, "field 'tv_syn_lot_sn'", TextView.class);
        target.tv_syn_lot_price = Utils.findRequiredViewAsType(source, R.id.tv_syn_lot_price, "field 'tv_syn_lot_price'", TextView.class);
        target.tv_syn_lot_market_price = Utils.findRequiredViewAsType(source, R.id.tv_syn_lot_market_price, "field 'tv_syn_lot_market_price'", TextView.class);
        // Clickable views take four steps: a single lookup, a cast into the activity's field,
        // storage in the matching listener field, and attaching the listener. The description
        // names both the field and the method so an error message identifies both.
        view = Utils.findRequiredView(source, R.id.tv_syn_sale_chatroom, "field 'tv_syn_sale_chatroom' and method 'onClickToChatroom'");
        target.tv_syn_sale_chatroom = Utils.castView(view, R.id.tv_syn_sale_chatroom, "field 'tv_syn_sale_chatroom'", TextView.class);
        tvSynSaleChatroomView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // debounced click is still being handled. A rapid double tap therefore runs
        // onClickToChatroom only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickToChatroom();
            }
        });
        target.tv_syn_lot_detail_flag = Utils.findRequiredViewAsType(source, R.id.tv_syn_lot_detail_flag, "field 'tv_syn_lot_detail_flag'", TextView.class);
        target.tv_syn_lot_body = Utils.findRequiredViewAsType(source, R.id.tv_syn_lot_body, "field 'tv_syn_lot_body'", TextView.class);
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
        target.iv_remind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'iv_remind'", ImageView.class);
        target.iv_entrust = Utils.findRequiredViewAsType(source, R.id.iv_entrust, "field 'iv_entrust'", ImageView.class);
        target.tv_entrust_price = Utils.findRequiredViewAsType(source, R.id.tv_entrust_price, "field 'tv_entrust_price'", TextView.class);
        // The field name and the layout id differ here (ban is bound to banner). The same is true
        // of ivLoading, outView and priceCustomView. When renaming, change the id in the lookup,
        // not the field name.
        target.ban = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ban'", Banner.class);
        target.msv_syn_lot_detail = Utils.findRequiredViewAsType(source, R.id.msv_syn_lot_detail, "field 'msv_syn_lot_detail'", MyScrollView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ab_top = Utils.findRequiredViewAsType(source, R.id.ab_top, "field 'ab_top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClickReturn'");
        target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
        ivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClickShare'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickShare();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // findRequiredView without a cast, so view_flag and view_flag_space are plain View fields
        // and accept any view type in the layout.
        target.view_flag = Utils.findRequiredView(source, R.id.view_flag, "field 'view_flag'");
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onClickSkipToVideo'");
        target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSkipToVideo();
            }
        });
        target.outView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'outView'", XRefreshView.class);
        target.view_flag_space = Utils.findRequiredView(source, R.id.view_flag_space, "field 'view_flag_space'");
        view = Utils.findRequiredView(source, R.id.iv_detail_360_image, "field 'iv_detail_360_image' and method 'onClickSkipToWeb'");
        target.iv_detail_360_image = Utils.castView(view, R.id.iv_detail_360_image, "field 'iv_detail_360_image'", ImageView.class);
        ivDetail360ImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSkipToWeb();
            }
        });
        target.ll_aution_status = Utils.findRequiredViewAsType(source, R.id.ll_aution_status, "field 'll_aution_status'", LinearLayout.class);
        target.tv_aution_status = Utils.findRequiredViewAsType(source, R.id.tv_aution_status, "field 'tv_aution_status'", TextView.class);
        target.priceCustomView = Utils.findRequiredViewAsType(source, R.id.price_custom_view, "field 'priceCustomView'", PriceView.class);
        target.tv_tag_lot_title = Utils.findRequiredViewAsType(source, R.id.tv_tag_lot_title, "field 'tv_tag_lot_title'", TextView.class);
        // iv_return2 has no field on the activity; it only gets a listener. It calls the same
        // onClickReturn as iv_return, so both return buttons act the same way.
        view = Utils.findRequiredView(source, R.id.iv_return2, "method 'onClickReturn'");
        ivReturn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickReturn();
            }
        });
        // The second share button also has no field and shares onClickShare with iv_share.
        view = Utils.findRequiredView(source, R.id.iv_share2, "method 'onClickShare'");
        ivShare2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickShare();
            }
        });
        // The disclaimer, customer service, remind and entrust-price containers are bound for
        // clicks only. The activity reaches them only through their handler methods.
        view = Utils.findRequiredView(source, R.id.ll_syn_lot_disclaimer, "method 'onClickToLotDisclaimer'");
        llSynLotDisclaimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickToLotDisclaimer();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClickToKF'");
        llKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickToKF();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remind, "method 'onClickRemind'");
        llRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickRemind();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_entrust_price, "method 'onClickToEntrustPrice'");
        llEntrustPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickToEntrustPrice();
            }
        });
    }

    @Override
    public void unbind() {
        SynSaleLotDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any activity code that still reads these fields gets null, so
        // handlers must not run view code after unbind.
        target.lv_syn_lot_pics = null;
        target.ll_syn_lot_detail = null;
        target.tv_syn_lot_name = null;
        target.tv_syn_lot_sn = null;
        target.tv_syn_lot_price = null;
        target.tv_syn_lot_market_price = null;
        target.tv_syn_sale_chatroom = null;
        target.tv_syn_lot_detail_flag = null;
        target.tv_syn_lot_body = null;
        target.tv_remind = null;
        target.iv_remind = null;
        target.iv_entrust = null;
        target.tv_entrust_price = null;
        target.ban = null;
        target.msv_syn_lot_detail = null;
        target.ll_bottom = null;
        target.ab_top = null;
        target.iv_return = null;
        target.iv_share = null;
        target.tv_title = null;
        target.view_flag = null;
        target.view_first = null;
        target.ivLoading = null;
        target.iv_video = null;
        target.outView = null;
        target.view_flag_space = null;
        target.iv_detail_360_image = null;
        target.ll_aution_status = null;
        target.tv_aution_status = null;
        target.priceCustomView = null;
        target.tv_tag_lot_title = null;

        // Detaching the listeners matters because each anonymous listener captures the activity.
        // Without this, a view that outlives the screen would keep the activity reachable.
        tvSynSaleChatroomView.setOnClickListener(null);
        tvSynSaleChatroomView = null;
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        ivDetail360ImageView.setOnClickListener(null);
        ivDetail360ImageView = null;
        ivReturn2View.setOnClickListener(null);
        ivReturn2View = null;
        ivShare2View.setOnClickListener(null);
        ivShare2View = null;
        llSynLotDisclaimerView.setOnClickListener(null);
        llSynLotDisclaimerView = null;
        llKefuView.setOnClickListener(null);
        llKefuView = null;
        llRemindView.setOnClickListener(null);
        llRemindView = null;
        llEntrustPriceView.setOnClickListener(null);
        llEntrustPriceView = null;
    }
}
