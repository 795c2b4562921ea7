/*
 * Shows one shared-goods income record. onCreate binds the views, makes the back arrow call finish
 * and sets the title. It then has the inner Model post the "id" Intent extra as income_id. When
 * the reply parses as a success, onSuccess decodes it into a ShareGoodsBean kept in goodsBean and
 * fills the buyer, goods name, image, order time and two status lines from the bean's codes. Model
 * is an inner class, so its callback writes straight into the activity's bound views. The error,
 * cancel and progress callbacks are empty, so the views keep their layout content.
 */
package com.torletix.sldc.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.ShareGoodsBean;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.XUtil;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class MySharedGoodsDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.share_if_success_tv)
    TextView shareIfSuccessTv;
    @BindView(R.id.share_center_desc)
    TextView shareCenterDesc;
    @BindView(R.id.share_state_description_tv)
    TextView shareStateDescriptionTv;
    @BindView(R.id.goods_pic_iv)
    ImageView goodsPicIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_order_state_tv)
    TextView goodsOrderStateTv;
    @BindView(R.id.goods_order_time_tv)
    TextView goodsOrderTimeTv;

    private ShareGoodsBean goodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_share_goods_detail_activity);
        // Must run after setContentView and before any view field is used, because it fills every
        // @BindView field; the click listener and title below would otherwise hit null.
        ButterKnife.bind(this);
        ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        tvTitleTheme.setText("收益详情");
        Model model = new Model();
        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request map as the value.
        model.getData(getIntent().getStringExtra("id"));

    }

    class Model extends BaseModel {
        public void getData(String id) {
            Map<String, Object> params = new HashMap<>();
            params.put("income_id", id);
            XUtil.Post(Config.SHARE_GOODS_DETAIL, params, new Callback.ProgressCallback<String>() {
                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {

                }

                @Override
                public void onSuccess(String result) {
                    // parseData fills the inherited result state that isSuccess and
                    // Model.this.result read. The qualified name is needed because the String
                    // parameter named result hides that field.
                    parseData(result);
                    if (isSuccess()) {
                        goodsBean = JsonUtils.parse(Model.this.result.data, ShareGoodsBean.class);
                        userNameTv.setText(goodsBean.buyer_nickname);
                        goodsNameTv.setText("拍品名称：" + goodsBean.lot_name);
                        shareCenterDesc.setVisibility(View.VISIBLE);
                        shareCenterDesc.setText(goodsBean.gain_desc);
                        CommonUtils.display2(goodsPicIv, goodsBean.lot_image, 4);
                        goodsOrderTimeTv.setText("下单时间：" + CommonUtils.getDate4(goodsBean.order_create_time));
                        // order_state picks the income line. "10" shows the credited amount and
                        // "0" the pending amount. "5" shows a failure worded by after_type: "1"
                        // for returned goods, "2" for a refund. Any other code, or "5" with
                        // another after_type, leaves the text unchanged.
                        if (goodsBean.order_state.equals("10")) {
                            shareStateDescriptionTv.setText("收益入账：" + goodsBean.order_amount + "元");
                        } else if (goodsBean.order_state.equals("5")) {
                            if (goodsBean.after_type.equals("1")) {
                                shareStateDescriptionTv.setText("收益失败，买家已退货");
                            } else if (goodsBean.after_type.equals("2")) {
                                shareStateDescriptionTv.setText("收益失败，买家已退款");
                            }
                        } else if (goodsBean.order_state.equals("0")) {
                            shareStateDescriptionTv.setText("待入账金额：" + goodsBean.order_amount + "元");
                        }
                        // deal_order_state picks the order line; codes other than "0", "20" and
                        // "30" leave it unchanged.
                        if (goodsBean.deal_order_state.equals("0")) {
                            goodsOrderStateTv.setText("订单状态：待付款");
                        } else if (goodsBean.deal_order_state.equals("20")) {
                            goodsOrderStateTv.setText("订单状态：待买家确认收货");
                        } else if (goodsBean.deal_order_state.equals("30")) {
                            goodsOrderStateTv.setText("订单状态：已完成");
                            // For a completed order, an after_type of "1" or "2" overwrites the
                            // completed text just set, so deal_order_state "30" with after_type
                            // "2" ends with the refunded wording.
                            if (goodsBean.after_type.equals("1")) {
                                goodsOrderStateTv.setText("订单状态：买家已退货");
                            } else if (goodsBean.after_type.equals("2")) {
                                goodsOrderStateTv.setText("订单状态：买家已退款");
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }
    }
}
