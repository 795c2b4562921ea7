/*
 * Bridge object whose @JavascriptInterface methods a WebView page can call to open app screens,
 * share, pay, change the host page and return tag choices. WebView runs these calls off the UI
 * thread, so methods that touch views hand the work to runOnUiThread, which requires context to be
 * an Activity. Many methods just forward their arguments to an activity's start helper; a few act
 * only when the host is a LoadingBannerWebActivity.
 */
package com.torletix.sldc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.fabu.bean.TagEventData;
import com.torletix.sldc.fabu.event.RefreshTagEvent;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.my.activity.AnswererSettingActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.my.activity.Setting_FeedbackActivity;
import com.torletix.sldc.my.salershop.shopv2.SalerAuthStep1Activity;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.my.voucher.VoucherListActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.qa.publish.PublishControllerActivity;
import com.torletix.sldc.qa.publish.PublishQuestionActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.shareutil.ActivityPosterDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class JavaScriptinterface {

    /**
     * The host given at construction; the casts to Activity below throw ClassCastException if it
     * is any other kind of Context.
     */
    Context context;

    public JavaScriptinterface(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void skipToCallKFActivity() {
        // Starting an activity from a non-Activity Context generally needs FLAG_ACTIVITY_NEW_TASK,
        // and the intents built in this class add no flags, so the host should be an Activity here
        // as well.
        context.startActivity(new Intent(context, CallKFActivity.class));
    }


    /**
     * Showing the share popup is view work, so it is moved onto the UI thread.
     */
    @JavascriptInterface
    public void goToShare(final String share_thumb, final String share_title, final String share_description, final String share_url) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showSharePopwindow(context, share_thumb, share_title, share_description,
                        share_url);
            }
        });
    }

    /**
     * activityName is a full class name resolved inside this app's package; if no such activity
     * exists, startActivity throws and a toast is shown instead.
     */
    @JavascriptInterface
    public void skipToActivity(String activityName) {
        try {
            Intent myIntent = new Intent();
            myIntent.setClassName(context, activityName);
            context.startActivity(myIntent);
        } catch (Exception e) {
            CommonUtils.showToast(context, "跳转页面错误");
        }
    }

    @JavascriptInterface
    public void skipToAuctionGoodsDetailUI(String id, String saleStatus) {
        AuctionGoodsDetailActivity.startIntent(context, id, saleStatus);
    }

    @JavascriptInterface
    public void skipToIAuctionGoodsDetailUI(String id, String typeCode) {
        AuctionGoodsDetailActivity.startIIntent(context, id, typeCode);
    }

    @JavascriptInterface
    public void skipToAuctionDetailNewUI(String actId, String saleStatus) {
        AuctionDetailNewActivity.startIntent(context, actId, saleStatus);
    }

    @JavascriptInterface
    public void skipToIAuctionDetailNewUI(String actId, String typeCode) {
        AuctionDetailNewActivity.startIIntent(context, actId);
    }

    @JavascriptInterface
    public void skipToMainUI(String tablId) {
        // Only the tab ids "1" to "4" open MainActivity, passing the same id on; any other value,
        // including null, does nothing.
        if ("1".equals(tablId)) {
            MainActivity.startIIntent(context, "1");
        } else if ("2".equals(tablId)) {
            MainActivity.startIIntent(context, "2");
        } else if ("3".equals(tablId)) {
            MainActivity.startIIntent(context, "3");
        } else if ("4".equals(tablId)) {
            MainActivity.startIIntent(context, "4");
        }
    }

    @JavascriptInterface
    public void skipToPostDetailUI(String postId) {
        PostDetailActivity.startIntent(context, postId);
    }

    @JavascriptInterface
    public void skipToVoucherListUI() {
        context.startActivity(new Intent(context, VoucherListActivity.class));
    }

    @JavascriptInterface
    public void skipToPublishControllerUI() {
        PublishControllerActivity.startIntent(context);
    }

    /**
     * 发布提问
     *
     * @param goodsId
     * @param goodsCustomId
     * @param typeCode
     */
    @JavascriptInterface
    public void skipToPublishControllerUI2(String goodsId, String goodsCustomId, String typeCode) {
        PublishQuestionActivity.startIntent(context, goodsId, goodsCustomId, typeCode);
    }

    /**
     * 发布提问
     *
     * @param goodsId
     * @param goodsCustomId
     * @param typeCode
     * @param commId
     */
    @JavascriptInterface
    public void skipToPublishControllerUI3(String goodsId, String goodsCustomId, String typeCode, String commId) {
        PublishQuestionActivity.startIntent(context, goodsId, goodsCustomId, typeCode);
    }

    @JavascriptInterface
    public void skipToPersonCenterUI(String userId) {
        // Concatenating with an empty string turns a null userId into the text null.
        PersonCenterActivity.start(context, userId + "");
    }

    @JavascriptInterface
    public void skipToCertificationUI() {
        CertificationActivity.startIntent(context);
    }

    @JavascriptInterface
    public void skipToApplyAnswererUI() {
        // A stored is_master flag equal to 1 leads to the answerer settings screen; any other
        // value, including a missing flag, leads to the application screen.
        if (SharePreferenceUtil.getInt(context, "is_master") == 1) {
            AnswererSettingActivity.startIntent(context);
        } else {
            ApplyAnswererActivity.startIntent2(context);
        }

    }

    @JavascriptInterface
    public void skipToSalerShopUI() {
        Intent intent = new Intent(context, SalerAuthStep1Activity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void skipToSynchronizeSaleUI(String synPaimaiId) {
        SynchronizeSaleActivity.startIntent(context, synPaimaiId);
    }

    @JavascriptInterface
    public void skipToSynSaleLotDetailUI(String lotName, String lotSynId) {
        SynSaleLotDetailActivity.startIntent(context, lotName, lotSynId);
    }

    @JavascriptInterface
    public void skipToPay(String payInfo) {
        // payInfo goes unchanged to CommonUtils.payStartPageH5, the same call allPayInfo makes
        // once the server returns pay_info.
        CommonUtils.payStartPageH5(context, payInfo);
    }

    /**
     * JsonUtils.parse returns null for empty or unparsable text, and allPayInfo reads modelBean's
     * fields without a check, so data must be a JSON object.
     */
    @JavascriptInterface
    public void wxToAppPay(String data) {
        SendParamsBean modelBean = JsonUtils.parse(data, SendParamsBean.class);
        allPayInfo(modelBean);
    }

    /**
     * Asks the server for payment data by type and order_id, then starts the payment page with the
     * returned pay_info. Network errors, cancels and progress are ignored, so on failure the page
     * sees nothing happen.
     */
    private void allPayInfo(SendParamsBean modelBean) {
        // Capacity 2 matches the two keys put below.
        Map<String, Object> params = new HashMap<>(2);
        params.put("type", modelBean.type);
        params.put("order_id", modelBean.order_id);
        XUtil.Post(Config.all_pay_info, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A result of "1" means success, and any other value shows the server's
                    // message. A missing key throws JSONException and shows the generic payment
                    // error toast.
                    if (jsonObject.getString("result").equals("1")) {
                        // Rebuilding from data's text works whether data arrives as a nested
                        // object or as a string holding JSON.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.get("data").toString());
                        CommonUtils.payStartPageH5(context, jsonObject1.getString("pay_info"));
                    } else {
                        CommonUtils.showToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast(context, "支付信息错误");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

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

    @JavascriptInterface
    public void createPoster(final String info_data) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing and the dialog both run on the UI thread; share_type is forced to "1"
                // before the dialog is built.
                InitModel.DetailInitBean.Poster poster = JSON.parseObject(info_data, InitModel.DetailInitBean.Poster.class);
                poster.share_type = "1";
                ActivityPosterDialog dialog = new ActivityPosterDialog(context, poster);
                dialog.show();
            }
        });
    }

    /**
     * 显示分享和海报
     *
     * @param share_data
     * @param poster_data
     */
    @JavascriptInterface
    public void showShareAndPoster(final String share_data, final String poster_data) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a LoadingBannerWebActivity host shows share and poster; any other host
                // ignores the call.
                if (context instanceof LoadingBannerWebActivity) {
                    LoadingBannerWebActivity webActivity = (LoadingBannerWebActivity) context;
                    webActivity.showShareAndPoster(share_data, poster_data);
                }
            }
        });
    }

    /**
     * 显示分享
     *
     * @param info_data
     */
    @JavascriptInterface
    public void showShare(final String info_data) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof LoadingBannerWebActivity) {
                    LoadingBannerWebActivity webActivity = (LoadingBannerWebActivity) context;
                    ShareInfoBean bean = JSON.parseObject(info_data, ShareInfoBean.class);
                    // A null parse result is skipped, so webActivity.showShare is not called with
                    // null here.
                    if (bean != null) {
                        webActivity.showShare(bean);
                    }
                }
            }
        });
    }

    /**
     * 改变标题名称
     *
     * @param title_name
     */
    @JavascriptInterface
    public void changeTitle(final String title_name) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The title changes only when the host is a LoadingBannerWebActivity.
                if (context instanceof LoadingBannerWebActivity) {
                    LoadingBannerWebActivity webActivity = (LoadingBannerWebActivity) context;
                    webActivity.changeTitle(title_name);
                }
            }
        });
    }

    /**
     * 跳转到课程详情
     *
     * @param id
     * @param page_code
     */
    @JavascriptInterface
    public void skipToCourse(String id, String page_code) {
        CourseActivity.start(context, id, page_code);
    }

    /**
     * 联系客服
     */
    @JavascriptInterface
    public void CustomerService() {
        // Opens a chat only when a service_accid has been stored; otherwise the call does nothing.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(context, "service_accid"))) {
            SessionHelper.startP2PSession(context, SharePreferenceUtil.getString(context, "service_accid"));
        }
    }

    /**
     * 进入意见反馈页面
     */
    @JavascriptInterface
    public void FeedBack() {
        Intent intent = new Intent(context, Setting_FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 选择标签之后的事件回调
     */
    @JavascriptInterface
    public void onTagClick(String data) {
        // Empty or null data is ignored, and the page stays open.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        // A plain Gson is used here, without the String converter that JsonUtils.parse registers.
        TagEventData eventData = gson.fromJson(data, TagEventData.class);
        // The tag choice is posted on the default EventBus first, and then the host activity
        // closes.
        EventBus.getDefault().post(new RefreshTagEvent(eventData));
        ((Activity) context).finish();
    }

    /**
     * 取消选择标签
     */
    @JavascriptInterface
    public void onTagSelectCancle() {
        ((Activity) context).finish();
    }
}
