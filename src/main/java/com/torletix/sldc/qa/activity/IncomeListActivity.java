/*
 * Shows a paged list of income entries for the collect_id passed in the launch intent, with a
 * title bar whose return arrow closes the screen. Pull-to-refresh resets the page to 1 and
 * load-more advances it, and both run getDate, which posts collect_id and the page to
 * Config.income_list. Rows from the response's "list" array and a CollectInfoBean from
 * "collect_info" are appended to two lists that the adapter shares, and the adapter also gets the
 * total income and an empty-state flag. Failed or unusable responses step the page back so the
 * same page is asked for again.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.adapter.IncomeListAdapter;
import com.torletix.sldc.qa.bean.CollectInfoBean;
import com.torletix.sldc.qa.bean.IncomeBean;
import com.torletix.sldc.utils.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeListActivity extends RootBaseActivity {

    private Context mContext;
    private IncomeListAdapter incomeListAdapter;
    /**
     * Page number sent as "p". onRefresh sets it to 1, onLoadMore increments it before the
     * request, and the failure paths decrement it again.
     */
    private int page;
    /**
     * Both lists are handed to the adapter in initView, so they are cleared and appended in place,
     * never reassigned, and the adapter is told with notifyDataSetChanged.
     */
    private List<IncomeBean> incomeBeanList=new ArrayList<>();
    private List<CollectInfoBean> collectInfoBeanList=new ArrayList<>();
    /**
     * Null when the intent has no such extra; it is then put into the request params as is.
     */
    private String collect_id;

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_three_p)
    LinearLayout llThreeP;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.income_xrecylerview)
    XRefreshView incomeXrecylerview;



    /**
     * Stores the id under the same "collect_id" key that getIntentContent reads back.
     */
    public static void startIntent(Context context,String collect_id){
        Intent intent=new Intent(context, IncomeListActivity.class);
        intent.putExtra("collect_id",collect_id);
        context.startActivity(intent);
    }
    private void getIntentContent() {
        if (getIntent()!=null){
            collect_id=getIntent().getStringExtra("collect_id");
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_);
        ButterKnife.bind(this);
        mContext=this;
        // Reads collect_id before initView attaches the loading listener and starts refreshing, so
        // requests carry the id.
        getIntentContent();
        initView();

    }



    private void initView() {
        tvTitleTheme.setText("语音偷听收益");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        incomeXrecylerview.setLayoutManager(layoutManager);
        incomeXrecylerview.setRefreshProgressStyle(22);
        incomeXrecylerview.setLoadingMoreProgressStyle(0);
        incomeXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        incomeXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });
        // The adapter reads the same two list instances that getDate fills.
        incomeListAdapter=new IncomeListAdapter(mContext,collectInfoBeanList,incomeBeanList);
        incomeXrecylerview.setAdapter(incomeListAdapter);
        incomeXrecylerview.setRefreshing(true);

    }



    @OnClick({R.id.iv_title_return})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                this.finish();
                break;
        }

    }
    private void getDate(){
        // A first-page load re-enables load-more, which an earlier empty page may have switched
        // off.
        if (page==1){
            incomeXrecylerview.setLoadingMoreEnabled(true);
        }
        Map<String, String> params = new HashMap<>();
        params.put("collect_id",collect_id);
        params.put("p", page + "");
        XutilsManager.getInstance(this).PostUrl(Config.income_list, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // Clearing happens only once the first-page response arrives, so old rows stay
                    // visible while the refresh is in flight.
                    if(page==1&&incomeBeanList!=null){
                        incomeBeanList.clear();
                        collectInfoBeanList.clear();
                    }
                    if(!jsonObject.getString("data").equals("")&&jsonObject.getString("data")!=null&&!jsonObject.getString("data").equals("")){
                        String result = jsonObject.getString("result");
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Rows are parsed only when result is "1". Otherwise nothing is added (the
                        // lists are already cleared on page 1) and the adapter is just refreshed.
                        if (result.equals("1")) {
                            JSONArray list = data.getJSONArray("list");
                            if (list!=null&&!list.equals("")){
                                List<IncomeBean> incomeBeans = new Gson().fromJson(list.toString(), new TypeToken<ArrayList<IncomeBean>>() {
                                }.getType());
                                // An empty array ends paging. For example, page 4 returning []
                                // disables load-more and keeps pages 1–3, while page 1 returning
                                // [] also switches the adapter to its empty state.
                                if (incomeBeans.size()>0){
                                    incomeBeanList.addAll(incomeBeans);
                                    incomeListAdapter.setNull(false);
                                }else{
                                    incomeXrecylerview.setLoadingMoreEnabled(false);
                                    if (page==1){
                                        incomeListAdapter.setNull(true);
                                    }
                                }
                            }else{
                                if (page==1){
                                    incomeListAdapter.setNull(true);
                                }
                                incomeXrecylerview.setLoadingMoreEnabled(false);
                            }
                             // collect_info is read only when total_income is present. One
                             // CollectInfoBean is appended per such response, and the list is
                             // cleared only for page 1.
                             if (data.has("total_income")){
                                 String total_income = data.getString("total_income");
                                 incomeListAdapter.setTotal_income(total_income);

                                 if (data.has("collect_info")){
                                     String collect_info = data.getString("collect_info");
                                     CollectInfoBean collectInfoBean = new Gson().fromJson(collect_info, CollectInfoBean.class);
                                     collectInfoBeanList.add(collectInfoBean);
                                 }
                             }

                        }
                        incomeListAdapter.notifyDataSetChanged();
                    }else{
                        // A blank "data" value steps the page back, so the next load-more requests
                        // the same page.
                        page--;
                        incomeListAdapter.notifyDataSetChanged();
                    }

                    // Stops both the refresh and load-more indicators after a handled response;
                    // responseFinished stops them as well.
                    incomeXrecylerview.refreshComplete();
                    incomeXrecylerview.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON parse failure also rolls the page back.
                    page--;
                    incomeListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void responseFail(String str) {
                // Network failure rolls the page back; responseFinished stops the indicators.
                page--;
            }

            @Override
            public void responseFinished() {
                // Covers the failure path, where responseFail itself leaves the indicators
                // running.
                incomeXrecylerview.refreshComplete();
                incomeXrecylerview.loadMoreComplete();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pause and resume are paired with the activity lifecycle calls.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
