/*
 * Builds three separate dialogs from one Context: a dial prompt for phoneNum, a bottom pop-up with
 * lot details, and an earnest-money prompt that opens payment. They share nothing but the context
 * and phoneNum.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.ChatRoomLotListPopWindow;
import com.torletix.sldc.utils.CommonUtils;

public class WTFDialogs {
    private Context ctx;
    /**
     * Must be set before showCallPhoneDialog; it is both the dialog message and the number dialed.
     */
    public String phoneNum;

    public WTFDialogs(Context ctx) {
        this.ctx = ctx;
    }

    public void showCallPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(phoneNum);
        builder.setPositiveButton("呼叫", (dialog, which) -> {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri date = Uri.parse("tel:" + phoneNum);
            intent.setData(date);
            ctx.startActivity(intent);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {});
        builder.create().show();
    }

    public void showLotDetail(Object mData) {
        ChatRoomLotListPopWindow pop = new ChatRoomLotListPopWindow(ctx, R.layout.chatroom_lotlist_detail,
                R.id.rel_back_pop, "");
        pop.setOnDissmissListener(() -> {
        });
        pop.setDetailData(mData);
        // Casts ctx to Activity, so this needs an Activity context whose layout contains
        // textMessageLayout to anchor the pop-up.
        pop.showFromBottom(pop, ((Activity)ctx).findViewById(R.id.textMessageLayout));
    }
    public void showEarnestMoneyDialog(String productId,String productName,String productPrice,String earnestMoney){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("参拍保证金");
        builder.setMessage(earnestMoney+"元");
        builder.setPositiveButton("缴纳", (dialog, which) -> {
            // productId is passed as both the second and sixth argument, together with "3".
            CommonUtils.payStartPage(ctx,productId,"3",0,productName,productId,productPrice,"");
        });
        builder.setNegativeButton("返回", (dialog, which) -> {
        });
        builder.show();
    }
}
