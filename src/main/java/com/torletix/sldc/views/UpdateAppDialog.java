/*
 * Shows an update prompt with scrollable content text, a close icon and a jump button. The dialog
 * ignores the back key and outside touches. A status of "2" hides the close icon, which leaves no
 * control in the dialog that dismisses it. The jump button only calls the callback and leaves
 * closing to the caller.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;

public class UpdateAppDialog extends BaseDialog<UpdateAppDialog> {

    private OnUpdateAppDiaClick onDiaClick;
    private View view;
    private ImageView festival_activities_close;
    private TextView jump_look;
    private Context context;
    private String status;
    private TextView tv_content;
    private String content;


    public UpdateAppDialog(Context context, String status, String content, OnUpdateAppDiaClick onDiaClick) {
        super(context);
        this.context = context;
        this.status = status;
        this.content = content;
        this.onDiaClick = onDiaClick;
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes the dialog, so the close icon is its
        // only built-in way out.
        setCancelable(false);
        view = View.inflate(mContext, R.layout.dialog_update_app, null);
        festival_activities_close = view.findViewById(R.id.festival_activities_close);
        jump_look = view.findViewById(R.id.jump_look);
        tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // Long content scrolls inside the TextView instead of stretching the dialog.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Calling equals on the literal means a null status simply leaves the close icon visible.
        if("2".equals(status)){
            festival_activities_close.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void setUiBeforShow() {
        festival_activities_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // The callback runs only when one was given, and the dialog stays open afterwards.
        jump_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiaClick != null) {
                    onDiaClick.onClick();
                }

            }
        });
    }

    public interface OnUpdateAppDiaClick {
        void onClick();
    }
}
