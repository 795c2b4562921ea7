// Stand-in for com.zf.iosdialog.widget.AlertDialog (iOS-style dialog module): title, message and up to two
// buttons; a button runs its listener and closes the dialog.
package com.zf.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout buttons;
    private TextView txtTitle;
    private TextView txtMsg;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        txtTitle = text(18, Color.BLACK);
        txtTitle.setPadding(pad, pad, pad, 0);
        txtMsg = text(15, Color.DKGRAY);
        txtMsg.setPadding(pad, pad / 2, pad, pad);
        buttons = new LinearLayout(context);
        root.addView(txtTitle);
        root.addView(txtMsg);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new LinearLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    private TextView text(int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(TextUtils.isEmpty(title) ? "标题" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(TextUtils.isEmpty(msg) ? "内容" : msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    private void addButton(String text, int color, final View.OnClickListener listener, boolean first) {
        TextView b = text(16, color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(0, pad, 0, pad);
        b.setText(TextUtils.isEmpty(text) ? "确定" : text);
        b.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dialog.dismiss();
        });
        // Each call adds one more button. The library has a single positive and a single negative
        // button, and a second call replaces that button's label and listener.
        buttons.addView(b, first ? 0 : buttons.getChildCount(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        addButton(text, Color.parseColor("#037BFF"), listener, false);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, Color.parseColor("#037BFF"), listener, true);
        return this;
    }

    /**
     * An unset title, message or button set is shown as it is. The library hides unset text and,
     * when no button was set, adds a default one that dismisses the dialog.
     */
    public void show() {
        dialog.show();
    }
}
