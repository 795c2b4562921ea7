/*
 * Collects an answerer's certification request, made of an introduction, the chosen fields, and an
 * optional certificate name and picture, and sends it in one upload. When opened with review
 * status 3 and a bean, the form is refilled from the earlier submission, and that picture's URL is
 * kept in identify_pic. The chosen fields come back through onActivityResult as parallel name and
 * id lists. Picking a gallery photo swaps the kept URL for a local file. Submitting checks the
 * introduction and field label, then passes the map, file and URL to XutilsManager while a
 * progress dialog shows.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.CateListBean;
import com.torletix.sldc.my.bean.IdentifyBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

public class AnswererAuthenticationActivity extends SldcBaseActivity {

    @BindView(R.id.et_certificates_name)
    EditText et_certificates_name;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_select_field)
    TextView tv_select_field;
    @BindView(R.id.iv_select_introduce_pic)
    ImageView iv_select_introduce_pic;

    /**
     * Request code for GalleryFinal. The picked photo arrives through
     * mOnHanlderResultCallbackFront, not through onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private FunctionConfig functionConfig;
    /**
     * Local photo picked in the gallery. It stays null until a pick, so a refilled form with no
     * new pick uploads with only identify_pic set.
     */
    private File file;
    /**
     * 领域list
     */
    private ArrayList<String> cidList;
    private ProgressDialog progressDialog;
    private IdentifyBean identifyBean;
    /**
     * URL of the earlier submitted picture. It is cleared as soon as a new photo is picked, so at
     * most one of this and file comes from the current session.
     */
    private String identify_pic;

    /**
     * @param userStates 审核状态，为 3 时回填上次提交的资料
     */
    public static void startIntent(Context context, int userStates, IdentifyBean identifyBean) {
        // getIntentContent reads these extras back under the same keys. identifyBean may be null
        // when there is nothing to refill.
        Intent intent = new Intent(context, AnswererAuthenticationActivity.class);
        intent.putExtra("review_status", userStates);
        intent.putExtra("identifyBean", identifyBean);
        context.startActivity(intent);
    }

    /**
     * Stays -1 when the extra is missing, which never matches the refill case of 3.
     */
    private int review_status;

    private void getIntentContent() {
        if (getIntent() != null) {
            review_status = getIntent().getIntExtra("review_status", -1);
            identifyBean = (IdentifyBean) getIntent().getSerializableExtra("identifyBean");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_answerer_authentication);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("大咖认证");
        intitGalleryFinal();
        // Must run before the refill check below, which depends on review_status and identifyBean.
        getIntentContent();
        if (review_status == 3 && identifyBean != null) {
            identify_pic = identifyBean.getIdentify_pic();
            et_introduce.setText(identifyBean.getMaster_description());
            List<CateListBean> identifyBeanCate_list = identifyBean.getCate_list();
            if (identifyBeanCate_list != null && identifyBeanCate_list.size() > 0) {
                // Rebuilds the id list from the earlier categories, so submitting without
                // reselecting still sends them and the field picker receives them.
                cidList = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                for (CateListBean cateListBean : identifyBeanCate_list) {
                    stringBuffer.append(cateListBean.getCname() + "、");
                    cidList.add(cateListBean.getCid());
                }
                // Drops the trailing separator, so names A and B give "A、B、" and then "A、B". The
                // list is non-empty here, so the buffer holds at least one character.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                tv_select_field.setText(stringBuffer.toString());
            }
            if (!TextUtils.isEmpty(identifyBean.getIdentify_name())) {
                et_certificates_name.setText(identifyBean.getIdentify_name());
            }
            if (!TextUtils.isEmpty(identifyBean.getIdentify_pic())) {
                // Shows the remote picture. file stays null, so the upload relies on identify_pic.
                x.image().bind(iv_select_introduce_pic, identifyBean.getIdentify_pic());
            }
        }
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 300. For example, 120 typed characters give
                // "180/300".
                int num = 300 - s.length();
                tv_num.setText(num + "/300");
            }
        });
    }


    /**
     * Initialises GalleryFinal with this activity, a dark theme and the xUtils image loader.
     * Camera is on and edit, rotate and preview are off. The built functionConfig is kept for
     * openGallerySingle.
     */
    public void intitGalleryFinal() {
        ThemeConfig theme = ThemeConfig.DARK;
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        // 配置功能
        final XUtilsImageLoader imageLoader = new XUtilsImageLoader();
        builder.setEnableEdit(false);
        builder.setEnableRotate(false);
        builder.setEnableCamera(true);
        builder.setEnablePreview(false);
        functionConfig = builder.build();
        GalleryFinal.init(new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .build());
    }

    /**
     * Only the first photo is used, matching the single-select gallery. A failed pick is ignored,
     * so the previous picture and file stay.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackFront = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                identify_pic = null;
                file = new File(resultList.get(0).getPhotoPath());
                x.image().bind(iv_select_introduce_pic, resultList.get(0).getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @OnClick(R.id.rl_select_field)
    void onClickSelectField() {
        // Passes the current ids so the picker can start from them. Its answer is accepted in
        // onActivityResult only for request code 1 with result code 2.
        SelectFieldActivity.startIntent(AnswererAuthenticationActivity.this, cidList);
    }

    @Override
    protected void prepareData() {

    }

    @OnClick(R.id.tv_submit)
    void onClickSubmit() {
        // Only the introduction and the field label are required. The certificate name and picture
        // can be empty.
        if (TextUtils.isEmpty(et_introduce.getText().toString().trim())) {
            CommonUtils.showToast(AnswererAuthenticationActivity.this, "请填写大咖介绍");
            return;
        }
        // Checks the visible label rather than cidList. onActivityResult keeps the two in step,
        // and clears the label when no names come back.
        if (TextUtils.isEmpty(tv_select_field.getText().toString().trim())) {
            CommonUtils.showToast(AnswererAuthenticationActivity.this, "请选择擅长领域");
            return;
        }
        requestSend();
    }

    private void requestSend() {
        // A raw Map because it holds both String values and a String array.
        Map map = new HashMap<>();
        map.put("master_description", et_introduce.getText().toString().trim());
        if (cidList != null && cidList.size() > 0) {
            // Field ids go as an array under "cid[]". The key is left out entirely when the list
            // is null or empty.
            map.put("cid[]", cidList.toArray(new String[cidList.size()]));
        }
        map.put("identify_name", et_certificates_name.getText().toString().trim());
        showDialog();
        // Sends the new local file when one was picked. Otherwise file is null and identify_pic
        // still holds the earlier URL.
        XutilsManager.getInstance(this).UpLoadFileUrlOneUPYSynchronization(Config.MASTER_ADD_REAL, map, "identify_pic", file, identify_pic, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject string) {
                try {
                    // On success the progress dialog closes and a dialog that cannot be cancelled
                    // appears. Only its button closes it, and that button finishes this activity.
                    closeDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(AnswererAuthenticationActivity.this);
                    builder.setTitle("申请成功");
                    builder.setMessage("审核结果将在7个工作日内，以系统通知和短信通知的方式告知您");
                    builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                closeDialog();
                CommonUtils.showToast(AnswererAuthenticationActivity.this, error);
            }

            @Override
            public void responseFinished() {
                // closeDialog also runs in responseOk and responseFail. Calling it again only
                // dismisses an existing dialog.
                closeDialog();
            }
        });
    }

    private void showDialog() {
        // The dialog is created once and reused on later submits.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在加载...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    private void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_select_introduce_pic)
    void onClickSelectIntroducePic() {
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallbackFront);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Field picker answer: request code 1 and result code 2.
        if (resultCode == 2 && requestCode == 1) {
            ArrayList<String> cnameList = data.getStringArrayListExtra("cnameList");
            // Replaces the ids with whatever came back, which may be null. In that case
            // requestSend omits cid[].
            cidList = data.getStringArrayListExtra("cidList");
            if (cnameList != null && cnameList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String cname : cnameList) {
                    stringBuffer.append(cname + "、");
                }
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                tv_select_field.setText(stringBuffer.toString());
            } else {
                // An empty name list clears the label, so onClickSubmit then asks for a field
                // again.
                tv_select_field.setText("");
            }
        }
    }
}
