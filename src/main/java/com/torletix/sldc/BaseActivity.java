package com.torletix.sldc;

import android.util.Log;
import android.widget.Toast;

/** Base of screens that set themselves up in three steps, called from their onCreate. */
public abstract class BaseActivity extends RootBaseActivity {
    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLogError(String tag, String msg) {
        Log.e(tag, msg);
    }

    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract void initData();
}
