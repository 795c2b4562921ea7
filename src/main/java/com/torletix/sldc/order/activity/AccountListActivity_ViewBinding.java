/*
 * Connects AccountListActivity to its layout. The constructor finds the back arrow, title and list
 * views by id in the given source view, stores them in the activity's fields, and routes
 * back-arrow clicks to myOnclick through a debouncing listener. The one-argument constructor
 * searches the activity's window decor view, so it must run after setContentView. unbind clears
 * the fields and the click listener; a second call throws IllegalStateException.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class AccountListActivity_ViewBinding implements Unbinder {
  private AccountListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back arrow.
   */
  private View view7f090699;

  @UiThread
  public AccountListActivity_ViewBinding(AccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountListActivity_ViewBinding(final AccountListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_title_return, "field 'ivOrderBack'", ImageView.class);
    view7f090699 = view;
    // DebouncingOnClickListener ignores a rapid second click, so a double tap calls myOnclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleContent'", TextView.class);
    target.accountXrecylerview = Utils.findRequiredViewAsType(source, R.id.account_xrecylerview, "field 'accountXrecylerview'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call fails the check above.
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.accountXrecylerview = null;

    view7f090699.setOnClickListener(null);
    view7f090699 = null;
  }
}
