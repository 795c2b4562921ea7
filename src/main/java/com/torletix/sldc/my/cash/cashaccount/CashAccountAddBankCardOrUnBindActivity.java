/*
 * Shows a bank-card form in one of two modes, chosen by the launching Intent. With no "bank_card"
 * extra it adds a card; otherwise it shows that card read-only and offers to unbind it. In add
 * mode, typing a card number of 14 to 19 characters asks CashModel for the bank name and copies
 * its bankName into the bank-name field, and submitting validates all four fields before calling
 * addBankCard. In unbind mode a confirm dialog comes before detachBankCard with the card's id.
 * Either request finishes the screen on success and shows an error dialog on failure.
 */
package com.torletix.sldc.my.cash.cashaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.my.cash.CashModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CashAccountAddBankCardOrUnBindActivity extends RootBaseActivity {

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
    @BindView(R.id.add_card_user_name_ext)
    EditText addCardUserNameExt;
    @BindView(R.id.add_card_num_ext)
    EditText addCardNumExt;
    @BindView(R.id.add_card_bank_name_ext)
    EditText addCardBankNameExt;
    @BindView(R.id.add_card_bank_branch_ext)
    EditText addCardBankBranchExt;
    @BindView(R.id.add_card_now)
    TextView addCardNow;
    /**
     * Created in onCreate before parseIntent, because the card-number watcher and both button
     * paths call it.
     */
    private CashModel mModel;
    /**
     * Null means add mode and non-null means unbind mode. It is set once by parseIntent and tested
     * again on every button click.
     */
    private CashModel.BankCardOrWeChat mBankBean;
    /**
     * Holds the four form fields so setViewsStatus can disable and grey them in one loop. It is
     * filled in onCreate before parseIntent runs.
     */
    private List<EditText> editTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_account_add_bankcard_or_unbind_activity);
        // Must run before anything touches the @BindView fields, since they stay null until bound.
        ButterKnife.bind(this);

        // The name is prefilled from stored preferences. In unbind mode setViewsStatus later
        // sets it again from the same preference.
        addCardUserNameExt.setText(SharePreferenceUtil.getString(this, "real_name"));
        editTexts.add(addCardUserNameExt);
        editTexts.add(addCardNumExt);
        editTexts.add(addCardBankNameExt);
        editTexts.add(addCardBankBranchExt);
        mModel = new CashModel(this);
        // The order matters here. parseIntent may call setViewsStatus, which walks editTexts and
        // reads mBankBean, and it may attach a watcher that uses mModel, so both must be ready
        // first.
        parseIntent();
        initClick();
    }

    private void initClick() {
        ivTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashAccountAddBankCardOrUnBindActivity.this.finish();
            }
        });

        addCardNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read again on each click, not fixed when the listener is built.
                if (mBankBean == null) {
                    // When a check fails, checkNotNull has already shown a toast, so nothing is
                    // sent.
                    if (checkNotNull()) {
                        // Text is sent as typed, with no trimming. The pay password comes from the
                        // launching Intent's "pay_password" extra; neither jump2 helper here sets
                        // it, so getStringExtra yields null when they are used.
                        mModel.addBankCard(addCardUserNameExt.getText().toString(),
                                addCardNumExt.getText().toString(),
                                addCardBankNameExt.getText().toString(),
                                addCardBankBranchExt.getText().toString(), getIntent().getStringExtra("pay_password"), new SuccessCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showMiddleToast(CashAccountAddBankCardOrUnBindActivity.this,
                                                "绑定成功", 2000);
                                        CashAccountAddBankCardOrUnBindActivity.this.finish();
                                    }

                                    @Override
                                    public void onFail(String errorString) {
                                        // Both button callbacks are empty, so the dialog only
                                        // reports the error and the form stays filled for another
                                        // attempt.
                                        CommonUtils.showFinalDialog(CashAccountAddBankCardOrUnBindActivity.this, "绑定失败", errorString, "知道了", "", new DialogButtonInterface() {
                                            @Override
                                            public void onPosBtn() {

                                            }

                                            @Override
                                            public void onNavBtn() {

                                            }
                                        });
                                    }
                                });
                    }
                } else {

                    // Unbinding needs confirmation. Only the positive button sends detachBankCard,
                    // and cancel does nothing.
                    CommonUtils.showFinalDialog(CashAccountAddBankCardOrUnBindActivity.this, "",
                            "确定解绑此银行卡？", "确定", "取消", new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {
                                    // bankcard_id comes from the card passed in through the second
                                    // jump2 helper.
                                    mModel.detachBankCard(mBankBean.bankcard_id, new SuccessCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showMiddleToast(CashAccountAddBankCardOrUnBindActivity.this,
                                                    "已解绑", 2000);
                                            CashAccountAddBankCardOrUnBindActivity.this.finish();
                                        }

                                        @Override
                                        public void onFail(String errorString) {
                                            CommonUtils.showFinalDialog(CashAccountAddBankCardOrUnBindActivity.this, "解绑失败", errorString, "知道了", "", new DialogButtonInterface() {
                                                @Override
                                                public void onPosBtn() {

                                                }

                                                @Override
                                                public void onNavBtn() {

                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onNavBtn() {

                                }
                            });

                }
            }
        });
    }

    /**
     * Starts add mode: with no "bank_card" extra, parseIntent reads null.
     */
    public static void jump2CashAccountAddBankCardOrUnBindActivity(Context context) {
        Intent intent = new Intent(context, CashAccountAddBankCardOrUnBindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts unbind mode. The card travels as a Serializable under "bank_card", the key
     * parseIntent reads back.
     */
    public static void jump2CashAccountAddBankCardOrUnBindActivity(Context context, CashModel.BankCardOrWeChat bankBean) {
        Intent intent = new Intent(context, CashAccountAddBankCardOrUnBindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_card", bankBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void parseIntent() {
        mBankBean = (CashModel.BankCardOrWeChat) getIntent().getSerializableExtra("bank_card");
        if (mBankBean == null) {
            tvTitleTheme.setText("添加银行卡");
            addCardNow.setText("添加银行卡");
            // One filter instance is shared by the number, branch and bank-name fields; the name
            // field gets none. setFilters replaces whatever filters the field had before.
            addCardNumExt.setFilters(new InputFilter[]{filter});
            addCardBankBranchExt.setFilters(new InputFilter[]{filter});
            addCardBankNameExt.setFilters(new InputFilter[]{filter});
            addCardNumExt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A lookup fires on each change while the length is 14 through 19. For
                    // example, typing a 16-digit number sends lookups at lengths 14, 15 and 16,
                    // while pasting 20 or more characters at once sends none. Each successful
                    // response overwrites the bank-name field.
                    if (s.toString().length() >= 14 && s.toString().length() < 20) {
                        mModel.queryBankName(s.toString(), new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                // Reads the result from shared state on mModel, since the callback
                                // carries none.
                                addCardBankNameExt.setText(mModel.bankName);
                            }

                            @Override
                            public void onFail(String errorString) {
                                ToastUtils.showMiddleToast(CashAccountAddBankCardOrUnBindActivity.this,
                                        errorString, 2000);
                            }
                        });
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            tvTitleTheme.setText("已绑定银行卡");
            addCardNow.setText("解绑银行卡");
            addCardNow.getBackground();
            // Fills the fields from stored preferences and mBankBean instead of user input, and
            // locks them.
            setViewsStatus();
        }
    }

    /**
     * Returning "" drops the inserted text and returning null keeps it. For example, typing "a" is
     * kept, pasting "12 34" is rejected whole, and a single typed newline is rejected.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().contains(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    /**
     * Checks the fields in form order and returns at the first empty one, so each click shows at
     * most one toast.
     */
    private boolean checkNotNull() {

        if (addCardUserNameExt.getText().toString().isEmpty()) {
            ToastUtils.showMiddleToast(this, "姓名不能为空", 2000);
            return false;
        }

        if (addCardNumExt.getText().toString().isEmpty()) {
            ToastUtils.showMiddleToast(this, "银行卡号不能为空", 2000);
            return false;
        }

        // This field is normally filled by the bank-name lookup, so an empty value is reported as
        // a failed lookup rather than as missing input.
        if (addCardBankNameExt.getText().toString().isEmpty()) {
            ToastUtils.showMiddleToast(this, "未查询到银行卡信息，请重试", 2000);
            return false;
        }

        if (addCardBankBranchExt.getText().toString().isEmpty()) {
            ToastUtils.showMiddleToast(this, "支行信息不能为空", 2000);
            return false;
        }
        return true;
    }

    /**
     * Requires mBankBean to be set, so it is called only from the unbind branch of parseIntent.
     */
    public void setViewsStatus() {
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
            editText.setTextColor(Color.parseColor("#c5c5c5"));
        }

        addCardUserNameExt.setText(SharePreferenceUtil.getString(this, "real_name"));
        // Only the stored tail of the number is shown, behind a fixed masked prefix. For example,
        // limit_card_num "1234" shows "**** **** **** 1234".
        addCardNumExt.setText("**** **** **** " + mBankBean.limit_card_num);
        addCardBankNameExt.setText(mBankBean.card_name);
        addCardBankBranchExt.setText(mBankBean.card_area);

    }

}
