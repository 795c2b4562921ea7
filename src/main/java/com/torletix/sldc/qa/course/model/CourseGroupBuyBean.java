/*
 * Detail-page item holding a course's open group-buy entries; each Bean is also the type of the
 * group_info field in CourseDetailAllData.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.home.detail.model.BaseDetailBean;

import java.util.List;

public class CourseGroupBuyBean extends BaseDetailBean {

    public List<Bean> listGroup;

    public static class Bean{

        public String deadline_at;
        public String is_group_pay;
        public String group_notice;
        public String headpic;
        public String group_id;
        public String lesson_id;
        public String user_id;
        public String miss_num;

    }

}
