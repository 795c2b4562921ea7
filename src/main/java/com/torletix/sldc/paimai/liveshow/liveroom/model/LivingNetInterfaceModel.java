/*
 * Static helpers that each post one form map to a Config endpoint through the shared XutilsManager
 * instance and read the JSON reply. A reply whose result is 1 has its data string passed to the
 * caller's GetData. Any other result shows the reply's message as a toast, and a transport failure
 * toasts the error text. GetData hears only of success, so callers get no callback on failure; the
 * one exception is an edit to status "0", which reports success with an empty string when its
 * request fails.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import android.content.Context;

import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivingNetInterfaceModel {


    /**
     * 获取直播流地址
     *
     * @param mContext
     * @param auctionId
     */
    public static void requestNetLivingInit(final Context mContext, String auctionId, String buffMillis, String closeBuffMillis, String closeTimes, final GetData getData) {
        // Only auction_id goes into the form; it is put as given, with no checks.
        final Map map = new HashMap();
        map.put("auction_id", auctionId);
        // The pull endpoint is used here; requestNetLivingInitOther runs the same flow against
        // Config.LIVE_INIT_LIVE.
        XutilsManager.getInstance(mContext).PostUrl(Config.LIVE_PULL_LIVE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    // getInt throws if result is missing or not numeric; the catch below swallows
                    // that, so neither the callback nor a toast fires.
                    int res = object.getInt("result");
                    // Example: {"result":1,"data":"abc"} calls onSuccess("abc"), while
                    // {"result":0,"message":"x"} toasts x and GetData is not called.
                    if (1 == res) {
                        String data = object.getString("data");
                        getData.onSuccess(data);
                    } else {
                        String msg = object.getString("message");
                        CommonUtils.showToast(mContext, msg);
                    }

                } catch (Exception e) {
                    // Parse errors are only logged, so the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // The transport error text is shown as received, and GetData is not called.
                ToastUtils.ToastMessage(mContext, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * 获取直播流地址
     *
     * @param mContext
     * @param auctionId
     */
    public static void requestNetLivingInitOther(final Context mContext, String auctionId, String buffMillis, String closeBuffMillis, String closeTimes, final GetData getData) {
        final Map map = new HashMap();
        map.put("auction_id", auctionId);
        XutilsManager.getInstance(mContext).PostUrl(Config.LIVE_INIT_LIVE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    int res = object.getInt("result");
                    if (1 == res) {
                        String data = object.getString("data");
                        getData.onSuccess(data);
                    } else {
                        String msg = object.getString("message");
                        CommonUtils.showToast(mContext, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                ToastUtils.ToastMessage(mContext, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 请求服务器开始直播
     * @param mContext
     * @param auctionId
     * @param liveName
     * @param coverImage
     * @param getData
     */
    public static void requestNetStartLive(final Context mContext, String auctionId, String directionCode,String liveName ,String coverImage ,
                                    final GetData getData) {
        final Map map = new HashMap();
        // All four values are put as given, with no checks; screen_direction carries the caller's
        // directionCode.
        map.put("auction_id", auctionId);
        map.put("screen_direction", directionCode);
        map.put("live_name", liveName);
        map.put("cover_image", coverImage);
        XutilsManager.getInstance(mContext).PostUrl(Config.START_LIVE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    int res = object.getInt("result");
                    if (1 == res) {
                        String data = object.getString("data");
                        // The data from a successful start is handed on raw, and parsing is left
                        // to the caller.
                        getData.onSuccess(data);
                    } else {
                        String msg = object.getString("message");
                        CommonUtils.showToast(mContext, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                ToastUtils.ToastMessage(mContext, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 请求服务器 编辑状态
     * @param mContext
     * @param auctionId
     * @param status
     */
    public static void requestNetEditStatus(final Context mContext, String auctionId, String status,String liveId,
                                    final GetData getData) {
        final Map map = new HashMap();
        map.put("auction_id", auctionId);
        map.put("status", status);
        map.put("live_id", liveId);
        // A non-1 reply that does carry a message only toasts it, even for status "0"; the success
        // fallbacks below apply only to exceptions and transport failures.
        XutilsManager.getInstance(mContext).PostUrl(Config.EDIT_STATUS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    int res = object.getInt("result");
                    if (1 == res) {
                        String data = object.getString("data");
                        getData.onSuccess(data);
                    } else {
                        String msg = object.getString("message");
                        CommonUtils.showToast(mContext, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // For status "0", any parse failure still reports success with an empty
                    // string, including a non-1 reply with no message key. This lets the caller's
                    // follow-up run; other statuses only log the error.
                    if ("0".equals(status)) {
                        getData.onSuccess("");
                    }
                }
            }

            @Override
            public void responseFail(String error) {
                // For status "0", a network failure counts as success with empty data; any other
                // status shows the fixed toast text instead of the error message.
                if ("0".equals(status)) {
                    getData.onSuccess("");
                } else {
                    ToastUtils.ToastMessage(mContext, "失败");
                }
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * The success callback shared by all four requests; data is the reply's raw data field, or an
     * empty string for the status "0" fallback.
     */
    public static interface GetData {
        public void onSuccess(String data);
    }

}
