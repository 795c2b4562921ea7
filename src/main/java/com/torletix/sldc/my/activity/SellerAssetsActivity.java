/*
 * Seller asset screen. It shows the account balance and, when present, a list of auctions awaiting
 * settlement, both taken from `Config.SELLER_ASSET`. Data is requested again on every `onResume`,
 * keyed by the stored seller id. A GIF loading overlay covers the screen until a request finishes,
 * then hides 600 ms later. Buttons lead to the cash-out screen and the income and expenditure
 * list.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.AuctionsAdapter;
import com.torletix.sldc.my.bean.SellerAssetsBean;
import com.torletix.sldc.my.bean.SellerCashAuctionBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家中心-我的资产
 */
public class SellerAssetsActivity extends SldcBaseActivity {

    @BindView(R.id.tv_account_money)
    TextView tv_account_money;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_upcoming_auctions_num)
    TextView tv_upcoming_auctions_num;
    @BindView(R.id.lv_auctions)
    ListView lv_auctions;
    @BindView(R.id.ll_wait_settlement)
    LinearLayout ll_wait_settlement;
    @BindView(R.id.ll_account_detailed)
    LinearLayout ll_account_detailed;
    //加载动画
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Takes no extras; the seller id comes from preferences.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SellerAssetsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        //填充布局文件
        setContentView(R.layout.activity_seller_assets);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("资产");
        tv_title_right.setText("资产明细");

        // The overlay is shown before the first request and only `responseFinished` hides it.
        view_first.setVisibility(View.VISIBLE);
        // `DiskCacheStrategy.SOURCE` caches the original GIF data, so later openings decode it
        // from disk.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is finished after launching cash-out, so going back from there does
                // not return here.
                SellerCashActivity.startIntent(SellerAssetsActivity.this);
                finish();
            }
        });

        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar button and the detail row both open the same list.
                SellerIncomeAndExpenditureList.startIntent(SellerAssetsActivity.this);
            }
        });

        ll_account_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SellerIncomeAndExpenditureList.startIntent(SellerAssetsActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in `onResume` refreshes the balance each time the screen comes back, for
        // example after returning from the detail list.
        requestNetData();
    }

    private void requestNetData() {
        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("seller_id", SharePreferenceUtil.getString(this, "seller_id"));
        XutilsManager.getInstance(this).PostUrl(Config.SELLER_ASSET, PostParams, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    setData(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {
                // The extra 600 ms keeps the overlay up briefly after the data is set; on later
                // resumes the overlay is already gone and this has no visible effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_first.setVisibility(View.GONE);
                    }
                }, 600);
            }
        });
    }

    /**
     * Parses "data" with fastjson into a `SellerAssetsBean`; an empty "data" leaves every view as
     * it was.
     */
    private void setData(JSONObject jsonObject) throws JSONException {
        String data = jsonObject.getString("data");
        if (!TextUtils.isEmpty(data)){
            SellerAssetsBean sellerAssetsBean = JSON.parseObject(data,SellerAssetsBean.class);
            tv_account_money.setText(sellerAssetsBean.getBalance());

            List<SellerCashAuctionBean> auctionBeans = sellerAssetsBean.getList();
            // The pending section appears only when the list has items. The count shown comes from
            // `upcoming_auctions_num`, not from the list size, e.g. a value of 2 is shown as
            // "（2场）".
            if (auctionBeans != null && auctionBeans.size() > 0) {
                ll_wait_settlement.setVisibility(View.VISIBLE);
                tv_upcoming_auctions_num.setText("（" + sellerAssetsBean.getUpcoming_auctions_num() + "场）");

                // A fresh adapter is set on every load, so the list always reflects the latest
                // response.
                AuctionsAdapter auctionsAdapter = new AuctionsAdapter(this, auctionBeans);
                lv_auctions.setAdapter(auctionsAdapter);
            }else {
                ll_wait_settlement.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty because loading happens in `onResume`.
     */
    @Override
    protected void prepareData() {

    }
}
