/*
 * A message dialog at 85% of the width that shows the given tip and closes on its i_know button or
 * on a touch outside.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;

public class BidResultDialog extends BaseDialog {


    private Context ctx;
    private String tip;



    /**
     * The tip is shown exactly as given, in onCreateView.
     */
    public BidResultDialog(Context context, String tip) {
        super(context);
        this.ctx = context;
        this.tip = tip;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(ctx, R.layout.syn_bid_fail_dialog, null);
        TextView textView=(TextView)inflate.findViewById(R.id.tip);
        TextView i_know=(TextView)inflate.findViewById(R.id.i_know);
        i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    BidResultDialog.this.dismiss();
            }
        });
        textView.setText(tip);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }


}
