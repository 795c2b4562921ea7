// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** One message row: the subclass's content layout inside a (bubble) container. */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected FrameLayout contentContainer;
    protected IMMessage message;
    protected int position;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    /**
     * The row holds only the content container, with none of the avatar, nickname, time or
     * send-status views of the kit's message layout.
     */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(context);
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view = row;
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return view;
    }

    /**
     * Every bubble is the same white rounded shape, and rows sit at the start or centre, so sent
     * messages do not move to the other side as in the kit.
     */
    public void bind(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        ((LinearLayout) view).setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        if (isShowBubble()) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.WHITE);
            bubble.setCornerRadius(ScreenUtil.dip2px(6));
            contentContainer.setBackground(bubble);
        } else {
            contentContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        bindContentView();
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }
}
