/*
 * Collects a feedback text and at most one picked photo, and sends both, with the stored userid
 * and token, as one upload to Config.YIJIANFANKUI through XUtil.UpLoadFile. onCreate configures
 * GalleryFinal before wiring the views, so the picker is ready by the time the photo view can be
 * tapped. A tap on the photo view asks for camera and storage permissions and then opens a
 * single-image picker. Its result callback stores the chosen file in the file field, which
 * feedSubmit later sends as the pic field. Submitting is refused while the trimmed text is empty.
 * One progress dialog, created in the upload's onStarted, is reused for later submits and
 * dismissed in onFinished.
 */
package com.torletix.sldc.my.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.permissions.PermissionsManager;
import com.torletix.sldc.permissions.PermissionsResultAction;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 功能：用户反馈
 */
public class Setting_FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_photo;
    private EditText compnum;
    private Button submit_feedback;
    private RelativeLayout rel_back;
    private StringBuffer type;
    /**
     * Starts at 1 and goes up by one on each successful pick, so after two picks it holds 3.
     */
    private int Isfile = 1;
    private ProgressDialog progressDialog;
    private TextView textView_title;
    private String filepath;
    /**
     * Holds the most recently picked photo; it stays null until the gallery callback sets it, and
     * feedSubmit sends it as it is.
     */
    private File file;
    private FunctionConfig functionConfig;
    /**
     * Passed to GalleryFinal when the picker opens and returned to the callback as its request
     * code.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Shows the picked photo as a square with corner radius 20, using the camera icon while
     * loading and when loading fails.
     */
    ImageOptions options = new ImageOptions.Builder()
            .setRadius(20)
            .setSquare(true)
            .setFailureDrawableId(R.drawable.ic_camera)
            .setLoadingDrawableId(R.drawable.ic_camera)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x881d1d1d)
                .setShadowRadius(ScreenUtil.dip2px(2));

        View shadowView = findViewById(R.id.lay);
        ShadowViewHelper.bindShadowHelper(shadowProperty, shadowView);

        // The cast only works because the parent of lay is a RelativeLayout. Each negative margin
        // equals the shadow offset and pulls the view outward on the left, right and top sides.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        layoutParams.leftMargin = -shadowProperty.getShadowOffset();
        layoutParams.rightMargin = -shadowProperty.getShadowOffset();
        layoutParams.topMargin = -shadowProperty.getShadowOffset();

        shadowView.setLayoutParams(layoutParams);
        // This must run before initEvents, which makes the photo view clickable, because
        // functionConfig is only built here.
        intitGalleryFinal();
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        submit_feedback = (Button) findViewById(R.id.submit_feedback);
        compnum = (EditText) findViewById(R.id.compnum);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        img_photo = (ImageView) findViewById(R.id.img_photo);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("意见反馈");
        submit_feedback.setOnClickListener(this);
        rel_back.setOnClickListener(this);
        img_photo.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        // The text is read on every click, but only the submit branch checks it.
        String content = compnum.getText().toString().trim();

        int id = v.getId();
        if (id == R.id.img_photo) {
            selectPhoto();
        } else if (id == R.id.rel_back) {
            finish();
        } else if (id == R.id.submit_feedback) {
            // Trimming means text made only of spaces counts as empty. It gets a toast, and no
            // request is sent.
            if (content.length() == 0) {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_LONG).show();
                return;
            }
            feedSubmit();
        }
    }

    private void selectPhoto() {
        // The picker opens only through onGranted. On a denial, the permission name is formatted
        // into message_denied and shown as a short toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                    }

                    @Override
                    public void onDenied(String permission) {
                        String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                        Toast.makeText(Setting_FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * 提交反馈
     */
    private void feedSubmit() {
        Map<String, Object> map = new HashMap<String, Object>();
        // userid and token are read from shared preferences under those exact keys.
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("token", SharePreferenceUtil.getString(this, "token"));
        map.put("content", compnum.getText().toString().trim());
        // This is null when no photo has been picked, so feedback can be sent without an image.
        map.put("pic", file);
        map.put("apptype", "android");
        XUtil.UpLoadFile(Config.YIJIANFANKUI, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String res) {
                Log.e("反馈", res);
                try {
                    // The reply must be JSON holding both message and result. If either is
                    // missing, getString throws and the generic failure toast is shown.
                    JSONObject object = new JSONObject(res.toString());
                    String msg = object.getString("message");
                    String result = object.getString("result");
                    // Only the string "1" counts as success. Then the server message is shown and
                    // the screen closes; for any other value the message is shown and the text
                    // stays for another try.
                    if (result.equals("1")) {
                        Toast.makeText(Setting_FeedbackActivity.this, msg, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(Setting_FeedbackActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Setting_FeedbackActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                Toast.makeText(Setting_FeedbackActivity.this, "提交失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {
                // This is the single place that dismisses the dialog opened in onStarted, after
                // both success and error.
                progressDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The dialog is built once on the first submit and shown again on each later one.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Setting_FeedbackActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean arg2) {
            }
        });

    }


    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first entry is used. Picking again replaces file, the preview and filepath.
            if (resultList != null) {
                file = new File(resultList.get(0).getPhotoPath());
                x.image().bind(img_photo, resultList.get(0).getPhotoPath(), options);
                filepath = resultList.get(0).getPhotoPath();
                Isfile += 1;

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(Setting_FeedbackActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    public void intitGalleryFinal() {
        // The picker uses the dark theme, with editing, rotating and preview turned off and the
        // camera entry turned on.
        ThemeConfig theme = ThemeConfig.DARK;
        final FunctionConfig.Builder builder = new FunctionConfig.Builder();
        final ImageLoader imageloader = new XUtilsImageLoader();
        builder.setEnableEdit(false);
        builder.setEnableRotate(false);
        builder.setEnableCamera(true);
        builder.setEnablePreview(false);

        functionConfig = builder.build();

        // GalleryFinal.init sets a global configuration, and XUtilsImageLoader loads the picker's
        // thumbnails.
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);

    }

}
