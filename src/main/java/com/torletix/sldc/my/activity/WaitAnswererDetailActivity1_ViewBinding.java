/*
 * Wires the views of a WaitAnswererDetailActivity1 layout into that activity's fields and sends
 * clicks on six of them to the activity's handler methods. The constructor finds each id under a
 * root view and casts it to the field's declared type. For each clickable view, it also keeps the
 * view in a private field and attaches a debounced listener that calls the handler. unbind undoes
 * this: it nulls every field it set on the activity and detaches the six listeners, and it can
 * succeed only once per binding.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.MyListView;
import com.torletix.sldc.views.refreshview.XRefreshView;

/**
 * The activity is held only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class WaitAnswererDetailActivity1_ViewBinding implements Unbinder {
  private WaitAnswererDetailActivity1 target;

  /**
   * Each of the six view fields keeps a view that was given a click listener so unbind can detach
   * it; they are set only in the constructor and cleared only in unbind.
   */
  private View view7f0905c5;

  private View view7f091163;

  private View view7f090617;

  private View view7f090efd;

  private View view7f090878;

  private View view7f090feb;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise the required lookups below fail.
   */
  public WaitAnswererDetailActivity1_ViewBinding(WaitAnswererDetailActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, when
   * the id is absent under source or the view has the wrong type, so a partial layout cannot be
   * bound.
   */
  public WaitAnswererDetailActivity1_ViewBinding(final WaitAnswererDetailActivity1 target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once, cast into the activity field and stored
    // in a private field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait' and method 'onClickHeadPortrait'");
    target.iv_head_portrait = Utils.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    view7f0905c5 = view;
    // ButterKnife's debounced listener ignores further clicks on any debounced view until the main
    // thread has handled the current one, so a quick double tap calls onClickHeadPortrait once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadPortrait();
      }
    });
    // Views without a handler are found and cast in one call and are not remembered by the binding
    // itself.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_levelpic = Utils.findRequiredViewAsType(source, R.id.iv_levelpic, "field 'iv_levelpic'", ImageView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view7f090feb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.grv_pics = Utils.findRequiredViewAsType(source, R.id.grv_pics, "field 'grv_pics'", GridView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_master_name = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tv_master_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_master_head_portrait, "field 'iv_master_head_portrait' and method 'onClickMasterHeadPortrait'");
    target.iv_master_head_portrait = Utils.castView(view, R.id.iv_master_head_portrait, "field 'iv_master_head_portrait'", ImageView.class);
    view7f090617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMasterHeadPortrait();
      }
    });
    target.tv_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'tv_name_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three_p, "field 'll_three_p' and method 'onClickThreeP'");
    target.ll_three_p = Utils.castView(view, R.id.ll_three_p, "field 'll_three_p'", LinearLayout.class);
    view7f090878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThreeP();
      }
    });
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tv_qa_tip = Utils.findRequiredViewAsType(source, R.id.tv_qa_tip, "field 'tv_qa_tip'", TextView.class);
    target.tv_question_price = Utils.findRequiredViewAsType(source, R.id.tv_question_price, "field 'tv_question_price'", TextView.class);
    target.tv_answwer_status = Utils.findRequiredViewAsType(source, R.id.tv_answwer_status, "field 'tv_answwer_status'", TextView.class);
    target.tv_no_data_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'tv_no_data_tip'", TextView.class);
    target.lv_answer_voice = Utils.findRequiredViewAsType(source, R.id.lv_answer_voice, "field 'lv_answer_voice'", MyListView.class);
    target.ll_bind_master_yes = Utils.findRequiredViewAsType(source, R.id.ll_bind_master_yes, "field 'll_bind_master_yes'", LinearLayout.class);
    target.ll_bind_master_no = Utils.findRequiredViewAsType(source, R.id.ll_bind_master_no, "field 'll_bind_master_no'", LinearLayout.class);
    target.ll_answer_ta = Utils.findRequiredViewAsType(source, R.id.ll_answer_ta, "field 'll_answer_ta'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_ta, "field 'tv_answer_ta' and method 'onClickAnswerTa'");
    target.tv_answer_ta = Utils.castView(view, R.id.tv_answer_ta, "field 'tv_answer_ta'", TextView.class);
    view7f090efd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnswerTa();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouyi, "field 'tv_shouyi' and method 'onClickShouyi'");
    target.tv_shouyi = Utils.castView(view, R.id.tv_shouyi, "field 'tv_shouyi'", TextView.class);
    view7f091163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShouyi();
      }
    });
    target.tv_answer_list_title = Utils.findRequiredViewAsType(source, R.id.tv_answer_list_title, "field 'tv_answer_list_title'", TextView.class);
    // Here the field and id names differ: outView is found by R.id.custom_view, so the layout must
    // keep that id.
    target.outView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'outView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    WaitAnswererDetailActivity1 target = this.target;
    // A second call throws because the first cleared target; the local copy lets the rest of the
    // method still reach the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 25 fields drops the activity's references to the views; activity code that reads
    // them after unbind sees null.
    target.iv_head_portrait = null;
    target.tv_nickname = null;
    target.iv_levelpic = null;
    target.tv_create_time = null;
    target.tv_follow = null;
    target.grv_pics = null;
    target.tv_content = null;
    target.tv_master_name = null;
    target.iv_master_head_portrait = null;
    target.tv_name_tip = null;
    target.ll_three_p = null;
    target.view_first = null;
    target.iv_loading = null;
    target.tv_qa_tip = null;
    target.tv_question_price = null;
    target.tv_answwer_status = null;
    target.tv_no_data_tip = null;
    target.lv_answer_voice = null;
    target.ll_bind_master_yes = null;
    target.ll_bind_master_no = null;
    target.ll_answer_ta = null;
    target.tv_answer_ta = null;
    target.tv_shouyi = null;
    target.tv_answer_list_title = null;
    target.outView = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, and then the view reference is dropped.
    view7f0905c5.setOnClickListener(null);
    view7f0905c5 = null;
    view7f090feb.setOnClickListener(null);
    view7f090feb = null;
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
    view7f090878.setOnClickListener(null);
    view7f090878 = null;
    view7f090efd.setOnClickListener(null);
    view7f090efd = null;
    view7f091163.setOnClickListener(null);
    view7f091163 = null;
  }
}
