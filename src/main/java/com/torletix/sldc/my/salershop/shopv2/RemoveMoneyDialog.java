/*
 * Shows a dialog with the credit level's title and rule text, plus a button that leads on to a web
 * page. Tapping the button always closes the dialog. It then opens the page only when a non-empty
 * 'pay_promise_url' preference is stored, passing the URL, the seller id from credit_text and the
 * shop's credit_level.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.utils.SharePreferenceUtil;

public class RemoveMoneyDialog extends BaseDialog {
    private Context ctx;
    private ShopsInfoBean.Credit credit;
    private ShopsInfoBean shopsInfoBean;

    public RemoveMoneyDialog (Context context, ShopsInfoBean.Credit level_info, ShopsInfoBean data) {
        super(context);
        ctx = context;
        credit = level_info;
        shopsInfoBean = data;
    }

    @Override
    public View onCreateView () {

        View dialog = View.inflate(ctx, R.layout.remove_money_dialog, null);
        TextView title = dialog.findViewById(R.id.title);
        TextView tv1 = dialog.findViewById(R.id.tv1);
        TextView tv2 = dialog.findViewById(R.id.tv2);
        TextView submit = dialog.findViewById(R.id.submit);
        // The title and both rule texts come straight from the Credit object passed to the
        // constructor.
        title.setText(credit.title);
        tv1.setText(credit.rule_title);
        tv2.setText(credit.rule_content);
        submit.setOnClickListener(v -> {
            dismiss();
            String url = SharePreferenceUtil.getString(ctx, "pay_promise_url");
            if (!TextUtils.isEmpty(url))
                LoadingBannerWebActivity.startLodingIIntent(ctx, url, null, shopsInfoBean.credit_text.selleId, shopsInfoBean.credit_level);
        });
        return dialog;
    }

    @Override
    public void setUiBeforShow () {

    }
}
