/*
 * Binds eleven view fields of a PrevLoginActivity to views looked up by id under a root view, and
 * clears them again on unbind. A constructor must run before the activity uses those fields. The
 * one-argument form searches the activity window's decor view. unbind drops its reference to the
 * target first, so a second call throws IllegalStateException instead of clearing the fields
 * twice.
 */
package com.torletix.sldc.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.SLDCVideoView;
import com.youth.banner.Banner;

public class PrevLoginActivity_ViewBinding implements Unbinder {
  private PrevLoginActivity target;

  public PrevLoginActivity_ViewBinding(PrevLoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PrevLoginActivity_ViewBinding(PrevLoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is absent or the view is not
    // of the given class. The quoted text names the field in that exception's message.
    target.sldcViewpager = Utils.findRequiredViewAsType(source, R.id.sldc_viewpager, "field 'sldcViewpager'", Banner.class);
    target.sldcVideoview = Utils.findRequiredViewAsType(source, R.id.sldc_videoview, "field 'sldcVideoview'", SLDCVideoView.class);
    target.sldcWaittime = Utils.findRequiredViewAsType(source, R.id.sldc_waittime, "field 'sldcWaittime'", TextView.class);
    target.relJump = Utils.findRequiredViewAsType(source, R.id.rel_jump, "field 'relJump'", RelativeLayout.class);
    target.sldcJump = Utils.findRequiredViewAsType(source, R.id.sldc_jump, "field 'sldcJump'", TextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.rlLoginBg = Utils.findRequiredViewAsType(source, R.id.rl_login_bg, "field 'rlLoginBg'", RelativeLayout.class);
    target.sldcIv = Utils.findRequiredViewAsType(source, R.id.sldc_iv, "field 'sldcIv'", ImageView.class);
    target.welcome_end = Utils.findRequiredViewAsType(source, R.id.welcome_end, "field 'welcome_end'", TextView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", ViewPager.class);
    target.lueluelue = Utils.findRequiredViewAsType(source, R.id.lueluelue, "field 'lueluelue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity while any later unbind call hits the check.
    PrevLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sldcViewpager = null;
    target.sldcVideoview = null;
    target.sldcWaittime = null;
    target.relJump = null;
    target.sldcJump = null;
    target.flBg = null;
    target.rlLoginBg = null;
    target.sldcIv = null;
    target.welcome_end = null;
    target.guide = null;
    target.lueluelue = null;
  }
}
