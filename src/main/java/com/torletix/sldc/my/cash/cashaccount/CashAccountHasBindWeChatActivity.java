/*
 * Shows the WeChat account passed under the "we_chat" extra and lets the user unbind it after a
 * confirm dialog. When detachWeChat succeeds, it records the unbound state in two stored
 * preferences and in the inherited isBindWx field, then finishes. When it fails, an error dialog
 * appears and the screen stays open.
 */
package com.torletix.sldc.my.cash.cashaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.cash.CashAddAccountBaseActivity;
import com.torletix.sldc.my.cash.CashModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

/**
 * Description: 已经绑定了微信
 */
public class CashAccountHasBindWeChatActivity extends CashAddAccountBaseActivity {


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
    @BindView(R.id.cash_detach_wx_logo)
    ImageView cashDetachWxLogo;
    @BindView(R.id.cash_detach_wx_nick)
    TextView cashDetachWxNick;
    @BindView(R.id.cash_detach_wx_num)
    TextView cashDetachWxNum;
    @BindView(R.id.cash_detach_wx)
    TextView cashDetachWx;
    /**
     * Only the unbind button uses it, so creating it after showUI is enough as long as it exists
     * before the first click.
     */
    CashModel mModel;
    /**
     * Must be non-null, because showUI reads its nickname as soon as onCreate runs; launch with a
     * non-null bean through jump2CashAccountHasBindWeChatActivity.
     */
    private CashModel.BankCardOrWeChat mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_account_has_bind_wechat_activity);
        ButterKnife.bind(this);
        tvTitleTheme.setText("已绑定微信");
        // The key must match the one the jump2 helper writes.
        mBean = (CashModel.BankCardOrWeChat) getIntent().getSerializableExtra("we_chat");
        showUI();
        mModel = new CashModel(this);

        ivTitleReturn.setOnClickListener(view -> finish());

        cashDetachWx.setOnClickListener(view -> {
            // The message warns that unbinding also ends WeChat login. Only the positive button
            // sends the request.
            CommonUtils.showFinalDialog(this, "", "解绑后，将无法再使用此微信账户进行登录", "确定", "取消", new DialogButtonInterface() {
                @Override
                public void onPosBtn() {
                    // Unlike the bank-card unbind, no id is passed.
                    mModel.detachWeChat(new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            // Resets both keys so later reads report no bound account and an empty
                            // nickname; the inherited isBindWx is cleared as well.
                            SharePreferenceUtil.setValue(CashAccountHasBindWeChatActivity.this, "has_bind_wx", false);
                            SharePreferenceUtil.setValue(CashAccountHasBindWeChatActivity.this, "wechat_nickname", "");
                            CashAccountHasBindWeChatActivity.this.isBindWx = false;
                            ToastUtils.showMiddleToast(CashAccountHasBindWeChatActivity.this, "已解绑", 2000);
                            finish();
                        }

                        @Override
                        public void onFail(String errorString) {
                            // Both callbacks are empty, so the error is only reported and the
                            // account stays shown.
                            CommonUtils.showFinalDialog(CashAccountHasBindWeChatActivity.this, "解绑失败", errorString, "知道了", "", new DialogButtonInterface() {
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
        });
    }

    /**
     * Passes the bean as a Serializable under "we_chat", the key onCreate reads.
     */
    public static void jump2CashAccountHasBindWeChatActivity(Context context, CashModel.BankCardOrWeChat bean) {
        Intent intent = new Intent(context, CashAccountHasBindWeChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("we_chat", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showUI() {
        // Only the nickname is filled; the logo and number views keep whatever the layout gives
        // them.
        cashDetachWxNick.setText(mBean.wechat_nickname);
    }
}
