/*
 * Detail-page item wrapping one video entry: its URL, cover picture and size.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.home.detail.model.BaseDetailBean;

public class CourseVideoBean extends BaseDetailBean {

    public CourseDetailAllData.video videoBean;

}
