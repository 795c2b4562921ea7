/*
 * Lets a seller pick one of two deposit levels and pay for it. prepareData creates the ShopModel,
 * reads the seller id and fetches the level options. On success it fills both option rows from the
 * first two entries of removeMoneyTypeList and checks the first; on error or failure it shows a
 * toast and closes. Checking a radio button sets level. Submit asks the model for a payment order
 * at that level and opens PayActivity with the returned parameters, and a successful payment
 * replaces this screen with RemoveMoneyActivity.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.pay.PayActivity;

public class PayRemoveMoneyActivity extends SldcBaseActivity {
    TextView submit;
    RadioGroup group;
    TextView level_one_title;
    TextView level_one_tag;
    TextView level_one_text;
    TextView level_one_money;
    RadioButton levelOne;
    TextView level_two_money;
    TextView level_two_title;
    /**
     * Created in prepareData; the listeners below reach it only when tapped, and
     * requestNetRemoveMoneyType fills its removeMoneyTypeList.
     */
    ShopModel model;
    /**
     * Set only by the radio group listener, so it stays null until an option is checked.
     */
    private String level;
    private String sellerId;

    public static void start (Context ctx, String sellerId) {
        Intent intent = new Intent(ctx, PayRemoveMoneyActivity.class);
        intent.putExtra("sellerId", sellerId);
        ctx.startActivity(intent);
    }

    @Override
    protected void loadViewLayout () {
        setContentView(R.layout.pay_remove_money_activity);
        setTitle("缴纳消保金");
    }

    @Override
    protected void findView_AddListener () {
        submit = findViewById(R.id.submit);
        group = findViewById(R.id.group);
        levelOne = findViewById(R.id.radio_one);
        level_one_title = findViewById(R.id.level_one_title);
        level_one_tag = findViewById(R.id.level_one_tag);
        level_one_text = findViewById(R.id.level_one_text);
        level_one_money = findViewById(R.id.level_one_money);
        level_two_money = findViewById(R.id.level_two_money);
        level_two_title = findViewById(R.id.level_two_title);


        group.setOnCheckedChangeListener((group, checkedId) -> {
            // radio_one maps to list entry 0, and every other checked id maps to entry 1.
            if (checkedId == R.id.radio_one)
                level = model.removeMoneyTypeList.get(0).level;
            else
                level = model.removeMoneyTypeList.get(1).level;
        });

        submit.setOnClickListener(v -> {
            // The third argument here is "1", while RemoveMoneyActivity's upgrade request sends
            // "2".
            model.requestNetPayRemoveMoney(sellerId, level, "1", new RequestCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Intent intent = new Intent(PayRemoveMoneyActivity.this, PayActivity.class);
                            intent.putExtra(PayActivity.class.getName(), (SendParamsBean) data);
                            // The success data is cast to SendParamsBean, and request code 666
                            // lets onActivityResult pick out the payment screen's reply.
                            startActivityForResult(intent, 666);
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(PayRemoveMoneyActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFail(String code) {
                            Toast.makeText(PayRemoveMoneyActivity.this, "请求失败：" + code, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        });
    }

    @Override
    protected void prepareData () {
        model = new ShopModel(PayRemoveMoneyActivity.this);
        sellerId = getIntent().getStringExtra("sellerId");
        model.requestNetRemoveMoneyType(sellerId, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Checking the first option also fires the group listener, so level starts as
                // entry 0's level without a tap.
                levelOne.setChecked(true);
                // Reads entries 0 and 1, so the returned list needs at least two items.
                level_one_title.setText(model.removeMoneyTypeList.get(0).name);
                level_one_tag.setText(model.removeMoneyTypeList.get(0).pre_text);
                level_one_text.setText(model.removeMoneyTypeList.get(0).text);
                level_one_money.setText(model.removeMoneyTypeList.get(0).value);
                level_two_title.setText(model.removeMoneyTypeList.get(1).name);
                level_two_money.setText(model.removeMoneyTypeList.get(1).value);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(PayRemoveMoneyActivity.this, error, Toast.LENGTH_SHORT).show();
                // The screen needs the level options, so it closes after the message.
                finish();
            }

            @Override
            public void onFail(String code) {
                Toast.makeText(PayRemoveMoneyActivity.this, "请求失败：" + code, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666)
            if (data != null && data.getStringExtra("pay_result").equals("success")) {
                finish();
                RemoveMoneyActivity.start(context, sellerId, level);
            }
    }
}
