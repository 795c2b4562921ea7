/*
 * Shows one message received through the Intent extras and reports it to the server as read.
 * onCreate copies the extras into fields, then initData fills the title, time and content and
 * calls doMessage with the message id against Config.MESSAGE_YIDU. The type field chooses where
 * the content goes: "ture" puts it in tv_content, and any other value puts it in tv_contents. A
 * click on zhanneixin_xiangqiang acts only for type "1" or "2"; for "2", dingdanpage checks the
 * order status and, when it is not yet paid, getZhongBiaoData fetches data shown in a
 * JingJia_Ok_dialog. All the network helpers share one lazily created progressDialog.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.JingJia_Ok_dialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyZhanNeiXin_DetailActivity extends BaseActivity {
    private RelativeLayout rel_back;
    private TextView tv_title,tv_createtime,tv_content,tv_contents;
    /**
     * Read once from the extras in onCreate; for type "ture" the list screen puts no pmid or
     * orderID, so Bundle.getString leaves those two null.
     */
    private String content,id,title,createtime,pmid,orderID,type;
    private TextView textView_title;
    /**
     * Shared by doMessage, getZhongBiaoData and dingdanpage: whichever request starts first
     * creates it, and the others reuse it.
     */
    private ProgressDialog progressDialog;
    private RelativeLayout zhanneixin_xiangqiang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        // The extras come from MyZhanNeiXinActivity, which always sets content, id, title,
        // createtime and type.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("content");
        id = bundle.getString("id");
        title = bundle.getString("title");
        createtime = bundle.getString("createtime");
        pmid = bundle.getString("pmid");
        orderID = bundle.getString("orderID");
        type = bundle.getString("type");
        // initViews must come before initData, because initData writes into the views it looks up;
        // initEvents runs last and wires the click handlers.
        initViews();
        initData();
        initEvents();
    }

    @Override
    protected void initViews() {
        rel_back= (RelativeLayout) findViewById(R.id.rel_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_createtime = (TextView) findViewById(R.id.tv_createtime);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_contents = (TextView) findViewById(R.id.tv_contents);
        textView_title = (TextView) findViewById(R.id.textView_title);
        zhanneixin_xiangqiang = (RelativeLayout) findViewById(R.id.zhanneixin_xiangqiang);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("消息详情");
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zhanneixin_xiangqiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("shuju", "-----竞价中----------");
                // When started from the list screen, type is never null, because a missing or
                // empty type arrives as "ture", so equals can be called on it directly.
                if (type.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", pmid);
                    intent.putExtra("status", "竞价中");
                    startActivity(intent);
                }

                // Type "2" goes through the order check in dingdanpage; the two tests are
                // independent, but one value cannot match both.
                if (type.equals("2")) {
                    dingdanpage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Log.e("shuju",type + "---------------");
        tv_title.setText(title);
        tv_createtime.setText(createtime);
        // For example type "2" hides tv_content and shows the text in tv_contents, while "ture"
        // hides tv_contents and shows it in tv_content.
        if (!type.equals("ture")){
            tv_content.setVisibility(View.GONE);
            tv_contents.setText(content);
        }else {
            tv_contents.setVisibility(View.GONE);
            tv_content.setText(content);
        }

        // Runs each time the screen is created, so opening a message always posts its id to the
        // read endpoint.
        doMessage(id);
    }

    /**
     * Posts the given id with the stored userid and token to Config.MESSAGE_YIDU; a reply that
     * cannot be parsed only prints a stack trace.
     */
    public void doMessage(String ID){
        Map<String,Object> params=new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(MyZhanNeiXin_DetailActivity.this,"userid"));
        params.put("token",SharePreferenceUtil.getString(MyZhanNeiXin_DetailActivity.this,"token"));
        params.put("id",ID);
        params.put("apptype","android");
        XUtil.Post(Config.MESSAGE_YIDU, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The first request to start builds and shows the dialog; later ones reuse it and
                // call show() again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MyZhanNeiXin_DetailActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    jsonObject.getString("result");
                    jsonObject.getString("message");
                } catch (JSONException e) {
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
                // Closes the shared dialog after success or error.
                progressDialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Posts pmid, not the message id, to Config.ZHONGPAI; it is reached only from dingdanpage,
     * after the order has been found not yet paid.
     */
    private void getZhongBiaoData() {
        Map<String,Object> params=new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(MyZhanNeiXin_DetailActivity.this,"userid"));
        params.put("token",SharePreferenceUtil.getString(MyZhanNeiXin_DetailActivity.this,"token"));
        params.put("id",pmid);
        params.put("apptype","android");
        XUtil.Post(Config.ZHONGPAI, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MyZhanNeiXin_DetailActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                Log.e("zhikanbaojia",""+result);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                // The null check skips everything when fastjson yields no object for the reply.
                if (jsonObject!=null){
                    String rlt = jsonObject.getString("result");
                    // Only a result of "1" shows the dialog; any other result ends silently.
                    if (rlt.equals("1")){
                        com.alibaba.fastjson.JSONObject dataObject = jsonObject.getJSONObject("data");
                                Log.e("dataObject",dataObject.toString()+"=========");

                        // The dialog is filled from the nickname, content, money and pic fields of
                        // "data"; its click callback is empty, so nothing further happens here on
                        // a choice.
                        JingJia_Ok_dialog jingJia_ok_dialog=new JingJia_Ok_dialog(MyZhanNeiXin_DetailActivity.this, new JingJia_Ok_dialog.onDiaClick() {
                            @Override
                            public void onClick(int i) {

                            }
                        },dataObject.getString("nickname"),dataObject.getString("content"),dataObject.getString("money"),dataObject.getString("pic"));
                        jingJia_ok_dialog.show();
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
                progressDialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
    /**
     * Posts orderID under the key "ordercode" to Config.DINGDANXIANGQING and decides from the
     * returned status whether to go on to getZhongBiaoData.
     */
    private void dingdanpage() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(MyZhanNeiXin_DetailActivity.this, "userid"));
        params.put("token", SharePreferenceUtil.getString(MyZhanNeiXin_DetailActivity.this, "token"));
        params.put("ordercode", orderID);
        params.put("apptype", "android");
        XUtil.Post(Config.DINGDANXIANGQING, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MyZhanNeiXin_DetailActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                Log.e("订单", result);
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String msg = jsonObject.getString("message");
                    String rlt = jsonObject.getString("result");
                    if (rlt.equals("1")) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        // getString throws JSONException when "data" or "status" is missing, which
                        // the catch below only prints.
                        String status = jsonObjectData.getString("status");
                        // status "87" means the order is already paid
                        if (status.equals(87+"")){
                            Toast.makeText(MyZhanNeiXin_DetailActivity.this,"已经支付",Toast.LENGTH_LONG).show();
                        }else {
                            // Any status other than "87", such as "86", counts as not yet paid and
                            // starts the second request for the dialog's data.
                            getZhongBiaoData();
                        }
                    } else {
                        // A result other than "1" shows the server's message and stops the chain.
                        Toast.makeText(MyZhanNeiXin_DetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the shared dialog once the order check finishes, whether or not
                // getZhongBiaoData was started.
                progressDialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
}
