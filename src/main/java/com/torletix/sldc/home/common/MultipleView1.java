/*
 * Drives two alternative post lists inside a host view: a vertical list over mList through
 * HotMultiAdapter, and a two-column grid over mList_two through a CommonAdapter. Only one of the
 * two is visible at a time. Both lists pull pages from Config.FORM_LIST and differ in the preview
 * flag (0 or 1) and in their own page counter; each response replaces its list on page 1 and
 * appends to it on later pages. When the instance is built with isShowSearch true, a banner loaded
 * from Config.POSTSBANNER sits as the header of the vertical list. A receiver registered in every
 * constructor keeps mList in step with follow changes, deletions and post edits broadcast from
 * elsewhere, so the owner must call unregisterReceiver when done.
 */
package com.torletix.sldc.home.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.adapter.HotMultiAdapter;
import com.torletix.sldc.home.bean.LikeListBean;
import com.torletix.sldc.home.bean.PostDetailBean;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Not a View itself: it looks up its widgets in the view passed to a constructor, and it acts as
 * the click listener only for the back-to-top icon.
 */
public class MultipleView1 implements View.OnClickListener {
    private View mView;
    private Activity mContext;
    /**
     * Rows of the vertical list. HotMultiAdapter holds this same instance, so the code changes it
     * in place and then notifies the adapter instead of replacing it.
     */
    private List<ShouyeForumBean> mList = new ArrayList<>();
    /**
     * Rows of the grid, shared the same way with commonAdapter, which exists only after
     * initThreeEvent has run.
     */
    private List<ShouyeForumBean> mList_two = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private HotMultiAdapter saleAdapter;
    private XRefreshView xRecyclerView_hot;
    private XRefreshView xRecyclerView_hot_two;
    /**
     * Circular 22dp avatar options built in initThreeEvent and read by the grid adapter's convert
     * when it binds head pictures.
     */
    private ImageOptions imageOptions_zan;
    /**
     * Number of rows the vertical list shows on its first layout, measured once by a global-layout
     * listener. onClick uses it as the jump point before the animated scroll to the top.
     */
    private int mVisibleCount;
    private int mVisibleCount_two;
    /**
     * Vertical pixels scrolled in the vertical list since the last back-to-top tap, summed from
     * the dy values passed to onScrolled.
     */
    private int mVisible;
    private int mVisible_two;
    private ImageView ivAttentionBacktotopIcon;
    private LinearLayout llNoData;
    /**
     * Latest parsed banners. loadDate replaces this list wholesale, and the banner click listener
     * reads the field at click time, so it indexes the newest list.
     */
    private ArrayList<com.torletix.sldc.paimai.bean.Banner> banners = new ArrayList<>();

    List<ShouyeForumBean> beans1 = new ArrayList<>();
    private LinearLayout ll_banner;
    private Banner ban;
    private boolean isShowSearch = false;

    /**
     * One-based page numbers to request next for the grid (pageTwo) and the vertical list (page).
     * They are reset to 1 on refresh, raised on load more, and lowered again when a request fails.
     */
    private int pageTwo = 1;
    private int page = 1;
    private String xinxi_id;
    private String type;
    private String object_id;
    private String other_id;
    private boolean isOut = false;
    /**
     * Kept so that initEvent and initThreeEvent can remove the listener they added on an earlier
     * call before adding a new one. Without this, switching views repeatedly would stack
     * listeners, and each scroll would be added to the counters several times.
     */
    private RecyclerView.OnScrollListener hotScrollListener;
    private RecyclerView.OnScrollListener twoScrollListener;

    /**
     * Registers the receiver for all three actions, then builds the views and the vertical list;
     * initView must run before initEvent because initEvent uses the widgets it looks up. The
     * receiver object already exists here because field initializers run before a constructor
     * body. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only senders within
     * this app reach it.
     */
    public MultipleView1(Activity context, View view, String type, String object_id, String other_id, boolean isShowSearch) {
        this.mContext = context;
        this.mView = view;
        this.isShowSearch = isShowSearch;
        this.type = type;
        this.object_id = object_id;
        this.other_id = other_id;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torletix.tangka.shouye");
        filter.addAction("shouye_shantie");
        filter.addAction("com.torletix.sldc.shouye.updata");
        ContextCompat.registerReceiver(mContext, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        initView();
        initEvent();
    }


    /**
     * This constructor registers only two actions. Post updates sent as
     * "com.torletix.sldc.shouye.updata" never reach an instance built with it.
     */
    public MultipleView1(Activity context, View view, String type, String object_id, boolean isShowSearch) {
        // Same setup as the six-argument constructor, except that other_id stays null, so requests
        // never carry other_id.
        this.mContext = context;
        this.mView = view;
        this.isShowSearch = isShowSearch;
        this.type = type;
        this.object_id = object_id;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torletix.tangka.shouye");
        filter.addAction("shouye_shantie");
        ContextCompat.registerReceiver(mContext, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        initView();
        initEvent();
    }


    /**
     * Neither object_id nor other_id is set here, so object_id is put into each request's
     * parameters as null until setObject_id is called.
     */
    public MultipleView1(Activity context, View view, String type, boolean isShowSearch) {
        this.mContext = context;
        this.mView = view;
        this.isShowSearch = isShowSearch;
        this.type = type;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torletix.tangka.shouye");
        filter.addAction("shouye_shantie");
        filter.addAction("com.torletix.sldc.shouye.updata");
        ContextCompat.registerReceiver(mContext, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        initView();
        initEvent();
    }

    /**
     * Refreshes whichever list is showing: the grid when the vertical list is GONE, otherwise the
     * vertical list from page 1. The grid branch is reached only after setChanageView has hidden
     * the vertical list, and that call also ran initThreeEvent, so commonAdapter exists by then.
     */
    public void Isrefreshing() {
        if (xRecyclerView_hot.getVisibility() == View.GONE) {
            refreshingThree();
        } else {
            isOut = true;
            refreshing();
        }
    }

    /**
     * Loads page 1 of the vertical list. getDataOne clears mList only when the response arrives,
     * so the old rows stay on screen while the request is running.
     */
    public void refreshing() {
        page = 1;
        getDataOne();
    }

    public void refreshingThree() {
        pageTwo = 1;
        getTwoDate();
    }

    /**
     * Does not request data itself; it only calls setRefreshing(true) on whichever list is
     * visible.
     */
    public void requestData() {
        if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
            xRecyclerView_hot.setRefreshing(true);
        } else {
            xRecyclerView_hot_two.setRefreshing(true);
        }
    }

    /**
     * Takes effect from the next request; nothing is reloaded here, and setType behaves the same
     * way.
     */
    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Looks up the widgets. Only when isShowSearch is already true at this point does it inflate
     * the banner and add it as a header of the vertical list; otherwise ban and ll_banner stay
     * null. The view starts with the vertical list shown and the grid hidden.
     */
    private void initView() {
        xRecyclerView_hot = (XRefreshView) mView.findViewById(R.id.xRecyclerView_hot);
        xRecyclerView_hot_two = mView.findViewById(R.id.xRecyclerView_hot_two);
        ivAttentionBacktotopIcon = (ImageView) mView.findViewById(R.id.iv_attention_backtotop_icon);
        llNoData = (LinearLayout) mView.findViewById(R.id.ll_no_data);
        if (isShowSearch) {
            View viewBanner = View.inflate(mContext, R.layout.banner_loop_new, null);
            Holder holder = new Holder(viewBanner);
            ban = holder.banner;
            ll_banner = holder.ll_banner;
            final DisplayMetrics dm = new DisplayMetrics();//获取窗口管理
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            ViewGroup.LayoutParams layoutParams = ban.getLayoutParams();
            layoutParams.width = widthPixels;
            // Banner height is 40% of the screen width; for example, a width of 1080 px gives a
            // height of 432 px.
            layoutParams.height = (int) (widthPixels * 0.4);
            ban.setLayoutParams(layoutParams);
            xRecyclerView_hot.addHeaderView(viewBanner);
        }
        xRecyclerView_hot_two.setVisibility(View.GONE);
        xRecyclerView_hot.setVisibility(View.VISIBLE);
        initOnclickListener();
    }

    private void initOnclickListener() {
        ivAttentionBacktotopIcon.setOnClickListener(this);
    }

    /**
     * Swaps the two lists and rebuilds the newly shown one before refreshing it. initEvent creates
     * a new HotMultiAdapter over the same mList, and initThreeEvent creates the grid's layout
     * manager, adapter and listeners. Each switch therefore loads the shown list again from page
     * 1.
     */
    public void setChanageView() {
        if (xRecyclerView_hot.getVisibility() == View.GONE) {
            xRecyclerView_hot.setVisibility(View.VISIBLE);
            xRecyclerView_hot_two.setVisibility(View.GONE);
            initEvent();
            refreshing();
        } else {
            xRecyclerView_hot.setVisibility(View.GONE);
            xRecyclerView_hot_two.setVisibility(View.VISIBLE);
            initThreeEvent();
            refreshingThree();
        }
    }

    /**
     * ban exists only when the instance was built with isShowSearch true; the same holds for
     * startAutoPlay.
     */
    public void stopAutoPlay(){
        ban.stopAutoPlay();
    }

    public void startAutoPlay(){
        ban.startAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_attention_backtotop_icon:
                // Despite its name, lastVisibleItem holds the first visible position. The list
                // jumps close to the top before animating, so the smooth scroll covers at most
                // about one screen. With mVisibleCount 5 and the first visible row at 40, it jumps
                // to row 5 and then animates to 0; from row 3 it animates straight to 0.
                if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
                    int lastVisibleItem = ((LinearLayoutManager) xRecyclerView_hot.getLayoutManager()).findFirstVisibleItemPosition();
                    if (lastVisibleItem > mVisibleCount) {
                        xRecyclerView_hot.scrollToPosition(mVisibleCount);
                    }
                    xRecyclerView_hot.smoothScrollToPosition(0);
                } else {
                    // The grid's GridLayoutManager extends LinearLayoutManager, so this cast holds
                    // for both lists.
                    int lastVisibleItem = ((LinearLayoutManager) xRecyclerView_hot_two.getLayoutManager()).findFirstVisibleItemPosition();
                    if (lastVisibleItem > mVisibleCount_two) {
                        xRecyclerView_hot_two.scrollToPosition(mVisibleCount_two);
                    }
                    xRecyclerView_hot_two.smoothScrollToPosition(0);
                }
                // Resets both scroll counters to zero and hides the icon immediately, rather than
                // waiting for the next scroll-state change.
                mVisible = 0;
                mVisible_two = 0;
                ivAttentionBacktotopIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the grid each time it is switched in: two columns, load more enabled, a loading
     * listener that drives pageTwo, the avatar options, a new CommonAdapter over mList_two, a
     * one-time visible-count measure and the scroll listener.
     */
    private void initThreeEvent() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        xRecyclerView_hot_two.setLayoutManager(layoutManager);
        xRecyclerView_hot_two.setRefreshProgressStyle(22);
        xRecyclerView_hot_two.setLoadingMoreProgressStyle(0);
        xRecyclerView_hot_two.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView_hot_two.setLoadingMoreEnabled(true);
        xRecyclerView_hot_two.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Being offline only shows a toast; the request below is still sent.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                pageTwo = 1;
                getTwoDate();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                // The page is raised before the request, and getTwoDate's onError lowers it back
                // if the request fails.
                pageTwo++;
                getTwoDate();
            }
        });

        // These options must exist before the adapter binds any row, since convert passes them for
        // every head picture.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 22))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))
                .build();
        initAdapter(mList_two);
        xRecyclerView_hot_two.setAdapter(commonAdapter);
        // Measures once, after the first layout, how many items are on screen as last visible
        // minus first visible plus one; for example, positions 0 to 5 give 6. The listener removes
        // itself, so later layouts leave the count unchanged.
        xRecyclerView_hot_two.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        xRecyclerView_hot_two.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView_hot_two.getLayoutManager();
                        mVisibleCount_two = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1;
                    }
                });

        xRecyclerView_hot_two.removeOnScrollListener(twoScrollListener);
        xRecyclerView_hot_two.addOnScrollListener(twoScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. The icon shows only when the
                // grid has stopped after a summed scroll of more than 2000 px; any other state
                // hides it.
                if (xRecyclerView_hot_two.getVisibility() == View.VISIBLE) {
                    if (newState == 0 && mVisible_two > 2000) {
                        ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                    } else if (newState != 0) {
                        ivAttentionBacktotopIcon.setVisibility(View.GONE);
                    } else {
                        ivAttentionBacktotopIcon.setVisibility(View.GONE);
                    }
                }
                // Unlike the vertical list, the grid posts these EventBus messages whatever its
                // visibility. The idle state posts show_publish_icon and pause; any other state
                // posts scrolling and hide_publish_icon.
                if (newState == 0) {
                    EventBus.getDefault().post(new Msg("show_publish_icon"));
                    EventBus.getDefault().post(new Msg("pause"));
                } else {
                    EventBus.getDefault().post(new Msg("scrolling"));
                    EventBus.getDefault().post(new Msg("hide_publish_icon"));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the user scrolls toward later rows, so scrolling back up
                // lowers the total.
                mVisible_two += dy;
            }
        });
    }

    /**
     * Builds the grid adapter over the list passed in, which initThreeEvent always supplies as
     * mList_two. The click handler indexes mList_two directly, so the two must be the same list.
     */
    private void initAdapter(List<ShouyeForumBean> list) {
        commonAdapter = new CommonAdapter<ShouyeForumBean>(mContext, R.layout.shouye_two_view, list) {
            @Override
            public void convert(ViewHolder holder, final ShouyeForumBean homeBean, int position) {

                holder.setText(R.id.tv_special_area_look_num, ("查看" + homeBean.getXinxi_click() + "次"));
                holder.setImageUrl(R.id.iv_head_pic, homeBean.getUser_info().getHeadpic(), imageOptions_zan);
                holder.setText(R.id.tv_name, homeBean.getUser_info().getNickname());
                // Both overlays are hidden first because holders are reused; otherwise a video row
                // could keep the picture-count overlay of an earlier article row.
                holder.setVisible(R.id.rl_is_sp, false);
                holder.setVisible(R.id.rl_treeview, false);
                // forum_type "0" is an article: it shows its first picture with a count label such
                // as "3图" for three pictures, or no picture overlay when the list is null or
                // empty. Type "1" is a video and shows its cover and duration. Any other type
                // leaves both overlays hidden.
                if (homeBean.getForum_type().equals("0")) {//0文章帖子1视频帖子
                    holder.setVisible(R.id.rl_is_sp, false);
                    if ((homeBean.getForum_pic()) != null && (homeBean.getForum_pic()).size() > 0) {
                        holder.setImageUrl(R.id.iv_two_pic, homeBean.getForum_pic().get(0));
                        holder.setVisible(R.id.rl_treeview, true);
                        holder.setText(R.id.tv_pic_num, homeBean.getForum_pic().size() + "图");
                    } else {
                        holder.setVisible(R.id.rl_treeview, false);
                    }
                } else if (homeBean.getForum_type().equals("1")) {
                    holder.setVisible(R.id.rl_treeview, false);
                    holder.setVisible(R.id.rl_is_sp, true);
                    holder.setImageUrl(R.id.iv_two_pic, homeBean.getVideo_image());
                    holder.setText(R.id.tv_video_time, homeBean.getVideo_time());
                }
                ImageView iv_head_pic_vip = (ImageView) holder.getView(R.id.iv_head_pic_);
                ImageView my_sldc_level = (ImageView) holder.getView(R.id.my_sldc_level);
                CommonUtils.showVIP(mContext, "" + homeBean.getUser_info().getVip(), iv_head_pic_vip);
                // The VIP badge is hidden when vip is "0" or the post is anonymous (is_anonymity
                // "1"); a null is_anonymity counts as not anonymous.
                if (homeBean.getUser_info().getVip().equals("0") || (homeBean.getIs_anonymity() != null && homeBean.getIs_anonymity().equals("1"))) {
                    iv_head_pic_vip.setVisibility(View.GONE);
                } else {
                    iv_head_pic_vip.setVisibility(View.VISIBLE);
                }
                // An empty vip_pic or an anonymous post hides the level image and clears its
                // background; otherwise the image is loaded from vip_pic through xUtils.
                if (homeBean.getUser_info().getVip_pic().isEmpty() || (homeBean.getIs_anonymity() != null && homeBean.getIs_anonymity().equals("1"))) {
                    my_sldc_level.setVisibility(View.GONE);
                    my_sldc_level.setBackground(null);
                } else {
                    my_sldc_level.setVisibility(View.VISIBLE);
                    x.image().bind(my_sldc_level, homeBean.getUser_info().getVip_pic());
                }
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is shifted down by one before indexing mList_two, so
                // position 1 opens the first post.
                PostDetailActivity.startIntent(mContext, mList_two.get(position - 1).getXinxi_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Builds the vertical list: the layout manager, the loading listener, a new HotMultiAdapter
     * over mList, the one-time visible-count measure, the scroll listener and the follow-button
     * handler. It runs from the constructors and again each time setChanageView switches back to
     * this list.
     */
    private void initEvent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView_hot.setLayoutManager(layoutManager);
        xRecyclerView_hot.setRefreshProgressStyle(22);
        xRecyclerView_hot.setLoadingMoreProgressStyle(0);
        xRecyclerView_hot.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView_hot.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // As in the grid, being offline only shows a toast and the request still goes out.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                page = 1;
                // Pull-to-refresh and load more both go through loadRefrshData, so with
                // isShowSearch true the banner is fetched again for every page, not only on
                // refresh.
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                // Raised before the request; getDataOne's onError undoes the increase if the
                // request fails.
                page++;
                loadRefrshData();
            }
        });

        // The adapter wraps mList itself, so the code below changes mList and then notifies the
        // adapter rather than passing in new lists.
        saleAdapter = new HotMultiAdapter(mList, mContext);

        xRecyclerView_hot.setAdapter(saleAdapter);
        xRecyclerView_hot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        xRecyclerView_hot.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView_hot.getLayoutManager();
                        mVisibleCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1;
                    }
                });

        xRecyclerView_hot.removeOnScrollListener(hotScrollListener);
        xRecyclerView_hot.addOnScrollListener(hotScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The icon and the EventBus messages are handled only while this list is visible.
                // The icon threshold here is 3000 px, higher than the grid's 2000 px.
                if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
                    if (newState == 0 && mVisible > 3000) {
                        ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAttentionBacktotopIcon.setVisibility(View.GONE);
                    }
                    if (newState == 0) {
                        EventBus.getDefault().post(new Msg("show_publish_icon"));
                        EventBus.getDefault().post(new Msg("pause"));
                    } else {
                        EventBus.getDefault().post(new Msg("hide_publish_icon"));
                        EventBus.getDefault().post(new Msg("scrolling"));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mVisible += dy;
            }
        });

        saleAdapter.setBtnListener(new HotMultiAdapter.btnListener() {
            @Override
            public void btnFollow(View view, final String userid, final int pos) {
                Map<String, Object> map = new HashMap<>();
                map.put("for_user_id", userid);
                XutilsManager.getInstance(mContext).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {


                        try {
                            String result = jsonObject.getString("result");
                            String message = jsonObject.getString("message");

                            // Any result other than "1" leaves the rows unchanged, and
                            // responseFail and responseFinished do nothing.
                            if (result.equals("1")) {
                                CommonUtils.showToast(mContext, message);
                                String guanzhu_status = jsonObject.getJSONObject("data").getString("status");

                                for (int i = 0; i < mList.size(); i++) {
                                    if ((mList.get(i).getList_type() == 1) && mList.get(i).getUser_info().getUser_id().equals(userid)) {
                                        Log.i("guanzhu", "i==" + pos + "   pos==" + pos);
                                        if (guanzhu_status.equals("1")) {//1关注 2非关注
                                            (mList.get(i).getUser_info()).setIs_following(1);
                                        } else {
                                            (mList.get(i).getUser_info()).setIs_following(2);
                                        }
                                        saleAdapter.notifyDataSetChanged();
                                    }
                                }
                                saleAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String fail) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
            }
        });
    }


    /**
     * Requests the banner first when isShowSearch is set, then the list page.
     */
    private void loadRefrshData() {
        if (isShowSearch) loadDate();
        getDataOne();
    }

    /**
     * Fetches the category 1 banners with the stored userid and token. On result "1" with data, it
     * shows the banner, gives it the picture paths with a 4000 ms delay and starts it; an empty
     * data array hides the banner. banners is cleared at the start of every successful response,
     * and other result codes and errors leave the shown banner as it was.
     */
    private void loadDate() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("category", 1);
        XUtil.Post(Config.POSTSBANNER, params, new Callback.ProgressCallback<String>() {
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
                if (banners != null) banners.clear();


                Log.i("MultipleView1==", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultString = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (resultString.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            ll_banner.setVisibility(View.VISIBLE);
                            ban.setVisibility(View.VISIBLE);

                            Gson gson = new Gson();
                            // Gson builds a new list that replaces the field. The click listener
                            // below reads the field, so tap position i maps to entry i of the
                            // latest response.
                            banners = gson.fromJson(array.toString(), new TypeToken<ArrayList<com.torletix.sldc.paimai.bean.Banner>>() {
                            }.getType());
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < banners.size(); i++) {
                                list.add(banners.get(i).getPic_path());
                            }
                            ban.setDelayTime(4000);
                            ban.setImages(list).setImageLoader(new GlideImageLoader(0.4, true)).start();
                            ban.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    com.torletix.sldc.paimai.bean.Banner banner = banners.get(position);
                                    // jump_type "1" opens the auction by auction_id, "2" opens the
                                    // lot with lot_id and auction_id, and "3" opens jump_url in a
                                    // web page with the share data. Any other value ignores the
                                    // tap.
                                    if (banner.getJump_type().equals("1")) {//跳转拍卖
                                        AuctionDetailNewActivity.startIntent(mContext, banner.getAuction_id(), "1");
                                    } else if (banner.getJump_type().equals("2")) {//跳商品
                                        AuctionGoodsDetailActivity.startIntent(mContext, banner.getLot_id(), banner.getAuction_id());
                                    } else if (banner.getJump_type().equals("3")) {//H5
                                        LoadingBannerWebActivity.startLodingIntent(mContext, banner.getJump_url(), banner.getShare());
                                    }
                                }
                            });
                            ban.start();
                        } else {
                            ll_banner.setVisibility(View.GONE);
                            ban.setVisibility(View.GONE);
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
     * Requests the current page of the vertical list with preview 0, the stored userid and token,
     * type and object_id, and adds other_id only when it is non-empty.
     */
    private void getDataOne() {


        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("p", page + "");
        params.put("type", type);
        params.put("preview", 0);
        params.put("object_id", object_id);
        if (!TextUtils.isEmpty(other_id)) {
            params.put("other_id", other_id);
        }

        XUtil.Post(Config.FORM_LIST, params, new Callback.ProgressCallback<String>() {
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
                ivAttentionBacktotopIcon.setVisibility(View.GONE);
                // Page 1 replaces the list: the rows are cleared only once the response is in, and
                // the new ones are then appended.
                if (page == 1 && mList != null) {
                    mList.clear();
                    saleAdapter.notifyDataSetChanged();

                }
                Log.i("MultipleView11==", result);
                llNoData.setVisibility(View.GONE);
                //将result数据赋值给类集合
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultString = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (resultString.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");

                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean> list = gson.fromJson(array.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                            }.getType());
                            List<ShouyeForumBean> shouyeForumBeans = new ArrayList<>();
                            // Each row's like_vip_level is copied into like_vip_level_db before it
                            // is added; the grid's getTwoDate does not do this.
                            for (ShouyeForumBean bean : list) {
                                bean.setLike_vip_level_db(bean.getLike_vip_level());
                                shouyeForumBeans.add(bean);
                            }
                            mList.addAll(shouyeForumBeans);
                            // From page 2 on, a successful non-empty page also shows the
                            // back-to-top icon directly, without waiting for the scroll threshold.
                            if (page >= 2) {
                                ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                            }

                        } else if (page == 1) {
                            // Reached only for an empty page 1; an empty later page appends
                            // nothing and leaves the no-data view hidden.
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        saleAdapter.notifyDataSetChanged();
                    } else if (resultString.equals("-1")) {
                        // Result "-1" hands off to XutilsManager.outLogin. Rows already cleared
                        // for page 1 stay cleared.
                        XutilsManager.getInstance(mContext).outLogin();
                    }

                    // Both spinners are stopped here and again in onFinished, so they also stop
                    // when parsing throws.
                    xRecyclerView_hot.refreshComplete();
                    xRecyclerView_hot.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page is rolled back so the next load more asks for it again: if page 3
                // fails, page becomes 2 and the next load more requests 3. A failed page 1 stays
                // 1, and the rows already shown are kept.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                xRecyclerView_hot.refreshComplete();
                xRecyclerView_hot.loadMoreComplete();
            }
        });

    }

    /**
     * Same request as getDataOne, but for the grid, with preview 1 and pageTwo. Its success path
     * has no no-data view, no like_vip_level_db copy and no handling of result "-1". Apart from
     * the page-1 clear, only result "1" with data changes mList_two.
     */
    private void getTwoDate() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("p", pageTwo + "");
        params.put("type", type);
        params.put("preview", 1);
        params.put("object_id", object_id);
        if (!TextUtils.isEmpty(other_id)) {
            params.put("other_id", other_id);
        }

        XUtil.Post(Config.FORM_LIST, params, new Callback.ProgressCallback<String>() {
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
                ivAttentionBacktotopIcon.setVisibility(View.GONE);
                if (pageTwo == 1 && mList_two != null) {
                    mList_two.clear();
                    commonAdapter.notifyDataSetChanged();
                }
                Log.i("HOST_BIGPI==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultString = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (resultString.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean> list = gson.fromJson(array.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                            }.getType());
                            mList_two.addAll(list);
                            commonAdapter.notifyDataSetChanged();
                            if (pageTwo >= 2) {
                                ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    xRecyclerView_hot_two.refreshComplete();
                    xRecyclerView_hot_two.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolled back on failure in the same way as page in getDataOne.
                if (pageTwo > 1) {
                    pageTwo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                xRecyclerView_hot_two.refreshComplete();
                xRecyclerView_hot_two.loadMoreComplete();
            }
        });
    }

    /*接受广播*/
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the three actions registered in the constructors. Each branch changes only
            // mList and the vertical list's adapter, never the grid.
            String action = intent.getAction();
            // Follow state changed elsewhere, passed in the userid and is_follow extras. Every
            // list_type 1 row by that user becomes 1 when is_follow is "1" and 2 otherwise,
            // matching the follow-button handler.
            if (action.equals("com.torletix.tangka.shouye")) {
                String user_id = intent.getStringExtra("userid");
                String is_follow_other = intent.getStringExtra("is_follow");
                for (int i = 0; i < mList.size(); i++) {
                    if ((mList.get(i).getList_type() == 1) && ((mList.get(i)).getUser_info()).getUser_id().equals(user_id)) {
                        if (is_follow_other.equals("1")) {//1关注
                            (mList.get(i).getUser_info()).setIs_following(1);
                        } else {
                            (mList.get(i).getUser_info()).setIs_following(2);
                        }
                        saleAdapter.notifyDataSetChanged();
                    }
                }
                saleAdapter.notifyDataSetChanged();
            }

            if (action.equals("shouye_shantie")) {
                // Reloads from page 1, which clears mList before the new rows are added.
                page = 1;
                getDataOne();
            }
            // Post edited elsewhere: the PostDetailBean extra is matched to rows by xinxi_id. Each
            // match gets the detail's like level, like lists, type, like and anonymity flags,
            // comment, like and share counts, and click total.
            if (action.equals("com.torletix.sldc.shouye.updata")) {
                PostDetailBean postDetailBean = (PostDetailBean) intent.getSerializableExtra("postDetailBean");
                if (mList.size() >= 0 && postDetailBean != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getXinxi_id().equals(postDetailBean.getXinxi_id())) {
                            ShouyeForumBean shouyeForumBean = mList.get(i);

                            shouyeForumBean.setLike_vip_level(postDetailBean.getLike_vip_level());

                            // The detail's LikeListBean items are a different type from
                            // ShouyeForumBean.LikeListBean, so each is copied field by field:
                            // user_id, vip_name, vip, nickname and headpic.
                            List<ShouyeForumBean.LikeListBean> like_list = new ArrayList<>();
                            for (int j = 0; j < postDetailBean.getLike_list().size(); j++) {
                                ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                                LikeListBean like = postDetailBean.getLike_list().get(j);
                                likeListBean.setUser_id(like.getUser_id());
                                likeListBean.setVip_name(like.getVip_name());
                                likeListBean.setVip(like.getVip());
                                likeListBean.setNickname(like.getNickname());
                                likeListBean.setHeadpic(like.getHeadpic());
                                like_list.add(likeListBean);
                            }

                            shouyeForumBean.setLike_list(like_list);

                            List<ShouyeForumBean.LikeListBean> like_list_vip = new ArrayList<>();
                            for (int j = 0; j < postDetailBean.getLike_list_vip().size(); j++) {
                                ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                                LikeListBean like = postDetailBean.getLike_list_vip().get(j);
                                likeListBean.setUser_id(like.getUser_id());
                                likeListBean.setVip_name(like.getVip_name());
                                likeListBean.setVip(like.getVip());
                                likeListBean.setNickname(like.getNickname());
                                likeListBean.setHeadpic(like.getHeadpic());
                                like_list_vip.add(likeListBean);
                            }

                            shouyeForumBean.setLike_list_vip(like_list_vip);

                            // forum_type is converted to a string because the row stores it as
                            // one.
                            shouyeForumBean.setForum_type(postDetailBean.getForum_type() + "");
                            shouyeForumBean.setIs_like(postDetailBean.getIs_like());
                            shouyeForumBean.setIs_anonymity(postDetailBean.getIs_anonymity());
                            shouyeForumBean.setComment_num(postDetailBean.getComment_num());
                            shouyeForumBean.setLike_num(postDetailBean.getLike_num());
                            shouyeForumBean.setShare_num(postDetailBean.getShare_num());
                            shouyeForumBean.setXinxi_click(postDetailBean.getXinxi_click());
                            // The row object was already changed in place; set writes it back at
                            // the same index before the adapter is notified.
                            mList.set(i, shouyeForumBean);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * The owner must call this, since every constructor registers the receiver with the Activity
     * passed in and no other code here unregisters it.
     */
    public void unregisterReceiver() {
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Only sets the flag. The banner header is added by initView during construction; from now on
     * loadRefrshData also calls loadDate.
     */
    public void isShowSearch() {
        isShowSearch = true;
    }

    /**
     * Binds the banner layout's container and banner widget with ButterKnife; initView copies them
     * into ll_banner and ban.
     */
    class Holder {
        @BindView(R.id.ll_banner)
        LinearLayout ll_banner;
        @BindView(R.id.banner)
        Banner banner;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
