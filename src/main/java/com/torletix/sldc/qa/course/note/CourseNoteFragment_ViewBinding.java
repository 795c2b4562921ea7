/*
 * ButterKnife binding for CourseNoteFragment: the constructor finds the required XRefreshView by
 * id and assigns it to the fragment, and unbind clears it again. A second unbind throws, because
 * the first call drops the target.
 */
package com.torletix.sldc.qa.course.note;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class CourseNoteFragment_ViewBinding implements Unbinder {
  private CourseNoteFragment target;

  public CourseNoteFragment_ViewBinding(CourseNoteFragment target, View source) {
    this.target = target;

    target.courseNoteList = Utils.findRequiredViewAsType(source, R.id.course_note_list, "field 'courseNoteList'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    CourseNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNoteList = null;
  }
}
