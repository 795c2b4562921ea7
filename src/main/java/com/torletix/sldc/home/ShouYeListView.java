/*
 * Loads paged post data from one URL and shows it in one of two views inside the given layout: a
 * vertical list (xRecyclerView) filled with ShouYeBean items, or a three-column grid
 * (xRefreshView) of ZuiXinBean id/pic items. Both modes POST the stored userid and token, a page
 * number and, when id is not empty, a classid, then parse the fastjson response on success. Each
 * mode keeps its own page counter and item list. setChanageView swaps the visible view and
 * reinstalls its layout manager and listeners before reloading. The constructor registers a
 * broadcast receiver, so owners must call unregisterReceiver when finished.
 */
package com.torletix.sldc.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.fabu.tag.TagInfo;
import com.torletix.sldc.home.adapter.ZuiXinAdapter;
import com.torletix.sldc.home.bean.PingLunBean;
import com.torletix.sldc.home.bean.ShouYeBean;
import com.torletix.sldc.home.bean.ZuiXinBean;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class ShouYeListView {
    private XRefreshView xRecyclerView;
    private Activity mContext;
    private View mView;
    /**
     * Items parsed for list mode. A response for page 1 clears it and later pages append to it.
     */
    private List<ShouYeBean> mList = new ArrayList<>();
    private List<ZuiXinBean> mList_three = new ArrayList<>();
    /**
     * Page requested by list mode, starting at 1. Load-more raises it before the request, and
     * errors or empty data lower it again.
     */
    private int page = 1;
    /**
     * Page requested by grid mode, handled like page but by getDateThreeView.
     */
    private int page_three = 1;
    private String url;
    private Dialog progressDialog;
    private String id;
    private boolean isShowSearch;
    private LinearLayout ll_top_banner;
    private XRefreshView xRefreshView;
    private ZuiXinAdapter adapter1;


    /**
     * Order matters: the receiver is registered first, initView finds both views and starts in
     * list mode, initEvent wires the list's pull listeners, and only then is page 1 fetched.
     */
    public ShouYeListView(Activity context, View mView, String url, String id, boolean isShowSearch) {
        mContext = context;
        this.mView = mView;
        this.url = url;
        this.id = id;
        this.isShowSearch = isShowSearch;
        // Both actions reload the list-mode data with the current id from page 1. The receiver stays
        // registered until unregisterReceiver is called.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torletix.tangka.shouye");
        intentFilter.addAction("shouye_shantie");
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);
        initView();
        initEvent();
        getFenLeiData();
    }

    /**
     * Resets both counters so the new class starts at page 1, then reloads only the mode that is
     * on screen: the list when xRecyclerView is not GONE, otherwise the grid.
     */
    public void setId(String id) {
        this.id = id;
        page = 1;
        page_three = 1;

        if (xRecyclerView.getVisibility() != View.GONE) {
            refreshing();
        } else
            refreshingThree();

    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Resetting page to 1 makes onSuccess clear mList before adding, so the reload
            // replaces the items rather than appending to them.
            if (action.equals("com.torletix.tangka.shouye")) {
                page = 1;
                getFenLeiData();
            }
            if (action.equals("shouye_shantie")) {
                page = 1;
                getFenLeiData();
            }

        }
    };


    /**
     * This keeps the current page value. Callers that need the first page reset page to 1 first.
     */
    public void refreshing() {
        if (mList != null && mList.size() > 0)
            mList.clear();
        getFenLeiData();


    }


    /**
     * Clears the grid and notifies the adapter at once, so old items vanish before the request
     * returns. adapter1 is created only in initThreeEvent, so that must run before this method.
     */
    public void refreshingThree() {
        if (mList_three != null) {
            if (mList_three.size() > 0)
                mList_three.clear();
            adapter1.notifyDataSetChanged();
        }
        getDateThreeView();


    }

    private void initView() {
        xRecyclerView = mView.findViewById(R.id.xRecyclerView_fenlei);
        xRefreshView = mView.findViewById(R.id.xRecyclerView_fenlei_3);
        // The header and its click handler are added only when isShowSearch was passed as true.
        if (isShowSearch) {
            View headView = View.inflate(mContext, R.layout.fragment_fenlei_headview, null);

            xRecyclerView.addHeaderView(headView);


            LinearLayout top_include = headView.findViewById(R.id.top_include);


            top_include.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }

        // Starts in list mode; setChanageView checks these visibilities later to decide which mode
        // to switch to.
        xRefreshView.setVisibility(View.GONE);
        xRecyclerView.setVisibility(View.VISIBLE);


    }


    /**
     * Toggles between modes. Each switch rebuilds the target view's layout manager and listeners;
     * in grid mode that includes a new ZuiXinAdapter over the same mList_three. Neither page
     * counter is reset here.
     */
    public void setChanageView() {


        if (xRecyclerView.getVisibility() == View.GONE) {
            xRecyclerView.setVisibility(View.VISIBLE);
            xRefreshView.setVisibility(View.GONE);
            initEvent();
            refreshing();

        } else {
            xRecyclerView.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            initThreeEvent();
            refreshingThree();

        }
    }

    /**
     * Forces list mode whatever mode is showing, then reloads using the current page value.
     */
    public void initRefreshing() {
        xRecyclerView.setVisibility(View.VISIBLE);
        xRefreshView.setVisibility(View.GONE);
        initEvent();
        refreshing();


    }

    private void initThreeEvent() {

        // A span count of 3 lays the grid out in rows of three items.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        xRefreshView.setLayoutManager(layoutManager);
        xRefreshView.setRefreshProgressStyle(22);
        xRefreshView.setLoadingMoreProgressStyle(0);
        xRefreshView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRefreshView.setLoadingMoreEnabled(true);

        adapter1 = new ZuiXinAdapter(mList_three, mContext);
        xRefreshView.setAdapter(adapter1);
        xRefreshView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1. getDateThreeView clears mList_three when
                // page 1 returns data.
                page_three = 1;
                getDateThreeView();
            }


            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so the request asks for the next page;
                // onError lowers it again if the request fails.
                page_three++;
                getDateThreeView();
            }
        });
        adapter1.setOnItemClickListener(new ZuiXinAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Sets up list mode: a vertical LinearLayoutManager and a listener that either restarts at
     * page 1 or raises page before fetching.
     */
    private void initEvent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(0);

        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getFenLeiData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getFenLeiData();
            }
        });


    }


    /**
     * Builds the request from the current id and page. For example, id "" sends userid, token,
     * page and apptype, while id "7" sends the same four plus classid=7.
     */
    private void getFenLeiData() {
        Map<String, String> map = new HashMap<String, String>();

        // Only an empty-string id leaves classid out; any other id goes to the else branch.
        if (id != null && id.equals("")) {

            map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
            map.put("page", page + "");
            map.put("apptype", "android");

        } else {
            map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
            map.put("page", page + "");
            map.put("classid", id);
            map.put("apptype", "android");
            Log.e("hxlt", SharePreferenceUtil.getString(mContext, "userid") + "===" + id);

        }


        XUtil.Post(url, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("shouyelistView", result);
                // Clearing here, inside the callback, keeps the old items visible until page 1 has
                // actually answered.
                if (page == 1)
                    mList.clear();
                JSONObject jobj = JSON.parseObject(result);
                // "1" means success. "-1" sends the user to PrevLoginActivity, and any other value
                // only stops the indicators.
                if (jobj.getString("result").equals("1")) {

                    // Covers a missing or empty data field. For example, if load-more raised page
                    // from 3 to 4 and page 4 is empty, page returns to 3, so the next load-more
                    // asks for page 4 again.
                    if (jobj.getString("data") == null || jobj.getString("data").equals("") || jobj.getString("data") == "") {
                        // no data returned: step the page counter back
                        page--;
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();

                    } else {

                        JSONArray jsonArray = jobj.getJSONArray("data");
                        Log.e("dataq", jobj.getString("data") + "");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ShouYeBean shouYeBean = new ShouYeBean();


                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // pinglun_count feeds both setPinglun_count and setPinglun. Some keys
                            // differ from the setters: adr goes to area, username to titleName,
                            // headpic to titpic.
                            shouYeBean.setPinglun_count(jsonObject.getString("pinglun_count"));
                            shouYeBean.setSee_number(jsonObject.getString("see_number"));
                            shouYeBean.setId(jsonObject.getString("id"));
                            shouYeBean.setPic(jsonObject.getString("pic"));
                            shouYeBean.setArea(jsonObject.getString("adr"));
                            shouYeBean.setGuanzhu_type(jsonObject.getString("guanzhu"));
                            shouYeBean.setLevel(jsonObject.getString("level"));
                            shouYeBean.setTitleName(jsonObject.getString("username"));
                            shouYeBean.setTitpic(jsonObject.getString("headpic"));
                            shouYeBean.setUserId(jsonObject.getString("userid"));
                            shouYeBean.setTime(jsonObject.getString("createtime"));
                            shouYeBean.setZan_type(jsonObject.getString("shifouzan"));
                            shouYeBean.setZan(jsonObject.getString("zan"));
                            shouYeBean.setPinglun(jsonObject.getString("pinglun_count"));
                            shouYeBean.setJingpin(jsonObject.getString("jingpin"));
                            shouYeBean.setMingxing(jsonObject.getString("mingxing"));
                            shouYeBean.setLevelname(jsonObject.getString("levelname"));
                            shouYeBean.setContent(jsonObject.getString("content"));
                            shouYeBean.setShare_url(jsonObject.getString("share_url"));

                            List<TagInfo> tagInfos = new ArrayList<>();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("label");
                            for (int j = 0; j < jsonArray1.size(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                TagInfo tagInfo = new TagInfo();
                                // A tag takes its position and direction only when left, top,
                                // direction and labelname are all non-empty. Otherwise it gets a
                                // fixed name and keeps its default direction and position. Either
                                // way it is added, so each label entry produces exactly one
                                // TagInfo.
                                if (!jsonObject1.getString("left").equals("") && !jsonObject1.getString("top").equals("") && !jsonObject1.getString("direction").equals("") && !jsonObject1.getString("labelname").equals("")) {
                                    tagInfo.bname = jsonObject1.getString("labelname");
                                    // Only the exact string "left" gives Direction.Left; any other
                                    // direction value gives Right.
                                    if (jsonObject1.getString("direction").equals("left"))
                                        tagInfo.direct = TagInfo.Direction.Left;
                                    else
                                        tagInfo.direct = TagInfo.Direction.Right;
                                    // The server values are divided by 100; for example, left "35"
                                    // and top "80" become pic_x 0.35 and pic_y 0.8.
                                    tagInfo.pic_x = Double.parseDouble(jsonObject1.getString("left")) / 100;
                                    tagInfo.pic_y = Double.parseDouble(jsonObject1.getString("top")) / 100;
                                } else
                                    tagInfo.bname = "测试数据" + "这个数据有问题";
                                tagInfos.add(tagInfo);

                            }
                            // Writes a debug line for the first tag, only when the username
                            // contains the fixed text and at least one tag was built.
                            if (jsonObject.getString("username").contains("示例用户") && !tagInfos.isEmpty()) {

                                Log.i("ShouYeList==", tagInfos.size() + "name==" + tagInfos.get(0).bname + " left==" + tagInfos.get(0).direct + "\n x+y==" + tagInfos.get(0).pic_x);
                            }
                            shouYeBean.setTagInfos(tagInfos);

                            // Only the headpic of each zanlist entry is kept.
                            List<String> zanlists = new ArrayList<>();
                            JSONArray jsonArray2 = jsonObject.getJSONArray("zanlist");
                            for (int j = 0; j < jsonArray2.size(); j++) {

                                JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                                zanlists.add(jsonObject2.getString("headpic"));
                            }
                            shouYeBean.setZanlist(zanlists);


                            // Each pinglun entry contributes only its nickname and content.
                            List<PingLunBean> pingLuns = new ArrayList<>();
                            JSONArray jsonArray3 = jsonObject.getJSONArray("pinglun");
                            for (int j = 0; j < jsonArray3.size(); j++) {
                                PingLunBean pingLunBean = new PingLunBean();
                                JSONObject jsonObject2 = jsonArray3.getJSONObject(j);
                                pingLunBean.setName(jsonObject2.getString("nickname"));
                                pingLunBean.setContent(jsonObject2.getString("content"));
                                pingLuns.add(pingLunBean);
                            }
                            shouYeBean.setPingLuns(pingLuns);

                            // Appended after any items from earlier pages, since mList is cleared
                            // only for page 1.
                            mList.add(shouYeBean);


                        }
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();

                    }

                } else if (jobj.getString("result").equals("-1")) {

                    // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task
                    // and removes the current activities; the kick_out extra tells that screen why
                    // it was opened.
                    mContext.startActivity(new Intent(mContext, PrevLoginActivity.class).putExtra("kick_out", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();

                }


            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Undoes the rise made by load-more, so a retry asks for the same page again. Page
                // 1 is never lowered.
                if (page > 1)
                    page--;
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success or error, so the refresh and load-more
                // indicators stop even though onError does not stop them. This also covers the "-1"
                // branch, which does not stop them itself.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

            }

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onLoading(long arg0, long arg1, boolean arg2) {


            }

            @Override
            public void onStarted() {


            }

            @Override
            public void onWaiting() {

            }


        });

    }

    /**
     * Sends the same parameters as getFenLeiData but with page_three, and fills mList_three with
     * only each item's id and pic.
     */
    public void getDateThreeView() {
        Map<String, String> map = new HashMap<String, String>();

        if (id != null && id.equals("")) {

            map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
            map.put("page", page_three + "");
            map.put("apptype", "android");

        } else {
            map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
            map.put("page", page_three + "");
            map.put("classid", id);
            map.put("apptype", "android");

        }


        XUtil.Post(url, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("shouyelistView", result);

                JSONObject jobj = JSON.parseObject(result);
                // Any result other than "1", "-1" included, only stops the grid's indicators; this
                // mode never opens the login screen.
                if (jobj.getString("result").equals("1")) {
                    // An empty data string only ends load-more. mList_three is left as it was, and
                    // page_three is not lowered.
                    if (jobj.getString("data").equals("")) {
                        xRefreshView.loadMoreComplete();

                    } else {
                        // Clearing only when data arrived means a page-1 response keeps whatever
                        // the list held before if it has no data; refreshingThree has usually
                        // cleared it already.
                        if (page_three == 1)
                            mList_three.clear();
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ZuiXinBean zuiXinBean = new ZuiXinBean();


                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            zuiXinBean.setId(jsonObject.getString("id"));
                            zuiXinBean.setPic(jsonObject.getString("pic"));
                            mList_three.add(zuiXinBean);

                        }

                        adapter1.notifyDataSetChanged();
                        xRefreshView.refreshComplete();
                        xRefreshView.loadMoreComplete();
                    }

                } else {


                    xRefreshView.refreshComplete();
                    xRefreshView.loadMoreComplete();

                }


            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Same step-back as list mode, so a failed load-more of page 3 returns page_three
                // to 2.
                if (page_three > 1)
                    page_three--;
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the grid is redrawn and its indicators stop even
                // when onError has only changed the counter.
                adapter1.notifyDataSetChanged();
                xRefreshView.refreshComplete();
                xRefreshView.loadMoreComplete();


            }

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onLoading(long arg0, long arg1, boolean arg2) {


            }

            @Override
            public void onStarted() {


            }

            @Override
            public void onWaiting() {

            }


        });

    }


    /**
     * The null check guards only the field. Android throws IllegalArgumentException for a receiver
     * that is not registered, so this must be called exactly once for each ShouYeListView.
     */
    public void unregisterReceiver() {

        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }

    }


}
