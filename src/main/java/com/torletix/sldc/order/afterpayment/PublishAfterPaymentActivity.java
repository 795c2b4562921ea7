/*
 * Screen for applying for after-sales on one order: the user picks an after-sale type and a reason
 * from dialogs, writes a description of up to 500 characters and may attach media. init wires
 * every listener and starts loading the option lists. Pressing submit runs checkNull, then a chain
 * of PublishHelper.foreachList, PublishHelper.genPath and AfterPaymentModel.publish, each step
 * starting from the previous step's success callback. Success posts an EventBus message and closes
 * the screen, while any failure only dismisses the progress dialog. The order id arrives as an
 * intent extra set by start.
 */
package com.torletix.sldc.order.afterpayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.publish.PublishHelper;
import com.torletix.sldc.qa.publish.model.QuestionParamsBean;
import com.torletix.sldc.qa.publish.model.SourceBean;
import com.torletix.sldc.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PublishAfterPaymentActivity extends AppCompatActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_three_p)
    LinearLayout llThreeP;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.lin_tv)
    LinearLayout linTv;
    @BindView(R.id.qa_description_edt)
    EditText descriptionEdt;
    @BindView(R.id.qa_description_watcher)
    TextView descriptionWatcher;
    @BindView(R.id.write_cdv)
    CardView writeCdv;
    @BindView(R.id.pic_tv)
    TextView picTv;
    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.qa_grid_lin)
    LinearLayout qaGridLin;
    @BindView(R.id.qa_cb_anonymity)
    CheckBox qaCbAnonymity;

    /**
     * Positions of the chosen type and reason, set by the dialogs' click listeners; both default
     * to 0, so a picker the user never touches sends "1".
     */
    private int index1, index2;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * The currently chosen media; a picker result replaces the whole list rather than adding to
     * it.
     */
    private List<LocalMedia> mPhotos = new ArrayList<>();
    SourceBean[] sources;
    /**
     * Scratch lists for one submit: sourceList is handed to foreachList and sourceListGen to
     * genPath, and the contents of sourceListGen become sources, the array sent with the request.
     */
    List<SourceBean> sourceList = new ArrayList<>();
    List<SourceBean> sourceListGen = new ArrayList<>();
    AfterPaymentModel evaModel;
    /**
     * Request bean built up over the screen's life: the order id in init, the types and
     * description in checkNull, and the sources just before posting.
     */
    QuestionParamsBean questionParamsBean = new QuestionParamsBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_feed_back_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        evaModel = new AfterPaymentModel(this);

        tvTitleTheme.setText("申请售后");

        // The media preview stays hidden until a picker result arrives.
        scrollView.setVisibility(View.GONE);

        // A missing extra leaves order_id null; start is the entry point that sets it.
        questionParamsBean.order_id = getIntent().getStringExtra("order_id");

        ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        ivAddPic.setOnClickListener(v -> {
            PublishHelper.addPicOrVideo(this, mPhotos, 6);
        });

        // Keeps the counter at length/500 and greys the submit background while the box is empty;
        // for example, 12 characters show "12/500".
        descriptionEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                descriptionWatcher.setText(charSequence.toString().length() + "/500");
                if (TextUtils.isEmpty(charSequence.toString())) {
                    submit.setBackgroundResource(R.drawable.btn_shape_gray_2dp);
                } else {
                    submit.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_2);
                }
                if (charSequence.toString().length() > 500) {
                    ToastUtils.showMiddleToast(PublishAfterPaymentActivity.this, "最多输入500字", 2 * 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**
         * 过滤空格的filter
         */
        InputFilter noSpaceFilter = (source, start, end, dest, dstart, dend) -> {
            // Only an insertion that is exactly one space is dropped. Returning null keeps any
            // other input, so pasted text that contains spaces still passes.
            if (source.toString().equals(" ")) return "";
            return null;
        };

        // Filters run in array order; the length filter cuts off anything past 500 characters.
        InputFilter[] filters = new InputFilter[]{noSpaceFilter, new InputFilter.LengthFilter(500)};
        descriptionEdt.setFilters(filters);

        // The option load runs asynchronously; publish and ShowTypeDialog only install listeners,
        // so nothing here waits for it.
        evaModel.loadTypeData();
        publish();
        ShowTypeDialog();
    }

    /**
     * Each picker has its own adapter, whose listener copies the chosen text into its label and
     * the item's type into index1 or index2. A new dialog is built on each tap, given the last
     * stored index and the model.
     */
    private void ShowTypeDialog() {
        TypeAdapter typeAdapter = new TypeAdapter();
        typeAdapter.setOnItemClick(typeData -> {
            type.setText(typeData.desc);
            index1 = typeData.type;
        });
        type.setOnClickListener(v -> {
            TypeDialog dialog = new TypeDialog(this, typeAdapter, index1, "请选择售后类型", evaModel);
            dialog.show();
        });

        TypeAdapter typeAdapter2 = new TypeAdapter();
        typeAdapter2.setOnItemClick(typeData -> {
            reason.setText(typeData.desc);
            index2 = typeData.type;
        });
        reason.setOnClickListener(v -> {
            TypeDialog dialog = new TypeDialog(this, typeAdapter2, index2, "请选择申请原因", evaModel);
            dialog.show();
        });
    }

    /**
     * Opening the screen through this method ensures order_id is set.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, PublishAfterPaymentActivity.class);
        starter.putExtra("order_id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 188 is handled: the chosen media replace mPhotos,
        // fill the grid and reveal the scroll view that init hid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    mPhotos = PictureSelector.obtainMultipleResult(data);
                    PublishHelper.setValue(this, mPhotos, gridView1);
                    scrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Installs the submit listener only; nothing is sent until the button is tapped and checkNull
     * passes.
     */
    public void publish() {
        submit.setOnClickListener(v -> {
            if (checkNull()) {

                DialogMaker.showProgressDialog(this, "正在上传图片...", false);
                // Clears leftovers from an earlier attempt so a retry does not carry old entries.
                if (sourceList.size() != 0) {
                    sourceList.clear();
                    sourceListGen.clear();
                }

                PublishHelper.foreachList(mPhotos, sourceList, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        // The message update is posted to the UI thread because this callback is
                        // not assumed to run there.
                        runOnUiThread(() -> {
                            DialogMaker.updateLoadingMessage("正在提交...");
                        });
                        PublishHelper.genPath(sourceList, PublishAfterPaymentActivity.this, sourceListGen, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                Log.d("sourceListGen", sourceListGen.size() + "");
                                // The array is sized to the list, so an empty media selection
                                // sends no source fields.
                                sources = sourceListGen.toArray(new SourceBean[sourceListGen.size()]);
                                questionParamsBean.sourceBean = sources;
                                for (SourceBean s : questionParamsBean.sourceBean) {
                                    String info = "\r\n" + s.pic_width + "\r\n" + s.pic_height + "\r\n" + s.video_path
                                            + "\r\n" + s.pic_path + "\r\n" + s.no;
                                    Log.d("lows", info);
                                }

                                // The model toasts the server message on both outcomes; on success
                                // this screen also posts the completion message and closes.
                                evaModel.publish(questionParamsBean, new SuccessCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        DialogMaker.dismissProgressDialog();
                                        EventBus.getDefault().post(new Msg("售后已完成"));
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        DialogMaker.dismissProgressDialog();
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                DialogMaker.dismissProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Besides validating, this writes the 1-based type, the reason and the trimmed description
     * into questionParamsBean before checking. Only an empty description fails; for example,
     * index1 0 and index2 2 send after_type "1" and reason_type "3".
     */
    public boolean checkNull() {
        questionParamsBean.after_type = "" + (index1 + 1);
        questionParamsBean.reason_type = "" + (index2 + 1);
        questionParamsBean.reason_desc = descriptionEdt.getText().toString().trim();
        if (TextUtils.isEmpty(questionParamsBean.reason_desc)) {
            ToastUtils.showMiddleToast(this, "请填写描述~", 2 * 1000);
            return false;
        }
        return true;
    }
}
