/*
 * Both methods share one static dialog reference, so any caller in the app closes whatever dialog
 * was last shown.
 */
package com.torletix.sldc.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * One shared loading dialog: showProgressDialog opens it (closing an earlier one), dismissProgressDialog
 * closes it.
 */
public class MyProgressDialog {
    /**
     * Holds the Context passed to showProgressDialog until dismissProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        // A null or empty message falls back to the built-in loading text.
        progressDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
