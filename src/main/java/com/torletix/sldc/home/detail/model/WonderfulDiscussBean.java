/*
 * Detail row holding comments and a can_comment flag kept as a string.
 */
package com.torletix.sldc.home.detail.model;

import com.torletix.sldc.home.bean.CommentBean;

import java.util.List;

public class WonderfulDiscussBean extends BaseDetailBean {
    public String can_comment;
    public List<CommentBean> commentBeanList;
}
