/*
 * Detail-page data item that wraps the list of course sections for the directory.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.home.detail.model.BaseDetailBean;

import java.util.List;

public class CourseDirectoryBean extends BaseDetailBean {

    public List<CourseDetailAllData.SectionListBean> sectionListBean;

}
