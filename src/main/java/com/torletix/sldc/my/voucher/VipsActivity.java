/*
 * Shows a VIP membership screen. After the layout is inflated and the views are bound, it asks
 * Model for the member's info. On success it fills in the current spend, builds a horizontal strip
 * of four level cards through VipsAdapter, and sets the level texts. The order_vip level string
 * decides which cards are marked as reached and which card the strip scrolls to. The error and
 * fail callbacks leave the screen as laid out.
 */
package com.torletix.sldc.my.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

public class VipsActivity extends BaseShadowActivity {
    @BindView(R.id.first_recycler_view)
    MultiSnapRecyclerView firstRecyclerView;
    /**
     * One drawable per level card; its length of four sets VipsAdapter's item count, so levels 1
     * to 4 map to positions 0 to 3.
     */
    private int[] ids = new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher};
    /**
     * Holds the member data; onSuccess reads mMeber from here rather than from its callback
     * argument.
     */
    private Model mModel;
    private VipsAdapter firstAdapter;
    @BindView(R.id.vip_current_type)
    TextView vipCurrentType;
    @BindView(R.id.vip_next_level)
    TextView vipNextLevel;
    @BindView(R.id.vip_next_level_description)
    TextView vipNextLevelDescription;
    @BindView(R.id.vip_next_lin)
    LinearLayout vipNextLin;
    @BindView(R.id.vip_current_pay)
    TextView vipCurrentPay;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.most)
    TextView most;
    @BindView(R.id.vip_coast_rel)
    RelativeLayout vip_coast_rel;

    /**
     * Starts the screen with the level and total amount passed as string extras under the keys
     * order_vip and total_order_amount.
     */
    public static void Jp2VipsActivity(Context mContext, String order_vip, String total_order_amount) {
        Intent intent = new Intent(mContext, VipsActivity.class);
        intent.putExtra("order_vip", order_vip);
        intent.putExtra("total_order_amount", total_order_amount);
        mContext.startActivity(intent);
    }

    public static void Jp2VipsActivity(Context mContext) {
        Intent intent = new Intent(mContext, VipsActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vips_activity);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        tvTitleTheme.setText("会员中心");
        mModel = new Model(this);
        // The callback below uses this local reference for setAdapter and scrollToPosition.
        MultiSnapRecyclerView firstRecyclerView = findViewById(R.id.first_recycler_view);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ivTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The result arrives later through the callback, so every level-dependent view keeps its
        // layout state until onSuccess runs.
        mModel.getMemberInfo(new RequestCallBack<Model.Member>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Model.Member msg) {
                vipCurrentPay.setText(mModel.mMeber.total_order_amount);
                // Turns the level into the adapter's last reached index. "0" gives -1, so no card
                // is marked; "3" gives 2, which marks cards 0 to 2.
                if (mModel.mMeber.order_vip.equals("0")) {
                    firstAdapter = new VipsAdapter(ids, -1);
                } else {
                    firstAdapter = new VipsAdapter(ids, Integer.parseInt(mModel.mMeber.order_vip) - 1);
                }
                firstRecyclerView.setAdapter(firstAdapter);
                vipNextLevelDescription.setText(mModel.mMeber.to_next_level_message);
                // Levels 2 to 4 scroll the strip to the member's own card at index level minus
                // one; level 1's card is already first. A value outside 0 to 4 matches no case and
                // leaves the texts as laid out.
                switch (Integer.parseInt(mModel.mMeber.order_vip)) {
                    case 0:
                        vipCurrentType.setText("当前VIP等级:非VIP用户");
                        vipNextLevel.setText("下一级银卡VIP");
                        break;
                    case 1:
                        vipCurrentType.setText("当前VIP等级:银卡VIP");
                        vipNextLevel.setText("下一级金卡VIP");
                        break;
                    case 2:
                        vipCurrentType.setText("当前VIP等级:金卡VIP");
                        vipNextLevel.setText("下一级钛金VIP");
                        firstRecyclerView.scrollToPosition(1);
                        break;
                    case 3:
                        vipCurrentType.setText("当前VIP等级:钛金VIP");
                        vipNextLevel.setText("下一级钻石VIP");
                        firstRecyclerView.scrollToPosition(2);
                        break;
                    case 4:
                        vipCurrentType.setText("当前VIP等级:钻石VIP");
                        // At the top level, INVISIBLE hides the next-level row and the cost area
                        // but keeps their space in the layout, and the most text is filled
                        // instead.
                        vipNextLevel.setVisibility(View.INVISIBLE);
                        vipNextLin.setVisibility(View.INVISIBLE);
                        vip_coast_rel.setVisibility(View.INVISIBLE);
                        most.setText("您已经是最高级别");
                        firstRecyclerView.scrollToPosition(3);
                        break;
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
