/*
 * Builds its whole layout in code as a vertical stack. The stack holds a header row with the "×"
 * cancel button and prompt, then the title, the amount, the password grid and the forgot link.
 * Clicks and a finished entry are sent on through two optional listener interfaces. Each forward
 * checks for null, so events arriving before a listener is set are dropped. initdate refills the
 * texts and clears the grid, so one panel can be reused.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gridpassword.GridPasswordView;

/**
 * Payment password panel: the payment's title and amount, a six-cell password grid (GridPasswordView),
 * a close button and "forgot password". A full entry is reported as inputFinish: the caller sends it with
 * its request and the server checks it.
 */
public class PasswordView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvAmount;
    private final GridPasswordView gridPasswordView;
    private OnPasswordInputFinish onPasswordInputFinish;
    private OnclickListener onclickListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp in pixels, also used as a unit: the grid is pad * 4 high, so at density 2 that is
        // 24 px of padding and a 96 px grid.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(context);
        TextView cancel = text(context, "×", 22);
        TextView head = text(context, "请输入支付密码", 16);
        top.addView(cancel);
        // Zero width with weight 1 gives the heading all the row width left after the cancel
        // button.
        top.addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top);
        tvTitle = text(context, "", 14);
        tvAmount = text(context, "", 24);
        addView(tvTitle);
        addView(tvAmount);
        // Null attributes leave the grid on its own defaults.
        gridPasswordView = new GridPasswordView(context, null);
        addView(gridPasswordView, new LayoutParams(LayoutParams.MATCH_PARENT, pad * 4));
        TextView forget = text(context, "忘记密码？", 14);
        forget.setGravity(Gravity.END);
        forget.setTextColor(0xFF3F8EF5);
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onClickCancel();
                }
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onClickForget();
                }
            }
        });
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                if (onPasswordInputFinish != null) {
                    onPasswordInputFinish.inputFinish(psw);
                }
            }
        });
    }

    /**
     * Centred dark-grey text; setTextSize(int) takes the size in sp.
     */
    private static TextView text(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        return tv;
    }

    /** The payment's title and amount (the callers also hand in a saved password, which the server's check replaces). */
    public void initdate(String password, String title, String amount) {
        tvTitle.setText(title);
        tvAmount.setText(amount);
        // An empty or null amount hides its line entirely.
        tvAmount.setVisibility(TextUtils.isEmpty(amount) ? GONE : VISIBLE);
        // Clearing makes a reopened panel start with no digits entered.
        gridPasswordView.clearPassword();
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        onPasswordInputFinish = listener;
    }

    /**
     * This overloads View.setOnClickListener by parameter type, so it sets the cancel/forget
     * callbacks and leaves the view's own click listener alone.
     */
    public void setOnClickListener(OnclickListener listener) {
        onclickListener = listener;
    }

    public interface OnPasswordInputFinish {
        void inputFinish(String password);

        void inputError();
    }

    public interface OnclickListener {
        void onClickCancel();

        void onClickForget();
    }
}
