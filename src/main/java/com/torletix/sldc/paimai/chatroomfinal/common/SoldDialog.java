/*
 * Shows a modal "sold" notice for an auction lot from a SoldBean. onCreateView inflates
 * sold_layout and binds the annotated views through ButterKnife. Only then does it call showSold,
 * which needs those views, to fill in the name, price and images and wire up the buttons. The
 * close button opens a share dialog with the lot's data, and the fill-order button opens the order
 * detail; both hide the panel and dismiss the dialog. formatMoney groups digits for the price
 * line.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.shareutil.ShareDialog;

import java.text.NumberFormat;
import java.util.Locale;

public class SoldDialog extends BaseDialog {
    @BindView(R.id.sold_goods_name)
    TextView soldGoodsName;
    @BindView(R.id.sold_goods_price)
    TextView soldGoodsPrice;
    @BindView(R.id.sold_goods_next)
    TextView soldGoodsNext;
    @BindView(R.id.sold_fillorder)
    ImageView soldFillOrder;
    @BindView(R.id.sold_close)
    ImageView soldClose;
    @BindView(R.id.lin_middle)
    LinearLayout linMiddle;
    @BindView(R.id.sold_rel_new)
    RelativeLayout soldRelNew;
    @BindView(R.id.sold_goods_hedapic)
    ImageView soldGoodsHeadPic;
    @BindView(R.id.sold_goods_pic)
    ImageView soldGoodsPic;
    @BindView(R.id.close_white)
    ImageView closeWhite;
    private Context context;
    /**
     * When "1", showSold shows the middle section; any other value hides it.
     */
    private String type;
    private SoldBean soldBean;


    public SoldDialog(Context context,SoldBean soldBean, String type) {
        super(context);
        this.context = context;
        this.type = type;
        this.soldBean = soldBean;
    }


    public void showSold(String type, final SoldBean soldBean) {
        // Touches outside do not dismiss the dialog; only the buttons close it.
        setCanceledOnTouchOutside(false);
        // Alpha runs from 0 to 255, so 123 makes the panel background roughly half transparent.
        soldRelNew.getBackground().setAlpha(123);
        if (type.equals("1")) {
            linMiddle.setVisibility(View.VISIBLE);
        } else {
            linMiddle.setVisibility(View.GONE);
        }

        closeWhite.setOnClickListener(v -> dismiss());
        // price must be a whole-number string, since Long.parseLong throws NumberFormatException
        // otherwise; e.g. "1500" shows 1,500元.
        soldGoodsPrice.setText(formatMoney(Long.parseLong(soldBean.price)) + "元");
        soldGoodsName.setText(soldBean.name);

        CommonUtils.display2(soldGoodsHeadPic,soldBean.headpic,66);
        CommonUtils.display2(soldGoodsPic,soldBean.lot_image,2);

        soldRelNew.setVisibility(View.VISIBLE);
        // Having a listener makes the panel clickable, so taps on it are consumed there.
        soldRelNew.setOnClickListener(view -> {

        });
        soldClose.setOnClickListener(view -> {
            soldRelNew.setVisibility(View.GONE);

            new ShareDialog(context, soldBean.lot_name, soldBean.headpic, soldBean.lot_image, soldBean.price, soldBean.name).show();
            dismiss();
        });
        soldFillOrder.setOnClickListener(view -> {
            soldRelNew.setVisibility(View.GONE);
            dismiss();
            // Dismisses first, then starts the order page with the bean's order_id.
            PersonOrderDetailActivity.startIntent2(mContext, soldBean.order_id,"12");
        });


    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, R.layout.sold_layout, null);
        ButterKnife.bind(this, view);
        showSold(type, soldBean);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Only values longer than three characters get US-style grouping, e.g. 1234567 gives
     * "1,234,567" while 999 stays "999".
     */
    public String formatMoney(long value) {
        String a = String.valueOf(value);
        if (a.length() > 3) {
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
            a = numberFormat.format(value);
        }
        return a;

    }
}
