/*
 * Builds the lecture-room tab. onCreateView binds views, sets up three XRefreshView lists plus a
 * grid with refresh, load-more and nested scrolling turned off, and attaches adapters to lists
 * owned by the models or by this fragment. loadData then fires separate requests for the banner,
 * recommended courses, the recommended-expert batch, the course and QA lists, a footer QA strip
 * and the search hint. Each request's callback refills its list and notifies the matching adapter,
 * and several of them check the target view for null before using it. The click methods each open
 * another screen.
 */
package com.torletix.sldc.qa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.bean.KeyWordsBean;
import com.torletix.sldc.qa.activity.ActivityListActivity;
import com.torletix.sldc.qa.activity.AllKaActivity;
import com.torletix.sldc.qa.activity.AllQAActivity;
import com.torletix.sldc.qa.activity.CourseListActivity;
import com.torletix.sldc.qa.activity.LiveListActivity;
import com.torletix.sldc.qa.activity.QAMainActivity;
import com.torletix.sldc.qa.adapter.CourseListAdapter;
import com.torletix.sldc.qa.adapter.KaRecommendAdapter;
import com.torletix.sldc.qa.adapter.LectureRoomRecommendAdapter;
import com.torletix.sldc.qa.adapter.QAListAdapter;
import com.torletix.sldc.qa.bean.LectureRoomRecommendBean;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.luo.luo_details.LuoDetailsActivity;
import com.torletix.sldc.qa.model.ChairLiveInterfaceModel;
import com.torletix.sldc.qa.model.CourseListModel;
import com.torletix.sldc.qa.model.QAListModel;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.views.MyGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 讲堂（第三个主 tab）：轮播、推荐课程、课程/直播/问答/活动/专栏入口、推荐达人（换一批）、课程与问答列表。
 */
public class LectureRoomFragment extends Fragment {
    NestedScrollView nsv_lecture_room;
    TextView tvMessageCount;
    ImageView iv_lecture_room_course_hot;
    ImageView iv_lecture_room_qa_new;
    View view_close;
    RelativeLayout rl_float_import;
    ImageView iv_thumb;
    TextView tv_title;
    TextView tv_sub_title;
    TextView tv_zhuanlan;
    LinearLayout ll_footer_view;
    FrameLayout view_course_more_click;
    ImageView iv_next_recommend;
    ImageView iv_luolaoshi;
    FrameLayout fl_next_recommend;
    XRefreshView grv_recommend_course;
    Banner banner_small;
    RelativeLayout banParent;
    RelativeLayout Rl_lecture_room_moduleLuo;
    MyGridView grv_recommend_ka;
    XRefreshView xrv_course;
    XRefreshView xrv_qa;
    TextView keyWords;
    RelativeLayout ll_lecture_room_recommend;
    RelativeLayout rl_lecture_room_live;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;
    private CourseListModel courseListModel;
    private QAListModel qaListModel;
    private CourseListAdapter courseListAdapter;
    private QAListAdapter qaListAdapter;
    /**
     * Shared by reference with kaRecommendAdapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private final List<AppraiserBean> appraiserBeanList = new ArrayList<>();
    private KaRecommendAdapter kaRecommendAdapter;
    /**
     * Shared with the LectureRoomRecommendAdapter inside RecommendCourseAdapter, so it must also
     * be mutated in place.
     */
    private final List<LectureRoomRecommendBean> recommendList = new ArrayList<>();
    /**
     * The next expert page to request; loadRecommendKa advances it or resets it to 1 from each
     * reply.
     */
    private int kaPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lecture_room, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The models are created per view, so a recreated view starts its lists from scratch.
        courseListModel = new CourseListModel(getContext());
        qaListModel = new QAListModel(getContext());
        initList(grv_recommend_course, new GridLayoutManager(getContext(), 2));
        grv_recommend_course.setAdapter(new RecommendCourseAdapter(new LectureRoomRecommendAdapter(recommendList, getContext())));
        initList(xrv_course, new LinearLayoutManager(getContext()));
        // The adapter reads courseListModel.ITEMS directly, and a tap opens CourseActivity with
        // that item's lesson and section ids.
        courseListAdapter = new CourseListAdapter(courseListModel.ITEMS, item -> CourseActivity.start(getContext(), item.getLesson_id(), item.getSection_id()), 0);
        xrv_course.setAdapter(courseListAdapter);
        initList(xrv_qa, new LinearLayoutManager(getContext()));
        qaListAdapter = new QAListAdapter(qaListModel.ITEMS);
        xrv_qa.setAdapter(qaListAdapter);
        kaRecommendAdapter = new KaRecommendAdapter(appraiserBeanList, getContext());
        grv_recommend_ka.setAdapter(kaRecommendAdapter);
        // The refresh button requests whatever page kaPage currently holds, which produces the
        // batch rotation.
        fl_next_recommend.setOnClickListener(v -> loadRecommendKa());
        view_close.setOnClickListener(v -> rl_float_import.setVisibility(View.GONE));
        // Runs after every adapter exists, because the response callbacks call
        // notifyDataSetChanged on them.
        loadData();
        return view;
    }

    private void initList(XRefreshView list, RecyclerView.LayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
        list.setPullRefreshEnabled(false);
        list.setLoadingMoreEnabled(false);
        // With nested scrolling off and no refresh or paging, each list lays out fully and the
        // outer NestedScrollView does all the scrolling.
        list.setNestedScrollingEnabled(false);
    }

    private void loadData() {
        courseListModel.loadBanner(getContext(), "3", banner_small, banParent);
        loadRecommendCourse();
        loadRecommendKa();
        courseListModel.getListCourse(xrv_course, 1, "1", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // Only notifies the adapter; a failure is ignored and the list keeps what it had.
                courseListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
            }
        });
        qaListModel.getListQA(xrv_qa, 1, "1", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                qaListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
            }
        });
        // A separate model keeps the footer items apart from qaListModel.ITEMS, which backs
        // xrv_qa.
        QAListModel footerModel = new QAListModel(getContext());
        footerModel.getListQAOther(1, "9", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The reply can arrive after the view is gone, so a null footer skips the update.
                if (ll_footer_view != null) {
                    CommonUtils.addHorizontalNewQAData(getContext(), footerModel.ITEMS, ll_footer_view);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
        new StoreModel(getContext()).getDefaultKeyWords("8", new RequestCallBack<KeyWordsBean>() {
            @Override
            public void onSuccess(KeyWordsBean bean) {
                // The hint is set only when the view still exists; onError and onFail leave it as
                // laid out.
                if (keyWords != null) {
                    keyWords.setText(bean.keywords);
                }
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    /** 推荐课程（type 1：讲堂首页推荐） */
    private void loadRecommendCourse() {
        ChairLiveInterfaceModel.requestNetRecommendLessonList(getContext(), "1", "", s -> {
            // An empty reply or a torn-down grid changes nothing, leaving the previous
            // recommendations in place.
            if (TextUtils.isEmpty(s) || grv_recommend_course == null) {
                return;
            }
            try {
                // "list" is pulled out with org.json and then parsed with fastjson; a null result
                // from the parser is treated as no items.
                List<LectureRoomRecommendBean> list = JSON.parseArray(new JSONObject(s).optString("list"), LectureRoomRecommendBean.class);
                recommendList.clear();
                if (list != null) {
                    recommendList.addAll(list);
                }
                // The whole recommendation block is hidden when no items arrived.
                ll_lecture_room_recommend.setVisibility(recommendList.isEmpty() ? View.GONE : View.VISIBLE);
                // This notifies the RecommendCourseAdapter wrapper, whose count comes from the
                // inner adapter sharing recommendList.
                grv_recommend_course.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** 推荐达人，每次取下一页（换一批），没有下一页时回到第一页 */
    private void loadRecommendKa() {
        Map<String, String> map = new HashMap<>();
        map.put("p", kaPage + "");
        XutilsManager.getInstance(getContext()).PostUrl(Config.RECOMMENDS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    // This is computed before the result and view checks, so a failure reply still
                    // moves the page. For example, kaPage 2 with next_page 1 becomes 3, and with
                    // next_page 0 or absent (optInt gives 0) it resets to 1.
                    kaPage = object.optInt("next_page") == 1 ? kaPage + 1 : 1;
                    // getString throws if "result" is missing; the catch below swallows that and
                    // leaves the list unchanged.
                    if (grv_recommend_ka == null || !"1".equals(object.getString("result"))) {
                        return;
                    }
                    List<AppraiserBean> list = new Gson().fromJson(object.getJSONObject("data").getJSONArray("list").toString(),
                            new TypeToken<ArrayList<AppraiserBean>>() {
                            }.getType());
                    // Each batch replaces the shown experts instead of adding to them.
                    appraiserBeanList.clear();
                    appraiserBeanList.addAll(list);
                    kaRecommendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A transport failure leaves both kaPage and the list unchanged, so the next tap
            // retries the same page.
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
        // Refreshes the message badge on every return to this tab, not only on first display.
        if (tvMessageCount != null) {
            MessageManager.getInstance().show(tvMessageCount);
        }
    }

    void onClickCourseMore() {
        CourseListActivity.startIntent(getContext());
    }

    void onClickLuoMore() {
        LuoDetailsActivity.startIIntent(getContext());
    }

    void onClickLiveMore() {
        LiveListActivity.startIntent(getContext());
    }

    void onClickQAMain() {
        QAMainActivity.startIntent(getContext());
    }

    void onClickKaMore() {
        AllKaActivity.startIntent(getContext());
    }

    void onClickQaMore() {
        AllQAActivity.startIntent(getContext());
    }

    void onClickModuleActivity() {
        startActivity(new Intent(getContext(), ActivityListActivity.class));
    }

    /**
     * Each known id opens one screen, and any other id does nothing.
     */
    void myOnclick2(View view) {
        switch (view.getId()) {
            case R.id.ll_search_sale:
                SearchDataActivity.startIntent(getContext(), "4");
                break;
            case R.id.tv_jd_shaixuan:
                startActivity(new Intent(getContext(), MessageManagerActivity.class));
                break;
            case R.id.iv_kf_:
                startActivity(new Intent(getContext(), CallKFActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; the response callbacks guard the views they touch against null.
        unbinder.unbind();
    }

    /** 让列表式的 LectureRoomRecommendAdapter 填充 RecyclerView 的条目 */
    private static class RecommendCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the list-style adapter whose getView and getCount supply every row and the row
         * count.
         */
        private final LectureRoomRecommendAdapter adapter;

        RecommendCourseAdapter(LectureRoomRecommendAdapter adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getView is called with no convertView, which makes the inner adapter create a fresh
            // row. Position 0 is valid here because RecyclerView only creates holders when
            // getItemCount is above 0.
            return new RecyclerView.ViewHolder(adapter.getView(0, null, parent)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The existing itemView is passed back as the convertView so the inner adapter refills
            // it; the parent is null because the view is already attached.
            adapter.getView(position, holder.itemView, null);
        }

        @Override
        public int getItemCount() {
            // The count is read live from the inner adapter, so changes to recommendList appear
            // after the wrapper is notified.
            return adapter.getCount();
        }
    }
}
