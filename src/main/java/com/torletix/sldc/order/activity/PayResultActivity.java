/*
 * Shows a four-second countdown and then reveals a success or failure panel chosen by the status
 * extra. Callers start it in one of two ways: startIntentForResult uses request code 1 and also
 * passes isLastPay, while startIntentResult does not. onCreate binds the views and reads the
 * extras before initViews starts the timer, and onDestroy cancels the timer. Leaving through
 * either the back area or the action button posts a payment-success Msg on EventBus, but only when
 * status is 1.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.MyCircle;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 等待支付结果页
 */
public class PayResultActivity extends BaseShadowActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.mycirle)
    MyCircle mycirle;
    @BindView(R.id.rel_mycircle)
    RelativeLayout relMycircle;
    @BindView(R.id.success_icon)
    ImageView successIcon;
    @BindView(R.id.miaoshu)
    TextView miaoshu;
    @BindView(R.id.rel_success_discrib)
    RelativeLayout relSuccessDiscrib;
    @BindView(R.id.fail_icon)
    ImageView failIcon;
    @BindView(R.id.miaoshu_fail)
    TextView miaoshuFail;
    @BindView(R.id.rel_fail_discrib)
    RelativeLayout relFailDiscrib;
    @BindView(R.id.pay_success)
    RelativeLayout paySuccess;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.success_from_inner)
    TextView successFromInner;
    @BindView(R.id.tv_mycirle)
    TextView tvMycirle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private String order_amount;
    private int status;
    private String isLastPay;
    @BindView(R.id.include_zhuti_info)
    RelativeLayout includeZhutiInfo;
    private int count;
    private CountDownTimer ct;

    /**
     * context is cast to Activity, so passing any other kind of Context throws a
     * ClassCastException.
     */
    public static void startIntentForResult(Context context, String order_amount, int status, String isLastPay) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("order_amount", order_amount);
        intent.putExtra("status", status);
        intent.putExtra("isLastPay", isLastPay);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * This starter leaves isLastPay unset, so a successful payment always shows the confirm label.
     */
    public static void startIntentResult(Context context, String order_amount, int status) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("order_amount", order_amount);
        intent.putExtra("status", status);
        ((Activity) context).startActivity(intent);
    }


    private void getIntentContent() {
        if (getIntent() != null) {
            order_amount = getIntent().getStringExtra("order_amount");
            // When the extra is missing, status defaults to 6. Case 6 in onFinish does nothing, so
            // only the countdown is hidden and neither result panel appears.
            status = getIntent().getIntExtra("status", 6);
            isLastPay = getIntent().getStringExtra("isLastPay");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_result_activity);
        ButterKnife.bind(this);
        getIntentContent();
        initViews();
    }

    private void initViews() {
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success event is posted only for status 1, so a failed or pending payment
                // just closes the page.
                if (status == 1) {
                    EventBus.getDefault().post(new Msg("订单支付成功"));
                }
                finish();
            }
        });
        setTitle("等待支付结果");
        count = 4;
        // The timer runs for 4000 ms and ticks every 1000 ms. count starts at 4 and is decreased
        // before it is shown, so the first tick displays 3.
        ct = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mycirle.start();
                count--;
                tvMycirle.setText(count + "");

            }

            @Override
            public void onFinish() {
                // The countdown circle and info text are hidden before the result panel is chosen.
                relMycircle.setVisibility(View.GONE);
                tvInfo.setVisibility(View.GONE);
                setTitle("支付结果");
                // Status 1 shows success and status 2 shows failure. Any other value, including
                // the default 6, leaves both panels hidden.
                switch (status) {
                    case 6:
                        break;
                    case 1://支付成功
                        showEnterFromOutterLayout();
                        break;
                    case 2://支付失败
                        showFailLayout();
                        break;
                }
            }


        };
        ct.start();


        // This one button serves as continue, confirm and retry. It always closes the page and
        // posts the success event only when status is 1.
        successFromInner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    EventBus.getDefault().post(new Msg("订单支付成功"));
                }
                finish();
            }
        });
    }

    /**
     * 成功
     */
    public void showEnterFromOutterLayout() {
        relSuccessDiscrib.setVisibility(View.VISIBLE);
        // An isLastPay of "0" gives the continue label. Any other value, or null, gives the
        // confirm label.
        if (isLastPay != null) {
            if ("0".equals(isLastPay)) {
                successFromInner.setText("继续支付");
            } else {
                successFromInner.setText("确认");
            }
        } else {
            successFromInner.setText("确认");
        }
        successFromInner.setVisibility(View.VISIBLE);
        // The amount string is shown exactly as passed in, followed by the yuan unit.
        money.setText(order_amount + "元");
    }

    /**
     * 失败
     */
    public void showFailLayout() {
        relFailDiscrib.setVisibility(View.VISIBLE);
        successFromInner.setText("重新支付");
        successFromInner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating the views after the
        // activity is destroyed.
        if (ct != null) {
            ct.cancel();
        }
        super.onDestroy();
    }
}
