/*
 * Binds about thirty widgets of the answerer detail screen to the activity's fields and routes
 * clicks on five of them to the activity's handlers. Widgets that are both a field and a click
 * target are found once, cast into the field, and kept in a private reference so their listener
 * can be removed later. unbind nulls every bound field, then detaches and drops those five
 * listeners. It throws if called again.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.audio.AudioRecorderButton;

public class AnswererTaDetailActivity_ViewBinding implements Unbinder {
  private AnswererTaDetailActivity target;

  /**
   * The five View fields mirror the clickable widgets. They hold the uncast view so unbind can
   * clear the listener without going through the activity's fields, which it has already nulled by
   * then.
   */
  private View headPortraitView;

  private View followView;

  private View titleRightView;

  private View threePView;

  private View masterHeadPortraitView;

  public AnswererTaDetailActivity_ViewBinding(AnswererTaDetailActivity target) {
    // The decor view is the root for every lookup, so the layout must already be inflated into the
    // window, otherwise the first required view throws.
    this(target, target.getWindow().getDecorView());
  }

  public AnswererTaDetailActivity_ViewBinding(final AnswererTaDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are split because this widget also needs a listener. The
    // description string names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait' and method 'onClickHeadPortrait'");
    // castView throws if the found view is not an ImageView, which stops the listener below from
    // being attached to a mistyped widget.
    target.iv_head_portrait = Utils.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    headPortraitView = view;
    // The debounced listener ignores a rapid second click, so handlers such as onClickFollow are
    // not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeadPortrait();
      }
    });
    // Display-only widgets use the combined find-and-cast call. A missing or mistyped id throws
    // here, partway through binding, leaving the earlier fields already set.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_levelpic = Utils.findRequiredViewAsType(source, R.id.iv_levelpic, "field 'iv_levelpic'", ImageView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollow();
      }
    });
    target.grv_pics = Utils.findRequiredViewAsType(source, R.id.grv_pics, "field 'grv_pics'", GridView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tv_shouyi'", TextView.class);
    // The field is typed as the app's AudioRecorderButton, so the layout must declare that class
    // for this id or the cast throws.
    target.iv_answerer = Utils.findRequiredViewAsType(source, R.id.iv_answerer, "field 'iv_answerer'", AudioRecorderButton.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    // This title-bar view is bound to onClickRefuseAnswer; the handler name, not the view id,
    // tells which action the click triggers.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickRefuseAnswer'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefuseAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_p, "field 'll_three_p' and method 'onClickThreeP'");
    target.ll_three_p = Utils.castView(view, R.id.ll_three_p, "field 'll_three_p'", LinearLayout.class);
    threePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThreeP();
      }
    });
    target.tv_shouyi_tip = Utils.findRequiredViewAsType(source, R.id.tv_shouyi_tip, "field 'tv_shouyi_tip'", TextView.class);
    target.tv_shouyi_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shouyi_shuoming, "field 'tv_shouyi_shuoming'", TextView.class);
    target.tv_question_price = Utils.findRequiredViewAsType(source, R.id.tv_question_price, "field 'tv_question_price'", TextView.class);
    target.tv_price_flag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tv_price_flag'", TextView.class);
    target.ll_wait_answer = Utils.findRequiredViewAsType(source, R.id.ll_wait_answer, "field 'll_wait_answer'", LinearLayout.class);
    target.ll_no_answer = Utils.findRequiredViewAsType(source, R.id.ll_no_answer, "field 'll_no_answer'", LinearLayout.class);
    target.tv_answwer_status = Utils.findRequiredViewAsType(source, R.id.tv_answwer_status, "field 'tv_answwer_status'", TextView.class);
    target.tv_qa_tip = Utils.findRequiredViewAsType(source, R.id.tv_qa_tip, "field 'tv_qa_tip'", TextView.class);
    target.tv_master_name = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tv_master_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_master_head_portrait, "field 'iv_master_head_portrait' and method 'onClickMasterHeadPortrait'");
    target.iv_master_head_portrait = Utils.castView(view, R.id.iv_master_head_portrait, "field 'iv_master_head_portrait'", ImageView.class);
    masterHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMasterHeadPortrait();
      }
    });
    target.tv_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'tv_name_tip'", TextView.class);
    target.ll_answer_recorder = Utils.findRequiredViewAsType(source, R.id.ll_answer_recorder, "field 'll_answer_recorder'", LinearLayout.class);
    target.ll_user_answer = Utils.findRequiredViewAsType(source, R.id.ll_user_answer, "field 'll_user_answer'", LinearLayout.class);
    target.fl_identification = Utils.findRequiredViewAsType(source, R.id.fl_identification, "field 'fl_identification'", FrameLayout.class);
    target.tv_known = Utils.findRequiredViewAsType(source, R.id.tv_known, "field 'tv_known'", TextView.class);
    target.tv_sale_end_time = Utils.findRequiredViewAsType(source, R.id.tv_sale_end_time, "field 'tv_sale_end_time'", TextView.class);
    target.ll_top_tip = Utils.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'll_top_tip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswererTaDetailActivity target = this.target;
    // Rejects a second unbind, since the clickable-view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields lets the activity's widgets be collected once the binding is released;
    // any code touching them afterwards gets a NullPointerException.
    target.iv_head_portrait = null;
    target.tv_nickname = null;
    target.iv_levelpic = null;
    target.tv_create_time = null;
    target.tv_follow = null;
    target.grv_pics = null;
    target.tv_content = null;
    target.tv_shouyi = null;
    target.iv_answerer = null;
    target.view_first = null;
    target.iv_loading = null;
    target.tv_title_right = null;
    target.ll_three_p = null;
    target.tv_shouyi_tip = null;
    target.tv_shouyi_shuoming = null;
    target.tv_question_price = null;
    target.tv_price_flag = null;
    target.ll_wait_answer = null;
    target.ll_no_answer = null;
    target.tv_answwer_status = null;
    target.tv_qa_tip = null;
    target.tv_master_name = null;
    target.iv_master_head_portrait = null;
    target.tv_name_tip = null;
    target.ll_answer_recorder = null;
    target.ll_user_answer = null;
    target.fl_identification = null;
    target.tv_known = null;
    target.tv_sale_end_time = null;
    target.ll_top_tip = null;

    // Listeners are cleared after the fields because they work through this class's own view
    // references, not through the activity's nulled fields.
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    followView.setOnClickListener(null);
    followView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    threePView.setOnClickListener(null);
    threePView = null;
    masterHeadPortraitView.setOnClickListener(null);
    masterHeadPortraitView = null;
  }
}
