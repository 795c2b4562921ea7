/*
 * Sends a WeChat payment request. genPayReq creates the SDK API for the app id in the given
 * params, copies the order fields from those params into a PayReq, and hands it to the SDK.
 */
package com.torletix.sldc.paimai.wxpay;

import android.content.Context;

import com.torletix.sldc.paimai.earnestmoney.WXParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil {

    IWXAPI msgApi;
    /**
     * One request object is reused by every genPayReq call; each call overwrites all the fields it
     * sets.
     */
    PayReq req = new PayReq();
    private Context context;

    public WXPayUtil(Context contexts) {
        this.context = contexts;
    }

    public void genPayReq(WXParams wxPayParams) {
        msgApi = WXAPIFactory.createWXAPI(context, wxPayParams.appid);
        req.appId = wxPayParams.appid;
        req.partnerId = wxPayParams.partnerid;
        req.prepayId = wxPayParams.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayParams.noncestr;
        req.timeStamp = wxPayParams.timestamp;

        req.sign = wxPayParams.sign;
        msgApi.sendReq(req);
    }
}
