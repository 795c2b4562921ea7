/*
 * A dialog whose go button runs the caller's MyClick and then closes the dialog, and whose close
 * icon only closes it.
 */
package com.torletix.sldc.shops;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;

public class YKJDialog extends BaseDialog<YKJDialog> {

    /**
     * Given at construction; must be non-null before go is tapped.
     */
    private  MyClick click;

    public YKJDialog(Context context,MyClick click) {
        super(context);
        this.click=click;
    }

    @Override
    public View onCreateView() {
        View ykj_dialog_layout = View.inflate(this.mContext, R.layout.ykj_dialog_layout, null);
        TextView go = (TextView) ykj_dialog_layout.findViewById(R.id.go);

        go.setOnClickListener(view -> {
            // The callback runs before the dismiss.
            click.onClick();
            YKJDialog.this.dismiss();
        });

        ImageView close = (ImageView) ykj_dialog_layout.findViewById(R.id.close);

        close.setOnClickListener(view -> YKJDialog.this.dismiss());

        return ykj_dialog_layout;
    }

    public interface MyClick{void onClick();}

    @Override
    public void setUiBeforShow() {

        // Set before each show, so back presses and outside touches do not close the dialog; only
        // its two buttons do.
        setCancelable(false);
    }
}
