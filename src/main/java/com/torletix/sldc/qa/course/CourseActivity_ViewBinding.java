/*
 * Connects a CourseActivity's view fields to the views in a layout tree, then detaches them again.
 * Either constructor looks up each view by its id with findRequiredViewAsType and stores it in the
 * matching activity field. unbind then sets all forty fields to null and drops the activity
 * reference. The constructors have to run after the activity's content view is set, and unbind may
 * run only once per instance.
 */
package com.torletix.sldc.qa.course;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CourseActivity target;

  public CourseActivity_ViewBinding(CourseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the content view must be set first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an instance of the given class,
    // and the quoted field name only feeds that error message. The activity fields must therefore
    // be reachable from this package and typed to accept the class passed.
    target.detailAttentionTop = Utils.findRequiredViewAsType(source, R.id.detail_attention_top, "field 'detailAttentionTop'", TextView.class);
    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailMore = Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detailMore'", ImageView.class);
    target.detailTopRel = Utils.findRequiredViewAsType(source, R.id.detail_top_rel, "field 'detailTopRel'", RelativeLayout.class);
    // MagicIndicator and ViewPager come from libraries, so the layout must use those exact
    // classes, or subclasses, for the type check to pass.
    target.courseTableLayout = Utils.findRequiredViewAsType(source, R.id.course_tab_layout, "field 'courseTableLayout'", MagicIndicator.class);
    target.fragmentsVp = Utils.findRequiredViewAsType(source, R.id.fragments_vp, "field 'fragmentsVp'", ViewPager.class);
    // The course_jz_video view is checked against SampleControlVideo, so the layout must use that
    // player class or a subclass.
    target.video = Utils.findRequiredViewAsType(source, R.id.course_jz_video, "field 'video'", SampleControlVideo.class);
    // Trial, similar-course and network tip views are bound one per id. A layout that drops any of
    // them fails here at bind time rather than later through a null field.
    target.courseTryViewIv = Utils.findRequiredViewAsType(source, R.id.course_try_view_iv, "field 'courseTryViewIv'", ImageView.class);
    target.courseTryViewRel = Utils.findRequiredViewAsType(source, R.id.course_try_view_rel, "field 'courseTryViewRel'", RelativeLayout.class);
    target.courseSimilarRel = Utils.findRequiredViewAsType(source, R.id.course_similar_rel, "field 'courseSimilarRel'", RelativeLayout.class);
    target.courseSimilarLin = Utils.findRequiredViewAsType(source, R.id.course_similar_lin, "field 'courseSimilarLin'", LinearLayout.class);
    target.courseSimilarChange = Utils.findRequiredViewAsType(source, R.id.course_similar_change, "field 'courseSimilarChange'", LinearLayout.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseNoteIsFree = Utils.findRequiredViewAsType(source, R.id.course_note_is_free, "field 'courseNoteIsFree'", ImageView.class);
    target.tabRel = Utils.findRequiredViewAsType(source, R.id.tab_rel, "field 'tabRel'", RelativeLayout.class);
    target.courseNetTipIv = Utils.findRequiredViewAsType(source, R.id.course_net_tip_iv, "field 'courseNetTipIv'", ImageView.class);
    target.courseNetTipRel = Utils.findRequiredViewAsType(source, R.id.course_net_tip_rel, "field 'courseNetTipRel'", RelativeLayout.class);
    // End-of-video views follow. courseSimilarHor is checked as a HorizontalScrollView and must be
    // declared as one in the layout.
    target.courseTryViewEndRel = Utils.findRequiredViewAsType(source, R.id.course_try_view_end_rel, "field 'courseTryViewEndRel'", RelativeLayout.class);
    target.courseSimilarHor = Utils.findRequiredViewAsType(source, R.id.course_similar_hor, "field 'courseSimilarHor'", HorizontalScrollView.class);
    target.courseEndTipRight = Utils.findRequiredViewAsType(source, R.id.course_end_tip_right, "field 'courseEndTipRight'", TextView.class);
    target.courseEndTipLeft = Utils.findRequiredViewAsType(source, R.id.course_end_tip_left, "field 'courseEndTipLeft'", TextView.class);
    target.courseReplay = Utils.findRequiredViewAsType(source, R.id.course_replay, "field 'courseReplay'", ImageView.class);
    target.courseEndTipTop = Utils.findRequiredViewAsType(source, R.id.course_end_tip_top, "field 'courseEndTipTop'", TextView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
    // The field and the id keep the same odd name and are used exactly as they appear in R.id.
    target.courseEnd800000000View = Utils.findRequiredViewAsType(source, R.id.course_end_800000000View, "field 'courseEnd800000000View'", ImageView.class);
    // Purchase area: the single and group prices, three further price TextViews and the group
    // description. All of them are required.
    target.floatBuyRel = Utils.findRequiredViewAsType(source, R.id.float_buy_rel, "field 'floatBuyRel'", RelativeLayout.class);
    target.courseBuyMyselfPrice = Utils.findRequiredViewAsType(source, R.id.course_buy_myself_price, "field 'courseBuyMyselfPrice'", TextView.class);
    target.courseBuyMyselfLin = Utils.findRequiredViewAsType(source, R.id.course_buy_myself_lin, "field 'courseBuyMyselfLin'", LinearLayout.class);
    target.courseBuyGroupPrice = Utils.findRequiredViewAsType(source, R.id.course_buy_group_price, "field 'courseBuyGroupPrice'", TextView.class);
    target.courseBuyGroupLin = Utils.findRequiredViewAsType(source, R.id.course_buy_group_lin, "field 'courseBuyGroupLin'", LinearLayout.class);
    target.courseNotAllowGroup = Utils.findRequiredViewAsType(source, R.id.course_not_allow_group, "field 'courseNotAllowGroup'", LinearLayout.class);
    target.courseBuyMyselfPrice2 = Utils.findRequiredViewAsType(source, R.id.course_buy_myself_price2, "field 'courseBuyMyselfPrice2'", TextView.class);
    target.courseBuyMyselfPrice3 = Utils.findRequiredViewAsType(source, R.id.course_buy_myself_price3, "field 'courseBuyMyselfPrice3'", TextView.class);
    target.courseBuyMyselfPrice4 = Utils.findRequiredViewAsType(source, R.id.course_buy_myself_price4, "field 'courseBuyMyselfPrice4'", TextView.class);
    target.courseBuyGroupDesc = Utils.findRequiredViewAsType(source, R.id.course_buy_group_desc, "field 'courseBuyGroupDesc'", TextView.class);
    // CountdownView comes from the countdownview library and must be that class in the layout.
    target.courseBuyGroupCountDown = Utils.findRequiredViewAsType(source, R.id.course_buy_group_count_down, "field 'courseBuyGroupCountDown'", CountdownView.class);
    target.hasJoinGroupTitle = Utils.findRequiredViewAsType(source, R.id.has_join_group_title, "field 'hasJoinGroupTitle'", TextView.class);
    target.hasJoinGroupLin = Utils.findRequiredViewAsType(source, R.id.has_join_group_lin, "field 'hasJoinGroupLin'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", LinearLayout.class);
    // Last binding. The bindings run in order, so a failing id stops every binding after it from
    // being set.
    target.courseIsFree = Utils.findRequiredViewAsType(source, R.id.course_is_free, "field 'courseIsFree'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Each field set in the constructor is reset here, so the activity no longer refers to any
    // view bound above.
    target.detailAttentionTop = null;
    target.detailBack = null;
    target.detailMore = null;
    target.detailTopRel = null;
    target.courseTableLayout = null;
    target.fragmentsVp = null;
    target.video = null;
    target.courseTryViewIv = null;
    target.courseTryViewRel = null;
    target.courseSimilarRel = null;
    target.courseSimilarLin = null;
    target.courseSimilarChange = null;
    target.courseTitle = null;
    target.courseNoteIsFree = null;
    target.tabRel = null;
    target.courseNetTipIv = null;
    target.courseNetTipRel = null;
    target.courseTryViewEndRel = null;
    target.courseSimilarHor = null;
    target.courseEndTipRight = null;
    target.courseEndTipLeft = null;
    target.courseReplay = null;
    target.courseEndTipTop = null;
    target.viewRoot = null;
    target.courseEnd800000000View = null;
    target.floatBuyRel = null;
    target.courseBuyMyselfPrice = null;
    target.courseBuyMyselfLin = null;
    target.courseBuyGroupPrice = null;
    target.courseBuyGroupLin = null;
    target.courseNotAllowGroup = null;
    target.courseBuyMyselfPrice2 = null;
    target.courseBuyMyselfPrice3 = null;
    target.courseBuyMyselfPrice4 = null;
    target.courseBuyGroupDesc = null;
    target.courseBuyGroupCountDown = null;
    target.hasJoinGroupTitle = null;
    target.hasJoinGroupLin = null;
    target.card = null;
    // Must stay in step with the constructor: a field bound there but not cleared here keeps its
    // view referenced after unbind.
    target.courseIsFree = null;
  }
}
