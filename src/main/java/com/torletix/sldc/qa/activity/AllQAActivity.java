/*
 * Shows the question-and-answer square: a header with a grid of recommended appraisers fetched
 * page by page, above a pull-to-refresh list of questions loaded through QAListModel.
 * findView_AddListener binds the views first, then builds the header, sets the grid adapter and
 * sends the first recommendation request, and only then sets up the question list that the header
 * was attached to. Two independent counters drive the requests: page for recommendations and
 * pageQA for questions. A full-screen loading view with a GIF covers the page until the first
 * recommendation request finishes.
 */
package com.torletix.sldc.qa.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.adapter.KaRecommendAdapter;
import com.torletix.sldc.qa.adapter.QAListAdapter;
import com.torletix.sldc.qa.model.QAListModel;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:问答广场页面
 */

public class AllQAActivity extends SldcBaseActivity {

    /**
     * Header row that asks for the next page of recommendations; its visibility follows the
     * server's next_page flag.
     */
    LinearLayout lv_ka_next;

    /**
     * Spun once per click as feedback while the next page loads.
     */
    ImageView iv_next_recommend;
    MyGridView grv_recommend_ka;

    /**
     * 分页
     */
    int page = 1;
    /**
     * Adapter over appraiserBeanList; the list is refilled in place, so the adapter keeps seeing
     * the same instance.
     */
    KaRecommendAdapter adapterKaRecommend;
    //推荐达人列表
    List<AppraiserBean> appraiserBeanList = new ArrayList<>();
    /**
     * Loading overlay shown at start and hidden 800 ms after the recommendation request finishes.
     */
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AllQAActivity.class);
        context.startActivity(intent);
    }

    /**
     * Like startIntent, but NEW_TASK lets it start from a non-activity Context, and CLEAR_TOP
     * brings an existing instance forward and closes the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, AllQAActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all_qa);
    }

    @Override
    protected void findView_AddListener() {
        // Must run before any use of view_first, ivLoading or xrv_qa, which stay null until bound.
        ButterKnife.bind(this);
        setTitle("问答广场");

        view_first.setVisibility(View.VISIBLE);
        // SOURCE caches the original GIF data on disk.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy
                (DiskCacheStrategy.SOURCE).into(ivLoading);
        //推荐达人
        initHeaderView();
        //加载推荐达人
        setGridViewKa();
        loadDataRecommendKa();
        //问题列表
        initXRefreshView();
    }

    private void initHeaderView() {
        // Inflated without a parent, and its views are looked up by hand because they belong to
        // the header, not to the layout ButterKnife bound.
        View headerView = View.inflate(this, R.layout.header_view_qa, null);
        lv_ka_next = headerView.findViewById(R.id.lv_ka_next);
        iv_next_recommend = headerView.findViewById(R.id.iv_next_recommend);
        grv_recommend_ka = headerView.findViewById(R.id.grv_recommend_ka);
        //查看下一页推荐达人
        lv_ka_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances before requesting; nothing caps it here, the button is hidden instead
                // once next_page is no longer 1.
                page++;
                loadDataRecommendKa();
                // One full turn in 500 ms.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(iv_next_recommend, "rotation", new
                        float[]{0f, 360f});
                animator1.setDuration(500);
                animator1.start();
            }
        });
        // The header becomes the first row of the question list, so it scrolls with the questions.
        xrv_qa.addHeaderView(headerView);
    }

    /**
     * 设置GridView
     */
    private void setGridViewKa() {
        adapterKaRecommend = new KaRecommendAdapter(appraiserBeanList, this);
        grv_recommend_ka.setAdapter(adapterKaRecommend);
    }


    //加载推荐达人的数据
    private void loadDataRecommendKa() {
        Map<String, String> map = new HashMap<>();
        // Sent as a string under "p", so page 3 goes out as "3".
        map.put("p", page + "");// 当前页
        XutilsManager.getInstance(this).PostUrl(Config.RECOMMENDS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {

                try {
                    String result = object.getString("result");
                    // Any next_page other than 1, or no next_page at all, hides the button, so the
                    // user cannot ask past the last page.
                    if (object.has("next_page")) {
                        int next_page = object.getInt("next_page");
                        if (next_page == 1) {
                            lv_ka_next.setVisibility(View.VISIBLE);
                        } else {
                            lv_ka_next.setVisibility(View.GONE);
                        }
                    } else {
                        lv_ka_next.setVisibility(View.GONE);
                    }

                    // An empty data set arrives as the literal "[]", which getJSONObject would
                    // reject; this check skips parsing in that case.
                    if (result.equals("1") && !object.getString("data").equals("[]")) {
                        JSONObject jsonObject1 = object.getJSONObject("data");
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("list");
                        if (jsonArray2.length() > 0) {
                            // The old page is cleared only when the new one has entries, so an
                            // empty page leaves the previous recommendations on screen.
                            if (appraiserBeanList != null) appraiserBeanList.clear();
                            Gson gs = new Gson();
                            List<AppraiserBean> list = gs.fromJson
                                    (jsonArray2.toString(), new TypeToken<ArrayList<AppraiserBean>>
                                            () {
                                    }.getType());
                            appraiserBeanList.addAll(list);
                            adapterKaRecommend.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    // A malformed response is only logged; the grid keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {
                // Runs after success or failure alike, so the overlay is removed either way; later
                // page requests just hide an already hidden view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_first.setVisibility(View.GONE);
                    }
                }, 800);
            }
        });
    }

    /**
     * Question-list page, kept apart from the recommendation page.
     */
    int pageQA = 1;

    @BindView(R.id.xrv_qa)
    XRefreshView xrv_qa;
    private QAListAdapter adapterQA;
    private QAListModel qaListModel;

    private void initXRefreshView() {
        xrv_qa.setLayoutManager(new LinearLayoutManager(this));
        xrv_qa.setRefreshing(false);
        xrv_qa.setPullRefreshEnabled(true);
        xrv_qa.setLoadingMoreEnabled(true);
        xrv_qa.setLoadingMoreProgressStyle(0);
        qaListModel = new QAListModel(this);
        // The adapter reads qaListModel.ITEMS, which the model fills; the activity only tells the
        // adapter to redraw.
        adapterQA = new QAListAdapter(qaListModel.ITEMS);
        xrv_qa.setAdapter(adapterQA);
        xrv_qa.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page.
                pageQA = 1;
                requestQAListData();
            }

            @Override
            public void onLoadMore() {
                pageQA++;
                requestQAListData();
            }
        });
        // First load, with pageQA still 1.
        requestQAListData();
    }

    private void requestQAListData() {
        // Guards calls made before initXRefreshView has created the model.
        if (qaListModel == null) return;
        // One method serves refresh and load-more, so both outcomes stop both indicators; "8" is
        // passed to the model as given.
        qaListModel.getListQA(xrv_qa, pageQA, "8", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // Rows are redrawn before the indicators stop, so the new items are in place when
                // the spinner goes.
                adapterQA.notifyDataSetChanged();
                xrv_qa.refreshComplete();
                xrv_qa.loadMoreComplete();
            }

            @Override
            public void onFail(String msg) {
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (pageQA > 1) pageQA--;
                xrv_qa.refreshComplete();
                xrv_qa.loadMoreComplete();
            }
        });
    }

    @Override
    protected void prepareData() {
    }

    /**
     * Wired by the generated binding to the title bar's return icon, which closes the page.
     */
    @OnClick(R.id.iv_title_return)
    void myOnclick(View view) {
        int id = view.getId();
        if (id == R.id.iv_title_return) {
            finish();
        }
    }


}
