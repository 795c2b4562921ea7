/*
 * Copies the fields of a WXParams into one reused PayReq and sends it through the WeChat open SDK
 * API object.
 */
package com.torletix.sldc.qa.pay;

import android.content.Context;

import com.torletix.sldc.paimai.earnestmoney.WXParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayManager {
    PayReq req;
    IWXAPI msgApi;
    Context ctx;
    public WeChatPayManager(Context ctx){
        msgApi = WXAPIFactory.createWXAPI(ctx, null);
        // One request object is reused, so each launchPay call overwrites the fields set by the
        // previous call.
        req = new PayReq();
        this.ctx = ctx;
    }
    protected void launchPay(WXParams wxParams){
        req.appId = wxParams.appid;
        req.partnerId = wxParams.partnerid;
        req.prepayId = wxParams.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxParams.noncestr;
        req.timeStamp = wxParams.timestamp;
        req.sign = wxParams.sign;
        // 将该app注册到微信
        msgApi.registerApp(wxParams.appid);
        msgApi.sendReq(req);
    }
}
