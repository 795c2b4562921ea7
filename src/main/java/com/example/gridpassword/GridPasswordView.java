/*
 * Draws a six-cell password field by stacking a row of TextViews over a full-size EditText whose
 * text, cursor and background are invisible. The keyboard types into the hidden field while the
 * cells show the result. Every text change, whether from typing, setPassword or clearPassword,
 * goes through one TextWatcher. That watcher redraws the cells with showCells and then reports to
 * the listener. Besides the text, the visible flag is the only state the cells depend on.
 */
package com.example.gridpassword;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码输入框：6 个格子显示已输入的字符（默认显示为圆点），输满时回调 onInputFinish。
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
    /**
     * Cell count; the length filter and the finish check both use it, so changing it alters both.
     */
    private static final int LENGTH = 6;
    private final TextView[] cells = new TextView[LENGTH];
    private final EditText input;
    /**
     * When false, each cell shows a dot per character; when true, it shows the character itself.
     * The input type has no effect on this.
     */
    private boolean visible;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // The filter also applies to setText, so setPassword with a longer string keeps only the
        // first six characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the EditText so it lies on top of it; taps on the grid move focus to the
        // hidden field.
        LinearLayout grid = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextSize(20);
            cells[i].setTextColor(Color.BLACK);
            grid.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        grid.setOnClickListener(v -> input.requestFocus());
        setPasswordType(PasswordType.NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                    // Fires every time the text reaches six characters, including through
                    // setPassword, and again after a deletion and retyping.
                    if (s.length() == LENGTH) listener.onInputFinish(s.toString());
                }
            }
        });
    }

    private void showCells() {
        String psw = input.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // For example, "123" with visible false gives three dots and three empty cells.
            cells[i].setText(i < psw.length() ? (visible ? String.valueOf(psw.charAt(i)) : "●") : "");
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        this.visible = visible;
        showCells();
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        switch (passwordType) {
            case TEXT:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            default:
                // Covers NUMBER and any other value.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        // Applied after every type, TEXTVISIBLE included, so the hidden field itself stays masked;
        // what the cells show depends only on visible.
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!visible);
    }

    @Override
    public void clearPassword() {
        // Goes through the watcher, so the cells empty and the listener gets onTextChanged with an
        // empty string.
        input.setText("");
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    @Override
    public void setPassword(String str) {
        input.setText(str);
    }
}
