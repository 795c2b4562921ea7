/*
 * Shows a paged, pull-to-refresh list of answerers from the MASTERS endpoint, with a popup tag
 * picker that filters it by category. onCreate reads the launch type, builds the list and enters
 * the refresh state. Refresh sets page to 1 and load-more raises it, and both call loadData with
 * the current cid. The first tap on the filter builds the popup, and loadDataPop fills its tags.
 * Picking a tag sets cid, resets page and reloads. page, cid, tag_bg, tags and the two bean lists
 * are shared between the network callbacks and the popup handlers.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.qa.adapter.IdentificationAppraiseAdapter;
import com.torletix.sldc.qa.bean.CatesBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NetUtils;
import com.tagtool.TagContainerLayout;
import com.tagtool.TagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseListActivity extends AllActivity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rl_all_view)
    RelativeLayout rlAllView;
    @BindView(R.id.xr_appraise)
    XRefreshView xrAppraise;
    private Context mContext;
    private String startType;
    private IdentificationAppraiseAdapter identificationAppraiseAdapter;
    private List<AppraiserBean> appraiserBeanList = new ArrayList<>();
    /**
     * Page number sent as p, counting from 1. After an empty page it is stepped back, so the next
     * load-more asks for that same page again.
     */
    private int page;
    @BindView(R.id.tv_qa_dk_title)
    TextView tvQaDkTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_sifting)
    LinearLayout llSifting;
    /**
     * cid starts empty, the same cid the prepended "全部" category carries, so the first load and
     * that tag request the same unfiltered list.
     */
    private String status = "", cid = "";
    private PopupWindow popupWindow;
    private RecyclerView rv_sifting;
    private CommonAdapter commonAdapter;
    private TagContainerLayout tag_sifting;
    /**
     * Category names in catesBeanList order, so a tag's position is also its index in
     * catesBeanList.
     */
    private List<String> tags;
    /**
     * Name of the chosen category, handed to setPointTagBg to mark that tag. It stays empty until
     * a tag is picked and is then shown as "全部".
     */
    private String tag_bg = "";
    private List<CatesBean> catesBeanList = new ArrayList<>();

    public static void startIntent(Context context, String type) {
        Intent intent = new Intent(context, AppraiseListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    /**
     * NEW_TASK lets a context that is not an activity start this screen, and CLEAR_TOP drops any
     * activities above an existing instance.
     */
    public static void startIIntent(Context context, String type) {
        Intent intent = new Intent(context, AppraiseListActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    /**
     * startType stays null when the extra is absent. initView then calls equals on it, so every
     * launch must supply type, as both start helpers do.
     */
    private void getIIntent() {
        if (getIntent() != null) {
            startType = getIntent().getStringExtra("type");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_list);
        ButterKnife.bind(this);
        mContext = this;
        getIIntent();
        initView();
        // Nothing else in onCreate calls loadData, so the first page depends on this refresh state
        // reaching the listener's onRefresh.
        xrAppraise.setRefreshing(true);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrAppraise.setLayoutManager(linearLayoutManager);
        xrAppraise.setRefreshProgressStyle(22);
        xrAppraise.setLoadingMoreProgressStyle(0);

        xrAppraise.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrAppraise.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The toast only warns; page is still reset and the request is still sent.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");

                }
                page = 1;
                loadData(cid);
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");

                }
                // Load-more asks for the next page. If it comes back empty, responseOk steps page
                // back: page 3 empty gives page 2, so a later load-more asks for 3 again.
                page++;
                loadData(cid);
            }
        });

        identificationAppraiseAdapter = new IdentificationAppraiseAdapter(mContext, appraiserBeanList, startType);
        xrAppraise.setAdapter(identificationAppraiseAdapter);


        // "1" gets one title; any other type gets the other. The same type also goes to the
        // adapter and into each request.
        if (startType.equals("1")) {
            tvQaDkTitle.setText("答疑大咖");

        } else {
            tvQaDkTitle.setText("选择答疑大咖");

        }
    }

    /**
     * Posts p, cid and type. The response replaces the rows on page 1 and appends them on later
     * pages. The refresh and load-more indicators are closed in responseOk and again in
     * responseFinished.
     */
    private void loadData(String cid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("p", page + "");
        params.put("cid", cid);
        params.put("type", startType);

        XutilsManager.getInstance(mContext).PostUrl(Config.MASTERS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {

                // Clearing only on page 1 makes a refresh or a new filter replace the rows, while
                // load-more keeps them.
                if (appraiserBeanList != null && page == 1)
                    appraiserBeanList.clear();
                try {
                    String result1 = result.getString("result");
                    result.getString("message");
                    Log.i("Identifications", result.getString("data"));
                    if (result1.equals("1")) {

                        // The server can send data as the empty array "[]" instead of an object
                        // holding list. Checking the text first avoids getJSONObject, which throws
                        // when the value is an array.
                        if (!result.getString("data").equals("[]")) {
                            JSONObject data = result.getJSONObject("data");
                            JSONArray listarry = data.getJSONArray("list");
                            if (listarry.length() > 0) {
                                llNoData.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                List<AppraiserBean> lists = gson.fromJson(listarry.toString(), new TypeToken<ArrayList<AppraiserBean>>() {
                                }.getType());
                                appraiserBeanList.addAll(lists);

                            }

                            if (listarry.length() == 0) {


                                // The no-data placeholder only appears for page 1. An empty later
                                // page leaves the shown rows alone and undoes the page increment.
                                if (page == 1) {
                                    llNoData.setVisibility(View.VISIBLE);

                                }
                                if (page > 1)
                                    page--;
                            }

                            identificationAppraiseAdapter.notifyDataSetChanged();



                        } else {
                            if (page == 1)
                                llNoData.setVisibility(View.VISIBLE);
                            if (page > 1)
                                page--;
                            identificationAppraiseAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                xrAppraise.refreshComplete();
                xrAppraise.loadMoreComplete();
            }


            @Override
            public void responseFail(String message) {
                CommonUtils.showToast(mContext, message);
            }

            @Override
            public void responseFinished() {
                xrAppraise.refreshComplete();
                xrAppraise.loadMoreComplete();
            }
        });

    }


    @OnClick({R.id.iv_return, R.id.ll_no_data, R.id.ll_sifting})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Tapping the no-data placeholder retries with the current cid and the current page.
            case R.id.ll_no_data:
                loadData(cid);
                break;
            case R.id.ll_sifting:
                showPop();
                break;
        }
    }
    /**
     * Builds the popup once. Later opens only re-render the tags, so the chosen one stays
     * highlighted.
     */
    private void showPop() {

        if (popupWindow == null) {
            // tags must exist before initLayout, because loadDataPop's callback clears and refills
            // it.
            tags = new ArrayList<>();

            popupWindow = new PopupWindow(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_sifting, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                }
            });
            initLayout(view);

        } else {
            // Re-renders only once categories have loaded; until then the tag container is left as
            // it was.
            if (tags.size() > 0) {
                tag_sifting.setTags("");
                tag_sifting.removeAllTags();
                if (tag_bg.isEmpty())
                    tag_bg = "全部";
                tag_sifting.setPointTagBg(R.drawable.btn_tag_bg2, tag_bg);
                tag_sifting.setTags(tags);
            }

        }


        // The inflated layout was local to the if block, so view here is the bound R.id.view
        // field. It serves as the anchor, with a 48dp downward offset.
        popupWindow.showAsDropDown(view, 0, DimensUtils.dipToPx(mContext, 48));
    }
    /**
     * The grid RecyclerView is hidden and the tag container is the visible picker. commonAdapter
     * is still created over catesBeanList before loadDataPop runs, because that callback calls
     * commonAdapter.notifyDataSetChanged().
     */
    private void initLayout(View itemView) {
        rv_sifting = (RecyclerView) itemView.findViewById(R.id.rv_sifting);
        tag_sifting = (TagContainerLayout) itemView.findViewById(R.id.tag_sifting);
        LinearLayout ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        rv_sifting.setVisibility(View.GONE);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, 4);

        gridLayoutManager.setScrollEnabled(false);
        rv_sifting.setLayoutManager(gridLayoutManager);


        initAdapter(catesBeanList);
        rv_sifting.setAdapter(commonAdapter);

        loadDataPop();
        //tag标签
        tag_sifting.setmBackground(R.drawable.tag_selector);
        tag_sifting.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean b) {
                // position indexes catesBeanList directly. This holds because tags was filled from
                // catesBeanList in order, with position 0 being the "全部" entry whose cid is "".
                CatesBean gpBuyBean1 = catesBeanList.get(position);
                tag_bg = gpBuyBean1.getCname();
                for (CatesBean bean : catesBeanList) {
                    bean.setSelected(false);
                }
                gpBuyBean1.setSelected(true);

                // Resetting page before loadData makes responseOk clear the old rows. After
                // scrolling to page 4, picking a category loads that category's page 1.
                page = 1;
                cid = gpBuyBean1.getCid();
                loadData(CommonUtils.isNULL(gpBuyBean1.getCid(),""));
                popupWindow.dismiss();
            }

            @Override
            public void onTagLongClick(int position, String text) {


            }
        });


        // The bottom strip only closes the popup and leaves the filter unchanged.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                popupWindow.dismiss();


            }
        });

    }

    /**
     * Grid cells show the same selection flags as the tags. Tapping a cell does the same reset and
     * reload as onTagClick, then redraws the cells so only that one shows btn_tag_bg2.
     */
    private void initAdapter(List<CatesBean> dataBeanList) {

        commonAdapter = new CommonAdapter<CatesBean>(mContext, R.layout.qa_item_btn1, dataBeanList) {
            @Override
            public void convert(ViewHolder holder, final CatesBean otherListBean, int position) {

                holder.setText(R.id.tv_tag, otherListBean.getCname());
                if (otherListBean.isSelected()) {
                    holder.setBackgroundRes(R.id.tv_tag, R.drawable.btn_tag_bg2);
                } else {
                    holder.setBackgroundRes(R.id.tv_tag, R.drawable.btn_tag_bg1_1);
                }

                holder.setOnClickListener(R.id.tv_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (CatesBean bean : dataBeanList) {
                            bean.setSelected(false);
                        }
                        otherListBean.setSelected(true);
                        page = 1;
                        cid = otherListBean.getCid();
                        loadData(CommonUtils.isNULL(otherListBean.getCid(),""));
                        popupWindow.dismiss();
                        commonAdapter.notifyDataSetChanged();


                    }
                });
            }


        };

    }



    /**
     * Requests categories with type "2" and rebuilds catesBeanList with a leading "全部" entry that
     * has cid "" and is selected, so both pickers offer an unfiltered choice at index 0.
     */
    private void loadDataPop() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("type", "2");
        XutilsManager.getInstance(mContext).PostUrl(Config.cate_list, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {

                if (catesBeanList != null)
                    catesBeanList.clear();

                try {
                    String result1 = result.getString("result");
                    result.getString("message");
                    Log.i("Identifications", result.getString("data"));
                    if (result1.equals("1")) {
                        CatesBean appraiserBean;

                        if (!result.getString("data").equals("[]")) {
                            JSONArray dataarry = result.getJSONArray("data");

                            // The "全部" entry is added only when data is not "[]". An empty
                            // category array still adds it, but then tags is not refilled.
                            appraiserBean = new CatesBean();
                            appraiserBean.setCid("");
                            appraiserBean.setCname("全部");
                            appraiserBean.setSelected(true);
                            catesBeanList.add(appraiserBean);
                            if (dataarry.length() > 0) {


                                Gson gson = new Gson();
                                List<CatesBean> lists = gson.fromJson(dataarry.toString(), new TypeToken<ArrayList<CatesBean>>() {
                                }.getType());

                                catesBeanList.addAll(lists);

                                if (tag_bg.isEmpty())
                                    tag_bg = "全部";
                                // tags is cleared before refilling, so it stays one-to-one with
                                // catesBeanList and tag positions stay valid indexes.
                                tags.clear();
                                tag_sifting.setPointTagBg(R.drawable.btn_tag_bg2, tag_bg);
                                for (CatesBean bean : catesBeanList) {

                                    tags.add(bean.getCname());
                                }
                                tag_sifting.setTags(tags);




                            }

                            if (dataarry.length() == 0 ) {


                                if (page > 1)
                                    page--;

                            }
                            commonAdapter.notifyDataSetChanged();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void responseFail(String message) {
                CommonUtils.showToast(mContext, message);
            }

            @Override
            public void responseFinished() {

            }
        });

    }
    /**
     * Pairs with onResume so that Umeng MobclickAgent tracks this screen between resume and pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
