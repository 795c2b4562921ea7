/*
 * Connects the fragment's two view fields to views found by id in its layout, and sets them back
 * to null on unbind. A missing or mistyped view fails the lookup with the field's description. A
 * second unbind throws, because the target is cleared on the first.
 */
package com.torletix.sldc.qa.course.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    target.courseRefreshView = Utils.findRequiredViewAsType(source, R.id.course_refresh_view, "field 'courseRefreshView'", XRefreshView.class);
    target.courseClickToDirectory = Utils.findRequiredViewAsType(source, R.id.course_click_to_directory, "field 'courseClickToDirectory'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRefreshView = null;
    target.courseClickToDirectory = null;
  }
}
