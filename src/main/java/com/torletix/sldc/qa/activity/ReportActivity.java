/*
 * Shows a list of report types loaded from the server and opens ReportInfoActivity for the type
 * the user taps. onCreate reads the object id passed by startIntent into object_id, then initView
 * sets up a pull-to-refresh list and marks it as refreshing. The refresh listener is the only
 * caller of loadData. loadData posts to Config.type_list and refills reportBeanList in place, then
 * redraws through commonAdapter, which is built over that same list. The activity registers itself
 * with Activitys.addActivities_person, and ReportInfoActivity later finishes any ReportActivity
 * found in Activitys.activities_person.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.ReportBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends AllActivity {
    private Context mContext;
    /**
     * commonAdapter holds this same list object. It must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ReportBean> reportBeanList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Set by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.xr_report)
    XRefreshView xrAppraise;

    /**
     * Stays null when the activity is opened through startIIntent, and is then passed on as null
     * to ReportInfoActivity.
     */
    private String object_id;//对象id

    public static void startIntent(Context context, String object_id) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("object_id", object_id);
        context.startActivity(intent);
    }

    /**
     * Adds the NEW_TASK and CLEAR_TOP flags but no object_id extra. NEW_TASK lets this start from
     * a context that is not an activity.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            object_id = getIntent().getStringExtra("object_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must come after setContentView so the ids can be found, and before initView,
        // which uses xrAppraise.
        ButterKnife.bind(this);
        mContext = this;
        getIntentContent();
        Activitys.addActivities_person(this);
        initView();

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrAppraise.setLayoutManager(linearLayoutManager);
        xrAppraise.setRefreshProgressStyle(22);
        xrAppraise.setLoadingMoreProgressStyle(0);
        xrAppraise.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Only pull-to-refresh is used. Load-more is turned off, which is why onLoadMore does
        // nothing.
        xrAppraise.setLoadingMoreEnabled(false);
        xrAppraise.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no network it only shows a toast; loadData still runs and the request
                // reports its own result.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Each row shows the type name. Tapping a row opens ReportInfoActivity with the type id
        // turned into a string by concatenation, the object id, and the type name as the title.
        commonAdapter = new CommonAdapter<ReportBean>(mContext, R.layout.item_report,
                reportBeanList) {

            @Override
            public void convert(ViewHolder holder, ReportBean reportBean, int position) {
                TextView tvItemReport = (TextView) holder.getView(R.id.tv_item_report);
                LinearLayout llItemReport = (LinearLayout) holder.getView(R.id.ll_item_report);
                tvItemReport.setText(reportBean.getType_name());
                llItemReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportInfoActivity.startIntent(mContext, "" + reportBean.getType_id(), object_id, reportBean.getType_name());
                    }
                });
            }
        };

        xrAppraise.setAdapter(commonAdapter);
        xrAppraise.setHasFixedSize(true);
        // Puts the list into its refreshing state on open. Data itself arrives only through
        // onRefresh, which calls loadData.
        xrAppraise.setRefreshing(true);
    }

    /**
     * 加载举报类型列表
     */
    private void loadData() {
        // The type list request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.type_list, params,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject data) {
                        // The list is cleared before parsing, so a failed or empty response leaves
                        // it empty instead of showing old types.
                        if (reportBeanList != null) {
                            reportBeanList.clear();
                        }
                        try {
                            String result = data.getString("result");
                            Log.i("Identifications", data.getString("data"));
                            // Parses only when result is "1" and data is not the literal "[]". For
                            // example, result "1" with data "[]" skips Gson and leaves the list
                            // empty. A missing key makes getString throw JSONException, which is
                            // caught below.
                            if (result.equals("1") && !data.getString("data").equals("[]")) {
                                JSONArray array = data.getJSONArray("data");
                                if (array.length() > 0) {
                                    // The TypeToken supplies the generic ArrayList<ReportBean>
                                    // type, so Gson maps each JSON object to a ReportBean.
                                    List<ReportBean> reportBeanList2 = new Gson()
                                            .fromJson(array.toString(), new
                                                    TypeToken<ArrayList<ReportBean>>() {
                                                    }.getType());
                                    reportBeanList.addAll(reportBeanList2);
                                }
                                commonAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Redraws and stops both indicators whatever the parsing outcome was,
                        // including after a JSONException.
                        commonAdapter.notifyDataSetChanged();
                        xrAppraise.refreshComplete();
                        xrAppraise.loadMoreComplete();
                    }

                    @Override
                    public void responseFail(String msg) {
                        // Failure only shows the server message. The indicators are stopped in
                        // responseFinished.
                        CommonUtils.showToast(mContext, msg);
                    }

                    @Override
                    public void responseFinished() {
                        // Stops the refresh indicators, which responseFail does not do itself.
                        xrAppraise.refreshComplete();
                        xrAppraise.loadMoreComplete();
                    }
                });
    }

    @OnClick({R.id.iv_return})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the MobclickAgent analytics session paused and resumed together with the activity
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
