/*
 * Edits two settings of a question identified by collect_id: whether its answer is public
 * (sw_open) and the is_free_time flag (cb_select). The launch extras set the initial switch states
 * and decide which rows are shown; the free-time row stays hidden for answerers and free
 * questions. Changes to sw_open are first confirmed in a dialog, while cb_select changes and the
 * submit button post at once; every path goes through requestNetAnswerIsOpen, which sends the
 * current switch states. On a success response the fields answer_is_open and is_free_time take the
 * values that were sent, and setReturnData returns those and the list position to the caller with
 * result code 3.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QASettingActivity extends SldcBaseActivity {
    @BindView(R.id.sw_open)
    Switch sw_open;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.ll_is_open_free)
    LinearLayout ll_is_open_free;
    @BindView(R.id.cb_select)
    Switch cb_select;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_tip_text)
    TextView tv_tip_text;

    private String collect_id;
    //1：开启 0：关闭
    private int is_free_time;
    //公开问答（1：公开 0：不公开）
    private String answer_is_open;
    // 是否是回答者
    private boolean isAnswerer;
    /**
     * -1 when launched through startIntent, which sets no position.
     */
    private int position;
    private boolean isFree;

    /***
     * 不带回调接口，跳转
     */
    public static void startIntent(Context context, String collect_id, int is_free_time, boolean isAnswerer, String answer_is_open, boolean isFree) {
        Intent intent = new Intent(context, QASettingActivity.class);
        intent.putExtra("collect_id", collect_id);
        intent.putExtra("is_free_time", is_free_time);
        intent.putExtra("isAnswerer", isAnswerer);
        intent.putExtra("answer_is_open", answer_is_open);
        intent.putExtra("isFree", isFree);

        context.startActivity(intent);
    }

    /***
     * 带回调，跳转
     */
    public static void startIntentForResult(Activity context, String collect_id, int is_free_time, boolean isAnswerer, String answer_is_open, int position, boolean isFree) {
        Intent intent = new Intent(context, QASettingActivity.class);
        intent.putExtra("collect_id", collect_id);
        intent.putExtra("is_free_time", is_free_time);
        intent.putExtra("isAnswerer", isAnswerer);
        intent.putExtra("answer_is_open", answer_is_open);
        intent.putExtra("position", position);
        intent.putExtra("isFree", isFree);
        // Request code 1; the result is delivered with code 3 by setReturnData.
        context.startActivityForResult(intent, 1);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            collect_id = getIntent().getStringExtra("collect_id");
            // Missing extras give is_free_time 0, both flags false and position -1; answer_is_open
            // may be null, which the checks below treat as not public.
            is_free_time = getIntent().getIntExtra("is_free_time", 0);
            isAnswerer = getIntent().getBooleanExtra("isAnswerer", false);
            isFree = getIntent().getBooleanExtra("isFree", false);
            answer_is_open = getIntent().getStringExtra("answer_is_open");
            position = getIntent().getIntExtra("position", -1);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qa_setting);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("设置");
        getIntentContent();

        // Only the exact string "1" counts as public; null or any other value takes the closed
        // branch.
        if ("1".equals(answer_is_open)) {
            // 打开
            sw_open.setChecked(true);
            ll_is_open_free.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_explain.setVisibility(View.VISIBLE);
        } else {
            // 关闭
            sw_open.setChecked(false);
            ll_is_open_free.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_explain.setVisibility(View.GONE);
        }
        // These setChecked calls run before the checked-change listener on cb_select is installed
        // below, so restoring the initial state does not post a request.
        if (is_free_time == 1) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }

        // Runs after the public check so the free-time row stays hidden for answerers and free
        // questions even when the answer is public.
        if (isAnswerer || isFree) {
            ll_is_open_free.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_explain.setVisibility(View.GONE);
        }
        // Free questions show an empty tip line.
        if (isFree) {
            tv_tip_text.setText("");
        }
        // A click listener rather than a checked-change listener: isChecked already holds the
        // state the tap produced, and the setChecked reverts in the cancel buttons do not fire it
        // again.
        sw_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sw_open.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(QASettingActivity.this);
                    // The dialog cannot be dismissed without a choice, so the switch is either
                    // reverted or its new state is sent.
                    builder.setCancelable(false);
                    builder.setTitle("设置公开问答");
                    builder.setMessage("1、公开问答后，其他用户可以偷听语音回答，被偷听次数越多，收益越高；\n\n" +
                            "2、免费的问答不支持付费偷听语音回答；\n\n" +
                            "3、发布后您可以在“我的-我的问答”更改是否公开问答。");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The free-time row appears only when the user is not the answerer and
                            // the question is not free, matching the setup done on open.
                            if (!isAnswerer && !isFree) {
                                ll_is_open_free.setVisibility(View.VISIBLE);
                                view_line.setVisibility(View.VISIBLE);
                                tv_explain.setVisibility(View.VISIBLE);
                            } else {
                                ll_is_open_free.setVisibility(View.GONE);
                                view_line.setVisibility(View.GONE);
                                tv_explain.setVisibility(View.GONE);
                            }
                            requestNetAnswerIsOpen();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Undoes the tap; no request is sent.
                            sw_open.setChecked(false);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(QASettingActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("设置不公开");
                    builder.setMessage("不公开问答，其他人将看不到您的提问，发布后您可以在“我的-我的问答”更改是否公开问答。");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ll_is_open_free.setVisibility(View.GONE);
                            view_line.setVisibility(View.GONE);
                            tv_explain.setVisibility(View.GONE);
                            requestNetAnswerIsOpen();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Restores the public state the tap turned off; no request is sent.
                            sw_open.setChecked(true);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        // Any change of cb_select, including a user tap, sends both settings in one request.
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requestNetAnswerIsOpen();
            }
        });
    }



    @Override
    protected void prepareData() {

    }

    @OnClick(R.id.tv_submit)
    void onClickSubmit() {
        // Sends the switches' current states again, for example after a failed request.
        requestNetAnswerIsOpen();
    }

    /***
     * 修改公开问答
     */
    private void requestNetAnswerIsOpen() {
        Map<String, String> params = new HashMap<>();
        params.put("collect_id", collect_id);
        // is_open comes from the switch at send time, not from the last saved answer_is_open.
        if (sw_open.isChecked()) {
            params.put("is_open", "1");
        } else {
            params.put("is_open", "0");
        }
        // Answerers never send is_free_time, so for them the success handler below leaves
        // is_free_time untouched.
        if (!isAnswerer) {
            if (cb_select.isChecked()) {
                params.put("is_free_time", "1");
            } else {
                params.put("is_free_time", "0");
            }
        }

        XutilsManager.getInstance(this).PostUrl(Config.ANSWER_IS_OPEN, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (1 == jsonObject.getInt("result")) {
                        // params is the map this request sent, so the saved values match that
                        // request even if the switches changed while it was in flight.
                        answer_is_open = params.get("is_open");
                        if (params.containsKey("is_free_time")) {
                            is_free_time = "1".equals(params.get("is_free_time")) ? 1 : 0;
                        }
                        CommonUtils.showToast(QASettingActivity.this, jsonObject.getString("message"));
                    } else {
                        // A non-1 result leaves the saved fields as they were and only shows the
                        // server's message.
                        CommonUtils.showToast(QASettingActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are reported with a toast. The switches keep whatever state the user left
            // them in, so the submit button can send it again.
            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(QASettingActivity.this, msg);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /***
     * 返回时  传值
     */
    @Override
    protected void setReturnData() {
        super.setReturnData();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // Reports the state last confirmed as saved by the server.
        if ("1".equals(answer_is_open)) {
            intent.putExtra("is_open", 1);
        } else {
            intent.putExtra("is_open", 0);
        }
        // Any value other than 1 is reported as 0.
        if (is_free_time == 1) {
            intent.putExtra("is_free_time", 1);
        } else {
            intent.putExtra("is_free_time", 0);
        }
        // Result code 3 with position and both settings as 0/1 ints; if no request succeeded these
        // are the values from the launch extras.
        setResult(3, intent);

    }

}
