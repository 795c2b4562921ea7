/*
 * Shows the customer-service contact screen. onCreate binds the views, starts
 * PersonDataModel.Talk2KF and sets up two tap handlers. Tapping tv_flag opens a one-to-one chat
 * session with the account stored as "service_accid", and does nothing while that value is empty
 * or missing. Tapping the phone line first checks the CALL_PHONE permission and opens the dial
 * confirmation only when the permission is already granted.
 */
package com.torletix.sldc.my.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;

public class CallKFActivity extends BaseShadowActivity {

    /**
     * ButterKnife.bind fills both views in onCreate, so they are null before that call.
     */
    @BindView(R.id.call_kefu)
    TextView callKefu;
    private PersonDataModel model;

    @BindView(R.id.tv_flag)
    TextView tv_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callkf_activity);
        ButterKnife.bind(this);
        model = new PersonDataModel(this);
        model.Talk2KF();
        tv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "service_accid" is read when the tap happens, not at creation, so a value stored
                // after onCreate is still used.
                if (!TextUtils.isEmpty(SharePreferenceUtil.getString(CallKFActivity.this, "service_accid")))
                    SessionHelper.startP2PSession(CallKFActivity.this, SharePreferenceUtil.getString(CallKFActivity.this, "service_accid"));

            }
        });
        setTitle("联系客服");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("客服电话: 400-555-0100");
        // The prefix "客服电话: " is 6 characters, so the 12-character number runs from index 6 up to
        // the exclusive end 18, and only the number is colored.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#a37e3f")), 6, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        callKefu.setText(spannableStringBuilder);
        callKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, neither path dials. A user who refused before gets a
                // toast and this app's settings page; otherwise the system prompt is raised with
                // request code 1. The dial dialog therefore appears only on a tap made while the
                // permission is held.
                if (ContextCompat.checkSelfPermission(CallKFActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true


                    if (ActivityCompat.shouldShowRequestPermissionRationale(CallKFActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(CallKFActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        //跳转到应用设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } else {
                        //申请授权
                        ActivityCompat.requestPermissions(CallKFActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    }
                } else {
                    // 已经拥有拨号权限，弹窗确认后拨号
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The ACTION_DIAL intent is built first but started only from the dialog's
                    // positive button; the negative button does nothing here.
                    Uri data = Uri.parse("tel:" + "400-555-0100");
                    intent.setData(data);
                    CommonUtils.showFinalDialog(CallKFActivity.this, "拨打电话", "400-555-0100", "确定", "取消"
                            , new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {
                                    startActivity(intent);
                                }

                                @Override
                                public void onNavBtn() {

                                }
                            });
                }
            }
        });
    }
}
