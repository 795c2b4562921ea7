/*
 * Plain data holder for a full course detail response. It holds course counters, prices, intro
 * text and pictures, and status fields, plus nested teacher, group-buy and intro-video objects.
 * Counters, prices and flags are all kept as strings, so callers compare or parse them themselves.
 * The nested PicBean, video, TeacherInfoBean and SectionListBean types are reused by the smaller
 * beans in this package: introduction, video, author and directory.
 */
package com.torletix.sldc.qa.course.model;

import java.util.List;

public class CourseDetailAllData {


    public String thumb;
    public String total_section_amount;
    public String section_num;
    public String section_update_num;
    public String sell_amount;
    public String buyer_num;
    public String prime_amount;
    public String unity_amount;
    public String format_sell_amount;
    public String is_free_see;
    public String lesson_id;
    public String lesson_name;
    public String lesson_intro;
    public List<PicBean> lesson_intro_pic;
    public String lesson_Stringro;
    public Object lesson_Stringro_pic;
    public String chat_room_id;
    public String lesson_status;//带状态的名称
    public String user_lesson_status ;// 课程状态 0 未开始 1 学习中(可以签到) 2.待开课 4已完成
    public String learn_num ;
    public String current_section_id;//  当前应该播放的节目id（按添加顺序排列的） 高亮红色
    public String tag;
    public String unity_num;
    public String room_people_num;
    public String can_comment;

    /**
     * Group-buy state reuses the element type of CourseGroupBuyBean's list.
     */
    public TeacherInfoBean teacher_info;
    public CourseGroupBuyBean.Bean group_info;
    /**
     * Cover and URL of the introduction video; the same type is wrapped by CourseVideoBean.
     */
    public video introduce_video;

    /**
     * Intro picture entry; width and height arrive as strings, as in the sample values below, so
     * layout code must parse them before use.
     */
    public static class PicBean{

        /**
         * width : 278
         * pic_path : upload_img/201607/qIm7O6gIXVnZ_278x661.jpg
         * height : 661
         */


        public String width;
        public String pic_path;
        public String height;
    }



    public static class video{

        /**
         * video_url : 未知格式特殊处理
         * pic_path : 封面地址
         */


        public String video_url;
        public String pic_path;
        public String width;
        public String height;
    }

    /**
     * Teacher card data; besides the teacher's name, description, head picture and ids, it repeats
     * several course counters and statuses such as sell_amount, learn_num and user_lesson_status.
     */
    public static class TeacherInfoBean{

        public String teacher_name;
        public String buyer_num;
        public String lesson_status;
        public String section_update_num;
        public String sell_amount;
        public String is_following;
        public String prime_amount;
        public String total_section_amount;
        public String teacher_desc;
        public String learn_num;
        public String user_lesson_status;
        public String format_sell_amount;
        public String teacher_headpic;
        public String lesson_name;
        public String user_id;
        public String section_num;
        public String teacher_id;

    }

    /**
     * One section of the course directory; CourseDirectoryBean holds a list of these.
     */
    public static class SectionListBean{

        /**
         * section_id : 1249
         * section_name : 01造势：首播以静制动
         * is_free_see : 0
         * video_time_format : 03:59
         * update_notice : 5月12日 今日22:30更新
         * play_notice : 5月18日 星期一 直播
         * release_time : 00点50分完成首次直播 逐步更新至156期投资组合
         * is_pay : 0
         * section_status : 1   1 未发布/预审核 2 审核通过 3审核未通过 5 已发布
         * video_time : 239
         */

        public String section_id;
        public String section_name;
        public String is_free_see;
        public String video_time_format;
        public String update_notice;
        public String play_notice;
        public String release_time;
        public String is_pay;
        public String section_status;
        public String video_time;
        public String sell_amount;
        public String video_path;
        public String pay_desc ;
        public String see_time;

        /**
         * Unlike the string flags around it, this is a primitive boolean, so it reads false until
         * something sets it.
         */
        public boolean is_playing;//是否在播放
        /**
         * Starts as an empty string rather than null, so equals checks on it do not throw before a
         * value arrives.
         */
        public String is_play_complete = "";//是否播放完成,// 自由观看才有值 0还未完成 1可以播放
        public String current_progress ;
        public String progress_rate ;
        public String free_see_time ;
        public String last_watch_time;
        public String format_sell_amount ;
    }


}
