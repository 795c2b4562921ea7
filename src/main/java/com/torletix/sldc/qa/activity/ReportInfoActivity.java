/*
 * Lets the user write a report about one object under one report type and send it to the server.
 * onCreate reads the type id, object id and title passed by startIntent, then initView shows the
 * title and sets up a multi-line input with a 140-character counter. Tapping button_commit runs
 * loadData, which sends the text and both ids to Config.add_feedback. If result is "1", it shows a
 * success toast and finishes every ReportActivity and ReportInfoActivity in
 * Activitys.activities_person. Any other result, or a JSON error, shows a failure toast and leaves
 * the screen open.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfoActivity extends AllActivity {
    private Context mContext;
    @BindView(R.id.tv_report_info_title)
    TextView tvReportInfoTitle;
    @BindView(R.id.et_report_info_content)
    EditText etReportInfoContent;
    @BindView(R.id.tv_item_report_info_num)
    TextView tvItemReportInfoNum;
    @BindView(R.id.button_commit)
    TextView buttonCommit;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    private String type_id;//举报信息的类型id
    private String object_id;//举报的内容id
    private String titleName;//举报的标题


    public static void startIntent(Context context, String type_id,String object_id,String titleName) {
        Intent intent = new Intent(context, ReportInfoActivity.class);
        intent.putExtra("type_id", type_id);
        intent.putExtra("object_id", object_id);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    /**
     * Passes no extras, so type_id, object_id and titleName are all null and the title shows
     * empty.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, ReportInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            type_id = getIntent().getStringExtra("type_id");
            object_id = getIntent().getStringExtra("object_id");
            titleName = getIntent().getStringExtra("titleName");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info);
        // Must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        getIntentContent();
        mContext = this;
        Activitys.addActivities_person(this);
        initView();

    }

    private void initView() {
        tvReportInfoTitle.setText(titleName);
        etReportInfoContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //先设置setSingleLine
        etReportInfoContent.setSingleLine(false);
        //再设置setHorizontallyScrolling
        etReportInfoContent.setHorizontallyScrolling(false);

        // The watcher updates the character counter after every edit.
        etReportInfoContent.addTextChangedListener(new EditTextWatcher(etReportInfoContent));

    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Sends the text as it is at the moment of the tap.
        params.put("content", etReportInfoContent.getText().toString());//举报内容
        params.put("object_id", object_id);//对象id
        params.put("type_id", type_id);//类型id
        XutilsManager.getInstance(mContext).PostUrl(Config.add_feedback, params,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject data) {
                        try {
                            String result = data.getString("result");
                            // Only a result of "1" counts as success.
                            if (result.equals("1")) {
                                CommonUtils.showToast(mContext, "举报成功");
                                // Closes both report screens so the whole report flow ends after a
                                // successful report.
                                finishUpActivity();
                            } else {
                                CommonUtils.showToast(mContext, "举报失败, 请重新尝试");
                            }
                        } catch (JSONException e) {
                            // A response with no result key is handled the same way as a rejected
                            // report.
                            CommonUtils.showToast(mContext, "举报失败, 请重新尝试");
                        }
                    }

                    @Override
                    public void responseFail(String msg) {
                        CommonUtils.showToast(mContext, msg);
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    /**
     * Finishes every ReportActivity and ReportInfoActivity in the shared list, including this one.
     */
    private void finishUpActivity() {
        for (int i = 0; i < Activitys.activities_person.size(); i++) {
            if (Activitys.activities_person.get(i) instanceof ReportActivity) {
                Activitys.activities_person.get(i).finish();
            }
            if (Activitys.activities_person.get(i) instanceof ReportInfoActivity) {
                Activitys.activities_person.get(i).finish();
            }

        }
    }

    @OnClick({R.id.iv_return, R.id.button_commit})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.button_commit:
                loadData();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 文本输入框监听
     */
    class EditTextWatcher implements TextWatcher {
        int beforeLen = 0;
        int afterLen = 0;
        private EditText numberEditText;

        public EditTextWatcher(EditText numberEditText) {
            this.numberEditText = numberEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the length before each edit.
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The counter shows the current length out of 140, for example "25/140" for 25
            // characters. Above 140 the counter keeps its last value.
            if (s.toString().length() <= 140) {
                tvItemReportInfoNum.setText(s.toString().length() + "/140");
                numberEditText.setEnabled(true);
            }

        }
    }
}
