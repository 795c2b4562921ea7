/*
 * Runs three asynchronous POST requests for the synchronous-sale lot screen: loading the lot
 * detail, setting a remind, and checking whether the auction's room is initialised. Each method
 * builds a parameter map, posts it through XutilsManager and reads the JSON reply in responseOk.
 * In every method, only the success path calls the listener; other outcomes show a toast or do
 * nothing. The detail request also takes the caller's placeholder view and refresh view: it hides
 * the placeholder on every outcome and stops the refresh when the request finishes.
 */
package com.torletix.sldc.paimai.synsale.lot.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.synsale.lot.bean.SynSaleLotDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.refreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SynSaleLotDetailModelImpl implements SynSaleLotDetailModel {

    @Override
    public void getSyncLotDetailFromNet(final Context context, final String auctionId, String lotId, final LinearLayout view_first, final XRefreshView outView,
                                        final OnSynLotDetailResponseListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", auctionId);
        map.put("lot_id", lotId);

        XutilsManager.getInstance(context).PostUrl(Config.SYNC_LOT_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject paramentObj) {
                try {
                    // The placeholder is hidden before parsing, so the screen is revealed even
                    // when the data turns out to be empty or malformed.
                    view_first.setVisibility(View.GONE);
                    // Any result other than 1 is reported as "暂无数据" (no data), the same as an
                    // empty data field. Android's getInt also accepts the text "1".
                    if (paramentObj.getInt("result") == 1) {
                        String data = paramentObj.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            SynSaleLotDetailBean synSaleLotDetailBean = JSON.parseObject(data, SynSaleLotDetailBean.class);
                            // A null bean from parsing is ignored without a toast, so the caller
                            // gets no callback and no message.
                            if (synSaleLotDetailBean != null) {
                                listener.onSuccess(synSaleLotDetailBean);
                            }
                        } else {
                            CommonUtils.showToast(context, "暂无数据");
                        }
                    } else {
                        CommonUtils.showToast(context, "暂无数据");
                    }
                } catch (Exception e) {
                    // Everything inside the try ends here, including exceptions thrown by the
                    // listener's onSuccess. Those are also reported to the user as a parse error.
                    e.printStackTrace();
                    CommonUtils.showToast(context, "解析数据错误");
                }
            }

            @Override
            public void responseFail(String error) {
                view_first.setVisibility(View.GONE);
                CommonUtils.showToast(context, error);
            }

            @Override
            public void responseFinished() {
                // This is the only callback that calls stopRefresh; responseOk and responseFail
                // leave the pull-to-refresh running.
                view_first.setVisibility(View.GONE);
                outView.stopRefresh();
            }
        });
    }

    @Override
    public void setIsRemindFromNet(final Context context, String auctionId, String lotId, final OnSynLotIsRemindListener listener) {
        Map<String, String> map = new HashMap<>();
        // The user id is read from shared preferences. The + "" on the ids turns a null id into
        // the text "null" rather than a missing value.
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        map.put("auction_id", auctionId + "");
        map.put("lot_id", lotId + "");

        XutilsManager.getInstance(context).PostUrl(Config.MY_IS_REMIND, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("result") == 1) {
                        // The listener runs only for result 1, but the line below toasts the
                        // message for every result, so a success shows the message here as well as
                        // anywhere the listener uses it.
                        listener.onSuccessRemind(jsonObject.getString("message"));
                    }
                    CommonUtils.showToast(context, jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(context, "解析数据错误");
                }
            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(context, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @Override
    public void setOTOInitCheckFromNet(final Context context,String auctionId, final OnSynLotOTOInitCheckListener listener) {
        Map<String, String> map = new HashMap<>();
        // The room check sends only the auction id, with no user id.
        map.put("auction_id", auctionId);

        XutilsManager.getInstance(context).PostUrl(Config.oto_init_check, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {

                try {
                    String result = jsonObject.getString("result");
                    // If message is absent, it is read as an empty string.
                    final String message = jsonObject.optString("message");
                    // If data or its init_room field is missing, nothing happens at all: no toast
                    // and no callback.
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("init_room")) {
                            String init_room = data.getString("init_room");
                            // init_room "1" calls the listener. Any other value, such as "0",
                            // shows the server message, which is an empty toast when message was
                            // absent.
                            switch (init_room) {
                                case "1":
                                    listener.onSuccessOTOInitCheck();
                                    break;
                                default:
                                    CommonUtils.showToast(context, message);
                                    break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed reply, such as data that is not an object, ends here with a
                    // parse-error toast and no callback.
                    CommonUtils.showToast(context, "解析数据错误");
                }
            }

            @Override
            public void responseFail(String error) {
                // Network failures only show the error text; the listener is not called.
                CommonUtils.showToast(context, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }
}
