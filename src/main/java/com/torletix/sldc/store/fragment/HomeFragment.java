/*
 * Builds a two-page pager with a tab bar on top, whose titles and drawable indicator follow the
 * pager. onCreateView gives the pager an adapter over the pages array. It then builds a navigator
 * whose title views switch pages on tap, and binds the bar to the pager so scroll and selection
 * events reach the titles and indicator. TITLES and pages are matched by index, so they must keep
 * the same length and order.
 */
package com.torletix.sldc.store.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页（第一个主 tab）：商城 StoreFragment2 与圈子 CircleFragment 两页，顶部标签切换。
 */
public class HomeFragment extends Fragment {
    private static final String[] TITLES = {"商城", "圈子"};
    /**
     * Both pages are created along with this fragment, once per HomeFragment, and the adapter
     * hands out these same objects.
     */
    private final Fragment[] pages = {StoreFragment2.newInstance(), new CircleFragment()};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_home_fragment, container, false);
        ViewPager pager = view.findViewById(R.id.home_pager);
        MagicIndicator tabs = view.findViewById(R.id.home_tabs);
        // With this behaviour only the page on screen is resumed. The other stays started, so its
        // onResume runs only when it becomes current.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly over the bar's width instead of letting the bar
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextSize(17);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#ed544f"));
                // Tapping a title moves the pager, and the binding then updates the selected
                // colours.
                titleView.setOnClickListener(v -> pager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                DrawablePagerIndicator indicator = new DrawablePagerIndicator(context);
                // Mode 2 draws a fixed 41dp-wide, 19dp-high drawable centred under each title, 8dp
                // above the bar's bottom.
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 19));
                indicator.setLineWidth(UIUtil.dip2px(context, 41));
                indicator.setYOffset(UIUtil.dip2px(context, 8));
                return indicator;
            }
        });
        tabs.setNavigator(navigator);
        // This binding forwards pager scrolls to the indicator's onPageScrolled. Without it, the
        // indicator's span stays empty and nothing is drawn.
        ViewPagerHelper.bind(tabs, pager);
        return view;
    }
}
