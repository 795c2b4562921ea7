/*
 * Shows a full-screen publish menu over an Activity. Tapping the background closes it, and the two
 * post entries open SelectPhotoActivity with type "0" or "1" and then close it. showDialog also
 * wires a Q&A entry, slides the entries up and fills in today's date. It then takes a city, either
 * the one given to the constructor or one from a single Tencent location fix, and loads weather
 * and an ad image for it from the server. Both show paths first empty the files under a TangKa
 * folder on external storage.
 */
package com.torletix.sldc.fabu.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.activity.SelectPhotoActivity;
import com.torletix.sldc.fabu.bean.AdvertisementBean;
import com.torletix.sldc.fabu.bean.WeatherAdvertisementBean;
import com.torletix.sldc.fabu.bean.WeatherBean;
import com.torletix.sldc.qa.publish.PublishControllerActivity;
import com.torletix.sldc.utils.Config;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

/**
 * Registers itself with the Tencent location manager in showDialog, so the fix arrives in
 * onLocationChanged on this object.
 */
public class PublishPostDialog implements TencentLocationListener {
    private Dialog dialog;
    private TencentLocationManager locationManager;


    private TextView tv_weather;
    private ImageView iv_advertisement_pic;
    private TextView tv_city;
    private TextView tv_week;      //星期几
    private TextView tv_year_month;//年月
    private TextView tv_day;       //几号
    private LinearLayout rl_fb_bg;

    private LinearLayout ll_special_post;    // 大咖专题
    private LinearLayout ll_home_post;       // 一键发帖
    private LinearLayout ll_qa_post;


    /**
     * Used to inflate the layout, check and request permissions and start activities; the showing
     * constructors do nothing when it is null.
     */
    private Activity context;
    /**
     * When non-empty, showDialog skips the location lookup and uses this city directly.
     */
    private String mCity;
    /**
     * Raw JSON in the shape setData parses; when empty, showDialog fetches it from the server for
     * mCity instead.
     */
    private String mData;

    /**
     * Builds and shows the dialog at once through showFabuDialog, which has no Q&A entry, weather
     * or date views.
     */
    public  PublishPostDialog(Activity context,String xinlao){
        this.xinlao = xinlao;
        this.context = context;
        if (context != null)
            showFabuDialog();
    }



    // 此构造不自动弹出对话框
    public  PublishPostDialog(Activity context,String mCity,String mData){
        // Nothing is shown here; the caller must call showDialog, which then uses mCity and mData
        // instead of locating.
        this.xinlao = "96";
        this.context = context;
        this.mCity = mCity;
        this.mData = mData;
    }

    /**
     * Field initializers run before each constructor body, so "104" holds only until a constructor
     * assigns xinlao, and each constructor shown assigns it.
     */
    private String xinlao = "104";
    private String path1 = Environment.getExternalStorageDirectory() + "/TangKa/";
    /**
     * Stays null unless the three-argument constructor is used; the list reference is stored as
     * passed.
     */
    private ArrayList<String> pics = null;
    public  PublishPostDialog(Activity context,String xinlao,ArrayList<String> pics){
        this.xinlao = xinlao;
        this.context = context;
        this.pics = pics;
        if (context != null)
            showFabuDialog();
    }
    private void showFabuDialog(){

        // mkdirs makes sure the folder exists, then deleteAllFiles empties it before the menu
        // appears.
        File file = new File(path1);
        file.mkdirs();
        deleteAllFiles(file);

        // The dialog is built once and reused; because showDialog makes the same null check, a
        // dialog built here never gets the Q&A listener, animations, date or weather views.
        if (dialog == null) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_publish_post,null);
            dialog = new Dialog(context, R.style.Dialog_FullscreenTrans);
            dialog.setContentView(rootView);

            // 点击背景关闭弹窗
            rl_fb_bg = (LinearLayout) rootView.findViewById(R.id.rl_fb_bg);
            rl_fb_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_special_post = (LinearLayout) rootView.findViewById(R.id.ll_special_post);
            ll_special_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip("1");
                }
            });

            ll_home_post = (LinearLayout) rootView.findViewById(R.id.ll_home_post);
            ll_home_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip("0");
                }
            });
        }
        dialog.show();

    }
    /**
     * Posts the city to ADD_FORUM_TO and hands the response's "data" string to setData; an empty
     * city string is still sent.
     */
    private void requestNetAddForumTo(String city){
        // 按城市获取天气和广告
        Map<String,String> params = new HashMap<>();
        params.put("city",city);
        XutilsManager.getInstance(context).PostUrl(Config.ADD_FORUM_TO, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    // org.json's getString throws when "data" is absent, and the catch below only
                    // prints it, leaving the views unchanged.
                    String data = object.getString("data");
                    if (!TextUtils.isEmpty(data)){
                        setData(data);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // On failure nothing is shown, so the weather and ad views keep their layout defaults.
            @Override
            public void responseFail(String err) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }
    /**
     * Needs tv_weather and iv_advertisement_pic, which only showDialog looks up, so it must run
     * after showDialog has built the dialog.
     */
    private void setData(String data){

        WeatherAdvertisementBean weatherAdvertisementBean = JSON.parseObject(data,WeatherAdvertisementBean.class);
        if (weatherAdvertisementBean != null){
            WeatherBean weatherBean = weatherAdvertisementBean.getToday();
            if ((weatherBean != null) && (!TextUtils.isEmpty(weatherBean.getWeather()))) {
                // For example, weather "Sunny" with temperature "25°C" shows "Sunny 25°C"; an
                // empty weather string leaves the text untouched.
                tv_weather.setText(weatherBean.getWeather() + " " + weatherBean.getTemperature());
            }
            AdvertisementBean advertisementBean = weatherAdvertisementBean.getAdvertise();
            if (advertisementBean != null){
                // xUtils loads the ad image from the given address into the view asynchronously.
                x.image().bind(iv_advertisement_pic, advertisementBean.getAd_image() );
            }
        }
    }
    private void skip(String type){
        // The type string picks the post kind: "1" comes from the special entry and "0" from the
        // home entry.
        SelectPhotoActivity.startIntent(context,type);
        dimiss();

    }

    /**
     * Returns the dialog already showing; on later calls only the permission check and city and
     * weather loading run again.
     */
    public Dialog showDialog() {
        File file = new File(path1);
        file.mkdirs();
        deleteAllFiles(file);
        if (dialog == null) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_publish_post,null);
            dialog = new Dialog(context, R.style.Dialog_FullscreenTrans);
            dialog.setContentView(rootView);

            // 点击背景关闭弹窗
            rl_fb_bg = (LinearLayout) rootView.findViewById(R.id.rl_fb_bg);
            rl_fb_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_special_post = (LinearLayout) rootView.findViewById(R.id.ll_special_post);
            ll_special_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip("1");
                }
            });

            ll_home_post = (LinearLayout) rootView.findViewById(R.id.ll_home_post);
            ll_home_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip("0");
                }
            });

            ll_qa_post = (LinearLayout) rootView.findViewById(R.id.ll_qa_post);
            ll_qa_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishControllerActivity.startIntent(context);
                   dimiss();
                }
            });

            // 按钮动画
            slideFromBottom(ll_home_post,200);
            slideFromBottom(ll_special_post,300);
            slideFromBottom(ll_qa_post,400);

            tv_weather = (TextView) rootView.findViewById(R.id.tv_weather);
            iv_advertisement_pic = (ImageView) rootView.findViewById(R.id.iv_advertisement_pic);
            tv_city = (TextView) rootView.findViewById(R.id.tv_city);

            tv_week = (TextView) rootView.findViewById(R.id.tv_week);
            // The week, "MM/yyyy" and "dd" texts are set only when the dialog is built, so a
            // reused dialog keeps the date of its first build.
            tv_week.setText(TimeUtil.getWeekOfDate(new Date()));
            tv_year_month = (TextView) rootView.findViewById(R.id.tv_year_month);
            tv_year_month.setText(TimeUtil.getDateTimeString(System.currentTimeMillis(),"MM/yyyy"));
            tv_day = (TextView) rootView.findViewById(R.id.tv_day);
            tv_day.setText(TimeUtil.getDateTimeString(System.currentTimeMillis(),"dd"));
        }

        // Only coarse location is checked; if it is missing, all three permissions are requested
        // with code 0, the answer goes to the Activity's own callback, and location is requested
        // here anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android6.x动态请求权限
            String permission[] = {Manifest.permission.ACCESS_COARSE_LOCATION,//允许一个程序访问CellID或WiFi热点来获取粗略的位置
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (context.checkSelfPermission(permission[0]) != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(permission, 0);
            }
        }
        // An empty mCity means the city comes from a one-shot location fix; otherwise the given
        // city and data are used without locating.
        if (TextUtils.isEmpty(mCity)) {
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setRequestLevel(3);//定位级别，3代表地点位置，其中包括经纬度和地址信息
            locationManager = TencentLocationManager.getInstance(context);
            locationManager.requestLocationUpdates(request, this);
        }else {
            // Prefilled data wins over a network call, so no request is made when mData is
            // supplied.
            if (TextUtils.isEmpty(mData)) {
                requestNetAddForumTo(mCity);
            }else {
                setData(mData);
            }
            tv_city.setText(mCity);
        }

        return dialog;
    }

    /**
     * Deletes plain files at every depth but leaves the directories themselves in place.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subdirectories are emptied first; the dismiss call that follows is wrapped so
                // that an exception from it does not stop the loop.
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        dimiss();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) {
                        // On a plain file listFiles returns null, so this recursive call returns
                        // at once and the file is then deleted.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {

                        }
                    }
                }
            }

        }
    }

    /**
     * Requires a dialog built by showFabuDialog or showDialog; skip and the Q&A entry call it
     * after starting their activity.
     */
    public  void dimiss(){
        dialog.dismiss();
    }

    /**
     * @param tencentLocation 定位结果
     * @param errorCode       错误码，当value值为0时，代表定位结果可用
     * @param reason          定位出错原因，可以为空
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {

        // Any nonzero code counts as failure: the city text is cleared and weather is still
        // requested with an empty city.
        if (errorCode != 0) {
            tv_city.setText("");
            requestNetAddForumTo("");
            // Removing updates after the first callback makes location a single fix, so the city
            // and weather are loaded once per request.
            locationManager.removeUpdates(this);
            return;
        }
        String city = tencentLocation.getCity();
        tv_city.setText(city);
        requestNetAddForumTo(city);
        locationManager.removeUpdates(this);

    }

    // 定位服务状态变化，不做处理
    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }

// 按钮动画
    public void slideFromBottom(LinearLayout view,int delay) {
        // Moves the view from 300 px below its place up to 0; the second argument sets the
        // duration and not a start delay, so 200, 300 and 400 give 300, 400 and 500 ms, and all
        // three start together.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", new float[]{300, 0});
        animatorTranslateY.setDuration(delay+100);
        animatorTranslateY.start();
    }


}
