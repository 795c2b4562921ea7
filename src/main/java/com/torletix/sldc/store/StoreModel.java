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

import org.json.JSONObject;

/**
 * 商城、圈子、搜索关键词与隐私协议的数据请求。onFail 带服务器的 message，onError 带解析异常。
 */
public class StoreModel extends BaseModel {

    private Context context;

    public StoreModel(Context context) {
        this.context = context;
    }

    interface Parser<T> {
        T parse(String data) throws Exception;
    }

    private <T> void post(String url, Map<String, String> params, final RequestCallBack<T> callBack, final Parser<T> parser) {
        XutilsManager.getInstance(context).PostUrl(url, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    if (!"1".equals(json.getString("result"))) {
                        callBack.onFail(json.optString("message"));
                        return;
                    }
                    callBack.onSuccess(parser.parse(json.optString("data")));
                } catch (Exception e) {
                    callBack.onError(e.getMessage());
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

    private Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** 商城首页模块列表 */
    public void getHomeBody(RequestCallBack<List<HomeListBean>> callBack) {
        post(Config.STORE_HOME_BODY, params(), callBack, data -> JsonUtils.parseList(data, HomeListBean.class));
    }

    /** 商城首页分类模块（背景图 + 分类） */
    public void getHomeClass(RequestCallBack<HomeClassBean> callBack) {
        post(Config.STORE_HOME_CLASS, params(), callBack, data -> JsonUtils.parse(data, HomeClassBean.class));
    }

    /** 圈子帖子列表，按页 */
    public void getFormList(int page, RequestCallBack<List<ShouyeForumBean>> callBack) {
        post(Config.FORM_LIST, params("p", page + "", "type", "1"), callBack, data -> JsonUtils.parseList(data, ShouyeForumBean.class));
    }

    /** 全部商品分类 */
    public void getAllClass(RequestCallBack<List<StoreClassBean>> callBack) {
        post(Config.STORE_ALL_CLASS, params(), callBack, data -> JsonUtils.parseList(data, StoreClassBean.class));
    }

    /** 分类页头部 */
    public void getCommonClassHeadData(String cid, RequestCallBack<StoreClassBean> callBack) {
        post(Config.STORE_CLASS_HEAD, params("cid", cid), callBack, data -> JsonUtils.parse(data, StoreClassBean.class));
    }

    /** 分类页商品列表，按页 */
    public void getCommonClassListData(String cid, int page, RequestCallBack<List<StoreGoodsDetailBean>> callBack) {
        post(Config.STORE_CLASS_GOODS, params("cid", cid, "p", page + ""), callBack, data -> JsonUtils.parseList(data, StoreGoodsDetailBean.class));
    }

    /** 大师专区 */
    public void getMasterData(String tid, RequestCallBack<AreaDataBean> callBack) {
        post(Config.STORE_MASTER_AREA, params("tid", tid), callBack, data -> JsonUtils.parse(data, AreaDataBean.class));
    }

    /** 商品详情 */
    public void getStoreGoodsDetail(String goodsId, RequestCallBack<StoreGoodsDetailBean> callBack) {
        post(Config.STORE_GOODS_DETAIL, params("goods_id", goodsId), callBack, data -> JsonUtils.parse(data, StoreGoodsDetailBean.class));
    }

    /** 相似商品，按页 */
    public void getSimilarGoods(int p, String goodsId, RequestCallBack<List<StoreGoodsDetailBean>> callBack) {
        post(Config.STORE_SIMILAR_GOODS, params("goods_id", goodsId, "p", p + ""), callBack, data -> JsonUtils.parseList(data, StoreGoodsDetailBean.class));
    }

    /** 收藏/取消收藏商品（收藏类型 4 = 商城商品），回调收藏后的状态 "1"/"0" */
    public void setCollectStatus(RequestCallBack<String> callBack, String goodsId) {
        post(Config.IS_STAR, params("type", "4", "object_id", goodsId), callBack, data -> new JSONObject(data).getString("status"));
    }

    /** 商品评价列表，按页 */
    public void getCommentList(int page, String goodsId, RequestCallBack<List<StoreCommentBean>> callBack) {
        post(Config.STORE_COMMENT_LIST, params("goods_id", goodsId, "p", page + ""), callBack, data -> JsonUtils.parseList(data, StoreCommentBean.class));
    }

    /** 确认收货 */
    public void doGetGoods(String orderId, final SuccessCallBack callBack) {
        XutilsManager.getInstance(context).GetUrl(Config.RECEIVE_ORDER, params("order_id", orderId), new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                if ("1".equals(json.optString("result"))) {
                    callBack.onSuccess();
                } else {
                    callBack.onFail(json.optString("message"));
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
        post(Config.STORE_ORDER_DETAIL, params("order_id", orderId, "user_coupon_id", userCouponId), callBack, data -> JsonUtils.parse(data, StoreOrder.class));
    }

    /** 确认订单页初始数据 */
    public void getMakeSureOrder(String goodsId, RequestCallBack<StoreOrder> callBack) {
        post(Config.STORE_MAKE_SURE_ORDER, params("goods_id", goodsId), callBack, data -> JsonUtils.parse(data, StoreOrder.class));
    }

    /** 改数量或优惠券后重新计价 */
    public void refreshData(String goodsId, String num, String userCouponId, RequestCallBack<StoreOrder> callBack) {
        post(Config.STORE_MAKE_SURE_ORDER, params("goods_id", goodsId, "num", num, "user_coupon_id", userCouponId), callBack, data -> JsonUtils.parse(data, StoreOrder.class));
    }

    /** 下单，回调新订单的 order_id 与 type */
    public void createOrder(String userCouponId, String goodsId, String num, String addressId, RequestCallBack<StoreOrder> callBack) {
        post(Config.STORE_CREATE_ORDER, params("goods_id", goodsId, "num", num, "user_coupon_id", userCouponId, "address_id", addressId), callBack, data -> JsonUtils.parse(data, StoreOrder.class));
    }

    /** 搜索框默认关键词 */
    public void getDefaultKeyWords(String type, RequestCallBack<KeyWordsBean> callBack) {
        post(Config.SEARCH_DEFAULT_KEYWORDS, params("type", type), callBack, data -> JsonUtils.parse(data, KeyWordsBean.class));
    }

    /** 隐私协议内容 */
    public void getPrivacy(RequestCallBack<AgreementBean> callBack) {
        post(Config.GET_PRIVACY, params(), callBack, data -> JsonUtils.parse(data, AgreementBean.class));
    }

    /** 同意隐私协议 */
    public void addPrivacy(RequestCallBack<AgreementBean> callBack) {
        post(Config.ADD_PRIVACY, params(), callBack, data -> JsonUtils.parse(data, AgreementBean.class));
    }
}
