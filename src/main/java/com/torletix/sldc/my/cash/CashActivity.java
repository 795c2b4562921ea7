/*
 * Runs the withdrawal screen. It loads the usable balance and the current payout account from the
 * inherited mCashModel, lets the user pick another account in CashTypeChooseActivity, checks the
 * typed amount and then asks for the pay password. Shared state lives in mCashModel.cashInit (the
 * chosen account, null when there is none), useful_money (the balance text, null until loading
 * succeeds) and pos (the chooser index). onCreate must bind the views before initClick and
 * cashInit touch them. The final request goes through cashDo, which sends the amount, account
 * type, bank card id and password, and the success dialog then closes the screen.
 */
package com.torletix.sldc.my.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.ToastUtils;

/**
 * 提现
 */
public class CashActivity extends CashAddAccountBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_three_p)
    LinearLayout llThreeP;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.cash_choose_type_tv)
    TextView cashChooseTypeTv;//选择添加提现方式
    @BindView(R.id.cash_title)
    TextView cashTitle;//提现金额
    @BindView(R.id.cash_useful_money)
    TextView cashUsefulMoney;//可提现金额数
    @BindView(R.id.cash_all)
    TextView cashAll;//全部提现
    @BindView(R.id.cash_type_img)
    ImageView cashTypeImg;//提现方式样式图片
    @BindView(R.id.cash_type_title)
    TextView cashTypeTitle;//提现方式标题
    @BindView(R.id.cash_type_description)
    TextView cashTypeDescription;//提现方式描述
    @BindView(R.id.cash_now)
    TextView cashNow;//立即提现
    @BindView(R.id.cash_money_amount)
    EditText cash_money_amount;
    @BindView(R.id.cash_type_default)
    LinearLayout cash_type_default;
    @BindView(R.id.cash_type_choose_cb)
    CheckBox cashTypeChooseCb;
    @BindView(R.id.is_show_choose_img)
    ImageView isShowChooseImg;
    /**
     * Request code for both chooser launches; onActivityResult does not check it and reacts only
     * to resultCode 1.
     */
    public static int CHOOSE_CASH_TYPE = 1;
    /**
     * Usable balance as text from the model; while it is null the all-amount button does nothing
     * and validation rejects every amount.
     */
    private String useful_money;
    /**
     * Index last picked in the chooser, sent back as choosed_pos so that row can be preselected;
     * -1 means nothing has been picked.
     */
    private int pos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        // Allows digits and a decimal point only, for example "50.5"; no sign can be typed.
        cash_money_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tvTitleTheme.setText("提现");
        initClick();
        cashInit();
    }

    /**
     * 提现初始化
     */
    private void cashInit() {
        // Loads asynchronously. On failure only a toast is shown, so useful_money stays null and
        // isNotNull blocks every withdrawal.
        mCashModel.cashInit(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                useful_money = mCashModel.usable_balance;
                cashUsefulMoney.setText("可提现金额:" + useful_money + "元");
                wxOrBankCard();
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showMiddleToast(CashActivity.this, result, 2000);
            }
        });
    }

    /**
     * Shows the chosen account or, when cashInit is null, shows the add-account prompt and resets
     * pos. A cashget_type of "0" selects the WeChat layout and any other value selects the bank
     * card layout; for example, limit_card_num 6789 gives a description starting "尾号:6789".
     */
    private void wxOrBankCard() {
        if (mCashModel.cashInit != null) {
            cash_type_default.setVisibility(View.VISIBLE);
            cashChooseTypeTv.setVisibility(View.GONE);
            isShowChooseImg.setVisibility(View.VISIBLE);
            if (mCashModel.cashInit.cashget_type.equals("0")) {//微信提现
                showUI(mCashModel.cashInit.wechat_logo, "微信账户", mCashModel.cashInit.wechat_nickname);
                cashTypeImg.setImageResource(R.drawable.wechat_withdraw);
            } else {//银行卡提现
                showUI(mCashModel.cashInit.bankcard_logo, mCashModel.cashInit.card_name, "尾号:" + mCashModel.cashInit.limit_card_num + " " + mCashModel.cashInit.card_type);
            }
        } else {
            pos = -1;
            cashChooseTypeTv.setVisibility(View.VISIBLE);
            cash_type_default.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        ivTitleReturn.setOnClickListener(view -> finish());
        //立即提现
        cashNow.setOnClickListener(view -> {
            // Stored in the inherited click field before the password prompt opens.
            click = "cash_now";
            if (isNotNull()) {
                // The keyboard is closed first, and then the pay password prompt is anchored on
                // cashNow; its callbacks here do nothing.
                hiddentInput(view);
                ShowPaypwd(cashNow, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
            }

        });
        //添加提现方式
        cashChooseTypeTv.setOnClickListener(view -> {
            startActivityForResult(new Intent(CashActivity.this, CashTypeChooseActivity.class).putExtra("choosed_pos", pos), CHOOSE_CASH_TYPE);

        });
        //全部提现
        cashAll.setOnClickListener(view -> {
            // 可提现金额尚未加载时不处理
            if (useful_money == null) {
                return;
            }
            // Fills the box with the full balance and places the cursor after the last character.
            cash_money_amount.setText(useful_money);
            cash_money_amount.setSelection(useful_money.length());

        });
        //更换提现方式
        cash_type_default.setOnClickListener(view -> {
            // Same launch as the add-account text, with the same request code and the current pos.
            startActivityForResult(new Intent(CashActivity.this, CashTypeChooseActivity.class).putExtra("choosed_pos", pos), CHOOSE_CASH_TYPE);

        });

    }

    private void hiddentInput(View view) {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    private void showUI(String url, final String title, final String description) {
        CommonUtils.display2(cashTypeImg, url, 0);
        cashTypeTitle.setText(title);
        cashTypeDescription.setText(description);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel result leaves the previous account and pos untouched. For resultCode 1, the
        // extras replace cashInit and pos before the account view is redrawn, and pos falls back
        // to -1 if the extra is absent.
        if (resultCode == 1) {
            mCashModel.cashInit = (CashModel.BankCardOrWeChat) data.getSerializableExtra("cash");
            pos = data.getIntExtra("choosed_pos", -1);
            wxOrBankCard();
        }
    }

    /**
     * 提现判断
     */
    private boolean isNotNull() {
        // Checks run in a fixed order and stop at the first failure: empty, not a number, below
        // 50, no account, above balance. With a balance of 120, "49.9" fails the minimum, "130"
        // fails the balance check and "50" passes.
        if (cash_money_amount.getText().toString().isEmpty()) {
            ToastUtils.showMiddleToast(CashActivity.this, "请输入金额", 2000);
            return false;
        }
        double amount;
        try {
            amount = Double.parseDouble(cash_money_amount.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showMiddleToast(CashActivity.this, "请输入金额", 2000);
            return false;
        }
        if (amount < 50) {
            ToastUtils.showMiddleToast(CashActivity.this, "单次提现金额必须大于等于50元", 2000);
            return false;
        }
        if (mCashModel.cashInit == null) {
            ToastUtils.showMiddleToast(CashActivity.this, "请选择提现账户", 2000);
            return false;
        }
        if (useful_money == null || amount > Double.parseDouble(useful_money)) {
            ToastUtils.showMiddleToast(CashActivity.this, "没那么多余额了啊亲", 2000);
            return false;
        }
        return true;
    }


    @Override
    public void cashDo(String payPassword) {
        // Sends the raw text of the amount box rather than the parsed double, together with the
        // chosen account's type and bank card id.
        mCashModel.cashDo(cash_money_amount.getText().toString(), mCashModel.cashInit.cashget_type, mCashModel.cashInit.bankcard_id, payPassword, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // Only the positive button has an action, and it closes the screen.
                CommonUtils.showFinalDialog(CashActivity.this, "提现说明", "提现申请成功，我们会在2个工作日内处理完成。具体到账时间，依据各银行结算时间为准。", "返回账户", "", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        finish();
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showMiddleToast(CashActivity.this, result, 2000);
            }
        });
    }
}
