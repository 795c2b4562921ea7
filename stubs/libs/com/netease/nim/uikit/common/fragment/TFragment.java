// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
}
