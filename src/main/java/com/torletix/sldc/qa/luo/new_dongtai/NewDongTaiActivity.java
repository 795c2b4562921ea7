/*
 * Shows a two-tab screen in which a ViewPager holds one fragment per tab and a MagicIndicator
 * draws the tab titles with an underline. The base-class hooks split the setup: loadViewLayout
 * sets the layout, findView_AddListener looks up the views and builds the tabs, and prepareData
 * records a statistics event. initView fills the shared adapter field with both fragments. setTab
 * then attaches that adapter to the pager and binds the indicator to the pager, so titles and
 * pages stay in step whether the user swipes or taps a title.
 */
package com.torletix.sldc.qa.luo.new_dongtai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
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

public class NewDongTaiActivity extends SldcBaseActivity {

    private FrameLayout mFlDongtaiList;
    private LinearLayout mLlTabDongtaiList;
    private MagicIndicator mMiDongtaiTab;
    private androidx.viewpager.widget.ViewPager mServiceVp;
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private TextView mRight;
    /**
     * Created in initView and attached to the pager in setTab, so setTab only works after initView
     * has built it.
     */
    private ViewPagerFragmentAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_dong_tai);
    }

    @Override
    protected void findView_AddListener() {
        initView();
    }
    /**
     * Starts the screen with no extras and no FLAG_ACTIVITY_NEW_TASK, so the context passed should
     * be an Activity.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, NewDongTaiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void prepareData() {
        // Counts statistics event 506 each time this hook runs.
        BurialPointStatisticsTool.DoCountEvent(NewDongTaiActivity.this,506);

    }
    private void initView() {
        mLlTabDongtaiList = (LinearLayout) findViewById(R.id.ll_tab_dongtai_list);
        mMiDongtaiTab = (MagicIndicator) findViewById(R.id.mi_dongtai_tab);
        mServiceVp = (ViewPager) findViewById(R.id.service_vp);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mRight = (TextView) findViewById(R.id.right);
        // Title order must match the addFragment order below: index 0 goes with TabDongTaiFragment
        // and index 1 with Tab_HuoDongFragment.
        String str[] = {"文章", "活动"};
        ArrayList<String> mDataList = new ArrayList(Arrays.asList(str));
        FragmentManager fm = getSupportFragmentManager();
        adapter = new ViewPagerFragmentAdapter(fm, str);
        adapter.addFragment(new TabDongTaiFragment());
        adapter.addFragment(new Tab_HuoDongFragment());
        setTab(mDataList);
    }


    private void setTab(List<String> mDataList) {
        mServiceVp.setAdapter(adapter);
        final CommonNavigator commonNavigator = new CommonNavigator(getRootContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, so it must equal the two fragments added to
                // the adapter.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(i));
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                // Tapping title i moves the pager to page i, and the bound helper then recolors
                // the titles.
                simplePagerTitleView.setOnClickListener(view -> {
                    mServiceVp.setCurrentItem(i);
                });
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than the
                // title's width. dip2px turns 56dp by 2.5dp into pixels, for example 112px by 5px
                // at density 2.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                // 设置指示器宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 56));
                // Uses the same color as the selected title text.
                indicator.setColors(Color.parseColor("#ed544f"));
                indicator.setRoundRadius(8f);
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMiDongtaiTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the indicator, so the underline and the
        // title colors follow swipes.
        ViewPagerHelper.bind(mMiDongtaiTab, mServiceVp);
    }
}
