/*
 * Fetches the privacy agreement through StoreModel when the screen opens and shows it in an
 * APPAgreementDialog. The activity stays registered on the default EventBus for its whole life. A
 * Msg event with the matching text makes it record acceptance with addPrivacy, and it closes once
 * that call succeeds.
 */
package com.torletix.sldc.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torletix.sldc.R;
import com.torletix.sldc.common.bean.AgreementBean;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.views.APPAgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class APPAgreement extends AppCompatActivity {

    private StoreModel model;
    private APPAgreementDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_agreement_activity);

        // Registration happens before any request starts, so no Msg is missed; onDestroy
        // unregisters, otherwise the bus would keep a reference to this finished activity.
        EventBus.getDefault().register(this);

        // The same model serves getPrivacy here and addPrivacy later in onEventMainThread.
        model = new StoreModel(this);


        model.getPrivacy(new RequestCallBack<AgreementBean>() {
            @Override
            public void onSuccess(AgreementBean agreementBean) {
                dialog = new APPAgreementDialog(APPAgreement.this, agreementBean);
                dialog.show();
            }

            @Override
            public void onFail(String s) {

            }

            @Override
            public void onError(String s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Msg event) {
        // Only a Msg whose text equals this fixed string triggers addPrivacy; any other Msg is
        // ignored.
        if (event.getMsg().equals("点击了同意")) {
            model.addPrivacy(new RequestCallBack<AgreementBean>() {
                @Override
                public void onSuccess(AgreementBean agreementBean) {
                    // The activity closes only after acceptance succeeds; fail and error keep it
                    // open.
                    finish();
                }

                @Override
                public void onFail(String s) {

                }

                @Override
                public void onError(String s) {

                }
            });

        }


    }

}
