/*
 * Shows one after-sale request: it reads the request id from the launching intent, posts it to the
 * detail endpoint, and fills the order, reason, type, status timeline and picture grid from the
 * parsed reply. A loading overlay with an animated gif covers the content until the detail request
 * answers. The same id is posted again when the user confirms cancellation, and on success the
 * screen posts a Msg on EventBus and closes. A title-bar action opens a chat with the service
 * account id saved in shared preferences.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.CustomerServiceDetailPicAdapter;
import com.torletix.sldc.my.bean.CustomerServiceDetailBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.my.bean.StatusListBean;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.MyGridView;
import com.torletix.sldc.views.MyScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后服务详情
 */
public class CustomerServiceDetailActivity extends SldcBaseActivity {
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;


    @BindView(R.id.ll_technological_process)
    LinearLayout ll_technological_process;

    @BindView(R.id.grv_pics)
    MyGridView grv_pics;

    @BindView(R.id.sv_content)
    MyScrollView sv_content;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_lot_name)
    TextView tv_lot_name;
    @BindView(R.id.iv_lot_image)
    ImageView iv_lot_image;
    @BindView(R.id.tv_real_payment)
    TextView tv_real_payment;


    @BindView(R.id.tv_apply_reason)
    TextView tv_apply_reason;
    @BindView(R.id.tv_customer_service_type)
    TextView tv_customer_service_type;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Shown only when the apply reason is longer than 300 characters, as decided in setDetailData.
     */
    @BindView(R.id.view_line_flag)
    View view_line_flag;
    /**
     * Id of the after-sale request, taken from the "after_sale_id" intent extra by
     * getIntentContent; it is null until then and is sent by both the detail request and the
     * cancel request.
     */
    private String after_sale_id;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Loading overlay: made visible in prepareData and hidden once the detail request answers.
     */
    @BindView(R.id.view_first)
    LinearLayout view_first;

    /**
     * The id travels under the same extra key that getIntentContent reads back, so the two keys
     * must stay identical.
     */
    public static void startIntent(Context context, String after_sale_id) {
        Intent intent = new Intent(context, CustomerServiceDetailActivity.class);
        intent.putExtra("after_sale_id",after_sale_id);
        context.startActivity(intent);
    }

    /**
     * Same as startIntent, plus FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an
     * Activity start the screen, and FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
     * existing instance in the task instead of stacking another copy.
     */
    public static void startIIntent(Context context, String after_sale_id) {
        Intent intent = new Intent(context, CustomerServiceDetailActivity.class);
        intent.putExtra("after_sale_id",after_sale_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * If the extra is absent the id simply stays null.
     */
    private void getIntentContent() {
        if(getIntent()!=null){
            after_sale_id=getIntent().getStringExtra("after_sale_id");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_customer_service_detail);
    }

    @Override
    protected void findView_AddListener() {
        // Must run before any bound field is touched; every @BindView field is null until this
        // call fills it.
        ButterKnife.bind(this);
        setTitle("售后详情");
        tv_title_right.setText("联系客服");

        // The click does nothing when no "service_accid" value is stored.
        tv_title_right.setOnClickListener(view ->{
            if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "service_accid"))) {
                SessionHelper.startP2PSession(this, SharePreferenceUtil.getString(this, "service_accid"));
            }
        });
        sv_content.smoothScrollTo(0,0);
        // The id is read here, so the request in prepareData depends on this method having run
        // first; otherwise after_sale_id is still null.
        getIntentContent();
    }

    @Override
    protected void prepareData() {
        view_first.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        requestNetCollectAccountDetail();
    }

    /**
     * The reply's "data" field holds a JSON string that fastjson maps onto
     * CustomerServiceDetailBean. An empty "data" or a null bean leaves the views unfilled, and a
     * missing "data" key makes getString throw JSONException, which is only printed.
     */
    private void requestNetCollectAccountDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("after_sale_id", after_sale_id);
        XutilsManager.getInstance(this).PostUrl(Config.AFTERSALE_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    // Hidden before parsing, so the overlay clears even when parsing throws.
                    view_first.setVisibility(View.GONE);
                    String data = result.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        CustomerServiceDetailBean customerServiceDetailBean = JSON.parseObject(data, CustomerServiceDetailBean.class);
                        if (customerServiceDetailBean != null) {
                            setDetailData(customerServiceDetailBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {
                // Hides the overlay again from the finishing callback, independent of responseOk.
                view_first.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the fixed fields from the bean first, then rebuilds the status timeline and the
     * picture grid.
     */
    private void setDetailData(CustomerServiceDetailBean customerServiceDetailBean) {
        tv_order_sn.setText(customerServiceDetailBean.getOrder_sn());
        tv_lot_name.setText(customerServiceDetailBean.getLot_name());
        // The amount is concatenated as it comes, e.g. an order_amount of 128.00 shows as
        // 实付款：128.00元.
        tv_real_payment.setText("实付款：" + customerServiceDetailBean.getOrder_amount() + "元");
        tv_apply_reason.setText(customerServiceDetailBean.getReason_desc());
        // A 301-character reason shows the flag, a 300-character one hides it, and an empty or
        // null reason also hides it.
        if (!TextUtils.isEmpty(customerServiceDetailBean.getReason_desc())
                && customerServiceDetailBean.getReason_desc().length()>300){
            view_line_flag.setVisibility(View.VISIBLE);
        }else {
            view_line_flag.setVisibility(View.GONE);
        }

        tv_customer_service_type.setText(customerServiceDetailBean.getAfter_type_cn());

        // Only can_cancel == 1 offers cancellation; any other value hides the button.
        if (1 == customerServiceDetailBean.getCan_cancel()) {//1：可以取消
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerServiceDetailActivity.this);
                    builder.setMessage("确定要取消售后申请？");
                    // Only the positive button sends the cancel request; the negative one just
                    // lets the dialog close.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestNetCancel();
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        } else {
            tv_cancel.setVisibility(View.GONE);
            // With the cancel button hidden, the scroll view's padding is set to zero on all
            // sides.
            sv_content.setPadding(0,0,0,0);
        }

        // The image is loaded only for a non-empty URL, but the click listener below is attached
        // either way.
        if (!TextUtils.isEmpty(customerServiceDetailBean.getLot_image())) {
            CommonUtils.display6(iv_lot_image, customerServiceDetailBean.getLot_image());
        }
        iv_lot_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the auction lot using the lot id and auction id carried by this detail.
                AuctionGoodsDetailActivity.startIntent(CustomerServiceDetailActivity.this, customerServiceDetailBean.getLot_id(), customerServiceDetailBean.getAuction_id());
            }
        });

        // 设置流程
        setStatusList(customerServiceDetailBean);

        // 设置图片列表
        setGridView(customerServiceDetailBean);
    }

    /**
     * Posts the same after_sale_id to the cancel endpoint. The server message is toasted whatever
     * the outcome, and only a "result" of "1" posts the Msg event and closes this screen. A reply
     * missing "message" throws before the result check, so it shows no toast and does not close;
     * the JSONException is only printed.
     */
    private void requestNetCancel() {
        Map<String, String> map = new HashMap<>();
        map.put("after_sale_id", after_sale_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.CANCEL_APPLY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    CommonUtils.showToast(mContext, result.getString("message"));
                    String resultType = result.getString("result");
                    if (resultType.equals("1")) {
                        EventBus.getDefault().post(new Msg("售后已完成"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Rebuilds the timeline from scratch: removing old rows first keeps a second call from
     * doubling the list. A null or empty list leaves any existing rows untouched.
     */
    private void setStatusList(CustomerServiceDetailBean customerServiceDetailBean) {
        List<StatusListBean> status_list = customerServiceDetailBean.getStatus_list();
        if (status_list != null && status_list.size() > 0) {
            ll_technological_process.removeAllViews();
            for (int i = 0; i < status_list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_status_list, null);
                ImageView iv_status_flag = (ImageView) view.findViewById(R.id.iv_status_flag);
                TextView tv_status_time = (TextView) view.findViewById(R.id.tv_status_time);
                TextView tv_status_title = (TextView) view.findViewById(R.id.tv_status_title);
                TextView tv_status_content = (TextView) view.findViewById(R.id.tv_status_content);

                StatusListBean statusListBean = status_list.get(i);
                // Without a create time the time view is made INVISIBLE rather than GONE, so it
                // still takes its space in the row.
                if (!TextUtils.isEmpty(statusListBean.getCreate_time())) {
                    tv_status_time.setText(CommonUtils.getDate4(statusListBean.getCreate_time()));
                } else {
                    tv_status_time.setText(CommonUtils.getDate4(statusListBean.getCreate_time()));
                    tv_status_time.setVisibility(View.INVISIBLE);
                }
                tv_status_title.setText(statusListBean.getAfter_status_cn());
                tv_status_content.setText(statusListBean.getAfter_status_desc());

                View view_line2 = view.findViewById(R.id.view_line2);
                // The connector line is hidden on the last row only; with three statuses, rows 0
                // and 1 keep it and row 2 hides it.
                if (i == status_list.size() - 1) {//最后一位隐藏竖线
                    view_line2.setVisibility(View.INVISIBLE);
                }
                // Styles 1 and 3 draw grey #999999 text and style 2 draws #FB6B67 text, each with
                // its own flag icon; any other value keeps the row layout's default colours and
                // icon.
                switch (statusListBean.getStatus_style()) {
                    case 1:
                        tv_status_time.setTextColor(Color.parseColor("#999999"));
                        tv_status_title.setTextColor(Color.parseColor("#999999"));
                        tv_status_content.setTextColor(Color.parseColor("#999999"));
                        iv_status_flag.setImageResource(R.drawable.service_status_1);
                        break;
                    case 2:
                        tv_status_time.setTextColor(Color.parseColor("#FB6B67"));
                        tv_status_title.setTextColor(Color.parseColor("#FB6B67"));
                        tv_status_content.setTextColor(Color.parseColor("#FB6B67"));
                        iv_status_flag.setImageResource(R.drawable.service_status_2);
                        break;
                    case 3:
                        tv_status_time.setTextColor(Color.parseColor("#999999"));
                        tv_status_title.setTextColor(Color.parseColor("#999999"));
                        tv_status_content.setTextColor(Color.parseColor("#999999"));
                        iv_status_flag.setImageResource(R.drawable.service_status_3);
                        break;
                }
                ll_technological_process.addView(view);
            }
        }
    }

    /**
     * One picture gets a single full-width column and two or more get three columns, so five
     * pictures fill one row of three and a second row of two. A null or empty list leaves the grid
     * without an adapter.
     */
    private void setGridView(CustomerServiceDetailBean customerServiceDetailBean) {
        List<SourceBean> source = customerServiceDetailBean.getSource();
        if (source != null && source.size() > 0) {
            CustomerServiceDetailPicAdapter customerServiceDetailPicAdapter = new CustomerServiceDetailPicAdapter(source, this);

            if (source.size() == 1) {
                grv_pics.setNumColumns(1);
            } else {
                grv_pics.setNumColumns(3);
            }

            grv_pics.setAdapter(customerServiceDetailPicAdapter);
        }

    }
}
