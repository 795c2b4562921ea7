/*
 * Shows a question's detail screen, loading data from the server through XutilsManager posts and
 * reloading it after most user actions. On each resume, requestNetCollectDetail loads the question
 * into soundRecordingBean, showData fills the header, and showStatusUI picks the layout from
 * collect_status; for statuses 15 and 96 it also builds the answer adapter and pages answers with
 * page through outView. On creation, initData runs requestNetForumDetail, which fills the '_ed'
 * views from postDetailBean and reloads the comment list, paged with indexPage through
 * refreshView. Comment, reply, like, follow, favourite and delete actions post to the server and
 * then reload the part they change. Results leave through setResult, an EventBus Msg, or the
 * follow_intent broadcast sent on leaving.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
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
import com.torletix.sldc.my.adapter.AnswerListAdapter;
import com.torletix.sldc.my.adapter.QAPicAdapter;
import com.torletix.sldc.my.bean.AnswerListBean;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.qa.activity.IncomeListActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.activity.ReportActivity;
import com.torletix.sldc.qa.adapter.QaHeadPicAdapter;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.audio.SingleAudioPlayManager;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.MyListView;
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

/**
 * Its lifecycle hooks loadViewLayout, findView_AddListener, prepareData and setReturnData are
 * overrides of SldcBaseActivity. It implements View.OnClickListener for the views registered in
 * initViews and initEvents, and CommentAdapter.OnReplyItemClickListener so taps on replies inside
 * comment rows reach onReplyItemClick.
 */
public class WaitAnswererDetailActivity extends SldcBaseActivity implements View.OnClickListener, CommentAdapter.OnReplyItemClickListener {
    /**
     * Views bound by ButterKnife in findView_AddListener. They exist only after ButterKnife.bind
     * runs, so no code below may touch them earlier. The remaining views are plain fields looked
     * up with findViewById in initViews.
     */
    @BindView(R.id.comment_collect_iv)
    ImageView comment_collect_iv;
    @BindView(R.id.grv_pics)
    GridView grv_pics;
    @BindView(R.id.tv_answer_list_title)
    TextView tv_answer_list_title;
    @BindView(R.id.rl_answered)
    RelativeLayout rl_answered;
    @BindView(R.id.rl_no_answer)
    RelativeLayout rl_no_answer;
    @BindView(R.id.ll_bind_master_no)
    LinearLayout ll_bind_master_no;
    @BindView(R.id.ll_bind_master_yes)
    LinearLayout ll_bind_master_yes;
    @BindView(R.id.tv_qa_tip)
    TextView tv_qa_tip;
    @BindView(R.id.tv_answwer_status)
    TextView tv_answwer_status;
    @BindView(R.id.ll_answer_ta)
    LinearLayout ll_answer_ta;
    @BindView(R.id.tv_answer_ta)
    TextView tv_answer_ta;
    @BindView(R.id.tv_shouyi)
    TextView tv_shouyi;

    /**
     * Question detail parsed from the COLLECT_DETAIL response with fastjson. It is null until the
     * first successful load and is replaced on every resume. onClickThreeP returns early while it
     * is null, and setReturnData only sends a result once it holds collect info.
     */
    private SoundRecordingBean soundRecordingBean;

    /**
     * List index passed in by startIntentForResult, or -1 when absent. It is echoed back with
     * result codes 5 and 9 and in the EventBus Msg. The values -1000 and -2000 make
     * getIntentContent split collect_id.
     */
    private int position;
    /**
     * Id of the question, read from the intent and sent as collect_id or object_id by the requests
     * here. getIntentContent strips any '|' suffix before the first request uses it.
     */
    private String collect_id;
    /**
     * Parts of the raw collect_id split on '|'. It is kept as a field so the dialog callback can
     * read the second part after getIntentContent has returned.
     */
    private String[] id_and_score_str;
    @BindView(R.id.fl_shoucang)
    FrameLayout fl_shoucang;

    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.iv_levelpic)
    ImageView iv_levelpic;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_question_price)
    TextView tv_question_price;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.iv_master_head_portrait)
    ImageView iv_master_head_portrait;
    @BindView(R.id.tv_master_name)
    TextView tv_master_name;
    @BindView(R.id.tv_price_flag)
    TextView tv_price_flag;

    @BindView(R.id.view_first)
    LinearLayout view_first;

    @BindView(R.id.tv_name_tip)
    TextView tv_name_tip;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;

    /**
     * The activity itself, stored so anonymous callbacks and the adapter built in initAdapter can
     * pass a Context. initAdapter also casts it back to Activity to read display metrics.
     */
    private Context mContext;

    /**
     * Views of the '_ed' section, all looked up by id in initViews. They are null until then, so
     * setAdapter, initEvents and initData must run after initViews, which the order in
     * findView_AddListener ensures.
     */
    private FrameLayout relativeLayout_head_ed;
    private ImageView iv_head_portrait_ed;
    private ImageView iv_master_pic;
    private ImageView iv_levelpic_ed;
    private ImageView iv_levelpic_other;
    private ImageView iv_return;
    private ImageView iv_three_pic_shadow;
    private ImageView vip_zan;
    private ImageView my_sldc_level;
    private ImageView iv_head_pic_image;

    private TextView tv_nickname_ed;
    private TextView tv_create_time_ed;
    private TextView tv_content_ed;
    private TextView tv_click;
    private ImageView iv_shouye_item_zan;
    private TextView tv_like_num;
    private LinearLayout ll_location_pos;
    private LinearLayout ll_liske_list;
    private LinearLayout ll_tv;
    private LinearLayout ll_comment;
    private LinearLayout ll_gain;
    private LinearLayout ll_share;
    private TextView tv_price;
    private LinearLayout ll_identification_zan;
    private ImageView iv_three_point;
    private TextView tv_comment_num;
    private TextView tv_master_zan;
    private TextView tv_master_name_ed;
    private TextView tv_follow_ed;
    private TextView tv_listener_num;
    private TextView tv_listener_question_is_free;
    private TextView tv_listener_question_price;
    private TextView tv_simple_desc;
    private TextView tv_worth;
    private TextView tv_gain;
    private TextView tv_video_time;
    private LinearLayout ll_shouye_item_zan;
    private LinearLayout ll_a_content;
    private FrameLayout fl_comment;
    private LinearLayout ll_three_point;
    private SingleAudioPlayerButton apb_master;
    private TextView tv_flag_name;
    private TextView tv_flag_more_name;
    private TextView tv_share_num;

    private LinearLayout ll_no_content;
    private FrameLayout fl_video;
    private ImageView iv_video_pic;
    private RelativeLayout rl_comment;
    private EditText et_content;
    private TextView tv_send;

    private GridView grv_head_pics;
    private ListView lv_comment;
    private ListView lv_post_pics;

    @BindView(R.id.lv_answer_voice)
    MyListView lv_answer_voice;

    /**
     * Broadcast intent with a fixed action, created once in findView_AddListener and reused.
     * setBundle and onEventMainThread add extras to this same object, so extras added earlier are
     * still present when it is sent from the return button or onBackPressed.
     */
    private Intent follow_intent;
    private ForumPicsAdapter forumPicsAdapter;

    /**
     * Detail parsed with Gson from the QADETAIL response by requestNetForumDetail. The like,
     * follow, share, report and favourite handlers read ids from it, and each successful reload
     * replaces it.
     */
    private QaListBean postDetailBean;

    private LayoutInflater mInflater;
    private ScrollView sv_post_detail;
    /**
     * Reply target kept between onReplyItemClick or a comment tap and requestNetAddComment.
     * hideInputFromWindow clears both to empty strings, which makes the next send a top-level
     * comment again.
     */
    private String reply_pid;
    private String comment_id;
    private CommentAdapter commentAdapter;
    private TextView tv_publish_title;
    /**
     * Second refresh container, wrapping the comment list. Only load-more is enabled, and the
     * next_page flag from COMMENT_LIST then decides whether more pages can be pulled.
     */
    private XRefreshView refreshView;
    /**
     * Grid adapter for the question's images and videos, rebuilt by initAdapter each time the
     * forum detail returns sources.
     */
    private CommonAdapter<QaListBean.CollectInfoBean.SourceBean> commonAdapterPic;
    private RecyclerView rv_qa_detail;
    /**
     * Click count text captured on the first forum detail load only; later reloads leave it
     * unchanged.
     */
    private String xinxi_click;

    @BindView(R.id.ll_three_p)
    LinearLayout ll_three_p;
    /**
     * Outer refresh container around the answer list. Pull-to-refresh is off. Load-more is
     * switched on by statuses 15 and 96 and then governed by next_page from ANSWER_LIST.
     */
    @BindView(R.id.custom_view)
    XRefreshView outView;


    /**
     * Starts the screen with request code 1 so the caller gets a result. The position lets the
     * caller match the returned codes 5 and 9 to its list row.
     */
    public static void startIntentForResult(Activity activity, String collect_id, int position) {
        Intent intent = new Intent(activity, WaitAnswererDetailActivity.class);
        intent.putExtra("collect_id", collect_id);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Starts the screen without a result. position then defaults to -1 and isFlag to false.
     */
    public static void startIntent(Context ctx, String collect_id) {
        Intent intent = new Intent(ctx, WaitAnswererDetailActivity.class);
        intent.putExtra("collect_id", collect_id);
        ctx.startActivity(intent);
    }

    /**
     * Starts the screen with isFlag set. When it is true, onBackPressed finishes without sending
     * the follow_intent broadcast.
     */
    public static void OtherJump(Context ctx, String collect_id, boolean isFlag) {
        Intent intent = new Intent(ctx, WaitAnswererDetailActivity.class);
        intent.putExtra("collect_id", collect_id);
        intent.putExtra("isFlag", isFlag);
        ctx.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP closes any activities
     * stacked above an instance already in the task.
     */
    public static void startIIntent(Context ctx, String collect_id) {
        Intent intent = new Intent(ctx, WaitAnswererDetailActivity.class);
        intent.putExtra("collect_id", collect_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

    /**
     * One-based page of the answer list. onRefresh and onResume reset it to 1. onLoadMore advances
     * it before the request, and a failed load-more steps it back so the same page is requested
     * again.
     */
    private int page = 1;
    /**
     * Backing list shared with every AnswerListAdapter built in showStatusUI. It is cleared only
     * on a refresh response, so answers from earlier pages stay when more are appended.
     */
    private List<AnswerListBean> dataList = new ArrayList<>();
    private AnswerListAdapter dataAdapter;
    /**
     * True when the id saved under "userid" equals the user id in collect_info; it is passed to
     * AnswerListAdapter.
     */
    private boolean isOwn;
    /**
     * Round avatar options for the xUtils image loader, 45 dp in radius and size. They are built
     * in findView_AddListener before initData, so every later bind call can use them.
     */
    private ImageOptions imageOptions;

    private ImageView ivLoading;

    private boolean isOpenComment;

    /**
     * Reads collect_id, position and isFlag from the launching intent. For the two special
     * positions the id carries a second part after '|'. For "q7|20", collect_id becomes "q7", and
     * the dialog's positive-button callback hands "20" to ThumbUpDialog. Other positions keep the
     * id as given.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            collect_id = getIntent().getStringExtra("collect_id");
            position = getIntent().getIntExtra("position", -1);
            isFlag = getIntent().getBooleanExtra("isFlag", false);
            // Both special positions split the id the same way and differ only in the dialog text.
            if (position == -1000) {
                id_and_score_str = collect_id.split("\\|");
                collect_id = id_and_score_str[0];
                CommonUtils.showFinalDialog(this, "提问成功", "您的提问已经发布成功，大咖正在赶来为您解答~", "我知道了", "", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        // An id without '|' splits into a single part, so the length check skips
                        // ThumbUpDialog. For "q7|", Java's split drops the trailing empty string
                        // and also leaves one part.
                        if (id_and_score_str.length != 1 && id_and_score_str[1] != null) {
                            new ThumbUpDialog(WaitAnswererDetailActivity.this, id_and_score_str[1]).show();
                        }
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
            }
            if (position == -2000) {
                id_and_score_str = collect_id.split("\\|");
                collect_id = id_and_score_str[0];
                CommonUtils.showFinalDialog(this, "提问成功", "您的提问已经发布成功，各路大咖正在赶来为您解答~", "我知道了", "", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        if (id_and_score_str.length != 1 && id_and_score_str[1] != null) {
                            new ThumbUpDialog(WaitAnswererDetailActivity.this, id_and_score_str[1]).show();
                        }
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
            }
        }
    }

    /**
     * Sets the layout that the ButterKnife bindings and the findViewById calls in initViews rely
     * on.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wait_answerer_detail);
    }


    /**
     * Set-up order matters. ButterKnife must bind before any bound view is used, and
     * getIntentContent must fill collect_id before initData posts it. initViews must find
     * lv_comment before setAdapter attaches to it, and setAdapter must create commentAdapter
     * before the forum detail response reloads comments.
     */
    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        Activitys.addActivity(this);
        // Registration is undone in onDestroy; without it onEventMainThread would receive no Msg
        // posts.
        EventBus.getDefault().register(this);
        mContext = this;
        follow_intent = new Intent("com.torletix.sldc.wd.updata");
        setTitle("问答详情");
        ll_three_p.setVisibility(View.VISIBLE);
        // Animated loader shown inside view_first while the first requests run. view_first is
        // hidden in responseFinished of the collect detail, forum detail and answer list requests.
        Glide.with(this)                             //配置上下文
                .load(R.drawable.loading2)      //设置图片路径
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);
        view_first.setVisibility(View.VISIBLE);
        getIntentContent();
        imageOptions = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(this, 45))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(this, 45), DimensUtils.dipToPx(this, 45)).build();
        // Pull-to-refresh is turned off here. Loading more is switched on only by showStatusUI and
        // the ANSWER_LIST response.
        outView.setXScrollNoDuration();
        outView.setPullRefreshEnable(false);
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestNetAnswerList(true);
            }

            @Override
            public void onLoadMore() {
                // Advances page before the request; requestNetAnswerList rolls it back on failure
                // so the page is not skipped.
                page++;
                requestNetAnswerList(false);
            }
        });
        initViews();
        setAdapter();
        initEvents();
        initData();
    }

    /**
     * Reloads the question on each resume, so changes made in screens started from here appear on
     * return. page is reset first because showStatusUI may start a fresh answer list request from
     * the new data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        requestNetCollectDetail();
    }

    /**
     * Stops any answer audio that is playing when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SingleAudioPlayManager.newInstance().stopPlay();
    }

    @Override
    protected void prepareData() {
    }

    /**
     * Result code 5 carries position with the current answer_is_open and is_free_time. Nothing is
     * set before the detail has loaded.
     */
    @Override
    protected void setReturnData() {
        if (soundRecordingBean != null && soundRecordingBean.getCollect_info() != null) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("is_open", soundRecordingBean.getCollect_info().getAnswer_is_open());
            intent.putExtra("is_free_time", soundRecordingBean.getCollect_info().getIs_free_time());
            setResult(5, intent);
        }
    }

    /**
     * Status code of the question, copied from collect_info in showData. onClickThreeP and
     * showStatusUI both switch on it, so it must be set before either runs.
     */
    private int collect_status;


    /**
     * Options menu for the header. The asker gets settings and sharing for statuses 10, 11 and 15,
     * and only delete for 90, 91, 95 and 96. For 20, 97, 100 or any other code nothing opens. Any
     * other user gets report and sharing whatever the status.
     */
    @OnClick(R.id.ll_three_p)
    void onClickThreeP() {
        if (soundRecordingBean == null) {
            return;
        }
        // The asker check compares user_info's id with the id saved under "userid".
        if (soundRecordingBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
            switch (collect_status) {
                case 10:
                    showPop(false, true, false, true, soundRecordingBean.getShare_info().getShare_thumb(),
                            soundRecordingBean.getShare_info().getShare_title(), soundRecordingBean.getShare_info().getShare_description(),
                            soundRecordingBean.getShare_info().getShare_url(), soundRecordingBean.getShare_info().getCallback_url());
                    break;
                case 15:
                    showPop(false, true, false, true, soundRecordingBean.getShare_info().getShare_thumb(),
                            soundRecordingBean.getShare_info().getShare_title(), soundRecordingBean.getShare_info().getShare_description(),
                            soundRecordingBean.getShare_info().getShare_url(), soundRecordingBean.getShare_info().getCallback_url());
                    break;
                case 90:
                    showPop(true, false, false, false, "", "", "", "", "");
                    break;
                case 91:
                    showPop(true, false, false, false, "", "", "", "", "");
                    break;
                case 95:
                    showPop(true, false, false, false, "", "", "", "", "");
                    break;
                case 96:
                    showPop(true, false, false, false, "", "", "", "", "");
                    break;
                case 97:
                    break;
                case 11:
                    showPop(false, true, false, true, soundRecordingBean.getShare_info().getShare_thumb(),
                            soundRecordingBean.getShare_info().getShare_title(), soundRecordingBean.getShare_info().getShare_description(),
                            soundRecordingBean.getShare_info().getShare_url(), soundRecordingBean.getShare_info().getCallback_url());
                    break;
                case 20:
                    break;
                case 100:
                    break;
            }
        } else {
            showPop(false, false, true, true, soundRecordingBean.getShare_info().getShare_thumb(),
                    soundRecordingBean.getShare_info().getShare_title(), soundRecordingBean.getShare_info().getShare_description(),
                    soundRecordingBean.getShare_info().getShare_url(), soundRecordingBean.getShare_info().getCallback_url());
        }
    }

    /**
     * Opens the CommonUtils share popup with the chosen options and a Share callback. Each
     * callback checks the same flag that offered its option, so del, report and set do nothing
     * when their option was not enabled. shoucang, feedBack and createPosterDialog are empty here.
     */
    private void showPop(boolean is_del, boolean is_set, boolean is_report, boolean isShowCancel, String share_thumb, String share_title,
                         String share_description, String share_url, String callback_url) {
        CommonUtils.showSharePopwindow(true, is_del, 0, is_set, false, is_report, false, WaitAnswererDetailActivity.this,
                share_thumb,
                share_title,
                share_description,
                share_url, null, callback_url, new CommonUtils.Share() {
                    @Override
                    public void del() {
                        if (is_del) {
                            // Deletion goes through a confirm dialog; only its positive button
                            // posts COLLECT_DEL.
                            AlertDialog.Builder builder = new AlertDialog.Builder(WaitAnswererDetailActivity.this);
                            builder.setMessage("确定删除？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("collect_id", soundRecordingBean.getCollect_info().getCollect_id());
                                    XutilsManager.getInstance(WaitAnswererDetailActivity.this).PostUrl(Config.COLLECT_DEL, map, new CallBackListener<JSONObject>() {
                                        @Override
                                        public void responseOk(JSONObject jsonObject) {
                                            try {
                                                // On result 1 the caller gets code 9 with position
                                                // and the screen finishes. The server message is
                                                // toasted whether or not the delete succeeded.
                                                if (jsonObject.getInt("result") == 1) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("position", position);
                                                    setResult(9, intent);
                                                    finish();
                                                }
                                                CommonUtils.showToast(WaitAnswererDetailActivity.this, jsonObject.getString("message"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void responseFail(String erro) {
                                        }

                                        @Override
                                        public void responseFinished() {
                                        }
                                    });
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.create().show();
                        }
                    }

                    @Override
                    public void report() {
                        if (is_report) {
                            ReportActivity.startIntent(WaitAnswererDetailActivity.this, soundRecordingBean.getCollect_info().getCollect_id());
                        }
                    }

                    @Override
                    public void set() {
                        if (is_set) {
                            // A free question (price exactly "0") passes true as the last argument
                            // and a paid one false; all other arguments are the same.
                            if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
                                QASettingActivity.startIntentForResult(WaitAnswererDetailActivity.this,
                                        soundRecordingBean.getCollect_info().getCollect_id(),
                                        soundRecordingBean.getCollect_info().getIs_free_time(), false,
                                        soundRecordingBean.getCollect_info().getAnswer_is_open() + "",
                                        position, true);
                            } else {
                                QASettingActivity.startIntentForResult(WaitAnswererDetailActivity.this,
                                        soundRecordingBean.getCollect_info().getCollect_id(),
                                        soundRecordingBean.getCollect_info().getIs_free_time(), false,
                                        soundRecordingBean.getCollect_info().getAnswer_is_open() + "",
                                        position, false);
                            }
                        }
                    }

                    @Override
                    public void shoucang() {
                    }

                    @Override
                    public void feedBack() {
                    }

                    @Override
                    public void createPosterDialog() {

                    }
                }, isShowCancel);
    }

    @OnClick(R.id.iv_head_portrait)
    void onClickHeadPortrait() {
        // The asker's profile does not open when is_anonymity is "1".
        if (!"1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())) {
            PersonCenterActivity.start(WaitAnswererDetailActivity.this, soundRecordingBean.getUser_info().getUser_id());
        }
    }

    @OnClick(R.id.iv_master_head_portrait)
    void onClickMasterHeadPortrait() {
        // Opens the answerer's page only when answer_user_info is present.
        if (soundRecordingBean.getAnswer_user_info() != null) {
            QaMainPageActivity.startIntent(WaitAnswererDetailActivity.this, soundRecordingBean.getAnswer_user_info().getMaster_id());
        }
    }

    @OnClick(R.id.tv_shouyi)
    void onClickShouyi() {
        // Opens the income list for this question.
        IncomeListActivity.startIntent(this, soundRecordingBean.getCollect_info().getCollect_id());
    }

    @OnClick(R.id.tv_answer_ta)
    void onClickAnswerTa() {
        // Only a user with already_answerd 0 can start answering. Without answer_user_info, an
        // empty master id is passed.
        if (soundRecordingBean.getCollect_info().getAlready_answerd() == 0) {
            if (soundRecordingBean.getAnswer_user_info() != null) {
                AnswererTaDetailActivity.startIntent(WaitAnswererDetailActivity.this, soundRecordingBean.getCollect_info().getCollect_id(), soundRecordingBean.getAnswer_user_info().getMaster_id(),
                    position);
            } else {
                AnswererTaDetailActivity.startIntent(WaitAnswererDetailActivity.this, soundRecordingBean.getCollect_info().getCollect_id(), "",
                        position);
            }
        }
    }

    @OnClick(R.id.tv_follow)
    void onClickFollow() {
        requestNetFollow();
    }

    /**
     * Posts a follow toggle for the asker and applies the returned status to both follow buttons,
     * tv_follow in the header and tv_follow_ed below, so they stay in step. Status "1" restores
     * the plain follow style, and "2" and "3" set the grey followed styles. Any other status
     * leaves the buttons unchanged but still toasts the message.
     */
    private void requestNetFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("for_user_id", soundRecordingBean.getUser_info().getUser_id());
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    int result = jsonObject.getInt("result");
                    String message = jsonObject.getString("message");
                    if (1 == result) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.getString("status").equals("1")) {
                            tv_follow.setText("关注");
                            tv_follow.setTextColor(getResources().getColor(R.color.text_sale_1));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                            tv_follow_ed.setText("关注");
                            tv_follow_ed.setTextColor(getResources().getColor(R.color.text_sale_1));
                            tv_follow_ed.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                        } else if (dataObject.getString("status").equals("2")) {
                            tv_follow.setText("已关注");
                            tv_follow.setTextColor(Color.parseColor("#999999"));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                            tv_follow_ed.setText("已关注");
                            tv_follow_ed.setTextColor(Color.parseColor("#999999"));
                            tv_follow_ed.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                        } else if (dataObject.getString("status").equals("3")) {//相互关注
                            tv_follow.setText("相互关注");
                            tv_follow.setTextColor(Color.parseColor("#999999"));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                            tv_follow_ed.setText("相互关注");
                            tv_follow_ed.setTextColor(Color.parseColor("#999999"));
                            tv_follow_ed.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                        }
                        ToastUtils.ToastMessage(WaitAnswererDetailActivity.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String erro) {
                // A failed request toasts a fixed failure text and leaves the buttons as they
                // were.
                ToastUtils.ToastMessage(WaitAnswererDetailActivity.this, "失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Loads the question detail. With no network the empty view is shown and the options button
     * hidden, but the post is still made, and a later success hides the empty view again. An empty
     * data string shows the empty view, and so does a failure. view_first is hidden however the
     * request ends.
     */
    private void requestNetCollectDetail() {
        if (!NetUtils.isNetworkConnected(this)) {
            ll_no_content.setVisibility(View.VISIBLE);
            ll_three_p.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", collect_id);
        XutilsManager.getInstance(this).PostUrl(Config.COLLECT_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    ll_no_content.setVisibility(View.GONE);
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // fastjson parses the data string into soundRecordingBean before showData
                        // reads it. A parse error is caught below, and the previous bean stays.
                        soundRecordingBean = JSON.parseObject(data, SoundRecordingBean.class);
                        showData();
                    } else {
                        ll_no_content.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String erro) {
                ll_no_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void responseFinished() {
                view_first.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Fills the header from soundRecordingBean, then sets collect_status and isOwn and hands over
     * to showStatusUI, which relies on both.
     */
    private void showData() {
        if (soundRecordingBean.getAnswer_user_info() != null) {
            tv_name_tip.setText(soundRecordingBean.getAnswer_user_info().getTo_master_message());
            tv_master_name.setText(soundRecordingBean.getAnswer_user_info().getMaster_name());
            // The answerer avatar uses master_avatar and falls back to headpic when that is empty.
            if (!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_avatar())) {
                x.image().bind(iv_master_head_portrait, soundRecordingBean.getAnswer_user_info().getMaster_avatar(), imageOptions);
            } else {
                x.image().bind(iv_master_head_portrait, soundRecordingBean.getAnswer_user_info().getHeadpic(), imageOptions);
            }

        }

        x.image().bind(iv_head_portrait, soundRecordingBean.getUser_info().getHeadpic(), imageOptions);
        x.image().bind(iv_levelpic, soundRecordingBean.getUser_info().getLevel_pic());
        tv_nickname.setText(soundRecordingBean.getUser_info().getNickname());
        tv_create_time.setText(soundRecordingBean.getCollect_info().getCreate_time_format());
        tv_content.setText(soundRecordingBean.getCollect_info().getCollect_description());
        List<SourceBean> source = soundRecordingBean.getCollect_info().getSource();
        if (source != null && source.size() > 0) {
            QAPicAdapter qaPicAdapter = new QAPicAdapter(source, this, source.size(), false);
            // One attachment is shown in a single column, two or more in three columns. With none,
            // the grid keeps whatever adapter it had.
            if (source.size() == 1) {
                grv_pics.setNumColumns(1);
            } else {
                grv_pics.setNumColumns(3);
            }
            grv_pics.setAdapter(qaPicAdapter);

        }
        // The follow button is hidden on the user's own question and on anonymous questions.
        if (soundRecordingBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid")) || "1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())) {
            tv_follow.setVisibility(View.GONE);
        } else {
            if (soundRecordingBean.getUser_info() != null) {
                if ("1".equals(soundRecordingBean.getUser_info().getIs_following())) {
                    tv_follow.setText("关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.text_sale_1));
                    tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                } else if ("2".equals(soundRecordingBean.getUser_info().getIs_following())) {
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(Color.parseColor("#999999"));
                    tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                } else if ("3".equals(soundRecordingBean.getUser_info().getIs_following())) {//相互关注
                    tv_follow.setText("相互关注");
                    tv_follow.setTextColor(Color.parseColor("#999999"));
                    tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                }
            }
        }
        // A price of exactly "0" reads as free and hides the price flag. Any other string gets the
        // yuan suffix, so "9.9" shows as "9.9元".
        if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
            tv_price_flag.setVisibility(View.GONE);
            tv_question_price.setText("免费");
        } else {
            tv_price_flag.setVisibility(View.VISIBLE);
            tv_question_price.setText(soundRecordingBean.getCollect_info().getAppraise_price() + "元");
        }
        collect_status = soundRecordingBean.getCollect_info().getCollect_status();
        // isOwn compares against collect_info's user id, while the asker check in onClickThreeP
        // uses user_info's id.
        if (SharePreferenceUtil.getString(this, "userid").equals(soundRecordingBean.getCollect_info().getUser_id())) {
            isOwn = true;
        } else {
            isOwn = false;
        }
        showStatusUI();
    }

    /**
     * Each call starts from the unanswered layout, then applies one status. 20 and 97 switch to
     * the answered layout. 10, 90 and 91 show the bound-answerer block with a status text, and 11,
     * 15, 95 and 96 show the unbound block. 100 changes nothing more, and any other code only
     * resets the answer button. Only 15 and 96 build an answer adapter and load answers.
     */
    private void showStatusUI() {
        rl_answered.setVisibility(View.GONE);
        rl_no_answer.setVisibility(View.VISIBLE);
        switch (collect_status) {

            case 10:
                // Load-more stays off because this status shows no answer list.
                outView.setPullLoadEnable(false);
                ll_bind_master_yes.setVisibility(View.VISIBLE);
                ll_bind_master_no.setVisibility(View.GONE);
                tv_qa_tip.setText("超过48小时未回答，付款将按原支付路径全额退回");
                tv_answwer_status.setText("待回答");
                ll_answer_ta.setVisibility(View.GONE);
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 11:
                outView.setPullLoadEnable(false);
                ll_bind_master_yes.setVisibility(View.GONE);
                ll_bind_master_no.setVisibility(View.VISIBLE);
                if (soundRecordingBean.getCollect_info() != null) {
                    // cha comes from CommonUtils.getResultTimer on the answer end time and the
                    // current time as sent by the server. Only a positive value replaces the tip;
                    // otherwise the layout's text stays.
                    long cha = CommonUtils.getResultTimer(CommonUtils.getDate("" + soundRecordingBean.getCollect_info().getAnswer_end_time()),
                            CommonUtils.getDate("" + soundRecordingBean.getCollect_info().getCur_time()));
                    if (cha > 0) {
                        // The division runs on longs before 1.0 is added, so whole days are
                        // truncated and one is added. 36 hours (129,600,000 ms) gives 1 + 1 = 2
                        // days, and exactly 48 hours gives 2 + 1 = 3.
                        int day_int = (int) Math.floor(1.0 + cha / (60 * 60 * 24 * 1000));
                        tv_qa_tip.setText("剩余回答时间：" + day_int + "天");
                    }
                }
                lv_answer_voice.setVisibility(View.GONE);
                tv_no_data_tip.setVisibility(View.VISIBLE);
                tv_no_data_tip.setText("暂无人回答");
                // The asker cannot answer their own question, so the answer row is hidden for
                // them.
                if (soundRecordingBean.getCollect_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
                    ll_answer_ta.setVisibility(View.GONE);
                } else {
                    ll_answer_ta.setVisibility(View.VISIBLE);
                    tv_answer_ta.setText("我来回答");
                    tv_answer_ta.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_answer_ta.setBackgroundColor(Color.parseColor("#ed544f"));
                }
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 15:
                // Load-more is enabled up front; the first ANSWER_LIST response then sets it from
                // next_page.
                outView.setPullLoadEnable(true);
                tv_answer_list_title.setText("回答列表(" + soundRecordingBean.getCollect_info().getAnswer_num() + ")");
                ll_bind_master_yes.setVisibility(View.GONE);
                ll_bind_master_no.setVisibility(View.VISIBLE);
                if (soundRecordingBean.getCollect_info() != null) {
                    long cha = CommonUtils.getResultTimer(CommonUtils.getDate("" + soundRecordingBean.getCollect_info().getAnswer_end_time()),
                            CommonUtils.getDate("" + soundRecordingBean.getCollect_info().getCur_time()));
                    if (cha > 0) {
                        int day_int = (int) Math.floor(1.0 + cha / (60 * 60 * 24 * 1000));
                        tv_qa_tip.setText("剩余回答时间：" + day_int + "天");
                    }
                }
                lv_answer_voice.setVisibility(View.VISIBLE);
                tv_no_data_tip.setVisibility(View.GONE);
                // A new adapter over the shared dataList is built on each call, with false as the
                // third argument; status 96 passes true instead.
                dataAdapter = new AnswerListAdapter(this, dataList, false, isOwn,
                        soundRecordingBean.getCollect_info().getCollect_id(), position);
                lv_answer_voice.setAdapter(dataAdapter);
                // Requested only after the adapter is set, because showData(JSONObject, boolean)
                // notifies dataAdapter.
                requestNetAnswerList(true);
                if (soundRecordingBean.getCollect_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
                    ll_answer_ta.setVisibility(View.GONE);
                } else {
                    ll_answer_ta.setVisibility(View.VISIBLE);
                    // already_answerd 1 turns the button grey with the answered text. The button
                    // stays clickable, but onClickAnswerTa does nothing for it.
                    if (soundRecordingBean.getCollect_info().getAlready_answerd() == 1) {
                        tv_answer_ta.setText("已回答");
                        tv_answer_ta.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_answer_ta.setBackgroundColor(Color.parseColor("#dcdcdc"));
                    } else {
                        tv_answer_ta.setText("我来回答");
                        tv_answer_ta.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_answer_ta.setBackgroundColor(Color.parseColor("#ed544f"));
                    }
                }
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 90:
                outView.setPullLoadEnable(false);
                ll_bind_master_yes.setVisibility(View.VISIBLE);
                ll_bind_master_no.setVisibility(View.GONE);
                tv_qa_tip.setText("付款将按原支付路径全额退回，5个工作日内到账");
                tv_answwer_status.setText("超时未回答");
                ll_answer_ta.setVisibility(View.GONE);
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 91:
                outView.setPullLoadEnable(false);
                ll_bind_master_yes.setVisibility(View.VISIBLE);
                ll_bind_master_no.setVisibility(View.GONE);
                tv_qa_tip.setText("付款将按原支付路径全额退回，5个工作日内到账");
                tv_answwer_status.setText("答疑大咖放弃回答");
                ll_answer_ta.setVisibility(View.GONE);
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 95:
                outView.setPullLoadEnable(false);
                ll_bind_master_yes.setVisibility(View.GONE);
                ll_bind_master_no.setVisibility(View.VISIBLE);
                tv_qa_tip.setText("付款将按原支付路径全额退回，5个工作日内到账");
                lv_answer_voice.setVisibility(View.GONE);
                tv_no_data_tip.setVisibility(View.VISIBLE);
                tv_no_data_tip.setText("无人回答");
                ll_answer_ta.setVisibility(View.GONE);
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 97:
                rl_answered.setVisibility(View.VISIBLE);
                rl_no_answer.setVisibility(View.GONE);
                break;
            case 96:
                // The header options button is hidden for this status.
                ll_three_p.setVisibility(View.GONE);
                outView.setPullLoadEnable(true);
                tv_answer_list_title.setText("回答列表(" + soundRecordingBean.getCollect_info().getAnswer_num() + ")");
                ll_bind_master_yes.setVisibility(View.GONE);
                ll_bind_master_no.setVisibility(View.VISIBLE);
                tv_qa_tip.setText("未选择最佳回答，提问费用已平分给所有回答者");
                lv_answer_voice.setVisibility(View.VISIBLE);
                tv_no_data_tip.setVisibility(View.GONE);
                // Same set-up as status 15, but with true as the adapter's third argument.
                dataAdapter = new AnswerListAdapter(this, dataList, true, isOwn, soundRecordingBean.getCollect_info().getCollect_id(), position);
                lv_answer_voice.setAdapter(dataAdapter);
                requestNetAnswerList(true);
                ll_answer_ta.setVisibility(View.GONE);
                tv_shouyi.setVisibility(View.GONE);
                break;
            case 100:
                break;
            case 20:
                rl_answered.setVisibility(View.VISIBLE);
                rl_no_answer.setVisibility(View.GONE);
                break;
            // Unknown codes keep the unanswered layout and only reset the answer button to its red
            // state.
            default:
                tv_shouyi.setVisibility(View.GONE);
                tv_answer_ta.setText("我来回答");
                tv_answer_ta.setTextColor(Color.parseColor("#FFFFFF"));
                tv_answer_ta.setBackgroundColor(Color.parseColor("#ed544f"));
                break;
        }
    }

    /**
     * Posts ANSWER_LIST for the current page. A refresh replaces dataList and a load-more appends
     * to it. next_page 1 keeps load-more on, and any other value turns it off. responseFinished
     * stops whichever spinner the call started and hides view_first.
     */
    private void requestNetAnswerList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", soundRecordingBean.getCollect_info().getCollect_id());
        map.put("p", page + "");
        XutilsManager.getInstance(this).PostUrl(Config.ANSWER_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    showData(jsonObject, isRefresh);
                    // The footer is stopped here, before next_page changes the load-more state,
                    // and again in responseFinished.
                    if (!isRefresh) {
                        outView.stopLoadMore();
                    }
                    int next_page = jsonObject.getInt("next_page");
                    if (next_page == 1) {
                        outView.setPullLoadEnable(true);
                    } else {
                        outView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {
                if (isRefresh) {
                    outView.stopRefresh();
                } else {
                    outView.stopLoadMore();
                }
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void responseFail(String erro) {
                // Only a failed load-more steps page back, since a refresh always requests page 1
                // again.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

    /**
     * Parses data.list into AnswerListBean items and gives each its own AudioModel before adding
     * them to dataList. An empty data or list string leaves the list and adapter untouched, even
     * on refresh, so the old answers stay shown.
     */
    private void showData(JSONObject jsonObject, boolean isRefresh) throws JSONException {
        String dataStr = jsonObject.getString("data");
        if (!TextUtils.isEmpty(dataStr)) {
            JSONObject data = new JSONObject(dataStr);
            String dataList_json_str = data.getString("list");
            if (!TextUtils.isEmpty(dataList_json_str)) {
                List<AnswerListBean> dataList_temp = JSON.parseArray(dataList_json_str, AnswerListBean.class);
                for (int i = 0; i < dataList_temp.size(); i++) {
                    // Every item gets a model with progress and playState "0". Fields tied to the
                    // sound are filled only when the item has an answer.
                    AudioModel model = new AudioModel();
                    model.progress = "0";
                    if (dataList_temp.get(i).getAnswer() != null) {
                        model.soundUrl = dataList_temp.get(i).getAnswer().getSound_url();
                        model.object_id = dataList_temp.get(i).getAnswer().getAnswer_id();
                        // sound_time is scaled to milliseconds for duration and kept as is for
                        // duration_format: 15 gives "15000" and "15".
                        model.duration = String.valueOf(dataList_temp.get(i).getAnswer().getSound_time() * 1000);
                        model.duration_format = dataList_temp.get(i).getAnswer().getSound_time() + "";
                        model.listen_num = dataList_temp.get(i).getAnswer().getListen_num();
                        model.play_title = "点击播放";
                    }
                    model.playState = "0";
                    // other_id is the question id on every model, answered or not.
                    model.other_id = soundRecordingBean.getCollect_info().getCollect_id();
                    dataList_temp.get(i).setAudioModel(model);
                }
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(dataList_temp);
                dataAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Handles results for request code 1. Code 3 copies is_open and is_free_time into the loaded
     * bean when a position is returned, so setReturnData later passes the new values on. Code 2
     * posts a Msg carrying this screen's own position field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            if (requestCode == 1) {
                // This local position shadows the field inside this block only.
                int position = data.getIntExtra("position", -1);
                int is_open = data.getIntExtra("is_open", 0);
                int is_free_time = data.getIntExtra("is_free_time", 0);
                if (position >= 0) {
                    // Any failure here, for example no bean loaded yet, is ignored and the
                    // returned values are dropped.
                    try {
                        soundRecordingBean.getCollect_info().setIs_free_time(is_free_time);
                        soundRecordingBean.getCollect_info().setAnswer_is_open(is_open);
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 2) {
            if (requestCode == 1) {
                EventBus.getDefault().post(new Msg("已回答，并发布成功", position + ""));
            }
        }
    }


    /**
     * Favourite state set in requestNetForumDetail: 1 when collect_info's is_star is 0, 2
     * otherwise, and 0 on the user's own question. Only 2 shows the filled icon.
     */
    int is_star = 0;
    /**
     * One-based page of the comment list. setMoreData advances it, a failed load-more steps it
     * back, and every reload sets it to 1 first.
     */
    private int indexPage = 1;
    private List<CommentBean> commentBeanList = new ArrayList<>();
    /**
     * True when collect_info's is_feedback is 0. fenxiang clears it for questions asked by others
     * before opening the popup.
     */
    boolean is_feedback = false;
    /**
     * True on the user's own question; passed to the popup as the settings flag.
     */
    boolean is_set = false;
    /**
     * Set from the intent extra. When it is true, back finishes without broadcasting
     * follow_intent.
     */
    boolean isFlag = false;

    /**
     * Looks up the '_ed' section by id. Wires the comment list's empty view, and the taps that
     * close the comment panel or scroll to the comments.
     */
    private void initViews() {
        mInflater = LayoutInflater.from(this);
        refreshView = (XRefreshView) findViewById(R.id.custom_view_ed);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        // Pull refresh is disabled above; if the listener fires anyway it just stops the spinner.
        // Load-more pages the comment list.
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

        tv_listener_question_is_free = (TextView) findViewById(R.id.tv_listener_question_is_free);
        tv_listener_question_price = (TextView) findViewById(R.id.tv_listener_question_price);
        tv_simple_desc = (TextView) findViewById(R.id.tv_simple_desc);
        ll_a_content = (LinearLayout) findViewById(R.id.ll_a_content);
        iv_levelpic_other = (ImageView) findViewById(R.id.iv_levelpic_other);
        apb_master = (SingleAudioPlayerButton) findViewById(R.id.apb_master_ed);
        tv_flag_name = (TextView) findViewById(R.id.tv_flag_name_ed);
        tv_flag_more_name = (TextView) findViewById(R.id.tv_flag_more_name_ed);
        tv_worth = (TextView) findViewById(R.id.tv_worth_ed);
        tv_gain = (TextView) findViewById(R.id.tv_gain_ed);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time_ed);
        iv_three_pic_shadow = (ImageView) findViewById(R.id.iv_three_pic_shadow_ed);
        vip_zan = (ImageView) findViewById(R.id.vip_zan_ed);
        my_sldc_level = (ImageView) findViewById(R.id.my_sldc_level_ed);
        iv_head_pic_image = (ImageView) findViewById(R.id.iv_head_pic_image_ed);
        tv_publish_title = (TextView) findViewById(R.id.tv_publish_title_ed);
        ll_liske_list = (LinearLayout) findViewById(R.id.ll_liske_list_ed);
        ll_location_pos = (LinearLayout) findViewById(R.id.ll_location_pos);
        fl_comment = (FrameLayout) findViewById(R.id.fl_comment);
        ll_gain = (LinearLayout) findViewById(R.id.ll_gain_ed);
        ll_share = (LinearLayout) findViewById(R.id.ll_share_ed);
        iv_shouye_item_zan = (ImageView) findViewById(R.id.iv_shouye_item_zan_ed);
        ll_shouye_item_zan = (LinearLayout) findViewById(R.id.ll_shouye_item_zan_ed);
        ll_three_point = (LinearLayout) findViewById(R.id.ll_three_point_ed);
        ll_tv = (LinearLayout) findViewById(R.id.ll_tv_ed);
        ll_identification_zan = (LinearLayout) findViewById(R.id.ll_identification_zan_ed);
        relativeLayout_head_ed = (FrameLayout) findViewById(R.id.relativeLayout_head_ed);
        ll_no_content = (LinearLayout) findViewById(R.id.ll_no_content_ed);
        tv_share_num = (TextView) findViewById(R.id.tv_share_num_ed);
        tv_price = (TextView) findViewById(R.id.tv_price_ed);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num_ed);
        tv_like_num = (TextView) findViewById(R.id.tv_like_num_ed);
        tv_send = (TextView) findViewById(R.id.tv_send_ed);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment_ed);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment_ed);
        et_content = (EditText) findViewById(R.id.et_content_ed);
        iv_video_pic = (ImageView) findViewById(R.id.iv_video_pic_ed);

        iv_head_portrait_ed = (ImageView) findViewById(R.id.iv_head_portrait_ed);
        iv_head_portrait_ed.setOnClickListener(this);
        iv_levelpic_ed = (ImageView) findViewById(R.id.iv_levelpic_ed);
        iv_three_point = (ImageView) findViewById(R.id.iv_three_point_ed);
        iv_master_pic = (ImageView) findViewById(R.id.iv_master_pic_ed);
        iv_return = (ImageView) findViewById(R.id.iv_return_ed);
        tv_create_time_ed = (TextView) findViewById(R.id.tv_create_time_ed);
        tv_listener_num = (TextView) findViewById(R.id.tv_listener_num_ed);
        tv_master_name_ed = (TextView) findViewById(R.id.tv_master_name_ed);
        tv_master_zan = (TextView) findViewById(R.id.tv_master_zan_ed);
        tv_content_ed = (TextView) findViewById(R.id.tv_content_ed);
        tv_click = (TextView) findViewById(R.id.tv_click_ed);
        tv_follow_ed = (TextView) findViewById(R.id.tv_follow_ed);
        tv_nickname_ed = (TextView) findViewById(R.id.tv_nickname_ed);
        lv_comment = (ListView) findViewById(R.id.lv_comment_ed);

        rv_qa_detail = (RecyclerView) findViewById(R.id.rv_qa_detail_ed);
        // The lists inside the ScrollView are made non-focusable so they do not take focus from
        // it.
        lv_comment.setFocusable(false);
        View tv_no_data = findViewById(R.id.tv_no_data_ed);
        // The ListView shows tv_no_data_ed whenever the comment adapter is empty.
        lv_comment.setEmptyView(tv_no_data);
        lv_post_pics = (ListView) findViewById(R.id.lv_post_pics_ed);
        lv_post_pics.setFocusable(false);
        grv_head_pics = (GridView) findViewById(R.id.grv_head_pics_ed);
        grv_head_pics.setFocusable(false);
        grv_head_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        sv_post_detail = (ScrollView) findViewById(R.id.sv_post_detail_ed);
        // Starts the scroll position at the top.
        sv_post_detail.smoothScrollTo(0, 0);
        // Tapping the panel's background closes it, clears the draft, hides the keyboard and,
        // through hideInputFromWindow, drops any reply target.
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rl_comment.getVisibility() == View.VISIBLE) {
                    rl_comment.setVisibility(View.GONE);
                    et_content.setText("");
                    hideInputFromWindow(et_content);
                }
            }
        });
        fl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll is posted to the view's queue so ll_location_pos's top is read after
                // layout.
                sv_post_detail.post(new Runnable() {
                    public void run() {
                        sv_post_detail.smoothScrollTo(0, ll_location_pos.getTop());
                    }
                });
            }
        });
    }

    /**
     * Hides the soft keyboard for the view's window and clears comment_id and reply_pid, so each
     * path that closes the panel through here also ends reply mode.
     */
    private void hideInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        comment_id = "";
        reply_pid = "";
    }

    //加载更多时
    private void setMoreData() {
        // Advances the page before loading; requestNetCommentList undoes this on failure.
        indexPage++;
        requestNetCommentList(true);
    }


    /**
     * isLoadMore is true for load-more, which must stop the footer spinner. Page 1 clears the list
     * before adding, so a reload never duplicates comments.
     */
    private void requestNetCommentList(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", collect_id);
        map.put("p", "" + indexPage);
        // The same object_id and type "1" are sent by requestNetAddComment, tying comments to this
        // question.
        map.put("type", "1");
        XutilsManager.getInstance(this).PostUrl(Config.COMMENT_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        if (indexPage == 1) {
                            commentBeanList.clear();
                            commentAdapter.notifyDataSetChanged();
                        }
                        // An empty page adds nothing, but on page 1 the list was already cleared.
                        // Deleting the last comment therefore leaves the empty view showing.
                        List<CommentBean> post_temp = JSON.parseArray(data, CommentBean.class);
                        if (post_temp != null && post_temp.size() > 0) {
                            commentBeanList.addAll(post_temp);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    if (isLoadMore) {
                        refreshView.stopLoadMore();
                    }
                    // next_page 1 keeps load-more on and any other value turns it off. A missing
                    // field throws and is caught, leaving the state unchanged.
                    int next_page = jsonObject.getInt("next_page");
                    if (next_page == 1) {
                        refreshView.setPullLoadEnable(true);
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String erro) {
                // Only load-more failures step indexPage back; a reload stays at page 1.
                if (isLoadMore) {
                    indexPage--;
                }
            }

            @Override
            public void responseFinished() {
                if (isLoadMore) {
                    refreshView.stopLoadMore();
                }
            }
        });
    }

    /**
     * Each success also reloads comments from page 1. isFirst limits the view count
     * and the auto-open of the comment box to the first load, so later reloads after likes or
     * comments keep the first view count.
     */
    private void requestNetForumDetail(final boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", collect_id);
        XutilsManager.getInstance(this).PostUrl(Config.QADETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    view_first.setVisibility(View.GONE);
                    // Comments are reloaded from page 1 on every successful detail load, before
                    // the detail itself is parsed.
                    indexPage = 1;
                    requestNetCommentList(false);
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        ll_three_point.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        // Parsed with Gson into QaListBean. A JSON error lands in the catch below,
                        // after the comment reload has already started.
                        postDetailBean = gson.fromJson(data, QaListBean.class);
                        // sourceBeanList and imageVideoBeanArrayList are refilled together in the
                        // same order, so a grid index matches a viewer index. When the response
                        // has no sources, the old lists and grid stay.
                        if (postDetailBean.getCollect_info().getSource() != null && postDetailBean.getCollect_info().getSource().size() > 0) {
                            sourceBeanList.clear();
                            imageVideoBeanArrayList.clear();
                            for (QaListBean.CollectInfoBean.SourceBean bean : postDetailBean.getCollect_info().getSource()) {
                                ImageVideoBean imageVideoBean = new ImageVideoBean();
                                imageVideoBean.setType(bean.getType());
                                imageVideoBean.setPicUrl(bean.getPic_path());
                                imageVideoBean.setVideoUrl(bean.getVideo_path());
                                imageVideoBeanArrayList.add(imageVideoBean);
                            }
                            sourceBeanList.addAll(postDetailBean.getCollect_info().getSource());
                            // One source uses a single-column grid and more use three. Scrolling
                            // is turned off on the layout manager in both cases.
                            if (sourceBeanList.size() == 1) {
                                MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, 1);
                                gridLayoutManager.setScrollEnabled(false);
                                rv_qa_detail.setLayoutManager(gridLayoutManager);
                                initAdapter(sourceBeanList);
                                rv_qa_detail.setAdapter(commonAdapterPic);
                            } else {
                                MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, 3);
                                gridLayoutManager.setScrollEnabled(false);
                                rv_qa_detail.setLayoutManager(gridLayoutManager);
                                initAdapter(sourceBeanList);
                                rv_qa_detail.setAdapter(commonAdapterPic);
                            }
                        }


                        if (postDetailBean != null) {
                            QaListBean.CollectInfoBean collectInfo = postDetailBean.getCollect_info();
                            QaListBean.UserInfoBean userInfo = postDetailBean.getUser_info();
                            QaListBean.AnswerBean answer = postDetailBean.getAnswer();
                            // Follow state is shown only on another user's non-anonymous question;
                            // otherwise tv_follow_ed is hidden.
                            if (userInfo != null && !userInfo.getUser_id().equals(SharePreferenceUtil.getString(mContext, "userid"))//自己提的问题无关注按钮
                                    && !"1".equals(userInfo.getIs_anonymity())) {
                                if (postDetailBean.getUser_info() != null) {
                                    if ("1".equals(userInfo.getIs_following())) {
                                        tv_follow_ed.setText("关注");
                                        tv_follow_ed.setTextColor(getResources().getColor(R.color.text_sale_1));
                                        tv_follow_ed.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                                    } else if ("2".equals(userInfo.getIs_following())) {
                                        tv_follow_ed.setText("已关注");
                                        tv_follow_ed.setTextColor(Color.parseColor("#999999"));
                                        tv_follow_ed.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                                    } else if ("3".equals(userInfo.getIs_following())) {//相互关注
                                        tv_follow_ed.setText("相互关注");
                                        tv_follow_ed.setTextColor(Color.parseColor("#999999"));
                                        tv_follow_ed.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                                    }
                                }
                            } else {
                                tv_follow_ed.setVisibility(View.GONE);
                            }
                            if (userInfo != null) {
                                tv_nickname_ed.setText(userInfo.getNickname());
                                x.image().bind(iv_levelpic_ed, userInfo.getLevel_pic());
                                x.image().bind(iv_head_portrait_ed, userInfo.getHeadpic(), imageOptions);
                            }
                            if (collectInfo != null) {
                                tv_create_time_ed.setText(collectInfo.getCreate_time_format());
                                tv_content_ed.setText(collectInfo.getCollect_description());
                                // A high_click of "1" turns the count red.
                                if ("1".equals(collectInfo.getHigh_click())) {
                                    tv_click.setTextColor(Color.parseColor("#ed544f"));
                                }
                                if (isFirst) {
                                    tv_click.setText(collectInfo.getClick() + "");
                                    xinxi_click = collectInfo.getClick() + "";
                                }
                                // is_like 0 shows the outline like icon; any other value shows the
                                // pressed one.
                                if (collectInfo.getIs_like() == 0) {
                                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                                } else {
                                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                                }
                                setLikeListStatus();
                                if (!TextUtils.isEmpty(collectInfo.getComment_num())) {
                                    tv_comment_num.setVisibility(View.VISIBLE);
                                    tv_comment_num.setText(collectInfo.getComment_num());
                                } else {
                                    tv_comment_num.setVisibility(View.GONE);
                                }
                                tv_like_num.setText(collectInfo.getLike_num());
                                if (collectInfo.getIs_star() == 0) {
                                    is_star = 1;

                                } else {
                                    is_star = 2;
                                }
                                if (collectInfo.getIs_feedback() == 0) {
                                    is_feedback = true;
                                } else {
                                    is_feedback = false;
                                }
                                // The user's own question overrides is_star to 0, so the icon
                                // stays unfilled, and it enables the settings option.
                                if (userInfo != null && !userInfo.getUser_id().equals(SharePreferenceUtil.getString(mContext, "userid"))) {
                                    is_set = false;
                                } else {
                                    is_star = 0;
                                    is_set = true;

                                }
                                if (2 == is_star) {
                                    comment_collect_iv.setImageResource(R.drawable.detail_collect_ed);

                                } else {
                                    comment_collect_iv.setImageResource(R.drawable.detail_collect_nor);
                                }
                                // The income row shows when the user is the asker or the answerer
                                // and the answer's free_status is 0 or 2. free_status 1 hides it.
                                if (((userInfo != null && CommonUtils.isEqualsUserID(userInfo.getUser_id(), mContext)) || (postDetailBean.getMaster_info() != null && CommonUtils.isEqualsUserID(postDetailBean.getMaster_info().getUser_id(), mContext)))
                                        && (answer.getFree_status() == 0 || answer.getFree_status() == 2)) {
                                    ll_gain.setVisibility(View.VISIBLE);

                                } else {
                                    ll_gain.setVisibility(View.GONE);
                                }
                                // The listener is attached whether or not the row is visible; it
                                // opens the income list for this question.
                                if (collectInfo != null)
                                    ll_gain.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            IncomeListActivity.startIntent(mContext, collectInfo.getCollect_id());
                                        }
                                    });

                            }
                            // The price text defaults to free. CommonUtils.isZero decides whether
                            // appraise_price counts as zero, and a non-zero price also shows
                            // tv_worth.
                            String info_more = "免费";
                            if (postDetailBean.getCollect_info() != null) {
                                if (!CommonUtils.isZero(postDetailBean.getCollect_info().getAppraise_price())) {
                                    info_more = postDetailBean.getCollect_info().getAppraise_price() + "元";
                                    tv_worth.setVisibility(View.VISIBLE);
                                } else {
                                    tv_worth.setVisibility(View.GONE);
                                }
                            } else {
                                tv_worth.setVisibility(View.GONE);
                            }
                            tv_price.setText(info_more);
                            if (answer != null) {
                                if (answer.getIs_like() == 1) {
                                    ll_identification_zan.setBackgroundResource(R.drawable.btn_shape_e6e6e6_radius_17);
                                } else {
                                    ll_identification_zan.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_17);
                                }
                                // tv_gain shows the answer's total gain with a yuan suffix.
                                tv_gain.setText("总收益：" + answer.getGain() + "元");

                            }
                            // With an empty master_id, headpic and nickname fill the answerer row
                            // and a header tap opens PersonCenterActivity. With a master_id,
                            // master_avatar and master_name are used and the tap opens
                            // QaMainPageActivity.
                            if (postDetailBean.getMaster_info() != null) {
                                if (TextUtils.isEmpty(postDetailBean.getMaster_info().getMaster_id())) {
                                    if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getHeadpic())) {
                                        CommonUtils.display4(iv_master_pic, postDetailBean.getMaster_info().getHeadpic(), 35);
                                    }
                                    tv_master_name_ed.setText(postDetailBean.getMaster_info().getNickname());
                                } else {
                                    if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getMaster_avatar())) {
                                        CommonUtils.display4(iv_master_pic, postDetailBean.getMaster_info().getMaster_avatar(), 35);
                                    }
                                    tv_master_name_ed.setText(postDetailBean.getMaster_info().getMaster_name());
                                }
                            }
                            if (postDetailBean.getAnswer() != null) {
                                // free_status 2 and 1 hide the price and show a free text. Any
                                // other value shows the listen price from answer_price when it is
                                // not empty.
                                if (2 == postDetailBean.getAnswer().getFree_status()) {
                                    tv_listener_question_price.setVisibility(View.GONE);
                                    tv_listener_question_is_free.setText("限时免费听");
                                } else if (1 == postDetailBean.getAnswer().getFree_status()) {
                                    tv_listener_question_price.setVisibility(View.GONE);
                                    tv_listener_question_is_free.setText("免费");
                                } else {
                                    tv_listener_question_price.setVisibility(View.VISIBLE);
                                    tv_listener_question_is_free.setText("偷听:");
                                    if (postDetailBean.getCollect_info() != null) {
                                        if (!TextUtils.isEmpty(postDetailBean.getCollect_info().getAnswer_price())) {
                                            tv_listener_question_price.setText(postDetailBean.getCollect_info().getAnswer_price() + "元");
                                        }

                                    }
                                }
                                // The answerer's short description row appears only when
                                // simple_desc has text.
                                if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getSimple_desc())) {
                                    tv_simple_desc.setText(postDetailBean.getMaster_info().getSimple_desc());
                                    ll_a_content.setVisibility(View.VISIBLE);
                                } else {
                                    ll_a_content.setVisibility(View.GONE);
                                }
                            }
                            if (postDetailBean.getMaster_info() != null && !TextUtils.isEmpty(postDetailBean.getMaster_info().getLevel_pic())) {
                                x.image().bind(iv_levelpic_other, postDetailBean.getMaster_info().getLevel_pic());
                            }
                            tv_master_zan.setText(postDetailBean.getAnswer().getLike_num() + "");
                            tv_listener_num.setText(postDetailBean.getAnswer().getListen_num() + "次收听");
                            AudioModel audioModel = new AudioModel();
                            audioModel.soundUrl = postDetailBean.getAnswer().getSound_url();
                            audioModel.progress = "0";
                            audioModel.playState = "0";
                            audioModel.object_id = postDetailBean.getAnswer().getAnswer_id();
                            audioModel.other_id = postDetailBean.getCollect_info().getCollect_id();
                            // sound_time is a string here, parsed to seconds and scaled to
                            // milliseconds: "15" gives "15000". A non-number throws, and the catch
                            // skips the audio, header and comment-box set-up below.
                            audioModel.duration = String.valueOf(Integer.parseInt(postDetailBean.getAnswer().getSound_time()) * 1000);
                            audioModel.duration_format = postDetailBean.getAnswer().getSound_time();
                            audioModel.listen_num = postDetailBean.getAnswer().getListen_num();//收听次数
                            audioModel.play_title = postDetailBean.getAnswer().getPlay_title();
                            // Position "-1" marks the top answer; onEventMainThread checks for the
                            // same value.
                            audioModel.position = "-1";
                            postDetailBean.setAudioModel(audioModel);
                            apb_master.setAudioModel(postDetailBean.getAudioModel());
                            relativeLayout_head_ed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TextUtils.isEmpty(postDetailBean.getMaster_info().getMaster_id())) {
                                        if (!TextUtils.isEmpty(postDetailBean.getMaster_info().getUser_id())) {
                                            PersonCenterActivity.start(mContext, postDetailBean.getMaster_info().getUser_id());
                                        }
                                    } else {
                                        QaMainPageActivity.startIntent(mContext, postDetailBean.getMaster_info().getMaster_id());
                                    }
                                }
                            });
                            if (isOpenComment && isFirst) {
                                tv_publish_title.setText("发表评论");
                                et_content.setHint("说说你的想法");
                                showEditText();
                            }
                        }
                    } else {
                        // An empty data string hides the lower options button.
                        ll_three_point.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String erro) {
                // A failure also hides the loader, as responseFinished does for every outcome.
                ll_three_point.setVisibility(View.GONE);
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void responseFinished() {
                view_first.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the grid adapter over the sourceBeanList field rather than its argument, so callers
     * must refill that field first. Each cell is sized from the list length at bind time. A video
     * cell opens VideoPlayActivity and an image cell opens ImageOrVideoActivity.
     */
    private void initAdapter(List<QaListBean.CollectInfoBean.SourceBean> qaMainListBeanList) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int px = (dm.widthPixels - DimensUtils.dipToPx(mContext, 34 + 8)) / 3;
        int pxWidth = dm.widthPixels;
        commonAdapterPic = new CommonAdapter<QaListBean.CollectInfoBean.SourceBean>(mContext, R.layout.item_qa_list_images, sourceBeanList) {


            @Override
            public void convert(ViewHolder helper, QaListBean.CollectInfoBean.SourceBean item, int position) {
                LinearLayout ll_qa_all = (LinearLayout) helper.getView(R.id.ll_qa_all);
                RelativeLayout rl_pic_num = (RelativeLayout) helper.getView(R.id.rl_pic_num);
                RelativeLayout rl_is_sp = (RelativeLayout) helper.getView(R.id.rl_is_sp);
                RelativeLayout rl_qa_pic = (RelativeLayout) helper.getView(R.id.rl_qa_pic);
                ImageView iv_qa_pic = (ImageView) helper.getView(R.id.iv_qa_pic);
                ImageView iv_qa_pic_video = (ImageView) helper.getView(R.id.iv_qa_pic_video);
                TextView tv_video_time = (TextView) helper.getView(R.id.tv_video_time);

                // A single source gets a wide cell: 0.56 of the screen width, with 0.575 of that
                // as height. On a 1080-pixel-wide screen that is 604 by 347 pixels after the int
                // casts.
                if (sourceBeanList.size() == 1) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams layoutParams_pic = new RelativeLayout.LayoutParams(
                            (int) (pxWidth * 0.56), (int) (pxWidth * 0.56 * 0.575));
                    LinearLayout.LayoutParams layoutParams_frame = new LinearLayout.LayoutParams(
                            (int) (pxWidth * 0.56), (int) (pxWidth * 0.56 * 0.575));
                    ll_qa_all.setLayoutParams(layoutParams);
                    iv_qa_pic.setLayoutParams(layoutParams_pic);
                    rl_qa_pic.setLayoutParams(layoutParams_frame);

                } else {
                    // Several sources get 108 dp cells, with the image 4 dp smaller in both width
                    // and height.
                    int pxDp = DimensUtils.dipToPx(mContext, 108);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            pxDp,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams layoutParams_pic = new RelativeLayout.LayoutParams(
                            pxDp - DimensUtils.dipToPx(mContext, 4), pxDp - DimensUtils.dipToPx(mContext, 4));
                    LinearLayout.LayoutParams layoutParams_frame = new LinearLayout.LayoutParams(
                            pxDp - DimensUtils.dipToPx(mContext, 4), pxDp - DimensUtils.dipToPx(mContext, 4));
                    ll_qa_all.setLayoutParams(layoutParams);
                    iv_qa_pic.setLayoutParams(layoutParams_pic);
                    rl_qa_pic.setLayoutParams(layoutParams_frame);
                }
                CommonUtils.display(iv_qa_pic, item.getPic_path(), 5);

                // type "1" marks a video. Its overlay and duration are shown, with "00:00" handed
                // to CommonUtils.isNULL as the fallback.
                if (item.getType().equals("1")) {
                    iv_qa_pic_video.setVisibility(View.VISIBLE);
                    rl_is_sp.setVisibility(View.VISIBLE);
                    tv_video_time.setText(CommonUtils.isNULL(item.getVideo_time(), "00:00"));
                } else {
                    iv_qa_pic_video.setVisibility(View.GONE);
                    rl_is_sp.setVisibility(View.GONE);
                }
                // The count badge is hidden on every cell.
                rl_pic_num.setVisibility(View.GONE);
                ll_qa_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getType().equals("1")) {
                            mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", item.getVideo_path()));
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ImageOrVideoActivity.class);
                            intent.putParcelableArrayListExtra("imageVideoBeans", imageVideoBeanArrayList);
                            // The viewer gets the full image and video list, and the index is sent
                            // plus one, so the first cell sends 1.
                            intent.putExtra("position", position + 1);
                            mContext.startActivity(intent);
                        }

                    }
                });

            }
        };


    }

    /**
     * Shows the comment panel and gives et_content focus with the keyboard. Callers set the title
     * and hint first.
     */
    private void showEditText() {
        rl_comment.setVisibility(View.VISIBLE);
        showSoftInputFromWindow(WaitAnswererDetailActivity.this, et_content);
    }

    /**
     * The field is made focusable in touch mode before requestFocus; the keyboard is then toggled
     * through InputMethodManager.
     */
    private void showSoftInputFromWindow(Activity context, EditText edText) {
        edText.setFocusable(true);
        edText.setFocusableInTouchMode(true);
        edText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Parallel lists refilled together by requestNetForumDetail. The adapter binds sourceBeanList,
     * and the image viewer receives imageVideoBeanArrayList.
     */
    List<QaListBean.CollectInfoBean.SourceBean> sourceBeanList = new ArrayList<>();
    ArrayList<ImageVideoBean> imageVideoBeanArrayList = new ArrayList<>();

    /**
     * Both like lists are hidden in every branch. addHeadPicTv still rebuilds the name row, and
     * leaves it empty when like_list is null.
     */
    private void setLikeListStatus() {
        List<QaListBean.CollectInfoBean.LikeListBean> like_list_vip = postDetailBean.getCollect_info().getLike_list_vip();
        if (like_list_vip != null && like_list_vip.size() > 0) {
            grv_head_pics.setVisibility(View.GONE);
            QaHeadPicAdapter adapter = new QaHeadPicAdapter(mContext, like_list_vip);
            grv_head_pics.setAdapter(adapter);
        } else {
            grv_head_pics.setVisibility(View.GONE);
        }
        List<QaListBean.CollectInfoBean.LikeListBean> like_list = postDetailBean.getCollect_info().getLike_list();
        addHeadPicTv(ll_tv, like_list);
        if (like_list != null && like_list.size() > 0) {
            ll_liske_list.setVisibility(View.GONE);
        } else {
            ll_liske_list.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the row of liker names. tv_flag_name is used only to measure the joined text and is
     * hidden at the end. A null list leaves the row empty.
     */
    private void addHeadPicTv(LinearLayout ll_tv, List<QaListBean.CollectInfoBean.LikeListBean> list) {
        ll_tv.removeAllViews();

        TextView tv_item;
        StringBuffer like_list_name = new StringBuffer();
        for (int i = 0; list != null && i < list.size(); i++) {
            tv_item = (TextView) mInflater.inflate(R.layout.item_zan_tv, null);
            // Name colour follows vip levels 0 to 3; other levels keep the layout's colour.
            switch (list.get(i).getVip()) {
                case 0:
                    tv_item.setTextColor(Color.parseColor("#3a84c9"));
                    break;
                case 1:
                    tv_item.setTextColor(Color.parseColor("#FD7400"));
                    break;
                case 2:
                    tv_item.setTextColor(Color.parseColor("#ed5050"));
                    break;
                case 3:
                    tv_item.setTextColor(Color.parseColor("#f4dc26"));
                    break;
            }
            // Names after the first carry a full-width comma, both in the row and in the measured
            // text.
            if (i == 0) {
                tv_item.setText(list.get(i).getNickname());
                like_list_name.append(list.get(i).getNickname());
            } else {
                tv_item.setText("，" + list.get(i).getNickname());
                like_list_name.append("，" + list.get(i).getNickname());
                // The names joined so far are set on tv_flag_name and measured. When they no
                // longer fit, this name is replaced by the total count and the loop stops. With
                // five likers overflowing at the third, the row shows two names and then the count
                // text with 5.
                tv_flag_name.setText(like_list_name.toString());
                if (isOverFlowed(tv_flag_name)) {
                    tv_item.setText("等" + list.size() + "人赞");
                    ll_tv.addView(tv_item);
                    break;
                }
            }
            ll_tv.addView(tv_item);
        }
        tv_flag_more_name.setVisibility(View.GONE);
        tv_flag_name.setVisibility(View.GONE);
    }

    /**
     * Compares the text's painted width with the view's width minus horizontal padding; equal
     * widths count as fitting. The result depends on the view's current laid-out width.
     */
    public boolean isOverFlowed(TextView textView) {
        int lineWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        float textContentWidth = textView.getPaint().measureText(textView.getText().toString());
        if (textContentWidth > lineWidth) {
            return true;
        }
        return false;
    }

    /**
     * Routes taps from the views registered with this listener in initViews and initEvents. The
     * like, follow, share, liker-list and favourite cases read ids from postDetailBean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_shoucang:
                //收藏
                requestShoucang();
                break;
            case R.id.fl_video_ed:
                startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", postDetailBean.getCollect_info().getSource().get(0).getVideo_path()));
                break;
            case R.id.iv_head_portrait_ed:
                // A head tap does nothing when the asker is anonymous (is_anonymity "1").
                if (postDetailBean.getUser_info().getIs_anonymity().equals("1")) {
                } else {
                    PersonCenterActivity.start(this, "" + postDetailBean.getUser_info().getUser_id());
                }
                break;
            case R.id.iv_return_ed:
                // The return button finishes, adds the answer id to follow_intent and broadcasts
                // it, whatever isFlag holds.
                finish();
                setBundle();
                sendBroadcast(follow_intent);
                break;
            case R.id.ll_comment_ed:
                tv_publish_title.setText("发表评论");
                et_content.setHint("说说你的想法");
                showEditText();
                break;
            case R.id.ll_identification_zan_ed:
                // Type "5" likes the answer, with the question id as other_id. Type "4" below
                // likes the question itself, with other_id "0".
                requestNetIsLike(postDetailBean.getAnswer().getAnswer_id(), postDetailBean.getCollect_info().getCollect_id(), "5");
                break;
            case R.id.ll_no_content_ed:
                finish();
                break;
            case R.id.ll_shouye_item_zan_ed:
                requestNetIsLike(postDetailBean.getCollect_info().getCollect_id(), "0", "4");
                break;
            case R.id.ll_three_point_ed:
                if (postDetailBean != null) {
                    QaListBean.ShareInfoBean share_info = postDetailBean.getShare_info();
                    if (share_info != null) {
                        fenxiang(share_info);
                    } else {
                        ToastUtils.ToastMessage(this, "没有获取分享信息");
                    }
                }
                break;
            case R.id.ll_tv_ed:
                // Opens the liker list with type "5" and the question id in for_user_id.
                Intent follow_intent = new Intent(this, FansAndAttentionListActivity.class);
                follow_intent.putExtra("for_user_id", "" + postDetailBean.getCollect_info().getCollect_id());
                follow_intent.putExtra("type", "5");
                follow_intent.putExtra("user_name", "");
                follow_intent.putExtra("auction_id", "");
                startActivity(follow_intent);
                break;
            case R.id.tv_follow_ed:
                // Following yourself is refused with a toast before any request is made.
                if (postDetailBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
                    Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
                } else {
                    requestNetFollow();
                }
                break;
            case R.id.tv_send_ed:
                // Sends repeated within NoFastClickUtils' interval are refused first, then blank
                // or whitespace-only text.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.ToastMessage(this, "请输入内容");
                    return;
                }
                requestNetAddComment();
                break;
        }
    }

    /**
     * Adds answer_id to the shared follow_intent when the detail has a non-empty answer id; the
     * empty Bundle adds no extras. It runs just before each broadcast.
     */
    private void setBundle() {
        if (postDetailBean != null && postDetailBean.getAnswer() != null && !postDetailBean.getAnswer().getAnswer_id().isEmpty()) {
            Bundle bundle = new Bundle();
            follow_intent.putExtras(bundle);
            follow_intent.putExtra("answer_id", postDetailBean.getAnswer().getAnswer_id());
        }
    }

    /**
     * Posts et_content as a comment on the question, sent untrimmed as typed. With no comment_id
     * and no reply_pid it is a top-level comment. When either is set, it goes to the server too,
     * making the post a reply.
     */
    private void requestNetAddComment() {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", collect_id);
        map.put("type", "1");
        map.put("content", et_content.getText().toString());
        if (!TextUtils.isEmpty(comment_id)) {
            map.put("comment_id", comment_id);
        }
        if (!TextUtils.isEmpty(reply_pid)) {
            map.put("reply_pid", reply_pid);
        }
        XutilsManager.getInstance(this).PostUrl(Config.ADD_COMMENT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (1 == jsonObject.getInt("result")) {
                        // A new top-level comment reloads the detail and the comments from page 1,
                        // which also updates the comment count.
                        if (TextUtils.isEmpty(comment_id) && TextUtils.isEmpty(reply_pid)) {
                            requestNetForumDetail(false);
                            indexPage = 1;
                            requestNetCommentList(false);
                        } else {
                            // A reply returns the updated parent comment, which replaces the entry
                            // with the same comment_id in place. If that comment is not in the
                            // loaded pages, nothing changes.
                            String data = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                CommentBean listBean = JSON.parseObject(data, CommentBean.class);
                                for (int j = 0; j < commentBeanList.size(); j++) {
                                    if (commentBeanList.get(j).getComment_id().equals(listBean.getComment_id())) {
                                        commentBeanList.set(j, listBean);
                                        commentAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                        // The panel closes and reply mode ends only on result 1, so a failed send
                        // keeps the draft.
                        rl_comment.setVisibility(View.GONE);
                        et_content.setText("");
                        hideInputFromWindow(et_content);
                    }
                    // Every parsed response goes to CommonUtils.showPraiseStyle, whatever its
                    // result.
                    CommonUtils.showPraiseStyle(mContext, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String erro) {
                ToastUtils.ToastMessage(mContext, "发送失败");
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Toggles a like of the given type. On result "1", the detail reloads with isFirst false,
     * which refreshes the like icons and counts but keeps the first view count. Here result is
     * read as a string and compared with "1".
     */
    private void requestNetIsLike(String id, String other_id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", id);
        map.put("other_id", other_id);
        map.put("type", type);
        XutilsManager.getInstance(this).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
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
            public void responseFail(String erro) {
                CommonUtils.showToast(mContext, erro);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Opens the share popup for the lower section. isMy is true on another user's question and
     * fills the argument slot where showPop passes is_report, so those users get the report
     * option. Their feedback flag is cleared first.
     */
    private void fenxiang(QaListBean.ShareInfoBean share_info) {
        boolean isMy;
        if (CommonUtils.isEqualsUserID(postDetailBean.getUser_info().getUser_id(), mContext)) {
            isMy = false;
        } else {
            isMy = true;
            is_feedback = false;
        }
        CommonUtils.showSharePopwindow(true, false, 0, is_set, is_feedback, isMy, false, this,
                share_info.getShare_thumb(),
                share_info.getShare_title(),
                share_info.getShare_description(),
                share_info.getShare_url(),
                new TextView(mContext),
                share_info.getCallback_url(),
                new CommonUtils.Share() {
                    @Override
                    public void del() {
                    }

                    @Override
                    public void report() {
                        if (postDetailBean.getCollect_info() != null)
                            ReportActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id());
                    }

                    @Override
                    public void set() {
                        int is_free_time;
                        try {
                            // is_free_time arrives as a string; an unparsable or missing value
                            // counts as 0.
                            is_free_time = Integer.parseInt(postDetailBean.getCollect_info().getIs_free_time());
                        } catch (Exception e) {
                            is_free_time = 0;
                        }
                        // A paid question passes false as the last argument and a free one ("0")
                        // true, the same split as showPop's set.
                        if (!"0".equals(postDetailBean.getCollect_info().getAppraise_price())) {//付费时
                            QASettingActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id(), is_free_time, true, postDetailBean.getCollect_info().getAnswer_is_open(), false);
                        } else {
                            QASettingActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id(), is_free_time, true, postDetailBean.getCollect_info().getAnswer_is_open(), true);
                        }
                    }

                    @Override
                    public void shoucang() {
                    }

                    @Override
                    public void feedBack() {
                        QAFeedbackActivity.startIntent(mContext, postDetailBean.getCollect_info().getCollect_id());
                    }

                    @Override
                    public void createPosterDialog() {

                    }
                }, true);
    }

    /**
     * Toggles the favourite for the question with type "2". On result 1 the message is toasted and
     * data.status picks the icon: 0 unfilled, 1 filled. Other values leave the icon as it is.
     */
    private void requestShoucang() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("object_id", postDetailBean.getCollect_info().getCollect_id());
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_STAR, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("result").equals("1")) {
                        CommonUtils.showToast(mContext, jsonObject.getString("message"));

                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        switch (jsonObjectData.getInt("status")) {
                            case 0:
                                comment_collect_iv.setImageResource(R.drawable.detail_collect_nor);
                                break;
                            case 1:
                                comment_collect_iv.setImageResource(R.drawable.detail_collect_ed);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String erro) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Creates the comment list and its adapter. commentBeanList is replaced here, so this must run
     * before any comment request fills it. CommentAdapter gets type "6" and this activity as reply
     * listener.
     */
    private void setAdapter() {
        commentBeanList = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext, commentBeanList);
        commentAdapter.setType("6");
        commentAdapter.setOnReplyItemClickListener(this);
        lv_comment.setAdapter(commentAdapter);

    }

    /**
     * Handles a tap on a reply inside a comment row. On the user's own reply it offers copy or
     * delete. On anyone else's reply it opens the panel in reply mode and stores comment_id and
     * reply_pid for requestNetAddComment.
     */
    @Override
    public void onReplyItemClick(final String comment_id, final String reply_pid, boolean isSelf, final String content, String nickname) {
        if (isSelf) {
            //自己的回复：复制或删除
            new IosBottomDialog.Builder(mContext)
                    .addOption("复制", Color.parseColor("#666666"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            // Puts the reply text on the clipboard as plain text.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", content);
                            cmb.setPrimaryClip(mClipData);
                            ToastUtils.ToastMessage(mContext, "已复制");
                        }
                    }).addOption("删除回复", Color.RED, new IosBottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Deleting a reply sends its reply_pid with type "1".
                    requestNetDelCommentOrReply(reply_pid, "1");
                }
            }).create().show();
        } else {
            //发回复
            tv_publish_title.setText("发表回复");
            et_content.setHint("回复" + nickname);
            showEditText();
            // The ids are stored after showEditText, which does not clear them; only
            // hideInputFromWindow does.
            this.comment_id = comment_id;
            this.reply_pid = reply_pid;
        }
    }

    /**
     * Deletes a comment (type "0") or a reply (type "1"). On success, deleting a comment also
     * reloads the detail, and both kinds reload the comments from page 1.
     */
    private void requestNetDelCommentOrReply(final String object_id, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", object_id);
        map.put("type", type);
        XutilsManager.getInstance(this).PostUrl(Config.DEL_COMMENT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (1 == jsonObject.getInt("result")) {
                        if ("0".equals(type)) {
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
            public void responseFail(String erro) {
                ToastUtils.ToastMessage(mContext, "删除失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Registers this activity as click listener for the lower section and sets the tap rules of
     * the comment list.
     */
    private void initEvents() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length is exactly 120 after an edit; longer text
                // is not cut here.
                if (120 == s.length()) {
                    ToastUtils.ToastMessage(mContext, "最多输入120个字");
                }
            }
        });
        fl_shoucang.setOnClickListener(this);
        ll_tv.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_follow_ed.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_no_content.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        ll_three_point.setOnClickListener(this);
        ll_shouye_item_zan.setOnClickListener(this);
        ll_identification_zan.setOnClickListener(this);
        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap while the panel is open only closes it.
                if (rl_comment.getVisibility() == View.VISIBLE) {
                    rl_comment.setVisibility(View.GONE);
                    et_content.setText("");
                    hideInputFromWindow(et_content);
                } else {
                    // Someone else's comment opens the panel in reply mode with only comment_id
                    // set; reply_pid keeps its value, null or empty after any close. The user's
                    // own comment instead offers delete, sent with type "0".
                    if (!commentBeanList.get(position).getUser_id().equals(SharePreferenceUtil.getString(mContext, "userid"))) {
                        //回复评论
                        tv_publish_title.setText("发表回复");
                        et_content.setHint("回复" + commentBeanList.get(position).getNickname());
                        showEditText();
                        comment_id = commentBeanList.get(position).getComment_id();
                    } else {
                        //删除自己的评论
                        new IosBottomDialog.Builder(mContext)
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

    /**
     * Starts the first detail load with isFirst true, which sets the view count and may open the
     * comment box.
     */
    private void initData() {
        requestNetForumDetail(true);
    }

    /**
     * Undoes the EventBus registration and the Activitys entry made in findView_AddListener, and
     * calls CommonUtils.destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CommonUtils.destroy();
        Activitys.removeActivity(this);
    }

    /**
     * When a voice payment Msg arrives for position "-1", which is the top answer set up in
     * requestNetForumDetail, a play_title extra is added to follow_intent for the broadcast sent
     * on leaving.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("语音支付成功")) {
            if (msg.getPos().equals("-1")) {
                follow_intent.putExtra("play_title", "点击播放");
            }
        }
    }

    /**
     * Back finishes and, unless isFlag is set, broadcasts follow_intent with the answer id.
     * super.onBackPressed still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (!isFlag) {
            setBundle();
            sendBroadcast(follow_intent);
        }
        super.onBackPressed();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with the comment panel open hides the panel and clears the text. The key is then
        // consumed and not passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && rl_comment.getVisibility() == View.VISIBLE) {
            rl_comment.setVisibility(View.GONE);
            et_content.setText("");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
