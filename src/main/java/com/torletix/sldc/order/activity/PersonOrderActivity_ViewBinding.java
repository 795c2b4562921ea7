/*
 * Binds PersonOrderActivity's views. It looks up the return icon, search icon, both tab labels and
 * the radio group, and sends clicks on the two icons to myOnclick. The one-argument constructor
 * searches from the window's decor view. unbind nulls the fields and detaches both listeners, and
 * throws if it runs twice.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PersonOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private PersonOrderActivity target;

  /**
   * These two fields hold the clickable views so their listeners can be removed in unbind.
   */
  private View view2131297945;

  private View view2131297890;

  public PersonOrderActivity_ViewBinding(PersonOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonOrderActivity_ViewBinding(final PersonOrderActivity target, View source) {
    this.target = target;

    View view;
    // The activity field ivOrderBack is filled from id iv_title_return. findRequiredView throws if
    // that id is missing.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_title_return, "field 'ivOrderBack'", ImageView.class);
    view2131297945 = view;
    // Debouncing drops rapid repeat clicks before myOnclick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'myOnclick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // The tab labels and group have no click binding. Their behaviour comes from the listener set
    // in initFragment.
    target.titlePm = Utils.findRequiredViewAsType(source, R.id.rb_title_pm, "field 'titlePm'", TextView.class);
    target.titleSc = Utils.findRequiredViewAsType(source, R.id.rb_title_sc, "field 'titleSc'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PersonOrderActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderBack = null;
    target.ivSearch = null;
    target.titlePm = null;
    target.titleSc = null;
    target.rg = null;

    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
  }
}
