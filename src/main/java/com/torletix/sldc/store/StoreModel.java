/*
 * Builds each request as a map of string parameters and sends it through the XutilsManager
 * instance for the stored context. Only doGetGoods sends with GET; every other method uses POST.
 * Every callback follows the same path: the JSON response is turned back into text and read by
 * parseResult into the inherited result. On success, the data part becomes what the caller asked
 * for, and on failure the message goes to onFail. A transport failure passes its error string
 * straight to onFail. The methods share no state of their own beyond the context, and they need no
 * calling order.
 */
package com.torletix.sldc.store;

import android.content.Context;

import com.torletix.sldc.common.bean.AgreementBean;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.bean.KeyWordsBean;
import com.torletix.sldc.order.bean.StoreOrder;
import com.torletix.sldc.store.bean.AreaDataBean;
import com.torletix.sldc.store.bean.HomeClassBean;
import com.torletix.sldc.store.bean.HomeListBean;
import com.torletix.sldc.store.bean.StoreClassBean;
import com.torletix.sldc.store.bean.StoreCommentBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城、圈子、搜索关键词与隐私协议的数据请求。结果为 "1" 时回调 onSuccess，否则 onFail 带服务器的 message。
 */
public class StoreModel extends BaseModel {

    /**
     * Passed to XutilsManager.getInstance on every request, and held for the model's whole
     * lifetime.
     */
    private Context context;

    public StoreModel(Context context) {
        this.context = context;
    }

    /** 商城首页模块列表 */
    public void getHomeBody(RequestCallBack<List<HomeListBean>> callBack) {
        // No parameters are sent, but PostUrl still takes a map, so an empty one goes out.
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(context).PostUrl(Config.STORE_HOME_BODY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                // parseResult fills the inherited result from the response text. isSuccess and
                // result.data below read what it stored, so it must run first.
                parseResult(response.toString());
                if (isSuccess()) {
                    // parseList turns the data array into HomeListBean items, one per home module.
                    callBack.onSuccess(JsonUtils.parseList(result.data, HomeListBean.class));
                } else {
                    // message is the server's own text for a result that is not a success, passed
                    // on unchanged.
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void responseFail(String error) {
                // A transport failure reports the error text from the network layer, not a server
                // message, through the same onFail.
                callBack.onFail(error);
            }

            // Nothing needs doing once the request ends, whether it succeeded or failed.
            @Override
            public void responseFinished() {

            }
        });
    }

    /** 商城首页分类模块（背景图 + 分类） */
    public void getHomeClass(RequestCallBack<HomeClassBean> callBack) {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(context).PostUrl(Config.STORE_HOME_CLASS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // data here is a single object, so parse rather than parseList gives one
                    // HomeClassBean.
                    callBack.onSuccess(JsonUtils.parse(result.data, HomeClassBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 圈子帖子列表，按页 */
    public void getFormList(int page, RequestCallBack<List<ShouyeForumBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        // The page number goes as text: page 2 becomes "p" = "2".
        map.put("p", page + "");
        // type is fixed at "1" for this list, so callers choose only the page.
        map.put("type", "1");
        XutilsManager.getInstance(context).PostUrl(Config.FORM_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // Each post arrives as a ShouyeForumBean, in the order the server's data array
                    // holds them.
                    callBack.onSuccess(JsonUtils.parseList(result.data, ShouyeForumBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 全部商品分类 */
    public void getAllClass(RequestCallBack<List<StoreClassBean>> callBack) {
        // No parameters and no paging: all classes come back in one list.
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(context).PostUrl(Config.STORE_ALL_CLASS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parseList(result.data, StoreClassBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 分类页头部 */
    public void getCommonClassHeadData(String cid, RequestCallBack<StoreClassBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // cid picks the class whose header is fetched. getCommonClassListData pages through the
        // goods of the same cid.
        map.put("cid", cid);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_CLASS_HEAD, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The header is a single object, parsed into one StoreClassBean, the same type
                    // getAllClass returns in a list.
                    callBack.onSuccess(JsonUtils.parse(result.data, StoreClassBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 分类页商品列表，按页 */
    public void getCommonClassListData(String cid, int page, RequestCallBack<List<StoreGoodsDetailBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        // Both cid and page are sent, so each call returns one page of one class's goods.
        map.put("p", page + "");
        XutilsManager.getInstance(context).PostUrl(Config.STORE_CLASS_GOODS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parseList(result.data, StoreGoodsDetailBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 大师专区 */
    public void getMasterData(String tid, RequestCallBack<AreaDataBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // tid selects the area, and the answer is parsed as one AreaDataBean object.
        map.put("tid", tid);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_MASTER_AREA, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, AreaDataBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 商品详情 */
    public void getStoreGoodsDetail(String goodsId, RequestCallBack<StoreGoodsDetailBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // goods_id is sent as given, and one StoreGoodsDetailBean is parsed from data.
        map.put("goods_id", goodsId);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_GOODS_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, StoreGoodsDetailBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 相似商品，按页 */
    public void getSimilarGoods(int p, String goodsId, RequestCallBack<List<StoreGoodsDetailBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        // Sends the same goods_id and p pair as getCommentList. The list holds
        // StoreGoodsDetailBean items, like the class pages.
        map.put("goods_id", goodsId);
        map.put("p", p + "");
        XutilsManager.getInstance(context).PostUrl(Config.STORE_SIMILAR_GOODS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parseList(result.data, StoreGoodsDetailBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 收藏/取消收藏商品（收藏类型 4 = 商城商品），回调收藏后的状态 "1"/"0" */
    public void setCollectStatus(RequestCallBack<String> callBack, String goodsId) {
        Map<String, String> map = new HashMap<>();
        // type "4" with object_id tells the shared IS_STAR endpoint which kind of object to
        // toggle. Here the callback comes first in the arguments, unlike the other methods.
        map.put("type", "4");
        map.put("object_id", goodsId);
        XutilsManager.getInstance(context).PostUrl(Config.IS_STAR, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // data is read as a JSON object and its status string is handed over.
                    // getString throws JSONException when status is absent, and responseOk
                    // declares that exception.
                    callBack.onSuccess(new JSONObject(result.data).getString("status"));
                } else {
                    callBack.onFail(result.message);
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

    /** 商品评价列表，按页 */
    public void getCommentList(int page, String goodsId, RequestCallBack<List<StoreCommentBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        // Page goes as text, for example page 1 as "1", together with the goods id.
        map.put("p", page + "");
        XutilsManager.getInstance(context).PostUrl(Config.STORE_COMMENT_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parseList(result.data, StoreCommentBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 确认收货 */
    public void doGetGoods(String orderId, final SuccessCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // Sent with GetUrl, the only GET in this model. Only the success flag of the result is
        // used.
        XutilsManager.getInstance(context).GetUrl(Config.RECEIVE_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // SuccessCallBack carries no value: confirming receipt only reports that it
                    // worked.
                    callBack.onSuccess();
                } else {
                    callBack.onFail(result.message);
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

    /** 商城订单详情，按所选优惠券计价 */
    public void getOrderDetail(String userCouponId, String orderId, RequestCallBack<StoreOrder> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // user_coupon_id picks the coupon the detail is priced with, and it is sent alongside
        // order_id.
        map.put("user_coupon_id", userCouponId);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_ORDER_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The priced order comes back as one StoreOrder, the same type the confirm and
                    // create calls return.
                    callBack.onSuccess(JsonUtils.parse(result.data, StoreOrder.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 确认订单页初始数据 */
    public void getMakeSureOrder(String goodsId, RequestCallBack<StoreOrder> callBack) {
        Map<String, String> map = new HashMap<>();
        // Sends goods_id alone. refreshData posts to the same STORE_MAKE_SURE_ORDER URL with num
        // and user_coupon_id added, and both parse data into a StoreOrder.
        map.put("goods_id", goodsId);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_MAKE_SURE_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, StoreOrder.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 改数量或优惠券后重新计价 */
    public void refreshData(String goodsId, String num, String userCouponId, RequestCallBack<StoreOrder> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        // num arrives as text the caller formats, such as "3". All three values go in one request,
        // so the new price reflects quantity and coupon together.
        map.put("num", num);
        map.put("user_coupon_id", userCouponId);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_MAKE_SURE_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, StoreOrder.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 下单，回调新订单的 order_id 与 type */
    public void createOrder(String userCouponId, String goodsId, String num, String addressId, RequestCallBack<StoreOrder> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("num", num);
        map.put("user_coupon_id", userCouponId);
        // address_id joins the same goods, quantity and coupon values that refreshData priced.
        map.put("address_id", addressId);
        XutilsManager.getInstance(context).PostUrl(Config.STORE_CREATE_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The StoreOrder parsed here is the new order the caller goes on with.
                    callBack.onSuccess(JsonUtils.parse(result.data, StoreOrder.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 搜索框默认关键词 */
    public void getDefaultKeyWords(String type, RequestCallBack<KeyWordsBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // type chooses which search's default words are requested, and it is passed through
        // unchanged.
        map.put("type", type);
        XutilsManager.getInstance(context).PostUrl(Config.SEARCH_DEFAULT_KEYWORDS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, KeyWordsBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 隐私协议内容 */
    public void getPrivacy(RequestCallBack<AgreementBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // No parameters; the agreement text comes back parsed as one AgreementBean.
        XutilsManager.getInstance(context).PostUrl(Config.GET_PRIVACY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, AgreementBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 同意隐私协议 */
    public void addPrivacy(RequestCallBack<AgreementBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // Posts to ADD_PRIVACY with no parameters and, on success, parses data as an
        // AgreementBean, just as getPrivacy does.
        XutilsManager.getInstance(context).PostUrl(Config.ADD_PRIVACY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, AgreementBean.class));
                } else {
                    callBack.onFail(result.message);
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
}
