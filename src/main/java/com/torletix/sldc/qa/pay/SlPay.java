/*
 * Picks one payment back end from a mode string and forwards a payment request to it.
 */
package com.torletix.sldc.qa.pay;

import android.content.Context;

import com.torletix.sldc.paimai.earnestmoney.WXParams;

public class SlPay {
    public static String PAY_MOOD_ALI = "0";
    public static String PAY_MOOD_WX = "1";
    public static String PAY_MOOD_BAG = "2";
    private AliPayManager aliPayManager;
    private WeChatPayManager weChatPayManager;
    /**
     * Only the manager for the given mode is created and the other stays null, so the do method
     * that matches the mode must be called; payMood must be non-null.
     */
    public SlPay(Context ctx, String payMood){
        if(payMood.equals(PAY_MOOD_ALI)){
            aliPayManager = new AliPayManager(ctx);
        } else if(payMood.equals(PAY_MOOD_WX)){
            weChatPayManager = new WeChatPayManager(ctx);
        } else if(payMood.equals(PAY_MOOD_BAG)){

        }
    }
    public void doWxPay(Object attr){
        weChatPayManager.launchPay((WXParams) attr);
    }
    public void doALiPay(Object attr){
        aliPayManager.launchPay((String)attr);
    }
}
