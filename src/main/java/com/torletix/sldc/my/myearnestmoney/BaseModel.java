/*
 * Base for request models that share one parsed response envelope. parseResult and parseData turn
 * a JSON body with result, message, data and next_page into the Result held in result, and
 * isSuccess and isHaveMoreData read from it, so a parser must run before those checks. The request
 * methods here and in subclasses call a parser from their network callbacks and then branch on
 * isSuccess; each new response replaces result. The other methods fetch pay info, check a bond
 * payment's result and fill a Banner view from a banner list.
 */
package com.torletix.sldc.my.myearnestmoney;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.GlideImageLoader2;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.fragment.IndexBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.XUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class BaseModel {

    /**
     * Set only when testServer is true; otherwise it stays null.
     */
    public String baseUrl;

    public Result result;

    boolean testServer = true;

    public BaseModel() {

        if (testServer) {
            baseUrl = "http://api-dev.auction-service.example/index.php";
        }
    }

    /**
     * Requires the result and message keys. If either is missing or the body is not JSON, the
     * exception is swallowed and result keeps only the fields set before the throw, with next_page
     * at its default "0". The data and next_page keys are optional.
     */
    public void parseResult(String string) {
        result = new BaseModel.Result();
        try {
            JSONObject json = new JSONObject(string);

            result.result = json.get("result")
                    .toString();
            result.message = json.get("message")
                    .toString();

            if (!json.isNull("data")) {
                result.data = json.get("data")
                        .toString();
            }

            if (!json.isNull("next_page")) {
                result.next_page = json.get("next_page").toString();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Depends on a prior parse having set result.result. The comparison is on strings, so a
     * numeric 1 in the JSON still matches, because toString on it yields "1".
     */
    public Boolean isSuccess() {
        return result.result.equals("1");
    }

    /**
     * Reads is_end, which only parseData fills, from data.is_end; it returns true when is_end is
     * "1".
     */
    public Boolean isHaveMoreData() {
        return result.is_end.equals("1");
    }

    /**
     * Works like parseResult, but every key is optional, and when data is a JSON object it also
     * lifts list, total and is_end out of it for paging. Example: if data is an array, new
     * JSONObject throws, so data, result, message and next_page are already set but list, total
     * and is_end stay null.
     */
    public void parseData(String string) {
        result = new BaseModel.Result();
        try {
            JSONObject json = new JSONObject(string);

            if (!json.isNull("data")) {
                result.data = json.get("data")
                        .toString();
            }
           if (!json.isNull("result")) {
                result.result = json.get("result")
                        .toString();
            }
           if (!json.isNull("message")) {
                result.message = json.get("message")
                        .toString();
            }
           if (!json.isNull("next_page")) {
                result.next_page = json.get("next_page")
                        .toString();
            }

            // json    获取list   用于分页
            if (!json.isNull("data")) {
                // Re-parses the stored data string, so a data value that is not an object ends the
                // parse here.
                JSONObject data = new JSONObject(json.get("data").toString());
                if (!data.isNull("list")) {
                    result.list = data.get("list")
                            .toString();
                }
                if (!data.isNull("total")) {
                    result.total = data.get("total")
                            .toString();
                }
                if (!data.isNull("is_end")) {
                    result.is_end = data.getString("is_end");
                }

            }

        } catch (JSONException e) {

        }

    }


    /**
     * Fetches payment info. callBack.onSuccess runs only when the envelope result is "1". It
     * receives null if pay_info cannot be read; another result goes to onFail with its message and
     * a network error to onError.
     */
    public void allPayInfo(SendParamsBean sendParams, final RequestCallBack<SendParamsBean> callBack) {
        // The capacity of 3 is only a sizing hint; the map grows when the optional address and
        // coupon entries are added.
        Map<String, Object> params = new HashMap<String, Object>(3);
        params.put("type", sendParams.type);
        params.put("object_id", sendParams.object_id);
        params.put("order_id", sendParams.order_id);
        // Optional fields are sent only when non-empty, and coupon_id goes out under the key
        // user_coupon_id.
        if (!TextUtils.isEmpty(sendParams.address_id)) {
            params.put("address_id", sendParams.address_id);
        }
        if (!TextUtils.isEmpty(sendParams.coupon_id)) {
            params.put("user_coupon_id", sendParams.coupon_id);
        }

        XUtil.Post(Config.all_pay_info, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("sendpar", result);
                // Overwrites this model's shared result, so isSuccess and result.data below read
                // this response.
                BaseModel.this.parseData(result);

                if (BaseModel.this.isSuccess()) {
                    SendParamsBean sendParams = null;
                    try {
                        // pay_info is taken from inside the data object and mapped by JsonUtils
                        // onto a SendParamsBean.
                        sendParams = JsonUtils.parse(
                                new JSONObject(BaseModel.this.result.data).get("pay_info").toString(), SendParamsBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(sendParams);
                } else {
                    callBack.onFail(BaseModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError("网络异常，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });
    }


    public void attention() {
    }


    /**
     * Asks the server whether a payment went through. orderId is sent as object_id and totalPrice
     * as other_id, and auctionOrderSn is added as order_id only when non-empty. onSuccess fires
     * only when data.pay_result is "1", any other value calls onFail with an empty message, and a
     * malformed body shows a toast without calling either callback.
     */
    public void checkIsBondPay(String orderId, String totalPrice, String auctionOrderSn, String type, final SuccessCallBack callBack) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("object_id", orderId);
        data.put("other_id", totalPrice);

        if (!TextUtils.isEmpty(auctionOrderSn)) {
            data.put("order_id", auctionOrderSn);
        }
        data.put("type", type);

        XutilsManager.getInstance(SldcApplication.appCtx).PostUrl(Config.pay_result, data, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    String payResult = data.getString("pay_result");
                    if (payResult.equals("1")) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail("");
                    }
                } catch (JSONException e) {
                    CommonUtils.showToast(SldcApplication.appCtx, "数据异常");
                }
            }

            @Override
            public void responseFail(String error) {
                callBack.onFail(error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Fetches banners, sending info_city as the type parameter, and fills banner. A request
     * failure hides bannerParent, while an exception during binding is only logged and leaves its
     * visibility as it was.
     */
    public void loadBanner(Context context, String info_city, Banner banner, RelativeLayout bannerParent) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", info_city);
        XutilsManager.getInstance(SldcApplication.appCtx).PostUrl(Config.BANNER_LSIT, data, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    setBannerData(context, response, banner, bannerParent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                bannerParent.setVisibility(View.GONE);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Shows bannerParent only when data is present, non-empty and parses to at least one item;
     * every other case hides it. Image URLs are collected in list order.
     */
    private void setBannerData(Context context,
                               JSONObject response, Banner banner, RelativeLayout bannerParent) throws JSONException {
        if (response.has("data")) {
            String data = response.getString("data");
            if (!TextUtils.isEmpty(data)) {
                List<BannerListBean> banner2s = JSON.parseArray(data, BannerListBean.class);
                if (banner2s != null && banner2s.size() > 0) {
                    bannerParent.setVisibility(View.VISIBLE);
                    List<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < banner2s.size(); i++) {
                        String imageUrl = banner2s.get(i).getPic_path();
                        imageUrls.add(imageUrl);
                    }
                    banSetting(context,imageUrls, banner2s, banner);
                } else {
                    bannerParent.setVisibility(View.GONE);
                }
            } else {
                bannerParent.setVisibility(View.GONE);
            }
        } else {
            bannerParent.setVisibility(View.GONE);
        }
    }

    private void banSetting(Context context,List<String> list, List<BannerListBean> objectList, Banner banner) {
        // Sets a 4000 ms autoplay delay and keeps three pages alive offscreen.
        banner.setDelayTime(4000);
        banner.setOffscreenPageLimit(3);
        //设置样式
        banner.setBannerStyle(1);
        //设置图片集合
        banner.setImages(list).setImageLoader(new GlideImageLoader2(0.56, true)).start();
        // position indexes objectList directly; this holds because the image list was built from
        // objectList in the same order.
        banner.setOnBannerListener(position -> {
            IndexBean.CellBean beann = objectList.get(position).cell;
            JumpTool.jump(context, beann);
            BurialPointStatisticsTool.DoCountEvent(context, 300, "艺术商城");
        });

        banner.start();
    }


    public class Result {

        /**
         * Only next_page is initialized (to "0"); the other fields stay null until a parser sets
         * them.
         */
        public String result, message, data, list, total, is_end, next_page = "0";

    }
}
