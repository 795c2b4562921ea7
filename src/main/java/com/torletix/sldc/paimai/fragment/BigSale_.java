/*
 * Shows a pull-to-refresh, pageable list of auction sessions and a looping banner carousel in one
 * fragment. onCreateView binds the layout, registers with EventBus, sets up the list in
 * initXRefreshView and requests the first page. Refresh and load-more change the shared page
 * counter and call getsaleDate, whose reply either replaces (page 1) or extends saleScenes before
 * the adapter is notified. loadDate and setFocusData turn banner data into slides and dots, and
 * AutoPlayBanners moves the pager on a repeating timer. A Msg event with one of two texts reloads
 * page 1, and onDestroy unregisters from EventBus and cancels the timer.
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
import com.torletix.sldc.paimai.activity.AuctionDetailActivity;
import com.torletix.sldc.paimai.activity.GoodDetailActivity;
import com.torletix.sldc.paimai.adapter.BigSaleListAdapter;
import com.torletix.sldc.paimai.bean.Banner;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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

public class BigSale_ extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; every list call in this class assumes it is
     * already bound.
     */
    @BindView(R.id.xRecyclerView_sale)
    XRefreshView xRecyclerViewSale;

    private DisplayImageOptions image_options;
    /**
     * Resolved once, when the class loads, from the external storage root plus a fixed subpath.
     */
    public static String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory() + "/banners/Cache/";
    private static final String fileName = "bannerFile";
    private NoScrollViewPager viewPager_focus;
    private ImageView ivBanner;
    private LinearLayout linearLayout_focus_dot;
    private LinearLayout ll_top;

    /**
     * One indicator per banner, filled only when there are at least two banners; onPageSelected
     * picks one by page remainder.
     */
    private ArrayList<ImageView> dots;
    /**
     * One ImageView per banner, in banner order; the pager reuses these few views for every page
     * position with the same remainder.
     */
    private ArrayList<ImageView> fragmentImages;
    private ImageOptions imageOptions;
    /**
     * At most one carousel timer is kept here; AutoPlayBanners and onDestroy cancel it.
     */
    private CountDownTimer downTimer;

    private String cachePath;
    private ArrayList<Banner> banners = new ArrayList<>();
    private BigSaleListAdapter saleAdapter;
    /**
     * The instance passed to the adapter; getsaleDate clears it and appends to it in place, then
     * notifies the adapter.
     */
    private List<SaleScene> saleScenes = new ArrayList<>();
    /**
     * 1-based page sent as "p": refresh resets it to 1, load-more adds 1 before the request, and a
     * failed request above page 1 takes it back.
     */
    private int page = 1;

    /**
     * Defaults to "1"; passed to the list adapter and to the auction detail screen opened from a
     * banner.
     */
    private String sale_type = "1";

    private ImageLoader mImageLoader;

    public BigSale_() {
    }

    /**
     * The type given here is also kept in the arguments, so a fragment the system recreates with
     * the no-argument constructor gets it back in onCreate.
     */
    public BigSale_(String sale_type) {
        this.sale_type = sale_type;
        Bundle args = new Bundle();
        args.putString("sale_type", sale_type);
        setArguments(args);
    }

    public String getSale_type() {
        return sale_type;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A value in the arguments wins; if the key is absent the current value stays, so an
            // instance made with the no-argument constructor keeps "1".
            sale_type = getArguments().getString("sale_type", sale_type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sale_, container, false);
        ButterKnife.bind(this, view);
        // This is paired with unregister in onDestroy. EventBus rejects a second register of the
        // same subscriber, so it is skipped when the view is recreated for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must run before the first request, because every response handler notifies saleAdapter
        // and resets the list's refresh and load-more indicators.
        initXRefreshView();
        loadRefrshData();
        return view;
    }

    private void loadRefrshData() {
        getsaleDate();
    }

    /**
     * Sets up the list's vertical layout, its refresh and load-more callbacks and its adapter.
     * Both callbacks change page and then go through loadRefrshData to getsaleDate.
     */
    private void initXRefreshView() {
        String type = sale_type.equals("1") ? "2" : "4";
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSale.setLayoutManager(manager);
        xRecyclerViewSale.setRefreshProgressStyle(22); //设置刷新样式
        xRecyclerViewSale.setLoadingMoreProgressStyle(0); //设置加载更多样式
        xRecyclerViewSale.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerViewSale.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // No network only raises a toast; page is still reset and the request below is
                // still sent.
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Back to the first page, so the reply clears the old rows before appending.
                page = 1;
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Advanced before the request; onError steps it back if this request fails, so the
                // next load-more asks for the same page again.
                page++;
                loadRefrshData();
            }
        });
        saleAdapter = new BigSaleListAdapter(saleScenes, getContext(), sale_type);
        xRecyclerViewSale.setAdapter(saleAdapter);
    }

    /**
     * Sizes the carousel to the full screen width and 40% of it in height, e.g. a 1080-pixel wide
     * screen gives a 1080 x 432 pager. It then builds image options for that size, with one
     * placeholder for both loading and failure. setFocusData relies on the lists and options
     * created here.
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsnWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = viewPager_focus.getLayoutParams();
        params.width = windowsnWidth;
        params.height = (int) (windowsnWidth * 0.4);
        viewPager_focus.setLayoutParams(params);
        dots = new ArrayList<>();
        fragmentImages = new ArrayList<>();
        imageOptions = new ImageOptions.Builder()
                //设置使用缓存
                .setUseMemCache(true)
                //设置加载中图片
                .setLoadingDrawableId(R.mipmap.loading_d)
                //设置加载失败的图片
                .setFailureDrawableId(R.mipmap.loading_d)
                .setSize(windowsnWidth, params.height)
                .build();
    }

    /**
     * Requests the current page of the auction list with the stored user id and token and fixed
     * status "2" and type "0" filters; the reply's data array is parsed into SaleScene rows.
     */
    private void getsaleDate() {
        Map<String, String> params = new HashMap<>();

        params.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        params.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        params.put("p", page + "");
        params.put("auction_status", "2");
        params.put("auction_type", "0");
        XUtil.Get(Config.AUCTION_LIST, params, new Callback.ProgressCallback<String>() {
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
            public void onSuccess(String response) {
                // A first-page reply empties the list before anything is parsed, so refresh
                // replaces rows instead of duplicating them; this happens even if the reply then
                // fails to parse or has a result other than "1".
                if (page == 1) {
                    if (saleScenes != null) {
                        saleScenes.clear();
                        saleAdapter.notifyDataSetChanged();
                    }
                }
                Log.i("HOST_BIGPI==", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (result.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        // An empty data array leaves the list as it is; on page 1 that means an
                        // empty list after the clear above.
                        if (array.length() > 0) {

                            Gson gson = new Gson();
                            List<SaleScene> banners1 = gson.fromJson(array.toString(), new TypeToken<ArrayList<SaleScene>>() {
                            }.getType());
                            saleScenes.addAll(banners1);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                    // onFinished resets both indicators as well, which covers the JSON error and
                    // failed-request paths that skip these lines.
                    xRecyclerViewSale.refreshComplete();
                    xRecyclerViewSale.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the load-more step, e.g. a failed page 3 sets page back to 2 so the next
                // load-more requests 3 again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                xRecyclerViewSale.refreshComplete();
                xRecyclerViewSale.loadMoreComplete();
            }
        });
    }


    /**
     * Fetches banners and rebuilds the carousel. The field gets an empty list first, so an empty reply
     * leaves banners empty and the pager as it was.
     */
    private void loadDate() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        params.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        XUtil.Get(Config.BAANER, params, new Callback.ProgressCallback<String>() {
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
            public void onSuccess(String response) {
                if (banners != null) {
                    banners = new ArrayList<>();
                }
                Log.i("HOST_BIGPI=IMAGE=", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (result.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {

                            Gson gson = new Gson();
                            // This assigns a new list instead of filling the old one, so the
                            // slides still shown keep the list they were built from.
                            banners = gson.fromJson(array.toString(), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            setFocusData(banners);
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
        });
    }

    /**
     * Rebuilds all slides and dots from the given list, replacing the pager adapter and page
     * listener each time. Each slide loads Config.IMGHOST plus the banner's path. The adapter
     * reports Integer.MAX_VALUE pages and maps each position to a slide by remainder, so swiping
     * seems endless in both directions.
     */
    protected void setFocusData(final ArrayList<Banner> banners) {
        fragmentImages.clear();
        linearLayout_focus_dot.removeAllViews();
        dots.clear();
        for (int i = 0; i < banners.size(); i++) {
            ivBanner = new ImageView(getActivity());
            x.image().bind(ivBanner, Config.IMGHOST + banners.get(i).getPic_path(), imageOptions);
            ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            fragmentImages.add(ivBanner);

            // A single banner gets no dots, so dots stays empty in that case.
            if (banners.size() > 1) {
                ImageView iv = new ImageView(getActivity());
                if (i == 0) {
                    iv.setImageResource(R.drawable.icon_dot_d);
                } else {
                    iv.setImageResource(R.drawable.icon_dot_u);
                }
                iv.setPadding(15, 0, 0, 0);
                dots.add(iv);// 加入ArrayList
                linearLayout_focus_dot.addView(iv);
            }
        }
        viewPager_focus.setAdapter(new PagerAdapter() {
            private ImageView view;

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // Makes the page count effectively endless; real content is only banners.size()
                // slides, chosen by position remainder in instantiateItem.
                return Integer.MAX_VALUE;
            }

            // Nothing is removed here; instantiateItem detaches a reused slide from its old parent
            // before adding it, so the few shared ImageViews move between page positions.
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Maps the endless position onto a slide, e.g. position 3000001 with three banners
                // gives slide 1.
                position = position % banners.size();
                if (position < 0) {
                    position = position + banners.size(); // 防止出现负数索引
                }
                final int current = position;
                view = fragmentImages.get(position);
                // A view can have only one parent and Android throws when one that still has a
                // parent is added, so a slide still shown for another position is detached first.
                ViewParent vp = view.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A lot id of "0" opens the whole auction by its auction id and sale type;
                        // any other lot id opens that lot within its auction.
                        if (banners.get(current).getLot_id().equals("0")) {
                            AuctionDetailActivity.startIntent(getActivity(), banners.get(current).getAuction_id(), sale_type);

                        } else {
                            GoodDetailActivity.startIntent(getActivity(), banners.get(current).getLot_id(), banners.get(current).getAuction_id());
                        }
                    }
                });

                return view;
            }

        });
        viewPager_focus
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int arg0) {
                        // Uses the same remainder as the slides, e.g. page 3000002 with three dots
                        // selects dot 2; only that dot gets the selected drawable.
                        int position = arg0 % dots.size();
                        if (position < 0) {
                            position = position + dots.size();
                        }
                        for (int i = 0; i < dots.size(); i++) {
                            if (position == i) {
                                dots.get(i).setImageResource(
                                        R.drawable.icon_dot_d);
                            } else {
                                dots.get(i).setImageResource(
                                        R.drawable.icon_dot_u);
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
        // Scrolling and auto-play are enabled only for two or more banners; one banner stays fixed
        // with no timer.
        if (banners.size() > 1) {
            viewPager_focus.setScrolled(true);
            // A multiple of the count, so the carousel opens on slide 0 far from both ends: three
            // banners start at item 3000000.
            viewPager_focus.setCurrentItem(banners.size() * 1000000);
            AutoPlayBanners(banners);
        } else {
            viewPager_focus.setScrolled(false);
        }

    }

    /**
     * 自动轮播广告栏
     */
    private void AutoPlayBanners(final ArrayList<Banner> banners) {
        // Cancelled first so repeated setFocusData calls never leave two timers moving the pager.
        if (downTimer != null) {
            downTimer.cancel();
        }
        // A 2000 ms countdown whose ticks do nothing; only onFinish moves the pager.
        downTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //播放当前view的下一个view
                int next = viewPager_focus.getCurrentItem() + 1; //切换下一个view的索引
                if (next == Integer.MAX_VALUE) {
                    viewPager_focus.setCurrentItem(banners.size() * 1000000);
                } else if (next == 3) {
                    viewPager_focus.setCurrentItem(0);
                } else {
                    viewPager_focus.setCurrentItem(next);//直接播放下一个view
                }
                viewPager_focus.setCurrentItem(next);//直接播放下一个view
                // Restarting the same timer from onFinish makes the countdown repeat every two
                // seconds until cancel() is called here or in onDestroy.
                start();
            }
        };
        downTimer.start();
    }

    /**
     * Ends what onCreateView and setFocusData started: the EventBus registration and the carousel
     * timer, which would otherwise keep moving the pager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (downTimer != null) {
            downTimer.cancel();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads page 1 when the message text is a payment-success notice or a request to refresh
     * session details; other messages are ignored.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("缴纳成功") || msg.getMsg().equals("更新拍场详情数据")) {
            page = 1;
            getsaleDate();
        }
    }

}
