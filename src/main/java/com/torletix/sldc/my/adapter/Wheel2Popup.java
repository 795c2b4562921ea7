/*
 * Shows a bottom popup with three linked wheels for picking a province, a city and a district from
 * data read through DBhelper, and reports the choice to registered listeners. The constructor
 * builds the window, inflates the layout, binds the wheels and loads province names. Loading
 * cascades through updateCities and updateAreas, so each wheel holds the children of the item
 * chosen on the wheel to its left. Those two methods also keep the current name and code fields in
 * step, and the confirm button reads them. Dismissing drops the window reference, so each
 * selection needs a fresh instance.
 */
package com.torletix.sldc.my.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.wheellocation.Area;
import com.torletix.sldc.wheellocation.DBhelper;
import com.torletix.sldc.wheellocation.widget.OnWheelChangedListener;
import com.torletix.sldc.wheellocation.widget.WheelView;
import com.torletix.sldc.wheellocation.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：PopWindow封装类
 */
public class Wheel2Popup {

    /**
     * Null until showPopSX builds it and null again after cancelPopOption, which is how
     * getPopupWindow tells whether the popup is live.
     */
    private PopupWindow popupWindow = null;
    private Activity context;
    private View layout;

    private WheelView id_province;
    private WheelView id_city;
    private WheelView id_district;
    /**
     * Each Area list runs parallel to the String list of the same level below it: the wheel
     * adapters show the names, and a wheel's current index picks the Area at that same index.
     */
    private ArrayList<Area> provinceList = new ArrayList<Area>();
    private ArrayList<Area> thirdItem = new ArrayList<Area>();
    private ArrayList<Area> secondItem = new ArrayList<Area>();
    private ArrayList<String> provinceListStr = new ArrayList<String>();
    private ArrayList<String> thirdItemStr = new ArrayList<String>();
    private ArrayList<String> secondItemStr = new ArrayList<String>();
    private DBhelper dBhelper;
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前地区的名称
     */
    protected String mCurrentDistrictName = "";
    protected String mCurrentProviceName;
    protected String mCurrentCityCode;
    protected String mCurrentDistrictCode = "";
    protected String mCurrentProviceCode;
    /**
     * 当前地区的邮政编码
     */
    protected String mCurrentZipCode = "";
    private View view;

    private TextView mTvCancel;
    private TextView mTvOK;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private OnAddressOKClickListener OnAddressOKClickListener = null;
    private OnAddressOKClickListener2 onAddressOKClickListener2;

    /**
     * The popup is anchored to the window of the given view, at its bottom edge with no offset;
     * since popupWindow starts null here, getPopupWindow always takes the building path.
     */
    public Wheel2Popup(Activity context, View view) {
        this.context = context;
        this.view = view;
        getPopupWindow();
        popupWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the popup only when none exists; the empty BitmapDrawable background together with
     * outside-touchable and focusable lets a touch outside close it, and the host window is dimmed
     * to half opacity before it shows.
     */
    private void showPopSX() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            layout = LayoutInflater.from(context).inflate(R.layout.pop_address2, null);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            backgroundAlpha(0.5f);
            popupWindow.setContentView(layout);
            // Restores the host window to full opacity whatever closed the popup.
            popupWindow.setOnDismissListener(new poponDismissListener());
            // A touch that reaches the root layout's own listener closes the popup; returning
            // false leaves the event unconsumed.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    cancelPopOption();
                    return false;
                }
            });
            // The wheels must be bound before addFalseData fills them, since it calls methods on
            // id_province and the other wheels.
            initPopView(layout);
            addFalseData();
        }
    }

    /**
     * Acts as a toggle: a live popup is dismissed instead of being built again.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            cancelPopOption();
            return;
        } else {
            //构造PopupWindow对象
            showPopSX();
        }

    }

    // 初始化弹窗
    private void initPopView(View view) {
        // Each wheel gets the trans color for all three shadow colors and wheel_bg_pop as its
        // foreground.
        id_province = (WheelView) view.findViewById(R.id.id_province);
        id_province.setShadowColor(context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans));
        id_province.setWheelForeground(R.color.wheel_bg_pop);
        id_city = (WheelView) view.findViewById(R.id.id_city);
        id_city.setShadowColor(context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans));
        id_city.setWheelForeground(R.color.wheel_bg_pop);
        id_district = (WheelView) view.findViewById(R.id.id_district);
        id_district.setShadowColor(context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans));
        id_district.setWheelForeground(R.color.wheel_bg_pop);
        // mTvCancel/mTvOK and tv_cancel/tv_confirm look up the same two ids; only the second pair
        // gets click handlers.
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvOK = (TextView) view.findViewById(R.id.tv_confirm);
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
                // The first listener receives only the province and city names joined by a space,
                // e.g. "P C" for province "P" and city "C"; the second receives [province code,
                // city code, district code, "P C D"]. Both may be set, and both run before the
                // popup closes.
                if (OnAddressOKClickListener != null) {
                    OnAddressOKClickListener.onAddressOKClick(mCurrentProviceName + " "
                            + mCurrentCityName);
                }
                if (onAddressOKClickListener2 != null) {
                    String[] arr=new String[4];
                    arr[0]=mCurrentProviceCode;
                    arr[1]=mCurrentCityCode;
                    arr[2]=mCurrentDistrictCode;
                    arr[3]=mCurrentProviceName + " "
                            + mCurrentCityName + " "
                            + mCurrentDistrictName;

                    onAddressOKClickListener2.onAddressOKClick2(arr);
                }
                cancelPopOption();
            }
        });
        // A province change reloads the city wheel and, through it, the district wheel, then takes
        // the first district's name; this relies on the new city list and its first city's
        // district list being non-empty, since get(0) on an empty list throws.
        id_province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
                mCurrentDistrictName = thirdItem.get(0).getName();
            }
        });

        id_city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas();
                mCurrentDistrictName = thirdItem.get(0).getName();
            }
        });

        id_district.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel's new index, which maps directly into thirdItem because
                // updateAreas built the district adapter from that same list.
                mCurrentDistrictName = thirdItem.get(newValue).getName();
                mCurrentDistrictCode = thirdItem.get(newValue).getCode();
            }
        });
    }


    /**
     * Receives a single "province city" string on confirm.
     */
    public interface OnAddressOKClickListener {
        void onAddressOKClick(String address);
    }

    public void setOnAddressOKClickListener(OnAddressOKClickListener OnAddressOKClickListener) {
        this.OnAddressOKClickListener = OnAddressOKClickListener;
    }

    /**
     * Receives four entries on confirm: the province, city and district codes, then the
     * space-joined full name.
     */
    public interface OnAddressOKClickListener2 {
        void onAddressOKClick2(String[] arr);
    }

    public void setOnAddressOKClickListener2(OnAddressOKClickListener2 onAddressOKClickListener2) {
        this.onAddressOKClickListener2 = onAddressOKClickListener2;
    }

    //添加数据
    private void addFalseData() {
        // dBhelper is created here, so getSecondItem and getThirdItem only work once the popup has
        // been built.
        dBhelper = new DBhelper(context);
        provinceList = dBhelper.getProvince();
        provinceListStr.clear();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceListStr.add(provinceList.get(i).getName());
        }
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(context, provinceListStr);
        id_province.setViewAdapter(arrayWheelAdapter);

        // Seven rows show on each wheel, and no wheel wraps from its last item back to its first.
        id_province.setVisibleItems(7);
        id_city.setVisibleItems(7);
        id_district.setVisibleItems(7);
        id_province.setCyclic(false);
        id_city.setCyclic(false);
        id_district.setCyclic(false);
        // Fills the city and district wheels for the province wheel's current item, so the confirm
        // fields are set even if the user never scrolls.
        updateCities();
    }

    /**
     * The province code reported on confirm comes from getPcode, while the key used to query
     * cities is getCode.
     */
    private void updateCities() {
        int pCurrent = id_province.getCurrentItem();
        mCurrentProviceName = provinceList.get(pCurrent).getName();
        mCurrentProviceCode = provinceList.get(pCurrent).getPcode();
        secondItemStr.clear();
        secondItem = getSecondItem(provinceList.get(pCurrent).getCode());
        for (int i = 0; i < secondItem.size(); i++) {
            secondItemStr.add(secondItem.get(i).getName());
        }
        // A new adapter replaces the old one, and the wheel is reset to its first city before the
        // districts are reloaded from that city.
        id_city.setViewAdapter(new ArrayWheelAdapter<String>(context, secondItemStr));
        id_city.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Reads the city wheel's index into secondItem, so secondItem must already hold the
        // current province's cities; updateCities assigns it before calling here.
        int pCurrent = id_city.getCurrentItem();
        mCurrentCityName = secondItem.get(pCurrent).getName();
        mCurrentCityCode = secondItem.get(pCurrent).getCode();
        thirdItemStr.clear();
        thirdItem = getThirdItem(secondItem.get(pCurrent).getCode());
        for (int i = 0; i < thirdItem.size(); i++) {
            thirdItemStr.add(thirdItem.get(i).getName());
        }
        id_district.setViewAdapter(new ArrayWheelAdapter<String>(context, thirdItemStr));
        id_district.setCurrentItem(0);
        // District name and code default to the first district, so confirming without touching the
        // district wheel still reports one.
        mCurrentDistrictName = thirdItem.get(id_district.getCurrentItem()).getName();
        mCurrentDistrictCode = thirdItem.get(id_district.getCurrentItem()).getCode();

    }

    public ArrayList<Area> getSecondItem(String parent_code) {
        return dBhelper.getCity(parent_code);
    }

    public ArrayList<Area> getThirdItem(String parent_code) {
        return dBhelper.getDistrict(parent_code);
    }
    /**
     * The alpha applies to the whole activity window: 0.5 while the popup shows and 1 after it is
     * dismissed.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }

    /**
     * 功能描述： 取消 pop
     */
    private void cancelPopOption() {
        // Dismissing triggers poponDismissListener; clearing the field afterwards lets
        // getPopupWindow build a new window, and a repeated call does nothing because of the null
        // and isShowing checks.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;

        }
    }
}
