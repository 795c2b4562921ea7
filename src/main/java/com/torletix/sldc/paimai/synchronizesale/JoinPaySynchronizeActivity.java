/*
 * Screen for paying an auction bond before joining a synchronized sale. startIntent passes the
 * auction id, a payment flag and a JSON string as extras. On setup the screen binds its views,
 * registers with EventBus and shows a loading overlay. getData posts the auction id to
 * Config.sync_auction_enroll. A "result" of "1" with a bond_info object is turned into a
 * BondInfoBean by Gson and shown by setData. setData also wires the quota picker, the explanation
 * link and the two terms links. Picking a quota with a non-zero bond enables the pay button, which
 * passes that bond to CommonUtils.payStartPage. An EventBus "缴纳成功" message closes the screen.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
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
import com.torletix.sldc.common.widget.MyTextView;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.bean.BondInfoBean;
import com.torletix.sldc.paimai.synchronizesale.pop.SelectedPopup;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinPaySynchronizeActivity extends SldcBaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.include_zhuti_info)
    RelativeLayout includeZhutiInfo;
    @BindView(R.id.button_pay)
    TextView buttonPay;
    @BindView(R.id.tv_choice_quota)
    TextView tvChoiceQuota;
    @BindView(R.id.describe_one)
    TextView describeOne;
    @BindView(R.id.describe_two)
    TextView describeTwo;
    @BindView(R.id.describe_three)
    MyTextView describeThree;
    @BindView(R.id.describe_four)
    TextView describeFour;
    @BindView(R.id.tv_tk)
    TextView tvTk;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.ll_synchronize_pay_detail_title)
    LinearLayout llSynchronizePayDetailTitle;
    @BindView(R.id.linear_synchronize_pay_detail)
    LinearLayout linearSynchronizePayDetail;
    @BindView(R.id.send_price)
    TextView sendPrice;
    /**
     * Shared by backPay and loadDetailData. Each creates the timer only while this is null, so the
     * 800 ms overlay hide is started at most once. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;


    //专场id
    private String auction_id;

    /**
     * Read from the intent; setValueType turns it into the bean type "1" when true and "0" when
     * false.
     */
    private boolean isMakePayment = false;

    private PopupWindow popupWindow;

    private View layout;

    /**
     * Holds JSON text, which backPay parses either as a result envelope or as the bare data
     * object.
     */
    private String jsonBondInfoUrl;

    private String auction_bond;

    /**
     * Null until a quota is picked in the popup. The pay button starts disabled and is only
     * enabled by a selection, which keeps button_pay clicks from reading it while null.
     */
    private BondInfoBean.ChoiceQuotaListBean choiceQuotaListBean;


    /**
     * 乘以的倍数
     */
    private String auction_bond_coefficient = "";

    /**
     * Assigned in setData. The terms-link spans call it on click, so the links only act once bond
     * data has been shown.
     */
    private OnclickView onclickView;

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }


    /**
     * The context is cast to Activity to start the screen, so a non-Activity context throws
     * ClassCastException.
     */
    public static void startIntent(Context context, String auction_id, boolean isMakePayment, String jsonBondInfoUrl) {
        Intent intent = new Intent(context, JoinPaySynchronizeActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("isMakePayment", isMakePayment);
        intent.putExtra("jsonBondInfoUrl", jsonBondInfoUrl);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Missing extras leave auction_id and jsonBondInfoUrl null and isMakePayment false. A null
     * auction_id is then what loadDetailData posts.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            auction_id = intent.getStringExtra("auction_id");
            jsonBondInfoUrl = intent.getStringExtra("jsonBondInfoUrl");
            isMakePayment = intent.getBooleanExtra("isMakePayment", false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.synchronize_pay_detail_activity);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without that pairing EventBus
        // would keep a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);

        // 获取上个界面传过来的id
        getIntentData();

        initSet();
    }

    private LinearLayout view_first;

    /**
     * Makes the full-screen loading overlay visible with an animated GIF. The overlay is later
     * hidden by the timer's onFinish or by the request's responseFinished.
     */
    private void initSet() {
        textViewTitle.setText("缴纳保证金");
        right.setText("说明");
        view_first = (LinearLayout) findViewById(R.id.view_first);
        view_first.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(R.drawable.loading2)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);

    }


    @Override
    protected void findView_AddListener() {
        // 禁用
        buttonPay.setEnabled(false);
        // A transparent highlight keeps a tapped terms link from being painted with the default
        // selection colour.
        tvTk.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    @Override
    protected void prepareData() {
        getData();
    }

    private void getData() {
        loadDetailData();
    }

    /**
     * Accepts two shapes of JSON. With a "result" key, only "1" leads to parsing its "data"
     * object, and other results parse nothing. Without the key, the whole object is treated as the
     * data. A JSONException is logged and the timer is still started, so the overlay still goes
     * away.
     */
    private void backPay() {
        try {
            JSONObject jsonObject = new JSONObject(jsonBondInfoUrl);
            if(jsonObject.has("result")){

                if (jsonObject.getString("result").equals("1")) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    ParseJsonDate(dataJson);
                } else {
                }
            }else{

                ParseJsonDate(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (countDownTimer == null) {
            // 800 ms with 100 ms ticks; ticks do nothing and only onFinish matters, hiding the
            // overlay.
            countDownTimer = new CountDownTimer(800, 100) {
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

    /**
     * getString("is_pay_bond") throws JSONException when that key is missing, which aborts before
     * bond_info is read. When bond_info is present it is mapped to BondInfoBean, typed, stored in
     * the two bond fields and shown.
     */
    private void ParseJsonDate(JSONObject jsonObject) throws JSONException {
        jsonObject.getString("is_pay_bond");

        if (jsonObject.has("bond_info")) {
            JSONObject bond_info = jsonObject.getJSONObject("bond_info");
            Gson gson = new Gson();
            Type type = new TypeToken<BondInfoBean>() {
            }.getType();
            BondInfoBean bondInfoBean = gson.fromJson(bond_info.toString(), type);
            setValueType(bondInfoBean);
            auction_bond = bondInfoBean.getAuction_bond();
            auction_bond_coefficient = bondInfoBean.getAuction_bond_coefficient();
            setData(bondInfoBean);
        }
    }

    /**
     * Copies the intent's payment flag into the bean as a string type, "0" or "1".
     */
    private void setValueType(BondInfoBean bondInfoBean) {
        if (!isMakePayment) {
            bondInfoBean.setType("0");
        } else {
            bondInfoBean.setType("1");
        }
    }


    //设置服务条款的差异性文字样式
    private void setIntetServiceTextStyle(String companyName) {
        SpannableStringBuilder span = new SpannableStringBuilder("点击去支付按钮即可代表您同意");
        SpannableString sp_service = new SpannableString("《云岭拍卖服务条款》");
        sp_service.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onclickView.btnListener(widget, 0);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(JoinPaySynchronizeActivity.this.getResources()
                        .getColor(R.color.text_sale_3));

            }
        }, 0, sp_service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp_service.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);

            }
        }, 1, sp_service.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString sp_company_service = new SpannableString("《" + companyName + "服务条款》");
        sp_company_service.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onclickView.btnListener(widget, 1);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(JoinPaySynchronizeActivity.this.getResources()
                        .getColor(R.color.text_sale_3));

            }
        }, 0, sp_company_service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp_company_service.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);

            }
        }, 1, sp_company_service.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.append(sp_service);
        span.append(sp_company_service);
        tvTk.setText(span);
        // LinkMovementMethod is what delivers taps on a TextView to its ClickableSpans; without it
        // the links would not react.
        tvTk.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Multiplies two values, each parsed by getLongValue, so any unparsable side makes the product
     * 0. For example, "3" and "500" give 1500.
     */
    private Long setSendPrice() {
        // 乘以的结果
        long auction_bond_coefficientL = getLongValue(auction_bond_coefficient);
        long auction_bondL = getLongValue(CommonUtils.isNULL("", "0"));
        return auction_bond_coefficientL * auction_bondL;
    }

    /**
     * Returns 0 for null, empty, decimal such as "12.5", or out-of-range text, because
     * Long.parseLong throws NumberFormatException in each of those cases.
     */
    private long getLongValue(String str) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @OnClick({R.id.rel_back, R.id.ll_customer_service, R.id.button_pay})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                back();
                break;
            case R.id.ll_customer_service:
                Intent intent = new Intent(this, CallKFActivity.class);
                startActivity(intent);
                break;
            case R.id.button_pay:
                // A rapid second tap only shows a 1000 ms toast and does not start a second
                // payment.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                    return;
                }
                // The selected quota's need_pay_bond is passed through CommonUtils.isNULL with "0"
                // as its fallback.
                CommonUtils.payStartPage(mContext, 1, auction_id, CommonUtils.isNULL(choiceQuotaListBean.getNeed_pay_bond(), "0"));
                break;
            default:
        }
    }

    /**
     * 返回返回数据
     */
    @Override
    protected void setReturnData() {
        super.setReturnData();

    }

    /**
     * 请求缴纳保证金详情页数据
     */
    private void loadDetailData() {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", auction_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.sync_auction_enroll, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(800, 100) {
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
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        if (dataJson.has("bond_info")) {
                            JSONObject bond_info = dataJson.getJSONObject("bond_info");
                            Gson gson = new Gson();
                            Type type = new TypeToken<BondInfoBean>() {
                            }.getType();
                            BondInfoBean bondInfoBean = gson.fromJson(bond_info.toString(), type);
                            setValueType(bondInfoBean);
                            setData(bondInfoBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // Shows the server or network error text as a toast; the screen keeps its current
                // content.
                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
                // Hides the overlay at once, without waiting for the 800 ms timer.
                view_first.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Fills the header, the explanation text, the descriptions and the terms links from the bean.
     * The shown amount is reset to "0" until a quota is chosen. Also installs the click handlers
     * that keep reading this bean afterwards.
     */
    private void setData(BondInfoBean bondInfoBean) {
        textViewTitle.setText(bondInfoBean.getPay_title());
        right.setText(bondInfoBean.getHtml_text());
        getLongValue(bondInfoBean.getAuction_bond());
        // Shows 0 until a quota is picked; the popup callback then replaces it with
        // need_pay_bond_show.
        sendPrice.setText("0");
        //服务协议
        setIntetServiceTextStyle(bondInfoBean.getCompany_name());
        //描述
        describeOne.setText(String.valueOf(bondInfoBean.getDescribe_one()));//描述一
        describeTwo.setText(String.valueOf(bondInfoBean.getDescribe_two()));//描述二
        describeThree.setText(String.valueOf(bondInfoBean.getDescribe_three()));//描述三
        tvChoiceQuota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bondInfoBean == null) {
                    return;
                }
                // A popup is only built when the bean has a non-empty quota list; otherwise the
                // tap does nothing.
                if (bondInfoBean.getChoice_quota_list() != null) {
                    if (bondInfoBean.getChoice_quota_list().size() != 0) {
                        SelectedPopup selectedPopup = new SelectedPopup((Activity) mContext, new View(mContext), bondInfoBean.getChoice_quota_list());
                        selectedPopup.setOnAddressOKClickListener(new SelectedPopup.OnAddressOKClickListener() {
                            @Override
                            public void onAddressOKClick(Object o) {
                                if (o == null) {
                                    return;
                                }
                                // The chosen quota drives the pay button. CommonUtils.isZero on
                                // its need_pay_bond disables the button and gives it the grey
                                // shape; any other value enables it with the dark shape.
                                choiceQuotaListBean = (BondInfoBean.ChoiceQuotaListBean) o;
                                tvChoiceQuota.setText("已选择竞拍额度" + choiceQuotaListBean.getQuota());
                                if (CommonUtils.isZero(choiceQuotaListBean.getNeed_pay_bond())) {
                                    buttonPay.setEnabled(false);
                                    buttonPay.setBackgroundResource(R.drawable.btn_shape_6c8_radius_2);
                                } else {
                                    buttonPay.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_2);
                                    buttonPay.setEnabled(true);
                                }
                                sendPrice.setText(choiceQuotaListBean.need_pay_bond_show);
                            }
                        });
                    }

                }

            }
        });

        //说明
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the bean's explanation page in the in-app web screen.
                LoadingBannerWebActivity.startLodingIntent(mContext, bondInfoBean.getHtml_url(), null);
            }
        });


        // Indices match the spans built in setIntetServiceTextStyle: 0 opens the platform clause
        // page and 1 opens the company clause page.
        setOnclickView(new OnclickView() {
            @Override
            public void btnListener(View view, int item) {
                switch (item) {
                    case 0:
                        LoadingBannerWebActivity.startLodingIntent(mContext, bondInfoBean.getHtml_sldc_clause(), null);

                        break;
                    case 1:
                        LoadingBannerWebActivity.startLodingIntent(mContext, bondInfoBean.getHtml_company_clause(), null);
                        break;
                    default:
                }
            }

            @Override
            public void itemListener(View view, int item, Object o) {

            }
        });
    }


    @Subscribe
    public void onEventMainThread(Msg msg) {
        switch (msg.getMsg()) {
            case "缴纳成功":
                back();
                break;

            default:
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown and cancels any pending timer, so onFinish cannot
        // touch view_first after destruction.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    private void setInputSystem() {

    }
}
