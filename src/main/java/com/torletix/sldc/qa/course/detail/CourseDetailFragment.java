/*
 * Shows a course's detail page as one RecyclerView list of typed section beans. The list is built
 * by a chain of network requests on a CourseDetailModel, which holds both the fetched data and the
 * parent adapter. Loading starts from the ids in the fragment arguments. Each request's callback
 * adds its section and starts the next request, and the last one hands the list to the adapter and
 * tells the Communication host that loading is done. Comment input and payment run in activities
 * started for a result, and onActivityResult then refreshes group, detail or comment data in
 * place.
 */
package com.torletix.sldc.qa.course.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.home.detail.model.WonderfulDiscussBean;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.activity.LectureRoomLiveDetail;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.course.custom.Communication;
import com.torletix.sldc.qa.course.model.CourseAddBean;
import com.torletix.sldc.qa.course.model.CourseAuthorBean;
import com.torletix.sldc.qa.course.model.CourseDetailAllData;
import com.torletix.sldc.qa.course.model.CourseDetailModel;
import com.torletix.sldc.qa.course.model.CourseGroupBuyBean;
import com.torletix.sldc.qa.course.model.CourseIntroduceBean;
import com.torletix.sldc.qa.course.model.CourseRelatedBean;
import com.torletix.sldc.qa.course.model.CourseVideoBean;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.util.List;

public class CourseDetailFragment extends Fragment {
    @BindView(R.id.course_refresh_view)
    XRefreshView courseRefreshView;

    Unbinder unbinder;
    private Context ctx;
    /**
     * Shared state for every callback here: allData, baseDetailBeans, the comment and group lists
     * each request fills, and the parent adapter.
     */
    public CourseDetailModel courseDetailModel;
    /**
     * Comment page counter for load-more. Refreshing the comments reloads page 1 and resets this
     * value to 1.
     */
    private int page = 1;
    /**
     * Host callback, set through setCommunication. It is called without a null check after loading
     * and after a successful payment.
     */
    private Communication communication;
    /**
     * Read from the fragment arguments in onViewCreated. lessonId and sectionId key the detail
     * request, and lessonId also keys the group, comment and purchase requests.
     */
    private String lessonId, sectionId, roomId;
    private CourseDetailAllData.SectionListBean currentSection;
    private int shouldPlayId;
    @BindView(R.id.course_click_to_directory)
    ImageView courseClickToDirectory;

    /**
     * groupPay sets this to group, and selfPay to self or self_all. onActivityResult reloads group
     * data only when it is group.
     */
    private String mPayType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_detail_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can set the bound views back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be given arguments. A
        // missing key leaves its id null.
        lessonId = getArguments().getString("LESSON_ID");
        sectionId = getArguments().getString("SECTION_ID");
        roomId = getArguments().getString("ROOM_ID");
        // initViews must run first because it creates courseDetailModel and its adapter, which
        // aboutClick dereferences.
        initViews();
        aboutClick();

    }

    private void initViews() {
        // ctx was set in onAttach, which runs before the view is created.
        courseDetailModel = new CourseDetailModel(ctx);

        LinearLayoutManager manager = new LinearLayoutManager(ctx);

        courseRefreshView.setLayoutManager(manager);

        // The adapter lives on the model, so the callbacks below and the model share one instance.
        courseDetailModel.detailParentAdapter = new CourseDetailParentAdapter();

        courseRefreshView.setAdapter(courseDetailModel.detailParentAdapter);

        // Pull refresh is off and load-more is on, so scrolling to the end only drives comment
        // paging.
        courseRefreshView.setPullRefreshEnabled(false);
        courseRefreshView.setLoadingMoreEnabled(true);
        courseRefreshView.setLoadingListener(new XRefreshView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Only the counter is reset here and no request is made; pull refresh is disabled
                // above.
                page = 1;

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. On error or fail it is stepped back and
                // loadMoreComplete is called.
                page++;
                courseDetailModel.getCommentList(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        // After onDestroyView the bound view is null, so a late result is dropped.
                        if (courseRefreshView == null) return;
                        courseRefreshView.loadMoreComplete();
                        ((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 6))).commentBeanList.addAll(courseDetailModel.commentBeanList);
                        courseDetailModel.detailParentAdapter.notifyDataSetChanged();
                        // The nested comment adapter is notified as well, since it draws the
                        // comment rows inside the discussion section.
                        courseDetailModel.detailParentAdapter.commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String s) {
                        // Undoing the increment means a retry asks for the same page: if page 3
                        // fails, page goes back to 2 and the next scroll sends 3 again.
                        page--;
                        if (courseRefreshView != null) courseRefreshView.loadMoreComplete();
                    }

                    @Override
                    public void onFail(String s) {
                        page--;
                        if (courseRefreshView != null) courseRefreshView.loadMoreComplete();
                    }

                }, page, lessonId);


            }
        });

        loadDetailSections();
    }

    private void aboutClick() {

        // Tapping a group row starts a group purchase for that row's group_id.
        courseDetailModel.detailParentAdapter.setOnGroupItemClickListener(data -> groupPay(data.group_id));
    }

    /**
     * Triggers a group purchase and branches on the returned jump_type: 0 opens PayActivity, 1
     * opens jump_url in a web page, and 10 shows a dialog with jump_notice. Any other value, error
     * or failure does nothing.
     */
    public void groupPay(String groupId) {
        mPayType = "group";
        courseDetailModel.trigger(courseDetailModel.allData.lesson_id, groupId, new RequestCallBack<SendParamsBean>() {
            @Override
            public void onSuccess(SendParamsBean sendParamsBean) {

                switch (sendParamsBean.jump_type) {

                    case "0":
                        Intent intent = new Intent(ctx, PayActivity.class);
                        intent.putExtra(PayActivity.class.getName(), sendParamsBean);
                        // onActivityResult matches request code 666 to handle the payment outcome.
                        startActivityForResult(intent, 666);
                        break;
                    case "1":
                        LoadingBannerWebActivity.startLodingIIntent(ctx, sendParamsBean.jump_url, null);
                        break;
                    case "10":
                        CommonUtils.showFinalDialog(ctx, "", sendParamsBean.jump_notice, "发起拼课", "参加其他团", null);

                        break;
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Empty or null data marks a plain self purchase, and any other value marks self_all. The data
     * is passed to buySelf either way, and success opens PayActivity with request code 666.
     */
    public void selfPay(String data) {
        if (TextUtils.isEmpty(data)) {
            mPayType = "self";
        } else mPayType = "self_all";

        courseDetailModel.buySelf(courseDetailModel.allData.lesson_id, data, new RequestCallBack<SendParamsBean>() {
            @Override
            public void onSuccess(SendParamsBean sendParamsBean) {


                Intent intent = new Intent(ctx, PayActivity.class);

                intent.putExtra(PayActivity.class.getName(), sendParamsBean);
                startActivityForResult(intent, 666);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Wires the comment entry points. The new-comment click (pl) is set only when can_comment is
     * 1, while the reply clicks (hf2 from the comment adapter, hf1 from the parent adapter) are
     * set every time. Each opens CommentInputActivity through start.
     */
    private void canSay() {
        if (courseDetailModel.allData.can_comment.equals("1")) {
            courseDetailModel.detailParentAdapter.setOnParentClickListener2(data -> start(ctx, "pl", "", "", false, "", ""));
        }
        courseDetailModel.detailParentAdapter.commentAdapter.setOnReplyItemClickListener((data, data2, isDel, data3, data4) -> start(ctx, "hf2", data, data2, isDel, data3, data4));
        courseDetailModel.detailParentAdapter.setOnParentClickListener((comment_id, reply_pid, isDel, content, name) -> start(ctx, "hf1", comment_id, reply_pid, isDel, content, name));

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // ctx is used for the model, for intents and for toasts and dialogs.
        this.ctx = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; the load-more callbacks check courseRefreshView for null
        // because of this.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 comes from PayActivity. Any other code that carries data is read as a
        // comment result and told apart by its refresh_type extra; start uses code 0.
        if (requestCode == 666 && data != null) {

            if (data.getStringExtra("pay_result").equals("success")) {
                // Only a group purchase reloads group data, but the detail reload below runs after
                // every successful payment.
                if (mPayType.equals("group")) {
                    courseDetailModel.getGroupList(lessonId, new RequestCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
                            //更新拼课数据
                            groupPay("");

                            // Both the type-8 section's list and the adapter's groupList are replaced
                            // with the fresh group data.
                            CourseGroupBuyBean model = (CourseGroupBuyBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 8));
                            model.listGroup.clear();

                            courseDetailModel.detailParentAdapter.groupList.clear();
                            courseDetailModel.detailParentAdapter.groupList.addAll(courseDetailModel.groupBean);
                            model.listGroup.addAll(courseDetailModel.groupBean);
                            courseDetailModel.detailParentAdapter.notifyDataSetChanged();


                        }

                        @Override
                        public void onError(String s) {

                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                }


                // Reloads the detail so that allData reflects the purchase. It then copies
                // can_comment into the discussion bean, tells the host to refresh its UI and
                // directory, and rewires the comment clicks through canSay.
                courseDetailModel.getCourseDetail(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        ((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 6))).can_comment = courseDetailModel.allData.can_comment;

                        courseDetailModel.detailParentAdapter.notifyDataSetChanged();
                        communication.refreshUI();
                        communication.refreshDirectory();
                        canSay();
                    }

                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onFail(String s) {

                    }
                }, lessonId, sectionId);
            }
        } else if (data != null) {
            // refresh_type 1 posts a top-level comment with empty ids, 2 replies to comment_id and
            // reply_id, and 3 deletes. Other values do nothing.
            switch (data.getStringExtra("refresh_type")) {
                case "1":
                    reply(data.getStringExtra("edit_content"), "", "");
                    break;
                case "2":
                    reply(data.getStringExtra("edit_content"), data.getStringExtra("comment_id"), data.getStringExtra("reply_id"));
                    break;
                case "3":
                    delReply(data.getStringExtra("comment_id"), data.getStringExtra("reply_type"));
                    break;
            }
        }


    }

    /**
     * Deletes a comment or reply by id and reply type. On success, page 1 of the comments is
     * reloaded.
     */
    public void delReply(String commentId, String replyType) {
        courseDetailModel.requestNetDelComment(commentId, replyType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                refreshData();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    /**
     * Posts a comment or reply. The result string is either the fixed marker compared below, which
     * triggers a full comment reload, or the JSON of a single updated comment.
     */
    public void reply(String content, String comment_id, String reply_pid) {
        courseDetailModel.requestNetAddComment(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                if (result.equals("评论")) {
                    refreshData();
                } else if (!TextUtils.isEmpty(result)) {
                    CommentBean commentBean = JSON.parseObject(result, CommentBean.class);

                    // Replaces the comment with the same comment_id with the parsed one, so a new
                    // reply shows without a reload. If no id matches, the list is unchanged but
                    // the inner adapter is still notified.
                    for (int i = 0; i < ((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(
                            findData(courseDetailModel.baseDetailBeans, 6))).commentBeanList.size(); i++) {

                        if (((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 6))).commentBeanList.get(i).getComment_id()
                                .equals(commentBean.getComment_id())) {
                            ((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 6))).commentBeanList.set(i, commentBean);
                            break;
                        }
                    }
                    courseDetailModel.detailParentAdapter.commentAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(String error) {

            }
        }, lessonId, content, comment_id, reply_pid);
    }

    /**
     * Reloads page 1 and replaces the discussion list. Resetting page to 1 means the next
     * load-more asks for page 2.
     */
    private void refreshData() {
        courseDetailModel.getCommentList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                page = 1;
                ((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 6))).commentBeanList.clear();
                ((WonderfulDiscussBean) courseDetailModel.baseDetailBeans.get(findData(courseDetailModel.baseDetailBeans, 6))).commentBeanList.addAll(courseDetailModel.commentBeanList);
                courseDetailModel.detailParentAdapter.notifyDataSetChanged();
                courseDetailModel.detailParentAdapter.commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }

        }, 1, lessonId);
    }

    // Index of the first bean with the given section type, or -1
    private int findData(List<BaseDetailBean> list, int type) {
        // Linear scan. With no optional sections the list built by loadDetailSections is 1, 8, 6,
        // 7, so type 6 is at index 2.
        for (int i = 0; i < list.size(); i++) if (list.get(i).type == type) return i;
        return -1;
    }

    /**
     * Passes the comment mode and target ids as extras. Request code 0 routes the result to the
     * comment branch of onActivityResult.
     */
    public void start(Context ctx, String type, String comment_id, String reply_pid, boolean isDel, String content, String name) {

        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("comment_id", comment_id);
        intent.putExtra("reply_pid", reply_pid);
        intent.putExtra("isDel", isDel);
        intent.putExtra("content", content);
        intent.putExtra("name", name);
        intent.setClass(ctx, CommentInputActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Must be called before loading completes and before any payment result, since both paths call
     * the host.
     */
    public void setCommunication(Communication communication) {
        this.communication = communication;
    }

    private void loadDetailSections() {
        // Requests run strictly one after another, so sections are appended in a fixed order:
        // author 1, group 8, optional video 9, optional intro 3, optional banner 4, optional
        // related 5, discussion 6, trailing 7. A later step that fails adds no data for its section
        // and the chain goes on; a failed detail request shows its message.
        courseDetailModel.getCourseDetail(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                CourseAuthorBean authorBean = new CourseAuthorBean();
                authorBean.type = 1;
                authorBean.teacherInfoBean = courseDetailModel.allData.teacher_info;
                // teacher_info itself becomes the author row's model. The course-wide counts and
                // prices are written onto that same object, so allData.teacher_info changes too.
                authorBean.teacherInfoBean.buyer_num = courseDetailModel.allData.buyer_num;
                authorBean.teacherInfoBean.section_num = courseDetailModel.allData.section_num;
                authorBean.teacherInfoBean.lesson_name = courseDetailModel.allData.lesson_name;
                authorBean.teacherInfoBean.total_section_amount = courseDetailModel.allData.total_section_amount;
                authorBean.teacherInfoBean.sell_amount = courseDetailModel.allData.sell_amount;
                authorBean.teacherInfoBean.prime_amount = courseDetailModel.allData.prime_amount;
                authorBean.teacherInfoBean.section_update_num = courseDetailModel.allData.section_update_num;
                authorBean.teacherInfoBean.learn_num = courseDetailModel.allData.learn_num;
                authorBean.teacherInfoBean.user_lesson_status = courseDetailModel.allData.user_lesson_status;

                courseDetailModel.baseDetailBeans.add(authorBean);

                courseDetailModel.getGroupList(lessonId, new RequestCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        CourseGroupBuyBean groupBuyBean = new CourseGroupBuyBean();
                        groupBuyBean.type = 8;
                        groupBuyBean.listGroup = courseDetailModel.groupBean;
                        courseDetailModel.baseDetailBeans.add(groupBuyBean);
                        //视频
                        if (courseDetailModel.allData.introduce_video != null) {
                            CourseVideoBean videoBean = new CourseVideoBean();
                            videoBean.type = 9;
                            videoBean.videoBean = courseDetailModel.allData.introduce_video;
                            courseDetailModel.baseDetailBeans.add(videoBean);
                        }
                        CourseIntroduceBean introduceBean = new CourseIntroduceBean();
                        // The intro section is added when there is text or at least one picture; a
                        // null picture list counts as no pictures.
                        if (!TextUtils.isEmpty(courseDetailModel.allData.lesson_intro) || (courseDetailModel.allData.lesson_intro_pic != null && courseDetailModel.allData.lesson_intro_pic.size() != 0)) {
                            introduceBean.type = 3;
                            introduceBean.lesson_intro = courseDetailModel.allData.lesson_intro;
                            introduceBean.lesson_intro_pic = courseDetailModel.allData.lesson_intro_pic;
                            courseDetailModel.baseDetailBeans.add(introduceBean);

                        }

                        courseDetailModel.loadDate("7", new RequestCallBack() {//加载banner
                            @Override
                            public void onSuccess(Object obj) {

                                CourseAddBean addBean = new CourseAddBean();
                                addBean.type = 4;
                                addBean.bannerListBeanList = courseDetailModel.courseAddBean.bannerListBeanList;
                                // The banner row is added only when the returned banner list is
                                // non-empty.
                                if (courseDetailModel.courseAddBean.bannerListBeanList.size() != 0)
                                    courseDetailModel.baseDetailBeans.add(addBean);
                                //加载相关课程
                                courseDetailModel.getRelatedCourse(new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(String obj) {
                                        if (courseDetailModel.courseRelatedBeanList.size() != 0) {
                                            CourseRelatedBean courseRelatedBean = new CourseRelatedBean();
                                            courseRelatedBean.type = 5;
                                            courseRelatedBean.courseRelatedList = courseDetailModel.courseRelatedBeanList;
                                            courseDetailModel.baseDetailBeans.add(courseRelatedBean);
                                        }

                                        //跳转课程详情
                                        courseDetailModel.detailParentAdapter.setOnRelatedCourseItemClickListener(data -> {
                                            if (1 == data.getJump_type()) {
                                                CourseActivity.start(ctx, data.getObject_id(), data.getOther_id());
                                            } else if (2 == data.getJump_type()) {
                                                LoadingBannerWebActivity.startLodingIntent(ctx, data.getActivity_url(), null);
                                            } else if (3 == data.getJump_type()) {
                                                LectureRoomLiveDetail.startIntent(ctx, data.getObject_id());
                                            }
                                        });


                                        // The first comment page is requested as page 1, matching
                                        // the counter's start value, so the first load-more asks
                                        // for 2.
                                        courseDetailModel.getCommentList(new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(String obj) {
                                                WonderfulDiscussBean discData = new WonderfulDiscussBean();
                                                discData.type = 6;
                                                discData.can_comment = courseDetailModel.allData.can_comment;
                                                // The bean holds the model's commentBeanList
                                                // reference itself, and later load-more appends go
                                                // into this bean's list.
                                                discData.commentBeanList = courseDetailModel.commentBeanList;
                                                courseDetailModel.baseDetailBeans.add(discData);

                                                BaseDetailBean baseDetailBean = new BaseDetailBean();
                                                baseDetailBean.type = 7;
                                                // The type 7 bean carries no data and only gives the
                                                // adapter a trailing row.
                                                courseDetailModel.baseDetailBeans.add(baseDetailBean);

                                                // The adapter gets the list only here, so no section
                                                // shows until every step of the chain has returned.
                                                courseDetailModel.detailParentAdapter.setData(ctx, courseDetailModel.baseDetailBeans);
                                                communication.onLoadingComplete();

                                                // Scrolls to the row just after the first type 2
                                                // bean. If the list has no type 2 bean, findData
                                                // gives -1 and the target position is 0, the top.
                                                courseDetailModel.detailParentAdapter.setScrollToTopListener(() -> {
                                                    ((LinearLayoutManager) courseRefreshView.getLayoutManager()).scrollToPositionWithOffset(findData(courseDetailModel.baseDetailBeans, 2) + 1, 0);
                                                });
                                                // canSay runs here because the adapter now has its
                                                // rows.
                                                canSay();

                                            }

                                            @Override
                                            public void onError(String s) {
                                                // Error and fail both call onSuccess(null). The
                                                // argument is never read, so this step still builds
                                                // its rows from whatever the model holds.
                                                onSuccess(null);
                                            }

                                            @Override
                                            public void onFail(String s) {
                                                onSuccess(null);
                                            }
                                        }, 1, lessonId);
                                    }


                                    @Override
                                    public void onError(String s) {
                                        // As in the other steps, a failure falls through to the
                                        // success path so the chain reaches the comments.
                                        onSuccess(null);
                                    }

                                    @Override
                                    public void onFail(String s) {
                                        onSuccess(null);
                                    }
                                }, lessonId);

                            }

                            @Override
                            public void onError(String s) {
                                // A banner failure still runs the related-course and comment steps
                                // through the success path.
                                onSuccess(null);
                            }

                            @Override
                            public void onFail(String s) {
                                onSuccess(null);
                            }
                        });

                    }

                    @Override
                    public void onError(String s) {
                        // A group failure still adds the group row from the model's current
                        // groupBean and goes on.
                        onSuccess(null);
                    }

                    @Override
                    public void onFail(String s) {
                        onSuccess(null);
                    }
                });
            }

            @Override
            public void onError(String s) {
                // A failed detail request stops the chain: nothing is added, the adapter gets no
                // data, and the host is never told that loading finished.
                ToastUtils.showMiddleToast(ctx, s, 3000);
            }

            @Override
            public void onFail(String s) {
                ToastUtils.showMiddleToast(ctx, s, 3000);
            }
        }, lessonId, sectionId);
    }


}
