/*
 * Connects the activity's view fields to views found by id and later releases them. The
 * constructor looks up each field's view under a root and assigns it to the target; unbind drops
 * every reference and forgets the target, so it can run only once per binding.
 */
package com.torletix.sldc.order.afterpayment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PublishAfterPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as spent.
   */
  private PublishAfterPaymentActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set; onCreate calls
   * setContentView before ButterKnife.bind.
   */
  public PublishAfterPaymentActivity_ViewBinding(PublishAfterPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist with the given type and otherwise fails with an
   * exception naming the quoted field. Lookups run in field order, so an earlier missing view
   * stops the ones after it.
   */
  public PublishAfterPaymentActivity_ViewBinding(PublishAfterPaymentActivity target, View source) {
    this.target = target;

    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llThreeP = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'llThreeP'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.linTv = Utils.findRequiredViewAsType(source, R.id.lin_tv, "field 'linTv'", LinearLayout.class);
    target.descriptionEdt = Utils.findRequiredViewAsType(source, R.id.qa_description_edt, "field 'descriptionEdt'", EditText.class);
    target.descriptionWatcher = Utils.findRequiredViewAsType(source, R.id.qa_description_watcher, "field 'descriptionWatcher'", TextView.class);
    target.writeCdv = Utils.findRequiredViewAsType(source, R.id.write_cdv, "field 'writeCdv'", CardView.class);
    target.picTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'picTv'", TextView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.qaGridLin = Utils.findRequiredViewAsType(source, R.id.qa_grid_lin, "field 'qaGridLin'", LinearLayout.class);
    target.qaCbAnonymity = Utils.findRequiredViewAsType(source, R.id.qa_cb_anonymity, "field 'qaCbAnonymity'", CheckBox.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled; a second call
    // finds null and throws IllegalStateException.
    PublishAfterPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be released once unbound; the activity must not
    // touch these fields after this point.
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llThreeP = null;
    target.rlTop = null;
    target.type = null;
    target.reason = null;
    target.linTv = null;
    target.descriptionEdt = null;
    target.descriptionWatcher = null;
    target.writeCdv = null;
    target.picTv = null;
    target.gridView1 = null;
    target.linearLayout1 = null;
    target.scrollView = null;
    target.ivAddPic = null;
    target.qaGridLin = null;
    target.qaCbAnonymity = null;
    target.submit = null;
  }
}
