/*
 * Fragment that shows a pull-to-refresh, paged list whose content and click target depend on the
 * column-count argument. Mode 5 loads type-5 courses with no banner. Mode 1 loads activities near
 * MainActivity.lon_lat and opens their web page when clicked. Any other mode loads type-1 courses
 * and opens the course screen. The adapter wraps courseListModel.ITEMS, which the model fills; on
 * success the fragment only calls notifyDataSetChanged. Every mode except 5 also requests banner
 * data and adds a banner header only when at least one entry comes back. A GIF loading overlay
 * covers the list until the banner request finishes, or is hidden at once in mode 5.
 */
package com.torletix.sldc.qa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.qa.adapter.CourseListAdapter;
import com.torletix.sldc.qa.bean.CourseListBean;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.model.CourseListModel;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 */
public class CourseListFragment extends Fragment {

    // 根布局
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data; //无数据的情况
    /**
     * First-load overlay. It is hidden immediately in mode 5, otherwise 0.6 s after the banner
     * request finishes.
     */
    @BindView(R.id.view_first)
    LinearLayout view_first; //首次加载
    @BindView(R.id.iv_loading)
    ImageView ivLoading; //loading圈圈
    @BindView(R.id.list)
    XRefreshView list; //下拉刷新
    Unbinder unbinder;

    private Banner ban;
    View viewBanner;
    private LinearLayout ll_banner;

    /**
     * Selects the mode as described above. It stays 0 when no arguments are set, which falls
     * through to type-1 courses with a banner.
     */
    private int mColumnCount = 0;

    private CourseListAdapter adapter;

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Built lazily in init and cleared in onDetach, so a later init builds a fresh one.
     */
    private OnListFragmentInteractionListener mListener;
    CourseListModel courseListModel;

    /**
     * Starts at 1. Refresh resets it to 1, load-more increments it before the request, and a
     * failure steps it back.
     */
    private int page = 1; //请求页数

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CourseListFragment() {
    }

    /**
     * The column count travels in the arguments bundle, so it is restored when the fragment
     * manager recreates the fragment.
     */
    @SuppressWarnings("unused")
    public static CourseListFragment newInstance(int columnCount) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        // Fills the @BindView fields. This must happen before view_first or list is used, and the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        view_first.setVisibility(View.VISIBLE); //根布局
        Glide.with(getActivity()).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);


        // 注册事件
        EventBus.getDefault().register(this);

        init(view);
        return view;
    }

    // 初始化UI及数据
    private void init(View view) {
        Context context = view.getContext();
        //数据
        courseListModel = new CourseListModel(context);

        // Acts only as a non-null check on the bound list; the whole list setup runs inside it.
        if (list instanceof XRefreshView) {
            //下拉刷新
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setRefreshProgressStyle(22);
            list.setLoadingMoreProgressStyle(22);
            list.setArrowImageView(R.mipmap.iconfont_downgrey);
            list.setLoadingMoreEnabled(true); //上拉加载更多
            // Refresh sets page to 1 and load-more advances it. Both then go through requestData,
            // which picks the request by mode.
            list.setLoadingListener(new XRefreshView.LoadingListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    requestData();
                }

                @Override
                public void onLoadMore() {
                    page++;
                    requestData();
                }
            });

            // mColumnCount is read when a row is clicked, not when the listener is created. Both
            // branches check the network first and show a 2000 ms toast when it is unavailable.
            if (mListener == null) { //点击实现事件
                mListener = new OnListFragmentInteractionListener() {
                    @Override
                    public void onListFragmentInteraction(final CourseListBean item) {
                        if (mColumnCount == 1) { //活动
                            if (NetUtils.isNetworkConnected(context)) {
                                LoadingBannerWebActivity.startLodingIntent(getActivity(), item.getActivity_url(), null);
                            } else {
                                ToastUtils.showMiddleToast(context, "您的网络异常，请检查网络设置", 2000);
                            }
                        } else {
                            //课程
                            if (NetUtils.isNetworkConnected(context)) {
                                CourseActivity.start(context, item.getLesson_id(), item.getSection_id());
                            } else {
                                ToastUtils.showMiddleToast(context, "您的网络异常，请检查网络设置", 2000);
                            }
                        }

                    }
                };
            }
            //绑定数据
            adapter = new CourseListAdapter(courseListModel.ITEMS, mListener, mColumnCount);
            list.setAdapter(adapter);
            // The first load uses page 1.
            requestData();
        }
        //个人主页的话不需要 banner
        if (mColumnCount == 5) { //个人主页(课程列表)
            view_first.setVisibility(View.GONE);
        } else {
            initBanner();
        }
    }


    /**
     * 设置banner
     */
    private void initBanner() {
        // The banner view is inflated unattached. It is only added to the list in setBannerData,
        // and only when banner entries exist.
        viewBanner = View.inflate(getActivity(), R.layout.banner_loop_new_round, null);
        ban = (Banner) viewBanner.findViewById(R.id.banner);
        ll_banner = viewBanner.findViewById(R.id.ll_banner);
        //请求数据
        loadBanner("7");
    }

    /**
     * 请求数据
     */
    private void loadBanner(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);

        // Exceptions thrown while applying the response, including a missing "data" key, are
        // caught and printed. In that case the banner is not added.
        XutilsManager.getInstance(getActivity()).PostUrl(Config.BANNER_LSIT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jo) {
                try {
                    setBannerData(jo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {
                // The null check matters because onDestroyView unbinds and nulls view_first, and
                // the view may be destroyed before the 600 ms delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view_first != null) {
                            view_first.setVisibility(View.GONE);  //根布局
                        }
                    }
                }, 600); //延迟0.6s
            }

            // A failed request adds no banner.
            @Override
            public void responseFail(String error) {

            }
        });
    }

    /**
     * 请求数据返回的数据
     *
     * @param jo
     * @throws JSONException
     */
    private void setBannerData(JSONObject jo) throws JSONException {

        // getString throws JSONException when "data" is absent, and that exception propagates to
        // responseOk's catch.
        final String bannerData = jo.getString("data");
        if (!TextUtils.isEmpty(bannerData)) {

            // A null or empty parse result hides the banner container instead of adding a header.
            final List<BannerListBean> bannerList = JSON.parseArray(bannerData, BannerListBean.class);
            if (bannerList != null && bannerList.size() > 0) {

                // The header is added only here. loadBanner is only called from init, so this
                // happens at most once per created view.
                list.addHeaderView(viewBanner); //添加banner
                ll_banner.setVisibility(View.VISIBLE); //显示
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    imageList.add(bannerList.get(i).getPic_path());
                }

                // Slides advance every 4000 ms.
                ban.setDelayTime(4000);
                //加载图片
                ban.setImages(imageList).setImageLoader(new GlideImageLoader(0.4, true)).start(); //设置轮播数据

                // The position indexes bannerList, the same list the image URLs were built from,
                // so the clicked slide and its bean line up.
                ban.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerListBean bannerListBean = bannerList.get(position);
                        JumpTool.jump(getContext(), bannerListBean.cell);
                        BurialPointStatisticsTool.DoCountEvent(getContext(), 300, "课程列表");
                    }
                });
                ban.start();
            } else {
                ll_banner.setVisibility(View.GONE);
            }
        } else {
            ll_banner.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新
     */
    private void requestData() {
        //列表
        if (mColumnCount == 5) { //个人主页(课程列表)
            // Mode 5 requests course type 5, mode 1 requests the activity list, and any other mode
            // requests course type 1.
            requestListDateCourse(5);
        } else if (mColumnCount == 1) { //活动
            requestListctivity();
        } else {
            requestListDateCourse(1);
        }

    }


    /**
     * Does nothing while courseListModel is still unset. On failure, page steps back only above 1.
     * For example, a load-more that moved page from 2 to 3 and failed returns it to 2, so the next
     * load-more asks for page 3 again. A failed refresh stays at page 1.
     */
    private void requestListDateCourse(int type) {
        if (courseListModel == null) {
            return;
        }
        courseListModel.getListCourseOther(ll_no_data, list, page, type + "", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                adapter.notifyDataSetChanged();
                list.refreshComplete(); //刷新完成
                list.loadMoreComplete();  //加载更多完成
            }

            @Override
            public void onFail(String error) {
                if (page > 1) {
                    page--;
                }
                list.refreshComplete(); //刷新完成
                list.loadMoreComplete();  //加载更多完成
            }
        });
    }

    private void requestListctivity() {
        if (courseListModel == null) {
            return;
        }
        // Passes the fixed type "2" and the static MainActivity.lon_lat location. Success and
        // failure are handled the same way as course requests.
        courseListModel.getListCourseActivity(ll_no_data, list, page, "2", MainActivity.lon_lat, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                adapter.notifyDataSetChanged();
                list.refreshComplete(); //刷新完成
                list.loadMoreComplete();  //加载更多完成
            }

            @Override
            public void onFail(String error) {
                if (page > 1) {
                    page--;
                }
                list.refreshComplete(); //刷新完成
                list.loadMoreComplete();  //加载更多完成
            }
        });
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //事件的监听

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Unbinding nulls the bound views; delayed or late callbacks must therefore null-check them,
     * as responseFinished does.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // 事件接收
    @Subscribe
    public void onEventMainThread(Msg msg) {
    }

    /**
     * Callback for clicks on list items.
     */
    public interface OnListFragmentInteractionListener {

        /**
         * Receives the bean of the clicked row. The fragment builds its own listener when none is
         * set.
         */
        void onListFragmentInteraction(CourseListBean item);

    }
}
