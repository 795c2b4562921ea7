package com.torletix.sldc.paimai.fragment;

import android.widget.TextView;

import com.torletix.sldc.paimai.widget.PayTipView;

/**
 * The auction tab: PaiMaiNew4Old's screen under PaiMaiNew4_ViewBinding, which also binds the pay tip bar and
 * the search bar's keyword text of the same layout.
 */
public class PaiMaiNew4 extends PaiMaiNew4Old {
    PayTipView payTipView;
    TextView keyWords;
}
