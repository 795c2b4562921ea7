/*
 * Wires an AuctionHomePageAdapter.ViewHolder to the many child views of one list item: cover
 * frame, live and history icons, name, share, bond, status, counts, header titles, tag list,
 * footer and two countdown views. The constructor looks each id up in the source view and casts
 * it, throwing IllegalStateException at the first id that is missing or of the wrong class, so
 * every id here must exist in the layout the holder is built from. unbind is the only other entry
 * point: it drops the holder reference and nulls each bound field, and a second call throws
 * because target is already null.
 */
package com.torletix.sldc.paimai.homepage.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;

public class AuctionHomePageAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder until unbind; null afterwards, which is also the already-released signal.
     */
    private AuctionHomePageAdapter.ViewHolder target;

    /**
     * Lookups run in declaration order, so an exception partway leaves the earlier fields set and
     * the later ones untouched.
     */
    public AuctionHomePageAdapter$ViewHolder_ViewBinding(AuctionHomePageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.flCoverPic = Utils.findRequiredViewAsType(source, R.id.fl_cover_pic, "field 'flCoverPic'", FrameLayout.class);
        // tv_live_broadcast and tv_has_live_history are bound as ImageView despite the tv prefix;
        // a TextView at these ids would fail the cast check.
        target.tv_live_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast, "field 'tv_live_broadcast'", ImageView.class);
        target.tv_has_live_history = Utils.findRequiredViewAsType(source, R.id.tv_has_live_history, "field 'tv_has_live_history'", ImageView.class);
        target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvAuctionName'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
        // The ivListItemNewPic and tvListItemNewStatus pair, like tv_list_item_new_jp, uses the
        // list_item_new ids, so renaming a layout id means changing the matching R.id reference
        // here.
        target.ivListItemNewPic = Utils.findRequiredViewAsType(source, R.id.iv_list_item_new_pic, "field 'ivListItemNewPic'", ImageView.class);
        target.tvListItemNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_status, "field 'tvListItemNewStatus'", TextView.class);
        target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
        target.totalOfferNum = Utils.findRequiredViewAsType(source, R.id.total_offer_num, "field 'totalOfferNum'", TextView.class);
        target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tvRs'", TextView.class);
        target.tv_list_item_new_jp = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_jp, "field 'tv_list_item_new_jp'", TextView.class);
        target.saleHeadTop = Utils.findRequiredViewAsType(source, R.id.sale_head_top, "field 'saleHeadTop'", LinearLayout.class);
        target.saleHeadTop2 = Utils.findRequiredViewAsType(source, R.id.sale_head_top2, "field 'saleHeadTop2'", LinearLayout.class);
        target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
        // The countdown group is a container with data and hour sub-containers, each holding its
        // own CountdownView, so callers can show one of the two displays by toggling these
        // layouts.
        target.ll_countdown_timer_sale_main = Utils.findRequiredViewAsType(source, R.id.ll_countdown_timer_sale_main, "field 'll_countdown_timer_sale_main'", LinearLayout.class);
        target.ll_countdown_timer_sale_main_data = Utils.findRequiredViewAsType(source, R.id.ll_countdown_timer_sale_main_data, "field 'll_countdown_timer_sale_main_data'", LinearLayout.class);
        target.ll_countdown_timer_sale_main_hour = Utils.findRequiredViewAsType(source, R.id.ll_countdown_timer_sale_main_hour, "field 'll_countdown_timer_sale_main_hour'", LinearLayout.class);
        // CountdownView comes from the cn.iwgang countdownview library, so the layout must declare
        // that class at both countdown ids.
        target.cd_countdown_timer_sale_main_data = Utils.findRequiredViewAsType(source, R.id.cd_countdown_timer_sale_main_data, "field 'cd_countdown_timer_sale_main_data'", CountdownView.class);
        target.cd_countdown_timer_sale_main_hour = Utils.findRequiredViewAsType(source, R.id.cd_countdown_timer_sale_main_hour, "field 'cd_countdown_timer_sale_main_hour'", CountdownView.class);
        target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
        // top_line is looked up without a type, so any View at this id is accepted and no cast
        // check applies.
        target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
        // Big and tiny header titles each come as a TextView plus an ImageView, bound in the same
        // order they are later cleared.
        target.tvListBigHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_big_head_title, "field 'tvListBigHeadTitle'", TextView.class);
        target.tvListHeadTinyTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_head_tiny_title, "field 'tvListHeadTinyTitle'", TextView.class);
        target.iv_list_head_tiny_title = Utils.findRequiredViewAsType(source, R.id.iv_list_head_tiny_title, "field 'iv_list_head_tiny_title'", ImageView.class);
        target.iv_list_big_head_title = Utils.findRequiredViewAsType(source, R.id.iv_list_big_head_title, "field 'iv_list_big_head_title'", ImageView.class);
    }

    @Override
    public void unbind() {
        AuctionHomePageAdapter.ViewHolder target = this.target;
        // Guards against a double unbind, since the holder reference is gone after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here; a newly added binding needs a
        // matching null line or the holder keeps that view after unbind.
        target.flCoverPic = null;
        target.tv_live_broadcast = null;
        target.tv_has_live_history = null;
        target.tvAuctionName = null;
        target.ivShare = null;
        target.tvBond = null;
        target.ivListItemNewPic = null;
        target.tvListItemNewStatus = null;
        target.tvAuctionGoodsCount = null;
        target.totalOfferNum = null;
        target.tvRs = null;
        target.tv_list_item_new_jp = null;
        target.saleHeadTop = null;
        target.saleHeadTop2 = null;
        target.ll_tag_list = null;
        target.ll_countdown_timer_sale_main = null;
        target.ll_countdown_timer_sale_main_data = null;
        target.ll_countdown_timer_sale_main_hour = null;
        target.cd_countdown_timer_sale_main_data = null;
        target.cd_countdown_timer_sale_main_hour = null;
        target.ll_footer_view = null;
        target.top_line = null;
        target.tvListBigHeadTitle = null;
        target.tvListHeadTinyTitle = null;
        target.iv_list_head_tiny_title = null;
        target.iv_list_big_head_title = null;
    }
}
