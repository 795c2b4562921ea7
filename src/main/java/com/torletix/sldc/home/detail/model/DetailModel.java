/*
 * Sends the article-detail page's network requests and keeps the parsed results in public fields,
 * which the caller reads once a callback fires. Two transports are used. XUtil.Post with a
 * ProgressCallback handles loading and shielding, and XutilsManager.PostUrl with a
 * CallBackListener handles commenting, liking, starring and deleting. The XUtil paths and
 * requestNetAddComment call the inherited parseData first and then read isSuccess and result, so
 * each of those responses overwrites the same inherited state. Outcomes reach the caller through
 * RequestCallBack, mostly as message strings.
 */
package com.torletix.sldc.home.detail.model;

import android.content.Context;
import android.text.TextUtils;

import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.home.detail.DetailParentAdapter;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class DetailModel extends BaseModel {

    /**
     * Passed to XutilsManager.getInstance, the toasts and showPraiseStyle.
     */
    private Context ctx;
    /**
     * Detail-list rows, each a BaseDetailBean subclass. The list starts empty and no method here
     * adds to it.
     */
    public List<BaseDetailBean> baseDetailBeans;
    /**
     * Built in the constructor, so callers always get a non-null adapter.
     */
    public DetailParentAdapter detailParentAdapter;
    /**
     * Stays null until getCommentList succeeds. Each success replaces the whole list with that
     * page only.
     */
    public List<CommentBean> commentBeanList;//评论
    /**
     * Stays null until getArticleDetail succeeds.
     */
    public AllData allData;
    public DetailModel(Context ctx) {
        baseDetailBeans = new ArrayList<>();
        detailParentAdapter = new DetailParentAdapter();
        this.ctx = ctx;
    }

    /**
     * Loads one page of comments, sending object_id, type as the integer 2, and the page number as
     * p. On success, the comments parsed from result.data replace commentBeanList before
     * callBack.onSuccess receives result.message, so read the field from inside onSuccess.
     */
    public void getCommentList(final RequestCallBack<String> callBack, int page, String essayId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("object_id", essayId);
        params.put("type", 2);
        params.put("p", page);

        // A parsed success response reaches callBack.onSuccess, a non-success response onFail and
        // a transport error onError.
        XUtil.Post(Config.COMMENT_LIST, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Must come first, because isSuccess and result below read the state that
                // parseData leaves behind.
                DetailModel.this.parseData(s);
                if (DetailModel.this.isSuccess()) {
                    commentBeanList = JsonUtils.parseList(DetailModel.this.result.data, CommentBean.class);
                    callBack.onSuccess(result.message);
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport errors get a fixed network-error text, and the Throwable is not passed
                // on.
                callBack.onError("网络异常，请检查网络");
            }

            // This hook and the progress hooks below are empty, so a cancelled request reaches no
            // callback.
            @Override
            public void onCancelled(CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Loads the detail by essay_id into allData. callBack.onSuccess gets result.message only when
     * isSuccess holds. A non-success response or a transport error calls nothing on callBack.
     */
    public void getArticleDetail(final RequestCallBack<String> callBack, String essayId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("essay_id", essayId);

        XUtil.Post(Config.ARTICLE_DETAIL_NEW, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                DetailModel.this.parseData(s);
                if (DetailModel.this.isSuccess()) {
                    // Parsed from result.data, the same payload key that the comment list reads.
                    allData = JsonUtils.parse(DetailModel.this.result.data, AllData.class);
                    callBack.onSuccess(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Posts a top-level comment or a reply, with type sent as the string "2". comment_id and
     * reply_pid are sent only when they are non-empty, so passing null or empty for both makes a
     * top-level comment.
     */
    public void requestNetAddComment(final RequestCallBack<String> callBack, String objectId,
                                     String content, final String commentId, final String replyPid) {
        // 提交评论
        Map map = new HashMap<String, String>();
        map.put("object_id", objectId);
        map.put("content", content);
        map.put("type", "2");
        if (!TextUtils.isEmpty(commentId)) {
            map.put("comment_id", commentId);
        }

        if (!TextUtils.isEmpty(replyPid)) {
            map.put("reply_pid", replyPid);
        }

        XutilsManager.getInstance(ctx).PostUrl(Config.ADD_COMMENT, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            // The JSONObject is turned back into text because parseData takes the
                            // raw string.
                            parseData(response.toString());
                            if (isSuccess()) {
                                // A top-level comment reports the literal "评论", while a reply
                                // reports result.data, so the string tells the caller which case
                                // succeeded.
                                if (TextUtils.isEmpty(commentId)
                                        && TextUtils.isEmpty(replyPid)) {
                                    callBack.onSuccess("评论");
                                } else {
                                    callBack.onSuccess(result.data);
                                }
                                // Runs only on success, after the callback, and receives the whole
                                // response.
                                CommonUtils.showPraiseStyle(ctx, response);
                            } else {
                                callBack.onFail("");
                            }

                        } catch (Exception e) {
                            // Any exception in the try is printed and swallowed, including one
                            // thrown by the callback, and callBack gets no further call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {
                        callBack.onError(message);
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    /**
     * Deletes a post by xinxi_id. Success is read straight from the integer result field, where 1
     * means success, and the inherited parse state is left alone.
     */
    public void requestNetDelForum(final RequestCallBack<String> callBack, String xinxiId) {
        // 删除帖子
        Map map = new HashMap<String, String>();
        map.put("xinxi_id", xinxiId);
        XutilsManager.getInstance(ctx).PostUrl(Config.DEL_FORUM, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            // getInt throws if result is missing or not a number, and the catch
                            // then prints the error with no callback.
                            int result = response.getInt("result");
                            if (1 == result) {
                                callBack.onSuccess("");
                                CommonUtils.showPraiseStyle(ctx, response);

                            } else {
                                callBack.onFail("");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {
                        callBack.onError(message);
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }


    /**
     * Deletes the object named by object_id and type. Here callBack is the last argument. type is
     * echoed back through onSuccess, so one callback can tell deletions of different kinds apart.
     */
    public void requestNetDelComment(String objectId, final String type, final
    RequestCallBack<String> callBack) {
        // 删除评论
        Map map = new HashMap<String, String>();
        map.put("object_id", objectId);
        map.put("type", type);
        XutilsManager.getInstance(ctx).PostUrl(Config.DEL_COMMENT, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            int result = response.getInt("result");
                            if (1 == result) {
                                // Any result other than 1 makes no callback.
                                callBack.onSuccess(type);
                            }
                            // Runs whatever result is, provided the getInt call above succeeded.
                            CommonUtils.showPraiseStyle(ctx, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {
                    }

                    @Override
                    public void responseFinished() {
                    }
                });
    }

    /**
     * Toggles a like with type "7". callBack gets the new status digit followed by like_num. For
     * example, status 1 with like_num "12" yields "112", and status 0 with "11" yields "011". The
     * first character is the state and the rest is the count.
     */
    public void setZanStatus(final RequestCallBack<String> callBack, String objectId) {
        Map map = new HashMap<String, String>();
        map.put("object_id", objectId);
        map.put("type", "7");
        XutilsManager.getInstance(ctx).PostUrl(Config.IS_LIKE, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            // Here result is compared as a string, unlike the getInt checks in the
                            // delete methods.
                            if (response.getString("result").equals("1")) {
                                JSONObject jso = response.getJSONObject("data");

                                // Any status other than 0 or 1 matches no case and makes no
                                // callback, though showPraiseStyle still runs.
                                switch (jso.getInt("status")) {
                                    case 1:
                                        callBack.onSuccess("1" + jso.getString
                                                ("like_num"));
                                        break;
                                    case 0:
                                        callBack.onSuccess("0" + jso.getString
                                                ("like_num"));
                                        break;
                                }

                                CommonUtils.showPraiseStyle(ctx, response);
                            } else {
                                // On a non-1 result, only the server message is toasted with
                                // duration 2000, and callBack is not called.
                                ToastUtils.showMiddleToast(ctx,
                                        response.getString("message"), 2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {
                        CommonUtils.showToast(ctx, message);
                    }

                    @Override
                    public void responseFinished() {
                    }
                });
    }

    /**
     * Toggles the star state with type "3". callBack.onSuccess gets "1" or "0" from data.status,
     * with no count attached.
     */
    public void setCollectStatus(final RequestCallBack<String> callBack, String objectId) {
        // 收藏 / 取消收藏
        Map map = new HashMap<String, String>();
        map.put("object_id", objectId);
        map.put("type", "3");
        XutilsManager.getInstance(ctx).PostUrl(Config.IS_STAR, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            // The message is toasted whenever it is non-empty, before and
                            // regardless of the result check. If message is absent, getString
                            // throws and the catch skips everything below.
                            if (!TextUtils.isEmpty(response.getString("message"))) {
                                ToastUtils.showMiddleToast(ctx,
                                        response.getString("message"), 2000);
                            }
                            if (response.getString("result").equals("1")) {
                                JSONObject jso = response.getJSONObject("data");
                                switch (jso.getInt("status")) {
                                    case 1:
                                        callBack.onSuccess("1");
                                    break;
                                    case 0:
                                        callBack.onSuccess("0");
                                        break;
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {
                        // Transport failures only show a toast, and callBack is not called.
                        CommonUtils.showToast(ctx, message);
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }


    /**
     * Sends shield reasons for an essay, turning each entry into two indexed form keys. Two
     * reasons give shield_reason[0][reason_type], shield_reason[0][tag_id],
     * shield_reason[1][reason_type] and shield_reason[1][tag_id]. The list must not be null, and
     * an empty list sends only essay_id.
     */
    public void shield(final RequestCallBack<String> callBack, List<AllData.ShieldReasonBean> shieldReasonBeanList, String essayId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("essay_id", essayId);
        for(int i=0;i<shieldReasonBeanList.size();i++){
            params.put("shield_reason["+i+"][reason_type]", shieldReasonBeanList.get(i).reason_type);
            params.put("shield_reason["+i+"][tag_id]", shieldReasonBeanList.get(i).tag_id);
        }

        XUtil.Post(Config.SHIELD_ARTICLE, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                DetailModel.this.parseData(s);
                if (DetailModel.this.isSuccess()) {
                    // Only success calls back, and failures and errors stay silent.
                    callBack.onSuccess(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Starts empty, so readers see no goods rather than null before the first success. Each
     * success replaces the list.
     */
    public List<AuctionGoodsBean> auctionGoodsBeanList = new ArrayList<>();
    /**
     * Loads recommended auction goods, parsing result.list rather than result.data, and reports
     * result.message through onSuccess.
     */
    public void getRecommendGoods(final RequestCallBack<String> callBack, String essayId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("essay_id", essayId);

        XUtil.Post(Config.RECOMMEND_GOODS, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                DetailModel.this.parseData(s);
                if (DetailModel.this.isSuccess()) {
                    auctionGoodsBeanList = JsonUtils.parseList(DetailModel.this.result
                            .list, AuctionGoodsBean.class);
                    callBack.onSuccess(result.message);
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.onError("网络异常，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }


    /**
     * Private, so the parsed goods reach callers only through getStoreGoods' callback.
     */
    private List<StoreGoodsDetailBean> storeGoodsBeanList;
    /**
     * Loads recommended store goods from result.list. The callback is typed for the list, so
     * onSuccess hands over the goods themselves, while onFail and onError still receive message
     * strings.
     */
    public void getStoreGoods(String essayId, final RequestCallBack<List<StoreGoodsDetailBean>> callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("essay_id", essayId);

        XUtil.Post(Config.RECOMMEND_STORE_GOODS, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                DetailModel.this.parseData(s);
                if (DetailModel.this.isSuccess()) {
                    storeGoodsBeanList = JsonUtils.parseList(DetailModel.this.result
                            .list, StoreGoodsDetailBean.class);
                    callBack.onSuccess(storeGoodsBeanList);
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.onError("网络异常，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }
}
