/*
 * Shows a two-tab "already bought" screen: course purchases on the first page and activity
 * purchases on the second. initView builds the fragment adapter from a title array, and setTab
 * attaches it to the ViewPager and builds a MagicIndicator tab bar kept in sync with it. The
 * "index" extra passed to startIntent chooses which page opens first.
 */
package com.torletix.sldc.my.activity;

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
import com.torletix.sldc.my.fragment.PurchasedActivityListFragment;
import com.torletix.sldc.qa.fragment.CourseListFragment;
import com.torletix.sldc.store.fragment.DrawablePagerIndicator;
import com.torletix.sldc.views.MyPagerTitleView;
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

public class AlreadyBoughtListActivity extends RootBaseActivity {
  @BindView(R.id.iv_title_return)
  ImageView ivTitleReturn;
  @BindView(R.id.tv_title_theme)
  TextView tv_title_theme;
  @BindView(R.id.mi_tab)
  MagicIndicator miTab;
  @BindView(R.id.service_vp)
  ViewPager serviceVp;

  /**
   * Built in initView before setTab uses it; setTab sets it on the pager before the tab bar is
   * bound.
   */
  private ViewPagerFragmentAdapter adapter;

  /**
   * Page to open on; 0 when the caller passes no extra.
   */
  private int index;

  /**
   * Pass 0 to open on the course tab or 1 to open on the activity tab, matching the order of
   * fragments added in initView.
   */
  public static void startIntent(Context context, int index) {
    Intent intent = new Intent(context, AlreadyBoughtListActivity.class);
    intent.putExtra("index",index);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_already_bought_list);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    tv_title_theme.setText("已购");

    // Titles and fragments are matched by position, so the order here must stay the same as the
    // order of the addFragment calls below.
    final String[] titleArray = new String[]{"课程", "活动"};
    index=getIntent().getIntExtra("index",0);
    // A separate list copy of the same titles drives the tab bar count and labels, so it must stay
    // the same length as the adapter's pages.
    List<String> mDataList = new ArrayList<String>(Arrays.asList(titleArray));
    FragmentManager fragmentManager = getSupportFragmentManager();
    adapter = new ViewPagerFragmentAdapter(fragmentManager, titleArray);
    adapter.addFragment(CourseListFragment.newInstance(5));
    adapter.addFragment(PurchasedActivityListFragment.newInstance(0));
    setTab(mDataList);
  }

  //设置导航条
  private void setTab(final List<String> mDataList) {
    serviceVp.setAdapter(adapter);

    CommonNavigator commonNavigator = new CommonNavigator(getRootContext());

    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
        simplePagerTitleView.setText(mDataList.get(index));
        simplePagerTitleView.setTextSize(13);
        simplePagerTitleView.setNormalColor(Color.parseColor("#52545a"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
        // Tapping a title moves the pager, and ViewPagerHelper then moves the indicator to match.
        simplePagerTitleView.setOnClickListener(v -> serviceVp.setCurrentItem(index));
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        DrawablePagerIndicator indicator = new DrawablePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dip2px(context, 19));
        indicator.setLineWidth(UIUtil.dip2px(context, 41));
        // A negative Y offset moves the indicator up from its default vertical position.
        indicator.setYOffset(ScreenUtil.dip2px(-5));
        return indicator;
      }
    });
    // Adjust mode spreads the titles evenly across the bar's width instead of sizing each to its
    // text.
    commonNavigator.setAdjustMode(true);
    miTab.setNavigator(commonNavigator);
    // Binding must happen before setCurrentItem so the indicator starts on the selected page
    // rather than on page 0.
    ViewPagerHelper.bind(miTab, serviceVp);
    // ViewPager clamps an out-of-range index to the nearest valid page, so an extra such as 5
    // opens the last tab.
    serviceVp.setCurrentItem(index);
  }

  /**
   * The binding class attaches this handler to the return button; the switch only reacts to that
   * id.
   */
  @OnClick(R.id.iv_title_return)
  void myOnclick(View view) {
    switch (view.getId()) {
      case R.id.iv_title_return:
        finish();
        break;
    }
  }

}
