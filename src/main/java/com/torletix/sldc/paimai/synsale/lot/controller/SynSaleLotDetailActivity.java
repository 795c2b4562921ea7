/*
 * Shows the detail page for one lot in a synchronized auction. It reads the auction and lot ids
 * from the launching intent and asks the model to fetch the lot on every resume and on
 * pull-to-refresh. The returned bean fills the title, banner, description pictures, price line,
 * remind toggle and bottom action bar in onSuccess. That bean, kept in mSynSaleLotDetailBean, is
 * the state the click handlers share, and most of them do nothing while it is still null. The
 * remind, entrust and chat-room actions call back into the model, whose callbacks update the view
 * or open the chat room. Scrolling fades in a top bar.
 */
package com.torletix.sldc.paimai.synsale.lot.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.widget.GlideImageLoader2;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebH5Activity;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.synchronizesale.JoinPaySynchronizeActivity;
import com.torletix.sldc.paimai.synchronizesale.PayDetailSynchronizeActivity;
import com.torletix.sldc.paimai.synsale.PriceView;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.paimai.synsale.lot.bean.SynSaleLotDetailBean;
import com.torletix.sldc.paimai.synsale.lot.model.OnSynLotDetailResponseListener;
import com.torletix.sldc.paimai.synsale.lot.model.OnSynLotIsRemindListener;
import com.torletix.sldc.paimai.synsale.lot.model.OnSynLotOTOInitCheckListener;
import com.torletix.sldc.paimai.synsale.lot.model.SynSaleLotDetailModel;
import com.torletix.sldc.paimai.synsale.lot.model.SynSaleLotDetailModelImpl;
import com.torletix.sldc.shops.adapter.LotPicsAdapter;
import com.torletix.sldc.shops.bean.LotBodyPics;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.EntrustPricePopWindow;
import com.torletix.sldc.views.MyListView;
import com.torletix.sldc.views.MyScrollView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//同步竞拍拍品详情页面
public class SynSaleLotDetailActivity extends SldcBaseActivity implements OnSynLotDetailResponseListener, OnSynLotIsRemindListener, OnSynLotOTOInitCheckListener,MyScrollView.OnScrollChangedListener{


    @BindView(R.id.ll_syn_lot_detail)
    LinearLayout ll_syn_lot_detail;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.custom_view)
    XRefreshView outView;
    @BindView(R.id.price_custom_view)
    PriceView priceCustomView;
    @BindView(R.id.lv_syn_lot_pics)
    MyListView lv_syn_lot_pics;
    @BindView(R.id.msv_syn_lot_detail)
    MyScrollView msv_syn_lot_detail;
    @BindView(R.id.tv_tag_lot_title)
    TextView tv_tag_lot_title;
    @BindView(R.id.tv_syn_lot_name)
    TextView tv_syn_lot_name;
    @BindView(R.id.tv_syn_lot_sn)
    TextView tv_syn_lot_sn;
    @BindView(R.id.tv_syn_lot_market_price)
    TextView tv_syn_lot_market_price;
    @BindView(R.id.tv_syn_lot_body)
    TextView tv_syn_lot_body;
    @BindView(R.id.tv_entrust_price)
    TextView tv_entrust_price;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_flag)
    View view_flag;
    @BindView(R.id.view_flag_space)
    View view_flag_space;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_remind)
    ImageView iv_remind;
    @BindView(R.id.iv_detail_360_image)
    ImageView iv_detail_360_image;
    @BindView(R.id.tv_syn_lot_detail_flag)
    TextView tv_syn_lot_detail_flag;
    @BindView(R.id.tv_syn_lot_price)
    TextView tv_syn_lot_price;
    @BindView(R.id.tv_syn_sale_chatroom)
    TextView tv_syn_sale_chatroom;
    @BindView(R.id.iv_entrust)
    ImageView iv_entrust;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.ab_top)
    RelativeLayout ab_top;
    @BindView(R.id.tv_aution_status)
    TextView tv_aution_status;
    @BindView(R.id.ll_aution_status)
    LinearLayout ll_aution_status;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.banner)
    Banner ban;

    /**
     * Filled from the "auction_id" extra and used for every fetch and for the bond-payment screen,
     * while the other actions take the auction id from the fetched bean.
     */
    private String auction_id;
    private String lot_id;

    /**
     * Created in prepareData; onResume, the refresh listener and the popup callbacks all call it,
     * so prepareData must have run before any of them.
     */
    private SynSaleLotDetailModel synSaleLotDetailModel;
    /**
     * Null until the first onSuccess and replaced by every later fetch; onSuccessRemind also
     * changes its remind flag in place.
     */
    private SynSaleLotDetailBean mSynSaleLotDetailBean;
    /**
     * A new adapter is built each time the picture list is reloaded.
     */
    private LotPicsAdapter lotPicsAdapter;


    /**
     * Replaced by a new popup on every showPop call.
     */
    private EntrustPricePopWindow popWindow;


    /**
     * Starts the page in the caller's own task with the two ids as extras.
     */
    public static void startIntent(Context context, String auction_id, String lot_id) {

        Intent intent = new Intent(context, SynSaleLotDetailActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("lot_id", lot_id);
        context.startActivity(intent);
    }

    /**
     * Same extras, but adds FLAG_ACTIVITY_NEW_TASK so a context outside an activity can launch it,
     * and CLEAR_TOP so an existing instance in the task has the activities above it finished.
     */
    public static void startIIntent(Context context, String auction_id, String lot_id) {
        Intent intent = new Intent(context, SynSaleLotDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("lot_id", lot_id);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        // If an extra is missing, its id stays null and is passed on to the model as null.
        if (getIntent() != null) {
            auction_id = getIntent().getStringExtra("auction_id");
            lot_id = getIntent().getStringExtra("lot_id");
        }
    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_synsale_lot_detail);
    }

    @Override
    protected void findView_AddListener() {
        // Binding has to happen before any bound view is touched, including the banner resize just
        // below.
        ButterKnife.bind(this);
        CommonUtils.setSelfLayoutParams(this, ban, 0, 0, 0, 0, 0.6, 0);

        outView.setXScrollNoDuration();
        // Pull-to-refresh repeats the same fetch as onResume, handing over the loading cover and
        // this refresh view, with this activity as the result listener.
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                synSaleLotDetailModel.getSyncLotDetailFromNet(SynSaleLotDetailActivity.this, auction_id, lot_id, view_first, outView, SynSaleLotDetailActivity.this);
            }
        });
    }

    @Override
    protected void prepareData() {
        getIntentContent();

        // The model is shared by all network calls on this page: detail, remind and the chat-room
        // check.
        synSaleLotDetailModel = new SynSaleLotDetailModelImpl();

        //设置跟随
        msv_syn_lot_detail.smoothScrollTo(0, 0);
        // Registering this activity drives onScrollChanged, which fades the top bar in.
        msv_syn_lot_detail.setOnScrollChangedListener((MyScrollView.OnScrollChangedListener) this);
        //加载框
        view_first.setVisibility(View.VISIBLE);
        //加载gif
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from the payment, chat or entrust
        // screens shows fresh prices and state.
        synSaleLotDetailModel.getSyncLotDetailFromNet(this, auction_id, lot_id, view_first, outView, this);
    }

    @Override
    public void onSuccess(SynSaleLotDetailBean mSynSaleLotDetailBean) {

        // The bean is stored before the rest of the method runs because setBottomState reads the
        // quota through the field, not through its parameter.
        priceCustomView.show(mSynSaleLotDetailBean);
        this.mSynSaleLotDetailBean = mSynSaleLotDetailBean;
        tv_title.setText(mSynSaleLotDetailBean.getLot_name());
        //标签
        if (mSynSaleLotDetailBean.getLot_status() == 2) {
            view_flag_space.setVisibility(View.GONE);
            tv_tag_lot_title.setVisibility(View.VISIBLE);
            tv_syn_lot_name.setText("               " + mSynSaleLotDetailBean.getLot_name());
        } else {
            tv_tag_lot_title.setVisibility(View.GONE);
            tv_syn_lot_name.setText(mSynSaleLotDetailBean.getLot_name());
        }
        //设置sn
        tv_syn_lot_sn.setText(mSynSaleLotDetailBean.getLot_sn());
        //设置估价
        if ("1".equals(mSynSaleLotDetailBean.is_join_fix)) {
            tv_syn_lot_market_price.setText("估价" + mSynSaleLotDetailBean.prefix + mSynSaleLotDetailBean.getLot_market_price() + mSynSaleLotDetailBean.suffix);
        } else {
            tv_syn_lot_market_price.setText("估价" + mSynSaleLotDetailBean.getLot_market_price());
        }
        //详情
        if (TextUtils.isEmpty(mSynSaleLotDetailBean.getLot_body_txt())) {
            tv_syn_lot_detail_flag.setVisibility(View.GONE);
            setLotPicList(mSynSaleLotDetailBean);
        } else {
            tv_syn_lot_body.setText(mSynSaleLotDetailBean.getLot_body_txt());
            setLotPicList(mSynSaleLotDetailBean);
        }
        //banner
        List<LotBodyPics> pic_list = mSynSaleLotDetailBean.getPic_list();
        // The banner is set up only when there is at least one picture. Otherwise the banner keeps
        // whatever it showed before.
        if (pic_list != null && pic_list.size() > 0) {
            List<String> mPics = new ArrayList<>();
            for (LotBodyPics pics : pic_list) {
                mPics.add(pics.getPic_path());
            }
            banSetting(mPics);
        }
        //底部状态
        setBottomState(mSynSaleLotDetailBean);
        //视频
        if (!TextUtils.isEmpty(mSynSaleLotDetailBean.getVideo_path())) {
            iv_video.setVisibility(View.VISIBLE);
        } else {
            iv_video.setVisibility(View.GONE);
        }
        //360
        if (!TextUtils.isEmpty(mSynSaleLotDetailBean.getThird_pics_html())) {
            ObjectAnimator.ofFloat(iv_detail_360_image, "rotationY", 0, 359).start();
            iv_detail_360_image.setVisibility(View.VISIBLE);
        }
        // Remind flag 1 means a reminder is set: pressed icon and grey "已提醒". Any other value
        // shows the normal icon and "设置提醒".
        if (this.mSynSaleLotDetailBean.getIs_remind() == 1) {
            iv_remind.setImageResource(R.drawable.icon_remind_press);
            tv_remind.setText("已提醒");
            tv_remind.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            iv_remind.setImageResource(R.drawable.icon_remind_normal);
            tv_remind.setText("设置提醒");
            tv_remind.setTextColor(Color.parseColor("#414141"));
        }

        // Auction state 3 gives a status row that does nothing on click. State 4 makes the row run
        // the chat-room check, which ends in onSuccessOTOInitCheck. Other states leave the
        // previous label and listener in place.
        if (3 == this.mSynSaleLotDetailBean.getAuction_state()) {
            tv_aution_status.setText("预展中");
            ll_aution_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (4 == this.mSynSaleLotDetailBean.getAuction_state()) {
            tv_aution_status.setText("进入现场");
            ll_aution_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synSaleLotDetailModel.setOTOInitCheckFromNet(SynSaleLotDetailActivity.this, SynSaleLotDetailActivity.this.mSynSaleLotDetailBean.getAuction_id(), SynSaleLotDetailActivity.this);
                }
            });
        }

    }

    //设置是否提醒
    @Override
    public void onSuccessRemind(String msg) {
        // The local flag and the icon are flipped from their current value and msg is not used.
        // For example, 0 becomes 1 with the pressed icon and grey text.
        if (mSynSaleLotDetailBean.getIs_remind() == 0) {
            iv_remind.setImageResource(R.drawable.icon_remind_press);
            mSynSaleLotDetailBean.setIs_remind(1);
            tv_remind.setText("已提醒");
            tv_remind.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            iv_remind.setImageResource(R.drawable.icon_remind_normal);
            mSynSaleLotDetailBean.setIs_remind(0);
            tv_remind.setText("设置提醒");
            tv_remind.setTextColor(Color.parseColor("#414141"));
        }
    }

    //校验通过后进入同步拍卖聊天室
    @Override
    public void onSuccessOTOInitCheck() {
        // Opens the chat room with the bean's room id and auction id, passing empty strings for
        // the last two arguments.
        SynSaleChatRoomActivity.start(this, mSynSaleLotDetailBean.getChat_room_id(), mSynSaleLotDetailBean.getAuction_id(), "", "");
    }

    /**
     * Sets the price line from lot_status, the entrust label, and the bottom bar from
     * auction_state, then lets can_start override the bar.
     */
    private void setBottomState(SynSaleLotDetailBean bean) {

        int lot_status = bean.getLot_status();
        // For example, status 3 with a deal price of 1200 shows "成交价：1200元". Statuses outside 1 to
        // 4 leave the previous text.
        switch (lot_status) {
            case 4:// 未成交
                tv_syn_lot_price.setText("未成交");
                break;
            case 3:// 已成交
                tv_syn_lot_price.setText("成交价：" + bean.getLot_deal_price() + "元");
                break;
            case 2:// 正在进行中
                tv_syn_lot_price.setText("当前价：" + bean.getNow_price() + "元");
                break;
            case 1:// 未开始
                tv_syn_lot_price.setText("起拍价：" + bean.format_lot_start_price);
                break;

        }

        // 是否显示委托按钮
        if ("1".equals(bean.getIs_entrust())) {
            tv_entrust_price.setText(bean.pre_entrust_price);
            iv_entrust.setVisibility(View.VISIBLE);
        } else {
            tv_entrust_price.setText("预约出价");
            iv_entrust.setVisibility(View.GONE);
        }
        // 是否显示按钮
        int auction_state = bean.getAuction_state();
        // States 3 and 4 show the same bar: the bond quota text if the bond is paid, otherwise the
        // call to pay it. State 2 hides the bar, and other states leave it as it was.
        switch (auction_state) {
            case 4:
                // 进行中
                view_flag.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_syn_sale_chatroom.setVisibility(View.VISIBLE);
                if (bean.getIs_pay_bond() == 1) {
                    tv_syn_sale_chatroom.setText(mSynSaleLotDetailBean.getCan_bond_quota());
                } else {
                    tv_syn_sale_chatroom.setText("缴纳保证金参与竞拍");
                }

                break;
            case 3:
                view_flag.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_syn_sale_chatroom.setVisibility(View.VISIBLE);
                if (bean.getIs_pay_bond() == 1) {
                    tv_syn_sale_chatroom.setText(mSynSaleLotDetailBean.getCan_bond_quota());
                } else {
                    tv_syn_sale_chatroom.setText("缴纳保证金参与竞拍");
                }
                break;
            case 2:
                view_flag.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                tv_syn_sale_chatroom.setVisibility(View.GONE);
                break;
        }

        // 此专场仅供预展，不提供
        if (bean.getCan_start() != 1) {
            tv_syn_sale_chatroom.setVisibility(View.VISIBLE);
            tv_syn_sale_chatroom.setText("此专场仅供预展，不提供同步拍卖服务");
            tv_syn_sale_chatroom.setBackgroundResource(R.drawable.shape_verification_code_4dba84);
            view_flag.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }
    }

    // 设置拍品图片集合
    private void setLotPicList(SynSaleLotDetailBean bean) {
        // Copies each picture path into a new list for a new adapter. A null or empty list hides
        // the list view.
        List<LotBodyPics> lot_body_pics = bean.getLot_body_pics();
        if (lot_body_pics != null && lot_body_pics.size() > 0) {

            ArrayList<String> lotPics = new ArrayList<>();
            for (LotBodyPics pics : lot_body_pics) {
                lotPics.add(pics.getPic_path());
            }
            lotPicsAdapter = new LotPicsAdapter(this, lotPics);
            lv_syn_lot_pics.setAdapter(lotPicsAdapter);
            lv_syn_lot_pics.setVisibility(View.VISIBLE);
        } else {
            lv_syn_lot_pics.setVisibility(View.GONE);
        }
    }

    /**
     * banner滚动设置
     *
     * @param pics
     */
    private void banSetting(final List<String> pics) {
        //设置图片加载器
        ban.setDelayTime(4000);
        ban.setOffscreenPageLimit(3);
        ban.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        ban.setImages(pics)
                .setImageLoader(new GlideImageLoader2(0.56,true))
                .start();
        //和viewpager一样添加各种东西
        ban.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent i = new Intent();
                i.setClass(SynSaleLotDetailActivity.this, ImageViewActivity.class);
                // The cast holds because onSuccess passes an ArrayList. The position is sent
                // one-based, so a tap on the first page sends 1.
                i.putStringArrayListExtra("images", (ArrayList<String>) pics);
                i.putExtra("position", position + 1);
                startActivity(i);
            }
        });
        // Page-change events are received but not acted on.
        ban.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        ban.start();
    }

    @OnClick({R.id.iv_return, R.id.left_view})
    void onClickReturn() {
        // Both the return icon and the left area close the page.
        finish();
    }

    @OnClick({R.id.iv_share, R.id.share_view})
    void onClickShare() {
        // Sharing needs both a loaded bean and its share info; otherwise the tap is ignored.
        if (mSynSaleLotDetailBean != null) {
            ShareInfoBean share_info = mSynSaleLotDetailBean.getShare_info();
            if (share_info != null) {
                CommonUtils.showSharePopwindow(this, share_info.getShare_thumb(), share_info.getShare_title(), share_info
                        .getShare_description(), share_info.getShare_url());
            }
        }
    }

    @OnClick(R.id.iv_video)
    void onClickSkipToVideo() {
        // Ignored before the first fetch. Otherwise the video screen gets the path under the "url"
        // extra.
        if (mSynSaleLotDetailBean == null) {
            return;
        }
        startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", mSynSaleLotDetailBean.getVideo_path()));
    }


    @OnClick(R.id.iv_detail_360_image)
    void onClickSkipToWeb() {
        // Reachable only after the icon was made visible in onSuccess, so the bean is set here.
        LoadingWebH5Activity.startLodingIntent(this, mSynSaleLotDetailBean.getThird_pics_html(), "");

    }

    @OnClick(R.id.tv_disclaimer)
    void onClickToLotDisclaimer() {
        // The disclaimer page always opens the same Config.DISCLAIMER address, whatever lot is
        // shown.
        LoadingBannerWebActivity.startLodingIntent(this, Config.DISCLAIMER, null);
    }

    @OnClick(R.id.ll_to_chat)
    void onClickToChatroom() {
        // Does nothing until details are loaded or when the sale offers no synchronized auction,
        // which matches the notice setBottomState shows.
        if (mSynSaleLotDetailBean == null || mSynSaleLotDetailBean.getCan_start() != 1) {
            return;
        }
        //防止重复点击
        if (NoFastClickUtils.isFastClick()) {
            ToastUtils.showMiddleToast(context, "操作过于频繁", 1000);
            return;
        }
        //判断竞拍状态和是否已缴保证金，跳转到对应页面
        if (mSynSaleLotDetailBean.getAuction_state() == 3) {
            if (mSynSaleLotDetailBean.getIs_pay_bond() == 1) {
                PayDetailSynchronizeActivity.startIntent(this, mSynSaleLotDetailBean.getAuction_id(), false, null);
            } else {
                JoinPaySynchronizeActivity.startIntent(this, auction_id, false, "");
            }
        } else if (mSynSaleLotDetailBean.getAuction_state() == 4) {
            if (mSynSaleLotDetailBean.getIs_pay_bond() == 1) {
                PayDetailSynchronizeActivity.startIntent(this, mSynSaleLotDetailBean.getAuction_id(), false, null);
            } else {
                JoinPaySynchronizeActivity.startIntent(this, auction_id, false, "");
            }
        }
    }

    @OnClick({R.id.tv_advice_feedback})
    void onClickToKF() {
        startActivity(new Intent(this, CallKFActivity.class));
    }

    @OnClick(R.id.rel_remind)
    void onClickRemind() {
        if (mSynSaleLotDetailBean == null) {
            return;
        }
        // The result arrives in onSuccessRemind, which flips the local flag and icon.
        synSaleLotDetailModel.setIsRemindFromNet(this, mSynSaleLotDetailBean.getAuction_id(), mSynSaleLotDetailBean.getLot_id(), this);
    }

    @OnClick(R.id.ll_entrust_price)
    void onClickToEntrustPrice() {
        if (mSynSaleLotDetailBean == null) {
            return;
        }
        // 判断是否可以重复点击
        if (NoFastClickUtils.isFastClick()) {
            ToastUtils.showMiddleToast(context, "操作过于频繁", 1000);
            return;
        }
        //已缴保证金则弹出委托出价窗口，否则去缴纳保证金
        if (mSynSaleLotDetailBean.getIs_pay_bond() == 1) {
            showPop();
        } else {
            JoinPaySynchronizeActivity.startIntent(this, auction_id, false, "");
        }
    }

    public void showPop() {
        // A successful commit fetches the details again so the entrusted price shows. A failed
        // commit runs the chat-room check, which on success opens the chat room. A plain dismiss
        // does nothing.
        popWindow = new EntrustPricePopWindow(this, R.layout.pop_entrust_price, R.id.rel_back_pop);
        popWindow.setOnDissmissListener(new EntrustPricePopWindow.OnDissmissListener() {
            @Override
            public void onCommitDissmiss() {
                synSaleLotDetailModel.getSyncLotDetailFromNet(SynSaleLotDetailActivity.this, auction_id, lot_id, view_first, outView, SynSaleLotDetailActivity.this);
            }

            @Override
            public void onCommitFail() {
                synSaleLotDetailModel.setOTOInitCheckFromNet(SynSaleLotDetailActivity.this, mSynSaleLotDetailBean.getAuction_id(), SynSaleLotDetailActivity.this);
            }

            @Override
            public void onDissmiss() {

            }
        });
        // The bean is handed over before showing so the popup can fill itself from the current
        // lot, and it is anchored to the entrust button.
        popWindow.setDetailData(mSynSaleLotDetailBean);
        popWindow.showFromBottom(popWindow, findViewById(R.id.ll_entrust_price));
    }

    //Scrollview 滑动透明度改变监听
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Ignores calls that arrive while ab_top is not bound.
        if (ab_top == null) {
            return;
        }
        // Negative offsets, as during overscroll, are ignored. At exactly 0 the bar is hidden and
        // the floating return and share icons come back.
        if (y < 0) {
            return;
        } else if (y == 0) {
            ab_top.setVisibility(View.GONE);
            iv_return.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
        } else {
            // Inside the bar's height the background alpha grows with the offset. For example, h
            // 100 and y 40 give scale 0.4 and alpha 102. Past the height the bar is fully opaque
            // and the floating icons stay hidden from earlier.
            int h = ab_top.getHeight();
            if (y <= h) {
                float scale = (float) y / h;
                float alpha = (255 * scale);
                ab_top.getBackground().setAlpha((int)alpha);
                tv_title.setAlpha(scale);
                iv_share.setVisibility(View.GONE);
                iv_return.setVisibility(View.GONE);
            } else {
                ab_top.getBackground().setAlpha(255);
                tv_title.setAlpha(1);
            }
            ab_top.setVisibility(View.VISIBLE);
        }
    }
}
