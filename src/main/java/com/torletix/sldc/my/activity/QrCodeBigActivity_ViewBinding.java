/*
 * Wires the QR-code screen's views into the fields of its `QrCodeBigActivity` target and clears
 * them again. The constructor looks up all eighteen views by id from one root view and assigns
 * each to its field. `unbind` reverses that and may run only once per binding instance. No click
 * listeners are attached here, so the activity attaches any handlers itself.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class QrCodeBigActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so `unbind` can reach the same activity; it becomes null after the first `unbind`,
   * which is how a second call is detected.
   */
  private QrCodeBigActivity target;

  /**
   * With no explicit root, the activity window's decor view is searched, which covers the whole
   * inflated content.
   */
  public QrCodeBigActivity_ViewBinding(QrCodeBigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The layout must already be set on the target before this runs, since every lookup is required.
   */
  public QrCodeBigActivity_ViewBinding(QrCodeBigActivity target, View source) {
    this.target = target;

    // Each `findRequiredViewAsType` throws an `IllegalStateException` naming the field if the id
    // is missing or the view is not of the given class, so a layout change that drops or retypes
    // any of these ids fails at bind time rather than later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.includeZhutiInfo = Utils.findRequiredViewAsType(source, R.id.include_zhuti_info, "field 'includeZhutiInfo'", RelativeLayout.class);
    target.headPicImage = Utils.findRequiredViewAsType(source, R.id.head_pic_image, "field 'headPicImage'", ImageView.class);
    target.headPicImage_ = Utils.findRequiredViewAsType(source, R.id.head_pic_image_, "field 'headPicImage_'", ImageView.class);
    target.mySldcLevel = Utils.findRequiredViewAsType(source, R.id.my_sldc_level, "field 'mySldcLevel'", ImageView.class);
    target.relativeLayoutHead = Utils.findRequiredViewAsType(source, R.id.relativeLayout_head, "field 'relativeLayoutHead'", RelativeLayout.class);
    target.textViewHeadName = Utils.findRequiredViewAsType(source, R.id.textView_head_name, "field 'textViewHeadName'", TextView.class);
    target.textViewHeadArea = Utils.findRequiredViewAsType(source, R.id.textView_head_area, "field 'textViewHeadArea'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.myBigQrcode = Utils.findRequiredViewAsType(source, R.id.my_big_qrcode, "field 'myBigQrcode'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", RelativeLayout.class);
    target.myQrcodeRel = Utils.findRequiredViewAsType(source, R.id.my_qrcode_rel, "field 'myQrcodeRel'", RelativeLayout.class);
    target.saveConfirm = Utils.findRequiredViewAsType(source, R.id.save_confirm, "field 'saveConfirm'", TextView.class);
    target.saveCancel = Utils.findRequiredViewAsType(source, R.id.save_cancel, "field 'saveCancel'", TextView.class);
    target.saveBg = Utils.findRequiredViewAsType(source, R.id.save_bg, "field 'saveBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so the nulling below still
    // works and any later `unbind` call hits the exception.
    QrCodeBigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the views can be
    // collected after the screen is gone.
    target.back = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.right = null;
    target.includeZhutiInfo = null;
    target.headPicImage = null;
    target.headPicImage_ = null;
    target.mySldcLevel = null;
    target.relativeLayoutHead = null;
    target.textViewHeadName = null;
    target.textViewHeadArea = null;
    target.ivLevel = null;
    target.myBigQrcode = null;
    target.save = null;
    target.myQrcodeRel = null;
    target.saveConfirm = null;
    target.saveCancel = null;
    target.saveBg = null;
  }
}
