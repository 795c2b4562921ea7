/*
 * Binds the lecture-room fragment's views and click handlers by resource id when constructed, and
 * undoes both in unbind(). The constructor writes 25 view fields straight into the fragment and
 * attaches debounced click listeners to 12 views. Each of those 12 views is kept in a private
 * field so unbind() can later detach its listener. Several views share one handler: two call
 * onClickCourseMore, two call onClickLiveMore, and three call myOnclick2 with the clicked view.
 * unbind() may run only once; a second call throws IllegalStateException.
 */
package com.torletix.sldc.qa.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.views.MyGridView;
import com.youth.banner.Banner;

public class LectureRoomFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LectureRoomFragment target;

  /**
   * Views that carry click listeners are held here only so unbind() can remove those listeners;
   * the fragment's own view fields are cleared separately.
   */
  private View viewCourseMoreClick;

  private View rlLectureRoomModuleLuo;

  private View rlLectureRoomModuleCourse;

  private View viewCourseMoreLiveClick;

  private View rlLectureRoomModuleLive;

  private View rlLectureRoomModuleQa;

  private View viewKaMoreClick;

  private View viewQaMoreClick;

  private View rlLectureRoomModuleActivity;

  private View tvJdShaixuan;

  private View llSearchSale;

  private View ivKf;

  /**
   * Looks up every view under source. findRequiredViewAsType throws IllegalStateException when an
   * id is absent or the view is not of the requested class, so a layout missing any of these ids
   * fails here rather than leaving a null field. The quoted description strings only feed that
   * exception message.
   */
  public LectureRoomFragment_ViewBinding(LectureRoomFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view, so a view fetched for its listener can also be cast
    // into a fragment field.
    View view;
    target.nsv_lecture_room = Utils.findRequiredViewAsType(source, R.id.nsv_lecture_room, "field 'nsv_lecture_room'", NestedScrollView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_icon_count, "field 'tvMessageCount'", TextView.class);
    target.iv_lecture_room_course_hot = Utils.findRequiredViewAsType(source, R.id.iv_lecture_room_course_hot, "field 'iv_lecture_room_course_hot'", ImageView.class);
    target.iv_lecture_room_qa_new = Utils.findRequiredViewAsType(source, R.id.iv_lecture_room_qa_new, "field 'iv_lecture_room_qa_new'", ImageView.class);
    // Bound as a plain View, so unlike its neighbours no class check is applied.
    target.view_close = Utils.findRequiredView(source, R.id.view_close, "field 'view_close'");
    target.rl_float_import = Utils.findRequiredViewAsType(source, R.id.rl_float_import, "field 'rl_float_import'", RelativeLayout.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_zhuanlan = Utils.findRequiredViewAsType(source, R.id.tv_zhuanlan, "field 'tv_zhuanlan'", TextView.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    // Fetched untyped first because this view both fills a FrameLayout field and gets a listener;
    // castView then applies the type check.
    view = Utils.findRequiredView(source, R.id.view_course_more_click, "field 'view_course_more_click' and method 'onClickCourseMore'");
    target.view_course_more_click = Utils.castView(view, R.id.view_course_more_click, "field 'view_course_more_click'", FrameLayout.class);
    viewCourseMoreClick = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap runs the handler once. The anonymous listener captures
    // target, which ties the fragment to this view until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCourseMore();
      }
    });
    target.iv_next_recommend = Utils.findRequiredViewAsType(source, R.id.iv_next_recommend, "field 'iv_next_recommend'", ImageView.class);
    target.iv_luolaoshi = Utils.findRequiredViewAsType(source, R.id.iv_luolaoshi, "field 'iv_luolaoshi'", ImageView.class);
    target.fl_next_recommend = Utils.findRequiredViewAsType(source, R.id.fl_next_recommend, "field 'fl_next_recommend'", FrameLayout.class);
    target.grv_recommend_course = Utils.findRequiredViewAsType(source, R.id.grv_recommend_course, "field 'grv_recommend_course'", XRefreshView.class);
    target.banner_small = Utils.findRequiredViewAsType(source, R.id.banner_small, "field 'banner_small'", Banner.class);
    target.banParent = Utils.findRequiredViewAsType(source, R.id.banner_parent_rel, "field 'banParent'", RelativeLayout.class);
    // Same pattern as the course-more view: a typed RelativeLayout field plus an onClickLuoMore
    // listener on the same view.
    view = Utils.findRequiredView(source, R.id.rl_lecture_room_module_luo, "field 'Rl_lecture_room_moduleLuo' and method 'onClickLuoMore'");
    target.Rl_lecture_room_moduleLuo = Utils.castView(view, R.id.rl_lecture_room_module_luo, "field 'Rl_lecture_room_moduleLuo'", RelativeLayout.class);
    rlLectureRoomModuleLuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLuoMore();
      }
    });
    target.grv_recommend_ka = Utils.findRequiredViewAsType(source, R.id.grv_recommend_ka, "field 'grv_recommend_ka'", MyGridView.class);
    target.xrv_course = Utils.findRequiredViewAsType(source, R.id.xrv_course, "field 'xrv_course'", XRefreshView.class);
    target.xrv_qa = Utils.findRequiredViewAsType(source, R.id.xrv_qa, "field 'xrv_qa'", XRefreshView.class);
    target.keyWords = Utils.findRequiredViewAsType(source, R.id.key_words_default, "field 'keyWords'", TextView.class);
    target.ll_lecture_room_recommend = Utils.findRequiredViewAsType(source, R.id.ll_lecture_room_recommend, "field 'll_lecture_room_recommend'", RelativeLayout.class);
    target.rl_lecture_room_live = Utils.findRequiredViewAsType(source, R.id.rl_lecture_room_live, "field 'rl_lecture_room_live'", RelativeLayout.class);
    // Listener-only binding: no fragment field is written, but the view must still exist and is
    // remembered for unbind(). This view and view_course_more_click both run onClickCourseMore.
    view = Utils.findRequiredView(source, R.id.rl_lecture_room_module_course, "method 'onClickCourseMore'");
    rlLectureRoomModuleCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCourseMore();
      }
    });
    // This view and rl_lecture_room_module_live both route to onClickLiveMore.
    view = Utils.findRequiredView(source, R.id.view_course_more_live_click, "method 'onClickLiveMore'");
    viewCourseMoreLiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLiveMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lecture_room_module_live, "method 'onClickLiveMore'");
    rlLectureRoomModuleLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLiveMore();
      }
    });
    // Each remaining listener-only binding calls one no-argument fragment method.
    view = Utils.findRequiredView(source, R.id.rl_lecture_room_module_qa, "method 'onClickQAMain'");
    rlLectureRoomModuleQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQAMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ka_more_click, "method 'onClickKaMore'");
    viewKaMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKaMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_qa_more_click, "method 'onClickQaMore'");
    viewQaMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQaMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lecture_room_module_activity, "method 'onClickModuleActivity'");
    rlLectureRoomModuleActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModuleActivity();
      }
    });
    // The three myOnclick2 bindings pass the clicked view through, so the handler can tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_jd_shaixuan, "method 'myOnclick2'");
    tvJdShaixuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_sale, "method 'myOnclick2'");
    llSearchSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kf_, "method 'myOnclick2'");
    ivKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick2(v);
      }
    });
  }

  /**
   * Reverses the constructor: nulls the 25 fragment fields, then removes and forgets the 12
   * listeners.
   */
  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before the fields are nulled. A target that is
    // already null means the bindings were already cleared, so a second call throws.
    LectureRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.nsv_lecture_room = null;
    target.tvMessageCount = null;
    target.iv_lecture_room_course_hot = null;
    target.iv_lecture_room_qa_new = null;
    target.view_close = null;
    target.rl_float_import = null;
    target.iv_thumb = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_zhuanlan = null;
    target.ll_footer_view = null;
    target.view_course_more_click = null;
    target.iv_next_recommend = null;
    target.iv_luolaoshi = null;
    target.fl_next_recommend = null;
    target.grv_recommend_course = null;
    target.banner_small = null;
    target.banParent = null;
    target.Rl_lecture_room_moduleLuo = null;
    target.grv_recommend_ka = null;
    target.xrv_course = null;
    target.xrv_qa = null;
    target.keyWords = null;
    target.ll_lecture_room_recommend = null;
    target.rl_lecture_room_live = null;

    // Removing the listener drops the anonymous listener, and with it the reference from the view
    // back to the fragment.
    viewCourseMoreClick.setOnClickListener(null);
    viewCourseMoreClick = null;
    rlLectureRoomModuleLuo.setOnClickListener(null);
    rlLectureRoomModuleLuo = null;
    rlLectureRoomModuleCourse.setOnClickListener(null);
    rlLectureRoomModuleCourse = null;
    viewCourseMoreLiveClick.setOnClickListener(null);
    viewCourseMoreLiveClick = null;
    rlLectureRoomModuleLive.setOnClickListener(null);
    rlLectureRoomModuleLive = null;
    rlLectureRoomModuleQa.setOnClickListener(null);
    rlLectureRoomModuleQa = null;
    viewKaMoreClick.setOnClickListener(null);
    viewKaMoreClick = null;
    viewQaMoreClick.setOnClickListener(null);
    viewQaMoreClick = null;
    rlLectureRoomModuleActivity.setOnClickListener(null);
    rlLectureRoomModuleActivity = null;
    tvJdShaixuan.setOnClickListener(null);
    tvJdShaixuan = null;
    llSearchSale.setOnClickListener(null);
    llSearchSale = null;
    ivKf.setOnClickListener(null);
    ivKf = null;
  }
}
