/*
 * Shows a result dialog with a name, a description and a price, plus a single action view whose
 * tap reports index 1 to the onDiaClick callback and then dismisses. Strings are captured in the
 * constructor with empty-string fallbacks, onCreateView inflates and fills the layout, and
 * setUiBeforShow attaches the listener, relying on onCreateView having run first.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.utils.ViewFindUtils;

import org.json.JSONException;

public class JingJia_Ok_dialog extends BaseDialog<JiaJingDialog> {
    private TextView textView_jingjia_chengjiao_jieshao;
    private ImageView imageView;
    private TextView textView_jingjia_ok_dialog_name;
    private TextView textView_jingjia_chengjiaojiage;
    private onDiaClick onDiaClick;
    private String strTitle = "", strContext = "";

    private TextView textView_jingjia_chengjia_quzhifu;
    private String jiage = "";
    private String pic = "";

    public JingJia_Ok_dialog(Context context, com.torletix.sldc.views.JingJia_Ok_dialog.onDiaClick onDiaClick, String strTitle, String strContext, String jiage, String pic) {
        super(context);
        this.onDiaClick = onDiaClick;
        // Unlike the other strings, strTitle is stored as given with no fallback, so a null title
        // reaches setText unchanged.
        this.strTitle = strTitle;
        if (strContext != null) {
            this.strContext = strContext;
        }
        if (jiage != null) {
            this.jiage = jiage;
        }

        if (pic != null) {
            this.pic = pic;
        }

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.jingjia_ok_dialog_layout, null);
        textView_jingjia_chengjia_quzhifu = (TextView) ViewFindUtils.find(inflate, R.id.textView_jingjia_chengjia_quzhifu);
        imageView = (ImageView) ViewFindUtils.find(inflate, R.id.imageView_jingjia_chengjiao);
        textView_jingjia_ok_dialog_name = (TextView) ViewFindUtils.find(inflate, R.id.textView_jingjia_ok_dialog_name);
        textView_jingjia_chengjiao_jieshao = (TextView) ViewFindUtils.find(inflate, R.id.textView_jingjia_chengjiao_jieshao);
        textView_jingjia_chengjiaojiage = (TextView) ViewFindUtils.find(inflate, R.id.textView_jingjia_chengjiaojiage);


        // Fully transparent fill with 5dp corners, so only the layout's own backgrounds show.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00000000"), dp2px(5)));
        textView_jingjia_ok_dialog_name.setText(strTitle);
        textView_jingjia_chengjiao_jieshao.setText(strContext);
        textView_jingjia_chengjiaojiage.setText(jiage);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        textView_jingjia_chengjia_quzhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may throw JSONException; it is caught and printed here so the
                // dialog is still dismissed on the next line.
                try {
                    onDiaClick.onClick(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
    }

    public interface onDiaClick {
        /**
         * Implementations may throw JSONException, which the click handler absorbs.
         */
        void onClick(int ids) throws JSONException;
    }


}
