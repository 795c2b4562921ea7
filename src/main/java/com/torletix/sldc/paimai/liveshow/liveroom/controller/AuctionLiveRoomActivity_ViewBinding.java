/*
 * Binds the live-room activity's view fields to views found by id under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, which throws when a
 * required view is missing. unbind nulls every bound field and the stored target, so it can
 * succeed only once per binding.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.clearscreen.RelativeRootView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InTheFilmView;

/**
 * Implements Unbinder so the owner can release every bound view reference with a single unbind
 * call.
 */
public class AuctionLiveRoomActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private AuctionLiveRoomActivity target;

    public AuctionLiveRoomActivity_ViewBinding(AuctionLiveRoomActivity target) {
        // The decor view holds the whole window's view tree, so ids anywhere in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionLiveRoomActivity_ViewBinding(AuctionLiveRoomActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a lookup fails.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.layout_live_root, "field 'rootView'", RelativeRootView.class);
        target.roomInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_room_info, "field 'roomInfoLayout'", FrameLayout.class);
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.layout_chat_room, "field 'chatLayout'", FrameLayout.class);
        target.layout_main_content = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'layout_main_content'", FrameLayout.class);
        target.iv_live_finish_bg = Utils.findRequiredViewAsType(source, R.id.iv_live_finish_bg, "field 'iv_live_finish_bg'", ImageView.class);
        target.ll_live_finish = Utils.findRequiredViewAsType(source, R.id.ll_live_finish, "field 'll_live_finish'", RelativeLayout.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.tv_liver_name = Utils.findRequiredViewAsType(source, R.id.tv_liver_name, "field 'tv_liver_name'", TextView.class);
        target.tv_finish_flag_isshow = Utils.findRequiredViewAsType(source, R.id.tv_finish_flag_isshow, "field 'tv_finish_flag_isshow'", TextView.class);
        target.tv_heat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tv_heat'", TextView.class);
        target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
        target.tv_look_peoples = Utils.findRequiredViewAsType(source, R.id.tv_look_peoples, "field 'tv_look_peoples'", TextView.class);
        target.head_pic_image = Utils.findRequiredViewAsType(source, R.id.head_pic_image, "field 'head_pic_image'", ImageView.class);
        target.iv_share_weibo = Utils.findRequiredViewAsType(source, R.id.iv_share_weibo, "field 'iv_share_weibo'", ImageView.class);
        target.iv_share_friend = Utils.findRequiredViewAsType(source, R.id.iv_share_friend, "field 'iv_share_friend'", ImageView.class);
        target.iv_share_wechat = Utils.findRequiredViewAsType(source, R.id.iv_share_wechat, "field 'iv_share_wechat'", ImageView.class);
        target.ll_live_beauty_control = Utils.findRequiredViewAsType(source, R.id.ll_live_beauty_control, "field 'll_live_beauty_control'", LinearLayout.class);
        target.video_beauty_blank_view = Utils.findRequiredViewAsType(source, R.id.video_beauty_blank_view, "field 'video_beauty_blank_view'", RelativeLayout.class);
        target.rl_live_style = Utils.findRequiredViewAsType(source, R.id.rl_live_style, "field 'rl_live_style'", RelativeLayout.class);
        target.beauty_strength = Utils.findRequiredViewAsType(source, R.id.beauty_strength, "field 'beauty_strength'", LinearLayout.class);
        target.iv_screen_to_big = Utils.findRequiredViewAsType(source, R.id.iv_screen_to_big, "field 'iv_screen_to_big'", ImageView.class);
        target.iv_screen_to_small = Utils.findRequiredViewAsType(source, R.id.iv_screen_to_small, "field 'iv_screen_to_small'", ImageView.class);
        // The view under itf_live_view must be an InTheFilmView for this typed lookup to succeed.
        target.itf_live_view = Utils.findRequiredViewAsType(source, R.id.itf_live_view, "field 'itf_live_view'", InTheFilmView.class);
        target.video_beauty_origin = Utils.findRequiredViewAsType(source, R.id.video_beauty_origin, "field 'video_beauty_origin'", LinearLayout.class);
        target.video_beauty_natural = Utils.findRequiredViewAsType(source, R.id.video_beauty_natural, "field 'video_beauty_natural'", LinearLayout.class);
        target.video_beauty_2 = Utils.findRequiredViewAsType(source, R.id.video_beauty_2, "field 'video_beauty_2'", LinearLayout.class);
        target.video_beauty_3 = Utils.findRequiredViewAsType(source, R.id.video_beauty_3, "field 'video_beauty_3'", LinearLayout.class);
        target.video_beauty_4 = Utils.findRequiredViewAsType(source, R.id.video_beauty_4, "field 'video_beauty_4'", LinearLayout.class);
        // The two strength controls are bound as SeekBar and must be SeekBar views in the layout.
        target.beauty_dip_strength_control = Utils.findRequiredViewAsType(source, R.id.beauty_dip_strength_control, "field 'beauty_dip_strength_control'", SeekBar.class);
        target.beauty_contrast_strength_control = Utils.findRequiredViewAsType(source, R.id.beauty_contrast_strength_control, "field 'beauty_contrast_strength_control'", SeekBar.class);
        // Both interaction containers are typed as ViewGroup, so any layout container type
        // matches.
        target.interactionLayout = Utils.findRequiredViewAsType(source, R.id.audience_interaction_layout, "field 'interactionLayout'", ViewGroup.class);
        target.videoInteractionInitLayout = Utils.findRequiredViewAsType(source, R.id.init_layout, "field 'videoInteractionInitLayout'", ViewGroup.class);
        // The id vedio_link_btn is bound to the field videoLinkBtn; the names differ, but this
        // line links them.
        target.videoLinkBtn = Utils.findRequiredViewAsType(source, R.id.vedio_link_btn, "field 'videoLinkBtn'", TextView.class);
        target.applyingLayout = Utils.findRequiredViewAsType(source, R.id.applying_layout, "field 'applyingLayout'", RelativeLayout.class);
        target.applyingTip = Utils.findRequiredViewAsType(source, R.id.applying_tip, "field 'applyingTip'", TextView.class);
        target.cancelLinkBtn = Utils.findRequiredViewAsType(source, R.id.cancel_link_btn, "field 'cancelLinkBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so its fields can still be cleared after this.target is
        // set to null.
        AuctionLiveRoomActivity target = this.target;
        // A second unbind throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views; every field set
        // in the constructor is cleared here in the same order.
        target.rootView = null;
        target.roomInfoLayout = null;
        target.chatLayout = null;
        target.layout_main_content = null;
        target.iv_live_finish_bg = null;
        target.ll_live_finish = null;
        target.tv_confirm = null;
        target.tv_liver_name = null;
        target.tv_finish_flag_isshow = null;
        target.tv_heat = null;
        target.tv_live_time = null;
        target.tv_look_peoples = null;
        target.head_pic_image = null;
        target.iv_share_weibo = null;
        target.iv_share_friend = null;
        target.iv_share_wechat = null;
        target.ll_live_beauty_control = null;
        target.video_beauty_blank_view = null;
        target.rl_live_style = null;
        target.beauty_strength = null;
        target.iv_screen_to_big = null;
        target.iv_screen_to_small = null;
        target.itf_live_view = null;
        target.video_beauty_origin = null;
        target.video_beauty_natural = null;
        target.video_beauty_2 = null;
        target.video_beauty_3 = null;
        target.video_beauty_4 = null;
        target.beauty_dip_strength_control = null;
        target.beauty_contrast_strength_control = null;
        target.interactionLayout = null;
        target.videoInteractionInitLayout = null;
        target.videoLinkBtn = null;
        target.applyingLayout = null;
        target.applyingTip = null;
        // A field added to the constructor needs a matching line here, or that field keeps its
        // view after unbind.
        target.cancelLinkBtn = null;
    }
}
