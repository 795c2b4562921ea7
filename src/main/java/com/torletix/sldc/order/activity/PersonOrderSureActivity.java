/*
 * Shows an auction order for the buyer to confirm, lets them pick a delivery address, and posts
 * the confirmation. The order id arrives as an Intent extra. onCreate binds the views, stores that
 * id, resets the submitted-order marker and then fetches the order; the JSON "data" object of the
 * reply is parsed into an Order and drawn by setData. The address sent by the server or chosen
 * here is kept under the shared-preference key "address_id", which dosubmit reads when posting.
 * After a successful post the order number is saved under "id_order_sn", and the submit click
 * checks that key to refuse a second submission.
 */
package com.torletix.sldc.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.View.TimeCountDownTextView;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.fragment.ShouYeNew;
import com.torletix.sldc.my.addressmanage.addresscontroller.DeliveryAddressListActivity;
import com.torletix.sldc.order.bean.Order;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 确认订单（可选择收货地址并提交订单）
 */
public class PersonOrderSureActivity extends RootBaseActivity {

    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_order_share)
    ImageView ivOrderShare;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_order_detail_id)
    TextView tvOrderDetailId; //订单编号
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime; //时间
    /**
     * Shows either a fixed whole-day text or a running countdown, chosen in setData.
     */
    @BindView(R.id.tv_order_detail_status)
    TimeCountDownTextView tvOrderDetailStatus; //交易状态
    @BindView(R.id.ll_status)
    LinearLayout llStatus; //订单编号,时间，状态的整体
    @BindView(R.id.tv_order_detail_address_name)
    TextView tvOrderDetailAddressName; //收件人姓名
    @BindView(R.id.tv_order_detail_address_cellphone)
    TextView tvOrderDetailAddressCellphone; //收件人电话
    @BindView(R.id.tv_order_detail_address_fetch_goods)
    TextView tvOrderDetailAddressFetchGoods; //收件地址

    @BindView(R.id.ll_order_detail_address_info)
    LinearLayout llOrderDetailAddressInfo;
    @BindView(R.id.tv_order_detail_add_address)
    TextView tvOrderDetailAddAddress; //添加地址


    /**
     * Clicking this row opens the address list for a result; setData enables it once the order
     * data has arrived.
     */
    @BindView(R.id.rl_order_detail_address_add)
    RelativeLayout rlOrderDetailAddressAdd; //添加地址的整体

    @BindView(R.id.iv_order_detail_auction_headpic)
    ImageView ivOrderDetailAuctionHeadpic; //拍卖会头像
    @BindView(R.id.tv_order_detail_auction_username)
    TextView tvOrderDetailAuctionUsername; //拍卖会昵称
    @BindView(R.id.iv_order_detail_auction_pic)
    ImageView ivOrderDetailAuctionPic; //物品照片
    @BindView(R.id.tv_order_detail_auction_name)
    TextView tvOrderDetailAuctionName; //物品名称
    @BindView(R.id.tv_order_detail_auction_price)
    TextView tvOrderDetailAuctionPrice; //成交价

    @BindView(R.id.sc_content)
    ScrollView scContent;
    @BindView(R.id.tv_order_detail_bottom_btn_red)
    TextView tvOrderDetailBottomBtnRed;
    private Context mContext;

    private Dialog loading_dialog;
    /**
     * Order id from the launching Intent; it is sent with both the detail fetch and the
     * confirmation post, and passed to the detail screen when the user chooses to pay.
     */
    private String order_id;



    private final int REQUEST_CODE_GALLERY = 1001;

    private FunctionConfig functionConfig;
    private File file_bg;
    private ImageOptions imageOptions_pic;
    private String pic_path;

    /**
     * Last address id returned by the address list; it is also written to shared preferences,
     * which is where dosubmit reads it from.
     */
    private String address_id;
    /**
     * Receiver name posted with the confirmation; it is set only when an address is picked in
     * onActivityResult.
     */
    private String reciver_name;
    private ArrayList<String> pics;

    private ImageOptions imageOptions_corner;

    /**
     * Launches this screen with the given id as the "order_id" extra, which getIntentContent reads
     * back.
     */
    public static void startIntent(Context mContext, String order_id) {

        Intent intent = new Intent(mContext, PersonOrderSureActivity.class);
        intent.putExtra("order_id", order_id);
        mContext.startActivity(intent);
    }

    /**
     * Mirrors the order id into shared preferences, and clears "id_order_sn" each time the screen
     * opens so the submit button can post for this order.
     */
    private void getIntentContent() {

        if (getIntent() != null) {

            order_id = getIntent().getStringExtra("order_id");
            SharePreferenceUtil.setValue(mContext, "order_id", order_id);
        }
        SharePreferenceUtil.setValue(mContext, "id_order_sn", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_order_sure_detail);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The id must be read before getOrderDate, which sends it as the request parameter.
        getIntentContent();
        initView();

        getOrderDate();


    }



    private void initView() {
        pics = new ArrayList<>();
        mContext = this;
        loading_dialog = ShouYeNew.createDiaLog(this);

        // Circular, cropped 30dp avatar options with a placeholder for loading and failure; used
        // only for the auction head picture.
        imageOptions_pic = new ImageOptions.Builder().setRadius(DimensUtils
                .dipToPx(this, 15)).setCircular(true).setCrop(true)
                .setFailureDrawableId(R.mipmap.loading_y).setLoadingDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(this, 30), DimensUtils.dipToPx(this, 30)).build();


        tvTitleContent.setText("确认订单");
    }

    /**
     * Requests the order details for order_id and, on success, converts the "data" object to an
     * Order with Gson and hands it to setData. The failure and finish callbacks are empty, so
     * nothing is shown or retried on error.
     */
    private void getOrderDate() {

        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        XutilsManager.getInstance(mContext).GetUrl(Config.CONFIRM_DETAIL_ORDER, map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            Log.d("order_data", jsonObject.toString());
                            // getJSONObject throws JSONException when "data" is missing or is not
                            // an object; that case ends in the catch below without updating the
                            // screen.
                            JSONObject json_data = jsonObject.getJSONObject("data");

                            if (json_data != null) {
                                Gson gson = new Gson();
                                Order order = gson.fromJson(json_data.toString (), new TypeToken<Order>() {
                                }.getType());
                                setData(order);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String msg) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    /**
     * Fills each section from the fetched order: header, payment deadline, auction item, price and
     * address. It then sets the submit button's look and enabled state from whether the order
     * already carries an address.
     */
    private void setData(Order order) {
        //订单信息
        tvOrderDetailId.setText(order.getOrder_sn());
        tvOrderDetailTime.setText(CommonUtils.getDate4(order.getCreate_time()));
        tvOrderDetailBottomBtnRed.setVisibility(View.VISIBLE);
        rlOrderDetailAddressAdd.setEnabled(true);
        // Seconds left to pay. The value stays 0 if the server's value is not a parseable number,
        // which takes the branch with no countdown.
        long remainTime = 0;
        try {
            remainTime =   Long.parseLong(order.getRemain_time());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (remainTime != 0) {
            // Two or more whole days left shows a fixed day count instead of a ticking timer.
            // Example: 200000 s gives 200000/86400 = 2, so the day text is used; 90000 s gives 1,
            // so a countdown of 90000000 ms starts.
            if ( (int) Math.floor(remainTime/86400) >= 2 ) {
                // The day count comes from CommonUtils.getResultTimer2 applied to the last pay
                // time and the current time. It is divided by the milliseconds in a day (86400000)
                // and floored, and remain_time itself is not used for this text.
                int dif = (int) Math.floor(CommonUtils.getResultTimer2(CommonUtils.getDate(order.getLast_pay_time()), CommonUtils
                        .getDate(order.getCur_time())) / (24 * 60 * 60 * 1000));
                tvOrderDetailStatus.setVisibility(View.VISIBLE);
                tvOrderDetailStatus.setText("待付款-剩余支付时间"+dif+"天");
            } else {
                // remain_time is in seconds, as the comparison with 86400 above shows, so it is
                // scaled to milliseconds here.
                tvOrderDetailStatus.setCountDownTimes(remainTime * 1000, "待付款-剩余支付时间  %s");
                tvOrderDetailStatus.start();
            }
        } else {
            tvOrderDetailStatus.setVisibility(View.VISIBLE);
        }


        //拍卖信息数据
        x.image().bind(ivOrderDetailAuctionHeadpic, Config.IMGHOST + order
                .getHeadpic(), imageOptions_pic);
        // Server image paths are prefixed with Config.IMGHOST; the item picture uses default
        // options rather than the circular avatar ones.
        x.image().bind(ivOrderDetailAuctionPic, Config.IMGHOST + order
                .getLot_image());
        pics.add(Config.IMGHOST + order.getPic_path());
        tvOrderDetailAuctionUsername.setText(order.getNickname());
        tvOrderDetailAuctionName.setText(order.getLot_name());
        // A null prefix or suffix would print as "null" in the price text, so both are replaced
        // with empty strings first.
        if (order.prefix == null) {
            order.prefix = "";
        }
        if (order.suffix == null) {
            order.suffix = "";
        }
        tvOrderDetailAuctionPrice.setText("成交价：" + order.prefix + order.getGoods_amount() + order.suffix);
        //地址信息
        if (!TextUtils.isEmpty(order.getAddress_id())) {
            SharePreferenceUtil.setValue(this,"address_id", order.getAddress_id());
            tvOrderDetailAddAddress.setVisibility(View.GONE);
            llOrderDetailAddressInfo.setVisibility(View.VISIBLE);
            tvOrderDetailAddressName.setText(order.getTrue_name());
            tvOrderDetailAddressCellphone.setText(order.getPhone());
            tvOrderDetailAddressFetchGoods.setText(order.getProvince() + " " + order.getCity() + " " + order
                    .getArea() + " " + order.getArea_info());
            tvOrderDetailBottomBtnRed.setBackgroundResource(R.drawable.btn_order_bg_red);
            tvOrderDetailBottomBtnRed.setEnabled(true);
        } else {
            // Without an address the submit button stays gray and disabled until onActivityResult
            // supplies one.
            tvOrderDetailBottomBtnRed.setBackgroundResource(R.drawable.btn_order_bg_gray);
            tvOrderDetailBottomBtnRed.setEnabled(false);
        }
    }

    /**
     * Posts the confirmation with the receiver name, the order id and the address id read back
     * from preferences. Reading it from preferences covers both an address set by setData and one
     * picked in onActivityResult.
     */
    private void dosubmit() {

        Map<String, String> map = new HashMap<>();
        map.put("reciver_name", reciver_name);
        map.put("order_id", order_id);
        map.put("address_id", SharePreferenceUtil.getString(mContext,"address_id"));
        XutilsManager.getInstance(mContext).PostUrl(Config.CONFIRM_ORDER, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {

                // Recording the displayed order number marks this order as submitted; the submit
                // click checks this key to block a second post.
                SharePreferenceUtil.setValue(mContext,"id_order_sn", tvOrderDetailId.getText().toString());
               isSubmit();
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * Handles the back icon, the address row and the submit button. The address list is started
     * with request code 1, which onActivityResult matches.
     */
    @OnClick({R.id.iv_order_back, R.id.rl_order_detail_address_add,R.id.tv_order_detail_bottom_btn_red})
    void myOnclick(View view){

        switch (view.getId()){
            case R.id.iv_order_back:
                finish();

                break;
            case R.id.rl_order_detail_address_add:
                startActivityForResult(new Intent(this,
                        DeliveryAddressListActivity.class), 1);

                break;
            case R.id.tv_order_detail_bottom_btn_red:

                // A non-empty "id_order_sn" means this screen has already posted successfully, so
                // a warning dialog is shown instead. Its positive button closes the screen, and
                // its other button does nothing here.
                if (! SharePreferenceUtil.getString(mContext,"id_order_sn").isEmpty()
                        && ! SharePreferenceUtil.getString(mContext,"id_order_sn").equals("")){

                    CommonUtils.showFinalDialog(this, "错误", "请不要重复提交订单", "返回拍场", "取消", new DialogButtonInterface() {
                        @Override
                        public void onPosBtn() {
                            finish ();
                        }

                        @Override
                        public void onNavBtn() {

                        }
                    });


                }else {
                    dosubmit();
                }
            break;
        }

    }

    /**
     * Asks after a successful submission whether to pay now. Choosing to pay disables the submit
     * button and opens the order detail screen for the same order id; the other choice closes this
     * screen.
     */
    private void isSubmit() {

        CommonUtils.showFinalDialog(this, "订单提交成功", "您是否继续付款？", "去付款", "返回拍场", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
                tvOrderDetailBottomBtnRed.setBackgroundResource(R.drawable.btn_order_bg_gray);
                tvOrderDetailBottomBtnRed.setEnabled(false);
                PersonOrderDetailActivity.startIntent (
                        mContext,
                        order_id
                );
            }

            @Override
            public void onNavBtn() {
                finish ();
            }
        });
        
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only accepted results from the address list (request code 1) are applied. data is read
        // without a null check, so a RESULT_OK reply must carry extras.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            Bundle b = data.getExtras();
            String true_name = b.getString("true_name");
            address_id=b.getString("address_id");
            String phone = b.getString("phone");
            String area_info = b.getString("area_info");
            String area = b.getString("area");
            String province = b.getString("province");
            String city = b.getString("city");
            tvOrderDetailAddAddress.setVisibility(View.GONE);
            llOrderDetailAddressInfo.setVisibility(View.VISIBLE);
            tvOrderDetailAddressName.setText(true_name);
            tvOrderDetailAddressCellphone.setText(phone);
            tvOrderDetailAddressFetchGoods.setText(province + " " + city + " " + area + " " + area_info);
            // Overwrites any address id saved from the server order, so the newly picked address
            // is the one dosubmit posts.
            SharePreferenceUtil.setValue(this,"address_id", address_id);
            reciver_name = true_name;
            // The button is enabled only when the returned address has a non-empty id.
            if (!TextUtils.isEmpty(address_id)){
                tvOrderDetailBottomBtnRed.setBackgroundResource(R.drawable.btn_order_bg_red);
                tvOrderDetailBottomBtnRed.setEnabled(true);
            }else {
                tvOrderDetailBottomBtnRed.setBackgroundResource(R.drawable.btn_order_bg_gray);
                tvOrderDetailBottomBtnRed.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the payment countdown started in setData when the screen is destroyed.
        tvOrderDetailStatus.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
