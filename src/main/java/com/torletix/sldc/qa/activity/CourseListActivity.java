/*
 * Shows a two-tab course list: a ViewPager holds two CourseListFragment pages, created with
 * indexes 0 and 1, under a MagicIndicator tab strip. onCreate binds the views, builds the pages
 * and tabs, then records a count event. initView makes the titles and the fragment adapter, and
 * setTab attaches the adapter to the pager, builds clickable title views and a line indicator, and
 * links the strip to the pager so the two follow each other.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.qa.fragment.CourseListFragment;
import com.torletix.sldc.views.MyPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 课程列表
 */
public class CourseListActivity extends RootBaseActivity {
    /**
     * Created in initView and attached in setTab, so initView has to build it before setTab runs.
     */
    private ViewPagerFragmentAdapter adapter;

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        initView();
        // Counts this page being opened, once per onCreate, through the app's statistics helper.
        BurialPointStatisticsTool.DoCountEvent(this, 506);
    }

    private void initView() {

        // The order of these titles must match the order of the fragments added below: index 0 is
        // the first tab.
        String[] title_array = new String[]{"线上课程", "面授辅导"};
        List<String> mDataList = new ArrayList<>(Arrays.asList(title_array));

        FragmentManager fm = getSupportFragmentManager();
        // The adapter gets the same title array, so pager titles and tab labels come from one
        // source.
        adapter = new ViewPagerFragmentAdapter(fm, title_array);
        adapter.addFragment(CourseListFragment.newInstance(0));
        adapter.addFragment(CourseListFragment.newInstance(1));

        setTab(mDataList);
    }

    private void setTab(List<String> mDataList) {
        serviceVp.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getRootContext());
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, two here, and has to equal the number
                // of fragments in the adapter.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView myPagerTitleView = new MyPagerTitleView(context);
                myPagerTitleView.setText(mDataList.get(index));
                myPagerTitleView.setTextSize(15f);
                myPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                myPagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                // Tapping a tab selects its page; the indicator then moves through the pager
                // binding below.
                myPagerTitleView.setOnClickListener(view -> serviceVp.setCurrentItem(index));
                return myPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 56 dp, instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px turns 2.5 dp into pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 56.0));
                indicator.setColors(Color.parseColor("#ed544f"));
                indicator.setRoundRadius(8);
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Adjust mode spreads the two tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        miTab.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the tab strip so it tracks swipes as
        // well as taps.
        ViewPagerHelper.bind(miTab, serviceVp);
    }


    @OnClick(R.id.iv_title_return)
    void myOnclick(View v) {
        // Only the title return button is routed here; it closes the screen.
        switch (v.getId()) {
            case R.id.iv_title_return://返回
                finish();
                break;
            default:
                break;
        }
    }

}
