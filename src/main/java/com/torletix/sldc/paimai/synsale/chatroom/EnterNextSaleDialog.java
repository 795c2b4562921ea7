/*
 * A dialog announcing the next auction. It shows the auction's picture and name, closes on the
 * close icon, and its enter button opens SynchronizeSaleActivity for that auction id. It then
 * dismisses itself and finishes the current activity. Touching outside does not close it.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.chatroom.msgpanel.Message;
import com.torletix.sldc.utils.CommonUtils;

public class EnterNextSaleDialog extends BaseDialog {


    private Context ctx;
    private Message.Next next_auction_info;

    public EnterNextSaleDialog(Context context) {
        super(context);
         this.ctx = context;
    }

    /**
     * Package-private constructor that takes the Message.Next whose pic_path, auction_name and
     * auction_id fill the dialog.
     */
    EnterNextSaleDialog(Context ctx, Message.Next next_auction_info) {
        super(ctx);
        this.ctx = ctx;
        this.next_auction_info = next_auction_info;
    }


    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(ctx, R.layout.enter_next_sale_diaog, null);
        ImageView next_pic = (ImageView) inflate.findViewById(R.id.next_image);
        ImageView next_close = (ImageView) inflate.findViewById(R.id.next_close);
        TextView next_text = (TextView) inflate.findViewById(R.id.next_text);
        TextView next_enter = (TextView) inflate.findViewById(R.id.next_enter);
        CommonUtils.display(next_pic, next_auction_info.pic_path, 2);
        next_close.setOnClickListener(v -> dismiss());
        next_text.setText(next_auction_info.auction_name);
        // ctx must be an Activity, because this handler casts it so that it can finish the current
        // screen after starting the next one.
        next_enter.setOnClickListener(v -> {
            SynchronizeSaleActivity.startIntent(ctx, next_auction_info.auction_id);
            dismiss();
            ((Activity) ctx).finish();
        });
        return inflate;
    }



    @Override
    public void setUiBeforShow() {

    }


}
