/*
 * Detail-page data item holding one course's teacher card for display.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.home.detail.model.BaseDetailBean;

public class CourseAuthorBean extends BaseDetailBean {

    public CourseDetailAllData.TeacherInfoBean teacherInfoBean;

}
