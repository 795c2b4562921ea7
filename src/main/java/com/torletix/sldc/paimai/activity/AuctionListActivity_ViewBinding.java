/*
 * Binds seven AuctionListActivity view fields by id under a root view and wires the return icon's
 * click to myOnclick. It keeps that icon so unbind can detach its listener. unbind clears every
 * field and the listener, and throws if called a second time on the same binding.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AuctionListActivity_ViewBinding implements Unbinder {
  private AuctionListActivity target;

  private View ivTitleReturnClickedView;

  public AuctionListActivity_ViewBinding(AuctionListActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionListActivity_ViewBinding(final AuctionListActivity target, View source) {
    this.target = target;

    View view;
    target.fl_course_list = Utils.findRequiredViewAsType(source, R.id.fl_course_list, "field 'fl_course_list'", FrameLayout.class);
    target.ll_tab_course_list = Utils.findRequiredViewAsType(source, R.id.ll_tab_course_list, "field 'll_tab_course_list'", LinearLayout.class);
    // Found once as a plain View because it serves both as the ivTitleReturn field and as the
    // click target. A missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'myOnclick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionListActivity target = this.target;
    // target is nulled on the next line, so this check turns a repeated unbind into an error
    // instead of a null dereference on ivTitleReturnClickedView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_course_list = null;
    target.ll_tab_course_list = null;
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.miTab = null;
    target.serviceVp = null;
    target.right = null;

    ivTitleReturnClickedView.setOnClickListener(null);
    ivTitleReturnClickedView = null;
  }
}
