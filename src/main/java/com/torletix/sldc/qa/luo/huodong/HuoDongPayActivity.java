/*
 * Shows the price for the order passed in through the intent and starts a WeChat payment for it.
 * Each signed request is built inside an Action callback, after getTimeData returns the server
 * time that setSign hashes with the other parameters. prepareData fetches the pay details, and
 * only their arrival gives the pay button a listener. That listener fetches the time again, posts
 * to the pay endpoint and turns the response into a PayReq. Any HuoDongBean posted on RxBus closes
 * the screen, and that subscription is tracked in RxSubscriptions from prepareData until
 * onDestroy.
 */
package com.torletix.sldc.qa.luo.huodong;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.qa.luo.bean.ActivityBean;
import com.torletix.sldc.qa.luo.bean.DetailsBean;
import com.torletix.sldc.qa.luo.bean.RxSubscriptions;
import com.torletix.sldc.qa.luo.bus.RxBus;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.CommonUtils;

public class HuoDongPayActivity extends SldcBaseActivity {

    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvFinish;
    private TextView mTvTitleTheme;
    private ImageView mIvTitleRight;
    private TextView mTvTitleRight;
    private LinearLayout mLlThreeP;
    private ScrollView mScrollView;
    private LinearLayout mLinearJdpay;
    private TextView mMoney;
    private RelativeLayout mRelJdpayWeixin;
    private ImageView mIvJdpayWeixin;
    private TextView mTvJdpayWeixin;
    private CheckBox mCb2;
    private RelativeLayout mRelJdpayZhifubao;
    private ImageView mIvJdpayZhifubao;
    private TextView mTvJdpayZhifubao;
    private CheckBox mCb3;
    private RelativeLayout mRelJdpayBag;
    private ImageView mIvJdpayBag;
    private TextView mTvJdpayZhyue;
    private TextView mTvJdpayYumoney;
    private CheckBox mCb1;
    private TextView mButtonPay;
    private LinearLayout mLin;
    /**
     * Subscription to HuoDongBean events on RxBus; added to RxSubscriptions in prepareData and
     * removed in onDestroy.
     */
    private Disposable mSubscription;
    /**
     * Order read from the "bean" intent extra; its order id fills both object_id and order_id of
     * each request and is saved under "Order_id" after a pay response.
     */
    private ActivityBean bean;
    /**
     * Last server time returned by getTimeData; the Action callbacks receive the same value as
     * their parameter.
     */
    private String cur_time;
    private TextView mHrefTitle1;
    private TextView mHrefTitle2;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_huo_dong_pay);

    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    @Override
    protected void prepareData() {
        // The intent must carry a Serializable ActivityBean under "bean", since both request
        // builders call bean.getOrder_id() on it.
        Intent intent = getIntent();
        bean = (ActivityBean) intent.getSerializableExtra("bean");
        // 注册RxBus
        mSubscription = RxBus.getDefault().toObservable(HuoDongBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HuoDongBean>() {
                    @Override
                    public void accept(HuoDongBean noticeBean) throws Exception {
                        // observeOn(mainThread) makes this finish call run on the UI thread,
                        // whichever thread posted the event.
                        finish();
                    }
                });
        // Registered here so that onDestroy can remove the same subscription.
        RxSubscriptions.add(mSubscription);
        // The details request needs a server time stamp for its sign, so it is built only after
        // getTimeData succeeds; if the time fetch fails, only a toast appears and no details
        // request is sent.
        getTimeData(new Action() {
            @Override
            public void onAction(String cur_time) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("object_id", bean.getOrder_id());
                params.put("order_id", bean.getOrder_id());
                params.put("type", 28);
                params.put("sldc_client", 0);
                params.put("sldc_versions", getAppVersionName(getApplicationContext()));
                params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
                params.put("token", SharePreferenceUtil.getString(mContext, "token"));
                params.put("time_stamp", cur_time);
                // setSign reads userid, token, sldc_client, sldc_versions and time_stamp, so it
                // must run after all of them are put; it adds the sign key to this same map.
                setSign(params);
                getZhuanLanHuoDongIsPay(params);

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in prepareData.
        RxSubscriptions.remove(mSubscription);
    }


    /**
     * Binds every view field from activity_huo_dong_pay; the details response writes to mButtonPay
     * and mHrefTitle2, so this must have run before that response arrives.
     */
    private void initView() {
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mIvTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mLlThreeP = (LinearLayout) findViewById(R.id.ll_three_p);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mLinearJdpay = (LinearLayout) findViewById(R.id.linear_jdpay);
        mMoney = (TextView) findViewById(R.id.money);
        mRelJdpayWeixin = (RelativeLayout) findViewById(R.id.rel_jdpay_weixin);
        mIvJdpayWeixin = (ImageView) findViewById(R.id.iv_jdpay_weixin);
        mTvJdpayWeixin = (TextView) findViewById(R.id.tv_jdpay_weixin);
        mCb2 = (CheckBox) findViewById(R.id.cb2);
        mRelJdpayZhifubao = (RelativeLayout) findViewById(R.id.rel_jdpay_zhifubao);
        mIvJdpayZhifubao = (ImageView) findViewById(R.id.iv_jdpay_zhifubao);
        mTvJdpayZhifubao = (TextView) findViewById(R.id.tv_jdpay_zhifubao);
        mCb3 = (CheckBox) findViewById(R.id.cb3);
        mRelJdpayBag = (RelativeLayout) findViewById(R.id.rel_jdpay_bag);
        mIvJdpayBag = (ImageView) findViewById(R.id.iv_jdpay_bag);
        mTvJdpayZhyue = (TextView) findViewById(R.id.tv_jdpay_zhyue);
        mTvJdpayYumoney = (TextView) findViewById(R.id.tv_jdpay_yumoney);
        mCb1 = (CheckBox) findViewById(R.id.cb1);
        mButtonPay = (TextView) findViewById(R.id.button_pay);
        mLin = (LinearLayout) findViewById(R.id.lin);
        mHrefTitle1 = (TextView) findViewById(R.id.href_title1);
        mHrefTitle2 = (TextView) findViewById(R.id.href_title2);
    }


    /**
     * Loads price text and agreement link. The pay button gets its click listener only when this
     * call succeeds, so on failure the button has no listener.
     */
    public void getZhuanLanHuoDongIsPay(Map<String, Object> params) {
        // The whole "data" object is parsed as an ActivityBean, but only its pay_info is read; the
        // captured pay_info supplies the agreement URL later, when the link is tapped.
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_HONG_DONG_PAYDETAILS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                String dataBeanString = data.toString();
                ActivityBean activityBean = JSON.parseObject(dataBeanString, ActivityBean.class);
                ActivityBean.PayInfoBean pay_info = activityBean.getPay_info();
                // The button label is the server's price description, not a locally formatted
                // amount.
                mButtonPay.setText(pay_info.getPrice_description());
                mHrefTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens pay_info's html_url in LoadingBannerWebActivity with the title
                        // 活动协议.
                        LoadingBannerWebActivity.startLodingIntent(mContext,pay_info.getHtml_url(),null,"活动协议");
                    }
                });
                mButtonPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap fetches a fresh server time and builds new signed params, so
                        // every tap sends its own pay request.
                        getTimeData(new Action() {
                            @Override
                            public void onAction(String cur_time) {
                                Map<String, Object> params = new HashMap<String, Object>();
                                params.put("object_id", bean.getOrder_id());
                                params.put("order_id", bean.getOrder_id());
                                params.put("type", 28);
                                params.put("sldc_client", 0);
                                // The only key that differs from the details request in
                                // prepareData.
                                params.put("payment_type", 1);
                                params.put("sldc_versions", getAppVersionName(getApplicationContext()));
                                params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
                                params.put("token", SharePreferenceUtil.getString(mContext, "token"));
                                params.put("time_stamp", cur_time);
                                setSign(params);
                                getPayTo(params);
                            }
                        });
                    }
                });
            }


            @Override
            public void responseFail(String fail) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * Posts an empty parameter map to the time endpoint and passes the returned cur_time to
     * action. On failure only a toast is shown and action is never called, so the request waiting
     * on it is not sent.
     */
    public void getTimeData(Action action) {
        Map<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_TIME, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                String dataBeanString = data.toString();
                DetailsBean bean = JSON.parseObject(dataBeanString, DetailsBean.class);
                // Kept in the field as well as passed to the callback.
                cur_time = bean.getCur_time();
                action.onAction(cur_time);
            }

            @Override
            public void responseFail(String fail) {
                Toast.makeText(HuoDongPayActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * Posts signed pay params; on success the core_pay fields of the returned data are copied into
     * a WeChat PayReq and sent through the SDK.
     */
    public void getPayTo(Map<String, Object> params) {
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_HONG_DONG_PAY_TO, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                String dataBeanString = data.toString();
                ActivityBean activityBean = JSON.parseObject(dataBeanString, ActivityBean.class);
                ActivityBean.CorePayBean core_pay = activityBean.getCore_pay();
                // The SDK instance is created and registered under a fixed app id on each
                // response, while request.appId is taken from the server data.
                IWXAPI api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WX_APP_ID");
                api.registerApp("YOUR_WX_APP_ID");
                PayReq request = new PayReq();
                request.appId = core_pay.getAppid();
                request.partnerId = core_pay.getPartnerid();
                request.prepayId = core_pay.getPrepayid();
                // Fixed package value that the WeChat app-pay request expects; the other fields
                // come from core_pay.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = core_pay.getNoncestr();
                request.timeStamp = core_pay.getTimestamp();
                request.sign = core_pay.getSign();
                // The result of sendReq is ignored; the two preference values below are written
                // whether or not the request was accepted.
                api.sendReq(request);
                SharePreferenceUtil.setValue(HuoDongPayActivity.this, "wx_type", "huodong_pay");
                SharePreferenceUtil.setValue(HuoDongPayActivity.this, "Order_id",bean.getOrder_id());
            }


            @Override
            public void responseFail(String fail) {
                // Shows the failure text from the callback as it is.
                Toast.makeText(HuoDongPayActivity.this, fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Joins parameter values in a fixed order with a salt, hashes the string with
     * CommonUtils.getSign and puts the result under "sign" in the same map, replacing any earlier
     * sign. Values are joined by string concatenation, so 0 becomes "0" and a missing value
     * becomes "null". Example: userid "u1", token "t1", client 0, versions "2.0" and time_stamp
     * "99" give "u1t102.099" followed by the salt.
     */
    public static void setSign(Map params) {
        String sign;
        // Without a userid value, userid and token are left out of the signed string; both callers
        // here always put userid, so this branch runs only when the stored value is null.
        if (params.get("userid") == null) {
            String strss = "" + params.get("sldc_client") + params.get("sldc_versions") +
                    params.get("time_stamp") + "YOUR_SIGN_SALT";

            sign = CommonUtils.getSign(strss);

        } else {
            String strs = "" + params.get("userid") + params.get("token") +
                    params.get("sldc_client") + params.get("sldc_versions") +
                    params.get("time_stamp") + "YOUR_SIGN_SALT";

            sign = CommonUtils.getSign(strs);
        }

        params.put("sign", sign);
    }


    /**
     * 获取app的版本名
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the package is not found or its versionName is null or empty; otherwise
        // the name unchanged.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            } else {
                if (versionName.length() > 0) {
                    return versionName;
                } else {
                    return "";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * One-method callback that getTimeData calls with the server time string once the time request
     * succeeds.
     */
    public interface Action {
        void onAction(String cur_time);
    }


}
