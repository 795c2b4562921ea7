/*
 * Builder collects the settings and create() builds the whole sheet in code: a vertical root
 * holding one rounded white panel for the title and options and, below it, another for cancel. The
 * window gets a transparent background, bottom gravity and full width, so only the panels and the
 * gaps between them show.
 */
package com.torletix.sldc.views.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet at the bottom of the screen: an optional title, the options (each closes the
 * sheet and runs its listener) and an optional separate cancel button.
 */
public class IosBottomDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private IosBottomDialog(Context context) {
        super(context);
    }

    public interface OnOptionClickListener {
        void onOptionClick();
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    /**
     * Setters return the builder for chaining; create reads the lists without clearing them, so
     * each call builds a new dialog with the same options.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private int titleColor;
        /**
         * Parallel lists kept the same length by addOption: index i of each is option i's text,
         * colour and listener.
         */
        private final List<String> optionTexts = new ArrayList<>();
        private final List<Integer> optionColors = new ArrayList<>();
        private final List<OnOptionClickListener> listeners = new ArrayList<>();
        private boolean cancelIsShow = true;
        private boolean dividerIsShow = true;
        private OnDialogDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title, int color) {
            this.title = title;
            this.titleColor = color;
            return this;
        }

        public Builder addOption(String text, int color, OnOptionClickListener listener) {
            optionTexts.add(text);
            optionColors.add(color);
            listeners.add(listener);
            return this;
        }

        public Builder setCancelIsShow(boolean show) {
            cancelIsShow = show;
            return this;
        }

        public Builder setDividerIsShow(boolean show) {
            dividerIsShow = show;
            return this;
        }

        /** Told whenever the sheet closes, by an option, cancel or outside tap. */
        public Builder setDialogDismissListener(OnDialogDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public IosBottomDialog create() {
            final IosBottomDialog dialog = new IosBottomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int margin = (int) (10 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(margin, 0, margin, margin);
            LinearLayout sheet = panel(density);
            if (title != null) {
                // The title row is 13sp against 17sp for the other rows and has no click listener.
                sheet.addView(row(title, titleColor, 13, density));
            }
            for (int i = 0; i < optionTexts.size(); i++) {
                // A divider precedes every row but the panel's first, so with a title the first
                // option is also separated from it.
                if (dividerIsShow && sheet.getChildCount() > 0) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    // This height is 1 pixel, not 1dp.
                    sheet.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView option = row(optionTexts.get(i), optionColors.get(i), 17, density);
                // Copied per pass because the loop index i cannot be read inside the anonymous
                // listener.
                final OnOptionClickListener listener = listeners.get(i);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // A null listener is allowed; that option then only closes the sheet.
                        if (listener != null) {
                            listener.onOptionClick();
                        }
                    }
                });
                sheet.addView(option);
            }
            root.addView(sheet);
            if (cancelIsShow) {
                LinearLayout cancelPanel = panel(density);
                // Fixed text and colour; cancel only dismisses and has no listener of its own.
                TextView cancel = row("取消", 0xFF007AFF, 17, density);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                cancelPanel.addView(cancel);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The same 10dp used for the root's side and bottom padding separates the two
                // panels.
                lp.topMargin = margin;
                root.addView(cancelPanel, lp);
            }
            dialog.setContentView(root);
            if (dismissListener != null) {
                // Attached only here, so setting a dismiss listener after create does not reach
                // that dialog.
                dialog.setOnDismissListener(d -> dismissListener.onDismiss());
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the default dialog frame so the root's padding shows as a see-through
                // gap around the rounded panels.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private LinearLayout panel(float density) {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(12 * density);
            panel.setBackground(bg);
            return panel;
        }

        private TextView row(String text, int color, int sp, float density) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(sp);
            tv.setGravity(Gravity.CENTER);
            // Each row is at least 50dp high with 8dp above and below its text; at density 3 that
            // is 150 px and 24 px.
            tv.setMinHeight((int) (50 * density));
            tv.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            return tv;
        }
    }
}
