/*
 * ButterKnife binder for PersonCenterActivity. It assigns the header, follower and following
 * counters, avatar and level images, and a radio group of tab buttons into the activity's fields,
 * then nulls them all on unbind. The binder holds the target only between construction and unbind,
 * and all lookups happen eagerly in the constructor.
 */
package com.torletix.sldc.article.personcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  /**
   * Roots the lookups at the window's decor view, so the activity's content view must already be
   * set before this runs.
   */
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent or the view is not of the given type. The
    // quoted description names the field in that error, which points to the layout entry that
    // needs fixing.
    target.tvAuctionsItemHeadMark = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_mark, "field 'tvAuctionsItemHeadMark'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    target.parentHead = Utils.findRequiredViewAsType(source, R.id.parent_head, "field 'parentHead'", RelativeLayout.class);
    // The three tab buttons and their group are only assigned here; no listeners are attached, so
    // checked-state handling is not part of the binding.
    target.tvChangeArticle = Utils.findRequiredViewAsType(source, R.id.tv_change_article, "field 'tvChangeArticle'", RadioButton.class);
    target.tvChangeArea = Utils.findRequiredViewAsType(source, R.id.tv_change_area, "field 'tvChangeArea'", RadioButton.class);
    target.linChange = Utils.findRequiredViewAsType(source, R.id.lin_change, "field 'linChange'", RadioGroup.class);
    target.headPicImage = Utils.findRequiredViewAsType(source, R.id.head_pic_image, "field 'headPicImage'", ImageView.class);
    // This field and id end in an underscore and are separate from headPicImage. Both views must
    // be present in the layout.
    target.head_pic_image_ = Utils.findRequiredViewAsType(source, R.id.head_pic_image_, "field 'head_pic_image_'", ImageView.class);
    target.mySldcLevel = Utils.findRequiredViewAsType(source, R.id.my_sldc_level, "field 'mySldcLevel'", ImageView.class);
    target.relativeLayoutHead = Utils.findRequiredViewAsType(source, R.id.relativeLayout_head, "field 'relativeLayoutHead'", RelativeLayout.class);
    target.textViewHeadName = Utils.findRequiredViewAsType(source, R.id.textView_head_name, "field 'textViewHeadName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.linAttention = Utils.findRequiredViewAsType(source, R.id.lin_attention, "field 'linAttention'", LinearLayout.class);
    target.tv_change_qa = Utils.findRequiredViewAsType(source, R.id.tv_change_qa, "field 'tv_change_qa'", RadioButton.class);
    target.linFans = Utils.findRequiredViewAsType(source, R.id.lin_fans, "field 'linFans'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a repeated unbind fail fast
    // with IllegalStateException instead of clearing the fields twice.
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity is null, so any use of these views after
    // unbind throws NullPointerException.
    target.tvAuctionsItemHeadMark = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.parentHead = null;
    target.tvChangeArticle = null;
    target.tvChangeArea = null;
    target.linChange = null;
    target.headPicImage = null;
    target.head_pic_image_ = null;
    target.mySldcLevel = null;
    target.relativeLayoutHead = null;
    target.textViewHeadName = null;
    target.ivLevel = null;
    target.linAttention = null;
    target.tv_change_qa = null;
    target.linFans = null;
  }
}
