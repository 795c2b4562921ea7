/*
 * Runs the question-and-answer home screen: it fetches three server feeds (recommended experts,
 * banners and the paged question list) into three lists that one adapter shares. Each reply
 * rebuilds its list in place and calls notifyList with the current tab type. Pull-to-refresh
 * resets to page 1 and reloads all three feeds. Load-more raises the page and fetches only the
 * question list. A tab switch changes the type and restarts at page 1. List requests remember
 * their tab and page, so a reply that no longer matches the screen is dropped, and a failed or
 * empty later page winds the page counter back.
 */
package com.torletix.sldc.qa.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.base.BaseLazyFragment;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.qa.adapter.QuestionsAndAnswersAdapter;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.bean.Banner;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaRecommendBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 问答首页：推荐达人、轮播、问答列表；左右两个标签切换“最新回答”（type 1）和“最新提问”（type 6），
 * 列表滚过头部后顶部悬浮同一组标签。
 */
public class QuestionsAndAnswers extends BaseLazyFragment {
    ImageView ivSearchSale;
    ImageView tvJdShaixuan;
    TextView tvMessageCount;
    RelativeLayout rlSaleTitle;
    XRefreshView xrIdentification;
    ImageView ivNoData;
    LinearLayout llNoData;
    RelativeLayout rlList;
    TextView tvLeft;
    View lineLeft;
    RelativeLayout rlLeft;
    TextView tvRight;
    View lineRight;
    RelativeLayout rlRight;
    /**
     * Floating copy of the tab bar. The scroll listener shows it only after the list has scrolled
     * past its first two rows.
     */
    LinearLayout llSuspend;
    /**
     * The adapter receives these same three list instances in createAdapter. Every loader must
     * therefore change them with clear and addAll and never replace them, or the adapter would
     * keep showing the old lists.
     */
    protected final List<QaRecommendBean> qaRecommendBeanList = new ArrayList<>();
    protected final List<Banner> banners = new ArrayList<>();
    protected final List<QaListBean> qaListBeanList = new ArrayList<>();
    private QuestionsAndAnswersAdapter adapter;
    /**
     * Sent as the "type" request parameter. Reply handlers compare it with the type they captured,
     * so changing it makes any list request still in flight stale.
     */
    private String type = "1";
    /**
     * One-based page number. It is raised before a load-more request is sent and lowered again
     * when that request fails or returns nothing.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_questions_answers;
    }

    @Override
    protected void initView(View view) {
        // Binding has to come first, because every statement after it dereferences the view
        // fields.
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        xrIdentification.setLayoutManager(manager);
        xrIdentification.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before loadData makes the request ask for the first page, and
                // makes its reply clear the old rows instead of appending.
                page = 1;
                loadRecommend();
                loadBanner();
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Incremented optimistically. loadData captures this value, and its failure and
                // empty-reply paths undo the increment, so the next load-more asks for the same
                // page again.
                page++;
                loadData();
            }
        });
        xrIdentification.setAdapter(createAdapter());
        xrIdentification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll callback. Example: with rows 0 and 1 partly on screen the
                // first visible position is 1 and the bar is hidden; once it reaches 2 the bar
                // appears, and scrolling back hides it again.
                llSuspend.setVisibility(manager.findFirstVisibleItemPosition() >= 2 ? View.VISIBLE : View.GONE);
            }
        });
        rlLeft.setOnClickListener(v -> switchTab("1"));
        rlRight.setOnClickListener(v -> switchTab("6"));
        // Starts with the left tab highlighted, which matches the initial type "1".
        CommonUtils.setRG(true, tvLeft, lineLeft, tvRight, lineRight);
    }

    /**
     * Must store the adapter in the field, because notifyList reads that field. If a subclass
     * overrides this method without doing so, every reply handler would hit a null adapter.
     */
    protected RecyclerView.Adapter createAdapter() {
        adapter = new QuestionsAndAnswersAdapter(getContext(), qaRecommendBeanList, banners, qaListBeanList);
        return adapter;
    }

    /**
     * Valid only after createAdapter has run in initView. Every loader calls this method after
     * changing its list.
     */
    protected void notifyList(String type) {
        adapter.isNotifyDataSetChanged(type);
    }

    /**
     * First load when the fragment becomes visible. It sends the same three requests as a refresh
     * but leaves page as it is, which is still 1 at this point.
     */
    @Override
    protected void lazyLoad() {
        loadRecommend();
        loadBanner();
        loadData();
    }

    /**
     * Reloads from page 1 even when the current tab is clicked again. Setting type before loadData
     * turns any in-flight reply for the old tab into a stale one that loadData ignores.
     */
    private void switchTab(String type) {
        this.type = type;
        CommonUtils.setRG("1".equals(type), tvLeft, lineLeft, tvRight, lineRight);
        page = 1;
        loadData();
    }

    private void post(String url, Map<String, String> params, CallBackListener<JSONObject> listener) {
        XutilsManager.getInstance(getContext()).PostUrl(url, params, listener);
    }

    /**
     * Shared callback base. Failures are ignored unless a subclass overrides responseFail.
     * Whichever request finishes, both the refresh and the load-more indicators are stopped. The
     * null check covers replies that arrive after the view fields are gone.
     */
    private abstract class Ok implements CallBackListener<JSONObject> {
        @Override
        public void responseFail(String error) {
        }

        @Override
        public void responseFinished() {
            if (xrIdentification != null) {
                xrIdentification.refreshComplete();
                xrIdentification.loadMoreComplete();
            }
        }
    }

    private void loadRecommend() {
        post(Config.RECOMMENDS, new HashMap<>(), new Ok() {
            @Override
            public void responseOk(JSONObject response) {
                // If "data" is missing, the recommend list ends up empty and the adapter is still
                // refreshed. The "[]" default lets parseArray return an empty list when "list" is
                // absent.
                JSONObject data = response.optJSONObject("data");
                qaRecommendBeanList.clear();
                if (data != null) {
                    qaRecommendBeanList.addAll(JSON.parseArray(data.optString("list", "[]"), QaRecommendBean.class));
                }
                notifyList(type);
            }
        });
    }

    private void loadBanner() {
        post(Config.questions_banner, new HashMap<>(), new Ok() {
            @Override
            public void responseOk(JSONObject response) {
                banners.clear();
                // Unlike the other two feeds, here "data" itself holds the array, so it is read as
                // a string and parsed directly.
                banners.addAll(JSON.parseArray(response.optString("data", "[]"), Banner.class));
                notifyList(type);
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("p", page + "");
        params.put("type", type);
        // Snapshot of the tab and page this request was sent for. The callbacks compare them
        // against the fields at reply time.
        final String requestType = type;
        final int requestPage = page;
        post(Config.question_answer, params, new Ok() {
            @Override
            public void responseFail(String error) {
                // Rolls back only a load-more page that is still the current one. Example: page 3
                // fails while the same tab is shown, so page becomes 2 and the next load-more asks
                // for 3 again. A failed page 1 stays at 1.
                if (requestType.equals(type) && requestPage > 1 && requestPage == page) {
                    page--;
                }
            }

            @Override
            public void responseOk(JSONObject response) {
                // Drops stale replies. Example: a page-2 request for type "1" is pending when the
                // user switches to "6". Type no longer matches and page is back to 1, so the reply
                // is ignored and cannot mix old rows into the new tab.
                if (!requestType.equals(type) || requestPage != page) {
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                List<QaListBean> list = data == null ? new ArrayList<>() : JSON.parseArray(data.optString("list", "[]"), QaListBean.class);
                // Page 1 replaces the whole list. An empty later page adds nothing and lowers
                // page, so reaching the end does not make page keep rising.
                if (page == 1) {
                    qaListBeanList.clear();
                } else if (list.isEmpty()) {
                    page--;
                }
                // Attaches a fresh playback model to each item, with progress and play state reset
                // to "0". This happens before the items reach the shared list.
                for (QaListBean q : list) {
                    AudioModel am = new AudioModel();
                    am.soundUrl = q.getAnswer().getSound_url();
                    am.progress = "0";
                    am.playState = "0";
                    am.object_id = q.getAnswer().getAnswer_id();
                    am.other_id = q.getCollect_info().getCollect_id();
                    try {
                        // sound_time is treated as seconds and stored in milliseconds, so "12"
                        // becomes "12000". Integer.parseInt throws NumberFormatException for null
                        // or non-numeric text, and in that case the duration falls back to "0".
                        am.duration = String.valueOf(Integer.parseInt(q.getAnswer().getSound_time()) * 1000);
                    } catch (NumberFormatException e) {
                        am.duration = "0";
                    }
                    // Unlike duration, this keeps the raw sound_time text without converting it.
                    am.duration_format = q.getAnswer().getSound_time();
                    am.listen_num = q.getAnswer().getListen_num();
                    am.play_title = q.getAnswer().getPlay_title();
                    q.setAudioModel(am);
                }
                qaListBeanList.addAll(list);
                // The empty-state view follows the merged list, not this page. An empty load-more
                // page leaves it hidden while earlier rows remain.
                llNoData.setVisibility(qaListBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                notifyList(type);
            }
        });
    }

    /**
     * Routes clicks by view id, and ids that share a case open the same screen. The search screen
     * is started with the argument "4".
     */
    void myOnclick2(View view) {
        switch (view.getId()) {
            case R.id.iv_search_sale:
            case R.id.ll_search_sale:
                SearchDataActivity.startIntent(getContext(), "4");
                break;
            case R.id.tv_jd_shaixuan:
                startActivity(new Intent(getContext(), MessageManagerActivity.class));
                break;
            case R.id.iv_kf:
            case R.id.iv_kf_:
                startActivity(new Intent(getContext(), CallKFActivity.class));
                break;
            default:
                break;
        }
    }
}
