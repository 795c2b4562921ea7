/*
 * A bid dialog that lets the user step a price up or down from the current price, shows the total
 * due with buyer's commission, and reports confirm or cancel through a SuccessCallBack. Each step
 * comes from PriceCalculationUtil, unless the shared preference "range_change" holds something
 * other than "0". In that case the stored value is added or subtracted directly, and getSP rereads
 * it before every step. final_next_price is the lowest allowed bid, set in onCreateView and again
 * by setAfterChange. onCreateView must run before setUiBeforShow, which puts listeners on the
 * views that onCreateView finds.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.PriceCalculationUtil;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

import java.math.BigDecimal;

public class BidOneBiteDialog extends BaseDialog {
    private Context ctx;
    /**
     * The lowest bid the user may choose; the minus button does nothing at or below it.
     */
    private long final_next_price;
    private ImageView dialogCancel;
    private TextView dialogConfirm;
    private SuccessCallBack callBack;
    private String money;
    private String rate;
    private TextView tv_pop_now_price;

    /**
     * Returns the chosen bid as the displayed text, so it only works after onCreateView has found
     * tv_pop_now_price.
     */
    public String getMoney() {
        return tv_pop_now_price.getText().toString();
    }

    protected BidOneBiteDialog(Context context, SuccessCallBack callBack, String money, String rate, String now_price, String start_price, String prefix, String unit) {
        super(context);
        this.ctx = context;
        this.callBack = callBack;
        this.money = money;
        this.rate = rate;
        this.start_price = start_price;
        this.now_price = now_price;
        // A null or empty unit or prefix becomes "", so the price strings never contain the word
        // "null".
        if (TextUtils.isEmpty(unit)) {
            this.unit = "";
        } else {
            this.unit = unit;

        }
        if (TextUtils.isEmpty(prefix)) {
            this.prefix = "";
        } else {
            this.prefix = prefix;

        }

    }

    private String unit;
    private String prefix;


    private TextView dialogRule;

    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(ctx, R.layout.add_one_bite_dialog, null);
        dialogRule = (TextView) inflate.findViewById(R.id.dialog_rule);
        dialogCancel = (ImageView) inflate.findViewById(R.id.dialog_close);
        dialogConfirm = (TextView) inflate.findViewById(R.id.dialog_confirm);

        final TextView dialogAllMoney = (TextView) inflate.findViewById(R.id.dialog_all_money);
        final TextView other_pay = (TextView) inflate.findViewById(R.id.other_pay);
        tv_pop_now_price = (TextView) inflate.findViewById(R.id.tv_pop_now_price);
        // The rate is shown as a percent here, and money() divides it by 100 for the total.
        other_pay.setText("买家佣金:" + rate + "%");

        // Loads rangeChange and lot_bid_range before the opening price is computed below.
        getSP();

        final ImageView ib_pop_addprice = (ImageView) inflate.findViewById(R.id.ib__pop_addprice);
        final ImageView ib_pop_decreaseprice = (ImageView) inflate.findViewById(R.id.ib_pop_decreaseprice);

        ib_pop_addprice.setOnClickListener(v -> {
            // Rereading on each tap applies a range changed while the dialog is open.
            getSP();
            // After setAfterChange, the first tap only moves one step up from the shown price and
            // shows a notice. It does not refresh the total line or the minus image, and
            // afterChange is then cleared.
            if (afterChange) {
                if (!rangeChange) {
                    next_price = PriceCalculationUtil.getNextPrice(Long.parseLong(tv_pop_now_price.getText().toString()));
                } else {
                    // Example: shown price 1000 with stored range "50" gives 1050.
                    next_price = Long.parseLong(tv_pop_now_price.getText().toString()) + Integer.parseInt(lot_bid_range);
                }
                tv_pop_now_price.setText(next_price + "");
                afterChange = false;
                ToastUtils.showMiddleToast(ctx, "加价幅度已变更", 2000);
                return;
            }
            if (!rangeChange) {
                next_price = PriceCalculationUtil.getNextPrice(Long.parseLong(tv_pop_now_price.getText().toString()));
            } else {
                next_price = Long.parseLong(tv_pop_now_price.getText().toString()) + Integer.parseInt(lot_bid_range);
            }
            // The total is next_price times (1 + rate/100); 1050 at rate "5" gives 1102.50.
            addSpan(dialogAllMoney, prefix + money(next_price + "") + unit, "以此价格成交后，预计需支付" + prefix + money(next_price + "") + unit, 12, 0, Color.parseColor("#333333"), true);

            tv_pop_now_price.setText(next_price + "");
            changeBg(ib_pop_decreaseprice);

        });
        ib_pop_decreaseprice.setOnClickListener(v -> {
            getSP();
            // The same afterChange handling as the plus button, so this first tap moves the price
            // up, not down.
            if (afterChange) {
                if (!rangeChange) {
                    next_price = PriceCalculationUtil.getNextPrice(Long.parseLong(tv_pop_now_price.getText().toString()));
                } else {
                    next_price = Long.parseLong(tv_pop_now_price.getText().toString()) + Integer.parseInt(lot_bid_range);
                }
                tv_pop_now_price.setText(next_price + "");
                afterChange = false;
                ToastUtils.showMiddleToast(ctx, "加价幅度已变更", 2000);
                return;
            }
            if (Integer.parseInt(tv_pop_now_price.getText().toString()) <= final_next_price) {
                return;
            }
            if (!rangeChange) {
                // Steps down through PriceCalculationUtil, which also receives start_price.
                next_price = PriceCalculationUtil.getNextDecPrice(Long.parseLong(tv_pop_now_price.getText().toString()), start_price);
            } else {
                next_price = Long.parseLong(tv_pop_now_price.getText().toString()) - Integer.parseInt(lot_bid_range);
            }
            tv_pop_now_price.setText(next_price + "");
            changeBg(ib_pop_decreaseprice);

            addSpan(dialogAllMoney, prefix + money(next_price + "") + unit, "以此价格成交后，预计需支付" + prefix + money(next_price + "") + unit, 12, 0, Color.parseColor("#333333"), true);
        });


        // The opening bid is one step above the current price.
        if (!rangeChange) {
            next_price = PriceCalculationUtil.getNextPrice(Long.parseLong(now_price));
        } else {
            next_price = Long.parseLong(now_price) + Integer.parseInt(lot_bid_range);
        }
        // With no bid yet ("0"), the opening bid is the start price itself rather than one step
        // above zero.
        if (now_price.equals("0")) {
            next_price = Long.parseLong(start_price);
        }
        addSpan(dialogAllMoney, prefix + money(next_price + "") + unit, "以此价格成交后，预计需支付" + prefix + money(next_price + "") + unit, 12, 0, Color.parseColor("#333333"), true);
        tv_pop_now_price.setText(next_price + "");
        // Records the opening bid as the floor for the minus button.
        final_next_price = next_price;
        changeBg(ib_pop_decreaseprice);

        // With sizeFlag false the red span stops before the closing "》". addClickSpan then
        // replaces this text, so only the size 13 and grey colour set here remain.
        addSpan(dialogRule, "《拍卖平台服务协议》", "点击加一口,即代表您同意《拍卖平台服务协议》及附属条款", 13, 0, Color.parseColor("#999999"), false);
        //添加点击事件
        addClickSpan("点击加一口,即代表您同意《拍卖平台服务协议》及附属条款", dialogRule);

        setBottom(true);

        return inflate;
    }

    /**
     * The minus button shows lot_price_less_ at or below the floor and lot_price_less above it.
     */
    private void changeBg(ImageView ib_pop_decreaseprice) {
        if (Integer.parseInt(tv_pop_now_price.getText().toString()) <= final_next_price)
            ib_pop_decreaseprice.setImageResource(R.drawable.lot_price_less_);
        else
            ib_pop_decreaseprice.setImageResource(R.drawable.lot_price_less);
    }


    private void getSP() {

        // Any stored value other than "0" means a fixed step is in force.
        rangeChange = !SharePreferenceUtil.getString(ctx, "range_change").equals("0");
        if (rangeChange) {
            lot_bid_range = SharePreferenceUtil.getString(ctx, "range_change");
            // Turns "50.00" into "50" so that Integer.parseInt accepts it.
            if (lot_bid_range.contains(".00")) {
                lot_bid_range = lot_bid_range.replace(".00", "");
            }
        }
    }


    private String money(String s) {
        // Example: rate "5" becomes 0.05, and s "1000" gives 1000 × 0.05 + 1000 = 1050.00 after
        // rounding half up to two places.
        BigDecimal decimal = new BigDecimal(rateDivide(rate));
        BigDecimal big = new BigDecimal(s);
        BigDecimal result = decimal.multiply(big).add(big);
        result = result.setScale(2, BigDecimal.ROUND_HALF_UP);

        return result.toString();

    }


    private String rateDivide(String rate) {
        BigDecimal b1 = new BigDecimal(rate);
        BigDecimal b2 = new BigDecimal(100);
        // Dividing a decimal by 100 always ends in a finite decimal, so the unscaled divide cannot
        // throw.
        BigDecimal b3 = b1.divide(b2);
        return b3.toString();
    }


    private String now_price;
    private long next_price;


    private String lot_bid_range;
    private boolean rangeChange, afterChange;
    private String start_price;


    @Override
    public void setUiBeforShow() {

        // The agreement page uses the dev host when Config.isDebug is set.
        String prefix1 = "https://wx";
        if (Config.isDebug) {
            prefix1 = "https://wx-dev";
        }
        final String prefix = prefix1;
        dialogRule.setOnClickListener(view -> LoadingWebActivity.
                startLodingIntent(SldcApplication.appCtx, prefix + ".auction-platform.example/service-agreement", "服务协议"));

        // With no callback, neither the close nor the confirm button gets a listener.
        if (callBack != null) {
            dialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler dismisses the dialog before it calls back.
                    dismiss();
                    callBack.onFail("");
                }
            });
            dialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    callBack.onSuccess();
                }
            });
        }
    }

    /**
     * @param textView 要设置的 textView
     * @param text     需要标红的文本，从其首字符在 content 中的位置开始
     * @param content  完整文本
     * @param index    文字大小
     * @param index2   标红部分的文字大小，为 0 时不加粗也不改大小
     * @param color    文字颜色
     * @param sizeFlag 为 false 时标红范围少一个字符
     */
    public static void addSpan(TextView textView, String text, String content,
                               int index, int index2, int color, boolean sizeFlag) {
        textView.setText(content);

        textView.setTextSize(index);
        textView.setTextColor(color);
        // y is where text's first character first appears in content. For text "¥1102.50" inside
        // "…预计需支付¥1102.50", z = y + 8 covers the whole amount when sizeFlag is true.
        int y = content.indexOf(text.substring(0, 1));
        int z = y + text.length();
        if (!sizeFlag)
            z--;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // 设置颜色
        ForegroundColorSpan span = new ForegroundColorSpan(
                Color.parseColor("#ed544f"));
        builder.setSpan(span, y, z, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index2 != 0) {
            //设置粗体
            builder.setSpan(new StyleSpan(Typeface.BOLD), y, z, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span ends one character before the colour and bold spans.
            builder.setSpan(new AbsoluteSizeSpan(index2, true), y, z - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);

    }

    public void addClickSpan(String text, TextView textView) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        // In the agreement string, index 12 is "《" and 21 is "》". The colour covers 12 to 22, both
        // brackets included, and the underline covers 13 to 21, the title only. The offsets are
        // fixed, so a changed string needs new numbers. The span's onClick is empty; navigation
        // comes from the TextView's own listener.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

//设置文字的前景色
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), 12, 22, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);

    }

    /**
     * Call this when the bid range changes. It recomputes the floor and marks the next tap to only
     * move the price one step and show the notice.
     */
    public void setAfterChange() {
        //加价幅度变更后重新计算最低出价
        afterChange = true;
        getLowPrice();
    }

    private void getLowPrice() {
        getSP();
        if (!rangeChange) {
            // Works from now_price given at construction, not the price shown.
            next_price = PriceCalculationUtil.getNextPrice(Long.parseLong(now_price));
        } else {
            next_price = Long.parseLong(now_price) + Integer.parseInt(lot_bid_range);
        }
        final_next_price = next_price;
    }
}
