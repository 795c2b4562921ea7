package com.torletix.sldc.home.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.fabu.activity.SelectPhotoActivity;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.home.adapter.MainLeftAdapter;
import com.torletix.sldc.home.bean.ShaiXuanBean;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.store.fragment.RecommendFragment;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:首页分页面
 */
public class ShouYeFirstNew extends Fragment implements View.OnClickListener {
    @BindView(R.id.tabs)
    MagicIndicator tabStrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.message_icon_count)
    TextView tvMessageCount;
    @BindView(R.id.publish_btn_nor)
    ImageView publishBtnNor;
    @BindView(R.id.publish_btn_sel)
    ImageView publishBtnSel;
    @BindView(R.id.publish_home)
    ImageView publishHome;
    @BindView(R.id.publish_area)
    ImageView publishArea;
    @BindView(R.id.publish_rel)
    RelativeLayout publishRel;
    @BindView(R.id.publish_views)
    RelativeLayout publishViews;
    @BindView(R.id.rel_tab)
    LinearLayout relTab;
    @BindView(R.id.ll_change_view)
    LinearLayout llChangeView;
    @BindView(R.id.iv_change_view)
    ImageView ivChangeView;
    @BindView(R.id.rl_sale_title)
    RelativeLayout rlSaleTitle;
    @BindView(R.id.ll_tab_top)
    RelativeLayout llTabTop;
    @BindView(R.id.ll_shoye_popwindow)
    LinearLayout llShoyePopwindow;
    @BindView(R.id.iv_search_sale)
    ImageView ivSearchSale;
    @BindView(R.id.ll_search_sale)
    LinearLayout llSearchSale;
    @BindView(R.id.tv_jd_shaixuan)
    ImageView tvJdShaixuan;
    private View view;
    private List<String> mDataList;
    private Context mContext;
    private NetworkBroadcast networkBroadcast;
    private CommonNavigator mCommonNavigator;
    private ViewPagerFragmentAdapter adapter;
    private FragmentManager fragmentManager;
    private Dialog loadingDialog;
    private List<ShaiXuanBean> list = new ArrayList<>();
    private String checked = "1";
    private RadioGroup radioGroup;
    private boolean flag_chanageVIew = false;
    private MainLeftAdapter mainLeftAdapter;
    private PopupWindow popupWindow_left;
    private PopupWindow popupWindow;
    private List<ShouyeForumCateBean> cateBeens = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private ListView listView_fenlei;
    private LinearLayout home_top;
    private ImageView ivSearch;
    private RelativeLayout rl_left;
    private LinearLayout tit_left;
    private LinearLayout tit_right;
    private RelativeLayout title;
    private View v1;
    private CheckBox v2;
    private View v3;

    public void JumpTab(int pos) {
        pager.setCurrentItem(pos);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new ShouYeFirstNew.MessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(200);
        intentFilter.addAction("updateMessageCount");
        intentFilter.addAction("com.torletix.sldc.message.massage");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shouye_2_4_1new, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        intitView(view);
        return view;
    }

    private CheckBox ib_fl;

    private MessageBroadcastReceiver receiver;

    private void intitView(View view) {
        llChangeView.setOnClickListener(this);
        rlSaleTitle.setOnClickListener(this);
        ivChangeView.setOnClickListener(this);
        llShoyePopwindow.setOnClickListener(this);
        ivSearchSale.setOnClickListener(this);
        llSearchSale.setOnClickListener(this);
        mainLeftAdapter = new MainLeftAdapter(cateBeens, mContext, true);
        fragmentManager = getChildFragmentManager();
        String[] TITLES = {"推荐", "热帖", "专区", "关注", "最新"};
        mDataList = new ArrayList<>(Arrays.asList(TITLES));
        adapter = new ViewPagerFragmentAdapter(fragmentManager, TITLES);
        adapter.addFragment(new RecommendFragment());
        adapter.addFragment(new HotFragment());
        adapter.addFragment(new SpecialAreaFragment());
        adapter.addFragment(new FollowFragment());
        adapter.addFragment(new RecentFragment());

        if (!NetUtils.isNetworkConnected(getContext())) {
            setTab(mDataList);
        } else {
            if (adapter != null && adapter.getCount() <= 5) {
                mDataList.size();
            }
        }
        registerNetworkReceiver();
    }

    /*
     * 初始化 tablayout,viewpager
     * */
    private void setTab(List<String> mDatas) {
        pager.setAdapter(adapter);
        tabStrip.setBackgroundColor(Color.parseColor("#f6f5f3"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new MyAdapter(mDatas));
        tabStrip.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabStrip, pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float l, int i1) {
                if (i == 1) {
                    llChangeView.setVisibility(View.GONE);
                } else {
                    llChangeView.setVisibility(View.GONE);
                }
                if (i == 0) {
                    publishViews.setVisibility(View.GONE);
                } else {
                    publishViews.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /*
     * 动态拉取数据*/
    private void getDate(List<String> mdata, ViewPagerFragmentAdapter adapter) {
        HashMap<String, String> mapRequest = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.CATE_LIST, mapRequest, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject jsonRst) {
                try {
                    JSONArray array = jsonRst.getJSONArray("data");
                    if (array != null && !array.equals("")) {
                        Gson gson = new Gson();
                        List<ShouyeForumCateBean> beens = gson.fromJson(array.toString(), new TypeToken<ArrayList<ShouyeForumCateBean>>() {
                        }.getType());
                        if (beens.size() >= 1) {
                            for (ShouyeForumCateBean bean : beens) {
                                mdata.add(bean.getCname());
                                adapter.addFragment(new AssortmentFragment(bean));

                            }
                            if (cateBeens.size() > 0) {
                                cateBeens.clear();
                            }
                            cateBeens.addAll(beens);
                            mainLeftAdapter.notifyDataSetChanged();
                        }
                        setTab(mdata);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setTab(mdata);
                }
            }

            @Override
            public void responseFail(String message) {
                Log.i("Error", message);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_view:
            case R.id.iv_change_view:
                if (pager.getCurrentItem() == 1) {
                    ((HotFragment) adapter.getItem(pager.getCurrentItem())).setChanageView();
                }
                if (pager.getCurrentItem() == 3) {
                    ((FollowFragment) adapter.getItem(pager.getCurrentItem())).setChanageView();
                }
                if (pager.getCurrentItem() == 4) {
                    ((RecentFragment) adapter.getItem(pager.getCurrentItem())).setChanageView();
                }
                if (pager.getCurrentItem() >= 5) {
                    ((AssortmentFragment) adapter.getItem(pager.getCurrentItem())).setChanageView(cateBeens.get(pager.getCurrentItem() - 5).getCid());
                }
                break;
            case R.id.rl_sale_title:
                startActivity(new Intent(getActivity(), MessageManagerActivity.class));
                break;
            case R.id.ll_shoye_popwindow:
                showLeftView();
                llShoyePopwindow.setEnabled(false);
                break;

            case R.id.ll_search_sale:
            case R.id.iv_search_sale:
                SearchDataActivity.startIntent(mContext, "0");
                break;
        }
    }


    /*
    * 左侧分类框架
    * */
    private void showLeftView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_left, null, false);
        LinearLayout rl_left = (LinearLayout) view.findViewById(R.id.activity_main);
        LinearLayout ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_main_left);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mainLeftAdapter);
        mainLeftAdapter.setOnBtnClickListener(new MainLeftAdapter.OnBtnClickListener() {
            @Override
            public void onclickbtn(View v, int pos, String cate, String name) {
                pager.setCurrentItem(pos + 5);
                AssortmentFragment currentFragment = (AssortmentFragment) adapter.getItem(pos + 5);
                currentFragment.setCid(cate, name);
                adapter.notifyDataSetChanged();
                popupWindow_left.dismiss();
                llShoyePopwindow.setEnabled(true);

            }

            @Override
            public void onclickTag(View v, int pos, int tag, String cate, String name) {
                pager.setCurrentItem(pos + 5);
                AssortmentFragment currentFragment = (AssortmentFragment) adapter.getItem(pos + 5);
                currentFragment.setCid(cate, name);
                adapter.notifyDataSetChanged();
                popupWindow_left.dismiss();
                llShoyePopwindow.setEnabled(true);
            }
        });
        WindowManager manager1 = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        popupWindow_left = new PopupWindow(view, manager1.getDefaultDisplay().getWidth(),
                manager1.getDefaultDisplay().getHeight(), true);
        popupWindow_left.setOutsideTouchable(true);
        popupWindow_left.setAnimationStyle(R.style.popupwindow_right);
        popupWindow_left.showAtLocation(llShoyePopwindow, Gravity.RIGHT, 0, 0);
        ll_right.setOnClickListener(view1 -> {
            popupWindow_left.dismiss();
            llShoyePopwindow.setEnabled(true);
        });

    }

    @OnClick(R.id.iv_kf_)
    void myOnclick2(View v) {
        switch (v.getId()) {
            case R.id.iv_kf_:
                Intent intent = new Intent(getActivity(), CallKFActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MessageManager.getInstance().show(tvMessageCount);
            }
        };
        h.sendEmptyMessageDelayed(0, 1000);
        //统计
        MobclickAgent.onPageStart("ShouYe");
    }


    /*
     * 标题指示器适配器
     * */
    class MyAdapter extends CommonNavigatorAdapter {
        List<String> mDatas;

        public MyAdapter(List<String> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(mDatas.get(index));
            simplePagerTitleView.setTextSize(15);
            simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
            simplePagerTitleView.setOnClickListener(v -> pager.setCurrentItem(index));
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(UIUtil.dip2px(context, 2));
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(Color.parseColor("#ed544f"));
            return indicator;
        }
    }

    @OnClick({R.id.publish_btn_nor, R.id.publish_home, R.id.publish_area, R.id.publish_rel, R.id.publish_btn_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_btn_nor:
                expend();
                break;
            case R.id.publish_home:
                SelectPhotoActivity.startIntent(getContext(), "0");
                break;
            case R.id.publish_area:
                SelectPhotoActivity.startIntent(getContext(), "1");
                break;
            case R.id.publish_rel:
            case R.id.publish_btn_sel:
                collapse();
                break;
        }
    }

    private void expend() {
        publishBtnNor.setVisibility(View.GONE);
        publishRel.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(publishBtnSel, "translationY", 0f,
                ScreenUtil.dip2px(70)).setDuration(300)
                .start();
        ObjectAnimator.ofFloat(publishArea, "translationY", 0f,
                -ScreenUtil.dip2px(70)).setDuration(300)
                .start();
    }

    private void collapse() {
        publishBtnNor.setVisibility(View.VISIBLE);
        publishRel.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(publishBtnSel, "translationY", ScreenUtil.dip2px(70),
                0f).setDuration(300)
                .start();
        ObjectAnimator.ofFloat(publishArea, "translationY", -ScreenUtil.dip2px(70),
                0f).setDuration(300)
                .start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterNetworkReceiver();
        mContext.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册网络检测广播
     */
    private void registerNetworkReceiver() {
        unRegisterNetworkReceiver();
        networkBroadcast = new NetworkBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(networkBroadcast, intentFilter);
    }

    /**
     * 注销网络检测广播
     */
    private void unRegisterNetworkReceiver() {
        if (networkBroadcast != null) {
            mContext.unregisterReceiver(networkBroadcast);
        }
    }

    /**
     * 网络检测内部类
     */
    class NetworkBroadcast extends BroadcastReceiver {

        /**
         * 当有网络访问时候进行接口请求
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取手机的连接服务管理器
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager
                    .TYPE_WIFI);
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager
                    .TYPE_MOBILE);
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            if (null != wifi && null != mobile && NetworkInfo.State.CONNECTED != wifi &&
                    NetworkInfo.State.CONNECTED == mobile) {
                //mobile CONNECTED
                if (adapter != null && adapter.getCount() <= 5) {
                    if (mDataList.size() > 5) {
                        return;
                    }
                    getDate(mDataList, adapter);
                }
            } else if (null != wifi && null != mobile && NetworkInfo.State.CONNECTED != wifi &&
                    NetworkInfo.State.CONNECTED != mobile) {
                //all disconnect
            } else if (null != wifi && NetworkInfo.State.CONNECTED ==
                    wifi) {
                //wifi connect
                if (adapter != null && adapter.getCount() <= 5) {
                    if (mDataList.size() > 5) {
                        return;
                    }
                    getDate(mDataList, adapter);
                }
            }

        }
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("跳转到专区")) {
            JumpTab(Integer.parseInt(msg.getPos()));
        }
        if (msg.getMsg().equals("show_publish_icon")) {
            publishViews.setVisibility(View.VISIBLE);
        } else if (msg.getMsg().equals("hide_publish_icon")) {
            publishViews.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计
        MobclickAgent.onPageEnd("ShouYe");
    }

    class MessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Handler h = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    MessageManager.getInstance().show(tvMessageCount);
                }
            };
            h.sendEmptyMessageDelayed(0, 1000);

        }
    }

}
