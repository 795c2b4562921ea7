/*
 * Each instance owns one builder and one target view. start marks where the most recently appended
 * piece begins, so every setter covers exactly that piece. Calling two setters in a row stacks
 * both spans on the same piece.
 */
package com.torletix.sldc.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds styled text for a TextView piece by piece: each setter styles the piece appended last;
 * create() puts the text into the view (clickable pieces work through LinkMovementMethod).
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Records where this piece begins. After append("Hi ") and then append("there"), start is
        // 3 and the next setter covers 3 to 8.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from being pulled into this span.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the link colour and underline that ClickableSpan would otherwise apply,
                // using the given colour and the underline choice.
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod, the TextView does not pass taps on to its ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableStringBuilder create() {
        // create can be called again after more appends to refresh the view.
        textView.setText(builder);
        return builder;
    }
}
