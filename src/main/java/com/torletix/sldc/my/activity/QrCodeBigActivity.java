/*
 * Shows a user's profile card with a QR code and lets the user save the card to external storage
 * as a JPEG. onCreate fills the card from the PersonBean passed under "data" and starts the QR
 * request; its success callback loads model.qrcode into the large image view. The right button
 * shows a semi-transparent save panel; confirming renders the save layout to a bitmap and passes
 * it to saveImage. saveImage sets imageSaved, which the confirm handler reads right after the call
 * to decide whether to show the success toast.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.my.bean.PersonBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrCodeBigActivity extends Activity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.save_bg)
    RelativeLayout saveBg;
    @BindView(R.id.save_cancel)
    TextView saveCancel;
    @BindView(R.id.save_confirm)
    TextView saveConfirm;
    /**
     * Built with this activity during field initialisation, before onCreate runs.
     */
    private PersonDataModel model = new PersonDataModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_image_activity);
        ButterKnife.bind(this);
        // Alpha 123 of 255, a little under half opacity, so the card shows through the save panel.
        saveBg.getBackground().setAlpha(123);
        // Started before personBean is read; only the QR image depends on its result.
        getCode();
        // The caller must pass a PersonBean under "data"; the lines below read its fields without
        // a null check.
        personBean = (PersonBean) getIntent().getSerializableExtra("data");
        CommonUtils.display2(ivLevel, personBean.levelpic, 0);
        CommonUtils.display2(headPicImage, personBean.headpic, ScreenUtil.dip2px(45));
        // The VIP picture is loaded only when vip_pic is non-null, non-empty and not "0";
        // otherwise the view keeps whatever the layout gives it.
        if (personBean.vip_pic != null && !personBean.vip_pic.equals("") && !personBean.vip_pic.equals("0")) {
            CommonUtils.display2(mySldcLevel, personBean.vip_pic, 12);
        }
        textViewHeadName.setText(personBean.nickname);
        textViewHeadArea.setText(personBean.adr);
        CommonUtils.showVIP2(this, personBean.vip, headPicImage_);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the save panel; tapping its dim background or the cancel button hides it
                // again.
                saveBg.setVisibility(View.VISIBLE);
            }
        });
        saveBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBg.setVisibility(View.GONE);

            }
        });
        saveConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.setDrawingCacheEnabled(true);
                save.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The cached drawing is copied before the cache is disabled on the next line,
                // which releases the cached bitmap.
                Bitmap loadBmp = Bitmap.createBitmap(save.getDrawingCache());
                save.setDrawingCacheEnabled(false);
                saveImage(loadBmp);
                // saveImage runs synchronously, so imageSaved reflects this save; on failure no
                // toast is shown, but the panel still closes.
                if (imageSaved) {
                    ToastUtils.showMiddleToast(QrCodeBigActivity.this, "保存成功", 1000);
                }
                saveBg.setVisibility(View.GONE);
            }
        });
        saveCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBg.setVisibility(View.GONE);
            }
        });
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void saveImage(Bitmap bmp) {
        // The folder sits at the external storage root; the result of mkdir is not checked, so a
        // failed creation shows up as FileNotFoundException when the file is opened.
        File appDir = new File(Environment.getExternalStorageDirectory(), "sldc");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named after the current time in milliseconds, so each save normally creates a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Reset before writing so that any exception below leaves it false.
        imageSaved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Set only after the stream is flushed and closed; the scan broadcast then lets the
            // gallery pick up the new file.
            imageSaved = true;
            //通知系统相册刷新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            // Write errors are only logged; imageSaved stays false and the caller shows nothing.
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.head_pic_image)
    ImageView headPicImage;
    @BindView(R.id.head_pic_image_)
    ImageView headPicImage_;
    @BindView(R.id.my_sldc_level)
    ImageView mySldcLevel;
    @BindView(R.id.textView_head_name)
    TextView textViewHeadName;
    @BindView(R.id.textView_head_area)
    TextView textViewHeadArea;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.my_big_qrcode)
    ImageView myBigQrcode;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.include_zhuti_info)
    RelativeLayout includeZhutiInfo;
    @BindView(R.id.my_qrcode_rel)
    RelativeLayout myQrcodeRel;
    @BindView(R.id.relativeLayout_head)
    RelativeLayout relativeLayoutHead;
    /**
     * Set from the launch intent in onCreate.
     */
    private PersonBean personBean;
    /**
     * Outcome of the most recent saveImage call.
     */
    private boolean imageSaved;

    public void getCode() {
        model.getCode(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // model.qrcode is read only after the model reports success; onFail leaves the QR
                // view unchanged.
                CommonUtils.display2(myBigQrcode, model.qrcode, 0);
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }
}
