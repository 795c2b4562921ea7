/*
 * A dialog with no title bar and a dimmed backdrop that shows the layout passed to its
 * constructor, then passes itself to a callback that finds its views and sets their click
 * handlers. setConfig must run before the dialog is first shown, because onCreate reads both the
 * callback and the outside-touch flag.
 */
package com.torletix.sldc.views.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class CommonGuideDialog extends Dialog {
    private OnDialogViewClick onDialogViewClick;
    private boolean isCancelOut = false;
    private boolean isCancel = true;

    private int resId;


    public CommonGuideDialog(Context context, int layoutResId) {
        super(context);
        this.resId = layoutResId;
        setDialogTheme();
    }

    public CommonGuideDialog(Context context, int layoutResId, boolean isCancel) {
        super(context);
        this.resId = layoutResId;
        this.isCancel = isCancel;
        setDialogTheme();

    }

    //统一配置
    public void setConfig(OnDialogViewClick onDialogViewClick, boolean isCancelOut) {
        this.onDialogViewClick = onDialogViewClick;
        this.isCancelOut = isCancelOut;
    }

    public void setBgTransparent() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void setDialogTheme() {
        // Android only accepts window features before any content is added, so this runs in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(resId);
        setCanceledOnTouchOutside(isCancelOut);
        setCancelable(isCancel);
        // This call is unguarded, so a dialog shown without a setConfig call has no callback to
        // receive it.
        onDialogViewClick.initViewAndClick(this);
    }

    public interface OnDialogViewClick {
        void initViewAndClick(Dialog dialog);
    }
}
