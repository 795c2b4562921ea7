/*
 * Looks up each view that PublishEvaluationActivity marks with @BindView and stores it in the
 * matching field, and it can later clear those fields again. The constructors bind every listed
 * field in one pass, while unbind nulls the same fields and works only once per binding.
 */
package com.torletix.sldc.order.evaluation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.torletix.sldc.R;

public class PublishEvaluationActivity_ViewBinding implements Unbinder {
  private PublishEvaluationActivity target;

  public PublishEvaluationActivity_ViewBinding(PublishEvaluationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public PublishEvaluationActivity_ViewBinding(PublishEvaluationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type, so the layout and field types must stay in step.
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llThreeP = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'llThreeP'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ratBar = Utils.findRequiredViewAsType(source, R.id.rat_bar, "field 'ratBar'", AppCompatRatingBar.class);
    target.descriptionEdt = Utils.findRequiredViewAsType(source, R.id.qa_description_edt, "field 'descriptionEdt'", EditText.class);
    target.descriptionWatcher = Utils.findRequiredViewAsType(source, R.id.qa_description_watcher, "field 'descriptionWatcher'", TextView.class);
    target.writeCdv = Utils.findRequiredViewAsType(source, R.id.write_cdv, "field 'writeCdv'", CardView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.gridLin = Utils.findRequiredViewAsType(source, R.id.qa_grid_lin, "field 'gridLin'", LinearLayout.class);
    target.anonymity = Utils.findRequiredViewAsType(source, R.id.qa_cb_anonymity, "field 'anonymity'", CheckBox.class);
    target.ratingDescription = Utils.findRequiredViewAsType(source, R.id.rating_description, "field 'ratingDescription'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    PublishEvaluationActivity target = this.target;
    // A second unbind call fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; fields such as flexHelper, evaModel and state keep their
    // values.
    target.view_first = null;
    target.ivLoading = null;
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llThreeP = null;
    target.rlTop = null;
    target.ratBar = null;
    target.descriptionEdt = null;
    target.descriptionWatcher = null;
    target.writeCdv = null;
    target.gridView1 = null;
    target.linearLayout1 = null;
    target.scrollView = null;
    target.ivAddPic = null;
    target.gridLin = null;
    target.anonymity = null;
    target.ratingDescription = null;
    target.gv = null;
  }
}
