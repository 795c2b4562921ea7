/*
 * Sets up the certification screen for a user with no application yet. The top-right label reads
 * "提交", images can be picked, and echoUIData writes the loaded record into the views. Tapping the
 * label collects, checks and submits the inputs; after a successful submit the label switches to
 * "审核中", which the back handler uses as its flag.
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

public class RenZhengStateNull implements UserState {

    private StateManager stateManager;

    @Override
    public void showUI(final TextView right, final RelativeLayout salerShopCard1, final RelativeLayout salerShopCard2, final List<EditText> editTexts, final ImageView frontImage, final ImageView backImage, SalerDataBean dataBean, final ImageView exampleFront, final ImageView exampleBack, RelativeLayout relBack) {
        // Built with the application context rather than the activity, over the same views the
        // activity passed in.
        stateManager = new StateManager(right, salerShopCard1, salerShopCard2, editTexts, frontImage, backImage, dataBean, SldcApplication.appCtx, exampleFront, exampleBack, relBack);
        stateManager.setRightTopTip("提交");
        stateManager.pickImage();
        stateManager.echoUIData();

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
                    // getUIData runs before the check on each tap, and object2Bean and the upload
                    // only happen when checkNotNull returns true.
                    if (stateManager.checkNotNull()) {
                        stateManager.object2Bean();
                        stateManager.submitCertificationData(new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                stateManager.setViewsStatus();
                                right.setText("审核中");
                            }

                            // A failed submit does nothing here, leaving "提交" on the label so the
                            // user can retry.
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
                // once the label reads "审核中" it finishes the activity at once.
                if (!right.getText().equals("审核中")) {
                    SalerShopActivity.showTips();
                } else {
                    SalerShopActivity.mContext.finish();
                }
            }
        });

    }
}
