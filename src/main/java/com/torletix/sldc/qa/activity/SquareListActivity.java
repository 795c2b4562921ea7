/*
 * Shows a paged, pull-to-refresh list of square entries and lets the user filter it by appraisal
 * state from a drop-down popup. The shared fields page and status drive every request: refresh
 * sets page to 1, load-more increments it, and picking a filter resets page to 1 and rewrites
 * status before calling loadData. loadData posts both to Config.SQUARES, replaces the list on page
 * 1 and appends otherwise, and steps page back when a later page comes back empty or fails. The
 * filter entries are built in initView through initPopwindow, so they exist before showPop first
 * builds the popup and hooks them to its ListView.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.adapter.AssortItemListAdapter;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.my.bean.SquareBean;
import com.torletix.sldc.qa.adapter.IdentificationSquareAdapter;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴定
 */

public class SquareListActivity extends AllActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll_appraise_search)
    LinearLayout llAppraiseSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_appraise_push)
    LinearLayout llAppraisePush;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rl_all_view)
    RelativeLayout rlAllView;
    @BindView(R.id.xr_appraise)
    XRefreshView xrAppraise;

    private Context mContext;
    /**
     * Current page number sent as "p"; it stays 0 until the first refresh sets it to 1, and
     * loadData decrements it after an empty or failed later page so the next load-more asks for
     * the same page again.
     */
    private int page;
    private IdentificationSquareAdapter identificationSquareAdapter;
    /**
     * Backing list shared with the adapter by reference, so loadData changes it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    private List<SquareBean> squareBeanList = new ArrayList<>();

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, SquareListActivity.class));
    }

    /**
     * NEW_TASK allows starting from a non-activity context, and CLEAR_TOP brings an existing
     * instance forward by finishing the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, SquareListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_list);
        ButterKnife.bind(this);
        // Set before initView because the loading listener and both adapters use this context.
        mContext = this;
        initView();
        xrAppraise.setRefreshing(true);
    }

    private PopupWindow popupWindow;
    private AssortItemListAdapter sxadapter;
    /**
     * Id of the filter entry last picked in the popup; null until the first pick, which makes
     * initpopdata leave the default selection alone.
     */
    private String cid;
    private List<ShouyeForumCateBean.DataBean> datas;
    /**
     * Status value posted with every request; empty means no filter, and the item click handler
     * maps cid "2", "3" and "4" to "0", "10" and "20".
     */
    private String status = "";

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrAppraise.setLayoutManager(manager);
        xrAppraise.setRefreshProgressStyle(22);//设置下拉刷新样式
        xrAppraise.setLoadingMoreProgressStyle(0);//设置上拉加载样式
        xrAppraise.setArrowImageView(R.mipmap.iconfont_downgrey);  //设置下拉刷新箭头
        xrAppraise.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                // A refresh restarts from page 1, so loadData clears the list before adding the
                // response.
                page = 1;
                loadData(status);
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                page++;
                loadData(status);
            }
        });
        identificationSquareAdapter = new IdentificationSquareAdapter(mContext, squareBeanList);
        xrAppraise.setAdapter(identificationSquareAdapter);

        initPopwindow();
    }

    /**
     * Posts page and status, then handles the reply in the callback: page 1 empties the list
     * first, a non-empty "data" array with result "1" is parsed by Gson and appended, and paging
     * is rolled back when nothing new arrives. The refresh and load-more indicators are stopped
     * whether or not parsing succeeds.
     */
    private void loadData(String status) {

        Map<String, String> params = new HashMap<>();
        params.put("p", "" + page);
        params.put("status", status);

        XutilsManager.getInstance(mContext).PostUrl(Config.SQUARES, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                // Clearing happens before the body is parsed, so a page-1 reply with no items or a
                // parse error leaves the list empty.
                if (squareBeanList != null && page == 1) {
                    squareBeanList.clear();
                    identificationSquareAdapter.notifyDataSetChanged();
                }
                try {
                    String result = jsonObject.getString("result");
                    jsonObject.getString("message");
                    Log.i("Identifications", jsonObject.getString("data"));
                    // The text comparison with "[]" skips parsing for an empty array; in that case
                    // the else-if branch still rolls page back.
                    if (result.equals("1") && !jsonObject.getString("data").equals("[]")) {

                        JSONArray data_arry = jsonObject.getJSONArray("data");
                        if (data_arry.length() > 0) {
                            Gson gson = new Gson();
                            // The TypeToken carries the generic element type so Gson builds
                            // SquareBean objects rather than plain maps.
                            List<SquareBean> squareBeans = gson.fromJson(data_arry.toString(), new TypeToken<ArrayList<SquareBean>>() {
                            }.getType());
                            squareBeanList.addAll(squareBeans);
                        }
                        // Example: a load-more moves page from 2 to 3; if page 3 is empty, page
                        // returns to 2, and the next load-more asks for 3 again.
                        if (data_arry.length() == 0 && page > 1) {
                            page--;
                        }
                        identificationSquareAdapter.notifyDataSetChanged();

                    } else if (result.equals("1") && page > 1) {
                        page--;
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the indicators below are still stopped.
                    e.printStackTrace();
                }
                xrAppraise.refreshComplete();
                xrAppraise.loadMoreComplete();
            }

            @Override
            public void responseFail(String msg) {
                // Undoes the increment from onLoadMore so a retry requests the same page; page 1
                // is kept because a refresh sets it anyway.
                if (page > 1) {
                    page--;
                }
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
                xrAppraise.refreshComplete();
                xrAppraise.loadMoreComplete();
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.ll_appraise_search})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_appraise_search:
                showPop();
                break;
        }
    }

    /**
     * Builds the four filter entries once, with cid "1" to "4" labelled all, not appraised,
     * appraising and appraised, and the first marked selected; the adapter wraps the same list, so
     * later setIsSelect calls show after notifyDataSetChanged.
     */
    private void initPopwindow() {
        if (datas == null) {

            datas = new ArrayList<>();
            ShouyeForumCateBean.DataBean h1 = new ShouyeForumCateBean.DataBean();
            ShouyeForumCateBean.DataBean h2 = new ShouyeForumCateBean.DataBean();
            ShouyeForumCateBean.DataBean h3 = new ShouyeForumCateBean.DataBean();
            ShouyeForumCateBean.DataBean h4 = new ShouyeForumCateBean.DataBean();
            h1.setCid("1");
            h2.setCid("2");
            h3.setCid("3");
            h4.setCid("4");
            h1.setIsSelect(1);
            h2.setIsSelect(0);
            h3.setIsSelect(0);
            h4.setIsSelect(0);
            h1.setCname("全部");
            h2.setCname("未鉴定");
            h3.setCname("鉴定中");
            h4.setCname("已鉴定");
            datas.add(h1);
            datas.add(h2);
            datas.add(h3);
            datas.add(h4);

            sxadapter = new AssortItemListAdapter(mContext, datas);
        }
    }

    private ListView listView;

    /**
     * The popup and its list are created on first use only; later calls just show it again.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            View localView = LayoutInflater.from(mContext).inflate(R.layout.pop_sifting, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside the window or the back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(localView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                }
            });

            initPopView(localView);
            addFalseData();
        }
        // Anchored below the top bar with no offset.
        popupWindow.showAsDropDown(rlTop, 0, 0, 0);

        // Re-applies the stored cid to the selection flags each time the popup opens.
        initpopdata(cid);
    }

    /**
     * Clears every flag, then marks the entry whose cid matches; with an empty or null cid nothing
     * changes, so the default first entry stays selected.
     */
    private void initpopdata(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            for (ShouyeForumCateBean.DataBean data : datas) {
                data.setIsSelect(0);
            }
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCid() == cid) {
                    datas.get(i).setIsSelect(1);
                }
            }

            sxadapter.notifyDataSetChanged();
        }

    }

    private void initPopView(View localView) {
        listView = localView.findViewById(R.id.recyclerview_jd_shaixuan);
        TextView wancheng_text = localView.findViewById(R.id.textView_fenlei_wancheng);
        LinearLayout ll_btn = localView.findViewById(R.id.ll_bottom);
        // The completion label is hidden; the bottom area serves as the close control instead.
        wancheng_text.setVisibility(View.GONE);
        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Attaches the filter adapter to the popup list and turns a tap into a new query; must run
     * after initPopView has set listView.
     */
    private void addFalseData() {
        listView.setAdapter(sxadapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                for (ShouyeForumCateBean.DataBean data : datas) {
                    data.setIsSelect(0);
                }
                // Only the tapped entry is left selected, keeping a single active filter.
                datas.get(position).setIsSelect(1);
                sxadapter.notifyDataSetChanged();


                cid = datas.get(position).getCid();
                // A new filter starts from the first page, so loadData replaces the list instead
                // of appending to it.
                page = 1;
                // Example: tapping the third row gives position 2, cid "3" and status "10", so the
                // request posts p=1 and status=10.
                switch (cid) {
                    case "1":
                        status = "";
                        break;
                    case "2":
                        status = "0";
                        break;
                    case "3":
                        status = "10";
                        break;
                    case "4":
                        status = "20";
                        break;

                }
                loadData(status);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported in pairs to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
