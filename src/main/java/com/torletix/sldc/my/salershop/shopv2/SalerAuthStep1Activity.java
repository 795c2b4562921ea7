/*
 * Lets a seller choose between the two certification images, then opens the step-2 form with mode
 * "1" for oneAuthIv or "2" for groupAuthIv. Each time the screen resumes, init shows a guide over
 * the agreement row if it has not been shown yet. init then asks ShopModel for the current result
 * and sets each image's picture and click handler from its type and status. The static
 * setCustomDensity rewrites the application's and activity's display metrics so that the screen
 * width equals 360dp, and onCreate calls it before inflating the layout.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;

public class SalerAuthStep1Activity extends BaseListActivity {

    @BindView(R.id.one_auth_iv)
    ImageView oneAuthIv;
    @BindView(R.id.group_auth_iv)
    ImageView groupAuthIv;
    @BindView(R.id.fail_reason_lin)
    LinearLayout failReasonLin;
    @BindView(R.id.fail_reason_tv)
    TextView failReasonTv;

    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;

    /**
     * Created in onCreate, before the first onResume, so init can use it; the click handlers read
     * initBean from it at tap time.
     */
    private ShopModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because dp and sp sizes are converted to pixels when the
        // layout is inflated.
        setCustomDensity(this, getApplication());
        setContentView(R.layout.saler_auth_activity);
        // Binding needs the views that setContentView has just created.
        ButterKnife.bind(this);
        setTitle("商家认证");
        model = new ShopModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running on every resume repeats the guide check and the request, and each pass replaces
        // the click listeners rather than adding to them.
        init();
    }

    private void init() {
        // Any stored value other than 1 shows the guide.
        int isFinish = SharePreferenceUtil.getInt(this, "seller_guide");
        if (isFinish != 1) {
            NewbieGuide.with(this)
                    .setLabel("guide1")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {

                        @Override
                        public void onShowed(Controller controller) {
                            // The flag is written as soon as the guide appears, not when it is
                            // dismissed, so leaving mid-guide still counts as seen.
                            SharePreferenceUtil.setValue("seller_guide", 1);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(llAgreement, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null)

                            .setLayoutRes(R.layout.view_guide_simple4)
                    )
                    .show();
        }

        // seller_rule is read when the row is tapped, so it comes from the latest init result, not
        // from the one present when the listener was set.
        llAgreement.setOnClickListener(v -> LoadingWebArtActivity.startIntent(SalerAuthStep1Activity.this, model.initBean.seller_rule));

        // onSuccess takes type and status from the object it is passed, but takes refuse_reason
        // and info from model.initBean.
        model.init(new RequestCallBack() {
            @Override
            public void onSuccess(Object o) {
                ShopModel.InitBean initBean = (ShopModel.InitBean) o;
                // Type 10 changes only oneAuthIv's picture and type 20 only groupAuthIv's. Any
                // other type leaves both images open for a fresh form.
                switch (initBean.type) {
                    case 10:
                        // Status 0 keeps the layout's pictures, and either image starts an empty
                        // step-2 form.
                        if (initBean.status == 0) {
                            oneAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "1");
                                // Finishing here means that going back from step 2 does not return
                                // to this screen.
                                finish();
                            });
                            groupAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "2");
                                finish();
                            });
                        }else if (initBean.status == -1){
                            // The reason panel is shown only when the text is non-empty; otherwise
                            // it keeps its current visibility.
                            if (!TextUtils.isEmpty(model.initBean.refuse_reason)) {
                                failReasonLin.setVisibility(View.VISIBLE);
                                failReasonTv.setText(model.initBean.refuse_reason);
                            }

                            oneAuthIv.setImageResource(R.drawable.one_auth_fail);
                            oneAuthIv.setOnClickListener((v) -> {
                                // Passing the earlier info lets step 2 open with the previous
                                // submission, so it can be corrected.
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "1", model.initBean.info);
                                finish();
                            });

                            groupAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "2", model.initBean.info);
                                finish();
                            });
                        } else {
                            groupAuthIv.setOnClickListener(null);
                            oneAuthIv.setImageResource(R.drawable.one_auth_ing);
                            groupAuthIv.setImageResource(R.drawable.group_auth_disable);
                            oneAuthIv.setOnClickListener(null);
                        }

                        break;

                    case 20:
                        // Same rules as type 10, but the failed and in-progress pictures go on
                        // groupAuthIv, and oneAuthIv is the one disabled.
                        if (initBean.status == 0) {
                            oneAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "1");
                                finish();
                            });
                            groupAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "2");
                                finish();
                            });
                        }else if (initBean.status == -1){
                            if (!TextUtils.isEmpty(model.initBean.refuse_reason)) {
                                failReasonLin.setVisibility(View.VISIBLE);
                                failReasonTv.setText(model.initBean.refuse_reason);
                            }
                            groupAuthIv.setImageResource(R.drawable.group_auth_fail);
                            oneAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "1", model.initBean.info);
                                finish();
                            });

                            groupAuthIv.setOnClickListener((v) -> {
                                SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "2", model.initBean.info);
                                finish();
                            });
                        } else {
                            oneAuthIv.setOnClickListener(null);
                            groupAuthIv.setImageResource(R.drawable.group_auth_ing);
                            oneAuthIv.setImageResource(R.drawable.one_auth_disable);
                            groupAuthIv.setOnClickListener(null);
                        }
                        break;

                    // With an unknown type both images start a fresh form, whatever the status.
                    default:
                        oneAuthIv.setOnClickListener((v) -> {
                            SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "1");
                            finish();
                        });
                        groupAuthIv.setOnClickListener((v) -> {
                            SalerAuthStep2Activity.start(SalerAuthStep1Activity.this, "2");
                            finish();
                        });

                        break;
                }

            }

            // Errors and failures change nothing, so the views keep the handlers and pictures from
            // the last successful pass or from the layout.
            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Static, so the system's own density is captured once per process; a value of 0 means it has
     * not been captured yet.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    // Rescales the display metrics so that the screen width maps to 360dp.
    public static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Capturing only on the first call matters, because later calls would otherwise read the
        // density already overwritten below.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // After a font-scale change, the new scaledDensity is kept so that the next
                    // call carries the user's text size into the ratio.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // The divisor is a float, so the result keeps its fraction: 1080 px gives 3,
        // and 1000 px gives about 2.78.
        float targetDensity = appDisplayMetrics.widthPixels / 360f;
        // Keeps the user's font ratio. With density 2.75, scaledDensity 3.3 and a width of 1080
        // px, the ratio is 1.2, so the target 3 gives 3.6.
        float targetScaledDensity = sNoncompatScaledDensity / sNoncompatDensity * targetDensity;
        // The cast truncates: 3 gives 480, and 1000 px gives 2.777… × 160 = 444.4, stored as 444.
        int targetDensityDpi = (int) (targetDensity * 160);
        // Changing the application's metrics affects resources resolved through the application
        // context.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        // Logs the activity's metrics before they are overwritten, then the target values.
        Log.d("density?", "" + activityDisplayMetrics.density);
        Log.d("density?", "" + activityDisplayMetrics.scaledDensity);
        Log.d("density?", "" + activityDisplayMetrics.densityDpi);

        Log.d("density?", "" + targetDensity);
        Log.d("density?", "" + targetScaledDensity);
        Log.d("density?", "" + targetDensityDpi);
        // The activity's own metrics are set too, since these are what its layout inflation reads.
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
