/*
 * Connects SalerShopActivity's @BindView fields to their views and releases them again. The
 * constructors look up each view by id in a source view and assign it to the matching field.
 * unbind sets those fields back to null, so the activity no longer holds the view tree. Each
 * instance binds one activity and can be unbound once.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SalerShopActivity_ViewBinding implements Unbinder {
  private SalerShopActivity target;

  /**
   * With no source given, the window's decor view is searched, so the content view must already be
   * set.
   */
  public SalerShopActivity_ViewBinding(SalerShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalerShopActivity_ViewBinding(SalerShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.salerShopName = Utils.findRequiredViewAsType(source, R.id.saler_shop_name, "field 'salerShopName'", EditText.class);
    target.salerShopCard = Utils.findRequiredViewAsType(source, R.id.saler_shop_card, "field 'salerShopCard'", EditText.class);
    target.salerShopCellphone = Utils.findRequiredViewAsType(source, R.id.saler_shop_cellphone, "field 'salerShopCellphone'", EditText.class);
    target.salerShopSalediscrib = Utils.findRequiredViewAsType(source, R.id.saler_shop_salediscrib, "field 'salerShopSalediscrib'", EditText.class);
    target.salerShopCard1 = Utils.findRequiredViewAsType(source, R.id.saler_shop_card1, "field 'salerShopCard1'", RelativeLayout.class);
    target.salerShopCard2 = Utils.findRequiredViewAsType(source, R.id.saler_shop_card2, "field 'salerShopCard2'", RelativeLayout.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
    target.frontimage = Utils.findRequiredViewAsType(source, R.id.frontimage, "field 'frontimage'", ImageView.class);
    target.backimage = Utils.findRequiredViewAsType(source, R.id.backimage, "field 'backimage'", ImageView.class);
    target.exampleFront = Utils.findRequiredViewAsType(source, R.id.example_front, "field 'exampleFront'", ImageView.class);
    target.exampleBack = Utils.findRequiredViewAsType(source, R.id.example_back, "field 'exampleBack'", ImageView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.scrollViewParent = Utils.findRequiredViewAsType(source, R.id.scroll_view_parent, "field 'scrollViewParent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SalerShopActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so a new @BindView field needs a
    // line in both places.
    target.right = null;
    target.salerShopName = null;
    target.salerShopCard = null;
    target.salerShopCellphone = null;
    target.salerShopSalediscrib = null;
    target.salerShopCard1 = null;
    target.salerShopCard2 = null;
    target.relParent = null;
    target.frontimage = null;
    target.backimage = null;
    target.exampleFront = null;
    target.exampleBack = null;
    target.relBack = null;
    target.scrollViewParent = null;
  }
}
