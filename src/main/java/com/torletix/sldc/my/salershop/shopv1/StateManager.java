/*
 * Drives the seller certification form: it holds the form's views, fills them from an incoming
 * SalerDataBean, lets the user pick and upload front and back ID photos, then validates and
 * submits the input. How the form looks for each certification status is left to the current
 * UserState, which showUI hands every view to. The photo paths in frontPath and backPath come
 * either from echoUIData or from an upload callback, and are read only when validating and
 * building the outgoing bean. Submission expects the order getUIData, checkNotNull, object2Bean,
 * submitCertificationData, since each step reads the fields the one before it set.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.torletix.sldc.R;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class StateManager {
    /**
     * Starts as RenZhengStateNull until setState replaces it; showUI renders whichever state is
     * current at call time.
     */
    private UserState state = new RenZhengStateNull();

    private TextView right;//右上角提交按钮
    private RelativeLayout front;//正面
    private RelativeLayout back;//反面
    /**
     * EditText
     * 1 名称
     * 2 身份证
     * 3 联系方式
     * 4 经营范围
     */
    private List<EditText> editTexts = new ArrayList<>();
    //身份证正面照片、反面照片
    private ImageView frontImage, backImage;
    private SalerDataBean dataBean;
    private Context context;
    /**
     * Paths for the back and front photos; an empty string means there is no usable photo, which
     * checkNotNull rejects.
     */
    private String backPath = "";
    private String frontPath = "";
    private FunctionConfig functionConfig;
    private ImageOptions imageOptions_corner;
    /**
     * The outgoing bean, kept apart from dataBean: object2Bean fills it and
     * submitCertificationData sends it, so the bean used for echoing is never written to here.
     */
    private SalerDataBean salerDataBean = new SalerDataBean();

    /**
     * Snapshot of the four text fields taken by getUIData; they stay null until it runs, so
     * checkNotNull called earlier fails on the name.
     */
    private String salerName, salerCard, salerPhone, salerDiscrib;

    /**
     * Request codes passed to GalleryFinal and checked again in the result callbacks, so each side
     * acts only on its own pick.
     */
    public static final int GALLERY_REQUEST_FRONT = 22665;
    public static final int GALLERY_REQUEST_BACK = 22834;
    private ImageView example_front;//样例图片
    private ImageView example_back;
    private RelativeLayout relBack;//反面样例


    public StateManager(TextView right, RelativeLayout front, RelativeLayout back,
                        List<EditText> editTexts, ImageView frontImage, ImageView backImage,
                        SalerDataBean dataBean, Context context, ImageView example_front,
                        ImageView example_back, RelativeLayout relBack) {
        this.right = right;
        this.front = front;
        this.back = back;
        this.editTexts = editTexts;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.dataBean = dataBean;
        this.context = context;
        this.example_front = example_front;
        this.example_back = example_back;
        this.relBack = relBack;
        // Runs last because it reads context and the front view's size, both assigned above.
        intitGalleryFinal();
    }

    public void setState(UserState state) {
        this.state = state;
    }

    public void showUI() {

        // Hands over all views and the input bean so the state object alone decides texts,
        // visibility and enabled flags.
        state.showUI(right, front, back, editTexts, frontImage, backImage, dataBean, example_front, example_back,relBack);

    }

    public void intitGalleryFinal() {
        ThemeConfig theme = ThemeConfig.DARK;
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        XUtilsImageLoader galleryImageLoader = new XUtilsImageLoader();
        builder.setEnableEdit(false);
        builder.setEnableRotate(false);
        builder.setEnableCamera(true);
        builder.setEnablePreview(false);
        // Single-photo picking with the camera allowed and no edit, rotate or preview; both pick
        // listeners reuse this same config.
        functionConfig = builder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(context, galleryImageLoader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        // GalleryFinal holds one global configuration, so each new StateManager re-initialises it
        // with its own context.
        GalleryFinal.init(coreConfig);
        // Shared by every image bind in this class; the size is read from front's width and height
        // at the moment this runs, and images are cropped with 6dp rounded corners.
        imageOptions_corner = new ImageOptions.Builder()
                .setSize(front.getWidth(), front.getHeight())
                .setRadius(DensityUtil.dip2px(6.0F))
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setFailureDrawableId(R.mipmap.loading_d)
                .setLoadingDrawableId(R.mipmap.loading_d)
                .build();
    }

    /**
     * 选择图片
     */
    public void pickImage() {
        // Only attaches listeners; the gallery opens when the user taps a side.
        front.setOnClickListener(new View.OnClickListener() {//正面
            @Override
            public void onClick(View view) {
                GalleryFinal.openGallerySingle(GALLERY_REQUEST_FRONT, functionConfig,
                        new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                                if (list != null && i == GALLERY_REQUEST_FRONT) {
                                    // The upload starts before the local preview is bound. If the
                                    // upload fails, the preview still shows but frontPath is
                                    // cleared and a toast asks for a new upload.
                                    getUPYImage(new File(list.get(0).getPhotoPath()), "front");
                                    x.image().bind(frontImage, list.get(0).getPhotoPath(), imageOptions_corner);

                                }
                            }
                            @Override
                            public void onHanlderFailure(int i, String s) {
                            }});
            }
        });
        // Follows the same flow as the front, but writes backPath and backImage.
        back.setOnClickListener(new View.OnClickListener() {//反面
            @Override
            public void onClick(View view) {
                GalleryFinal.openGallerySingle(GALLERY_REQUEST_BACK, functionConfig,
                new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                        if (list != null && i == GALLERY_REQUEST_BACK) {
                            getUPYImage(new File(list.get(0).getPhotoPath()), "back");
                            x.image().bind(backImage, list.get(0).getPhotoPath(), imageOptions_corner);
                        }
                    }
                    @Override
                    public void onHanlderFailure(int i, String s) {
                    }});
            }
        });
    }

    /**
     * 获取上传又拍云的图片
     *
     * @param file        file
     * @param backOrFront 反面或正面的标识
     */
    public void getUPYImage(File file, final String backOrFront) {
        // responseOk stores the new path. A failure clears the path for that side, whether it
        // came from echoUIData or an earlier upload, and shows a toast.
        XutilsManager.getInstance(context).getUrlByYpYun(file, Config.savePathorder, new CallBackListener<String>() {
            @Override
            public void responseOk(String url) {

                // Any tag other than "front" is treated as the back.
                if (backOrFront.equals("front")) {
                    frontPath = url;
                } else {
                    backPath = url;
                }
            }

            @Override
            public void responseFail(String fail) {
                if (backOrFront.equals("front")) {
                    frontPath = "";
                } else {
                    backPath = "";
                }
                ToastUtils.showMiddleToast(context, "图片上传失败，请重新上传", 1000);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * 数据回显
     */
    public void echoUIData() {
        // Each value is copied only when non-null, so a field keeps its current text when the bean
        // has nothing for it.
        if (dataBean.true_name != null) {
            editTexts.get(0).setText(dataBean.true_name);
        }
        if (dataBean.identity_number != null) {
            editTexts.get(1).setText(dataBean.identity_number);
        }
        if (dataBean.mobile != null) {
            editTexts.get(2).setText(dataBean.mobile);
        }
        if (dataBean.business_scope != null) {
            editTexts.get(3).setText(dataBean.business_scope);
        }
        if (dataBean.positive_image != null) {
            // frontPath keeps the URL with a fixed prefix removed, while the image view is bound
            // to the full URL.
            frontPath = dataBean.positive_image;
            frontPath=frontPath.replace("https://images.example","");
            x.image().bind(frontImage, dataBean.positive_image, imageOptions_corner);
        }
        if (dataBean.inverse_image != null) {
            // As with the front, the stripped value is what object2Bean later puts in the
            // submitted bean.
            backPath = dataBean.inverse_image;
            backPath = dataBean.inverse_image.replace("https://images.example", "");
            x.image().bind(backImage, dataBean.inverse_image, imageOptions_corner);
        }
    }

    /**
     * 获取接口传递用的数据
     */
    public void getUIData() {
        // Relies on the editTexts order; a list with fewer than four entries throws
        // IndexOutOfBoundsException.
        salerName = editTexts.get(0).getText().toString();
        salerCard = editTexts.get(1).getText().toString();
        salerPhone = editTexts.get(2).getText().toString();
        salerDiscrib = editTexts.get(3).getText().toString();
    }

    /**
     * 设置右上角提示
     *
     * @param tip 提示
     */
    public void setRightTopTip(String tip) {
        right.setText(tip);
    }

    /**
     * 设置UI不可点击、灰色
     */
    public void setViewsStatus() {
        // Locks the form for read-only states: submit button, all text fields and both photo
        // pickers, while the example images stay clickable.
        right.setEnabled(false);
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
            editText.setTextColor(Color.parseColor("#c5c5c5"));
        }
        front.setEnabled(false);
        back.setEnabled(false);
    }

    /**
     * 检查数据是否为空
     *
     * @return 全部已填写时为true
     */
    public boolean checkNotNull() {
        // Checks run in form order and stop at the first gap, so only one toast appears; for
        // example, an empty phone and an empty scope report only the phone. Text made only of
        // spaces passes.
        if ("".equals(salerName) || salerName == null) {
            ToastUtils.showMiddleToast(context, "请填写姓名", 1000);
            return false;
        }
        if ("".equals(salerCard) || salerCard == null) {
            ToastUtils.showMiddleToast(context, "请填写身份证", 1000);
            return false;
        }
        if ("".equals(salerPhone) || salerPhone == null) {
            ToastUtils.showMiddleToast(context, "请填写联系方式", 1000);
            return false;
        }
        if ("".equals(salerDiscrib) || salerDiscrib == null) {
            ToastUtils.showMiddleToast(context, "请填写经营范围", 1000);
            return false;
        }
        // Photos are checked last; a failed upload has already reset its path to empty, so it is
        // caught here.
        if ("".equals(frontPath) || frontPath == null) {
            ToastUtils.showMiddleToast(context, "请上传手持正面身份证照片", 1000);
            return false;
        }
        if ("".equals(backPath) || backPath == null) {
            ToastUtils.showMiddleToast(context, "请上传手持反面身份证照片", 1000);
            return false;
        }
        return true;
    }

    /**
     * 设置保存提交的bean
     */
    public void object2Bean() {
        // Copies the last getUIData snapshot and the current photo paths; edits made afterwards
        // are not seen until getUIData runs again.
        salerDataBean.true_name = salerName;
        salerDataBean.business_scope = salerDiscrib;
        salerDataBean.mobile = salerPhone;
        salerDataBean.identity_number = salerCard;
        salerDataBean.inverse_image = backPath;
        salerDataBean.positive_image = frontPath;
    }

    /**
     * 提交认证资料
     */
    public void submitCertificationData(final SuccessCallBack callBack) {
        // Uses the shared model from UserState; only success reaches the caller's callback, while
        // a failure just shows the returned message.
        UserState.model.submitSalerInfo(salerDataBean, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showMiddleToast(context, "上传成功，等待审核", 1000);
                callBack.onSuccess();
            }
            @Override
            public void onFail(String s) {
                ToastUtils.showMiddleToast(context, s, 1000);
            }
        });
    }

    /**
     * The example thumbnails open ImageViewActivity with position 1 or 2, the extra "you" set to 2
     * and no image list.
     */
    public void showBigImage() {
        example_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                intent.putExtra("position", 1);
                intent.putExtra("you",2);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        example_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                intent.putExtra("position", 2);
                intent.putExtra("you",2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 查看身份证
     */
    public void showBigIDCardImage(){
        // Built once, from dataBean, when this method is called, so later uploads do not change
        // what the viewer shows; an entry is null when dataBean has no image for that side.
        final List<String> images = new ArrayList<>();
        images.add(dataBean.positive_image);
        images.add(dataBean.inverse_image);
        frontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                // The cast holds because images was created as an ArrayList.
                intent.putStringArrayListExtra("images", (ArrayList<String>) images);
                intent.putExtra("position", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                intent.putStringArrayListExtra("images", (ArrayList<String>) images);
                intent.putExtra("position", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
