/*
 * Binds `SelectFieldActivity`'s confirm text and category list. It routes clicks on the confirm
 * text to `onClickTitleRight`, and tears both down on `unbind`. The clicked view is kept in a
 * field so its listener can be removed later.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SelectFieldActivity_ViewBinding implements Unbinder {
  private SelectFieldActivity target;

  /**
   * Held separately from the target's field so `unbind` can detach the click listener after the
   * target is cleared.
   */
  private View titleRightView;

  public SelectFieldActivity_ViewBinding(SelectFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectFieldActivity_ViewBinding(final SelectFieldActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickTitleRight'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    titleRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleRight();
      }
    });
    target.rv_cate_list = Utils.findRequiredViewAsType(source, R.id.rv_cate_list, "field 'rv_cate_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectFieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_right = null;
    target.rv_cate_list = null;

    // Removing the listener stops the view from keeping a reference back to the activity through
    // the anonymous class.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
