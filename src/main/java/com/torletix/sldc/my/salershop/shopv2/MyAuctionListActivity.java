/*
 * Shows a seller's auctions as four swipeable pages with a tab strip above them. startIntent packs
 * a status code and a seller id into the Intent, and onCreate binds the views and reads both
 * values back. It then builds one AuctionListFragment per status code, all for the same seller.
 * setTab connects the pager, the MagicIndicator navigator and its line indicator so that tabs and
 * pages follow each other, then opens the page whose status code matches type.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.paimai.fragment.AuctionListFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyAuctionListActivity extends BaseListActivity{
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;

    private ViewPagerFragmentAdapter adapter;

    /**
     * Status code of the page to open first. It is 1 when the extra is missing and stays 0 if
     * there is no Intent.
     */
    private int type;
    private String sellerId;

    public static void startIntent(Context context, int type,String sellerId){
        Intent intent = new Intent(context, MyAuctionListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sellerId", sellerId);
        context.startActivity(intent);
    }


    private void getIntentContent() {
        if (getIntent() != null) {
            // The default 1 matches no case in setTab's switch, so the pager stays on its first
            // page.
            type = getIntent().getIntExtra("type", 1);
            sellerId = getIntent().getStringExtra("sellerId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list2);
        // Binding must come before initView and setTab, which use miTab and serviceVp.
        ButterKnife.bind(this);
        getIntentContent();
        initView();
    }

    private void initView() {
        setTitle("我的拍场");
        // The four titles match the four fragments below by index, so their orders must change
        // together.
        String[] titles = new String[]{"待审核", "预展中", "进行中", "已结束"};
        List<String> mDataList = new ArrayList<>(Arrays.asList(titles));
        FragmentManager fm = getSupportFragmentManager();
        adapter = new ViewPagerFragmentAdapter(fm, titles);
        // Fragments are added in the order 11, 13, 14, 12, which fixes tab indexes 0 to 3;
        // setTab's switch relies on this.
        adapter.addFragment(AuctionListFragment.newInstance(11,sellerId));
        adapter.addFragment(AuctionListFragment.newInstance(13,sellerId));
        adapter.addFragment(AuctionListFragment.newInstance(14,sellerId));
        adapter.addFragment(AuctionListFragment.newInstance(12,sellerId));
        setTab(mDataList);
    }

    private void setTab(final List<String> mDataList) {
        // The adapter already holds every fragment here, because initView calls setTab only after
        // adding them.
        serviceVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                simplePagerTitleView.setOnClickListener(v -> serviceVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 56dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 56));
                indicator.setColors(Color.parseColor("#ed544f"));
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        miTab.setNavigator(commonNavigator);
        // Keeps the tab strip's selection in step with page changes in the pager.
        ViewPagerHelper.bind(miTab, serviceVp);
        // Tab order differs from the status codes' numeric order
        switch (type){
            // Example: type 14 selects index 2, the third tab; any unmatched value leaves the
            // pager where it is.
            case 11:
                serviceVp.setCurrentItem(0);
                break;
            case 13:
                serviceVp.setCurrentItem(1);
                break;
            case 14:
                serviceVp.setCurrentItem(2);
                break;
            case 12:
                serviceVp.setCurrentItem(3);
                break;
            default:
                break;
        }

    }
}
