package com.torletix.sldc.paimai.livereview;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the player screens: reads the launching intent, sets the content view, then builds the views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void handleIntent(Intent intent);

    protected abstract int getContentView();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        setContentView(getContentView());
        initView();
    }
}
