/*
 * Connects AlreadyBoughtListActivity's bound fields to its layout views and routes clicks on the
 * return button to myOnclick. The constructor looks up each view and attaches a click listener to
 * the return button. unbind nulls the fields and removes that listener.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AlreadyBoughtListActivity_ViewBinding implements Unbinder {
  private AlreadyBoughtListActivity target;

  /**
   * Holds the return button view that received the click listener, so unbind can detach it later.
   */
  private View view7f090699;

  public AlreadyBoughtListActivity_ViewBinding(AlreadyBoughtListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlreadyBoughtListActivity_ViewBinding(final AlreadyBoughtListActivity target, View source
      ) {
    this.target = target;

    View view;
    target.tv_title_theme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tv_title_theme'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'myOnclick'");
    // The view is looked up once and then cast, because the same instance is needed both for the
    // field and for the click listener.
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    view7f090699 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls myOnclick, and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AlreadyBoughtListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind call hits the exception check above.
    this.target = null;

    target.tv_title_theme = null;
    target.ivTitleReturn = null;
    target.miTab = null;
    target.serviceVp = null;

    // Removing the listener drops the button's reference to the activity through the captured
    // target.
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
  }
}
