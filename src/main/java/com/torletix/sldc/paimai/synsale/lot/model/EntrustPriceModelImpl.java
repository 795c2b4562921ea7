/*
 * Submits an entrust (proxy) offer price for a lot and turns the server's result code into a
 * toast, a dialog or a listener callback. The request carries the user id read from shared
 * preferences, the auction, lot and price arguments and a fixed type, and is posted to
 * Config.OTO_ADD_OFFER. The outcome arrives later in the CallBackListener. Result "1" reports
 * success. "-51119" opens a dialog that leads to paying a bond supplement. "-51111", "-51122" and
 * "-51121" close the entrust UI through the listener. Network failures and parse errors never
 * reach the listener.
 */
package com.torletix.sldc.paimai.synsale.lot.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.synchronizesale.PayDetailSynchronizeActivity;
import com.torletix.sldc.paimai.synsale.chatroom.EarnestMoneyAfterPaymentDialog;
import com.torletix.sldc.paimai.synsale.lot.bean.BondInfoBean;
import com.torletix.sldc.paimai.synsale.lot.bean.SupplementBondBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EntrustPriceModelImpl implements EntrustPriceModel {

    @Override
    public void setEntrustPriceFromNet(final Context context,final String auction_id, String lotId, String offerPrice, final OnEntrustPriceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        map.put("auction_id", auction_id);
        map.put("lot_id", lotId);
        map.put("offer_price", offerPrice);
        map.put("type", "1");

        XutilsManager.getInstance(context).PostUrl(Config.OTO_ADD_OFFER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // The result code is read as a string and compared as text against the known
                    // codes. Android's getString also turns a numeric result into its text, so 1
                    // and "1" both match.
                    String result = jsonObject.getString("result");
                    if ("1".equals(result)) {
                        // 加价成功
                        CommonUtils.showToast(context, jsonObject.getString("message"));
                        listener.onSuccessEntrustPrice();
                    } else if ("-51119".equals(result)) {
                        // data is the raw JSON text of the response. It is parsed here and also
                        // passed unchanged to the payment screen.
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // 保证金不够
                            SupplementBondBean supplementBondBean = JSON.parseObject(data, SupplementBondBean.class);
                            if (supplementBondBean != null) {
                                String bond_info = supplementBondBean.getBond_info();
                                if (!TextUtils.isEmpty(bond_info)) {
                                    // bond_info is a JSON string nested inside data, so it needs a
                                    // second parse into BondInfoBean.
                                    BondInfoBean bondInfoBean = JSON.parseObject(bond_info, BondInfoBean.class);
                                    if (bondInfoBean != null) {
                                        List<BondInfoBean.ChoiceQuotaListBean> choice_quota_list = bondInfoBean.getChoice_quota_list();
                                        if (choice_quota_list != null && choice_quota_list.size() > 0) {
                                            // Only the first quota option's amount is shown in the
                                            // dialog, even when the list has several.
                                            String need_pay_bond_show = choice_quota_list.get(0).getNeed_pay_bond_show();
                                            // The dialog receives the usable-bond text and the
                                            // amount still to pay. Its success callback opens the
                                            // supplementary payment screen with the auction id,
                                            // true and the original data string. Its failure
                                            // callback does nothing.
                                            EarnestMoneyAfterPaymentDialog earnestMoneyAfterPaymentDialog = new EarnestMoneyAfterPaymentDialog(context, bondInfoBean.getCan_used_auction_bond_text(), need_pay_bond_show, new SuccessCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    // 跳转到补交保证金页面
                                                    PayDetailSynchronizeActivity.startIntent(context, auction_id, true, data);
                                                }

                                                @Override
                                                public void onFail(String reason) {

                                                }
                                            });
                                            earnestMoneyAfterPaymentDialog.show();
                                        } else {
                                            // A toast appears only when the quota list is missing
                                            // or empty. Empty data, an empty bond_info or a null
                                            // bean at the earlier steps ends quietly with no
                                            // message.
                                            CommonUtils.showToast(context, "数据错误");
                                        }
                                    }
                                }
                            }
                        }
                    } else if ("-51111".equals(result) || "-51122".equals(result)) {
                        // The entrust UI is closed through the listener before the dialog appears,
                        // so the dialog is the only thing the user still sees.
                        listener.onCloseEntrustPrice();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("预约提示");
                        builder.setMessage(jsonObject.getString("message"));
                        builder.setPositiveButton("进入现场", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tapping the positive button "进入现场" (enter the venue) reports
                                // onFailEntrustPrice so the caller can move the user to the live
                                // room. The negative button only dismisses the dialog.
                                listener.onFailEntrustPrice();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    } else if ("-51121".equals(result)){
                        listener.onCloseEntrustPrice();
                        // Shows the server message in a centred toast after closing the entrust
                        // UI; the 2 is passed through to ToastUtils.
                        ToastUtils.showMiddleToast(context, jsonObject.getString("message"), 2);
                    }else {
                        CommonUtils.showToast(context, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse errors in any branch, including exceptions thrown by listener methods,
                    // end here with only a stack trace. The user sees nothing and no further
                    // callback runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // A network failure only shows the error text. No listener method runs, so any
                // open entrust UI stays as it was.
                CommonUtils.showToast(context, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }
}
