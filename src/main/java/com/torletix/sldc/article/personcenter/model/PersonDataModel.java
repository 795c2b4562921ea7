/*
 * Fetches person-center data from the server and keeps it in public fields, which callers read
 * once a SuccessCallBack fires. Every request carries token and userid read from
 * SharePreferenceUtil. Most replies are read through the inherited parseResult, isSuccess and
 * result. Paged lists keep the latest page and a running total, and a p value of "1" empties the
 * total first. Some methods act directly: doAttention relabels a TextView, getPersonDataMain can
 * call outLogin, and outLogin signs out of the NIM client and starts PrevLoginActivity in a
 * cleared task.
 */
package com.torletix.sldc.article.personcenter.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.bean.PayInfo;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PersonDataModel extends BaseModel {
    /**
     * Used for preference reads, for toasts and by outLogin to start PrevLoginActivity.
     */
    private Context context;
    /**
     * Holds only the most recent article page and is replaced on each successful getArticleList.
     */
    public List<MultipleArticleItem> multipleArticleItem = new ArrayList<>();
    /**
     * Running article list across pages; it is emptied when p is "1", and each later page is
     * appended.
     */
    public List<MultipleArticleItem> multipleArticleItemAll = new ArrayList<>();
    /**
     * Starts as an empty instance, so it is not null before getArticleHeadInfo first replaces it.
     */
    public ArticleHeadInfoItem headInfoItem = new ArticleHeadInfoItem();
    /**
     * The last QA page, after items without collect_info are removed.
     */
    public List<QAItem> qaItemList = new ArrayList<>();
    /**
     * Running QA list across pages, reset when p is "1"; it holds the same objects as qaItemList,
     * so the audio models filled in later also show here.
     */
    public List<QAItem> qaItemListAll = new ArrayList<>();
    /**
     * Replaced by getSpecialList, with every row's itemType set to OTHER.
     */
    public List<MultipleArticleItemSpecialArea> multipleArticleItemSpecialArea = new ArrayList<>();
    public FansOrAttentionAdapter fansOrAttentionAdapter = new FansOrAttentionAdapter();
    /**
     * The last page returned by getFansList.
     */
    public List<FansOrAttentionItem> fansOrAttentionItems = new ArrayList<>();
    /**
     * Running list built by getFansList; it is emptied when p is "1".
     */
    public List<FansOrAttentionItem> fansAll = new ArrayList<>();
    /**
     * Empty until getCode succeeds, then holds the data.qrcode text.
     */
    public String qrcode = "";
    public PersonDataModel(Context context) {
        this.context = context;
    }
    /**
     * Loads articles for for_user_id with type fixed at "0" and p sent as given. For example, p
     * "1" with 10 items leaves 10 in multipleArticleItemAll, and p "2" with 8 more leaves 18.
     */
    public void getArticleList(final SuccessCallBack successCallBack, final String p, String for_user_id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("for_user_id", for_user_id);
        paramsMap.put("p", p);
        paramsMap.put("type","0");
        XUtil.Post(Config.ARTICLE_PERSON_CENTER_LIST, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                // Only data equal to the exact text "[ ]" counts as empty here; it goes to onFail
                // with the server message, the same as a failed result.
                if (isSuccess() && !result.data.equals("[ ]")) {
                    multipleArticleItem = JsonUtils.parseList(result.data, MultipleArticleItem.class);
                    // A p of "1" drops earlier results so the running list starts over; any other
                    // value appends.
                    if (p.equals("1")) {
                        multipleArticleItemAll.clear();
                    }

                    List<MultipleArticleItem> list = new ArrayList<>();
                    for (MultipleArticleItem object : multipleArticleItem) {
                        // Each item keeps a copy of like_vip_level in like_vip_level_db, taken as
                        // the page arrives.
                        object.like_vip_level_db = object.like_vip_level;
                        list.add(object);
                    }
                    multipleArticleItemAll.addAll(list);

                    // itemType is set to 1 on every item of the running list, not only on the new
                    // page, so earlier items are set again on each load.
                    for (int k = 0; k < multipleArticleItemAll.size(); k++) {
                        multipleArticleItemAll.get(k).itemType = 1;
                    }
                    successCallBack.onSuccess();
                } else {
                    successCallBack.onFail(result.message);
                }
            }

            // Errors, cancels and progress are ignored, so after a failed request the caller's
            // callback gets neither onSuccess nor onFail; most requests below share this
            // behaviour.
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
     * Loads header info for for_user_id and replaces headInfoItem before calling onSuccess; a
     * failed result calls onFail with the server message and keeps the previous headInfoItem.
     */
    public void getArticleHeadInfo(final SuccessCallBack successCallBack, String for_user_id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("for_user_id", for_user_id);
        XUtil.Post(Config.ARTICLE_PERSON_HEAD_INFO, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    headInfoItem = JsonUtils.parse(result.data, ArticleHeadInfoItem.class);
                    successCallBack.onSuccess();
                } else {
                    successCallBack.onFail(result.message);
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
     * 关注按钮
     */
    public void doAttention(String for_user_id, final TextView tv) {
        // Sends a follow request for for_user_id to the same endpoint as addAttention, but reads
        // the raw reply itself instead of using parseResult and writes the outcome straight into
        // tv.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("for_user_id", for_user_id);
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.SCANCODE_ATTENTION, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    // Only a result of "1" changes the label and shows the toast; any other
                    // result, or a JSON error, leaves tv unchanged and shows nothing.
                    if (result.equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // A data.status of "1" sets the label to "+关注"; any other status sets it
                        // to "已关注".
                        if (object.getString("status").equals("1")) {
                            tv.setText("+关注");
                        } else {
                            tv.setText("已关注");
                        }
                        ToastUtils.showMiddleToast(context, message, 1000);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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
     * 特殊区域
     *
     * @param successCallBack
     * @param object_id
     */
    public void getSpecialList(final SuccessCallBack successCallBack, String object_id) {
        // Sends object_id under the key "object_user_id" and, on success, replaces
        // multipleArticleItemSpecialArea with the parsed rows.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("object_user_id", object_id);
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.SPECIAL_AREA, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    multipleArticleItemSpecialArea = JsonUtils.parseList(result.data, MultipleArticleItemSpecialArea.class);
                    // Every row is set to OTHER (2) whatever the reply held, so no row from this
                    // list carries CURRENT.
                    for (int k = 0; k < multipleArticleItemSpecialArea.size(); k++) {
                        multipleArticleItemSpecialArea.get(k).itemType = MultipleArticleItemSpecialArea.OTHER;
                    }
                    successCallBack.onSuccess();
                } else {
                    successCallBack.onFail(result.message);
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
     * 问答
     * @param successCallBack
     * @param object_id
     * @param p
     */
    public void getQAList(final SuccessCallBack successCallBack, String object_id , final String p) {
        // Loads QA items for object_id with type "5"; p resets the running list as in
        // getArticleList, and each kept item gets a new AudioModel filled from its answer.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("object_id", object_id);
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("type", "5");
        paramsMap.put("p", p);
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.PERCEN_CENTER_QA, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                // data is parsed into its own JSONObject first; if the reply or its data cannot be
                // parsed, jsonObject stays null and the check below calls onFail.
                JSONObject jsonObject = null;
                try {
                    JSONObject  object = new JSONObject(s);
                    jsonObject = new JSONObject(object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Unlike the article and fans lists, the empty test here is on the list field,
                    // against the text "[]". If data has no list, a JSONException is thrown and
                    // the outer catch only prints it, so no callback runs.
                    if (isSuccess() && jsonObject != null && !jsonObject.getString("list").equals("[]")) {
                        try {
                            // result.data is parsed again to read the list text.
                            jsonObject = new JSONObject(result.data);
                            qaItemList = JsonUtils.parseList(jsonObject.getString("list"), QAItem.class);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (p.equals("1")) {
                            qaItemListAll.clear();
                        }
                        // An item without collect_info cannot be shown by the list adapter, so it
                        // is left out.
                        for (int i = qaItemList.size() - 1; i >= 0; i--) {
                            // Walking backwards keeps each index valid, because remove(i) shifts
                            // only items that were already checked.
                            if (qaItemList.get(i).collect_info == null) qaItemList.remove(i);
                        }
                        // Items are appended before their audio models exist; because
                        // qaItemListAll holds the same objects, the fields set below also appear
                        // there.
                        qaItemListAll.addAll(qaItemList);
                        for (int i = 0; i < qaItemList.size(); i++) {
                            // Each kept item gets a new AudioModel with progress and playState "0"
                            // before its answer fields are copied.
                            qaItemList.get(i).audioModel = new AudioModel();
                            qaItemList.get(i).audioModel.progress = "0";
                            qaItemList.get(i).audioModel.playState = "0";
                            try {
                                // An item without answer keeps only the fields set before
                                // that point.
                                qaItemList.get(i).audioModel.soundUrl = qaItemList.get(i).answer.sound_url;
                                qaItemList.get(i).audioModel.object_id = qaItemList.get(i).answer.answer_id;
                                qaItemList.get(i).audioModel.other_id = qaItemList.get(i).collect_info.collect_id;
                                // sound_time is multiplied by 1000, so "15" gives duration "15000",
                                // while duration_format keeps "15". A non-numeric sound_time leaves
                                // duration and the fields after it unset for that item.
                                qaItemList.get(i).audioModel.duration = String.valueOf(1000 * Integer.parseInt(qaItemList.get(i).answer.sound_time));
                                qaItemList.get(i).audioModel.duration_format = qaItemList.get(i).answer.sound_time;
                                qaItemList.get(i).audioModel.listen_num = qaItemList.get(i).answer.listen_num;
                                qaItemList.get(i).audioModel.play_title = qaItemList.get(i).answer.play_title;
                            } catch (NumberFormatException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // onSuccess runs even when every item on the page was removed for lacking
                        // collect_info.
                        successCallBack.onSuccess();
                    } else {
                        successCallBack.onFail(result.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * 获取答案状态
     * @param successCallBack
     * @param object_id
     */
    public void getAnswerState(final SuccessCallBack successCallBack, String object_id) {
        // Asks all_pay_info, with type "2", about object_id and reports the outcome only through
        // the callback, storing nothing.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("object_id", object_id);
        paramsMap.put("type", "2");
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.all_pay_info, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                PayInfo payInfo;
                JSONObject jsonObject;
                // A failed result calls neither callback, and neither does a JSON error below.
                if (isSuccess()) {
                    try {
                        jsonObject = new JSONObject(s);
                        JSONObject data = new JSONObject(jsonObject.get("data").toString());
                        payInfo = JsonUtils.parse(data.getString("pay_info"), PayInfo.class);
                        // An is_need_pay of "1" goes to onFail with an empty message, while any
                        // other value calls onSuccess; callers therefore see an empty-text onFail
                        // for this case.
                        if (payInfo.is_need_pay.equals("1")) {
                            successCallBack.onFail("");
                        } else {
                            successCallBack.onSuccess();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
     * Null until getPersonDataMain first succeeds, then replaced on each later success.
     */
    public MyPersonCenterData myPersonCenterData;
    // 个人中心 我的
    public void getPersonDataMain(final SuccessCallBack successCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));


        // XutilsManager hands back a JSONObject, which is turned back into text so the same
        // parseResult path can read it.
        XutilsManager.getInstance(context).PostUrl(Config.MY_CENTER_DATA, paramsMap, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject jsonObject) {
                // This local result hides the inherited field, which is why the lines below use
                // PersonDataModel.this.result.
                String result = jsonObject.toString();
                parseResult(result);
                Log.d("getPersonDataMain", result);
                if (isSuccess()) {
                    myPersonCenterData = JsonUtils.parse(PersonDataModel.this.result.data, MyPersonCenterData.class);

                    // An empty seller_id leaves any stored seller_id untouched.
                    if(!TextUtils.isEmpty(myPersonCenterData.seller_id)) {
                        SharePreferenceUtil.setValue("seller_id", myPersonCenterData.seller_id);
                    }
                    SharePreferenceUtil.setValue("pay_promise_url", myPersonCenterData.pay_promise_url);
                    successCallBack.onSuccess();
                } else {
                    JSONObject jsonObject1 = null;
                    try {
                        jsonObject1 = new JSONObject(result);
                        // A result of "-1" calls outLogin, and onFail still follows with the
                        // server message; a parse error here is swallowed, so only onFail runs.
                        if (jsonObject1.getString("result").equals("-1")) {
                            outLogin();
                        }
                    }catch (Exception e){

                    }
                    successCallBack.onFail(PersonDataModel.this.result.message);
                }
            }

            // Transport failures are ignored, so the caller's callback is not called.
            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {

            }
        });

    }
    /**
     * Signs the user out. It saves the mobile number in the private "out" preferences, signs out
     * of the NIM client, clears the NIM UI account and opens PrevLoginActivity with the extra
     * "exit" set to "1".
     */
    public void outLogin() {
        //获取退出的手机号，存到SharedPreferences
        Msg msg;
        msg = new Msg("退出登录");
        // The mobile is read before deletShare runs; when it is empty, setPhone is skipped and
        // out_mobile gets whatever the Msg holds.
        if (!SharePreferenceUtil.getString(context, "mobile").isEmpty()) {
            msg.setPhone(SharePreferenceUtil.getString(context, "mobile"));
        }
        SharePreferenceUtil.deletShare();
        // commit() writes synchronously, so the value is on disk before the new task starts.
        SharedPreferences settings = context.getSharedPreferences("out", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = settings.edit();
        edit2.putString("out_mobile", msg.getPhone()).commit();
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.setAccount("");
        Intent intent = new Intent(context, PrevLoginActivity.class);
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK removes the
        // task's existing activities, so back does not return to the earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exit","1");
        context.startActivity(intent);
    }

    //我的粉丝 列表
    public void getFansList(String objectId, final String p, final SuccessCallBack successCallBack, String type, String followUserId) {
        // Loads a page from FANS_AND_ATTENTION for objectId, passing type and followUserId (sent
        // as other_id) unchanged; p resets fansAll on "1" as in getArticleList, with the same "[
        // ]" empty test.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("object_id", objectId);
        paramsMap.put("p", p);
        paramsMap.put("type", type);
        paramsMap.put("other_id", followUserId);
        XUtil.Post(Config.FANS_AND_ATTENTION, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Logs the raw reply under the tag "MMM".
                Log.i("MMM", s);
                parseResult(s);
                if (isSuccess() && !result.data.equals("[ ]")) {
                    fansOrAttentionItems = JsonUtils.parseList(result.data, FansOrAttentionItem.class);
                    if (p.equals("1")) {
                        fansAll.clear();
                    }
                    fansAll.addAll(fansOrAttentionItems);
                    successCallBack.onSuccess();
                } else {
                    successCallBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Unlike the other requests here, a transport error reaches the caller as onFail
                // with a network message.
                successCallBack.onFail("网络异常，请检查网络");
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
     * 添加关注
     *
     * @param userid
     * @param stateCallBack
     */
    public void addAttention(String userid, final SuccessCallBack stateCallBack) {
        // Sends a follow request for userid to the same endpoint as doAttention, but hands the
        // outcome to the caller instead of relabelling a view.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("for_user_id", userid);
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.SCANCODE_ATTENTION, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result.data);
                        ToastUtils.showMiddleToast(context, result.message, 1000);
                        // The data.status value is passed through onFail, which here carries the
                        // status rather than an error; onSuccess is never called, and a failed
                        // result calls neither callback.
                        stateCallBack.onFail(object.getString("status"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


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
    //获取二维码
    public void getCode(final SuccessCallBack successCallBack) {
        // Fetches the user's QR code text into qrcode, then calls onSuccess.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.BIG_CODE, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result.data);
                        qrcode = object.getString("qrcode");
                        successCallBack.onSuccess();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply whose data has no readable qrcode still reports onFail with the
                        // server message, and qrcode keeps its previous value.
                        successCallBack.onFail(result.message);
                    }


                } else {
                    successCallBack.onFail(result.message);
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

    //联系客服
    public void Talk2KF() {
        // Posts userid and token to TALK2KF; every callback is empty, so the reply is never read
        // and nothing reports back.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", SharePreferenceUtil.getString(context, "userid"));
        paramsMap.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.TALK2KF, paramsMap, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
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
}
