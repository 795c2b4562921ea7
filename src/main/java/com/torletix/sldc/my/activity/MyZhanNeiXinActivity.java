/*
 * Shows the signed-in user's message list and lets them open or delete an entry. Each time the
 * screen resumes, initData calls jiandingMSG, which clears beans, posts the stored userid and
 * token to Config.MESSAGE, refills beans from the reply's "data" array and broadcasts whether any
 * entry is still unread. A tap copies the entry's fields into a Bundle for
 * MyZhanNeiXin_DetailActivity. A long press asks for confirmation and then calls jiandingDel,
 * which drops the entry from beans once the server answers "1". The adapter is built from beans
 * once, and each later change to beans is followed by notifyDataSetChanged rather than a new
 * adapter.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.adapter.MyZhanNeiXinAdapter;
import com.torletix.sldc.my.bean.ZhanneixinBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.CustomBaseDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyZhanNeiXinActivity extends BaseActivity implements View.OnClickListener{
    private ListView listview_znx;
    private RelativeLayout rel_back;
    private TextView textView_title;
    /**
     * Cleared and refilled in place once created, so the adapter built from it in initEvents never
     * has to be replaced; row positions in the listeners index straight into it.
     */
    private List<ZhanneixinBean> beans;
    private MyZhanNeiXinAdapter adapter;
    /**
     * Reset to false before each scan of a fresh reply, so a list with no unread entry broadcasts
     * false rather than a value left over from an earlier load.
     */
    private boolean isweiDu=false;
    /**
     * Created lazily by the first load's onStarted and reused by later loads; onFinished dismisses
     * it.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzhanneixin);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        listview_znx = (ListView) findViewById(R.id.listview_znx);
    }

    @Override
    protected void initEvents() {

        // Creates beans on the first call so the adapter below always receives a non-null list.
        if (beans==null){
            beans=new ArrayList<>();
        }else beans.clear();
        if (adapter==null){
            adapter=new MyZhanNeiXinAdapter(this,beans);
            listview_znx.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("系统消息");
        rel_back.setOnClickListener( this);
        listview_znx.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                CustomBaseDialog customBaseDialog = new CustomBaseDialog(MyZhanNeiXinActivity.this, new CustomBaseDialog.onDiaClick() {
                    @Override
                    public void onClick(int i) {
                        // Only a click code of 1 starts the delete; any other code leaves the list
                        // and the server untouched.
                        if (i == 1) {
                            jiandingDel(position);
                        }
                    }
                }, null, "确定删除该条信息吗?", null, "取消", "确定");
                customBaseDialog.show();
                customBaseDialog.setCanceledOnTouchOutside(false);
                // Returning true consumes the long press, so the item click listener below does
                // not also open the detail screen.
                return true;
            }
        });

        listview_znx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the tapped row straight from beans by position i, so beans must hold the
                // same rows, in the same order, as the adapter shows.
                Intent str=new Intent(MyZhanNeiXinActivity.this,MyZhanNeiXin_DetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("content",beans.get(i).getContent());
                bundle.putString("id",beans.get(i).getId());
                bundle.putString("title",beans.get(i).getTitle());
                bundle.putString("createtime",beans.get(i).getCreatetime());
                String type = beans.get(i).getType();
                String pmid = beans.get(i).getPmid();
                String orderID = beans.get(i).getOrderID();
                // "ture" marks a plain message without a linked auction or order
                if ("null".equals(type+"")||type.length()==0){
                    bundle.putString("type","ture");
                }else {
                    bundle.putString("type",type);
                    bundle.putString("pmid",pmid);
                    bundle.putString("orderID",orderID);
                }
                str.putExtras(bundle);
                startActivity(str);
            }
        });
    }

    @Override
    protected void initData() {
            jiandingMSG();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }
    /**
     * Empties the list and refreshes the adapter before the request, so stale rows vanish while
     * the reload is in flight.
     */
    private void jiandingMSG() {
        if (beans==null){
        beans=new ArrayList<>();
    }else beans.clear();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        Map<String,Object> params=new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(MyZhanNeiXinActivity.this,"userid"));
        params.put("token",SharePreferenceUtil.getString(MyZhanNeiXinActivity.this,"token"));
        params.put("apptype","android");
        XUtil.Post(Config.MESSAGE, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The first load builds and shows the dialog; later loads reuse it, and show()
                // runs on every start either way.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MyZhanNeiXinActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                MyZhanNeiXinActivity.this.showLogError("tag",
                        result);
                try {
                    JSONObject jsonObject=new JSONObject(result.toString());
                    // getString throws JSONException when "result" or "message" is missing; the
                    // catch below then leaves beans as it was emptied at the start of the load.
                    String rlt=jsonObject.getString("result");
                    String msg=jsonObject.getString("message");

                    // Any result other than "1" only shows the server's message, leaving the list
                    // empty from the clear made before the request.
                    if (rlt.equals("1")){
                        if (beans==null){
                            beans=new ArrayList<>();
                        }else beans.clear();
                        Gson gson=new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // ZhanneixinBean objects from the "data" array rather than untyped maps.
                        beans.addAll((Collection<? extends ZhanneixinBean>) gson.fromJson(jsonObject.getJSONArray("data").toString(),new TypeToken<List<ZhanneixinBean>>(){}.getType()));
                        isweiDu=false;
                        int count = beans.size();
                        // status "63" means the message is still unread
                        for (int i = 0; i <count ; i++) {
                            String status = beans.get(i).getStatus();
                            if (status.equals(63+"")){
                                isweiDu=true;
                            }
                        }
                        // Carries the unread flag under the extra key "isweidu" to receivers
                        // registered for this action, and is sent only after a successful load.
                        Intent str=new Intent("com.action.notification.received");
                        str.putExtra("isweidu",isweiDu);
                        MyZhanNeiXinActivity.this.sendBroadcast(str);
                    }else {
                        MyZhanNeiXinActivity.this.showShortToast(msg);
                    }

                    // Normally initEvents has already attached the adapter; this branch covers a
                    // reply that arrives before that happens.
                    if (adapter==null){
                        adapter=new MyZhanNeiXinAdapter(MyZhanNeiXinActivity.this,beans);
                        listview_znx.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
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
                // Runs after success or error alike, so the dialog shown in onStarted is closed
                // either way.
                progressDialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Sends the id of the row at the given position. On success that same row is removed locally
     * instead of reloading the list.
     */
    private void jiandingDel(final int position) {
        Map<String,Object> params=new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(MyZhanNeiXinActivity.this,"userid"));
        params.put("token",SharePreferenceUtil.getString(MyZhanNeiXinActivity.this,"token"));
        // The bean is taken from beans before the request so the success handler can remove it by
        // object rather than by index.
        final ZhanneixinBean bean=beans.get(position);
        params.put("id",bean.getId());
        params.put("apptype","android");
        XUtil.Post(Config.MESSAGE_DEL, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result.toString());
                    String rlt=jsonObject.getString("result");
                    String msg=jsonObject.getString("message");
                    // The server's message is shown whether the delete succeeded or not.
                    MyZhanNeiXinActivity.this.showShortToast(msg);
                    if (rlt.equals("1")){
                        beans.remove(bean);
                    }
                    // Refreshes even when nothing was removed, so the list always matches beans
                    // after the reply.
                    adapter.notifyDataSetChanged();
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

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, which also restores unread flags after a detail screen
        // has marked a message read.
        initData();
    }
}
