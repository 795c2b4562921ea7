/*
 * Shows the user's auction participation in three tabs, each a MyParticipatingBidFragment created
 * with code 1, 2 or 3, under a tab strip whose first two titles can carry count badges. onCreate
 * prepares the titles and fragments, then getData fetches the counts. Only when that request
 * succeeds and parses does setTab attach the adapter to the pager and build the tab strip, so
 * now_num and offer_num are set before any title view reads them. If the request fails or the
 * reply lacks those fields, no pages or tabs are attached.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.fragment.MyParticipatingBidFragment;
import com.torletix.sldc.store.fragment.DrawablePagerIndicator;
import com.torletix.sldc.utils.Config;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.json.JSONException;
import org.json.JSONObject;

/*我的参与拍卖*/
public class MyParticipatingBidActivity extends AppCompatActivity {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;
    private ViewPagerFragmentAdapter adapter;
    private List<String> mDataList;
    @BindView(R.id.tv_title_theme)
    TextView tv_title_theme;
    /**
     * Counts arrive as strings and are parsed when title views are built; both stay null until
     * getData succeeds.
     */
    String now_num;
    String offer_num;

    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, MyParticipatingBidActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting this screen from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myparticipating_bid_activity);
        ButterKnife.bind(this);
        tv_title_theme.setText("参与拍卖");
        // Title order matches the order in which fragments are added below, so title i labels page
        // i.
        String[] titles = {"正在拍", "已预约", "已结束"};
        ivTitleReturn.setOnClickListener(view -> finish());
        // A list copy of the titles; its size sets the number of tabs.
        mDataList = new ArrayList<String>(Arrays.asList(titles));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerFragmentAdapter(supportFragmentManager, titles);
        //传入1跳转到正在拍
        adapter.addFragment(MyParticipatingBidFragment.newInstance(1));
        //传入2跳转到我已预约
        adapter.addFragment(MyParticipatingBidFragment.newInstance(2));
        //传入3跳转到已结束
        adapter.addFragment(MyParticipatingBidFragment.newInstance(3));
        // Tabs are built in the response callback, not here.
        getData();

    }


    /**
     * The parameter shadows the field; the caller passes the field itself.
     */
    private void setTab(List<String> mDataList) {
        // Attaching the adapter here means no page shows until the counts have arrived.
        serviceVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {

                // The badge view wraps the plain title so a count can sit beside the text.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                simplePagerTitleView.setText(mDataList.get(i));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#52545a"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ed544f"));
                TextView mTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                // Only tabs 0 and 1 can get a badge, and only for a count above zero: now_num "3"
                // puts 3 on the first tab while "0" shows none; a non-numeric string makes
                // parseInt throw NumberFormatException.
                if (i == 0 && Integer.parseInt(now_num) > 0) {
                    mTextView.setText(now_num + "");
                    badgeTitleView.setBadgeView(mTextView);
                } else if (i == 1 && Integer.parseInt(offer_num) > 0) {
                    mTextView.setText(offer_num + "");
                    badgeTitleView.setBadgeView(mTextView);
                }

                // The badge is anchored at the right and top edges of the title text with zero
                // offset.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // The badge stays visible after its tab is selected.
                badgeTitleView.setAutoCancelBadge(false);
                // Tapping a title moves the pager to that tab's page.
                simplePagerTitleView.setOnClickListener(view -> serviceVp.setCurrentItem(i));

                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                DrawablePagerIndicator titleView = new DrawablePagerIndicator(context);
                titleView.setMode(2);

                // The indicator is 41dp wide and 19dp high, with a vertical offset of -5dp.
                titleView.setLineHeight(UIUtil.dip2px(context, 19));
                titleView.setLineWidth(UIUtil.dip2px(context, 41));
                titleView.setYOffset(ScreenUtil.dip2px(-5));
                return titleView;
            }
        });
        // Adjust mode spreads the three tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);

        miTab.setNavigator(commonNavigator);

        // Keeps the indicator in step with pager scrolling and page selection.
        ViewPagerHelper.bind(miTab, serviceVp);

    }

    public void getData() {
        // The request is sent with an empty parameter map.
        HashMap map = new HashMap();

        XutilsManager.getInstance(this).PostUrl(Config.MY_PARTICIPATE_BID_HEAD, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject success) {
                try {
                    // A missing "data", "now_num" or "offer_num" throws JSONException, which is
                    // only logged, so setTab is never called.
                    JSONObject data = success.getJSONObject("data");
                    now_num = data.getString("now_num");
                    offer_num = data.getString("offer_num");
                    setTab(mDataList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failure and finish do nothing, so the screen stays without tabs or pages.
            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {
            }

        });
    }
}
