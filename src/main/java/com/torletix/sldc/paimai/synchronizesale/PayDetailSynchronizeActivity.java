/*
 * Shows a deposit payment page for one auction item, filled from a bond_info JSON object. When the
 * intent marks a make-up payment, that JSON is parsed from a string passed in the intent;
 * otherwise it is fetched by POST using the auction id. setData fills the texts and selects the
 * first quota option. The plus and minus buttons forward to an OnclickView that moves the shared
 * index through the option list and refreshes the shown price and quota, and the pay button pays
 * the selected option. A loading overlay covers the page until data arrives, and a "缴纳成功" event
 * closes the page.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.bean.BondInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailSynchronizeActivity extends SldcBaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.describe_one)
    TextView describeOne;
    @BindView(R.id.describe_two)
    TextView describeTwo;

    @BindView(R.id.send_price)
    TextView sendPrice;
    @BindView(R.id.describe_three)
    TextView describeThree;
    @BindView(R.id.describe_four)
    TextView describeFour;
    /**
     * Installed by setData once quota options are known; the step buttons forward their clicks to
     * it.
     */
    private OnclickView onclickView;
    @BindView(R.id.button_pay)
    TextView buttonPay;
    @BindView(R.id.linear_synchronize_pay_detail)
    LinearLayout linearSynchronizePayDetail;
    /**
     * Loading overlay that covers the page until data has been shown.
     */
    private LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Chooses the data source in getData and the type written into the bean by setValueType.
     */
    private boolean isMakePayment = false;
    private String auction_id;
    @BindView(R.id.ib_pop_decrease_price)
    ImageButton ibPopDecreasePrice;
    @BindView(R.id.ib_pop_add_price)
    ImageButton ibPopAddPrice;

    private String auction_bond_coefficient = "";
    private PopupWindow popupWindow;
    @BindView(R.id.ll_pop_entrust_price)
    LinearLayout llPopEntrustPrice;
    @BindView(R.id.include_zhuti_info)
    RelativeLayout includeZhutiInfo;
    @BindView(R.id.ll_synchronize_pay_detail_title)
    LinearLayout llSynchronizePayDetailTitle;
    @BindView(R.id.tv_choice_quota)
    TextView tvChoiceQuota;
    /**
     * Used only as an 800 ms delay before hiding the overlay; the null checks create it at most
     * once, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    private String jsonBondInfoUrl;
    /**
     * Position of the selected entry in choice_quota_list; it starts at 0 to match the first
     * option that setData preselects.
     */
    private int index = 0;
    private View layout;
    private String auction_bond;
    /**
     * Stays null until data with a non-empty option list arrives, and while null the pay button
     * does nothing.
     */
    private BondInfoBean.ChoiceQuotaListBean choiceQuotaListBean;

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }


    /**
     * @param context      activity的上下文
     * @param auction_id   拍品id
     * @param isMakePayment true: 补缴保证金， false: 首次缴纳保证金
     * @param jsonBondInfoUrl json数据
     */
    public static void startIntent(Context context, String auction_id,boolean isMakePayment,String jsonBondInfoUrl) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        Intent paintView = new Intent(context, PayDetailSynchronizeActivity.class);
        paintView.putExtra("auction_id", auction_id);
        paintView.putExtra("isMakePayment",isMakePayment);
        paintView.putExtra("jsonBondInfoUrl",jsonBondInfoUrl);

        ((Activity) context).startActivity(paintView);
    }

    /**
     * With no intent the fields keep their defaults, so isMakePayment stays false and the
     * first-payment network path is taken.
     */
    private void getIntentData(){
        Intent intent = getIntent();
        if (intent!=null){
            auction_id = intent.getStringExtra("auction_id");
            jsonBondInfoUrl = intent.getStringExtra("jsonBondInfoUrl");
            isMakePayment = intent.getBooleanExtra("isMakePayment",false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        // The content view must be set before ButterKnife.bind, which resolves the annotated ids
        // in this window; the EventBus registration here is undone in onDestroy.
        setContentView(R.layout.synchronize_join_pay_detail_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getIntentData();
        initSet();
    }

    private void initSet() {
        textViewTitle.setText("缴纳保证金");
        right.setText("说明");
        // The overlay is not a bound field, so it is looked up by hand and made visible until data
        // is ready.
        view_first = (LinearLayout) findViewById(R.id.view_first);
        view_first.setVisibility(View.VISIBLE);

        // Plays the animated loading GIF in the overlay, caching the source data on disk.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
    }

    @Override
    protected void findView_AddListener() {
        // Decrease starts disabled because index starts at 0, the first option; a disabled button
        // fires no click, so it can act only after an increase has run the callback installed by
        // setData.
        buttonPay.setEnabled(true);
        ibPopDecreasePrice.setEnabled(false);
        ibPopDecreasePrice.setImageResource(R.drawable.lot_price_less_);

        ibPopAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickView != null) {
                    // Position 1 means step up and 0 means step down, matching the switch in
                    // setData's callback.
                    onclickView.btnListener(v, 1);
                }

            }
        });
        ibPopDecreasePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickView.btnListener(v, 0);
            }
        });
    }

    @Override
    protected void prepareData() {
        getData();
    }

    private void getData() {
        if (isMakePayment){  //补缴保证金
            backPay();
        }else{   //交保证金
            loadDetailData();
        }
    }


    private void backPay() {

        try {
            // Accepts either an envelope with "result" and "data" or a bare data object; for an
            // envelope such as {"result":"0"} nothing is parsed and the page keeps its defaults.
            JSONObject url = new JSONObject(jsonBondInfoUrl);
            if (url.has("result")){
                if (url.getString("result").equals("1")){
                    JSONObject json = url.getJSONObject("data");
                    ParseJsonDate(json);
                }
            }else{
                ParseJsonDate(url);
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged; the timer below still hides the overlay.
            e.printStackTrace();
        }
        if (countDownTimer == null) {
            // 800 ms total with 100 ms ticks; onTick is empty, so the timer only delays hiding the
            // overlay.
            countDownTimer = new CountDownTimer(800, 100) {
                //  参数依次为总时长,和计时的时间间隔
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    view_first.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        }

    }

    private void ParseJsonDate(JSONObject json) throws JSONException {
        // Without bond_info the page is left unchanged; with it, Gson maps the object to
        // BondInfoBean and the payment type is set before the views are filled.
        if (json.has("bond_info")) {
            JSONObject jsonObject1 = json.getJSONObject("bond_info");
            BondInfoBean bondInfoBean = new Gson().fromJson(jsonObject1.toString(), new TypeToken<BondInfoBean>() {
            }.getType());
            setValueType(bondInfoBean);
            setData(bondInfoBean);
        }
    }

    private void loadDetailData() {
        Map<String, String> params = new HashMap<>();

        params.put("auction_id", auction_id);
        params.put("type", 2 + "");
        XutilsManager.getInstance(mContext).PostUrl(Config.sync_auction_enroll, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                // The timer starts on success before parsing; responseFinished also hides the
                // overlay, and whichever runs first removes it.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(800, 100) {
                        //  参数依次为总时长,和计时的时间间隔

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            view_first.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                }
                try {
                    // A missing "result" key makes getString throw, which is caught and logged.
                    if (json.getString("result").equals("1")) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        ParseJsonDate(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String e) {
                CommonUtils.showToast(mContext, e);
            }

            @Override
            public void responseFinished() {
                view_first.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 设置交保证金类型
     *
     * @param bondInfoBean     数据
     */
    private void setValueType(BondInfoBean bondInfoBean) {
        // "0" marks a first payment and "1" a make-up payment, following isMakePayment.
        if (!isMakePayment){
            bondInfoBean.setType("0");
        }else{
            bondInfoBean.setType("1");
        }
    }

    @OnClick({R.id.ll_customer_service,R.id.button_pay, R.id.rel_back})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_customer_service:  //客服
                startActivity(new Intent(this, CallKFActivity.class));
                break;
            case R.id.button_pay:  //去缴纳
                // Clicks that NoFastClickUtils flags only show a toast; otherwise payment starts
                // only when an option is selected, using its need_pay_bond with "0" as the
                // fallback passed to isNULL.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext,"操作过于频繁",1000);
                }else if (choiceQuotaListBean != null) {
                    CommonUtils.payStartPage(mContext, 1, auction_id, CommonUtils.isNULL(choiceQuotaListBean.getNeed_pay_bond(), "0"));
                }
                break;
            case R.id.rel_back:   //返回
                back();
                break;

        }
    }


    @Override
    protected void setReturnData() {
        super.setReturnData();
    }

    /**
     * Fills the title, the link text and three descriptions, and makes the right-hand text open
     * the bond's HTML page.
     */
    private void setData(final BondInfoBean bondInfo) {
        textViewTitle.setText(bondInfo.getPay_title());
        right.setText(bondInfo.getHtml_text());
        describeOne.setText(String.valueOf(bondInfo.getDescribe_one()));
        describeTwo.setText(String.valueOf(bondInfo.getDescribe_two()));
        describeThree.setText(String.valueOf(bondInfo.getDescribe_three()));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingBannerWebActivity.startLodingIntent(mContext, bondInfo.getHtml_url(),null);

            }
        });
        if (bondInfo == null) {
            return;
        }
        if (bondInfo.getChoice_quota_list() == null || bondInfo.getChoice_quota_list().size() == 0) {
            return;
        }

        // Preselects the first option, matching index 0 and the disabled decrease button.
        choiceQuotaListBean = bondInfo.getChoice_quota_list().get(0);
        sendPrice.setText(choiceQuotaListBean.need_pay_bond_show);
        tvChoiceQuota.setText(choiceQuotaListBean.getQuota());
        // With a single option no step up is possible, so add is disabled and shows the inactive
        // icon.
        if (bondInfo.getChoice_quota_list().size() == 1) {
            ibPopAddPrice.setEnabled(false);
            ibPopAddPrice.setImageResource(R.drawable.lot_price_add_);
        }


        // The callback captures bondInfo and updates the shared index. Example with 3 options: at
        // index 0, pressing + gives index 1, the decrease button is enabled, and add stays enabled
        // since 1 ≠ 2; pressing + again gives index 2, which equals the limit 2, so add is
        // disabled.
        setOnclickView(new OnclickView() {
            @Override
            public void btnListener(View view, int position) {
                switch (position) {
                    case 1: //+
                        index = index + 1;
                        setImageButtonOnclick(ibPopDecreasePrice, ibPopAddPrice, R.drawable.lot_price_less, R.drawable.lot_price_add_, R.drawable.lot_price_add, bondInfo.getChoice_quota_list().size() - 1);
                        break;
                    case 0://-
                        index = index - 1;
                        setImageButtonOnclick(ibPopAddPrice, ibPopDecreasePrice, R.drawable.lot_price_add, R.drawable.lot_price_less_, R.drawable.lot_price_less, 0);
                        break;
                }
                // Stays within the list's bounds because each end's button is disabled once index
                // reaches 0 or size - 1.
                choiceQuotaListBean = bondInfo.getChoice_quota_list().get(index);
                sendPrice.setText(choiceQuotaListBean.need_pay_bond_show);
                tvChoiceQuota.setText(choiceQuotaListBean.getQuota());

            }

            @Override
            public void itemListener(View view, int position, Object data) {

            }
        });
    }

    /**
     * Re-enables ib, the button for the opposite direction, since the step has just moved away
     * from that end. limitIb is disabled with limitIcon when index equals index1, the end in the
     * step's direction; otherwise it is enabled with icon.
     */
    private void setImageButtonOnclick(ImageButton ib, ImageButton limitIb, int ibIcon, int limitIcon, int icon, int index1) {
        ib.setEnabled(true);
        ib.setImageResource(ibIcon);
        if (index == index1) {
            limitIb.setEnabled(false);
            limitIb.setImageResource(limitIcon);

        } else {
            limitIb.setEnabled(true);
            limitIb.setImageResource(icon);
        }
    }



    private void setInputSystem() {
    }

    private Long setSendPrice() {
        return getLongValue(auction_bond_coefficient) * getLongValue(CommonUtils.isNULL("", "0"));
    }


    /**
     * Returns 0 for anything Long.parseLong rejects, including null: "12" gives 12, while "1.5"
     * and "" give 0.
     */
    private long getLongValue(String value) {
        long money = 0;
        try {
            money = Long.parseLong(value);
        } catch (NumberFormatException e) {

        }
        return money;
    }


    @Subscribe
    public void onEventMainThread(Msg msg) {
        // Only an exact match of the payment-success message closes this page.
        if (msg.getMsg().equals("缴纳成功")) {
            back();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding the destroyed activity, and cancelling the
        // timer keeps onFinish from touching the overlay afterwards.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
