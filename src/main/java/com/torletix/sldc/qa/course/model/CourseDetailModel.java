/*
 * Wraps the course page's server calls. Each method builds a form map, posts it with XutilsManager
 * to a Config endpoint, and parses the JSON reply through the inherited parseResult (payload read
 * from result.data) or parseData (payload read from result.list). After isSuccess, the parsed
 * beans are either stored in a public field or handed straight to the caller's RequestCallBack.
 * The public fields are the state the screen reads, so a caller should read allData, sectionList,
 * commentBeanList and the others only once the matching onSuccess has fired. A transport failure
 * and a non-success reply both end in onFail with a message string.
 */
package com.torletix.sldc.qa.course.model;

import android.content.Context;
import android.text.TextUtils;

import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.MainActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程页的数据：详情、目录、讲义、评论、拼课/购买、相关与推荐课程、活动列表。
 * 评论类型为 3（课程）。
 */
public class CourseDetailModel extends BaseModel {
    /**
     * Shared by getCommentList and requestNetAddComment so that listing and posting address the
     * same comment category; requestNetDelComment takes its type from the caller instead.
     */
    private static final String COMMENT_TYPE = "3";
    /**
     * Used for every XutilsManager.getInstance call and for the praise popup after a comment is
     * posted.
     */
    private Context ctx;
    public List<BaseDetailBean> baseDetailBeans = new ArrayList<>();
    public CourseDetailParentAdapter detailParentAdapter;
    /**
     * Null until getCourseDetail first succeeds, then replaced by each later successful call.
     */
    public CourseDetailAllData allData;
    /**
     * Starts empty and is reassigned, not refilled, so a reference taken before a call keeps the
     * old page.
     */
    public List<CommentBean> commentBeanList = new ArrayList<>();
    /**
     * Reassigned by getGroupList, and the same list is also passed to that call's callback.
     */
    public List<CourseGroupBuyBean.Bean> groupBean = new ArrayList<>();
    /**
     * One instance for the model's lifetime; loadDate only swaps its banner list and hands this
     * same object to each callback.
     */
    public CourseAddBean courseAddBean = new CourseAddBean();
    /**
     * Filled only by getRelatedCourse, which fetches a single unpaged list.
     */
    public List<LectureRoomRecommendBean> courseRelatedBeanList = new ArrayList<>();
    /**
     * Holds only the page last fetched by getTopCoursList, because each page replaces it rather
     * than appending.
     */
    public List<LectureRoomRecommendBean> similarLessonList = new ArrayList<>();
    /**
     * Reassigned by getSectionList; allData may carry its own section data from getCourseDetail.
     */
    public List<CourseDetailAllData.SectionListBean> sectionList = new ArrayList<>();
    /**
     * Kept as one list object that getNoteList clears on page 1 and appends to afterwards, so
     * adapters holding it stay in sync.
     */
    public List<NoteBean> noteBeanList = new ArrayList<>();
    /**
     * Same one-object, clear-on-page-1 rule as noteBeanList, driven by getActivityList.
     */
    public List<ActivitysBean> activitysBeans = new ArrayList<>();
    /**
     * Same one-object, clear-on-page-1 rule, driven by getCourseList.
     */
    public List<CourseRelatedBean.CourseRelated> teacherLessonList = new ArrayList<>();
    /**
     * Null until getTeacherInfo succeeds.
     */
    public TeacherInfoBean teacherInfoBean;

    /**
     * The banner list is created up front so code reading courseAddBean before the first loadDate
     * finds an empty list instead of null.
     */
    public CourseDetailModel(Context ctx) {
        this.ctx = ctx;
        courseAddBean.bannerListBeanList = new ArrayList<>();
    }

    /** 课程详情；sectionId 为要播放的小节 */
    public void getCourseDetail(final RequestCallBack<String> callBack, String lessonId, String sectionId) {
        // The callback receives only the server message; the parsed detail lands in allData, so
        // the screen must read it inside onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("section_id", sectionId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                // parseResult fills the inherited result from the raw reply text, and isSuccess
                // then judges that same result, so this order must stay.
                parseResult(response.toString());
                if (isSuccess()) {
                    // allData is assigned before onSuccess runs, so the callback already sees the
                    // new detail.
                    allData = JsonUtils.parse(result.data, CourseDetailAllData.class);
                    callBack.onSuccess(result.message);
                } else {
                    callBack.onFail(result.message);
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

    /** 评论分页；每次成功替换 commentBeanList */
    public void getCommentList(final RequestCallBack<String> callBack, int page, String lessonId) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", lessonId);
        map.put("type", COMMENT_TYPE);
        // The page number goes out as text under "p"; the server decides what an out-of-range page
        // returns.
        map.put("p", page + "");
        XutilsManager.getInstance(ctx).PostUrl(Config.COMMENT_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // Requesting page 2 leaves only page 2's comments here, so any merging with
                    // earlier pages is the caller's job.
                    commentBeanList = JsonUtils.parseList(result.data, CommentBean.class);
                    callBack.onSuccess(result.message);
                } else {
                    callBack.onFail(result.message);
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

    /** 发评论回调 "评论"；回复回调服务器返回的整条评论 JSON */
    public void requestNetAddComment(final RequestCallBack<String> callBack, String lessonId, String content, final String commentId, final String replyPid) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", lessonId);
        map.put("content", content);
        map.put("type", COMMENT_TYPE);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the key out and the
        // request stays a top-level comment.
        if (!TextUtils.isEmpty(commentId)) {
            map.put("comment_id", commentId);
        }
        if (!TextUtils.isEmpty(replyPid)) {
            map.put("reply_pid", replyPid);
        }
        XutilsManager.getInstance(ctx).PostUrl(Config.ADD_COMMENT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) throws JSONException {
                parseResult(response.toString());
                if (isSuccess()) {
                    // For example, commentId "" and replyPid null gives onSuccess("评论"), while
                    // commentId "12" gives onSuccess(result.data); callers tell the cases apart by
                    // that literal.
                    callBack.onSuccess(TextUtils.isEmpty(commentId) && TextUtils.isEmpty(replyPid) ? "评论" : result.data);
                    // Runs after the callback and receives the whole raw response, not the parsed
                    // result.
                    CommonUtils.showPraiseStyle(ctx, response);
                } else {
                    callBack.onFail(result.message);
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

    /**
     * The type is echoed back through onSuccess, so one callback can tell which kind of object was
     * deleted.
     */
    public void requestNetDelComment(String objectId, final String type, final RequestCallBack<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", objectId);
        map.put("type", type);
        XutilsManager.getInstance(ctx).PostUrl(Config.DEL_COMMENT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(type);
                } else {
                    callBack.onFail(result.message);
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

    /** 拼课：groupId 为空时发起新团，否则参加该团 */
    public void trigger(String lessonId, String groupId, final RequestCallBack<SendParamsBean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        // group_id is always put, even when empty; per the method's rule, the empty value is what
        // starts a new group.
        map.put("group_id", groupId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_GROUP_TRIGGER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The parsed bean goes straight to the caller and is not kept on the model.
                    callBack.onSuccess(JsonUtils.parse(result.data, SendParamsBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 单独购买：sectionId 为空时买整门课，否则买该小节 */
    public void buySelf(String lessonId, String sectionId, final RequestCallBack<SendParamsBean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        // section_id is always sent; its emptiness selects buying the whole course versus a single
        // section.
        map.put("section_id", sectionId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_BUY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    callBack.onSuccess(JsonUtils.parse(result.data, SendParamsBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /**
     * The callback is raw, and onSuccess receives the parsed List itself rather than a message.
     */
    public void getGroupList(String lessonId, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_GROUP_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                // parseData is used here because the groups are read from result.list, not
                // result.data.
                parseData(response.toString());
                if (isSuccess()) {
                    // The list is stored in groupBean first and then passed on, so both hold the
                    // same object.
                    groupBean = JsonUtils.parseList(result.list, CourseGroupBuyBean.Bean.class);
                    callBack.onSuccess(groupBean);
                } else {
                    callBack.onFail(result.message);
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

    /** 课程页广告（banner 类型 type） */
    public void loadDate(String type, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        XutilsManager.getInstance(ctx).PostUrl(Config.BANNER_LSIT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // Only the list inside the shared courseAddBean is swapped, and the callback
                    // receives that same bean instance.
                    courseAddBean.bannerListBeanList = JsonUtils.parseList(result.data, BannerListBean.class);
                    callBack.onSuccess(courseAddBean);
                } else {
                    callBack.onFail(result.message);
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

    public void getRelatedCourse(final RequestCallBack<String> callBack, String lessonId) {
        Map<String, String> map = new HashMap<>();
        // The type is fixed to "2" and no page is sent; getTopCoursList hits the same endpoint
        // with a caller-chosen type and page.
        map.put("type", "2");
        map.put("object_id", lessonId);
        XutilsManager.getInstance(ctx).PostUrl(Config.RECOMMEND_LESSON_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    // Replaces the previous list; on failure the old contents stay.
                    courseRelatedBeanList = JsonUtils.parseList(result.list, LectureRoomRecommendBean.class);
                    callBack.onSuccess(result.message);
                } else {
                    callBack.onFail(result.message);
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

    /** 播放结束后的推荐课程，按页 */
    public void getTopCoursList(String lessonId, int page, String type, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("object_id", lessonId);
        // Paged, but see similarLessonList: each successful page replaces the previous one.
        map.put("p", page + "");
        XutilsManager.getInstance(ctx).PostUrl(Config.RECOMMEND_LESSON_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    similarLessonList = JsonUtils.parseList(result.list, LectureRoomRecommendBean.class);
                    // The callback gets the list object itself, the same one now held in
                    // similarLessonList.
                    callBack.onSuccess(similarLessonList);
                } else {
                    callBack.onFail(result.message);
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

    public void getSectionList(String lessonId, final RequestCallBack<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_SECTION_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    // Sections come from result.list after parseData, in the same bean type
                    // allData uses for sections.
                    sectionList = JsonUtils.parseList(result.list, CourseDetailAllData.SectionListBean.class);
                    callBack.onSuccess(result.message);
                } else {
                    callBack.onFail(result.message);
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

    /** 小节播放信息（地址、是否已购、试看时长） */
    public void videoPlayInit(String sectionId, final RequestCallBack<CourseDetailAllData.SectionListBean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("section_id", sectionId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_SECTION_PLAY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The play info goes only to the callback; sectionList and allData are left as
                    // they were.
                    callBack.onSuccess(JsonUtils.parse(result.data, CourseDetailAllData.SectionListBean.class));
                } else {
                    callBack.onFail(result.message);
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

    /** 小节播完：下一节或推荐 */
    public void getEndPlayList(String sectionId, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("section_id", sectionId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_PLAY_END, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The end-of-play bean is passed straight to the callback and not stored.
                    callBack.onSuccess(JsonUtils.parse(result.data, PlayEndBean.class));
                } else {
                    callBack.onFail(result.message);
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

    public void getNoteList(String lessonId, int page, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("p", page + "");
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_NOTE_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    // page is read inside the anonymous class, which Java allows because it is
                    // effectively final. With 10 items per page: page 1 gives 10, page 2 gives 20,
                    // and asking for page 1 again resets to 10.
                    if (page == 1) noteBeanList.clear();
                    noteBeanList.addAll(JsonUtils.parseList(result.list, NoteBean.class));
                    // The callback receives the accumulated list, not just the newly fetched page.
                    callBack.onSuccess(noteBeanList);
                } else {
                    callBack.onFail(result.message);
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

    /** 活动列表；第 1 页替换，之后追加 */
    public void getActivityList(int page, final RequestCallBack<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        // MainActivity.lon_lat is read when the request is built, so a later location change needs
        // a new call.
        map.put("lon_lat", MainActivity.lon_lat);
        XutilsManager.getInstance(ctx).PostUrl(Config.ACTIVITY_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    if (page == 1) activitysBeans.clear();
                    activitysBeans.addAll(JsonUtils.parseList(result.list, ActivitysBean.class));
                    // The callback receives result.data, while the parsed activities stay in
                    // activitysBeans.
                    callBack.onSuccess(result.data);
                } else {
                    callBack.onFail(result.message);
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

    /** 讲师主页的课程（type "4"），第 1 页替换，之后追加 */
    public void getCourseList(int page, String type, String teacherId, final RequestCallBack<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("type", type);
        map.put("teacher_id", teacherId);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseData(response.toString());
                if (isSuccess()) {
                    // A failed page 2 leaves the already loaded teacher courses untouched, because
                    // clearing happens only on success with page 1.
                    if (page == 1) teacherLessonList.clear();
                    teacherLessonList.addAll(JsonUtils.parseList(result.list, CourseRelatedBean.CourseRelated.class));
                    // As with activities, the callback gets result.data; the course items are read
                    // from teacherLessonList.
                    callBack.onSuccess(result.data);
                } else {
                    callBack.onFail(result.message);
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

    public void getTeacherInfo(String teacherId, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        XutilsManager.getInstance(ctx).PostUrl(Config.TEACHER_INFO, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The bean is stored before the callback, which also receives it directly.
                    teacherInfoBean = JsonUtils.parse(result.data, TeacherInfoBean.class);
                    callBack.onSuccess(teacherInfoBean);
                } else {
                    callBack.onFail(result.message);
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

    /** 上报小节观看进度（秒） */
    public void reportProgress(String sectionId, String watchTime, final RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("section_id", sectionId);
        // watchTime is forwarded as given; the caller formats the seconds value.
        map.put("watch_time", watchTime);
        XutilsManager.getInstance(ctx).PostUrl(Config.COURSE_REPORT_PROGRESS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                parseResult(response.toString());
                if (isSuccess()) {
                    // The callback gets whatever result.data holds; nothing is stored on the
                    // model.
                    callBack.onSuccess(result.data);
                } else {
                    callBack.onFail(result.message);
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
}
