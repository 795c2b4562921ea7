/*
 * Drives the order-evaluation screen, where a star rating, text, up to four photos and an
 * anonymity flag are collected and then submitted. On start, init asks EvaluationModel for the
 * evaluation data, then fills the tag chips and the anonymity box from it. Changing the star
 * rating swaps in that rating's tag list. Clicking a chip appends its name to the text. Submitting
 * validates the form in checkNull, then runs a chain of callbacks: PublishHelper.foreachList, then
 * PublishHelper.genPath, then evaModel.publish. Along the way it fills sourceList, sourceListGen
 * and questionParamsBean, and on success it posts EventBus events and finishes.
 */
package com.torletix.sldc.order.evaluation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.event.RefreshCommentFinishEvent;
import com.torletix.sldc.order.evaluation.flexboxlayout.Helper;
import com.torletix.sldc.order.evaluation.flexboxlayout.TagBean;
import com.torletix.sldc.order.evaluation.flexboxlayout.TagClickListener;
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
import java.util.Observable;

/**
 * Implements TagClickListener so that chips built by Helper, which is constructed with this
 * activity, report clicks to onclick.
 */
public class PublishEvaluationActivity extends AppCompatActivity implements TagClickListener {


    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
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
    @BindView(R.id.rat_bar)
    AppCompatRatingBar ratBar;
    @BindView(R.id.qa_description_edt)
    EditText descriptionEdt;
    @BindView(R.id.qa_description_watcher)
    TextView descriptionWatcher;
    @BindView(R.id.write_cdv)
    CardView writeCdv;
    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.qa_grid_lin)
    LinearLayout gridLin;
    @BindView(R.id.qa_cb_anonymity)
    CheckBox anonymity;
    @BindView(R.id.rating_description)
    TextView ratingDescription;
    /**
     * Builds each chip view that genData adds to gv.
     */
    private Helper flexHelper;
    @BindView(R.id.gv)
    FlexboxLayout gv;


    /**
     * Shared with the description text watcher through PublishHelper.setTextWatcher; the rating
     * listener notifies it, and onPause drops its observers when finishing.
     */
    private MyObservable state;
    /**
     * Read from the launch intent and passed both to the initial data load and to the final
     * publish call.
     */
    String type;

    EvaluationModel evaModel;

    /**
     * Replaced as a whole by each picker result rather than appended to; its contents are what
     * gets uploaded on submit.
     */
    private List<LocalMedia> mPhotos = new ArrayList<>();
    /**
     * Filled by PublishHelper.foreachList during submit, and then read by PublishHelper.genPath,
     * which fills sourceListGen.
     */
    List<SourceBean> sourceList = new ArrayList<>();
    List<SourceBean> sourceListGen = new ArrayList<SourceBean>();
    /**
     * Request object built up across the screen: order_id is set in init, the rating, text and
     * anonymity flag in checkNull, and the sources just before publishing.
     */
    QuestionParamsBean questionParamsBean = new QuestionParamsBean();
    SourceBean[] sources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_evaluation_activity);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        evaModel = new EvaluationModel(this);
        tvTitleTheme.setText("评价");

        tvTitleRight.setTextColor(Color.parseColor("#ed544f"));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");

        flexHelper = new Helper(this);

        view_first.setVisibility(View.VISIBLE);
        // The loading overlay stays up until the evaluation data returns. onSuccess, onFail and
        // onError all hide it.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        // Intent extras come from start(); with no "order_id" extra, null is passed to the data
        // load and stored as the order id.
        type = getIntent().getStringExtra("type");
        state = new MyObservable();
        // Each outcome hides the loading overlay, but only success fills in the tag chips and the
        // anonymity state, so after a failure the chips stay empty.
        evaModel.init(new RequestCallBack() {
            @Override
            public void onSuccess(Object bean) {
                genData(evaModel.evaluationBean.five_star);
                if (1 == evaModel.evaluationBean.is_anonymity) {
                    anonymity.setChecked(true);
                } else {
                    anonymity.setChecked(false);
                }
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                view_first.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg) {
                view_first.setVisibility(View.GONE);
            }
        }, getIntent().getStringExtra("order_id"), type);
        // The photo strip stays hidden until onActivityResult receives a picker result.
        scrollView.setVisibility(View.GONE);
        questionParamsBean.order_id = getIntent().getStringExtra("order_id");
        PublishHelper.setTextWatcher(descriptionEdt, this, descriptionWatcher, 200, state);
        ivTitleReturn.setOnClickListener(view -> finish());
        // The picker is limited to 4 items; its result comes back through onActivityResult.
        ivAddPic.setOnClickListener(view -> PublishHelper.addPicOrVideo(this, mPhotos, 4));
        // Only registers the submit click listener; nothing is sent until the title button is
        // tapped.
        publish();
        ratBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Observable.notifyObservers does nothing unless the changed flag is set first, hence
            // setChange before notifying.
            state.setChange();
            state.notifyObservers("123");
            // The float rating is truncated before matching, so 3.5 picks three_star; a value of 0
            // matches no case and leaves the current chips in place.
            switch ((int) rating) {
                case 1:
                    genData(evaModel.evaluationBean.one_star);
                    break;
                case 2:
                    genData(evaModel.evaluationBean.two_star);
                    break;
                case 3:
                    genData(evaModel.evaluationBean.three_star);

                    break;
                case 4:
                    genData(evaModel.evaluationBean.four_star);

                    break;
                case 5:
                    genData(evaModel.evaluationBean.five_star);

                    break;
            }
        });
    }

    /**
     * Single entry point that supplies the "order_id" and "type" extras that init reads.
     */
    public static void start(Context context, String order_id, String type) {
        Intent intent = new Intent(context, PublishEvaluationActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector request code
                case 188:
                    // The new selection replaces the earlier one entirely, and the grid is redrawn
                    // from it.
                    mPhotos = PictureSelector.obtainMultipleResult(data);
                    PublishHelper.setValue(this, mPhotos, gridView1);
                    scrollView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Runs the submit pipeline in stages, and every stage's failure path only dismisses the
     * progress dialog, which leaves the form intact so the user can tap submit again.
     */
    public void publish() {
        tvTitleRight.setOnClickListener(view -> {

                    if (checkNull()) {
                        DialogMaker.showProgressDialog(this, "正在上传图片...", false);
                        // Uploads from an earlier attempt are cleared so that a repeated submit
                        // does not send duplicate sources.
                        if (sourceList.size() != 0) {
                            sourceList.clear();
                            sourceListGen.clear();
                        }
                        PublishHelper.foreachList(mPhotos, sourceList, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                // Posted to the UI thread so that the dialog text changes there,
                                // whatever thread calls this callback.
                                runOnUiThread(() -> DialogMaker.updateLoadingMessage("正在提交..."));

                                PublishHelper.genPath(sourceList, PublishEvaluationActivity.this, sourceListGen, new SuccessCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d("sourceListGen", "" + sourceListGen.size());
                                        // Converts the generated sources into the array the
                                        // request carries; with no photos picked, this is an empty
                                        // array.
                                        sources = sourceListGen.toArray(new SourceBean[sourceListGen.size()]);
                                        questionParamsBean.sourceBean = sources;
                                        for (SourceBean s : sources) Log.d("lows", "\r\n" + s.pic_width + "\r\n" + s.pic_height + "\r\n" + s.video_path + "\r\n" + s.pic_path + "\r\n" + s.no);

                                        evaModel.publish(questionParamsBean, type, new SuccessCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                // After success, observers get a notice message and
                                                // a refresh event for this order_id before the
                                                // screen closes.
                                                DialogMaker.dismissProgressDialog();
                                                EventBus.getDefault().post(new Msg("订单评价完成"));
                                                EventBus.getDefault().post(new RefreshCommentFinishEvent(questionParamsBean.order_id));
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
     * Copies the form into questionParamsBean before validating, so the bean is updated even when
     * validation fails; returns true only when the text is present, at least 5 characters long,
     * and a rating is set.
     */
    public boolean checkNull() {
        // 1..5 stars mapped to 0..100
        questionParamsBean.rating = "" + (((int) ratBar.getRating()) - 1) * 25;
        questionParamsBean.content = descriptionEdt.getText().toString().trim();
        questionParamsBean.is_anonymity = anonymity.isChecked() ? "1" : "0";
        // The checks run in order and stop at the first one that fails, so a single toast explains
        // one problem at a time.
        if (TextUtils.isEmpty(questionParamsBean.content)) {
            ToastUtils.showMiddleToast(PublishEvaluationActivity.this, "请填写问题描述~", 2000);
            return false;
        } else if (questionParamsBean.content.length() < 5) {
            ToastUtils.showMiddleToast(PublishEvaluationActivity.this, "描述不能少于5个字~", 2000);
            return false;
        } else if ((int) ratBar.getRating() == 0) {
            ToastUtils.showMiddleToast(PublishEvaluationActivity.this, "请评分~", 2000);
            return false;
        }
        return true;
    }

    /**
     * Exposes Observable's protected setChanged so that the rating listener can trigger
     * notifications.
     */
    public static class MyObservable extends Observable {
        public void setChange() {
            setChanged();
        }

    }

    @Override
    public void onclick(TagBean bean) {
        String tag = bean.name;
        // Appends the tag name directly after the trimmed text, with no separator; checkNull later
        // re-reads the field from the EditText anyway.
        questionParamsBean.content = descriptionEdt.getText().toString().trim() + ("" + tag);
        descriptionEdt.setText(questionParamsBean.content);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Observers are removed only when the activity is really finishing, not on every pause.
        if (isFinishing()) {
            state.deleteObservers();
        }
    }

    public void genData(List<String> list) {
        // Clears the existing chips so that each call shows exactly the given list, with each
        // chip's id being its position in the list.
        if (gv.getChildCount() != 0)
            gv.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.id = "" + i;
            tagBean.name = list.get(i);
            gv.addView(flexHelper.createFlexItem(tagBean));
        }
    }
}
