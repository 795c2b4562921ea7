/*
 * Hosts the after-sales center: a title bar with a return button and a tabbed pager holding two
 * copies of QuestServiceFragment. initView builds the tab titles and the pager adapter, then hands
 * both to setTab. setTab attaches the adapter to the ViewPager, builds a MagicIndicator navigator
 * whose tab labels and underline drawable come from the same title list, and binds indicator and
 * pager so swipes and tab taps stay in step. The view fields are filled by ButterKnife in
 * onCreate, so nothing may touch them before that call.
 */
package com.torletix.sldc.my.afterservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.store.fragment.DrawablePagerIndicator;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 售后中心主页
 */
public class AfterServiceActivity extends RootBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;
    /**
     * Holds the two fragments in the order they were added; that order is the page index the tabs
     * switch to.
     */
    private ViewPagerFragmentAdapter adapter;
    /**
     * Convenience launcher that starts this screen with no extras.
     */
    public static void startIntent(Context context){
        context.startActivity(new Intent(context,AfterServiceActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_service);
        // Must run after setContentView, because the binding looks the annotated views up in the
        // inflated layout; initView then relies on those fields being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleTheme.setText("售后中心");
        // The title order must match the fragment order below: index 0 labels the first added
        // fragment, index 1 the second.
        String[] titles = {"申请售后","售后记录"};
        List<String> mDataList = new ArrayList<>(Arrays.asList(titles));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerFragmentAdapter(supportFragmentManager, titles);
        // Argument 0 makes the fragment show orders that can still apply for after-sales; argument
        // 1 makes it show existing after-sales records.
        adapter.addFragment(QuestServiceFragment.newInstance(0));
        adapter.addFragment(QuestServiceFragment.newInstance(1));
        setTab(mDataList);
    }


    private void setTab(final List<String> mDataList) {
        serviceVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getRootContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from the title list, so it equals the two fragments only while
                // both lists are kept the same length.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#52545A"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured index is the page position, so tapping the second tab shows
                        // the second added fragment.
                        serviceVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                DrawablePagerIndicator indicator = new DrawablePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 19));
                indicator.setLineWidth(UIUtil.dip2px(context, 41));
                indicator.setYOffset(ScreenUtil.dip2px(-5f));
                return indicator;
            }
        });
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        miTab.setNavigator(commonNavigator);
        // Links page scrolling to the indicator so the selected tab and the underline follow
        // swipes.
        ViewPagerHelper.bind(miTab, serviceVp);
    }
    @OnClick({R.id.iv_title_return})
    void myOnclick(View view) {
        // Only the return button is routed here; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
        }
    }
}
