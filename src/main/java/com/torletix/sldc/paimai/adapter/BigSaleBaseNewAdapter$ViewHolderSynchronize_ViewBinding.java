/*
 * Binds the holder for one synchronized sale row: four LinearLayout containers, a Banner, two
 * images and four text views are found by id under the supplied root and written into the holder's
 * fields. The constructor does all lookups up front, so a layout lacking any of these eleven ids,
 * or holding a view of another type under one, fails at construction rather than on first use.
 * unbind reverses this once, nulling the stored target first and then every field it set.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.Banner;

public class BigSaleBaseNewAdapter$ViewHolderSynchronize_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private BigSaleBaseNewAdapter.ViewHolderSynchronize target;

  public BigSaleBaseNewAdapter$ViewHolderSynchronize_ViewBinding(
      BigSaleBaseNewAdapter.ViewHolderSynchronize target, View source) {
    this.target = target;

    // The quoted text names the field only for the exception message when the lookup fails.
    target.ll_main_sychronize_sale = Utils.findRequiredViewAsType(source, R.id.ll_main_sychronize_sale, "field 'll_main_sychronize_sale'", LinearLayout.class);
    target.llCompanyDetails = Utils.findRequiredViewAsType(source, R.id.ll_company_details, "field 'llCompanyDetails'", LinearLayout.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    target.ll_main_sychronize_sale_title_pic = Utils.findRequiredViewAsType(source, R.id.ll_main_sychronize_sale_title_pic, "field 'll_main_sychronize_sale_title_pic'", LinearLayout.class);
    target.main_synchronize_banner = Utils.findRequiredViewAsType(source, R.id.main_synchronize_banner, "field 'main_synchronize_banner'", Banner.class);
    target.iv_oto_list_pic = Utils.findRequiredViewAsType(source, R.id.iv_oto_list_pic, "field 'iv_oto_list_pic'", ImageView.class);
    target.ivLogoUrl = Utils.findRequiredViewAsType(source, R.id.iv_logo_url, "field 'ivLogoUrl'", ImageView.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
    target.tvPreShowTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_show_time, "field 'tvPreShowTime'", TextView.class);
    target.tvMeetingStartTimeCn = Utils.findRequiredViewAsType(source, R.id.tv_meeting_start_time_cn, "field 'tvMeetingStartTimeCn'", TextView.class);
    target.tvOffLineAddress = Utils.findRequiredViewAsType(source, R.id.tv_offline_address, "field 'tvOffLineAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    BigSaleBaseNewAdapter.ViewHolderSynchronize target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbinding.
    target.ll_main_sychronize_sale = null;
    target.llCompanyDetails = null;
    target.ll_footer_view = null;
    target.ll_main_sychronize_sale_title_pic = null;
    target.main_synchronize_banner = null;
    target.iv_oto_list_pic = null;
    target.ivLogoUrl = null;
    target.tvMeetingName = null;
    target.tvPreShowTime = null;
    target.tvMeetingStartTimeCn = null;
    target.tvOffLineAddress = null;
  }
}
