/*
 * Collects a star rating and a text comment about an object identified by master_id and posts them
 * to the server. Callers open it through one of the two static launchers; the for-result launcher
 * also passes a list position, which comes back with result code 4 after a successful submit.
 * findView_AddListener binds the views, reads the extras and installs listeners that update a
 * remaining-character counter and keep the latest rating in mRatingCount. The submit click reads
 * that rating and the trimmed text to build the request.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.RatingBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QAFeedbackActivity extends SldcBaseActivity {
    @BindView(R.id.et_qa_feedback_content)
    EditText et_qa_feedback_content;
    @BindView(R.id.rb_qa_feedback)
    RatingBar rb_qa_feedback;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private String master_id;
    /**
     * Five stars is the value sent when the user never touches the rating bar.
     */
    private float mRatingCount = 5;
    /**
     * Returned unchanged to the caller so it can find which list item was rated.
     */
    private int position;

    /***
     * 不带回调接口，跳转
     */
    public static void startIntent(Context context, String master_id) {
        Intent intent = new Intent(context, QAFeedbackActivity.class);
        intent.putExtra("master_id", master_id);
        context.startActivity(intent);
    }

    /***
     * 带回调，跳转
     */
    public static void startIntentForResult(Activity context, String master_id, int position) {
        Intent intent = new Intent(context, QAFeedbackActivity.class);
        intent.putExtra("master_id", master_id);
        intent.putExtra("position", position);
        // Request code 1; on success the caller receives result code 4 carrying the same position.
        context.startActivityForResult(intent, 1);

    }

    private void getIntentContent() {
        if (getIntent() != null) {
            master_id = getIntent().getStringExtra("master_id");
            // -1 marks a launch through startIntent, which sets no position.
            position = getIntent().getIntExtra("position", -1);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qa_feedback);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);

        setTitle("反馈");
        getIntentContent();

        et_qa_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 200, e.g. 35 typed shows "165/200"; the value is not
                // clamped here, so it goes negative past 200 characters.
                int count = 200 - s.length();
                tv_num.setText(count + "" + "/200");
            }
        });
        rb_qa_feedback.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mRatingCount = ratingCount;
            }
        });
    }

    @OnClick(R.id.tv_submit)
    void OnClickSubmit() {
        // Whitespace-only input counts as empty, so nothing is sent and a prompt is shown instead.
        if (!TextUtils.isEmpty(et_qa_feedback_content.getText().toString().trim())) {
            requestNetAddCollectHandle();
        } else {
            CommonUtils.showToast(QAFeedbackActivity.this, "请输入反馈内容");
        }
    }

    @Override
    protected void prepareData() {

    }

    /****
     * 提交反馈
     */

    private void requestNetAddCollectHandle() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        // Maps stars to a 0–100 score as (rating - 1) * 25: 5 stars gives 100, 3 gives 50, 1 gives
        // 0.
        float points = mRatingCount - 1;
        // The cast binds to points before the multiply, so a half star is dropped first: 3.5
        // becomes (int) 2.5 = 2, then 50.
        int score = (int) points * 25;
        params.put("point", score + "");
        params.put("content", et_qa_feedback_content.getText().toString().trim());
        // Null if the activity was started without a master_id extra.
        params.put("object_id", master_id);

        XutilsManager.getInstance(this).PostUrl(Config.ADD_COLLECT_HANDLE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // A result of 1 means success; any other value shows the server's message and
                    // keeps the screen open.
                    if (1 == jsonObject.getInt("result")) {
                        CommonUtils.showToast(QAFeedbackActivity.this, "提交成功");
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        // Result code 4 tells the caller the feedback was saved for the item at
                        // position.
                        setResult(4, intent);
                        finish();

                    } else {
                        CommonUtils.showToast(QAFeedbackActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // A missing or mistyped JSON field is only logged, and the screen stays open
                    // with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(QAFeedbackActivity.this, msg);
            }

            @Override
            public void responseFinished() {

            }
        });
    }
}
