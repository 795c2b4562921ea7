/*
 * Shows invalid vouchers, reusing the voucher_list_activity layout of the usable list. It differs
 * from that screen in several ways. There is no loading overlay and no footer, and no
 * VoucherInterface is set on the adapter. Model.getUnUsefulList is called once, and its callback
 * switches between the list and the empty panel.
 */
package com.torletix.sldc.my.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.qa.publish.PublishAgreementActivity;

import java.util.List;

public class VoucherNoUsefulActivity extends BaseShadowActivity {
    private XRefreshView VoucherRefreshView;
    private VoucherAdapter adapter;
    private TextView tvTitleTheme;
    private TextView tv_title_right;
    private ImageView iv_title_return;
    private Model mModel;
    private RelativeLayout no_rel;
    private TextView no_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_list_activity);
        mModel = new Model(VoucherNoUsefulActivity.this);
        tvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        iv_title_return = (ImageView) findViewById(R.id.iv_title_return);
        no_rel = (RelativeLayout) findViewById(R.id.no_rel);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        no_content = (TextView) findViewById(R.id.no_content);

        tvTitleTheme.setText("无效优惠券");

        VoucherRefreshView = (XRefreshView) findViewById(R.id.voucher_recycle_view);
        // Refresh and load-more are disabled, so the single request below is the only load.
        VoucherRefreshView.setPullRefreshEnabled(false);
        VoucherRefreshView.setLoadingMoreEnabled(false);
        VoucherRefreshView.setLayoutManager(new LinearLayoutManager(VoucherNoUsefulActivity.this));
        // No setInterFace call is made, so this adapter has no item-action callbacks from this
        // screen.
        adapter = new VoucherAdapter();
        VoucherRefreshView.setAdapter(adapter);
        iv_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same coupon notice page as the usable-list screen, passed in the "url"
                // extra.
                startActivity(new Intent(VoucherNoUsefulActivity.this,PublishAgreementActivity.class).putExtra("url","https://wx.auction-app.example/coupon_notice"));
            }
        });
        mModel.getUnUsefulList(new RequestCallBack<List<Model.VoucherBean>>() {
            @Override
            public void onSuccess(List<Model.VoucherBean> beanList) {
                // All three setData flags are false here, while the usable list passes true as the
                // last one.
                adapter.setData(beanList,false,false,false);
                // An empty result shows the panel with the fixed text "无优惠券". A null beanList
                // would throw on size().
                if(beanList.size()==0){
                    VoucherRefreshView.setVisibility(View.GONE);
                    no_content.setText("无优惠券");
                    no_rel.setVisibility(View.VISIBLE);
                }else{
                    VoucherRefreshView.setVisibility(View.VISIBLE);
                    no_rel.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(String msg) {
                // Unlike the usable list, errors and failures put the server's msg into the empty
                // panel instead of fixed text.
                VoucherRefreshView.setVisibility(View.GONE);
                no_content.setText(msg);
                no_rel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                VoucherRefreshView.setVisibility(View.GONE);
                no_content.setText(msg);
                no_rel.setVisibility(View.VISIBLE);
            }
        });
    }


}
