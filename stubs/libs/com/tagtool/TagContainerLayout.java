// Stand-in for com.tagtool.TagContainerLayout (a tag module after AndroidTagView): lays its text tags out in
// wrapping rows, styled by border/text colour or a background drawable, with an optional delete mark and one
// "point" tag drawn with its own background; reports tag clicks and long clicks.
package com.tagtool;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final List<String> mTags = new ArrayList<>();
    private final float density;
    private int mTagTextColor = 0xFF666666;
    private int mTagBorderColor = 0xFFCCCCCC;
    private boolean mIsShowX;
    private int mBackground;
    private int mPointBg;
    private String mPointText;
    private TagView.OnTagClickListener mOnTagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) mTags.addAll(tags);
        onSetTag();
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    public void removeAllTags() {
        mTags.clear();
        onSetTag();
    }

    public String getTagText(int position) {
        return mTags.get(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setTagTextColor(int color) {
        mTagTextColor = color;
        onSetTag();
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
        onSetTag();
    }

    public void setTagIsShowX(boolean isShowX) {
        mIsShowX = isShowX;
        onSetTag();
    }

    public void setmBackground(int drawableRes) {
        mBackground = drawableRes;
        onSetTag();
    }

    public void setPointTagBg(int drawableRes, String text) {
        mPointBg = drawableRes;
        mPointText = text;
        onSetTag();
    }

    private void onSetTag() {
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final int position = i;
            final String text = mTags.get(i);
            final boolean point = mPointBg != 0 && text.equals(mPointText);
            TagView tag = new TagView(getContext(), text);
            tag.setText(mIsShowX ? text + " ×" : text);
            tag.setTextSize(13);
            tag.setTextColor(mTagTextColor);
            tag.setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
            if (point) {
                tag.setBackgroundResource(mPointBg);
                tag.setSelected(true);
            } else if (mBackground != 0) {
                tag.setBackgroundResource(mBackground);
            } else {
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(15 * density);
                bg.setStroke((int) Math.max(1, density / 2), mTagBorderColor);
                tag.setBackground(bg);
            }
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(position, text, mIsShowX || point);
            });
            tag.setOnLongClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagLongClick(position, text);
                return true;
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int gap = (int) (5 * density);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int avail = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            int cw = c.getMeasuredWidth() + gap;
            if (lineWidth + cw > avail && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, c.getMeasuredHeight());
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int gap = (int) (5 * density);
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x - getPaddingLeft() + c.getMeasuredWidth() > avail && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, c.getMeasuredHeight());
        }
    }
}
