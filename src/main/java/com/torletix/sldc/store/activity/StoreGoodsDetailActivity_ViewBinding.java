/*
 * Connects each view field of StoreGoodsDetailActivity to the view with the matching id, and
 * clears them all again. The one-argument constructor searches the activity's window decor view,
 * so the layout has to be set first, as onCreate does with setContentView before binding. Each
 * lookup is required: a missing id or a view of another class stops binding with an exception
 * whose text names the field. unbind then nulls every field, after which the activity's view
 * fields can no longer be used.
 */
package com.torletix.sldc.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.MyScrollView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.youth.banner.Banner;

public class StoreGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private StoreGoodsDetailActivity target;

  public StoreGoodsDetailActivity_ViewBinding(StoreGoodsDetailActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view; the fields are assigned one by one, and none depends on another,
   * so their order has no effect.
   */
  public StoreGoodsDetailActivity_ViewBinding(StoreGoodsDetailActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message when the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", FrameLayout.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.ivShoucang2 = Utils.findRequiredViewAsType(source, R.id.iv_shoucang2, "field 'ivShoucang2'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    // refreshView is found by the id recycler_view; the field name and the id differ, so a layout
    // change must keep that id on the XRefreshView.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", XRefreshView.class);
    target.kf = Utils.findRequiredViewAsType(source, R.id.kf, "field 'kf'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.viewFirst = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'viewFirst'", LinearLayout.class);
    target.grvSimilarGoods = Utils.findRequiredViewAsType(source, R.id.grv_similar_goods, "field 'grvSimilarGoods'", RecyclerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", TextView.class);
    target.detailWeb = Utils.findRequiredViewAsType(source, R.id.detail_web, "field 'detailWeb'", WebView.class);
    target.buyerEvaluationHor = Utils.findRequiredViewAsType(source, R.id.buyer_evaluation_hor, "field 'buyerEvaluationHor'", LinearLayout.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.parentEvaluation = Utils.findRequiredViewAsType(source, R.id.parent_evaluation, "field 'parentEvaluation'", LinearLayout.class);
    target.parentSimilar = Utils.findRequiredViewAsType(source, R.id.parent_similar, "field 'parentSimilar'", LinearLayout.class);
    target.originalPriceLin = Utils.findRequiredViewAsType(source, R.id.original_price_lin, "field 'originalPriceLin'", LinearLayout.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
    target.noInventory = Utils.findRequiredViewAsType(source, R.id.no_inventory, "field 'noInventory'", TextView.class);
    target.discussCount = Utils.findRequiredViewAsType(source, R.id.discuss_count, "field 'discussCount'", TextView.class);
    target.videoBg = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'videoBg'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    target.rb360 = Utils.findRequiredViewAsType(source, R.id.rb_360, "field 'rb360'", ImageView.class);
    target.rbPic = Utils.findRequiredViewAsType(source, R.id.rb_pic, "field 'rbPic'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.videoStart = Utils.findRequiredViewAsType(source, R.id.video_start, "field 'videoStart'", ImageView.class);
    target.downShelves = Utils.findRequiredViewAsType(source, R.id.down_shelves, "field 'downShelves'", TextView.class);
    target.content_html_lin = Utils.findRequiredViewAsType(source, R.id.content_html_lin, "field 'content_html_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the views can still be nulled below.
    StoreGoodsDetailActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this binding as used even if nulling the views below were
    // interrupted.
    this.target = null;

    // Dropping every view reference lets the view tree be released while the activity object
    // itself may still be referenced, for example by request callbacks.
    target.titleBar = null;
    target.ivTitleReturn = null;
    target.ivShare = null;
    target.ivShoucang = null;
    target.ivShoucang2 = null;
    target.scrollview = null;
    target.refreshView = null;
    target.kf = null;
    target.banner = null;
    target.ivLoading = null;
    target.viewFirst = null;
    target.grvSimilarGoods = null;
    target.goodsName = null;
    target.nowPrice = null;
    target.originalPrice = null;
    target.typeIcon = null;
    target.detailWeb = null;
    target.buyerEvaluationHor = null;
    target.tvTitleTheme = null;
    target.count = null;
    target.spec = null;
    target.parentEvaluation = null;
    target.parentSimilar = null;
    target.originalPriceLin = null;
    target.buyNow = null;
    target.noInventory = null;
    target.discussCount = null;
    target.videoBg = null;
    target.videoLayout = null;
    target.rbVideo = null;
    target.rb360 = null;
    target.rbPic = null;
    target.rg = null;
    target.videoStart = null;
    target.downShelves = null;
    target.content_html_lin = null;
  }
}
