/*
 * Runs the screen for applying to become an answerer, showing four statuses: real-name check,
 * bound phone, bound WeChat account and the answerer review itself. Each resume sends two POSTs,
 * the list-initialize request and the real-detail request. Their replies fill listInitializeBean
 * and identifyBean and relabel the rows. The click handlers read those two beans to decide whether
 * the authentication screen may open. WeChat binding runs a UMShareAPI OAuth through
 * umAuthListener, then posts the returned openid to the bind endpoint. mShareAPI must be set in
 * findView_AddListener before any bind tap or activity result reaches it.
 */
package com.torletix.sldc.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.IdentifyBean;
import com.torletix.sldc.my.bean.ListInitializeBean;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请成为答疑大咖
 */
public class ApplyAnswererActivity extends SldcBaseActivity {

    @BindView(R.id.rl_authentication_answerer)
    RelativeLayout rl_authentication_answerer;
    @BindView(R.id.rl_authentication_name)
    RelativeLayout rl_authentication_name;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.rl_bind_weixin)
    RelativeLayout rl_bind_weixin;
    @BindView(R.id.tv_authentication_answerer)
    TextView tv_authentication_answerer;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_weixin_status)
    TextView tv_weixin_status;
    @BindView(R.id.tv_bind_phone_flag)
    TextView tv_bind_phone_flag;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_in_audit)
    LinearLayout ll_in_audit;

    /**
     * Stays null until the first list-initialize reply parses, and both gated click handlers do
     * nothing while it is null.
     */
    private ListInitializeBean listInitializeBean;
    /**
     * Built lazily on the first WeChat tap and reused on later taps.
     */
    private Dialog dialog;

    /**
     * Extra key for the serialized IdentifyBean; startIntent2 never sets it, so identifyBean
     * starts null on that path.
     */
    private static final String INTENT_CONTENT="identifyBean";
    /**
     * Seeded from the intent, then replaced whenever a real-detail reply carries a non-empty info
     * object.
     */
    private IdentifyBean identifyBean;
    public static void startIntent(Context context, IdentifyBean listBean) {
        Intent intent = new Intent(context, ApplyAnswererActivity.class);
        intent.putExtra(INTENT_CONTENT,listBean);
        context.startActivity(intent);
    }
    public static void startIntent2(Context context) {
        Intent intent = new Intent(context, ApplyAnswererActivity.class);
        // NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP reuses an instance
        // already in the task by finishing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void   getIntentContent(){
        if (getIntent() != null) {
            // Yields null when the screen was opened by startIntent2 or the extra is absent.
            identifyBean = (IdentifyBean) getIntent().getSerializableExtra(INTENT_CONTENT);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UMeng SDK reads the WeChat authorization result from here, and umAuthListener is
        // reached through it.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_apply_answerer);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("申请成为答疑大咖");
        // 创建微信api
        mShareAPI = UMShareAPI.get(this);
        getIntentContent();
    }

    @Override
    protected void prepareData() {
        // Uses only the bean passed in the intent, so the in-audit panel shows at once for review
        // status 0, before any network reply.
        if(identifyBean==null){
            ll_in_audit.setVisibility(View.GONE);
        }else{
            if(identifyBean.getReview_status() == 0){
                ll_in_audit.setVisibility(View.VISIBLE);

            }else{
                ll_in_audit.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both requests fire on every resume, so statuses changed on the certification or password
        // screens show up on return; the replies arrive in no fixed order.
        if(identifyBean==null){
            requestMasterListInitialize();
        }else{
            requestMasterListInitialize();
        }
        requestMasterRealDetail();

    }

    /**
     * Posts the stored userid; the reply's data field is itself a JSON string whose info member
     * becomes the new identifyBean. Status 0 shows the audit panel with the in-review label.
     * Status 4 greys and disables the submit button. Any other status only hides the panel. An
     * empty data or info leaves the current bean and labels untouched.
     */
    private void requestMasterRealDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));

        XutilsManager.getInstance(this).PostUrl(Config.MASTER_REAL_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // JSONObject.getString throws when the key is missing, so a reply without data
                    // or info falls to the catch and changes nothing.
                    String data = response.getString("data");
                    if(!TextUtils.isEmpty(data)){
                        JSONObject object = new JSONObject(data);
                        String info = object.getString("info");
                        if(!TextUtils.isEmpty(info)){
                             identifyBean = JSON.parseObject(info, IdentifyBean.class);
                            if(identifyBean.getReview_status() == 0){
                               ll_in_audit.setVisibility(View.VISIBLE);
                               tv_authentication_answerer.setText("审核中");
                               // Clearing every compound drawable stops the row from looking
                               // tappable once review has started.
                               tv_authentication_answerer.setCompoundDrawables(null,null,null,null);

                            }else{
                                if(identifyBean.getReview_status() == 4){
                                    tv_submit.setText("已认证");
                                    tv_submit.setBackgroundResource(R.drawable.shape_verification_code_other);
                                    tv_submit.setEnabled(false);
                                    tv_submit.setClickable(false);
                                    tv_authentication_answerer.setText("已认证");
                                    tv_authentication_answerer.setCompoundDrawables(null,null,null,null);
                                }
                                ll_in_audit.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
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

    @OnClick(R.id.tv_submit)
    void onClickSubmit(){
        // A server value of -2 for is_master_real blocks the flow and shows the server's own
        // apply_real_message instead.
        if(listInitializeBean != null && -2 == listInitializeBean.getIs_master_real()){
            CommonUtils.showToast(this, listInitializeBean.getApply_real_message());
            return;
        }
        if(listInitializeBean != null){
            // Opens the answerer authentication screen only when real-name status_code is 4 and a
            // mobile is bound. Otherwise the tap does nothing. Without a bean yet (never applied, or
            // the detail has not loaded) the screen opens with no review status.
            if(listInitializeBean.getIs_user_real() != null && 4 == listInitializeBean.getIs_user_real().getStatus_code() && 1 == listInitializeBean.getIs_bind_mobile()){
                AnswererAuthenticationActivity.startIntent(this,identifyBean == null ? -1 : identifyBean.getReview_status(),identifyBean);
            }
        }
    }
    @OnClick(R.id.rl_bind_phone)
    void onClickBindPhone(){
        // Only a device with no stored mobile is sent to the password screen; for an already-bound
        // user the tap has no effect.
        if(SharePreferenceUtil.getString(this, "mobile").isEmpty()){
            PersonSetLoginPwdActivity.startIntent(this);
        }
    }
    @OnClick(R.id.rl_bind_weixin)
    void onClickBindWeixin(){
        // Checked before setThird so no loading dialog appears when offline.
        boolean networkConnected = NetUtils.isNetworkConnected(this);
        if(!networkConnected){
            ToastUtils.ToastMessage(this,"网络异常，请检查网络");
            return;
        }
        setThird(SHARE_MEDIA.WEIXIN);
    }
    /**
     * Works for whichever SHARE_MEDIA is passed, despite the parameter name. The dialog is shown
     * before the fast-click check.
     */
    private void setThird(SHARE_MEDIA WEIXIN) {
        if (dialog == null)
            dialog = XutilsManager.getInstance(this).createDiaLog(this);

        dialog.show();
        boolean fastClick = NoFastClickUtils.isFastClick();
        if (fastClick) {
            ToastUtils.showMiddleToast(this, "操作过于频繁", 1000);
        }else {
            // The row is disabled only when the client is installed; each umAuthListener callback
            // enables it again.
            if (mShareAPI.isInstall(this, WEIXIN)) {
                rl_bind_weixin.setEnabled(false);
            }
            mShareAPI.doOauthVerify(ApplyAnswererActivity.this, WEIXIN, umAuthListener);
            // onTick runs every 1000 ms and does nothing; onFinish hides the dialog 2000 ms after
            // start, whatever the OAuth outcome.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(final long l) {
                }

                @Override
                public void onFinish() {
                   dialog.dismiss();
                }
            }.start();
        }
    }

    @OnClick(R.id.rl_authentication_name)
    void onClickAuthenticationName(){
        // Opens the real-name screen with no precondition, unlike the answerer row.
        CertificationActivity.startIntent(this);
    }
    @OnClick(R.id.rl_authentication_answerer)
    void onClickAuthenticationAnswerer(){
        // Same gate as onClickSubmit: a -2 master status shows the server message, and otherwise
        // the screen opens only with real-name code 4 and a bound mobile.
        if(listInitializeBean != null && -2 == listInitializeBean.getIs_master_real()){
            CommonUtils.showToast(this, listInitializeBean.getApply_real_message());
            return;
        }
         if(listInitializeBean != null){
            if(listInitializeBean.getIs_user_real() != null && 4 == listInitializeBean.getIs_user_real().getStatus_code() && 1 == listInitializeBean.getIs_bind_mobile()){
                AnswererAuthenticationActivity.startIntent(this,identifyBean == null ? -1 : identifyBean.getReview_status(),identifyBean);
            }
        }
    }
    /**
     * 获取答疑大咖列表页初始化
     */
    private void requestMasterListInitialize() {
        // Posts the userid and parses data.info into listInitializeBean. It then sets the
        // answerer, phone and real-name labels and picks the submit background.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_LIST_INITIALIZE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String data = response.getString("data");
                    if(!TextUtils.isEmpty(data)){
                        JSONObject object = new JSONObject(data);
                        String  info  = object.getString("info");
                        if(!TextUtils.isEmpty(info)){
                            listInitializeBean = JSON.parseObject(info, ListInitializeBean.class);
                            // Reads identifyBean as it stands when this reply lands. If the
                            // real-detail reply has not arrived yet, the label reflects the intent
                            // bean or the bean from the previous resume.
                            if(identifyBean == null){
                                tv_authentication_answerer.setText("去认证");
                            }else{//0：审核中 4：已认证
                                if(identifyBean.getReview_status() == 4){
                                    tv_authentication_answerer.setText("已认证");
                                    tv_authentication_answerer.setCompoundDrawables(null,null,null,null);
                                }else if(identifyBean.getReview_status() == 0){
                                    tv_authentication_answerer.setText("审核中");
                                    tv_authentication_answerer.setCompoundDrawables(null,null,null,null);
                                } else{
                                    tv_authentication_answerer.setText("去认证");
                                }
                            }
                            // is_bind_mobile equal to 1 means bound; any other value, including 0,
                            // shows the bind prompt.
                            if(1 == listInitializeBean.getIs_bind_mobile()){
                                tv_bind_phone_flag.setText("已绑定");
                                tv_bind_phone_flag.setCompoundDrawables(null,null,null,null);
                            }else{
                                tv_bind_phone_flag.setText("去绑定");
                            }
                            if(listInitializeBean.getIs_user_real() !=null){
                                // The label text comes straight from the server's status_name,
                                // with no local mapping of codes.
                                tv_status.setText(listInitializeBean.getIs_user_real().getStatus_name());
                            }
                            // The active shape_verification_code background appears only when all
                            // three hold. Example: status_code 4, is_bind_mobile 1 and review
                            // status 0 give the active shape. A review status of 4, or any failed
                            // condition, gives the grey shape.
                            if(listInitializeBean.getIs_user_real() != null
                                    && 4 == listInitializeBean.getIs_user_real().getStatus_code()
                                    && 1 == listInitializeBean.getIs_bind_mobile()){
                                if(identifyBean != null && identifyBean.getReview_status() == 4){
                                    tv_submit.setBackgroundResource(R.drawable.shape_verification_code_other);
                                }else{
                                    tv_submit.setBackgroundResource(R.drawable.shape_verification_code);
                                }
                            }else{
                                tv_submit.setBackgroundResource(R.drawable.shape_verification_code_other);
                            }
                        }
                    }
                } catch (Exception e) {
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


    /*******************************
     *
     * 第三方登录
     *
     *******************************/

    private UMShareAPI mShareAPI = null;

    /************************** 第三方登录--开始 **************************/
    // 授权监听
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(final SHARE_MEDIA share_media) {
        }

        // Logs only the key names returned by the platform, not their values.
        @Override
        public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> data) {
            // 打印授权返回的字段名
            for (final String next : data.keySet()) {
                Log.e("--data授权成功--", next + "   ");
            }
            // Only a WeChat result triggers binding, and only its openid is passed on as other_id.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // 绑定微信
                thirdLogin("1", data.get("openid"), data.get("access_token"), "");
            }
            // Re-enables the row disabled in setThird, so another bind attempt is possible after
            // success.
            rl_bind_weixin.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(final SHARE_MEDIA platform, final int action, final Throwable t) {
            // Error and cancel also re-enable the row, so a failed authorization never leaves it
            // stuck disabled.
            rl_bind_weixin.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(final SHARE_MEDIA platform, final int action) {
            rl_bind_weixin.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
    //绑定三方账户
    public void thirdLogin(final String type, final String other_id, final String access_token,final String  code) {
        Map<String, String>  map = new  HashMap<>();
        // Only type "1" sends other_id. The openid is saved locally under "otherid_weixin" only
        // once the server has bound it.
        if(type.equals("1")){
            map.put("other_id", other_id);//微信返回的标识
        }
        // userid and type are sent for every type; other_id is added above only for type "1".
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("type", type);//1:微信

        XutilsManager.getInstance(this).PostUrl(Config.BIND_THIRD_PARTY, map,
                new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(final JSONObject data) {
                try {
                    // A result of 1 marks success. getInt and getString throw on missing keys, and
                    // then no toast is shown at all.
                    final int result = data.getInt("result");
                    final String message = data.getString("message");
                    if (1 == result) {
                        if ("1".equals(type)) {
                            SharePreferenceUtil.setValue(ApplyAnswererActivity.this, "otherid_weixin", other_id);
                            tv_weixin_status.setText("已绑定");
                            // Disabling the status text keeps the bound state visible for the rest
                            // of this screen's life.
                            tv_weixin_status.setEnabled(false);
                            tv_weixin_status.setCompoundDrawables(null,null,null,null);
                        }
                    }
                    // The server message is shown on both success and failure, so the user always
                    // sees the server's wording.
                    CommonUtils.showToast(ApplyAnswererActivity.this, message);

                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(final String msg) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }

}
