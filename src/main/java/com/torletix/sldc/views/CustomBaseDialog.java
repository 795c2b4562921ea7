/*
 * Builds a two-button confirm dialog with a title, up to two body lines and configurable button
 * labels, and reports which button was pressed through the onDiaClick callback. The constructor
 * stores the texts, onCreateView inflates and fills the layout, and setUiBeforShow wires the
 * buttons. setUiBeforShow relies on the views that onCreateView has already found, so that order
 * must hold.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.utils.ViewFindUtils;

public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
    private String strTitle = "系统提示";
    private String strContext, strContext2;
    private TextView tv_left,txt_title,txt_context, txt_context2;
    private TextView tv_right;
    private onDiaClick onDiaClick;
    private LinearLayout lin_context;
    private String btnstr_l = "取消",  btnstr_r = "确定";

    /**
     * Any null argument keeps its default: title 系统提示, left label 取消, right label 确定, and no body
     * text.
     */
    public CustomBaseDialog(Context context, CustomBaseDialog.onDiaClick listener, String title,
                            String content, String content2, String left, String right) {
        super(context);
        this.onDiaClick = listener;
        if (title != null) {
            this.strTitle = title;
        }
        if (content != null) {
            this.strContext = content;
        }
        if (content2 != null) {
            this.strContext2 = content2;
        }

        if (right != null) {
            this.btnstr_r = right;
        }
        if (left != null) {
            this.btnstr_l = left;
        }
    }

    @Override
    public View onCreateView() {
        // The dialog is 85% of the screen width and enters with a Swing animation.
        widthScale(0.85f);
        showAnim(new Swing());
        View inflate = View.inflate(mContext, R.layout.dialog_custom_base, null);
        tv_left =  ViewFindUtils.find(inflate,R.id.tv_left);
        tv_right =  ViewFindUtils.find(inflate,R.id.tv_right);
        txt_title =  ViewFindUtils.find(inflate,R.id.txt_title);
        txt_context =  ViewFindUtils.find(inflate,R.id.txt_context);
        txt_context2 =  ViewFindUtils.find(inflate,R.id.txt_context2);
        lin_context =  ViewFindUtils.find(inflate, R.id.lin_context);
        // 没有正文时隐藏正文区域
        if (strContext == null && strContext2 == null) {
            lin_context.setVisibility(View.GONE);
        }
        // The background is white with 5 dp corners, converted to pixels for this device.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        txt_title.setText(strTitle);

        txt_context.setText(strContext);
        txt_context2.setText(strContext2);
        tv_left.setText(btnstr_l);
        tv_right.setText(btnstr_r);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The callback runs before dismiss, with 0 for the left button and 1 for the right; the
        // listener passed to the constructor must be non-null.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiaClick.onClick(0);
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiaClick.onClick(1);
                dismiss();
            }
        });
    }

    /**
     * Receives 0 or 1 according to which button closed the dialog.
     */
    public interface onDiaClick {
        public void onClick(int state);

    }
}
