/*
 * Fragment for one forum category that hands most of its screen to a MultipleView2, created on
 * lazy load with type "6" and the category's id. It keeps the category list, the selected cid and
 * the name across recreation by serialising them into the saved-instance Bundle with Gson. A
 * second path, set up in initXRefreshView, loads paged posts from FORM_LIST and the category's VIP
 * users into an AssortmentAdapter. A drop-down popup lets the user pick another category, which
 * resets paging and reloads both requests. The page number, cid and the shared saleScenes and
 * likebeas lists tie the refresh listener, the popup and the network callbacks together.
 */
package com.torletix.sldc.home.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.base.BaseLazyFragment;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.adapter.AssortItemListAdapter;
import com.torletix.sldc.home.adapter.AssortmentAdapter;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.home.common.MultipleView2;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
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
import org.xutils.image.ImageOptions;

/**
 * 品类
 */

public class AssortmentFragment extends BaseLazyFragment {
    /**
     * ButterKnife fills the BindView fields from the layout. The popup drops below rlAssortment,
     * and the check box shows whether the popup is open.
     */
    @BindView(R.id.tv_assortment)
    TextView tvAssortment;
    @BindView(R.id.ib_assortment)
    CheckBox ibAssortment;
    @BindView(R.id.rl_assortment)
    RelativeLayout rlAssortment;
    @BindView(R.id.xr_assortment)
    XRefreshView xRecyclerViewSale;
    private ListView listView;
    private Context mContext;
    /**
     * Post list shared with saleAdapter; a page 1 response clears it first, and later pages append
     * to it.
     */
    private List<ShouyeForumBean> saleScenes = new ArrayList<>();
    /**
     * VIP users for the category, replaced as a whole by each non-empty getVIPPic result.
     */
    private List<ShouyeForumBean.LikeListBean> likebeas = new ArrayList<>();
    private AssortmentAdapter saleAdapter;
    private PopupWindow popupWindow;
    private AssortItemListAdapter sxadapter;
    /**
     * 1-based page number sent as p. It is reset to 1 on refresh and on a category pick, and
     * incremented on load more.
     */
    private int page = 1;
    private boolean isfirst = false;
    /**
     * Category list whose items carry the isSelect flag shown by the popup. When the fragment is
     * recreated through the empty constructor, onCreate restores it from the Bundle.
     */
    private ShouyeForumCateBean cateBeen;
    /**
     * Selected category id sent as object_id; it starts as the category's own id.
     */
    private String cid;
    private String cname;
    private ImageOptions imageOptions;
    private MultipleView2 multipleView2;

    /**
     * The system recreates fragments through this public no-argument constructor. In that case
     * cateBeen comes from onCreate's saved state.
     */
    public AssortmentFragment() {
    }

    public AssortmentFragment(ShouyeForumCateBean cateBeen) {
        this.cateBeen = cateBeen;
        this.cid = cateBeen.getCid();
    }
    /**
     * multipleView2 exists only after lazyLoad, so this must not be called earlier.
     */
    public void setCid(String cid,String cname){
        this.cid = cid;
        this.cname = cname;
        multipleView2.setCid(cid,cname);
    }
    /**
     * Has the same precondition as setCid: multipleView2 must already be built by lazyLoad.
     */
    public void setChanageView(String type){
        multipleView2.setType("6");
        multipleView2.setChanageView();
    }
    /**
     * Clears every isSelect flag, then marks the item whose cid matches and shows its name. For
     * example, cid "12" selects only the entry with cid "12"; an unknown cid leaves nothing
     * selected and the label unchanged. An empty cid skips all of it.
     */
    private void initpopdata(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            for (ShouyeForumCateBean.DataBean item : cateBeen.get_data()) {
                item.setIsSelect(0);
            }
            for (int i = 0; i < cateBeen.get_data().size(); i++) {
                if (cid.equals(cateBeen.get_data().get(i).getCid())) {
                    cateBeen.get_data().get(i).setIsSelect(1);
                    tvAssortment.setText(cateBeen.get_data().get(i).getCname());
                }
            }
            sxadapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores only when the fragment is recreated with a bundle and no constructor argument, that
     * is, when cateBeen is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && cateBeen == null) {
            String cateJson = savedInstanceState.getString("cateBeen");
            if (cateJson != null) {
                cateBeen = new Gson().fromJson(cateJson, ShouyeForumCateBean.class);
                cid = savedInstanceState.getString("cid");
                cname = savedInstanceState.getString("cname");
            }
        }
    }

    /**
     * Skipped when cateBeen is null. onCreate's restore then finds no "cateBeen" key and leaves
     * cid and cname unset.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cateBeen != null) {
            outState.putString("cateBeen", new Gson().toJson(cateBeen));
            outState.putString("cid", cid);
            outState.putString("cname", cname);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.shouye_assortment;
    }



    @Override
    protected void initView(View view) {

    }

    /**
     * Runs when the fragment is first shown. It builds MultipleView2 on the inflated view with
     * type "6", points it at the category's own id with a fixed label, and shows cname in the
     * header when one was set or restored. cateBeen must be non-null by this point.
     */
    @Override
    protected void lazyLoad() {
        multipleView2 = new MultipleView2(getActivity(), getView(), "6",cid,cateBeen,false);
        multipleView2.setCid(cateBeen.getCid(),"全部");
        isfirst = false;
        if (!TextUtils.isEmpty(cname)) {
            isfirst = true;
            TextView textView = (TextView) getView().findViewById(R.id.tv_assortment);
            textView.setText(cname);
        }
    }

    /**
     * Sends both requests together; each one updates its own list and notifies the same adapter.
     */
    private void loadRefrshData() {
        getsaleDate();
        getVIPPic();
    }

    /**
     * Sets up a vertical list with pull-to-refresh and load-more, creates the adapter over the
     * shared lists, and prepares the popup adapter. It must run before any load or popup, because
     * both use saleAdapter and sxadapter.
     */
    private void initXRefreshView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewSale.setLayoutManager(manager);
        // 设置下拉刷新的样式
        xRecyclerViewSale.setRefreshProgressStyle(22);
        xRecyclerViewSale.setLoadingMoreProgressStyle(0);
        xRecyclerViewSale.setArrowImageView(R.mipmap.iconfont_downgrey);
        // 设置刷新和加载更多的监听
        xRecyclerViewSale.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only warns when offline; the request is still sent.
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                page = 1;
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    CommonUtils.showToast(getContext(), "没有网络，请检查网络连接状态");
                }
                page++;
                loadRefrshData();
            }
        });
        saleAdapter = new AssortmentAdapter(saleScenes, mContext, likebeas);
        xRecyclerViewSale.setAdapter(saleAdapter);
        ibAssortment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking opens the popup. Unchecking is left to the popup's dismiss listener and
                // to the item click.
                if (isChecked) {
                    showPop();
                    ibAssortment.setChecked(true);
                } else {
                    ibAssortment.setChecked(false);
                }
            }
        });
        initPopwindow();
    }

    private void initPopwindow() {
        // The adapter reads cateBeen's list directly, so isSelect changes appear after
        // notifyDataSetChanged.
        sxadapter = new AssortItemListAdapter(mContext, cateBeen.get_data());

    }


    /**
     * Posts userid and token from preferences, plus page, object_id (the selected cid) and type 6,
     * to FORM_LIST.
     */
    private void getsaleDate() {
        Map<String, String> parms = new HashMap<>();
        parms.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        parms.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        parms.put("p", page + "");
        parms.put("object_id", cid + "");
        parms.put("type", "6");
        XUtil.Post(Config.FORM_LIST, parms, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            // Page 1 replaces the list and later pages append to it. A result other than "1" or an
            // empty data array adds nothing. getString on "message" throws JSONException when that
            // key is absent, which ends in the catch before the indicators are stopped here.
            @Override
            public void onSuccess(String result) {
                if (page == 1) {
                    if (saleScenes != null) {
                        saleScenes.clear();
                    }
                }
                Log.i("HOST_BIGPI==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result");
                    jsonObject.getString("message");
                    if (resultCode.equals("1")) {
                        JSONArray jsondata = jsonObject.getJSONArray("data");
                        if (jsondata.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean> shouyeForumBeanList = gson.fromJson(jsondata.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                            }.getType());
                            saleScenes.addAll(shouyeForumBeanList);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                    xRecyclerViewSale.refreshComplete();
                    xRecyclerViewSale.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // xUtils calls onFinished after success or failure, so the refresh indicators stop
            // even though onError does nothing.
            @Override
            public void onFinished() {
                xRecyclerViewSale.refreshComplete();
                xRecyclerViewSale.loadMoreComplete();
            }
        });
    }


    /**
     * Queries by the original category's cid, not the cid picked in the popup. likebeas is
     * replaced only when a non-empty list arrives.
     */
    private void getVIPPic() {//获取分类下的VIP用户
        Map<String, String> parms = new HashMap<>();
        parms.put("cid", cateBeen.getCid());
        XutilsManager.getInstance(mContext).PostUrl(Config.CATE_VIP_USERS, parms, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    if (result.getString("result").equals("1")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean.LikeListBean> bean = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ShouyeForumBean.LikeListBean>>() {
                            }.getType());
                            likebeas.clear();
                            likebeas.addAll(bean);
                            saleAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * Calls multipleView2's unregisterReceiver, but only when lazyLoad has created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (multipleView2 != null) {
            multipleView2.unregisterReceiver();
        }
    }

    /**
     * Each resume sets isfirst and passes it on to multipleView2 if that already exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        isfirst = true;
        if(multipleView2 != null) {
            multipleView2.setIsfirst();
        }
    }

    /**
     * Builds the popup and its list once. On every open it shows the popup below rlAssortment and
     * re-marks the current cid. Any dismissal, including an outside touch, unchecks the toggle.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_shaixuan, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // PopupWindow needs a background drawable so that outside touches and the back key can
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(contentView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ibAssortment.setChecked(false);
                }
            });
            initPopView(contentView);
            addFalseData();
        }
        popupWindow.showAsDropDown(rlAssortment, 0, 0, 0);

        initpopdata(cid);
    }

    /**
     * Only the list is used; the close control in the popup layout is hidden.
     */
    private void initPopView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.recyclerview_jd_shaixuan);
        TextView btn_pop_close = (TextView) contentView.findViewById(R.id.textView_fenlei_wancheng);
        btn_pop_close.setVisibility(View.GONE);
    }

    /**
     * Wires the list to sxadapter in single-choice mode. A tap dismisses the popup, moves the
     * isSelect flag to the tapped item, updates the header, sets cid and reloads from page 1.
     */
    private void addFalseData() {
        listView.setAdapter(sxadapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        //不显示默认的分隔线
        listView.setDivider(new ColorDrawable(0));
        listView.setDividerHeight(1);
        //listview的item单击事件处理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                ibAssortment.setChecked(false);
                for (ShouyeForumCateBean.DataBean dataBean : cateBeen.get_data()) {
                    dataBean.setIsSelect(0);
                }
                // position indexes cateBeen's list directly, which matches the adapter built over
                // that same list.
                cateBeen.get_data().get(position).setIsSelect(1);
                tvAssortment.setText(cateBeen.get_data().get(position).getCname());
                sxadapter.notifyDataSetChanged();
                cid = cateBeen.get_data().get(position).getCid();
                page = 1;
                loadRefrshData();

            }

        });
    }
}
