/*
 * Detail-page item carrying a course's introduction text and its list of intro pictures.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.home.detail.model.BaseDetailBean;

import java.util.List;

public class CourseIntroduceBean extends BaseDetailBean {

    public String lesson_intro;
    public List<CourseDetailAllData.PicBean> lesson_intro_pic;

}
