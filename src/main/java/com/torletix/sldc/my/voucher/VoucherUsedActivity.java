/*
 * Shows a single used voucher received in the "voucher" extra, with no network request. The bean
 * has isCanUse set to "0" and is wrapped in a one-item list. That list is handed to a
 * VoucherAdapter in the shared list layout.
 */
package com.torletix.sldc.my.voucher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class VoucherUsedActivity extends BaseShadowActivity {
    private XRefreshView VoucherRefreshView;
    private VoucherAdapter adapter;
    private TextView tvTitleTheme;
    private ImageView iv_title_return;
    private List<Model.VoucherBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_list_activity);
        // The extra must be present and must be a Model.VoucherBean. If it is missing, the next
        // line throws a NullPointerException.
        Model.VoucherBean voucherBean =(Model.VoucherBean) getIntent().getSerializableExtra("voucher");
        // isCanUse is set to "0" before the adapter sees the bean.
        voucherBean.isCanUse = "0";
        mList = new ArrayList<>();
        mList.add(voucherBean);
        tvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        iv_title_return = (ImageView) findViewById(R.id.iv_title_return);

        tvTitleTheme.setText("已使用优惠券");

        VoucherRefreshView = (XRefreshView) findViewById(R.id.voucher_recycle_view);
        VoucherRefreshView.setPullRefreshEnabled(false);
        VoucherRefreshView.setLoadingMoreEnabled(false);
        VoucherRefreshView.setLayoutManager(new LinearLayoutManager(VoucherUsedActivity.this));
        adapter = new VoucherAdapter();
        VoucherRefreshView.setAdapter(adapter);
        // Data is set synchronously right after the adapter is attached, with all three flags
        // false. No interface is set, so items have no action callbacks.
        adapter.setData(mList, false, false, false);

        iv_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
