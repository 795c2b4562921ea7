/*
 * Shows the screen reached after a cash withdrawal. It sets the title, puts the kf_title image on
 * the right title icon, which opens CallKFActivity, and closes itself from a close button.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;

public class WithdrawCashSuccessActivity extends SldcBaseActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdraw_cash_success);

    }

    @Override
    protected void findView_AddListener() {
        setTitle("提现");
        // This view and the title bar come from the layout set in loadViewLayout, so that layout
        // must already be loaded or findViewById returns null.
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setImageResource(R.drawable.kf_title);
        iv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(WithdrawCashSuccessActivity.this,CallKFActivity.class);
                startActivity(intent);
            }
        });

        TextView tv_close_ui = findViewById(R.id.tv_close_ui);
        tv_close_ui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only closes this screen; no result is sent back to the screen that opened
                // it.
                finish();
            }
        });

    }

    @Override
    protected void prepareData() {

    }

    /**
     * Starts the screen with no extras, so it receives no details about the withdrawal.
     */
    public static void startIntent(Context context) {
        Intent intent= new Intent(context,WithdrawCashSuccessActivity.class);
        context.startActivity(intent);
    }
}
