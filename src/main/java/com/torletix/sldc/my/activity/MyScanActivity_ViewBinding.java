/*
 * Fills MyScanActivity's @BindView fields from its layout and clears them again; ButterKnife.bind
 * finds this class from the activity's class name. The one-argument constructor searches from the
 * activity window's decor view, so it must run after setContentView. unbind nulls every field it
 * set and may be called only once.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.torletix.sldc.R;

public class MyScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it becomes null once unbind runs, which is how a second
   * unbind is detected.
   */
  private MyScanActivity target;

  public MyScanActivity_ViewBinding(MyScanActivity target) {
    // The decor view holds the whole content tree, so the ids of the layout set in setContentView
    // are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyScanActivity_ViewBinding(MyScanActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field in the error thrown when the id is missing or the view has another type. A layout
    // lacking any of these ids therefore fails during binding rather than later.
    target.areaText = Utils.findRequiredViewAsType(source, R.id.area_text, "field 'areaText'", TextView.class);
    target.scanResultRel = Utils.findRequiredViewAsType(source, R.id.scan_result_rel, "field 'scanResultRel'", RelativeLayout.class);
    target.jumpSx = Utils.findRequiredViewAsType(source, R.id.jump_sx, "field 'jumpSx'", TextView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.includeZhutiInfo = Utils.findRequiredViewAsType(source, R.id.include_zhuti_info, "field 'includeZhutiInfo'", RelativeLayout.class);
    // zxingview is the same view that MyScanActivity also fetches by hand into mQRCodeView.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.ivReturn2 = Utils.findRequiredViewAsType(source, R.id.iv_return2, "field 'ivReturn2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'ivShare2'", ImageView.class);
    target.abTop = Utils.findRequiredViewAsType(source, R.id.ab_top, "field 'abTop'", RelativeLayout.class);
    target.headPicImages = Utils.findRequiredViewAsType(source, R.id.head_pic_image_, "field 'headPicImages'", ImageView.class);
    target.headPicImage = Utils.findRequiredViewAsType(source, R.id.head_pic_image, "field 'headPicImage'", ImageView.class);
    target.mySldcLevel = Utils.findRequiredViewAsType(source, R.id.my_sldc_level, "field 'mySldcLevel'", ImageView.class);
    target.relativeLayoutHead = Utils.findRequiredViewAsType(source, R.id.relativeLayout_head, "field 'relativeLayoutHead'", RelativeLayout.class);
    target.textViewHeadName = Utils.findRequiredViewAsType(source, R.id.textView_head_name, "field 'textViewHeadName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.rlShopsInfo = Utils.findRequiredViewAsType(source, R.id.rl_shops_info, "field 'rlShopsInfo'", RelativeLayout.class);
    target.parentHead = Utils.findRequiredViewAsType(source, R.id.parent_head, "field 'parentHead'", RelativeLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.relArea = Utils.findRequiredViewAsType(source, R.id.rel_area, "field 'relArea'", RelativeLayout.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
    target.sendmsg = Utils.findRequiredViewAsType(source, R.id.sendmsg, "field 'sendmsg'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyScanActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields lets the check above reject any later call.
    this.target = null;

    // Nulling the fields lets the views be released with their hierarchy; the activity must not
    // use them after this.
    target.areaText = null;
    target.scanResultRel = null;
    target.jumpSx = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.right = null;
    target.includeZhutiInfo = null;
    target.zxingview = null;
    target.ivReturn2 = null;
    target.tvTitle = null;
    target.ivShare2 = null;
    target.abTop = null;
    target.headPicImages = null;
    target.headPicImage = null;
    target.mySldcLevel = null;
    target.relativeLayoutHead = null;
    target.textViewHeadName = null;
    target.ivLevel = null;
    target.rlShopsInfo = null;
    target.parentHead = null;
    target.area = null;
    target.relArea = null;
    target.attention = null;
    target.sendmsg = null;
    target.footer = null;
  }
}
