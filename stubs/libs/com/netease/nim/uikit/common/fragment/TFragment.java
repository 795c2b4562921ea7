// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.common.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public abstract class TFragment extends Fragment {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    protected final Handler getHandler() {
        return handler;
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    runnable.run();
                }
            }
        }, delay);
    }

    protected <T extends View> T findView(int resId) {
        return getView().findViewById(resId);
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
