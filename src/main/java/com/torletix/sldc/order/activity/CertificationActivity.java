/*
 * Runs an identity verification form: on start it loads the user's existing record from the server
 * and, depending on the review status, shows it locked or editable. The user picks an ID type,
 * enters a name and ID number and chooses front and back photos through GalleryFinal. Each photo
 * is uploaded as soon as it is picked, and the returned path is kept in s_front or s_inverst.
 * Submitting validates the fields, shows a loading dialog and posts everything through
 * addRealData. If a photo upload is still running, the post is deferred through the
 * frontUploading, inverseUploading and submitPending flags until the last upload callback fires.
 */
package com.torletix.sldc.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * All fields are touched only from UI callbacks, and the upload and request callbacks read and
 * write the same flags and paths that the click handlers set.
 */
public class CertificationActivity extends RootBaseActivity {

    private Context mContext;
    /**
     * Hold the locally picked photos; each is set back to null when its upload fails, and the
     * submit check looks only at file_front.
     */
    private File file_front, file__inverst;
    /**
     * Rounded-corner options shared by every image bind in this screen; initView builds them, so
     * they exist before any picker result or server response binds an image.
     */
    private ImageOptions imageOptions_corner;
    /**
     * s_front and s_inverst hold the image paths that addRealData sends: either the stored paths
     * from the loaded record or the URLs returned by uploads.
     */
    private String path_front, s_front, s_inverst;
    /**
     * Loading dialog created in doSubmitYPy; the upload failure callbacks dismiss it only when
     * submitPending is true, which is set only after the dialog exists.
     */
    private Dialog dialog;
    private FunctionConfig functionConfig;
    /**
     * Request code for the back-side picker; the result callback treats every code other than 1002
     * as the back side.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleContent;
    @BindView(R.id.iv_title_return)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_right)
    TextView tvRightContent;
    @BindView(R.id.rl_certification_front)
    RelativeLayout rlCertificationFront;
    @BindView(R.id.rl_certification_inverse)
    RelativeLayout rlCertificationInverse;
    @BindView(R.id.iv_certification_front)
    ImageView ivCertificationFront;
    @BindView(R.id.iv_certification_inverse)
    ImageView ivCertificationInverse;
    @BindView(R.id.et_certification_true_name)
    EditText etCertificationTrueName;
    @BindView(R.id.et_certification_true_card)
    EditText etCertificationTrueCard;
    @BindView(R.id.ll_certification_status)
    LinearLayout llCertificationStatus;
    @BindView(R.id.iv_certification_status)
    ImageView ivCertificationStatus;
    @BindView(R.id.tv_certification_status)
    TextView tvCertificationStatus;
    @BindView(R.id.iv_id_card_exp_font)
    ImageView ivIdCardExpFont;
    @BindView(R.id.iv_id_card_exp_inverse)
    ImageView ivIdCardExpInverse;

    /**
     * Stays 0 until getRealData parses the server value. The submit check reads it, and only 3
     * lets a submission through without a newly picked front photo.
     */
    private int review_status;
    /**
     * Set to true only by showLockedForm, so the back button then leaves without the discard
     * prompt even though the fields hold loaded text.
     */
    private boolean isExit = false;
    /**
     * The upload flags are true while the matching upload runs, and submitPending is true while a
     * tapped submit waits for them. Whichever success callback sees the other upload finished
     * sends the data; a failure clears submitPending instead.
     */
    private boolean frontUploading, inverseUploading, submitPending;
    private Dialog dialog_certification;

    @BindView(R.id.tv_identity_type)
    TextView tv_identity_type;
    /**
     * 0, 1 or 2, matching the three bottom-sheet options and setIdentityType; it is sent as a
     * decimal string in addRealData.
     */
    private int identity_type = 0;


    /**
     * Starts the screen with no extra flags, so the caller's context must be able to start an
     * activity directly.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context,
                CertificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-Activity context start it, and CLEAR_TOP reuses an instance already in
     * the task and finishes the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must come before initView and getRealData, which both use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        // The picker is configured first so functionConfig is ready before any photo tap.
        intitGalleryFinal();
        initView();

        // Runs after initView because its response binds images with imageOptions_corner.
        getRealData();

    }

    /**
     * Sets the title bar and shows the submit text, writes the two example drawables out through
     * saveBitmapFile, then builds the shared image options. setSize reads the front container's
     * size at the moment this runs, during onCreate.
     */
    private void initView() {
        tvTitleContent.setText("实名认证");
        tvRightContent.setText("提交");
        tvRightContent.setVisibility(View.VISIBLE);
        Bitmap bitmap_front = BitmapFactory.decodeResource(getResources(), R.drawable.ex_front);
        Bitmap bitmap_back = BitmapFactory.decodeResource(getResources(), R.drawable.ex_back);
        saveBitmapFile(bitmap_front, "ex_front");
        saveBitmapFile(bitmap_back, "ex_back");
        imageOptions_corner = new ImageOptions.Builder()
                .setSize(rlCertificationFront.getWidth(), rlCertificationFront.getHeight())
                .setRadius(DensityUtil.dip2px(6))
                // 如果ImageView的大小不是定义为wrap_content, 不要加这个配置
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setFailureDrawableId(R.mipmap.loading_d)
                .setLoadingDrawableId(R.mipmap.loading_d)
                .build();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the external storage root, named "front" plus
     * fileName plus ".jpeg"; for example "ex_front" becomes frontex_front.jpeg. It then uploads
     * that file to Config.savePathorder.
     */
    public void saveBitmapFile(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), "front" + fileName + ".jpeg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // A write error is only printed; the upload below still starts.
            e.printStackTrace();
        }

        // All three callbacks are empty, so neither the returned URL nor an error reaches this
        // screen.
        XutilsManager.getInstance(CertificationActivity.this).getUrlByYpYun(file,
                Config.savePathorder, new CallBackListener<String>() {
                    @Override
                    public void responseOk(String url) {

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
     * Builds a confirm dialog from dialog_big_sale, with "取消" (cancel) only closing it and "放弃"
     * (discard) finishing the activity, which drops anything typed.
     */
    private void isExitDialog() {
        dialog_certification = new Dialog(mContext, R.style.dialog_order);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_big_sale, null);
        dialog_certification.setContentView(view);

        // The other screen's ViewHolder supplies the title, content and button views of the
        // inflated layout.
        PersonOrderDetailActivity.ViewHolder viewHolder = new PersonOrderDetailActivity.ViewHolder(view);
        viewHolder.btnDialogCancel.setText("取消");
        viewHolder.btnDialogSuccess.setText("放弃");
        viewHolder.tvDialogTitle.setText("实名认证");
        viewHolder.tvDialogContent.setText("选择放弃，已编辑信息无法恢复");
        dialog_certification.show();

        // The listeners are attached after show(), which is fine because clicks are delivered
        // later on the UI thread.
        viewHolder.btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_certification.dismiss();
            }
        });

        viewHolder.btnDialogSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves every clickable view in the form, dispatching on the view id.
     */
    @OnClick({R.id.iv_title_return, R.id.tv_title_right, R.id.rl_certification_front, R.id.rl_certification_inverse, R.id.tv_identity_type, R.id.iv_id_card_exp_font, R.id.iv_id_card_exp_inverse})
    void myOnclick(View view) {
        switch (view.getId()) {
            // Offers three document types; each option stores its code in identity_type and shows
            // its label, and nothing is sent until submit.
            case R.id.tv_identity_type:
                IosBottomDialog.Builder builder = new IosBottomDialog.Builder(this);
//设置显示分割线
                builder.setDividerIsShow(true);
//添加红色选项
                builder.addOption("身份证", Color.parseColor("#ed544f"), new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        identity_type = 0;
                        tv_identity_type.setText("身份证");
                    }
                });
                builder.addOption("港澳通行证", Color.parseColor("#ed544f"), new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        identity_type = 1;
                        tv_identity_type.setText("港澳通行证");
                    }
                });
                builder.addOption("护照", Color.parseColor("#ed544f"), new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        identity_type = 2;
                        tv_identity_type.setText("护照");
                    }
                });
                builder.create().show();
                break;
            // Opens ImageViewActivity with position 1 for the front example; the back example
            // below passes 2, and both pass "you" as 2.
            case R.id.iv_id_card_exp_font:
                Intent intent = new Intent();
                intent.setClass(this, ImageViewActivity.class);
                intent.putExtra("position", 1);
                intent.putExtra("you", 2);
                startActivity(intent);
                break;
            case R.id.iv_id_card_exp_inverse:
                Intent intent2 = new Intent();
                intent2.setClass(this, ImageViewActivity.class);
                intent2.putExtra("position", 2);
                intent2.putExtra("you", 2);
                startActivity(intent2);
                break;
            // With both text fields empty, back finishes at once. Otherwise a locked form (isExit
            // true) finishes, and an editable one asks first. For example, an editable form with
            // only a name typed shows the discard dialog.
            case R.id.iv_title_return:
                if (etCertificationTrueCard.getText().toString().equals("")
                        && etCertificationTrueName.getText().toString().equals("")) {
                    finish();
                } else {
                    if (isExit) {
                        finish();
                    } else {
                        isExitDialog();
                    }
                }
                break;
            // Checks run in order: name, number, a number of at least 6 characters (so "12345"
            // shows the length toast), then the front photo. Only file_front is checked for
            // photos; without a new front photo, submit goes ahead only for a rejected record
            // (status 3), which reuses the paths stored by showEditableForm.
            case R.id.tv_title_right:
                if (TextUtils.isEmpty(etCertificationTrueName.getText().toString())) {
                    CommonUtils.showToast(mContext, "请填写姓名");
                } else if (TextUtils.isEmpty(etCertificationTrueCard.getText().toString())) {
                    CommonUtils.showToast(mContext, "请填写证件号码");
                } else if (etCertificationTrueCard.getText().toString().length() < 6) {
                    CommonUtils.showToast(mContext, "证件号码至少为6位");
                } else if (file_front == null ) {
                    if (review_status == 3) {
                        doSubmitYPy();
                    } else {
                        CommonUtils.showToast(mContext, "请上传证件照片");
                    }
                } else {
                    doSubmitYPy();
                }
                break;
            // The front picker uses request code 1002 and the back picker uses
            // REQUEST_CODE_GALLERY; both share one callback that branches on the code.
            case R.id.rl_certification_front:
                GalleryFinal.openGallerySingle(1002, functionConfig, mOnHanlderResultCallbackFront);
                break;
            case R.id.rl_certification_inverse:
                // Clearing the path first means the previously stored back image is not resent
                // unless a new upload succeeds; an empty string is then sent instead.
                s_inverst = "";
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallbackFront);
                break;
        }
    }


    /**
     * A null result is ignored; otherwise only the first photo is used, matching single selection.
     * The picked file is previewed at once from its local path and then uploaded. Picker failures
     * are ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackFront=new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                if (requestCode == 1002) {
                    // Each photo is uploaded when picked; s_front or s_inverst receives its URL
                    // when that upload succeeds.
                    file_front = new File(resultList.get(0).getPhotoPath());
                    // The preview stays visible even if the upload later fails.
                    ivCertificationFront.setVisibility(View.VISIBLE);
                    x.image().bind(ivCertificationFront, resultList.get(0).getPhotoPath(), imageOptions_corner);
                    getFrontImage();
                } else {
                    file__inverst=new File(resultList.get(0).getPhotoPath());
                    ivCertificationInverse.setVisibility(View.VISIBLE);
                    x.image().bind(ivCertificationInverse, resultList.get(0).getPhotoPath(), imageOptions_corner);
                    getInverseImage();
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Sets frontUploading before the request starts, so a submit tapped during the upload is
     * deferred by doSubmitYPy. On success the URL goes into s_front and a pending submit fires if
     * the back upload is not running. For example, if the front finishes while the back is still
     * uploading, nothing is sent yet; the back's success then sees frontUploading false and
     * submits.
     */
    private void getFrontImage() {
        frontUploading = true;
        XutilsManager.getInstance(CertificationActivity.this).
                getUrlByYpYun(file_front, Config.savePathorder,
                        new CallBackListener<String>() {
                            @Override
                            public void responseOk(String url) {
                                s_front = url;
                                Log.i("CertificationActivity=",url);
                                frontUploading = false;
                                if (submitPending && !inverseUploading) {
                                    submitPending = false;
                                    addRealData("");
                                }
                            }

                            @Override
                            public void responseFail(String error) {
                                // Clearing file_front makes the submit check ask for a new photo
                                // again (except for status 3). A pending submit is cancelled and
                                // its loading dialog closed. s_front keeps whatever value it had
                                // before.
                                frontUploading = false;
                                file_front = null;
                                CommonUtils.showToast(mContext, "证件照片上传失败，请重新选择");
                                if (submitPending) {
                                    submitPending = false;
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void responseFinished() {

                            }
                        });
    }

    /**
     * Mirror of getFrontImage for the back photo, with the flags swapped in the pending check.
     * Setting file__inverst to null on failure does not change the submit check, which looks only
     * at file_front.
     */
    private void getInverseImage() {
        inverseUploading = true;
        XutilsManager.getInstance(CertificationActivity.this).
                getUrlByYpYun(file__inverst, Config.savePathorder,
                        new CallBackListener<String>() {
                            @Override
                            public void responseOk(String url) {
                                s_inverst = url;
                                inverseUploading = false;
                                if (submitPending && !frontUploading) {
                                    submitPending = false;
                                    addRealData("");
                                }
                            }

                            @Override
                            public void responseFail(String error) {
                                inverseUploading = false;
                                file__inverst = null;
                                CommonUtils.showToast(mContext, "证件照片上传失败，请重新选择");
                                if (submitPending) {
                                    submitPending = false;
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void responseFinished() {

                            }
                        });
    }

    /**
     * Sends a GET to Config.REAL_DETAIL with the stored userid and token. When "result" is "1", it
     * reads "data" and the review status chooses between the locked and editable forms. Any other
     * result, or any JSONException, leaves the form as initView set it, editable with submit
     * shown.
     */
    private void getRealData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid").toString());
        map.put("token", SharePreferenceUtil.getString(this, "token").toString());
        XUtil.Get(Config.REAL_DETAIL, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("CENTER==asasassas", "" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String result2 = object.getString("result");
                    String message = object.getString("message");
                    if (result2.equals("1")) {
                        JSONObject object2 = object.getJSONObject("data");
                        try {
                            // If the value is not an integer, review_status keeps its earlier
                            // value; on the first load that is 0, so the switch takes the pending
                            // branch.
                            review_status = Integer.parseInt(object2.getString("review_status"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Statuses outside -1 to 4 match no case, so the form stays as initView
                        // set it.
                        switch (review_status) {
                            case 4://审核通过
                                // Approved: the form is filled read-only and the type selector is
                                // disabled, so the bottom sheet cannot open.
                                showLockedForm(object2);
                                llCertificationStatus.setVisibility(View.VISIBLE);
                                ivCertificationStatus.setBackgroundResource(R.drawable.shiming_icon_ok);
                                tvCertificationStatus.setText("您已通过审核并实名认证");
                                tvCertificationStatus.setTextColor(Color.parseColor("#00bb6a"));
                                tv_identity_type.setEnabled(false);
                                break;
                            case 0://待审核
                            case 1:
                            case 2:
                                // Statuses 0, 1 and 2 all share the pending display, with the same
                                // locked form as the approved case.
                                showLockedForm(object2);
                                llCertificationStatus.setVisibility(View.VISIBLE);
                                ivCertificationStatus.setBackgroundResource(R.drawable.shiming_icon_wait);
                                tvCertificationStatus.setText("正在审核中");
                                tvCertificationStatus.setTextColor(Color.parseColor("#d1af00"));
                                tv_identity_type.setEnabled(false);
                                break;
                            case 3://不通过
                                // Rejected: the stored values are loaded into an editable form,
                                // and the type selector stays enabled.
                                showEditableForm(object2);
                                llCertificationStatus.setVisibility(View.VISIBLE);
                                ivCertificationStatus.setBackgroundResource(R.drawable.shiming_icon_error);
                                // getString throws if refusal_grounds is missing. The outer catch
                                // then ends processing after the form was already filled but
                                // before the red text color is set.
                                if (!TextUtils.isEmpty(object2.getString("refusal_grounds"))){
                                    tvCertificationStatus.setText(object2.getString("refusal_grounds"));
                                }else {
                                    tvCertificationStatus.setText("抱歉，未通过审核，请重新上传并提交审核！");
                                }
                                tvCertificationStatus.setTextColor(Color.parseColor("#bb0000"));
                                break;
                            case -1://未认证
                                // Not verified: the editable form is filled from data, and the
                                // status bar is hidden.
                                showEditableForm(object2);
                                llCertificationStatus.setVisibility(View.GONE);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the exception text as a toast; the other progress
                // callbacks are empty.
                CommonUtils.showToast(CertificationActivity.this, ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Makes the inputs and photo areas clickable, fills name and number, and binds only the front
     * image from IMGHOST plus its path. The back path is kept in s_inverst without being shown.
     * Missing keys throw JSONException to getRealData's catch.
     */
    private void showEditableForm(JSONObject object2) throws JSONException {
        etCertificationTrueCard.setClickable(true);
        etCertificationTrueName.setClickable(true);
        rlCertificationFront.setClickable(true);
        rlCertificationInverse.setClickable(true);
        tvRightContent.setClickable(true);
        etCertificationTrueCard.setText(object2.getString("identity_number"));
        etCertificationTrueName.setText(object2.getString("true_name"));
        ivCertificationFront.setVisibility(View.VISIBLE);
        x.image().bind(ivCertificationFront, Config.IMGHOST + object2.getString("positive_image"), imageOptions_corner);
        // The stored paths are kept without the IMGHOST prefix so they can be sent back unchanged as
        // positive_image and inverse_image.
        s_front = object2.getString("positive_image");
        s_inverst = object2.getString("inverse_image");
        setIdentityType(object2);
    }

    /**
     * Turns off clicking, focus and enabled state on both text fields, blocks both photo areas,
     * and hides submit. It also sets isExit so back leaves without a prompt, then binds both
     * stored images with the IMGHOST prefix. Nothing in this file re-enables these views.
     */
    private void showLockedForm(JSONObject object2) throws JSONException {
        etCertificationTrueCard.setClickable(false);
        etCertificationTrueName.setClickable(false);
        etCertificationTrueName.setFocusable(false);
        etCertificationTrueCard.setFocusable(false);
        etCertificationTrueName.setEnabled(false);
        etCertificationTrueCard.setEnabled(false);
        rlCertificationFront.setClickable(false);
        rlCertificationInverse.setClickable(false);
        tvRightContent.setClickable(false);
        tvRightContent.setVisibility(View.GONE);
        isExit = true;
        etCertificationTrueCard.setText(object2.getString("identity_number"));
        etCertificationTrueName.setText(object2.getString("true_name"));
        ivCertificationFront.setVisibility(View.VISIBLE);
        x.image().bind(ivCertificationFront, Config.IMGHOST + object2.getString("positive_image"), imageOptions_corner);
        ivCertificationInverse.setVisibility(View.VISIBLE);
        x.image().bind(ivCertificationInverse, Config.IMGHOST + object2.getString("inverse_image"), imageOptions_corner);
        setIdentityType(object2);
    }

    /**
     * Reads identity_type with getInt, which throws if it is missing or not numeric. Values other
     * than 0, 1 and 2 leave both identity_type and the label unchanged.
     */
    private void setIdentityType(JSONObject object2) throws JSONException {
        int identity_type_get = object2.getInt("identity_type");
        switch (identity_type_get) {
            case 0:
                identity_type = 0;
                tv_identity_type.setText("身份证");
                break;
            case 1:
                identity_type = 1;
                tv_identity_type.setText("港澳通行证");
                break;
            case 2:
                identity_type = 2;
                tv_identity_type.setText("护照");
                break;

        }
    }

    /**
     * 添加信息
     */
    private void addRealData(String gong) {
        // Collects the stored userid and token plus the current form values at call time, so a
        // deferred submit sends whatever is in the fields when the last upload finishes. It posts
        // them to Config.ADD_REAL through XUtil.UpLoadFile.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("token", SharePreferenceUtil.getString(this, "token"));
        // Concatenating with "" turns the code into a string, for example "2" for a passport.
        map.put("identity_type", identity_type + "");
        map.put("identity_number", etCertificationTrueCard.getText().toString());
        map.put("true_name", etCertificationTrueName.getText().toString());
        // positive_image and inverse_image are omitted only when s_front or s_inverst is null. An
        // empty string is still sent.
        if (s_front!=null){
            map.put("positive_image", s_front);
        }
        if (s_inverst!=null){
            map.put("inverse_image", s_inverst);
        }
        XUtil.UpLoadFile(Config.ADD_REAL, map,
                new Callback.ProgressCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The loading dialog is closed before parsing, so it goes away even if the
                        // JSON below is malformed.
                        dialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(result);
                            String result2 = object.getString("result");
                            String message = object.getString("message");
                            // On "1" a non-cancelable alert shows the server message and finishes
                            // the screen when confirmed; otherwise the message is shown as a
                            // toast.
                            if (result2.equals("1")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CertificationActivity.this);
                                builder.setCancelable(false);
                                builder.setTitle("提示");
                                builder.setMessage(message);
                                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                builder.create().show();
                            } else {
                                CommonUtils.showToast(CertificationActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        CommonUtils.showToast(CertificationActivity.this, ex.toString());
                        // onFinished also dismisses; calling dismiss on an already dismissed
                        // Dialog has no effect.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                    }
                });

    }

    /**
     * Inflates progress_dialog_layout, starts the load_dialog animation on its image, and returns
     * a non-cancelable dialog so back cannot close it while a request runs. The dialog's content
     * is the inner dialog_view layout.
     */
    public Dialog createDiaLog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.progress_dialog_layout, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.load_dialog);
        img.startAnimation(alphaAnimation);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_style);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }


    private void doSubmitYPy() {
        // A new loading dialog replaces the field on every submit; the callbacks dismiss whichever
        // one is current.
        dialog = createDiaLog(mContext);
        dialog.show();
        // While an upload started in getFrontImage or getInverseImage is still running, submitting
        // waits for it; the last callback fills s_front or s_inverst and then calls addRealData,
        // which reads them once at call time.
        if (frontUploading || inverseUploading) {
            submitPending = true;
        } else {
            addRealData("");
        }
    }

    /**
     * Sets up GalleryFinal once per onCreate with the dark theme and the xUtils image loader, with
     * editing, rotation and preview off and camera capture on. GalleryFinal.init applies app-wide,
     * and functionConfig is kept for both openGallerySingle calls in myOnclick.
     */
    public void intitGalleryFinal() {
        ThemeConfig theme = ThemeConfig.DARK;
//图片加载的时候需要设置图片加载器
        FunctionConfig.Builder builder_function = new FunctionConfig.Builder();
        XUtilsImageLoader loader = new XUtilsImageLoader();
        builder_function.setEnableEdit(false);//设置编辑功能
        builder_function.setEnableRotate(false);//设置旋转功能
        builder_function.setEnableCamera(true);//设置相机功能
        builder_function.setEnablePreview(false);
        functionConfig = builder_function.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, loader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }


}
