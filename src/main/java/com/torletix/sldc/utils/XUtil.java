/*
 * Wraps xUtils HTTP calls for the app. Get and Post stamp the caller's map with client, device,
 * user, network and signature fields, copy it into RequestParams, and route the response through a
 * callback. That callback logs the user out on a result of "-1" and otherwise refreshes stored
 * user info from the body. The upload methods add the same fields but send multipart and give
 * responses straight to the caller's callback. DownLoadFile adds no fields at all, and the map
 * passed in is changed in place.
 */
package com.torletix.sldc.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.UserInfoBean;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.login.APPAgreement;
import com.torletix.sldc.login.PrevLoginActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.CommonUtils;

public class XUtil {

    /**
     * The fields are written into the caller's map and stay there after the request. setSign has
     * to run last because it reads userid, token, sldc_client and sldc_versions from this same
     * map.
     */
    private static void setMapParams(Map map) {

        map.put("apptype", "android");
        map.put("sldc_client", "0");
        map.put("deviceVersion", Build.MANUFACTURER);
        map.put("sldc_versions", "4.4.3");
        map.put("systemVersion", Build.VERSION.RELEASE);
        // When no non-empty userid is stored, the key is not added here, and setSign signs without
        // user fields unless the caller put a userid in.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(SldcApplication.appCtx, "userid"))) {
            map.put("userid", SharePreferenceUtil.getString(SldcApplication.appCtx, "userid"));
        }

        map.put("token", SharePreferenceUtil.getString(SldcApplication.appCtx, "token"));

        try {
            // network is 1 for Wi-Fi, 2 for mobile data and 0 for neither. If the checks throw,
            // the key is left out and the request still goes on.
            if (NetUtils.isWifiConnected(SldcApplication.getmContext())) {
                map.put("network", "1");
            } else if (NetUtils.isMobileConnected(SldcApplication.getmContext())) {
                map.put("network", "2");
            } else {
                map.put("network", "0");
            }
        } catch (Exception e) {

        }

        setSign(map);
    }

    /**
     * Map values become query-string parameters. A null map sends the bare URL with no common
     * fields and no sign.
     */
    public static <T> Callback.Cancelable Get(String url, Map<String, String> map, Callback.ProgressCallback<T> cb) {
        RequestParams params = new RequestParams(url);

        if (map != null) {

            setMapParams(map);

            Iterator<Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, String> entry = it
                        .next();
                params.addQueryStringParameter(entry.getKey(),
                        entry.getValue());
                // 不在日志中输出凭据
                if (!"token".equals(entry.getKey()) && !"sign".equals(entry.getKey())) {
                    Log.e(entry.getKey(),entry.getValue());
                }
            }
        }
        // xUtils calls this wrapper, not cb, so the logout and user-info handling apply to every
        // GET.
        ProgressCallback pb = getCommonCallback((ProgressCallback) cb);
        Callback.Cancelable cancelable = null;
        cancelable = x.http().request(HttpMethod.GET, params, pb);
        // 任意时候调用cancelable的cancel()方法可以停止下载(注意在回调中可能会遇到已经取消的异常)

        return cancelable;
    }

    /**
     * time_stamp is Unix seconds plus the stored time_diff offset. The signed string joins userid
     * and token (when a userid key exists), sldc_client, sldc_versions, the timestamp and a fixed
     * suffix. A missing key enters that string as the text "null".
     */
    public static void setSign(Map map) {
        String time_stamp = String.valueOf((System.currentTimeMillis() / 1000) + SharePreferenceUtil.getLong(SldcApplication.getmContext(), "time_diff"));
        map.put("time_stamp", time_stamp);
        String sign = null;
        // The check is on the key being present, so a userid mapped to an empty string still takes
        // the longer form.
        if (map.get("userid") == null) {
            sign = CommonUtils.getSign(map.get("sldc_client") + "" + map.get("sldc_versions") + time_stamp + "YOUR_SIGN_SALT");
        } else {
            sign = CommonUtils.getSign(map.get("userid") + "" + map.get("token") + "" + map.get("sldc_client") + "" + map.get("sldc_versions") + time_stamp + "YOUR_SIGN_SALT");
        }
        map.put("sign", sign);
    }

    /**
     * Like Get, but the values go in as body parameters and need not be strings.
     */
    public static <T> Callback.Cancelable Post(String url, Map map, Callback.ProgressCallback<T> cb) {
        RequestParams params = new RequestParams(url);

        if (map != null) {
            setMapParams(map);
            Iterator<Entry<String, Object>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> entry = it.next();
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        ProgressCallback pb = getCommonCallback((ProgressCallback) cb);
        Callback.Cancelable cancelable = null;
        cancelable = x.http().request(HttpMethod.POST, params, pb);
        // 任意时候调用cancelable的cancel()方法可以停止下载(注意在回调中可能会遇到已经取消的异常)

        return cancelable;
    }

    /**
     * Forwards every callback unchanged except onSuccess. A "result" of "-1" logs the user out and
     * cb.onSuccess is not called; otherwise user info is saved before cb.onSuccess. If the body is
     * not JSON or has no "result", the exception is logged and passed to cb.onError; if cb.onSuccess
     * itself throws, cb.onError gets it with isOnCallback true, as xUtils would pass it.
     */
    private static ProgressCallback getCommonCallback(ProgressCallback<String> cb) {


        ProgressCallback<String> pb = new ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                boolean isOnCallback = false;
                try {
                    JSONObject object = new JSONObject(s);
                    String result = object.getString("result");

                    // On "-1", cb receives neither onSuccess nor onError for this response.
                    if (result.equals("-1")) {
                        loginOut();
                    } else {
                        // Failures while saving user info are swallowed so they cannot stop
                        // cb.onSuccess.
                        try {
                            saveUserInfo(object);
                        } catch (Exception e) {

                        }
                        isOnCallback = true;
                        cb.onSuccess(s);
                    }

                } catch (Exception e) {
                    Log.d("sf", e.toString());
                    cb.onError(e, isOnCallback);
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {

                cb.onError(e, b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                cb.onCancelled(e);
            }

            @Override
            public void onFinished() {
                cb.onFinished();
            }

            @Override
            public void onWaiting() {
                cb.onWaiting();
            }

            @Override
            public void onStarted() {
                cb.onStarted();
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
                cb.onLoading(l, l1, b);
            }
        };
        return pb;
    }

    /**
     * The stored mobile is read before deletShare wipes the preferences. It is then written under
     * out_mobile in the "out" file after the wipe, so it is still there once this ends.
     */
    private static void loginOut() {
        final Msg msg = new Msg("退出登录");
        if (!SharePreferenceUtil.getString(SldcApplication.appCtx, "mobile").isEmpty()) {
            msg.setPhone(SharePreferenceUtil.getString(SldcApplication.appCtx, "mobile"));
        }

        SharePreferenceUtil.deletShare();
        SharedPreferences sp =SldcApplication.appCtx.getSharedPreferences("out", 0);



        sp.edit().putString("out_mobile", msg.getPhone()).commit();

        // Signs out of the IM SDK and clears its account before the login screen is shown.
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.setAccount("");
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // drops every activity already in the task.
        Intent intent = new Intent(SldcApplication.appCtx, PrevLoginActivity.class);
        //将标记压入任务栈中
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exit", "1");
        SldcApplication.appCtx.startActivity(intent);
    }

    /**
     * Applies the update_user_info object of a response to preferences. String fields are written
     * only when non-empty, so missing values keep what is stored. is_bind_mobile, vip and the two
     * order counts are always written, while fans_new and question_answer_new are only ever set to
     * true here.
     */
    private static void saveUserInfo(JSONObject object) throws Exception {
        if (!object.isNull("update_user_info")) {
            String userinfo = object.getString("update_user_info");
            if (!TextUtils.isEmpty(userinfo)) {
                // A fastjson parse error propagates out of this method; the common callback
                // swallows it.
                UserInfoBean userInfoBean = JSON.parseObject(userinfo, UserInfoBean.class);
                if (userInfoBean != null) {
                    // userid is saved before the privacy check, so a userid from this same
                    // response already satisfies the stored-userid test below.
                    if (!TextUtils.isEmpty(userInfoBean.getUserid()))
                        SharePreferenceUtil.setValue("userid", userInfoBean.getUserid());

                    // A non-empty need_read_privacy opens the agreement screen only when a userid
                    // is stored.
                    if (!TextUtils.isEmpty(userInfoBean.need_read_privacy)) {
                        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(SldcApplication.appCtx, "userid"))) {
                            SldcApplication.appCtx.startActivity(new Intent(SldcApplication.appCtx, APPAgreement.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                    if (!TextUtils.isEmpty(userInfoBean.getNickname()))
                        SharePreferenceUtil.setValue("nickname", userInfoBean.getNickname());
                    if (!TextUtils.isEmpty(userInfoBean.getOrder_vip()))
                        SharePreferenceUtil.setValue("order_vip", userInfoBean.getOrder_vip());
                    if (!TextUtils.isEmpty(userInfoBean.getReal_review_status()))
                        SharePreferenceUtil.setValue("real_review_status", userInfoBean.getReal_review_status());
                    if (!TextUtils.isEmpty(userInfoBean.getReal_name()))
                        SharePreferenceUtil.setValue("real_name", userInfoBean.getReal_name());
                    if (!TextUtils.isEmpty(userInfoBean.getMobile()))
                        SharePreferenceUtil.setValue("mobile", userInfoBean.getMobile());
                    if (!TextUtils.isEmpty(userInfoBean.getBackground_image()))
                        SharePreferenceUtil.setValue("background_image", userInfoBean.getBackground_image());
                    if (!TextUtils.isEmpty(userInfoBean.getTotal_order_amount()))
                        SharePreferenceUtil.setValue("total_order_amount", userInfoBean.getTotal_order_amount());
                    if (!TextUtils.isEmpty(userInfoBean.vip_level))
                        SharePreferenceUtil.setValue("vip_level", userInfoBean.vip_level);

                    SharePreferenceUtil.setValue("is_bind_mobile", userInfoBean.getIs_bind_mobile());
                    SharePreferenceUtil.setValue("vip", userInfoBean.getVip());
                    if (1 == userInfoBean.getFans_new())
                        SharePreferenceUtil.setValue("fans_new", true);
                    if (1 == userInfoBean.getQuestion_answer_new())
                        SharePreferenceUtil.setValue("question_answer_new", true);
                    SharePreferenceUtil.setValue("wait_comment_order_num", userInfoBean.getWait_comment_order_num());
                    SharePreferenceUtil.setValue("after_sale_order_num", userInfoBean.getAfter_sale_order_num());
                    if (!TextUtils.isEmpty(userInfoBean.getIs_free_bond()))
                        SharePreferenceUtil.setValue("is_free_bond", userInfoBean.getIs_free_bond());
                    if (!TextUtils.isEmpty(userInfoBean.getSeller_id()))//卖家id
                        SharePreferenceUtil.setValue("seller_id", userInfoBean.getSeller_id());
                }
            }
        }
    }


    /**
     * 上传文件 上传单个文件
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, Map map, final Callback.CommonCallback<T> cb) {
        // cb goes straight to xUtils, so a "-1" result does not log out here and no user info is
        // saved.
        RequestParams params = new RequestParams(url);
        if (map != null) {
            setMapParams(map);
            // Multipart is set only when a map is given; a null map sends a POST with no fields.
            params.setMultipart(true);
            Iterator<Entry<String, Object>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> entry = it
                        .next();
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        Callback.Cancelable cancelable = null;
        cancelable = x.http().request(HttpMethod.POST, params, cb);
        return cancelable;
    }

    /**
     * 上传文件 上传多个文件
     */
    public static <T> Callback.Cancelable UpLoadFileMany(String url, Map<String, Object> map, String name, List<String> path, final Callback.CommonCallback<T> cb) {
        // path must not be null when map is given. Each path is added as a File under the same key
        // name, and with a null map no files are added.
        RequestParams params = new RequestParams(url);
        if (map != null) {
            setMapParams(map);
            params.setMultipart(true);
            Iterator<Entry<String, Object>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> entry = it
                        .next();
                params.addParameter(entry.getKey(), entry.getValue());
            }
            for (String file : path) {
                params.addParameter(name, new File(file));
            }
        }
        Callback.Cancelable cancelable = null;
        cancelable = x.http().request(HttpMethod.POST, params, cb);
        return cancelable;
    }


    /**
     * 文件下载 断点续传
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, String path, final Callback.CommonCallback<T> cb) {
        // 下载的地址
        RequestParams params = new RequestParams(url);
        // 设置断点续传
        params.setAutoResume(true);
        // Downloads get no common fields or sign, and cb receives the response without the logout
        // check.
        params.setSaveFilePath(path);

        Callback.Cancelable cancelable = null;
        cancelable = x.http().get(params, cb);
        return cancelable;
    }





}
