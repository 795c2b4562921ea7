/*
 * Shows a vertical list built from two server arrays, now_list and other_list, both handed to one
 * SpecialAreaAdapter. lazyLoad and pull-to-refresh both go through getsaleDate. getsaleDate posts
 * userid, token, page and type 4 to Config.FORM_LIST. On a result of "1" it refills the two lists
 * and shows or hides the top banner that carries auth_content. Scroll state changes are posted as
 * Msg events on the default EventBus, and three incoming Msg texts trigger a reload from page 1.
 * initView must bind the views before initXRefreshView uses them.
 */
package com.torletix.sldc.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.base.BaseLazyFragment;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.home.adapter.SpecialAreaAdapter;
import com.torletix.sldc.home.bean.SpecialAreaBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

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

/**
 * 专场页面
 */
public class SpecialAreaFragment extends BaseLazyFragment {
    @BindView(R.id.xRecyclerView_special)
    XRefreshView xRecyclerViewSale;
    /**
     * Rows parsed from now_list. This instance is given to the adapter in initXRefreshView and is
     * only cleared and refilled, never reassigned, so the reference the adapter received stays the
     * one being updated.
     */
    private List<SpecialAreaBean.NowListBean> nowListBeanList = new ArrayList<>();
    /**
     * Rows parsed from other_list, kept the same way as nowListBeanList.
     */
    private List<SpecialAreaBean.OtherListBean> otherListBeanList = new ArrayList<>();
    private SpecialAreaAdapter saleAdapter;
    /**
     * Sent as the p parameter. Every assignment in this class sets it to 1, so each request asks
     * for the first page.
     */
    private int page = 1;
    @BindView(R.id.ll_shouye)
    LinearLayout llShouye;//广告条
    @BindView(R.id.tv_special_area_top_content)
    TextView tvSpecialAreaTopContent;
    /**
     * Set from getActivity() in initView and used only to build the popup in showPop.
     */
    private Context mContext;
    /**
     * Created on the first showPop call and reused on later calls.
     */
    private PopupWindow popupWindow;
    private ImageOptions imageOptions;

    public SpecialAreaFragment() {
    }

    public SpecialAreaFragment(String sssss) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View mContentView) {
        // Binding has to come before initXRefreshView, which dereferences xRecyclerViewSale. The
        // binder throws if any of the three ids is missing from the layout.
        ButterKnife.bind(this, mContentView);
        mContext = getActivity();
        initXRefreshView();

    }

    @Override
    protected void lazyLoad() {
        loadRefrshData();
    }

    @Override
    protected int setContentView() {
        return R.layout.shouye_special;
    }

    /**
     * 请求网络数据刷新界面
     */
    private void loadRefrshData() {
        getsaleDate();
    }


    /**
     * 拍场专场列表
     */
    private void initXRefreshView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSale.setLayoutManager(manager);
        xRecyclerViewSale.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Dragging and settling both count as
                // scrolling, so one gesture posts the hide and scrolling pair, then the show and
                // pause pair once it stops.
                if (newState == 0) {
                    EventBus.getDefault().post(new Msg("show_publish_icon"));
                    EventBus.getDefault().post(new Msg("pause"));
                } else {
                    //隐藏底部发布按钮
                    EventBus.getDefault().post(new Msg("hide_publish_icon"));
                    EventBus.getDefault().post(new Msg("scrolling"));
                }
            }
        });
        xRecyclerViewSale.setRefreshProgressStyle(22);
        xRecyclerViewSale.setLoadingMoreProgressStyle(0);
        xRecyclerViewSale.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerViewSale.setLoadingMoreEnabled(false);

        xRecyclerViewSale.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The toast is only a warning. The code falls through, still resets page and sends
                // the request, and a failed request then ends in onFinished.
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                page = 1;
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
            }

        });
        // The adapter receives both list instances up front. Later updates mutate these same lists
        // and call notifyDataSetChanged.
        saleAdapter = new SpecialAreaAdapter(nowListBeanList, getContext(), otherListBeanList);
        xRecyclerViewSale.setAdapter(saleAdapter);
    }

    /***
     * 拍场拍品列表
     */
    private void getsaleDate() {

        Map<String, String> mMap01 = new HashMap<>();
        // Credentials are read from shared preferences on every call, so the next request picks up
        // a changed login.
        mMap01.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        mMap01.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        mMap01.put("p", "" + page);
        mMap01.put("type", "4");

        XUtil.Post(Config.FORM_LIST, mMap01, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("HOST_BIGPI==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result");
                    // The message value is discarded, but org.json getString throws when the key
                    // is missing. A reply without message therefore lands in the catch, and
                    // neither list changes.
                    jsonObject.getString("message");
                    if (result_code.equals("1")) {
                        // On page 1 both lists are emptied and the adapter notified before
                        // parsing. A successful reply with empty arrays then leaves the screen
                        // empty instead of showing stale rows.
                        if (page == 1) {
                            if (nowListBeanList != null) {
                                nowListBeanList.clear();
                            }
                            if (otherListBeanList != null) {
                                otherListBeanList.clear();
                            }
                            saleAdapter.notifyDataSetChanged();
                        }

                        //解析数据
                        JSONObject mDataObj = jsonObject.getJSONObject("data");
                        JSONArray mNowListAry = mDataObj.getJSONArray("now_list");
                        JSONArray mOtherListAry = mDataObj.getJSONArray("other_list");
                        String auth_content = mDataObj.getString("auth_content");
                        // getString throws if auth_content is absent. An empty string hides the
                        // banner; any other text is shown in it.
                        if (TextUtils.isEmpty(auth_content)) {
                            llShouye.setVisibility(View.GONE);
                        } else {
                            llShouye.setVisibility(View.VISIBLE);

                            tvSpecialAreaTopContent.setText(auth_content);

                            // Keyframes 1, 1, 0 keep the banner opaque for about the first half of
                            // the 2000 ms and then fade it to transparent. Its visibility stays
                            // VISIBLE, so it keeps its layout space at alpha 0.
                            ObjectAnimator animator15 = ObjectAnimator.ofFloat(llShouye, "alpha", 1f, 1f, 0f);
                            AnimatorSet animSet4 = new AnimatorSet();
                            animSet4.play(animator15);
                            animSet4.setDuration(2000);
                            animSet4.start();
                        }

                        // Each array replaces its list only when it has items. The clear inside
                        // matters when page is not 1, because the earlier clear is skipped then.
                        // An empty array leaves its list as it was.
                        if (mNowListAry.length() > 0) {
                            nowListBeanList.clear();
                            List<SpecialAreaBean.NowListBean> tmNowListBean = new Gson().fromJson(mNowListAry.toString(), new TypeToken<ArrayList<SpecialAreaBean.NowListBean>>() {
                            }.getType());
                            nowListBeanList.addAll(tmNowListBean);
                            saleAdapter.notifyDataSetChanged();
                        }
                        if (mOtherListAry.length() > 0) {
                            otherListBeanList.clear();
                            List<SpecialAreaBean.OtherListBean> tmOtherListBean = new Gson().fromJson(mOtherListAry.toString(), new TypeToken<ArrayList<SpecialAreaBean.OtherListBean>>() {
                            }.getType());
                            otherListBeanList.addAll(tmOtherListBean);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                    // The same calls run again in onFinished, which xUtils invokes after success
                    // or error. The indicators therefore stop even when parsing throws.
                    xRecyclerViewSale.refreshComplete();
                    xRecyclerViewSale.loadMoreComplete();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        //缴纳成功或拍场数据更新后重新加载列表
        if (msg.getMsg().equals("缴纳成功") || msg.getMsg().equals("更新拍场详情数据") || msg.getMsg().equals("更新拍场列表数据")) {
            page = 1;
            getsaleDate();
        }
    }

    /**
     * The text is set only when the popup is first built, so later calls show the first
     * auth_content again. It uses its own inflated TextView, separate from the bound field, and is
     * anchored directly under llShouye with no offset.
     */
    private void showPop(String auth_content) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.shouye_special_area_top, null);
            TextView tvSpecialAreaTopContent = view.findViewById(R.id.tv_special_area_top_content);
            tvSpecialAreaTopContent.setText(auth_content);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that setOutsideTouchable can dismiss the popup on
            // outside touches.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setAnimationStyle(R.style.popupwindow_anim1);
        }
        popupWindow.showAsDropDown(llShouye, 0, 0, 0);
    }
}
