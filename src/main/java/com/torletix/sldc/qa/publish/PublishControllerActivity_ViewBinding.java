/*
 * Attaches the views of a publish screen's layout to fields of PublishControllerActivity and later
 * detaches them. A constructor looks up every view by its resource id inside a root view and
 * stores it straight into the activity's fields, so the layout must already be inflated when
 * binding runs. unbind() sets those same fields back to null and drops the activity reference,
 * which allows exactly one bind/unbind cycle per binder.
 */
package com.torletix.sldc.qa.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PublishControllerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared in unbind(), where null marks
   * that the bindings were already released.
   */
  private PublishControllerActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found; the window must already hold the inflated layout.
   */
  public PublishControllerActivity_ViewBinding(PublishControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from source, or the view found is not of the
   * stated class, Butter Knife throws with the quoted field description in its message, so binding
   * fails rather than leaving a field null.
   */
  public PublishControllerActivity_ViewBinding(PublishControllerActivity target, View source) {
    this.target = target;

    target.qaTitleRel = Utils.findRequiredViewAsType(source, R.id.qa_title_rel, "field 'qaTitleRel'", RelativeLayout.class);
    target.qaUsernameTv = Utils.findRequiredViewAsType(source, R.id.qa_username_tv, "field 'qaUsernameTv'", TextView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    // The scrollView field gets a HorizontalScrollView, while the vertical ScrollView is bound
    // separately to qa_scroll_parent below.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.qaGridLin = Utils.findRequiredViewAsType(source, R.id.qa_grid_lin, "field 'qaGridLin'", LinearLayout.class);
    target.qaOpenResultCb = Utils.findRequiredViewAsType(source, R.id.qa_open_result_cb, "field 'qaOpenResultCb'", CheckBox.class);
    target.qaCbAnonymity = Utils.findRequiredViewAsType(source, R.id.qa_cb_anonymity, "field 'qaCbAnonymity'", CheckBox.class);
    target.qaCbXieyi = Utils.findRequiredViewAsType(source, R.id.qa_cb_xieyi, "field 'qaCbXieyi'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.qaXieyi = Utils.findRequiredViewAsType(source, R.id.qa_xieyi, "field 'qaXieyi'", LinearLayout.class);
    target.qaListenPriceRel = Utils.findRequiredViewAsType(source, R.id.qa_listen_price_rel, "field 'qaListenPriceRel'", RelativeLayout.class);
    target.qaDescriptionWatcher = Utils.findRequiredViewAsType(source, R.id.qa_description_watcher, "field 'qaDescriptionWatcher'", TextView.class);
    target.qaImgCancel = Utils.findRequiredViewAsType(source, R.id.qa_img_cancel, "field 'qaImgCancel'", ImageView.class);
    target.qaOpenOrCloseTv = Utils.findRequiredViewAsType(source, R.id.qa_open_or_close_tv, "field 'qaOpenOrCloseTv'", TextView.class);
    target.qaImgPublish = Utils.findRequiredViewAsType(source, R.id.qa_img_publish, "field 'qaImgPublish'", ImageView.class);
    target.qaPriceTv = Utils.findRequiredViewAsType(source, R.id.qa_price_tv, "field 'qaPriceTv'", TextView.class);
    target.qaDescriptionEdt = Utils.findRequiredViewAsType(source, R.id.qa_description_edt, "field 'qaDescriptionEdt'", EditText.class);
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
    target.relPre = Utils.findRequiredViewAsType(source, R.id.rel_pre, "field 'relPre'", RelativeLayout.class);
    target.qa_type_tv = Utils.findRequiredViewAsType(source, R.id.qa_type_tv, "field 'qa_type_tv'", TextView.class);
    target.qa_limit_free_cb = Utils.findRequiredViewAsType(source, R.id.qa_limit_free_cb, "field 'qa_limit_free_cb'", CheckBox.class);
    target.qa_limit_free_rel = Utils.findRequiredViewAsType(source, R.id.qa_limit_free_rel, "field 'qa_limit_free_rel'", RelativeLayout.class);
    target.qa_limit_free_tips = Utils.findRequiredViewAsType(source, R.id.qa_limit_free_tips, "field 'qa_limit_free_tips'", TextView.class);
    // Looked up without a type argument, so this field receives a plain View and no class check is
    // made.
    target.qa_limit_free_view = Utils.findRequiredView(source, R.id.qa_limit_free_view, "field 'qa_limit_free_view'");
    target.qa_scroll_parent = Utils.findRequiredViewAsType(source, R.id.qa_scroll_parent, "field 'qa_scroll_parent'", ScrollView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishControllerActivity target = this.target;
    // A second call to unbind() finds the target already null and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on every later call.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity no longer holds
    // references to the views after unbinding.
    target.qaTitleRel = null;
    target.qaUsernameTv = null;
    target.gridView1 = null;
    target.linearLayout1 = null;
    target.scrollView = null;
    target.ivAddPic = null;
    target.qaGridLin = null;
    target.qaOpenResultCb = null;
    target.qaCbAnonymity = null;
    target.qaCbXieyi = null;
    target.tvXieyi = null;
    target.qaXieyi = null;
    target.qaListenPriceRel = null;
    target.qaDescriptionWatcher = null;
    target.qaImgCancel = null;
    target.qaOpenOrCloseTv = null;
    target.qaImgPublish = null;
    target.qaPriceTv = null;
    target.qaDescriptionEdt = null;
    target.tvIKnow = null;
    target.relPre = null;
    target.qa_type_tv = null;
    target.qa_limit_free_cb = null;
    target.qa_limit_free_rel = null;
    target.qa_limit_free_tips = null;
    target.qa_limit_free_view = null;
    target.qa_scroll_parent = null;
    target.yuan = null;
  }
}
