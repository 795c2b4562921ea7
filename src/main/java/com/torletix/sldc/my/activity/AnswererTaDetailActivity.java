/*
 * Shows one question and lets the appraiser answer it by voice or refuse it. findView_AddListener
 * reads the Intent extras and wires the views. prepareData fetches the question by collect_id, and
 * showData fills the screen and decides whether answering is still open. A finished recording goes
 * through uploadAnswer, which uploads the file and then posts ADD_ANSWER through post. Refusing
 * posts REFUSE_ANSWER through the same post, so both end the screen the same way. The head, follow
 * and report handlers do nothing until soundRecordingBean has loaded.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.QAPicAdapter;
import com.torletix.sldc.my.bean.CollectInfoBean;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.qa.activity.IncomeListActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.activity.ReportActivity;
import com.torletix.sldc.qa.audio.AudioRecorderButton;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

/**
 * 回答问题: an appraiser answers a question by recording a voice answer, or (when the question was
 * put to him) refuses it. Leaving after answering or refusing returns "position" to the list.
 */
public class AnswererTaDetailActivity extends SldcBaseActivity {
    ImageView iv_head_portrait;
    TextView tv_nickname;
    ImageView iv_levelpic;
    TextView tv_create_time;
    TextView tv_follow;
    GridView grv_pics;
    TextView tv_content;
    TextView tv_shouyi;
    AudioRecorderButton iv_answerer;
    LinearLayout view_first;
    ImageView iv_loading;
    TextView tv_title_right;
    LinearLayout ll_three_p;
    TextView tv_shouyi_tip;
    TextView tv_shouyi_shuoming;
    TextView tv_question_price;
    TextView tv_price_flag;
    LinearLayout ll_wait_answer;
    LinearLayout ll_no_answer;
    TextView tv_answwer_status;
    TextView tv_qa_tip;
    TextView tv_master_name;
    ImageView iv_master_head_portrait;
    TextView tv_name_tip;
    LinearLayout ll_answer_recorder;
    LinearLayout ll_user_answer;
    FrameLayout fl_identification;
    TextView tv_known;
    TextView tv_sale_end_time;
    LinearLayout ll_top_tip;

    /**
     * The question id, sent with the detail, answer and refuse requests and passed to the income
     * and report screens.
     */
    private String collect_id;
    /**
     * Only checked for emptiness, to decide whether refusing is offered.
     */
    private String master_id;
    /**
     * The row index in the calling list, -1 when not given; it is returned unchanged in the
     * result.
     */
    private int position;
    /**
     * Null until the detail request succeeds.
     */
    private SoundRecordingBean soundRecordingBean;

    public static void startIntent(Context context, String collect_id, String master_id, int position) {
        context.startActivity(intent(context, collect_id, master_id, position));
    }

    /**
     * From a list that wants to hear back: the result (code 1) carries the row's position.
     */
    public static void startIntent2(Activity activity, String collect_id, String master_id, int position, boolean forResult) {
        // Uses request code 1; with forResult false, the screen starts without awaiting a result.
        if (forResult) {
            activity.startActivityForResult(intent(activity, collect_id, master_id, position), 1);
        } else {
            startIntent(activity, collect_id, master_id, position);
        }
    }

    /**
     * Builds the Intent with the three extras that findView_AddListener reads back.
     */
    private static Intent intent(Context context, String collect_id, String master_id, int position) {
        return new Intent(context, AnswererTaDetailActivity.class).putExtra("collect_id", collect_id)
                .putExtra("master_id", master_id).putExtra("position", position);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_answerer_ta_detail);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        // prepareData sends collect_id, so this hook must run before it.
        collect_id = getIntent().getStringExtra("collect_id");
        master_id = getIntent().getStringExtra("master_id");
        position = getIntent().getIntExtra("position", -1);
        ((TextView) findViewById(R.id.tv_title_theme)).setText("回答问题");
        findViewById(R.id.iv_title_return).setOnClickListener(v -> finish());
        // Only the appraiser the question was put to can refuse it.
        tv_title_right.setText("拒绝回答");
        // showData hides it again when the question can no longer be answered.
        tv_title_right.setVisibility(TextUtils.isEmpty(master_id) ? View.GONE : View.VISIBLE);
        tv_known.setOnClickListener(v -> ll_top_tip.setVisibility(View.GONE));
        // An animated loading GIF; DiskCacheStrategy.SOURCE makes Glide cache the original file on
        // disk.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        // The loading overlay stays up until the detail request finishes.
        view_first.setVisibility(View.VISIBLE);
        // Each completed recording goes straight to upload; there is no confirmation step.
        iv_answerer.setCompleteRecordListener((duration, path) -> uploadAnswer(duration, path));
        tv_shouyi.setOnClickListener(v -> IncomeListActivity.startIntent(this, collect_id));
    }

    @Override
    protected void prepareData() {
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", collect_id);
        XutilsManager.getInstance(this).PostUrl(Config.COLLECT_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // getString throws when data is missing; the catch only logs it, and the
                    // screen stays unfilled.
                    String dataStr = response.getString("data");
                    // With empty data, nothing is drawn and no error is shown.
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
                // Hides the overlay whichever way the request ended.
                view_first.setVisibility(View.GONE);
            }
        });
    }

    private void showData() {
        CollectInfoBean info = soundRecordingBean.getCollect_info();
        x.image().bind(iv_head_portrait, soundRecordingBean.getUser_info().getHeadpic());
        x.image().bind(iv_levelpic, soundRecordingBean.getUser_info().getLevel_pic());
        tv_nickname.setText(soundRecordingBean.getUser_info().getNickname());
        tv_create_time.setText(info.getCreate_time_format());
        tv_content.setText(info.getCollect_description());
        List<SourceBean> source = info.getSource();
        if (source != null && source.size() > 0) {
            // One picture gets a single column and two or more get three; for example, 4 pictures
            // fill two rows, of 3 and of 1.
            grv_pics.setNumColumns(source.size() == 1 ? 1 : 3);
            grv_pics.setAdapter(new QAPicAdapter(source, this, source.size(), false));
        }
        // Anonymous questions hide the follow button, and the head click then does not open the
        // asker's profile.
        if ("1".equals(info.getIs_anonymity())) {
            tv_follow.setVisibility(View.GONE);
        } else {
            showFollow(soundRecordingBean.getUser_info().getIs_following());
        }
        // Only the exact string "0" reads as free and hides the price flag; any other string, even
        // "0.00", is shown as given.
        boolean free = "0".equals(info.getAppraise_price());
        tv_question_price.setText(free ? "免费" : info.getAppraise_price());
        tv_price_flag.setVisibility(free ? View.GONE : View.VISIBLE);
        tv_shouyi_tip.setText("回答收益：" + info.getReal_appraise_price() + "元");
        // When answer_user_info is present, its message, name and avatar are shown; its master id
        // is what the master head click opens.
        if (soundRecordingBean.getAnswer_user_info() != null) {
            ll_user_answer.setVisibility(View.VISIBLE);
            tv_name_tip.setText(soundRecordingBean.getAnswer_user_info().getTo_master_message());
            tv_master_name.setText(soundRecordingBean.getAnswer_user_info().getMaster_name());
            x.image().bind(iv_master_head_portrait, soundRecordingBean.getAnswer_user_info().getMaster_avatar());
        } else {
            ll_user_answer.setVisibility(View.GONE);
        }
        // times is the remaining answer window, in milliseconds given the division by 86 400 000
        // below; zero or less means the deadline has passed.
        long times = CommonUtils.getResultTimer(CommonUtils.getDate(info.getAnswer_end_time() + ""), CommonUtils.getDate(info.getCur_time() + ""));
        boolean canAnswer = info.getAlready_answerd() == 0 && times > 0;
        ll_wait_answer.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
        ll_no_answer.setVisibility(canAnswer ? View.GONE : View.VISIBLE);
        if (canAnswer) {
            // Shows the floor of the days left plus one: 1 hour (3 600 000) gives 1天, 30 hours
            // (108 000 000) gives floor(2.25) = 2天, and exactly one day (86 400 000) also gives
            // 2天.
            tv_sale_end_time.setText("剩余回答时间：" + (int) Math.floor(times / 86400000.0d + 1) + "天");
            tv_qa_tip.setText("按住按钮录音，最长" + info.getAnswer_time_limit_cn());
            // The recorder gets the time limit value and its display text, both taken from the
            // question.
            iv_answerer.setTimeLimit(info.getAnswer_time_limit());
            iv_answerer.setTimeLimitCn(info.getAnswer_time_limit_cn());
        } else {
            // Refusing is no longer offered once answering is closed.
            tv_title_right.setVisibility(View.GONE);
            // An existing answer wins over an expired deadline when the status text is chosen.
            tv_answwer_status.setText(info.getAlready_answerd() != 0 ? "您已回答该问题" : "该问题已过回答时间");
        }
    }

    /**
     * Status "1" draws the follow prompt, "2" following and "3" mutual follow; any other value
     * leaves the button as it was.
     */
    private void showFollow(String status) {
        if ("1".equals(status)) {
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.text_sale_3));
            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
        } else if ("2".equals(status) || "3".equals(status)) {
            tv_follow.setText("2".equals(status) ? "已关注" : "相互关注");
            tv_follow.setTextColor(Color.parseColor("#999999"));
            tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
        }
    }

    /**
     * The recording is uploaded first; its address is then sent as the answer.
     */
    private void uploadAnswer(float duration, String path) {
        // If the upload fails, the error is toasted and ADD_ANSWER is never posted.
        XutilsManager.getInstance(this).getUrlByYpYun(new File(path), Config.savePathorder, new CallBackListener<String>() {
            @Override
            public void responseOk(String url) {
                Map<String, String> map = new HashMap<>();
                map.put("collect_id", collect_id);
                map.put("sound_url", url);
                // The duration is rounded to the nearest whole number: 12.6 becomes "13" and 12.4
                // becomes "12".
                map.put("sound_time", String.valueOf(Math.round(duration)));
                post(Config.ADD_ANSWER, map);
            }

            @Override
            public void responseFail(String error) {
                ToastUtils.ToastMessage(AnswererTaDetailActivity.this, error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Answer or refusal: on success the list hears back and the screen closes.
     */
    private void post(String url, Map<String, String> map) {
        XutilsManager.getInstance(this).PostUrl(url, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // The server's message is toasted whatever the result.
                    ToastUtils.ToastMessage(AnswererTaDetailActivity.this, response.getString("message"));
                    // Any result other than 1 keeps the screen open, so the user can record again
                    // or retry the refusal.
                    if (response.getInt("result") == 1) {
                        // A caller that used startIntent2 with forResult gets RESULT_OK and the
                        // row position, which is -1 if none was passed.
                        setResult(RESULT_OK, new Intent().putExtra("position", position));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // A request failure toasts the error and keeps the screen open.
                ToastUtils.ToastMessage(AnswererTaDetailActivity.this, error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    void onClickHeadPortrait() {
        // Ignored until the detail has loaded, and for anonymous questions.
        if (soundRecordingBean != null && !"1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())) {
            PersonCenterActivity.start(this, soundRecordingBean.getUser_info().getUser_id());
        }
    }

    void onClickMasterHeadPortrait() {
        if (soundRecordingBean != null && soundRecordingBean.getAnswer_user_info() != null) {
            // Opens the master's page using the master id from answer_user_info.
            QaMainPageActivity.startIntent(this, soundRecordingBean.getAnswer_user_info().getMaster_id());
        }
    }

    void onClickFollow() {
        if (soundRecordingBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("for_user_id", soundRecordingBean.getUser_info().getUser_id());
        // Sent with the asker's user id; on success, the reply's data.status redraws the button
        // through showFollow.
        XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // Only result 1 redraws the button; the message is toasted either way.
                    if (response.getInt("result") == 1) {
                        showFollow(response.getJSONObject("data").getString("status"));
                    }
                    ToastUtils.ToastMessage(AnswererTaDetailActivity.this, response.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // A failed request shows a fixed failure toast rather than the error text.
                ToastUtils.ToastMessage(AnswererTaDetailActivity.this, "失败");
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    void onClickRefuseAnswer() {
        // Nothing is sent unless the user confirms. The refusal goes through post, so success
        // closes the screen with the same result as an answer.
        new AlertDialog.Builder(this).setMessage("确定拒绝回答该问题？")
                .setPositiveButton("确定", (dialog, which) -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("collect_id", collect_id);
                    post(Config.REFUSE_ANSWER, map);
                })
                .setNegativeButton("取消", null).create().show();
    }

    void onClickThreeP() {
        // Waits for the detail to load, even though the report screen only takes collect_id.
        if (soundRecordingBean != null) {
            ReportActivity.startIntent(this, collect_id);
        }
    }
}
