/*
 * Sets the price for answering questions. prepareData fetches the user's profile and fills the
 * field with the current appraise_price. Tapping the right title item validates the input, then
 * posts it as type "4" to MASTER_SETTINGS. When the server returns result 1, the screen returns
 * the price as the "qa_price" extra with result code 2 and finishes.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * 设置 设定问答价格
 */
public class SettingPriceActivity extends SldcBaseActivity {

    @BindView(R.id.et_price)
    EditText et_price;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SettingPriceActivity.class);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP|NEW_TASK lets this start from a non-activity context and drops any activities
     * above an existing instance of this screen.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, SettingPriceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Request code 1; on success the result code is 2, not RESULT_OK.
     */
    public static void startIntentForResult(Activity activity) {
        Intent intent = new Intent(activity, SettingPriceActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_price);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("设置问答价格");
    }

    @Override
    protected void prepareData() {
        requestNet();
    }

    private void requestNet() {
        // The model is captured by the callback, which reads its myPersonCenterData field once
        // loading succeeds.
        PersonDataModel personDataModel = new PersonDataModel(this);
        personDataModel.getPersonDataMain(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The field is prefilled only when profile data exists and the price is non-empty;
                // otherwise it is left as it is.
                if (personDataModel.myPersonCenterData != null && !TextUtils.isEmpty(personDataModel.myPersonCenterData.appraise_price)) {
                    et_price.setText(personDataModel.myPersonCenterData.appraise_price);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @OnClick(R.id.tv_title_right)
    void onClickSubmit() {
        // Checks run in order: over 10000 shows the "最高1万元" (10,000 maximum) toast, any other
        // non-empty value is submitted, and empty input asks for a price. For example, "12000" is
        // rejected, "500" is posted and "" prompts.
        if (!TextUtils.isEmpty(et_price.getText().toString().trim()) && Integer.parseInt(et_price.getText().toString().trim())>10000){
            CommonUtils.showToast(SettingPriceActivity.this, "最高1万元");
        }else if (!TextUtils.isEmpty(et_price.getText().toString().trim())) {
            requestNetMasterSettings();
        } else {
            CommonUtils.showToast(SettingPriceActivity.this, "请输入设定问答价格");
        }
    }

    private void requestNetMasterSettings() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("type", "4");
        params.put("appraise_price", et_price.getText().toString().trim());
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_SETTINGS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject responseData) {
                try {
                    int result = responseData.getInt("result");
                    CommonUtils.showToast(SettingPriceActivity.this, responseData.getString("message"));
                    if (result == 1) {
                        Intent intent = new Intent();
                        // The trimmed text is sent back, matching the value posted to the server.
                        intent.putExtra("qa_price", et_price.getText().toString().trim());
                        // Callers must check for result code 2 rather than RESULT_OK.
                        setResult(2, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String message) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }
}
