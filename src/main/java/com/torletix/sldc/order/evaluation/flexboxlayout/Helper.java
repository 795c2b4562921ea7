/*
 * Builds one styled tag TextView per TagBean for a FlexboxLayout, wrap-sized with a 5dp margin on
 * each side. A tap goes to the Helper's context when that context implements TagClickListener.
 */
package com.torletix.sldc.order.evaluation.flexboxlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.torletix.sldc.R;

/**
 * Makes the tag views of a FlexboxLayout; a tap is passed to the context when it is a TagClickListener.
 */
public class Helper {
    private Context context;

    public Helper(Context context) {
        this.context = context;
    }

    public View createFlexItem(final TagBean bean) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(bean.name);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setBackgroundResource(R.drawable.tag_selector);
        // The padding is 10dp across and 4dp down, converted for the current density.
        int padH = dp2px(10), padV = dp2px(4);
        textView.setPadding(padH, padV, padH, padV);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
        textView.setLayoutParams(lp);
        textView.setOnClickListener(v -> {
            // If the context does not implement TagClickListener, taps are silently ignored.
            if (context instanceof TagClickListener) {
                ((TagClickListener) context).onclick(bean);
            }
        });
        return textView;
    }

    private int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating. For example, 10dp at
        // density 1.75 gives 17.5 + 0.5 = 18px, where truncation would give 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
