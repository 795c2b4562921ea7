/*
 * Connects CourseListActivity's return button, tab strip and pager fields to views found by id in
 * a source view, and sends return-button clicks to myOnclick. Every lookup is required and throws
 * if the id is missing. unbind clears the fields and the listener, and it may be called only once.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * Kept so unbind can detach the click listener from the return button.
   */
  private View view2131297945;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'myOnclick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    view2131297945 = view;
    // Clicks that arrive right after a handled one are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.miTab = null;
    target.serviceVp = null;

    // Detaching the listener stops the button from holding on to the activity.
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
  }
}
