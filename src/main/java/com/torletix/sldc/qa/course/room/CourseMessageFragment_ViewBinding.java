/*
 * Connects the course message fragment to its layout for ButterKnife. It looks up seven views by
 * id, assigns each to the matching @BindView field of the fragment, and clears them again on
 * unbind.
 */
package com.torletix.sldc.qa.course.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletix.sldc.R;

public class CourseMessageFragment_ViewBinding implements Unbinder {
  private CourseMessageFragment target;

  public CourseMessageFragment_ViewBinding(CourseMessageFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field when a required view is missing or has the wrong type,
    // so the layout must contain all seven ids.
    target.messageActivityLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityLayout, "field 'messageActivityLayout'", RelativeLayout.class);
    target.messageActivityBottomLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'messageActivityBottomLayout'", LinearLayout.class);
    target.newMsgTip = Utils.findRequiredViewAsType(source, R.id.new_msg_tip, "field 'newMsgTip'", TextView.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.atView = Utils.findRequiredViewAsType(source, R.id.at_view, "field 'atView'", TextView.class);
    target.atRv = Utils.findRequiredViewAsType(source, R.id.at_rv, "field 'atRv'", XRecyclerView.class);
    target.messageActivityListViewContainer = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'messageActivityListViewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CourseMessageFragment target = this.target;
    // Each binding can be cleared only once. Because target is set to null here, a second unbind
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageActivityLayout = null;
    target.messageActivityBottomLayout = null;
    target.newMsgTip = null;
    target.messageListView = null;
    target.atView = null;
    target.atRv = null;
    target.messageActivityListViewContainer = null;
  }
}
