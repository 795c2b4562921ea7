/*
 * Fragment that lists auction sessions of one sale type, which is sent to the server as
 * auction_status, in a SmoothListView with pull-to-refresh and load-more. For type "1" it also
 * adds two list headers: a banner carousel filled by loadDate, and a second header that scrolls
 * the list to itself when tapped. The list rows come from getsaleDate, which reads the shared page
 * counter: refresh and some EventBus messages set it to 1, so the list is replaced, and load-more
 * raises it, so the list grows. saleScenes is the list the adapter holds, so each reply changes it
 * in place and then notifies the adapter.
 */
package com.torletix.sldc.paimai.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.SmoothListView.SmoothListView;
import com.torletix.sldc.common.View.NoScrollViewPager;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailActivity;
import com.torletix.sldc.paimai.activity.GoodDetailActivity;
import com.torletix.sldc.paimai.adapter.BigSaleListAdapter2;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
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

public class BigSale2 extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView; the headers, adapter, scroll listener and refresh
     * callbacks are all attached to this view.
     */
    @BindView(R.id.xRecyclerView_sale)
    SmoothListView xRecyclerViewSale;
    private LinearLayout ll_top;
    private ArrayList<ImageView> dots;
    private Banner ban;
    private LinearLayout linearLayout_focus_dot;
    private BigSaleListAdapter2 saleAdapter;
    private NoScrollViewPager viewPager_focus;
    private ArrayList<ImageView> fragmentImages;
    private View view_head2;
    private ArrayList<com.torletix.sldc.paimai.bean.Banner> banners = new ArrayList<>();
    private List<SaleScene> saleScenes = new ArrayList<>();
    /**
     * One-based page number sent as "p". Refresh sets it to 1 and load-more adds one. A failed
     * request takes one off again, unless it is already 1.
     */
    private int page = 1;
    /**
     * Stays "1" when the no-argument constructor is used. A passed type is also kept in the
     * arguments, so onCreate gets it back when the system recreates the fragment with that
     * constructor.
     */
    private String sale_type = "1";

    public String getSale_type() {
        return sale_type;

    }

    /**
     * True while the list is at rest; it is updated on each scroll state change.
     */
    private boolean isScrollIdle;
    private CountDownTimer downTimer;

    /**
     * For a type other than "1", the banner header and the banner request are skipped. The type is
     * still used as auction_status and is passed to the adapter.
     */
    public BigSale2(String sale_type) {
        this.sale_type = sale_type;
        Bundle args = new Bundle();
        args.putString("sale_type", sale_type);
        setArguments(args);
    }

    public BigSale2() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current value is the default, so missing arguments or a missing key leave
            // sale_type unchanged.
            sale_type = getArguments().getString("sale_type", sale_type);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sale2_, container, false);
        ButterKnife.bind(this, view);
        // Unregistered in onDestroy, so a view recreated for the same instance does not register
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This must run first: for type "1" it inflates the banner header and sets ban, which
        // initView resizes and loadDate fills.
        initXRefreshView();
        if (sale_type.equals("1")) {
            initView();
            loadDate();
        }
        // Fetches the list page currently held in page, which is 1 for a new view.
        loadRefrshData();

        return view;
    }

    /**
     * Runs the same requests for a refresh, a load-more and the first load. For type "1" it
     * fetches banners again, then it fetches the list page.
     */
    private void loadRefrshData() {
        if (sale_type.equals("1")) {
            loadDate();
        }
        getsaleDate();
    }

    private void initXRefreshView() {
        if (sale_type.equals("1")) {
            View view = View.inflate(getContext(), R.layout.banner_loop_new, null);
            // Holder binds the header's dot container and banner, and their references are copied
            // into this fragment's fields.
            Holder holder = new Holder(view);
            linearLayout_focus_dot = holder.linearLayout_focus_dot;
            ban = holder.banner;
            xRecyclerViewSale.addHeaderView(view);
            view_head2 = View.inflate(getContext(), R.layout.sale_list_head2, null);
            xRecyclerViewSale.addHeaderView(view_head2);

            // The header just added is the last one, so this is its index. Tapping it scrolls the
            // list until that header sits at the top.
            final int filterViewPosition = xRecyclerViewSale.getHeaderViewsCount() - 1;
            view_head2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xRecyclerViewSale.smoothScrollToPositionFromTop(filterViewPosition, 0);
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //可省略，默认是vertical

        // The adapter is given saleScenes itself, so getsaleDate changes rows by editing that list
        // and calling notifyDataSetChanged.
        saleAdapter = new BigSaleListAdapter2(saleScenes, getContext(), sale_type);
        xRecyclerViewSale.setAdapter(saleAdapter);

        xRecyclerViewSale.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (isScrollIdle) {
                }
            }
        });


        //设置刷新回调监听
        xRecyclerViewSale.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
            @Override
            public void onRefresh() {
                // Posts to the looper of the calling thread. The spinner stops and the reload
                // starts one second after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //在此处进行刷新操作
                        xRecyclerViewSale.stopRefresh();
                        xRecyclerViewSale.setRefreshTime("刚刚");

                        // Without a network only a toast is shown; the request below still goes
                        // out.
                        if (!NetUtils.isNetworkConnected(getContext())) {
                            CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                        }
                        page = 1;
                        loadRefrshData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //在此处进行加载更多操作
                        xRecyclerViewSale.stopLoadMore();

                        if (!NetUtils.isNetworkConnected(getContext())) {
                            CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                        }
                        // The next page is requested and appended. If it fails, onError takes this
                        // step back, so the following load-more asks for the same page again.
                        page++;
                        loadRefrshData();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机分辨率

        int widthPixels = dm.widthPixels;

        ViewGroup.LayoutParams layoutParams = ban.getLayoutParams();
        layoutParams.width = widthPixels;
        // The banner keeps a 5:2 shape; for example, a 1080-pixel-wide screen gives 1080 × 0.4 =
        // 432 pixels of height.
        layoutParams.height = (int) (widthPixels * 0.4);
        ban.setLayoutParams(layoutParams);
        dots = new ArrayList<>();
        fragmentImages = new ArrayList<>();
        // The loading and failure placeholders are sized to the banner's width and height.
        imageOptions = new ImageOptions.Builder().setUseMemCache(true)
                .setLoadingDrawableId(R.mipmap.loading_d)
                .setFailureDrawableId(R.mipmap.loading_d)
                .setSize(widthPixels, (int) (widthPixels * 0.4))
                .build();

    }

    /**
     * Requests the page held in page for this sale type, with the stored userid and token, and
     * merges the parsed sessions into saleScenes.
     */
    private void getsaleDate() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        map.put("p", page + "");
        map.put("auction_status", sale_type);
        XUtil.Get(Config.AUCTION_LIST, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // For page 1 the old rows are dropped before parsing, so a refresh replaces the
                // list. A page-1 reply with no data, or one that fails to parse, leaves the list
                // empty.
                if (page == 1 && saleScenes != null) {
                    saleScenes.clear();
                    saleAdapter.notifyDataSetChanged();
                }
                Log.i("HOST_BIGPI==", result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String resultStr = obj.getString("result");
                    String messageStr = obj.getString("message");
                    // Rows are added only when result is "1" and data is not empty; any other
                    // reply leaves saleScenes as it is.
                    if (resultStr.equals("1")) {
                        JSONArray jsonArray = obj.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // Gson maps each element of data to a SaleScene. The new rows are
                            // appended after any rows already shown.
                            List<SaleScene> saleScenes1 = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<SaleScene>>() {
                            }.getType());
                            saleScenes.addAll(saleScenes1);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged to the stack trace, and page is not rolled
                    // back here.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the load-more step; for example, a failure while fetching page 3 sets
                // page back to 2. Page 1 is left as it is, so page stays at 1 or above.
                if (page > 1) {
                    page--;
                }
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
     * Fetches the banner list with the stored userid and token and, when it is not empty, loads
     * the banner images into ban and sets the click handling.
     */
    private void loadDate() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));

        XUtil.Get(Config.BAANER, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The field is replaced by a new list further down. The click listener reads the
                // copy taken with the slides, so a reply that leaves the field empty keeps the
                // slides still shown working.
                if (banners != null) {
                    banners.clear();
                }
                Log.i("HOST_BIGPI=IMAGE=", result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String resultStr = obj.getString("result");
                    String messageStr = obj.getString("message");
                    if (resultStr.equals("1")) {
                        JSONArray jsonArray = obj.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            banners = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<com.torletix.sldc.paimai.bean.Banner>>() {
                            }.getType());
                            List<String> links = new ArrayList<String>();
                            // links keeps the order of banners, so a click position indexes
                            // the copy taken with the slides directly.
                            for (int i = 0; i < banners.size(); i++) {
                                links.add(banners.get(i).getPic_path());
                            }
                            // Each slide stays for 4000 ms before the banner moves on.
                            ban.setDelayTime(4000);
                            ban.setImages(links).setImageLoader(new GlideImageLoader()).start();
                            final List<com.torletix.sldc.paimai.bean.Banner> shown = new ArrayList<>(banners);
                            ban.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Banners whose banner_type is not "1", "2" or "3" do nothing
                                    // on click.
                                    com.torletix.sldc.paimai.bean.Banner htmlBanner = shown.get(position);
                                    if (htmlBanner.getBanner_type().equals("1")) {//专场详情链接，跳转的是专场详情
                                        AuctionDetailActivity.startIntent(getActivity(), htmlBanner.getAuction_id(), sale_type);
                                    } else if (htmlBanner.getBanner_type().equals("2")) {//拍品详情，跳转的是拍品详情界面
                                        GoodDetailActivity.startIntent(getActivity(), htmlBanner.getLot_id(), htmlBanner.getAuction_id());
                                    } else if (htmlBanner.getBanner_type().equals("3")) {//外部链接
                                        LoadingBannerWebActivity.startLodingIntent(getActivity(), htmlBanner.getHtml_url(), htmlBanner.getShare());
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

    private ImageOptions imageOptions;



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so the fragment gets no more Msg events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        // downTimer is cancelled only when one has been created.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private static final String fileName = "bannerFile";// 文件名称
    public static String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory() + "/banners/Cache/";
    private String cachePath;

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // Any one of these three message texts reloads page 1 of the list. The banners are not
        // fetched again.
        if (msg.getMsg().equals("缴纳成功") || msg.getMsg().equals("更新拍场详情数据") || msg.getMsg().equals("更新拍场列表数据")) {
            page = 1;
            getsaleDate();
        }

    }

    /**
     * Non-static inner class whose fields are set by the generated BigSale2$Holder_ViewBinding
     * when ButterKnife.bind is called in its constructor.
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

}
