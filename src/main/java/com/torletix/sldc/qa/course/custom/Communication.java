/*
 * Callback contract declared without any implementation. Its methods take either nothing, a
 * section bean from CourseDetailAllData, a SuccessCallBack, or a section bean together with a
 * boolean.
 */
package com.torletix.sldc.qa.course.custom;

import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.course.model.CourseDetailAllData;

public interface Communication {
    void refreshDirectory();
    void refreshUI();
    //无更新有购买
    void noUpdateHasPay(CourseDetailAllData.SectionListBean sectionListBean);
    // 有更新无购买
    void hasUpdateNoPay(CourseDetailAllData.SectionListBean sectionListBean);
    //无更新无购买
    void noUpdateNoPay(CourseDetailAllData.SectionListBean sectionListBean);
    /**
     * The implementer is handed a SuccessCallBack and decides when to invoke it; nothing here
     * fixes a call order.
     */
    void preChange(SuccessCallBack successCallBack);
    // 切换视频
    void onChangeVideo(CourseDetailAllData.SectionListBean sectionListBean, boolean isFromPreOrNext);
    void onLoadingComplete();
}
