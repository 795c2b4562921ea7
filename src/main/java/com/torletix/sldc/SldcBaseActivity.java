package com.torletix.sldc;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of screens built in three steps: loadViewLayout (content view), findView_AddListener
 * (views and listeners), prepareData (first requests). mContext and context are the activity itself.
 */
public abstract class SldcBaseActivity extends RootBaseActivity {
    protected Context mContext;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        loadViewLayout();
        findView_AddListener();
        prepareData();
    }

    protected abstract void loadViewLayout();

    protected abstract void findView_AddListener();

    protected abstract void prepareData();

    protected void setReturnData() {
    }

    /** The title bar's back button: closes the screen. */
    protected void back() {
        finish();
    }
}
