/*
 * Binds six TextViews of the account-detail screen to fields of QAAccountDetailActivity and clears
 * them again. The two-argument constructor looks up each view by id under the given root and fails
 * if a view is absent or is not a TextView. unbind nulls the stored target before clearing the
 * fields, so a second call throws instead of touching the activity again.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class QAAccountDetailActivity_ViewBinding implements Unbinder {
  private QAAccountDetailActivity target;

  public QAAccountDetailActivity_ViewBinding(QAAccountDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QAAccountDetailActivity_ViewBinding(QAAccountDetailActivity target, View source) {
    this.target = target;

    target.tv_question_num = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tv_question_num'", TextView.class);
    target.tv_question_pay = Utils.findRequiredViewAsType(source, R.id.tv_question_pay, "field 'tv_question_pay'", TextView.class);
    target.tv_question_sound_income = Utils.findRequiredViewAsType(source, R.id.tv_question_sound_income, "field 'tv_question_sound_income'", TextView.class);
    target.tv_answer_num = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tv_answer_num'", TextView.class);
    target.tv_answer_income = Utils.findRequiredViewAsType(source, R.id.tv_answer_income, "field 'tv_answer_income'", TextView.class);
    target.tv_answer_sound_income = Utils.findRequiredViewAsType(source, R.id.tv_answer_sound_income, "field 'tv_answer_sound_income'", TextView.class);
  }

  @Override
  public void unbind() {
    QAAccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question_num = null;
    target.tv_question_pay = null;
    target.tv_question_sound_income = null;
    target.tv_answer_num = null;
    target.tv_answer_income = null;
    target.tv_answer_sound_income = null;
  }
}
