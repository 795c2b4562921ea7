/*
 * Shows the details of one activity, chosen by the "activity_id" intent extra. prepareData posts
 * that id to the details endpoint. A successful response fills the views, stores the map URL, the
 * share info and the second-based timestamps, and renders the HTML content in the WebView. Only
 * then does it fire the is-pay request, which sets the register button's label and the shared
 * `type` field that the button's click handler later reads. A more icon opens a bottom share popup
 * that sends share_info through Umeng, and static helpers launch map apps and format timestamps.
 */
package com.torletix.sldc.qa.luo.huodong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.qa.luo.bean.ActivityBean;
import com.torletix.sldc.qa.luo.details.ShiPinBoFangActivity;
import com.torletix.sldc.qa.luo.details.WebUtils;
import com.torletix.sldc.utils.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongDetailsActivity extends SldcBaseActivity{
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private TextView mTvHuodongTitile;
    private TextView mTvHuodongTime;
    private TextView mTvHuodongCishu;
    private ConstraintLayout mCltShipinDetails;
    private ImageView mIvHuodongShipingBj;
    private ImageView mIvHuodongBofang;
    private TextView mTvBaomingFeiyong;
    private TextView mTvJiezhiTime;
    private TextView mTvHuodongShijian;
    private TextView mTvHuodongDidian;
    private WebView mWvwHuodong;
    private LinearLayout mLltHuodongZixun;
    private LinearLayout mLltGuanbi;
    private TextView mTvGaode;
    private TextView mTvBaidu;
    private TextView mQuxiao;
    private ConstraintLayout mCltDingwei;
    private ImageView mIvGengduoSangedian;
    private ConstraintLayout mCltXuanzeDitu;
    /**
     * Read from the intent in prepareData and reused by the is-pay, registration and ticket calls.
     */
    private String activity_id;
    /**
     * Registration deadline in seconds since the epoch, set by the details response before the
     * is-pay check compares the current time against it.
     */
    private long l_applyEndTime;
    /**
     * Replaced with a new instance each time the share popup opens; shareListener dismisses
     * whichever instance is current.
     */
    private PopupWindow popupWindow;
    private TextView mTvHuodongBaoming;
    private String activity_map_url;
    /**
     * Button mode: 0 until the is-pay response changes it, 3 once the user has paid, 2 once the
     * deadline has passed.
     */
    private int type = 0;
    private long l_endTime;
    /**
     * Registration deadline in seconds; shown formatted in the deadline view.
     */
    private long l_jieshu;
    private String[] split;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_huo_dong_details);
    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    /**
     * Relies on initView having assigned the views already, otherwise mTvTitleTheme is still null
     * here.
     */
    @Override
    protected void prepareData() {
        mTvTitleTheme.setText("活动详情");
        // The id is passed on as-is, so a missing extra sends a null value in the request map.
        activity_id = getIntent().getStringExtra("activity_id");
        getZhuanLanTianYeData(activity_id);

        mLltHuodongZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HuoDongDetailsActivity.this, CallKFActivity.class);
                startActivity(intent);
            }
        });

        // Before the details response arrives, activity_map_url is still null and the page opens
        // with no URL.
        mCltDingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingBannerWebActivity.startLodingIntent(mContext, activity_map_url, null, "位置");

            }
        });
    }


    /**
     * Gaode navigation only launches when the app is installed; otherwise a toast explains and the
     * store page for that package opens instead.
     */
    public void toHereByGaode(String lat, String lng) {
        if (isAvilible(HuoDongDetailsActivity.this, "com.autonavi.minimap")) {
            HuoDongDetailsActivity.goToNaviActivity(HuoDongDetailsActivity.this, "test", null, lat, lng, "1", "2");
        } else {
            Toast.makeText(HuoDongDetailsActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same installed-check-then-store fallback as toHereByGaode, for the Baidu map package.
     */
    public void toHereByBaidu(String lat, String lng){
        if (isAvilible(HuoDongDetailsActivity.this, "com.baidu.BaiduMap")) {
            HuoDongDetailsActivity.goToBaiduActivity(HuoDongDetailsActivity.this, lat, lng);
        } else {
            Toast.makeText(HuoDongDetailsActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Collects every installed package name into a list and checks whether the target is among
     * them; a null package list gives false. On Android 11 and later the list holds only packages
     * visible to this app, so the result also depends on the app's declared package visibility.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 跳转到高德导航页面
     *
     * @param context
     * @param appName 调用应用名称
     * @param poiName 目的地名称，为空时不传
     * @param lat     纬度
     * @param lon     经度
     * @param dev     坐标系
     * @param style   导航方式
     */
    public static void goToNaviActivity(Context context, String appName, String poiName, String lat, String lon, String dev, String style) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append(appName);
        if (!TextUtils.isEmpty(poiName)) {
            stringBuffer.append("&poiname=").append(poiName);
        }
        stringBuffer.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(dev).append("&style=").append(style);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Pinning the package makes only that app handle the intent; if it is absent,
        // startActivity throws ActivityNotFoundException, which is why callers check isAvilible
        // first.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 跳转百度地图方法
     *
     * @param context
     * @param lat     纬度
     * @param lng     经度
     */
    public static void goToBaiduActivity(Context context, String lat, String lng) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lng)));
    }

    public static void gotoTengxun(Context context, String lat, String lng) {
        // Builds a driving route with empty start fields and a fixed destination label, so only
        // the destination coordinates vary.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive" + "&from=" + "" + "&fromcoord=" + "" + "&to=" + "目的地" + "&tocoord=" + lat + "," + lng + "&policy=0" + "&referer=appName")));
    }




    @Override
    protected void onResume() {
        super.onResume();


    }

    private void initView() {
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mTvHuodongTitile = (TextView) findViewById(R.id.tv_huodong_titile);
        mTvHuodongTime = (TextView) findViewById(R.id.tv_huodong_time);
        mTvHuodongCishu = (TextView) findViewById(R.id.tv_huodong_cishu);
        mCltShipinDetails = (ConstraintLayout) findViewById(R.id.clt_shipin_details);
        mIvHuodongShipingBj = (ImageView) findViewById(R.id.iv_huodong_shiping_bj);
        mIvHuodongBofang = (ImageView) findViewById(R.id.iv_huodong_bofang);
        mTvBaomingFeiyong = (TextView) findViewById(R.id.tv_baoming_feiyong);
        mTvJiezhiTime = (TextView) findViewById(R.id.tv_jiezhi_time);
        mTvHuodongShijian = (TextView) findViewById(R.id.tv_huodong_shijian);
        mTvHuodongDidian = (TextView) findViewById(R.id.tv_huodong_didian);
        mWvwHuodong = (WebView) findViewById(R.id.wvw_huodong);
        mLltHuodongZixun = (LinearLayout) findViewById(R.id.llt_huodong_zixun);
        mTvHuodongBaoming = (TextView) findViewById(R.id.tv_huodong_baoming);

        mIvGengduoSangedian = (ImageView) findViewById(R.id.iv_gengduo_sangedian);
        // Shows the more icon, whose click opens the share popup; that does nothing until
        // share_info has been set by the details response.
        mIvGengduoSangedian.setVisibility(View.VISIBLE);
        mIvGengduoSangedian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow();
            }
        });

        mCltXuanzeDitu = (ConstraintLayout) findViewById(R.id.clt_xuanze_ditu);
        mLltGuanbi = (LinearLayout) findViewById(R.id.llt_guanbi);
        mTvGaode = (TextView) findViewById(R.id.tv_gaode);
        mTvBaidu = (TextView) findViewById(R.id.tv_baidu);
        mQuxiao = (TextView) findViewById(R.id.quxiao);
        mCltDingwei = (ConstraintLayout) findViewById(R.id.clt_dingwei);


        mTvHuodongBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 starts registration and type 3 opens the ticket page; type 2 (deadline
                // passed) and any other value fall through, so the greyed button does nothing.
                if (type == 0) {
                    getZhuanLanHuoDongGoBaoMing(activity_id);
                } else if (type == 3) {
                    getZhuanLanHuoDongPingZheng(activity_id);
                }
            }
        });

    }

    /**
     * Loads the activity details; on success it fills the page and then chains the is-pay request,
     * while failure callbacks do nothing.
     */
    public void getZhuanLanTianYeData(String activity_id) {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);

        XutilsManager.getInstance(HuoDongDetailsActivity.this).PostUrl(Config.GET_ZHUAN_LAN_HUODONG_DETAILS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    ActivityBean activityBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ActivityBean.class);
                    String lon_lat = activityBean.getLon_lat();
                    // A null lon_lat throws here and the catch below ends the whole fill, leaving
                    // later views empty and skipping the is-pay request.
                    split = lon_lat.split(",");
                    mTvHuodongTitile.setText(activityBean.getActivity_name());
                    mTvHuodongTime.setText(activityBean.getFormat_create_time());
                    mTvHuodongCishu.setText(activityBean.getFormat_click_num());
                    mTvBaomingFeiyong.setText(activityBean.getFormat_apply_fee());
                    String apply_end_time = activityBean.getApply_end_time();
                    String apply_start_time = activityBean.getApply_start_time();
                    //报名开始时间，仅校验格式
                    Long.parseLong(apply_start_time);
                    //报名截止时间
                    l_jieshu = Long.parseLong(apply_end_time);
                    //活动結束時間
                    l_endTime = Long.parseLong(activityBean.getEnd_time());
                    //报名截止时间
                    l_applyEndTime = Long.parseLong(activityBean.getApply_end_time());

                    activity_map_url = activityBean.getActivity_map_url();
                    mTvJiezhiTime.setText(getDateToString(l_jieshu, "yyyy-MM-dd HH:mm"));

                    // End time was already parsed above, so in practice this inner guard only
                    // shields a bad start time: the activity time text stays unset instead of the
                    // fill aborting.
                    try {
                        Long l_jiezhi = Long.parseLong(activityBean.getStart_time());
                        String startTime = getDateToString(l_jiezhi,"yyyy-MM-dd HH:mm");
                        Long endTime = Long.parseLong(activityBean.getEnd_time());
                        String dateToString = getDateToString(endTime,"yyyy-MM-dd HH:mm");
                        mTvHuodongShijian.setText(startTime + "~" + dateToString);

                    } catch (Exception e) {
                    }

                    mTvHuodongDidian.setText(activityBean.getLocation());


                    // Crops the cover to fill the view before rounding its corners, so the
                    // rounding is applied to the already cropped image.
                    Glide.with(HuoDongDetailsActivity.this).load(activityBean.getCover_url()).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).into(mIvHuodongShipingBj);

                    String video_url = activityBean.getVideo_url();

                    // With no video URL the play icon is hidden; otherwise a click passes the URL
                    // to the player under the "mJzVideo" key.
                    if (TextUtils.isEmpty(video_url)) {
                        //说明没播放
                        mIvHuodongBofang.setVisibility(View.GONE);
                    } else {
                        mIvHuodongBofang.setVisibility(View.VISIBLE);

                        mIvHuodongBofang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HuoDongDetailsActivity.this, ShiPinBoFangActivity.class);
                                intent.putExtra("mJzVideo", video_url);
                                startActivity(intent);
                            }
                        });
                    }
                    // Until this line runs, sharePopupWindow returns at once.
                    share_info = activityBean.getShare_info();

                    String content = activityBean.getContent();

                    WebUtils webUtils = new WebUtils();

                    // Wraps the content fragment in a full page whose CSS caps images at 100%
                    // width with auto height, so wide images scale to the screen.
                    String data = "<!doctype html>\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "<meta charset=\"utf-8\">\n" +
                            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">\n" +
                            "<title>403</title>\n" +
                            "<style>\n" +
                            "    img{max-width: 100% !important; height: auto !important;}\n" +
                            "</style>\n" +
                            "</head>\n" +
                            "\n" +
                            "<body>" + content + "</body>\n" +
                            "</html>\n";

                    //内容
                    webUtils.web(mWvwHuodong, data);
                    // Chained here so that l_applyEndTime is already set when the is-pay response
                    // compares the current time against it.
                    getZhuanLanHuoDongIsPay(HuoDongDetailsActivity.this.activity_id);


                } catch (JSONException | RuntimeException e) {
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
     * Decides the button state: a non-zero is_pay switches it to the ticket view, otherwise a
     * passed deadline closes registration, and a deadline still ahead leaves type 0 and the
     * layout's label.
     */
    public void getZhuanLanHuoDongIsPay(String activity_id) {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        XutilsManager.getInstance(HuoDongDetailsActivity.this).PostUrl(Config.GET_ZHUAN_LAN_HONG_DONG_IS_PAY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                // getJSONObject throws JSONException when the response has no "data" object, and
                // that exception propagates out of responseOk.
                ActivityBean activityBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ActivityBean.class);
                int is_pay = activityBean.getIs_pay();
                if (is_pay != 0) {
                    //已报名，直接查看凭证
                    mTvHuodongBaoming.setText("查看凭证");
                    type = 3;
                } else {
                    // Zero-pads the current seconds to ten digits and parses them back, which
                    // yields the same number; for example 1234 becomes "0000001234" and then 1234.
                    String format = String.format("%010d", System.currentTimeMillis() / 1000);
                    long time = Long.parseLong(format);//当前时间

                    // Reaching the deadline second exactly already counts as closed.
                    if (time >= l_applyEndTime) {
                        mTvHuodongBaoming.setText("报名截止");
                        mTvHuodongBaoming.setBackgroundColor(0xffc0c0c0);
                        type = 2;
                    }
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

    //报名
    public void getZhuanLanHuoDongGoBaoMing(String activity_id) {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        XutilsManager.getInstance(HuoDongDetailsActivity.this).PostUrl(Config.GET_ZHUAN_LAN_HONG_DONG_BAOMING, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                ActivityBean activityBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ActivityBean.class);

                // Free is detected from the displayed fee text, so it depends on the server's
                // formatted fee matching "免费" exactly.
                if (mTvBaomingFeiyong.getText().toString().equals("免费")) {
                    //展示凭证
                    getZhuanLanHuoDongPingZheng(HuoDongDetailsActivity.this.activity_id);
                } else {
                    Intent intent = new Intent(HuoDongDetailsActivity.this, HuoDongPayActivity.class);
                    intent.putExtra("bean", activityBean);
                    startActivity(intent);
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
     * Opens the ticket page built from the H5 host and the id; id "12" ends the URL with
     * activity_ticket?activity_id=12, and the id is not URL encoded.
     */
    public void getZhuanLanHuoDongPingZheng(String activity_id) {
        LoadingBannerWebActivity.startLodingIntent(mContext, Config.HOST_ZHUAN_LAN_H5 + "v2/column/activity_ticket?activity_id=" + activity_id, null, "查看凭证");

    }


    /**
     * Converts seconds to milliseconds (1 becomes 1000) and formats with the device's default
     * locale and time zone, so the same value can show a different clock time on different
     * devices.
     */
    public static String getDateToString(long time, String format) {
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }


    /**
     * Casts the context to Activity, so any other context type throws ClassCastException; the
     * alpha dims or restores the whole window.
     */
    public static void backgroundAlpha(float alpha, Context context) {
        Activity activity = ((Activity) context);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //设置屏幕透明度
        activity.getWindow().setAttributes(lp); //设置窗口的属性
    }




    // 分享信息
    private ActivityBean.ShareInfoBean share_info;

    private void sharePopupWindow() {
        // Returning early avoids null dereferences in the three share handlers below.
        if (share_info == null) return;
        popupWindow = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_share_new, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background plus outside touchability lets taps outside the popup dismiss
        // it; focusability lets the back key dismiss it too.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window before the popup shows; the dismiss listener below restores it on every
        // dismiss path.
        backgroundAlpha(0.5f, mContext);
        popupWindow.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restoring alpha here, not in each click handler, also covers outside taps, back
                // presses and share callbacks.
                backgroundAlpha(1f, mContext);
                popupWindow.dismiss();
            }
        });
        View root = getWindow().getDecorView();
        // Anchors the popup to the bottom of the decor view across the full width.
        popupWindow.setAnimationStyle(R.style.popupwindow_anim); // 动画效果
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The three share handlers build the same web card from share_info and differ only in the
        // target platform.
        LinearLayout ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_circle = (LinearLayout) view.findViewById(R.id.ll_circle);
        //微信好友分享
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup only opens once the detail response has set share_info.
                UMImage image = new UMImage(HuoDongDetailsActivity.this, share_info.getShare_thumb());
                // The card links to share_url and uses share_thumb as its thumbnail image.
                UMWeb web = new UMWeb(share_info.getShare_url());
                web.setTitle(share_info.getShare_title());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_info.getShare_description());//描述
                new ShareAction(HuoDongDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }
        });

        //微信朋友圈分享
        ll_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(HuoDongDetailsActivity.this, share_info.getShare_thumb());
                UMWeb web = new UMWeb(share_info.getShare_url());
                web.setTitle(share_info.getShare_title());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_info.getShare_description());//描述
                new ShareAction(HuoDongDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
        });
        //    新浪微薄分享
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(HuoDongDetailsActivity.this, share_info.getShare_thumb());
                UMWeb web = new UMWeb(share_info.getShare_url());
                web.setTitle(share_info.getShare_title());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_info.getShare_description());//描述
                new ShareAction(HuoDongDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(shareListener).share();
            }
        });

    }

    /**
     * Every result path (success, error or cancel) closes the current popup and reports with a
     * toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            popupWindow.dismiss();
            Toast.makeText(HuoDongDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            popupWindow.dismiss();
            // A throwable without a message makes this toast read "失败null", since concatenating
            // null gives "null".
            Toast.makeText(HuoDongDetailsActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            popupWindow.dismiss();
            Toast.makeText(HuoDongDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };
}
