/*
 * Collects a reserved bid price for an auction lot and sends it through EntrustPriceModel.
 * startIntent passes the auction id, lot id and any existing price as extras, and prepareData
 * reads them back and pre-fills the price field. A submission starts either from the commit click
 * or from a matching EventBus Msg. On success, a Msg carrying lot_id is posted and the screen
 * closes. The EventBus registration in findView_AddListener is paired with the unregister in
 * onDestroy.
 */
package com.torletix.sldc.paimai.synsale.lot.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.paimai.synsale.lot.model.EntrustPriceModel;
import com.torletix.sldc.paimai.synsale.lot.model.EntrustPriceModelImpl;
import com.torletix.sldc.paimai.synsale.lot.model.OnEntrustPriceListener;
import com.torletix.sldc.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EntrustPriceActivity extends SldcBaseActivity implements OnEntrustPriceListener {

    @BindView(R.id.et_entrust_price)
    EditText et_entrust_price;

    private String auction_id;
    private String lot_id;
    private String entrust_price;
    private EntrustPriceModel entrustPriceModel;

    /**
     * The extra keys here must match the ones read in getIntentContent; a null entrust_price
     * leaves the field empty.
     */
    public static void startIntent(Context context, String auction_id, String lot_id, String entrust_price) {
        Intent intent = new Intent(context, EntrustPriceActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("lot_id", lot_id);
        intent.putExtra("entrust_price", entrust_price);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        // Without an intent, all three fields stay null and are passed to the model as null.
        if(getIntent() != null) {
            auction_id = getIntent().getStringExtra("auction_id");
            lot_id = getIntent().getStringExtra("lot_id");
            entrust_price = getIntent().getStringExtra("entrust_price");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_entrust_price);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive Msg posts; onDestroy unregisters so the bus
        // stops delivering to a closed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void prepareData() {
        setTitle("预约出价");
        getIntentContent();
        if(!TextUtils.isEmpty(entrust_price)) {
            et_entrust_price.setText(entrust_price);
            // Places the cursor after the pre-filled text, e.g. for "500" the selection index is
            // 3.
            et_entrust_price.setSelection(entrust_price.length());
        }
        // requestNetEntrustPrice needs this model, so prepareData must run before any submission.
        entrustPriceModel = new EntrustPriceModelImpl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // The Msg that onSuccessEntrustPrice posts has different text, so the activity's own
        // success post does not trigger another submission.
        if(msg.getMsg().equals("缴纳成功")) {  // 缴纳成功后重新提交预约出价
            requestNetEntrustPrice();
        }
    }

    @OnClick(R.id.tv_entrust_price_commit)
    void onClickEntrustPriceCommit() {
        requestNetEntrustPrice();
    }

    private void requestNetEntrustPrice() {
        // Sends the current field text rather than the entrust_price extra, so the user's edits
        // are what get submitted; only emptiness is checked, so " " is sent as is.
        String entrustPrice = et_entrust_price.getText().toString();
        if(!TextUtils.isEmpty(entrustPrice)) {
            // The activity is passed as both context and listener, so the result comes back
            // through the callbacks below.
            entrustPriceModel.setEntrustPriceFromNet(this, auction_id, lot_id, entrustPrice, this);
        } else {
            CommonUtils.showToast(this, "请输入价格");
        }
    }

    @Override
    public void onSuccessEntrustPrice() {
        // Includes lot_id so subscribers can tell which lot now has a reservation.
        EventBus.getDefault().post(new Msg("已预约成功", lot_id));
        finish();
    }

    @Override
    public void onCloseEntrustPrice() {

    }

    @Override
    public void onFailEntrustPrice() {

    }
}
