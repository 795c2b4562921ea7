/*
 * Fills this layout with inflated rows that describe a split payment. addView(DividedBean, String,
 * String) clears any earlier rows. For type "1" it appends a header, one row per entry in the
 * bean's list and a footer, or, when the bean is null, a single picker prompt. Taps on the
 * header's cancel button and on the prompt's image go to the host through the public
 * divideViewAction field, and do nothing while that field is null.
 */
package com.torletix.sldc.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.order.bean.DividedBean;

import java.util.List;

public class DividedPayView extends LinearLayout {
    private Context ctx;

    /**
     * Callbacks for the host: onShowPop fires from the picker prompt's image, onCancel from the
     * header's cancel button.
     */
    public interface DivideViewAction {
        void onShowPop();

        void onCancel();
    }

    public DividedPayView(Context context) {
        this(context, null);
    }

    public DividedPayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.ctx = context;
    }

    public DividedPayView(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet);
    }

    public DivideViewAction divideViewAction;

    /**
     * Overloads ViewGroup.addView by argument types rather than overriding it. Each call rebuilds
     * from scratch, and any type other than "1", null included, leaves the view empty. Example:
     * type "1" with a three-entry list gives five children: header, three rows, footer.
     */
    public void addView(DividedBean dividedBean, String type, String message) {
        if (getChildCount() != 0) {
            removeAllViews();
        }
        /**1 分期*/
        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
            if (dividedBean != null) {
                //头
                handleOneView(dividedBean);
                //每期
                for (int i = 0; i < dividedBean.list.size(); i++) {
                    handleTwoView(dividedBean.list, i);
                }
                //脚
                handleThreeView(dividedBean);
            } else {
                handleFourView(message);
            }

        }
        // Needed because every row went in through addViewInLayout, which does not request a
        // layout by itself.
        requestLayout();
        invalidate();
    }

    private void handleOneView(DividedBean dividedBean) {
        View view = View.inflate(ctx, R.layout.divided_one_view, null);
        TextView divided_cancel = (TextView) view.findViewById(R.id.divided_cancel);
        // Only the exact string "1" shows the cancel button; null or any other value hides it.
        if ("1".equals(dividedBean.is_show_cancel)) {
            divided_cancel.setVisibility(View.VISIBLE);
        } else {
            divided_cancel.setVisibility(View.GONE);
        }

        TextView title = (TextView) view.findViewById(R.id.title);
        divided_cancel.setBackground(ctx.getResources().getDrawable(R.drawable.shape_d9ad1c));
        title.setText(dividedBean.title);
        divided_cancel.setOnClickListener(v -> {
            if (divideViewAction != null)
                divideViewAction.onCancel();
        });
        mAddViewInLayout(view);
    }

    /**
     * Binds the row for list entry i. Each row is freshly inflated, so a pay_state other than "0",
     * "1" or "2" keeps the layout's default text visibility and image.
     */
    private void handleTwoView(List<DividedBean.DividedFiled> list, int i) {
        View view = View.inflate(ctx, R.layout.divided_two_view, null);
        TextView pay_text = (TextView) view.findViewById(R.id.pay_text);
        TextView tv = (TextView) view.findViewById(R.id.pay_state_tv);
        ImageView iv = (ImageView) view.findViewById(R.id.pay_state_iv);
        pay_text.setText(list.get(i).show_text);
        // "1" shows the status text with the paid icon; "0" and "2" hide the text and differ only
        // in their icon.
        if ("0".equals(list.get(i).pay_state)) {
            //未支付
            tv.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.pay_choice_no);
        } else if ("1".equals(list.get(i).pay_state)) {
            //已支付
            tv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.divided_has_pay);
        } else if ("2".equals(list.get(i).pay_state)) {
            tv.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.pay_choice_red);
        }

        mAddViewInLayout(view);
    }

    private void handleThreeView(DividedBean dividedBean) {
        View view = View.inflate(ctx, R.layout.divided_three_view, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(dividedBean.content);

        mAddViewInLayout(view);
    }

    /**
     * Appends at the end by passing the current child count as the index, and gives the child this
     * view's own layout params.
     */
    public void mAddViewInLayout(View view) {
        mAddViewInLayout(view, getChildCount());
    }

    public void mAddViewInLayout(View view, int index) {
        addViewInLayout(view, index, getLayoutParams());
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    /**
     * 选择分期布局
     */
    public void handleFourView(String message) {
        // In this case the prompt is the only child; tapping its image asks the host to open the
        // picker.
        View view = View.inflate(ctx, R.layout.divided_four_view, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setOnClickListener(v -> {
            if (divideViewAction != null) {
                divideViewAction.onShowPop();
            }
        });
        mAddViewInLayout(view);
    }


}
