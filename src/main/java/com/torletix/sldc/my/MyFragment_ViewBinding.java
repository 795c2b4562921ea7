/*
 * Connects a MyFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each view by its resource id inside the given source view and writes it
 * into a field of the fragment. The lookup fails at once with an IllegalStateException if a
 * required view is absent or has the wrong type. unbind then clears those same fields and drops
 * the held fragment, so it has to come after the constructor and may run only once per instance.
 * The fragment reaches its views through the fields filled here, so they are usable between
 * construction and unbind.
 */
package com.torletix.sldc.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.ZoomScrollView;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.views.MyListView;

/**
 * Keeps the one fragment it filled; that reference is the only state linking the constructor's
 * lookups to unbind's clearing.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are already
   * cleared, and any later unbind call throws.
   */
  private MyFragment target;

  /**
   * source must contain the fragment's whole layout, because every id below is searched under it;
   * the fragment's fields are assigned from this class, so none of them can be private.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    // Stored before any lookup; if a lookup below throws, the fields assigned before it keep their
    // views and the later ones stay unchanged.
    this.target = target;

    // findRequiredViewAsType searches source for the id and then casts the view to the given
    // class; the quoted text names the field in the error raised when the view is missing or has
    // another type, e.g. a layout whose iv_kf is a TextView fails here rather than at first use.
    target.iv_kf = Utils.findRequiredViewAsType(source, R.id.iv_kf, "field 'iv_kf'", ImageView.class);
    // findRequiredView takes no class and returns a plain View, so any widget with this id is
    // accepted; only its absence is an error.
    target.myScanRel = Utils.findRequiredView(source, R.id.my_scan_rel, "field 'myScanRel'");
    target.myMessageCountTv = Utils.findRequiredViewAsType(source, R.id.my_message_count_tv, "field 'myMessageCountTv'", TextView.class);
    target.iv_message_flag = Utils.findRequiredViewAsType(source, R.id.iv_message_flag, "field 'iv_message_flag'", ImageView.class);
    target.headPicImage = Utils.findRequiredViewAsType(source, R.id.head_pic_image, "field 'headPicImage'", ImageView.class);
    target.headPicImage_ = Utils.findRequiredViewAsType(source, R.id.head_pic_image_, "field 'headPicImage_'", ImageView.class);
    target.mySldcLevel = Utils.findRequiredViewAsType(source, R.id.my_sldc_level, "field 'mySldcLevel'", ImageView.class);
    target.relativeLayoutHead = Utils.findRequiredViewAsType(source, R.id.relativeLayout_head, "field 'relativeLayoutHead'", RelativeLayout.class);
    target.textViewHeadName = Utils.findRequiredViewAsType(source, R.id.textView_head_name, "field 'textViewHeadName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.myFansCountTv = Utils.findRequiredViewAsType(source, R.id.my_fans_count_tv, "field 'myFansCountTv'", TextView.class);
    target.myFansRel = Utils.findRequiredViewAsType(source, R.id.my_fans_rel, "field 'myFansRel'", RelativeLayout.class);
    target.myAttentionCountTv = Utils.findRequiredViewAsType(source, R.id.my_attention_count_tv, "field 'myAttentionCountTv'", TextView.class);
    target.myAttentionRel = Utils.findRequiredViewAsType(source, R.id.my_attention_rel, "field 'myAttentionRel'", RelativeLayout.class);
    target.myArticleCountTv = Utils.findRequiredViewAsType(source, R.id.my_article_count_tv, "field 'myArticleCountTv'", TextView.class);
    target.myArticleRel = Utils.findRequiredViewAsType(source, R.id.my_article_rel, "field 'myArticleRel'", RelativeLayout.class);
    target.myAccountRel = Utils.findRequiredViewAsType(source, R.id.my_account_rel, "field 'myAccountRel'", RelativeLayout.class);
    // Field name and id differ here: myTixianRel receives the view whose id is rl_coupon, so
    // renaming either side means editing this line, since nothing pairs them by name.
    target.myTixianRel = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'myTixianRel'", RelativeLayout.class);
    target.daifukuanIv = Utils.findRequiredViewAsType(source, R.id.daifukuan_iv, "field 'daifukuanIv'", ImageView.class);
    target.daifukuanMessageTv = Utils.findRequiredViewAsType(source, R.id.daifukuan_message_tv, "field 'daifukuanMessageTv'", TextView.class);
    target.daifukuanRel = Utils.findRequiredViewAsType(source, R.id.daifukuan_rel, "field 'daifukuanRel'", RelativeLayout.class);
    target.daifahuo = Utils.findRequiredViewAsType(source, R.id.daifahuo, "field 'daifahuo'", ImageView.class);
    target.daifahuoMessageTv = Utils.findRequiredViewAsType(source, R.id.daifahuo_message_tv, "field 'daifahuoMessageTv'", TextView.class);
    target.daifahuoRel = Utils.findRequiredViewAsType(source, R.id.daifahuo_rel, "field 'daifahuoRel'", RelativeLayout.class);
    target.daishouhuo = Utils.findRequiredViewAsType(source, R.id.daishouhuo, "field 'daishouhuo'", ImageView.class);
    target.daishouhuoMessageTv = Utils.findRequiredViewAsType(source, R.id.daishouhuo_message_tv, "field 'daishouhuoMessageTv'", TextView.class);
    target.daishouhuoRel = Utils.findRequiredViewAsType(source, R.id.daishouhuo_rel, "field 'daishouhuoRel'", RelativeLayout.class);
    target.myBidRel = Utils.findRequiredViewAsType(source, R.id.my_bid_rel, "field 'myBidRel'", RelativeLayout.class);
    target.myCollectionRel = Utils.findRequiredViewAsType(source, R.id.my_collection_rel, "field 'myCollectionRel'", RelativeLayout.class);
    target.myShopsRel = Utils.findRequiredViewAsType(source, R.id.my_shops_rel, "field 'myShopsRel'", RelativeLayout.class);
    target.rl_purchased = Utils.findRequiredViewAsType(source, R.id.rl_purchased, "field 'rl_purchased'", RelativeLayout.class);
    target.myJiandingRel = Utils.findRequiredViewAsType(source, R.id.my_jianding_rel, "field 'myJiandingRel'", RelativeLayout.class);
    target.myCallkf = Utils.findRequiredViewAsType(source, R.id.my_callkf, "field 'myCallkf'", RelativeLayout.class);
    target.mySetting = Utils.findRequiredViewAsType(source, R.id.my_setting, "field 'mySetting'", RelativeLayout.class);
    target.my_bg_iv = Utils.findRequiredViewAsType(source, R.id.my_bg_iv, "field 'my_bg_iv'", ImageView.class);
    // ZoomScrollView, like XRefreshView and MyListView below, is an app class; the cast succeeds
    // only if the layout declares this id with that class or a subclass of it.
    target.zoo = Utils.findRequiredViewAsType(source, R.id.zoo, "field 'zoo'", ZoomScrollView.class);
    target.allTv2 = Utils.findRequiredViewAsType(source, R.id.all_tv2, "field 'allTv2'", RelativeLayout.class);
    target.my_invation = Utils.findRequiredViewAsType(source, R.id.my_invation, "field 'my_invation'", RelativeLayout.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", RelativeLayout.class);
    target.tv_apply_qa = Utils.findRequiredViewAsType(source, R.id.tv_apply_qa, "field 'tv_apply_qa'", TextView.class);
    target.iv_my_vip = Utils.findRequiredViewAsType(source, R.id.iv_my_vip, "field 'iv_my_vip'", ImageView.class);
    target.myFansandRel = Utils.findRequiredViewAsType(source, R.id.my_fansand_rel, "field 'myFansandRel'", LinearLayout.class);
    // Bound as a plain View like myScanRel, so the fragment can call only View methods on it
    // unless it casts the view itself.
    target.myView3 = Utils.findRequiredView(source, R.id.my_view3, "field 'myView3'");
    target.endMessageTv = Utils.findRequiredViewAsType(source, R.id.end_message_tv, "field 'endMessageTv'", TextView.class);
    target.endRel = Utils.findRequiredViewAsType(source, R.id.end_rel, "field 'endRel'", RelativeLayout.class);
    target.tv_daijinquan_num = Utils.findRequiredViewAsType(source, R.id.tv_daijinquan_num, "field 'tv_daijinquan_num'", TextView.class);
    target.my_qa_count_tv = Utils.findRequiredViewAsType(source, R.id.my_qa_count_tv, "field 'my_qa_count_tv'", TextView.class);
    // The layout must give this id an XRefreshView, not a list or recycler widget; otherwise the
    // cast fails during construction.
    target.incomeXrecylerview = Utils.findRequiredViewAsType(source, R.id.income_xrecylerview, "field 'incomeXrecylerview'", XRefreshView.class);
    target.tv_logistics_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_lot_name, "field 'tv_logistics_lot_name'", TextView.class);
    target.tv_logistics_order = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order, "field 'tv_logistics_order'", TextView.class);
    target.view_flag_cutline = Utils.findRequiredView(source, R.id.view_flag_cutline, "field 'view_flag_cutline'");
    target.ll_wuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'll_wuliu'", LinearLayout.class);
    target.ll_logistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
    target.tv_is_master = Utils.findRequiredViewAsType(source, R.id.tv_is_master, "field 'tv_is_master'", TextView.class);
    target.fl_title_bg = Utils.findRequiredViewAsType(source, R.id.fl_title_bg, "field 'fl_title_bg'", FrameLayout.class);
    target.sh_rel = Utils.findRequiredViewAsType(source, R.id.sh_rel, "field 'sh_rel'", RelativeLayout.class);
    // lv_banner has to be a MyListView in the layout; a plain ListView with this id would fail the
    // cast here.
    target.lv_banner = Utils.findRequiredViewAsType(source, R.id.lv_banner, "field 'lv_banner'", MyListView.class);
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tv_title_content'", TextView.class);
    target.tv_tuijian_flag = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_flag, "field 'tv_tuijian_flag'", TextView.class);
    target.iv_mine_scan = Utils.findRequiredViewAsType(source, R.id.iv_mine_scan, "field 'iv_mine_scan'", ImageView.class);
    target.tv_qa_new = Utils.findRequiredViewAsType(source, R.id.tv_qa_new, "field 'tv_qa_new'", TextView.class);
    target.tv_fans_new = Utils.findRequiredViewAsType(source, R.id.tv_fans_new, "field 'tv_fans_new'", TextView.class);
    target.sh_message_tv = Utils.findRequiredViewAsType(source, R.id.sh_message_tv, "field 'sh_message_tv'", TextView.class);
    target.tv_setting_new = Utils.findRequiredViewAsType(source, R.id.tv_setting_new, "field 'tv_setting_new'", TextView.class);
    target.tv_share_lots = Utils.findRequiredViewAsType(source, R.id.tv_share_lots, "field 'tv_share_lots'", TextView.class);
    target.tv_accumulative_income = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_income, "field 'tv_accumulative_income'", TextView.class);
    target.tv_wait_income = Utils.findRequiredViewAsType(source, R.id.tv_wait_income, "field 'tv_wait_income'", TextView.class);
    target.ll_income_total = Utils.findRequiredViewAsType(source, R.id.ll_income_total, "field 'll_income_total'", LinearLayout.class);
    target.myShopsTv = Utils.findRequiredViewAsType(source, R.id.my_shops_tv, "field 'myShopsTv'", TextView.class);
    target.iv_level_3 = Utils.findRequiredViewAsType(source, R.id.iv_level_3, "field 'iv_level_3'", ImageView.class);
    target.llLevelFlag = Utils.findRequiredViewAsType(source, R.id.ll_level_flag, "field 'llLevelFlag'", LinearLayout.class);
    target.myJoinBidParentLin = Utils.findRequiredViewAsType(source, R.id.my_join_bid_parent_lin, "field 'myJoinBidParentLin'", LinearLayout.class);
    target.joinBidGoodsHor = Utils.findRequiredViewAsType(source, R.id.join_bid_goods_hor, "field 'joinBidGoodsHor'", LinearLayout.class);
    // Last lookup; once it returns, every field assigned in this constructor holds a non-null
    // view, and the constructor changes nothing else on the fragment.
    target.join_bid_count_tv = Utils.findRequiredViewAsType(source, R.id.join_bid_count_tv, "field 'join_bid_count_tv'", TextView.class);
  }

  /**
   * Releases the fragment's references to the views of this layout, so those views are not kept
   * reachable through its fields once the layout is discarded.
   */
  @Override
  public void unbind() {
    // Read into a local first, so the instance field can be cleared while the fragment is still
    // reachable for the clearing below.
    MyFragment target = this.target;
    // A second call finds null here and throws, so each binding object can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference means the binding no longer keeps the fragment reachable, and it
    // marks the binding as used for the check above.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list has to be added
    // to the other, or the fragment keeps a stale view after unbind.
    target.iv_kf = null;
    target.myScanRel = null;
    target.myMessageCountTv = null;
    target.iv_message_flag = null;
    target.headPicImage = null;
    target.headPicImage_ = null;
    target.mySldcLevel = null;
    target.relativeLayoutHead = null;
    target.textViewHeadName = null;
    target.ivLevel = null;
    target.myFansCountTv = null;
    target.myFansRel = null;
    target.myAttentionCountTv = null;
    target.myAttentionRel = null;
    target.myArticleCountTv = null;
    target.myArticleRel = null;
    target.myAccountRel = null;
    target.myTixianRel = null;
    target.daifukuanIv = null;
    target.daifukuanMessageTv = null;
    target.daifukuanRel = null;
    target.daifahuo = null;
    target.daifahuoMessageTv = null;
    target.daifahuoRel = null;
    target.daishouhuo = null;
    target.daishouhuoMessageTv = null;
    target.daishouhuoRel = null;
    target.myBidRel = null;
    target.myCollectionRel = null;
    target.myShopsRel = null;
    target.rl_purchased = null;
    target.myJiandingRel = null;
    target.myCallkf = null;
    target.mySetting = null;
    target.my_bg_iv = null;
    // Clearing zoo only drops the fragment's reference; any listeners the fragment attached to the
    // view stay on the view itself.
    target.zoo = null;
    target.allTv2 = null;
    target.my_invation = null;
    target.tv_tuijian = null;
    target.tv_apply_qa = null;
    target.iv_my_vip = null;
    target.myFansandRel = null;
    target.myView3 = null;
    target.endMessageTv = null;
    target.endRel = null;
    target.tv_daijinquan_num = null;
    target.my_qa_count_tv = null;
    target.incomeXrecylerview = null;
    target.tv_logistics_lot_name = null;
    target.tv_logistics_order = null;
    target.view_flag_cutline = null;
    target.ll_wuliu = null;
    target.ll_logistics = null;
    target.tv_is_master = null;
    target.fl_title_bg = null;
    target.sh_rel = null;
    target.lv_banner = null;
    target.tv_title_content = null;
    target.tv_tuijian_flag = null;
    target.iv_mine_scan = null;
    target.tv_qa_new = null;
    target.tv_fans_new = null;
    target.sh_message_tv = null;
    target.tv_setting_new = null;
    target.tv_share_lots = null;
    target.tv_accumulative_income = null;
    target.tv_wait_income = null;
    target.ll_income_total = null;
    target.myShopsTv = null;
    target.iv_level_3 = null;
    target.llLevelFlag = null;
    target.myJoinBidParentLin = null;
    target.joinBidGoodsHor = null;
    // After this, each bound field is null, so code that reads one after unbind gets a
    // NullPointerException instead of a view from a discarded layout.
    target.join_bid_count_tv = null;
  }
}
