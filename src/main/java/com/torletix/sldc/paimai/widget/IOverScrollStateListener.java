package com.torletix.sldc.paimai.widget;

/**
 * Called when the decor moves from one IOverScrollState value to another.
 */
public interface IOverScrollStateListener {
    /**
     *
     * @param decor 当前超滚动效果
     * @param oldState 旧的超滚动状态
     * @param newState 新的超滚动状态
     */
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
