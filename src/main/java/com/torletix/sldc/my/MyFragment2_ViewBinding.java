/*
 * Binds the MyFragment2 layout to the fragment's view fields. The constructor looks up every
 * required view under a caller-supplied root by resource id, casts it to the declared widget type
 * and assigns it to the fragment. unbind later sets each of those fields back to null. No
 * listeners are attached here, so the only state held is the target reference, which unbind clears
 * to allow a single teardown. Any missing id or wrong widget type stops binding with an exception
 * at construction time.
 */
package com.torletix.sldc.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.image.RoundImageView;

public class MyFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses its null state to reject a
   * repeated call.
   */
  private MyFragment2 target;

  /**
   * Only this two-argument form exists, so the caller must pass the inflated root as source, and
   * every lookup searches that tree. Bindings run in order, so one failure leaves earlier fields
   * set and later ones untouched.
   */
  public MyFragment2_ViewBinding(MyFragment2 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts it to the given class.
    // A missing view or a mismatched type throws IllegalStateException whose message includes the
    // quoted field description.
    target.openVipNow = Utils.findRequiredViewAsType(source, R.id.open_vip_now, "field 'openVipNow'", TextView.class);
    target.mySldcLevel = Utils.findRequiredViewAsType(source, R.id.my_sldc_level, "field 'mySldcLevel'", ImageView.class);
    target.myFragmentHeaderTopRel = Utils.findRequiredViewAsType(source, R.id.my_fragment_header_top_rel, "field 'myFragmentHeaderTopRel'", RelativeLayout.class);
    target.joinBidCountTv = Utils.findRequiredViewAsType(source, R.id.join_bid_count_tv, "field 'joinBidCountTv'", TextView.class);
    // Lookups do not consider parent containers. If an id occurs twice under source,
    // findViewById's first match is bound, so joinBidGoodsHor need not sit inside
    // myJoinBidParentLin for this to succeed.
    target.joinBidGoodsHor = Utils.findRequiredViewAsType(source, R.id.join_bid_goods_hor, "field 'joinBidGoodsHor'", LinearLayout.class);
    target.myJoinBidParentLin = Utils.findRequiredViewAsType(source, R.id.my_join_bid_parent_lin, "field 'myJoinBidParentLin'", LinearLayout.class);
    target.myFragmentInviteFriendsTitle = Utils.findRequiredViewAsType(source, R.id.my_fragment_invite_friends_title, "field 'myFragmentInviteFriendsTitle'", TextView.class);
    target.myFragmentInviteFriendsIv = Utils.findRequiredViewAsType(source, R.id.my_fragment_invite_friends_iv, "field 'myFragmentInviteFriendsIv'", ImageView.class);
    target.myFragmentInviteFriendsNow = Utils.findRequiredViewAsType(source, R.id.my_fragment_invite_friends_now, "field 'myFragmentInviteFriendsNow'", TextView.class);
    // The order rows mostly come in pairs, a ...MessageTv TextView and its ...Rel container, and
    // both halves of each pair are required.
    target.myOrderNoPayMessageTv = Utils.findRequiredViewAsType(source, R.id.my_order_no_pay_message_tv, "field 'myOrderNoPayMessageTv'", TextView.class);
    target.myOrderNoPayRel = Utils.findRequiredViewAsType(source, R.id.my_order_no_pay_rel, "field 'myOrderNoPayRel'", RelativeLayout.class);
    target.myOrderWaitExpMessageTv = Utils.findRequiredViewAsType(source, R.id.my_order_wait_exp_message_tv, "field 'myOrderWaitExpMessageTv'", TextView.class);
    target.myOrderWaitExpRel = Utils.findRequiredViewAsType(source, R.id.my_order_wait_exp_rel, "field 'myOrderWaitExpRel'", RelativeLayout.class);
    // daifahuoRel is bound as a container only, with no message TextView, so the layout need not
    // provide one for that row.
    target.daifahuoRel = Utils.findRequiredViewAsType(source, R.id.daifahuo_rel, "field 'daifahuoRel'", RelativeLayout.class);
    target.myOrderWaitReceiveMessageTv = Utils.findRequiredViewAsType(source, R.id.my_order_wait_receive_message_tv, "field 'myOrderWaitReceiveMessageTv'", TextView.class);
    target.myOrderWaitReceiveRel = Utils.findRequiredViewAsType(source, R.id.my_order_wait_receive_rel, "field 'myOrderWaitReceiveRel'", RelativeLayout.class);
    target.myOrderWaitPlMessageTv = Utils.findRequiredViewAsType(source, R.id.my_order_wait_pl_message_tv, "field 'myOrderWaitPlMessageTv'", TextView.class);
    target.myOrderWaitPlRel = Utils.findRequiredViewAsType(source, R.id.my_order_wait_pl_rel, "field 'myOrderWaitPlRel'", RelativeLayout.class);
    target.myOrderAfterServiceMessageTv = Utils.findRequiredViewAsType(source, R.id.my_order_after_service_message_tv, "field 'myOrderAfterServiceMessageTv'", TextView.class);
    target.myOrderAfterServiceRel = Utils.findRequiredViewAsType(source, R.id.my_order_after_service_rel, "field 'myOrderAfterServiceRel'", RelativeLayout.class);
    // findRequiredViewAsType accepts any view assignable to ViewPager, so a subclass in the layout
    // binds, but a different pager class fails here with IllegalStateException.
    target.myOrderExpVp = Utils.findRequiredViewAsType(source, R.id.my_order_exp_vp, "field 'myOrderExpVp'", ViewPager.class);
    target.myOrderParentLin = Utils.findRequiredViewAsType(source, R.id.my_order_parent_lin, "field 'myOrderParentLin'", LinearLayout.class);
    // The normal-account title is a plain TextView, while the field myFragmentSellerAccountTitle
    // three lines below is bound as a RadioGroup.
    target.myFragmentNormalAccountTitle = Utils.findRequiredViewAsType(source, R.id.my_fragment_normal_account_title, "field 'myFragmentNormalAccountTitle'", TextView.class);
    target.myFragmentSellerAccountRb = Utils.findRequiredViewAsType(source, R.id.my_fragment_seller_account_rb, "field 'myFragmentSellerAccountRb'", RadioButton.class);
    target.myFragmentNormalAccountRb = Utils.findRequiredViewAsType(source, R.id.my_fragment_normal_account_rb, "field 'myFragmentNormalAccountRb'", RadioButton.class);
    // The generic return type lets this assignment compile only if myFragmentSellerAccountTitle is
    // declared as RadioGroup or a supertype of it. Changing the field to another widget type needs
    // the class argument here changed too.
    target.myFragmentSellerAccountTitle = Utils.findRequiredViewAsType(source, R.id.my_fragment_seller_account_title, "field 'myFragmentSellerAccountTitle'", RadioGroup.class);
    // The normal-account rows use ...Tv and ...Rel pairs; the employee row also has a
    // ...MessageTv, giving it three bindings.
    target.normalAccountBalanceTv = Utils.findRequiredViewAsType(source, R.id.normal_account_balance_tv, "field 'normalAccountBalanceTv'", TextView.class);
    target.normalAccountBalanceRel = Utils.findRequiredViewAsType(source, R.id.normal_account_balance_rel, "field 'normalAccountBalanceRel'", RelativeLayout.class);
    target.normalAccountEmployeeMessageTv = Utils.findRequiredViewAsType(source, R.id.normal_account_employee_message_tv, "field 'normalAccountEmployeeMessageTv'", TextView.class);
    target.normalAccountEmployeeTv = Utils.findRequiredViewAsType(source, R.id.normal_account_employee_tv, "field 'normalAccountEmployeeTv'", TextView.class);
    target.normalAccountEmployeeRel = Utils.findRequiredViewAsType(source, R.id.normal_account_employee_rel, "field 'normalAccountEmployeeRel'", RelativeLayout.class);
    target.normalAccountEarnestTv = Utils.findRequiredViewAsType(source, R.id.normal_account_earnest_tv, "field 'normalAccountEarnestTv'", TextView.class);
    target.normalAccountEarnestRel = Utils.findRequiredViewAsType(source, R.id.normal_account_earnest_rel, "field 'normalAccountEarnestRel'", RelativeLayout.class);
    target.normalAccountScoreTv = Utils.findRequiredViewAsType(source, R.id.normal_account_score_tv, "field 'normalAccountScoreTv'", TextView.class);
    target.normalAccountScoreRel = Utils.findRequiredViewAsType(source, R.id.normal_account_score_rel, "field 'normalAccountScoreRel'", RelativeLayout.class);
    // normalAccountAllLin closes the normal-account group. sellerAccountAllLin below closes the
    // seller group, which follows the same Tv/Rel pattern.
    target.normalAccountAllLin = Utils.findRequiredViewAsType(source, R.id.normal_account_all_lin, "field 'normalAccountAllLin'", LinearLayout.class);
    target.sellerAccountBalanceTv = Utils.findRequiredViewAsType(source, R.id.seller_account_balance_tv, "field 'sellerAccountBalanceTv'", TextView.class);
    target.sellerAccountBalanceRel = Utils.findRequiredViewAsType(source, R.id.seller_account_balance_rel, "field 'sellerAccountBalanceRel'", RelativeLayout.class);
    target.sellerAccountWaitTv = Utils.findRequiredViewAsType(source, R.id.seller_account_wait_tv, "field 'sellerAccountWaitTv'", TextView.class);
    target.sellerAccountWaitRel = Utils.findRequiredViewAsType(source, R.id.seller_account_wait_rel, "field 'sellerAccountWaitRel'", RelativeLayout.class);
    target.sellerAccountEarnestTv = Utils.findRequiredViewAsType(source, R.id.seller_account_earnest_tv, "field 'sellerAccountEarnestTv'", TextView.class);
    target.sellerAccountEarnestRel = Utils.findRequiredViewAsType(source, R.id.seller_account_earnest_rel, "field 'sellerAccountEarnestRel'", RelativeLayout.class);
    target.sellerAccountAllLin = Utils.findRequiredViewAsType(source, R.id.seller_account_all_lin, "field 'sellerAccountAllLin'", LinearLayout.class);
    // The service rows follow one pattern, a ...MessageTv TextView plus a RelativeLayout row, from
    // join-goods through help, with myServiceParentLin bound after the last of them.
    target.myServiceJoinGoodsMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_join_goods_message_tv, "field 'myServiceJoinGoodsMessageTv'", TextView.class);
    target.myServiceJoinGoodsRel = Utils.findRequiredViewAsType(source, R.id.my_service_join_goods_rel, "field 'myServiceJoinGoodsRel'", RelativeLayout.class);
    target.myServiceQaMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_qa_message_tv, "field 'myServiceQaMessageTv'", TextView.class);
    target.myServiceQaRel = Utils.findRequiredViewAsType(source, R.id.my_service_qa_rel, "field 'myServiceQaRel'", RelativeLayout.class);
    target.myServiceLessonMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_lesson_message_tv, "field 'myServiceLessonMessageTv'", TextView.class);
    target.myServiceLessonRel = Utils.findRequiredViewAsType(source, R.id.my_service_lesson_rel, "field 'myServiceLessonRel'", RelativeLayout.class);
    target.myServiceDisMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_dis_message_tv, "field 'myServiceDisMessageTv'", TextView.class);
    target.myServiceDisRel = Utils.findRequiredViewAsType(source, R.id.my_service_dis_rel, "field 'myServiceDisRel'", RelativeLayout.class);
    target.myServiceCouponMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_coupon_message_tv, "field 'myServiceCouponMessageTv'", TextView.class);
    // myServiceCoupon is a RelativeLayout like the other rows, even though its name has no Rel
    // suffix.
    target.myServiceCoupon = Utils.findRequiredViewAsType(source, R.id.my_service_coupon, "field 'myServiceCoupon'", RelativeLayout.class);
    target.myServiceCollectionMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_collection_message_tv, "field 'myServiceCollectionMessageTv'", TextView.class);
    target.myServiceCollectionRel = Utils.findRequiredViewAsType(source, R.id.my_service_collection_rel, "field 'myServiceCollectionRel'", RelativeLayout.class);
    target.myServiceSellerMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_seller_message_tv, "field 'myServiceSellerMessageTv'", TextView.class);
    target.myServiceSellerRel = Utils.findRequiredViewAsType(source, R.id.my_service_seller_rel, "field 'myServiceSellerRel'", RelativeLayout.class);
    target.myServiceHelpMessageTv = Utils.findRequiredViewAsType(source, R.id.my_service_help_message_tv, "field 'myServiceHelpMessageTv'", TextView.class);
    target.myServiceHelpRel = Utils.findRequiredViewAsType(source, R.id.my_service_help_rel, "field 'myServiceHelpRel'", RelativeLayout.class);
    target.myServiceParentLin = Utils.findRequiredViewAsType(source, R.id.my_service_parent_lin, "field 'myServiceParentLin'", LinearLayout.class);
    // Only the RecyclerView is bound; this class sets no adapter or layout manager on it.
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    // The field name userHeadImg differs from its id user_head_image1. The cast requires the
    // layout to use RoundImageView from the app's image utilities, or a subclass of it; a plain
    // ImageView there would throw.
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_image1, "field 'userHeadImg'", RoundImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    // myServiceSellerTv is a second TextView for the seller entry alongside
    // myServiceSellerMessageTv, and both must be present.
    target.myServiceSellerTv = Utils.findRequiredViewAsType(source, R.id.my_service_seller_tv, "field 'myServiceSellerTv'", TextView.class);
    target.openVipIcon = Utils.findRequiredViewAsType(source, R.id.open_vip_icon, "field 'openVipIcon'", ImageView.class);
    target.openVipTextTv = Utils.findRequiredViewAsType(source, R.id.open_vip_text_tv, "field 'openVipTextTv'", TextView.class);
    target.specialIv = Utils.findRequiredViewAsType(source, R.id.special_iv, "field 'specialIv'", ImageView.class);
    target.openVipRel = Utils.findRequiredViewAsType(source, R.id.open_vip_rel, "field 'openVipRel'", RelativeLayout.class);
    // From here several fields use snake_case names. The quoted description is only used in error
    // messages, but the assigned field name must match MyFragment2 exactly.
    target.iv_level_3 = Utils.findRequiredViewAsType(source, R.id.iv_level_3, "field 'iv_level_3'", ImageView.class);
    target.seller_account_remove_message_tv = Utils.findRequiredViewAsType(source, R.id.seller_account_remove_message_tv, "field 'seller_account_remove_message_tv'", TextView.class);
    // fans, attention and forum each get a LinearLayout and a TextView, with the three containers
    // bound before the three texts. Each lookup is independent, so on success the order does not
    // change the result.
    target.fans_lin = Utils.findRequiredViewAsType(source, R.id.fans_lin, "field 'fans_lin'", LinearLayout.class);
    target.attention_lin = Utils.findRequiredViewAsType(source, R.id.attention_lin, "field 'attention_lin'", LinearLayout.class);
    target.forum_lin = Utils.findRequiredViewAsType(source, R.id.forum_lin, "field 'forum_lin'", LinearLayout.class);
    target.forum_tv = Utils.findRequiredViewAsType(source, R.id.forum_tv, "field 'forum_tv'", TextView.class);
    target.attention_tv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attention_tv'", TextView.class);
    target.fans_tv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'fans_tv'", TextView.class);
    // Last lookup; unbind clears exactly the fields assigned above, ending with this same one.
    target.myServiceCollectionTv = Utils.findRequiredViewAsType(source, R.id.my_service_collection_tv, "field 'myServiceCollectionTv'", TextView.class);
  }

  /**
   * Tear-down for the fragment's view fields, allowed once per binding. Afterwards every bound
   * field is null, so code touching them must not run until a new binding is made.
   */
  @Override
  public void unbind() {
    MyFragment2 target = this.target;
    // A second call finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call; the local copy serves
    // the remaining assignments.
    this.target = null;

    // Fields are nulled in the same order they were assigned, so the fragment keeps no references
    // into a discarded view tree. A field added to the constructor needs a matching line here.
    target.openVipNow = null;
    target.mySldcLevel = null;
    target.myFragmentHeaderTopRel = null;
    target.joinBidCountTv = null;
    target.joinBidGoodsHor = null;
    target.myJoinBidParentLin = null;
    target.myFragmentInviteFriendsTitle = null;
    target.myFragmentInviteFriendsIv = null;
    target.myFragmentInviteFriendsNow = null;
    target.myOrderNoPayMessageTv = null;
    target.myOrderNoPayRel = null;
    target.myOrderWaitExpMessageTv = null;
    target.myOrderWaitExpRel = null;
    target.daifahuoRel = null;
    target.myOrderWaitReceiveMessageTv = null;
    target.myOrderWaitReceiveRel = null;
    target.myOrderWaitPlMessageTv = null;
    target.myOrderWaitPlRel = null;
    target.myOrderAfterServiceMessageTv = null;
    target.myOrderAfterServiceRel = null;
    // Only references are cleared; adapters or other state set on views such as this ViewPager
    // stay on the views.
    target.myOrderExpVp = null;
    target.myOrderParentLin = null;
    target.myFragmentNormalAccountTitle = null;
    target.myFragmentSellerAccountRb = null;
    target.myFragmentNormalAccountRb = null;
    target.myFragmentSellerAccountTitle = null;
    target.normalAccountBalanceTv = null;
    target.normalAccountBalanceRel = null;
    target.normalAccountEmployeeMessageTv = null;
    target.normalAccountEmployeeTv = null;
    target.normalAccountEmployeeRel = null;
    target.normalAccountEarnestTv = null;
    target.normalAccountEarnestRel = null;
    target.normalAccountScoreTv = null;
    target.normalAccountScoreRel = null;
    target.normalAccountAllLin = null;
    target.sellerAccountBalanceTv = null;
    target.sellerAccountBalanceRel = null;
    target.sellerAccountWaitTv = null;
    target.sellerAccountWaitRel = null;
    target.sellerAccountEarnestTv = null;
    target.sellerAccountEarnestRel = null;
    target.sellerAccountAllLin = null;
    target.myServiceJoinGoodsMessageTv = null;
    target.myServiceJoinGoodsRel = null;
    target.myServiceQaMessageTv = null;
    target.myServiceQaRel = null;
    target.myServiceLessonMessageTv = null;
    target.myServiceLessonRel = null;
    target.myServiceDisMessageTv = null;
    target.myServiceDisRel = null;
    target.myServiceCouponMessageTv = null;
    target.myServiceCoupon = null;
    target.myServiceCollectionMessageTv = null;
    target.myServiceCollectionRel = null;
    target.myServiceSellerMessageTv = null;
    target.myServiceSellerRel = null;
    target.myServiceHelpMessageTv = null;
    target.myServiceHelpRel = null;
    target.myServiceParentLin = null;
    target.recommendRv = null;
    target.userHeadImg = null;
    target.userNick = null;
    target.nestedScrollview = null;
    target.myServiceSellerTv = null;
    target.openVipIcon = null;
    target.openVipTextTv = null;
    target.specialIv = null;
    target.openVipRel = null;
    target.iv_level_3 = null;
    target.seller_account_remove_message_tv = null;
    target.fans_lin = null;
    target.attention_lin = null;
    target.forum_lin = null;
    target.forum_tv = null;
    target.attention_tv = null;
    target.fans_tv = null;
    // No click listeners were attached in the constructor, so unlike an activity binding that sets
    // them, there is nothing to detach after the last field.
    target.myServiceCollectionTv = null;
  }
}
