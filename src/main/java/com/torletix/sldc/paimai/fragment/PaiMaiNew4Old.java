package com.torletix.sldc.paimai.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.SmoothListView.SmoothListView;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.activity.BigSaleHistoryActivity;
import com.torletix.sldc.paimai.adapter.BigSaleBaseNewAdapter;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.paimai.bean.LiveBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.SynchronizeBean;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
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

public class PaiMaiNew4Old extends Fragment implements View.OnClickListener {
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    private View view_head1;
    private LinearLayout ll_ban;
    private LinearLayout ll_head_second;
    private RelativeLayout rl_top_three_two;
    private LinearLayout ll_top_three_one;
    private ImageView iv_hot_title;
    private ImageView iv_top_three_title;
    private View sale_top_three;
    private LinearLayout ll_top_three_view;
    private LinearLayout ll_top_three;
    private BigSaleBaseNewAdapter saleAdapter;
    private List<Hot> hots = new ArrayList<>();
    private Banner ban;
    private ArrayList<ImageView> dots = new ArrayList<>();
    private LinearLayout linearlayout_board1_focus_dot;
    private View view_footer;
    private CommonAdapter commonAdapter;
    private Context mContext;
    private LinearLayout ll_footer;
    private View view_no_date;
    private boolean mBusy = false;
    private View view_histroy;
    int page = 1;

    private LinearLayout ll_footer_view;
    private List<SaleScene> saleScenes = new ArrayList<>();
    private List<SaleScene> saleSceneArrayList = new ArrayList<>();
    @BindView(R.id.iv_auctions_head_pic)
    ImageView iv_auctions_head_pic;
    @BindView(R.id.tv_auctions_head_username)
    TextView tv_auctions_head_username;
    @BindView(R.id.tv_auctions_head_auction_name)
    TextView tv_auctions_head_auction_name;
    private CountDownTimer countDownTimer;
    private int index = 0;
    private boolean isSHow = false;
    private String into_msg;
    List<LiveBean> liveBeanList = new ArrayList<>();
    private String sale_type = "1";
    private ArrayList<com.torletix.sldc.paimai.bean.Banner> banners = new ArrayList<>();
    private SaleScene saleScene = new SaleScene();
    @BindView(R.id.rl_sale_title)
    RelativeLayout rlSaleTitle;
    @BindView(R.id.iv_search_sale)
    ImageView ivSearchSale;
    @BindView(R.id.listView_sale)
    SmoothListView listViewSale;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    private CountDownUtil countDownUtil;
    float x1 = 0, x2 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sale_scene_new2, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        SharePreferenceUtil.setValue(mContext, "living_index", 0);
        initView();
        loadDate();
        getListData();
        getHotData();
        getLiveData();
        getLiveList();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        view_head1 = View.inflate(getContext(), R.layout.banner_sale_head, null);
        view_histroy = View.inflate(getContext(), R.layout.item_histroy, null);
        view_footer = View.inflate(getContext(), R.layout.banner_sale_footer, null);
        sale_top_three = View.inflate(getContext(), R.layout.sale_top_three, null);
        iv_top_three_title = sale_top_three.findViewById(R.id.iv_top_three_title);
        ll_top_three_view = sale_top_three.findViewById(R.id.ll_top_three_view);
        ll_top_three = sale_top_three.findViewById(R.id.ll_top_three);
        ll_top_three_one = sale_top_three.findViewById(R.id.ll_top_three_one);
        rl_top_three_two = sale_top_three.findViewById(R.id.rl_top_three_two);
        ban = view_head1.findViewById(R.id.banner);
        linearlayout_board1_focus_dot = view_head1.findViewById(R.id.linearlayout_board1_focus_dot);
        ll_ban = view_head1.findViewById(R.id.ll_ban);
        RecyclerView rv_hot = view_footer.findViewById(R.id.recycler_scene);
        ll_footer = view_footer.findViewById(R.id.ll_footer);
        ll_footer_view = view_footer.findViewById(R.id.ll_footer_view);
        ll_head_second = view_footer.findViewById(R.id.ll_head_second);
        iv_hot_title = view_footer.findViewById(R.id.iv_hot_title);
        ll_footer.setVisibility(View.VISIBLE);

        //水平线性，滑动布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hot.setLayoutManager(mLayoutManager);
        //获取屏幕宽度 计算item尺寸（屏幕宽度-控件间隔）/2
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        screenHeight = (dm.widthPixels - DimensUtils.dipToPx(mContext, 36)) / 2;
        initAdapter();
        listViewSale.addHeaderView(view_head1);
        listViewSale.addHeaderView(view_footer);
        listViewSale.addHeaderView(sale_top_three);
        view_histroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigSaleHistoryActivity.startIntent(mContext, "2");
            }
        });
        saleAdapter = new BigSaleBaseNewAdapter(getContext(), saleScenes);
        listViewSale.setAdapter(saleAdapter);
        listViewSale.setRefreshEnable(true);
        listViewSale.setLoadMoreEnable(false);
        listViewSale.setLoadMoreEnable(false, 100);
        listViewSale.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                downRefresh();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                page++;
                listViewSale.setLoadMoreEnable(false, 100);
                listViewSale.stopLoadMore();
            }
        });
        listViewSale.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    //滚动停止
                    case SCROLL_STATE_IDLE:
                        System.out.println("停止...");
                        mBusy = true;
                        commonAdapter.notifyDataSetChanged();
                        break;

                    //正在滚动
                    case SCROLL_STATE_TOUCH_SCROLL:
                        System.out.println("正在滑动...");
                        mBusy = false;
                        break;
                    //开始滚动
                    case SCROLL_STATE_FLING:
                        mBusy = false;
                        System.out.println("开始滚动...");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigSaleHistoryActivity.startIntent(mContext, "2");
            }
        });

    }

    private void getLiveData() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.live_playback, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            String top_pic = jsonObject.getString("top_pic");
                            if (!TextUtils.isEmpty(top_pic)) {
                                CommonUtils.display6(iv_top_three_title, top_pic);
                            }
                            if (jsonObject.has("list")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray.length() == 0) {
                                    ll_top_three.setVisibility(View.GONE);
                                    ll_top_three_one.setVisibility(View.GONE);
                                    rl_top_three_two.setVisibility(View.GONE);
                                    listViewSale.removeHeaderView(sale_top_three);
                                    saleAdapter.notifyDataSetChanged();

                                } else {
                                    ll_top_three.setVisibility(View.VISIBLE);
                                    ll_top_three_one.setVisibility(View.VISIBLE);
                                    rl_top_three_two.setVisibility(View.VISIBLE);
                                }
                                Gson gson = new Gson();
                                List<LiveBean> liveBeen = gson.fromJson(
                                        jsonArray.toString(),
                                        new TypeToken<ArrayList<LiveBean>>() {
                                        }.getType());
                                addLiveBean(liveBeen, ll_top_three_view);
                                saleAdapter.notifyDataSetChanged();
                            } else {
                                listViewSale.removeHeaderView(sale_top_three);
                                saleAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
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

    private void getLiveList() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.live_list, map,
                new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject response) {
                        index = 0;
                        liveBeanList.clear();
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject.has("list")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                Gson gson = new Gson();
                                List<LiveBean> liveBeen = gson.fromJson(
                                        jsonArray.toString(),
                                        new TypeToken<ArrayList<LiveBean>>() {
                                        }.getType());
                                liveBeanList.addAll(liveBeen);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                if (ll_add.getVisibility() == View.VISIBLE) {
                                    ll_add.setVisibility(View.GONE);
                                    ll_add.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
                                }
                                isSHow = false;
                                brandIng();
                                if (jsonArray.length() == 0) {
                                    ll_add.setVisibility(View.GONE);
                                } else {
                                    iv_kf.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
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

    private void addLiveBean(List<LiveBean> hotList, LinearLayout ll_container) {
        //获取屏幕宽度 计算item宽度（屏幕宽度-控件间隔）/3
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        int width = (dm.widthPixels - DimensUtils.dipToPx(mContext, 60)) / 3;
        ll_container.removeAllViews();
        if (hotList != null && hotList.size() > 0) {
            for (LiveBean bean : hotList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.live_play_back_sale_item, null);

                ImageView iv_thumb = view.findViewById(R.id.iv_live_image);
                ImageView iv_live_broadcast = view.findViewById(R.id.iv_live_broadcast);
                ImageView iv_has_live_history = view.findViewById(R.id.iv_has_live_history);
                RelativeLayout rl_live_image = view.findViewById(R.id.rl_live_image);
                LinearLayout ll_live_back = view.findViewById(R.id.ll_live_back);
                LinearLayout ll_person_num = view.findViewById(R.id.ll_person_num);
                TextView tv_brand_name = view.findViewById(R.id.tv_brand_name);
                TextView tv_person_num = view.findViewById(R.id.tv_person_num);
                tv_brand_name.setText(bean.getAuction_name());
                RelativeLayout.LayoutParams paramsOuter = new RelativeLayout.LayoutParams(DimensUtils.dipToPx(mContext, 10)+width, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_live_back.setLayoutParams(paramsOuter);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 1.21));
                rl_live_image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 1.21)));
                iv_thumb.setLayoutParams(params);
                ll_person_num.setLayoutParams(params);
                switch (bean.getType()) {
                    case "0":
                        //直播
                        iv_has_live_history.setVisibility(View.GONE);
                        iv_live_broadcast.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(R.drawable.live)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(iv_thumb);
                        iv_live_broadcast.setBackgroundResource(R.drawable.live_icon);
                        ll_person_num.setVisibility(View.VISIBLE);
                        tv_person_num.setText(bean.getPeoples());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) {
                                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                                } else {
                                    if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                                        //是否竞拍
                                        if (bean.getAuction_type().equals("0")) {
                                            AuctionLiveRoomActivity.startIntentAudience(mContext, bean.getAuction_id() + "", "0", "", bean.getChat_room_id());
                                        } else if (bean.getAuction_type().equals("1")) {
                                            AuctionLiveRoomActivity.startIntentAudience(mContext, bean.getAuction_id() + "", "1", "", bean.getChat_room_id());
                                        } else if (bean.getAuction_type().equals("2")) {
                                            checkInRoom(bean);
                                        }
                                    } else {
                                        PersonSetLoginPwdActivity.startIntent(mContext);
                                    }
                                }
                            }
                        });

                        break;
                    case "1":
                        // 回放
                        iv_has_live_history.setVisibility(View.VISIBLE);
                        iv_live_broadcast.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(bean.getCover_image())
                                .into(iv_thumb);
                        iv_live_broadcast.setBackgroundResource(R.drawable.replay);
                        ll_person_num.setVisibility(View.GONE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveReviewActivity.startActivity(mContext, bean.getVideo_url(), bean.getLive_id(), bean.getAuction_id());
                            }
                        });
                        break;

                }
                ll_container.addView(view);
            }
        }
    }

    private void checkInRoom(LiveBean liveBean) {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", liveBean.getAuction_id());
        //网络请求
        XutilsManager.getInstance(mContext).PostUrl(Config.oto_init_check, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    response.getString("result");
                    String message = response.getString("message");
                    if (response.has("data")) {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("init_room")) {
                            String init_room = data.getString("init_room");
                            if (init_room.equals("1")) {
                                SynSaleChatRoomActivity.start(mContext, liveBean.getChat_room_id(), liveBean.getAuction_id(), "", "");
                            } else {
                                CommonUtils.showToast(mContext, message);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void downRefresh() {
        listViewSale.removeHeaderView(view_head1);
        listViewSale.removeHeaderView(view_footer);
        listViewSale.removeHeaderView(sale_top_three);
        listViewSale.addHeaderView(view_head1);
        listViewSale.addHeaderView(view_footer);
        listViewSale.addHeaderView(sale_top_three);
        loadDate();
        page++;
        getListData();
        getHotData();
        getLiveData();
        getLiveList();
        listViewSale.setLoadMoreEnable(false, 100);
        listViewSale.stopRefresh();

    }


    /**
     * 拍卖集合
     */
    private void getListData() {
        getSynchronizeMeetingList();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<Hot>(getActivity(), R.layout.item_sale_goods_new, hots) {
            @Override
            public void convert(com.torletix.sldc.common.bean.ViewHolder holder, final Hot item, int position) {
                ImageView iv_sale_pic = (ImageView) holder.getView(R.id.iv_sale_pic);
                TextView tv_sale_name = (TextView) holder.getView(R.id.tv_sale_name);
                TextView tv_sale_price = (TextView) holder.getView(R.id.tv_sale_price);
                tv_sale_name.setText(item.getLot_name());
                tv_sale_price.setTextColor(Color.parseColor("#ed544f"));

                if (item.getLot_status().equals("1")) {
                    tv_sale_price.setText("市场价：" + item.getLot_market_price());
                } else if (item.getLot_status().equals("2")) {
                    tv_sale_price.setText("当前价：" + item.getNow_price());
                    tv_sale_price.setTextColor(Color.parseColor("#ed544f"));

                } else if (item.getLot_status().equals("3")) {
                    tv_sale_price.setText("成交价：" + item.getNow_price());
                } else if (item.getLot_status().equals("4")) {
                    tv_sale_price.setText("未成交");
                } else if (item.getLot_status().equals("-1")) {
                    tv_sale_price.setText("市场价：" + item.getLot_market_price());
                }
                CommonUtils.display6(iv_sale_pic,
                        item.getLot_image());
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AuctionGoodsDetailActivity.startIntent(mContext,
                        hots.get(position).getLot_id(), hots.get(position).getAuction_id());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baozhengjin:
                Intent intent = new Intent(getActivity(), PayEarnestMoneyActivity.class);
                startActivity(intent);
                break;

        }
    }

    @OnClick({R.id.ll_search_sale, R.id.iv_search_sale, R.id.tv_jd_shaixuan, R.id.iv_kf, R.id.iv_kf_})
    void myOnclick2(View view) {
        switch (view.getId()) {
            case R.id.ll_search_sale:
            case R.id.iv_search_sale:
                SearchDataActivity.startIntent(mContext, "1");
                break;
            case R.id.tv_jd_shaixuan:
                startActivity(new Intent(getActivity(), MessageManagerActivity.class));
                break;
            case R.id.iv_kf:
            case R.id.iv_kf_:
                startActivity(new Intent(getActivity(), CallKFActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * 顶部轮播图
     */
    private void loadDate() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        XUtil.Get(Config.BAANER, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (banners != null) {
                    banners.clear();
                }
                Log.i("HOST_BIGPI=IMAGE=", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.getString("result");
                    if (result1.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            llNoData.setVisibility(View.GONE);
                            view_head1.setVisibility(View.VISIBLE);
                            ll_ban.setVisibility(View.VISIBLE);
                            ban.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            banners = gson.fromJson(
                                    jsonArray.toString(),
                                    new TypeToken<ArrayList<com.torletix.sldc.paimai.bean.Banner>>() {
                                    }.getType());
                            saleScene.getBanners().clear();
                            saleScene.setBanners(banners);
                            List<String> imageUrl = new ArrayList<>();
                            if (dots.size() > 0) {
                                dots.clear();
                                linearlayout_board1_focus_dot.removeAllViews();
                            }
                            for (int i = 0; i < banners.size(); i++) {
                                imageUrl.add(banners.get(i).getPic_path());
                                //点
                                ImageView imageView = new ImageView(mContext);
                                if (i == 0) {
                                    imageView.setImageResource(R.drawable.point_selected);
                                } else {
                                    imageView.setImageResource(R.drawable.point_normal);
                                }
                                int leftMargin = 15;
                                int topMargin = 0;
                                int rightMargin = 0;
                                int bottommMargin = 0;
                                imageView.setPadding(leftMargin, topMargin, rightMargin, bottommMargin);
                                dots.add(imageView);
                                linearlayout_board1_focus_dot.addView(imageView);
                            }
                            banSetting(imageUrl);
                        } else {
                            view_head1.setVisibility(View.GONE);
                            ll_ban.setVisibility(View.GONE);
                            ban.setVisibility(View.GONE);
                            if (view_head1 != null) {
                                listViewSale.removeHeaderView(view_head1);
                            }
                        }
                    } else if (result1.equals("-1")) {
                        XutilsManager.getInstance(mContext).outLogin();
                    } else {
                        view_head1.setVisibility(View.GONE);
                        ll_ban.setVisibility(View.GONE);
                        ban.setVisibility(View.GONE);
                        if (view_head1 != null) {
                            listViewSale.removeHeaderView(view_head1);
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
            public void onCancelled(Callback.CancelledException cex) {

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
     * 轮播
     *
     * @param image
     */
    private void banSetting(List<String> image) {
        ban.setDelayTime(4000);
        //设置banner样式
        ban.setBannerStyle(0);
        //设置banner动画效果
        ban.setBannerAnimation(Transformer.Stack);
        //设置图片集合
        ban.setImages(image)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader(0.56, true))
                //banner设置方法全部调用完毕时最后调用
                .start();
        //点击事件
        ban.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                com.torletix.sldc.paimai.bean.Banner banner = banners.get(position);
                switch (banner.getBanner_type()) {
                    case "1":
                        //拍卖
                        AuctionDetailNewActivity.startIntent(getActivity(), banner.getAuction_id(),
                                banner.getAuction_type());
                        break;
                    case "2":
                        //拍品
                        AuctionGoodsDetailActivity.startIntent(getActivity(),
                                banner.getLot_id(), banner.getAuction_id());
                        break;
                    case "3":
                        //html div
                        LoadingBannerWebActivity.startLodingIntent(getActivity(),
                                banner.getHtml_url(), banner.getShare());
                        break;
                }

            }
        });
        ban.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int realPosition = toRealPosition(position, dots.size());
                if (realPosition < 0) {
                    realPosition = realPosition + dots.size();
                }
                for (int i = 0; i < dots.size(); i++) {

                    //当前页的点为选中状态
                    if (realPosition == i) {
                        dots.get(i).setImageResource(R.drawable.point_selected);
                    } else {
                        //其余为普通状态
                        dots.get(i).setImageResource(R.drawable.point_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ban.start();
    }

    public int toRealPosition(int position, int listSize) {
        int realPosition = (position - 1) % listSize;
        if (realPosition < 0)
            realPosition += listSize;
        return realPosition;
    }

    @BindView(R.id.iv_kf)
    ImageView iv_kf;
    @BindView(R.id.tv_jd_shaixuan)
    ImageView tvJdShaixuan;
    @BindView(R.id.message_icon_count)
    TextView tvMessageCount;
    private int screenHeight;

    public void initMessageCount() {
        getMessage();
    }

    private void showMessageCount(int num) {
        if (num == 0 || num > 99) {
            if (num > 99) {
                tvMessageCount.setVisibility(View.VISIBLE);
                tvMessageCount.setText("99+");
                tvMessageCount.setBackgroundResource(R.drawable.point_bg_main);
            } else {
                tvMessageCount.setVisibility(View.GONE);
            }
        } else {
            //多条
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.valueOf(num));
            tvMessageCount.setBackgroundResource(R.drawable.mine_point);
        }
    }

    private int totalNum;

    public void getMessage() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(getActivity()).PostUrl(Config.MESSAGE_LIST, map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            //先获取data
                            JSONObject data = (JSONObject) response.get("data");
                            if (data != null) {
                                int total = data.getInt("total");
                                if (SharePreferenceUtil.getString(mContext, "p2pmsg").equals("1")) {
                                    totalNum = total + NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                    //设置消息数目
                                    showMessageCount(totalNum);
                                } else {
                                    NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                                        @Override
                                        public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                                            if (code != 200 || recents == null) {
                                                return;
                                            }
                                            // recents参数即为最近联系人列表（最近会话列表）
                                            int p2p_num = 0;
                                            for (RecentContact recentContact : recents) {
                                                if (recentContact.getContactId().equals(SharePreferenceUtil.getString(getActivity(), "service_accid"))) {
                                                    p2p_num = recentContact.getUnreadCount();
                                                    break;
                                                }
                                            }
                                            //设置消息数目
                                            showMessageCount(total + p2p_num);
                                        }
                                    });
                                }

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

    @Override
    public void onResume() {
        super.onResume();
        new Handler() {

            @Override

            public void handleMessage(Message msg) {

                MessageManager.getInstance().show(tvMessageCount);

            }

        }.sendEmptyMessageDelayed(0, 1000);
        initMessageCount();
        isSHow = false;

    }

    private void brandIng() {
        if (liveBeanList.size() > 1) {
            while (isSHow == false) {
                brandtime();
            }
        } else {
            brandtime();
        }
    }

    private void brandtime() {
        index = SharePreferenceUtil.getInt(mContext, "living_index");
        // 保存的下标可能超出新列表范围
        if (index >= liveBeanList.size()) {
            index = 0;
        }
        if (liveBeanList.size() > 0 && index < liveBeanList.size()) {

            final LiveBean liveBean = liveBeanList.get(index);
            if (TextUtils.isEmpty(liveBean.getInto_msg())) {
                into_msg = "点击观看";
            } else {
                into_msg = liveBean.getInto_msg();
            }
            tv_auctions_head_username.setText(into_msg);
            tv_auctions_head_auction_name.setText(liveBean.getAuction_name());
            CommonUtils.display4(mContext, iv_auctions_head_pic, liveBean.getUser_info().getHeadpic(), 35, 35, 35);

            if (isSHow == false) {
                ll_add.setVisibility(View.VISIBLE);
                animFromRight(ll_add, 500);
                isSHow = true;
            }
            countDownTimer = new CountDownTimer(8000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ll_add.setVisibility(View.GONE);
                    ll_add.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
                }
            };
            countDownTimer.start();

            ll_add.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //滑动删除
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        x1 = event.getX();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        x2 = event.getX();
                        if (x2 - x1 > 0) {
                            countDownTimer.cancel();
                            ll_add.setVisibility(View.GONE);
                            ll_add.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
                        }
                        if (x2 - x1 == 0) {
                            if (NoFastClickUtils.isFastClick()) {
                                ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                            } else {
                                if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                                    //是否竞拍
                                    if (liveBean.getAuction_type().equals("0")) {
                                        AuctionLiveRoomActivity.startIntentAudience(mContext, liveBean.getAuction_id() + "", "0", "", liveBean.getChat_room_id());
                                    } else if (liveBean.getAuction_type().equals("1")) {
                                        AuctionLiveRoomActivity.startIntentAudience(mContext, liveBean.getAuction_id() + "", "1", "", liveBean.getChat_room_id());
                                    } else if (liveBean.getAuction_type().equals("2")) {
                                        checkInRoom(liveBean);
                                    }
                                } else {
                                    PersonSetLoginPwdActivity.startIntent(mContext);
                                }
                            }
                        }
                    }
                    return true;
                }
            });

            index++;
            if (index == liveBeanList.size()) {
                index = 0;
            }

            SharePreferenceUtil.setValue(mContext, "living_index", index);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //注册广播
        receiver = new MessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateMessageCount");
        intentFilter.addAction("com.torletix.sldc.message.massage");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * 广播接收器
     */
    private MessageBroadcastReceiver receiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 简单的消息广播接收器
     */
    class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 更新消息数目
            new Handler() {

                @Override

                public void handleMessage(Message msg) {

                    MessageManager.getInstance().show(tvMessageCount);

                }

            }.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 同步拍 列表
     */
    private void getSynchronizeMeetingList() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.meeting_list, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {

                try {
                    if (saleSceneArrayList != null) {
                        saleSceneArrayList.clear();
                    }

                    JSONObject data = response.getJSONObject("data");
                    if (data.has("list")) {
                    } else {
                        return;
                    }
                    if (data.has("top_pic")) {
                    } else {
                        return;
                    }
                    JSONArray jsonArray = data.getJSONArray("list");
                    String top_pic = data.getString("top_pic");
                    Log.i("PaiMaiNew4", "oto_list_meeting:" + jsonArray);

                    if (jsonArray.length() > 0) {
                        Gson gson = new Gson();
                        List<SynchronizeBean> synchronizeBeans = gson.fromJson(
                                jsonArray.toString(),
                                new TypeToken<ArrayList<SynchronizeBean>>() {
                                }.getType());
                        for (SynchronizeBean bean : synchronizeBeans) {
                            long delte = CommonUtils.getResultTimer(CommonUtils.getDate(bean.getAuction_end_time() + ""), CommonUtils.getDate(bean.getCur_time() + ""));
                            bean.setSumServiceAndLocalTime(delte + System.currentTimeMillis());
                        }

                        final SaleScene saleScene = new SaleScene();
                        saleScene.setSynchronizeBean_list(synchronizeBeans);
                        saleScene.setType_item(5);
                        setTop(top_pic, 0, saleScene);
                        saleSceneArrayList.add(saleScene);
                        saleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {
                getSaleDateNew();
            }
        });
    }

    private void getSaleDateNew() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.AUCTION_LISTS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                llNoData.setVisibility(View.GONE);
                if (saleScenes != null) {
                    saleScenes.clear();
                }
                try {
                    String result = response.getString("result");
                    if (result.equals("1")) {
                        if (response.getString("data").equals("[]")) {
                            saleScene.setType_item(-1);
                            saleScenes.add(saleScene);
                        } else {
                            JSONObject data = response.getJSONObject("data");
                            JSONObject advanced_list = data.getJSONObject("advanced_list");
                            JSONObject personage_list = data.getJSONObject("personage_list");
                            JSONObject top_list = data.getJSONObject("top_list");
                            JSONArray jsonArray = advanced_list.getJSONArray("list");
                            JSONArray jsonArray1 = personage_list.getJSONArray("list");
                            JSONArray jsonArray2 = top_list.getJSONArray("list");
                            String Title_SALE = "";
                            if (advanced_list.has("title")) {
                                Title_SALE = advanced_list.getString("title");
                            }
                            String Title_tiny_SALE = "";
                            if (personage_list.has("title")) {
                                Title_tiny_SALE = personage_list.getString("title");
                            }
                            String top_title = top_list.getString("top_pic");
                            String top_type_big = advanced_list.getString("top_pic");
                            String top_type_tiny = personage_list.getString("top_pic");
                            Log.d("PaiMaiNew4", top_list.getString("list"));
                            int index_top = 0;

                            if (saleSceneArrayList != null && saleSceneArrayList.size() > 0) {
                                saleScenes.addAll(saleSceneArrayList);
                            }
                            if (jsonArray2.length() > 0) {
                                Gson gson2 = new Gson();
                                List<SaleScene> saleScenes1 = gson2.fromJson(
                                        jsonArray2.toString(),
                                        new TypeToken<ArrayList<SaleScene>>() {
                                        }.getType());
                                List<SaleScene> liveList = new ArrayList<>();
                                liveList.clear();
                                for (SaleScene bean : saleScenes1) {
                                    bean.setType_item(2);
                                    long delte = CommonUtils.getResultTimer(CommonUtils.getDate(bean.getAuction_end_time() + ""), CommonUtils.getDate(bean.getCur_time() + ""));
                                    bean.setSumServiceAndLocalTime(delte + System.currentTimeMillis());
                                    setTop(top_title, index_top, bean);
                                    index_top++;
                                    liveList.add(bean);
                                }
                                saleScenes.addAll(liveList);
                                saleAdapter.setTop_title(top_title);
                                saleAdapter.setSale_type("-1", 0);
                            } else {
                                saleAdapter.setSale_type("-1", 0);
                            }
                            int index_current = 0;
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                List<SaleScene> saleScenes1 = gson.fromJson(
                                        jsonArray.toString(),
                                        new TypeToken<ArrayList<SaleScene>>() {
                                        }.getType());
                                index_top = 0;
                                for (SaleScene bean : saleScenes1) {
                                    long delte = CommonUtils.getResultTimer(CommonUtils.getDate(bean.getAuction_end_time() + ""), CommonUtils.getDate(bean.getCur_time() + ""));
                                    bean.setSumServiceAndLocalTime(delte + System.currentTimeMillis());
                                    setTop("", index_top, bean);
                                    index_top++;
                                }
                                index_current = saleScenes.size();
                                saleAdapter.setIndex_big(index_current);
                                saleScenes.addAll(saleScenes1);
                                index_current = saleScenes.size();
                                saleAdapter.setTitle_big(Title_SALE, top_type_big);
                                saleAdapter.setPerson_null(false);
                                saleAdapter.setSale_type("3", 0);
                            } else {
                                index_current = saleScenes.size();
                                saleAdapter.setPerson_null(true);
                                saleAdapter.setSale_type("1", -1);
                            }
                            if (jsonArray1.length() > 0) {
                                Gson gson1 = new Gson();
                                List<SaleScene> tinys = gson1.fromJson(
                                        jsonArray1.toString(),
                                        new TypeToken<ArrayList<SaleScene>>() {
                                        }.getType());
                                index_top = 0;
                                for (SaleScene bean : tinys) {
                                    long delte = CommonUtils.getResultTimer(CommonUtils.getDate(bean.getAuction_end_time() + ""), CommonUtils.getDate(bean.getCur_time() + ""));
                                    bean.setSumServiceAndLocalTime(delte + System.currentTimeMillis());
                                    setTop(top_title, index_top, bean);
                                    index_top++;
                                }
                                saleScenes.addAll(tinys);
                                saleAdapter.setTitle_tiny(Title_tiny_SALE, top_type_tiny);
                                saleAdapter.setSale_type("2", index_current);
                            }
                            if (jsonArray.length() == 0 && jsonArray1.length() == 0) {
                                saleScene.setType_item(-1);
                                saleScenes.add(saleScene);
                            } else {
                                SaleScene saleScene1 = new SaleScene();
                                saleScene1.setType_item(4);
                                saleScenes.add(saleScene1);
                                rlList.setBackgroundColor(Color.parseColor("#f5f5f5"));
                            }
                        }
                        saleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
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

    private void setTop(String top_title, int i, SaleScene saleScene1) {
        if (i == 0) {
            saleScene1.setTop_pic(top_title);
        } else {
            saleScene1.setTop_pic("");
        }
    }

    /**
     * 拍品
     */
    private void getHotData() {
        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.HOT_LOT_LIST, map, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject response) {
                try {
                    String result = response.getString("result");
                    if (hots.size() > 0) {
                        hots.clear();
                    }
                    if (result.equals("1")) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        String top_title = data.getString("top_pic");
                        if (!TextUtils.isEmpty(top_title)) {
                            CommonUtils.display6(iv_hot_title, top_title);
                        }
                        if (jsonArray.length() > 0) {
                            llNoData.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            List<Hot> hots2 = gson.fromJson(
                                    jsonArray.toString(),
                                    new TypeToken<ArrayList<Hot>>() {
                                    }.getType());

                            hots.addAll(hots2);
                            addHorizontal(hots2, ll_footer_view);
                            if (hots.size() > 0) {
                                ll_footer.setVisibility(View.VISIBLE);
                            }
                            commonAdapter.notifyDataSetChanged();
                            listViewSale.stopLoadMore();
                        } else {
                            if (hots.size() > 0) {
                                hots.clear();
                            }
                            List<Hot> hots2 = new ArrayList<>();

                            hots.addAll(hots2);
                            ll_footer.setVisibility(View.GONE);
                            listViewSale.removeHeaderView(view_footer);
                            commonAdapter.notifyDataSetChanged();
                        }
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
     * 添加拍品列表
     *
     * @param hotList
     */
    private void addHorizontal(List<Hot> hotList, LinearLayout ll_container) {
        ll_container.removeAllViews();
        if (hotList != null && hotList.size() > 0) {
            for (Hot hot : hotList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_goods_new, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext,
                                hot.getLot_id(), hot.getAuction_id());
                    }
                });

                ImageView iv_sale_pic = view.findViewById(R.id.iv_sale_pic);
                ImageView iv_play_video = view.findViewById(R.id.iv_play_video);
                TextView tv_sale_name = view.findViewById(R.id.tv_sale_name);
                TextView tv_sale_price = view.findViewById(R.id.tv_sale_price);
                RelativeLayout rl_bg_hot = view.findViewById(R.id.rl_bg_hot);
                LinearLayout ll_bg_hot = view.findViewById(R.id.ll_bg_hot);
                TextView tv_hot = view.findViewById(R.id.tv_hot);
                ImageView iv_hot = view.findViewById(R.id.iv_hot);

                rl_bg_hot.setVisibility(View.VISIBLE);
                tv_hot.setText(hot.getOffer_num() + "");
                tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 20), ViewGroup.LayoutParams.MATCH_PARENT);
                        ll_bg_hot.setLayoutParams(layoutParams);
                        tv_hot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                tv_sale_name.setText(hot.getLot_name());
                tv_sale_price.setTextColor(Color.parseColor("#ed544f"));

                if (hot.getLot_status().equals("1")) {
                    tv_sale_price.setText("市场价：" + hot.getLot_market_price());
                } else if (hot.getLot_status().equals("2")) {
                    tv_sale_price.setText("当前价：" + hot.getNow_price());
                    tv_sale_price.setTextColor(Color.parseColor("#ed544f"));

                } else if (hot.getLot_status().equals("3")) {
                    tv_sale_price.setText("成交价：" + hot.getNow_price());
                } else if (hot.getLot_status().equals("4")) {
                    tv_sale_price.setText("未成交");
                } else if (hot.getLot_status().equals("-1")) {
                    tv_sale_price.setText("市场价：" + hot.getLot_market_price());
                }
                CommonUtils.display6(iv_sale_pic,
                        hot.getLot_image());
                if (!hot.getVideo_path().isEmpty()) {
                    iv_play_video.setVisibility(View.VISIBLE);
                } else {
                    iv_play_video.setVisibility(View.GONE);
                }

                ll_container.addView(view);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("缴纳成功")
                || msg.getMsg().equals("更新拍场详情数据")
                || msg.getMsg().equals("更新拍场列表数据")) {
            page = 1;
            getListData();
        } else if (msg.getMsg().equals("点击动画")) {
            isSHow = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            brandIng();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ban.stopAutoPlay();
        if (saleAdapter.getViewHolderSynchronize() != null) {
            saleAdapter.getViewHolderSynchronize().stopAutoPlay();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        ban.startAutoPlay();
        if (saleAdapter.getViewHolderSynchronize() != null) {
            saleAdapter.getViewHolderSynchronize().startAutoPlay();
        }
    }

    public void animFromRight(LinearLayout view, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 300, 0.0f);
        animator.setDuration(time + 100);
        animator.start();
    }

    public void animFromLeft(LinearLayout view, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -300, 0.0f);
        animator.setDuration(time + 100);
        animator.start();
        view.setVisibility(View.GONE); //view需要此处设置Gone
    }

    static class ViewHolder {
        @BindView(R.id.tv_sale_list_big1)
        TextView tvSaleListBig1;
        @BindView(R.id.v_sale_list_big1)
        View vSaleListBig1;
        @BindView(R.id.rl_sale_list_big1)
        RelativeLayout rlSaleListBig1;
        @BindView(R.id.tv_sale_list_jp1)
        TextView tvSaleListJp1;
        @BindView(R.id.v_sale_list_jp1)
        View vSaleListJp1;
        @BindView(R.id.rl_sale_list_jp1)
        RelativeLayout rlSaleListJp1;
        @BindView(R.id.ll_right_distance)
        View llRightDistance;
        @BindView(R.id.tv_sale_list_history1)
        TextView tvSaleListHistory1;


        ViewHolder(View itemview) {
            ButterKnife.bind(this, itemview);
        }
    }


}
