/*
 * Connects a LectureRoomLiveDetail activity to the views in its layout, and later disconnects
 * them. The one-argument constructor uses the window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor finds each view by resource id and assigns it
 * to the matching activity field, checked against the field's type. Utils.findRequiredViewAsType
 * throws if a view is absent or of another class, naming the field in the message. unbind may run
 * once; it nulls every field set here so the activity stops holding its views.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LectureRoomLiveDetail_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks this binding as already
     * cleared.
     */
    private LectureRoomLiveDetail target;

    public LectureRoomLiveDetail_ViewBinding(LectureRoomLiveDetail target) {
        // The decor view is the root of the whole window, so ids anywhere in the content layout
        // are found; the content view must already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public LectureRoomLiveDetail_ViewBinding(LectureRoomLiveDetail target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids makes construction throw
        // instead of leaving a null field.
        target.detailMore = Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detailMore'", ImageView.class);
        target.rel_similar_lecture_room = Utils.findRequiredViewAsType(source, R.id.rel_similar_lecture_room, "field 'rel_similar_lecture_room'", RelativeLayout.class);
        target.ll_replay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'll_replay'", LinearLayout.class);
        target.tv_live_end_message = Utils.findRequiredViewAsType(source, R.id.tv_live_end_message, "field 'tv_live_end_message'", TextView.class);
        target.tv_look_people_num = Utils.findRequiredViewAsType(source, R.id.tv_look_people_num, "field 'tv_look_people_num'", TextView.class);
        target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
        target.tv_lecture_room_title = Utils.findRequiredViewAsType(source, R.id.tv_lecture_room_title, "field 'tv_lecture_room_title'", TextView.class);
        target.ll_live_finish = Utils.findRequiredViewAsType(source, R.id.ll_live_finish, "field 'll_live_finish'", LinearLayout.class);
        target.iv_live_cover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'iv_live_cover'", ImageView.class);
        target.iv_start_live = Utils.findRequiredViewAsType(source, R.id.iv_start_live, "field 'iv_start_live'", ImageView.class);
        target.ll_set_remind = Utils.findRequiredViewAsType(source, R.id.ll_set_remind, "field 'll_set_remind'", LinearLayout.class);
        target.tv_live_start_time = Utils.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'tv_live_start_time'", TextView.class);
        target.tv_is_remind = Utils.findRequiredViewAsType(source, R.id.tv_is_remind, "field 'tv_is_remind'", TextView.class);
        // view_first is looked up as a LinearLayout; if the layout uses another view class under
        // this id, the type check throws.
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tab_layout_lecture_room = Utils.findRequiredViewAsType(source, R.id.tab_layout_lecture_room, "field 'tab_layout_lecture_room'", MagicIndicator.class);
        target.fragmentsVp = Utils.findRequiredViewAsType(source, R.id.fragments_vp, "field 'fragmentsVp'", ViewPager.class);
        target.lin_similar_lecture_room = Utils.findRequiredViewAsType(source, R.id.lin_similar_lecture_room, "field 'lin_similar_lecture_room'", LinearLayout.class);
        target.detail_back = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detail_back'", ImageView.class);
        // The video player is bound as SampleControlVideo, so the layout must declare that class
        // (or a subclass) under jz_video_lecture_room.
        target.jz_video_lecture_room = Utils.findRequiredViewAsType(source, R.id.jz_video_lecture_room, "field 'jz_video_lecture_room'", SampleControlVideo.class);
    }

    @Override
    public void unbind() {
        LectureRoomLiveDetail target = this.target;
        // A second unbind finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binder keeps no link to the activity
        // once unbind returns.
        this.target = null;

        // Nulling each field lets the views be released even if the activity object outlives its
        // window.
        target.detailMore = null;
        target.rel_similar_lecture_room = null;
        target.ll_replay = null;
        target.tv_live_end_message = null;
        target.tv_look_people_num = null;
        target.tv_live_time = null;
        target.tv_lecture_room_title = null;
        target.ll_live_finish = null;
        target.iv_live_cover = null;
        target.iv_start_live = null;
        target.ll_set_remind = null;
        target.tv_live_start_time = null;
        target.tv_is_remind = null;
        target.view_first = null;
        target.ivLoading = null;
        target.tab_layout_lecture_room = null;
        target.fragmentsVp = null;
        target.lin_similar_lecture_room = null;
        target.detail_back = null;
        target.jz_video_lecture_room = null;
    }
}
