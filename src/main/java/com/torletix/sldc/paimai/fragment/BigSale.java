/*
 * Shows auction scenes for one sale_type, sent as auction_status, in a pull-to-refresh list that
 * pages through the page counter. For sale_type "1" it also adds a header carousel filled from the
 * banner endpoint. onCreateView binds the views and registers with EventBus. initXRefreshView then
 * builds the header and the adapter, and initView sizes the carousel before any request goes out.
 * Refresh and load-more set page and call loadRefrshData; getsaleDate's reply clears the list for
 * page 1 and appends otherwise. Three EventBus message texts reset page to 1 and reload the list,
 * and a banner click opens an auction, a lot or a web page according to its type.
 */
package com.torletix.sldc.paimai.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.View.NoScrollViewPager;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailActivity;
import com.torletix.sldc.paimai.activity.GoodDetailActivity;
import com.torletix.sldc.paimai.adapter.BigSaleListAdapter;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 拍卖场景的fragment对象
 * 继承自Fragment
 */
public class BigSale extends Fragment {
    /**
     * Created in initXRefreshView around saleScenes; each change made to saleScenes is followed by
     * notifyDataSetChanged on this adapter.
     */
    private BigSaleListAdapter saleAdapter;
    private ImageView ivBanner;
    private ArrayList<ImageView> fragmentImages;
    private ArrayList<ImageView> dots;
    private NoScrollViewPager viewPager_focus;
    private LinearLayout linearLayout_focus_dot;
    private String cachePath;
    private static final String fileName = "bannerFile";
    public static String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory()
            + "/banners/Cache/";
    /**
     * Holds the parsed reply of the banner request; loadDate empties it on each success and then
     * replaces it, while clicks read a separate copy.
     */
    private ArrayList<com.torletix.sldc.paimai.bean.Banner> banners = new ArrayList<com.torletix.sldc.paimai.bean.Banner>();
    private DisplayImageOptions image_options;
    private ImageOptions imageOptions;
    private ImageLoader mImageLoader;
    /**
     * Accumulates the pages of auction scenes shown in the list; it is cleared only when a reply
     * arrives while page is 1.
     */
    private List<SaleScene> saleScenes = new ArrayList<>();
    /**
     * Page sent as "p": starts at 1, is reset to 1 by pull-to-refresh and by the EventBus reload
     * messages, is raised by load-more, and is lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Only the value "1" gets the banner header and the banner requests.
     */
    private String sale_type = "1";
    private CountDownTimer downTimer;
    /**
     * Carousel from the header layout; it stays null unless sale_type is "1", and both initView
     * and loadDate use it.
     */
    private Banner ban;
    @BindView(R.id.xRecyclerView_sale)
    com.torletix.sldc.common.refreshride.XRefreshView xRecyclerViewSale;
    private LinearLayout ll_top;

    public String getSale_type() {
        return sale_type;
    }

    /**
     * sale_type is sent as auction_status and decides whether the banner header exists. The
     * no-argument constructor keeps the default "1"; the type given here is also kept in the
     * arguments, so a fragment the system rebuilds with that constructor gets it back in onCreate.
     */
    public BigSale(String sale_type) {
        this.sale_type = sale_type;
        Bundle args = new Bundle();
        args.putString("sale_type", sale_type);
        setArguments(args);
    }

    public BigSale() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sale_type = getArguments().getString("sale_type", sale_type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.sale_, container, false);
        // ButterKnife fills xRecyclerViewSale here, and initXRefreshView below needs it.
        ButterKnife.bind(this, fragmentView);
        // The fragment is unregistered in onDestroy, so a view recreated for the same instance
        // does not register again. List reloads arrive through onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initView, because it sets ban from the inflated header and initView
        // reads ban's layout params.
        initXRefreshView();
        if (sale_type.equals("1")) {
            initView();
            loadDate();
        }
        loadRefrshData();
        return fragmentView;
    }

    /**
     * Reloads the banners for sale_type "1" and then requests the current page; pull-to-refresh
     * and load-more both come through here after setting page.
     */
    private void loadRefrshData() {
        if (sale_type.equals("1")) {
            loadDate();
        }
        getsaleDate();
    }

    /**
     * Receives the header views of banner_loop_new through BigSale$Holder_ViewBinding; it only
     * hands them on to the fragment's fields.
     */
    class Holder {
        @BindView(R.id.linearlayout_board1_focus_dot)
        LinearLayout linearLayout_focus_dot;
        @BindView(R.id.banner)
        Banner banner;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 封装XrefreshView控件
     */
    private void initXRefreshView() {
        if (sale_type.equals("1")) {
            // The header is inflated without a parent, and addHeaderView places it above the list
            // items.
            View view = View.inflate(getContext(), R.layout.banner_loop_new, null);
            Holder holder = new Holder(view);
            linearLayout_focus_dot = holder.linearLayout_focus_dot;
            ban = holder.banner;
            xRecyclerViewSale.addHeaderView(view);

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSale.setLayoutManager(layoutManager);
        xRecyclerViewSale.setRefreshProgressStyle(22);
        xRecyclerViewSale.setLoadingMoreProgressStyle(0);
        xRecyclerViewSale.setArrowImageView(R.mipmap.iconfont_downgrey);
        //设置刷新动画的监听
        xRecyclerViewSale.setLoadingListener(new XRefreshView.LoadingListener() {
            //刷新事件
            @Override
            public void onRefresh() {
                // Being offline only raises a toast; the request below is still sent, and that
                // request's onFinished stops the refresh indicator.
                boolean netState = NetUtils.isNetworkConnected(getContext());
                if (!netState) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Page 1 makes the reply clear the list before adding, so a refresh replaces the
                // items instead of appending to them.
                page = 1;
                loadRefrshData();
            }

            //加载更多
            @Override
            public void onLoadMore() {
                boolean netState = NetUtils.isNetworkConnected(getContext());
                if (!netState) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Raised before the request is sent; if it fails, onError in getsaleDate lowers it
                // again, so the next load-more asks for the same page.
                page++;
                loadRefrshData();
            }

        });
        // The adapter is built and also given sale_type whether or not a header was added.
        saleAdapter = new BigSaleListAdapter(saleScenes, getContext(), sale_type);
        xRecyclerViewSale.setAdapter(saleAdapter);
    }

    /**
     * 写定了banner的高
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = ban.getLayoutParams();
        layoutParams.width = width;
        // The height is 40% of the screen width, truncated: a screen 1080 px wide gives 432 px,
        // and imageOptions uses the same size.
        int height = (int) (0.4 * width);
        layoutParams.height = height;
        ban.setLayoutParams(layoutParams);


        // These lists and imageOptions are used by setFocusData, and they are created only when
        // sale_type is "1".
        dots = new ArrayList<>();
        fragmentImages = new ArrayList<>();

        imageOptions = new ImageOptions.Builder().setUseMemCache(true)
                .setLoadingDrawableId(R.mipmap.loading_d)
                .setFailureDrawableId(R.mipmap.loading_d)
                .setSize(width, height)
                .build();
    }


    /**
     * 调取接口获取拍卖列表
     */
    private void getsaleDate() {
        // The query carries the stored userid and token, the page as "p" and sale_type as
        // auction_status.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        map.put("p", page + "");
        map.put("auction_status", sale_type);
        XUtil.Get(Config.AUCTION_LIST, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The list is cleared before the reply is parsed, so a page-1 reply whose result
                // is not "1", or whose data is empty, leaves the list empty.
                if (page == 1) {
                    if (saleScenes != null) {
                        saleScenes.clear();
                        saleAdapter.notifyDataSetChanged();
                    }
                }
                Log.i("HOST_BIGPI==", result);
                try {
                    JSONObject json = new JSONObject(result);
                    String aa = json.getString("result");
                    String bb = json.getString("message");
                    // Only result "1" with a non-empty data array adds items; message is read but
                    // not used. A reply missing either key throws into the catch and skips the
                    // calls below, but onFinished still ends both indicators.
                    if (aa.equals("1")) {
                        JSONArray array = json.getJSONArray("data");
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            List<SaleScene> saleScenes1 = gson.fromJson(array.toString(), new TypeToken<ArrayList<SaleScene>>() {
                            }.getType());
                            saleScenes.addAll(saleScenes1);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                    // Both indicators are ended, because this callback cannot tell whether a
                    // refresh or a load-more started the request.
                    xRecyclerViewSale.refreshComplete();
                    xRecyclerViewSale.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment from onLoadMore, so a failed request for page 3 sets page
                // back to 2; the guard keeps page at 1 after a failed refresh.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the list's spinners stop even when the reply did
                // not parse.
                xRecyclerViewSale.refreshComplete();
                xRecyclerViewSale.loadMoreComplete();
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });
    }

    /**
     * Requests the banner list with the stored userid and token; only a successful reply with data
     * replaces the carousel images and the click handler, and errors are ignored.
     */
    private void loadDate() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));

        XUtil.Get(Config.BAANER, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // Emptied before parsing, so a reply whose result is not "1" leaves banners empty
                // while the carousel keeps its earlier slides.
                if (banners != null) {
                    banners.clear();
                }
                Log.i("HOST_BIGPI=IMAGE=", result);
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    String aa = json.getString("result");
                    String bb = json.getString("message");
                    if (aa.equals("1")) {
                        JSONArray array = json.getJSONArray("data");
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            // banners is replaced by the parsed list, and bannerlist is built from
                            // it in the same order, so a click position indexes the copy of banners
                            // taken with the slides, which a later reply's clear leaves as it is.
                            banners = gson.fromJson(array.toString(), new TypeToken<ArrayList<com.torletix.sldc.paimai.bean.Banner>>() {
                            }.getType());
                            List<String> bannerlist = new ArrayList<String>();
                            for (int i = 0; i < banners.size(); i++) {
                                bannerlist.add(banners.get(i).getPic_path());
                            }

                            // Each slide stays 4000 ms; the images are the pic_path values, in the
                            // order the reply gave them.
                            ban.setDelayTime(4000); //设置图片轮播时间
                            ban.setImages(bannerlist).setImageLoader(new GlideImageLoader()).start();
                            final List<com.torletix.sldc.paimai.bean.Banner> shown = new ArrayList<>(banners);
                            ban.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Type "1" opens the auction detail with this list's
                                    // sale_type, "2" the lot detail with the lot and auction ids,
                                    // and "3" the web page with its share data; any other type
                                    // does nothing.
                                    com.torletix.sldc.paimai.bean.Banner banner = shown.get(position);
                                    if (banner.getBanner_type().equals("1")) { // 跳到拍场详情
                                        AuctionDetailActivity.startIntent(getActivity(), banner.getAuction_id(), sale_type);
                                    } else if (banner.getBanner_type().equals("2")) { // 跳到商品详情
                                        GoodDetailActivity.startIntent(getActivity(), banner.getLot_id(), banner.getAuction_id());
                                    } else if (banner.getBanner_type().equals("3")) { // 打开网页
                                        LoadingBannerWebActivity.startLodingIntent(getActivity(), banner.getHtml_url(), banner.getShare());
                                    }
                                }
                            });

                        }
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

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * 用ViewPager实现banner轮播
     */
    protected void setFocusData(final ArrayList<com.torletix.sldc.paimai.bean.Banner> banners) {
        // The page views and dots are rebuilt from scratch, so a repeat call does not keep the
        // slides of an earlier list.
        fragmentImages.clear();
        linearLayout_focus_dot.removeAllViews();
        dots.clear();
        for (int i = 0; i < banners.size(); i++) {
            ivBanner = new ImageView(getActivity());
            // Each URL is Config.IMGHOST followed by pic_path, loaded with the imageOptions that
            // initView sized.
            x.image().bind(ivBanner, Config.IMGHOST + banners.get(i).getPic_path(), imageOptions);
            ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            fragmentImages.add(ivBanner);

            // Dots are made only when there is more than one banner; the first starts with the
            // selected icon and the rest with the unselected one.
            if (banners.size() > 1) {
                ImageView dot = new ImageView(getActivity());
                if (i == 0) {
                    dot.setImageResource(R.drawable.icon_dot_d);
                } else {
                    dot.setImageResource(R.drawable.icon_dot_u);
                }
                dot.setPadding(15, 0, 0, 0);
                dots.add(dot);
                linearLayout_focus_dot.addView(dot);
            }
        }

        viewPager_focus.setAdapter(new PagerAdapter() {

            ImageView view;

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // A count of Integer.MAX_VALUE lets positions grow far in both directions, and
                // instantiateItem folds each position onto the list.
                return Integer.MAX_VALUE;
            }

            // Left empty: pages stay in fragmentImages for reuse, and they are detached in
            // instantiateItem instead.
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A position maps to a list index by its remainder: with 3 banners, position
                // 3,000,004 gives index 1.
                int i = position % banners.size();
                if (i < 0) {
                    i = i + banners.size();
                }

                view = fragmentImages.get(i);
                // A reused view may still be attached from an earlier position, and addView throws
                // IllegalStateException for a child that already has a parent, so it is removed
                // first.
                ViewParent vp = view.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
                container.addView(view);

                // A view at index i always gets index i, so replacing its listener on every reuse
                // keeps its clicks pointing at the same banner.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.torletix.sldc.paimai.bean.Banner banner = banners.get(finalI);
                        if (banner.getBanner_type().equals("1")) { // 跳到拍场详情
                            AuctionDetailActivity.startIntent(getActivity(), banner.getAuction_id(), sale_type);
                        } else if (banner.getBanner_type().equals("2")) { // 跳到商品详情
                            GoodDetailActivity.startIntent(getActivity(), banner.getLot_id(), banner.getAuction_id());
                        } else if (banner.getBanner_type().equals("3")) { // 打开网页
                            LoadingBannerWebActivity.startLodingIntent(getActivity(), banner.getHtml_url(), banner.getShare());
                        }
                    }
                });
                return view;
            }

        });
        viewPager_focus
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Uses the same remainder mapping as instantiateItem, over the dots, so
                        // only the dot for the banner on screen gets the selected icon.
                        int i = position % dots.size();
                        if (i < 0) {
                            i = i + dots.size();
                        }

                        for (int a = 0; a < dots.size(); a++) {
                            if (i == a) {
                                dots.get(a).setImageResource(R.drawable.icon_dot_d);
                            } else {
                                dots.get(a).setImageResource(R.drawable.icon_dot_u);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
        // The start position is a multiple of the banner count, so it maps to index 0 and leaves a
        // million cycles of room to swipe backward; 3 banners start at 3,000,000.
        if (banners.size() > 1) {
            viewPager_focus.setScrolled(true);
            viewPager_focus.setCurrentItem(banners.size() * 1000000);
            AutoPlayBanners(banners);

        } else {
            // With a single banner, swiping is turned off and no timer starts.
            viewPager_focus.setScrolled(false);

        }
    }

    /**
     * 自定义的用于轮播banner的计时器
     */
    private void AutoPlayBanners(final ArrayList<com.torletix.sldc.paimai.bean.Banner> banners) {
        // Cancelling first means only one timer drives the pager when setFocusData runs again.
        if (downTimer != null) {
            downTimer.cancel();
        }
        // Runs for 4000 ms with 1000 ms ticks that are ignored; only onFinish acts.
        downTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long i) {

            }

            @Override
            public void onFinish() {
                int item = viewPager_focus.getCurrentItem() + 1;
                if (item == Integer.MAX_VALUE) {
                    viewPager_focus.setCurrentItem(banners.size() * 1000000);
                } else {
                    if (item == 3) {
                        viewPager_focus.setCurrentItem(0);
                    } else {
                        viewPager_focus.setCurrentItem(item);
                    }
                }

                viewPager_focus.setCurrentItem(item);
                // start() rearms this same timer, so it fires every 4 seconds until it is
                // cancelled by a new AutoPlayBanners call or in onDestroy.
                start();

            }
        }.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; the timer is also cancelled so it stops
        // moving the pager once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // All three messages reset page to 1 and reload only the list, not the banners; any other
        // text is ignored.
        if (msg.getMsg().equals("缴纳成功")) {
            page = 1;
            getsaleDate();
        } else if (msg.getMsg().equals("更新拍场详情数据")) {
            page = 1;
            getsaleDate();
        } else if (msg.getMsg().equals("更新拍场列表数据")) {
            page = 1;
            getsaleDate();
        }
    }
}
