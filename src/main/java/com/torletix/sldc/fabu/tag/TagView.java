/*
 * Builds a horizontal tag widget in code. It pairs a bordered dot inside a fixed-size frame with a
 * single-line label on a translucent rounded background. The constructor creates both child views
 * and then calls the abstract addViews, so subclasses choose the order of dot and label. setData
 * binds a TagInfo and shows its bname. The click and long-click handlers pass the view and that
 * TagInfo to whichever listener is set at tap time.
 */
package com.torletix.sldc.fabu.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图片标签：一个圆点加一段文字，圆点中心就是标签所指的位置；子类决定圆点在文字左边还是右边。
 * 点击、长按交给 TagViewListener。
 */
public abstract class TagView extends LinearLayout {
    public boolean isShow;
    protected TextView textView;
    protected FrameLayout pointView;
    private TagInfo info;
    private TagViewListener listener;

    public interface TagViewListener {
        void onTagViewClicked(View v, TagInfo info);

        void onTagViewLongClicked(View v, TagInfo info);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Every size below is a dp value multiplied by density and cast to int. For example, 10 dp
        // at density 3.0 gives a 30 px dot.
        float density = getResources().getDisplayMetrics().density;
        pointView = new FrameLayout(context);
        View dot = new View(context);
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(Color.WHITE);
        dotDrawable.setStroke((int) (2 * density), Color.parseColor("#ed544f"));
        dot.setBackground(dotDrawable);
        pointView.addView(dot, new FrameLayout.LayoutParams((int) (10 * density), (int) (10 * density), Gravity.CENTER));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setSingleLine(true);
        textView.setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
        GradientDrawable textBg = new GradientDrawable();
        textBg.setColor(Color.parseColor("#99000000"));
        textBg.setCornerRadius(12 * density);
        textView.setBackground(textBg);
        // Called from inside the constructor, so subclass fields are not yet initialised. addViews
        // must rely only on pointView and textView, which are already built by this point.
        addViews((int) (30 * density));
        setOnClickListener(v -> {
            if (listener != null) listener.onTagViewClicked(v, info);
        });
        setOnLongClickListener(v -> {
            if (listener != null) listener.onTagViewLongClicked(v, info);
            // Returning false when no listener is set leaves the long press unconsumed.
            return listener != null;
        });
    }

    /** 按朝向摆放圆点（pointSize 见方）和文字 */
    protected abstract void addViews(int pointSize);

    public void setData(TagInfo info) {
        this.info = info;
        textView.setText(info.bname);
    }

    public void setTagViewListener(TagViewListener listener) {
        this.listener = listener;
    }
}
