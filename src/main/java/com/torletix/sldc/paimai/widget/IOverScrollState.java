package com.torletix.sldc.paimai.widget;

/**
 * @description: 超滚动效果状态
 */
public interface IOverScrollState {
    /**
     * The states are distinct ints, so a listener can compare oldState with newState directly.
     */
    int STATE_IDLE = 0;//闲置状态（还没滚动开始时）
    int STATE_DRAG_START_SIDE = 1;//用户手指直接接触的对象side 开始特效
    int STATE_DRAG_END_SIDE = 2;//用户手指直接接触的对象side 结束特效
    int STATE_BOUNCE_BACK = 3;//用户手指松开后的反弹效果（回到初始状态）
}
