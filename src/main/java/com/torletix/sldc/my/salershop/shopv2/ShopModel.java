/*
 * Sends seller-related POST requests through XutilsManager and turns their JSON replies into
 * public fields and callback results. Each request posts a parameter map to a Config endpoint.
 * Most reply handlers call the inherited parseData, check isSuccess, then read result.data,
 * result.list or result.message. Some results are only stored in fields such as shopInfo,
 * evaluateListBeans or removeMoneyTypeList, with an empty string passed to onSuccess, so callers
 * read the field after the callback. Failure handling differs per method: some show a toast, some
 * forward to onFail, and others leave the callback uncalled.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;

import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.shops.bean.EvaluateListBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopModel extends BaseModel {
    //评价列表
    public List<EvaluateListBean> evaluateListBeans = new ArrayList<>();
    //解除保证金类型
    public List<RemoveMoneyType> removeMoneyTypeList = new ArrayList<>();
    //初始化数据
    public InitBean initBean;
    //shop显示数据
    public List<TagInfos> shopInfo;

    /**
     * Used for the XutilsManager instance and for toasts, so it must stay valid while requests are
     * in flight.
     */
    private Context ctx;

    /**
     * Filled by JsonUtils from each entry of result.list in requestNetRemoveMoneyType.
     */
    public static class RemoveMoneyType {
        public String level;
        public String name;
        public String pre_text;
        public String text;
        public String value;
    }

    //初始化数据
    public static class InitBean {
        /**
         * Filled, together with the other fields, by JsonUtils from result.data in init.
         */
        public SellerDataBean info;
        public String refuse_reason;
        public String seller_rule;
        public int status;
        public int type;
    }

    public static class ShopInfo {
        //标签
        public List<TagBean> tag_list;

        public List<TagInfos> tag_info;
    }

    public static class Promise {
        public String title;
        public String desc;
    }

    public static class TagInfos {
        public String tag_name;//xx服务
        public String tag_description;//该商家拥有xxx
        public String tag_pre_name;//优于全部卖家
    }

    /**
     * Package-private, so only classes in this package create the model. The given context is used
     * for every request this instance sends.
     */
    ShopModel(Context ctx) {
        this.ctx = ctx;
    }

    void requestNetSellerUserInfo(String sellerId, RequestCallBack requestCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", sellerId);
        // Unlike the other handlers, this one skips parseData and passes the raw "data" value as a
        // string to onSuccess.
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_USER_INFO_V2, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {

                try {
                    // org.json's getString throws when "data" is missing. The exception is printed
                    // and onSuccess is not called.
                    String dataResult = response.getString("data");

                    requestCallBack.onSuccess(dataResult);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 认证
     */
    public void submit(SellerDataBean param, RequestCallBack callBack) {
        // Copies twelve SellerDataBean fields as the form parameters, all sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("type", param.type);
        map.put("seller_name", param.seller_name);
        map.put("business_scope", param.business_scope);
        map.put("true_name", param.true_name);
        map.put("card_num", param.card_num);
        map.put("card_name", param.card_name);
        map.put("card_area", param.card_area);
        map.put("enterprise_img", param.enterprise_img);
        map.put("province_id", param.province_id);
        map.put("city_id", param.city_id);
        map.put("area_id", param.area_id);
        map.put("area_info", param.area_info);
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_AUTH_V2,
                map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject loginInfo) {
                        parseData(loginInfo.toString());
                        if (isSuccess()) {
                            // On success the server's message string is what the caller receives.
                            callBack.onSuccess(ShopModel.this.result.message);
                        } else {
                            // A reply that parses but is not a success shows its message in a 2000
                            // ms toast, and the callback is not called.
                            ToastUtils.showMiddleToast(ShopModel.this.ctx, result.message, 2000);
                        }

                    }

                    @Override
                    public void responseFail(String msg) {
                        // A transport failure is also shown only as a toast; callBack.onFail is
                        // not called.
                        ToastUtils.showMiddleToast(ShopModel.this.ctx, msg, 2000);
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    /**
     * 认证初始化
     */
    public void init(RequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Posts an empty parameter map.
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_AUTH_INIT_V2,
                map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject loginInfo) {
                        parseData(loginInfo.toString());
                        if (isSuccess()) {
                            // The parsed InitBean is both stored in initBean and passed to the
                            // callback. If the reply is not a success, nothing is stored and no
                            // callback runs.
                            initBean = JsonUtils.parse(result.data, InitBean.class);
                            callBack.onSuccess(initBean);
                        }
                    }

                    @Override
                    public void responseFail(String msg) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    /**
     * indexPageEvalustes is the page number as a string, sent as "p".
     */
    public void requestNetEvaluateList(String indexPageEvalustes, String sellerId, RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", sellerId);
        map.put("p", indexPageEvalustes);
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_COMMENT_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    List<EvaluateListBean> evaluateListBeanList = JsonUtils.parseList(result.list, EvaluateListBean.class);
                    // Page "1" replaces the list and any other page appends to it. For example,
                    // page "1" with 10 items leaves 10, and page "2" with 10 more leaves 20.
                    if (indexPageEvalustes.equals("1")) {
                        evaluateListBeans.clear();
                    }
                    evaluateListBeans.addAll(evaluateListBeanList);
                    // The callback gets an empty string; the caller reads evaluateListBeans.
                    callBack.onSuccess("");
                }
            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 获取解除保证金类型
     */
    void requestNetRemoveMoneyType(String sellerId, RequestCallBack requestCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", sellerId);
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_REMOVE_MONEY_TYPE, map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject loginInfo) {
                        try {
                            String strJson = loginInfo.toString();
                            parseData(strJson);
                            if (isSuccess()) {
                                // The whole list is replaced, not appended. The callback is
                                // optional: both success and failure check it for null.
                                removeMoneyTypeList = JsonUtils.parseList(ShopModel.this.result.list, RemoveMoneyType.class);
                                if (requestCallBack != null)
                                    requestCallBack.onSuccess("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String msg) {
                        if (requestCallBack != null)
                            requestCallBack.onFail(msg);
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    /**
     * 请求支付解除保证金参数
     */
    void requestNetPayRemoveMoney(String userID, String creditLevel, String bond_type, RequestCallBack requestCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("seller_id", userID);
        params.put("credit_level", creditLevel);
        params.put("bond_type", bond_type);
        // Sends the seller id, credit level and bond type, and expects payment parameters back in
        // result.data.
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_CREATE_REMOVE_MONEY_ORDER, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject loginInfo) {
                try {
                    String strJson = loginInfo.toString();
                    parseData(strJson);
                    if (isSuccess()) {
                        // The parsed SendParamsBean is passed to the callback rather than stored
                        // on the model.
                        SendParamsBean payParams = JsonUtils.parse(ShopModel.this.result.data, SendParamsBean.class);
                        if (requestCallBack != null)
                            requestCallBack.onSuccess(payParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                if (requestCallBack != null)
                    requestCallBack.onFail(msg);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    void requestNetShopInfo(String sellerId, RequestCallBack requestCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", sellerId);
        // Posts seller_id to SELLER_INFO_V3. result.data is parsed as a list of TagInfos, not as a
        // single object.
        XutilsManager.getInstance(ctx).PostUrl(Config.SELLER_INFO_V3, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject loginInfo) {
                try {
                    String strJson = loginInfo.toString();
                    parseData(strJson);
                    // shopInfo is replaced on every successful response that parses. Callers read it through
                    // the model, because the callback argument is only an empty string. It stays
                    // null until the first successful response. A parse exception is printed and the callback
                    // is not called.
                    if (isSuccess()) {
                        shopInfo = JsonUtils.parseList(result.data, TagInfos.class);
                        requestCallBack.onSuccess("");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }
}
