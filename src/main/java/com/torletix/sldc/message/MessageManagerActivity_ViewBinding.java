/*
 * Connects MessageManagerActivity to its layout. Each required view is looked up by resource id
 * and stored in a field of the activity, and three views (btn_message, btn_chat and ll_order_back)
 * get click handlers that all forward to target.myOnclick. The lookups only succeed once the
 * layout is in the window. unbind reverses this once, nulling the fields and detaching the
 * listeners.
 */
package com.torletix.sldc.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class MessageManagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value afterwards marks the binding as spent.
   */
  private MessageManagerActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View btnMessageClickView;
  private View btnChatClickView;
  private View llOrderBackClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every required lookup fails.
   */
  public MessageManagerActivity_ViewBinding(MessageManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageManagerActivity_ViewBinding(final MessageManagerActivity target, View source) {
    this.target = target;

    View view;
    // A failed lookup throws IllegalStateException quoting this description string. The one view
    // serves as both the btnMessage field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'myOnclick'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", Button.class);
    btnMessageClickView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click is
    // re-enabled, so a quick double tap calls myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'myOnclick'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    btnChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.llMessageList = Utils.findRequiredViewAsType(source, R.id.ll_message_list, "field 'llMessageList'", LinearLayout.class);
    target.llChatList = Utils.findRequiredViewAsType(source, R.id.ll_chat_list, "field 'llChatList'", LinearLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_num, "field 'tvSysNum'", TextView.class);
    target.tvLastMsgBody = Utils.findRequiredViewAsType(source, R.id.tv_last_msg_body, "field 'tvLastMsgBody'", TextView.class);
    target.tvLastMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_last_msg_time, "field 'tvLastMsgTime'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tv_sixin = Utils.findRequiredViewAsType(source, R.id.tv_sixin, "field 'tv_sixin'", TextView.class);
    // ll_order_back is bound for its click only, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_order_back, "method 'myOnclick'");
    llOrderBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageManagerActivity target = this.target;
    // A second unbind call hits this check, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMessage = null;
    target.btnChat = null;
    target.llMessageList = null;
    target.llChatList = null;
    target.tvShareNum = null;
    target.tvPlNum = null;
    target.tvZanNum = null;
    target.tvAttentionNum = null;
    target.tvSysNum = null;
    target.tvLastMsgBody = null;
    target.tvLastMsgTime = null;
    target.textView5 = null;
    target.tv_sixin = null;

    // Removing the listeners drops the anonymous handlers from views that may outlive the
    // activity, since those handlers hold the activity through the captured target.
    btnMessageClickView.setOnClickListener(null);
    btnMessageClickView = null;
    btnChatClickView.setOnClickListener(null);
    btnChatClickView = null;
    llOrderBackClickView.setOnClickListener(null);
    llOrderBackClickView = null;
  }
}
