/*
 * List screen for activities, built on BaseListActivity. onCreate wires the model, the empty-state
 * view and the adapter, sets up the list, loads once, and registers getData for further loads.
 * getData asks the model for the inherited page. On success it shows the empty view when the
 * model's list is empty and hands that list to the adapter; on error or failure it shows the
 * message as a toast. Every outcome ends both the refresh and the load-more indicators.
 */
package com.torletix.sldc.qa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.qa.adapter.ActivityListAdapter;
import com.torletix.sldc.qa.course.model.CourseDetailModel;

/**
 * 活动列表
 *
 */

public class ActivityListActivity extends BaseListActivity {


    ImageView noView;
    CourseDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_activity);
        setTitle("活动");
        model = new CourseDetailModel(this);
        noView = findViewById(R.id.no_data);
        // Must be created before initRecyclerView, which receives it.
        adapter = new ActivityListAdapter();
        initRecyclerView(adapter, true, true);
        getData();
        setLoadOrRefresh(() -> getData());
    }

    ActivityListAdapter adapter;

    private void getData() {
        model.getActivityList(page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String jsonData) {
                if (model.activitysBeans.size() == 0) noView.setVisibility(View.VISIBLE);
                else noView.setVisibility(View.GONE);
                adapter.setData(model.activitysBeans);
                // Both completions are called whichever gesture started the load, so neither
                // indicator is left running.
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(String t) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(ActivityListActivity.this, t, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String failMsg) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(ActivityListActivity.this, failMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
