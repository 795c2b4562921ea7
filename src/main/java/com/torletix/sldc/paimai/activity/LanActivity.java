/*
 * Shows the lan_activity layout and does nothing else; it holds no state of its own.
 */
package com.torletix.sldc.paimai.activity;

import android.app.Activity;
import android.os.Bundle;

import com.torletix.sldc.R;

public class LanActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lan_activity);

    }

}
