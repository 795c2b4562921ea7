package com.torletix.sldc.paimai.widget;

/**
 * Called as the over-scroll offset changes, together with the state it changed in.
 */
public interface IOverScrollUpdateListener {
    /**
     * @param decor 当前超滚动效果
     * @param state 超滚动状态
     * @param offset 偏移量
     */
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
