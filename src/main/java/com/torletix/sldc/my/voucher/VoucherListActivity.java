/*
 * Shows the user's usable vouchers in a list, with a way through to the invalid ones. onCreate
 * builds everything in one pass. It binds the views, attaches a VoucherAdapter whose
 * VoucherInterface handles item actions, and then asks Model for the usable list. The request
 * callback picks between the list and the empty panel and removes the loading overlay. Two
 * separate "look at invalid vouchers" links, one in the layout and one in the list footer, both
 * open VoucherNoUsefulActivity.
 */
package com.torletix.sldc.my.voucher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.paimai.synsale.chatroom.LoadingProcessView;
import com.torletix.sldc.qa.publish.PublishAgreementActivity;

import java.util.List;

public class VoucherListActivity extends BaseShadowActivity {
    private XRefreshView VoucherRefreshView;
    private VoucherAdapter adapter;
    private RelativeLayout viewRoot;
    private LoadingProcessView loadingProcessView;
    private RelativeLayout no_rel;
    private TextView no_content;
    private LinearLayout no_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_list_activity);
        Model mModel = new Model(VoucherListActivity.this);
        viewRoot = findViewById(R.id.viewRoot);
        // The loading overlay is placed on viewRoot, so it can only be created after
        // setContentView. It stays until a request callback removes it.
        loadingProcessView = new LoadingProcessView(VoucherListActivity.this, viewRoot);
        TextView tvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        ImageView iv_title_return = (ImageView) findViewById(R.id.iv_title_return);
        no_rel = (RelativeLayout) findViewById(R.id.no_rel);
        no_content = (TextView) findViewById(R.id.no_content);
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setText("说明");
        tv_title_right.setTextColor(Color.parseColor("#333333"));
        TextView look_un_useful_voucher = (TextView) findViewById(R.id.look_un_useful_voucher);
        no_text = (LinearLayout) findViewById(R.id.no_text);

        tvTitleTheme.setText("我的优惠券");

        VoucherRefreshView = (XRefreshView) findViewById(R.id.voucher_recycle_view);
        // Pull-to-refresh and load-more are both off, so the list is filled once, by the single
        // request in onCreate, and never reloaded on this screen.
        VoucherRefreshView.setPullRefreshEnabled(false);
        VoucherRefreshView.setLoadingMoreEnabled(false);
        // The footer is inflated with no parent and has its own look_un_useful_voucher view,
        // separate from the one in the main layout. Its listener is wired further down.
        View footView = View.inflate(VoucherListActivity.this, R.layout.voucher_list_footer, null);
        TextView footLookUnUsefulVoucher = footView.findViewById(R.id.look_un_useful_voucher);
        VoucherRefreshView.addFootView(footView);
        VoucherRefreshView.setLayoutManager(new LinearLayoutManager(VoucherListActivity.this));
        adapter = new VoucherAdapter();
        VoucherRefreshView.setAdapter(adapter);
        iv_title_return.setOnClickListener(view -> finish());
        // Selecting an item only refreshes that row through updateItemByPosition. Cancelling a
        // selection does nothing here.
        adapter.setInterFace(new VoucherAdapter.VoucherInterface() {
            @Override
            public void setChecked(int position, Model.VoucherBean bean) {
                adapter.updateItemByPosition(position);
            }

            @Override
            public void setCancelCheck() {

            }

            @Override
            public void jump2Auction(Model.VoucherBean bean) {
                // coupon_type must be non-null because equals is called on it. Type "1" opens
                // MainActivity with "2", and any other type opens the auction detail for the
                // voucher's object_id.
                if (bean.coupon_type.equals("1")) {
                    MainActivity.startIIntent(VoucherListActivity.this,"2");
                } else {
                    AuctionDetailNewActivity.startIIntent(VoucherListActivity.this, bean.object_id);
                }
            }
        });
        // The right title button ("说明") opens PublishAgreementActivity and passes the coupon
        // notice page in the "url" extra.
        tv_title_right.setOnClickListener(view -> startActivity(new Intent(VoucherListActivity.this, PublishAgreementActivity.class).putExtra("url", "https://wx.auction-app.example/coupon_notice")));

        // The request starts only after the adapter and its interface are in place, so the
        // callback always has an adapter to fill.
        mModel.getUsefulList(new RequestCallBack<List<Model.VoucherBean>>() {
            @Override
            public void onSuccess(List<Model.VoucherBean> beanList) {
                // Of the three screens shown, this is the only one that passes true as the last
                // setData flag.
                adapter.setData(beanList, false, false, true);
                // An empty list hides the recycler and shows the empty panel with "无优惠券". beanList
                // must not be null, since size() is called on it.
                if (beanList.size() == 0) {
                    VoucherRefreshView.setVisibility(View.GONE);
                    no_rel.setVisibility(View.VISIBLE);
                    no_text.setVisibility(View.VISIBLE);
                    no_content.setText("无优惠券");

                } else {
                    VoucherRefreshView.setVisibility(View.VISIBLE);
                    no_rel.setVisibility(View.GONE);

                }
                // The overlay is detached on success and in onError. onFail forwards to onError,
                // so the overlay is removed on every outcome.
                loadingProcessView.detachView();
            }

            @Override
            public void onError(String msg) {
                // An error shows the same fixed "无优惠券" panel as an empty result, and msg is not
                // displayed.
                VoucherRefreshView.setVisibility(View.GONE);
                no_rel.setVisibility(View.VISIBLE);
                no_text.setVisibility(View.VISIBLE);
                no_content.setText("无优惠券");
                loadingProcessView.detachView();
            }

            @Override
            public void onFail(String msg) {
                onError(msg);
            }
        });
        look_un_useful_voucher.setOnClickListener(view -> startActivity(new Intent(VoucherListActivity.this, VoucherNoUsefulActivity.class)));
        // The footer link and the layout link open the same screen.
        footLookUnUsefulVoucher.setOnClickListener(view -> startActivity(new Intent(VoucherListActivity.this, VoucherNoUsefulActivity.class)));


    }


}
