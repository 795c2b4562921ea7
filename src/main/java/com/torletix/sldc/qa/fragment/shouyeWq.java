/*
 * A lazily loaded fragment that shows a question-and-answer feed in one XRefreshView list, backed
 * by a single AskAnswerAdapter. A pull to refresh resets the page counter and sends three
 * independent POST requests: recommendations, banners and page 1 of the feed. A load-more sends
 * only the next feed page. Each response refills its own list in place and then notifies the
 * shared adapter. A broadcast receiver registered in initView updates the play title of matching
 * feed items, and it is unregistered in onDestroy.
 */
package com.torletix.sldc.qa.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.base.BaseLazyFragment;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.adapter.AskAnswerAdapter;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.bean.Banner;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaRecommendBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouyeWq extends BaseLazyFragment {

    @BindView(R.id.xr_identification)
    XRefreshView xrIdentification;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter receives these three list objects when it is built, so the code changes them
     * only with clear and addAll and never replaces them; a new list object would no longer be the
     * one the adapter shows.
     */
    private List<QaRecommendBean> qaRecommendBeanList = new ArrayList<>();//首页推荐问我
    private List<Banner> banners = new ArrayList<>();//首页轮播图
    private List<QaListBean> qaListBeanList = new ArrayList<>();//首页推荐列表
    private AskAnswerAdapter identificationAdapter;
    /**
     * This is the 1-based feed page sent as "p". A refresh sets it to 1 and a load-more adds one.
     * A later page that comes back empty or fails subtracts one again. Each decrement is guarded
     * by page != 1, so the value stays at 1 or more.
     */
    private int page = 1;
    private Context mContext;

    @Override
    protected int setContentView() {
        return R.layout.fragment_wd;
    }


    @Override
    protected void initView(View mRoot) {
        // Binding must come before initXRefreshView, which uses xrIdentification straight away.
        ButterKnife.bind(this, mRoot);
        // The activity context is kept because the receiver must be unregistered on the same
        // Context it was registered on.
        mContext = getActivity();
        initXRefreshView();

        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.torletix.sldc.wd.updata");
        mContext.registerReceiver(mBroadcastReceiver, localIntentFilter);

    }


    @Override
    protected void lazyLoad() {
        // The null check covers a call that arrives before the views are bound.
        if(xrIdentification != null ){
            xrIdentification.setRefreshing(true);
        }
    }

    private void initXRefreshView() {
        // The manager is kept in a field because loadDataRecommend attaches it to the view again.
        layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器为纵向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrIdentification.setLayoutManager(layoutManager);
        //设置下拉刷新的样式
        xrIdentification.setRefreshProgressStyle(22);
        //设置上拉加载的样式
        xrIdentification.setLoadingMoreProgressStyle(0);
        //设置下拉箭头图标
        xrIdentification.setArrowImageView(R.mipmap.iconfont_downgrey);
        //设置是否可以上拉加载
        xrIdentification.setLoadingMoreEnabled(true);
        xrIdentification.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // This check only shows a warning; the requests below are still sent.
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Resetting page before loadData makes the request ask for p=1, and its response
                // then clears the old feed instead of appending to it.
                page = 1;
                // The three requests run independently and can answer in any order. Each response
                // touches only its own list and then notifies the adapter.
                loadDataRecommend();
                loadDataBanner();
                loadData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                // Advanced before the request. loadData steps it back when that page comes back
                // empty or fails.
                page++;
                loadData();

            }
        });
        // The adapter gets the three lists together, so a change to any one of them shows after a
        // notify.
        identificationAdapter = new AskAnswerAdapter(mContext, qaRecommendBeanList, banners, qaListBeanList);
        xrIdentification.setAdapter(identificationAdapter);


    }


    //推荐内容
    private void loadDataRecommend() {

        Map<String, String> stringStringMap = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.RECOMMENDS, stringStringMap, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject responseInfo) {
                if (qaRecommendBeanList != null) {
                    qaRecommendBeanList.clear();
                }
                try {
                    String result = responseInfo.getString("result");
                    String message = responseInfo.getString("message");
                    Log.i("qaRecommendBeanList", responseInfo.getString("data"));
                    // An empty result comes back as the text "[]". It is checked as a string first
                    // because getJSONObject throws JSONException when the value is an array.
                    if (result.equals("1") && !responseInfo.getString("data").equals("[]")) {
                        JSONObject messageJson = responseInfo.getJSONObject("data");
                        JSONArray qaRecommendlistJson = messageJson.getJSONArray("list");
                        if (qaRecommendlistJson.length() > 0) {
                            if (qaRecommendBeanList != null) {
                                qaRecommendBeanList.clear();
                            }
                            Gson gson = new Gson();
                            List<QaRecommendBean> qaRecommendBeanListt = gson.fromJson(qaRecommendlistJson.toString(), new TypeToken<ArrayList<QaRecommendBean>>() {
                            }.getType());
                            qaRecommendBeanList.addAll(qaRecommendBeanListt);
                        }
                        int qaRecommendLisCount = qaRecommendlistJson.length();
                        String list_title = messageJson.getString("list_title");
                        identificationAdapter.setList_title(CommonUtils.isNULL(list_title, "答疑大咖"));
                        xrIdentification.setLayoutManager(layoutManager);
                        identificationAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the catch, so the adapter is notified even when parsing stops
                // partway, and it then shows the list that was cleared at the top.
                identificationAdapter.notifyDataSetChanged();
                xrIdentification.refreshComplete();
                xrIdentification.loadMoreComplete();

            }

            @Override
            public void responseFail(String msg) {
                // A failed request does not clear the list, so the earlier recommendations stay on
                // screen.
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
                xrIdentification.refreshComplete();
                xrIdentification.loadMoreComplete();
            }
        });
    }

    //获取轮播图数据
    private void loadDataBanner() {
        Map<String, String> stringMap = new HashMap<>();

        XutilsManager.getInstance(mContext).PostUrl(Config.questions_banner, stringMap, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject responseInfo) {
                // The list is cleared before the result is checked, so a response whose result is
                // not "1" leaves no banners.
                if (banners != null) {
                    banners.clear();
                }
                try {
                    String result = responseInfo.getString("result");
                    Log.i("qaBanner", responseInfo.getString("data"));
                    if (result.equals("1")) {
                        // Here data is the array itself. In the other two requests, data is an
                        // object holding a "list" array.
                        JSONArray jsonArray = responseInfo.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            List<Banner> resultTT = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            banners.addAll(resultTT);


                        }
                    }
                    identificationAdapter.isNotifyDataSetChanged();
                } catch (JSONException e) {

                }
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {

            }
        });


    }

    //首页推荐列表
    private void loadData() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("p", page + "");
        XutilsManager.getInstance(mContext).PostUrl(Config.question_answer, stringStringMap, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject responseInfo) {
                // Only page 1 clears the list; later pages add to it. For example, a refresh
                // returning 10 items gives 10 rows, and a load-more for p=2 returning 10 more
                // gives 20.
                if (page == 1 && qaListBeanList != null) {
                    qaListBeanList.clear();
                }
                try {
                    String result = responseInfo.getString("result");
                    String message = responseInfo.getString("message");
                    Log.i("Identifications", responseInfo.getString("data"));
                    if (result.equals("1")) {
                        if (!responseInfo.getString("data").equals("[]")) {
                            JSONObject dataJson = responseInfo.getJSONObject("data");
                            JSONArray newslistJson = dataJson.getJSONArray("list");
                            if (newslistJson.length() > 0) {
                                Gson gson = new Gson();
                                List<QaListBean> qaListBeanListTemp = gson.fromJson(newslistJson.toString(), new TypeToken<ArrayList<QaListBean>>() {
                                }.getType());
                                // Each item gets an AudioModel built from its answer. Its progress
                                // and play state start at "0".
                                List<QaListBean> qaListBeanListTemp2 = new ArrayList<>();
                                for (QaListBean q : qaListBeanListTemp) {
                                    AudioModel am = new AudioModel();
                                    am.soundUrl = q.getAnswer().getSound_url();
                                    am.progress = "0";
                                    am.playState = "0";
                                    am.object_id = q.getAnswer().getAnswer_id();
                                    am.other_id = q.getCollect_info().getCollect_id();
                                    // sound_time is whole seconds as text, converted to
                                    // milliseconds: "15" becomes "15000". Text that is not a
                                    // number throws NumberFormatException, and the catch below
                                    // then drops the whole page.
                                    am.duration = String.valueOf(Integer.parseInt(q.getAnswer().getSound_time()) * 1000);
                                    am.duration_format = q.getAnswer().getSound_time();
                                    am.listen_num = q.getAnswer().getListen_num();
                                    am.play_title = q.getAnswer().getPlay_title();
                                    q.setAudioModel(am);
                                    qaListBeanListTemp2.add(q);
                                }
                                // Items are added only after every one has been converted, so a
                                // failure in the loop leaves the list as it was for this page.
                                qaListBeanList.addAll(qaListBeanListTemp2);
                            }

                            int newsCount = newslistJson.length();
                            // Stepping back makes the next load-more ask for the same page again.
                            // For example, if page 3 is empty, page returns to 2, and the next
                            // pull requests 3 again.
                            if (newsCount == 0 && page != 1) {
                                page--;
                            }
                            identificationAdapter.isNotifyDataSetChanged();
                        } else {
                            //全部加载完毕，返回没有数据了
                            if (page != 1) {
                                page--;
                            }
                        }


                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                identificationAdapter.notifyDataSetChanged();
                xrIdentification.refreshComplete();
                xrIdentification.loadMoreComplete();
            }

            @Override
            public void responseFail(String msg) {
                // A failed page is given back the same way, so a retry asks for the same page
                // number.
                if (page != 1) {
                    page--;
                }
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
                // Both indicators are stopped here because responseFail does not stop them.
                xrIdentification.refreshComplete();
                xrIdentification.loadMoreComplete();
            }
        });
    }

    /**
     * This receiver only acts when the play_title extra is exactly "点击播放". It then copies that
     * title into the AudioModel of every feed item whose answer id equals the answer_id extra. Any
     * other title is ignored.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals("com.torletix.sldc.wd.updata")) {
                        String answer_id = intent.getStringExtra("answer_id");
                        String playTitle = intent.getStringExtra("play_title");
                        if (!TextUtils.isEmpty(playTitle)) {
                            if (playTitle.equals("点击播放")) {
                                // The loop does not stop at the first match; every matching item
                                // is updated and the adapter is notified once for each match.
                                for (int index = 0; index < qaListBeanList.size(); index++) {
                                    if (qaListBeanList.get(index).getAnswer().getAnswer_id().equals(answer_id)) {
                                        qaListBeanList.get(index).getAudioModel().play_title = playTitle;
                                        identificationAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }
                    }
                }
            }

        }
    };

    public void unregisterReceiver() {
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtils.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.destroy();
        // The receiver is removed here, on the context it was registered with in initView.
        unregisterReceiver();
    }

}
