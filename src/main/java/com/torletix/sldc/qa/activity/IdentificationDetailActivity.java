/*
 * Shows one appraisal post, identified by collect_id, and its comments. It posts the id to
 * Config.QADETAIL, parses the reply into postDetailBean, and uses that to fill the media grid,
 * author and master rows, audio answer, like lists, price and follow button. It then loads
 * comments page by page from Config.COMMENT_LIST into commentBeanList, which the comment adapter
 * shares. Likes, starring, follow, comment, reply and delete each post one request; on success
 * they reload the detail, the comments, or both, rather than changing counts locally. Most click
 * handlers read postDetailBean, so they expect a successful detail load first; comment_id and
 * reply_pid decide whether a send is a new comment or a reply.
 */
package com.torletix.sldc.qa.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ImageVideoBean;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.bigpic.ImageOrVideoActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.home.adapter.CommentAdapter;
import com.torletix.sldc.home.adapter.ForumPicsAdapter;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.my.activity.QAFeedbackActivity;
import com.torletix.sldc.my.activity.QASettingActivity;
import com.torletix.sldc.qa.adapter.QaHeadPicAdapter;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;
import com.torletix.sldc.views.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class IdentificationDetailActivity extends BaseActivity implements View.OnClickListener, CommentAdapter.OnReplyItemClickListener {
    private ListView lv_post_pics;
    private ListView lv_comment;
    private ScrollView sv_post_detail;
    private List<CommentBean> commentBeanList;
    private CommentAdapter commentAdapter;
    private ForumPicsAdapter forumPicsAdapter;
    private QaListBean postDetailBean;
    /**
     * Post id read from the launching intent. It is sent as collect_id to the detail request, and
     * as object_id when listing or adding comments.
     */
    private String collect_id;
    private TextView tv_create_time, tv_listener_num, tv_master_name, tv_master_zan,
            tv_content, tv_follow, tv_share_num, tv_price, tv_comment_num, tv_flag_more_name, tv_like_num, tv_send, tv_publish_title, tv_nickname, tv_video_time;
    private RelativeLayout rl_comment;
    private EditText et_content;
    private ArrayList<String> forum_pics;
    private LinearLayout ll_gain, ll_liske_list, ll_share, ll_comment, ll_no_content, view_first, ll_tv, ll_identification_zan, ll_master_pic;
    private ImageView iv_video_pic;
    private FrameLayout fl_video;
    private SingleAudioPlayerButton apb_master;
    /**
     * State passed to the share popup: 0 when the post is the viewer's own (or has no author), 1
     * when not starred, 2 when starred. Every detail load sets it again.
     */
    int is_star = 0;
    /**
     * True when the detail reports is_feedback as 0. fenxiang forces it to false when the viewer
     * is not the author.
     */
    boolean is_feedback = false;
    /**
     * True when the post belongs to the current user or has no author info. It is passed to the
     * share popup alongside is_star.
     */
    boolean is_set = false;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Click count as text. It is captured only on the first detail load, so reloads after a like
     * or star leave it unchanged.
     */
    private String xinxi_click;
    private ImageView my_sldc_level;//身份标识图标
    private ImageView iv_head_pic_image;//图片上两个
    private ImageView iv_three_pic_shadow;//图片上超过两个
    private ImageView vip_zan;//VIP图标
    /**
     * One-based page number for the comment list. Full reloads set it back to 1 before requesting;
     * setMoreData raises it before each load-more request.
     */
    private int indexPage = 1;
    /**
     * Broadcast sent when the screen is left via the return button or back key. setBundle adds
     * answer_id to it, and onEventMainThread may add play_title.
     */
    private Intent follow_intent;
    private XRefreshView refreshView;
    private ImageView ivLoading;
    private GridView grv_head_pics;
    private TextView tv_gain;
    private TextView tv_click;
    private CommonAdapter<QaListBean.CollectInfoBean.SourceBean> commonAdapterPic;
    /**
     * Backing list for commonAdapterPic. Each detail load clears and refills it in place.
     */
    List<QaListBean.CollectInfoBean.SourceBean> sourceBeanList = new ArrayList<>();
    /**
     * Kept in the same order as sourceBeanList, so an adapter position also indexes this list. It
     * is handed whole to ImageOrVideoActivity.
     */
    ArrayList<ImageVideoBean> imageVideoBeanArrayList = new ArrayList<>();

    private ImageView iv_head_portrait;//头像
    private ImageView iv_levelpic;//身份标识图标
    private ImageView iv_three_point, iv_master_pic;//三点和大师头像
    private TextView tv_worth;//鉴定价值
    private LinearLayout ll_shouye_item_zan;//赞的区域
    private ImageView iv_shouye_item_zan;//赞
    private LinearLayout ll_three_point;//三点
    private ImageView iv_return;//退回键
    private ImageOptions imageOptions;
    private TextView tv_flag_name;
    /**
     * Taken from the launching intent. When true, the comment box opens after the first detail
     * load only.
     */
    private boolean isOpenComment;
    /**
     * Target comment for a reply. An empty or null value makes tv_send post a top-level comment.
     * hideInputFromWindow clears it.
     */
    private String comment_id;
    private RecyclerView rv_qa_detail;

    /**
     * getIntentContent must run before initData, because the detail request reads collect_id.
     * view_first (the loading GIF overlay) stays visible until that request finishes or fails.
     * EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_detail);
        mContext = this;
        Activitys.addActivity(this);
        EventBus.getDefault().register(this);
        follow_intent = new Intent("com.torletix.sldc.wd.updata");
        getIntentContent();
        ivLoading = findViewById(R.id.iv_loading);
        view_first = findViewById(R.id.view_first);
        ll_no_content = findViewById(R.id.ll_no_content);
        view_first.setVisibility(View.VISIBLE);
        ll_no_content.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        mInflater = LayoutInflater.from(this);
        initViews();
        setAdapter();
        initEvents();
        initData();
    }

    /**
     * Plain launch with only the post id. The other launchers add flags or extras to the same
     * "collect_id" key.
     */
    public static void startIntent(Context context, String post_id) {
        Intent intent = new Intent(context, IdentificationDetailActivity.class);
        intent.putExtra("collect_id", post_id);
        context.startActivity(intent);
    }

    //外部打开
    public static void OtherJump(Context context, String post_id, boolean isFlag) {
        Intent intent = new Intent(context, IdentificationDetailActivity.class);
        intent.putExtra("collect_id", post_id);
        intent.putExtra("isFlag", isFlag);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance in the task.
     */
    public static void startIIntent(Context context, String post_id) {
        Intent intent = new Intent(context, IdentificationDetailActivity.class);
        intent.putExtra("collect_id", post_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //直接打开评论
    public static void startIntent(Context context, String collect_id, boolean isOpenComment) {
        Intent intent = new Intent(context, IdentificationDetailActivity.class);
        intent.putExtra("collect_id", collect_id);
        intent.putExtra("isOpenComment", isOpenComment);
        context.startActivity(intent);
    }

    /**
     * If an extra is missing, collect_id stays null and both flags default to false.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            collect_id = getIntent().getStringExtra("collect_id");
            isOpenComment = getIntent().getBooleanExtra("isOpenComment", false);
            isFlag = getIntent().getBooleanExtra("isFlag", false);
        }
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is disabled; onRefresh only stops the indicator. Load-more is enabled
        // here and later turned on or off by the server's next_page value.
        refreshView = findViewById(R.id.custom_view);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                setMoreData();
            }
        });
        // Circular 45dp avatar options, reused for every author head-portrait bind in the detail
        // response.
        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(this, 45))
                // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize((DimensUtils.dipToPx(this, 45)), (DimensUtils.dipToPx(this, 45)))
                .build();
        apb_master = findViewById(R.id.apb_master);
        tv_flag_name = findViewById(R.id.tv_flag_name);
        tv_flag_more_name = findViewById(R.id.tv_flag_more_name);
        tv_worth = findViewById(R.id.tv_worth);
        tv_gain = findViewById(R.id.tv_gain);
        tv_video_time = findViewById(R.id.tv_video_time);
        iv_three_pic_shadow = findViewById(R.id.iv_three_pic_shadow);
        vip_zan = findViewById(R.id.vip_zan);
        my_sldc_level = findViewById(R.id.my_sldc_level);
        iv_head_pic_image = findViewById(R.id.iv_head_pic_image);
        tv_publish_title = findViewById(R.id.tv_publish_title);
        ll_liske_list = findViewById(R.id.ll_liske_list);
        ll_gain = findViewById(R.id.ll_gain);
        ll_share = findViewById(R.id.ll_share);
        iv_shouye_item_zan = findViewById(R.id.iv_shouye_item_zan);
        ll_shouye_item_zan = findViewById(R.id.ll_shouye_item_zan);
        ll_three_point = findViewById(R.id.ll_three_point);
        ll_tv = findViewById(R.id.ll_tv);
        ll_identification_zan = findViewById(R.id.ll_identification_zan);
        ll_master_pic = findViewById(R.id.ll_master_pic);
        tv_share_num = findViewById(R.id.tv_share_num);
        tv_price = findViewById(R.id.tv_price);
        tv_comment_num = findViewById(R.id.tv_comment_num);
        tv_like_num = findViewById(R.id.tv_like_num);
        tv_send = findViewById(R.id.tv_send);
        ll_comment = findViewById(R.id.ll_comment);
        rl_comment = findViewById(R.id.rl_comment);
        et_content = findViewById(R.id.et_content);
        iv_video_pic = findViewById(R.id.iv_video_pic);
        iv_head_portrait = findViewById(R.id.iv_head_portrait);
        iv_head_portrait.setOnClickListener(this);
        iv_levelpic = findViewById(R.id.iv_levelpic);
        iv_three_point = findViewById(R.id.iv_three_point);
        iv_master_pic = findViewById(R.id.iv_master_pic);
        iv_return = findViewById(R.id.iv_return);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_listener_num = findViewById(R.id.tv_listener_num);
        tv_master_name = findViewById(R.id.tv_master_name);
        tv_master_zan = findViewById(R.id.tv_master_zan);
        tv_content = findViewById(R.id.tv_content);
        tv_click = findViewById(R.id.tv_click);
        tv_follow = findViewById(R.id.tv_follow);
        tv_nickname = findViewById(R.id.tv_nickname);
        lv_comment = findViewById(R.id.lv_comment);
        rv_qa_detail = findViewById(R.id.rv_qa_detail);
        // The comment list, picture list and like grid sit inside sv_post_detail. They are made
        // non-focusable so they do not take focus from the surrounding content.
        lv_comment.setFocusable(false);
        View no_data = findViewById(R.id.tv_no_data);
        // tv_no_data is shown in place of the list whenever the comment adapter has no rows.
        lv_comment.setEmptyView(no_data);
        lv_post_pics = findViewById(R.id.lv_post_pics);
        lv_post_pics.setFocusable(false);
        grv_head_pics = findViewById(R.id.grv_head_pics);
        grv_head_pics.setFocusable(false);
        grv_head_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        sv_post_detail = findViewById(R.id.sv_post_detail);
        sv_post_detail.smoothScrollTo(0, 0);
        // Tapping outside the input dismisses the comment box and clears the typed text. Through
        // hideInputFromWindow it also drops any pending reply target.
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_comment.getVisibility() == View.VISIBLE) {
                    rl_comment.setVisibility(View.GONE);
                    et_content.setText("");
                    hideInputFromWindow(et_content);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the given list; it does not attach it. itemWidth splits the screen
     * into three after taking 42dp off. For example, on a 1080px screen where 42dp converts to
     * 126px, itemWidth is (1080 - 126) / 3 = 318px.
     */
    private void initAdapter(List<QaListBean.CollectInfoBean.SourceBean> sourceBeanList) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int itemWidth = (outMetrics.widthPixels - DimensUtils.dipToPx(mContext, 42)) / 3;
        int phoneWidth = outMetrics.widthPixels;

        // Each cell gets its size from the list length. A single item gets a wide box; several
        // items get square cells for the three-column grid.
        commonAdapterPic = new CommonAdapter<QaListBean.CollectInfoBean.SourceBean>(mContext, R.layout.item_qa_list_images, sourceBeanList) {
            @Override
            public void convert(ViewHolder holder, QaListBean.CollectInfoBean.SourceBean sourceBean, int position) {

                LinearLayout ll_qa_all = holder.getView(R.id.ll_qa_all);
                RelativeLayout rl_pic_num = holder.getView(R.id.rl_pic_num);
                RelativeLayout rl_is_sp = holder.getView(R.id.rl_is_sp);
                RelativeLayout rl_qa_pic = holder.getView(R.id.rl_qa_pic);
                ImageView iv_pic = holder.getView(R.id.iv_qa_pic);
                ImageView iv_qa_pic_video = holder.getView(R.id.iv_qa_pic_video);
                TextView tv_video_time = holder.getView(R.id.tv_video_time);

                // Single item: the box is 56% of the screen width, with height 57.5% of that. On a
                // 1080px screen that is 604.8 * 0.575, cut to 604 by 347px.
                if (sourceBeanList.size() == 1) {
                    //一个条目
                    RelativeLayout.LayoutParams params_rl_alll = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams params_rl = new RelativeLayout.LayoutParams(
                            (int) (phoneWidth * 0.56), (int) (phoneWidth * 0.56 * 0.575));
                    LinearLayout.LayoutParams params_ll_rl = new LinearLayout.LayoutParams(
                            (int) (phoneWidth * 0.56), (int) (phoneWidth * 0.56 * 0.575));

                    ll_qa_all.setLayoutParams(params_rl_alll);
                    iv_pic.setLayoutParams(params_rl);
                    rl_qa_pic.setLayoutParams(params_ll_rl);
                } else {
                    //多个条目
                    RelativeLayout.LayoutParams params_rl_alll = new RelativeLayout.LayoutParams(
                            itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Square cell 4dp smaller than itemWidth on each side. If 4dp converts to
                    // 12px, 318px becomes 306 by 306px.
                    RelativeLayout.LayoutParams params_rl = new RelativeLayout.LayoutParams(
                            itemWidth - DimensUtils.dipToPx(mContext, 4), itemWidth - DimensUtils.dipToPx(mContext, 4));
                    LinearLayout.LayoutParams params_ll_rl = new LinearLayout.LayoutParams(
                            itemWidth - DimensUtils.dipToPx(mContext, 4), itemWidth - DimensUtils.dipToPx(mContext, 4));

                    ll_qa_all.setLayoutParams(params_rl_alll);
                    iv_pic.setLayoutParams(params_rl);
                    rl_qa_pic.setLayoutParams(params_ll_rl);
                }

                CommonUtils.display6(iv_pic, sourceBean.getPic_path());

                // The picture-count badge is always hidden on this screen.
                rl_pic_num.setVisibility(View.GONE);

                // Type "1" marks a video. It shows the play overlay and a duration, using "00:00"
                // when the server gives none. Any other type is treated as a picture.
                if (sourceBean.getType().equals("1")) {
                    iv_qa_pic_video.setVisibility(View.VISIBLE);
                    rl_is_sp.setVisibility(View.VISIBLE);
                    tv_video_time.setText(CommonUtils.isNULL(sourceBean.getVideo_time(), "00:00"));
                } else {
                    iv_qa_pic_video.setVisibility(View.GONE);
                    rl_is_sp.setVisibility(View.GONE);
                }

                // Videos open VideoPlayActivity with that item's video_path. Pictures open the
                // viewer with the whole imageVideoBeanArrayList and this adapter position plus
                // one.
                ll_qa_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sourceBean.getType().equals("1")) {
                            mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", sourceBean.getVideo_path()));
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ImageOrVideoActivity.class);
                            intent.putParcelableArrayListExtra("imageVideoBeans", imageVideoBeanArrayList);
                            intent.putExtra("position", position + 1);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    /**
     * The adapter holds commentBeanList itself. Later code changes this same list and calls
     * notifyDataSetChanged, so the field must never be replaced by a new list.
     */
    private void setAdapter() {
        commentBeanList = new ArrayList<>();
        commentAdapter = new CommentAdapter(IdentificationDetailActivity.this, commentBeanList);
        commentAdapter.setOnReplyItemClickListener(this);
        lv_comment.setAdapter(commentAdapter);
    }

    @Override
    protected void initEvents() {

        // The watcher only shows a toast when the length is exactly 120. It does not cut the text
        // or block further typing.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (120 == s.length()) {
                    ToastUtils.ToastMessage(IdentificationDetailActivity.this, "最多输入120个字");
                }
            }
        });

        ll_tv.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_no_content.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        ll_three_point.setOnClickListener(this);
        ll_shouye_item_zan.setOnClickListener(this);
        ll_identification_zan.setOnClickListener(this);

        // If the comment box is open, any row tap just closes it. Otherwise, another user's
        // comment switches the box to reply mode with that comment_id. The viewer's own comment
        // instead opens a delete dialog, which sends type "0".
        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (rl_comment.getVisibility() == View.VISIBLE) {
                    rl_comment.setVisibility(View.GONE);
                    et_content.setText("");
                    hideInputFromWindow(et_content);
                } else {
                    if (!commentBeanList.get(position).getUser_id().equals(SharePreferenceUtil.getString(IdentificationDetailActivity.this, "userid"))) {
                        tv_publish_title.setText("发表回复");
                        et_content.setHint("回复" + commentBeanList.get(position).getNickname());
                        showEditText();
                        comment_id = commentBeanList.get(position).getComment_id();
                    } else {
                        new IosBottomDialog.Builder(IdentificationDetailActivity.this)
                                .setTitle("删除评论后，评论下所有的回复都会被删除", Color.parseColor("#666666"))
                                .addOption("删除评论", Color.RED, new IosBottomDialog.OnOptionClickListener() {
                                    @Override
                                    public void onOptionClick() {
                                        requestNetDelCommentOrReply(commentBeanList.get(position).getComment_id(), "0");
                                    }
                                }).create().show();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestNetForumDetail(true);
    }

    /**
     * Advances the page before requesting, so the callback appends the next page rather than
     * clearing the list.
     */
    private void setMoreData() {
        indexPage++;
        requestNetCommentList(true);
    }

    /**
     * Loads one page of comments for collect_id (type "1"). On page 1 the list is cleared before
     * appending, so a full reload replaces all rows; later pages append. If "data" is empty the
     * list is left as it is, even on page 1. next_page == 1 keeps load-more enabled; any other
     * value turns it off.
     */
    private void requestNetCommentList(final boolean isMore) {
        Map<String, String> params = new HashMap<>();
        params.put("object_id", collect_id);
        params.put("p", indexPage + "");
        params.put("type", 1 + "");
        XutilsManager.getInstance(this).PostUrl(Config.COMMENT_LIST, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    String msg = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(msg)) {
                        if (indexPage == 1) {
                            commentBeanList.clear();
                            commentAdapter.notifyDataSetChanged();
                        }

                        List<CommentBean> benaList = JSON.parseArray(msg, CommentBean.class);

                        if (benaList != null && benaList.size() > 0) {
                            commentBeanList.addAll(benaList);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    // stopLoadMore runs here and again in responseFinished. The load-more
                    // indicator is therefore cleared even when parsing throws.
                    if (isMore) {
                        refreshView.stopLoadMore();
                    }
                    int next_page = jsonObject.getInt("next_page");
                    if (next_page == 1) {
                        refreshView.setPullLoadEnable(true);
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void responseFail(String content) {

            }

            @Override
            public void responseFinished() {
                if (isMore) {
                    refreshView.stopLoadMore();
                }
            }
        });
    }

    /**
     * isFirst is true only for the initial load from initData. Reloads after a like, star, comment
     * or delete pass false, which leaves the click count untouched and does not reopen the comment
     * box.
     */
    private void requestNetForumDetail(final boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("collect_id", collect_id);
        XutilsManager.getInstance(this).PostUrl(Config.QADETAIL, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // The loading overlay is hidden as soon as any response arrives, before
                    // parsing. A parse failure therefore leaves the page visible rather than stuck
                    // on the loading GIF.
                    view_first.setVisibility(View.GONE);
                    // The comment list is requested on every successful detail response.
                    // indexPage is set back to 1 first, so this fills the list from the start.
                    indexPage = 1;
                    requestNetCommentList(false);
                    String msg = jsonObject.getString("data");
                    // An empty "data" is treated like a missing post: the share button is hidden
                    // and the no-content view shown. Tapping that view closes the screen.
                    if (!TextUtils.isEmpty(msg)) {
                        ll_three_point.setVisibility(View.VISIBLE);
                        ll_no_content.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        postDetailBean = gson.fromJson(msg, QaListBean.class);

                        // Both media lists are cleared and refilled together, so a preview
                        // position in sourceBeanList matches the same index in
                        // imageVideoBeanArrayList. If the new detail has no sources, neither list
                        // is touched.
                        if (postDetailBean.getCollect_info().getSource() != null && postDetailBean.getCollect_info().getSource().size() > 0) {
                            sourceBeanList.clear();
                            imageVideoBeanArrayList.clear();
                            for (QaListBean.CollectInfoBean.SourceBean sourceBean : postDetailBean.getCollect_info().getSource()) {
                                ImageVideoBean imageVideoBean = new ImageVideoBean();
                                imageVideoBean.setType(sourceBean.getType());
                                imageVideoBean.setPicUrl(sourceBean.getPic_path());
                                imageVideoBean.setVideoUrl(sourceBean.getVideo_path());
                                imageVideoBeanArrayList.add(imageVideoBean);
                            }
                            sourceBeanList.addAll(postDetailBean.getCollect_info().getSource());
                            // One item gets a one-column grid; several get three columns.
                            // Scrolling is turned off so the ScrollView handles it. Each load
                            // builds a new adapter over the same sourceBeanList.
                            if (sourceBeanList.size() == 1) {
                                MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(mContext, 1);
                                linearLayoutManager.setScrollEnabled(false);
                                rv_qa_detail.setLayoutManager(linearLayoutManager);
                                initAdapter(sourceBeanList);
                                rv_qa_detail.setAdapter(commonAdapterPic);
                            } else {
                                MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(mContext, 3);
                                linearLayoutManager.setScrollEnabled(false);
                                rv_qa_detail.setLayoutManager(linearLayoutManager);
                                initAdapter(sourceBeanList);
                                rv_qa_detail.setAdapter(commonAdapterPic);
                            }
                        }

                        if (postDetailBean != null) {
                            final QaListBean.CollectInfoBean collectInfoBean = postDetailBean.getCollect_info();
                            QaListBean.UserInfoBean userInfoBean = postDetailBean.getUser_info();
                            QaListBean.AnswerBean answerBean = postDetailBean.getAnswer();
                            // The follow button is hidden when there is no author, when the author
                            // is the viewer, or when is_anonymity is "1". Otherwise is_following
                            // picks the label: "1" not following, "2" following, "3" mutual. Any
                            // other value leaves the button as it was.
                            if (userInfoBean == null || userInfoBean.getUser_id().equals(SharePreferenceUtil.getString(IdentificationDetailActivity.this, "userid")) || "1".equals(userInfoBean.getIs_anonymity())) {
                                tv_follow.setVisibility(View.GONE);
                            } else {
                                if (postDetailBean.getUser_info() != null) {
                                    if ("1".equals(userInfoBean.getIs_following())) {
                                        tv_follow.setText("关注");
                                        tv_follow.setTextColor(getResources().getColor(R.color.text_sale_3));
                                        tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                                    } else if ("2".equals(userInfoBean.getIs_following())) {
                                        tv_follow.setText("已关注");
                                        tv_follow.setTextColor(Color.parseColor("#999999"));
                                        tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                                    } else if ("3".equals(userInfoBean.getIs_following())) {
                                        tv_follow.setText("相互关注");
                                        tv_follow.setTextColor(Color.parseColor("#999999"));
                                        tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                                    }
                                }
                            }

                            if (userInfoBean != null) {
                                tv_nickname.setText(userInfoBean.getNickname());
                                x.image().bind(iv_levelpic, userInfoBean.getLevel_pic());
                                x.image().bind(iv_head_portrait, userInfoBean.getHeadpic(), imageOptions);
                            }

                            if (collectInfoBean != null) {
                                tv_create_time.setText(collectInfoBean.getCreate_time_format());
                                tv_content.setText(collectInfoBean.getCollect_description());
                                // The highlight colour is applied only when high_click is "1". It
                                // is never reset here, so it stays after a later reload.
                                if ("1".equals(collectInfoBean.getHigh_click())) {
                                    tv_click.setTextColor(Color.parseColor("#ed544f"));
                                }
                                if (isFirst) {
                                    tv_click.setText("" + collectInfoBean.getClick());
                                    xinxi_click = collectInfoBean.getClick() + "";
                                }
                                if (collectInfoBean.getIs_like() == 0) {
                                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                                } else {
                                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                                }
                                setLikeListStatus();
                                tv_comment_num.setText(collectInfoBean.getComment_num());
                                tv_like_num.setText(collectInfoBean.getLike_num());
                                // A server is_star of 0 maps to 1 (not starred); any other value
                                // maps to 2 (starred). The author check below may then override it
                                // to 0.
                                if (collectInfoBean.getIs_star() == 0) {
                                    is_star = 1;// 没收藏
                                } else {
                                    is_star = 2;// 收藏了
                                }
                                if (collectInfoBean.getIs_feedback() == 0) {
                                    is_feedback = true;
                                } else {
                                    is_feedback = false;
                                }

                                // If author info is missing, the else branch runs too, so such a
                                // post is treated like the viewer's own.
                                if (userInfoBean != null && !userInfoBean.getUser_id().equals(SharePreferenceUtil.getString(IdentificationDetailActivity.this, "userid"))) {
                                    is_set = false;
                                } else {
                                    is_star = 0;//自己发的不能收藏
                                    is_set = true;
                                }

                                // The income row is shown only when the viewer is the author or
                                // the answering master, and the answer's free_status is 0 or 2.
                                // Tapping it opens IncomeListActivity for this post.
                                if (((userInfoBean != null && CommonUtils.isEqualsUserID(userInfoBean.getUser_id(), mContext))
                                        || (postDetailBean.getMaster_info() != null && CommonUtils.isEqualsUserID(postDetailBean.getMaster_info().getUser_id(), mContext))) &&
                                        (answerBean.getFree_status() == 0 || answerBean.getFree_status() == 2)) {
                                    ll_gain.setVisibility(View.VISIBLE);
                                } else {
                                    ll_gain.setVisibility(View.GONE);
                                }
                            }

                            if (collectInfoBean != null) {
                                ll_gain.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IncomeListActivity.startIntent(mContext, collectInfoBean.getCollect_id());
                                    }
                                });
                            }

                            // The price text defaults to "免费". A non-zero appraise_price becomes,
                            // for example, "50" → "50元", and tv_worth is shown. A zero price hides
                            // tv_worth.
                            String price = "免费";
                            if (postDetailBean.getCollect_info() != null) {
                                if (CommonUtils.isZero(postDetailBean.getCollect_info().getAppraise_price())) {
                                    tv_worth.setVisibility(View.GONE);
                                } else {
                                    price = postDetailBean.getCollect_info().getAppraise_price() + "元";
                                    tv_worth.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tv_worth.setVisibility(View.GONE);
                            }
                            tv_price.setText(price);
                            // The answer-like pill uses one background when answer is_like is 1
                            // and another otherwise. tv_gain shows the answer's total gain.
                            if (answerBean != null) {

                                if (answerBean.getIs_like() == 1) {
                                    ll_identification_zan.setBackgroundResource(R.drawable.btn_shape_e6e6e6_radius_17);
                                } else {
                                    ll_identification_zan.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_17);
                                }
                                tv_gain.setText("总收益：" + answerBean.getGain() + "元");
                            }

                            // Without a master_id, the master row uses the plain user's headpic
                            // and nickname. With one, it uses master_avatar and master_name. An
                            // empty image URL leaves the previous image in place.
                            if (postDetailBean.getMaster_info() != null) {
                                if (TextUtils.isEmpty(postDetailBean.getMaster_info().getMaster_id())) {
                                    if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getHeadpic())) {
                                        CommonUtils.display4(iv_master_pic, postDetailBean.getMaster_info().getHeadpic(), 35);
                                    }
                                    tv_master_name.setText(postDetailBean.getMaster_info().getNickname());
                                } else {
                                    if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getMaster_avatar())) {
                                        CommonUtils.display4(iv_master_pic, postDetailBean.getMaster_info().getMaster_avatar(), 35);
                                    }
                                    tv_master_name.setText(postDetailBean.getMaster_info().getMaster_name());
                                }
                            }

                            tv_master_zan.setText("" + postDetailBean.getAnswer().getLike_num());
                            tv_listener_num.setText(postDetailBean.getAnswer().getListen_num() + "次收听");
                            // A fresh AudioModel is built on each load, starting at progress "0"
                            // and play state "0". Position "-1" is the same value
                            // onEventMainThread checks in incoming messages.
                            AudioModel audioModel = new AudioModel();
                            audioModel.soundUrl = postDetailBean.getAnswer().getSound_url();
                            audioModel.progress = "0";
                            audioModel.playState = "0";
                            audioModel.object_id = postDetailBean.getAnswer().getAnswer_id();
                            audioModel.other_id = postDetailBean.getCollect_info().getCollect_id();
                            // sound_time is in seconds and duration in milliseconds: "30" becomes
                            // "30000". A value that is not numeric throws, and the outer catch
                            // then skips every later step of this response.
                            audioModel.duration = String.valueOf(Integer.parseInt(postDetailBean.getAnswer().getSound_time()) * 1000);
                            audioModel.duration_format = postDetailBean.getAnswer().getSound_time();
                            audioModel.listen_num = postDetailBean.getAnswer().getListen_num();
                            audioModel.play_title = postDetailBean.getAnswer().getPlay_title();
                            audioModel.position = "-1";
                            postDetailBean.setAudioModel(audioModel);
                            apb_master.setAudioModel(postDetailBean.getAudioModel());
                            // Without a master_id, the row opens the master's personal center, and
                            // only if a user_id is present. With one, it opens the master's Q&A
                            // page.
                            ll_master_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(postDetailBean.getMaster_info().getMaster_id())) {
                                        if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getUser_id())) {
                                            PersonCenterActivity.start(mContext, postDetailBean.getMaster_info().getUser_id());
                                        }
                                    } else {
                                        QaMainPageActivity.startIntent(mContext, postDetailBean.getMaster_info().getMaster_id());
                                    }
                                }
                            });

                            // Opens the comment box automatically, only once and only when
                            // launched with isOpenComment.
                            if (isOpenComment && isFirst) {
                                tv_publish_title.setText("发表评论");
                                et_content.setHint("说说你的想法");
                                showEditText();
                            }
                        }
                    } else {
                        ll_three_point.setVisibility(View.GONE);
                        ll_no_content.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Runs after success or failure, so the loading overlay is always removed.
            @Override
            public void responseFinished() {
                view_first.setVisibility(View.GONE);
            }

            // A failed detail request is shown as the no-content state, the same as an empty
            // response.
            @Override
            public void responseFail(String content) {
                ll_three_point.setVisibility(View.GONE);
                ll_no_content.setVisibility(View.VISIBLE);
                view_first.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the row of liker names, one TextView per name. The hidden tv_flag_name is used as a
     * measuring buffer: after each name past the first, the joined text is put there and checked
     * for overflow. For example, with 5 likers overflowing at the third, the row is name1,
     * "，name2", "等5人赞", and the loop stops. vip values 0 to 3 pick a colour; any other keeps the
     * layout default.
     */
    private void addHeadPicTv(LinearLayout ll_tv, List<QaListBean.CollectInfoBean.LikeListBean> list) {
        ll_tv.removeAllViews();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; list != null && i < list.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.item_zan_tv, null);
            switch (list.get(i).getVip()) {
                case 0:
                    tv.setTextColor(Color.parseColor("#3a84c9"));
                    break;
                case 1:
                    tv.setTextColor(Color.parseColor("#FD7400"));
                    break;
                case 2:
                    tv.setTextColor(Color.parseColor("#ed5050"));
                    break;
                case 3:
                    tv.setTextColor(Color.parseColor("#f4dc26"));
                    break;
            }

            if (i == 0) {
                tv.setText(list.get(i).getNickname());
                stringBuffer.append(list.get(i).getNickname());
            } else {
                tv.setText("，" + list.get(i).getNickname());
                stringBuffer.append("，" + list.get(i).getNickname());
                tv_flag_name.setText(stringBuffer.toString());
                if (isOverFlowed(tv_flag_name)) {
                    tv.setText("等" + list.size() + "人赞");
                    ll_tv.addView(tv);
                    break;
                }
            }
            ll_tv.addView(tv);
        }
        // Both measuring views are hidden whatever the outcome. Only the TextViews added to ll_tv
        // are visible.
        tv_flag_more_name.setVisibility(View.GONE);
        tv_flag_name.setVisibility(View.GONE);
    }

    /**
     * Compares the drawn width of the full text with the content width, which is the view width
     * minus left and right padding. For example, width 300 with padding 10 and 10 gives 280; a
     * text measuring 290 returns true.
     */
    public boolean isOverFlowed(TextView costomSpanTextView) {
        int viewWidth = costomSpanTextView.getWidth() - costomSpanTextView.getPaddingLeft() - costomSpanTextView.getPaddingRight();
        TextPaint textPaint = costomSpanTextView.getPaint();
        String text = costomSpanTextView.getText().toString();
        float textWidth = textPaint.measureText(text);
        if (textWidth > viewWidth) {
            return true;
        }
        return false;
    }

    /**
     * Single handler for the views registered in initViews and initEvents. Most cases read
     * postDetailBean, so they rely on a detail load having succeeded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_video: // 视频
                startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", postDetailBean.getCollect_info().getSource().get(0).getVideo_path()));
                break;
            // Anonymous authors ("1") are not opened. Any other value opens the author's personal
            // center.
            case R.id.iv_head_portrait:
                if (postDetailBean.getUser_info().getIs_anonymity().equals("1")) {
                } else {
                    PersonCenterActivity.start(this, "" + postDetailBean.getUser_info().getUser_id());
                }
                break;
            // Same exit path as back, except it always sends follow_intent. onBackPressed skips it
            // when isFlag is set.
            case R.id.iv_return:
                finish();
                setBundle();
                sendBroadcast(follow_intent);
                break;
            case R.id.ll_comment:
                tv_publish_title.setText("发表评论");
                et_content.setHint("说说你的想法");
                showEditText();
                break;
            // Likes the answer (type "5"), with the post id as other_id. The post like below uses
            // type "4" and other_id "0". Both reload the detail on success.
            case R.id.ll_identification_zan:
                requestNetIsLike(postDetailBean.getAnswer().getAnswer_id(), postDetailBean.getCollect_info().getCollect_id(), "5");
                break;
            case R.id.ll_no_content:
                finish();
                break;
            case R.id.ll_shouye_item_zan:
                requestNetIsLike(postDetailBean.getCollect_info().getCollect_id(), "0", "4");
                break;
            case R.id.ll_three_point:
                if (postDetailBean != null) {
                    QaListBean.ShareInfoBean shareInfoBean = postDetailBean.getShare_info();
                    if (shareInfoBean != null) {
                        fenxiang(shareInfoBean);
                    } else {
                        ToastUtils.ToastMessage(this, "没有获取分享信息");
                    }
                }
                break;
            // Opens the likers list, passing the post id in the for_user_id extra with type "5".
            case R.id.ll_tv:
                Intent intent_dialog = new Intent(this, FansAndAttentionListActivity.class);
                intent_dialog.putExtra("for_user_id", postDetailBean.getCollect_info().getCollect_id() + "");
                intent_dialog.putExtra("type", "5");
                intent_dialog.putExtra("user_name", "");
                intent_dialog.putExtra("auction_id", "");
                startActivity(intent_dialog);
                break;
            case R.id.tv_follow:
                if (postDetailBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
                    Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
                } else {
                    requestNetFollow();
                }
                break;
            // Sends only if the tap is not too soon after the last one (by NoFastClickUtils) and
            // the trimmed input is not empty. The untrimmed text is what gets posted.
            case R.id.tv_send:
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                } else if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.ToastMessage(this, "请输入内容");
                } else {
                    requestNetAddComment();
                }
                break;

        }
    }

    /**
     * Opens the share popup with is_star, is_set and is_feedback from the last detail load.
     * Viewers who are not the author get isOtherUser true, and their feedback option is forced
     * off. The callbacks handle report, feedback, star and settings; del and poster do nothing
     * here.
     */
    private void fenxiang(final QaListBean.ShareInfoBean shareInfoBean) {
        boolean isOtherUser;
        if (CommonUtils.isEqualsUserID(postDetailBean.getUser_info().getUser_id(), mContext)) {
            isOtherUser = false;
        } else {
            isOtherUser = true;
            is_feedback = false;
        }

        CommonUtils.showSharePopwindow(true, false, is_star, is_set, is_feedback, isOtherUser, false, this, shareInfoBean.getShare_thumb(), shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url(), new TextView(mContext), "", new CommonUtils.Share() {
            @Override
            public void report() {
                // 举报
                if (postDetailBean.getCollect_info() != null) {
                    ReportActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id());
                }
            }

            @Override
            public void feedBack() {
                QAFeedbackActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id());
            }

            // Stars or un-stars the post (type "2"). When result is "1", the detail is reloaded so
            // is_star picks up the server's new state.
            @Override
            public void shoucang() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("object_id", postDetailBean.getCollect_info().getCollect_id());
                XutilsManager.getInstance(mContext).PostUrl(Config.IS_STAR, params, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("result").equals("1")) {
                                jsonObject.getJSONObject("data");

                                requestNetForumDetail(false);
                            }
                            CommonUtils.showPraiseStyle(mContext, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String content) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
            }

            // free_time falls back to 0 if is_free_time is missing or not a number. The final
            // boolean is true only when appraise_price is exactly the string "0".
            @Override
            public void set() {
                // 鉴定设置 ,0免费定价 >0 其他定价

                int free_time = 0;
                try {
                    free_time = Integer.parseInt(postDetailBean.getCollect_info().getIs_free_time());
                } catch (Exception e) {

                }


                if ("0".equals(postDetailBean.getCollect_info().getAppraise_price())) {
                    QASettingActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id(), free_time, true, postDetailBean.getCollect_info().getAnswer_is_open(), true);
                } else {
                    QASettingActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id(), free_time, true, postDetailBean.getCollect_info().getAnswer_is_open(), false);
                }
            }

            @Override
            public void del() {

            }

            @Override
            public void createPosterDialog() {

            }
        }, true);
    }

    /**
     * Sends a follow request for the author. The server's status picks the button label the same
     * way as the detail load. A broadcast then reports is_follow and userid, with status "3"
     * reported as is_follow "2". Nothing changes unless result is 1.
     */
    private void requestNetFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("for_user_id", postDetailBean.getUser_info().getUser_id());
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    int result = jsonObject.getInt("result");
                    jsonObject.getString("message");
                    Intent intent = new Intent("com.torletix.tangka.shouye");
                    if (1 == result) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("status").equals("1")) {
                            intent.putExtra("is_follow", "1");
                            tv_follow.setText("关注");
                            tv_follow.setTextColor(getResources().getColor(R.color.text_sale_1));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                        } else if (data.getString("status").equals("2")) {
                            intent.putExtra("is_follow", "2");
                            tv_follow.setText("已关注");
                            tv_follow.setTextColor(Color.parseColor("#999999"));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                        } else if (data.getString("status").equals("3")) {
                            intent.putExtra("is_follow", "2");
                            tv_follow.setText("相互关注");
                            tv_follow.setTextColor(Color.parseColor("#999999"));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                        }
                        intent.putExtra("userid", postDetailBean.getUser_info().getUser_id());
                        sendBroadcast(intent);
                    }
                    CommonUtils.showPraiseStyle(mContext, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String content) {
                ToastUtils.ToastMessage(IdentificationDetailActivity.this, "失败");
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Shared by post likes and answer likes; type and other_id pick which one. On result "1" the
     * whole detail is reloaded, so the icons and counts come from the server rather than a local
     * toggle.
     */
    private void requestNetIsLike(String object_id, String other_id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("object_id", object_id);
        params.put("other_id", other_id);
        params.put("type", type);
        XutilsManager.getInstance(this).PostUrl(Config.IS_LIKE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("result").equals("1")) {
                        requestNetForumDetail(false);
                    }

                    CommonUtils.showPraiseStyle(mContext, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String content) {
                CommonUtils.showToast(IdentificationDetailActivity.this, content);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * VIP likers go to the avatar grid, and regular likers to the text row built by addHeadPicTv.
     * Each part is hidden when its list is empty. Called during the detail response, after
     * postDetailBean is set.
     */
    private void setLikeListStatus() {
        List<QaListBean.CollectInfoBean.LikeListBean> like_list_vip = postDetailBean.getCollect_info().getLike_list_vip();
        if (like_list_vip != null && like_list_vip.size() > 0) {
            grv_head_pics.setVisibility(View.VISIBLE);
            QaHeadPicAdapter qaHeadPicAdapter = new QaHeadPicAdapter(this, like_list_vip);
            grv_head_pics.setAdapter(qaHeadPicAdapter);
        } else {
            grv_head_pics.setVisibility(View.GONE);
        }
        List<QaListBean.CollectInfoBean.LikeListBean> like_list = postDetailBean.getCollect_info().getLike_list();
        addHeadPicTv(ll_tv, like_list);
        if (like_list != null && like_list.size() > 0) {
            ll_liske_list.setVisibility(View.VISIBLE);
        } else {
            ll_liske_list.setVisibility(View.GONE);
        }
    }

    /**
     * type "0" deletes a comment; "1" deletes a reply (from onReplyItemClick). Deleting a comment
     * also reloads the detail so its comment count updates. Both cases reload the comment list
     * from page 1.
     */
    private void requestNetDelCommentOrReply(String comment_id, final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("object_id", comment_id);
        params.put("type", type);// 为0时是删除评论

        XutilsManager.getInstance(this).PostUrl(Config.DEL_COMMENT, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    int result = jsonObject.getInt("result");
                    if (1 == result) {
                        if ("0".equals(type)) {
                            // 删除的是评论
                            requestNetForumDetail(false);

                        }
                        indexPage = 1;
                        requestNetCommentList(false);
                    }
                    CommonUtils.showPraiseStyle(mContext, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String content) {
                ToastUtils.ToastMessage(IdentificationDetailActivity.this, "删除失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Whether this is a reply depends on comment_id and reply_pid. Both empty makes it a top-level
     * comment on collect_id. Otherwise the server's reply carries the updated parent comment.
     */
    private void requestNetAddComment() {
        Map<String, String> params = new HashMap<>();
        params.put("object_id", collect_id);
        params.put("type", 1 + "");
        params.put("content", et_content.getText().toString());
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        if (!TextUtils.isEmpty(reply_pid)) {
            params.put("reply_pid", reply_pid);
        }

        XutilsManager.getInstance(this).PostUrl(Config.ADD_COMMENT, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    int result = jsonObject.getInt("result");

                    // The fields are read here, before hideInputFromWindow below clears them. A
                    // new comment reloads the detail and page 1 of comments. A reply replaces the
                    // matching loaded comment in place; if no loaded comment has that id, the list
                    // is unchanged.
                    if (1 == result) {
                        if (TextUtils.isEmpty(comment_id) && TextUtils.isEmpty(reply_pid)) {
                            requestNetForumDetail(false);
                            indexPage = 1;
                            requestNetCommentList(false);
                        } else {
                            String msg = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(msg)) {
                                CommentBean commentBean = JSON.parseObject(msg, CommentBean.class);
                                for (int i = 0; i < commentBeanList.size(); i++) {
                                    if (commentBeanList.get(i).getComment_id().equals(commentBean.getComment_id())) {
                                        // 如果id相同
                                        commentBeanList.set(i, commentBean);
                                        commentAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                        rl_comment.setVisibility(View.GONE);
                        et_content.setText("");
                        hideInputFromWindow(et_content);
                    }
                    CommonUtils.showPraiseStyle(mContext, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String content) {
                ToastUtils.ToastMessage(IdentificationDetailActivity.this, "发送失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Shows the input bar and raises the keyboard. Callers set the title and hint first, and set
     * reply targets after.
     */
    private void showEditText() {
        rl_comment.setVisibility(View.VISIBLE);
        showSoftInputFromWindow(this, et_content);
    }

    /**
     * Focus is requested before toggleSoftInput, so the keyboard opens for et_content.
     */
    private void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard and clears both reply targets, so the next send becomes a top-level
     * comment unless a reply target is set again.
     */
    private void hideInputFromWindow(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        comment_id = "";
        reply_pid = "";
    }

    /**
     * Id of the reply being answered, or of the viewer's own reply being deleted. Empty or null
     * means no reply target.
     */
    private String reply_pid;

    /**
     * isOwern picks the action. For the viewer's own reply, a dialog offers copying the text to
     * the clipboard or deleting by reply_pid (type "1"). Otherwise the box opens in reply mode,
     * storing both ids for requestNetAddComment.
     */
    @Override
    public void onReplyItemClick(String comment_id, final String reply_pid, boolean isOwern, final String content, String nickname) {
        if (isOwern) {
            new IosBottomDialog.Builder(this).addOption("复制", Color.parseColor("#666666"), new IosBottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", content);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.ToastMessage(IdentificationDetailActivity.this, "已复制");
                }
            }).addOption("删除回复", Color.RED, new IosBottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    requestNetDelCommentOrReply(reply_pid, 1 + "");
                }
            }).create().show();
        } else {
            tv_publish_title.setText("发表回复");
            et_content.setHint("回复" + nickname);
            showEditText();
            this.comment_id = comment_id;
            this.reply_pid = reply_pid;
        }
    }

    /**
     * Back closes an open comment box first and returns true. Activity starts onBackPressed from
     * onKeyUp for the back key, so consuming it here keeps the screen open.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_comment.getVisibility() == View.VISIBLE) {
                rl_comment.setVisibility(View.GONE);
                et_content.setText("");
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Set from the "isFlag" extra that OtherJump adds. When true, back skips the follow_intent
     * broadcast.
     */
    boolean isFlag = false;

    @Override
    public void onBackPressed() {
        finish();
        if (!isFlag) {
            setBundle();
            sendBroadcast(follow_intent);
        }
        super.onBackPressed();
    }

    private void setBundle() {
        // follow_intent is one reused Intent, so extras added earlier (answer_id, play_title) stay
        // on it across calls.
        Bundle mbundle = new Bundle();
        follow_intent.putExtras(mbundle);
        // 详情未加载成功时没有可回传的 answer_id
        if (postDetailBean != null && postDetailBean.getAnswer() != null) {
            follow_intent.putExtra("answer_id", postDetailBean.getAnswer().getAnswer_id());
        }
    }

    /**
     * Undoes the onCreate registrations: the EventBus subscriber and the Activitys entry.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CommonUtils.destroy();
        Activitys.removeActivity(this);
    }

    /**
     * A Msg with text "语音支付成功" and pos "-1" (the position this screen gives its AudioModel) adds
     * play_title "点击播放" to follow_intent. The value goes out with the exit broadcast.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("语音支付成功") && msg.getPos().equals("-1")) {
            follow_intent.putExtra("play_title", "点击播放");
        }

    }
}
