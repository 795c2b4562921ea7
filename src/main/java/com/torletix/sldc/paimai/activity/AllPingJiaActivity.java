/*
 * Shows every review of the user whose id arrives in the intent extra "userId", and lets a reply
 * be posted when that extra equals "1". onCreate runs initView, then initEvent, then getData.
 * getData posts to Config.QUANBUPINGJIA, turns the JSON into AllPingJiaBean objects with nested
 * PingJia_HuiFuBean reply lists, and appends them to the list the adapter shows. Tapping a row
 * stores its id in pinglunId and opens the reply bar. The send button posts that id and the typed
 * text, and a successful reply clears the list and loads it again. Both requests share one
 * ProgressDialog, which the first request creates.
 */
package com.torletix.sldc.paimai.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.adapter.AllPingJiaAdapter;
import com.torletix.sldc.paimai.bean.AllPingJiaBean;
import com.torletix.sldc.paimai.bean.PingJia_HuiFuBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class AllPingJiaActivity extends Activity implements View.OnClickListener {
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Backing list shared with the adapter by reference: getData appends to it, huifupinglun
     * clears it, and the adapter only redraws after notifyDataSetChanged.
     */
    private List<AllPingJiaBean> list;
    private AllPingJiaAdapter adapter;
    private ListView listView;
    private TextView textView_title, textView_fasong;
    private RelativeLayout relativeLayout_back, relativeLayout_allpinglun_huifu;
    /**
     * Id of the last tapped review, sent as "id" in the reply request; it stays empty until a row
     * is tapped.
     */
    private String pinglunId = "";
    /**
     * Viewed user's id from the intent, sent as "userid2" when loading; the value "1" turns on row
     * taps and the reply bar.
     */
    private String userId;
    private EditText editText_pinglun;
    private GoogleApiClient client;
    /**
     * Recolours the send button from the trimmed text: tangka_red when non-empty, backgroud
     * otherwise, so "  " trims to length 0 and shows backgroud; it changes only the colour and
     * does not block onClick.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editText_pinglun.getText().toString().trim().length() > 0){
                textView_fasong.setBackgroundResource(R.color.tangka_red);
            }else {
                textView_fasong.setBackgroundResource(R.color.backgroud);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches this content view.
        setContentView(R.layout.activity_all_ping_jia);
        /**
         * 创建一个集合对象，用了存储AllPingJiaBean
         * */
        list = new ArrayList<>();
        /**
         * 创建一个上下文
         * */
        mContext = this;
        /**
         * 获取其他界面传递过来的用户id
         * */
        userId = getIntent().getStringExtra("userId");
        /**
         * 初始化控件
         * */
        initView();
        /**
         * 添加点击事件
         * */
        initEvent();
        /**
         * 添加数据
         * */
        getData();

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initView() {
        textView_title = (TextView) findViewById(R.id.textView_title);
        relativeLayout_back = (RelativeLayout) findViewById(R.id.rel_back);
        listView = (ListView) findViewById(R.id.listView_allpingjia);
        editText_pinglun = (EditText) findViewById(R.id.editText_pinglun);
        relativeLayout_allpinglun_huifu = (RelativeLayout) findViewById(R.id.relativeLayout_allpinglun_huifu);
        textView_fasong = (TextView) findViewById(R.id.textView_fasong);
    }

    /**
     * Must run after list is created and initView has found the views, because the adapter is
     * built on that same list and the listeners go on those views.
     */
    private void initEvent() {
        editText_pinglun.addTextChangedListener(textWatcher);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("全部评价");
        relativeLayout_back.setVisibility(View.VISIBLE);
        relativeLayout_back.setOnClickListener(this);
        adapter = new AllPingJiaAdapter(list,mContext);
        listView.setAdapter(adapter);
        // Only the value "1" makes rows tappable; any other value hides the reply bar, so no reply
        // can be typed.
        if (userId.equals("1")) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    relativeLayout_allpinglun_huifu.setVisibility(View.VISIBLE);
                    // Position i indexes list directly, which works because the adapter was built
                    // on this list in the same order.
                    pinglunId = list.get(i).getId();
                    // Focusability is switched on before requestFocus so the edit text can take
                    // focus, and showKeyboard then targets it.
                    editText_pinglun.setFocusable(true);
                    editText_pinglun.setFocusableInTouchMode(true);
                    editText_pinglun.requestFocus();
                    editText_pinglun.findFocus();
                    showKeyboard();
                }
            });
        }else {
            relativeLayout_allpinglun_huifu.setVisibility(View.GONE);
        }

        textView_fasong.setOnClickListener(this);
    }

    /**
     * 显示软键
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // showSoftInput only opens the keyboard, so a second tap while it is already open keeps it
        // open.
        imm.showSoftInput(editText_pinglun, 0);

    }
    /**
     * Builds the load request from the stored "userid" and "token" plus the viewed userId, and
     * posts it; results arrive on the callbacks below.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("token", SharePreferenceUtil.getString(mContext, "token"));
        map.put("userid2", userId);
        map.put("apptype", "android");
        XUtil.Post(Config.QUANBUPINGJIA, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("quanbupingjia",""+result);
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    // Only a result of "1" fills the list; any other value leaves it unchanged and
                    // shows nothing.
                    String res = jsonObject.getString("result");
                    if (res.equals("1")) {//获取数据成功
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each element of "data" becomes one AllPingJiaBean, copied field by field
                        // from the server keys.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            AllPingJiaBean bean = new AllPingJiaBean();
                            bean.setId(object.getString("id"));
                            bean.setHead_pic(object.getString("headpic"));
                            bean.setUserId(object.getString("userid"));
                            bean.setUserName(object.getString("nickname"));
                            bean.setXing(object.getString("xing"));
                            bean.setContent(object.getString("content"));
                            bean.setTime(object.getString("createtime"));
                            bean.setPic(object.getString("pic"));
                            bean.setUpdatetime(object.getString("updatetime"));

                            // Each review carries its own "huifu" array of replies, collected into
                            // a fresh list per review.
                            JSONArray huifuJsonArray = object.getJSONArray("huifu");
                            List<PingJia_HuiFuBean> listhuifu = new ArrayList<>();
                            for (int j = 0; j < huifuJsonArray.size(); j++) {
                                JSONObject huifuObejct = huifuJsonArray.getJSONObject(j);
                                PingJia_HuiFuBean pingJia_huifuBean = new PingJia_HuiFuBean();
                                pingJia_huifuBean.setTime(huifuObejct.getString("updatetime"));
                                pingJia_huifuBean.setContent(huifuObejct.getString("content"));
                                pingJia_huifuBean.setName(huifuObejct.getString("nickname"));
                                listhuifu.add(pingJia_huifuBean);
                                // The same list is set again on every pass, so a review with no
                                // replies never gets setList called and keeps whatever list the
                                // bean starts with.
                                bean.setList(listhuifu);
                            }
                            list.add(bean);
                        }
                        // One notify after the whole batch is appended, so the ListView redraws
                        // once with every review.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error alike, so the dialog shown in onStarted is dismissed
                // either way.
                progressDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The dialog is created on the first request and kept in the field, so both
                // getData and huifupinglun reuse it; later requests only call show again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }

                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });


    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the back bar and the send button are the two views registered
        // with this listener.
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.textView_fasong:
                // Reply request: "id" is the tapped review's id and "content" the trimmed text;
                // the text is sent without a check that it is non-empty.
                Map<String, Object> map = new HashMap<>();
                map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
                map.put("token",SharePreferenceUtil.getString(mContext, "token"));
                map.put("id",pinglunId);
                map.put("content",editText_pinglun.getText().toString().trim());
                map.put("apptype", "android");
                huifupinglun(map, Config.HUIFUPINGJIA);
                break;
        }
    }

    /**
     * Posts the reply map to the given URL with the same dialog handling as getData, then reloads
     * the review list on success.
     */
    private void huifupinglun(Map<String, Object> map, String huifupingjia) {
        XUtil.Post(huifupingjia, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The text is cleared and the list emptied and reloaded before the response is
                // read, so the reload happens whatever result the server returns; both branches
                // toast the server's "message".
                progressDialog.dismiss();
                editText_pinglun.setText("");
                list.clear();
                getData();
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    String res = jsonObject.getString("result");
                    if (res.equals("1")){
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server failure leaves the typed text and the list as they were, so
                // the user can press send again.
                Toast.makeText(mContext, "回复失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }

                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
}
