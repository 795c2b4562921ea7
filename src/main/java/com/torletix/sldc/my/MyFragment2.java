/*
 * Builds the personal-center screen: a header with avatar, nickname, VIP card, fan/follow/post
 * counts, normal or seller account panels, order badges, a shipment pager, a joined-bid strip and
 * a two-column grid of recommended lots. ButterKnife binding and a few findViewById calls run in
 * onViewCreated, then initHeader sets click handlers and starts the profile, joined-bid and
 * shipment loads; the profile callback in turn starts the seller-certification request, and each
 * response fills its own views when it arrives. The recommended grid is built only the first time
 * onHiddenChanged finds the fragment visible, which sets isLoad. isLoad also gates the profile
 * reloads in onResume and on the EventBus "vip_refresh" message. Scrolling fades the title bar in
 * over the first 400 pixels.
 */
package com.torletix.sldc.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.MyUpgradeActivity;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.AlreadyBoughtListActivity;
import com.torletix.sldc.my.activity.InvitationFriendsActivity;
import com.torletix.sldc.my.activity.MyArticleListActivity;
import com.torletix.sldc.my.activity.MyParticipatingBidActivity;
import com.torletix.sldc.my.activity.MyQAGemmologistActivity;
import com.torletix.sldc.my.activity.MyZhangHuActivity;
import com.torletix.sldc.my.activity.SellerAssetsActivity;
import com.torletix.sldc.my.activity.SettingActivity;
import com.torletix.sldc.my.activity.UserMessageActivity;
import com.torletix.sldc.my.afterservice.AfterServiceActivity;
import com.torletix.sldc.my.bean.ExpressBean;
import com.torletix.sldc.my.bean.JoinBidData;
import com.torletix.sldc.my.myearnestmoney.MyEarnestMoneyListActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.salershop.shopv2.SalerAuthStep1Activity;
import com.torletix.sldc.my.salershop.shopv2.SalerShopHomeActivity;
import com.torletix.sldc.my.voucher.VoucherListActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonOrderActivity;
import com.torletix.sldc.paimai.activity.AuctionListActivity;
import com.torletix.sldc.paimai.activity.MyCollectionListActivity;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.utils.image.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class MyFragment2 extends Fragment {
    @BindView(R.id.user_head_image1)
    RoundImageView userHeadImg;
    /**
     * Title-bar container whose background colour and alpha the scroll listener changes; it is
     * assigned in initView rather than bound, so it stays null until then.
     */
    FrameLayout flTitleBg;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    ImageView ivKf;
    TextView myMessageCountTv;
    @BindView(R.id.forum_lin)
    LinearLayout forum_lin;
    @BindView(R.id.my_fragment_header_top_rel)
    RelativeLayout myFragmentHeaderTopRel;
    @BindView(R.id.seller_account_all_lin)
    LinearLayout sellerAccountAllLin;
    @BindView(R.id.my_service_parent_lin)
    LinearLayout myServiceParentLin;
    @BindView(R.id.daifahuo_rel)
    RelativeLayout daifahuoRel;
    @BindView(R.id.my_order_after_service_rel)
    RelativeLayout myOrderAfterServiceRel;
    @BindView(R.id.iv_level_3)
    ImageView iv_level_3;
    @BindView(R.id.seller_account_remove_message_tv)
    TextView seller_account_remove_message_tv;
    @BindView(R.id.my_order_after_service_message_tv)
    TextView myOrderAfterServiceMessageTv;
    @BindView(R.id.forum_tv)
    TextView forum_tv;
    @BindView(R.id.fans_tv)
    TextView fans_tv;
    @BindView(R.id.attention_tv)
    TextView attention_tv;
    @BindView(R.id.fans_lin)
    LinearLayout fans_lin;
    @BindView(R.id.attention_lin)
    LinearLayout attention_lin;
    TextView tvTitleContent;
    @BindView(R.id.my_sldc_level)
    ImageView mySldcLevel;
    @BindView(R.id.seller_account_earnest_tv)
    TextView sellerAccountEarnestTv;

    RelativeLayout myMessageRel;
    @BindView(R.id.user_nick)
    TextView userNick;
    Unbinder unbinder;
    /**
     * Set to true the first time onHiddenChanged builds the recommended grid; until then onResume
     * and the "vip_refresh" event skip their profile reloads.
     */
    private boolean isLoad;
    /**
     * Seller-auth "type" from isCertification; it stays 0 until a response carries a non-null
     * type, and only the value 5 switches the certification hint and the seller-entry click to the
     * status-based path.
     */
    private int wtfTypes;
    /**
     * Seller-auth "status" from isCertification; the code handles -1, 0, 1 and 2, and the
     * seller-entry click treats 1 as passed, 2 as under review and -1 or 0 as not yet certified.
     */
    private int certificationState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.my_fragment, container, false);

        // Registered here and unregistered in onDestroyView, so onEventMainThread only receives
        // events while a view exists.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before initView, because initHeader and the click setup read the
        // @BindView fields; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        initView(view);

    }


    /**
     * Creates the profile model, looks up the unbound header views, loads the header data and
     * attaches the scroll listener that restyles the title bar.
     */
    private void initView(View view) {
        // The model has to exist before initHeader runs, because setPersonData calls it and
        // several callbacks read its myPersonCenterData.
        personDataModel = new PersonDataModel(getContext());

        ivKf = view.findViewById(R.id.iv_kf);
        ivMessageFlag = view.findViewById(R.id.iv_message_flag);
        myMessageCountTv = view.findViewById(R.id.my_message_count_tv);
        myMessageRel = view.findViewById(R.id.my_message_rel);
        tvTitleContent = view.findViewById(R.id.tv_title_content);

        flTitleBg = view.findViewById(R.id.fl_title_bg);

        // Called only after the findViewById lookups, since setOnclick attaches listeners to ivKf
        // and myMessageRel.
        initHeader();
        nestedScrollview
                .setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                    // The listener can still fire when flTitleBg has not been assigned, so it
                    // returns early instead of touching a null view.
                    if (flTitleBg == null)
                        return;

                    // A negative offset only clears the bar background and leaves the title text
                    // and icons as they were.
                    if (scrollY < 0) {
                        flTitleBg.setBackgroundColor(getResources().getColor(R.color.trans));
                    } else if (scrollY == 0) {
                        // At the very top both the title text and the background are transparent,
                        // so the header image shows through.
                        tvTitleContent.setTextColor(getResources().getColor(R.color.trans));
                        flTitleBg.setBackgroundColor(getResources().getColor(R.color.trans));
                    } else {
                        flTitleBg.setBackgroundColor(getResources().getColor(R.color.text_sale_10_f9f9f9));
                        // Between 1 and 400 pixels the bar fades in linearly and the lighter icon
                        // pair is shown.
                        if (scrollY <= 400) {
                            // The offset becomes an alpha from 0 to 255: for scrollY 200 the value
                            // is 200 / 400 * 255 = 127.5, truncated to 127, and scrollY 400 gives
                            // 255.
                            int alpha = (int) (scrollY * 1f / 400 * 255);
                            flTitleBg.getBackground().setAlpha(alpha);
                            tvTitleContent.setText("我的");
                            tvTitleContent.setTextColor(Color.argb(alpha, 51, 51, 51));

                            ivMessageFlag.setImageResource(R.drawable.personal_imessage_new_1);
                            ivKf.setImageResource(R.drawable.setting_new);

                        } else {
                            // Past 400 pixels the bar is fully opaque and the icons switch to
                            // their second drawable pair.
                            flTitleBg.getBackground().setAlpha(255);
                            tvTitleContent.setTextColor(Color.argb(255, 51, 51, 51));

                            ivMessageFlag.setImageResource(R.drawable.personal_imessage_new);
                            ivKf.setImageResource(R.drawable.setting_new1);
                        }
                    }

                });


    }


    /**
     * The three network loads below run independently and their callbacks may finish in any order;
     * each one only fills its own section. This method runs at creation and again each time the
     * fragment is shown, and every run replaces the click listeners instead of adding more.
     */
    private void initHeader() {
        setOnclick();
        setPersonData();
        getJoinBidData();
        getExpressData();
    }

    /**
     * Holds the latest shipment list; it starts empty and is replaced wholesale by each successful
     * response.
     */
    private List<ExpressBean.Express> expressBeanList = new ArrayList<>();

    /**
     * Posts an empty parameter map to the shipment endpoint and, on success, parses "data" as an
     * array of ExpressBean.Express and shows it in the pager.
     */
    private void getExpressData() {
        HashMap<String, String> params = new HashMap<>();
        XutilsManager.getInstance(getActivity()).PostUrl(Config.MY_EXPRESS_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String result = response.getString("result");
                    String data = response.getString("data");
                    Log.d("MY_EXPRESS_V3_LIST", data);
                    // Only result "1" updates the list and the pager; any other result leaves both
                    // as they were, and a missing "result" or "data" key throws JSONException,
                    // which is printed and ignored.
                    if (result.equals("1")) {
                        // fastjson's parseArray maps the JSON array text straight to the item
                        // class.
                        expressBeanList = JSON.parseArray(data, ExpressBean.Express.class);
                        setExpressData();
                    }
                } catch (JSONException e) {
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
     * Hides the pager when there are no shipments; otherwise shows it with a fresh adapter over
     * the current list.
     */
    private void setExpressData() {
        if (expressBeanList.isEmpty()) {
            myOrderExpVp.setVisibility(View.GONE);
            return;
        }

        myOrderExpVp.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, so the pager always reads the list that was
        // current when this ran.
        myOrderExpVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return expressBeanList.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View express = LayoutInflater.from(container.getContext()).inflate(R.layout.express_item, container, false);
                ImageView iv = express.findViewById(R.id.iv);
                TextView expressState = express.findViewById(R.id.express_state);
                TextView expressDesc = express.findViewById(R.id.express_desc);
                TextView expressDate = express.findViewById(R.id.express_date);
                RelativeLayout parent = express.findViewById(R.id.parent);
                // Each page shows the shipment description, time, image (loaded with a value of 5
                // passed to CommonUtils.display) and status text of the item at that position.
                expressDesc.setText(expressBeanList.get(position).express);
                expressDate.setText(expressBeanList.get(position).time);
                CommonUtils.display(iv, expressBeanList.get(position).image, 5);
                expressState.setText(expressBeanList.get(position).status);

                // instantiateItem must add the page to the container itself; the same view is
                // returned as the page key and matched by isViewFromObject.
                container.addView(express);

                parent.setOnClickListener(view -> {
                    // The lambda reads the list again at click time with the position captured
                    // when the page was built, and opens that shipment's jump_url in the web
                    // activity.
                    LoadingWebArtActivity.startLodingIntent(getActivity(), expressBeanList.get(position).jump_url, null);
                });

                return express;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE tells the ViewPager to discard and rebuild every page whenever the
                // adapter's data is reported as changed.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // The page key is the view itself, so identity comparison is enough.
                return view == o;
            }
        });
    }

    /**
     * Asks PersonDataModel to load the profile and, on success, fills the counters, hint texts,
     * avatar, nickname and VIP card from myPersonCenterData, then starts the seller check and
     * fills the order badges; onFail changes nothing.
     */
    private void setPersonData() {
        personDataModel.getPersonDataMain(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                //粉丝关注
                fans_tv.setText(personDataModel.myPersonCenterData.fans);
                attention_tv.setText(personDataModel.myPersonCenterData.following);
                forum_tv.setText(personDataModel.myPersonCenterData.posts_count);
                // The hints below are shown only when the server sends text for them; an empty or
                // null string hides the view rather than leaving the old text.
                if (!TextUtils.isEmpty(personDataModel.myPersonCenterData.collect_text)) {
                    myServiceQaMessageTv.setText(personDataModel.myPersonCenterData.collect_text);
                    myServiceQaMessageTv.setVisibility(View.VISIBLE);
                } else {
                    myServiceQaMessageTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(personDataModel.myPersonCenterData.credit_text)) {
                    seller_account_remove_message_tv.setText(personDataModel.myPersonCenterData.credit_text);
                    seller_account_remove_message_tv.setVisibility(View.VISIBLE);
                } else {
                    seller_account_remove_message_tv.setVisibility(View.GONE);
                }
                //我赚的钱
                normalAccountEmployeeMessageTv.setText(personDataModel.myPersonCenterData.share_income_text);
                // The level picture is loaded by URL through xUtils' image binder.
                x.image().bind(iv_level_3, personDataModel.myPersonCenterData.levelpic);
                //是否为商家
                isSeller();
                CommonUtils.display(userHeadImg, personDataModel.myPersonCenterData.headpic, 0);
                //我的头像名称
                userNick.setText(personDataModel.myPersonCenterData.nickname);


                // VIP level "10" and "20" each get their own badge, card icon, discount text and
                // card background; any other value hides the level badge and shows the join
                // prompt.
                if ("10".equals(personDataModel.myPersonCenterData.vip_level)) {

                    openVipIcon.setVisibility(View.VISIBLE);
                    mySldcLevel.setVisibility(View.VISIBLE);

                    mySldcLevel.setImageResource(R.drawable.level_white_gold);
                    openVipTextTv.setText("会员尊享9.9折");
                    openVipNow.setText("立即升级");

                    openVipIcon.setImageResource(R.drawable.vip_open10_new);
                    openVipRel.setBackgroundResource(R.drawable.my_fragment_header_card_bg2);

                    specialIv.setImageResource(R.drawable.level_10_icon_new);


                } else if ("20".equals(personDataModel.myPersonCenterData.vip_level)) {

                    mySldcLevel.setImageResource(R.drawable.level_daimon);
                    mySldcLevel.setVisibility(View.VISIBLE);

                    openVipIcon.setImageResource(R.drawable.vip_open20);
                    openVipIcon.setVisibility(View.VISIBLE);
                    openVipTextTv.setText("会员尊享9.8折");
                    openVipNow.setText("查看权益");
                    openVipRel.setBackgroundResource(R.drawable.my_fragment_header_card_bg);

                    specialIv.setImageResource(R.drawable.level_20_icon_new);

                } else {

                    // Without VIP, the special icon is changed only when the stored "is_free_bond"
                    // flag is "1"; otherwise it keeps whatever image it already had.
                    if ("1".equals(SharePreferenceUtil.getString(getActivity(), "is_free_bond"))) {

                        specialIv.setImageResource(R.drawable.level_special_icon_new);

                    }

                    mySldcLevel.setVisibility(View.GONE);
                    openVipIcon.setImageResource(R.drawable.vip_open20);
                    openVipTextTv.setText("会员尊享9.8折");
                    openVipNow.setText("立即开通");
                }

                // Every level ends with the same action: the button opens the member-centre H5
                // page.
                openVipNow.setOnClickListener(view -> {
                    LoadingWebArtActivity.startLodingIntent(getActivity(), Config.MEMBER_CORE_H5, null);
                });

                // This assignment overwrites the button text set in each branch above, so the text
                // that ends up shown always comes from the server's vip_level_button field.
                openVipNow.setText(personDataModel.myPersonCenterData.vip_level_button);

                // Runs last because the order badges parse counts from the same freshly loaded
                // profile data.
                setMyOrderData();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Fetches seller-auth status first and, once it arrives, fills the normal account figures and
     * decides whether the normal or seller panel and entry label are shown.
     */
    private void isSeller() {
        isCertification(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                normalAccountBalanceTv.setText(personDataModel.myPersonCenterData.balance);
                normalAccountEmployeeTv.setText(personDataModel.myPersonCenterData.total_share_income);
                normalAccountEarnestTv.setText(personDataModel.myPersonCenterData.frozen_balance);
                normalAccountScoreTv.setText(personDataModel.myPersonCenterData.total_point);
                // The user counts as a seller when either the locally stored "seller_id" or the
                // profile's seller_id is non-empty; only when both are empty is the normal panel
                // shown.
                if (TextUtils.isEmpty(SharePreferenceUtil.getString(getContext(), "seller_id")) && TextUtils.isEmpty(personDataModel.myPersonCenterData.seller_id)) {
                    myFragmentNormalAccountTitle.setVisibility(View.VISIBLE);
                    myFragmentSellerAccountTitle.setVisibility(View.GONE);
                    normalAccountAllLin.setVisibility(View.VISIBLE);
                    sellerAccountAllLin.setVisibility(View.GONE);
                    myServiceSellerTv.setVisibility(View.VISIBLE);
                    myServiceSellerTv.setText("商家认证");
                    // For non-seller users with any type other than 5, the hint under the seller
                    // entry reflects certificationState.
                    if (wtfTypes != 5) {
                        myServiceSellerMessageTv.setVisibility(View.VISIBLE);
                        // A status outside -1 to 2 matches no case, so the hint stays visible with
                        // whatever text it had before.
                        switch (certificationState) {
                            case -1:
                                myServiceSellerMessageTv.setText("认证失败");
                                break;
                            case 0:
                                myServiceSellerMessageTv.setText("未认证");
                                break;
                            case 1:
                                myServiceSellerMessageTv.setVisibility(View.GONE);
                                break;
                            case 2:
                                myServiceSellerMessageTv.setText("认证中");
                                break;
                        }
                    } else {
                        myServiceSellerMessageTv.setVisibility(View.GONE);

                    }
                } else {
                    myServiceSellerTv.setText("商家店铺");
                    myServiceSellerMessageTv.setVisibility(View.GONE);
                    setAccountData();
                }

                // The click handler reads wtfTypes and certificationState when tapped, so it
                // follows the most recent isCertification result.
                myServiceSellerRel.setOnClickListener((view) -> {

                    // With type 5, status decides the action: 1 opens the first seller-auth step,
                    // 2 shows the under-review dialog, and -1 or 0 show the dialog that sends the
                    // user to real-name certification.
                    if (wtfTypes == 5) {

                        if (certificationState == 1) {
                            //已认证
                            Intent intent = new Intent(getActivity(), SalerAuthStep1Activity.class);
                            startActivity(intent);

                        } else if (certificationState == 2) {
                            //2审核中
                            statusCertificationDialog();
                        } else if (certificationState == -1 || certificationState == 0) {
                            //-1 0
                            isCertificationDialog();
                        }

                        // The return keeps type-5 users out of the seller_id based branch below.
                        return;
                    }


                    //如果没商家认证
                    if (TextUtils.isEmpty(SharePreferenceUtil.getString(getContext(), "seller_id"))
                            && TextUtils.isEmpty(personDataModel.myPersonCenterData.seller_id)) {

                        // Users with no seller id from either source go to the first seller-auth
                        // step.
                        Intent intent = new Intent(getActivity(), SalerAuthStep1Activity.class);
                        startActivity(intent);

                    } else {// 已认证
                        // The shop home is opened with the locally stored "seller_id" even when
                        // only the profile's seller_id made this branch apply.
                        SalerShopHomeActivity.start(getContext(), SharePreferenceUtil.getString(getContext(), "seller_id"));
                    }

                });

            }

            @Override
            public void onFail(String message) {

            }
        });
    }


    /**
     * 去认证
     */
    private void isCertificationDialog() {
        // Shows a two-button dialog; the positive button starts real-name certification and the
        // negative one only closes it.
        CommonUtils.showFinalDialog(
                getActivity(),
                "商家入驻需实名",
                "为了确保您的资金安全,商家入驻需要实名认证您的身份，实名认证通过后可以进行商家入驻",
                "实名认证",
                "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        //实名认证
                        CertificationActivity.startIntent(getActivity());
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
    }

    /**
     * 认证中状态
     */
    private void statusCertificationDialog() {
        // An information-only dialog: both callbacks are empty and the negative label is an empty
        // string.
        CommonUtils.showFinalDialog(
                getActivity(),
                "实名审核中",
                "您的实名认证处于审核中状态，需要实名认证通过后可以入驻",
                "ok",
                "", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {

                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
    }

    /**
     * The following fields are the normal and seller account panels: the RelativeLayouts are click
     * targets set in setOnclick, the TextViews show the figures filled by isSeller and
     * setAccountData.
     */
    @BindView(R.id.my_fragment_normal_account_title)
    TextView myFragmentNormalAccountTitle;
    @BindView(R.id.normal_account_all_lin)
    LinearLayout normalAccountAllLin;
    @BindView(R.id.normal_account_balance_rel)
    RelativeLayout normalAccountBalanceRel;
    @BindView(R.id.normal_account_balance_tv)
    TextView normalAccountBalanceTv;
    @BindView(R.id.normal_account_employee_rel)
    RelativeLayout normalAccountEmployeeRel;
    @BindView(R.id.normal_account_employee_tv)
    TextView normalAccountEmployeeTv;
    @BindView(R.id.normal_account_employee_message_tv)
    TextView normalAccountEmployeeMessageTv;
    @BindView(R.id.normal_account_earnest_rel)
    RelativeLayout normalAccountEarnestRel;
    @BindView(R.id.normal_account_earnest_tv)
    TextView normalAccountEarnestTv;
    @BindView(R.id.normal_account_score_rel)
    RelativeLayout normalAccountScoreRel;
    @BindView(R.id.normal_account_score_tv)
    TextView normalAccountScoreTv;
    @BindView(R.id.seller_account_balance_rel)
    RelativeLayout sellerAccountBalanceRel;
    @BindView(R.id.seller_account_balance_tv)
    TextView sellerAccountBalanceTv;
    @BindView(R.id.seller_account_wait_rel)
    RelativeLayout sellerAccountWaitRel;
    @BindView(R.id.seller_account_wait_tv)
    TextView sellerAccountWaitTv;
    @BindView(R.id.seller_account_earnest_rel)
    RelativeLayout sellerAccountEarnestRel;

    /**
     * Fills the seller panel figures and makes the seller panel the visible one, then lets the
     * radio group switch between the two panels.
     */
    private void setAccountData() {
        sellerAccountBalanceTv.setText(personDataModel.myPersonCenterData.seller_balance);
        sellerAccountWaitTv.setText(personDataModel.myPersonCenterData.upcoming_auctions_num);
        sellerAccountEarnestTv.setText(personDataModel.myPersonCenterData.credit_price);
        // The visibility is set directly below as well, so the first display does not depend on a
        // change listener having been registered yet.
        myFragmentSellerAccountRb.setChecked(true);
        myFragmentSellerAccountTitle.setVisibility(View.VISIBLE);
        myFragmentNormalAccountTitle.setVisibility(View.GONE);
        sellerAccountAllLin.setVisibility(View.VISIBLE);
        normalAccountAllLin.setVisibility(View.GONE);

        // Any checked id other than the seller button, including the normal account button, shows
        // the normal panel.
        myFragmentSellerAccountTitle.setOnCheckedChangeListener((radioGroup, i) -> {

            if (i == R.id.my_fragment_seller_account_rb) {
                sellerAccountAllLin.setVisibility(View.VISIBLE);
                normalAccountAllLin.setVisibility(View.GONE);
            } else {
                sellerAccountAllLin.setVisibility(View.GONE);
                normalAccountAllLin.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * Shows three order badges from profile counts and two from counts kept in SharedPreferences;
     * each string must be a valid integer, because Integer.parseInt throws NumberFormatException
     * on null or non-numeric text.
     */
    private void setMyOrderData() {
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.pending_payment_order), myOrderNoPayMessageTv);
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.shipment_pending_order), myOrderWaitExpMessageTv);
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.goods_receipt_order), myOrderWaitReceiveMessageTv);
        // The stored counts are parsed only when present; an empty value leaves that badge
        // untouched.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(), "wait_comment_order_num"))) {
            MessageManager.getInstance().showMessageCount(Integer.parseInt(SharePreferenceUtil.getString(getActivity(), "wait_comment_order_num")), myOrderWaitPlMessageTv);
        }
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(), "after_sale_order_num"))) {
            MessageManager.getInstance().showMessageCount(Integer.parseInt(SharePreferenceUtil.getString(getActivity(), "after_sale_order_num")), myOrderAfterServiceMessageTv);
        }
    }

    /**
     * Attaches navigation to every header entry; the order rows pass "1" to "4" as the order tab
     * to PersonOrderActivity, and the purchased-items rows pass 0 and 1.
     */
    private void setOnclick() {
        ivKf.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), SettingActivity.class));
        });
        myMessageRel.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), MessageManagerActivity.class));
        });
        userHeadImg.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), UserMessageActivity.class));
        });
        myFragmentInviteFriendsNow.setOnClickListener(view -> {
            InvitationFriendsActivity.startIntent(getActivity());
        });
        myOrderNoPayRel.setOnClickListener(view -> {
            PersonOrderActivity.startIntent2(getContext(), "1");
        });
        myOrderWaitExpRel.setOnClickListener(view -> {
            PersonOrderActivity.startIntent2(getContext(), "2");
        });
        myOrderWaitReceiveRel.setOnClickListener(view -> {
            PersonOrderActivity.startIntent2(getContext(), "3");
        });
        myOrderWaitPlRel.setOnClickListener(view -> {
            PersonOrderActivity.startIntent2(getContext(), "4");
        });
        myOrderAfterServiceRel.setOnClickListener(view -> {
            AfterServiceActivity.startIntent(getActivity());
        });

        myServiceJoinGoodsRel.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MyParticipatingBidActivity.class));
        });
        myServiceQaRel.setOnClickListener(view -> {
            // The Q&A entry clears the stored "question_answer_new" flag before opening, then
            // picks the expert view when the stored "is_master" is 1.
            SharePreferenceUtil.setValue("question_answer_new", false);
            if (1 == SharePreferenceUtil.getInt(getActivity(), "is_master")) {
                MyQAGemmologistActivity.startIIntentOther(getContext(), true);
            } else {
                MyQAGemmologistActivity.startIntent(getActivity());
            }
        });
        myServiceLessonRel.setOnClickListener(view -> {
            AlreadyBoughtListActivity.startIntent(getActivity(), 0);

        });
        myServiceDisRel.setOnClickListener(view -> {
            AlreadyBoughtListActivity.startIntent(getActivity(), 1);
        });
        myServiceCoupon.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), VoucherListActivity.class));
        });
        myServiceCollectionRel.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MyCollectionListActivity.class));
        });
        myServiceHelpRel.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(getContext(), Config.H5_HELP);
        });
        normalAccountBalanceRel.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), MyZhangHuActivity.class));
        });
        normalAccountScoreRel.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), MyUpgradeActivity.class));
        });
        normalAccountEarnestRel.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), MyEarnestMoneyListActivity.class));
        });
        normalAccountEmployeeRel.setOnClickListener(view -> {
            // The employee-income row opens the auction list with the value 6.
            AuctionListActivity.startIntent(getContext(), 6);
        });

        sellerAccountBalanceRel.setOnClickListener(view -> {
            // Like the seller-entry click, this reads the seller id from SharedPreferences only.
            SalerShopHomeActivity.start(getContext(), SharePreferenceUtil.getString(getContext(), "seller_id"));
        });
        sellerAccountWaitRel.setOnClickListener(view -> {
            SellerAssetsActivity.startIntent(getContext());
        });
        sellerAccountEarnestRel.setOnClickListener(view -> {
            // The web page receives the promise URL, seller id and credit level read from the
            // profile data at click time, so a later profile reload changes what is passed.
            LoadingBannerWebActivity.startLodingIIntent(getActivity(), personDataModel.myPersonCenterData.pay_promise_url, null, personDataModel.myPersonCenterData.seller_id, personDataModel.myPersonCenterData.credit_level);
        });
        fans_lin.setOnClickListener(view -> {
            // Opening the fans list clears the stored "fans_new" flag; the list is opened with
            // type "4", while the follow list below uses "3", both for the stored "userid".
            SharePreferenceUtil.setValue("fans_new", false);
            Intent mIntent = new Intent(getActivity(), FansAndAttentionListActivity.class);
            mIntent.putExtra("for_user_id", SharePreferenceUtil.getString(getActivity(), "userid"));
            mIntent.putExtra("type", "4");
            mIntent.putExtra("user_name", "");
            mIntent.putExtra("auction_id", "");
            startActivity(mIntent);
        });
        attention_lin.setOnClickListener(view -> {
            Intent mIntent = new Intent(getActivity(), FansAndAttentionListActivity.class);
            mIntent.putExtra("for_user_id", SharePreferenceUtil.getString(getActivity(), "userid"));
            mIntent.putExtra("type", "3");
            mIntent.putExtra("user_name", "");
            mIntent.putExtra("auction_id", "");
            startActivity(mIntent);
        });
        forum_lin.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MyArticleListActivity.class));
        });

    }

    /**
     * Unbinding first releases the ButterKnife view references, and unregistering pairs with the
     * register call in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;
    /**
     * Adapter for the recommended grid; it is created in setRecommendData and reads the shared
     * hots list, so that list is only cleared and refilled, never replaced.
     */
    private CommonAdapter<Hot> commonAdapter;
    private List<Hot> hots = new ArrayList<>();
    @BindView(R.id.join_bid_count_tv)
    TextView joinBidCountTv;
    @BindView(R.id.my_join_bid_parent_lin)
    LinearLayout myJoinBidParentLin;
    @BindView(R.id.join_bid_goods_hor)
    LinearLayout joinBidGoodsHor;
    @BindView(R.id.my_order_exp_vp)
    ViewPager myOrderExpVp;
    @BindView(R.id.my_order_wait_exp_message_tv)
    TextView myOrderWaitExpMessageTv;
    @BindView(R.id.my_order_wait_receive_message_tv)
    TextView myOrderWaitReceiveMessageTv;
    @BindView(R.id.my_order_wait_pl_message_tv)
    TextView myOrderWaitPlMessageTv;
    @BindView(R.id.my_service_qa_message_tv)
    TextView myServiceQaMessageTv;
    @BindView(R.id.my_service_help_message_tv)
    TextView myServiceHelpMessageTv;
    @BindView(R.id.open_vip_now)
    TextView openVipNow;

    @BindView(R.id.open_vip_icon)
    ImageView openVipIcon;
    @BindView(R.id.open_vip_text_tv)
    TextView openVipTextTv;
    @BindView(R.id.open_vip_rel)
    RelativeLayout openVipRel;
    @BindView(R.id.my_order_no_pay_message_tv)
    TextView myOrderNoPayMessageTv;
    @BindView(R.id.my_order_wait_exp_rel)
    RelativeLayout myOrderWaitExpRel;
    @BindView(R.id.my_order_wait_receive_rel)
    RelativeLayout myOrderWaitReceiveRel;
    @BindView(R.id.my_order_wait_pl_rel)
    RelativeLayout myOrderWaitPlRel;
    @BindView(R.id.my_fragment_invite_friends_title)
    TextView myFragmentInviteFriendsTitle;
    @BindView(R.id.my_service_collection_message_tv)
    TextView myServiceCollectionMessageTv;
    @BindView(R.id.my_service_collection_rel)
    RelativeLayout myServiceCollectionRel;
    @BindView(R.id.my_fragment_invite_friends_now)
    TextView myFragmentInviteFriendsNow;
    @BindView(R.id.my_order_no_pay_rel)
    RelativeLayout myOrderNoPayRel;
    @BindView(R.id.my_service_lesson_message_tv)
    TextView myServiceLessonMessageTv;
    @BindView(R.id.my_service_lesson_rel)
    RelativeLayout myServiceLessonRel;
    @BindView(R.id.my_service_dis_message_tv)
    TextView myServiceDisMessageTv;
    @BindView(R.id.my_service_dis_rel)
    RelativeLayout myServiceDisRel;
    @BindView(R.id.my_service_coupon_message_tv)
    TextView myServiceCouponMessageTv;
    @BindView(R.id.my_service_coupon)
    RelativeLayout myServiceCoupon;
    @BindView(R.id.my_service_qa_rel)
    RelativeLayout myServiceQaRel;
    @BindView(R.id.my_service_join_goods_message_tv)
    TextView myServiceJoinGoodsMessageTv;
    @BindView(R.id.my_service_join_goods_rel)
    RelativeLayout myServiceJoinGoodsRel;
    @BindView(R.id.my_service_seller_message_tv)
    TextView myServiceSellerMessageTv;
    @BindView(R.id.my_fragment_normal_account_rb)
    RadioButton myFragmentNormalAccountRb;
    @BindView(R.id.my_fragment_seller_account_rb)
    RadioButton myFragmentSellerAccountRb;
    @BindView(R.id.my_fragment_seller_account_title)
    RadioGroup myFragmentSellerAccountTitle;
    @BindView(R.id.my_service_collection_tv)
    TextView myServiceCollectionTv;
    private PersonDataModel personDataModel;

    @BindView(R.id.my_service_seller_tv)
    TextView myServiceSellerTv;

    @BindView(R.id.my_service_seller_rel)
    RelativeLayout myServiceSellerRel;

    @BindView(R.id.my_service_help_rel)
    RelativeLayout myServiceHelpRel;
    @BindView(R.id.special_iv)
    ImageView specialIv;
    @BindView(R.id.my_fragment_invite_friends_iv)
    ImageView myFragmentInviteFriendsIv;
    @BindView(R.id.my_order_parent_lin)
    LinearLayout myOrderParentLin;

    /**
     * Builds the adapter that renders each recommended lot, sets item clicks, installs a
     * two-column grid layout and then loads the data; onHiddenChanged calls it once per fragment
     * instance.
     */
    private void setRecommendData() {
        commonAdapter = new CommonAdapter<Hot>(getActivity(), R.layout.item_my_sale_lot, hots) {
            @Override
            public void convert(ViewHolder holder, Hot goods, int position) {
                holder.setImageUrlOther(R.id.iv_sale_pic, goods.getLot_image());
                holder.setText(R.id.tv_sale_name, goods.getLot_name());
                holder.setText(R.id.tv_sale_price, "市场价：" + goods.getLot_market_price());
                holder.setText(R.id.tv_sale_deal_count, "出价" + goods.getOffer_num() + "次");
                holder.setVisible(R.id.tv_sale_end_time, false);

                // Prefix and suffix labels are hidden when the lot has no text for them; a
                // non-empty value is set as text without setting the view visible again.
                if (TextUtils.isEmpty(goods.prefix)) {
                    holder.setVisible(R.id.label_prefix, false);
                } else {
                    holder.setText(R.id.label_prefix, goods.prefix);
                }

                if (TextUtils.isEmpty(goods.suffix)) {
                    holder.setVisible(R.id.label_suffix, false);
                } else {
                    holder.setText(R.id.label_suffix, goods.suffix);
                }

                // priceTxt becomes the label before the price; it stays empty for status "-1" and
                // for any status not listed, and "4" uses it as a flag for the no-deal layout.
                String priceTxt = "";
                //1未开始、2进行中、3成交、4流拍
                switch (goods.getLot_status()) {
                    case "1":
                        //未开始
                        holder.setVisible(R.id.tv_sale_end_time, false);
                        holder.setText(R.id.tv_sale_end_status, CommonUtils.getDate33(goods.getLot_start_time()) + "开拍");
                        priceTxt = "起拍价: ";
                        break;
                    case "2":
                        // For auction type "0" the lot has no closing countdown and simply shows
                        // as in progress; other types show the remaining time.
                        if (goods.getAuction_type().equals("0")) {
                            //定价  无距结拍结束
                            holder.setVisible(R.id.tv_sale_end_time, false);
                            holder.setText(R.id.tv_sale_end_status, "进行中");
                        } else {
                            holder.setVisible(R.id.tv_sale_end_time, true);
                            //进行中
                            holder.setText(R.id.tv_sale_end_status, "距截拍：");
                            // The stored value is remaining server time plus the local clock at
                            // load time, so subtracting the current local clock gives the
                            // milliseconds left now.
                            long endTime = goods.getSumServiceAndLocalTime() - System.currentTimeMillis();
                            // Integer division of whole days: 90,000,000 ms divided by 86,400,000
                            // gives day 1, so the format with days is used.
                            int day = (int) Math.floor(endTime / (60 * 60 * 24 * 1000));
                            // When the end time has passed, no timer text is set and the time view
                            // keeps whatever it showed before.
                            if (endTime > 0) {
                                if (day >= 1) {
                                    holder.setTimeNo(R.id.tv_sale_end_time, endTime);
                                } else {
                                    int hour = (int) Math.floor(endTime / (60 * 60 * 1000));
                                    // One whole hour or more uses the format without days. For
                                    // example, 5,400,000 ms (1.5 h) gives hour 1 and uses the
                                    // format without days.
                                    if (hour >= 1) {
                                        //一天内
                                        holder.setTimeNoDay(R.id.tv_sale_end_time, endTime);
                                    } else {
                                        //1个小时内
                                        holder.setTimeNoHour(R.id.tv_sale_end_time, endTime);
                                    }
                                }
                            }
                        }

                        priceTxt = "当前价: ";
                        break;
                    case "3":
                        //成交
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        priceTxt = "成交价: ";
                        break;
                    case "4":
                        //流拍
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        priceTxt = "未成交";
                        break;
                    // Status "-1" only clears the status text; the price row still shows the
                    // current price with an empty label.
                    case "-1":
                        holder.setText(R.id.tv_sale_end_status, "");
                        break;
                }

                // For every outcome except no deal, the label and current price are shown; with no
                // deal the price view shows the label text itself and both tags are hidden.
                if (!priceTxt.equals("未成交")) {
                    holder.setText(R.id.tv_sale_now_price_, priceTxt);
                    holder.setText(R.id.tv_sale_now_price, goods.getNow_price());
                } else {
                    holder.setText(R.id.tv_sale_now_price, priceTxt);
                    holder.setVisible(R.id.label_prefix, false);
                    holder.setVisible(R.id.label_suffix, false);
                }

                LinearLayout ll_bg = holder.getView(R.id.ll_bg_hot);
                TextView hot = holder.getView(R.id.tv_hot);
                ImageView iv_hot = holder.getView(R.id.iv_hot);
                hot.setText(goods.getOffer_num() + "");
                ViewTreeObserver observer = hot.getViewTreeObserver();

                // The background width can only be computed after layout, when the measured sizes
                // of the count text and icon are known.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    // Width equals measured text width plus icon width plus 23 dp converted to
                    // pixels; for example a 40 px text, a 30 px icon and 69 px for 23 dp give 139
                    // px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23), ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bg.setLayoutParams(params);
                    // Removing the listener after its first run keeps each bind from resizing on
                    // every later layout pass.
                    hot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position indexes hots, which is the same list the adapter shows.
                AuctionGoodsDetailActivity.startIntent(getActivity(), hots.get(position).getLot_id(), hots.get(position).getAuction_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Two columns, so lots are laid out in pairs.
        recommendRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendRv.setAdapter(commonAdapter);
        // Data is requested only after the adapter is attached, so the response can simply refresh
        // it.
        getRecommendData();
    }


    /**
     * Posts to the recommendation endpoint and refills hots from data.list, setting each lot's
     * local end time before the grid is refreshed.
     */
    private void getRecommendData() {
        HashMap<String, String> params = new HashMap<>();
        XutilsManager.getInstance(getActivity()).PostUrl(Config.recommand_lots, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // The list is cleared before the result check, so a response other than "1"
                    // leaves the grid empty after the refresh below.
                    hots.clear();
                    String result = response.getString("result");
                    JSONObject token = response.getJSONObject("data");
                    if (result.equals("1")) {
                        // A Gson TypeToken supplies the generic list type that ParseJsonData uses
                        // to build the Hot objects.
                        Type type = new TypeToken<ArrayList<Hot>>() {
                        }.getType();
                        List<Hot> auctionList = (List<Hot>) ParseJsonData.getParseCLass(token.getJSONArray("list").toString(), type);
                        for (Hot auction : auctionList) {
                            // The helper is given the lot's end time and the server's current
                            // time; its result is added to the local clock so later countdowns
                            // stay tied to server time even if the device clock differs.
                            Long sumTimer = Long.valueOf(CommonUtils.getResultTimer(CommonUtils.getDate("" + auction.getLot_end_time()), CommonUtils.getDate("" + auction.getCur_time())));
                            //剩余时间+本地时间
                            auction.setSumServiceAndLocalTime(sumTimer + System.currentTimeMillis());
                        }
                        hots.addAll(auctionList);
                    }
                    // The adapter is refreshed for both success and non-success results, but not
                    // when a JSONException skips this line.
                    commonAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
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
     * Latest joined-bid response; setJoinBidData and span read it after each successful load.
     */
    private JoinBidData joinBidData;

    /**
     * Posts to the joined-bid endpoint and, for result "1", parses "data" into JoinBidData and
     * fills the strip; other results and parse errors leave the strip unchanged.
     */
    private void getJoinBidData() {
        HashMap<String, String> params = new HashMap<>();
        XutilsManager.getInstance(getActivity()).PostUrl(Config.MY_JOIN_BID_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String result = response.getString("result");
                    JSONObject data = response.getJSONObject("data");
                    if (result.equals("1")) {
                        joinBidData = JsonUtils.parse(data.toString(), JoinBidData.class);
                        setJoinBidData();
                    }
                } catch (JSONException e) {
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

    private void setJoinBidData() {
        // A null or empty list hides the whole joined-bid block and skips the text and click
        // setup.
        if (joinBidData.list == null || joinBidData.list.size() <= 0) {
            myJoinBidParentLin.setVisibility(View.GONE);
            return;
        }

        // The helper adds the goods views into the horizontal container from the list.
        CommonUtils.addJoinBidData(getContext(), joinBidGoodsHor, joinBidData.list);
        myJoinBidParentLin.setVisibility(View.VISIBLE);


        // The summary text gets two coloured parts: the total count and the highest-bid count from
        // the same response.
        span(joinBidData.show_text, joinBidData.total_num, joinBidData.is_highest);

        myJoinBidParentLin.setOnClickListener(view -> {
            MyParticipatingBidActivity.startIIntent(getContext());
        });

    }

    /**
     * @param originStr        需要设置的字符串
     * @param totalStr         带颜色变化的字符串
     * @param highestPriceStr  带颜色变化的字符串
     */
    private void span(String originStr, String totalStr, String highestPriceStr) {


        // Both substrings must occur in originStr: indexOf returns -1 otherwise, and a negative
        // start makes setSpan throw. For "3 lots, 2 highest" with totalStr "3" the span is 0 to 1.
        int spanStart = originStr.indexOf(totalStr);
        int spanEnd = spanStart + totalStr.length();

        //创建颜色对象，并设置颜色
        //影响第一部分，设置总件数部分的颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ed544f"));

        // Replacing totalStr with joinBidData.total_num leaves the length unchanged when, as in
        // the only call here, totalStr is that same value, so offsets computed on originStr still
        // fit.
        String newString = originStr.replace(totalStr, joinBidData.total_num);


        // indexOf finds the first match, so in "3 lots, 2 highest" the value "2" gives 8 to 9; if
        // both values were equal, both spans would colour the same first occurrence.
        int spanHighestStart = originStr.indexOf(highestPriceStr);
        int spanHighestEnd = spanHighestStart + highestPriceStr.length();

        //创建颜色对象，并设置颜色
        //影响最高价部分
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#ed544f"));

        //创建spannable对象
        SpannableStringBuilder builder = new SpannableStringBuilder(newString);

        //设置前景色
        builder.setSpan(foregroundColorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at their edges would not take
        // the colour.
        builder.setSpan(foregroundSpan, spanHighestStart, spanHighestEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        joinBidCountTv.setText(builder);

    }


    /**
     * Fetches seller-auth status with a GET, stores type and status in the fields, and calls
     * callBack.onSuccess only for result "1"; errors, cancellation and parse failures never call
     * it.
     */
    private void isCertification(final SuccessCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        XUtil.Get(Config.SELLER_AUTH_INIT_V2, params, new Callback.ProgressCallback<String>() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // A null or absent type keeps wtfTypes at its previous value.
                        if (!dataObj.isNull("type")) {
                            wtfTypes = Integer.parseInt(dataObj.getString("type"));
                        }
                        // A missing or non-numeric status throws, which the catch below swallows,
                        // so the callback is skipped and certificationState stays at its previous
                        // value.
                        certificationState = Integer.parseInt(dataObj.getString("status"));
                        if (callBack != null)
                            callBack.onSuccess();

                    }
                } catch (Exception e) {
                    // Any exception, including NumberFormatException from parsing, ends up here
                    // and is only printed.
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

            }
        });
    }

    /**
     * Called on show and hide; the first time the fragment becomes visible the recommended grid is
     * created, and every show reloads the header.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isLoad makes the grid setup and its request happen only once per fragment instance.
        if (!isHidden() && !isLoad) {
            setRecommendData();
            isLoad = true;
        }
        // Each show re-runs initHeader, which re-requests profile, joined bids and shipments;
        // later responses overwrite earlier ones.
        if (!hidden) {
            initHeader();
        }
    }

    /**
     * Receives EventBus Msg events; only the "vip_refresh" message reloads profile and joined-bid
     * data, and only after the grid has been loaded once.
     */
    @Subscribe
    public void onEventMainThread(Msg event) {
        if (event.getMsg().equals("vip_refresh")) {
            if (isLoad) {
                setPersonData();
                getJoinBidData();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page-view event on each resume, and shows the profile as a screen opened from here (个人资料) left it.
        MobclickAgent.onEvent(getContext(), "pv_app_personallot__homepage");
        // Profile data is reloaded on resume only once isLoad is set; before that, the load
        // started from onViewCreated is the only one.
        if (isLoad) setPersonData();
    }


    /**
     * Message icon in the title bar; it is looked up in initView and its image is swapped by the
     * scroll listener.
     */
    ImageView ivMessageFlag;
}
