/*
 * Shows which logins this account has bound and starts binding actions. Each onResume runs
 * initEvent, which reads the stored "mobile", "otherid" and per-provider keys from
 * SharePreferenceUtil and repaints every row, so returning from another screen shows the current
 * state. A provider tap asks the share API to authorize. umAuthListener passes the id that comes
 * back to requestNetBindThirdParty, and a result of 1 both stores that id and repaints the row.
 * The phone row and textView_weixin_bangding only open other screens, and only while their stored
 * value is empty.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.order.activity.PersonChangeCellPhoneActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @描述 绑定账号与修改手机号
 */
public class BangDingZhangHaoActivity extends RootBaseActivity implements View.OnClickListener {
    private RelativeLayout relativeLayout_back;
    private LinearLayout ll_changeCellPhone;
    private Button btn_sub;
    private Context mContext;
    /**
     * textView_weixin_bangding is painted from the "otherid" key and textView_shoujihao_bangding
     * from "mobile"; both are repainted on every resume.
     */
    private TextView textView_title, textView_weixin_bangding, textView_shoujihao_bangding;

    /**
     * Each of these three provider rows follows only its own preference key: otherid_qq,
     * otherid_sina or otherid_weixin.
     */
    private TextView tv_qq;
    private TextView tv_weibo;
    private TextView tv_weixin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_zhang_hao);

        // The shadow is drawn around the view at R.id.lay, and its offset is then subtracted from
        // the left, right and top margins. An offset of 4 px, for example, gives margins of -4, so
        // the view reaches 4 px further out on those sides.
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x881D1D1D)
                .setShadowRadius(ScreenUtil.dip2px(2));
        View shadowView = findViewById(R.id.lay);
        ShadowViewHelper.bindShadowHelper(shadowProperty, shadowView);
        // The cast requires the parent of R.id.lay to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shadowView.getLayoutParams();
        layoutParams.leftMargin = -shadowProperty.getShadowOffset();
        layoutParams.rightMargin = -shadowProperty.getShadowOffset();
        layoutParams.topMargin = -shadowProperty.getShadowOffset();
        shadowView.setLayoutParams(layoutParams);

        // mContext must be set before onResume runs initEvent, which reads preferences through it;
        // initView itself only looks up views.
        mContext = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initEvent runs on every resume, not once in onCreate, so a bind or phone change made on
        // another screen shows up here. Setting the same listeners again each time just replaces
        // the previous ones.
        initEvent();
    }

    private void initView() {
        tv_weibo = (TextView) this.findViewById(R.id.tv_weibo);
        tv_qq = (TextView) this.findViewById(R.id.tv_qq);
        tv_weixin = (TextView) this.findViewById(R.id.tv_weixin);
        relativeLayout_back = (RelativeLayout) findViewById(R.id.rel_back);
        ll_changeCellPhone = (LinearLayout) findViewById(R.id.ll_changeCellPhone);
        btn_sub = (Button) findViewById(R.id.btn_sub);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_weixin_bangding = (TextView) findViewById(R.id.textView_weixin_bangding);
        textView_shoujihao_bangding = (TextView) findViewById(R.id.textView_shoujihao_bangding);


    }

    private void initEvent() {
        relativeLayout_back.setVisibility(View.VISIBLE);
        relativeLayout_back.setOnClickListener(this);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("账号管理");
        // Branch order matters: an empty "mobile" wins even when "otherid" is also empty. With
        // both empty, the phone row offers "绑定" and textView_weixin_bangding shows "已绑定".
        // textView_weixin_bangding offers "立即绑定" only when a mobile is stored and "otherid" is
        // empty.
        if (SharePreferenceUtil.getString(mContext, "mobile").equals("")) {
            textView_weixin_bangding.setTextColor(getResources().getColor(R.color.green));
            textView_weixin_bangding.setBackgroundResource(R.color.white);

            textView_shoujihao_bangding.setTextColor(getResources().getColor(R.color.white));
            textView_shoujihao_bangding.setBackgroundResource(R.drawable.shape_verification_code);
            textView_shoujihao_bangding.setText("绑定");
            // Only this branch enables the phone row; the other two disable it, so onClick never
            // receives a tap from it once a mobile is stored.
            textView_shoujihao_bangding.setEnabled(true);
            textView_weixin_bangding.setText("已绑定");
        } else if (SharePreferenceUtil.getString(mContext, "otherid").equals("")) {
            textView_weixin_bangding.setTextColor(getResources().getColor(R.color.white));
            textView_weixin_bangding.setBackgroundResource(R.drawable.btn_redtowhite_style_anim);

            textView_shoujihao_bangding.setTextColor(Color.parseColor("#999999"));
            textView_shoujihao_bangding.setBackgroundResource(R.drawable.shape_e6e6e6);
            textView_shoujihao_bangding.setText("已绑定");
            textView_shoujihao_bangding.setEnabled(false);
            textView_weixin_bangding.setText("立即绑定");
        } else {
            textView_weixin_bangding.setTextColor(getResources().getColor(R.color.green));
            textView_weixin_bangding.setBackgroundResource(R.color.white);
            textView_shoujihao_bangding.setTextColor(Color.parseColor("#999999"));
            textView_shoujihao_bangding.setBackgroundResource(R.drawable.shape_e6e6e6);
            textView_shoujihao_bangding.setText("已绑定");
            textView_shoujihao_bangding.setEnabled(false);
            textView_weixin_bangding.setText("已绑定");
        }
        // Provider rows are painted after the two main rows and do not depend on "mobile" or
        // "otherid".
        setThirdBindStatus();
        textView_weixin_bangding.setOnClickListener(this);
        textView_shoujihao_bangding.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        ll_changeCellPhone.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        // The change-phone row is shown only when a mobile is stored, and hidden otherwise.
        if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
            ll_changeCellPhone.setVisibility(View.VISIBLE);
        } else {
            ll_changeCellPhone.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty provider key paints its row grey, sets "已绑定" and disables it, so a tap cannot
     * start another authorization for that provider. An empty or missing key gives the white "绑定"
     * style and enables the row. requestNetBindThirdParty paints the same bound look after a
     * successful bind.
     */
    private void setThirdBindStatus() {
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(mContext, "otherid_weixin"))) {
            tv_weixin.setTextColor(Color.parseColor("#999999"));
            tv_weixin.setBackgroundResource(R.drawable.shape_e6e6e6);
            tv_weixin.setText("已绑定");
            tv_weixin.setEnabled(false);

        } else {
            tv_weixin.setTextColor(getResources().getColor(R.color.white));
            tv_weixin.setBackgroundResource(R.drawable.shape_verification_code);
            tv_weixin.setText("绑定");
            tv_weixin.setEnabled(true);
        }
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(mContext, "otherid_sina"))) {
            tv_weibo.setTextColor(Color.parseColor("#999999"));
            tv_weibo.setBackgroundResource(R.drawable.shape_e6e6e6);
            tv_weibo.setText("已绑定");
            tv_weibo.setEnabled(false);
        } else {
            tv_weibo.setTextColor(getResources().getColor(R.color.white));
            tv_weibo.setBackgroundResource(R.drawable.shape_verification_code);
            tv_weibo.setText("绑定");
            tv_weibo.setEnabled(true);
        }
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(mContext, "otherid_qq"))) {
            tv_qq.setTextColor(Color.parseColor("#999999"));
            tv_qq.setBackgroundResource(R.drawable.shape_e6e6e6);
            tv_qq.setText("已绑定");
            tv_qq.setEnabled(false);
        } else {
            tv_qq.setTextColor(getResources().getColor(R.color.white));
            tv_qq.setBackgroundResource(R.drawable.shape_verification_code);
            tv_qq.setText("绑定");
            tv_qq.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // A provider row first asks that provider to authorize; umAuthListener then sends its id
        // to requestNetBindThirdParty with the type codes 1 = WeChat, 2 = Weibo and 3 = QQ. They
        // must match the branches in its callback.
        switch (v.getId()) {
            case R.id.tv_qq:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.tv_weibo:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.tv_weixin:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            // Opens the set-password screen only while no mobile is stored; in every other case
            // initEvent also disables this row.
            case R.id.textView_shoujihao_bangding:
                if (SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                    PersonSetLoginPwdActivity.startIntent(mContext);
                }
                break;
            case R.id.rel_back:
                finish();
                break;
            // Opens PrevLoginActivity with type "1" and the stored mobile only while "otherid" is
            // empty; otherwise the tap does nothing.
            case R.id.textView_weixin_bangding:
                if (SharePreferenceUtil.getString(mContext, "otherid").equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("mobile", SharePreferenceUtil.getString(mContext, "mobile"));
                    intent.setClass(mContext, PrevLoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            // Starts the phone-change screen with an empty string as its argument.
            case R.id.btn_sub:
                PersonChangeCellPhoneActivity.startIntent(mContext, "");
                break;
            default:
                break;
        }
    }

    // 授权监听: the id a provider answers is the one bound to this account
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Weibo answers its id under "uid", while WeChat and QQ answer under "openid". Any other
        // platform is ignored. The value is passed on without a check, so a missing key hands null
        // to requestNetBindThirdParty.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                requestNetBindThirdParty("1", data.get("openid"));
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                requestNetBindThirdParty("2", data.get("uid"));
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                requestNetBindThirdParty("3", data.get("openid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancellation only show a toast; no row or stored value changes.
            ToastUtils.ToastMessage(BangDingZhangHaoActivity.this, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.ToastMessage(BangDingZhangHaoActivity.this, "授权取消");
        }
    };

    /**
     * 绑定第三方账号
     *
     * @param type 1=微信2=微博3=qq
     * @param otherId the id the provider's authorization answered
     */
    private void requestNetBindThirdParty(final String type, final String otherId) {
        // other_id is the id the chosen provider answered.
        Map<String, String> params = new HashMap<String, String>();
        // The account is identified by the stored "userid", and type says which provider other_id
        // belongs to.
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("other_id", otherId);
        params.put("type", type);
        // Only responseOk acts on the answer; responseFinished and responseFail have empty bodies.
        XutilsManager.getInstance(BangDingZhangHaoActivity.this)
                .PostUrl(Config.BIND_THIRD_PARTY, params, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject json) {
                        try {
                            int result = json.getInt("result");
                            String message = json.getString("message");
                            // Only result 1 marks the row bound, in place, and stores the bound
                            // id so the row stays bound on resume. The server message is shown
                            // for every result. A missing "result" or "message" key throws, is
                            // caught, and leaves the row and toast untouched.
                            if (1 == result) {
                                // Each branch stores the id under the same key setThirdBindStatus
                                // reads, then paints the row the way that method would, so a later
                                // resume draws the same state. A type outside "1" to "3" changes
                                // no row, but its message is still shown.
                                if ("1".equals(type)) {
                                    SharePreferenceUtil.setValue(BangDingZhangHaoActivity.this, "otherid_weixin", otherId);
                                    tv_weixin.setTextColor(Color.parseColor("#999999"));
                                    tv_weixin.setBackgroundResource(R.drawable.shape_e6e6e6);
                                    tv_weixin.setText("已绑定");
                                    tv_weixin.setEnabled(false);
                                } else if ("2".equals(type)) {
                                    SharePreferenceUtil.setValue(BangDingZhangHaoActivity.this, "otherid_sina", otherId);
                                    tv_weibo.setTextColor(Color.parseColor("#999999"));
                                    tv_weibo.setBackgroundResource(R.drawable.shape_e6e6e6);
                                    tv_weibo.setText("已绑定");
                                    tv_weibo.setEnabled(false);
                                } else if ("3".equals(type)) {
                                    SharePreferenceUtil.setValue(BangDingZhangHaoActivity.this, "otherid_qq", otherId);
                                    tv_qq.setTextColor(Color.parseColor("#999999"));
                                    tv_qq.setBackgroundResource(R.drawable.shape_e6e6e6);
                                    tv_qq.setText("已绑定");
                                    tv_qq.setEnabled(false);
                                }
                            }
                            ToastUtils.ToastMessage(BangDingZhangHaoActivity.this, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFinished() {

                    }

                    @Override
                    public void responseFail(String msg) {
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ and Weibo hand their authorization back here; the share API passes it to umAuthListener
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
