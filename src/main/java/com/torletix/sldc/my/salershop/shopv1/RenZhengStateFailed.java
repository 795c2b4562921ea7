/*
 * Sets up the certification screen after a rejection: the top-right label reads "重新提交" (resubmit),
 * images can be picked again, and tapping the label resubmits the form. Unlike RenZhengStateNull
 * it never calls echoUIData, so nothing from the loaded record is written into the fields here.
 * After a successful submit the label becomes "审核中", which the back handler reads as its flag.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.util.List;

public class RenZhengStateFailed implements UserState{

    private StateManager stateManager;

    @Override
    public void showUI(final TextView right, final RelativeLayout salerShopCard1, final RelativeLayout salerShopCard2, final List<EditText> editTexts, final ImageView frontImage, final ImageView backImage, SalerDataBean dataBean, final ImageView exampleFront, final ImageView exampleBack, RelativeLayout relBack) {
        // Built with the application context rather than the activity, over the same views the
        // activity passed in.
        stateManager = new StateManager(right,salerShopCard1,salerShopCard2,editTexts,frontImage,backImage,dataBean, SldcApplication.appCtx,exampleFront,exampleBack,relBack);
        stateManager.setRightTopTip("重新提交");
        stateManager.pickImage();

            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that NoFastClickUtils reports as too quick only show the "操作过于频繁"
                    // toast.
                    if (NoFastClickUtils.isFastClick()) {
                        ToastUtils.showMiddleToast(SldcApplication.appCtx,"操作过于频繁",1000);
                        return;
                    }
                    stateManager.getUIData();
                    // object2Bean and the upload only run when checkNotNull returns true after
                    // getUIData has read the inputs.
                    if (stateManager.checkNotNull()) {
                        stateManager.object2Bean();
                        stateManager.submitCertificationData(new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                stateManager.setViewsStatus();
                                right.setText("审核中");
                            }

                            // A failed submit changes nothing here, so the label stays "重新提交" and
                            // the user can tap again.
                            @Override
                            public void onFail(String errorText) {

                            }
                        });
                    }
                }
            });


        stateManager.showBigImage();
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before a successful submit, back asks through showTips whether to discard edits;
                // afterwards it finishes the activity at once.
                if (!right.getText().equals("审核中")) {
                    SalerShopActivity.showTips();
                } else {
                    SalerShopActivity.mContext.finish();
                }
            }
        });

    }
}
