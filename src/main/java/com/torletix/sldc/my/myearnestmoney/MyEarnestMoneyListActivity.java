/*
 * Shows the user's deposit records in a pull-to-refresh, load-more list backed by an
 * EarnestMoneyModel, and lets a row's freeze button release that deposit. The loading listener set
 * up in initRecycleView moves the shared page field and then calls getData. getData requests that
 * page from the model and, in either callback, refreshes the adapter from the model's list,
 * toggles the empty-state image and stops both spinners. Tapping the title opens a dialog with the
 * deposit rules, and the right-hand title text opens the detail screen.
 */
package com.torletix.sldc.my.myearnestmoney;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.earnestmoney.GetListData;

public class MyEarnestMoneyListActivity extends SldcBaseActivity {
    private XRefreshView earnestmoney_list;
    private ImageView noData;
    private TextView tv_title_right;
    /**
     * Owns the adapter and the list all that this screen reads; the detail screen builds its model
     * with true instead of false.
     */
    private EarnestMoneyModel earnestMoneyModel = new EarnestMoneyModel(this, false);

    /**
     * One-based page sent to the model. It is reset to 1 on pull-to-refresh, raised on load-more,
     * and stepped back when a load fails.
     */
    public int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.myearnestmoneylist_activity);
    }

    @Override
    protected void findView_AddListener() {
        earnestmoney_list = findViewById(R.id.earnestmoney_list);
        noData = findViewById(R.id.no_data);
        earnestmoney_list.setAdapter(earnestMoneyModel.adapter);
        TextView tv_title_theme = findViewById(R.id.tv_title_theme);
        Drawable nav_up = getResources().getDrawable(R.drawable.help_icon);
        // Scales the help icon to eight ninths of its minimum size, multiplying before the integer
        // division, so a 36 by 36 icon becomes 32 by 32 and a 40 wide one becomes 35 wide.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth() * 8 / 9, nav_up.getMinimumHeight() * 8 / 9);
        tv_title_theme.setCompoundDrawablePadding(7);
        // setCompoundDrawables draws with the bounds set above, so setBounds has to come first.
        tv_title_theme.setCompoundDrawables(null, null, nav_up, null);
        tv_title_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyEarnestMoneyListActivity.this);
                builder.setTitle("保证金说明");
                String content = "1、未拍得拍品，保证金将在拍卖结束后自动退回到您的原支付账户（5个工作日内到账）\n" +
                        "2、拍得拍品，保证金将在订单支付成功后自动自动退回到您的原支付账户（5个工作日内到账）\n" +
                        "3、若规定时间内未支付订单，保证金将被平台扣除，同时订单自动取消";
                builder.setMessage(content);
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();
            }

        });
        setTitle("保证金");
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText("明细");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyEarnestMoneyListActivity.this, MyEarnestMoneyListOtherActivity.class));
            }
        });
    }

    @Override
    protected void prepareData() {
        getData();
        initRecycleView(earnestmoney_list, new GetListData() {
            @Override
            public void getListData() {
                getData();
            }
        });
        // Shows the refresh indicator for the request getData already started above;
        // refreshComplete in either callback hides it.
        earnestmoney_list.setRefreshing(true);
        earnestMoneyModel.adapter.setFreezeCliclListener(new EarnestMoneyAdapter.freezeCliclListener() {
            @Override
            public void onFreezeClick(int position, String esgNo) {
                earnestMoneyModel.freeMoneyAction(new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(MyEarnestMoneyListActivity.this, "解冻成功", Toast.LENGTH_SHORT).show();
                        earnestMoneyModel.all.remove(position);
                        // Adapter rows here run one ahead of the indices into all, so data index 2
                        // is row 3. After it is removed from five items, four remain, and the
                        // range call refreshes 4 - 2 = 2 rows starting at row 3, the shifted rows
                        // for indices 2 and 3.
                        earnestMoneyModel.adapter.notifyItemRemoved(position + 1);
                        earnestMoneyModel.adapter.notifyItemRangeChanged(position + 1, earnestMoneyModel.all.size() - position);
                    }

                    @Override
                    public void onFail(String error) {
                        Toast.makeText(MyEarnestMoneyListActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }, esgNo);
            }
        });
    }

    public void initRecycleView(XRefreshView recyclerView, final GetListData getListData) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(0);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page has to be set before the callback, because getData reads it when it builds
                // the request.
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

    /**
     * page is sent as text; the second argument is "0" here and "10" on the detail screen.
     */
    public void getData() {
        earnestMoneyModel.getEarnestMoneyListData(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                earnestMoneyModel.adapter.setData(earnestMoneyModel.all);
                noData.setVisibility(earnestMoneyModel.all.size() == 0 ? View.VISIBLE : View.GONE);
                // Both completions are called whichever gesture started the load, so neither the
                // refresh nor the load-more spinner is left running.
                earnestmoney_list.refreshComplete();
                earnestmoney_list.loadMoreComplete();
            }

            @Override
            public void onFail(String error) {
                // Steps a failed load-more back so the next one asks for the same page again. For
                // example, if page 3 fails, page returns to 2 and the next load-more requests 3.
                // It never goes below 1.
                if (page > 1) {
                    page--;
                }
                // Rows already shown stay on failure; the empty-state image appears only if
                // nothing has loaded.
                if (earnestMoneyModel.all.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                earnestmoney_list.refreshComplete();
                earnestmoney_list.loadMoreComplete();
            }
        }, String.valueOf(page), "0");
    }
}
