/*
 * Binds the intro fragment's two text views and its picture list by id, throwing if any is missing
 * or of the wrong type. unbind() nulls them again.
 */
package com.torletix.sldc.qa.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.MyListView;

public class LiveIntroFragment_ViewBinding implements Unbinder {
  private LiveIntroFragment target;

  public LiveIntroFragment_ViewBinding(LiveIntroFragment target, View source) {
    this.target = target;

    target.tv_chair_name = Utils.findRequiredViewAsType(source, R.id.tv_chair_name, "field 'tv_chair_name'", TextView.class);
    target.tv_chair_intro = Utils.findRequiredViewAsType(source, R.id.tv_chair_intro, "field 'tv_chair_intro'", TextView.class);
    target.lv_live_pics = Utils.findRequiredViewAsType(source, R.id.lv_live_pics, "field 'lv_live_pics'", MyListView.class);
  }

  @Override
  public void unbind() {
    // A cleared target marks the bindings as released, so a second unbind throws.
    LiveIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chair_name = null;
    target.tv_chair_intro = null;
    target.lv_live_pics = null;
  }
}
