/*
 * Collects step two of seller certification and submits it. start puts the type and an optional
 * earlier SellerDataBean into the intent. onCreate reuses that bean or makes a new one, fills the
 * form from it, and sets the type, title and licence row. The address wheel writes region ids
 * straight into the bean, and the gallery picker uploads the chosen photo and keeps the returned
 * URL as enterprise_img. submit copies the text fields in, checks them and posts the bean through
 * ShopModel, going back to step 1 on success.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.addressmanage.popaddressselectwheel.WheelPopup;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.ToastUtils;

import java.io.File;
import java.util.List;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * 商家认证 step 2: the shop, its address and the bank account for payouts; type "1" a person,
 * "2" a company, which also uploads its licence. A refused application comes back with its data.
 */
public class SalerAuthStep2Activity extends BaseListActivity {
    /**
     * Request code handed to GalleryFinal. The result callback does not look at it, since only
     * this one picker is opened here.
     */
    private static final int REQUEST_CODE_GALLERY = 1001;
    TextView tvTitleRight;
    EditText shopInfoEdt;
    EditText shopRangeEdt;
    TextView shopAddressEdt;
    EditText shopAddressDetailEdt;
    EditText bankCardName;
    EditText bankCardNum;
    EditText bankBankName;
    EditText bankBankDetailName;
    ImageView upLoadImageIv;
    RelativeLayout same;
    ImageView upLoadSample;
    TextView upLoadImageTv;

    private ShopModel model;
    /**
     * Carries both the typed fields, which are copied in only by submit, and the region ids and
     * image URL, which the wheel and upload callbacks write at once.
     */
    private SellerDataBean param;
    private FunctionConfig functionConfig;

    /**
     * A first application: no earlier data, so the form starts empty.
     */
    public static void start(Context context, String type) {
        start(context, type, null);
    }

    public static void start(Context context, String type, SellerDataBean info) {
        Intent intent = new Intent(context, SalerAuthStep2Activity.class);
        intent.putExtra("type", type);
        // info may be null. getSerializableExtra then returns null, and onCreate creates a new
        // bean.
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saler_auth_step2_activity);
        ButterKnife.bind(this);
        model = new ShopModel(this);
        String type = getIntent().getStringExtra("type");
        param = (SellerDataBean) getIntent().getSerializableExtra("info");
        if (param == null) {
            param = new SellerDataBean();
        } else {
            // The form is filled only when earlier data came with the intent, as when a refused
            // application is sent again.
            fillData();
        }
        // The type is set after loading, so the intent's type replaces whatever the old bean
        // carried. A type other than "2", null included, is handled as a person in the title, the
        // licence row and the check in submit.
        param.type = type;
        setTitle("2".equals(type) ? "企业认证" : "个人认证");
        // The licence row appears only for companies, matching submit, which requires
        // enterprise_img only when the type is "2".
        same.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        tvTitleRight.setText("提交");
        tvTitleRight.setOnClickListener(v -> submit());
        shopAddressEdt.setOnClickListener(v -> {
            WheelPopup wheelPopup = new WheelPopup(this, shopAddressEdt);
            wheelPopup.setOnAddressOKClickListener((province_id, city_id, area_id, province, city, area) -> {
                // The label joins province, city and area with single spaces. The ids stored below
                // are what submit checks (area_id) and sends.
                shopAddressEdt.setText(province + ' ' + city + ' ' + area);
                param.province_id = province_id;
                param.city_id = city_id;
                param.area_id = area_id;
            });
        });
        // This must run before the image click listener is used, because that listener passes the
        // functionConfig built here.
        initGalleryFinal();
        upLoadImageIv.setOnClickListener(v -> GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback));
    }

    private void fillData() {
        shopInfoEdt.setText(param.seller_name);
        shopRangeEdt.setText(param.business_scope);
        shopAddressDetailEdt.setText(param.area_info);
        bankCardName.setText(param.true_name);
        bankCardNum.setText(param.card_num);
        bankBankName.setText(param.card_name);
        bankBankDetailName.setText(param.card_area);
        // The stored licence image is shown only when its URL is present.
        if (!TextUtils.isEmpty(param.enterprise_img)) {
            CommonUtils.display(upLoadImageIv, param.enterprise_img, 5);
        }
    }

    private void submit() {
        // Each field is trimmed, so input made only of spaces counts as empty in the check below.
        param.seller_name = shopInfoEdt.getText().toString().trim();
        param.business_scope = shopRangeEdt.getText().toString().trim();
        param.area_info = shopAddressDetailEdt.getText().toString().trim();
        param.true_name = bankCardName.getText().toString().trim();
        param.card_num = bankCardNum.getText().toString().trim();
        param.card_name = bankBankName.getText().toString().trim();
        param.card_area = bankBankDetailName.getText().toString().trim();
        // Eight fields are required, and enterprise_img too for a company. area_id is set only by
        // the address wheel or the earlier bean, and enterprise_img only once an upload has
        // returned its URL. So an unchosen address, or a licence whose upload failed or is still
        // running, stops the submit with this toast.
        if (TextUtils.isEmpty(param.seller_name) || TextUtils.isEmpty(param.business_scope)
                || TextUtils.isEmpty(param.area_id) || TextUtils.isEmpty(param.area_info)
                || TextUtils.isEmpty(param.true_name) || TextUtils.isEmpty(param.card_num)
                || TextUtils.isEmpty(param.card_name) || TextUtils.isEmpty(param.card_area)
                || ("2".equals(param.type) && TextUtils.isEmpty(param.enterprise_img))) {
            ToastUtils.showMiddleToast(this, "请填写完整的认证信息", 2000);
            return;
        }
        model.submit(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showMiddleToast(SalerAuthStep2Activity.this, message, 2000);
                // On success the user goes back to step 1 and this screen closes. The error and
                // fail callbacks show nothing and leave the form as it is.
                startActivity(new Intent(SalerAuthStep2Activity.this, SalerAuthStep1Activity.class));
                finish();
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    /**
     * Sets up the picker: camera on, and editing, rotation and preview off. GalleryFinal.init is
     * called again each time this screen is created, with this activity as its context.
     */
    private void initGalleryFinal() {
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setEnableEdit(false);
        builder.setEnableRotate(false);
        builder.setEnableCamera(true);
        builder.setEnablePreview(false);
        functionConfig = builder.build();
        GalleryFinal.init(new CoreConfig.Builder(this, new XUtilsImageLoader(), ThemeConfig.DARK)
                .setFunctionConfig(functionConfig)
                .build());
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo is used, and a null or empty result does nothing.
            if (resultList != null && resultList.size() > 0) {
                String path = resultList.get(0).getPhotoPath();
                // The preview shows the local file right away. param.enterprise_img changes only
                // when the upload returns a URL, so the picture on screen and the stored URL can
                // differ until then.
                CommonUtils.display(upLoadImageIv, path, 5);
                XutilsManager.getInstance(SalerAuthStep2Activity.this).getUrlByYpYun(new File(path), Config.savePathorder, new CallBackListener<String>() {
                    @Override
                    public void responseOk(String url) {
                        param.enterprise_img = url;
                    }

                    @Override
                    public void responseFail(String error) {
                        // The upload error is shown as a toast, and enterprise_img keeps its
                        // previous value.
                        ToastUtils.showMiddleToast(SalerAuthStep2Activity.this, error, 2000);
                    }

                    @Override
                    public void responseFinished() {
                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.showMiddleToast(SalerAuthStep2Activity.this, errorMsg, 2000);
        }
    };
}
