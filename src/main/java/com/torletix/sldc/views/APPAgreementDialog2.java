/*
 * Shows a non-cancelable message dialog with the supplied text and one button that only dismisses
 * it; APPAgreementDialog opens it when its cancel button is tapped.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;

public class APPAgreementDialog2 extends BaseDialog {

    private String contentString;

    public APPAgreementDialog2(Context context, String contentString) {
        super(context);
        this.contentString = contentString;
    }

    @Override
    public View onCreateView() {
        // Only the i_know button can close it, because back and outside taps are disabled.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(mContext, R.layout.app_agreement_dialog2, null);

        TextView content = (TextView) view.findViewById(R.id.content);
        TextView i_know = (TextView) view.findViewById(R.id.i_know);

        content.setText(contentString);

        i_know.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void setUiBeforShow() {

    }
}
