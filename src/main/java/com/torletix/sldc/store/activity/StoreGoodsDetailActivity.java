/*
 * Shows one store product's detail screen for the goods id passed in the launching Intent. After
 * the views are bound, initView reads the id and builds the StoreModel. initBanner then requests
 * the detail and the first page of similar goods; the detail callback stores the bean in mainBean
 * and calls setData, which fills texts, buy state and listeners and finishes with setBanner.
 * Pull-to-refresh restarts both requests from page one, load-more pages the similar-goods grid,
 * and the title bar switches between transparent and opaque as the scroll view moves.
 */
package com.torletix.sldc.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.my.session.kfmm.OrderInfo;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.StoreMakeSureOrderActivity;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.StoreDetailSameGoodsAdapter;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.shareutil.ShareActivity;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.torletix.sldc.utils.shareutil.StoreGoodsPosterDialog;
import com.torletix.sldc.views.MyScrollView;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreGoodsDetailActivity extends ShareActivity {
    /**
     * Intent extra key shared by start, which writes it, and initView, which reads it into
     * goodsId.
     */
    public static final String GOODS_ID = "goodsId";
    @BindView(R.id.title_bar)
    FrameLayout titleBar;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_shoucang2)
    ImageView ivShoucang2;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.recycler_view)
    XRefreshView refreshView;
    @BindView(R.id.kf)
    LinearLayout kf;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.view_first)
    LinearLayout viewFirst;
    @BindView(R.id.grv_similar_goods)
    RecyclerView grvSimilarGoods;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.now_price)
    TextView nowPrice;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.type_icon)
    TextView typeIcon;
    @BindView(R.id.detail_web)
    WebView detailWeb;
    @BindView(R.id.buyer_evaluation_hor)
    LinearLayout buyerEvaluationHor;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.spec)
    TextView spec;
    @BindView(R.id.parent_evaluation)
    LinearLayout parentEvaluation;
    @BindView(R.id.parent_similar)
    LinearLayout parentSimilar;
    @BindView(R.id.original_price_lin)
    LinearLayout originalPriceLin;
    @BindView(R.id.buy_now)
    TextView buyNow;
    @BindView(R.id.no_inventory)
    TextView noInventory;
    @BindView(R.id.discuss_count)
    TextView discussCount;
    @BindView(R.id.video_bg)
    ImageView videoBg;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_360)
    ImageView rb360;
    @BindView(R.id.rb_pic)
    RadioButton rbPic;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.video_start)
    ImageView videoStart;
    /**
     * Collect state, taken from the detail bean's is_star or from the latest toggle response;
     * showCollectState paints both star icons from it.
     */
    private boolean isCollect;

    /**
     * Scroll distance in pixels used as the divisor in setTitleBar; since it is also 255, the
     * computed alpha comes out about equal to the vertical scroll offset.
     */
    int maxDistance = 255;

    private StoreModel model;
    @BindView(R.id.down_shelves)
    TextView downShelves;
    @BindView(R.id.content_html_lin)
    LinearLayout content_html_lin;
    /**
     * Similar-goods page number, starting at 1. Load-more increments it before requesting, and a
     * failed request rolls it back so the same page is asked for again: a failure on page 3 leaves
     * it at 2, and the next load-more requests 3.
     */
    private int page = 1;
    private StoreDetailSameGoodsAdapter goodsAdapter;
    /**
     * Backing list handed to goodsAdapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the same instance.
     */
    private List<StoreGoodsDetailBean> beans = new ArrayList<>();
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_detail_activity);
        // Binding has to follow setContentView and precede initView and setTitleBar, which touch
        // the bound views; initView also sets goodsId and model, which initBanner needs.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        setTitleBar();
        initBanner();
    }

    /**
     * Opens this screen for one goods id, which is the only extra it sets.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, StoreGoodsDetailActivity.class);
        intent.putExtra(GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    /**
     * Requests the detail and the similar goods in parallel. The pull-to-refresh spinner is
     * stopped when the detail response arrives, successful or not.
     */
    private void initBanner() {
        model.getStoreGoodsDetail(goodsId, new RequestCallBack<StoreGoodsDetailBean>() {
            @Override
            public void onSuccess(StoreGoodsDetailBean bean) {
                refreshView.stopRefresh();
                // mainBean must be assigned before setData, because setData ends in setBanner,
                // which reads mainBean rather than its argument.
                mainBean = bean;
                setData(bean);
            }

            @Override
            public void onError(String s) {
                refreshView.stopRefresh();
            }

            @Override
            public void onFail(String s) {
                refreshView.stopRefresh();
            }
        });
        getSimilarData();
    }

    private void getSimilarData() {
        model.getSimilarGoods(page, goodsId, new RequestCallBack<List<StoreGoodsDetailBean>>() {
            @Override
            public void onSuccess(List<StoreGoodsDetailBean> list) {
                // Page 1 replaces the list (first load or refresh) and later pages append; an
                // empty result on page 1 hides the whole similar section.
                if (page == 1) {
                    beans.clear();
                }
                beans.addAll(list);

                if (beans.isEmpty()) {
                    parentSimilar.setVisibility(View.GONE);
                } else {
                    parentSimilar.setVisibility(View.VISIBLE);
                }

                // A full data-set notification is used because the list may have been cleared as
                // well as extended.
                goodsAdapter.notifyDataSetChanged();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String s) {
                // Undo the increment from onLoadMore so the failed page is retried; page 1 is not
                // decremented.
                if (page > 1) {
                    page--;
                }
                refreshView.stopLoadMore();
            }

            @Override
            public void onFail(String s) {
                if (page > 1) {
                    page--;
                }
                refreshView.stopLoadMore();
            }
        });
    }

    private void initView() {
        // The id read here is passed unchanged to the detail, similar-goods, collect, chat and
        // order calls.
        goodsId = getIntent().getStringExtra(GOODS_ID);
        model = new StoreModel(this);

        // Both star icons run the same toggle; which one is visible depends on the title bar state
        // set in setSystemBarAlpha.
        ivShoucang.setOnClickListener(it -> doCollect());
        ivShoucang2.setOnClickListener(it -> doCollect());

        viewFirst.setVisibility(View.VISIBLE);
        ivTitleReturn.setOnClickListener(it -> finish());
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setXScrollNoDuration();
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts the similar goods over from page 1 and reloads the detail too.
                page = 1;
                initBanner();
            }

            @Override
            public void onLoadMore() {
                page++;
                getSimilarData();
            }
        });

        // Two-column grid, with 10dp spacing added by DetailCommonUtil.
        grvSimilarGoods.setLayoutManager(new GridLayoutManager(this, 2));
        DetailCommonUtil.setItemDecoration(grvSimilarGoods, ScreenUtil.dip2px(10));
        goodsAdapter = new StoreDetailSameGoodsAdapter(this, R.layout.store_similar_goods_item, beans);
        goodsAdapter.setEnterRoad("商品详情-相似商品");
        grvSimilarGoods.setAdapter(goodsAdapter);
        Glide.with(this)
                .load(R.drawable.loading2)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);

        // The loading overlay is hidden after a fixed 1000 ms, whether or not the detail has
        // arrived yet.
        new Handler().postDelayed(() -> viewFirst.setVisibility(View.GONE), 1000);
    }

    private void doCollect() {
        // The server decides the new state: a response of "1" means collected, anything else means
        // not. Errors and failures leave isCollect and the icons unchanged.
        model.setCollectStatus(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                isCollect = s.equals("1");
                showCollectState();
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        }, goodsId);

    }

    /**
     * Only the sign of alpha matters. Zero or less gives the transparent bar with the first star;
     * anything above zero gives the opaque white bar with the title and the second star. There is
     * no partial fade.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha <= 0) {
            titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ivShare.setImageResource(R.drawable.share_v333_nor);
            ivTitleReturn.setImageResource(R.drawable.reback_new);
            ivShoucang.setVisibility(View.VISIBLE);
            ivShoucang2.setVisibility(View.GONE);
            tvTitleTheme.setVisibility(View.GONE);
        } else {
            titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ivShare.setImageResource(R.drawable.share_v333);
            ivTitleReturn.setImageResource(R.drawable.return2);
            ivShoucang.setVisibility(View.GONE);
            ivShoucang2.setVisibility(View.VISIBLE);
            tvTitleTheme.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBar() {
        setSystemBarAlpha(0);
        scrollview.setOnScrollChangedListener((scrollView, l, i, oldX, oldY) -> {
            // With maxDistance 255 the expression is i/255*255. A scroll offset of 0 keeps the bar
            // transparent, and an offset of 1 pixel or more turns it opaque (i=1 gives alpha 1).
            setSystemBarAlpha((int) ((i * 1.0f) / (1f * maxDistance) * 255f));
        });
    }

    /**
     * Sets both star icons at once so the transparent and opaque title bar states stay in step.
     */
    public void showCollectState() {
        if (isCollect) {
            ivShoucang2.setImageResource(R.drawable.collcet_icon_new);
            ivShoucang.setImageResource(R.drawable.shoucang2_yes_new);
        } else {
            ivShoucang2.setImageResource(R.drawable.shoucang2_new);
            ivShoucang.setImageResource(R.drawable.shoucang_new);
        }
    }

    /**
     * Last detail response, read later by setBanner and by BrCode for the poster; null until the
     * first detail request succeeds.
     */
    private StoreGoodsDetailBean mainBean;

    public void setData(StoreGoodsDetailBean bean) {
        // Takes the star state from the detail so both icons match the loaded product before the
        // rest of the page is filled.
        isCollect = bean.is_star.equals("1");
        showCollectState();

        // 设置WebView属性，能够执行Javascript脚本
        WebViewClient webViewClient = new WebViewClient();
        detailWeb.setWebViewClient(webViewClient);
        WebChromeClient mWebChromeClient = new WebChromeClient();

        detailWeb.setWebChromeClient(mWebChromeClient);
        detailWeb.getSettings().setJavaScriptEnabled(true);
        // content_html is treated as a URL and loaded into the WebView; an empty value hides the
        // whole rich-text section instead.
        if (TextUtils.isEmpty(bean.content_html)) {
            content_html_lin.setVisibility(View.GONE);
        } else {
            content_html_lin.setVisibility(View.VISIBLE);
            detailWeb.loadUrl(bean.content_html);
        }

        spec.setText(bean.goods_spec);
        goodsName.setText(bean.goods_name);
        tvTitleTheme.setText(bean.goods_name);
        discussCount.setText("买家评价（" + bean.comment_num + "）");
        nowPrice.setText(bean.goods_pre_price);

        // These listeners capture this bean; a refresh replaces them with ones that capture the
        // new bean.
        ivShare.setOnClickListener(it -> {
            new ShareDialogBuilder.Builder(true, this, true)
                    .setShare(true)
                    .setShareBean(bean.share_info)
                    .create()
                    .show();
        });
        kf.setOnClickListener(v -> {
            // Chat opens only when a customer-service account id has been stored; otherwise the
            // tap does nothing.
            String customerId = SharePreferenceUtil.getString(this, "service_accid");
            if (!TextUtils.isEmpty(customerId)) {
                KFActivity.start(this, customerId, null, null, "", new OrderInfo(bean.goods_img, bean.goods_name, "0", goodsId, ""));
            }
        });

        // Buy state is chosen in this order. Status "1" shows the off-shelf label and no buy or
        // sold-out view. Otherwise, is_inventory "1" means stock-limited: goods_num "0" shows the
        // sold-out label, and any other value shows the buy button. Any other is_inventory shows
        // the buy button and hides the limit text.
        if ("1".equals(bean.status)) {
            downShelves.setVisibility(View.VISIBLE);
            buyNow.setVisibility(View.GONE);
            noInventory.setVisibility(View.GONE);
        } else {
            downShelves.setVisibility(View.GONE);
            if ("1".equals(bean.is_inventory)) {
                // The limit text is the prefix followed by goods_num_limit and goods_unit joined
                // directly; a limit of 5 with unit kg gives the prefix then 5kg.
                count.setText("限量" + bean.goods_num_limit + bean.goods_unit);
                if (bean.goods_num.equals("0")) {
                    noInventory.setVisibility(View.VISIBLE);
                    buyNow.setVisibility(View.GONE);
                } else {
                    buyNow.setVisibility(View.VISIBLE);
                    noInventory.setVisibility(View.GONE);
                    buyNow.setOnClickListener(view -> {
                        StoreMakeSureOrderActivity.start(this, goodsId);
                        // Only this stock-limited purchase path reports the analytics event, with
                        // the name, the price and the stored user id.
                        Map<String, String> tapm = new HashMap<>();
                        tapm.put("goods_name", bean.goods_name);
                        tapm.put("goods_pre_price", bean.goods_pre_price);
                        tapm.put("user_id", SharePreferenceUtil.getString(this, "userid"));
                        MobclickAgent.onEvent(StoreGoodsDetailActivity.this, "c_app_shop_goods_purchase", tapm);
                    });
                }

            } else {
                buyNow.setVisibility(View.VISIBLE);
                count.setVisibility(View.GONE);
                buyNow.setOnClickListener(view -> {
                    StoreMakeSureOrderActivity.start(this, goodsId);
                });
            }
        }

        DetailCommonUtil.addEvaluationData(this, buyerEvaluationHor, parentEvaluation, bean.comment_list);
        DetailCommonUtil.showIcon(typeIcon, originalPrice, originalPriceLin, bean);
        // Banner setup runs last and reads mainBean, not the bean argument.
        setBanner();
    }

    private void setBanner() {
        // The helper fills the image carousel and video area from image_list before the tab group
        // is positioned over them.
        DetailCommonUtil.bannerSetting(this, mainBean.image_list, banner, videoLayout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rg.getLayoutParams());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Places the tab group one screen width down, less 32dp and the status bar height. With a
        // width of 1080, 32dp = 96 px at density 3 and a 72 px status bar, the top margin is 912
        // px.
        params.topMargin = ScreenUtil.screenWidth - ScreenUtil.dip2px(32) - ScreenUtil.statusbarheight;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        rg.setLayoutParams(params);
        // The video tab shows the video layer, and the picture tab shows the banner and hides the
        // video layer; checking either one leaves its own layer visible.
        rbVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
        });

        rbPic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                banner.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.GONE);
            }
        });
        // The 360 button is an ImageView, not part of the radio selection; it opens the
        // third_pics_html page in a web activity.
        if (!TextUtils.isEmpty(mainBean.third_pics_html)) {
            rb360.setVisibility(View.VISIBLE);
            rb360.setOnClickListener(view -> LoadingWebArtActivity.startIntent(this, mainBean.third_pics_html));
        }
        // A non-empty video makes the video tab visible, loads its thumbnail and wires the play
        // button to the player; without one, the play button is hidden.
        if (!TextUtils.isEmpty(mainBean.video)) {
            rbVideo.setVisibility(View.VISIBLE);
            CommonUtils.display(videoBg, mainBean.video_thumb, 0);
            videoStart.setOnClickListener(v -> {
                startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", mainBean.video));
            });
        } else {
            videoStart.setVisibility(View.GONE);
        }
        // With neither a video nor a 360 view there is nothing to switch to, so the whole tab
        // group is hidden.
        if (TextUtils.isEmpty(mainBean.video) && TextUtils.isEmpty(mainBean.third_pics_html)) {
            rg.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(Msg message) {
        if (message.getMsg().equals("back_store_home")) {
            this.finish();
        }
    }

    @Override
    public void BrCode() {
        super.BrCode();
        new StoreGoodsPosterDialog(this, mainBean).show();
    }
}
