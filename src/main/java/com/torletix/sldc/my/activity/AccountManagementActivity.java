/*
 * Shows whether a phone number and a WeChat account are bound to the user, and lets the user bind
 * or change either from this screen. Each onResume calls getNick and then init. getNick fills the
 * WeChat label. init fills the phone label and sets the click handlers for both rows. Both read
 * the current state from SharePreferenceUtil keys such as "mobile", "has_bind_wx" and
 * "wechat_nickname". Handlers are reassigned on every pass, so each row always acts on the latest
 * stored state.
 */
package com.torletix.sldc.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.cash.CashAddAccountBaseActivity;
import com.torletix.sldc.my.cash.CashModel;
import com.torletix.sldc.my.cash.cashaccount.CashAccountHasBindWeChatActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.PersonChangeCellPhoneActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.order.evaluation.EvaluationModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;

public class AccountManagementActivity extends CashAddAccountBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.mobile_bind_tip)
    TextView mobileBindTip;
    @BindView(R.id.mobile_bind_rel)
    RelativeLayout mobileBindRel;
    @BindView(R.id.wx_bind_tip)
    TextView wxBindTip;
    @BindView(R.id.wx_bind_rel)
    RelativeLayout wxBindRel;
    /**
     * Created in onCreate, which always runs before onResume, so getNick can use it without a null
     * check.
     */
    private EvaluationModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_management_activity);
        ButterKnife.bind(this);

        ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        tvTitleTheme.setText("账号管理");

        model = new EvaluationModel(this);

    }

    public void init() {
        // An empty stored mobile means no phone is bound, so tapping the row opens the
        // set-login-password screen instead of the change-phone dialog.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString(this, "mobile"))) {
            mobileBindTip.setText("未绑定");
            mobileBindRel.setOnClickListener(view -> {
                PersonSetLoginPwdActivity.startIntent(this);
            });
        } else {
            // Keeps the first 3 characters, masks the next 4 and keeps the rest, so "13812345678"
            // becomes "138****5678"; a string shorter than 8 characters does not match and is
            // shown unmasked.
            String mobile = SharePreferenceUtil.getString(this, "mobile").replaceAll("^(.{3}).{4}(.+)$", "$1****$2");
            mobileBindTip.setText(mobile);
            mobileBindRel.setOnClickListener(view -> {
                CommonUtils.showFinalDialog(this, "更换绑定手机号?", "", "去更换", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        // The positive button opens the change-phone screen with an empty second
                        // argument; the negative button does nothing.
                        PersonChangeCellPhoneActivity.startIntent(AccountManagementActivity.this, "");
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
            });
        }
        if (!SharePreferenceUtil.getBoolean(this, "has_bind_wx")) {
            wxBindRel.setOnClickListener(view -> {
                // On success, getNick and then init are called again, so the label and this row's
                // handler switch to the bound state without waiting for the next onResume.
                WeChatLogin(new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        getNick();
                        init();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            });
        } else {
            // Once WeChat is bound, tapping the row passes only the stored nickname on to the
            // bound-WeChat account screen.
            wxBindRel.setOnClickListener(view -> {
                CashModel.BankCardOrWeChat wx = new CashModel.BankCardOrWeChat();
                wx.wechat_nickname = SharePreferenceUtil.getString(this, "wechat_nickname");
                CashAccountHasBindWeChatActivity.jump2CashAccountHasBindWeChatActivity(AccountManagementActivity.this, wx);
            });
        }
    }

    /**
     * A stored nickname is shown directly. Only when WeChat is bound but no nickname is stored
     * does it request one using the stored openid and access_token. A failure or error leaves the
     * label at the not-bound text.
     */
    final void getNick() {
        if (!SharePreferenceUtil.getBoolean(this, "has_bind_wx")) {
            wxBindTip.setText("未绑定");
        } else {
            if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "wechat_nickname"))) {
                wxBindTip.setText(SharePreferenceUtil.getString(this, "wechat_nickname"));
            } else {
                model.getWxNickName(SharePreferenceUtil.getString(this, "openid")
                        , SharePreferenceUtil.getString(this, "access_token")
                        , "", new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                wxBindTip.setText(data);
                            }

                            @Override
                            public void onFail(String msg) {
                                wxBindTip.setText("未绑定");
                            }

                            @Override
                            public void onError(String msg) {
                                wxBindTip.setText("未绑定");
                            }
                        });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getNick runs before init because the WeChat label depends on the stored state that
        // init's handlers also read; both run on every return to this screen, so changes made in
        // other screens show up here.
        getNick();
        init();
    }
}
