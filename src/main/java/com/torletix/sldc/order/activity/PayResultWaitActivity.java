/*
 * Shows the outcome of a payment using an amount and a status code passed in the launch intent.
 * onCreate reads the extras first and then builds the views, because initViews needs both values.
 * It puts a shadow on the title bar and writes the amount into the money view. Status 1 then
 * reveals the success block, status 2 the failure block, and any other status leaves the layout
 * unchanged. Every back or retry button only closes the screen. The top back button also closes
 * PayEarnestMoneyActivity through its static instance.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

public class PayResultWaitActivity extends Activity {

    private TextView back;

    private RelativeLayout rel_success_discrib;
    private RelativeLayout rel_fail_discrib;
    private LinearLayout success_from_outter;

    /**
     * Outcome code from the launching intent. initViews handles 1 (success) and 2 (failure) and
     * treats every other value, including the default 6, as "leave the layout as inflated".
     */
    private int status;
    private String order_amount;
    private TextView money;
    private TextView success_from_inner;
    private SendParamsBean sendParamsBean;
    private TextView textView_switch;

    /**
     * The context is cast to Activity so the screen can be started for a result with request code
     * 1. Passing a non-Activity context therefore throws ClassCastException.
     */
    public static void startIntentForResult(Context context,  String order_amount,int status) {
        Intent intent = new Intent(context, PayResultWaitActivity.class);
        intent.putExtra("order_amount", order_amount);
        intent.putExtra("status", status);
        ((Activity) context).startActivityForResult(intent, 1);
    }


    private void getIntentContent() {
        if (getIntent() != null) {
            order_amount = getIntent().getStringExtra("order_amount");
            // If no status extra was sent, the value falls back to 6, which initViews handles
            // without changing the layout.
            status = getIntent().getIntExtra("status",6);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_result_activity);
        getIntentContent();
        initViews();
    }

    private void initViews() {
        TextView textView_title = (TextView) findViewById(R.id.textView_title);
        RelativeLayout rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Besides closing itself, the top back button closes the earnest-money payment
                // screen through its static instance, so the user does not return to it.
                PayEarnestMoneyActivity.instance.finish();
            }
        });
        textView_title.setText("支付结果");
        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(0x881d1d1d)
                .setShadowRadius(ScreenUtil.dip2px(3));
        View v = findViewById(R.id.rel_jdpay_title);
        ShadowViewHelper.bindShadowHelper(sp, v);
        // The margins are made negative by the shadow offset on the left, right and top. The view
        // then grows outward by that amount, so the drawn shadow does not shrink the visible title
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.leftMargin = -sp.getShadowOffset();
        layoutParams.rightMargin = -sp.getShadowOffset();
        layoutParams.topMargin = -sp.getShadowOffset();
        v.setLayoutParams(layoutParams);

        success_from_outter = (LinearLayout) findViewById(R.id.success_from_outter);
        success_from_inner = (TextView) findViewById(R.id.success_from_inner);
        rel_success_discrib = (RelativeLayout) findViewById(R.id.rel_success_discrib);
        rel_fail_discrib = (RelativeLayout) findViewById(R.id.rel_fail_discrib);
        textView_switch = (TextView) findViewById(R.id.textView2);
        back = (TextView) findViewById(R.id.e_back_tv);
        money = (TextView) findViewById(R.id.money);
        // The amount is shown exactly as passed, followed by the yuan character. No number
        // formatting is done here.
        money.setText(order_amount+"元");
        switch (status){
            case 1:
                showEnterFromOutterLayout();
                break;
            case 2:
                showFailLayout();
                break;
            case 6:
                break;
        }
    }

    /**
     * For a successful payment: reveals the success description, hides the block with id
     * success_from_outter, and makes the e_back_tv button close the screen.
     */
    public void showEnterFromOutterLayout() {
        rel_success_discrib.setVisibility(View.VISIBLE);
        success_from_outter.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * For a failed payment: same pattern as the success case, but it also relabels textView2 as a
     * "pay again" button. Both that button and e_back_tv only finish this screen.
     */
    public void showFailLayout() {
        rel_fail_discrib.setVisibility(View.VISIBLE);
        success_from_outter.setVisibility(View.GONE);
        textView_switch.setText("重新支付");
        textView_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
