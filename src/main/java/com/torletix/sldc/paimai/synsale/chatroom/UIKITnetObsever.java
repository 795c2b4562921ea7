/*
 * Passes NIM SDK online-status changes on to an optional SuccessCallBack. NET_BROKEN calls onFail
 * with empty text and always shows a network toast. UNLOGIN, CONNECTING and LOGINING are ignored,
 * and any other status calls onSuccess. registerObservers(true) starts observing and
 * registerObservers(false) stops it.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

public class UIKITnetObsever {

    private SuccessCallBack callBack;

    public void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.NET_BROKEN) {
                if (callBack != null){
                    callBack.onFail("");
                }
                ToastUtils.showMiddleToast(SldcApplication.appCtx,"您的网络异常，请检查网络",2000);
            } else if (code == StatusCode.UNLOGIN || code == StatusCode.CONNECTING || code == StatusCode.LOGINING) {

            } else {
                if (callBack != null){
                    callBack.onSuccess();
                }
            }
        }
    };

    /**
     * The field is read at each event, so the callback can be set before or after registering. A
     * null callback suppresses the callback calls but not the toast.
     */
    public void setCallBck(SuccessCallBack callBck) {
        this.callBack = callBck;
    }
}
