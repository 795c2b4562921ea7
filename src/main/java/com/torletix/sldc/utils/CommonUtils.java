package com.torletix.sldc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torletix.sldc.common.customview.MarqueeViews;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.home.bean.RecommendBean;
import com.torletix.sldc.home.bean.RecommendItemBean;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.home.detail.DetailActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.AuctionListBean;
import com.torletix.sldc.paimai.bean.Bid;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.bean.OfferRecordBean;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.EarnestMoneyPayResultActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.common.Callback;
import java.util.HashMap;
import java.util.Map;
import com.torletix.sldc.my.voucher.ThumbUpDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: toasts and dialogs, server time stamps (epoch seconds) to dates and countdowns,
 * image loading through xUtils, share, pay-page start and small view helpers.
 */
public class CommonUtils {
    private static ProgressDialog loadingDialog;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Duration in milliseconds (long toast from 2 s on). */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static String isNULL(String value, String defaultValue) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? defaultValue : value;
    }

    /** True for an empty price or one whose value is 0 ("0", "0.00"). */
    public static boolean isZero(String price) {
        if (TextUtils.isEmpty(price)) return true;
        try {
            return new BigDecimal(price.trim()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEqualsUserID(String userId, Context context) {
        return !TextUtils.isEmpty(userId) && userId.equals(SharePreferenceUtil.getString(context, "userid"));
    }

    /** Two decimals, half up: 12.5 gives "12.50". */
    public static String setDoubleForm(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---- time: the server sends epoch seconds ----

    public static Date getDate(String seconds) {
        try {
            return new Date((long) (Double.parseDouble(seconds.trim()) * 1000));
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /** Milliseconds from cur to end. */
    public static long getResultTimer(Date end, Date cur) {
        return end.getTime() - cur.getTime();
    }

    /** Offset of the server clock (date, "now" on the server) to the device clock, in ms. */
    public static long getResultTimer(Date date) {
        return date.getTime() - System.currentTimeMillis();
    }

    public static Long getResultTimer2(Date end, Date cur) {
        return end.getTime() - cur.getTime();
    }

    /** The time as a point on the device clock (ms). */
    public static long getResultTimerLong(Date date) {
        return date.getTime();
    }

    private static String format(String pattern, String seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(getDate(seconds));
    }

    public static String getDate1(String seconds) {
        return format("HH:mm", seconds);
    }

    public static String getDate2(String seconds) {
        return format("MM月dd日 HH:mm", seconds);
    }

    public static String getDate3(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public static String getDate33(String seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    public static String getDate4(String seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /** Day only, so two times of the same day give the same text. */
    public static String getDate5(String seconds) {
        return format("MM月dd日", seconds);
    }

    public static String getDate11(String seconds) {
        return format("HH:mm", seconds);
    }

    public static String getDateTrans(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public static String getMMddHHmm(String seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    /** Day folder of a moment in ms, e.g. "20240131". */
    public static String getDate6(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis));
    }

    /** A duration in ms as "mm:ss". */
    public static String getDate7(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---- images (callers give full URLs; radius and size in dp unless noted) ----

    private static void bind(ImageView iv, String url, ImageOptions.Builder builder) {
        x.image().bind(iv, url, builder.build());
    }

    private static ImageOptions.Builder options(int radiusDp) {
        return new ImageOptions.Builder().setRadius(DensityUtil.dip2px(radiusDp)).setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.loading_d).setFailureDrawableId(R.mipmap.loading_d);
    }

    public static void display(ImageView iv, String url, int radius) {
        bind(iv, url, options(radius));
    }

    public static void display20(ImageView iv, String url, int radius) {
        bind(iv, url, options(radius));
    }

    public static void display100(ImageView iv, String url, int radius) {
        bind(iv, url, options(radius));
    }

    public static void display8(ImageView iv, String url, int radius) {
        bind(iv, url, options(radius));
    }

    public static void display4(ImageView iv, String url, int radius) {
        bind(iv, url, options(radius));
    }

    /** Rounded, scaled to width x height dp. */
    public static void display4(Context context, ImageView iv, String url, int radius, int width, int height) {
        bind(iv, url, options(radius).setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height)));
    }

    /** Rounded, scaled to width x height px. */
    public static void display5(Context context, ImageView iv, String url, float radius, int width, int height) {
        bind(iv, url, options((int) radius).setSize(width, height));
    }

    /** Round head picture; size in px. Size 0 (a QR code, a badge, a lot picture) keeps the picture whole. */
    public static void display2(ImageView iv, String url, int size) {
        bind(iv, url, options(0).setCircular(size > 0).setSize(size, size));
    }

    public static void display2NoPic(ImageView iv, String url, int size) {
        bind(iv, url, new ImageOptions.Builder().setCircular(true).setCrop(true).setSize(size, size));
    }

    public static void display3(ImageView iv, String url) {
        bind(iv, url, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY));
    }

    public static void display6(ImageView iv, String url) {
        bind(iv, url, options(0));
    }

    public static void display6FitCenter(ImageView iv, String url) {
        bind(iv, url, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(R.mipmap.loading_d).setFailureDrawableId(R.mipmap.loading_d));
    }

    public static void display6NoPic(ImageView iv, String url) {
        bind(iv, url, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_CENTER));
    }

    public static void displayGifCrop(ImageView iv, String url) {
        bind(iv, url, options(0).setIgnoreGif(false));
    }

    /** Rounded at the picture's own size, no crop. */
    public static void displayOri(ImageView iv, String url, int radius) {
        bind(iv, url, new ImageOptions.Builder().setRadius(DensityUtil.dip2px(radius))
                .setLoadingDrawableId(R.mipmap.loading_d).setFailureDrawableId(R.mipmap.loading_d));
    }

    public static void showVIP(Context context, String vip, ImageView iv) {
        showLevel(vip, iv, R.drawable.level_white_gold, R.drawable.level_daimon);
    }

    public static void showVIP2(Context context, String vip, ImageView iv) {
        showLevel(vip, iv, R.drawable.level_10_icon_new, R.drawable.level_20_icon_new);
    }

    private static void showLevel(String vip, ImageView iv, int level10, int level20) {
        if ("10".equals(vip)) {
            iv.setImageResource(level10);
            iv.setVisibility(View.VISIBLE);
        } else if ("20".equals(vip)) {
            iv.setImageResource(level20);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    // ---- dialogs ----

    /** Title, message and up to two buttons; an empty text leaves that part out. */
    public static void showFinalDialog(Context context, String title, String message, String posText, String navText, final DialogButtonInterface listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        if (!TextUtils.isEmpty(posText)) builder.setPositiveButton(posText, (d, w) -> {
            if (listener != null) listener.onPosBtn();
        });
        if (!TextUtils.isEmpty(navText)) builder.setNegativeButton(navText, (d, w) -> {
            if (listener != null) listener.onNavBtn();
        });
        builder.show();
    }

    public static void showAfterDialog(Context context, String title, String message, String posText, String navText, DialogButtonInterface listener) {
        showFinalDialog(context, title, message, posText, navText, listener);
    }

    public static void showDialog(Activity activity) {
        dismiss();
        loadingDialog = ProgressDialog.show(activity, null, "加载中...", true, false);
    }

    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
        loadingDialog = null;
    }

    /** Closes what this class keeps open (the loading dialog) when a screen goes away. */
    public static void destroy() {
        dismiss();
    }

    /** Shows the points message (data.add_score_msg) of a response. */
    public static void showPraiseStyle(Context context, JSONObject jo) throws JSONException {
        String msg = praiseMessage(jo);
        if (!TextUtils.isEmpty(msg)) new ThumbUpDialog(context, msg).show();
    }

    /** Same, the dialog then closing the screen (closeUI) as it leaves. */
    public static void showPraiseStyle(Activity activity, JSONObject jo, boolean closeUI) throws JSONException {
        String msg = praiseMessage(jo);
        if (!TextUtils.isEmpty(msg)) new ThumbUpDialog(activity, msg, closeUI).show();
    }

    private static String praiseMessage(JSONObject jo) throws JSONException {
        if (jo.isNull("data")) return null;
        JSONObject data = jo.getJSONObject("data");
        return data.isNull("add_score_msg") ? null : data.getString("add_score_msg");
    }

    public static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            default:
                return permission;
        }
    }

    // ---- views ----

    /**
     * Sizes a view to the screen width less reduceDp, at height = width * ratio, with the given
     * margins in dp. The context must be an Activity.
     */
    public static void setSelfLayoutParams(Context context, View view, int left, int top, int right, int bottom, double ratio, int reduceDp) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = dm.widthPixels - DimensUtils.dipToPx(context, reduceDp);
        lp.height = (int) (lp.width * ratio);
        lp.setMargins(DimensUtils.dipToPx(context, left), DimensUtils.dipToPx(context, top),
                DimensUtils.dipToPx(context, right), DimensUtils.dipToPx(context, bottom));
        view.setLayoutParams(lp);
    }

    /** A count in dark text, grey when it is 0. */
    public static void settvColor(String num, TextView tv) {
        tv.setText(num);
        tv.setTextColor(Color.parseColor(isZero(num) ? "#999999" : "#333333"));
    }

    /** The read count, in light grey. */
    public static void settvColor1(String num, TextView tv) {
        tv.setText(num);
        tv.setTextColor(Color.parseColor("#999999"));
    }

    /** Two tabs: isCheck selects the left one (bold dark text, its underline shown). */
    public static void setRG(boolean isCheck, TextView tvLeft, View lineLeft, TextView tvRight, View lineRight) {
        tvLeft.setTextColor(Color.parseColor(isCheck ? "#333333" : "#999999"));
        tvRight.setTextColor(Color.parseColor(isCheck ? "#999999" : "#333333"));
        tvLeft.getPaint().setFakeBoldText(isCheck);
        tvRight.getPaint().setFakeBoldText(!isCheck);
        lineLeft.setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
        lineRight.setVisibility(isCheck ? View.INVISIBLE : View.VISIBLE);
    }

    /** One name of a "liked by" line, in the name colour. */
    public static <T> SpannableString setSpannableString(List<T> list, int i, String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Hides the soft keyboard. */
    public static void keyBoard2(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    // ---- share (Umeng) ----

    /** Actions of the share sheet besides sharing. */
    public interface Share {
        void report();

        void del();

        void set();

        void shoucang();

        void feedBack();

        void createPosterDialog();
    }

    public static void share(Context context, String thumb, String title, String desc, String url) {
        showSharePopwindow(context, thumb, title, desc, url);
    }

    public static void share(Context context, String thumb, String title, String desc, String url, TextView shareNumTv, String shareNum, String callbackUrl) {
        showSharePopwindow(context, thumb, title, desc, url, shareNumTv, shareNum, callbackUrl);
    }

    public static void showSharePopwindow(Context context, String thumb, String title, String desc, String url) {
        showSharePopwindow(context, thumb, title, desc, url, null, null, null);
    }

    /** Share sheet, the first commit's (utils.shareutil.ShareDialogBuilder) with the platform rows only; callbackUrl is told after a share. */
    public static void showSharePopwindow(final Context context, final String thumb, final String title, final String desc, final String url,
                                          final TextView shareNumTv, final String shareNum, final String callbackUrl) {
        shareSheet(false, false, 0, false, false, false, false, context, thumb, title, desc, url, callbackUrl, null);
    }

    /**
     * Share sheet of a detail screen, the first commit's (utils.shareutil.ShareDialogBuilder): the platforms, then the rows the
     * flags ask for (poster, collect when isStar is 1 / cancel collect when 2, settings, feedback, report, delete); callbackUrl
     * is told when notify is set. A screen that is itself a ShareActionContract takes the rows' actions, else share does.
     */
    public static void showSharePopwindow(boolean isDetail, boolean isDel, int isStar, boolean isSet, boolean isFeedback, boolean isReport,
                                          boolean isPoster, final Context context, final String thumb, final String title, final String desc,
                                          final String url, final TextView shareNumTv, final String callbackUrl, final Share share, final boolean notify) {
        shareSheet(isDetail, isDel, isStar, isSet, isFeedback, isReport, isPoster, context, thumb, title, desc, url, notify ? callbackUrl : null,
                share == null ? null : new com.torletix.sldc.utils.shareutil.ShareActionImpl() {
                    @Override
                    public void setting() {
                        share.set();
                    }

                    @Override
                    public void feedBack() {
                        share.feedBack();
                    }

                    @Override
                    public void collect() {
                        share.shoucang();
                    }

                    @Override
                    public void report() {
                        share.report();
                    }

                    @Override
                    public void delete() {
                        share.del();
                    }

                    @Override
                    public void createPosterDialog() {
                        share.createPosterDialog();
                    }
                });
    }

    /** Same sheet; its rows' actions are the screen's own (a ShareActionContract). */
    public static void showSharePopwindow(boolean isDetail, boolean isDel, int isStar, boolean isSet, boolean isFeedback, boolean isReport,
                                          boolean isPoster, final Context context, final String thumb, final String title, final String desc,
                                          final String url, final TextView shareNumTv, final String callbackUrl,
                                          final com.torletix.sldc.message.RequestCallBack<String> callBack, final boolean notify) {
        shareSheet(isDetail, isDel, isStar, isSet, isFeedback, isReport, isPoster, context, thumb, title, desc, url, notify ? callbackUrl : null, null);
    }

    private static void shareSheet(boolean isDetail, boolean isDel, int isStar, boolean isSet, boolean isFeedback, boolean isReport, boolean isPoster,
                                   Context context, String thumb, String title, String desc, String url, String callbackUrl,
                                   com.torletix.sldc.utils.shareutil.ShareActionContract actions) {
        com.torletix.sldc.shops.bean.ShareInfoBean bean = new com.torletix.sldc.shops.bean.ShareInfoBean();
        bean.setShare_thumb(thumb);
        bean.setShare_title(title);
        bean.setShare_description(desc);
        bean.setShare_url(url);
        bean.setCallback_url(callbackUrl);
        new com.torletix.sldc.utils.shareutil.ShareDialogBuilder.Builder(isDetail, context, actions, true).setShare(true).setShareBean(bean)
                .setBrCodeUrl(true).setDel(isDel).setCollect(isStar).setSetting(isSet).setFeedBack(isFeedback).setComplaints(isReport)
                .setPoster(isPoster).create().show();
    }

    /** Shares a web link card to one platform (the popup, if any, is closed first). */
    public static void actionShareBack(PopupWindow popupWindow, SHARE_MEDIA media, String icon, final Context context, String title, String text, String url) {
        if (popupWindow != null) popupWindow.dismiss();
        UMImage image = TextUtils.isEmpty(icon) ? new UMImage(context, R.mipmap.icon) : new UMImage(context, icon);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(TextUtils.isEmpty(text) ? " " : text);
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showToast(context, "分享失败啦");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast(context, "分享取消了");
            }
        }).share();
    }

    /** Shares a saved picture (poster) through the first commit's picture sheet (utils.shareutil.PosterShareDialog). */
    public static void sharePic(final Context context, final String filePath) {
        new com.torletix.sldc.utils.shareutil.PosterShareDialog(context).show(new java.io.File(filePath));
    }

    // ---- requests ----

    private abstract static class Done implements Callback.ProgressCallback<String> {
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
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    /** Follows / unfollows the post's author; the bean and the button follow the server's answer. */
    public static void follow(final Context context, final ShouyeForumBean bean, final TextView tv) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid2", bean.getUserid());
        params.put("apptype", "android");
        XUtil.Post(Config.GUANZHU, params, new Done() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    if (!"1".equals(jo.getString("result"))) {
                        showToast(context, jo.optString("message"));
                        return;
                    }
                    boolean following = !"1".equals(jo.getJSONObject("data").getString("status"));
                    bean.setIs_following(following ? 1 : 0);
                    tv.setBackgroundResource(following ? R.drawable.btn_shape_white_wgz : R.drawable.btn_shape_white_gz);
                    tv.setText(following ? "已关注" : "关注");
                    tv.setTextColor(Color.parseColor(following ? "#999999" : "#333333"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Scrolls the latest offers of an auction through the marquee. */
    public static void upShowTip(Context context, final MarqueeViews marqueeViews, String auctionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("auction_id", auctionId);
        XUtil.Post(Config.offer_list, params, new Done() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    if ("1".equals(jo.getString("result")) && jo.optJSONArray("data") != null) {
                        marqueeViews.doAnimation(com.alibaba.fastjson.JSON.parseArray(jo.getJSONArray("data").toString(), OfferRecordBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // ---- pay pages ----

    /** Pay page of a web page's pay_info. */
    public static void payStartPageH5(Context context, String payInfo) {
        SendParamsBean bean = JsonUtils.parse(payInfo, SendParamsBean.class);
        if (bean != null) startPay(context, bean);
    }

    private static void startPay(Context context, SendParamsBean bean) {
        context.startActivity(new Intent(context, PayActivity.class).putExtra(PayActivity.class.getName(), bean)
                .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Pays for an object (type "2": a paid answer) with what all_pay_info says it costs. */
    public static void payStartPage(final Context context, String objectId, String type) {
        payInfo(context, objectId, type, bean -> startPay(context, bean));
    }

    /** Bond of a synchronised sale (type "3"): all_pay_info gives the pay ways, the bond page the chosen amount. */
    public static void payStartPage(final Context context, final int from, final String auctionId, final String amount) {
        payInfo(context, auctionId, "3", bean -> {
            bean.from = from;
            bean.auction_id = auctionId;
            bean.order_amount = amount;
            startBond(context, bean);
        });
    }

    /** Bond of an auction (type "3"), priced by all_pay_info; the room and stream go along to the bond page. */
    public static void payStartPage(final Context context, String objectId, String type, final int from, final String roomId,
                                    final String auctionId, final String auctionType, final String videoPath) {
        payInfo(context, objectId, type, bean -> {
            bean.from = from;
            bean.roomid = roomId;
            bean.auction_id = auctionId;
            bean.auction_type = auctionType;
            bean.videoPath = videoPath;
            startBond(context, bean);
        });
    }

    private interface OnPayInfo {
        void on(SendParamsBean bean);
    }

    /** Asks all_pay_info what paying for the object takes; a refusal shows as a toast. */
    private static void payInfo(final Context context, String objectId, String type, final OnPayInfo then) {
        SendParamsBean params = new SendParamsBean();
        params.object_id = objectId;
        params.type = type;
        new BaseModel().allPayInfo(params, new com.torletix.sldc.message.RequestCallBack<SendParamsBean>() {
            @Override
            public void onSuccess(SendParamsBean bean) {
                if (bean != null) then.on(bean);
            }

            @Override
            public void onError(String s) {
                showToast(context, s);
            }

            @Override
            public void onFail(String s) {
                showToast(context, s);
            }
        });
    }

    private static void startBond(Context context, SendParamsBean bean) {
        context.startActivity(new Intent(context, PayEarnestMoneyActivity.class).putExtra(EarnestMoneyPayResultActivity.class.getName(), bean)
                .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---- auction status / countdown of list cards ----

    /**
     * Status of an auction card: state "3" its start ("MM月dd日 开拍", or the time within a day),
     * "4" a countdown to its end (not for type "0"), otherwise "已结束". The given running
     * countdown is cancelled when a new one starts. The one tvCountDown holds (its tag) from an
     * earlier call is cancelled on every call, and a new one is kept there.
     */
    public static void setCountTimer(CountDownUtil countDownUtil, String state, String type, String curTime, String startTime,
                                     String endTime, TextView tvStatus, final TextView tvCountDown) {
        String statusText = "进行中";
        tvStatus.setText("");
        tvCountDown.setText("");
        cancelCountTimer(tvCountDown);
        tvCountDown.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        if ("3".equals(state)) {
            int over = (int) Math.floor(getResultTimer2(getDate(startTime), getDate(curTime)) / (24 * 60 * 60 * 1000));
            statusText = (over >= 1 ? getDate5(startTime) : getDate11(startTime)) + " 开拍";
        } else if ("4".equals(state)) {
            if (!"0".equals(type)) {
                tvCountDown.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                if (countDownUtil != null) countDownUtil.cancel();
                long timerDown = getResultTimer(getDate(endTime), getDate(curTime));
                if (timerDown > 0) {
                    final boolean days = timerDown >= 24 * 60 * 60 * 1000;
                    CountDownUtil timer = new CountDownUtil(timerDown, 1000, tvCountDown);
                    if (days) timer.setData(true);
                    else timer.setHour(true);
                    timer.setOnFinishListener(() -> tvCountDown.setText(days ? "距截拍：00天00时" : "距截拍：00时00分"));
                    timer.start();
                    tvCountDown.setTag(timer);
                } else {
                    tvCountDown.setText("距截拍：00时00分");
                }
            }
        } else {
            statusText = "已结束";
        }
        tvStatus.setText(statusText);
    }

    /** Cancels the countdown that setCountTimer left on the view, as when its row is discarded. */
    public static void cancelCountTimer(View tvCountDown) {
        if (tvCountDown != null && tvCountDown.getTag() instanceof CountDownUtil) ((CountDownUtil) tvCountDown.getTag()).cancel();
    }

    /** The same for a lot: lot status "1" (preview) as state "3", "2" (bidding) as "4", others ended. */
    public static void setCountTimer1(CountDownUtil countDownUtil, String lotStatus, String type, String curTime, String startTime,
                                      String endTime, TextView tvStatus, TextView tvCountDown) {
        String state = "1".equals(lotStatus) ? "3" : "2".equals(lotStatus) ? "4" : "0";
        setCountTimer(countDownUtil, state, type, curTime, startTime, endTime, tvStatus, tvCountDown);
    }

    /** Horizontal strip of lots (picture, name, price by status, bids, countdown); tap opens the lot. */
    public static void addHorizontalData(final Context context, List<AuctionGoodsBean> list, LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) cancelCountTimer(layout.getChildAt(i).findViewById(R.id.tv_shouye_hot_status1));
        layout.removeAllViews();
        if (list == null) return;
        for (final AuctionGoodsBean bean : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.shouye_hot_goods_item, null);
            view.setOnClickListener(v -> AuctionGoodsDetailActivity.startIntent(context, bean.getLot_id(), bean.getAuction_id()));
            ((TextView) view.findViewById(R.id.tv_sale_name)).setText(bean.getLot_name());
            ((TextView) view.findViewById(R.id.tv_shouye_hot_deal_num)).setText("出价" + bean.getOffer_num() + "次");
            TextView price = view.findViewById(R.id.tv_sale_now_price);
            switch (String.valueOf(bean.getLot_status())) {
                case "1":
                case "-1":
                    price.setText("市场价：" + bean.getLot_market_price());
                    break;
                case "2":
                    price.setText("当前价：" + bean.getNow_price());
                    break;
                case "3":
                    price.setText("成交价：" + bean.getNow_price());
                    break;
                case "4":
                    price.setText("未成交");
                    break;
            }
            x.image().bind((ImageView) view.findViewById(R.id.iv_sale_pic), bean.getLot_image());
            setCountTimer1(null, bean.getLot_status(), bean.getAuction_type(), bean.getCur_time(), bean.getLot_start_time(),
                    bean.getLot_end_time(), (TextView) view.findViewById(R.id.tv_shouye_hot_status), (TextView) view.findViewById(R.id.tv_shouye_hot_status1));
            layout.addView(view);
        }
    }

    /** Strip of the lots I bid on: picture, name, current price, leading or outbid; tap opens the lot. */
    public static void addJoinBidData(final Context context, LinearLayout layout, List<Bid> list) {
        layout.removeAllViews();
        if (list == null) return;
        for (final Bid bid : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.shouye_hot_goods_item, null);
            view.setOnClickListener(v -> AuctionGoodsDetailActivity.startIntent(context, String.valueOf(bid.getLot_id()), String.valueOf(bid.getAuction_id())));
            ((TextView) view.findViewById(R.id.tv_sale_name)).setText(bid.getLot_name());
            ((TextView) view.findViewById(R.id.tv_sale_now_price)).setText("当前价：" + bid.getNow_price());
            ((TextView) view.findViewById(R.id.tv_shouye_hot_deal_num)).setText(bid.getIs_highest() == 1 ? "领先" : "出局");
            x.image().bind((ImageView) view.findViewById(R.id.iv_sale_pic), bid.getLot_image());
            layout.addView(view);
        }
    }
    /** Strip of a session's lots (picture, name, price by lot status, video mark); tap opens the lot. */
    public static void addHorizontalDataNew(final Context context, final SaleScene saleScene, LinearLayout layout) {
        layout.removeAllViews();
        if (saleScene.getAuction_goods() == null) return;
        for (final AuctionGoodsBean bean : saleScene.getAuction_goods()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sale_goods_new_other, layout, false);
            view.setOnClickListener(v -> AuctionGoodsDetailActivity.startIntent(context, bean.getLot_id(), saleScene.getAuction_id()));
            view.findViewById(R.id.iv_play_video).setVisibility(TextUtils.isEmpty(bean.getVideo_path()) ? View.GONE : View.VISIBLE);
            setLabel((TextView) view.findViewById(R.id.label_prefix), bean.prefix);
            setLabel((TextView) view.findViewById(R.id.label_suffix), bean.suffix);
            ((TextView) view.findViewById(R.id.tv_sale_name)).setText(bean.getLot_name());
            TextView what = view.findViewById(R.id.tv_what_price);
            TextView price = view.findViewById(R.id.tv_sale_price);
            switch (String.valueOf(bean.getLot_status())) {
                case "1":
                case "-1":
                    what.setText("市场价：");
                    price.setText(bean.getLot_market_price());
                    break;
                case "2":
                    what.setText("当前价：");
                    price.setText(bean.getNow_price());
                    break;
                case "3":
                    what.setText("成交价：");
                    price.setText(bean.getNow_price());
                    break;
                case "4":
                    what.setText("未成交");
                    break;
            }
            display((ImageView) view.findViewById(R.id.iv_sale_pic), bean.getLot_image(), 2);
            layout.addView(view);
        }
    }

    private static void setLabel(TextView label, String text) {
        label.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        label.setText(text);
    }

    /** Strip of an auction house's sessions of a synchronised sale; tap opens the session. */
    public static void addHorizontalSychAuctionData(final Context context, List<AuctionListBean> list, LinearLayout layout) {
        layout.removeAllViews();
        for (final AuctionListBean bean : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_sychronize_sale_banner_item, layout, false);
            view.findViewById(R.id.tv_home_synchronize_banner_index).setVisibility(View.GONE);
            view.findViewById(R.id.tv_home_synchronize_banner_index_sum).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_synchronize_lot_title)).setText(bean.getAuction_name());
            ((TextView) view.findViewById(R.id.tv_lot_sn)).setText(getDate33(bean.getAuction_start_time()));
            ((TextView) view.findViewById(R.id.tv_synchronize_auction_goods_count)).setText(bean.getAuction_goods_count());
            ((TextView) view.findViewById(R.id.tv_synchronize_lot_sn_range)).setText("Lot:" + bean.getLot_sn_range());
            display8((ImageView) view.findViewById(R.id.iv_synchronize_item_pic), bean.getPic_path(), 2);
            view.setOnClickListener(v -> SynchronizeSaleActivity.startIntent(context, bean.getAuction_id()));
            layout.addView(view);
        }
    }
    /** Hot auction sessions: picture, name, status / countdown, lots and bids; tap opens the session. */
    public static void addHorizontalDataAuction(final Context context, List<RecommendItemBean> list, LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) cancelCountTimer(layout.getChildAt(i).findViewById(R.id.tv_auction_countdown));
        layout.removeAllViews();
        for (final RecommendItemBean bean : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_auction, layout, false);
            display((ImageView) view.findViewById(R.id.iv_sale_pic), bean.getPic_path(), 4);
            ((TextView) view.findViewById(R.id.tv_sale_name)).setText(bean.getAuction_name());
            ((TextView) view.findViewById(R.id.tv_auction_count)).setText(bean.getAuction_goods_count() + "件拍品 · 出价" + bean.getTotal_offer_num() + "次");
            setCountTimer(null, String.valueOf(bean.getAuction_state()), String.valueOf(bean.getAuction_type()), bean.getCur_time(), bean.getAuction_start_time(),
                    bean.getAuction_end_time(), (TextView) view.findViewById(R.id.tv_auction_status), (TextView) view.findViewById(R.id.tv_auction_countdown));
            view.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(context, bean.getAuction_id(), String.valueOf(bean.getAuction_type())));
            layout.addView(view);
        }
    }

    /**
     * Topic articles; a tap opens the article and marks it read (had_clicked), written back into
     * the row's data so the adapter shows it read.
     */
    public static void addHorizontalArticleData(final Context context, final List<RecommendItemBean> list, LinearLayout layout,
                                                final RecommendBean rowBean, final RecyclerView.Adapter<?> adapter) {
        layout.removeAllViews();
        for (final RecommendItemBean bean : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_article, layout, false);
            if (bean.getThumb() != null) display((ImageView) view.findViewById(R.id.iv_thumb_pic), bean.getThumb().getPic_path(), 4);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(bean.getTitle());
            title.setTextColor(context.getResources().getColor(bean.getHad_clicked() == 1 ? R.color.text_sale_2 : R.color.text_sale_1));
            ((TextView) view.findViewById(R.id.tv_essay_click)).setText(bean.getEssay_click());
            view.setOnClickListener(v -> {
                DetailActivity.start(context, bean.getEssay_id());
                if (bean.getHad_clicked() == 0) {
                    bean.setHad_clicked(1);
                    rowBean.setData(com.alibaba.fastjson.JSON.toJSONString(list));
                    adapter.notifyDataSetChanged();
                }
            });
            layout.addView(view);
        }
    }

    /** Questions strip: first picture, question, views; tap opens the question. */
    public static void addHorizontalNewQAData(final Context context, List<SoundRecordingBean> list, LinearLayout layout) {
        layout.removeAllViews();
        if (list == null) return;
        for (final SoundRecordingBean bean : list) {
            if (bean.getCollect_info() == null) continue;
            View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_qa, layout, false);
            if (bean.getCollect_info().getSource() != null && !bean.getCollect_info().getSource().isEmpty()) {
                display((ImageView) view.findViewById(R.id.iv_thumb_pic), bean.getCollect_info().getSource().get(0).getPic_path(), 4);
            }
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getCollect_info().getCollect_description());
            ((TextView) view.findViewById(R.id.tv_essay_click)).setText(bean.getCollect_info().getClick());
            view.setOnClickListener(v -> WaitAnswererDetailActivity.startIntent(context, bean.getCollect_info().getCollect_id()));
            layout.addView(view);
        }
    }
}
