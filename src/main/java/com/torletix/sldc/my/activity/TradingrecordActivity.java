/*
 * Shows account records under two tabs: checking a tab clears the shared list and posts userid and
 * token to Config.SHOURU or Config.ZHICHU. A sequence counter drops the reply to any request that
 * a later tab switch has replaced. When the latest reply's result is "1", its "data" array is
 * parsed with Gson into list_zc and shown through a new adapter, and rel_no serves as the list's
 * empty view.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.adapter.My_Income_expendAdapter;
import com.torletix.sldc.my.bean.JiaoYiJiLuBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TradingrecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    //×××××××××××××××××
    //交易记录
    //×××××××××××××××××

    private RelativeLayout rel_back;
    private TextView textView_title;
    private RadioGroup radioGroup_tradingcord_tab = null;
    private RadioButton radioButton_tradingcord_tab1 = null;
    private RadioButton radioButton_tradingcord_tab2 = null;
    private ProgressDialog progressDialog;
    private ArrayList<Fragment> fragmentList;
    private ListView listview_expend;
    private My_Income_expendAdapter adapter;
    /**
     * Both tabs share this one list; onCheckedChanged clears it and getParseJson refills it.
     */
    private List<JiaoYiJiLuBean> list_zc;
    private RelativeLayout rel_no;
    /**
     * Incremented once per request; each callback keeps its own copy and compares it with this
     * field to tell whether it is still the latest.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradingcord);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        radioGroup_tradingcord_tab = (RadioGroup) findViewById(R.id.radioGroup_tradingcord_tab);
        radioButton_tradingcord_tab1 = (RadioButton) findViewById(R.id.radioButton_tradingcord_tab1);
        radioButton_tradingcord_tab2 = (RadioButton) findViewById(R.id.radioButton_tradingcord_tab2);
        listview_expend = (ListView) findViewById(R.id.listview_expend);
        rel_no = (RelativeLayout) findViewById(R.id.rel_no);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("账户明细");
        // The listener is registered before the first tab is checked, so that check can reach
        // onCheckedChanged and load the first tab's records.
        radioGroup_tradingcord_tab.setOnCheckedChangeListener(this);
        radioButton_tradingcord_tab1.setChecked(true);

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The list is created on the first check. Later checks clear it and notify the current
        // adapter, so the old tab's rows vanish while the new request is still running.
        if (list_zc == null) {
            list_zc = new ArrayList<>();
        } else {
            list_zc.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        switch (checkedId) {
            case R.id.radioButton_tradingcord_tab1:
                tradingrecordMSG(Config.SHOURU);
                break;
            case R.id.radioButton_tradingcord_tab2:
                tradingrecordMSG(Config.ZHICHU);
                break;
        }
    }

    private void tradingrecordMSG(String url) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("apptype", "android");
        // For example, tapping tab1 gives seq 1, and tapping tab2 before the reply arrives gives
        // seq 2. The reply for seq 1 then finds requestSeq equal to 2 and returns, so its rows
        // never mix with tab2's.
        final int seq = ++requestSeq;
        XUtil.Post(url, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String responseInfo) {
                if (seq != requestSeq) {
                    return;
                }
                Log.e("明细", responseInfo);
                try {
                    JSONObject json = new JSONObject(responseInfo.toString());
                    String message = json.getString("message");
                    String result = json.getString("result");
                    if (result.equals("1")) {
                        Toast.makeText(TradingrecordActivity.this, message, Toast.LENGTH_LONG).show();
                        getParseJson(json);
                    } else {
                        Toast.makeText(TradingrecordActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", ex.toString());
                // Errors are always logged, but the failure toast appears only for the latest
                // request.
                if (seq == requestSeq) {
                    Toast.makeText(TradingrecordActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The dialog is dismissed whether or not the reply was superseded.
                progressDialog.dismiss();
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(TradingrecordActivity.this);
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

    /**
     * Throws JSONException when there is no "data" array; onSuccess catches it and prints it. The
     * parsed items are appended to list_zc, and a new adapter is built over that list on every
     * call.
     */
    private void getParseJson(JSONObject json) throws JSONException {

        JSONArray jsonArray = json.getJSONArray("data");
        Gson gosn = new Gson();
        list_zc.addAll(gosn.fromJson(jsonArray.toString(), new TypeToken<List<JiaoYiJiLuBean>>() {
        }.getType()));
        adapter = new My_Income_expendAdapter(TradingrecordActivity.this, list_zc);
        listview_expend.setAdapter(adapter);
        // rel_no is shown in place of the list whenever the adapter has no rows, for example when
        // "data" is an empty array.
        listview_expend.setEmptyView(rel_no);
    }
}
