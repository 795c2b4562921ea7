/*
 * Detail-page item whose list holds related-course entries typed as LectureRoomRecommendBean. The
 * nested CourseRelated is a separate flat holder for one related course, with its id, name, price,
 * teacher, chat room, cover and status, all kept as strings.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.qa.bean.LectureRoomRecommendBean;

import java.util.List;

public class CourseRelatedBean extends BaseDetailBean {

    public List<LectureRoomRecommendBean> courseRelatedList;

    public static class CourseRelated{

        public String lesson_id;//课程id
        public String lesson_name;//课程名称
        public String sell_amount;//销售金额
        public String teacher_name;//讲师名称
        public String format_sell_amount;
        public String chat_room_id;//聊天室id
        public String lesson_type;//课程类型(微信,QQ，聊天室)
        public String section_id;//最新的节目id
        public String lesson_url;//课程封面
        public String thumb;//课程封面
        public String teacher_id;//讲师Id
        public String buyer_num;//参与人数
        public String lesson_status;//课程状态
    }
}
