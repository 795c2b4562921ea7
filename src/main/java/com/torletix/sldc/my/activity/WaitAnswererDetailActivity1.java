/*
 * Shows the detail screen for one posted question, identified by a collect id. It loads the
 * question from COLLECT_DETAIL on every resume, fills the asker, answerer and picture views, then
 * switches the layout on the numeric collect status. For statuses 15 and 96 it also pages through
 * ANSWER_LIST into an AnswerListAdapter, wrapping each answer's sound in an AudioModel.
 * soundRecordingBean, filled by the detail request, is shared state that the click handlers, the
 * answer request and the result handlers all read, so they depend on the detail response having
 * arrived. A top menu offers share, settings, delete or report depending on ownership and status,
 * and the screen hands results back through result codes 5 and 9.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.AnswerListAdapter;
import com.torletix.sldc.my.adapter.QAPicAdapter;
import com.torletix.sldc.my.bean.AnswerListBean;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.qa.activity.IncomeListActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.activity.ReportActivity;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.audio.SingleAudioPlayManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.MyListView;
import com.torletix.sldc.views.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Views are injected by ButterKnife in findView_AddListener; the fields after the views hold the
 * loaded question, its status and ownership, and the paging state of its answer list.
 */
public class WaitAnswererDetailActivity1 extends SldcBaseActivity{


    /**
     * Shown for statuses 10, 90 and 91 together with tv_answwer_status, while ll_bind_master_no is
     * shown for 11, 15, 95 and 96; showStatusUI sets both in each of those branches so exactly one
     * of the two is visible.
     */
    @BindView(R.id.ll_bind_master_yes)
    LinearLayout ll_bind_master_yes;
    @BindView(R.id.ll_bind_master_no)
    LinearLayout ll_bind_master_no;
    @BindView(R.id.tv_name_tip)
    TextView tv_name_tip;
    @BindView(R.id.iv_master_head_portrait)
    ImageView iv_master_head_portrait;
    @BindView(R.id.tv_master_name)
    TextView tv_master_name;
    /**
     * Hosts the answer list; pull-to-refresh is turned off in findView_AddListener, and load-more
     * is switched on only by the 15 and 96 branches and afterwards by the next_page flag of each
     * answer response.
     */
    @BindView(R.id.custom_view)
    XRefreshView outView;
    /**
     * Loading overlay holding the iv_loading GIF; it is made visible during setup and hidden when
     * either the detail request or an answer-list request finishes, whether it succeeded or
     * failed.
     */
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.ll_three_p)
    LinearLayout ll_three_p;
    @BindView(R.id.tv_answer_list_title)
    TextView tv_answer_list_title;
    @BindView(R.id.grv_pics)
    GridView grv_pics;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.ll_answer_ta)
    LinearLayout ll_answer_ta;
    @BindView(R.id.tv_answer_ta)
    TextView tv_answer_ta;
    @BindView(R.id.tv_shouyi)
    TextView tv_shouyi;
    @BindView(R.id.lv_answer_voice)
    MyListView lv_answer_voice;
    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;
    @BindView(R.id.iv_levelpic)
    ImageView iv_levelpic;
    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.tv_answwer_status)
    TextView tv_answwer_status;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_question_price)
    TextView tv_question_price;
    @BindView(R.id.tv_qa_tip)
    TextView tv_qa_tip;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Copied from the loaded question in showData; it drives both showStatusUI and the menu
     * choices in onClickThreeP, and stays 0 until the first detail response arrives.
     */
    private int collect_status;

    /**
     * Question id sent to COLLECT_DETAIL; for positions -1000 and -2000 it arrives as a
     * pipe-joined string and getIntentContent keeps only the part before the first pipe.
     */
    private String collect_id;
    /**
     * Whole parsed detail response; null until requestNetCollectDetail succeeds, and replaced with
     * a fresh object on each resume.
     */
    private SoundRecordingBean soundRecordingBean;
    /**
     * Taken from the "position" extra with a default of -1 and echoed back in the result Intents
     * and to the answer adapter; the values -1000 and -2000 instead trigger the post-success
     * dialog.
     */
    private int position;
    /**
     * One-based page sent as "p" to ANSWER_LIST; reset to 1 on resume and refresh, advanced by
     * load-more and stepped back when that load fails.
     */
    private int page = 1;
    private AnswerListAdapter dataAdapter;
    /**
     * Backing list shared with dataAdapter; a refresh clears it before adding, a load-more appends
     * to it.
     */
    private List<AnswerListBean> dataList = new ArrayList<>();
    private ImageOptions imageOptions;
    /**
     * True when the stored user id matches the question owner's id in collect_info; passed to
     * AnswerListAdapter.
     */
    private boolean isOwn;
    /**
     * Segments of the pipe-joined collect id: index 0 is the bare id and index 1, when present, is
     * handed to ThumbUpDialog.
     */
    private String[] id_and_score_str;

    /**
     * The requestCode argument travels as the "position" extra, while the activity itself is
     * always started with request code 1, so the caller's onActivityResult sees request code 1 and
     * finds the passed value under "position".
     */
    public static void startIntentForResult(Activity activity, String collect_id, int requestCode){
        Intent intent = new Intent(activity, WaitAnswererDetailActivity1.class);
        intent.putExtra("collect_id", collect_id);
        intent.putExtra("position", requestCode);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Reads the id and position extras. Example: with position -1000 and collect_id "123|7" the
     * split gives ["123","7"], collect_id becomes "123", and tapping the dialog's button opens
     * ThumbUpDialog with "7"; with plain "123" the array has length 1 and no ThumbUpDialog
     * follows.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            collect_id = getIntent().getStringExtra("collect_id");
            position = getIntent().getIntExtra("position", -1);
            if(position == -1000){
                // The pipe is escaped because split takes a regular expression, where a bare "|"
                // would match the empty string and split between every character.
                id_and_score_str = collect_id.split("\\|");
                collect_id = id_and_score_str[0];
                CommonUtils.showFinalDialog(WaitAnswererDetailActivity1.this, "提问成功",
                        "您的提问已经发布成功，大咖正在赶来为您解答~", "我知道了", "",
                        new DialogButtonInterface() {

                            @Override
                            public void onPosBtn() {
                                // Checking the length first avoids an index error when the id
                                // carried no second segment; the ThumbUpDialog only appears after
                                // the first dialog's positive button is tapped.
                                if (id_and_score_str.length != 1 && id_and_score_str[1]!=null)
                                {new ThumbUpDialog(WaitAnswererDetailActivity1.this, id_and_score_str[1]).show();}
                            }

                            @Override
                            public void onNavBtn() {
                            }
                        });
            }
            // Same flow as the -1000 case; only the dialog message text differs.
            if(position == -2000){
                id_and_score_str = collect_id.split("\\|");
                collect_id = id_and_score_str[0];
                CommonUtils.showFinalDialog(WaitAnswererDetailActivity1.this, "提问成功",
                        "您的提问已经发布成功，各路大咖正在赶来为您解答~", "我知道了", "",
                        new DialogButtonInterface() {

                            @Override
                            public void onPosBtn() {
                                if (id_and_score_str.length != 1 && id_and_score_str[1]!=null)
                                {new ThumbUpDialog(WaitAnswererDetailActivity1.this, id_and_score_str[1]).show();}
                            }

                            @Override
                            public void onNavBtn() {
                            }
                        });
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wait_answerer_detail);
    }

    @Override
    protected void findView_AddListener() {

        // Binding has to come first, since every later step here and all the @OnClick handlers use
        // the injected views.
        ButterKnife.bind(this);

        setTitle("问答详情");

        ll_three_p.setVisibility(View.VISIBLE);

        // Plays the animated loading image inside the view_first overlay; DiskCacheStrategy.SOURCE
        // keeps the original GIF data in the disk cache.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);

        view_first.setVisibility(View.VISIBLE);
        // Runs during setup so collect_id is already cut down to its bare id before the detail
        // request sends it.
        getIntentContent();

        // Shared avatar options: a 45 dp circular, cropped image with the same placeholder for
        // loading and failure, used for both the asker's and the answerer's heads.
        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(this, 45))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(this, 45), DimensUtils.dipToPx(this, 45))
                .build();

        outView.setXScrollNoDuration();
        // With pull-to-refresh off, page resets happen through onResume; load-more is enabled
        // later per status.
        outView.setPullRefreshEnable(false);
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestNetAnswerList(true);
            }
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so a failed request has to undo it,
                // which responseFail does.
                page++;
                requestNetAnswerList(false);
            }
        });

    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void onResume() {
        // Reloads the question every time the screen comes back to the front, so changes made in
        // screens opened from here show up; page goes back to 1 because a status with an answer
        // list reloads it from the first page.
        super.onResume();
        page = 1;
        requestNetCollectDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops whatever answer audio the shared player is playing, so it does not keep sounding
        // once the screen is hidden.
        SingleAudioPlayManager.newInstance().stopPlay();
    }

    @Override
    protected void setReturnData() {
        // Builds result code 5 with the position and the question's open and free-time flags; it
        // reads soundRecordingBean, which is only set after the detail request succeeds.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("is_open", soundRecordingBean.getCollect_info().getAnswer_is_open());
        intent.putExtra("is_free_time", soundRecordingBean.getCollect_info().getIs_free_time());
        setResult(5, intent);
    }

    /**
     * Picks the menu options. The question's owner, matched by user_info's id, gets settings with
     * isExtra for statuses 10, 11 and 15 and only delete for 90, 91, 95 and 96, with no menu for
     * any other status; anyone else gets report with isExtra. Nothing happens before the detail
     * has loaded.
     */
    @OnClick(R.id.ll_three_p)
    void onClickThreeP(){

        if (soundRecordingBean == null) {
            return;
        }
        if (soundRecordingBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
            switch (collect_status){
                case 10:
                    showPop(false, true, false, true,
                            soundRecordingBean.getShare_info().getShare_thumb(),
                            soundRecordingBean.getShare_info().getShare_title(),
                            soundRecordingBean.getShare_info().getShare_description(),
                            soundRecordingBean.getShare_info().getShare_url());

                    break;
                case 11:
                    showPop(false, true, false, true,
                            soundRecordingBean.getShare_info().getShare_thumb(),
                            soundRecordingBean.getShare_info().getShare_title(),
                            soundRecordingBean.getShare_info().getShare_description(),
                            soundRecordingBean.getShare_info().getShare_url());

                    break;
                case 90://问题超时未回答,删除
                case 91://答疑大咖,放弃回答,删除
                case 95://未找到回答者,删除
                case 96:
                    showPop(true, false, false, false, "", "", "", "");

                    break;

                case 15:
                    showPop(false, true, false, true,
                            soundRecordingBean.getShare_info().getShare_thumb(),
                            soundRecordingBean.getShare_info().getShare_title(),
                            soundRecordingBean.getShare_info().getShare_description(),
                            soundRecordingBean.getShare_info().getShare_url());

                    break;

            }
        }
        else {
            showPop(false, false, true, true,
                    soundRecordingBean.getShare_info().getShare_thumb(),
                    soundRecordingBean.getShare_info().getShare_title(),
                    soundRecordingBean.getShare_info().getShare_description(),
                    soundRecordingBean.getShare_info().getShare_url());
        }
    }

    /**
     * Opens the shared popup through CommonUtils.showSharePopwindow with the given flags; the
     * callbacks below check the same flags again, so del, report and set only act when the caller
     * enabled them. The shoucang, feedBack and createPosterDialog callbacks are empty on this
     * screen.
     */
    private void showPop(boolean isDel, boolean isSetting, boolean isReport, boolean isExtra, String shareThumb, String shareTitle, String shareDesc, String shareUrl) {
        CommonUtils.showSharePopwindow(true, isDel, 0, isSetting,false, isReport, false, this, shareThumb, shareTitle, shareDesc, shareUrl,
                null, "", new CommonUtils.Share() {


                    @Override
                    public void shoucang() {

                    }

                    @Override
                    public void feedBack() {

                    }
                    @Override
                    public void createPosterDialog() {

                    }
                    @Override
                    public void del() {
                        if(isDel) {
                            // Deletion asks for confirmation first; only the positive button sends
                            // the COLLECT_DEL request, and the negative button just closes the
                            // dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(WaitAnswererDetailActivity1.this);
                            builder.setMessage("确定删除？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("collect_id", soundRecordingBean.getCollect_info().getCollect_id());
                                    XutilsManager.getInstance(WaitAnswererDetailActivity1.this).PostUrl(Config.COLLECT_DEL,map, new CallBackListener<JSONObject>(){
                                        @Override
                                        public void responseOk(JSONObject response) {
                                            try{
                                                // On result 1 the screen returns result code 9 with
                                                // the position and closes; the server message is
                                                // toasted whether or not the result was 1.
                                                if(response.getInt("result") == 1){
                                                    Intent intent = new Intent();
                                                    intent.putExtra("position", position);
                                                    setResult(9, intent);
                                                    finish();
                                                }
                                                CommonUtils.showToast(WaitAnswererDetailActivity1.this, response.getString("message"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void responseFail(String error) {

                                        }

                                        @Override
                                        public void responseFinished() {

                                        }
                                    });
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            builder.create().show();
                        }
                    }

                    @Override
                    public void report() {
                        if(isReport) {
                            ReportActivity.startIntent(WaitAnswererDetailActivity1.this, soundRecordingBean.getCollect_info().getCollect_id());

                        }
                    }

                    @Override
                    public void set() {
                        if(isSetting) {
                            // An appraise price of "0", the one shown as free in showData, passes
                            // true as the last argument, and any other price passes false; all
                            // other arguments are the same.
                            if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
                                QASettingActivity.startIntentForResult(WaitAnswererDetailActivity1.this,
                                        soundRecordingBean.getCollect_info().getCollect_id(),
                                        soundRecordingBean.getCollect_info().getIs_free_time(), false,
                                        soundRecordingBean.getCollect_info().getAnswer_is_open() + "",
                                        position, true);
                            }
                            else {
                                QASettingActivity.startIntentForResult(WaitAnswererDetailActivity1.this,
                                        soundRecordingBean.getCollect_info().getCollect_id(),
                                        soundRecordingBean.getCollect_info().getIs_free_time(), false,
                                        soundRecordingBean.getCollect_info().getAnswer_is_open() + "",
                                        position, false);
                            }
                        }
                    }
                }, isExtra);
    }

    @OnClick(R.id.tv_follow)
    void onClickFollow() {
        requestNetFollow();
    }

    @OnClick(R.id.iv_head_portrait)
    void onClickHeadPortrait() {
        // Anonymous questions, with is_anonymity "1", do not open the asker's personal page.
        if(!"1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())) {
            PersonCenterActivity.start(this, soundRecordingBean.getUser_info().getUser_id());
        }
    }

    @OnClick(R.id.iv_master_head_portrait)
    void onClickMasterHeadPortrait() {
        // Only a question with an assigned answerer has a master page to open.
        if (soundRecordingBean.getAnswer_user_info()!=null){
            QaMainPageActivity.startIntent(this, soundRecordingBean.getAnswer_user_info().getMaster_id());
        }
    }

    @OnClick(R.id.tv_shouyi)
    void onClickShouyi() {
        IncomeListActivity.startIntent(this, soundRecordingBean.getCollect_info().getCollect_id());
    }

    @OnClick(R.id.tv_answer_ta)
    void onClickAnswerTa() {
        // Opens the answering screen only while already_answerd is 0; the master id is passed when
        // an answerer is assigned, otherwise an empty string, and -1 fills the last argument.
        if(soundRecordingBean.getCollect_info().getAlready_answerd() == 0) {
            if (soundRecordingBean.getAnswer_user_info() != null) {
                AnswererTaDetailActivity.startIntent(this, soundRecordingBean.getCollect_info().getCollect_id(), soundRecordingBean.getAnswer_user_info().getMaster_id(), -1);
            } else {
                AnswererTaDetailActivity.startIntent(this, soundRecordingBean.getCollect_info().getCollect_id(), "", -1);
            }
        }

    }

    /**
     * Sends a follow request for the asker and restyles the button from the returned status: "1"
     * shows the follow label in the sale colour on the checked background, "2" and "3" show the
     * followed and mutual labels in grey on the plain background. showData uses the same mapping
     * for the initial state.
     */
    private void requestNetFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("for_user_id", soundRecordingBean.getUser_info().getUser_id());
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    int result = response.getInt("result");
                    String message = response.getString("message");
                    // Only a result of 1 changes the button or shows the server message; any other
                    // result leaves the button as it was with no toast.
                    if (1 == result) {
                        JSONObject data = response.getJSONObject("data");
                        if (data.getString("status").equals("1")) {
                            tv_follow.setText("关注");
                            tv_follow.setTextColor(getResources().getColor(R.color.text_sale_3));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                        } else if (data.getString("status").equals("2")) {
                            tv_follow.setText("已关注");
                            tv_follow.setTextColor(Color.parseColor("#999999"));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                        } else if (data.getString("status").equals("3")) {
                            tv_follow.setText("相互关注");
                            tv_follow.setTextColor(Color.parseColor("#999999"));
                            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                        }
                        ToastUtils.ToastMessage(WaitAnswererDetailActivity1.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // Network failures get a generic failure toast and leave the button unchanged.
                ToastUtils.ToastMessage(WaitAnswererDetailActivity1.this, "失败");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Loads the question and, when data is non-empty, parses it into soundRecordingBean and
     * redraws everything through showData; an empty data string leaves the previous bean and views
     * as they were.
     */
    private void requestNetCollectDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", collect_id);
        XutilsManager.getInstance(this).PostUrl(Config.COLLECT_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    if (!TextUtils.isEmpty(dataStr)) {
                        soundRecordingBean = JSON.parseObject(dataStr, SoundRecordingBean.class);
                        showData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {
                // Hides the loading overlay after success and failure alike.
                view_first.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fills the fixed parts of the screen from soundRecordingBean, then records the status and
     * ownership that showStatusUI and the menu need, so it runs after parsing and ends by calling
     * showStatusUI.
     */
    private void showData() {
        // The answerer block is filled only when an answerer is assigned; the master avatar falls
        // back to the answerer's headpic when the avatar URL is empty.
        if(soundRecordingBean.getAnswer_user_info()!=null) {
            tv_name_tip.setText(soundRecordingBean.getAnswer_user_info().getTo_master_message());
            tv_master_name.setText(soundRecordingBean.getAnswer_user_info().getMaster_name());
            if(!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_avatar())) {
                x.image().bind(iv_master_head_portrait, soundRecordingBean.getAnswer_user_info().getMaster_avatar(), imageOptions);
            }
            else {
                x.image().bind(iv_master_head_portrait, soundRecordingBean.getAnswer_user_info().getHeadpic(), imageOptions);
            }
        }
        x.image().bind(iv_head_portrait, soundRecordingBean.getUser_info().getHeadpic(), imageOptions);
        // The level badge is bound without the circular avatar options.
        x.image().bind(iv_levelpic, soundRecordingBean.getUser_info().getLevel_pic());
        tv_nickname.setText(soundRecordingBean.getUser_info().getNickname());
        tv_create_time.setText(soundRecordingBean.getCollect_info().getCreate_time_format());
        tv_content.setText(soundRecordingBean.getCollect_info().getCollect_description());

        List<SourceBean> listSourceBean = soundRecordingBean.getCollect_info().getSource();
        // Example: one picture gives a one-column grid, two or more give three columns; with no
        // pictures the grid is given no new adapter.
        if(listSourceBean!=null && listSourceBean.size()>0) {
            QAPicAdapter adapter = new QAPicAdapter(listSourceBean, this, listSourceBean.size(), false);
            if(listSourceBean.size() == 1) {
                grv_pics.setNumColumns(1);
            }
            else {
                grv_pics.setNumColumns(3);
            }
            grv_pics.setAdapter(adapter);
        }
        // The follow button is hidden for the viewer's own questions and for anonymous ones;
        // otherwise its look comes from is_following, using the same three values as
        // requestNetFollow, and any other value leaves the layout's default look.
        if (soundRecordingBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(this, "userid")) || "1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())) {
            tv_follow.setVisibility(View.GONE);
        }
        else {
            if(soundRecordingBean.getUser_info()!=null) {
                if("1".equals(soundRecordingBean.getUser_info().getIs_following())){
                    tv_follow.setText("关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.text_sale_3));
                    tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
                }
                else if("2".equals(soundRecordingBean.getUser_info().getIs_following())){
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(Color.parseColor("#999999"));
                    tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                }
                else if("3".equals(soundRecordingBean.getUser_info().getIs_following())){
                    tv_follow.setText("相互关注");
                    tv_follow.setTextColor(Color.parseColor("#999999"));
                    tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
                }
            }
        }
        // A price of "0" shows the free label; any other value is wrapped in a value prefix and a
        // yuan suffix, so "20" becomes "价值：20元".
        if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
            tv_question_price.setText("免费");
        }
        else {
            tv_question_price.setText("价值："+soundRecordingBean.getCollect_info().getAppraise_price()+"元");
        }

        collect_status = soundRecordingBean.getCollect_info().getCollect_status();
        // Ownership here compares against collect_info's user id, while onClickThreeP and the
        // follow check compare against user_info's user id.
        if(SharePreferenceUtil.getString(WaitAnswererDetailActivity1.this, "userid").equals(soundRecordingBean.getCollect_info().getUser_id())) {
            isOwn = true;
        }
        else {
            isOwn = false;
        }
        showStatusUI();
    }

    /**
     * Switches the layout on collect_status: 10, 90 and 91 show the answerer block with a status
     * label, 11 and 95 show an empty answer area, and 15 and 96 show the answer list, build a
     * fresh AnswerListAdapter over dataList and load page 1. Each branch sets load-more first, so
     * paging only runs where an adapter exists; any other status leaves the views as they were.
     */
    private void showStatusUI(){
        switch (collect_status) {
            case 10:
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
                if(soundRecordingBean.getCollect_info()!=null) {
                    // times is the millisecond span CommonUtils.getResultTimer returns for the
                    // server's answer_end_time and cur_time. Example: 108,000,000 ms is 1.25 days,
                    // plus 1 gives 2.25, floored to 2 days; exactly 172,800,000 ms gives 3. A span
                    // of zero or less leaves the tip text unchanged.
                    long times = CommonUtils.getResultTimer(CommonUtils.getDate(soundRecordingBean.getCollect_info().getAnswer_end_time()+""), CommonUtils.getDate(soundRecordingBean.getCollect_info().getCur_time()+""));
                    if(times > 0) {
                        int day=(int)Math.floor(times/86400000.0d + 1);
                        tv_qa_tip.setText("剩余回答时间："+day+"天");
                    }
                }
                lv_answer_voice.setVisibility(View.GONE);
                tv_no_data_tip.setVisibility(View.VISIBLE);
                tv_no_data_tip.setText("暂无人回答");
                // The owner never sees the answer button; anyone else sees the red answer button,
                // which onClickAnswerTa acts on.
                if(soundRecordingBean.getCollect_info().getUser_id().equals(SharePreferenceUtil.getString(this,"userid"))) {
                    ll_answer_ta.setVisibility(View.GONE);
                }
                else {
                    ll_answer_ta.setVisibility(View.VISIBLE);
                    tv_answer_ta.setText("我来回答");
                    tv_answer_ta.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_answer_ta.setBackgroundColor(Color.parseColor("#ed544f"));
                }
                tv_shouyi.setVisibility(View.GONE);

                break;
            case 15:
                outView.setPullLoadEnable(true);
                tv_answer_list_title.setText("回答列表("+soundRecordingBean.getCollect_info().getAnswer_num()+")");
                ll_bind_master_yes.setVisibility(View.GONE);
                ll_bind_master_no.setVisibility(View.VISIBLE);

                if(soundRecordingBean.getCollect_info()!=null) {
                    long times = CommonUtils.getResultTimer(CommonUtils.getDate(soundRecordingBean.getCollect_info().getAnswer_end_time()+""), CommonUtils.getDate(soundRecordingBean.getCollect_info().getCur_time()+""));
                    if(times > 0) {
                        int day=(int)Math.floor(times/86400000.0d + 1);
                        tv_qa_tip.setText("剩余回答时间："+day+"天");
                    }
                }

                lv_answer_voice.setVisibility(View.VISIBLE);
                tv_no_data_tip.setVisibility(View.GONE);
                // A new adapter is built on every detail load over the same dataList; the false
                // third argument is what differs from the 96 branch, which passes true.
                dataAdapter = new AnswerListAdapter(this, dataList, false, isOwn, soundRecordingBean.getCollect_info().getCollect_id(), position);
                lv_answer_voice.setAdapter(dataAdapter);
                // Loads page 1 as a refresh, which clears dataList before adding, so reloading on
                // each resume does not duplicate answers.
                requestNetAnswerList(true);

                if(soundRecordingBean.getCollect_info().getUser_id().equals(SharePreferenceUtil.getString(this,"userid"))) {
                    ll_answer_ta.setVisibility(View.GONE);
                }
                else {
                    ll_answer_ta.setVisibility(View.VISIBLE);
                    // An already_answerd of 1 greys the button out with the answered label;
                    // onClickAnswerTa also ignores taps in that case.
                    if(soundRecordingBean.getCollect_info().getAlready_answerd()==1) {
                        tv_answer_ta.setText("已回答");
                        tv_answer_ta.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_answer_ta.setBackgroundColor(Color.parseColor("#dcdcdc"));
                    }
                    else {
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
            case 96:
                outView.setPullLoadEnable(true);
                tv_answer_list_title.setText("回答列表("+soundRecordingBean.getCollect_info().getAnswer_num()+")");
                ll_bind_master_yes.setVisibility(View.GONE);
                ll_bind_master_no.setVisibility(View.VISIBLE);
                tv_qa_tip.setText("未选择最佳回答，提问费用已平分给所有回答者");
                lv_answer_voice.setVisibility(View.VISIBLE);
                tv_no_data_tip.setVisibility(View.GONE);
                dataAdapter = new AnswerListAdapter(this, dataList, true, isOwn, soundRecordingBean.getCollect_info().getCollect_id(), position);
                lv_answer_voice.setAdapter(dataAdapter);
                requestNetAnswerList(true);

                ll_answer_ta.setVisibility(View.GONE);
                tv_shouyi.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Posts the collect id and page, merges the answers through showData(JSONObject, boolean),
     * then lets next_page decide load-more: 1 keeps it on, anything else turns it off. It expects
     * soundRecordingBean and dataAdapter to be set, which showStatusUI does before its first call.
     */
    private void requestNetAnswerList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", soundRecordingBean.getCollect_info().getCollect_id());
        map.put("p", page + "");
        XutilsManager.getInstance(this).PostUrl(Config.ANSWER_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    showData(response, isRefresh);
                    if(!isRefresh) {
                        outView.stopLoadMore();
                    }
                    if (response.getInt("next_page") == 1) {
                        outView.setPullLoadEnable(true);
                    } else {
                        outView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // A failed load-more undoes the page++ from onLoadMore, so the next attempt asks
                // for the same page: with page 3 failing, page returns to 2 and the next load-more
                // asks for 3 again. A failed refresh keeps page at 1.
                if(!isRefresh) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
                if(isRefresh) {
                    outView.stopRefresh();
                }
                else {
                    outView.stopLoadMore();
                }
                view_first.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses data.list into AnswerListBean items and attaches an AudioModel to each for the
     * adapter's player. Example: sound_time 12 gives duration "12000" in milliseconds and
     * duration_format "12". Items without an answer object leave the sound fields unset but still
     * get progress and playState "0" and the question id as other_id. A missing data or list key
     * throws JSONException, which the caller catches, leaving the list unchanged.
     */
    private void showData(JSONObject response, boolean isRefresh) throws JSONException{

        String dataStr = response.getString("data");
        if (!TextUtils.isEmpty(dataStr)) {
            JSONObject dataObject = new JSONObject(dataStr);
            String listStr = dataObject.getString("list");
            if (!TextUtils.isEmpty(listStr)) {
                List<AnswerListBean> list = JSON.parseArray(listStr, AnswerListBean.class);
                AudioModel audioModel;
                for (int i=0;i<list.size();i++) {
                    audioModel = new AudioModel();
                    audioModel.progress = "0";
                    if (list.get(i).getAnswer()!=null) {
                        audioModel.soundUrl = list.get(i).getAnswer().getSound_url();
                        audioModel.object_id = list.get(i).getAnswer().getAnswer_id();
                        audioModel.duration = String.valueOf(list.get(i).getAnswer().getSound_time() * 1000);
                        audioModel.duration_format = list.get(i).getAnswer().getSound_time() + "";
                        audioModel.listen_num = list.get(i).getAnswer().getListen_num();
                        audioModel.play_title = "点击播放";
                    }
                    audioModel.playState = "0";
                    audioModel.other_id = soundRecordingBean.getCollect_info().getCollect_id();
                    list.get(i).setAudioModel(audioModel);
                }
                // A refresh replaces the list and a load-more appends to it; the adapter is
                // notified once after the whole page is added.
                if(isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(list);
                dataAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Result code 3 with request code 1 copies the returned open and free-time flags into the
     * loaded bean, so setReturnData reports them later; a returned position below 0, the default
     * when the extra is absent, skips the update, and any exception from the bean is ignored. The
     * local position hides the field only inside this case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 3) {
            switch (requestCode){
                case 1:
                    int position = data.getIntExtra("position", -1);
                    int is_open = data.getIntExtra("is_open", 0);
                    int is_free_time = data.getIntExtra("is_free_time", 0);
                    if(position >=0) {
                        try {
                            soundRecordingBean.getCollect_info().setIs_free_time(is_free_time);
                            soundRecordingBean.getCollect_info().setAnswer_is_open(is_open);
                        }
                        catch (Exception e) {}
                    }
                    break;
            }

        }
        else if(resultCode == 2) {
            switch (requestCode){
                case 1:
                    // Result code 2 with request code 1 posts a Msg on the default EventBus
                    // carrying this screen's own position field as a string.
                    EventBus.getDefault().post(new Msg("已回答，并发布成功",""+position));
                    break;
            }

        }


    }
}
