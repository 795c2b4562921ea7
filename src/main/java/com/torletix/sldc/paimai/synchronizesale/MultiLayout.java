/*
 * Integer codes for list view types (head 1, main content 0, footer 2, no data -1); the annotation
 * itself is kept only in source.
 */
package com.torletix.sldc.paimai.synchronizesale;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MultiLayout {
    int headItemView = 1; //头部
    int mainItemView = 0; //内容
    int footerItemView = 2; //底部
    int noItemView = -1; //无数据
}
