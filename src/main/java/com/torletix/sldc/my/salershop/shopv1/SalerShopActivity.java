/*
 * Hosts the seller onboarding form. onCreate binds the views, collects the four text inputs, then
 * asks the shared model for the current certification status. Only when that request succeeds does
 * it build a StateManager, pick one of four state objects from the numeric status, and call
 * showUI. The static mContext lets the state classes and showTips reach the running activity to
 * finish it.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;

import java.util.ArrayList;
import java.util.List;

public class SalerShopActivity extends BaseShadowActivity {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.saler_shop_name)
    EditText salerShopName;
    @BindView(R.id.saler_shop_card)
    EditText salerShopCard;
    @BindView(R.id.saler_shop_cellphone)
    EditText salerShopCellphone;
    @BindView(R.id.saler_shop_salediscrib)
    EditText salerShopSalediscrib;
    @BindView(R.id.saler_shop_card1)
    RelativeLayout salerShopCard1;
    @BindView(R.id.saler_shop_card2)
    RelativeLayout salerShopCard2;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;
    @BindView(R.id.frontimage)
    ImageView frontimage;
    @BindView(R.id.backimage)
    ImageView backimage;
    @BindView(R.id.example_front)
    ImageView exampleFront;
    @BindView(R.id.example_back)
    ImageView exampleBack;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.scroll_view_parent)
    ScrollView scrollViewParent;

    private StateManager stateManager;
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * This static reference is used by showTips and by the state classes' back handlers. It holds
     * whichever instance ran onCreate last, until that instance is destroyed.
     */
    public static SalerShopActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saler_shop_activity);
        // Binding must follow setContentView, because the binder looks views up in the window's
        // decor view.
        ButterKnife.bind(this);
        mContext = this;
        setTitle("商家入驻");

        // The list order is name, card, cellphone, sales description. It is filled before the
        // request, so it is complete when the callback passes it to StateManager.
        editTexts.add(salerShopName);
        editTexts.add(salerShopCard);
        editTexts.add(salerShopCellphone);
        editTexts.add(salerShopSalediscrib);

        right.setTextColor(Color.parseColor("#bb0000"));

        // Until this request succeeds, nothing beyond the title and label colour is set up; on
        // failure only a toast with the error text appears.
        UserState.model.getUserCertficationState(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                stateManager = new StateManager(right,salerShopCard1,salerShopCard2,editTexts,frontimage,backimage,UserState.model.dataBean,SalerShopActivity.this,exampleFront,exampleBack,relBack);
                // Statuses map as follows: -1 is the empty form, 0 is under review, 3 is rejected
                // and 4 is approved. Any other value sets no state before showUI is called.
                switch (UserState.model.state) {
                    case -1: //认证空白
                        stateManager.setState(new RenZhengStateNull()); break;
                    case 0:  //审核中
                        stateManager.setState(new RenZhengStateIng()); break;
                    case 3: //认证失败
                        stateManager.setState(new RenZhengStateFailed()); break;
                    case 4: //认证成功
                        stateManager.setState(new RenZhengStateSuccess()); break;
                }
                stateManager.showUI();
            }

            @Override
            public void onFail(String errorText) {
                Toast.makeText(SalerShopActivity.this, errorText, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Another instance may have overwritten mContext in its onCreate; clearing it only when it
        // still points here keeps that newer reference intact.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a confirm dialog warning that edited info cannot be recovered. The positive "放弃"
     * button finishes mContext, while "取消" runs an empty onNavBtn.
     */
    public static void showTips() {//显示提示
        CommonUtils.showFinalDialog(mContext, "商家入驻",
                "选择放弃，已编辑信息无法恢复", "放弃", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        mContext.finish();
                    }

                    @Override
                    public void onNavBtn() {

                    }
                });
    }
}
