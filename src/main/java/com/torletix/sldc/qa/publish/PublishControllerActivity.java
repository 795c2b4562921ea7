/*
 * Runs the question-publishing screen: it reads the answerer and price from the launching intent,
 * lets the user write a description, attach media and set open, anonymous and limited-free flags,
 * then uploads and publishes the question through PublishHelper and PublishModel. The shared
 * questionParamsBean is filled in stages: intent data and getText set master, label and price,
 * checkNull copies the form values, and the publish chain attaches the uploaded sources. Payment
 * and its outcome arrive as EventBus events, so the activity registers in onCreate and unregisters
 * in onDestroy. choosePos, set from the "pos" extra or the type popup, picks which detail-screen
 * code is used after publishing or paying.
 */
package com.torletix.sldc.qa.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.qa.activity.AppraiseListActivity;
import com.torletix.sldc.qa.activity.PayIdentificationActivity;
import com.torletix.sldc.qa.bean.PayInfo;
import com.torletix.sldc.qa.publish.model.PublishModel;
import com.torletix.sldc.qa.publish.model.QuestionParamsBean;
import com.torletix.sldc.qa.publish.model.SourceBean;
import com.torletix.sldc.qa.publish.model.WTFBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import photopicker.entity.Photo;

/**
 * Implements WindowItemClick so the ask-type popup can report the chosen option back through
 * onItemClicked.
 */
public class PublishControllerActivity extends BaseShadowActivity implements WindowItemClick {
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.qa_title_rel)
    RelativeLayout qaTitleRel;
    @BindView(R.id.qa_username_tv)
    TextView qaUsernameTv;
    @BindView(R.id.qa_type_tv)
    TextView qa_type_tv;
    @BindView(R.id.qa_description_edt)
    EditText qaDescriptionEdt;
    @BindView(R.id.qa_description_watcher)
    TextView qaDescriptionWatcher;
    @BindView(R.id.qa_grid_lin)
    LinearLayout qaGridLin;
    @BindView(R.id.qa_listen_price_rel)
    RelativeLayout qaListenPriceRel;
    @BindView(R.id.qa_price_tv)
    TextView qaPriceTv;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.qa_open_or_close_tv)
    TextView qaOpenOrCloseTv;
    @BindView(R.id.qa_open_result_cb)
    CheckBox qaOpenResultCb;
    @BindView(R.id.qa_limit_free_rel)
    RelativeLayout qa_limit_free_rel;
    @BindView(R.id.qa_limit_free_view)
    View qa_limit_free_view;
    @BindView(R.id.qa_cb_anonymity)
    CheckBox qaCbAnonymity;
    @BindView(R.id.qa_xieyi)
    LinearLayout qaXieyi;
    @BindView(R.id.qa_cb_xieyi)
    CheckBox qaCbXieyi;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.qa_img_cancel)
    ImageView qaImgCancel;
    @BindView(R.id.qa_img_publish)
    ImageView qaImgPublish;
    @BindView(R.id.rel_pre)
    RelativeLayout relPre;
    @BindView(R.id.tv_i_know)
    TextView tvIKnow;
    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts, helpers and launched
     * activities; it is null before onCreate runs.
     */
    PublishControllerActivity instance;

    @BindView(R.id.qa_limit_free_tips)
    TextView qa_limit_free_tips;
    @BindView(R.id.qa_limit_free_cb)
    CheckBox qa_limit_free_cb;
    @BindView(R.id.qa_scroll_parent)
    ScrollView qa_scroll_parent;

    /**
     * Replaced wholesale by a successful picker result in onActivityResult, then read by the
     * publish chain as the media to upload.
     */
    private List<LocalMedia> mPhotos = new ArrayList<>();
    private AakTypePopupWindow askWindow;

    /**
     * Filled by PublishHelper.foreachList from mPhotos; sourceListGen is then filled from it by
     * genPath and becomes the array sent with the question.
     */
    List<SourceBean> sourceList = new ArrayList<>();
    List<SourceBean> sourceListGen = new ArrayList<>();
    /**
     * Request body shared by every step; its fields are written at different times, so the values
     * sent are whatever the last writer left.
     */
    QuestionParamsBean questionParamsBean = new QuestionParamsBean();
    /**
     * Reset to -1 on each onResume; still -1 when the popup is dismissed means no option was
     * chosen, and the activity finishes.
     */
    private int clickedPos = -1;
    /**
     * Becomes true only when "ask everyone" (pos 0) is picked, which stops onResume from showing
     * the popup again.
     */
    private boolean hasChoose;
    /**
     * object_id from the last PayInfo event, joined with the payment message's extra value when
     * opening the detail screen.
     */
    private String detailId;
    /**
     * Stays -1 unless the "pos" extra or a popup click sets it; only 0 and 1 lead to a detail
     * screen after publish or payment.
     */
    int choosePos = -1;
    PublishModel publishModel;

    /**
     * The overloads differ only in which extras they add; "pos" must be a decimal integer string,
     * since onCreate parses it.
     */
    public static void startIntent(Context paramContext, List<Photo> paramList) {
        Intent intent = new Intent(paramContext, PublishControllerActivity.class);
        intent.putExtra("photos", (Serializable) paramList);
        paramContext.startActivity(intent);
    }

    public static void startIntent(Context paramContext) {
        paramContext.startActivity(new Intent(paramContext, PublishControllerActivity.class));
    }

    /**
     * Passing masterName makes onResume skip the type popup and show the direct-question title.
     */
    public static void startIntent(Context paramContext, String masterId, String price, String masterName, String pos) {
        Intent intent = new Intent(paramContext, PublishControllerActivity.class);
        intent.putExtra("master_id", masterId);
        intent.putExtra("answer_price", price);
        intent.putExtra("master_name", masterName);
        intent.putExtra("pos", pos);
        paramContext.startActivity(intent);
    }

    public static void startIntent(Context paramContext, String masterId, String price, String masterName) {
        Intent intent = new Intent(paramContext, PublishControllerActivity.class);
        intent.putExtra("master_id", masterId);
        intent.putExtra("answer_price", price);
        intent.putExtra("master_name", masterName);
        paramContext.startActivity(intent);
    }

    /**
     * Switches the price area between paid and free; any answer_price except the exact string "0"
     * counts as paid, including null, which then shows an empty price.
     */
    private void isFree() {
        if (!"0".equals(questionParamsBean.answer_price)) {
            yuan.setVisibility(View.VISIBLE);
            qaPriceTv.setText(questionParamsBean.answer_price);
            qaOpenOrCloseTv.setText("付费的提问公开问答后，其他用户可以付费偷听回答的语音，被偷听的用户越多，您的收益越高哦");
        } else {
            qa_limit_free_rel.setVisibility(View.GONE);
            qa_limit_free_tips.setVisibility(View.GONE);
            qa_limit_free_view.setVisibility(View.GONE);
            yuan.setVisibility(View.GONE);
            questionParamsBean.answer_price = "0";
            qaPriceTv.setText("免费");
            qaOpenOrCloseTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from onCreate and onNewIntent; with no master_id the extras are null, so isFree takes
     * the paid branch until getText later sets a price.
     */
    private void getIntentData(Intent intent) {
        questionParamsBean.master_id = intent.getStringExtra("master_id");
        questionParamsBean.answer_price = intent.getStringExtra("answer_price");
        questionParamsBean.master_name = intent.getStringExtra("master_name");
        // Only a direct question triggers the "person" lookup, which sets the label, title and
        // price from the server.
        if (questionParamsBean.master_id != null)
            getText("person");
        isFree();
    }

    /**
     * Copies the form state into questionParamsBean before validating, so the flags are updated
     * even when it returns false.
     */
    public boolean checkNull() {
        // Trimming first means a description of only spaces counts as empty.
        questionParamsBean.collect_description = qaDescriptionEdt.getText().toString().trim();
        questionParamsBean.answer_is_open = qaOpenResultCb.isChecked() ? "1" : "0";
        questionParamsBean.is_anonymity = qaCbAnonymity.isChecked() ? "1" : "0";
        questionParamsBean.is_free_time = qa_limit_free_cb.isChecked() ? "1" : "0";
        if (questionParamsBean.collect_description.equals("") || questionParamsBean.collect_description == null) {
            ToastUtils.showMiddleToast(instance, "请填写问题描述~", 2000);
            return false;
        }
        // Length is counted on the trimmed text, so "abcd" (4) is rejected and "abcde" (5) passes.
        if (questionParamsBean.collect_description.length() < 5) {
            ToastUtils.showMiddleToast(instance, "描述不能少于5个字~", 2000);
            return false;
        }
        if (!qaCbXieyi.isChecked()) {
            ToastUtils.showMiddleToast(instance, "请您勾选问答发布协议~", 2000);
            return false;
        }
        return true;
    }

    /**
     * Wires every listener on the form; it runs once from onCreate, after ButterKnife.bind and
     * after instance is set.
     */
    public void initMyClickEvent() {

        if (!SharePreferenceUtil.getString(this, "publish_pre").equals("gone") && !TextUtils.isEmpty(SharePreferenceUtil.getString(instance, "publish_pre"))) {
            relPre.setVisibility(View.GONE);
        } else {
            relPre.setVisibility(View.VISIBLE);

            // An empty click listener makes the overlay take the taps meant for views behind it.
            relPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            tvIKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relPre.setVisibility(View.GONE);
                    SharePreferenceUtil.setValue(PublishControllerActivity.this, "publish_pre", "visible");
                }
            });
        }

        // The checkbox is already toggled when this runs; each dialog's cancel button reverses the
        // toggle, so the box only stays changed after confirmation.
        qaOpenResultCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qaOpenResultCb.isChecked()) {
                    CommonUtils.showFinalDialog(instance, "设置公开问答", "1、公开问答后，其他用户可以偷听语音回答，被偷听次数越多，收益越高；\n2、免费的问答不支持付费偷听语音回答；\n3、发布后您可以在“我的-我的问答”更改是否公开问答",
                            "确定", "取消", new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {
                                    // The limited-free row is shown only for paid questions; when
                                    // answer_price is "0" it stays hidden.
                                    if (!"0".equals(questionParamsBean.answer_price)) {
                                        qa_limit_free_rel.setVisibility(View.VISIBLE);
                                        qa_limit_free_tips.setVisibility(View.VISIBLE);
                                        qa_limit_free_view.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onNavBtn() {
                                    qaOpenResultCb.setChecked(false);
                                }
                            });
                } else {
                    CommonUtils.showFinalDialog(instance, "设置不公开问答", "不公开问答，其他人将看不到您的提问，发布后您可以在“我的-我的问答”更改是否公开问答。",
                            "确定", "取消", new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {
                                    qa_limit_free_rel.setVisibility(View.GONE);
                                    qa_limit_free_tips.setVisibility(View.GONE);
                                    qa_limit_free_view.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNavBtn() {
                                    qaOpenResultCb.setChecked(true);
                                }
                            });
                }
            }
        });
        qaImgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.showFinalDialog(instance, "确定要退出吗？", "退出后编辑的内容将清空", "确定", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        finish();
                    }

                    @Override
                    public void onNavBtn() {
                    }
                });
            }
        });
        // The horizontal media strip stays hidden until onActivityResult receives picked media.
        scrollView.setVisibility(View.GONE);
        // Description input is capped through PublishHelper with 300 as the limit, and the counter
        // view is updated as the user types.
        PublishHelper.setTextWatcher(qaDescriptionEdt, instance, qaDescriptionWatcher, 300, null);

        // Passes the current mPhotos and 9 to the helper, whose result comes back through
        // onActivityResult.
        ivAddPic.setOnClickListener(view -> PublishHelper.addPicOrVideo(instance, mPhotos, 9));
        tvXieyi.setOnClickListener(view -> startActivity(new Intent(PublishControllerActivity.this, PublishAgreementActivity.class).putExtra("url", "https://publisher.example/qap")));

        // Validation, then media upload, then source generation, then the publish request; each
        // step starts only from the previous step's onSuccess, and every onFail dismisses the
        // progress dialog.
        qaImgPublish.setOnClickListener(v -> {
            if (checkNull()) {
                DialogMaker.showProgressDialog(instance, "正在上传图片...", false);
                // Clears results left by an earlier publish attempt so media is not sent twice
                // when the user taps again.
                if (sourceList.size() != 0) {
                    sourceList.clear();
                    sourceListGen.clear();
                }
                PublishHelper.foreachList(mPhotos, sourceList, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        // The dialog text change is posted with runOnUiThread so it runs on the
                        // main thread whatever thread delivers this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogMaker.updateLoadingMessage("正在发布提问...");
                            }
                        });
                        PublishHelper.genPath(sourceList, instance, sourceListGen, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                Log.d("sourceListGen", sourceListGen.size() + "");
                                // The array length matches sourceListGen, so with no media
                                // questionParamsBean.sourceBean is an empty array rather than
                                // null.
                                sourceBeans = sourceListGen.toArray(new SourceBean[sourceListGen.size()]);
                                questionParamsBean.sourceBean = sourceBeans;
                                for (int i = 0; i < sourceBeans.length; i++) {
                                    Log.d("lows", "\r\n" + sourceBeans[i].pic_width + "\r\n" + sourceBeans[i].pic_height + "\r\n" + sourceBeans[i].video_path + "\r\n" + sourceBeans[i].pic_path + "\r\n" + sourceBeans[i].no);
                                }
                                // Success only closes the dialog here; on fail the message is
                                // passed to the detail screen, with -2000 for choosePos 0 and
                                // -1000 for 1, and the activity then finishes.
                                publishModel.publishQuestion(questionParamsBean, new SuccessCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        DialogMaker.dismissProgressDialog();
                                    }


                                    @Override
                                    public void onFail(String msg) {
                                        DialogMaker.dismissProgressDialog();
                                        if (choosePos == 0) {
                                            WaitAnswererDetailActivity.startIntentForResult(instance, msg, -2000);
                                        } else if (choosePos == 1) {
                                            WaitAnswererDetailActivity.startIntentForResult(instance, msg, -1000);
                                        }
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
     * Latest source array built by the publish chain; it is also stored on
     * questionParamsBean.sourceBean.
     */
    SourceBean[] sourceBeans;

    /**
     * Creates the popup only when none exists, so repeated onResume calls do not stack windows.
     */
    public void showPopupWindow() {
        if (askWindow == null) {
            askWindow = new AakTypePopupWindow(instance, R.layout.qa_select_asktype_popupwindow, instance);
            // Clearing the field lets the next onResume build a fresh popup; dismissing without a
            // choice leaves clickedPos at -1 and closes the screen.
            askWindow.setOnDismissListener(() -> {
                askWindow = null;
                if (clickedPos == -1) finish();
            });
        }
    }

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Only RESULT_OK (-1) for request code 188 is taken; any other result leaves mPhotos and
        // the strip unchanged.
        if ((paramInt2 == -1) && (paramInt1 == 188)) {
            mPhotos = PictureSelector.obtainMultipleResult(paramIntent);
            PublishHelper.setValue(instance, mPhotos, gridView1);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.publish_identify_activity);
        // A non-numeric "pos" makes Integer.parseInt throw NumberFormatException here.
        if (getIntent().getStringExtra("pos") != null) {
            choosePos = Integer.parseInt(getIntent().getStringExtra("pos"));
        }
        ButterKnife.bind(this);
        instance = this;
        // Registration must come before any payment flow starts, or the PayInfo and Msg events
        // would be missed.
        EventBus.getDefault().register(this);
        publishModel = new PublishModel(instance);
        // getIntentData runs before initMyClickEvent, so the price labels are set before the
        // listeners that read answer_price exist.
        getIntentData(getIntent());
        initMyClickEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen clears the previous pick, so the delayed check below can
        // show the popup again.
        clickedPos = -1;
        if (getIntent().getStringExtra("master_name") == null) {
            // The 100 ms delay defers the popup until after the activity is resumed; the check is
            // repeated when the message arrives because a choice may have been made during the
            // delay.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (clickedPos == -1 && !hasChoose) {
                        showPopupWindow();
                    }
                }
            };
            handler.sendEmptyMessageDelayed(0, 100);
        } else {
            qa_type_tv.setText("向答疑大咖:" + questionParamsBean.master_name + " 提问");
        }
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        // setIntent makes onResume read master_name from the new intent rather than the one that
        // created the activity.
        setIntent(paramIntent);
        getIntentData(paramIntent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the finished activity stops receiving
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts the payment info into SendParamsBean with type "1" and opens the payment screen;
     * detailId is saved for the later success event.
     */
    @Subscribe
    public void onEventMainThread(PayInfo paramPayInfo) {
        this.detailId = paramPayInfo.object_id;
        SendParamsBean paramsBean = new SendParamsBean();
        paramsBean.object_id = paramPayInfo.object_id;
        paramsBean.order_amount = paramPayInfo.order_amount;
        paramsBean.usable_balance = paramPayInfo.usable_balance;
        paramsBean.type = "1";
        paramsBean.pay_title = paramPayInfo.pay_title;
        paramsBean.setPayment_type(paramPayInfo.payment_type);
        paramsBean.price_description = paramPayInfo.price_description;
        paramsBean.usable_balance = paramPayInfo.usable_balance;
        PayIdentificationActivity.startIntent(instance, paramsBean, "1");
    }

    /**
     * On the payment-success message, opens the detail screen with "detailId|extra", using -2000
     * for choosePos 0 and -1000 for 1, then finishes; "pay_cancel" only shows a toast.
     */
    @Subscribe
    public void onEventMainThread(Msg paramMsg) {
        if (paramMsg.getMsg().equals("提问支付成功")) {
            int fatherIdentity = choosePos;
            if (fatherIdentity == 0) {
                WaitAnswererDetailActivity.startIntentForResult(instance, detailId + "|" + paramMsg.getE(), -2000);
            } else if (fatherIdentity == 1) {
                WaitAnswererDetailActivity.startIntentForResult(instance, detailId + "|" + paramMsg.getE(), -1000);
            }
            finish();
        } else if (paramMsg.getMsg().equals("pay_cancel")) {
            ToastUtils.showMiddleToast(this, "支付失败", 2000);
        }
    }

    /**
     * pos 0 stays on this screen and loads the "area" price, pos 1 opens the appraise list without
     * setting hasChoose, and pos 2 closes the screen.
     */
    @Override
    public void onItemClicked(int pos) {
        clickedPos = pos;
        choosePos = pos;
        if (pos == 0) {
            hasChoose = true;
            qa_type_tv.setText("问大家");
            getText("area");
        } else if (pos == 1) {
            AppraiseListActivity.startIntent(instance, "2");
        } else if (pos == 2) {
            finish();
        }
    }

    /**
     * Fetches pricing and label data for questionParamsBean.master_id; "area" updates the price
     * and title only, any other value also stores to_master_message as the label.
     */
    public void getText(String where) {
        publishModel.getText(questionParamsBean.master_id, new RequestCallBack<WTFBean>() {
            @Override
            public void onSuccess(WTFBean paramResultBean) {
                if ("area".equals(where)) {
                    qaPriceTv.setText(paramResultBean.appraise_price);
                    qa_type_tv.setText("问大家");
                } else {
                    questionParamsBean.lable = paramResultBean.to_master_message;
                    qa_type_tv.setText("向答疑大咖:" + questionParamsBean.master_name + " 提问");
                }
                // Both branches overwrite the price with the server's appraise_price, and isFree
                // then redraws the paid or free layout from it.
                questionParamsBean.answer_price = paramResultBean.appraise_price;
                isFree();
            }

            @Override
            public void onError(String paramString) {
            }

            @Override
            public void onFail(String paramString) {
            }
        });
    }

}
