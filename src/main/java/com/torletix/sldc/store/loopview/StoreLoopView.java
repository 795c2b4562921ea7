package com.torletix.sldc.store.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.store.adapter.MyPagerAdapter;
import com.torletix.sldc.store.adapter.ZoomOutTransformer;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

import com.torletix.sldc.store.bean.StoreGoodsDetailBean;

/**
 * 商城首页福利模块：两侧露出、缩放切换的商品卡片，每 3 秒自动翻到下一张，到头后回到第一张。
 */
public class StoreLoopView extends FrameLayout {
    private static final long LOOP_DELAY = 3000;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private List<StoreGoodsDetailBean> data;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (data != null && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public StoreLoopView(Context context) {
        this(context, null);
    }

    public StoreLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        pager = new ViewPager(context);
        pager.setClipChildren(false);
        int side = DimensUtils.dipToPx(context, 50);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = side;
        params.rightMargin = side;
        addView(pager, params);
        pager.setOffscreenPageLimit(3);
        pager.setPageTransformer(false, new ZoomOutTransformer());
        adapter = new MyPagerAdapter(context);
    }

    /** 未给定高度时取 260dp */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DimensUtils.dipToPx(getContext(), 260), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWelfareData(List<StoreGoodsDetailBean> list) {
        data = list;
        adapter.addImgUrlList(list);
        if (pager.getAdapter() == null) {
            pager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        removeCallbacks(loop);
        postDelayed(loop, LOOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(loop);
    }
}
