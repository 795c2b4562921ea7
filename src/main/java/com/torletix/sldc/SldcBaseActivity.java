package com.torletix.sldc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Base of screens built in three steps: loadViewLayout (content view), findView_AddListener
 * (views and listeners), prepareData (first requests). mContext and context are the activity itself.
 * The title bar's back button (iv_title_return), unless the screen wires it, and the back key call back().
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
        View ret = findViewById(R.id.iv_title_return);
        if (ret != null && !ret.hasOnClickListeners()) {
            ret.setOnClickListener(v -> back());
        }
        prepareData();
    }

    /** Shows the title in the title bar (tv_title_theme) of the screen's layout. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView tv = findViewById(R.id.tv_title_theme);
        if (tv != null) {
            tv.setText(title);
        }
    }

    protected abstract void loadViewLayout();

    protected abstract void findView_AddListener();

    protected abstract void prepareData();

    protected void setReturnData() {
    }

    /** The title bar's back button and the back key: hands the screen's return data back and closes it. */
    protected void back() {
        setReturnData();
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
