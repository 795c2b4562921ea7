/*
 * Base screen for binding a withdrawal account (WeChat or bank card) and for withdrawing cash,
 * where each action is gated by cached account state. checkIfRelaName reads the real-name review
 * status, and only a verified user goes on to checkIfSetPayPass. That step either shows a
 * full-screen payment-password popup or opens a screen to set a password. When the password is
 * entered, the popup sends control to bindWx, bindBankCrd or cashDo, depending on the shared click
 * field. WeChat binding runs third-party authorization and then a server bind through CashModel,
 * with a progress dialog shown by the auth callback and closed by dismiss().
 */
package com.torletix.sldc.my.cash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.my.cash.cashaccount.CashAccountAddBankCardOrUnBindActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.common.Callback;

import java.util.Map;

public abstract class CashAddAccountBaseActivity extends RootBaseActivity {
    /**
     * Built in the auth progress callback's onStarted and closed through dismiss().
     */
    public Dialog iosDialog;
    public PasswordView pwd_pay;
    /**
     * Replaced on every ShowPaypwd call, and the PasswordView listeners reach the popup through
     * this field rather than a captured copy.
     */
    public PopupWindow popupWindow;

    /**
     * Inflated with no parent in onCreate, so a user of this view must add it to a container
     * before it shows.
     */
    public View footerView;
    public TextView cash_add_card;
    public ThirdLoginManager mThirdLoginManager;


    /**
     * Seeded from the "has_bind_wx" preference and set true, in memory and in preferences, only
     * after the server bind of WeChat succeeds.
     */
    public boolean isBindWx;


    public CashModel mCashModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThirdLoginManager = new ThirdLoginManager();
        mCashModel= new CashModel(this);
        // A missing key is read as whatever default SharePreferenceUtil.getBoolean uses.
        isBindWx = SharePreferenceUtil.getBoolean(this, "has_bind_wx");

        footerView = View.inflate(this, R.layout.add_bank_card_footer_view, null);
        cash_add_card = footerView.findViewById(R.id.cash_add_card);
    }

    /**
     * Hands the entered payment password to the add-card screen as the "pay_password" extra.
     */
    public void bindBankCrd(String payPassword) {
        startActivity(new Intent(this, CashAccountAddBankCardOrUnBindActivity.class).putExtra("pay_password", payPassword));
    }


    /**
     * The entered password is not passed on, because WeChat binding relies on the third-party
     * authorization alone.
     */
    public void bindWx(SuccessCallBack callBack) {
        WeChatLogin(callBack);
    }


    /**
     * A status matching no case here, for example "1", shows nothing and stops the flow, so the
     * callback is never reached.
     */
    public void checkIfRelaName(View view, SuccessCallBack callBack) {
        String is_authenticated = SharePreferenceUtil.getString(this, "real_review_status");
        // "0" 审核中，"" 或 "-1" 未认证，"3" 认证失败，"4" 已认证，继续检查支付密码
        switch (is_authenticated) {
            case "0":
                // Both button handlers are empty, so this dialog only informs the user.
                CommonUtils.showFinalDialog(this, "需要实名认证", "您的实名认证处于审核中状态，审核通过后可以绑定提现账户", "知道了", "", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {

                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
                break;
            case "":
            case "-1":
                CommonUtils.showFinalDialog(this, "需要实名认证", "为了确保您的资金安全，绑定提现账户之前需要进行实名认证", "去认证", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        CertificationActivity.startIntent(CashAddAccountBaseActivity.this);
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
                break;
            case "3":
                CommonUtils.showFinalDialog(this, "需要实名认证", "您的实名认证失败", "重新认证", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        CertificationActivity.startIntent(CashAddAccountBaseActivity.this);
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
                break;

            case "4":
                // Only this branch continues toward the password popup, passing along the anchor
                // view and the callback.
                checkIfSetPayPass(view, callBack);
                break;
        }
    }

    /**
     * Does nothing here, yet the withdrawal branch of the password popup ends in this call, so a
     * subclass that withdraws must override it.
     */
    public void cashDo(String payPassword) {
    }

    /**
     * Selects the action: "wx" binds WeChat, "bank_card" binds a card, and any other value
     * withdraws. It is read with equals, so it must be set before ShowPaypwd runs.
     */
    public String click;
    public String type;

    /**
     * Any stored value except "0", including an empty string, counts as having a password. On the
     * "0" path the callback is not passed on, so it is not invoked there.
     */
    public void checkIfSetPayPass(View view, SuccessCallBack callback) {
        String has_pay_password = SharePreferenceUtil.getString(this, "has_pay_password");
        if (!has_pay_password.equals("0")) {
            ShowPaypwd(view, callback);
        } else {
            PersonIdentifyActivity.startIntentForResult(CashAddAccountBaseActivity.this, "4", "设置支付密码");
        }
    }

    public void ShowPaypwd(View view, SuccessCallBack callBack) {
        // The chosen label only fills the prompt text below, and the action is decided again when
        // input finishes.
        if (click.equals("wx")) {
            type = "绑定微信";
        }
        else if (click.equals("bank_card")) {
            type = "绑定银行卡";
        }
        else {
            type = "提现";
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_zf, null, false);
        pwd_pay = (PasswordView) contentView.findViewById(R.id.pwd_pay);
        pwd_pay.initdate(SharePreferenceUtil.getString(this, "password"), "为了您的账户安全，" + type + "之前,请输入支付密码！", "");
        // Once the password is complete, the popup closes first and the same click value picks the
        // action.
        pwd_pay.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {

            @Override
            public void inputFinish(String pass) {
                // Guarded because the popup may already be closed when input finishes.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (click.equals("wx")) {
                    bindWx(callBack);
                } else if (click.equals("bank_card")) {
                    bindBankCrd(pass);
                } else {
                    cashDo(pass);
                }
            }

            @Override
            public void inputError() {
            }
        });
        pwd_pay.setOnClickListener(new PasswordView.OnclickListener() {


            @Override
            public void onClickCancel() {
                // The cancel and forget handlers dismiss without a guard and leave click and type
                // unchanged.
                popupWindow.dismiss();
            }

            @Override
            public void onClickForget() {
                popupWindow.dismiss();
                // Opens the password screen with the same arguments as the set-password path,
                // differing only in its title.
                PersonIdentifyActivity.startIntentForResult(CashAddAccountBaseActivity.this, "4", "重置支付密码");
            }
        });
        // The popup is sized to the full display, so it covers the whole screen.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // The true focusable flag routes key input to the popup's password field.
        this.popupWindow = new PopupWindow(contentView, width, height, true);

        // A transparent background, together with outside touches, lets a tap outside close the
        // popup.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        // The view only supplies the window token, and the popup sits at that window's bottom
        // center.
        this.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    public String openId;
    public String accessToken;


    public void WeChatLogin(SuccessCallBack callBack) {
        mThirdLoginManager.doLogin(CashAddAccountBaseActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The openid and token from the authorization result are kept in fields and
                // preferences before the server bind is attempted.
                openId = map.get("openid");
                accessToken = map.get("access_token");
                SharePreferenceUtil.setValue("openid", openId);
                SharePreferenceUtil.setValue("access_token", accessToken);
                // The caller's callback runs only if the server bind succeeds. On failure the
                // server message is shown and the callback is not called.
                mCashModel.bindWeChat(openId, accessToken, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        SharePreferenceUtil.setValue(CashAddAccountBaseActivity.this, "has_bind_wx", true);
                        isBindWx = true;
                        ToastUtils.showMiddleToast(CashAddAccountBaseActivity.this, "绑定成功", 2000);

                        callBack.onSuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        CommonUtils.showFinalDialog(CashAddAccountBaseActivity.this, "绑定失败", msg, "知道了", "", new DialogButtonInterface() {
                            @Override
                            public void onPosBtn() {
                            }

                            @Override
                            public void onNavBtn() {
                            }
                        });
                    }

                });

                // Runs right after the bind request is started, so the progress dialog spans
                // authorization only and not the server call.
                dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Error and cancel close the progress dialog without any message or callback.
                dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismiss();
            }
        }, new Callback.ProgressCallback() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // A fresh dialog is made each time authorization starts, replacing any earlier
                // reference. It is cancelable, so back closes it.
                iosDialog = new Dialog(CashAddAccountBaseActivity.this, R.style.progress_dialog);
                iosDialog.setContentView(R.layout.dialog);
                iosDialog.setCancelable(true);
                iosDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                iosDialog.show();
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Does nothing when there is no dialog or it is hidden. The field is cleared only after a
     * successful dismiss, and exceptions from dismiss are printed and swallowed.
     */
    public void dismiss() {
        if (iosDialog == null) {
            return;
        }
        if (iosDialog.isShowing()) {
            try {
                iosDialog.dismiss();
                iosDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
