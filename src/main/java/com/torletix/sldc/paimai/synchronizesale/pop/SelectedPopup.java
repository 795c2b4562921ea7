/*
 * Shows a full-screen bottom popup with a wheel of quota strings, one per ChoiceQuotaListBean, as
 * soon as it is constructed. Scrolling the wheel updates mCurrentMoney. Confirm passes that bean
 * to the registered listener and then dismisses; cancel or any touch that reaches the root layout
 * just dismisses. While shown, the host activity window is dimmed to half alpha, and the dismiss
 * listener restores it to full.
 */
package com.torletix.sldc.paimai.synchronizesale.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.BondInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectedPopup {
    private PopupWindow popupWindow = null;
    private Activity context;
    private View view;
    private View layout;

    private WheelView wv_selected_money;
    private TextView tv_cancel, tv_confirm;
    /**
     * Replaced by the constructor argument. It must be non-empty, because the constructor reads
     * element 0 at once.
     */
    private List<BondInfoBean.ChoiceQuotaListBean> moneyList = new ArrayList<>();
    /**
     * Null until setOnAddressOKClickListener runs. The confirm handler calls it unchecked, so the
     * listener must be set before the user can tap confirm.
     */
    private OnAddressOKClickListener OnAddressOKClickListener = null;
    private BondInfoBean.ChoiceQuotaListBean mCurrentMoney;

    public SelectedPopup(Activity context, View view, List<BondInfoBean.ChoiceQuotaListBean> moneyList) {
        this.context = context;
        this.view = view;
        this.moneyList = moneyList;
        // Preselects the first entry, matching the wheel's initial position, so confirming without
        // scrolling returns moneyList.get(0). An empty list throws IndexOutOfBoundsException here.
        mCurrentMoney = moneyList.get(0);
        // popupWindow is still null at this point, so getPopupWindow goes to showPopSX and builds
        // the window before it is shown below.
        getPopupWindow();
        popupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
    }

    private void showPopSX() {
        // Builds the window only when none exists. cancelPopOption resets the field to null, so a
        // later call would build it afresh.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(context);
            layout = LayoutInflater.from(context).inflate(
                    R.layout.pop_select_money, null);
            // Outside-touch dismissal on PopupWindow depends on a background drawable being set,
            // hence the empty BitmapDrawable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Dims before the window is shown. The poponDismissListener set below is what brings
            // alpha back to 1.
            backgroundAlpha(0.5f);
            popupWindow.setContentView(layout);
            popupWindow.setOnDismissListener(new poponDismissListener());
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    cancelPopOption();
                    // Returning false leaves the touch unconsumed after the dismissal has been
                    // started.
                    return false;
                }
            });
            initPopView(layout);
            addFalseData();
        }
    }

    private void getPopupWindow() {
        // Acts as a toggle: an existing window is dismissed instead of being rebuilt.
        if (null != popupWindow) {
            cancelPopOption();
        } else {
            showPopSX();
        }
    }

    /**
     * 初始化弹窗
     *
     * @param view 弹窗布局
     */
    private void initPopView(View view) {

        wv_selected_money = (WheelView) view.findViewById(R.id.wv_selected_money);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPopOption();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnAddressOKClickListener.onAddressOKClick(mCurrentMoney);
                cancelPopOption();
            }
        });

        // Labels are added in moneyList order, so a wheel position minus the offset is directly an
        // index into moneyList.
        List<String> list = new ArrayList<>();
        for (BondInfoBean.ChoiceQuotaListBean bean : moneyList) {
            list.add(bean.getQuota());
        }
        // With offset 2, picking the third quota is reported as selectedIndex 4, and 4 - 2 = 2
        // selects moneyList.get(2). The subtraction in onSelected must change together with this
        // offset.
        wv_selected_money.setOffset(2);
        wv_selected_money.setItems(list);
        wv_selected_money.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // the reported index includes the wheel offset of 2
                mCurrentMoney = moneyList.get(selectedIndex - 2);
            }
        });
    }


    public void setOnAddressOKClickListener(OnAddressOKClickListener listener) {
        OnAddressOKClickListener = listener;
    }

    public interface OnAddressOKClickListener {
        /**
         * Receives the selected ChoiceQuotaListBean typed as Object, so implementers must cast it
         * back.
         */
        public void onAddressOKClick(Object bean);
    }

    /**
     * Only replaces the list used by onSelected lookups. The wheel labels built in initPopView and
     * the current mCurrentMoney are left as they were.
     */
    public void setMoneyList(ArrayList<BondInfoBean.ChoiceQuotaListBean> moneyList) {
        this.moneyList = moneyList;
    }

    /**
     * Runs on every dismissal path (cancel, confirm, outside or root touch), so the window alpha
     * is always restored.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }


    public void backgroundAlpha(float bgAlpha) {
        // Changes the attributes of the host activity's whole window, not the popup: 0.5f dims it,
        // and 1f restores full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    private void cancelPopOption() {
        // The isShowing check makes a second dismissal a no-op, and clearing the field drops the
        // reference to the dismissed window.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void addFalseData() {
    }
}
