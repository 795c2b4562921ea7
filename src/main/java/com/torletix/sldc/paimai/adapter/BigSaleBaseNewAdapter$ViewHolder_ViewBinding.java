/*
 * Binds the main sale list row holder: thirty views, among them containers, images, text views,
 * two CountdownView timers and a HorizontalScrollView, are looked up by id in the supplied root
 * and stored in the holder's fields. All lookups run in the constructor, so the row layout must
 * hold every id with a view of the stated type, or construction throws. unbind then releases the
 * row's views once: it checks and clears target, then nulls every field it set, in the same order
 * as they were bound.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;

public class BigSaleBaseNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; it is null only after unbind, which a second unbind call detects.
   */
  private BigSaleBaseNewAdapter.ViewHolder target;

  /**
   * source must be the inflated row that contains every id below; target only receives the results
   * and is kept for unbind.
   */
  public BigSaleBaseNewAdapter$ViewHolder_ViewBinding(BigSaleBaseNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the class given; if
    // the id is absent or the type differs it throws, naming the field from the quoted string.
    target.flCoverPic = Utils.findRequiredViewAsType(source, R.id.fl_cover_pic, "field 'flCoverPic'", FrameLayout.class);
    target.tv_live_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast, "field 'tv_live_broadcast'", ImageView.class);
    target.tv_has_live_history = Utils.findRequiredViewAsType(source, R.id.tv_has_live_history, "field 'tv_has_live_history'", ImageView.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvAuctionName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.ivListItemNewPic = Utils.findRequiredViewAsType(source, R.id.iv_list_item_new_pic, "field 'ivListItemNewPic'", ImageView.class);
    target.tvListItemNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_status, "field 'tvListItemNewStatus'", TextView.class);
    target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
    target.totalOfferNum = Utils.findRequiredViewAsType(source, R.id.total_offer_num, "field 'totalOfferNum'", TextView.class);
    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tvRs'", TextView.class);
    target.tv_list_item_new_jp = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_jp, "field 'tv_list_item_new_jp'", TextView.class);
    target.saleHeadTop = Utils.findRequiredViewAsType(source, R.id.sale_head_top, "field 'saleHeadTop'", LinearLayout.class);
    target.saleHeadTop2 = Utils.findRequiredViewAsType(source, R.id.sale_head_top2, "field 'saleHeadTop2'", LinearLayout.class);
    target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
    target.ll_countdown_timer_sale_main_data = Utils.findRequiredViewAsType(source, R.id.ll_countdown_timer_sale_main_data, "field 'll_countdown_timer_sale_main_data'", LinearLayout.class);
    target.ll_countdown_timer_sale_main_hour = Utils.findRequiredViewAsType(source, R.id.ll_countdown_timer_sale_main_hour, "field 'll_countdown_timer_sale_main_hour'", LinearLayout.class);
    // The data and hour variants each get a LinearLayout wrapper above and a CountdownView timer
    // here, giving the holder separate handles on container and timer.
    target.cd_countdown_timer_sale_main_data = Utils.findRequiredViewAsType(source, R.id.cd_countdown_timer_sale_main_data, "field 'cd_countdown_timer_sale_main_data'", CountdownView.class);
    target.cd_countdown_timer_sale_main_hour = Utils.findRequiredViewAsType(source, R.id.cd_countdown_timer_sale_main_hour, "field 'cd_countdown_timer_sale_main_hour'", CountdownView.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so top_line accepts any widget type the
    // layout puts under this id.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.tvListBigHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_big_head_title, "field 'tvListBigHeadTitle'", TextView.class);
    target.tvListHeadTinyTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_head_tiny_title, "field 'tvListHeadTinyTitle'", TextView.class);
    target.tv_des_count_time = Utils.findRequiredViewAsType(source, R.id.tv_des_count_time, "field 'tv_des_count_time'", TextView.class);
    target.iv_list_head_tiny_title = Utils.findRequiredViewAsType(source, R.id.iv_list_head_tiny_title, "field 'iv_list_head_tiny_title'", ImageView.class);
    target.iv_list_big_head_title = Utils.findRequiredViewAsType(source, R.id.iv_list_big_head_title, "field 'iv_list_big_head_title'", ImageView.class);
    target.ll_bottom_info = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'll_bottom_info'", LinearLayout.class);
    // The horizontal scroller is cast to HorizontalScrollView; any other view type under this id
    // throws here.
    target.hsv_item_auction = Utils.findRequiredViewAsType(source, R.id.hsv_item_auction, "field 'hsv_item_auction'", HorizontalScrollView.class);
    // Like top_line, both separator fields take any View type.
    target.view_line_10 = Utils.findRequiredView(source, R.id.view_line_10, "field 'view_line_10'");
    target.view_line_top_1 = Utils.findRequiredView(source, R.id.view_line_top_1, "field 'view_line_top_1'");
  }

  @Override
  public void unbind() {
    // Read into a local so the shared field can be cleared before the holder's fields are nulled.
    BigSaleBaseNewAdapter.ViewHolder target = this.target;
    // Second and later calls throw, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty fields set above, so the holder stops referencing the row's views once
    // unbound.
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
    target.ll_countdown_timer_sale_main_data = null;
    target.ll_countdown_timer_sale_main_hour = null;
    target.cd_countdown_timer_sale_main_data = null;
    target.cd_countdown_timer_sale_main_hour = null;
    target.ll_footer_view = null;
    target.top_line = null;
    target.tvListBigHeadTitle = null;
    target.tvListHeadTinyTitle = null;
    target.tv_des_count_time = null;
    target.iv_list_head_tiny_title = null;
    target.iv_list_big_head_title = null;
    target.ll_bottom_info = null;
    target.hsv_item_auction = null;
    target.view_line_10 = null;
    target.view_line_top_1 = null;
  }
}
