/*
 * Caps the text at six lines and switches between that cap and no cap on each tap. The expanded
 * flag is the only state kept.
 */
package com.torletix.sldc.fabu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 正文折叠显示：默认最多 6 行，点击展开全文，再点收起。
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int SHRINK_LINES = 6;
    private boolean expanded;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRINK_LINES);
        // Tapping is handled by this listener. Any click listener set later by a caller replaces
        // it and removes the expand and collapse toggle.
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : SHRINK_LINES);
        });
    }
}
