/*
 * Shows a static statement screen: inflates earnestmoneystatement_activity on top of
 * BaseShadowActivity's setup and sets the title, with no data or event handling.
 */
package com.torletix.sldc.my.myearnestmoney;

import android.os.Bundle;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;

public class EarnestMoneyStatmentActivity extends BaseShadowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earnestmoneystatement_activity);
        setTitle("保证金说明");
    }
}
