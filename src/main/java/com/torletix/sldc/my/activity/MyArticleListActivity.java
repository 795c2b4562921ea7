/*
 * Shows the current user's posts in a two-column grid with pull-to-refresh and load-more, paging
 * through a POST endpoint. pageTwo holds the page to request and is shared by the refresh
 * listener, getTwoDate and the response callbacks; each request keeps its own snapshot of it. A
 * page 1 response replaces the list and later pages append to it, and because the adapter wraps
 * mList_two itself, notifying the adapter is enough to show the change. Page 1 is loaded from
 * onCreate and again from every onResume.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;

/**
 * 我的帖子
 */
public class MyArticleListActivity extends BaseShadowActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.xRecyclerView_hot_two)
    XRefreshView xRecyclerView_hot_two;
    /**
     * Page number sent as "p"; set to 1 on refresh, raised by load-more and lowered again when a
     * later page fails.
     */
    private int pageTwo = 1;
    /**
     * The adapter is built over this same instance, so clear and addAll here change what the grid
     * shows.
     */
    private List<ShouyeForumBean> mList_two = new ArrayList<>();
    private Context mContext;
    private ImageOptions imageOptions_zan;
    private CommonAdapter commonAdapter;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_article_list_activity);
        // Binding must come before initThreeEvent, which configures the bound views.
        ButterKnife.bind(this);
        setTitle("我的帖子");
        mContext = this;
        initThreeEvent();
        // Starting at page 1 makes the first response clear the list instead of appending.
        pageTwo = 1;
        getTwoDate();


    }

    private void initThreeEvent() {

        // Two columns, so posts appear side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        xRecyclerView_hot_two.setLayoutManager(gridLayoutManager);
        xRecyclerView_hot_two.setRefreshProgressStyle(22);
        xRecyclerView_hot_two.setLoadingMoreProgressStyle(0);
        xRecyclerView_hot_two.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView_hot_two.setLoadingMoreEnabled(true);
        xRecyclerView_hot_two.setLoadingListener(new XRefreshView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Being offline only shows a toast; the page is still reset and the request still
                // sent.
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
                // The page is raised before the request; onError lowers it again if that page
                // fails.
                pageTwo++;
                getTwoDate();
            }
        });
        // A 22dp square circular crop with one placeholder drawable for both loading and failure.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 22))
                .setCircular(true)// 设置圆形
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))
                .build();

        // The adapter must exist before setAdapter on the next line, which reads the field.
        initAdapter(mList_two);
        xRecyclerView_hot_two.setAdapter(commonAdapter);

    }

    private void getTwoDate() {
        // Snapshot of the requested page, so callbacks judge the response by the page they asked
        // for even if pageTwo moves while the request is in flight.
        final int page = pageTwo;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("p", pageTwo + "");
        // The same stored user id is sent both as the caller and as for_user_id, so the list shows
        // the user's own posts.
        params.put("for_user_id", SharePreferenceUtil.getString(mContext, "userid"));
        XUtil.Post(Config.ARTICLE_PERSON_CENTER_LIST, params,
                new Callback.ProgressCallback<String>() {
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
                        // The empty view is hidden on every success and shown again only when page
                        // 1 comes back empty.
                        llNoData.setVisibility(View.GONE);
                        // Clearing happens before parsing, so a refresh replaces the list even if
                        // parsing then fails.
                        if (page == 1) {
                            if (mList_two != null) {
                                mList_two.clear();
                            }
                        }
                        Log.i("HOST_BIGPI==", result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "result" or "message" key throws JSONException and skips
                            // to the catch block.
                            String res = jsonObject.getString("result");
                            String message = jsonObject.getString("message");
                            // Only result "1" adds items.
                            if (res.equals("1")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // An empty array on page 1 shows the empty view; on later pages it
                                // simply adds nothing.
                                if (data.length() > 0) {
                                    // Gson maps the array text to beans through a TypeToken, which
                                    // keeps the generic element type.
                                    List<ShouyeForumBean> list_two = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                                    }.getType());
                                    mList_two.addAll(list_two);

                                } else {
                                    if (page == 1) {
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The indicators are also stopped in onFinished, so this only ends
                            // them a little earlier.
                            commonAdapter.notifyDataSetChanged();
                            xRecyclerView_hot_two.refreshComplete();
                            xRecyclerView_hot_two.loadMoreComplete();
                        } catch (JSONException e) {
                            // On bad JSON the list keeps its current contents, which for page 1 is
                            // already empty.
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Rolls back only a failed later page that is still current; if page 3
                        // fails while pageTwo is 3 it becomes 2, so the next load-more asks for 3
                        // again. A failed page 1 leaves it at 1.
                        if (page > 1 && pageTwo == page) {
                            pageTwo = page - 1;
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success, error or cancel, so the refresh and load-more
                        // spinners always stop.
                        xRecyclerView_hot_two.refreshComplete();
                        xRecyclerView_hot_two.loadMoreComplete();
                    }
                });
    }

    private void initAdapter(List<ShouyeForumBean> list) {

        // Each grid cell uses shouye_two_view and reads items from the given list reference.
        commonAdapter = new CommonAdapter<ShouyeForumBean>(mContext, R.layout.shouye_two_view, list) {
            @Override
            public void convert(ViewHolder viewHolder, ShouyeForumBean item, int position) {
                // For 15 clicks the label reads 查看15次.
                viewHolder.setText(R.id.tv_special_area_look_num, "查看" + item.getXinxi_click() + "次");
                // All three optional parts are hidden first because recycled holders keep the
                // visibility of the item they showed before.
                viewHolder.setVisible(R.id.ll_head, false);
                viewHolder.setVisible(R.id.rl_is_sp, false);
                viewHolder.setVisible(R.id.rl_treeview, false);
                // Type "0" shows the first picture and a count such as "3图" when pictures exist;
                // type "1" shows the video cover and duration; any other type leaves all three
                // parts hidden.
                if (item.getForum_type().equals("0")) {
                    viewHolder.setVisible(R.id.rl_is_sp, false);

                    if (item.getForum_pic() != null && item.getForum_pic().size() > 0) {
                        CommonUtils.display(((ImageView) viewHolder.getView(R.id.iv_two_pic)),
                                item.getForum_pic().get(0), 0);
                        viewHolder.setVisible(R.id.rl_treeview, true);
                        viewHolder.setText(R.id.tv_pic_num, item.getForum_pic().size() + "图");
                    } else {
                        viewHolder.setVisible(R.id.rl_treeview, false);
                    }
                } else if (item.getForum_type().equals("1")) {
                    viewHolder.setVisible(R.id.rl_treeview, false);
                    viewHolder.setVisible(R.id.rl_is_sp, true);
                    viewHolder.setImageUrl(R.id.iv_two_pic, item.getVideo_image());
                    viewHolder.setText(R.id.tv_video_time, item.getVideo_time());

                }

            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder,
                                    int position) {

                // The click position is shifted down by one to get the list index, so position 1
                // opens the first post.
                PostDetailActivity.startIntent(mContext, mList_two.get(position - 1).getXinxi_id());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                           int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * Runs after onCreate and on every return to the screen, so page 1 is requested again and
     * replaces the list each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageTwo = 1;
        getTwoDate();
    }
}
