/*
 * Teacher profile data: name, head picture, description, city, follow and master flags as strings,
 * share info, and category entries with a cname and cid. It is separate from CourseDetailAllData's
 * nested class of the same name.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.util.List;

public class TeacherInfoBean {

    public String city;
    public String teacher_headpic;
    public String user_id;
    public String teacher_id;
    public String teacher_name;
    public String teacher_desc;
    public String is_master;
    public String is_following;
    public ShareInfoBean share_info;
    public List<CateListBean> cate_list;

    public static class CateListBean {

        /**
         * cname : vip直播间
         * cid : 20
         */

        public String cname;
        public String cid;

    }
}
