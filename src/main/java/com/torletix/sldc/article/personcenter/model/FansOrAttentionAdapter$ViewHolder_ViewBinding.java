/*
 * Connects a FansOrAttentionAdapter.ViewHolder to the views inside one inflated row, and later
 * disconnects it. The constructor looks up each view by id in the source view and stores it in the
 * matching holder field. unbind then nulls those same fields. A binding serves one holder, and
 * unbind may run only once after construction.
 */
package com.torletix.sldc.article.personcenter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class FansOrAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private FansOrAttentionAdapter.ViewHolder target;

  public FansOrAttentionAdapter$ViewHolder_ViewBinding(FansOrAttentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given type, so the row layout must contain all ten ids.
    target.headPicImage = Utils.findRequiredViewAsType(source, R.id.head_pic_image, "field 'headPicImage'", ImageView.class);
    target.headPicImage_ = Utils.findRequiredViewAsType(source, R.id.head_pic_image_, "field 'headPicImage_'", ImageView.class);
    target.mySldcLevel = Utils.findRequiredViewAsType(source, R.id.my_sldc_level, "field 'mySldcLevel'", ImageView.class);
    target.relativeLayoutHead = Utils.findRequiredViewAsType(source, R.id.relativeLayout_head, "field 'relativeLayoutHead'", RelativeLayout.class);
    target.textViewHeadName = Utils.findRequiredViewAsType(source, R.id.textView_head_name, "field 'textViewHeadName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", ImageView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", TextView.class);
    target.addattentionRel = Utils.findRequiredViewAsType(source, R.id.addattention_rel, "field 'addattentionRel'", RelativeLayout.class);
    target.headRel = Utils.findRequiredViewAsType(source, R.id.head_rel, "field 'headRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FansOrAttentionAdapter.ViewHolder target = this.target;
    // A second call to unbind reaches this throw, because the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPicImage = null;
    target.headPicImage_ = null;
    target.mySldcLevel = null;
    target.relativeLayoutHead = null;
    target.textViewHeadName = null;
    target.ivLevel = null;
    target.attentionIv = null;
    target.attentionTv = null;
    target.addattentionRel = null;
    target.headRel = null;
  }
}
