/*
 * Shows the home post list for one type string: the no-arg constructor uses "1" and RecentFragment
 * passes "3". The MultipleView1 that draws and fetches the list is built only when lazyLoad runs,
 * using the fragment's view.
 */
package com.torletix.sldc.home.fragment;

import android.view.View;

import com.torletix.sldc.R;
import com.torletix.sldc.common.base.BaseLazyFragment;
import com.torletix.sldc.home.common.MultipleView1;

/**
 * 首页“热帖”页：帖子列表（FORM_LIST type "1"），可在列表/宫格两种样式间切换。
 */
public class HotFragment extends BaseLazyFragment {
    private final String type;
    private MultipleView1 multipleView1;

    public HotFragment() {
        this("1");
    }

    protected HotFragment(String type) {
        this.type = type;
    }

    /**
     * Only valid after lazyLoad, since multipleView1 is null before then; the type is set again
     * before the style is switched.
     */
    public void setChanageView() {
        multipleView1.setType(type);
        multipleView1.setChanageView();
    }

    @Override
    protected int setContentView() {
        return R.layout.shouye_follow;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void lazyLoad() {
        multipleView1 = new MultipleView1(getActivity(), getView(), type, false);
        multipleView1.setType(type);
        multipleView1.requestData();
    }
}
