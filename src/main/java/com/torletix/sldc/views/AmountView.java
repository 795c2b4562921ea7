/*
 * Builds its three children in code and keeps amount as the single source of truth. Button taps
 * and typing both go through setAmount, which stores the value, redraws through show and notifies
 * only on a real change. setAmountNum clamps the values without notifying. settingText marks
 * show's own setText so the text watcher does not mistake it for typing.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity chooser "-  amount  +" kept between a minimum and a maximum; the amount can also be typed when
 * the field is clickable. Each change goes to the OnAmountChangeListener, saying whether the user made it
 * and whether by typing.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private final EditText etAmount;
    private final TextView btnDecrease;
    private final TextView btnIncrease;
    /**
     * The defaults allow 1 upward with no practical limit, and the field starts out showing 1.
     */
    private int minNum = 1, maxNum = Integer.MAX_VALUE, amount = 1;
    private boolean settingText;
    private OnAmountChangeListener onAmountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each child gets a minimum width of 30 dp, truncated to whole pixels.
        int minWidth = (int) (30 * getResources().getDisplayMetrics().density);
        btnDecrease = new TextView(context);
        etAmount = new EditText(context);
        btnIncrease = new TextView(context);
        btnDecrease.setText("-");
        btnIncrease.setText("+");
        for (TextView tv : new TextView[]{btnDecrease, etAmount, btnIncrease}) {
            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth(minWidth);
            addView(tv);
        }
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setBackground(null);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text written by show is skipped. An emptied field is left empty and amount is
                // unchanged, so the user can clear it and type a new number.
                if (settingText || TextUtils.isEmpty(s)) {
                    return;
                }
                long typed;
                try {
                    typed = Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    // Text that fails to parse, such as a number longer than a long can hold, is
                    // taken as the maximum.
                    typed = maxNum;
                }
                // Clamps the typed value. With a range of 1 to 10, typing 25 sets 10 and show
                // rewrites the field to 10, while typing 0 gives 1.
                setAmount((int) Math.max(minNum, Math.min(maxNum, typed)), true, true);
            }
        });
        show();
    }

    /** The allowed range and the amount shown; the amount is kept inside the range. */
    public void setAmountNum(int minNum, int maxNum, int amount) {
        this.minNum = minNum;
        // A maximum below the minimum is raised to it, so the range is never empty: (5, 3, x)
        // becomes 5 to 5 with amount 5.
        this.maxNum = Math.max(minNum, maxNum);
        this.amount = Math.max(this.minNum, Math.min(this.maxNum, amount));
        // Calls show but not the listener, so changes made through this method are silent.
        show();
    }

    /** Whether the amount can be typed in. */
    public void setEtClickable(boolean clickable) {
        // Turning all three off keeps the field from taking focus and the keyboard, so the amount
        // changes only through the buttons.
        etAmount.setFocusable(clickable);
        etAmount.setFocusableInTouchMode(clickable);
        etAmount.setClickable(clickable);
    }

    public int getAmount() {
        return amount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        onAmountChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the minus button counts as plus. A step past either bound is
        // ignored.
        int next = v == btnDecrease ? amount - 1 : amount + 1;
        if (next >= minNum && next <= maxNum) {
            setAmount(next, true, false);
        }
    }

    private void setAmount(int value, boolean fromUser, boolean fromInput) {
        // Compares before storing. With a maximum of 10 and 10 shown, typing another digit gives
        // 102, which clamps back to 10: the field is redrawn but no change is reported.
        boolean changed = value != amount;
        amount = value;
        show();
        if (changed && onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(fromUser, fromInput, amount);
        }
    }

    private void show() {
        String text = String.valueOf(amount);
        // Rewrites the text only when it differs, so text typed by the user that already matches
        // keeps its cursor position.
        if (!text.equals(etAmount.getText().toString())) {
            settingText = true;
            etAmount.setText(text);
            // After a rewrite, the cursor is placed at the end of the number.
            etAmount.setSelection(text.length());
            settingText = false;
        }
        // Each button is disabled at its bound, which matches the range check in onClick.
        btnDecrease.setEnabled(amount > minNum);
        btnIncrease.setEnabled(amount < maxNum);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(boolean isFromUser, boolean isFromInput, int amount);
    }
}
