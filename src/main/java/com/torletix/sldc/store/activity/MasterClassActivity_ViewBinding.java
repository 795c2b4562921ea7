/*
 * Binds the four ButterKnife-annotated views of MasterClassActivity. Each constructor looks the
 * views up by id, in the window's decor view or in a given source view, and assigns them to the
 * activity's fields. unbind nulls those fields and can run only once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.torletix.sldc.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class MasterClassActivity_ViewBinding implements Unbinder {
  private MasterClassActivity target;

  public MasterClassActivity_ViewBinding(MasterClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MasterClassActivity_ViewBinding(MasterClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.parentRv = Utils.findRequiredViewAsType(source, R.id.parent_rv, "field 'parentRv'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    MasterClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.parentRv = null;
  }
}
