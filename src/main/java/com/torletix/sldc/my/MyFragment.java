/*
 * Drives a personal-center screen. On each onResume it sends separate requests with callbacks for
 * the profile summary, recommended lots, seller certification state, latest shipment, joined bids,
 * balance and a banner list, and each callback writes straight into the views ButterKnife bound in
 * onCreateView. A broadcast receiver registered in onViewCreated, and a delayed Handler posted in
 * onResume, both refresh the unread message count after one second. Scrolling the ZoomScrollView
 * fades in the title bar and swaps its icons. Most clicks open other activities; the shop entry
 * first re-queries certification through isCertification, which also re-runs initEvents after
 * every successful response.
 */
package com.torletix.sldc.my;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.BaseFragment;
import com.torletix.sldc.R;
import com.torletix.sldc.UserInfoBean;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.model.MyPersonCenterData;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.common.View.ZoomScrollView;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.AlreadyBoughtListActivity;
import com.torletix.sldc.my.activity.AnswererSettingActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.my.activity.HelpAndFeedbackActivity;
import com.torletix.sldc.my.activity.InvitationFriendsActivity;
import com.torletix.sldc.my.activity.MyArticleListActivity;
import com.torletix.sldc.my.activity.MyParticipatingBidActivity;
import com.torletix.sldc.my.activity.MyQAGemmologistActivity;
import com.torletix.sldc.my.activity.MyScanActivity;
import com.torletix.sldc.my.activity.MyZhangHuActivity;
import com.torletix.sldc.my.activity.SettingActivity;
import com.torletix.sldc.my.activity.UserMessageActivity;
import com.torletix.sldc.my.afterservice.AfterServiceActivity;
import com.torletix.sldc.my.bean.JoinBidBean;
import com.torletix.sldc.my.bean.NearExpressBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.salershop.shopv2.SalerAuthStep1Activity;
import com.torletix.sldc.my.salershop.shopv2.SalerShopHomeActivity;
import com.torletix.sldc.my.voucher.VoucherListActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonOrderActivity;
import com.torletix.sldc.paimai.activity.AuctionListActivity;
import com.torletix.sldc.paimai.activity.MyCollectionListActivity;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.AppSharePreferenceUtil;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.MyListView;
import com.torletix.sldc.wxapi.BannerAdapter;
import com.luck.picture.lib.permissions.RxPermissions;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.x;

/**
 * 我的里边的方法
 */
public class MyFragment extends BaseFragment implements ZoomScrollView.OnScrollChangedListener {

    @BindView(R.id.iv_kf)
    ImageView iv_kf;
    @BindView(R.id.my_scan_rel)
    View myScanRel;
    @BindView(R.id.my_bg_iv)
    ImageView my_bg_iv;
    @BindView(R.id.lv_banner)
    MyListView lv_banner;
    @BindView(R.id.zoo)
    ZoomScrollView zoo;
    @BindView(R.id.fl_title_bg)
    FrameLayout fl_title_bg;
    @BindView(R.id.tv_qa_new)
    TextView tv_qa_new;
    @BindView(R.id.tv_fans_new)
    TextView tv_fans_new;
    @BindView(R.id.iv_mine_scan)
    ImageView iv_mine_scan;
    @BindView(R.id.iv_message_flag)
    ImageView iv_message_flag;
    @BindView(R.id.tv_tuijian_flag)
    TextView tv_tuijian_flag;
    @BindView(R.id.tv_title_content)
    TextView tv_title_content;
    @BindView(R.id.join_bid_goods_hor)
    LinearLayout joinBidGoodsHor;
    /**
     * Page counter for the recommended-lots grid; the refresh view's listener resets it to 1 on
     * refresh, adds one on load more, and calls getDate after each change.
     */
    private int page;
    @BindView(R.id.income_xrecylerview)
    XRefreshView incomeXrecylerview;
    @BindView(R.id.relativeLayout_head)
    RelativeLayout relativeLayoutHead;
    @BindView(R.id.head_pic_image)
    ImageView headPicImage;
    @BindView(R.id.head_pic_image_)
    ImageView headPicImage_;
    @BindView(R.id.textView_head_name)
    TextView textViewHeadName;
    @BindView(R.id.my_article_count_tv)
    TextView myArticleCountTv;
    @BindView(R.id.my_article_rel)
    RelativeLayout myArticleRel;
    @BindView(R.id.my_attention_count_tv)
    TextView myAttentionCountTv;
    @BindView(R.id.my_attention_rel)
    RelativeLayout myAttentionRel;
    @BindView(R.id.my_fans_count_tv)
    TextView myFansCountTv;
    @BindView(R.id.my_fans_rel)
    RelativeLayout myFansRel;
    LinearLayout myFansandRel;
    @BindView(R.id.my_bid_rel)
    RelativeLayout myBidRel;
    @BindView(R.id.my_jianding_rel)
    RelativeLayout myJiandingRel;
    @BindView(R.id.my_account_rel)
    RelativeLayout myAccountRel;
    @BindView(R.id.my_collection_rel)
    RelativeLayout myCollectionRel;
    @BindView(R.id.my_shops_rel)
    RelativeLayout myShopsRel;
    /**
     * Bound to rl_coupon; its click in initEvents opens VoucherListActivity.
     */
    @BindView(R.id.rl_coupon)
    RelativeLayout myTixianRel;
    @BindView(R.id.rl_purchased)
    RelativeLayout rl_purchased;
    @BindView(R.id.my_callkf)
    RelativeLayout myCallkf;
    @BindView(R.id.my_setting)
    RelativeLayout mySetting;
    @BindView(R.id.my_sldc_level)
    ImageView mySldcLevel;
    @BindView(R.id.my_invation)
    RelativeLayout my_invation;
    @BindView(R.id.daifukuan_iv)
    ImageView daifukuanIv;
    @BindView(R.id.daifukuan_rel)
    RelativeLayout daifukuanRel;
    @BindView(R.id.daifahuo)
    ImageView daifahuo;
    @BindView(R.id.daifahuo_rel)
    RelativeLayout daifahuoRel;
    @BindView(R.id.daishouhuo)
    ImageView daishouhuo;
    @BindView(R.id.daishouhuo_rel)
    RelativeLayout daishouhuoRel;
    @BindView(R.id.end_rel)
    RelativeLayout endRel;
    @BindView(R.id.sh_rel)
    RelativeLayout sh_rel;
    @BindView(R.id.sh_message_tv)
    TextView sh_message_tv;
    @BindView(R.id.daifukuan_message_tv)
    TextView daifukuanMessageTv;
    @BindView(R.id.daifahuo_message_tv)
    TextView daifahuoMessageTv;
    @BindView(R.id.daishouhuo_message_tv)
    TextView daishouhuoMessageTv;
    @BindView(R.id.end_message_tv)
    TextView endMessageTv;
    @BindView(R.id.all_tv2)
    RelativeLayout allTv2;
    @BindView(R.id.my_shops_tv)
    TextView myShopsTv;
    @BindView(R.id.my_view3)
    View myView3;
    @BindView(R.id.tv_tuijian)
    RelativeLayout tv_tuijian;
    @BindView(R.id.my_message_count_tv)
    TextView myMessageCountTv;
    @BindView(R.id.ll_level_flag)
    LinearLayout llLevelFlag;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_level_3)
    ImageView iv_level_3;
    @BindView(R.id.join_bid_count_tv)
    TextView join_bid_count_tv;
    @BindView(R.id.tv_daijinquan_num)
    TextView tv_daijinquan_num;
    @BindView(R.id.iv_my_vip)
    ImageView iv_my_vip;
    @BindView(R.id.tv_is_master)
    TextView tv_is_master;
    @BindView(R.id.my_qa_count_tv)
    TextView my_qa_count_tv;
    @BindView(R.id.tv_apply_qa)
    TextView tv_apply_qa;
    @BindView(R.id.tv_setting_new)
    TextView tv_setting_new;
    @BindView(R.id.tv_accumulative_income)
    TextView tv_accumulative_income;
    @BindView(R.id.tv_wait_income)
    TextView tv_wait_income;
    @BindView(R.id.tv_share_lots)
    TextView tv_share_lots;
    @BindView(R.id.ll_income_total)
    LinearLayout ll_income_total;
    @BindView(R.id.view_flag_cutline)
    View view_flag_cutline;
    @BindView(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    @BindView(R.id.tv_logistics_lot_name)
    TextView tv_logistics_lot_name;
    @BindView(R.id.tv_logistics_order)
    TextView tv_logistics_order;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;
    @BindView(R.id.my_join_bid_parent_lin)
    LinearLayout myJoinBidParentLin;
    /**
     * Inflated only on the first onCreateView and kept afterwards, so a later call returns the
     * same view objects, with whatever text and visibility earlier callbacks set on them.
     */
    private View rootView;
    /**
     * Built by setAdapter over the hots list and attached to the grid in initListViews; getDate
     * calls notifyDataSetChanged on it after refilling hots.
     */
    private CommonAdapter commonAdapter;
    /**
     * Recommended lots for the grid. getDate clears and refills this same list object, convert
     * renders its entries, and the item click listener indexes it with the click position minus
     * one.
     */
    private List<Hot> hots = new ArrayList<>();
    /**
     * Balance string from the last zhYuE response whose result was "1"; it stays null until such a
     * response arrives.
     */
    private String yue;
    /**
     * Last joined-bid payload parsed by getJoinBidData. setJoinBidData and span both read it, so
     * they run only after a successful parse has assigned it.
     */
    private JoinBidBean joinBidData;
    /**
     * Created lazily in initViews and reused afterwards. setData, the account click and the shop
     * block in initEvents read its myPersonCenterData, so initViews has to run before initEvents
     * or initData.
     */
    private PersonDataModel personDataModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_most_new_fragment_new, container, false);
        }
        // Binding runs on every call, even when rootView is reused, so the annotated fields always
        // refer to the views of the tree being returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Created in onViewCreated for the host activity; only the scan click uses it, to ask for
     * camera permission.
     */
    private RxPermissions rxPermissions;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rxPermissions = new RxPermissions(getActivity());
        // A receiver left from an earlier view creation is unregistered before a new one is made,
        // so the activity holds only one registration from this fragment at a time.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new MessageBroadcastReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        // Priority only affects ordered broadcasts of these actions; both actions are handled
        // identically by MessageBroadcastReceiver.
        mIntentFilter.setPriority(200);
        mIntentFilter.addAction("updateMessageCount");
        mIntentFilter.addAction("com.torletix.sldc.message.massage");
        getActivity().registerReceiver(receiver, mIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated, using the activity the receiver was
        // registered with.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected void initViews() {
        // Reuses the model across resumes, so person data loaded earlier stays readable by click
        // handlers until a new load replaces it.
        if (personDataModel == null) {
            personDataModel = new PersonDataModel(getActivity());
        }
        // The background image becomes the scroll view's zoom target and this fragment becomes its
        // scroll listener; initViews runs again on every onResume, so these calls are repeated
        // with the same arguments.
        zoo.setZoomView(my_bg_iv);
        zoo.setOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Returns early when the title bar is not bound, since every branch below writes to it.
        if (fl_title_bg == null) {
            return;
        }
        // A negative offset only clears the bar background and leaves the title colour unchanged;
        // an offset of exactly 0 also makes the title text transparent.
        if (y < 0) {
            fl_title_bg.setBackgroundColor(getResources().getColor(R.color.trans));
        } else if (y == 0) {
            tv_title_content.setTextColor(getResources().getColor(R.color.trans));
            fl_title_bg.setBackgroundColor(getResources().getColor(R.color.trans));
        } else {
            // Any positive offset first gives the bar its solid colour; the alpha set below then
            // controls how much of it shows.
            fl_title_bg.setBackgroundColor(getResources().getColor(R.color.text_sale_10_f9f9f9));
            if (y <= 400) {
                // Alpha grows linearly over the first 400 px of scroll: y = 100 gives 255 * 0.25 =
                // 63.75, which is cast to 63, and y = 400 gives 255. The same alpha is applied to
                // the title text, and the "_1" icon variants are used for this range.
                float alp = 255 * (new Float(y) / new Float(400));
                int alpha = (int) alp;
                fl_title_bg.getBackground().setAlpha(alpha);
                tv_title_content.setText("我的");
                tv_title_content.setTextColor(Color.argb(alpha, 51, 51, 51));
                iv_mine_scan.setImageResource(R.drawable.mine_scan_1);
                iv_message_flag.setImageResource(R.drawable.personal_imessage_new_1);
                iv_kf.setImageResource(R.drawable.customerservice_new_1);
            } else {
                // Past 400 px the bar is fully opaque. position receives the recommendation
                // label's screen coordinates, and the title switches to 为您推荐 once that label's top
                // is at or above 100 px: a screen y of 80 gives mTextHeight -20 and the new title,
                // while a y of 300 gives 200 and keeps 我的.
                tv_tuijian_flag.getLocationOnScreen(position);
                mTextHeight = position[1] - 100;
                if (mTextHeight <= 0) {
                    tv_title_content.setText("为您推荐");
                } else {
                    tv_title_content.setText("我的");
                }
                fl_title_bg.getBackground().setAlpha(255);
                tv_title_content.setTextColor(Color.argb(255, 51, 51, 51));
                // The plain icon variants replace the "_1" ones while the bar is fully opaque.
                iv_mine_scan.setImageResource(R.drawable.mine_scan);
                iv_message_flag.setImageResource(R.drawable.personal_imessage_new);
                iv_kf.setImageResource(R.drawable.customerservice_new);
            }
        }


    }

    /**
     * Installs every click listener on the bound views. isCertification calls it again after each
     * successful response; setOnClickListener replaces the earlier listener, so repeated calls do
     * not stack handlers. The shop block at the end reads personDataModel, which initViews
     * creates.
     */
    @Override
    protected void initEvents() {


        myScanRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested at click time; RxPermissions emits a single
                // Boolean for the one permission asked.
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                // When the permission is granted the scanner opens, and an
                                // exception thrown while starting it is printed, so the click then
                                // has no visible effect.
                                if (granted) {
                                    try {
                                        startActivity(new Intent(getActivity(), MyScanActivity.class));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // When the permission is denied, a dialog is shown; its
                                    // positive button opens this app's details page in system
                                    // settings, and its negative button only closes the dialog.
                                    CommonUtils.showFinalDialog(getActivity(), "权限申请", "示例商城需要访问您手机中的相机权限，请前往设置中打开，禁止后可能会影响您的正常使用", "去设置", "取消", new DialogButtonInterface() {
                                        @Override
                                        public void onPosBtn() {
                                            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            // The settings component is named explicitly, and the
                                            // data URI is "package:" followed by this app's
                                            // package name, which selects this app's details page.
                                            settingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                                            settingsIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                            startActivity(settingsIntent);
                                        }

                                        @Override
                                        public void onNavBtn() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });

        iv_message_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MessageManagerActivity.class);
                getActivity().startActivity(intent);
            }
        });

        relativeLayoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserMessageActivity.class);
                startActivity(intent);
            }
        });

        my_invation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitationFriendsActivity.startIntent(getActivity());
            }
        });

        myFansRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears fans_new before opening the list, so setNews hides the fans badge on the
                // next person-data refresh.
                SharePreferenceUtil.setValue("fans_new", false);
                Intent intent = new Intent(getActivity(), FansAndAttentionListActivity.class);
                intent.putExtra("for_user_id", SharePreferenceUtil.getString(getActivity(), "userid"));
                // Fans and attention open the same list activity. This entry sends type "4", the
                // attention entry sends "3", and both pass the stored userid as for_user_id with
                // empty user_name and auction_id.
                intent.putExtra("type", "4");
                intent.putExtra("user_name", "");
                intent.putExtra("auction_id", "");
                startActivity(intent);
            }
        });

        myAttentionRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FansAndAttentionListActivity.class);
                intent.putExtra("for_user_id", SharePreferenceUtil.getString(getActivity(), "userid"));
                intent.putExtra("type", "3");
                intent.putExtra("user_name", "");
                intent.putExtra("auction_id", "");
                startActivity(intent);
            }
        });

        myArticleRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyArticleListActivity.class);
                startActivity(intent);
            }
        });

        myTixianRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VoucherListActivity.class);
                startActivity(intent);
            }
        });

        // The VIP icon and the level strip below both open the same Config.MEMBER_CORE_H5 page,
        // with null as the third argument.
        iv_my_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingWebArtActivity.startLodingIntent(getActivity(), Config.MEMBER_CORE_H5, null);
            }
        });

        llLevelFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingWebArtActivity.startLodingIntent(getActivity(), Config.MEMBER_CORE_H5, null);
            }
        });

        myAccountRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyZhangHuActivity.class);
                // total_point is read from the person data when the click happens, so it reflects
                // the most recent successful getPersonDataMain result.
                intent.putExtra("total_point", personDataModel.myPersonCenterData.total_point);
                getActivity().startActivity(intent);
            }
        });


        //全部订单
        allTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonOrderActivity.startIntent(getActivity());
            }
        });

        //待付款
        daifukuanRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startIntent2 takes the order tab as a string. The four status entries pass "1"
                // to "4", while the all-orders entry uses startIntent with no tab.
                PersonOrderActivity.startIntent2(getContext(), "1");
            }
        });

        //待发货
        daifahuoRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonOrderActivity.startIntent2(getContext(), "2");
            }
        });

        //待收货
        daishouhuoRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonOrderActivity.startIntent2(getContext(), "3");
            }
        });

        //已完成
        endRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonOrderActivity.startIntent2(getContext(), "4");
            }
        });

        //售后
        sh_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfterServiceActivity.startIntent(getActivity());
            }
        });

        myBidRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyParticipatingBidActivity.class));
            }
        });
        myCollectionRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCollectionListActivity.class);
                startActivity(intent);

            }
        });
        rl_purchased.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlreadyBoughtListActivity.startIntent(getActivity(), 0);
            }
        });

        myJiandingRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears question_answer_new so the Q&A badge is hidden at the next setNews.
                SharePreferenceUtil.setValue("question_answer_new", false);
                if (SharePreferenceUtil.getInt(getActivity(), "is_master") == 1) {
                    MyQAGemmologistActivity.startIntent(getActivity());
                } else {
                    MyQAGemmologistActivity.startIntent(getActivity());
                }
            }
        });
        myCallkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpAndFeedbackActivity.startIntent(getActivity());
            }
        });
        iv_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallKFActivity.class));
            }
        });
        mySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "1" under is_setting_new through AppSharePreferenceUtil before opening
                // the settings screen.
                AppSharePreferenceUtil.setValue(getActivity(), "is_setting_new", "1");
                Intent intent = new Intent(getContext(), SettingActivity.class);
                getActivity().startActivity(intent);
            }
        });


        tv_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_master value of 1 opens answerer settings, and any other stored value
                // opens the application screen; setIsMaster reads the same flag to choose the
                // label text.
                if (SharePreferenceUtil.getInt(getActivity(), "is_master") == 1) {
                    AnswererSettingActivity.startIntent(getActivity());
                } else {
                    ApplyAnswererActivity.startIntent2(getActivity());
                }

            }
        });

        tv_share_lots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share-lots link and the income totals block both open AuctionListActivity
                // with 6.
                AuctionListActivity.startIntent(getContext(), 6);
            }
        });

        ll_income_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionListActivity.startIntent(getContext(), 6);
            }
        });

        // The certification path is taken only when both the preference seller_id and the loaded
        // person data's seller_id are empty; otherwise the entry opens the seller home with the id
        // read from preferences at click time.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString(getContext(), "seller_id")) && TextUtils.isEmpty(personDataModel.myPersonCenterData.seller_id)) {
            myShopsTv.setText("商家认证");
            // Each click re-queries certification, and onSuccess reads the wtfTypes and
            // certificationState that this response has just stored. With wtfTypes 5: status 1
            // opens auth step 1, status 2 shows the review-pending dialog, -1 or 0 show the
            // real-name dialog, and any other status does nothing. Any other wtfTypes opens step 1
            // directly.
            myShopsRel.setOnClickListener(v -> isCertification(new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    if (wtfTypes == 5) {
                        if (certificationState == 1) {
                            Intent intent = new Intent(getActivity(), SalerAuthStep1Activity.class);
                            startActivity(intent);
                        } else if (certificationState == 2) {
                            statusCertificationDialog();
                        } else if (certificationState == -1 || certificationState == 0) {
                            isCertificationDialog();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), SalerAuthStep1Activity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFail(String msg) {

                }
            }));

        } else {
            myShopsTv.setText("商家店铺");
            myShopsRel.setOnClickListener(v -> SalerShopHomeActivity.start(getContext(), SharePreferenceUtil.getString(getContext(), "seller_id")));
        }
    }

    /**
     * Starts at 221, which no branch of the shop click tests; each successful isCertification
     * response overwrites it with the parsed status.
     */
    int certificationState = 221;//认证状态
    /**
     * Parsed from the response's type when that field is not null; a null type keeps the previous
     * value, which is 0 before any response.
     */
    int wtfTypes;
    /**
     * Set false when wtfTypes is 5 and true when another type arrives with status 1; in every
     * other case it keeps its earlier value.
     */
    private boolean wtfType;

    /**
     * Starts three independent requests: person data, whose success fills the profile views and
     * badges, the zhYuE balance, and the banners of type "4". Their callbacks may arrive in any
     * order, and each touches only its own views or fields.
     */
    @Override
    protected void initData() {

        personDataModel.getPersonDataMain(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                setData(personDataModel.myPersonCenterData);
                setNews();
            }

            @Override
            public void onFail(String msg) {

            }
        });
        zhYuE();
        requestNetBannerLsit("4");
    }

    /**
     * Badge visibility comes only from the boolean preference flags; the fans and Q&A clicks clear
     * those flags, so each badge disappears at the first refresh after its entry is opened.
     */
    private void setNews() {
        if (SharePreferenceUtil.getBoolean(getActivity(), "fans_new")) {
            tv_fans_new.setVisibility(View.VISIBLE);
        } else {
            tv_fans_new.setVisibility(View.GONE);
        }
        if (SharePreferenceUtil.getBoolean(getActivity(), "question_answer_new")) {
            tv_qa_new.setVisibility(View.VISIBLE);
        } else {
            tv_qa_new.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches banners of the given type and fills lv_banner with a new BannerAdapter.
     */
    private void requestNetBannerLsit(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        XutilsManager.getInstance(getActivity()).PostUrl(Config.BANNER_LSIT, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {

                try {
                    String data = response.getString("data");
                    // Empty data returns before any view change, so the list keeps its earlier
                    // adapter and visibility.
                    if (TextUtils.isEmpty(data)) return;
                    lv_banner.setFocusable(false);
                    // An empty parsed array hides the list with INVISIBLE, which keeps its space
                    // in the layout; any exception from the JSON read or the parse is printed and
                    // the list is left as it was.
                    List<BannerListBean> bannerListBeans = JSON.parseArray(data, BannerListBean.class);
                    if (bannerListBeans != null && bannerListBeans.size() > 0) {
                        lv_banner.setVisibility(View.VISIBLE);
                        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), bannerListBeans);
                        lv_banner.setAdapter(bannerAdapter);
                    } else {
                        lv_banner.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Reloads person data and badges when the fragment becomes visible again through hide and
     * show, because those transactions do not run onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            personDataModel.getPersonDataMain(new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    setData(personDataModel.myPersonCenterData);
                    setNews();
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }
    }

    /**
     * Each resume rebuilds the grid setup and re-requests recommended lots, certification, the
     * latest shipment, person data with balance and banners, and joined bids; none of these
     * requests wait for the others.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
        initListViews();
        getDate();
        isCertification(null);
        requestNetLogisticsInfo();
        initData();
        getJoinBidData();
        // The Handler is created on the main thread, so it uses the main looper, and it shows the
        // message count on myMessageCountTv one second later.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MessageManager.getInstance().show(myMessageCountTv);
            }
        }.sendEmptyMessageDelayed(0, 1000);
        // The page name must match the one passed to onPageEnd in onPause, so that the two calls
        // pair up.
        MobclickAgent.onPageStart("WoDe");
    }

    private void requestNetLogisticsInfo() {
        Map<String, String> map = new HashMap<>();
        // Posts with an empty parameter map and fills the shipment section from the most recent
        // express record.
        XutilsManager.getInstance(getActivity()).PostUrl(Config.ORDER_NEAR_EXPRESS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String result = response.getString("result");
                    String data = response.getString("data");
                    // Only result "1" is handled; any other result leaves the section exactly as
                    // the last response set it.
                    if (result.equals("1")) {
                        try {
                            NearExpressBean nearExpressBean = JSON.parseObject(data, NearExpressBean.class);
                            // The lot name and order number are set before the tracking list is
                            // checked, so they change even when the section is then hidden.
                            tv_logistics_lot_name.setText(nearExpressBean.getLot_name());
                            tv_logistics_order.setText("订单号："+nearExpressBean.getOrder_sn());
                            List<NearExpressBean.NearExpressList> list = nearExpressBean.getList();
                            // A non-empty tracking list shows the divider and the section and
                            // makes the section open the express page for this order_id; an empty
                            // or null list hides both.
                            if (list != null && list.size() > 0) {
                                view_flag_cutline.setVisibility(View.VISIBLE);
                                ll_wuliu.setVisibility(View.VISIBLE);
                                ll_wuliu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoadingWebActivity.startLodingIntent(getActivity(), Config.EXPRESS_ORDER + "?order_id=" + nearExpressBean.getOrder_id(), "物流信息");
                                    }
                                });
                                // Old entries are removed first, so repeated resumes do not stack
                                // duplicate tracking rows.
                                ll_logistics.removeAllViews();
                                for (int i = 0; i < list.size(); i++) {
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_logistics, null);
                                    ImageView iv_logistics_flag = view.findViewById(R.id.iv_logistics_flag);
                                    TextView tv_logistics_date = view.findViewById(R.id.tv_logistics_date);
                                    TextView tv_logistics_time = view.findViewById(R.id.tv_logistics_time);
                                    TextView tv_logistics_content = view.findViewById(R.id.tv_logistics_content);
                                    View lineView = view.findViewById(R.id.view_line);
                                    tv_logistics_date.setText(list.get(i).getDate_time());
                                    tv_logistics_time.setText(list.get(i).getTime());
                                    tv_logistics_content.setText(list.get(i).getContext());
                                    // The first row gets logistics_flag1 and keeps its line at the
                                    // layout default, while every later row gets logistics_flag2
                                    // and a visible line; for three entries that gives flag1, then
                                    // flag2 twice with lines.
                                    if (i == 0) {
                                        iv_logistics_flag.setImageResource(R.drawable.logistics_flag1);
                                    } else {
                                        iv_logistics_flag.setImageResource(R.drawable.logistics_flag2);
                                        lineView.setVisibility(View.VISIBLE);
                                    }
                                    ll_logistics.addView(view);
                                }
                            } else {
                                view_flag_cutline.setVisibility(View.GONE);
                                ll_wuliu.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or binding the shipment hides the
                            // divider and the section.
                            view_flag_cutline.setVisibility(View.GONE);
                            ll_wuliu.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view_flag_cutline.setVisibility(View.GONE);
                    ll_wuliu.setVisibility(View.GONE);
                }
            }

            @Override
            public void responseFinished() {

            }

            @Override
            public void responseFail(String error) {
            }
        });
    }

    /**
     * Reused as the out-array for getLocationOnScreen in onScrollChanged; index 1 holds the
     * label's screen y.
     */
    int[] position = new int[2];
    /**
     * Label screen y minus 100, recomputed on each scroll past 400 px; zero or below selects the
     * recommendation title.
     */
    private int mTextHeight;

    private void initListViews() {

        // Two columns, and canScrollVertically returns false, so the grid never scrolls by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        incomeXrecylerview.setLayoutManager(layoutManager);
        incomeXrecylerview.setRefreshing(false);
        // Pull refresh and load more are switched off here, and the refresh flag is cleared.
        incomeXrecylerview.setPullRefreshEnabled(false);
        incomeXrecylerview.setLoadingMoreEnabled(false);
        incomeXrecylerview.setRefreshProgressStyle(22);
        incomeXrecylerview.setLoadingMoreProgressStyle(0);
        incomeXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        incomeXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });

        // A new adapter over hots is created and attached on every call, replacing the previous
        // one.
        setAdapter();
        // 获得屏幕宽高像素
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half of the screen width after removing three 12 dp gaps: on a 1080 px wide screen at
        // density 3, (1080 - 108) / 2 = 486.
        screenHeight = (displayMetrics.widthPixels - DimensUtils.dipToPx(getActivity(), 12 * 3)) / 2;
        incomeXrecylerview.setAdapter(commonAdapter);


    }

    private int screenHeight;

    private void getDate() {
        Map<String, String> map = new HashMap<>();
        // Posts with an empty parameter map, so every call requests the same recommended-lots list
        // whatever page holds.
        XutilsManager.getInstance(getActivity()).PostUrl(Config.recommand_lots, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // The list is cleared before result is checked, so a result other than "1", or
                    // a JSON error after this line, leaves the grid empty once it is notified.
                    hots.clear();
                    String result = response.getString("result");
                    JSONObject data = response.getJSONObject("data");
                    JSONArray listJson = null;
                    if (result.equals("1")) {
                        listJson = data.getJSONArray("list");
                        // The TypeToken supplies the generic ArrayList<Hot> type for the parse.
                        List<Hot> list = (List<Hot>) ParseJsonData.getParseCLass(listJson.toString(), new TypeToken<ArrayList<Hot>>() {
                        }.getType());
                        for (Hot hot : list) {
                            // The remaining time that getResultTimer derives from the lot's end
                            // time and the server's current time is added to the local clock,
                            // giving a local deadline. For example, 90,000 ms remaining at now = T
                            // is stored as T + 90,000, and convert later subtracts the current
                            // time again.
                            Long lLength = CommonUtils.getResultTimer(CommonUtils.getDate("" + hot.getLot_end_time()), CommonUtils.getDate("" + hot.getCur_time()));
                            Long newNow = lLength + System.currentTimeMillis();
                            hot.setSumServiceAndLocalTime(newNow);
                        }

                        hots.addAll(list);
                    }
                    // Refresh and load-more completion are signalled here and again in
                    // responseFinished.
                    commonAdapter.notifyDataSetChanged();
                    incomeXrecylerview.refreshComplete();
                    incomeXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void responseFinished() {
                incomeXrecylerview.refreshComplete();
                incomeXrecylerview.loadMoreComplete();
            }

            @Override
            public void responseFail(String error) {

            }
        });
    }

    private void setAdapter() {
        // Each row shows the image, the name, the market price and the bid count; the status
        // switch then sets the status text, the countdown and the price label for that lot.
        commonAdapter = new CommonAdapter<Hot>(getActivity(), R.layout.item_my_sale_lot, hots) {
            @Override
            public void convert(ViewHolder holder, Hot hot, int position) {
                holder.setImageUrlOther(R.id.iv_sale_pic, hot.getLot_image());
                holder.setText(R.id.tv_sale_name, hot.getLot_name());
                holder.setText(R.id.tv_sale_price, "市场价：" + hot.getLot_market_price());
                holder.setText(R.id.tv_sale_deal_count, "出价" + hot.getOffer_num() + "次");
                holder.setVisible(R.id.tv_sale_end_time, false);
                // 前后缀
                if (TextUtils.isEmpty(hot.prefix)) {
                    holder.setVisible(R.id.label_prefix, false);
                } else {
                    holder.setText(R.id.label_prefix, hot.prefix);
                }
                if (TextUtils.isEmpty(hot.suffix)) {
                    holder.setVisible(R.id.label_suffix, false);
                } else {
                    holder.setText(R.id.label_suffix, hot.suffix);
                }
                String priceStr = "";
                // "-1" clears the status text. "1" shows the start time followed by 开拍. "2" is the
                // running state. "3" and "4" show 已结束. Any other status changes nothing here.
                switch (hot.getLot_status()) {
                    case "-1":
                        holder.setText(R.id.tv_sale_end_status, "");
                        break;
                    case "1":
                        priceStr = "起拍价: ";
                        holder.setVisible(R.id.tv_sale_end_time, false);
                        holder.setText(R.id.tv_sale_end_status, CommonUtils.getDate33(hot.getLot_start_time()) + "开拍");
                        break;
                    case "2":
                        // Auction type "0" shows 进行中 without a countdown; any other type shows the
                        // countdown built below.
                        if (hot.getAuction_type().equals("0")) {
                            holder.setVisible(R.id.tv_sale_end_time, false);
                            holder.setText(R.id.tv_sale_end_status, "进行中");
                        } else {
                            holder.setVisible(R.id.tv_sale_end_time, true);
                            holder.setText(R.id.tv_sale_end_status, "距截拍：");

                            // Time left is the stored deadline minus now. lengthTime is a Long, so
                            // the division is integer: 7,200,000 ms (2 h) gives 0 days and 2
                            // hours, which selects setTimeNoDay. A value of 0 or less leaves the
                            // countdown view unset.
                            Long lengthTime = hot.getSumServiceAndLocalTime() - System.currentTimeMillis();
                            int numberDay = (int) Math.floor(lengthTime / (1 * 1000 * 60 * 60 * 24));
                            if (lengthTime > 0) {
                                if (numberDay >= 1) {
                                    holder.setTimeNo(R.id.tv_sale_end_time, lengthTime);
                                } else if ((int) Math.floor(lengthTime / (1 * 1000 * 60 * 60)) >= 1) {
                                    holder.setTimeNoDay(R.id.tv_sale_end_time, lengthTime);
                                } else {
                                    holder.setTimeNoHour(R.id.tv_sale_end_time, lengthTime);
                                }
                            }
                        }
                        priceStr = "当前价: ";
                        break;
                    case "3":
                        priceStr = "成交价: ";
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        break;
                    case "4":
                        priceStr = "未成交";
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        break;
                    default:
                        break;
                }
                holder.setText(R.id.tv_sale_now_price, hot.show_pre_price);
                // priceStr only decides this check. Status "4" hides the prefix and suffix labels
                // and skips setting tv_sale_now_price_, while every other status sets it from
                // show_pre_price_name.
                if (!priceStr.equals("未成交")) {
                    holder.setText(R.id.tv_sale_now_price_, hot.show_pre_price_name);
                } else {
                    holder.setVisible(R.id.label_prefix, false);
                    holder.setVisible(R.id.label_suffix, false);
                }

                LinearLayout llbghot = holder.getView(R.id.ll_bg_hot);
                TextView tv_hot = holder.getView(R.id.tv_hot);
                ImageView iv_hot = holder.getView(R.id.iv_hot);
                tv_hot.setText(hot.getOffer_num() + "");
                // The hot badge background is widened to the measured count text plus the icon
                // plus 23dp. That width is known only after layout, so it is set in a global
                // layout listener, which removes itself after its first run.
                tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23), ViewGroup.LayoutParams.MATCH_PARENT);
                                llbghot.setLayoutParams(params);
                            }
                        });

            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is shifted down by one before indexing hots, so position 1
                // opens the first lot with its lot_id and auction_id.
                AuctionGoodsDetailActivity.startIntent(getActivity(), hots.get(position - 1).getLot_id(), hots.get(position - 1).getAuction_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Both branches keep tv_tuijian visible; only the label text and the visibility of the master
     * badge depend on is_master.
     */
    private void setIsMaster() {
        if (SharePreferenceUtil.getInt(getActivity(), "is_master") == 1) {
            tv_apply_qa.setText("答疑大咖设置");
            tv_tuijian.setVisibility(View.VISIBLE);
            tv_is_master.setVisibility(View.VISIBLE);
        } else {
            tv_apply_qa.setText("申请答疑大咖");
            tv_tuijian.setVisibility(View.VISIBLE);
            tv_is_master.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the profile header, level badges, counters and order badges from one person-center
     * payload; it is called after each successful getPersonDataMain.
     */
    public void setData(MyPersonCenterData myPersonCenterData) {
        UserInfoBean update_user_info = myPersonCenterData.update_user_info;
        if (update_user_info != null) {
            // The income values are written only when they are non-empty, so an empty value keeps
            // the previous text.
            if (!TextUtils.isEmpty(update_user_info.getTotal_share_income())) {
                tv_accumulative_income.setText(update_user_info.getTotal_share_income());
            }
            if (!TextUtils.isEmpty(update_user_info.getUncertain_share_income())) {
                tv_wait_income.setText(update_user_info.getUncertain_share_income());
            }
        }
        x.image().bind(iv_level_3, myPersonCenterData.levelpic);
        // vip_level "10" and "20" each show both level images with their own drawables. Any other
        // value hides mySldcLevel, and ivLevel then shows the special icon only when is_free_bond
        // is "1".
        if ("10".equals(myPersonCenterData.vip_level)) {
            mySldcLevel.setVisibility(View.VISIBLE);
            ivLevel.setVisibility(View.VISIBLE);
            mySldcLevel.setImageResource(R.drawable.level_white_gold);
            ivLevel.setImageResource(R.drawable.my_full_vip_bg10);

        } else if ("20".equals(myPersonCenterData.vip_level)) {
            mySldcLevel.setImageResource(R.drawable.level_daimon);
            ivLevel.setImageResource(R.drawable.my_full_vip_bg20);
            mySldcLevel.setVisibility(View.VISIBLE);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            mySldcLevel.setVisibility(View.GONE);
            if ("1".equals(SharePreferenceUtil.getString(getActivity(), "is_free_bond"))) {
                ivLevel.setImageResource(R.drawable.my_special_icon);
            } else {
                ivLevel.setVisibility(View.GONE);
            }

        }

        my_qa_count_tv.setText(myPersonCenterData.question_answer_num);

        textViewHeadName.setText(myPersonCenterData.nickname);
        // The head picture is loaded at 50 dp converted to pixels.
        CommonUtils.display2(headPicImage, myPersonCenterData.headpic, ScreenUtil.dip2px(50));

        myFansCountTv.setText(myPersonCenterData.fans);
        myAttentionCountTv.setText(myPersonCenterData.following);
        myArticleCountTv.setText(myPersonCenterData.posts_count);

        // The four order counts are read from personDataModel and must be integer strings, because
        // Integer.parseInt throws NumberFormatException on null or other text and that ends
        // setData. The after-sale count comes from preferences and is skipped when it is empty.
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.pending_payment_order), daifukuanMessageTv);
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.shipment_pending_order), daifahuoMessageTv);
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.goods_receipt_order), daishouhuoMessageTv);
        MessageManager.getInstance().showMessageCount(Integer.parseInt(personDataModel.myPersonCenterData.wait_comment_order_num), endMessageTv);
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(), "after_sale_order_num"))) {
            MessageManager.getInstance().showMessageCount(Integer.parseInt(SharePreferenceUtil.getString(getActivity(), "after_sale_order_num")), sh_message_tv);
        }

    }

    /**
     * Fetches the seller-auth state into wtfTypes, certificationState and wtfType, then calls the
     * optional callback and re-runs initEvents. onResume passes null, while the shop click passes
     * the callback that chooses its next screen.
     */
    private void isCertification(SuccessCallBack requestCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        XUtil.Get(Config.SELLER_AUTH_INIT_V2, hashMap, new ProgressCallback<String>() {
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
                Log.d("sdwtf", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String is_code = jsonObject.getString("result");
                    if (is_code.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A null type keeps the previous wtfTypes; status is always parsed, and a
                        // non-numeric value throws into the catch below.
                        if (!data.isNull("type")) {
                            wtfTypes = Integer.parseInt(data.getString("type"));
                        }
                        certificationState = Integer.parseInt(data.getString("status"));
                        if (wtfTypes == 5) {
                            wtfType = false;
                        } else {
                            if (certificationState == 1) {
                                wtfType = true;
                            }
                        }

                        // The callback runs before initEvents, using the state just stored; both
                        // calls are skipped when result is not "1".
                        if (requestCallBack != null) {
                            requestCallBack.onSuccess();
                        }
                        initEvents();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
        });
    }

    final void statusCertificationDialog() {
        // A single "ok" button with an empty negative label; both handlers do nothing beyond
        // closing the dialog.
        CommonUtils.showFinalDialog(getActivity(), "实名审核中", "您的实名认证处于审核中状态，需要实名认证通过后可以入驻", "ok", "", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
            }

            @Override
            public void onNavBtn() {

            }
        });
    }

    final void isCertificationDialog() {
        // The positive button opens CertificationActivity, and the negative one only closes the
        // dialog.
        CommonUtils.showFinalDialog(getActivity(), "商家入驻需实名", "为了确保您的资金安全,商家入驻需要实名认证您的身份，实名认证通过后可以进行商家入驻", "实名认证", "取消", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
                CertificationActivity.startIntent(getActivity());
            }

            @Override
            public void onNavBtn() {

            }
        });
    }

    public void zhYuE() {
        Map<String, String> map = new HashMap<>();
        // Sends the stored userid and token as query parameters.
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid").toString());
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token").toString());
        XUtil.Get(Config.balance, map, new ProgressCallback<String>() {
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
                Log.i("MyZhangHuActivity==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String is_code = jsonObject.getString("result");
                    Log.e(jsonObject.getString("message"), result);
                    // On result "1" the balance string is stored in yue; a JSON error is printed
                    // and leaves yue at its last value.
                    if (is_code.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        yue = data.getString("balance");
                        data.getInt("counpon_num");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
        });
    }

    // 透明度往复闪烁
    private void startFlick(View view, long startOffset) {
        if (view == null) {
            return;
        }
        // Fades from fully visible to invisible over 1000 ms and back again, forever, so one full
        // blink takes 2000 ms. A non-zero offset delays the first fade, and a null view returns at
        // once.
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        if (startOffset != 0) {
            alphaAnimation.setStartOffset(startOffset);
        }
        view.startAnimation(alphaAnimation);
    }


    /**
     * Only a Msg whose text is "vip_refresh" triggers a reload of person data, balance, banners
     * and joined bids; all other messages are ignored.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("vip_refresh")) {
            initData();
            getJoinBidData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WoDe");

    }

    /**
     * The registered broadcast receiver; onViewCreated replaces it and onDestroy unregisters it.
     */
    private MessageBroadcastReceiver receiver;

    /**
     * 拍品详情我参与的竞拍信息 重新显示
     */
    private void getJoinBidData() {
        // Posts with an empty parameter map; only result "1" is parsed, and the rendering is then
        // handed to setJoinBidData.
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(getActivity()).PostUrl(Config.MY_JOIN_BID_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String result = response.getString("result");
                    JSONObject data = response.getJSONObject("data");
                    if (result.equals("1")) {
                        joinBidData = JsonUtils.parse(data.toString(), JoinBidBean.class);
                        setJoinBidData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {

            }

            @Override
            public void responseFail(String error) {

            }
        });
    }

    private void setJoinBidData() {
        // The row is cleared before the list is checked, so an empty or null list leaves it empty
        // and hides the whole block.
        joinBidGoodsHor.removeAllViews();

        if (joinBidData.list != null && joinBidData.list.size() > 0) {
            // A non-empty list fills the row through CommonUtils, shows the block, colours the
            // summary through span, and makes the block open the full bid list.
            CommonUtils.addJoinBidData(getContext(), joinBidGoodsHor, joinBidData.list);
            myJoinBidParentLin.setVisibility(View.VISIBLE);
            span(joinBidData.show_text, joinBidData.total_num, joinBidData.is_highest);
            myJoinBidParentLin.setOnClickListener(v -> {
                MyParticipatingBidActivity.startIIntent(getContext());
            });
        } else {
            myJoinBidParentLin.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the coloured bid-summary text for join_bid_count_tv from show_text, total_num and
     * is_highest.
     */
    private void span(String allText, String firstHighlight, String secondHighlight) {
        // Both firstHighlight and secondHighlight must occur in allText; indexOf returns -1 otherwise and
        // setSpan rejects the negative start. For "共3件,1件领先" with "3" and "1", the spans cover
        // [1,2) and [4,5).
        int firstStart = allText.indexOf(firstHighlight);
        int firstEnd = firstHighlight.length() + firstStart;
        int secondStart = allText.indexOf(secondHighlight);
        int secondEnd = secondHighlight.length() + secondStart;
        // Indices were taken before this replace, so the spans stay aligned only while the
        // replacement text has the same length as firstHighlight; setJoinBidData passes total_num for
        // both, so the text never shifts.
        allText = allText.replace(firstHighlight, joinBidData.total_num);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allText);
        // Both spans use the same colour and are exclusive at both ends, so text later inserted
        // next to a span's edges is not coloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        join_bid_count_tv.setText(spannableStringBuilder);
    }

    /**
     * Handles the message broadcasts registered in onViewCreated and refreshes the count on
     * myMessageCountTv.
     */
    class MessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("shouye_shantie")) {
            } else if (intent.getAction().equals("updateMessageCount") || intent.getAction().equals("com.torletix.sldc.message.massage")) {
                // Both registered actions schedule the same one-second delayed refresh. The
                // Handler uses the looper of the thread running onReceive, which for a receiver
                // registered this way is the main thread.
                Log.d("jpush_message", "receive");
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        MessageManager.getInstance().show(myMessageCountTv);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

}
