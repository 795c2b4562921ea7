/*
 * Lets the user edit a nickname and saves it by posting type "2" with the trimmed text to
 * MASTER_SETTINGS. When the server returns result 1, it hands the text back to the caller as the
 * "nick_name" extra with RESULT_OK and finishes. Blank input is stopped with a toast before any
 * request is made.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * 设置 昵称
 */
public class SettingNickNameActivity extends SldcBaseActivity {

    @BindView(R.id.et_nick_name)
    EditText et_nick_name;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, SettingNickNameActivity.class);
        // Started for a result with request code 1, so the caller can read "nick_name" in
        // onActivityResult.
        activity.startActivityForResult(intent,1);
    }


    protected void setNickName(){
        Intent intent = new Intent();
        // Takes the EditText's current text at the moment of success, not trimmed.
        intent.putExtra("nick_name",et_nick_name.getText().toString());
        setResult(RESULT_OK,intent);
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_nick_name);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("答疑大咖昵称");
        tv_title_right.setText("保存");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty after trim, so no request is sent.
                if (!TextUtils.isEmpty(et_nick_name.getText().toString().trim())){
                    requestNetMasterSettings();
                }else{
                    CommonUtils.showToast(SettingNickNameActivity.this,"请输入答疑大咖昵称");
                }
            }
        });
    }

    @Override
    protected void prepareData() {

    }


    private void requestNetMasterSettings(){
        Map<String,String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this,"userid"));
        params.put("type","2");
        params.put("master_name",et_nick_name.getText().toString().trim());
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_SETTINGS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject responseData) {
                try {
                    int result = responseData.getInt("result");
                    // The server message is toasted whatever the result; only result 1 sets the
                    // result and closes the screen. responseFail is empty, so on failure the
                    // screen stays open.
                    CommonUtils.showToast(SettingNickNameActivity.this,responseData.getString("message"));
                    if (result==1){
                        setNickName();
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
