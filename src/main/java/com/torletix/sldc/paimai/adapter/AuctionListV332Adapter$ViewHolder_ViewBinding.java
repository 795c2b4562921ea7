/*
 * Fills the fields of AuctionListV332Adapter.ViewHolder, the holder for the first row layout, and
 * later clears them. The constructor resolves 26 ids under the row's root view and casts each view
 * to the class its field declares. The adapter then reads and updates these fields on every bind.
 * unbind reverses the constructor by nulling the same 26 fields, and it works only once per
 * binding object.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.image.RoundImageView;

public class AuctionListV332Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder only from construction until the first unbind; null after that marks
   * the bindings as cleared.
   */
  private AuctionListV332Adapter.ViewHolder target;

  public AuctionListV332Adapter$ViewHolder_ViewBinding(AuctionListV332Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view's subtree for the id. The quoted string names the field
    // in the error that findRequiredViewAsType raises when the view is missing or has the wrong
    // class, so a layout lacking any of these ids fails here, when the holder is built, rather
    // than later during a bind.
    target.parentLin = Utils.findRequiredViewAsType(source, R.id.parent_lin, "field 'parentLin'", RelativeLayout.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", ImageView.class);
    target.topicLin = Utils.findRequiredViewAsType(source, R.id.topic_lin, "field 'topicLin'", LinearLayout.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvAuctionName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.ivListItemNewPic = Utils.findRequiredViewAsType(source, R.id.iv_list_item_new_pic, "field 'ivListItemNewPic'", ImageView.class);
    target.tvListItemNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_status, "field 'tvListItemNewStatus'", TextView.class);
    target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
    target.totalOfferNum = Utils.findRequiredViewAsType(source, R.id.total_offer_num, "field 'totalOfferNum'", TextView.class);
    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tvRs'", TextView.class);
    // The view with this id must be the app's RoundImageView or a subclass of it, because the cast
    // targets that class rather than a plain ImageView.
    target.iv_auction_status = Utils.findRequiredViewAsType(source, R.id.iv_auction_status, "field 'iv_auction_status'", RoundImageView.class);
    target.ll_list_item_new_end_time = Utils.findRequiredViewAsType(source, R.id.ll_list_item_new_end_time, "field 'll_list_item_new_end_time'", LinearLayout.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    // The adapter starts this countdown with the remaining milliseconds for running auctions, and
    // stops it once no time is left.
    target.cd_list_item_new_end_time2 = Utils.findRequiredViewAsType(source, R.id.cd_list_item_new_end_time2, "field 'cd_list_item_new_end_time2'", CountdownView.class);
    target.tv_auction_deal_price = Utils.findRequiredViewAsType(source, R.id.tv_auction_deal_price, "field 'tv_auction_deal_price'", TextView.class);
    target.tv_show_time = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tv_show_time'", TextView.class);
    target.ll_auction_finish = Utils.findRequiredViewAsType(source, R.id.ll_auction_finish, "field 'll_auction_finish'", LinearLayout.class);
    target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
    target.auction_wait_tv = Utils.findRequiredViewAsType(source, R.id.auction_wait_tv, "field 'auction_wait_tv'", TextView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.v331_auction_state = Utils.findRequiredViewAsType(source, R.id.v331_auction_state, "field 'v331_auction_state'", TextView.class);
    target.time_tag = Utils.findRequiredViewAsType(source, R.id.time_tag, "field 'time_tag'", TextView.class);
    // top_line is fetched as a plain View with no cast, because the holder declares it as View and
    // only changes its visibility.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.tag_image = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'tag_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionListV332Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match the constructor's list one for one, so no view stays
    // referenced after unbind.
    target.parentLin = null;
    target.topic = null;
    target.layoutImg = null;
    target.topicLin = null;
    target.tvAuctionName = null;
    target.ivShare = null;
    target.tvBond = null;
    target.ivListItemNewPic = null;
    target.tvListItemNewStatus = null;
    target.tvAuctionGoodsCount = null;
    target.totalOfferNum = null;
    target.tvRs = null;
    target.iv_auction_status = null;
    target.ll_list_item_new_end_time = null;
    target.ll_footer_view = null;
    target.cd_list_item_new_end_time2 = null;
    target.tv_auction_deal_price = null;
    target.tv_show_time = null;
    target.ll_auction_finish = null;
    target.ll_tag_list = null;
    target.auction_wait_tv = null;
    target.ll_three = null;
    target.v331_auction_state = null;
    target.time_tag = null;
    target.top_line = null;
    target.tag_image = null;
  }
}
