/*
 * Handles an opened push notification. If the extras' type is "520", it posts the stored userid
 * and token plus the notification id to Config.ZHONGPAI, showing a progress dialog while the
 * request runs. When the reply's result is "1", it shows a JingJia_Ok_dialog filled from the
 * reply's data, and a type-1 click in that dialog opens the order detail for the returned
 * ordercode. Any other type shows an alert built from the content and alert extras, and either
 * button finishes the activity.
 */
package com.torletix.sldc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.JingJia_Ok_dialog;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PushActivity extends Activity {

    /**
     * Created on the first onStarted call and dismissed in onFinished; it stays null until a
     * request starts.
     */
    private ProgressDialog progressDialog;//加载框
    private String content;
    private String pirce;
    private String name;
    private String pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // The launching Intent must carry extras with a "type" string, since both are read without
        // a null check.
        if (getIntent().getExtras().getString("type").equals("520")){
            getZhongBiaoData();
        }else{
            new AlertDialog(PushActivity.this).builder()
                    .setMsg(getIntent().getExtras().getString("content"))
                    .setTitle(getIntent().getExtras().getString("alert")).setPositiveButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
        }

    }

    /**
     * 如果用户中标了要弹框显示
     *
     */
    private void getZhongBiaoData() {
        // Request body: the user id and token saved in preferences, the id from the notification
        // extras, and a fixed app type.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params2.put("token", SharePreferenceUtil.getString(this, "token"));
        params2.put("id", getIntent().getExtras().getString("id"));
        params2.put("apptype", "android");
        XUtil.Post(Config.ZHONGPAI, params2, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // Built only once; later requests reuse the same dialog and just call show again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(PushActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {

                Log.e("zhikanbaojia", result + "");
                JSONObject object = JSON.parseObject(result);
                if (object != null) {
                    // Only result "1" opens the dialog; any other reply shows nothing, and the
                    // activity stays open with its layout.
                    if (object.getString("result").equals("1")) {

                        JSONObject dataObject = object.getJSONObject("data");

                        // dataObject is captured by the click listener, so the ordercode is read
                        // only when the button is pressed.
                        JingJia_Ok_dialog jingJia_ok_dialog = new JingJia_Ok_dialog(PushActivity.this, new JingJia_Ok_dialog.onDiaClick() {
                            @Override
                            public void onClick(int type) {
                                // Only click type 1 opens the order detail, passing the ordercode
                                // and a fixed "3" for xingzhi; other types do nothing here.
                                if (type == 1) {
                                    Intent intent = new Intent(PushActivity.this, PersonOrderDetailActivity.class);
                                    intent.putExtra("order_id", dataObject.getString("ordercode"));
                                    intent.putExtra("xingzhi", "3");
                                    startActivity(intent);
                                }
                            }
                        }, dataObject.getString("nickname"), dataObject.getString("content"), dataObject.getString("money"), dataObject.getString("pic"));
                        jingJia_ok_dialog.show();
                        // Applied after show, so from then on a tap outside the dialog does not
                        // close it.
                        jingJia_ok_dialog.setCanceledOnTouchOutside(false);


                    }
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
                // Calls dismiss on the field without a null check, so it relies on onStarted
                // having run first and created the dialog.
                progressDialog.dismiss();
            }




        });
    }

}
