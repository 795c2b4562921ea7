package com.torletix.sldc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * Banner of the synchronized-sale rows: the youth Banner showing ready page views (setViews) when given,
 * that reports a tap only on a page that has a bean in the synchronize bean list.
 */
public class Banner extends com.youth.banner.Banner {
    private List<View> views;
    private List<?> synchronizeBeanList;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Context getmContext() {
        return getContext();
    }

    public Banner setViews(List<View> views) {
        this.views = views;
        return this;
    }

    public Banner setSynchronizeBeanList(List<?> beans) {
        synchronizeBeanList = beans;
        return this;
    }

    @Override
    public com.youth.banner.Banner setOnBannerListener(OnBannerListener listener) {
        return super.setOnBannerListener(position -> {
            if (synchronizeBeanList == null || position < synchronizeBeanList.size()) listener.OnBannerClick(position);
        });
    }

    @Override
    protected List<View> pageViews() {
        return views != null && !views.isEmpty() ? views : super.pageViews();
    }
}
