/*
 * Runs an Alipay payment on a worker thread and turns its result into listener callbacks.
 * launchPay starts a thread that calls the blocking PayTask.payV2 and posts the result map to a
 * Handler. The Handler reads the result status and notifies PayInterfaceManager's listeners.
 */
package com.torletix.sldc.qa.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torletix.sldc.paimai.alipay.PayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

class AliPayManager {

    /**
     * Message what-code that links the worker's message to the single case in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ResultHandler mHandler;
    private Context ctx;

    private static class ResultHandler extends Handler{
        private WeakReference<Context> mCtx;

        public ResultHandler(Context context){
            this.mCtx = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        PayInterfaceManager.getInstance().onSuccess();
                    } else {
                        // A status of 6001 calls onCancel; any other status that is not 9000
                        // notifies no listener.
                        if(TextUtils.equals(resultInfo, "6001")){
                            PayInterfaceManager.getInstance().onCancel();
                        }
                    }
                    break;
                }
            }
        }
    }
    AliPayManager(Context context){
        this.ctx = context;
        // The Handler is created here, so it binds to the Looper of the constructing thread, and
        // handleMessage runs on that thread.
        mHandler = new ResultHandler(context);
    }
    void launchPay(final String orderInfo) {
        Runnable payRunnable = () -> {
            // The cast requires ctx to be an Activity, so the manager must be built with an
            // Activity context.
            PayTask alipay = new PayTask((Activity) ctx);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }
}
