/*
 * Builds the question-and-answer home screen. It has a tab strip over a ViewPager of
 * QAPeopleListFragment pages, a horizontal strip of other Q&A items at the bottom, a loading
 * overlay and a full-screen category popup. findView_AddListener binds the views and starts two
 * server requests, setScrollView and getPopData. It then sets up the title-right button through
 * isKa. Categories from getPopData feed initTab, which builds the pages and tabs, and also refill
 * cateBeens, the list mainLeftAdapter shows in the popup. The title-right button calls
 * requestMasterListInitialize, which opens one of several answerer screens based on the status
 * codes in the response.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.home.adapter.MainLeftAdapter;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.my.activity.AnswererAuthenticationActivity;
import com.torletix.sldc.my.activity.AnswererSettingActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.bean.IdentifyBean;
import com.torletix.sldc.my.bean.ListInitializeBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.fragment.QAPeopleListFragment;
import com.torletix.sldc.qa.model.CatesBeanModel;
import com.torletix.sldc.qa.model.QAListModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class QAMainActivity extends SldcBaseActivity {
    /**
     * Bound fields are not private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.co_toobar_layout)
    CollapsingToolbarLayout co_toobar_layout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.ll_shoye_popwindow)
    FrameLayout ll_shoye_popwindow;
    @BindView(R.id.ll_footer_view)
    LinearLayout ll_footer_view;
    @BindView(R.id.tv_qa_more)
    TextView tv_qa_more;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;
    /**
     * True only when the stored "is_master" int equals 1; it picks the title-right icon.
     */
    private boolean isKa;
    /**
     * Shared with mainLeftAdapter, so it is cleared and refilled in place rather than replaced,
     * keeping the adapter's reference valid.
     */
    private List<ShouyeForumCateBean> cateBeens = new ArrayList<ShouyeForumCateBean>();
    /**
     * Recreated on every showPopView call; the dismiss handlers read this field, so they always
     * close the newest popup.
     */
    private PopupWindow popupWindow_left; // 侧滑弹出框
    private MainLeftAdapter mainLeftAdapter;
    /**
     * Last parsed response from requestMasterListInitialize, read only inside that callback.
     */
    private ListInitializeBean listInitializeBean;
    /**
     * Fragment adapter built in initTab and attached to the pager in setTab; it stays null until
     * categories arrive.
     */
    private ViewPagerFragmentAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qa_main);
    }

    @Override
    protected void findView_AddListener() {
        // Must run before any bound view is touched, since every following line uses injected
        // fields.
        ButterKnife.bind(this);
        setTitle("问答");
        BurialPointStatisticsTool.DoCountEvent(this, 507);
        // The overlay stays up until getPopData's onFinished, which hides it after a 600 ms delay.
        view_first.setVisibility(View.VISIBLE);
        // SOURCE disk caching keeps the original GIF data, so the animation loads from disk on
        // later opens.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        setScrollView();
        getPopData();
        isKa();
        tv_qa_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllQAActivity.startIntent(QAMainActivity.this);
            }
        });
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // setElevation exists only from API 21, so older devices skip the shadow swap
                // entirely.
                if (Build.VERSION.SDK_INT >= 21) {
                    // The offset is 0 when expanded and goes negative while collapsing; for a 300
                    // px collapsing layout, only i == -300 counts as fully collapsed, moving the
                    // shadow to the app bar and hiding the divider.
                    if (i == -co_toobar_layout.getHeight()) {
                        //判断ToolBar是否完全折叠
                        rl_top.setElevation(0);
                        app_bar_layout.setElevation(6);
                        view_line.setVisibility(View.GONE);
                    } else {
                        //ToolBar显示出来
                        rl_top.setElevation(6);
                        app_bar_layout.setElevation(0);
                        view_line.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 请求信息
     */
    private void requestMasterListInitialize() {
        // The only parameter is the user id stored in shared preferences.
        Map params = new HashMap();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        // Failure and completion are ignored, so a failed request leaves the screen unchanged.
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_LIST_INITIALIZE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // getString throws if "data" is missing; the catch below turns any such parse
                    // error into a logged no-op.
                    String data = response.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        String info = jsonObject.getString("info");
                        if (!TextUtils.isEmpty(info)) {
                            listInitializeBean = JSON.parseObject(info, ListInitializeBean.class);
                            if (listInitializeBean == null) {
                                return;
                            }
                            // A user real-name status code of 4 is required first. Then a master
                            // status of 0 opens the apply screen with review status 0, 4 opens
                            // settings, and any other value opens authentication. Without the user
                            // status it opens ApplyAnswererActivity.startIntent2.
                            if (listInitializeBean.getIs_user_real() != null && listInitializeBean.getIs_user_real().getStatus_code() == 4) {
                                if (listInitializeBean.getIs_master_real() == 0) {
                                    IdentifyBean identifyBean = new IdentifyBean();
                                    identifyBean.setReview_status(0);
                                    ApplyAnswererActivity.startIntent(QAMainActivity.this, identifyBean);
                                } else if (listInitializeBean.getIs_master_real() == 4) {
                                    AnswererSettingActivity.startIntent(mContext);
                                } else {
                                    AnswererAuthenticationActivity.startIntent(QAMainActivity.this, 0,null);
                                }
                            } else {
                                ApplyAnswererActivity.startIntent2(QAMainActivity.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String errorMsg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * kA判断
     */
    private void isKa() {
        // The icon is always shown; only its image depends on isKa, and the click handler is the
        // same in both cases.
        iv_title_right.setVisibility(View.VISIBLE);
        // A missing or different stored value counts as not a master.
        isKa = SharePreferenceUtil.getInt(mContext, "is_master") == 1;
        SharePreferenceUtil.getString(QAMainActivity.this, "real_review_status");
        if (isKa) {
            iv_title_right.setImageResource(R.drawable.daka_set_icon);
        } else {
            iv_title_right.setImageResource(R.drawable.daka_enter_icon);
        }
        // Each click queries the server again instead of relying on isKa, so the routing follows
        // the latest server state.
        iv_title_right.setOnClickListener(view -> requestMasterListInitialize());
    }

    /**
     * 加载底部横向问答列表
     */
    private void setScrollView() {
        QAListModel qaListModel = new QAListModel(this);
        // On success the model's ITEMS are laid out horizontally in ll_footer_view; on failure the
        // footer stays empty.
        qaListModel.getListQAOther(1, "9", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                CommonUtils.addHorizontalNewQAData(mContext, qaListModel.ITEMS, ll_footer_view);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * 初始化Tab和VP数据
     *
     * @param tabData Tab数据
     */
    private void setTab(final List<String> tabData) {
        // Here the field holding the fragments is used; the local variable named adapter below is
        // the tab-title navigator adapter, a separate object.
        serviceVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getRootContext());
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count matches the page count because initTab adds exactly one fragment
                // per entry, and its ids and titles lists grow together.
                return tabData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabData.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                // Tapping a title jumps the pager to the page at the same index.
                simplePagerTitleView.setOnClickListener(view -> serviceVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#ed544f"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        miTab.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(miTab, serviceVp);
    }

    @Override
    protected void prepareData() {

    }

    /**
     * Both ids arrive here through the binding class's click listeners.
     */
    @OnClick({R.id.iv_title_return, R.id.ll_shoye_popwindow})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.ll_shoye_popwindow:
                showPopView();
                break;

        }
    }

    private void getPopData() {
        // Created before the request returns so showPopView always has an adapter; until data
        // arrives it shows an empty list.
        mainLeftAdapter = new MainLeftAdapter(cateBeens, mContext, false);
        CatesBeanModel.getPopCatesBeanData(this, new CatesBeanModel.PopSuccessCallBack() {
            @Override
            public void onSuccess(List<ShouyeForumCateBean> success) {
                // A null or empty result builds no tabs and leaves the popup list as it was, so
                // the pager gets no adapter.
                if (success != null && success.size() > 0) {
                    initTab(success);
                    cateBeens.clear();
                    cateBeens.addAll(success);
                    mainLeftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinished() {
                // The delay keeps the loading GIF visible briefly after loading ends.
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        view_first.setVisibility(View.GONE);
                    }
                }, 600);
            }
        });
    }

    /**
     * 初始化顶部tab
     *
     * @param resultBean
     */
    private void initTab(List<ShouyeForumCateBean> resultBean) {
        // Titles and ids are parallel lists. Index 0 is "全部" with id "-1", and each category item
        // follows in group order. For example, groups holding items a,b and c give titles
        // [全部,a,b,c] and ids [-1,a,b,c].
        List<String> dataList = new ArrayList();
        dataList.add("全部");
        List<String> ids = new ArrayList();
        ids.add("-1");
        for (int j = 0; j < resultBean.size(); j++) {
            List<ShouyeForumCateBean.DataBean> data = resultBean.get(j).get_data();
            for (ShouyeForumCateBean.DataBean dataBean : data) {
                String cname = dataBean.getCname();
                dataList.add(cname);
                ids.add(dataBean.getCid());
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        // The array is only sized to the tab count; its entries stay null, and the visible titles
        // come from dataList through setTab.
        String[] tabFlows = new String[dataList.size()];
        adapter = new ViewPagerFragmentAdapter(fm, tabFlows);
        // One fragment per id, in the same order as the titles, so tab k shows page k.
        for (String id : ids) {
            QAPeopleListFragment fragment = QAPeopleListFragment.newInstance(id);
            adapter.addFragment(fragment);
        }
        setTab(dataList);
    }

    // 打开侧滑弹出框
    private void showPopView() {
        // The popup view is inflated anew on each open with no parent.
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_left, null, false);
        final LinearLayout ll_activity_main = (LinearLayout) popView.findViewById(R.id.activity_main);
        final LinearLayout ll_right = (LinearLayout) popView.findViewById(R.id.ll_right);
        RecyclerView rv_main = (RecyclerView) popView.findViewById(R.id.rv_main_left);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_main.setLayoutManager(layoutManager);
        // Reuses the shared adapter, so categories loaded earlier appear without another request.
        rv_main.setAdapter(mainLeftAdapter);
        // The listener is replaced on each open so it dismisses the current popup.
        mainLeftAdapter.setOnBtnClickListener(new MainLeftAdapter.OnBtnClickListener() {
            @Override
            public void onclickTag(View v, int fpos, int pos, String plateid, String flag) {
                // Adds one because page 0 is the "全部" tab that precedes the categories.
                serviceVp.setCurrentItem(pos + 1);
                popupWindow_left.dismiss();
            }

            @Override
            public void onclickbtn(View v, int fpos, String plateid, String fid) {

            }
        });
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Sized to the full display; passing true makes the popup focusable so it receives touches
        // and the back key.
        popupWindow_left = new PopupWindow(popView, wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight(), true);
        popupWindow_left.setOutsideTouchable(true);
        popupWindow_left.setAnimationStyle(R.style.popupwindow_right);
        // Shown at the right edge with the right-side animation style.
        popupWindow_left.showAtLocation(ll_shoye_popwindow, Gravity.RIGHT, 0, 0);
        // Tapping ll_right closes the popup, as does a touch outside it.
        ll_right.setOnClickListener((view) -> popupWindow_left.dismiss());
    }

    /**
     * 跳转
     *
     * @param cxt
     */
    public static void startIntent(Context cxt) {
        // Meant for an Activity context; from other contexts Android requires
        // FLAG_ACTIVITY_NEW_TASK, which startIIntent adds.
        cxt.startActivity(new Intent(cxt, QAMainActivity.class));
    }

    /**
     * 带flags跳转
     *
     * @param cxt
     */
    public static void startIIntent(Context cxt) {
        Intent intent = new Intent(cxt, QAMainActivity.class);
        // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP finishes any activities
        // above an existing instance in its task so that instance returns to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cxt.startActivity(intent);
    }
}
