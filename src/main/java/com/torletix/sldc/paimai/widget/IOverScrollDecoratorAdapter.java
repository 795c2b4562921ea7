package com.torletix.sldc.paimai.widget;

import android.view.View;

/**
 * Lets the over-scroll effect query any scrollable view through these two edge checks.
 */
public interface IOverScrollDecoratorAdapter {
    View getView();
    /**
     * Should be true only when the content cannot scroll any further toward the start.
     */
    boolean isInAbsoluteStart();//是否已经是界面开始点(权威的、绝对的) 如 recycle的 scrollX==0
    boolean isInAbsoluteEnd();//是否已经是界面结尾点
}
