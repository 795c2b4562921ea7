/*
 * Shows the seller's current deposit level and, at level "20", offers an upgrade.
 * findView_AddListener reads sellerId and level from the Intent built by start, picks one of two
 * GIFs and the button text by level, and plays the GIF through Glide. At level "20" the button
 * requests a payment order for level "30" and hands it to PayActivity; at any other level the
 * button has no action. A separate text opens a chat with the stored customer service account.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;

public class RemoveMoneyActivity extends SldcBaseActivity {
    ImageView gifView;
    TextView submit;
    TextView kf;
    /**
     * Drawable resource id chosen by level and reassigned in onActivityResult.
     */
    private int gif;

    public static void start (Context ctx, String sellerId, String level) {
        Intent intent = new Intent(ctx, RemoveMoneyActivity.class);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("level", level);
        ctx.startActivity(intent);
    }

    private String sellerId;
    private String level;

    private ShopModel model;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout () {
        setContentView(R.layout.remove_money_activity);
        setTitle("消保金");
    }

    @Override
    protected void findView_AddListener () {
        sellerId = getIntent().getStringExtra("sellerId");
        level = getIntent().getStringExtra("level");

        model = new ShopModel(RemoveMoneyActivity.this);
        gifView = findViewById(R.id.gifView);
        submit = findViewById(R.id.submit);
        kf = findViewById(R.id.kf);

        // Level "20" can still be upgraded to level "30"
        if (level.equals("20")) {
            gif = R.drawable.remove_money_500gif;
            submit.setText("升级到信用极高（5000元）");
            submit.setOnClickListener(v -> {
                // On success PayActivity opens and this screen finishes at once. onError shows
                // nothing; only onFail raises a toast.
                model.requestNetPayRemoveMoney(sellerId, "30", "2", new RequestCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Intent intent = new Intent(RemoveMoneyActivity.this, PayActivity.class);
                                intent.putExtra(PayActivity.class.getName(), (SendParamsBean) data);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(String error) {

                            }

                            @Override
                            public void onFail(String code) {
                                Toast.makeText(RemoveMoneyActivity.this, "请求失败：" + code, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            });
        } else {
            gif = R.drawable.remove_money_1000gif;
            submit.setText("目前信用极高（5000元）");
            // Clearing the listener leaves the button as a plain label.
            submit.setOnClickListener(null);
        }
        // The second argument of GlideDrawableImageViewTarget limits the GIF to a single loop.
        Glide.with(RemoveMoneyActivity.this).load(gif).into(new GlideDrawableImageViewTarget(gifView, 1));


        kf.setOnClickListener(v -> {
            // Nothing happens when no 'service_accid' is stored.
            if (!TextUtils.isEmpty(SharePreferenceUtil.getString(RemoveMoneyActivity.this, "service_accid"))) {
                SessionHelper.startP2PSession(RemoveMoneyActivity.this, SharePreferenceUtil.getString(RemoveMoneyActivity.this, "service_accid"));
            }
        });


    }

    @Override
    protected void prepareData () {

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a 'success' pay_result the page switches to the same GIF, text and inert button as
        // the non-"20" branch.
        if (requestCode == 666)
            if (data != null && data.getStringExtra("pay_result").equals("success")) {
                gif = R.drawable.remove_money_1000gif;
                submit.setText("目前信用极高（5000元）");
                Glide.with(RemoveMoneyActivity.this).load(gif).into(new GlideDrawableImageViewTarget(gifView, 1));
                submit.setOnClickListener(null);
            }

    }
}
