package com.torletix.sldc.qa.course.model;

import android.content.Context;
import android.text.TextUtils;

import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.bean.ActivitysBean;
import com.torletix.sldc.qa.bean.LectureRoomRecommendBean;
import com.torletix.sldc.qa.course.detail.CourseDetailParentAdapter;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 课程页的数据：详情、目录、讲义、评论、拼课/购买、相关与推荐课程、活动列表。
 * 评论类型为 3（课程）。
 */
public class CourseDetailModel extends BaseModel {
    private static final String COMMENT_TYPE = "3";
    private Context ctx;
    public List<BaseDetailBean> baseDetailBeans = new ArrayList<>();
    public CourseDetailParentAdapter detailParentAdapter;
    public CourseDetailAllData allData;
    public List<CommentBean> commentBeanList = new ArrayList<>();
    public List<CourseGroupBuyBean.Bean> groupBean = new ArrayList<>();
    public CourseAddBean courseAddBean = new CourseAddBean();
    public List<LectureRoomRecommendBean> courseRelatedBeanList = new ArrayList<>();
    public List<LectureRoomRecommendBean> similarLessonList = new ArrayList<>();
    public List<CourseDetailAllData.SectionListBean> sectionList = new ArrayList<>();
    public List<NoteBean> noteBeanList = new ArrayList<>();
    public List<ActivitysBean> activitysBeans = new ArrayList<>();
    public List<CourseRelatedBean.CourseRelated> teacherLessonList = new ArrayList<>();
    public TeacherInfoBean teacherInfoBean;

    public CourseDetailModel(Context ctx) {
        this.ctx = ctx;
        courseAddBean.bannerListBeanList = new ArrayList<>();
    }

    interface Handler {
        void handle(JSONObject response) throws Exception;
    }

    /** 只在 result 为 "1" 时交给 handler；其余结果回调 onFail(message) */
    private void post(String url, Map<String, String> params, final RequestCallBack callBack, final Handler handler) {
        XutilsManager.getInstance(ctx).PostUrl(url, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    if ("1".equals(response.getString("result"))) {
                        handler.handle(response);
                    } else {
                        callBack.onFail(response.optString("message"));
                    }
                } catch (Exception e) {
                    callBack.onError(e.getMessage());
                }
            }

            @Override
            public void responseFail(String error) {
                callBack.onFail(error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    private Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private static String list(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        return data != null ? data.optString("list", "[]") : response.optString("data", "[]");
    }

    /** 课程详情；sectionId 为要播放的小节 */
    public void getCourseDetail(final RequestCallBack<String> callBack, String lessonId, String sectionId) {
        post(Config.COURSE_DETAIL, params("lesson_id", lessonId, "section_id", sectionId), callBack, response -> {
            allData = JsonUtils.parse(response.getString("data"), CourseDetailAllData.class);
            callBack.onSuccess(response.optString("message"));
        });
    }

    /** 评论分页；每次成功替换 commentBeanList */
    public void getCommentList(final RequestCallBack<String> callBack, int page, String lessonId) {
        post(Config.COMMENT_LIST, params("object_id", lessonId, "type", COMMENT_TYPE, "p", page + ""), callBack, response -> {
            commentBeanList = JsonUtils.parseList(response.getString("data"), CommentBean.class);
            callBack.onSuccess(response.optString("message"));
        });
    }

    /** 发评论回调 "评论"；回复回调服务器返回的整条评论 JSON */
    public void requestNetAddComment(final RequestCallBack<String> callBack, String lessonId, String content, final String commentId, final String replyPid) {
        post(Config.ADD_COMMENT, params("object_id", lessonId, "content", content, "type", COMMENT_TYPE,
                "comment_id", TextUtils.isEmpty(commentId) ? null : commentId, "reply_pid", TextUtils.isEmpty(replyPid) ? null : replyPid), callBack, response -> {
            callBack.onSuccess(TextUtils.isEmpty(commentId) && TextUtils.isEmpty(replyPid) ? "评论" : response.optString("data"));
            CommonUtils.showPraiseStyle(ctx, response);
        });
    }

    public void requestNetDelComment(String objectId, final String type, final RequestCallBack<String> callBack) {
        post(Config.DEL_COMMENT, params("object_id", objectId, "type", type), callBack, response -> callBack.onSuccess(type));
    }

    /** 拼课：groupId 为空时发起新团，否则参加该团 */
    public void trigger(String lessonId, String groupId, final RequestCallBack<SendParamsBean> callBack) {
        post(Config.COURSE_GROUP_TRIGGER, params("lesson_id", lessonId, "group_id", groupId), callBack,
                response -> callBack.onSuccess(JsonUtils.parse(response.getString("data"), SendParamsBean.class)));
    }

    /** 单独购买：sectionId 为空时买整门课，否则买该小节 */
    public void buySelf(String lessonId, String sectionId, final RequestCallBack<SendParamsBean> callBack) {
        post(Config.COURSE_BUY, params("lesson_id", lessonId, "section_id", sectionId), callBack,
                response -> callBack.onSuccess(JsonUtils.parse(response.getString("data"), SendParamsBean.class)));
    }

    public void getGroupList(String lessonId, final RequestCallBack callBack) {
        post(Config.COURSE_GROUP_LIST, params("lesson_id", lessonId), callBack, response -> {
            groupBean = JsonUtils.parseList(list(response), CourseGroupBuyBean.Bean.class);
            callBack.onSuccess(groupBean);
        });
    }

    /** 课程页广告（banner 类型 type） */
    public void loadDate(String type, final RequestCallBack callBack) {
        post(Config.BANNER_LSIT, params("type", type), callBack, response -> {
            courseAddBean.bannerListBeanList = JsonUtils.parseList(response.optString("data", "[]"), BannerListBean.class);
            callBack.onSuccess(courseAddBean);
        });
    }

    public void getRelatedCourse(final RequestCallBack<String> callBack, String lessonId) {
        post(Config.RECOMMEND_LESSON_LIST, params("type", "2", "object_id", lessonId), callBack, response -> {
            courseRelatedBeanList = JsonUtils.parseList(list(response), LectureRoomRecommendBean.class);
            callBack.onSuccess(response.optString("message"));
        });
    }

    /** 播放结束后的推荐课程，按页 */
    public void getTopCoursList(String lessonId, int page, String type, final RequestCallBack callBack) {
        post(Config.RECOMMEND_LESSON_LIST, params("type", type, "object_id", lessonId, "p", page + ""), callBack, response -> {
            similarLessonList = JsonUtils.parseList(list(response), LectureRoomRecommendBean.class);
            callBack.onSuccess(similarLessonList);
        });
    }

    public void getSectionList(String lessonId, final RequestCallBack<String> callBack) {
        post(Config.COURSE_SECTION_LIST, params("lesson_id", lessonId), callBack, response -> {
            sectionList = JsonUtils.parseList(list(response), CourseDetailAllData.SectionListBean.class);
            callBack.onSuccess(response.optString("message"));
        });
    }

    /** 小节播放信息（地址、是否已购、试看时长） */
    public void videoPlayInit(String sectionId, final RequestCallBack<CourseDetailAllData.SectionListBean> callBack) {
        post(Config.COURSE_SECTION_PLAY, params("section_id", sectionId), callBack,
                response -> callBack.onSuccess(JsonUtils.parse(response.getString("data"), CourseDetailAllData.SectionListBean.class)));
    }

    /** 小节播完：下一节或推荐 */
    public void getEndPlayList(String sectionId, final RequestCallBack callBack) {
        post(Config.COURSE_PLAY_END, params("section_id", sectionId), callBack,
                response -> callBack.onSuccess(JsonUtils.parse(response.getString("data"), PlayEndBean.class)));
    }

    public void getNoteList(String lessonId, int page, final RequestCallBack callBack) {
        post(Config.COURSE_NOTE_LIST, params("lesson_id", lessonId, "p", page + ""), callBack, response -> {
            List<NoteBean> list = JsonUtils.parseList(list(response), NoteBean.class);
            if (page == 1) noteBeanList.clear();
            noteBeanList.addAll(list);
            callBack.onSuccess(noteBeanList);
        });
    }

    /** 活动列表；第 1 页替换，之后追加 */
    public void getActivityList(int page, final RequestCallBack<String> callBack) {
        post(Config.ACTIVITY_LIST, params("p", page + ""), callBack, response -> {
            List<ActivitysBean> list = JsonUtils.parseList(list(response), ActivitysBean.class);
            if (page == 1) activitysBeans.clear();
            activitysBeans.addAll(list);
            callBack.onSuccess(response.optString("data"));
        });
    }

    /** 讲师主页的课程（type "4"），第 1 页替换，之后追加 */
    public void getCourseList(int page, String type, String teacherId, final RequestCallBack<String> callBack) {
        post(Config.COURSE_LIST, params("p", page + "", "type", type, "teacher_id", teacherId), callBack, response -> {
            List<CourseRelatedBean.CourseRelated> list = JsonUtils.parseList(list(response), CourseRelatedBean.CourseRelated.class);
            if (page == 1) teacherLessonList.clear();
            teacherLessonList.addAll(list);
            callBack.onSuccess(response.optString("data"));
        });
    }

    public void getTeacherInfo(String teacherId, final RequestCallBack callBack) {
        post(Config.TEACHER_INFO, params("teacher_id", teacherId), callBack, response -> {
            teacherInfoBean = JsonUtils.parse(response.getString("data"), TeacherInfoBean.class);
            callBack.onSuccess(teacherInfoBean);
        });
    }

    /** 上报小节观看进度（秒） */
    public void reportProgress(String sectionId, String watchTime, final RequestCallBack callBack) {
        post(Config.COURSE_REPORT_PROGRESS, params("section_id", sectionId, "watch_time", watchTime), callBack,
                response -> callBack.onSuccess(response.optString("data")));
    }
}
