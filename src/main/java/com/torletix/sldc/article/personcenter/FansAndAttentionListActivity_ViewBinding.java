/*
 * Fills the activity's list and empty-state image fields from a view tree, and unbind clears both
 * fields so the activity's views are no longer referenced.
 */
package com.torletix.sldc.article.personcenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class FansAndAttentionListActivity_ViewBinding implements Unbinder {
  private FansAndAttentionListActivity target;

  /**
   * Uses the activity's window decor view as the tree that the views are looked up in.
   */
  public FansAndAttentionListActivity_ViewBinding(FansAndAttentionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansAndAttentionListActivity_ViewBinding(FansAndAttentionListActivity target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or has another view type; the quoted text names the
    // field in that error.
    target.fansanddattentionList = Utils.findRequiredViewAsType(source, R.id.fansanddattention_list, "field 'fansanddattentionList'", XRefreshView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansAndAttentionListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansanddattentionList = null;
    target.noData = null;
  }
}
