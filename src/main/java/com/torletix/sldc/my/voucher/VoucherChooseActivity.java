/*
 * Shows the coupons a user can pick for an order and returns the pick to the calling activity.
 * onCreate reads the type, order, goods and num extras, asks Model for the voucher lists, and puts
 * usable vouchers in the main list and unusable ones in a second list nested in its footer. The
 * current pick lives in mBean and defaultSelect, which the adapter callbacks keep up to date. The
 * back arrow, the confirm button and the system back key each return RESULT_OK, carrying the
 * chosen coupon's fields or no extras when nothing is chosen.
 */
package com.torletix.sldc.my.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.List;

public class VoucherChooseActivity extends BaseShadowActivity {

    private View footerView;
    private View headerView;
    private XRefreshView VoucherRefreshView;
    private XRefreshView unUsefulRefreshView;
    private VoucherAdapter useFulAdapter;
    private VoucherAdapter unUseFulAdapter;
    private RelativeLayout no_rel;
    private TextView tv_title_right;
    private TextView tvTitleTheme;
    private ImageView iv_title_return;
    private Model mModel;
    private String type;
    private String num;
    private String goods_id;
    private String order_id;
    /**
     * Index of the chosen usable row, kept as a string and sent back as select_pos. mBean below is
     * the chosen bean, or null when nothing is chosen.
     */
    private String defaultSelect;
    private Model.VoucherBean mBean;
    /**
     * Coupon id from the caller, handed to the usable adapter so it can preselect the matching
     * row.
     */
    private String user_coupon_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_choose_activity);

        mModel = new Model(this);
        order_id = getIntent().getStringExtra("order_id");
        goods_id = getIntent().getStringExtra("goods_id");
        num = getIntent().getStringExtra("num");
        type = getIntent().getStringExtra("type");
        defaultSelect = getIntent().getStringExtra("select_pos");
        user_coupon_id = getIntent().getStringExtra("user_coupon_id");

        tvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        iv_title_return = (ImageView) findViewById(R.id.iv_title_return);
        no_rel = (RelativeLayout) findViewById(R.id.no_rel);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setText("确定");
        tvTitleTheme.setText("选择优惠券");
        VoucherRefreshView = (XRefreshView) findViewById(R.id.voucher_recycle_view);
        VoucherRefreshView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are switched off because both lists are filled once, from
        // the request's result.
        VoucherRefreshView.setPullRefreshEnabled(false);
        VoucherRefreshView.setLoadingMoreEnabled(false);

        // The unusable list lives inside the usable list's footer, so it scrolls below all usable
        // rows. Its own header sits above the unusable items.
        footerView = View.inflate(this,R.layout.useful_footer,null);
        VoucherRefreshView.addFootView(footerView);
        unUsefulRefreshView = (XRefreshView) footerView.findViewById(R.id.voucher_un_useful);
        unUsefulRefreshView.setLayoutManager(new LinearLayoutManager(this));
        unUsefulRefreshView.setPullRefreshEnabled(false);
        unUsefulRefreshView.setLoadingMoreEnabled(false);

        headerView = View.inflate(this,R.layout.un_useful_header,null);
        unUsefulRefreshView.addHeaderView(headerView);

        // Both lists use the same adapter class and differ only in the setData flags: the usable
        // one shows checkboxes and the unusable one shows reasons.
        useFulAdapter = new VoucherAdapter();
        unUseFulAdapter = new VoucherAdapter();

        VoucherRefreshView.setAdapter(useFulAdapter);
        unUsefulRefreshView.setAdapter(unUseFulAdapter);

        iv_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (mBean != null){

                // The intent names PersonOrderDetailActivity but is only passed to setResult, so
                // it carries the extras back to the caller and starts nothing. When nothing is
                // chosen, an empty intent still reports RESULT_OK.
                Intent intent = new Intent(VoucherChooseActivity.this, PersonOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_coupon_id",mBean.user_coupon_id);
                bundle.putString("coupon_amount",mBean.coupon_amount);
                bundle.putString("select_pos",defaultSelect);
                bundle.putString("use_type",mBean.use_type);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
            }
        });

        tv_title_right.setOnClickListener(v -> {
            if (mBean != null){
                Intent intent = new Intent(VoucherChooseActivity.this, PersonOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_coupon_id",mBean.user_coupon_id);
                bundle.putString("coupon_amount",mBean.coupon_amount);
                bundle.putString("select_pos",defaultSelect);
                bundle.putString("use_type",mBean.use_type);
                // Only the confirm button stores the chosen id in shared preferences. The back
                // arrow and back key return the same extras without storing it.
                SharePreferenceUtil.setValue("user_coupon_id",mBean.user_coupon_id);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mModel.getSelectList(type, order_id, goods_id, num, new RequestCallBack<List<Model.VoucherBean>>() {
            @Override
            public void onSuccess(List<Model.VoucherBean> voucherBeanList) {
                // select_pos must be numeric, or parseInt throws; an index past the usable list is
                // ignored. It is applied before setData so the first bind already shows it checked.
                if (!TextUtils.isEmpty(defaultSelect)
                        && Integer.parseInt(defaultSelect) < mModel.mVoucherUsefulList.size()){
                    mModel.mVoucherUsefulList.get(Integer.parseInt(defaultSelect)).isChecked = "1";
                    mBean = mModel.mVoucherUsefulList.get(Integer.parseInt(defaultSelect));
                }
                // After select_pos is applied, defaultSelectMaxOne may move the selection to the
                // row whose id matches user_coupon_id. If the interface is already set, its
                // setChecked also replaces defaultSelect and mBean, so the id match wins over the
                // index.
                useFulAdapter.setUser_coupon_id(user_coupon_id);
                useFulAdapter.setData(mModel.mVoucherUsefulList,true,false,false);

                useFulAdapter.defaultSelectMaxOne();
                unUseFulAdapter.setData(mModel.mVoucherUnUsefulList,false,true,false);

                int useFulSize = mModel.mVoucherUsefulList.size();
                int unUseFulSize = mModel.mVoucherUnUsefulList.size();
                // With no unusable vouchers, the nested list is hidden. With no vouchers at all,
                // both lists are hidden and the empty-state layout is shown.
                if(mModel.mVoucherUnUsefulList.size() == 0){
                    unUsefulRefreshView.setVisibility(View.GONE);
                }
                if (useFulSize == 0 && unUseFulSize == 0){
                    VoucherRefreshView.setVisibility(View.GONE);
                    unUsefulRefreshView.setVisibility(View.GONE);
                    no_rel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }
        });

        // These callbacks keep mBean and defaultSelect in step with the rows. setChecked marks one
        // row through updateItemByPosition and records its index and bean; setCancelCheck clears
        // the bean and every row.
        useFulAdapter.setInterFace(new VoucherAdapter.VoucherInterface() {
            @Override
            public void setChecked(int pos, Model.VoucherBean bean) {
                useFulAdapter.updateItemByPosition(pos);
                defaultSelect = pos + "";
                mBean = bean;
            }

            @Override
            public void jump2Auction(Model.VoucherBean bean) {
                // coupon_type "1" opens MainActivity with the argument "2"; any other type opens
                // the auction detail for the bean's object_id.
                if (bean.coupon_type.equals("1")){
                    MainActivity.startIIntent(VoucherChooseActivity.this,"2");
                }else {
                    AuctionDetailNewActivity.startIIntent(VoucherChooseActivity.this,bean.object_id);
                }
            }

            @Override
            public void setCancelCheck() {
                mBean = null;
                useFulAdapter.reSetItem();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same result as the back arrow. It is set before super.onBackPressed finishes the
        // activity, so the caller still receives it.
        if (mBean != null){
            Intent intent = new Intent(VoucherChooseActivity.this, PersonOrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("user_coupon_id",mBean.user_coupon_id);
            bundle.putString("coupon_amount",mBean.coupon_amount);
            bundle.putString("select_pos",defaultSelect);
            bundle.putString("use_type",mBean.use_type);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
        }else {
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }
}
