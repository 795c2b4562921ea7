/*
 * Builds the "大咖团队" screen: a grid of recommended people fetched page by page from the RECOMMENDS
 * endpoint, above a tabbed pager of people lists with a leading 全部 tab plus one tab per
 * sub-category. findView_AddListener binds the views and shows a loading overlay, then starts the
 * recommendation request and the category request. The category callback builds the pager tabs and
 * refills cateBeens, the list that mainLeftAdapter also holds. The slide-in popup reuses that
 * adapter to jump the pager to a category. The recommendation callback reads `page` and refills
 * appraiserBeanList, and the click handler advances `page`; the overlay is hidden 600 ms after the
 * category request finishes.
 */
package com.torletix.sldc.qa.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.home.adapter.MainLeftAdapter;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.qa.adapter.KaRecommendAdapter;
import com.torletix.sldc.qa.fragment.QAPeopleListFragment;
import com.torletix.sldc.qa.model.CatesBeanModel;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.views.MyGridView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：全部大咖
 */
public class AllKaActivity extends SldcBaseActivity {
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.co_toobar_layout)
    CollapsingToolbarLayout co_toobar_layout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_shoye_popwindow)
    FrameLayout ll_shoye_popwindow;


    @BindView(R.id.lv_ka_next)
    LinearLayout lv_ka_next;
    @BindView(R.id.iv_next_recommend)
    ImageView iv_next_recommend;
    @BindView(R.id.grv_recommend_ka)
    MyGridView grv_recommend_ka;
    /**
     * Created once in setGridViewKa over appraiserBeanList, so it shows whatever that list holds
     * after each notify.
     */
    KaRecommendAdapter adapterKaRecommend;
    /**
     * 1-based page number sent as "p"; each tap on the next-batch button adds one to it, and
     * nothing here resets it.
     */
    int page=1;
    /**
     * Same instance the grid adapter reads; the response callback clears and refills it in place
     * rather than replacing it, which keeps the adapter in sync.
     */
    List<AppraiserBean> appraiserBeanList=new ArrayList<>();
    /**
     * 评委列表  以及 popwindow
     */
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;

    @BindView(R.id.service_vp)
    ViewPager serviceVp;
    /**
     * Replaced on every showPopView call; the dismiss listeners always act on the most recently
     * created window.
     */
    private PopupWindow popupWindow_left;
    private MainLeftAdapter mainLeftAdapter;
    /**
     * Shared with mainLeftAdapter, which is built over this exact list in getPopData, so updates
     * must be made in place.
     */
    private List<ShouyeForumCateBean> cateBeens = new ArrayList<>();
    /**
     * Stays null until initTab runs after categories arrive; setTab depends on it being set first.
     */
    private ViewPagerFragmentAdapter adapter;

    public static void startIntent(Context mContext) {
        mContext.startActivity(new Intent(mContext,AllKaActivity.class));
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all_ka);
    }

    @Override
    protected void findView_AddListener() {
        // Must run before any @BindView field is touched; every call below reads bound views.
        ButterKnife.bind(this);
        setTitle("大咖团队");
        view_first.setVisibility(View.VISIBLE);
        // Animated loading image for the view_first overlay, which stays visible until the
        // category request finishes.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        setGridViewKa();
        loadDataRecommendKa();
        getPopData();
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The offset equals minus the collapsing layout's height only when it is fully
                    // collapsed. For example, with a 300 px layout this holds at -300: the shadow
                    // then moves from rl_top to the app bar and the divider is hidden. Any other
                    // offset reverses this.
                    if (verticalOffset == -co_toobar_layout.getHeight()) {
                        rl_top.setElevation(0);
                        app_bar_layout.setElevation(6);
                        view_line.setVisibility(View.GONE);
                    } else {
                        rl_top.setElevation(6);
                        app_bar_layout.setElevation(0);
                        view_line.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 大咖推荐
     */
    private void setGridViewKa() {
        adapterKaRecommend=new KaRecommendAdapter(appraiserBeanList,this);
        grv_recommend_ka.setAdapter(adapterKaRecommend);
    }

    /**
     * 大咖推荐数据加载
     */
    private void loadDataRecommendKa() {
        Map<String,String> map=new HashMap<>();
        // The page number travels as a string form field, e.g. page 2 becomes "2".
        map.put("p",""+page);
        XutilsManager.getInstance(this).PostUrl(Config.RECOMMENDS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {

                String result;
                try {
                    result = jsonObject.getString("result");
                    // The next-batch button is shown only when next_page is exactly 1; any other
                    // value, or a missing key, hides it.
                    if (jsonObject.has("next_page")) {
                        int next_page = jsonObject.getInt("next_page");
                        if (1 == next_page) {
                            lv_ka_next.setVisibility(View.VISIBLE);
                        } else {
                            lv_ka_next.setVisibility(View.GONE);
                        }
                    } else {
                        lv_ka_next.setVisibility(View.GONE);
                    }
                    if(result.equals("1")){
                        // An empty result arrives as the text "[]" rather than an object. Checking
                        // the text first skips getJSONObject, which would throw on an array.
                        if(!jsonObject.getString("data").equals("[]")){
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray jsonArray=dataObject.getJSONArray("list");
                            // The old items are cleared only when the new page has entries, so an
                            // empty page leaves the previous batch on screen.
                            if(jsonArray.length()>0){
                                if(appraiserBeanList!=null){
                                    appraiserBeanList.clear();
                                }
                                List<AppraiserBean> list=new Gson().fromJson(jsonArray.toString(),new TypeToken<ArrayList<AppraiserBean>>(){}.getType());
                                appraiserBeanList.addAll(list);
                                adapterKaRecommend.notifyDataSetChanged();
                            }
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String message) {

            }

            @Override
            public void responseFinished() {

            }
        });

    }
    /**
     * mDataList must line up by position with the fragments added in initTab, because tapping
     * title i selects page i.
     */
    private void setTab(final List<String> mDataList) {
        serviceVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getRootContext());
        // Lets the indicator pass over intermediate titles when jumping between non-adjacent
        // pages.
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        serviceVp.setCurrentItem(index);
                    }
                });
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
        });
        miTab.setNavigator(commonNavigator);
        // Links the indicator to the pager so page swipes and title selection stay in step.
        ViewPagerHelper.bind(miTab, serviceVp);
    }
    @OnClick({R.id.ll_shoye_popwindow,R.id.lv_ka_next,R.id.iv_title_return})
    void myOnclick(View view){
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.ll_shoye_popwindow:
                showPopView();
                break;
            case R.id.lv_ka_next:
                // The page counter advances before the request starts, so the callback's results
                // belong to the new page.
                page++;
                loadDataRecommendKa();
                // Spins the refresh icon one full turn in 500 ms as feedback; it does not wait for
                // the request.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_next_recommend, "rotation", 0f, 360f);
                rotation.setDuration(500);
                rotation.start();
                break;
        }
    }
    private void getPopData() {
        // The adapter is created before the data exists, over the initially empty cateBeens, so
        // the popup can open at any time.
        mainLeftAdapter=new MainLeftAdapter(cateBeens,mContext,false);
        CatesBeanModel.getPopCatesBeanData(this, new CatesBeanModel.PopSuccessCallBack() {
            @Override
            public void onSuccess(List<ShouyeForumCateBean> list) {
                // A null or empty category list leaves the tabs unbuilt and adapter null.
                if (list != null && list.size() > 0) {
                    initTab(list);
                    cateBeens.clear();
                    cateBeens.addAll(list);
                    mainLeftAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFinished() {
                // The overlay is hidden 600 ms after the request ends, whether or not it returned
                // categories.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_first.setVisibility(View.GONE);
                    }
                }, 600);
            }
        });
    }
    /**
     * Flattens each category's _data into parallel name and id lists, both starting with 全部 and
     * "-1". For example, two categories with 2 and 3 children yield 6 names and 6 fragments.
     */
    private void initTab(List<ShouyeForumCateBean> cateBeens) {
        List<String> names = new ArrayList<>();
        names.add("全部");
        List<String> ids = new ArrayList<>();
        ids.add("-1");
        for (int i = 0; i < cateBeens.size(); i++) {
            List<ShouyeForumCateBean.DataBean> _data = cateBeens.get(i).get_data();
            for (ShouyeForumCateBean.DataBean bean : _data) {
                names.add(bean.getCname());
                ids.add(bean.getCid());
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        // The title array has one slot per name but holds only nulls; the visible titles come from
        // names passed to setTab.
        adapter = new ViewPagerFragmentAdapter(fm, new String[names.size()]);
        for (String id : ids) {
            adapter.addFragment(QAPeopleListFragment.newInstance(id));
        }
        setTab(names);
    }

    /**
     * Each call inflates a new full-screen view and window and re-registers the tag listener on
     * the shared adapter.
     */
    private void showPopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_left, null, false);
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.activity_main);
        LinearLayout rl_right = (LinearLayout) view.findViewById(R.id.ll_right);
        RecyclerView rv_main_left = (RecyclerView) view.findViewById(R.id.rv_main_left);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_main_left.setLayoutManager(manager);
        rv_main_left.setAdapter(mainLeftAdapter);
        mainLeftAdapter.setOnBtnClickListener(new MainLeftAdapter.OnBtnClickListener() {
            @Override
            public void onclickTag(View view, int post, int position, String str_cid, String sname) {
                // 第0页为“全部”
                serviceVp.setCurrentItem(position + 1);
                popupWindow_left.dismiss();
            }

            @Override
            public void onclickbtn(View view, int postion, String cateId, String cateName) {
            }
        });

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // The popup covers the whole display; true makes it focusable so it takes touches and back
        // presses.
        popupWindow_left = new PopupWindow(view, width,
                height, true);
        popupWindow_left.setOutsideTouchable(true);
        popupWindow_left.setAnimationStyle(R.style.popupwindow_right);
        popupWindow_left.showAtLocation(ll_shoye_popwindow, Gravity.RIGHT, 0, 0);

        // Tapping the right-side strip outside the list closes the popup.
        rl_right.setOnClickListener(view1 -> popupWindow_left.dismiss());
    }
}
