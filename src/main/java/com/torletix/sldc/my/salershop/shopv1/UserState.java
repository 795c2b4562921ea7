/*
 * Contract for certification states: each one renders the shared form views for one status, next
 * to the status codes and a shared model.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.SldcApplication;

import java.util.List;

public interface UserState {
    public static final int CERTFICATION_NULL = -1;
    public static final int CERTFICATION_ING = 0;
    public static final int CERTFICATION_FAILE = 3;
    public static final int CERTFICATION_SUCCESS = 4;

    /**
     * Interface fields are static and final, so this one model is built from the application
     * context when the interface is first initialised.
     */
    public static SalerShopModel model = new SalerShopModel(SldcApplication.appCtx);

    void showUI(TextView right, RelativeLayout front, RelativeLayout back,
                List<EditText> editTexts, ImageView frontImage, ImageView backImage,
                SalerDataBean dataBean, ImageView example_front, ImageView example_back, RelativeLayout rel_back);
}
