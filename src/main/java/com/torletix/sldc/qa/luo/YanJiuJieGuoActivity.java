/*
 * Plain AppCompatActivity that only inflates activity_yan_jiu_jie_guo; it loads no data and
 * registers no listeners.
 */
package com.torletix.sldc.qa.luo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torletix.sldc.R;

public class YanJiuJieGuoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_jiu_jie_guo);
    }
}
