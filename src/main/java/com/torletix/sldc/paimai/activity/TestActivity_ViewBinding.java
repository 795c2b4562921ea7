/*
 * Binds 23 of TestActivity's views into its fields by id and type, without attaching any click
 * handlers, and unbind sets all 23 back to null. Several field names differ from their ids, such
 * as menu for multiple_actions_down, textViewTitle for textView_title and qrImage for qr_image, so
 * match layout and code by id. The field types mix platform widgets, a FloatingActionsMenu and its
 * FloatingActionButtons, a FlexboxLayout and the app's own view classes. Each lookup fails when
 * the layout's view has a different type from the field.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.flexbox.FlexboxLayout;
import com.torletix.sldc.R;
import com.torletix.sldc.common.customview.PeriscopeLayout;
import com.torletix.sldc.paimai.chatroomfinal.common.KoView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InTheFilmView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.KoLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.SendPriceLiveView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    // Takes the decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Each call throws when the id is absent from the layout, and the quoted text names the field
    // in the error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.includeZhutiInfo = Utils.findRequiredViewAsType(source, R.id.include_zhuti_info, "field 'includeZhutiInfo'", RelativeLayout.class);
    target.functions = Utils.findRequiredViewAsType(source, R.id.functions, "field 'functions'", ListView.class);
    target.addressTest = Utils.findRequiredViewAsType(source, R.id.address_test, "field 'addressTest'", TextView.class);
    target.span = Utils.findRequiredViewAsType(source, R.id.span, "field 'span'", TextView.class);
    target.periscope = Utils.findRequiredViewAsType(source, R.id.periscope, "field 'periscope'", PeriscopeLayout.class);
    target.koView = Utils.findRequiredViewAsType(source, R.id.ko_view, "field 'koView'", KoView.class);
    target.koLiveView = Utils.findRequiredViewAsType(source, R.id.ko_live_view, "field 'koLiveView'", KoLiveView.class);
    target.slv_live_view = Utils.findRequiredViewAsType(source, R.id.slv_live_view, "field 'slv_live_view'", SendPriceLiveView.class);
    target.ilv_live_view = Utils.findRequiredViewAsType(source, R.id.ilv_live_view, "field 'ilv_live_view'", InLiveView.class);
    target.itf_live_view = Utils.findRequiredViewAsType(source, R.id.itf_live_view, "field 'itf_live_view'", InTheFilmView.class);
    target.et_add = Utils.findRequiredViewAsType(source, R.id.et_add, "field 'et_add'", EditText.class);
    target.castServer = Utils.findRequiredViewAsType(source, R.id.cast_server, "field 'castServer'", TextView.class);
    // The field name and id differ here, so a layout rename must update the id, not the field.
    target.menu = Utils.findRequiredViewAsType(source, R.id.multiple_actions_down, "field 'menu'", FloatingActionsMenu.class);
    target.is_show_rv = Utils.findRequiredViewAsType(source, R.id.is_show_rv, "field 'is_show_rv'", FloatingActionButton.class);
    target.ask_all = Utils.findRequiredViewAsType(source, R.id.ask_all, "field 'ask_all'", FloatingActionButton.class);
    target.ask_someone = Utils.findRequiredViewAsType(source, R.id.ask_someone, "field 'ask_someone'", FloatingActionButton.class);
    target.un_know = Utils.findRequiredViewAsType(source, R.id.un_know, "field 'un_know'", FloatingActionButton.class);
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImage'", ImageView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call hits the check above and throws.
    this.target = null;

    // After this every bound field is null, and the activity must not touch these views once
    // unbinding is done.
    target.back = null;
    target.relBack = null;
    target.rl_root = null;
    target.textViewTitle = null;
    target.includeZhutiInfo = null;
    target.functions = null;
    target.addressTest = null;
    target.span = null;
    target.periscope = null;
    target.koView = null;
    target.koLiveView = null;
    target.slv_live_view = null;
    target.ilv_live_view = null;
    target.itf_live_view = null;
    target.et_add = null;
    target.castServer = null;
    target.menu = null;
    target.is_show_rv = null;
    target.ask_all = null;
    target.ask_someone = null;
    target.un_know = null;
    target.qrImage = null;
    target.gv = null;
  }
}
