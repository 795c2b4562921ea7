/*
 * Shows auction lists in one of two shapes, chosen by an int type read from the launching intent.
 * For 2 or 3, the frame is hidden and two fragments go into a ViewPager. The pager's tabs are
 * drawn by a MagicIndicator navigator kept in step with it. For any other value, including 6, a
 * single AuctionListFragment is placed in a frame container and the tab container is hidden.
 * htmUrl reveals a header text view that opens a web page for a Commission.
 */
package com.torletix.sldc.paimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.widget.ScaleTransitionPagerTitleView;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.paimai.bean.Commission;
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

/**
 * 拍卖列表
 *
 */
public class AuctionListActivity extends RootBaseActivity {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.fl_course_list)
    FrameLayout fl_course_list;
    @BindView(R.id.ll_tab_course_list)
    LinearLayout ll_tab_course_list;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;
    @BindView(R.id.right)
    TextView right;
    /**
     * The list mode. Values 6, 2 and 3 are handled specially. Anything else, including 1 from the
     * default and 0 when there is no intent, shows the single list built with newInstance(1).
     */
    private int type;

    /**
     * 传值
     *
     * @param context
     */
    public static void startIntent(Context context, int type) {
        // The value goes in the "type" extra that getIntentContent reads back, so the two key
        // strings must match.
        Intent intent = new Intent(context, AuctionListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 获取传值
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            // A missing extra falls back to 1, which initView treats as the default single-list
            // mode.
            type = getIntent().getIntExtra("type", 1);
        }
    }
    /**
     * Only created in the two-tab mode. It stays null in the single-fragment modes, where setTab
     * is never called.
     */
    private ViewPagerFragmentAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the views exist. getIntentContent must
        // run before initView, because initView branches on type.
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        getIntentContent();
        initView();
    }
    private void   initView(){
        if(type==6){
            tvTitleTheme.setText("分享赚佣金");
            ll_tab_course_list.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // On recreation the fragment manager may already have restored a fragment into this
            // container. Checking first avoids stacking a second copy on top of it.
            if (fragmentManager.findFragmentById(R.id.fl_course_list) == null) {
                transaction.add(R.id.fl_course_list, AuctionListFragment.newInstance(6));
            }
            transaction.commit();
        }else if (type==2||type==3){
            // Tab titles and fragments are matched by position: the first title labels the first
            // fragment added below, and the second labels the second. For type 2 that pairs the
            // tabs with newInstance(2) and newInstance(3); for type 3, with newInstance(4) and
            // newInstance(5). This branch leaves the header title unchanged.
            String[]title={"正在进行","历史拍场"};
            String[]finalTitle=title;
            fl_course_list.setVisibility(View.GONE);

            final List<String> mDataList = new ArrayList<>(Arrays.asList(title));
            FragmentManager fragmentManager = getSupportFragmentManager();
            adapter = new ViewPagerFragmentAdapter(fragmentManager, finalTitle);

            if(type == 2) {
                adapter.addFragment(AuctionListFragment.newInstance(2));
                adapter.addFragment(AuctionListFragment.newInstance(3));
            }else if (type == 3){
                adapter.addFragment(AuctionListFragment.newInstance(4));
                adapter.addFragment(AuctionListFragment.newInstance(5));
            }
            setTab(mDataList);
        }else
        {   tvTitleTheme.setText("马上截拍");
            ll_tab_course_list.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragmentManager.findFragmentById(R.id.fl_course_list) == null) {
                transaction.add(R.id.fl_course_list, AuctionListFragment.newInstance(1));
            }
            transaction.commit();
        }
    }
    /**
     * Relies on adapter having been filled by initView. The navigator takes its tab count from
     * mDataList, so the list and the adapter must hold the same number of entries.
     */
    private void setTab(final List<String> mDataList) {
        //3. 给ViewPager设置适配器
        serviceVp.setAdapter(adapter);
        //4. 创建CommonNavigator的适配器
        CommonNavigator mCommonNavigator = new CommonNavigator(getRootContext());
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view captures its index, so tapping it moves the pager to that same
                // page.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#ed544f"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serviceVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline use the fixed 56dp width set below rather than
                // follow each title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 56));
                linePagerIndicator.setColors(Color.parseColor("#ed544f"));
                return linePagerIndicator;
            }
        });
        mCommonNavigator.setAdjustMode(true);//设置均分模式
        miTab.setNavigator(mCommonNavigator);
        //5. ViewPager与MagicIndicator关联
        ViewPagerHelper.bind(miTab, serviceVp);//设置标题与页面同步;
    }
    @OnClick({R.id.iv_title_return})
    void myOnclick(View view) {
        // Only the return icon is bound to this handler, so any other id falls through and nothing
        // happens.
        int i = view.getId();
        if(i == R.id.iv_title_return){
            finish();
        }

    }
    /**
     * Can be called any time after onCreate. The listener reads commission.html_url when tapped,
     * not when this method runs, so the Commission must still be non-null then. Each call replaces
     * the previous listener on right.
     */
    public void  htmUrl(Commission commission){
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               LoadingWebArtActivity.startIntent(AuctionListActivity.this, commission.html_url);
            }
        });
    }
}
