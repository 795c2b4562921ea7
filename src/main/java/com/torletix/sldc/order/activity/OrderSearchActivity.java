/*
 * Provides an order search screen with a keyword history. The history is stored in shared
 * preferences under search_order_history as a JSON array of strings, newest first, and is shown as
 * a three-column grid. historyList is the same list the adapter displays, so every change is
 * followed by queryListHistory, which reloads it and notifies the adapter. onCreate runs
 * initViews, initEvents and initData in that order, and the adapter is created before the first
 * queryListHistory call. A search started with Enter saves the keyword and then adds a result
 * fragment, while a tap on a history item searches without saving.
 */
package com.torletix.sldc.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.order.fragment.OrderListChildSearchFragment;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends BaseActivity {
    private TextView cancelBtn;
    private EditText etSearch;

    private TextView tv_clear_all_history;
    private TextView tv_no_history;
    private FrameLayout fl_search_container;
    private OrderListChildSearchFragment orderListChildFragment;
    private FragmentManager fragmentManager;
    private List<String> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private RecyclerView rv_history;
    /**
     * Upper limit on saved keywords, which putJson enforces by dropping the oldest entry.
     */
    private int MAX_HISTORY = 10;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        etSearch = findViewById(R.id.edit_search);
        cancelBtn = findViewById(R.id.cancelBtn);
        tv_clear_all_history = findViewById(R.id.tv_clear_all_history);
        tv_no_history = findViewById(R.id.tv_no_history);
        rv_history = findViewById(R.id.rv_history);
        fl_search_container = findViewById(R.id.fl_search_container);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initEvents() {
        cancelBtn.setOnClickListener(v -> finish());

        /*
         * 清空搜索历史
         */
        tv_clear_all_history.setOnClickListener(v -> {
            // An empty string counts as having no history, so the reload below shows the
            // empty-state text.
            SharePreferenceUtil.setValue("search_order_history", "");
            queryListHistory();
        });

        /*
         * 右侧添加一个删除图标，点击删除按钮清空EditText的字符
         */
        etSearch.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right-hand drawable, which is the clear icon.
            Drawable drawable = etSearch.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // Hit test for the icon. For example, with a width of 600, right padding of 20 and an
            // icon width of 48, a touch released at x greater than 532 clears the text. Returning
            // false still lets the EditText handle the touch normally.
            if (event.getX() > etSearch.getWidth()
                    - etSearch.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                etSearch.setText("");
                queryListHistory();
            }
            return false;
        });

        /*
         *搜索
         */
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Reacting only to ACTION_DOWN makes one Enter press search once instead of twice
            // (down and up).
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //关闭输入法，并进行搜索操作
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // prompt instead of searching.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    // The keyword is saved before the search runs, so it appears in the history
                    // right away.
                    putJson(etSearch.getText().toString().trim());
                    searchCurrent(etSearch.getText().toString().trim());
                } else {
                    ToastUtils.ToastMessage(this, "请输入搜索关键字");
                }
            }
            // Returning false lets the EditText handle the key as usual.
            return false;
        });
    }

    // 查询Json
    public String queryStrHistory() {
        return SharePreferenceUtil.getString(this, "search_order_history");
    }

    /**
     * 查询历史记录
     */
    public void queryListHistory() {
        historyList.clear();
        String historyStr = queryStrHistory();
        // TextUtils.isEmpty treats both null and an empty string as no stored history, so parsing
        // is skipped.
        if (!TextUtils.isEmpty(historyStr)) {
            Gson gson = new Gson();
            List<String> historyGoodsLocals = gson.fromJson(historyStr, new TypeToken<List<String>>() {
            }.getType());
            historyList.addAll(historyGoodsLocals);
        }
        // The adapter shares historyList, so it has to be notified after the list is refilled.
        historyAdapter.notifyDataSetChanged();
        if (historyList.isEmpty()) {
            tv_no_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        rv_history.setLayoutManager(new GridLayoutManager(this, 3));
        DetailCommonUtil.setItemDecoration2(rv_history, ScreenUtil.dip2px(8f));
        historyAdapter = new HistoryAdapter(this, R.layout.search_order_ui, historyList);
        rv_history.setAdapter(historyAdapter);
        // The adapter already exists at this point, so queryListHistory can safely notify it.
        queryListHistory();

    }

    public void putJson(String history) {
        //判断历史记录是否已经存在,若存在不做处理
        if (historyList.contains(history)) {
            return;
        }
        String historyStr = queryStrHistory();//读取之前保存的历史记录json字符串
        List<String> historyGoodsLocals = null;
        if (!TextUtils.isEmpty(historyStr)) {//如果之前有历史记录
            Gson gson = new Gson();
            //解析已保存的历史记录，达到上限时去掉最后一条
            historyGoodsLocals = gson.fromJson(queryStrHistory(), new TypeToken<List<String>>() {
            }.getType());
            // If the stored list is full, its last (oldest) entry is removed. For example, if it
            // holds ten entries a to j and k is added, j is dropped and the saved list becomes k
            // followed by a to i, which is still ten.
            if (historyGoodsLocals.size() == MAX_HISTORY) {
                historyGoodsLocals.remove(historyGoodsLocals.size() - 1);
            }
        }
        //新记录放在最前面，后接之前的历史记录
        historyList.clear();
        historyList.add(history);
        // This check also protects against historyGoodsLocals still being null when nothing was
        // stored before.
        if (!TextUtils.isEmpty(historyStr)) {
            historyList.addAll(historyGoodsLocals);
        }
        // The whole list is written back in one JSON array, for example ["k","a","b"].
        SharePreferenceUtil.setValue("search_order_history", new Gson().toJson(historyList));
        // Reloads the list that the history adapter also shows, so the duplicate check sees it.
        queryListHistory();
    }

    private void searchCurrent(String key) {
        // Each search creates a new fragment, with an empty first argument and the keyword as the
        // second.
        orderListChildFragment = new OrderListChildSearchFragment("", key);
        // Adding and showing happen in two separate transactions. Each search adds another
        // fragment to the container, and earlier ones are not removed here.
        fragmentManager.beginTransaction().add(R.id.fl_search_container, orderListChildFragment).commit();
        fragmentManager.beginTransaction().show(orderListChildFragment).commit();
    }

    /**
     * Shows each saved keyword in the text view of its grid cell.
     */
    private class HistoryAdapter extends CommonAdapter<String> {

        public HistoryAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.text, item);
            holder.setOnClickListener(R.id.text, v -> {
                //关闭输入法，并进行搜索操作
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                etSearch.setText(item);
                // Places the cursor after the filled-in keyword.
                etSearch.setSelection(etSearch.getText().length());
                // This calls searchCurrent directly, without putJson, so tapping an entry does not
                // change the order of the history.
                searchCurrent(item);
            });
        }
    }

}
