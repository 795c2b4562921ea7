/*
 * A confirmation dialog that shows the current bid and the "useful" text exactly as given. Cancel
 * calls onFail with an empty message and confirm calls onSuccess, each after dismissing. A touch
 * outside does not close it.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;

public class EarnestMoneyAfterPaymentDialog extends BaseDialog {
    private Context ctx;
    private TextView dialogCancel;
    private TextView dialogConfirm;
    private SuccessCallBack callBack;
    private String currentBid;
    private String useful;

    public EarnestMoneyAfterPaymentDialog(Context context, String currentBid, String useful, SuccessCallBack callBack) {
        super(context);
        this.ctx = context;
        this.currentBid = currentBid;
        this.useful = useful;
        this.callBack = callBack;
    }


    @Override
    public View onCreateView() {
        widthScale(0.75f);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(ctx, R.layout.after_payment_dialog, null);
        TextView current_bid = (TextView) inflate.findViewById(R.id.current_bid);
        TextView usefulT = (TextView) inflate.findViewById(R.id.useful);
        dialogCancel = (TextView) inflate.findViewById(R.id.dialog_cancel);
        dialogConfirm = (TextView) inflate.findViewById(R.id.dialog_confirm);
        current_bid.setText(currentBid);
        usefulT.setText(useful);
        return inflate;
    }



    @Override
    public void setUiBeforShow() {
        // Without a callback neither button gets a listener. onCreateView must have run, since the
        // listeners go on the views it assigns.
        if (callBack != null) {
            dialogCancel.setOnClickListener(view -> {
                dismiss();
                callBack.onFail("");
            });
            dialogConfirm.setOnClickListener(view -> {
                dismiss();
                callBack.onSuccess();
            });
        }
    }


}
