/*
 * Screen that shows one teacher's profile header above a paged list of that teacher's courses.
 * start passes the teacher id as the "teacherId" extra, and onCreate reads it back. onCreate
 * inflates the header, creates the model and the adapter, sets up the list, binds the header
 * subviews and then adds the header before the first load. Each load, whether first, refresh or
 * load-more, goes through getCourseListData. That method asks the model for a course page and for
 * the teacher's info, and the callbacks then read the model's teacherLessonList and
 * teacherInfoBean.
 */
package com.torletix.sldc.qa.course.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.evaluation.flexboxlayout.Helper;
import com.torletix.sldc.qa.course.model.CourseDetailModel;
import com.torletix.sldc.utils.CommonUtils;
import com.tagtool.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherPersonalHomePageActivity extends BaseListActivity {


    //头部
    View header;
    ImageView isKa;
    ImageView teacherPic;
    TextView teacherName;
    TextView teacherArea;
    TextView teacherIntroduce;
    TextView attention;
    TagContainerLayout tagLayout;
    Helper flexHelper;
    String teacherId;

    TeacherCourseAdapter adapter;

    CourseDetailModel model;

    ImageView noData;

    /**
     * The id is stored as given, including null, and passed to both model requests.
     */
    public static void start(Context context, String teacherId){
        Intent intent = new Intent(context, TeacherPersonalHomePageActivity.class);
        intent.putExtra("teacherId",teacherId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_home_page_activity);
        flexHelper = new Helper(this);
        teacherId = getIntent().getStringExtra("teacherId");
        noData = findViewById(R.id.no_data);
        // The header is inflated without a parent and is only attached later, by addHeaderView.
        header = View.inflate(this, R.layout.teacher_home_page_header, null);
        setTitle("专家");
        model = new CourseDetailModel(this);
        adapter = new TeacherCourseAdapter();
        initRecyclerView(adapter, true, true);
        // Must run before getCourseListData, because setHeaderData writes into the views that
        // initHeader looks up.
        initHeader();
        commonRecyclerView.addHeaderView(header);
        getCourseListData();
        // Refresh and load-more share one loader. Which page is fetched depends on the inherited
        // page field.
        setLoadOrRefresh(() ->{
            getCourseListData();
        });
    }

    private void getCourseListData() {


        // On success, the empty-state image shows only when the model's list is empty, and the
        // adapter receives the model's list itself. Every outcome calls both refreshComplete and
        // loadMoreComplete, so the spinner stops whichever gesture started the request.
        model.getCourseList(page, "4", teacherId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {

                if (model.teacherLessonList.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                adapter.setData(model.teacherLessonList);
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(String message) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFail(String content) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }
        });

        // Teacher info is requested again on every load, including load-more. Errors are ignored,
        // so the header keeps whatever it last showed.
        model.getTeacherInfo(teacherId, new RequestCallBack() {
            @Override
            public void onSuccess(Object response) {
                setHeaderData();
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(String content) {

            }
        });


    }

    /**
     * Fills the header from model.teacherInfoBean, which the model sets when the info request
     * succeeds. One tag is made per cate_list entry, in list order, from its cname. For example,
     * two categories give two tags.
     */
    private void setHeaderData() {
        CommonUtils.display2(teacherPic, model.teacherInfoBean.teacher_headpic, 55);
        teacherName.setText(model.teacherInfoBean.teacher_name);
        teacherArea.setText(model.teacherInfoBean.city);
        teacherIntroduce.setText(model.teacherInfoBean.teacher_desc);
        tagLayout.setmBackground(R.drawable.label);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < model.teacherInfoBean.cate_list.size(); i++) {
            list.add(model.teacherInfoBean.cate_list.get(i).cname);
        }
        tagLayout.setTags(list);
    }

    /**
     * Only looks up the header subviews; their content is set later, by setHeaderData.
     */
    private void initHeader() {

        teacherPic = header.findViewById(R.id.author_pic);
        teacherName = header.findViewById(R.id.author_name);
        teacherArea = header.findViewById(R.id.author_area);
        isKa = header.findViewById(R.id.author_is_ka);
        attention = header.findViewById(R.id.attention);
        teacherIntroduce = header.findViewById(R.id.author_introduce);
        tagLayout = header.findViewById(R.id.tag_main_pager);
    }
}
