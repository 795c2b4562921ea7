/*
 * Sends the app's HTTP requests through XUtil and uploads files to Upyun, adding the saved userid,
 * token and optional registration_id to every form map. The JSON replies are sorted by their
 * "result" field into the CallBackListener methods responseOk, responseFail and responseFinished.
 * The result "-1" instead runs outLogin, which clears the saved login and opens the login screen.
 * A single shared instance holds the application context and a progress dialog; of the request
 * methods, only GetUrl shows and hides that dialog, and only when isShowDialog is set. The Upyun
 * upload helpers first send each file through getUrlByYpYun and then post the form, with the
 * stored paths, through PostUrl.
 */
package com.torletix.sldc.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.UserInfoBean;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.Logger;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.upyun.library.common.UploadManager;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class XutilsManager {
    /**
     * Application context from the first getInstance call, used for preferences, toasts,
     * ThumbUpDialog and starting the login activity, so the shared instance keeps no activity
     * reference.
     */
    private Context mContext;
    /**
     * Progress dialog built from a caller's context rather than mContext; getInstance may swap it
     * for one tied to a newer activity.
     */
    private Dialog mDialog;
    /**
     * One flag for the whole shared instance, read only by GetUrl's callbacks; a value set by
     * setShowDialog stays in force for later calls until it is set again.
     */
    private boolean isShowDialog = true;
    /**
     * volatile so a thread reading manager outside the lock sees a fully built instance.
     */
    private static volatile XutilsManager manager;
    /**
     * The dialog uses the passed context as given, while mContext keeps only its application
     * context.
     */
    private XutilsManager(Context context) {
        mContext = context.getApplicationContext();
    	mDialog = createDiaLog(context);
    }
    private XutilsManager(){}
    /**
     * Only the first call uses its context for the instance; later calls return the same instance
     * and, when given an activity on the main thread and the dialog is not showing, rebuild the
     * dialog from it (uploads call this from background threads, where no dialog can be made).
     */
    public static XutilsManager getInstance(Context context){
        if (manager == null){
            synchronized (XutilsManager.class){
                manager = new XutilsManager(context);
            }
        } else if (context instanceof Activity && Looper.myLooper() == Looper.getMainLooper() && !manager.mDialog.isShowing()) {
            manager.mDialog = manager.createDiaLog(context);
        }
        return manager;
    }
    /**
     * Only GetUrl looks at this flag; PostUrl and the upload methods never show the dialog.
     */
    public void setShowDialog(boolean showDialog){
    	this.isShowDialog = showDialog;
    }
    /**
     * GET request whose reply is mapped as: result "1" gives responseOk, "-1" logs out with no ok
     * or fail call, and anything else gives responseFail with the "message" text. responseFinished
     * follows in every case through onFinished.
     */
    public void GetUrl(String Url, Map map, final CallBackListener callBackListener) {
    	// Writes the auth fields into the caller's map, so it must be non-null and mutable, and it
    	// keeps them after the call.
    	setMapParams(map);
        XUtil.Get(Url, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            	if(isShowDialog){
            		mDialog.show();//显示进度条
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                // A response that is not JSON or has no "result" is printed and reported to the
                // listener through responseFail.
                JSONObject jo = null;
                try {
                    jo = new JSONObject(result);
                    // Example: {"result":"1"} reaches responseOk; {"result":"0","message":"busy"}
                    // reaches responseFail("busy").
                    if (jo.getString("result").equals("1")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-1")) {
                        outLogin();
                    } else {
                        callBackListener.responseFail(jo.getString("message"));
                    }
                    if(isShowDialog){
                		mDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failure is reported only when parsing fails or "result" is missing. If the
                    // reply has a result but no "message", or responseOk itself throws, the
                    // exception is only printed.
                    if (jo == null || !jo.has("result")) callBackListener.responseFail(ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The listener hears nothing here about the error itself; it gets only
                // responseFinished from onFinished.
                if(isShowDialog){
                	mDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if(isShowDialog){
                	mDialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                // Runs after success, error and cancel alike, so the dialog is hidden even when an
                // earlier callback did not hide it.
                if(isShowDialog){
            		mDialog.dismiss();
                }
                callBackListener.responseFinished();
            }
        });
    }

    /**
     * 有加分提示时弹出点赞弹窗
     * @param jo
     * @throws JSONException
     */
    private void showPraiseStyle(JSONObject jo) throws JSONException {
        // Shows the praise dialog only when data and data.add_score_msg are both present and the
        // message is non-empty; any other shape does nothing.
        if (!jo.isNull("data")) {
            JSONObject dataObject = jo.getJSONObject("data");
            if (!dataObject.isNull("add_score_msg")){
                String add_score_msg = dataObject.getString("add_score_msg");
                if (!add_score_msg.isEmpty()) {
                    ThumbUpDialog thumbUpDialog = new ThumbUpDialog(mContext, add_score_msg);
                    thumbUpDialog.show();
                }
            }
        }
    }

    /**
     * POST request with no progress dialog. Besides "1", the codes "-2003", "-51119", "-51111",
     * "-51122", "-51121" and "100" also go to responseOk, so listeners must check the result code
     * themselves.
     */
    public void PostUrl(String Url, Map map, final CallBackListener callBackListener) {
        setMapParams(map);
        XUtil.Post(Url, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jo = null;
                try {
                    // Logs the full raw reply before parsing.
                    Logger.showAllMsg("XutilsManager", result);
                    jo = new JSONObject(result);
                    if (jo.getString("result").equals("1")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-2003")) {
                        // Example: {"result":"-2003"} lands in responseOk, not responseFail.
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-51119")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-51111")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-51122")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-51121")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("100")) {
                        callBackListener.responseOk(jo);
                    }else if (jo.getString("result").equals("-1")) {
                        outLogin();
                    } else {
                        callBackListener.responseFail(jo.getString("message"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (jo == null || !jo.has("result")) callBackListener.responseFail(ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike GetUrl, a network error reaches the listener as responseFail with the
                // exception text, followed by responseFinished.
                callBackListener.responseFail(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callBackListener.responseFinished();
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param jo
     * @throws Exception
     */
    private void saveUserInfo(JSONObject jo) throws Exception {
        // Reads data.update_user_info as a JSON string, maps it to UserInfoBean with fastjson, and
        // copies ten of its fields into the preference keys of the same names.
        if(!jo.isNull("data")) {
            JSONObject dataObject = jo.getJSONObject("data");
            if(!dataObject.isNull("update_user_info")){
                String updateUserInfo = dataObject.getString("update_user_info");
                if (!TextUtils.isEmpty(updateUserInfo)) {
                    UserInfoBean userInfo = JSON.parseObject(updateUserInfo, UserInfoBean.class);
                    if (updateUserInfo != null) {
                        SharePreferenceUtil.setValue(mContext, "userid", userInfo.getUserid());
                        SharePreferenceUtil.setValue(mContext, "nickname", userInfo.getNickname());
                        SharePreferenceUtil.setValue(mContext, "order_vip", userInfo.getOrder_vip());
                        SharePreferenceUtil.setValue(mContext, "real_review_status", userInfo.getReal_review_status());
                        SharePreferenceUtil.setValue(mContext, "real_name", userInfo.getReal_name());
                        SharePreferenceUtil.setValue(mContext, "mobile", userInfo.getMobile());
                        SharePreferenceUtil.setValue(mContext, "is_bind_mobile", userInfo.getIs_bind_mobile());
                        SharePreferenceUtil.setValue(mContext, "vip", userInfo.getVip());
                        SharePreferenceUtil.setValue(mContext, "background_image", userInfo.getBackground_image());
                        SharePreferenceUtil.setValue(mContext, "total_order_amount", userInfo.getTotal_order_amount());
                    }
                }
            }
        }
    }

    public void outLogin() {
        // The number is read before the preferences are wiped below; reversing the order would
        // lose it.
        Msg msg = new Msg("退出登录");
        //退出登录以及退出网易云信登录
        if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
            msg.setPhone(SharePreferenceUtil.getString(mContext, "mobile"));
        }
        // Clears the saved user data, but the "out" preference file written next is separate and
        // keeps the last mobile number under "out_mobile".
        SharePreferenceUtil.deletShare();
        SharedPreferences preferences = mContext.getSharedPreferences("out", Context.MODE_PRIVATE);
        preferences.edit().putString("out_mobile", msg.getPhone()).commit();
        // Ends the NetEase IM session and blanks the UIKit account so no later call uses the old
        // user.
        NIMClient.getService(AuthService.class).logout();// 清除当前用户的网易云信登录缓存
        NimUIKit.setAccount("");
        Intent intent = new Intent(mContext, PrevLoginActivity.class);
        // NEW_TASK is required because mContext is not an activity; CLEAR_TASK removes the current
        // back stack so the login screen is left alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exit", "1");
        mContext.startActivity(intent);
    }


    /**
     * Multipart upload through XUtil.UpLoadFile that uses the same result mapping as GetUrl. Here
     * only a JSONException is caught, and a network error calls no listener method except
     * responseFinished.
     */
    public void UpLoadFileUrl(String Url, Map map, final CallBackListener callBackListener) {
        setMapParams(map);
        XUtil.UpLoadFile(Url, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getString("result").equals("1")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-1")) {
                        outLogin();
                    } else {
                        callBackListener.responseFail(jo.getString("message"));
                    }
                    mDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callBackListener.responseFinished();
            }
        });
    }

    /**
     * The form is posted once every upload has reported success, with the planned save paths, not
     * with URLs returned by the upload. A failed upload goes to the listener's responseFail and
     * nothing is posted. An empty file list sends no request and calls no listener method.
     */
    public void UpLoadFileUrlManyUPY(final String Url, final Map map, final String keyName, final List<String> files, final CallBackListener callBackListener) {
        // Planned save paths in the order of files. The counter is a one-element array so the
        // anonymous listener can change it.
        final List list = new ArrayList();
        final int[] curSuccess = {0};
        for (String url : files) {
            File file = new File(url);
            String guid = file.getName();
            // Keeps the extension with its dot, e.g. "a.jpg" gives ".jpg". Each file name must
            // contain a dot, or substring(-1) throws.
            String substring = guid.substring(guid.lastIndexOf("."));
            // Example: for "a.jpg" the path is Config.savePathorderMany, then the getDate6 text,
            // then "/upload_<millis>_sldc.jpg".
            final String savePath = Config.savePathorderMany + CommonUtils.getDate6(System.currentTimeMillis()) + "/" + "upload_" + System.currentTimeMillis() + "_sldc" + substring;
            list.add(savePath);
            try {
                // The 50 ms pause moves the next millisecond stamp forward so two files in one
                // batch get different paths; it also blocks the calling thread for 50 ms per file.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getUrlByYpYun(file, savePath, new CallBackListener<String>() {
                @Override
                public void responseOk(String v) {
                    curSuccess[0] = curSuccess[0] + 1;
                    // Example with three files: the third success makes the count 3 and the form
                    // is posted. If any upload fails, the count never reaches 3 and nothing is
                    // posted.
                    if (curSuccess[0] == files.size()) {
                        // One path is sent as a plain String and several as a String[] under the
                        // same key.
                        if (list.size() == 1) {
                            //如果是一张图片 则直接传字符串  不是数组形式
                            map.put(keyName, (String) list.get(0));
                            // PostUrl adds the auth fields itself, so none are set before this
                            // point.
                            PostUrl(Url, map, callBackListener);
                        } else {
                            //以数组的形式上传多张图片
                            map.put(keyName, (String[]) list.toArray(new String[list.size()]));
                            PostUrl(Url, map, callBackListener);
                        }
                    }
                }

                @Override
                public void responseFail(String err) {
                    // Each failed file calls this on its own, so two failures give two
                    // responseFail calls.
                    callBackListener.responseFail(err);
                }

                @Override
                public void responseFinished() {

                }
            });
        }
    }

    //上传一张图片成功之后保存值为又拍云链接；不修改图片时传原链接（去掉域名）
    public void UpLoadFileUrlOneUPYSynchronization(String Url, final Map map, final String keyName, File file, String oldUrl, final CallBackListener callBackListener) {
        if (file == null) {
            //不需要修改
            if (!TextUtils.isEmpty(oldUrl)) {
                if (oldUrl.contains("https://img.cdn.example")) {
                    String replace = oldUrl.replace("https://img.cdn.example", "");
                    map.put(keyName, replace);
                } else {
                    map.put(keyName, oldUrl);
                }
                PostUrl(Url, map, callBackListener);
            } else {
                PostUrl(Url, map, callBackListener);
            }
        } else {
            String guid = file.getName();
            String substring = guid.substring(guid.lastIndexOf("."));
            String savePath = Config.savePathorderMany + CommonUtils.getDate6(System.currentTimeMillis()) + "/" + "upload_" + System.currentTimeMillis() + "_sldc" + substring;
            // Unlike the batch methods, this stores the URL returned by Upyun instead of the
            // planned savePath.
            getUrlByYpYun(file, savePath, new CallBackListener<String>() {
                @Override
                public void responseOk(String v) {
                    String save = v.toString();
                    map.put(keyName, save);
                    PostUrl(Url, map, callBackListener);
                }

                @Override
                public void responseFail(String err) {
                    callBackListener.responseFail(err);
                    // The toast goes out after the listener has been told of the failure, and no
                    // post is made.
                    ToastUtils.ToastMessage(mContext, "抱歉您的网络异常，请检查网络后重新发帖");
                }

                @Override
                public void responseFinished() {

                }
            });
        }
    }

    /**
     * Batch upload like UpLoadFileUrlManyUPY, but each failure is reported as responseFail("")
     * together with a toast. Paths are posted as a String for one file and a String[] for several.
     */
    public void UpLoadFileUrlManyUPYSynchronization(final String Url, final Map map, final String keyName, final List<String> files, final CallBackListener callBackListener) {
        // The count and path list are local to this call, so each batch keeps its own.
        final int[] curSuccess = {0};
        final List<String> list = new ArrayList<String>();
        for (String url : files) {
            final File file = new File(url);
            String guid = file.getName();
            String substring = guid.substring(guid.lastIndexOf("."));
            final String savePath = Config.savePathorderMany + CommonUtils.getDate6(System.currentTimeMillis()) + "/" + "upload_" + System.currentTimeMillis() + "_sldc" + substring;
            list.add(savePath);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getUrlByYpYun(file, savePath, new CallBackListener<String>() {
                @Override
                public void responseOk(String v) {
                    curSuccess[0] = curSuccess[0] + 1;
                    // Posts only when every file has succeeded; the count is compared with the
                    // size of files, not of list.
                    if (curSuccess[0] == files.size()) {
                        if (list.size() > 0) {
                            if (list.size() == 1) {

                                String save = list.get(0);
                                //如果是一张图片 则直接传字符串  不是数组形式
                                map.put(keyName, save);
                                PostUrl(Url, map, callBackListener);

                            } else {
                                //以数组的形式上传多张图片

                                String[] s1 = list.toArray(new String[list.size()]);
                                map.put(keyName, s1);
                                PostUrl(Url, map, callBackListener);

                            }
                        } else {
                            callBackListener.responseFail("");
                            ToastUtils.ToastMessage(mContext, "抱歉您的网络异常，请检查网络后重新发帖");
                        }
                    }

                }

                @Override
                public void responseFail(String err) {
                    // The error text is dropped and an empty string is passed on; each failed file
                    // also shows its own toast.
                    callBackListener.responseFail("");
                    ToastUtils.ToastMessage(mContext, "抱歉您的网络异常，请检查网络后重新发帖");
                }

                @Override
                public void responseFinished() {

                }
            });
        }


    }


    /**
     * Sends every path in files as a multipart part under keyName in one request, then maps the
     * reply the same way as UpLoadFileUrl.
     */
    public void UpLoadFileUrlMany(String Url, Map map, String keyName, List<String> files, final CallBackListener callBackListener) {
        setMapParams(map);
        XUtil.UpLoadFileMany(Url, map, keyName, files, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getString("result").equals("1")) {
                        callBackListener.responseOk(jo);
                    } else if (jo.getString("result").equals("-1")) {
                        outLogin();
                    } else {
                        callBackListener.responseFail(jo.getString("message"));
                    }
                    mDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callBackListener.responseFinished();
            }
        });
    }

    /**
     * Hands the download straight to XUtil.DownLoadFile; the caller's callback gets every event
     * and no JSON mapping is done.
     */
    public void DownLoadFileUrl(String downloadUrl, Map map, String saveDir, Callback.CommonCallback commonCallback) {
        setMapParams(map);
        XUtil.DownLoadFile(downloadUrl, saveDir, commonCallback);
    }

    /**
     * Inflates the loading layout, starts the load_dialog animation on its image, and sets the
     * LinearLayout dialog_view as the content. The dialog cannot be cancelled by the user, so only
     * code can close it.
     */
    public Dialog createDiaLog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        ImageView im = (ImageView) view.findViewById(R.id.img);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.load_dialog);
        im.startAnimation(hyperspaceJumpAnimation);
        Dialog mDialog1 = new Dialog(context, R.style.loading_dialog_style);
        mDialog1.setCancelable(false);
        mDialog1.setContentView(layout);

        return mDialog1;

    }

    /**
     * Overwrites any userid or token the caller put in the map. registration_id is added only when
     * a non-empty value is stored.
     */
    private void setMapParams(Map map) {
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("token", SharePreferenceUtil.getString(mContext, "token"));

        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(mContext, "registration_id")))
            map.put("registration_id", SharePreferenceUtil.getString(mContext, "registration_id"));
    }

    //获取又拍云 url savePath 链接保存目录
    public void getUrlByYpYun(File file, String savePath, final CallBackListener<String> callBackListener) {
        // Form upload to the Config.SPACE bucket at savePath, signed with Config.KEY. The outcome
        // depends only on the reply: a JSON reply with a "url" string gives responseOk(url), and
        // an unreadable reply or one missing "url" gives responseFail with the exception text.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bucket", Config.SPACE);
        params.put("path", savePath);
        UploadManager.getInstance().formUpload(file, params, Config.KEY, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(result);
                    // isSuccess is not read; success is decided only by whether the reply parses
                    // and carries "url".
                    String url = jo.getString("url").toString();
                    callBackListener.responseOk(url);
                } catch (JSONException e) {
                    callBackListener.responseFail(e.toString());
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {

            }
        });
    }
}
