/*
 * Shows a fixed-length numeric password as dots over boxed cells. initStyle must be called before
 * use. It sets the digit count and the line and dot paints, restricts input to that many numeric
 * password characters, and hides the real text and cursor. It also adds the watcher that reports a
 * complete entry. onDraw splits the width into pwdLength cells separated by split lines and draws
 * one dot per typed character.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Payment password field: a row of boxes split by lines, one dot per digit typed; when all digits are in,
 * the listener gets the password.
 */
public class PayPwdEditText extends AppCompatEditText {
    /**
     * Default digit count until initStyle replaces it; onDraw divides the width by it.
     */
    private int pwdLength = 6;
    private float splitLineWidth;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgDrawable box background, @param length digits, @param lineWidth split line width (px),
     * @param lineColor split line colour res, @param pwdColor dot colour res, @param pwdSize dot size (px)
     */
    public void initStyle(int bgDrawable, int length, float lineWidth, int lineColor, int pwdColor, int pwdSize) {
        pwdLength = length;
        splitLineWidth = lineWidth;
        linePaint.setColor(ContextCompat.getColor(getContext(), lineColor));
        // The stroke is at least 1 px, so lines still show when lineWidth is 0, while the cell
        // layout in onDraw uses the raw width.
        linePaint.setStrokeWidth(Math.max(1, lineWidth));
        dotPaint.setColor(ContextCompat.getColor(getContext(), pwdColor));
        dotRadius = pwdSize / 2f;
        setBackgroundResource(bgDrawable);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setCursorVisible(false);
        // The real digits are drawn transparent, so only the dots from onDraw are visible.
        setTextColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches exactly pwdLength characters; deleting one
                // digit and typing it again reports the password again.
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example: width 600, 6 digits, line width 6 gives cell = (600 - 30) / 6 = 95.
        float cell = (getWidth() - splitLineWidth * (pwdLength - 1)) / pwdLength;
        for (int i = 1; i < pwdLength; i++) {
            // Each line is centred in the gap after cell i; for i = 1 that is 95 + 3 = 98, and the
            // gap spans 95 to 101.
            float x = i * cell + (i - 0.5f) * splitLineWidth;
            canvas.drawLine(x, 0, x, getHeight(), linePaint);
        }
        // getText can return null, which counts as no digits.
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < typed; i++) {
            // Dot centres step by cell plus line width; with the numbers above they fall at 47.5,
            // 148.5, 249.5 and so on.
            canvas.drawCircle(i * (cell + splitLineWidth) + cell / 2, getHeight() / 2f, dotRadius, dotPaint);
        }
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
