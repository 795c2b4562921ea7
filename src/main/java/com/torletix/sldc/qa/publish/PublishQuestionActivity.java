/*
 * Collects a question for an answerer, uploads its attached media, publishes it, and routes the
 * payment flow. The launcher's extras fill a shared QuestionParamsBean, and the form fields and
 * checkboxes are copied into it on submit. Submit runs three chained asynchronous steps: picked
 * photos are turned into sourceList, then into sourceListGen, then sent through PublishModel. One
 * progress dialog stays open across all three steps and is dismissed on every failure. EventBus
 * events for PayInfo and Msg arrive while the activity is registered, between onCreate and
 * onDestroy; a PayInfo records the object id that a later success Msg reuses.
 */
package com.torletix.sldc.qa.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.activity.PayIdentificationActivity;
import com.torletix.sldc.qa.bean.PayInfo;
import com.torletix.sldc.qa.publish.model.PublishModel;
import com.torletix.sldc.qa.publish.model.QuestionParamsBean;
import com.torletix.sldc.qa.publish.model.SourceBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishQuestionActivity extends AppCompatActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.qa_open_limit_free_cb)
    CheckBox qaOpenLimitCb;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.qa_open_result_cb)
    CheckBox qaOpenResultCb;
    @BindView(R.id.qa_open_name_cb)
    CheckBox qaOpenNameCb;
    @BindView(R.id.qa_open_limit_free_rel)
    RelativeLayout qaOpenLimitFreeRel;
    @BindView(R.id.qa_rel_statement)
    RelativeLayout qaRelStatement;
    @BindView(R.id.qa_grid_lin)
    LinearLayout qaGridLin;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Replaced as a whole by each picker result rather than appended to, so a new pick discards
     * the earlier selection.
     */
    private List<LocalMedia> mPhotos = new ArrayList<>();
    /**
     * Set in onCreate before any listener or helper uses it as the Context.
     */
    PublishQuestionActivity instance;
    PublishModel publishModel;
    /**
     * Filled by PublishHelper.foreachList from mPhotos and then fed to genPath, which fills
     * sourceListGen; both are reused across submit attempts.
     */
    List<SourceBean> sourceList = new ArrayList<>();

    /**
     * The extra keys written here must match the ones getIntentData reads, since the price string
     * is later compared without a null check.
     */
    public static void startIntent(Context context, String masterId, String answerPrice, String masterName) {
        Intent intent = new Intent(context, PublishQuestionActivity.class);
        intent.putExtra("master_id", masterId);
        intent.putExtra("answer_price", answerPrice);
        intent.putExtra("master_name", masterName);
        context.startActivity(intent);
    }

    QuestionParamsBean questionParamsBean = new QuestionParamsBean();
    List<SourceBean> sourceListGen = new ArrayList<>();
    SourceBean[] sourceBeans;

    private void getIntentData(Intent data) {

        questionParamsBean.master_id = data.getStringExtra("master_id");
        questionParamsBean.answer_price = data.getStringExtra("answer_price");
        questionParamsBean.master_name = data.getStringExtra("master_name");

    }

    /**
     * Copies the form into questionParamsBean, then validates only the description. Checkbox
     * states become "1" or "0". is_free_time is written only while its row is visible, so a hidden
     * row leaves any earlier value untouched. The description is trimmed first, so "  abcd "
     * becomes "abcd" (4 characters) and is rejected by the minimum of 5.
     */
    public boolean checkNull() {
        questionParamsBean.collect_description = edt.getText().toString().trim();
        questionParamsBean.answer_is_open = qaOpenResultCb.isChecked() ? "1" : "0";
        questionParamsBean.is_anonymity = qaOpenNameCb.isChecked() ? "1" : "0";
        if (qaOpenLimitFreeRel.getVisibility() == View.VISIBLE)
            questionParamsBean.is_free_time = qaOpenLimitCb.isChecked() ? "1" : "0";
        if (TextUtils.isEmpty(questionParamsBean.collect_description)) {
            ToastUtils.showMiddleToast(instance, "请填写问题描述~", 2000);
            return false;
        }

        if (questionParamsBean.collect_description.length() < 5) {
            ToastUtils.showMiddleToast(instance, "描述不能少于5个字~", 2000);
            return false;
        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_question_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so payment events are only received while
        // this screen exists.
        EventBus.getDefault().register(this);
        instance = this;
        publishModel = new PublishModel(instance);
        // Must run before initMyClickEvent, which reads questionParamsBean.answer_price straight
        // away.
        getIntentData(getIntent());
        initMyClickEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker request is handled; a cancelled pick leaves mPhotos
        // and the grid as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    mPhotos = PictureSelector.obtainMultipleResult(data);
                    PublishHelper.setValue(instance, mPhotos, gridView1);
                    scrollView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void initMyClickEvent() {

        // Only the exact string "0" shows the free label; any other value, such as "0.00", is
        // shown with the currency suffix.
        if (questionParamsBean.answer_price.equals("0")) {
            price.setText("免费");
        } else {
            price.setText(questionParamsBean.answer_price+"元");
        }
        // The media strip stays hidden until a pick returns in onActivityResult.
        scrollView.setVisibility(View.GONE);

        qaOpenResultCb.setOnClickListener(v -> {
            // Captured before the checkbox branch changes the free-limit row, so cancelling either
            // dialog restores the row's earlier visibility.
            int limitFreeShown = qaOpenLimitFreeRel.getVisibility();
            if ((qaOpenResultCb).isChecked()) {
                qaOpenLimitFreeRel.setVisibility(View.VISIBLE);
                CommonUtils.showFinalDialog(instance, "设置公开问答", "1、公开问答后，其他用户可以偷听语音回答，被偷听次数越多，收益越高；\n2、免费的问答不支持付费偷听语音回答；\n3、发布后您可以在“我的-我的问答”更改是否公开问答", "确定", "取消", new DialogButtonInterface() {

                    @Override
                    public void onPosBtn() {

                    }

                    @Override
                    public void onNavBtn() {
                        // Cancelling undoes the click by unchecking the box again; confirming
                        // keeps the new state, so onPosBtn needs no code.
                        qaOpenResultCb.setChecked(false);
                        qaOpenLimitFreeRel.setVisibility(limitFreeShown);
                    }
                });
            } else {
                qaOpenLimitFreeRel.setVisibility(View.GONE);
                CommonUtils.showFinalDialog(instance, "设置不公开问答", "不公开问答，其他人将看不到您的提问，发布后您可以在“我的-我的问答”更改是否公开问答。", "确定", "取消", new DialogButtonInterface() {

                    @Override
                    public void onPosBtn() {

                    }

                    @Override
                    public void onNavBtn() {
                        // Mirror of the other branch: cancelling the not-public dialog re-checks
                        // the box.
                        qaOpenResultCb.setChecked(true);
                        qaOpenLimitFreeRel.setVisibility(limitFreeShown);
                    }
                });
            }
        });

        cancel.setOnClickListener(view -> finish());

        // Caps the description at 300 characters and updates textNum as the text changes.
        PublishHelper.setTextWatcher(edt, instance, textNum, 300, null);
        // Allows at most 9 items per pick.
        ivAddPic.setOnClickListener(view -> PublishHelper.addPicOrVideo(instance, mPhotos, 9));

        qaRelStatement.setOnClickListener(v -> startActivity(new Intent(instance, PublishAgreementActivity.class).putExtra("url",
                "https://publisher.example/qap")));
        submit.setOnClickListener(view -> {
            if (checkNull()) {
                DialogMaker.showProgressDialog(instance, "正在上传图片...", false);
                // Both lists are cleared so a repeated submit does not append to the previous
                // attempt's sources.
                if (sourceList.size() != 0) {
                    sourceList.clear();
                    sourceListGen.clear();
                }
                // Success of each step starts the next: media handling, then genPath, then
                // publishQuestion; any failure only dismisses the dialog and leaves the form for
                // another try.
                PublishHelper.foreachList(mPhotos, sourceList, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        // Posted to the UI thread because this callback may arrive off the main
                        // thread.
                        runOnUiThread(() -> DialogMaker.updateLoadingMessage("正在发布提问..."));
                        PublishHelper.genPath(sourceList, instance, sourceListGen, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                Log.d("sourceListGen", "" + sourceListGen.size());
                                // Fixes the generated sources into an array at this point, so the
                                // bean holds that array rather than the reusable list.
                                sourceBeans = sourceListGen.toArray(new SourceBean[sourceListGen.size()]);
                                questionParamsBean.sourceBean = sourceBeans;
                                for (int i = 0; i < sourceBeans.length; i++)
                                    Log.d("lows", "\r\n" + sourceBeans[i].pic_width + "\r\n" + sourceBeans[i].pic_height + "\r\n" + sourceBeans[i].video_path + "\r\n" + sourceBeans[i].pic_path + "\r\n" + sourceBeans[i].no);
                                publishModel.publishQuestion(questionParamsBean, new SuccessCallBack() {
                                    @Override
                                    public void onSuccess() {

                                        DialogMaker.dismissProgressDialog();

                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        DialogMaker.dismissProgressDialog();
                                        // The publish failure path still opens the detail screen
                                        // with the message string and -1000, then closes this
                                        // screen.
                                        WaitAnswererDetailActivity.startIntentForResult(instance, msg, -1000);

                                        finish();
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
     * Turns a PayInfo event into payment parameters with type "1" and opens the payment screen.
     * object_id is kept in detailId for the later success Msg.
     */
    @Subscribe
    public void onEventMainThread(PayInfo qw) {
        detailId = qw.object_id;
        SendParamsBean orderdata = new SendParamsBean();
        orderdata.object_id = qw.object_id;
        orderdata.order_amount = qw.order_amount;
        orderdata.usable_balance = qw.usable_balance;
        orderdata.type = "1";
        orderdata.pay_title = qw.pay_title;
        orderdata.setPayment_type(qw.payment_type);
        orderdata.price_description = qw.price_description;
        orderdata.usable_balance = qw.usable_balance;
        orderdata.explain_info = qw.explain_info;


        PayIdentificationActivity.startIntent(instance, orderdata, String.valueOf("1"));
    }

    private String detailId;

    @Subscribe
    public void onEventMainThread(Msg qw) {
        // On the payment-success message, the detail screen receives detailId and the event's
        // extra value joined by "|". For example, id 42 and extra 7 give "42|7". The string
        // "pay_cancel" only shows a toast and leaves this screen open.
        if (qw.getMsg().equals("提问支付成功")) {
            WaitAnswererDetailActivity.startIntentForResult(instance, detailId + "|" + qw.getE(), -1000);
            finish();
        } else if (qw.getMsg().equals("pay_cancel")) {
            ToastUtils.showMiddleToast(instance, "支付失败", 2000);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
