/*
 * An Activity that lists withdrawal account types, lets the user pick one and returns that pick to
 * the screen that opened it. onCreate reads the caller's earlier choice and attaches the list to
 * the adapter held by the shared mCashModel. getCashTypeList runs on every onResume and after each
 * successful real-name check. It refetches mCashModel.typeList, inserts extra rows according to
 * two stored preferences, re-marks the earlier choice and hands the list to the adapter. Picking
 * an item, or tapping the title's return icon, goes through onBackPress, which finishes with
 * result code 1.
 */
package com.torletix.sldc.my.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.SharePreferenceUtil;

public class CashTypeChooseActivity extends CashAddAccountBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.cash_type_list)
    XRefreshView cashTypeList;
    @BindView(R.id.ll_three_p)
    LinearLayout llThreeP;
    private int choosed_pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_type_choose);
        ButterKnife.bind(this);
        // A value of -1 means nothing is chosen; onBackPress and getCashTypeList both test for
        // this value.
        choosed_pos = getIntent().getIntExtra("choosed_pos", -1);
        tvTitleTheme.setText("选择提现方式");
        cashTypeList.setLayoutManager(new LinearLayoutManager(this));
        cashTypeList.setLoadingMoreEnabled(false);
        cashTypeList.setPullRefreshEnabled(false);
        cashTypeList.addFootView(footerView);
        // The adapter belongs to mCashModel, so getCashTypeList fills this same instance later
        // through setData.
        cashTypeList.setAdapter(mCashModel.cashTypeAdapter);
        initClick();
        mCashModel.cashTypeAdapter.setInterFace(new CashTypeAdapter.CashInterface() {
            @Override
            public void setChecked(int position, CashModel.BankCardOrWeChat item) {
                // The item is marked, stored as cashInit and its position kept, and then the
                // screen closes at once with that choice.
                mCashModel.cashTypeAdapter.updateItemByPosition(position);
                mCashModel.cashInit = item;
                choosed_pos = position;
                onBackPress();
            }

            @Override
            public void setCanceled() {
                mCashModel.cashTypeAdapter.reSetItem();
                // choosed_pos is cleared together with cashInit, so a later return carries no
                // position.
                choosed_pos = -1;
                mCashModel.cashInit = null;
            }

            @Override
            public void bindWx() {

                // click is set before the inherited checkIfRelaName runs: "wx" here and
                // "bank_card" for the add-card button.
                click="wx";
                checkIfRelaName(cash_add_card, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        // The list is reloaded only when the check succeeds; a failure does
                        // nothing.
                        getCashTypeList();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }

            @Override
            public void jump2Detail(CashModel.BankCardOrWeChat item) {

            }
        });
    }

    private void initClick() {
        ivTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        cash_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click="bank_card";
                checkIfRelaName(cash_add_card, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        getCashTypeList();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
    }

    private void onBackPress() {
        // choosed_pos is always put in the result. The "cash" extra is added only when it is not
        // -1, so a caller that gets -1 finds no item.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (choosed_pos != -1) {
            bundle.putSerializable("cash", mCashModel.cashInit);
        }

        intent.putExtras(bundle);
        intent.putExtra("choosed_pos", choosed_pos);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on each resume, which includes the first show right after onCreate.
        getCashTypeList();
    }

    private void getCashTypeList() {
        mCashModel.getCashTypeChooseList(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // When the user is bound and show_wechat_info is "1", two label rows go in at 0
                // and 2. A fetch of [W, B1] becomes [label, W, label, B1].
                if (SharePreferenceUtil.getBoolean(CashTypeChooseActivity.this, "has_bind_wx")) {
                    if (SharePreferenceUtil.getString(CashTypeChooseActivity.this, "show_wechat_info").equals("1")) {
                        CashModel.BankCardOrWeChat wxChat = new CashModel.BankCardOrWeChat();
                        wxChat.label = "第三方账户";
                        mCashModel.typeList.add(0, wxChat);
                        CashModel.BankCardOrWeChat bankCard = new CashModel.BankCardOrWeChat();
                        bankCard.label = "银行卡";
                        mCashModel.typeList.add(2, bankCard);
                    }
                    // choosed_pos indexes the list after the inserts, so it counts the label rows
                    // too.
                    if (choosed_pos != -1) {
                        mCashModel.typeList.get(choosed_pos).isChecked = "1";
                        mCashModel.cashInit=mCashModel.typeList.get(choosed_pos);
                    }
                } else {
                    // When not bound, only one empty item goes in at position 0, and no label
                    // rows.
                    if (SharePreferenceUtil.getString(CashTypeChooseActivity.this, "show_wechat_info").equals("1")) {
                        CashModel.BankCardOrWeChat wxChat = new CashModel.BankCardOrWeChat();
                        mCashModel.typeList.add(0, wxChat);
                    }
                    if (choosed_pos != -1) {
                        mCashModel.typeList.get(choosed_pos).isChecked = "1";
                        mCashModel.cashInit=mCashModel.typeList.get(choosed_pos);
                    }
                }

                // The adapter gets the typeList object itself, with the rows added above.
                mCashModel.cashTypeAdapter.setData(mCashModel.typeList);

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

}
