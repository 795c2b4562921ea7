/*
 * Shows a course's section list and turns a section choice into a play call or a blocked-state
 * call on the Communication supplied by the host. onViewCreated reads LESSON_ID and SECTION_ID
 * from the arguments and builds the model and adapter. initData loads the sections, marks the
 * wanted one as playing, and checks it. A row tap first asks communication.preChange and, on
 * success, does the same for the tapped row. wtfJudge refreshes the chosen bean through
 * videoPlayInit and picks a Communication method from its price, pay and update state.
 * setCommunication must come before any tap or load result, because the callbacks call
 * communication directly.
 */
package com.torletix.sldc.qa.course.directory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.course.custom.Communication;
import com.torletix.sldc.qa.course.model.CourseDetailAllData;
import com.torletix.sldc.qa.course.model.CourseDetailModel;

public class CourseDirectoryFragment extends Fragment {
    @BindView(R.id.course_directory_list)
    ListView courseDirectoryList;
    Unbinder unbinder;
    /**
     * Created in initView, so initData and the wtfJudge methods need onViewCreated to have run
     * first.
     */
    public CourseDetailModel courseDetailModel;
    public CourseDirectoryAdapter directoryAdapter;
    private String sectionId;
    private String lessonId;
    private Context ctx;
    private Communication communication;
    /**
     * Set to the section last checked by wtfJudge or wtfJudge2.
     */
    private CourseDetailAllData.SectionListBean currentSection;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //拿参数
        lessonId = getArguments().getString("LESSON_ID");
        sectionId = getArguments().getString("SECTION_ID");
        initView();
    }

    /**
     * Loads the sections for lessonId, hands courseDetailModel.sectionList to the adapter, and
     * marks the row whose section_id equals sectionId. With no match, pos is -1, no row is marked
     * and no check runs. Errors and failures are ignored, so the list stays as it was.
     */
    public void initData(String sectionId) {
        courseDetailModel.getSectionList(lessonId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                directoryAdapter.setData(courseDetailModel.sectionList);
                int pos = findShouldPlayPos(sectionId);
                directoryAdapter.changePlayState(pos);
                if (pos >= 0) {
                    wtfJudge(courseDetailModel.sectionList.get(pos));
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

    private void initView() {
        // ctx was set in onAttach, which runs before onViewCreated, so it is non-null here.
        courseDetailModel = new CourseDetailModel(ctx);
        directoryAdapter = new CourseDirectoryAdapter();
        View footerView = View.inflate(getContext(), R.layout.empty_footer, null);
        // The footer is not selectable, so it takes no clicks. Because it sits after all rows, the
        // click position i still equals the section index.
        courseDirectoryList.addFooterView(footerView, null, false);
        courseDirectoryList.setAdapter(directoryAdapter);
        courseDirectoryList.setOnItemClickListener((adapterView, view, i, l) -> {
            preChangeControl(i);

        });
    }

    /**
     * The host is asked first. Only on success is the tapped row marked and checked, so a refused
     * change leaves the playing row as it was.
     */
    public void preChangeControl(int position) {
        communication.preChange(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                directoryAdapter.changePlayState(position);
                // position indexes courseDetailModel.sectionList, the same list the adapter shows
                // after initData.
                wtfJudge(courseDetailModel.sectionList.get(position));
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.course_directory_fragment, container, false);
        // The unbinder is released in onDestroyView, clearing the bound view field.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public void setCommunication(Communication communication) {
        this.communication = communication;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fetches the section's current data by section_id and copies it field by field into the bean
     * the adapter holds, marking it playing, so later reads of that bean see the fresh pay and
     * status. sell_amount is not copied, so the price test uses the value from the list.
     */
    public void wtfJudge(CourseDetailAllData.SectionListBean section) {
        courseDetailModel.videoPlayInit(section.section_id, new RequestCallBack<CourseDetailAllData.SectionListBean>() {
            @Override
            public void onSuccess(CourseDetailAllData.SectionListBean sectionListBean) {

                section.section_id = sectionListBean.section_id;
                section.format_sell_amount = sectionListBean.format_sell_amount;
                section.free_see_time = sectionListBean.free_see_time;
                section.is_free_see = sectionListBean.is_free_see;
                section.is_pay = sectionListBean.is_pay;
                section.is_playing = true;
                section.pay_desc = sectionListBean.pay_desc;
                section.video_path = sectionListBean.video_path;
                section.video_time = sectionListBean.video_time;
                section.section_status = sectionListBean.section_status;
                section.is_play_complete = sectionListBean.is_play_complete;
                section.last_watch_time = sectionListBean.last_watch_time;
                section.section_name = sectionListBean.section_name;
                section.release_time = sectionListBean.release_time;

                currentSection = section;
                // Priced and unpaid with section_status "0" goes to noUpdateNoPay. Priced, unpaid,
                // another status and is_free_see "0" goes to hasUpdateNoPay. In all other cases,
                // status "0" goes to noUpdateHasPay and any other status starts the video with
                // onChangeVideo. For example, sell_amount "9.9", is_pay "0", status "10" and
                // is_free_see "1" ends in onChangeVideo.
                if (!section.sell_amount.equals("0")) {
                    //有付费
                    if (section.is_pay.equals("0")) {
                        //没付钱
                        if (section.section_status.equals("0")) {
                            communication.noUpdateNoPay(section);
                        } else {
                            if (sectionListBean.is_free_see.equals("0")) {
                                //试看不可以看
                                communication.hasUpdateNoPay(section);

                            } else {
                                //可以试看
                                communication.onChangeVideo(section, true);
                            }
                        }
                    } else {
                        //付钱了
                        if (section.section_status.equals("0")) {
                            //未更新
                            communication.noUpdateHasPay(section);
                        } else {
                            communication.onChangeVideo(section, true);

                        }
                    }

                } else {
                    //免费
                    if (section.section_status.equals("0")) {
                        //未更新
                        communication.noUpdateHasPay(section);
                    } else {
                        communication.onChangeVideo(section, true);
                    }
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for initView, which builds the model with it.
        ctx = context;
    }

    public int findShouldPlayPos(String sectionId) {
        // Returns the first index whose section_id equals sectionId, or -1 when none does.
        for (int i = 0; i < courseDetailModel.sectionList.size(); i++) {
            if (sectionId.equals(courseDetailModel.sectionList.get(i).section_id)) {
                return i;
            }
        }
        return -1;
    }




    /**
     * Same refresh and copy as wtfJudge, but it calls Communication only for the states that
     * cannot play: noUpdateNoPay, hasUpdateNoPay and noUpdateHasPay. A playable section gets no
     * call.
     */
    public void wtfJudge2(CourseDetailAllData.SectionListBean section) {
        courseDetailModel.videoPlayInit(section.section_id, new RequestCallBack<CourseDetailAllData.SectionListBean>() {
            @Override
            public void onSuccess(CourseDetailAllData.SectionListBean sectionListBean) {

                section.section_id = sectionListBean.section_id;
                section.format_sell_amount = sectionListBean.format_sell_amount;
                section.free_see_time = sectionListBean.free_see_time;
                section.is_free_see = sectionListBean.is_free_see;
                section.is_pay = sectionListBean.is_pay;
                section.is_playing = true;
                section.pay_desc = sectionListBean.pay_desc;
                section.video_path = sectionListBean.video_path;
                section.video_time = sectionListBean.video_time;
                section.section_status = sectionListBean.section_status;
                section.is_play_complete = sectionListBean.is_play_complete;
                section.last_watch_time = sectionListBean.last_watch_time;
                section.section_name = sectionListBean.section_name;
                section.release_time = sectionListBean.release_time;

                currentSection = section;
                if (!section.sell_amount.equals("0")) {
                    //有付费
                    if (section.is_pay.equals("0")) {
                        //没付钱
                        if (section.section_status.equals("0")) {
                            communication.noUpdateNoPay(section);
                        } else {
                            if (sectionListBean.is_free_see.equals("0")) {
                                //试看不可以看
                                communication.hasUpdateNoPay(section);

                            }
                        }
                    } else {
                        //付钱了
                        if (section.section_status.equals("0")) {
                            //未更新
                            communication.noUpdateHasPay(section);
                        }
                    }

                } else {
                    //免费
                    if (section.section_status.equals("0")) {
                        //未更新
                        communication.noUpdateHasPay(section);
                    }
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
}
