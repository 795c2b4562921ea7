/*
 * Shows the Q&A income and expense summary. The three overrides are hooks of SldcBaseActivity: the
 * layout, the title bar, then the data. prepareData posts an empty form to QA_ACCOUNT_DETAIL,
 * parses its "data" object into a QAAccountDetailBean and writes six labelled figures into the
 * text views. A failed request leaves the labels as the layout shows them, and no message is
 * shown.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.QAAccountDetailBean;
import com.torletix.sldc.utils.Config;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收支概览 of the Q&A part: what the user paid and earned as asker and as answerer.
 */
public class QAAccountDetailActivity extends SldcBaseActivity {
    TextView tv_question_num;
    TextView tv_question_pay;
    TextView tv_question_sound_income;
    TextView tv_answer_num;
    TextView tv_answer_income;
    TextView tv_answer_sound_income;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, QAAccountDetailActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qa_account_detail);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title_theme)).setText("收支概览");
        findViewById(R.id.iv_title_return).setOnClickListener(v -> finish());
    }

    @Override
    protected void prepareData() {
        XutilsManager.getInstance(this).PostUrl(Config.QA_ACCOUNT_DETAIL, new HashMap<String, String>(), new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // response.getString throws JSONException when "data" is absent; the catch
                    // below then leaves every label untouched. Otherwise fastjson maps the object
                    // onto the bean by field name.
                    QAAccountDetailBean bean = JSON.parseObject(response.getString("data"), QAAccountDetailBean.class);
                    tv_question_num.setText("提问数：" + bean.getQuestion_num());
                    // Money labels get "元" appended and the two counts do not, so a question_pay
                    // of "12.5" shows as "提问支出：12.5元".
                    tv_question_pay.setText("提问支出：" + bean.getQuestion_pay() + "元");
                    tv_question_sound_income.setText("偷听收入：" + bean.getQuestion_sound_income() + "元");
                    tv_answer_num.setText("回答数：" + bean.getAnswer_num());
                    tv_answer_income.setText("回答收入：" + bean.getAnswer_income() + "元");
                    tv_answer_sound_income.setText("被偷听收入：" + bean.getAnswer_sound_income() + "元");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }
}
