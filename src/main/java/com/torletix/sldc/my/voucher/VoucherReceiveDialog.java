/*
 * A pop-up card for one voucher in mBean, with use, close and "my vouchers" actions. Under flyco's
 * BaseDialog, onCreateView inflates the layout and fills every view from mBean. setUiBeforShow
 * then wires clicks on the views stored in fields during onCreateView. The one-argument
 * constructor leaves mBean null, and onCreateView dereferences it, so a bean must be supplied
 * before the dialog is shown. All navigation goes through MainActivity.getInstance(), not the
 * dialog's own context.
 */
package com.torletix.sldc.my.voucher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;

public class VoucherReceiveDialog extends BaseDialog<VoucherReceiveDialog> {
    private View contentView;
    private ImageView voucherClose;
    private WindowManager windowManager;
    private Model.VoucherBean mBean;
    private TextView voucherUse;
    private TextView voucher_my;
    private TextView tv_title;

    public VoucherReceiveDialog(Context context) {
        super(context);
    }

    public VoucherReceiveDialog(Context context, Model.VoucherBean bean) {
        super(context);
        this.mBean = bean;

    }

    @Override
    public View onCreateView() {
        // The dialog takes 75% of the screen width, and a touch outside it does not dismiss it.
        widthScale(0.75f);
        setCanceledOnTouchOutside(false);
        //设置Dialog弹出的优先级
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext)) {
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }

        contentView = View.inflate(mContext, R.layout.voucher_receive_dialog, null);
        RelativeLayout rel = contentView.findViewById(R.id.voucher_pic_rel);
        TextView voucher_type_label = contentView.findViewById(R.id.voucher_type_label);
        voucherClose = contentView.findViewById(R.id.voucher_close);
        voucherUse = contentView.findViewById(R.id.voucher_use);
        voucher_my = contentView.findViewById(R.id.voucher_my);
        tv_title = contentView.findViewById(R.id.tv_title);
        TextView voucher_use_price = contentView.findViewById(R.id.voucher_use_price);
        TextView voucher_description = contentView.findViewById(R.id.voucher_description);
        TextView voucher_type_name = contentView.findViewById(R.id.voucher_type_name);
        TextView voucher_price = contentView.findViewById(R.id.voucher_price);
        TextView voucher_date = contentView.findViewById(R.id.voucher_date);
        TextView voucher_rate = contentView.findViewById(R.id.voucher_rate);
        if (mBean.coupon_type.equals("1")) {//平台通用优惠券
            rel.setBackgroundResource(R.drawable.voucher_pic_rel_orange);
            voucher_type_label.setBackgroundResource(R.drawable.voucher_type_shape_common);
        } else if (mBean.coupon_type.equals("2") || mBean.coupon_type.equals("3")) {//商家优惠券
            rel.setBackgroundResource(R.drawable.voucher_pic_rel_blue);
            voucher_type_label.setBackgroundResource(R.drawable.voucher_type_shape_seller);
            // The cast requires the voucher_use background to be a GradientDrawable (a shape
            // drawable). Its colour is changed on a mutated copy.
            GradientDrawable gradientDrawable = (GradientDrawable) voucherUse.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor("#309cc9"));
        }

        voucher_type_label.setText(mBean.coupon_type_cn);
        voucher_use_price.setText(mBean.base_amount_cn);
        voucher_type_name.setText(mBean.coupon_name);
        tv_title.setText(mBean.title);
        // For use_type "0" the amount is shown as is, followed by "元". For "1" it is parsed as a
        // double and divided by 10, so "85" shows "8.5" followed by "折". A non-numeric amount
        // throws NumberFormatException. Any other use_type leaves the layout's text unchanged.
        if (mBean.use_type.equals("0")) {
            voucher_price.setText(mBean.coupon_amount);
            voucher_rate.setText("元");
        } else if (mBean.use_type.equals("1")) {
            voucher_price.setText(String.valueOf(Double.parseDouble(mBean.coupon_amount) / 10));
            voucher_rate.setText("折");

        }
        voucher_date.setText("有效期至：" + mBean.to_time_cn);
        voucher_description.setText(mBean.coupon_description);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {

        voucherUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before navigating. If user_coupon_id is empty, the
                // button only closes the dialog.
                dismiss();
                if (!TextUtils.isEmpty(mBean.user_coupon_id)) {
                    if (mBean.coupon_type.equals("1")) {
                        MainActivity.startIIntent(MainActivity.getInstance(),"2");
                    } else {
                        // This passes user_coupon_id to the auction detail, whereas the list
                        // screen passes object_id.
                        AuctionDetailNewActivity.startIIntent(MainActivity.getInstance(), mBean.user_coupon_id);
                    }
                }
            }
        });
        voucherClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        voucher_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the usable-voucher list, using the MainActivity instance as both context
                // and starter.
                MainActivity.getInstance().startActivity(new Intent(MainActivity.getInstance(), VoucherListActivity.class));
            }
        });
    }

}
