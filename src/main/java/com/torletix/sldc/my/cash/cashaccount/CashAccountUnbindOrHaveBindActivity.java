/*
 * Shows the user's withdrawal accounts in a list whose adapter and data live in the inherited cash
 * model, and reloads that list on every resume. The adapter's WeChat-bind hook and the add-card
 * button follow the same path: they set the inherited click field, run the inherited
 * checkIfRelaName with cash_add_card, and reload the list on success. Each reload asks the model
 * for its account types, then inserts header or blank entries at fixed positions according to two
 * stored preferences before passing the list to the adapter.
 */
package com.torletix.sldc.my.cash.cashaccount;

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
import com.torletix.sldc.my.cash.CashAddAccountBaseActivity;
import com.torletix.sldc.my.cash.CashModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.SharePreferenceUtil;

/**
 * 提现账户列表页
 */
public class CashAccountUnbindOrHaveBindActivity extends CashAddAccountBaseActivity {

    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;

    @BindView(R.id.bind_list_refresh_view)
    XRefreshView bindListRefreshView;

    @BindView(R.id.ll_three_p)
    LinearLayout llThreeP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.casha_ccount_unbind_or_have_bind_activity);
        ButterKnife.bind(this);
        tvTitleTheme.setText("提现账户");

        // Pull-to-refresh is off, so the list is reloaded only from onResume and after a
        // successful bind check.
        bindListRefreshView.setPullRefreshEnabled(false);
        bindListRefreshView.setLayoutManager(new LinearLayoutManager(this));
        bindListRefreshView.addFootView(footerView);
        bindListRefreshView.setAdapter(mCashModel.cashAccountAdapter);

        initClick();
    }

    private void initClick(){
        mCashModel.cashAccountAdapter.setBindWxInterFace(new CashAccountAdapter.BindWxInterFace() {
            @Override
            public void bindWx() {
                // The entry point is recorded in the inherited click field before the check
                // starts; the add-card button below does the same with "bank_card". A failed check
                // is ignored and leaves the list as it is.
                click = "wx";
                checkIfRelaName(cash_add_card, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        getCashAccountList();
                    }

                    @Override
                    public void onFail(String e) {

                    }
                });
            }
        });

        ivTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cash_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click = "bank_card";
                checkIfRelaName(cash_add_card, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        getCashAccountList();
                    }

                    @Override
                    public void onFail(String e) {

                    }
                });

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so this call gives both the first load and a reload whenever the
        // screen comes back to the front.
        getCashAccountList();
    }

    private void getCashAccountList(){
        mCashModel.getCashTypeChooseList(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // With WeChat bound and show_wechat_info equal to "1", a third-party header goes
                // to index 0 and a bank-card header to index 2, leaving one entry between them: a
                // model list [A, B] becomes [third-party header, A, bank-card header, B]. The
                // insert at index 2 needs at least one entry in the list before the first insert.
                if(SharePreferenceUtil.getBoolean(CashAccountUnbindOrHaveBindActivity.this, "has_bind_wx")){
                    if(SharePreferenceUtil.getString(CashAccountUnbindOrHaveBindActivity.this, "show_wechat_info").equals("1")){
                        CashModel.BankCardOrWeChat bankCardOrWeChat = new CashModel.BankCardOrWeChat();
                        bankCardOrWeChat.label = "第三方账户";
                        mCashModel.typeList.add(0,bankCardOrWeChat);

                        CashModel.BankCardOrWeChat bankCardHeader = new CashModel.BankCardOrWeChat();
                        bankCardHeader.label = "银行卡";
                        mCashModel.typeList.add(2,bankCardHeader);
                    }

                }else{
                    // When not bound, only one entry with no label is put at the top, and only
                    // when show_wechat_info is "1".
                    if(SharePreferenceUtil.getString(CashAccountUnbindOrHaveBindActivity.this, "show_wechat_info").equals("1")){
                   CashModel.BankCardOrWeChat bankCardOrWeChat = new CashModel.BankCardOrWeChat();
                   mCashModel.typeList.add(0,bankCardOrWeChat);
                    }
                }
                mCashModel.cashAccountAdapter.setData(mCashModel.typeList);
            }

            @Override
            public void onFail(String e) {

            }
        });
    }
}
