package com.torletix.sldc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity chooser: "-", the amount (at least 1), "+".
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private final TextView tvAmount;
    private final TextView btnDecrease;
    private int amount = 1;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = button(context, "-");
        tvAmount = button(context, String.valueOf(amount));
        TextView btnIncrease = button(context, "+");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        btnDecrease.setEnabled(false);
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth((int) (30 * getResources().getDisplayMetrics().density));
        addView(tv);
        return tv;
    }

    @Override
    public void onClick(View v) {
        amount = v == btnDecrease ? Math.max(1, amount - 1) : amount + 1;
        tvAmount.setText(String.valueOf(amount));
        btnDecrease.setEnabled(amount > 1);
    }
}
