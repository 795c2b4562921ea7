/*
 * Connects the fields of a GuanzhuItemAdapter.ViewHolder to the views inside one inflated row
 * layout, and later clears them. The constructor resolves each id under the source view and
 * assigns the result straight into the holder's package-visible fields. unbind reverses that, and
 * it may run only once per binding.
 */
package com.torletix.sldc.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

/**
 * Holds the holder whose fields were filled; unbind sets it to null, which is how a repeat call is
 * detected.
 */
public class GuanzhuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuanzhuItemAdapter.ViewHolder target;

  public GuanzhuItemAdapter$ViewHolder_ViewBinding(GuanzhuItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only under source; the quoted field name is the description used in the
    // exception message if the id is missing or the view has a different class.
    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", ImageView.class);
    target.imgXingji = Utils.findRequiredViewAsType(source, R.id.img_xingji, "field 'imgXingji'", ImageView.class);
    target.flR = Utils.findRequiredViewAsType(source, R.id.fl_r, "field 'flR'", FrameLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAdr = Utils.findRequiredViewAsType(source, R.id.tv_adr, "field 'tvAdr'", TextView.class);
    // The view is fetched as a TextView despite the name, matching the TextView type declared for
    // imgLevel in the holder.
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", TextView.class);
    target.textViewGuanzhuGeizanshu = Utils.findRequiredViewAsType(source, R.id.textView_guanzhu_geizanshu, "field 'textViewGuanzhuGeizanshu'", TextView.class);
    target.textViewGuanzhuFensishu = Utils.findRequiredViewAsType(source, R.id.textView_guanzhu_fensishu, "field 'textViewGuanzhuFensishu'", TextView.class);
    target.linearLayoutGuanzhuZanfensi = Utils.findRequiredViewAsType(source, R.id.linearLayout_guanzhu_zanfensi, "field 'linearLayoutGuanzhuZanfensi'", LinearLayout.class);
    target.linearGuanzhu = Utils.findRequiredViewAsType(source, R.id.linear_guanzhu, "field 'linearGuanzhu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuanzhuItemAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.imgHeadpic = null;
    target.imgXingji = null;
    target.flR = null;
    target.tvStatus = null;
    target.tvNickname = null;
    target.tvAdr = null;
    target.imgLevel = null;
    target.textViewGuanzhuGeizanshu = null;
    target.textViewGuanzhuFensishu = null;
    target.linearLayoutGuanzhuZanfensi = null;
    target.linearGuanzhu = null;
  }
}
