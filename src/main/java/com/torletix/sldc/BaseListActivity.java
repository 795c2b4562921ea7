/*
 * Gives list screens a shared base. It finds title-bar and list views by fixed ids and sets up the
 * XRefreshView list. It keeps the page number that the refresh and load-more callbacks change
 * before asking the caller's GetListData to fetch. initRecyclerView must run before
 * setLoadOrRefresh, since only it assigns commonRecyclerView. The helpers assume the layout
 * already set by the subclass holds those ids.
 */
package com.torletix.sldc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.earnestmoney.GetListData;
import com.torletix.sldc.paimai.earnestmoney.TitleButtonClick;
import com.torletix.sldc.utils.shareutil.ShareActivity;

public abstract class BaseListActivity extends ShareActivity {

    /**
     * Assigned only in initRecyclerView; null before that call.
     */
    protected XRefreshView commonRecyclerView;
    /**
     * Page to request next: reset to 1 on pull-to-refresh and incremented before each load-more,
     * so the fetch code reads the new value when it runs.
     */
    public int page = 1;
    /**
     * Assigned only inside keyBoard's click handler, so it stays null until such a view has been
     * clicked once.
     */
    public InputMethodManager imm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setTitle(String text) {
        TextView tvTitle = findViewById(R.id.tv_title_theme);
        ImageView ivReturn = findViewById(R.id.iv_title_return);
        // The back arrow closes this activity.
        ivReturn.setOnClickListener(v -> finish());
        tvTitle.setText(text);
    }

    public void setRightOnclick(String text,final TitleButtonClick titleButtonClick ) {
        ImageView ivReturn = findViewById(R.id.iv_title_right);
        // Each click calls rightClick on the listener passed in; a later call replaces the earlier
        // listener on the same view.
        ivReturn.setOnClickListener(v -> {
             titleButtonClick.rightClick();
        });

    }

    public void initRecyclerView(RecyclerView.Adapter adapter, boolean hasRefreshing, boolean enableLoadMore) {
        // 1.上下拉刷新初始化
        commonRecyclerView = findViewById(R.id.recycler_view);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonRecyclerView.setRefreshProgressStyle(22);
        commonRecyclerView.setLoadingMoreProgressStyle(0);
        commonRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        commonRecyclerView.setAdapter(adapter);
        commonRecyclerView.setRefreshing(hasRefreshing);
        commonRecyclerView.setLoadingMoreEnabled(enableLoadMore);
    }

    public void setLoadOrRefresh(final GetListData getListData) {
        // Both callbacks change page first and then call the same getListData, so the fetch tells
        // refresh from load-more only by the page value.
        commonRecyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getListData.getListData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getListData.getListData();
            }
        });
    }

    public void keyBoard(View view, Context context){
        view.setOnClickListener(v -> {

                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // isActive() with no argument reports whether the input method is active at all.
                // While it is, a click hides the keyboard for the clicked view's window; otherwise
                // it forces the keyboard open for that view.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                } else {
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                }

        });
    }


    public void keyBoard2(View view, Context context){

              // A local variable that shadows the imm field. Unlike keyBoard, this runs at once
              // instead of on a click and leaves the field unchanged.
              InputMethodManager  imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
                } else {
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }

    }

}
