/*
 * Detail-page data item that carries a list of banners, alongside whatever the shared detail-bean
 * base holds.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.home.detail.model.BaseDetailBean;

import java.util.List;

public class CourseAddBean extends BaseDetailBean {

    public List<BannerListBean> bannerListBeanList;

}
