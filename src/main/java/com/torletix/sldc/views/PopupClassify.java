/*
 * Shows a full-width popup at the bottom of the screen with two linked wheels: the first lists the
 * names of the given Area list, and the second lists entries parsed from the JSON data of the
 * first wheel's current item. The constructor builds and shows the popup at once. showPopSX
 * inflates and configures it, initPopView finds the views and attaches listeners, then
 * addFalseData fills the first wheel and calls updateCities to fill the second. The wheel
 * listeners keep mCurrentProviceName, mCurrentCityName and cid up to date, and the confirm button
 * passes them to the registered listener. While the popup is open the activity window is dimmed to
 * half opacity, and the dismiss listener restores it.
 */
package com.torletix.sldc.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.fabu.bean.ClassifyBean;
import com.torletix.sldc.wheellocation.Area;
import com.torletix.sldc.wheellocation.widget.OnWheelChangedListener;
import com.torletix.sldc.wheellocation.widget.WheelView;
import com.torletix.sldc.wheellocation.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupClassify {
    private PopupWindow popupWindow = null;
    private Activity context;
    private View view;
    private WheelView id_province;
    private WheelView id_city;
    /**
     * Holds the code of the current selection: updateCities first sets it to the first-level code,
     * then replaces it with the second-level code when the second level has an entry.
     */
    protected String cid;
    private View layout;
    private ArrayList<Area> provinceList = new ArrayList<>();
    private ArrayList<Area> secondItem = new ArrayList<>();

    /**
     * provinceListStr and secondItemStr run parallel to provinceList and secondItem, so one wheel
     * position indexes both the shown name and its Area.
     */
    private ArrayList<String> provinceListStr = new ArrayList<>();
    private ArrayList<String> secondItemStr = new ArrayList<>();
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    private TextView mTvCancel;
    private TextView mTvOK;
    protected Map<String, String> mZipcodeDatasMap = new HashMap();
    /**
     * Receives the selection when confirm is tapped; it is set through setOnAddressOKClickListener
     * after construction.
     */
    private OnAddressOKClickListener OnAddressOKClickListener = null;
    private TextView tv_cancel;
    private TextView tv_confirm;

    /**
     * popupWindow starts as null, so getPopupWindow takes the create branch and the window exists
     * before showAtLocation anchors it to the bottom of view's window.
     */
    public PopupClassify(Activity execute, View view, ArrayList<Area> provinceList) {
        this.provinceList = provinceList;
        this.context = execute;
        this.view = view;
        getPopupWindow();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void showPopSX() {
        // The window is built only when none exists; initPopView must run before addFalseData
        // because addFalseData uses the wheels it finds.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);

            layout = LayoutInflater.from(context).inflate(R.layout.pop_classify, null);

            // Gives the window a background, which lets outside touches and the back key dismiss
            // it on platform versions that need one.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            //点击空白区域popupWindow消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Dims the activity to 0.5 alpha while the popup is open; poponDismissListener sets it
            // back to 1.
            this.backgroundAlpha(0.5f);
            popupWindow.setContentView(layout);

            // 监听PopupWindow消失
            popupWindow.setOnDismissListener(new poponDismissListener());
            // A touch anywhere on the content root dismisses the popup; returning false leaves the
            // event unconsumed.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    cancelPopOption();
                    return false;
                }
            });

            initPopView(layout);
            addFalseData();
        }
    }

    /**
     * 弹出窗口
     */
    private void getPopupWindow() {
        // When a window already exists, this call dismisses it instead of showing another.
        if (null != popupWindow) {
            cancelPopOption();
            return;
        } else {
            showPopSX();
        }
    }

    private void initPopView(View view) {
        id_province = (WheelView) view.findViewById(R.id.id_province);
        id_province.setShadowColor(context.getResources().getColor(R.color.trans),
                context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans));
        id_province.setWheelForeground(R.color.wheel_bg_pop);
        id_city = (WheelView) view.findViewById(R.id.id_city);
        id_city.setShadowColor(context.getResources().getColor(R.color.trans),
                context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans));
        id_city.setWheelForeground(R.color.wheel_bg_pop);

        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvOK = (TextView) view.findViewById(R.id.tv_confirm);
        // These point at the same ids as mTvCancel and mTvOK; click listeners go only on tv_cancel
        // and tv_confirm.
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
                OnAddressOKClickListener.onAddressOKClick(mCurrentProviceName, mCurrentCityName, cid);
                cancelPopOption();

            }
        });

        // 添加change事件
        id_province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
               updateCities();
            }
        });
        // 添加change事件
        id_city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The same index reads the name from secondItemStr and the code from secondItem,
                // which updateCities keeps aligned.
                int pCurrent = id_city.getCurrentItem();
                mCurrentCityName = secondItemStr.get(pCurrent);
                cid = secondItem.get(pCurrent).getCode();
            }
        });
    }

    public void setOnAddressOKClickListener(OnAddressOKClickListener l) {
        OnAddressOKClickListener = l;
    }

    private void addFalseData() {
        for (int i = 0; i < provinceList.size(); i++) {
            provinceListStr.add(provinceList.get(i).getName());
        }

        // Seven rows are visible, and neither wheel is cyclic, so scrolling stops at each end.
        id_province.setViewAdapter(new ArrayWheelAdapter<String>(context, provinceListStr));
        // 设置可见条目数量
        id_province.setVisibleItems(7);
        id_city.setVisibleItems(7);

        id_province.setCyclic(false);
        id_city.setCyclic(false);
        updateCities();


    }

    /**
     * 根据当前的一级分类，更新二级分类WheelView的信息
     */
    private void updateCities() {
        // The first-level list needs an entry at the current index; on an empty list, get would
        // throw.
        int pCurrent = id_province.getCurrentItem();
        mCurrentProviceName = provinceList.get(pCurrent).getName();
        cid = provinceList.get(pCurrent).getCode();
        secondItemStr.clear();
        // secondItem is replaced with a fresh list while secondItemStr is cleared and refilled
        // from it, so both keep the same length and order.
        secondItem = getSecondItem(provinceList.get(pCurrent).get_data());

        for (int i = 0; i < secondItem.size(); i++) {
            secondItemStr.add(secondItem.get(i).getName());
        }

        id_city.setViewAdapter(new ArrayWheelAdapter<String>(context, secondItemStr));
        // Resetting to 0 keeps the index within range when the new list is shorter than the old
        // one.
        id_city.setCurrentItem(0);

        // If the new second level is empty, get(0) throws; the catch then clears the city name and
        // leaves cid as the first-level code. Example: an item whose data is "[]" gives cid equal
        // to that item's code and a city name of "".
        try {
            mCurrentCityName = secondItemStr.get(id_city.getCurrentItem());
            cid = secondItem.get(id_city.getCurrentItem()).getCode();
        } catch (Exception e) {
            mCurrentCityName = "";
        }
    }

    /**
     * Parses a JSON array into ClassifyBean objects and maps cid to code, cname to name and pid to
     * pcode; a null or empty parse result gives an empty list.
     */
    public ArrayList<Area> getSecondItem(String json) {
        ArrayList<Area> list = new ArrayList<>();
        List<ClassifyBean> secondBean = JSON.parseArray(json, ClassifyBean.class);
        if (secondBean != null && secondBean.size() > 0) {
            for (ClassifyBean bean : secondBean
                    ) {
                Area area = new Area();
                area.setCode(bean.getCid());
                area.setName(bean.getCname());
                area.setPcode(bean.getPid());
                list.add(area);
            }
        }
        return list;
    }

    public interface OnAddressOKClickListener {
        public void onAddressOKClick(String provice, String city, String cid);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window attribute changes take effect only when passed back through setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    /**
     * Runs on every dismissal, whether from cancel, confirm, an outside touch or a touch on the
     * layout, so the dimming is always undone.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 设置背景颜色变化

            backgroundAlpha(1f);
        }
    }

    private void cancelPopOption() {
        // Acts only while the window is showing; clearing the reference means the next
        // getPopupWindow call would build a new window.
        if (popupWindow != null && popupWindow.isShowing()) {

            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
