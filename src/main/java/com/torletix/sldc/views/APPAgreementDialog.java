/*
 * Shows a non-cancelable agreement dialog built from an AgreementBean: a title, content text and a
 * list of linked items that each open a web page. Confirming dismisses the dialog and posts an
 * EventBus Msg announcing agreement. Declining leaves it open and stacks a second dialog showing
 * the bean's not_allow text.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.AgreementBean;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;

import org.greenrobot.eventbus.EventBus;

public class APPAgreementDialog extends BaseDialog{

    private AgreementBean bean;

    public APPAgreementDialog(Context context, AgreementBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    public View onCreateView() {
        // Both flags are off, so back and outside taps cannot close it and the user must pick a
        // button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.aggrement_dialog, null);
        TextView title = dialogView.findViewById(R.id.title);
        TextView content = dialogView.findViewById(R.id.content);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView confirm = dialogView.findViewById(R.id.confirm);


        RecyclerView recyclerView = dialogView.findViewById(R.id.agreement_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CommonAdapter<AgreementBean.ItemBean>(mContext, R.layout.simple_item, bean.item) {
            @Override
            public void convert(ViewHolder holder, AgreementBean.ItemBean bean, int pos) {
                holder.setText(R.id.tv, bean.name);
                // Each row opens LoadingWebArtActivity with its item's value; the lambda parameter
                // bean is the row item, which shadows the outer bean field.
                holder.setOnClickListener(R.id.tv, ( v) -> LoadingWebArtActivity.startIntent(mContext, bean.value));
            }
        });

        title.setText(bean.title);
        content.setText(bean.content);

        confirm.setOnClickListener(v -> {
            dismiss();
            // Subscribers to Msg receive this text as the agreement signal, after the dialog has
            // already been dismissed.
            EventBus.getDefault().post(new Msg("点击了同意"));
        });

        // This dialog is not dismissed here, so once the second dialog closes the user is back at
        // the agreement.
        cancel.setOnClickListener(v -> new APPAgreementDialog2(mContext, bean.not_allow).show());
        return dialogView;
    }

    @Override
    public void setUiBeforShow() {

    }
}
