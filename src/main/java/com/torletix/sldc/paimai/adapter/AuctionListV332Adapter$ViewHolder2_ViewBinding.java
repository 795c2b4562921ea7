/*
 * Connects the five fields of AuctionListV332Adapter.ViewHolder2 to views in a row layout, and
 * later disconnects them. The constructor looks up each id under the given source view and stores
 * the view in the holder. unbind nulls the same five fields, so the holder no longer references
 * the row's views.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionListV332Adapter$ViewHolder2_ViewBinding implements Unbinder {
  private AuctionListV332Adapter.ViewHolder2 target;

  public AuctionListV332Adapter$ViewHolder2_ViewBinding(AuctionListV332Adapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.foreground = Utils.findRequiredViewAsType(source, R.id.foreground, "field 'foreground'", ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", ImageView.class);
    target.topicLin = Utils.findRequiredViewAsType(source, R.id.topic_lin, "field 'topicLin'", LinearLayout.class);
    target.iv_auction_status2 = Utils.findRequiredViewAsType(source, R.id.iv_auction_status2, "field 'iv_auction_status2'", ImageView.class);
    target.tag_image = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'tag_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionListV332Adapter.ViewHolder2 target = this.target;
    // The holder is copied to a local and the field is nulled before clearing, so a second unbind
    // call throws IllegalStateException instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foreground = null;
    target.topic = null;
    target.topicLin = null;
    target.iv_auction_status2 = null;
    target.tag_image = null;
  }
}
