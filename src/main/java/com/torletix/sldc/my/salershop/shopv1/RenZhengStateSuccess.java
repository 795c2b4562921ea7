/*
 * Shows an approved certification: the loaded record is echoed into the views, setViewsStatus is
 * applied, and showBigImage and showBigIDCardImage are set up. No click handlers are attached to
 * the label or the back row.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.SldcApplication;

import java.util.List;

public class RenZhengStateSuccess implements UserState{
    private StateManager stateManager;



    @Override
    public void showUI(TextView right, RelativeLayout salerShopCard1, RelativeLayout salerShopCard2, List<EditText> editTexts, ImageView frontImage, ImageView backImage, SalerDataBean dataBean, ImageView exampleFront, ImageView exampleBack, RelativeLayout relBack) {
        stateManager = new StateManager(right,salerShopCard1,salerShopCard2,editTexts,frontImage,backImage,dataBean, SldcApplication.appCtx,exampleFront,exampleBack,relBack);
        // Hiding the label removes the submit entry point, so an approved record cannot be resent
        // from this screen.
        right.setVisibility(View.GONE);
        stateManager.echoUIData();
        stateManager.setViewsStatus();
        stateManager.showBigImage();
        stateManager.showBigIDCardImage();
    }
}
