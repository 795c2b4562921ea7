/*
 * Shows the paged comment list for the goods id given in the "goodsId" extra. It uses the list,
 * the page counter and the refresh and load-more hooks inherited from BaseListActivity. onCreate
 * wires the adapter to commentBeans, loads the first page, and registers getComment as the
 * callback for both refresh and load-more. Page 1 replaces the list and later pages append to it.
 */
package com.torletix.sldc.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.StoreGoodsCommentAdapter;
import com.torletix.sldc.store.bean.StoreCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class StoreCommentListActivity extends BaseListActivity {

    private StoreModel model;
    private String goodsId;
    private List<StoreCommentBean> commentBeans = new ArrayList<>();
    private StoreGoodsCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_comment_list_activity);
        setTitle("评论");
        model = new StoreModel(this);
        goodsId = getIntent().getStringExtra("goodsId");
        adapter = new StoreGoodsCommentAdapter(this, R.layout.store_comment_item, commentBeans);
        initRecyclerView(adapter, true, true);
        getComment();
        // One callback serves both refresh and load-more; getComment tells them apart only by the
        // current page value.
        setLoadOrRefresh(() -> getComment());
    }

    private void getComment() {
        model.getCommentList(page, goodsId, new RequestCallBack<List<StoreCommentBean>>() {
            @Override
            public void onSuccess(List<StoreCommentBean> bean) {
                // Page 1 means a first load or a refresh, so old rows are dropped; for example,
                // page 3 appends to the rows already loaded from pages 1 and 2.
                if (1 == page) commentBeans.clear();
                commentBeans.addAll(bean);
                adapter.notifyDataSetChanged();
                commonRecyclerView.loadMoreComplete();
                commonRecyclerView.refreshComplete();
            }

            @Override
            public void onError(String e) {
                commonRecyclerView.loadMoreComplete();
                commonRecyclerView.refreshComplete();
            }

            @Override
            public void onFail(String msg) {
                // Stepping page back lets the next load-more request the same page again; for
                // example, a failed page 3 leaves page at 2, and page 1 is never decremented.
                if (page > 1) page--;
                commonRecyclerView.loadMoreComplete();
                commonRecyclerView.refreshComplete();
            }
        });
    }

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, StoreCommentListActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }
}
