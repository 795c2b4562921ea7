/*
 * Lists all goods categories from one unpaged request. onCreate sets up the list with an adapter
 * over data, registers getData as the refresh action and loads once. Each success repopulates data
 * and redraws the list. Each error or failure stops the refresh indicator and shows a short toast,
 * leaving the old list in place.
 */
package com.torletix.sldc.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.StoreGoodsClassListAdapter;
import com.torletix.sldc.store.bean.StoreClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 集市模块分类列表
 */
public class StoreGoodsClassListActivity extends BaseListActivity {
    private List<StoreClassBean> data = new ArrayList<>();
    private StoreGoodsClassListAdapter adapter;
    private StoreModel model;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreGoodsClassListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_class_list_activity);
        setTitle("全部分类");
        model = new StoreModel(this);
        adapter = new StoreGoodsClassListAdapter(this, R.layout.store_goods_class_list_item, data);
        // Load-more is not used here, since getAllClass returns the whole list at once.
        initRecyclerView(adapter, true, false);
        setLoadOrRefresh(() -> getData());
        getData();
    }

    private void getData() {
        model.getAllClass(new RequestCallBack<List<StoreClassBean>>() {
            @Override
            public void onSuccess(List<StoreClassBean> bean) {
                // The request sends no page number; the list is cleared only when page is 1, and
                // otherwise the new categories are appended after the old ones.
                if (page == 1) data.clear();
                data.addAll(bean);
                adapter.notifyDataSetChanged();
                commonRecyclerView.refreshComplete();
            }

            @Override
            public void onError(String e) {
                commonRecyclerView.refreshComplete();
                Toast.makeText(StoreGoodsClassListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                commonRecyclerView.refreshComplete();
                Toast.makeText(StoreGoodsClassListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
