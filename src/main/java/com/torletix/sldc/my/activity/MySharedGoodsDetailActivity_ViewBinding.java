/*
 * Finds the ten view fields of MySharedGoodsDetailActivity by id and clears them again.
 * ButterKnife.bind(activity) reaches the one-argument constructor, which searches the window's
 * decor view. unbind nulls each field and may run only once per instance.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class MySharedGoodsDetailActivity_ViewBinding implements Unbinder {
  private MySharedGoodsDetailActivity target;

  public MySharedGoodsDetailActivity_ViewBinding(MySharedGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySharedGoodsDetailActivity_ViewBinding(MySharedGoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.shareIfSuccessTv = Utils.findRequiredViewAsType(source, R.id.share_if_success_tv, "field 'shareIfSuccessTv'", TextView.class);
    target.shareCenterDesc = Utils.findRequiredViewAsType(source, R.id.share_center_desc, "field 'shareCenterDesc'", TextView.class);
    target.shareStateDescriptionTv = Utils.findRequiredViewAsType(source, R.id.share_state_description_tv, "field 'shareStateDescriptionTv'", TextView.class);
    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsOrderStateTv = Utils.findRequiredViewAsType(source, R.id.goods_order_state_tv, "field 'goodsOrderStateTv'", TextView.class);
    target.goodsOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.goods_order_time_tv, "field 'goodsOrderTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MySharedGoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps the single-use rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means this binding no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so a new @BindView field needs a line in
    // both places.
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.userNameTv = null;
    target.shareIfSuccessTv = null;
    target.shareCenterDesc = null;
    target.shareStateDescriptionTv = null;
    target.goodsPicIv = null;
    target.goodsNameTv = null;
    target.goodsOrderStateTv = null;
    target.goodsOrderTimeTv = null;
  }
}
