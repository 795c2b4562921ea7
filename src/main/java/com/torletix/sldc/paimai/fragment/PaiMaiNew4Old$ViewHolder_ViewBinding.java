package com.torletix.sldc.paimai.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PaiMaiNew4Old$ViewHolder_ViewBinding implements Unbinder {
  private PaiMaiNew4Old.ViewHolder target;

  public PaiMaiNew4Old$ViewHolder_ViewBinding(PaiMaiNew4Old.ViewHolder target, View source) {
    this.target = target;

    target.tvSaleListBig1 = Utils.findRequiredViewAsType(source, R.id.tv_sale_list_big1, "field 'tvSaleListBig1'", TextView.class);
    target.vSaleListBig1 = Utils.findRequiredView(source, R.id.v_sale_list_big1, "field 'vSaleListBig1'");
    target.rlSaleListBig1 = Utils.findRequiredViewAsType(source, R.id.rl_sale_list_big1, "field 'rlSaleListBig1'", RelativeLayout.class);
    target.tvSaleListJp1 = Utils.findRequiredViewAsType(source, R.id.tv_sale_list_jp1, "field 'tvSaleListJp1'", TextView.class);
    target.vSaleListJp1 = Utils.findRequiredView(source, R.id.v_sale_list_jp1, "field 'vSaleListJp1'");
    target.rlSaleListJp1 = Utils.findRequiredViewAsType(source, R.id.rl_sale_list_jp1, "field 'rlSaleListJp1'", RelativeLayout.class);
    target.llRightDistance = Utils.findRequiredView(source, R.id.ll_right_distance, "field 'llRightDistance'");
    target.tvSaleListHistory1 = Utils.findRequiredViewAsType(source, R.id.tv_sale_list_history1, "field 'tvSaleListHistory1'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiMaiNew4Old.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleListBig1 = null;
    target.vSaleListBig1 = null;
    target.rlSaleListBig1 = null;
    target.tvSaleListJp1 = null;
    target.vSaleListJp1 = null;
    target.rlSaleListJp1 = null;
    target.llRightDistance = null;
    target.tvSaleListHistory1 = null;
  }
}
