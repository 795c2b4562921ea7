/*
 * Builds a confirm-style dialog with a title, optional content text and two buttons, and reports
 * which button was tapped through the onDiaClick callback. The constructor keeps any non-null text
 * and otherwise falls back to the field defaults. onCreateView inflates the layout and fills the
 * views, and setUiBeforShow wires the buttons, which it can do only after onCreateView has
 * assigned them. Each tap reports an index and then dismisses the dialog.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.utils.ViewFindUtils;

public class JiaJingDialog extends BaseDialog<JiaJingDialog> {
	private TextView txt_title, txt_context;
	private LinearLayout lin_context;
	private onDiaClick onDiaClick;
	/**
	 * strTitle defaults to empty, while strContext and strContext2 stay null unless given, and
	 * that null state is what hides the content area below.
	 */
	private String strTitle = "", strContext;
	private String btnstr_l = "取消", btnstr_r = "确定";
	private String strContext2;
	private Button left, right;

	public JiaJingDialog(Context context, com.torletix.sldc.views.JiaJingDialog.onDiaClick onDiaClick, String strTitle, String strContext, String strContext2, String btnstr_l, String btnstr_r) {
		super(context);
		this.onDiaClick = onDiaClick;
		if (strTitle != null) {
			this.strTitle = strTitle;
		}
		if (strContext != null) {
			this.strContext = strContext;
		}
		if (strContext2 != null) {
			this.strContext2 = strContext2;
		}
		if (btnstr_r != null) {
			this.btnstr_r = btnstr_r;
		}
		if (btnstr_l != null) {
			this.btnstr_l = btnstr_l;
		}
	}

	@Override
	public View onCreateView() {
		widthScale(0.85f);

		showAnim(new Swing());
		View inflate = View.inflate(mContext, R.layout.jiajingdialog_layout, null);

		left = (Button) ViewFindUtils.find(inflate, R.id.radiobutton_jiajing_left);
		right = (Button) ViewFindUtils.find(inflate, R.id.radiobutton_jiajing_right);
		txt_title = (TextView) ViewFindUtils.find(inflate, R.id.txt_title);
		txt_context = (TextView) ViewFindUtils.find(inflate, R.id.txt_context);

		lin_context = (LinearLayout) ViewFindUtils.find(inflate, R.id.lin_context);
		// hide the content area when no content text was given
		if (strContext == null && strContext2 == null) {
			lin_context.setVisibility(View.GONE);
		}

		// White fill with 5dp rounded corners, drawn on the inflated root.
		inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
		txt_title.setText(strTitle);
		txt_context.setText(strContext);
		left.setText(btnstr_l);
		right.setText(btnstr_r);
		return inflate;
	}


	@Override
	public void setUiBeforShow() {
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Left reports 0 and right reports 1; the callback runs before dismiss and must be
				// non-null by the time a button is tapped.
				onDiaClick.onClick(0);
				dismiss();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onDiaClick.onClick(1);
				dismiss();
			}
		});
	}

	public interface onDiaClick {
		void onClick(int ids);
	}


}
