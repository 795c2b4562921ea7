/*
 * Shows the wallet screen. onCreate sets up the title and the back, withdraw and transaction-list
 * buttons. onResume asks the server for the balance each time the screen comes back into view, and
 * a good answer fills the two text views. Failure and completion are ignored, so the last shown
 * figures stay on screen.
 */
package com.torletix.sldc.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.cash.CashActivity;
import com.torletix.sldc.order.activity.AccountListActivity;
import com.torletix.sldc.utils.Config;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户 (wallet): the balance, reloaded on every return, with the ways to withdraw it and to
 * see the account's transactions.
 */
public class MyZhangHuActivity extends RootBaseActivity {
    private TextView tvBalance;
    private TextView tvUsable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zhanghu);
        ((TextView) findViewById(R.id.tv_title_theme)).setText("我的账户");
        tvBalance = findViewById(R.id.tv_zhanghu_balance);
        tvUsable = findViewById(R.id.tv_zhanghu_usable);
        findViewById(R.id.iv_title_return).setOnClickListener(v -> finish());
        findViewById(R.id.rl_zhanghu_cash).setOnClickListener(v -> startActivity(new Intent(this, CashActivity.class)));
        findViewById(R.id.rl_zhanghu_detail).setOnClickListener(v -> AccountListActivity.startIntent(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is loaded here rather than in onCreate, so the figures refresh after
        // returning from CashActivity or the transaction list.
        getBalance();
    }

    private void getBalance() {
        XutilsManager.getInstance(this).GetUrl(Config.balance, new HashMap<String, String>(), new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    JSONObject data = result.getJSONObject("data");
                    // getString throws JSONException when "balance" is missing, which also skips
                    // the usable line. optString below gives "" for a missing key instead, which
                    // shows as "可用余额：元".
                    tvBalance.setText(data.getString("balance"));
                    tvUsable.setText("可用余额：" + data.optString("usable_balance") + "元");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }
}
