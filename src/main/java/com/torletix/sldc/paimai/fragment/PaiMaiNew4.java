package com.torletix.sldc.paimai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.bean.KeyWordsBean;
import com.torletix.sldc.paimai.widget.PayTipView;
import com.torletix.sldc.store.StoreModel;

/**
 * The auction tab: PaiMaiNew4Old's screen under PaiMaiNew4_ViewBinding, which also binds the pay tip bar and
 * the search bar's keyword text of the same layout.
 */
public class PaiMaiNew4 extends PaiMaiNew4Old {
    PayTipView payTipView;
    TextView keyWords;

    /** The search bar shows the default keyword of the auction search (type "10"). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        new StoreModel(getContext()).getDefaultKeyWords("10", new RequestCallBack<KeyWordsBean>() {
            @Override
            public void onSuccess(KeyWordsBean bean) {
                keyWords.setText(bean.keywords);
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });
        return view;
    }
}
