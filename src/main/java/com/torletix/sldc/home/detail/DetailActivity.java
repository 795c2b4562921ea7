/*
 * Shows a post's detail screen: a header with the article web page and author info, followed by
 * recommended goods, a related video, related articles and paged comments in one scrolling list,
 * plus an inline player when the post is a video. onCreate binds the views, initViews builds the
 * list and header, initData chains network requests that fill detailModel.baseDetailBeans, and
 * initEvents wires the clicks. detailModel is the shared store for all fetched data and the parent
 * adapter. page tracks which comment page to load next, and the list of PositionAndOffset records
 * scroll spots that the comment button jumps between. CommentPanel calls back into this activity
 * through the PanelContract methods.
 */
package com.torletix.sldc.home.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.home.detail.model.DetailModel;
import com.torletix.sldc.home.detail.model.EmptyBean;
import com.torletix.sldc.home.detail.model.PositionAndOffset;
import com.torletix.sldc.home.detail.model.RecommdendStoreGoodsBean;
import com.torletix.sldc.home.detail.model.RecommendArticleBean;
import com.torletix.sldc.home.detail.model.RecommendGoodBean;
import com.torletix.sldc.home.detail.model.RelatedVideoBean;
import com.torletix.sldc.home.detail.model.WonderfulDiscussBean;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.qa.course.custom.CustomGSYBaseActivityDetail;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情页面
 */

public class DetailActivity extends CustomGSYBaseActivityDetail<StandardGSYVideoPlayer> implements PanelContract {
    /**
     * Built only after the article detail arrives in initData. It then listens on both the parent
     * adapter and the comment adapter, so it is null until that request succeeds.
     */
    private CommentPanel panel;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.load_layout)
    RelativeLayout loadLayout;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_more)
    ImageView detailMore;
    @BindView(R.id.detail_author_name_top)
    TextView detailAuthorNameTop;
    @BindView(R.id.detail_author_pic_top)
    ImageView detailAuthorPicTop;
    @BindView(R.id.detail_top_rel)
    RelativeLayout detailTopRel;
    /**
     * Used as a RecyclerView: it takes a layout manager and a scroll listener, and it also
     * supplies header and load-more support.
     */
    @BindView(R.id.detail_parent_rv)
    XRefreshView detailParentRv;

    private ImageView detailAuthorPic;
    private TextView detailAuthorName;
    private TextView detailAuthorTime;
    private TextView detailTitle;
    /**
     * Checked when allData.is_like is "1". Its text is the like count, replaced by a label when
     * the count is "0".
     */
    CheckBox detailLike;
    private CheckBox detailHate;
    private TextView detailSeeCount;
    private TextView detailCommentCount;
    private TextView typeLabel;
    private WebView detailH5;
    private RelativeLayout detailAuthorRel;
    /**
     * A buffer reused by getGlobalVisibleRect on every idle scroll event, so no Rect is allocated
     * per event.
     */
    private Rect rect;
    /**
     * The comment page to fetch. Page 1 is loaded by initData. Load-more increments it before the
     * request and steps it back on failure, error or an empty page, so the next attempt asks for
     * the same page again.
     */
    private int page = 1;
    /**
     * Created in initViews before the adapter is attached. It holds allData, the section beans,
     * the latest fetched comments and the parent adapter.
     */
    DetailModel detailModel;
    /**
     * The post id read from the "id" extra. It is passed to every request.
     */
    private String id;
    @BindView(R.id.comment_iv)
    CheckBox commentCb;
    @BindView(R.id.comment_count_tv)
    TextView commentCountTv;
    /**
     * Set in setData from essay_type. It picks the video layout in detailType and turns off the
     * top-bar author toggle in the scroll listener.
     */
    private boolean isVideo;
    private TextView detailLikeTv;
    @BindView(R.id.comment_rel_parent)
    RelativeLayout commentRelParent;

    //定位recyclerview
    private List<PositionAndOffset> list = new ArrayList<>();
    @BindView(R.id.detail_video_layout)
    RelativeLayout detailVideoLayout;

    /**
     * Opens the detail screen for the given post id in the caller's task.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void start2(Context context, String id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP closes any activities
        // above an existing DetailActivity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        // Views must be bound before initViews reads them. initViews creates detailModel and the
        // header views, which initData and initEvents both use, so this order is required.
        ButterKnife.bind(this);
        initViews();
        initData();
        initEvents();
    }

    protected void initViews() {
        // The loading gif stays visible until the web view's finished-page handler hides
        // loadLayout.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        rect = new Rect();
        detailModel = new DetailModel(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailParentRv.setLayoutManager(layoutManager);
        // Only load-more is active, so onRefresh below is never expected to do anything.
        detailParentRv.setPullRefreshEnabled(false);
        detailParentRv.setLoadingMoreEnabled(true);

        detailParentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The spot is recorded only when scrolling stops, not during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个可见view
                    View topView = detailParentRv.getLayoutManager().getChildAt(0);
                    int offset = topView.getTop();
                    int position = detailParentRv.getLayoutManager().getPosition(topView);
                    // The two (0,0) entries seeded in initEvents keep the last-entry lookup valid.
                    // A spot is appended only when both its position and its offset differ from
                    // the last one. For example, with last (0,0), a top item at position 3 offset
                    // -120 is added, but a later stop at position 3 offset -200 is not, because
                    // the position matches.
                    if (offset != list.get(list.size() - 1).offset && position != list.get(list.size() - 1).position) {
                        list.add(new PositionAndOffset(position, offset));
                    }
                    Log.d("ssdwq23e", "" + list.size());
                    if (isVideo) {
                        return;
                    } else {
                        // getGlobalVisibleRect returns true while any part of the header's author
                        // row is on screen. The top-bar copy of the author is hidden then, and
                        // shown once the row scrolls away.
                        if (detailAuthorRel.getGlobalVisibleRect(rect)) {
                            detailAuthorNameTop.setVisibility(View.GONE);
                            detailAuthorPicTop.setVisibility(View.GONE);
                        } else {
                            detailAuthorNameTop.setVisibility(View.VISIBLE);
                            detailAuthorPicTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        detailParentRv.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, which receives the new value.
                page++;
                detailModel.getCommentList(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        detailParentRv.loadMoreComplete();
                        // An empty page steps the counter back so that the same page is requested
                        // on the next pull.
                        if (detailModel.commentBeanList.size() == 0) {
                            page--;
                        }
                        ((WonderfulDiscussBean) detailModel.baseDetailBeans.get(findCommentSectionIndex(detailModel.baseDetailBeans))).commentBeanList.addAll(detailModel.commentBeanList);
                        detailModel.detailParentAdapter.notifyDataSetChanged();
                        detailModel.detailParentAdapter.commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        detailParentRv.loadMoreComplete();
                        page--;
                    }

                    @Override
                    public void onError(String msg) {
                        detailParentRv.loadMoreComplete();
                        page--;
                    }
                }, page, id);
            }
        });


        // The header holds the article title, author, counts and web view. The fields below are
        // all looked up from this inflated view, not from the activity layout.
        View view = View.inflate(this, R.layout.article_detaile_header, null);
        detailParentRv.addHeaderView(view);
        typeLabel = (TextView) view.findViewById(R.id.type_label);
        detailLikeTv = view.findViewById(R.id.detail_like_tv);
        detailTitle = view.findViewById(R.id.detail_title);
        detailAuthorRel = view.findViewById(R.id.detail_author_rel);
        detailAuthorName = view.findViewById(R.id.detail_author_name);
        detailAuthorTime = view.findViewById(R.id.detail_author_time);
        detailAuthorPic = view.findViewById(R.id.detail_author_pic);
        detailLike = view.findViewById(R.id.detail_like);
        detailHate = view.findViewById(R.id.detail_hate);
        detailCommentCount = view.findViewById(R.id.detail_comment_count);
        detailSeeCount = view.findViewById(R.id.detail_see_count);
        detailH5 = view.findViewById(R.id.detail_h5);

        detailH5.getSettings().setJavaScriptEnabled(true);
        detailH5.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        detailH5.getSettings().setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, compatibility mode lets a secure page load some insecure
            // sub-resources.
            detailH5.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        detailH5.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs on the UI thread, so this Handler is tied to the main
                // looper. After a 1000 ms delay it hides the loading overlay and lets the web view
                // fill its parent.
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 0:
                                //隐藏loading
                                loadLayout.setVisibility(View.GONE);

                                LinearLayout.LayoutParams h5Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                detailH5.setLayoutParams(h5Params);
                                break;
                        }
                    }
                };
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        detailH5.setWebChromeClient(new WebChromeClient());

        // The adapter is attached now, but it receives its sections only at the end of the request
        // chain in initData.
        detailParentRv.setAdapter(detailModel.detailParentAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the render type that initMyVideo saved before it switched to TEXTURE.
        GSYVideoType.setRenderType(backupRendType);
    }

    protected void initEvents() {
        // Two seed entries make the comment button start in the size-2 branch. They also give the
        // scroll listener a last entry to compare against.
        list.add(new PositionAndOffset(0, 0));
        list.add(new PositionAndOffset(0, 0));
        commentCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("commentRelParent", "commentRelParent1");
            // Size 2 means no scroll stop has been recorded yet. Checking jumps to the comments;
            // unchecking returns to the last entry, which is (0,0), the top.
            if (list.size() == 2) {
                if (isChecked) {
                    int post = findDataPos(detailModel.baseDetailBeans);
                    ((LinearLayoutManager) detailParentRv.getLayoutManager()).scrollToPositionWithOffset(post, 0);
                } else {
                    PositionAndOffset p = list.get(list.size() - 1);
                    ((LinearLayoutManager) detailParentRv.getLayoutManager()).scrollToPositionWithOffset(p.position, p.offset);
                }
            } else {
                // When the last recorded stop is near the top, this jumps to the comments and
                // pushes a (4,0) entry. The next toggle then takes the else branch: checking
                // returns to the entry before it, and unchecking returns to (4,0).
                if (list.get(list.size() - 1).position < 3) {
                    int post = findDataPos(detailModel.baseDetailBeans);
                    ((LinearLayoutManager) detailParentRv.getLayoutManager()).scrollToPositionWithOffset(post, 0);
                    list.add(new PositionAndOffset(4, 0));
                    return;
                } else {
                    //评论区里面控制张开收缩
                    if (isChecked) {
                        // Checking returns to the second-to-last recorded stop; unchecking returns
                        // to the last one.
                        PositionAndOffset p = list.get(list.size() - 2);
                        ((LinearLayoutManager) detailParentRv.getLayoutManager()).scrollToPositionWithOffset(p.position, p.offset);
                    } else {
                        PositionAndOffset p = list.get(list.size() - 1);
                        ((LinearLayoutManager) detailParentRv.getLayoutManager()).scrollToPositionWithOffset(p.position, p.offset);
                    }
                }
            }

        });
        // Both the author row and the picture open the author's personal center, using allData,
        // which is filled by the article-detail request.
        detailAuthorRel.setOnClickListener(View -> PersonCenterActivity.start(this, detailModel.allData.author_info.author_id));
        detailAuthorPic.setOnClickListener(V -> PersonCenterActivity.start(this, detailModel.allData.author_info.author_id));
        // The click is consumed with no action.
        commentRelParent.setOnClickListener(View -> {
            //点评论区时候的
        });

        detailBack.setOnClickListener(View -> finish());
        detailMore.setOnClickListener(View -> {
            //举报弹窗或者转发弹窗
            if (detailModel.allData.share_info != null) {
                gotoShareOrReport(detailModel.allData.share_info);
            }
        });
        detailLikeTv.setOnClickListener(View -> {
            // The callbacks are empty, so the like checkbox and its count are not updated from the
            // response here.
            detailModel.setZanStatus(new RequestCallBack() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onError(String msg) {

                }
            }, id);
        });
        detailHate.setOnClickListener(View -> {
            // Opens the shield popup for this essay, anchored at the clicked view and given the
            // shield reasons from allData.
            new ShiedPopWindow(this, detailModel.allData.essay_id).showPop(View, detailModel.allData.shield_reason);
        });
    }

    private void gotoShareOrReport(ShareInfoBean share_info) {
        boolean isMine;
        // The post counts as the user's own when the author id equals the stored "userid". isMine
        // and its negation are passed as two of the popup's flags, together with the share fields
        // and callback_url.
        if (detailModel.allData.author_info.author_id.equals(SharePreferenceUtil.getString(this, "userid"))) {
            isMine = true;
        } else {
            isMine = false;
        }
        CommonUtils.showSharePopwindow(true, isMine, 0, false, false,
                !isMine, false, this, share_info.getShare_thumb(),
                share_info.getShare_title(), share_info.getShare_description(),
                share_info.getShare_url(), null, share_info.getCallback_url(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        //不要管
                    }

                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, true);

    }

    protected void initData() {
        // A fresh list, so sections are appended from empty in chain order.
        detailModel.baseDetailBeans = new ArrayList<>();
        // The sections are added in a fixed order by nesting each request in the previous one's
        // success: auction goods (type 1), store goods (9), related video (2), related articles
        // (3), comments (4), then a trailing empty row (5). A failed goods request leaves its
        // section out and the chain goes on; if a later request fails or errors, the chain stops
        // there, and the adapter never receives the list.
        detailModel.getRecommendGoods(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                RecommendGoodBean recommendGoodBean = new RecommendGoodBean();
                recommendGoodBean.auctionGoodsBeanList = detailModel.auctionGoodsBeanList;
                recommendGoodBean.type = 1;
                // An empty auction goods list leaves out the type 1 section.
                if (detailModel.auctionGoodsBeanList.size() != 0) {
                    detailModel.baseDetailBeans.add(recommendGoodBean);
                }

                detailModel.getStoreGoods(id, new RequestCallBack<List<StoreGoodsDetailBean>>() {
                    @Override
                    public void onSuccess(List<StoreGoodsDetailBean> storeGoodsDetailBeans) {
                        RecommdendStoreGoodsBean recommdendStoreGoodsBean = new RecommdendStoreGoodsBean();
                        recommdendStoreGoodsBean.storeGoodsDetailBeans = storeGoodsDetailBeans;
                        recommdendStoreGoodsBean.type = 9;
                        if (!storeGoodsDetailBeans.isEmpty()) {
                            detailModel.baseDetailBeans.add(recommdendStoreGoodsBean);
                        }

                        detailModel.getArticleDetail(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                setData();
                                detailType();
                                // The panel is created here because it needs the loaded
                                // detailModel. Any exception while registering it on the adapter
                                // is only logged.
                                panel = new CommentPanel(DetailActivity.this, detailModel, detailParentRv);
                                try {
                                    detailModel.detailParentAdapter.setOnParentClickListener(panel);
                                } catch (Exception e) {
                                    Log.d("exc1rw", e.toString());
                                }
                                RelatedVideoBean relatedVideoBean = new RelatedVideoBean();
                                relatedVideoBean.type = 2;
                                relatedVideoBean.relatedVideoBean = detailModel.allData.related_video;
                                // The video section needs both related_video and its thumb to be
                                // non-null.
                                if (relatedVideoBean.relatedVideoBean != null&&detailModel.allData.related_video.thumb!=null) {
                                    detailModel.baseDetailBeans.add(relatedVideoBean);
                                }
                                RecommendArticleBean recommendArticleBean = new RecommendArticleBean();
                                recommendArticleBean.type = 3;
                                recommendArticleBean.relatedArticles = detailModel.allData.related_essay;
                                if (detailModel.allData.related_essay.size() != 0) {
                                    detailModel.baseDetailBeans.add(recommendArticleBean);
                                }
                                detailModel.getCommentList(new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        WonderfulDiscussBean wonderfulDiscussBean = new WonderfulDiscussBean();
                                        wonderfulDiscussBean.type = 4;
                                        wonderfulDiscussBean.commentBeanList = detailModel.commentBeanList;
                                        // The comment section is added even when the first page
                                        // has no comments, and the type 5 empty row always comes
                                        // last.
                                        detailModel.baseDetailBeans.add(wonderfulDiscussBean);
                                        EmptyBean emptyBean = new EmptyBean();
                                        emptyBean.type = 5;
                                        detailModel.baseDetailBeans.add(emptyBean);

                                        // This is the only place the parent adapter receives the
                                        // section list.
                                        detailModel.detailParentAdapter.setData(DetailActivity.this, detailModel.baseDetailBeans);


                                        // Reply taps inside the comment list are routed to the
                                        // panel.
                                        detailModel.detailParentAdapter.commentAdapter.setOnReplyItemClickListener(panel);
                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                }, 1, id);
                            }

                            @Override
                            public void onFail(String msg) {

                            }

                            @Override
                            public void onError(String msg) {

                            }
                        }, id);
                    }

                    @Override
                    public void onFail(String msg) {
                        onSuccess(new ArrayList<>());
                    }

                    @Override
                    public void onError(String msg) {
                        onSuccess(new ArrayList<>());
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // The message string stands in as the result. onSuccess ignores it and reads
                // detailModel.auctionGoodsBeanList, so the chain continues.
                onSuccess(msg);
            }

            @Override
            public void onError(String msg) {
                onSuccess(msg);
            }
        }, id);
    }

    private void setData() {

        typeLabel.setText(detailModel.allData.column_name);
        ((GradientDrawable) typeLabel.getBackground().mutate()).setStroke(1, Color.parseColor("#" + detailModel.allData.column_border_color));
        typeLabel.setTextColor(Color.parseColor("#" + detailModel.allData.column_name_color));

        // essay_type "3" selects the video layout; every other value is shown as an article.
        isVideo = detailModel.allData.essay_type.equals("3");

        detailTitle.setText(detailModel.allData.title);
        detailAuthorName.setText(detailModel.allData.author_info.nickname);
        detailAuthorNameTop.setText(detailModel.allData.author_info.nickname);
        detailAuthorTime.setText(CommonUtils.getDate4(detailModel.allData.create_time));
        CommonUtils.display2(detailAuthorPic, detailModel.allData.author_info.headpic, 30);
        CommonUtils.display2(detailAuthorPicTop, detailModel.allData.author_info.headpic, 30);
        detailLike.setText(detailModel.allData.like_num);
        // Applies the like count to the checkbox. A count of "0" is replaced by a label.
        dynamicPadding(detailModel.allData.like_num);
        detailCommentCount.setText(detailModel.allData.comment_num);
        dynamicMessageIcon(detailModel.allData.comment_num);
        detailSeeCount.setText(detailModel.allData.essay_click);
        // The checkbox is only ever set to checked here, never cleared.
        if (detailModel.allData.is_like.equals("1")) {
            detailLike.setChecked(true);
        }
    }

    /**
     * Returns the comment section's list index plus two, as the adapter position to scroll to. For
     * example, sections [goods 1, articles 3, comments 4, empty 5] give index 2, so the result is
     * 4. With no comment section it returns 0, the top.
     */
    private int findDataPos(List<BaseDetailBean> l) {
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).type == 4) {
                return i + 2;
            }
        }
        return 0;
    }

    /**
     * Returns the list index of the type 4 section, or -1 when there is none.
     */
    private int findCommentSectionIndex(List<BaseDetailBean> l) {
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).type == 4) {
                return i;
            }
        }
        return -1;
    }

    private void detailType() {
        detailH5.setVisibility(View.VISIBLE);
        // The content page loads for both types. A video post also gets a transparent top bar,
        // white icons, the video layout and a started player. An article moves the list 48 dp down
        // below the top bar and hides the video layout.
        detailH5.loadUrl(detailModel.allData.content_url);
        if (isVideo) {
            //视频
            detailTopRel.getBackground().mutate().setAlpha(0);
            detailBack.setImageResource(R.drawable.detail_back_white);
            detailMore.setImageResource(R.drawable.detail_more_white);

            detailVideoLayout.setVisibility(View.VISIBLE);

            initMyVideo();

        } else {
            //文章
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailParentRv.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dip2px(48);
            detailParentRv.setLayoutParams(layoutParams);
            detailVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 动态生成数字适配
     *
     * @param commentCount
     */
    private void dynamicMessageIcon(String commentCount) {
        // A count of "0" hides the badge. Two or more characters give a width of 5 dp per
        // character, for example "128" becomes 15 dp. A single digit gets 10 dp, so "12" also ends
        // up at 10 dp.
        commentCountTv.setText(commentCount);
        if (commentCount.equals("0")) {
            commentCountTv.setVisibility(View.GONE);
        } else {
            commentCountTv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = commentCountTv.getLayoutParams();
            if (commentCount.length() >= 2) {
                layoutParams.width = ScreenUtil.dip2px(commentCount.length() * 5);
            } else {
                layoutParams.width = ScreenUtil.dip2px(10);
            }
            commentCountTv.setLayoutParams(layoutParams);
        }
    }


    /**
     * "0" is shown as the label 赞. Strings longer than 9 characters keep their padding. Otherwise
     * the left padding is 40 - (length - 1) * 4 dp: "7" gives 40 dp, "1234" gives 28 dp, and 9
     * characters give 8 dp. The label case also gets 40 dp, since "0" has length 1.
     */
    final void dynamicPadding(String likeCount) {
        if (likeCount.equals("0")) {
            detailLike.setText("赞");
        }
        if (likeCount.length() > 9) {
            return;
        }
        int paddingLeft = 40 - (likeCount.length() - 1) * 4;
        detailLike.setPadding(ScreenUtil.dip2px(paddingLeft), 0, 0, 0);
    }

    /**
     * Left empty; the panel's tap on the input hint needs no action from this screen.
     */
    @Override
    public void onSayTvClick() {

    }

    /**
     * Left empty; nothing happens here for a comment tap.
     */
    @Override
    public void onCommentClick() {

    }

    @Override
    public void onCollectClick(RequestCallBack<String> collectCallBack) {
        // Only success is forwarded to the caller. Failures and errors are dropped.
        if (collectCallBack != null) {
            detailModel.setCollectStatus(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    collectCallBack.onSuccess(result);
                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onError(String msg) {

                }
            }, detailModel.allData.essay_id);
        }
    }

    @Override
    public void onShareClick() {
        // Every flag is false and no callback is passed, unlike the top-bar share, which sets
        // flags from ownership.
        CommonUtils.showSharePopwindow(true, false, 0, false, false,
                false, false, this, detailModel.allData.share_info.getShare_thumb(),
                detailModel.allData.share_info.getShare_title(),
                detailModel.allData.share_info.getShare_description(),
                detailModel.allData.share_info.getShare_url(), null, detailModel.allData.share_info.getCallback_url(),
                (RequestCallBack<String>) null, true);
    }

    @Override
    public void onSendComment(DetailModel allData) {
        // Refreshes the bottom badge and the header count from the comment_num now held in the
        // model.
        dynamicMessageIcon(allData.allData.comment_num);
        detailCommentCount.setText(allData.allData.comment_num);

    }

    @Override
    public void onRefreshData() {
        detailModel.detailParentAdapter.commentAdapter.notifyDataSetChanged();
        // Scrolls to the comment section first, then loads the next page exactly as load-more
        // does, with the same page step-back rules.
        int post = findDataPos(detailModel.baseDetailBeans);
        ((LinearLayoutManager) detailParentRv.getLayoutManager()).scrollToPositionWithOffset(post, 0);

        page++;
        detailModel.getCommentList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                detailParentRv.loadMoreComplete();
                if (detailModel.commentBeanList.size() == 0) {
                    page--;
                }
                ((WonderfulDiscussBean) detailModel.baseDetailBeans.get(findCommentSectionIndex(detailModel.baseDetailBeans))).commentBeanList.addAll(detailModel.commentBeanList);
                detailModel.detailParentAdapter.notifyDataSetChanged();
                detailModel.detailParentAdapter.commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                detailParentRv.loadMoreComplete();
                page--;
            }

            @Override
            public void onError(String msg) {
                detailParentRv.loadMoreComplete();
                page--;
            }
        }, page, id);
    }

    //============================需要重写的部分==========================================================
    private int backupRendType;

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // Returns the player bound from jz_video.
        return video;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        // The thumbnail is loaded into a new ImageView for the cover. The builder plays video_path
        // while caching it, uses a blank title, enables touch gestures and turns off automatic
        // rotation.
        Glide.with(this).load(detailModel.allData.thumb.pic_path).into(imageView);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(detailModel.allData.thumb.video_path)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning true lets the base class rotate the detail screen automatically.
        return true;
    }

    @Override
    public void clickForFullScreen() {

    }

    private void resolveNormalVideoUI() {
        // Hides the title and back button on the inline player.
        video.getTitleTextView().setVisibility(View.GONE);
        video.getBackButton().setVisibility(View.GONE);
    }

    @BindView(R.id.jz_video)
    SampleControlVideo video;

    public void initMyVideo() {
        // Saves the global render type so onDestroy can restore it, then switches to TEXTURE
        // rendering for this player.
        backupRendType = GSYVideoType.getRenderType();
        GSYVideoType.setRenderType(GSYVideoType.TEXTURE);
        resolveNormalVideoUI();
        // 增加封面
        initVideoBuilderMode();
        //设置锁屏点击
        video.setLockClickListener((view, lock) -> {
            // Locking the player turns orientation handling off, and unlocking turns it back on.
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
            }
        });
        // Warns before autoplay when the device is not on Wi-Fi.
        if (!CommonUtil.isWifiConnected(this)) {
            ToastUtils.showMiddleToast(this, "您正在使用流量观看", 3000);
        }

        video.startPlayLogic();

        // Leaving full screen through this listener goes back as a normal back press.
        video.setBackFromFullScreenListener(v -> {
            onBackPressed();
        });

    }


    @Override
    public void mobileNet() {
        super.mobileNet();
        // On a switch to mobile data, the warning appears only when the current player is already
        // playing.
        if (video.getCurrentPlayer().isInPlayingState()) {
            ToastUtils.showMiddleToast(this, "您正在使用流量观看", 3000);
        }
    }
}
