/*
 * Runs pay password setup as two instances of the same screen. The first is started with password
 * "1", which marks the entry step; finishing the code field starts a second instance carrying the
 * typed code as password. That instance compares the next entry with it. A match reveals the
 * complete button, whose click posts the code to Config.set_pay_password, while a mismatch starts
 * a fresh entry step and calls Activitys.finishiActivities_person. On a successful response it
 * records has_pay_password as "1" and posts a Msg on the EventBus.
 */
package com.torletix.sldc.my.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.View.PayPwdEditText;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

public class PayPwdActivity extends AllActivity{

    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_order_share)
    ImageView ivOrderShare;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.rl_order_title)
    LinearLayout rlOrderTitle;
    @BindView(R.id.paypw_et)
    PayPwdEditText paypwEt;
    @BindView(R.id.ll_order_back)
    LinearLayout llOrderBack;
    @BindView(R.id.tv_paypwd_content)
    TextView tvPaypwdContent;
    @BindView(R.id.tv_paypwd_msg)
    TextView tvPaypwdMsg;
    @BindView(R.id.btn_paypwd_compelete)
    Button btnPaypwdCompelete;
    private Context mContext;

    /**
     * Holds "1" on the entry step, or the first typed code on the confirm step; read by onFinish,
     * the complete button and doSubmit.
     */
    private String password;
    private String titleContent;

    /**
     * Each step is a new activity; the two extras are read back in getIntentContent.
     */
    public static void startIntent(Context context,String password,String titleContent){
        Intent intent = new Intent(context,PayPwdActivity.class);
        intent.putExtra("password",password);
        intent.putExtra("titleContent",titleContent);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            password = getIntent().getStringExtra("password");
            titleContent = getIntent().getStringExtra("titleContent");
        }
        // Relies on a non-null password extra; on the confirm step it swaps the prompt to ask for
        // the code again.
        if (!password.equals("1")){
            tvPaypwdContent.setText("请再次确认支付密码");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypwd);
        ButterKnife.bind(this);
        Activitys.addActivities_person(this);
        //状态栏半透明
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取InputMethodManager，用于弹出软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested here so the showSoftInput call at the end of onCreate can open the
        // keyboard on this field.
        paypwEt.setFocusable(true);
        paypwEt.setFocusableInTouchMode(true);
        paypwEt.requestFocus();
        mContext = this;
        // Runs after ButterKnife.bind because initData writes to bound views, and before the
        // listener below because onFinish reads password.
        initData();
        // The last argument converts 12 dp to pixels for this device's density.
        paypwEt.initStyle(R.drawable.btn_order_bg_white, 6, 0.33f, R.color.voip_interface_text_color, R.color.black, DensityUtil.dip2px(12));
        paypwEt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {

            @Override
            public void onFinish(String pwd) {// 输入完成
                // "1" selects the entry step; any other value is the code to confirm against.
                if (!password.equals("1")){
                    if (password.equals(pwd)){
                        tvPaypwdMsg.setVisibility(View.GONE);
                        btnPaypwdCompelete.setVisibility(View.VISIBLE);
                    }else {
                        tvPaypwdMsg.setVisibility(View.VISIBLE);
                        btnPaypwdCompelete.setVisibility(View.GONE);
                        // A mismatch restarts at the entry step with the set-password title rather
                        // than titleContent.
                        PayPwdActivity.startIntent(mContext,"1","设置支付密码");
                        Activitys.finishiActivities_person();
                    }
                }else {
                    // The entry step opens the confirm step with the typed code and the same
                    // title, and does not finish itself.
                    PayPwdActivity.startIntent(mContext,pwd,titleContent);
                }


            }
        });
        imm.showSoftInput(paypwEt, 0);
    }
    private void initData() {
        getIntentContent();
        tvTitleContent.setVisibility(View.VISIBLE);
        tvTitleContent.setText(titleContent);
    }

    @OnClick({R.id.btn_paypwd_compelete, R.id.ll_order_back})
    void payOnclick(View view) {
        switch (view.getId()){
            case R.id.btn_paypwd_compelete:
                // The button is only shown after a match, so password here is the confirmed code;
                // an empty one is not sent.
                if (!password.isEmpty()){
                    doSubmit();
                }
                break;
            case R.id.ll_order_back:
                // Calls Activitys.removeActivities_person with this screen before finishing,
                // mirroring the add in onCreate.
                Activitys.removeActivities_person(this);
                finish();
                break;
        }
    }

    private void doSubmit(){
        Map<String, String > params = new HashMap<>();
        params.put("pay_password",password);
        XutilsManager.getInstance(mContext).PostUrl(Config.set_pay_password,
                params,new CallBackListener<JSONObject>(){
                    @Override
                    public void responseOk(JSONObject bean) {
                        try {
                            // If the response has no message field, getString throws after the
                            // flag and the event have already been set, and the
                            // finishiActivities_person call is skipped.
                            SharePreferenceUtil.setValue(mContext,"has_pay_password","1");
                            EventBus.getDefault().post(new Msg("支付密码设置成功"));
                            CommonUtils.showToast(mContext,bean.getString("message"));
                            Activitys.finishiActivities_person();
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
