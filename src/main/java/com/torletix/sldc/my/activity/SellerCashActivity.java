/*
 * Shows a seller's withdrawable balance and chosen bank card, lets the seller pick auction lots to
 * cash out, and submits the withdrawal once a payment password is entered. On start, prepareData
 * fetches the init data, and setData fills the header and binds the lot list. Each tap on a lot,
 * or on the select-all link, reruns calculation, which rebuilds the shared auction_ids string and
 * the total text. The total text decides whether the commit button is enabled. A commit tap checks
 * that a password exists and opens the password popup, and completed input reaches cashDo, which
 * posts auction_ids with the password.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.my.adapter.LotsAdapter;
import com.torletix.sldc.my.bean.CashgetInfoBean;
import com.torletix.sldc.my.bean.SellerCashAuctionBean;
import com.torletix.sldc.my.bean.SellerCashBean;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.MyListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 提现
*
* */
public class SellerCashActivity extends SldcBaseActivity {
    /**
     * Loading overlay that covers the page until the first request finishes.
     */
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Title-bar right icon; tapping it opens CallKFActivity.
     */
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    /*
    * 拍卖场列表
    * */
    @BindView(R.id.lv_lots)
    MyListView lv_lots;
    /*
    * 账户信息
    * */
    @BindView(R.id.iv_bank_logo)
    ImageView iv_bank_logo;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_content)
    TextView tv_bank_content;
    @BindView(R.id.tv_usable_balance)
    TextView tv_usable_balance;

    @BindView(R.id.tv_lots_size)
    TextView tv_lots_size;
    /**
     * Holds the formatted sum of the checked lots, or is empty; its text also decides whether
     * tv_commit is enabled.
     */
    @BindView(R.id.tv_total_balance)
    TextView tv_total_balance;
    @BindView(R.id.tv_all_extract)
    TextView tv_all_extract;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Made visible only when the server returns no chosen account.
     */
    @BindView(R.id.ll_txzh)
    LinearLayout ll_txzh;

    /**
     * Comma-separated ids of the checked lots, rebuilt by calculation and sent by cashDo; each
     * recalculation empties it first, so after a tap it matches the current check state.
     */
    StringBuffer auction_ids = new StringBuffer();

    /**
     * Plain launch with no extras; the screen loads everything itself from the stored seller_id.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SellerCashActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_seller_cash);
    }

    @Override
    protected void findView_AddListener() {
        // Must run before any bound field below is touched, or those fields are still null.
        ButterKnife.bind(this);
        setTitle("提现");
        // The overlay stays up until responseFinished hides it after the first request.
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        iv_title_right.setImageResource(R.drawable.kf_title);
        iv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SellerCashActivity.this, CallKFActivity.class));
            }
        });

        // Commit is enabled exactly when the total text is non-empty, and calculation leaves that
        // text empty unless the checked sum is above zero.
        tv_total_balance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(tv_total_balance.getText().toString())) {
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.shape_seller_cash);
                } else {
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource((R.drawable.shape_seller_cash_enable));
                }
            }
        });

        // Starts disabled because no lot is checked yet; the watcher above fires only on later
        // text changes.
        tv_commit.setEnabled(false);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to commit with no lot ids, even if the button is enabled.
                if (auction_ids == null || auction_ids.length() <= 0)
                    return;
                checkIfSetPayPass(tv_commit);
            }
        });


    }


    @Override
    protected void prepareData() {
        requestNetData();
    }

    /**
     * Fetches the init data for the stored seller; a failure does nothing and leaves the screen
     * with its layout defaults.
     */
    private void requestNetData() {
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", SharePreferenceUtil.getString(this,"seller_id"));
        XutilsManager.getInstance(this).PostUrl(Config.SELLER_CASHGET_INIT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject success) {
                try {
                    setData(success);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {
                // Hides the overlay 600 ms after the request ends, whether it succeeded or failed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_first.setVisibility(View.GONE);
                    }
                }, 600);
            }
        });
    }

    private void setData(JSONObject success) throws JSONException {
        // getString throws JSONException if data is absent; requestNetData catches it and only
        // prints it.
        String data = success.getString("data");
        if (!TextUtils.isEmpty(data)) {
            SellerCashBean info = JSON.parseObject(data, SellerCashBean.class);
            tv_usable_balance.setText("可提现金额" + info.getUsable_balance());
            CashgetInfoBean choose_cashget_info = info.getChoose_cashget_info();
            // With no chosen account, the card fields keep their layout text and the ll_txzh row
            // is shown instead.
            if (choose_cashget_info != null) {
                tv_bank_name.setText(choose_cashget_info.getCard_name());
                // Example: a limit_card_num of 1234 gives 尾号1234储蓄卡.
                tv_bank_content.setText("尾号" + choose_cashget_info.getLimit_card_num() + "储蓄卡");
                CommonUtils.display6(iv_bank_logo,choose_cashget_info.getBankcard_logo());
            } else {
                ll_txzh.setVisibility(View.VISIBLE);
            }
            // Final so the click listeners below can read it; the same list backs the adapter, and
            // its positions match the row check states.
            final List<SellerCashAuctionBean> auction_list = info.getAuction_list();
            if (auction_list != null && auction_list.size() > 0) {
                tv_lots_size.setText("共" + auction_list.size() + "场可以选择提现");
                // Checks every row and recalculates; calculation runs once per row, and the last
                // pass, with all rows checked, sets the final total and ids.
                tv_all_extract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i=0;i<auction_list.size();i++){
                            lv_lots.setItemChecked(i,true);
                            calculation(auction_list);
                        }
                    }
                });
                // calculation reads the check state by position, so row i must correspond to
                // auction_list.get(i).
                LotsAdapter adapte = new LotsAdapter(this, auction_list);
                lv_lots.setAdapter(adapte);
                lv_lots.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Recomputes the total from the current check state of every row, not only
                        // the tapped one.
                        calculation(auction_list);
                    }
                });
            } else {
                // With no lots, the count label is hidden and the total stays empty, so commit
                // stays disabled.
                tv_lots_size.setVisibility(View.GONE);
            }
        }
    }

    /*
    * 计算总金额
    * */
    private void calculation(List<SellerCashAuctionBean> auction_list) {
        // Rebuilds auction_ids and the total from scratch on each call by summing order_amount of
        // every checked row with BigDecimal. Example: checked amounts "100.5" and " 20 " (trimmed
        // to 20) give 120.5, shown as 120.50, and ids 12 and 15 give "12,15," before the trailing
        // comma is cut to "12,15".
        auction_ids.setLength(0);
        BigDecimal balance = BigDecimal.ZERO;
        for (int i=0;i<auction_list.size();i++){
            if (lv_lots.isItemChecked(i)){
                balance = balance.add(new BigDecimal(auction_list.get(i).getOrder_amount().trim()));
                auction_ids.append(auction_list.get(i).getAuction_id()+",");
            }
        }
        // Only a positive sum shows a total; a zero sum clears the text, which disables commit
        // through the watcher.
        if (balance.compareTo(BigDecimal.ZERO) > 0) {
            // ##0.00 always shows two decimals and at least one integer digit, for example 0.5
            // becomes 0.50.
            DecimalFormat df = new DecimalFormat("##0.00");
            String format = df.format(balance);
            tv_total_balance.setText(""+format);
            // A positive sum means at least one row was appended, so there is a trailing comma to
            // remove.
            auction_ids.deleteCharAt(auction_ids.length()-1);
        } else {
            tv_total_balance.setText("");
        }
    }

    /**
     * Created anew by each ShowPaypwd call; the password callbacks dismiss whichever instance is
     * current.
     */
    PopupWindow popupWindow;

    /**
     * Builds a full-screen password popup at the bottom of the given view's window, with the total
     * shown as the amount; finished input dismisses it and submits through cashDo.
     */
    public void ShowPaypwd(View view) {
        final View contentView = LayoutInflater.from(SellerCashActivity.this).inflate(R.layout.pay_zf, null, false);
        PasswordView pwd_pay = (PasswordView) contentView.findViewById(R.id.pwd_pay);
        // Passes the locally stored password value plus the label and amount text for the pad, for
        // example 120.50元.
        pwd_pay.initdate(SharePreferenceUtil.getString(this, "password"), "提现金额", tv_total_balance.getText().toString() + "元");
        pwd_pay.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String pwd) {
                // Checked first because an outside touch may already have closed the window.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                cashDo(pwd);
            }

            @Override
            public void inputError() {
            }
        });

        pwd_pay.setOnClickListener(new PasswordView.OnclickListener() {
            @Override
            public void onClickCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onClickForget() {
                popupWindow.dismiss();
                // Closes the popup, then sends the seller to reset the payment password.
                PersonIdentifyActivity.startIntentForResult(SellerCashActivity.this, "4", "重置支付密码");
            }
        });

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Size comes from the default display, so the popup covers the whole screen; focusable
        // true lets it take key input.
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        //实例化PoPWindow对象
        popupWindow = new PopupWindow(
                contentView, width, height, true);
        // Transparent background; together with outside-touchable, it lets taps outside close the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        //设置窗体进入出去的动画效果
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        //设置窗体显示的位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
    * 提现
    * */
    private void cashDo(String payPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", SharePreferenceUtil.getString(this,"seller_id"));
        // Holds the ids from the last calculation, for example "12,15".
        map.put("auction_ids", auction_ids.toString());
        map.put("pay_password", payPassword);
        XutilsManager.getInstance(this).PostUrl(Config.SELLER_WITHDRAW, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject success) {
                try {
                    // A result of 1 opens the success screen and closes this one; any other result
                    // shows the server's message.
                    if (1 == success.getInt("result")) {
                        WithdrawCashSuccessActivity.startIntent(SellerCashActivity.this);
                        finish();
                    } else {
                        CommonUtils.showToast(SellerCashActivity.this, success.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure here comes after the server has replied, so the outcome is
                    // reported as unknown rather than failed.
                    CommonUtils.showToast(SellerCashActivity.this, "提现结果未知，请稍后查看");
                }
            }

            @Override
            public void responseFail(String error) {
                // Transport errors show the callback's error text; the selection stays, so the
                // seller can try again.
                CommonUtils.showToast(SellerCashActivity.this, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * A stored has_pay_password of "0" means none is set yet, so the seller is sent to
     * PersonIdentifyActivity to set one; any other value opens the popup.
     */
    public void checkIfSetPayPass(View view) {
        if (!SharePreferenceUtil.getString(this, "has_pay_password").equals("0")) {
            ShowPaypwd(view);
        } else {
            PersonIdentifyActivity.startIntentForResult(this, "4", "设置支付密码");
        }
    }
}
