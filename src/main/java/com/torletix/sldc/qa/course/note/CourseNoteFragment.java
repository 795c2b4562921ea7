/*
 * Pages a lesson's courseware through CourseDetailModel into a pull-to-refresh list with a fixed
 * header. onAttach stores the context. onViewCreated binds the views, reads the lesson id and
 * builds the model, and initView then sets up the list and loads page 1. Refresh resets the page
 * to 1 and load-more increments it. Each result hands the model's noteBeanList to the adapter,
 * while a failure steps the page back so the next load-more asks for the same page again.
 */
package com.torletix.sldc.qa.course.note;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.qa.course.model.CourseDetailModel;

/**
 * Courseware tab for one lesson. It reads the lesson id from its activity's LESSON_ID extra.
 */
public class CourseNoteFragment extends Fragment {

    /**
     * Bound in onViewCreated and cleared in onDestroyView; callbacks check it for null because a
     * response can arrive after the view is gone.
     */
    @BindView(R.id.course_note_list)
    XRefreshView courseNoteList;
    private View rootView;
    Unbinder unbinder;
    private Context ctx;
    private CourseDetailModel detailModel;
    private String lessonId;
    private CourseNoteAdapter noteAdapter;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.course_note_fragment,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        // Precondition: the hosting activity's intent must carry extras, since getExtras returns
        // null when there are none.
        Bundle bundle = getActivity().getIntent().getExtras();
        lessonId = bundle.getString("LESSON_ID");
        // ctx is already set here because onAttach runs before the view is created.
        detailModel = new CourseDetailModel(ctx);
        initView();
    }

    private void initView() {
        courseNoteList.setLayoutManager(new LinearLayoutManager(ctx));
        View view = View.inflate(ctx,R.layout.course_note_head,null);
        TextView textView = (TextView) view.findViewById(R.id.section_tag);
        // Fixed header row, labelled with the courseware title, above the document rows.
        textView.setText("课件");
        courseNoteList.addHeaderView(view);
        noteAdapter = new CourseNoteAdapter();
        courseNoteList.setAdapter(noteAdapter);
        // The first load of page 1 starts at once, before any pull gesture.
        getNoteList();
        courseNoteList.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getNoteList();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, and onLoadFailed rolls it back if the
                // request fails.
                page++;
                getNoteList();
            }
        });
    }

    private void getNoteList() {
        detailModel.getNoteList(lessonId, page, new RequestCallBack() {
            @Override
            public void onSuccess(Object message) {
                if (courseNoteList == null) {
                    return;
                }
                // The adapter shows noteBeanList as the model left it; whether earlier pages are
                // kept depends on how the model fills that list.
                noteAdapter.setData(detailModel.noteBeanList,lessonId);
                // Both indicators are ended because the same callback serves refresh and
                // load-more.
                courseNoteList.loadMoreComplete();
                courseNoteList.refreshComplete();
            }

            @Override
            public void onError(String message) {
                onLoadFailed(message);
            }

            @Override
            public void onFail(String message) {
                onLoadFailed(message);
            }
        });
    }

    /**
     * Shared by errors and failures. For example, if a load-more from page 2 to page 3 fails, the
     * page returns to 2, so the next load-more asks for 3 again; page 1 is never lowered.
     */
    private void onLoadFailed(String message) {
        if (page > 1) {
            page--;
        }
        if (courseNoteList == null) {
            return;
        }
        courseNoteList.loadMoreComplete();
        courseNoteList.refreshComplete();
        // No toast is shown before attach or for a null message.
        if (ctx != null && message != null) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field, so late callbacks see null and return early.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
    }
}
