// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Container container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Request codes carry the action's index so the panel can route results back. */
    protected int makeRequestCode(int requestCode) {
        // The kit's BaseAction throws IllegalArgumentException for a request code above 255, but
        // this stub keeps only its low 8 bits. For example, index 1 and code 300 give 512 + 44 =
        // 556.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void onClick();
}
