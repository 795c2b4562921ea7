/*
 * Shows a paged, pull-to-refresh list of collected items loaded by POST, with a floating title bar
 * that follows section header rows while the list scrolls. onCreate binds the views, then initView
 * wires the refresh listener, hands squareBeanList to the adapter and installs a scroll listener.
 * loadData fetches one page, clears the list and the title list on page 1, appends the parsed
 * beans, and collects the titles of type "2" items into titles. The scroll listener reads the
 * adapter's beans, titles, mCurrentPosition and mSuspensionHeight to choose the bar text and to
 * shift the bar up as the next row reaches it.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.SquareBean;
import com.torletix.sldc.qa.adapter.IdentificationCollectAdapter;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏列表
 */
public class CollectListActivity extends AllActivity {
    /**
     * Return
     */
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll_appraise_search)
    LinearLayout llAppraiseSearch;
    /**
     * Delete
     */
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_appraise_push)
    LinearLayout llAppraisePush;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rl_all_view)
    RelativeLayout rlAllView;
    @BindView(R.id.xr_appraise)
    XRefreshView xrAppraise;
    /**
     * Current request page, 1-based: onRefresh sets it to 1, onLoadMore raises it before the
     * request, and an empty list on a page above 1 steps it back so the next load-more asks for
     * the same page again.
     */
    private int page;
    private IdentificationCollectAdapter identificationCollectAdapter;
    /**
     * The same list instance is passed to the adapter and changed in place by loadData, so the
     * adapter only sees new rows after notifyDataSetChanged.
     */
    private List<SquareBean> squareBeanList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Height of llTitle, refreshed on every scroll-state change; before the first state change it
     * is 0, so the push-up at the header check only moves the bar once the next row's top is at or
     * above 0.
     */
    private int mSuspensionHeight;
    private Context mContext;
    private String status = "";
    /**
     * Adapter position that was first visible at the previous scroll callback; a change in it is
     * what triggers a title update.
     */
    private int mCurrentPosition = 0;
    /**
     * Titles of type "2" items in arrival order across pages; the title lookup while scrolling
     * depends on this order.
     */
    private List<String> titles = new ArrayList<>();

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        context.startActivity(intent);
    }
    /**
     * CLEAR_TOP drops the activities stacked above an existing instance, and NEW_TASK lets the
     * start work from a non-activity context.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        mContext = this;
        initView();

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xrAppraise.setLayoutManager(linearLayoutManager);
        xrAppraise.setRefreshProgressStyle(22);
        xrAppraise.setLoadingMoreProgressStyle(0);
        xrAppraise.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrAppraise.setLoadingMoreEnabled(false);
        xrAppraise.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The toast is only a notice; the page reset and request still go ahead without a
                // connection.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                // Page 1 makes responseOk clear squareBeanList and titles before appending, so a
                // refresh replaces the rows rather than adding to them.
                page = 1;
                loadData(status);
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                // Raised before the request; if this page comes back empty, responseOk lowers it
                // again.
                page++;
                loadData(status);
            }
        });
        identificationCollectAdapter = new IdentificationCollectAdapter(mContext, squareBeanList);
        xrAppraise.setAdapter(identificationCollectAdapter);
        xrAppraise.setHasFixedSize(true);

        xrAppraise.setRefreshing(true);
        xrAppraise.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取悬浮标题栏的高度
                mSuspensionHeight = llTitle.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also reports dy 0 after layout passes, so the bar is hidden then
                // and shown on any real scroll.
                if(dy==0){
                    llTitle.setVisibility(View.GONE);
                }else{
                    llTitle.setVisibility(View.VISIBLE);
                }
                /**
                 * 此处处理逻辑 是通过当前 最顶部 在屏幕内的View 的 position ，在 数据集合里 获取其对应的 bean , 然后判断这个bean 是不是 头部 即 type = 1
                 * 如果是 头部 将 其 title 赋值给 自定义title并 显示 否则 不显示
                 *
                 *  同时 处理 如果有新增的 头部 ， 我们则需要 对 自定义title 位置高度 处理 ，使其有推上去切换的效果
                 * 此处我只是简单的进行 判断当 下一个View 顶部 y 小于等于 自定义title高度 即让其向上 移动（y-=自定义title高度-下一个View顶部y)
                 * 超过自定义title 高度 则恢复原位
                 **/

                /**
                 * 判断 最顶部position 是否是 可见 头部项
                 */
                if (identificationCollectAdapter.getItemViewType(mCurrentPosition) == IdentificationCollectAdapter.ONE_ITEM) {
                    // The row after the top header is what pushes the bar: with mSuspensionHeight
                    // 120 and that row's top at 80, setY(-40) lifts the bar by 40 px; at top 150
                    // it goes back to 0.
                    View view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                    if (view != null) {
                        if (view.getTop() <= mSuspensionHeight) {
                            llTitle.setY(-(mSuspensionHeight - view.getTop()));
                        } else {
                            llTitle.setY(0);
                        }
                    }
                }

                /**
                 * 判断 最顶部View的 位置 即 第一个可见项的位置 是否和 记录的不一致 ，若不一致 刷新 自定义 title  , 一般是 头部变化的时候
                 */
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    // findFirstVisibleItemPosition gives -1 when nothing is visible, which falls
                    // into the branch below that keeps the current text.
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //重置原位
                    llTitle.setY(0);
                    // The title is taken from the bean one position before the first visible row;
                    // at position 0 or less, or when that bean has no title, the bar is just set
                    // to its own current text.
                    if (mCurrentPosition < 1||TextUtils.isEmpty(identificationCollectAdapter.getSquareBeanList().get(mCurrentPosition-1).getTitle())) {
                        updateSuspensionBar(tvTitle.getText().toString());
                    } else {
                        // Index 0 is skipped, so the first title is only set by loadData. With
                        // titles [A, B, C] and a match on B: scrolling down shows B, scrolling up
                        // shows A. If a title occurs twice, each match sets the text and the last
                        // one wins.
                        for (int i = 0; i < titles.size(); i++) {
                            if (identificationCollectAdapter.getSquareBeanList().get(mCurrentPosition-1).getTitle().equals(titles.get(i))) {
                                if (i < 1) {
                                    continue;
                                } else {
                                    if (dy > 0) {//向下
                                        updateSuspensionBar(titles.get(i));
                                    } else if (dy < 0) {//向上
                                        updateSuspensionBar(titles.get(i - 1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    private void updateSuspensionBar(String content) {
        tvTitle.setText(content);

    }
    /**
     * Only the page number goes into the request, as "p"; the status argument is not added to the
     * params.
     */
    private void loadData(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("p", page + "");

        XutilsManager.getInstance(mContext).PostUrl(Config.FOCUS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                if (squareBeanList != null) {
                    // A later page is appended to the existing rows; only page 1 replaces them.
                    if (page == 1) {
                        squareBeanList.clear();
                    }
                }
                if (titles != null) {
                    if (page == 1) {
                        titles.clear();
                    }
                }
                try {
                    String result = jsonObject.getString("result");
                    // Reading "data" here throws JSONException if the key is missing, which skips
                    // the whole list update through the catch below.
                    Log.i("Identifications", jsonObject.getString("data"));
                    if (result.equals("1")) {
                        // An empty "data" array is not an object, so this check keeps
                        // getJSONObject from throwing; in that case the adapter is not notified.
                        if (!jsonObject.getString("data").equals("[]")) {
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                // The TypeToken keeps the generic element type so Gson builds
                                // SquareBean objects and not maps.
                                List<SquareBean> squareBeans = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<SquareBean>>() {
                                        }.getType());
                                squareBeanList.addAll(squareBeans);
                                for (int i = 0; i < squareBeans.size(); i++) {
                                    // Items of type "2" are the section headers whose titles drive
                                    // the floating bar.
                                    if (squareBeans.get(i).getType().equals("2")) {
                                        titles.add(squareBeans.get(i).getTitle());
                                    }
                                }
                                // After every non-empty page, including load-more pages, the bar
                                // is reset to the first collected title.
                                if (!titles.isEmpty()) {
                                    updateSuspensionBar(titles.get(0));
                                }
                            }
                            if (jsonArray.length() == 0) {
                                if (page > 1) {
                                    page--;
                                }
                            }
                            // Runs only when result is "1" and data is not "[]", after the append
                            // and the page rollback.
                            identificationCollectAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The refresh and load-more indicators are stopped here even when parsing failed,
                // and responseFinished stops them again.
                xrAppraise.refreshComplete();
                xrAppraise.loadMoreComplete();
            }

            @Override
            public void responseFail(String error) {
                // The error text from the request layer is shown to the user as it is.
                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
                xrAppraise.refreshComplete();
                xrAppraise.loadMoreComplete();
            }
        });
    }


    /**
     * iv_return is the only view routed here; any other id falls to the default branch and does
     * nothing.
     */
    @OnClick(R.id.iv_return)
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_return://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume are paired with the analytics agent so it can track when this page
        // is shown.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
