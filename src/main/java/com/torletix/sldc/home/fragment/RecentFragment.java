/*
 * The same list as HotFragment, with type "3" instead of "1".
 */
package com.torletix.sldc.home.fragment;

/**
 * 首页“最新”页：帖子列表（FORM_LIST type "3"），可在列表/宫格两种样式间切换。
 */
public class RecentFragment extends HotFragment {
    public RecentFragment() {
        super("3");
    }
}
