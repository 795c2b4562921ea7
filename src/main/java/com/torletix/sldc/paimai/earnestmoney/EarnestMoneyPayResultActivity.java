/*
 * Shows the outcome of an earnest-money payment. onCreate reads a SendParamsBean from the
 * launching intent, and initViews uses its from code to reveal one of three layouts: success after
 * entering in-app, success after entering from outside, or failure. Each layout's buttons finish
 * this screen. The success paths also finish the payment screen through its static instance, and
 * the outside path can open the auction's chat room.
 */
package com.torletix.sldc.paimai.earnestmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;

/**
 * 支付
 */
public class EarnestMoneyPayResultActivity extends BaseListActivity {
    private TextView money;
    private LinearLayout success_from_outter;
    private RelativeLayout rel_fail_discrib;
    private RelativeLayout rel_success_discrib;
    private TextView success_from_inner;
    private TextView textView_switch;
    private TextView back;
    /**
     * Payment parameters from the intent. If the extra is missing this is null, and then no result
     * layout is made visible and no amount is set.
     */
    private SendParamsBean sendParamsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earstmoney_result_activity);
        Intent intent = getIntent();
        // The extra's key is this class's fully qualified name, so the caller must store the bean
        // under the same key.
        sendParamsBean = (SendParamsBean) intent.getSerializableExtra(EarnestMoneyPayResultActivity.class.getName());
        initViews();

    }

    private void initViews() {
        setTitle("缴纳结果");
        success_from_outter = (LinearLayout) findViewById(R.id.success_from_outter);
        success_from_inner = (TextView) findViewById(R.id.success_from_inner);
        rel_success_discrib = (RelativeLayout) findViewById(R.id.rel_success_discrib);
        rel_fail_discrib = (RelativeLayout) findViewById(R.id.rel_fail_discrib);
        textView_switch = (TextView) findViewById(R.id.textView2);
        back = (TextView) findViewById(R.id.e_back_tv);
        money = (TextView) findViewById(R.id.money);
        if (sendParamsBean != null) {
            // The amount is shown with a 元 suffix; for example, an amount of 50 shows as 50元.
            money.setText(sendParamsBean.order_amount + "元");
            // A from value other than 0, 1 or 2 matches no case and leaves every result layout as
            // the layout file declares it.
            switch (sendParamsBean.from) {
                case 0://0站内进入 1站外进入 2支付失败
                    showEnterFromInnerLayout();
                    break;
                case 1:
                    showEnterFromOutterLayout();
                    break;
                case 2:
                    showFailLayout();
                    break;

            }
        }
    }

    public void showEnterFromInnerLayout() {
        rel_success_discrib.setVisibility(View.VISIBLE);
        success_from_inner.setVisibility(View.VISIBLE);
        success_from_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the payment screen held in PayEarnestMoneyActivity.instance together with
                // this one.
                PayEarnestMoneyActivity.instance.finish();
                finish();
            }
        });

    }

    public void showEnterFromOutterLayout() {
        rel_success_discrib.setVisibility(View.VISIBLE);
        success_from_outter.setVisibility(View.VISIBLE);
        textView_switch.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayEarnestMoneyActivity.instance.finish();
                finish();
            }
        });
        // A click inside the NoFastClickUtils window only shows a toast. Otherwise the chat room
        // opens with type "0" when auction_type is "0" and "1" for any other value, and then this
        // screen and the payment screen are both finished.
        textView_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(EarnestMoneyPayResultActivity.this, "操作过于频繁", 1000);
                } else {
                    if (sendParamsBean.auction_type.equals("0")) {
                        ChatRoomActivity.start(EarnestMoneyPayResultActivity.this, sendParamsBean.roomid + "", sendParamsBean.auction_id + "", "0", "");
                    } else {
                        ChatRoomActivity.start(EarnestMoneyPayResultActivity.this, sendParamsBean.roomid + "", sendParamsBean.auction_id + "", "1", "");
                    }
                    finish();
                    PayEarnestMoneyActivity.instance.finish();//关掉缴纳
                }
            }
        });

    }

    public void showFailLayout() {
        rel_fail_discrib.setVisibility(View.VISIBLE);
        // The failure layout reuses the outside-entry button row and relabels the switch button as
        // 重新缴纳 (pay again). Both buttons only finish this screen, without closing the payment
        // screen.
        success_from_outter.setVisibility(View.VISIBLE);
        textView_switch.setVisibility(View.VISIBLE);
        textView_switch.setText("重新缴纳");
        textView_switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
