/*
 * Shows a full-width popup at the bottom of the screen that offers a choice of question type and
 * reports the user's pick through a callback. The constructor does all the work. It inflates the
 * given layout, then sizes, styles and shows the window over the activity's decor view. Only after
 * that does it look up the three icons and the rule link and attach their click handlers. Each
 * icon sends one of the int constants to the callback and then dismisses the popup, while the rule
 * link opens PublishAgreementActivity and leaves the popup open.
 */
package com.torletix.sldc.qa.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class AakTypePopupWindow extends PopupWindow {

    /**
     * These codes are passed to WindowItemClick.onItemClicked, and they are the only values this
     * class ever sends.
     */
    public static final int ASK_TO_AREA = 0;
    public static final int ASK_TO_PERSON = 1;
    public static final int CLOSE = 2;

    /**
     * mContext must be an Activity, because it is cast to one to reach the decor view. layoutId
     * must contain the four view ids looked up below.
     */
    public AakTypePopupWindow(final Context mContext, int layoutId, final WindowItemClick itemClick) {
        this.itemClick = itemClick;
        this.mContext = mContext;
        // 得到view
        view = LayoutInflater.from(mContext).inflate(layoutId, null);
        this.setOutsideTouchable(false);
        //设置view
        this.setContentView(view);
        //设置高宽
        this.setHeight(ScreenUtil.getDisplayHeight() - ScreenUtil.getStatusBarHeight(mContext));
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗口可获取焦点
        this.setFocusable(true);
        //设置弹出窗口背景和动画
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.chatroom_lotlist_pop_anim);
        //设置显示的位置
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置按钮监听

        qa_select_asktype_popupwindow_2area = (ImageView) view.findViewById(R.id.qa_select_asktype_popupwindow_2area);
        qa_select_asktype_popupwindow_2person = (ImageView) view.findViewById(R.id.qa_select_asktype_popupwindow_2person);
        close = (ImageView) view.findViewById(R.id.close);
        qa_publish_rule = (TextView) view.findViewById(R.id.qa_publish_rule);
        // Html.fromHtml turns the u tag into an underline span, so the label looks like a link.
        qa_publish_rule.setText(Html.fromHtml("<u>了解规则</u>"));

        qa_select_asktype_popupwindow_2area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onItemClicked(ASK_TO_AREA);
                dismiss();
            }
        });
        qa_select_asktype_popupwindow_2person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onItemClicked(ASK_TO_PERSON);
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onItemClicked(CLOSE);
                dismiss();
            }
        });
        qa_publish_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the page address under the "url" extra that PublishAgreementActivity
                // reads, without dismissing the popup.
                Intent intent = new Intent(mContext,PublishAgreementActivity.class);
                intent.putExtra("url", "https://wx.askapp.example/question_rule");
                mContext.startActivity(intent);
            }
        });
    }

    private View view;
    private Context mContext;
    private ImageView qa_select_asktype_popupwindow_2area;
    private ImageView qa_select_asktype_popupwindow_2person;
    private ImageView close;
    private TextView qa_publish_rule;
    private WindowItemClick itemClick;

}
