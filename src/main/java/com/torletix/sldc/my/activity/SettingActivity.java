/*
 * Runs the settings screen. It fills labels from locally stored profile values (nickname and the
 * pay-password flag) and from the external cache size, and routes every row tap through one
 * onClick switch to another screen or action. onCreate binds the views, registers with EventBus,
 * wires the listeners, then starts an async request that sets the real-name review label. onResume
 * re-runs initData, so the labels refresh after returning from a child screen. Logout clears the
 * stored preferences, keeps the last mobile number in a separate "out" file, logs out of the chat
 * service and restarts at the pre-login screen in a fresh task.
 */
package com.torletix.sldc.my.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.my.addressmanage.addresscontroller.DeliveryAddressListActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.APPCacheManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_back;
    private TextView textView_title;
    /**
     * Rows that each open a screen or run an action; initEvents gives them all this activity as
     * listener, so onClick dispatches on their view ids.
     */
    private RelativeLayout rel_person_data, rel_cleancache, rel_restloginpwd, rel_restzfpwd, rel_yqhy, rel_yjfk, rel_readerme,
            rel_amount;
    /**
     * textview_cachesize doubles as a flag: blank text means "no cache" to the rel_cleancache
     * branch, which checks it instead of measuring again.
     */
    private TextView textview_cachesize, tv_isalert, tv_nickname;
    private Button exit;
    private RelativeLayout rel_bangdingzhanghao;
    /**
     * These two title-bar views are bound by ButterKnife in onCreate, while the other fields are
     * looked up with findViewById in initViews; both header styles are set up.
     */
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    RelativeLayout realNameStateRel;
    RelativeLayout accountManageRel;
    RelativeLayout addressManageRel;
    TextView real_name_state_tv;
    /**
     * Holds the last review_status parsed from the REAL_DETAIL response; it is written there and
     * switched on right away.
     */
    private int review_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind and initViews, because both look up
        // views in it. initData and initEvents dereference fields that initViews sets, so this
        // order is required.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initData();
        initEvents();
        // Async; the real-name label changes only when the response arrives, which may be after
        // the screen is shown.
        isCertification();
    }

    @Override
    protected void initViews() {
        real_name_state_tv = (TextView) findViewById(R.id.real_name_state_tv);
        rel_person_data = (RelativeLayout) findViewById(R.id.rel_person_data);
        rel_cleancache = (RelativeLayout) findViewById(R.id.rel_cleancache);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        rel_restloginpwd = (RelativeLayout) findViewById(R.id.rel_restloginpwd);
        rel_restzfpwd = (RelativeLayout) findViewById(R.id.rel_restzfpwd);
        rel_yqhy = (RelativeLayout) findViewById(R.id.rel_yqhy);
        rel_yjfk = (RelativeLayout) findViewById(R.id.rel_yjfk);
        rel_readerme = (RelativeLayout) findViewById(R.id.rel_readerme);

        textview_cachesize = (TextView) findViewById(R.id.textview_cachesize);
        tv_isalert = (TextView) findViewById(R.id.tv_isalert);

        rel_amount = (RelativeLayout) findViewById(R.id.rel_amount);
        tv_nickname = (TextView) findViewById(R.id.nickname);
        exit = (Button) findViewById(R.id.exit);
        rel_bangdingzhanghao = (RelativeLayout) findViewById(R.id.rel_bangdingzhanghao);
        realNameStateRel = (RelativeLayout) findViewById(R.id.real_name_state_rel);
        accountManageRel = (RelativeLayout) findViewById(R.id.account_manage_rel);
        addressManageRel = (RelativeLayout) findViewById(R.id.address_manage_rel);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("设置");
        rel_back.setOnClickListener(this);
        rel_person_data.setOnClickListener(this);
        rel_restloginpwd.setOnClickListener(this);
        rel_restzfpwd.setOnClickListener(this);
        rel_yqhy.setOnClickListener(this);
        rel_yjfk.setOnClickListener(this);
        rel_readerme.setOnClickListener(this);
        rel_amount.setOnClickListener(this);
        exit.setOnClickListener(this);
        rel_bangdingzhanghao.setOnClickListener(this);
        rel_cleancache.setOnClickListener(this);
        // The return icon finishes directly instead of going through onClick, so it has no case in
        // the switch.
        ivTitleReturn.setOnClickListener(view -> finish());
        tvTitleTheme.setText("设置");
        realNameStateRel.setOnClickListener(this);
        accountManageRel.setOnClickListener(this);
        addressManageRel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A has_pay_password of exactly "0" means no pay password is set, so the row offers "设置"
        // (set); any other value offers "重置" (reset).
        String nickname=SharePreferenceUtil.getString(this,"nickname");
        String has_pay_password=SharePreferenceUtil.getString(this,"has_pay_password");
        tv_nickname.setText(nickname);
        if (has_pay_password.equals("0")){
            tv_isalert.setText("设置支付密码");
        }else{
            tv_isalert.setText("重置支付密码");
        }
        try {
            // The formatted size "0.0Byte" counts as empty and leaves the label blank, which the
            // clean-cache branch reads as "no cache". Any exception leaves the label as it was.
            String totalCacheSize = APPCacheManager.getCacheSize(getExternalCacheDir());
            if (totalCacheSize.equals("0.0Byte")) {
                textview_cachesize.setText("");
            } else {
                textview_cachesize.setText(totalCacheSize);
                textview_cachesize.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_readerme:
                startActivity(new Intent(SettingActivity.this, Setting_ReaderMeActivity.class));
                break;
            // 账号信息
            case R.id.rel_person_data:
                startActivity(new Intent(SettingActivity.this, UserMessageActivity.class));
                break;
            // 退出登陆
            case R.id.exit:

                // Logout runs only on the confirm button; the cancel callback does nothing.
                CommonUtils.showFinalDialog(SettingActivity.this, "确定退出吗?", "", "确定", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {

                        Msg msg = new Msg("退出登录");
                        // The mobile number is read before deletShare clears the stored values. If
                        // it is empty, the Msg keeps whatever phone and is_out values its
                        // constructor set, and those are still written below.
                        if(!SharePreferenceUtil.getString(SettingActivity.this,"mobile").isEmpty()){
                            msg.setPhone(SharePreferenceUtil.getString(SettingActivity.this,"mobile"));
                            msg.setIs_out("is");
                        }
                        SharePreferenceUtil.deletShare();
                        // "agree" is written back right after the clear, so it is still true after
                        // logout.
                        SharePreferenceUtil.setValue(SettingActivity.this, "agree", true);
                        SharedPreferences sp = getSharedPreferences("out", MODE_PRIVATE);
                        // These are two separate edit/commit calls on the "out" file, each a
                        // synchronous write.
                        sp.edit().putString("out_mobile", msg.getPhone()).commit();
                        sp.edit().putString("is_out", msg.getIs_out()).commit();

                        // 退出聊天服务器
                        NIMClient.getService(AuthService.class).logout();
                        NimUIKit.setAccount("");

                        Intent intent1 = new Intent(SettingActivity.this, PrevLoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so
                        // Back cannot return to logged-in screens. The "exit" extra tells the
                        // pre-login screen it was reached by logout.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.putExtra("exit", "1");
                        startActivity(intent1);

                    }

                    @Override
                    public void onNavBtn() {

                    }
                });


                break;
            // 邀请好友
            case R.id.rel_yqhy:

                break;
            // 余额
            case R.id.rel_amount:

                // Opens the same UserMessageActivity as the account row, but for a result with
                // request code 1.
                startActivityForResult(new Intent(SettingActivity.this, UserMessageActivity.class), 1);
                break;

            // 重置登录密码
            case R.id.rel_restloginpwd:
                // If a mobile number is stored, the user goes to the reset-login-password screen;
                // otherwise they are sent to PersonSetLoginPwdActivity.
                if (!SharePreferenceUtil.getString(SettingActivity.this,"mobile").isEmpty()){
                    startActivity(new Intent(SettingActivity.this, Setting_RestLoginPwdActivity.class));
                }else{
                    PersonSetLoginPwdActivity.startIntent(SettingActivity.this);

                }


                break;

            // 清除缓存
            case R.id.rel_cleancache:

                // This relies on the blank label that initData sets when the size is "0.0Byte" or
                // after a clean.
                if (!textview_cachesize.getText().toString().equals("")) {

                    CommonUtils.showFinalDialog(SettingActivity.this, "确定清除缓存吗?", "确认清除后,动态图片将重新加载", "确定", "取消", new DialogButtonInterface() {
                        @Override
                        public void onPosBtn() {
                            APPCacheManager.cleanExternalCache(SettingActivity.this);

                            // After cleaning, the label is blanked so that the next tap shows the
                            // "no cache" toast instead of the dialog.
                            textview_cachesize.setText("");
                        }

                        @Override
                        public void onNavBtn() {

                        }
                    });

                } else {
                    Toast.makeText(SettingActivity.this, "当前无缓存", Toast.LENGTH_SHORT).show();
                }

                break;
            // 重置支付密码
            case R.id.rel_restzfpwd:
                // With no stored mobile, the user goes to the login-password setup first. With
                // one, "0" or an empty flag opens identity check type "4" titled "设置支付密码" (set);
                // any other value is titled "重置支付密码" (reset).
                if (!SharePreferenceUtil.getString(SettingActivity.this,"mobile").isEmpty()){
                    String has_pay_password=SharePreferenceUtil.getString(SettingActivity.this,"has_pay_password");
                    if (!has_pay_password.isEmpty()){
                        if (has_pay_password.equals("0")){
                            PersonIdentifyActivity.startIntentForResult(SettingActivity.this,"4","设置支付密码");
                        }else{
                            PersonIdentifyActivity.startIntentForResult(SettingActivity.this,"4","重置支付密码");

                        }
                    }else{
                        PersonIdentifyActivity.startIntentForResult(SettingActivity.this,"4","设置支付密码");
                    }

                }else{
                    PersonSetLoginPwdActivity.startIntent(SettingActivity.this);
                }


                break;

            // 意见反馈
            case R.id.rel_yjfk:
                startActivity(new Intent(SettingActivity.this, Setting_FeedbackActivity.class));
                break;

            case R.id.real_name_state_rel:
                CertificationActivity.startIntent(this);
                break;

            case R.id.account_manage_rel:
                startActivity(new Intent(this, AccountManagementActivity.class));
                break;
            case R.id.address_manage_rel:
                // Opens the address list with setResult=true; SINGLE_TOP reuses the list screen if
                // it is already on top.
                Intent intent=new Intent();
                intent.setClass(this,DeliveryAddressListActivity.class);
                intent.putExtra("setResult",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here picks up nickname and pay-password changes made in child screens. On
        // first start this runs right after onCreate's own initData call.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(Msg event) {
        if (event.getMsg().equals("支付密码设置成功")) {
            tv_isalert.setText("重置支付密码");
        }
    }

    /**
     * 是否认证
     */
    private void isCertification() {
        // The GET carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        XUtil.Get(Config.REAL_DETAIL, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("result");
                    // Only result "1" is read. review_status is parsed as an int; 1 and 2 are both
                    // stored as "2" and shown as under review. Any other value leaves the label
                    // unchanged, and parse errors are caught and printed.
                    if (state.equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        review_status = Integer.parseInt(dataObject.getString("review_status"));
                        switch (review_status) {
                            case -1://未实名认证
                                SharePreferenceUtil.setValue(SettingActivity.this, "real_review_status", "-1");
                                real_name_state_tv.setText("未实名");
                                break;
                            case 0:
                                SharePreferenceUtil.setValue(SettingActivity.this, "real_review_status", "0");
                                real_name_state_tv.setText("审核中");
                                break;
                            case 1:
                            case 2:
                                SharePreferenceUtil.setValue(SettingActivity.this, "real_review_status", "2");
                                real_name_state_tv.setText("审核中");
                                break;
                            case 3://审核失败
                                SharePreferenceUtil.setValue(SettingActivity.this, "real_review_status", "3");
                                real_name_state_tv.setText("审核失败");
                                break;
                            case 4://已经实名认证
                                SharePreferenceUtil.setValue(SettingActivity.this, "real_review_status", "4");
                                real_name_state_tv.setText("已实名");
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
}
