/*
 * Shows order lists in a ViewPager under a MagicIndicator tab bar, one OrderListChildFragment per
 * entry of STATES, with TITLES as the tab labels. The tab bar and pager are bound both ways, so
 * tapping a title or swiping keeps them in step. An optional "index" argument picks the starting
 * page.
 */
package com.torletix.sldc.order.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.R;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的订单: one OrderListChildFragment per order status. The "index" argument ("1" to "4", the Me
 * tab's order badges) opens that status; without it the list of all orders shows.
 */
public class OrderFragment extends Fragment {
    /**
     * TITLES and STATES are parallel arrays: entry i of one pairs with entry i of the other, so
     * both must keep the same length and order.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * Each entry is the state filter given to a child list. An empty string is the unfiltered
     * list, and "0,9" combines two state codes in one tab.
     */
    private static final String[] STATES = {"", "0,9", "10", "20", "30"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        final ViewPager orderVp = view.findViewById(R.id.order_vp);
        MagicIndicator miOrderTab = view.findViewById(R.id.mi_order_tab);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), TITLES);
        for (String state : STATES) {
            // Pages are created in STATES order, so page i shows STATES[i].
            adapter.addFragment(new OrderListChildFragment(state));
        }
        // The limit equals the page count, so every child list stays alive while the user switches
        // tabs.
        orderVp.setOffscreenPageLimit(STATES.length);
        orderVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextSize(14);
                titleView.setNormalColor(Color.parseColor("#52545A"));
                titleView.setSelectedColor(Color.parseColor("#ed544f"));
                // Tapping a title jumps the pager to that index. The indicator follows through the
                // binding below.
                titleView.setOnClickListener(v -> orderVp.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp line under the selected title rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setColors(Color.parseColor("#ed544f"));
                return indicator;
            }
        });
        // Adjust mode spreads the five titles evenly across the bar instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        miOrderTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(miOrderTab, orderVp);
        String index = getArguments() == null ? null : getArguments().getString("index");
        if (!TextUtils.isEmpty(index)) {
            // The argument is a page position. For example, "1" opens 待付款 and "4" opens 待评价. A
            // non-numeric value makes parseInt throw, and one outside 0 to 4 is left to ViewPager.
            orderVp.setCurrentItem(Integer.parseInt(index));
        }
        return view;
    }
}
