/*
 * Looks up three labels, a switch and an image in the answerer settings screen, stores them in the
 * activity's fields, and routes clicks on four rows to the activity's handlers. The constructor
 * does all the lookups and wiring. unbind undoes it and may run only once.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AnswererSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to mean the bindings are already cleared.
   */
  private AnswererSettingActivity target;

  /**
   * The activity has no field for this clickable row, so the view is kept here only so unbind can
   * detach its listener later.
   */
  private View rlHeadPortraitView;

  private View llNickNameView;

  private View llSettingQaPriceView;

  private View rlLotRecommendView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs, or the required lookups throw.
   */
  public AnswererSettingActivity_ViewBinding(AnswererSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswererSettingActivity_ViewBinding(final AnswererSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_qa_price = Utils.findRequiredViewAsType(source, R.id.tv_qa_price, "field 'tv_qa_price'", TextView.class);
    target.sw_open = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'sw_open'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_head_portrait, "method 'on_click_rl_head_portrait'");
    rlHeadPortraitView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click_rl_head_portrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'on_click_ll_nick_name'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click_ll_nick_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_qa_price, "method 'on_click_ll_setting_qa_price'");
    llSettingQaPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click_ll_setting_qa_price();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lot_recommend, "method 'on_click_rl_lot_recommend'");
    rlLotRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click_rl_lot_recommend();
      }
    });
  }

  @Override
  public void unbind() {
    AnswererSettingActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the check above.
    this.target = null;

    target.iv_head_portrait = null;
    target.tv_nick_name = null;
    target.tv_qa_price = null;
    target.sw_open = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and would keep it reachable through the view.
    rlHeadPortraitView.setOnClickListener(null);
    rlHeadPortraitView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llSettingQaPriceView.setOnClickListener(null);
    llSettingQaPriceView = null;
    rlLotRecommendView.setOnClickListener(null);
    rlLotRecommendView = null;
  }
}
