/*
 * Binds the views of SynSaleChatRoomFragment's layout to that fragment's fields and later releases
 * them. The constructor looks up each id in the given source view and stores the result in the
 * matching field of target. unbind nulls those same fields and drops the target reference. The
 * constructor needs the layout already inflated, and unbind can be called only once per binding.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;
import com.torletix.sldc.paimai.synsale.PriceView;
import com.youth.banner.Banner;

public class SynSaleChatRoomFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private SynSaleChatRoomFragment target;

    /**
     * findRequiredViewAsType throws when an id is absent from source or holds a view of another
     * type; the quoted field name appears in that error message.
     */
    public SynSaleChatRoomFragment_ViewBinding(SynSaleChatRoomFragment target, View source) {
        this.target = target;

        // The third argument is only the description used in that error message.
        target.auctionNameTv = Utils.findRequiredViewAsType(source, R.id.auction_name_tv, "field 'auctionNameTv'", TextView.class);
        target.myBack = Utils.findRequiredViewAsType(source, R.id.my_back, "field 'myBack'", RelativeLayout.class);
        target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
        target.lotBanner = Utils.findRequiredViewAsType(source, R.id.lot_banner, "field 'lotBanner'", Banner.class);
        target.lotName = Utils.findRequiredViewAsType(source, R.id.lot_name, "field 'lotName'", TextView.class);
        target.lotNum = Utils.findRequiredViewAsType(source, R.id.lot_num_tv, "field 'lotNum'", TextView.class);
        target.lotCurPos = Utils.findRequiredViewAsType(source, R.id.lot_cur_pos, "field 'lotCurPos'", TextView.class);
        target.lotTotal = Utils.findRequiredViewAsType(source, R.id.lot_total, "field 'lotTotal'", TextView.class);
        target.lotWtf = Utils.findRequiredViewAsType(source, R.id.lot_wtf, "field 'lotWtf'", RelativeLayout.class);
        target.lotDescriptionRel = Utils.findRequiredViewAsType(source, R.id.lot_description_rel, "field 'lotDescriptionRel'", RelativeLayout.class);
        target.lotCurrentPriceRMB = Utils.findRequiredViewAsType(source, R.id.lot_current_price_RMB, "field 'lotCurrentPriceRMB'", TextView.class);
        target.lotCurrentPriceHKD = Utils.findRequiredViewAsType(source, R.id.lot_current_price_HKD, "field 'lotCurrentPriceHKD'", TextView.class);
        target.lotCurrentPriceUSD = Utils.findRequiredViewAsType(source, R.id.lot_current_price_USD, "field 'lotCurrentPriceUSD'", TextView.class);
        target.lotCurrentPriceEUR = Utils.findRequiredViewAsType(source, R.id.lot_current_price_EUR, "field 'lotCurrentPriceEUR'", TextView.class);
        target.lotState = Utils.findRequiredViewAsType(source, R.id.lot_state, "field 'lotState'", TextView.class);
        target.lotStateRel = Utils.findRequiredViewAsType(source, R.id.lot_state_rel, "field 'lotStateRel'", RelativeLayout.class);
        // Bound as the androidx RecyclerView; a layout entry of another RecyclerView class fails
        // the type check.
        target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
        target.istViewContainer = Utils.findRequiredViewAsType(source, R.id.ist_view_container, "field 'istViewContainer'", FrameLayout.class);
        // The layout entry at live_view must be an NEVideoView or subclass, or binding fails here.
        target.liveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'liveView'", NEVideoView.class);
        target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gif_loading, "field 'gifLoading'", ImageView.class);
        target.liveViewRel = Utils.findRequiredViewAsType(source, R.id.live_view_rel, "field 'liveViewRel'", RelativeLayout.class);
        target.lotBidRule = Utils.findRequiredViewAsType(source, R.id.lot_bid_rule, "field 'lotBidRule'", TextView.class);
        target.wtfTips = Utils.findRequiredViewAsType(source, R.id.wtf_tips, "field 'wtfTips'", TextView.class);
        target.lotATipBid = Utils.findRequiredViewAsType(source, R.id.lot_a_tip_bid, "field 'lotATipBid'", TextView.class);
        target.footer1 = Utils.findRequiredViewAsType(source, R.id.footer1, "field 'footer1'", LinearLayout.class);
        // Must be a CheckBox in the layout; a Switch or ToggleButton would fail the type check.
        target.lotSeeWhatCb = Utils.findRequiredViewAsType(source, R.id.lot_see_what_cb, "field 'lotSeeWhatCb'", CheckBox.class);
        target.lotBody = Utils.findRequiredViewAsType(source, R.id.lot_body, "field 'lotBody'", TextView.class);
        target.lotMarketPrice = Utils.findRequiredViewAsType(source, R.id.lot_market_price, "field 'lotMarketPrice'", TextView.class);
        // bufferingPrompt is bound as a LinearLayout; changing its layout type means changing the
        // class argument too.
        target.bufferingPrompt = Utils.findRequiredViewAsType(source, R.id.buffering_prompt, "field 'bufferingPrompt'", LinearLayout.class);
        target.lotNumLabel = Utils.findRequiredViewAsType(source, R.id.lot_num_label, "field 'lotNumLabel'", TextView.class);
        target.labelOne = Utils.findRequiredViewAsType(source, R.id.label_one, "field 'labelOne'", TextView.class);
        target.centerPriceRel = Utils.findRequiredViewAsType(source, R.id.center_price_rel, "field 'centerPriceRel'", RelativeLayout.class);
        // findRequiredView takes no type, so any View at this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Id and field name need not match: R.id.sold_goods_hedapic fills soldGoodsHeadPic, so
        // renaming the field alone leaves the lookup unchanged.
        target.soldGoodsHeadPic = Utils.findRequiredViewAsType(source, R.id.sold_goods_hedapic, "field 'soldGoodsHeadPic'", ImageView.class);
        target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", ImageView.class);
        target.soldGoodsName = Utils.findRequiredViewAsType(source, R.id.sold_goods_name, "field 'soldGoodsName'", TextView.class);
        target.soldGoodsPrice = Utils.findRequiredViewAsType(source, R.id.sold_goods_price, "field 'soldGoodsPrice'", TextView.class);
        target.soldGoodsNext = Utils.findRequiredViewAsType(source, R.id.sold_goods_next, "field 'soldGoodsNext'", TextView.class);
        target.soldFillOrder = Utils.findRequiredViewAsType(source, R.id.sold_fillorder, "field 'soldFillOrder'", ImageView.class);
        target.soldClose = Utils.findRequiredViewAsType(source, R.id.sold_close, "field 'soldClose'", ImageView.class);
        target.linMiddle = Utils.findRequiredViewAsType(source, R.id.lin_middle, "field 'linMiddle'", LinearLayout.class);
        target.soldRelNew = Utils.findRequiredViewAsType(source, R.id.sold_rel_new, "field 'soldRelNew'", RelativeLayout.class);
        target.synNewMsgTip = Utils.findRequiredViewAsType(source, R.id.syn_new_msg_tip, "field 'synNewMsgTip'", ImageView.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
        // PriceView, like Banner above, is a custom view class; its layout entry must use that
        // exact type or a subclass.
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", PriceView.class);
    }

    /**
     * Nulling the fields drops the fragment's references to the views bound above.
     */
    @Override
    public void unbind() {
        SynSaleChatRoomFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        // Each field nulled here matches one assigned in the constructor; adding a binding means
        // adding a line in both places.
        target.auctionNameTv = null;
        target.myBack = null;
        target.titleRel = null;
        target.lotBanner = null;
        target.lotName = null;
        target.lotNum = null;
        target.lotCurPos = null;
        target.lotTotal = null;
        target.lotWtf = null;
        target.lotDescriptionRel = null;
        target.lotCurrentPriceRMB = null;
        target.lotCurrentPriceHKD = null;
        target.lotCurrentPriceUSD = null;
        target.lotCurrentPriceEUR = null;
        target.lotState = null;
        target.lotStateRel = null;
        target.messageListView = null;
        target.istViewContainer = null;
        target.liveView = null;
        target.gifLoading = null;
        target.liveViewRel = null;
        target.lotBidRule = null;
        target.wtfTips = null;
        target.lotATipBid = null;
        target.footer1 = null;
        target.lotSeeWhatCb = null;
        target.lotBody = null;
        target.lotMarketPrice = null;
        target.bufferingPrompt = null;
        target.lotNumLabel = null;
        target.labelOne = null;
        target.centerPriceRel = null;
        target.view = null;
        target.soldGoodsHeadPic = null;
        target.middle = null;
        target.soldGoodsName = null;
        target.soldGoodsPrice = null;
        target.soldGoodsNext = null;
        target.soldFillOrder = null;
        target.soldClose = null;
        target.linMiddle = null;
        target.soldRelNew = null;
        target.synNewMsgTip = null;
        target.viewRoot = null;
        target.priceView = null;
    }
}
