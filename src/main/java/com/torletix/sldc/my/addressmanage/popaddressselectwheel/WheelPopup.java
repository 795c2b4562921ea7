/*
 * Shows a popup anchored at the bottom with three linked wheels for picking a province, a city and
 * a district from the sl_area rows, and reports the chosen ids and names to a listener on confirm.
 * Construction builds the popup and fills the first wheel from rows of depth "1", then cascades:
 * moving the province wheel reloads cities by the province id, and moving or resetting the city
 * wheel reloads districts by the city id. The current ids and names sit in fields updated on each
 * change. The activity window is dimmed while the popup is up and restored on dismiss.
 */
package com.torletix.sldc.my.addressmanage.popaddressselectwheel;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.wheellocation.widget.OnWheelChangedListener;
import com.torletix.sldc.wheellocation.widget.WheelView;
import com.torletix.sldc.wheellocation.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelPopup {
	private View layout;// 布局
	private View view;// 挂载view
	private PopupWindow popupWindow = null;
	private WheelView id_province;
	private WheelView id_city;
	private WheelView id_district;
	private TextView mTvCancel;
	private TextView mTvOK;

	private DBhelper dBhelper;

	private Activity context;

	private TextView tv_cancel;
	private TextView tv_confirm;

	/**
	 * Each AreaBean list runs parallel to the name list of the same level: index i in a wheel's
	 * adapter names row i of the bean list, so both must be rebuilt together.
	 */
	private List<AreaBean> provinceList = new ArrayList<AreaBean>();
	/**
	 * thirdItem and secondItem hold the very list objects kept inside DBhelper, which are cleared
	 * and refilled on the next lookup of the same level.
	 */
	private List<AreaBean> thirdItem = new ArrayList<AreaBean>();
	private List<AreaBean> secondItem = new ArrayList<AreaBean>();

	private List<String> provinceListStr = new ArrayList<String>();
	private List<String> thirdItemStr = new ArrayList<String>();
	private List<String> secondItemStr = new ArrayList<String>();

   //当前选中省的id
	private String mCurrentProvince_area_id;
	//当前选中市的id
	private String mCurrentCity_area_id;
	//当前选中区的id
	private String mCurrentArea_area_id;

	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	/**
	 * Starts as an empty string because a city with no children never sets it; province and city
	 * names are set by updateCities and updateAreas during construction.
	 */
	protected String mCurrentDistrictName = "";

	/**
	 * 点击确定按钮时的回调
	 *
	 *     3个id
	 *     3个name
	 *
	 */
	private OnAddressOKClickListener OnAddressOKClickListener = null;

	public static interface OnAddressOKClickListener {
		void onAddressOKClick(String province_id, String city_id,
				String area_id, String province_name, String city_name,
				String area_name);
	}

	public void setOnAddressOKClickListener(OnAddressOKClickListener l) {
		this.OnAddressOKClickListener = l;
	}

	/**
	 * The popup is shown at once, and a listener set right after construction is in place before
	 * the user can tap confirm.
	 */
	public WheelPopup(Activity context, View view) {
		this.context = context;
		this.view = view;

		// popupWindow is null on a fresh instance, so this call always takes the build branch
		// here.
		getPopupWindow();
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	private void showPopSX() {
		if (null == popupWindow) {
			// Built once per opening; cancelPopOption nulls the field, so a later getPopupWindow
			// call rebuilds everything, database reads included.
			popupWindow = new PopupWindow(context);
			layout = LayoutInflater.from(context).inflate(
					R.layout.pop_address, null);
			

			// A background drawable is set together with outside-touchable so that touches outside
			// the popup dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true); // 设置点击外部消失
			popupWindow.setFocusable(true); 
			// Lowers the host window alpha from 1.0 to 0.5 while the popup shows;
			// poponDismissListener puts it back to 1.
			backgroundAlpha(0.5f);
			popupWindow.setContentView(layout);
			popupWindow.setOnDismissListener(new poponDismissListener());

			// Touches that reach the layout root itself dismiss the popup; returning false leaves
			// the event unconsumed.
			layout.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					cancelPopOption();
					return false;
				}
			});
			// 初始化控件
			initPopView(layout);

			// Must run after initPopView, because it uses the wheels that method looks up.
			addFalseData();
		}
	}
	
	private void getPopupWindow() {
		// A call while the popup exists closes it instead of opening a second one.
		if (null != popupWindow) {
			cancelPopOption();
			return;
		} else {
			showPopSX();
		}
	}

	private void initPopView(View layout) {
		id_province = (WheelView) layout.findViewById(R.id.id_province);
		id_province.setShadowColor(context.getResources()
				.getColor(R.color.trans), context.getResources()
				.getColor(R.color.trans), context.getResources().getColor(
				R.color.trans));
		id_province.setWheelForeground(R.color.wheel_bg_pop);

		id_city = (WheelView) layout.findViewById(R.id.id_city);
		id_city.setShadowColor(context.getResources().getColor(R.color.trans),
				context.getResources().getColor(R.color.trans), context
						.getResources().getColor(R.color.trans));
		id_city.setWheelForeground(R.color.wheel_bg_pop);

		id_district = (WheelView) layout.findViewById(R.id.id_district);
		id_district.setShadowColor(context.getResources()
				.getColor(R.color.trans), context.getResources()
				.getColor(R.color.trans), context.getResources().getColor(
				R.color.trans));
		id_district.setWheelForeground(R.color.wheel_bg_pop);

		mTvCancel = (TextView)layout.findViewById(R.id.tv_cancel);
		mTvOK = (TextView)layout.findViewById(R.id.tv_confirm);
		tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);

		// 取消
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelPopOption();
			}
		});

		// 确定
		tv_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 三级联动中最后一级为空,需要判断
				if(thirdItem.size()!=0){
					mCurrentDistrictName = thirdItem.get(
							id_district.getCurrentItem()).area_name;
					mCurrentArea_area_id = thirdItem.get(id_district.getCurrentItem()).area_id;
				}

				// Called without a null check, so a listener must be set through
				// setOnAddressOKClickListener before confirm is tapped.
				OnAddressOKClickListener.onAddressOKClick(mCurrentProvince_area_id,
								mCurrentCity_area_id, mCurrentArea_area_id,
								mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
				// Dismissing also fires poponDismissListener, which restores full window alpha.
				cancelPopOption();
			}
		});

		// 添加改变事件
		id_province.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A province change reloads cities, which also resets the city wheel to 0 and
				// reloads districts.
				updateCities();
			}
		});
		id_city.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas();
			}
		});
		id_district.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Restores the window alpha lowered to 0.5 when the popup was built.
			backgroundAlpha(1f);
		}
	}

	/**
	 * 添加数据集
	 */
	private void addFalseData() {
		dBhelper = new DBhelper(context);

		// Rows with area_deep "1" make up the first wheel; their names are copied into
		// provinceListStr in the same order.
		provinceList = dBhelper.getData("1");
		provinceListStr.clear();
		for (int i = 0; i < provinceList.size(); i++) {
			provinceListStr.add(provinceList.get(i).area_name);
		}
		id_province.setViewAdapter(new ArrayWheelAdapter<String>(context,
				provinceListStr));

		// Each wheel shows seven rows at once.
		id_province.setVisibleItems(7);
		id_city.setVisibleItems(7);
		id_district.setVisibleItems(7);

		// 不循环滚动
		id_province.setCyclic(false);
		id_city.setCyclic(false);
		id_district.setCyclic(false);

		// Seeds the cascade from the province wheel's current item, so cities and districts are
		// filled before the popup first appears.
		updateCities();
	}

	/**
	 * 更新市
	 */
	private void updateCities() {
		// The name comes from provinceListStr and the id from provinceList at the same index,
		// which relies on the two lists staying parallel.
		int pCurrent = id_province.getCurrentItem();
		mCurrentProviceName = provinceListStr.get(pCurrent);
		mCurrentProvince_area_id = provinceList.get(pCurrent).area_id;

		secondItemStr.clear();

		// Children are found by matching area_parent_id to the province's area_id; for example,
		// picking the row at index 2 queries rows whose area_parent_id equals that row's area_id.
		secondItem = getSecondItem(provinceList.get(pCurrent).area_id);

		for (int i = 0; i < secondItem.size(); i++) {
			secondItemStr.add(secondItem.get(i).area_name);
		}
		id_city.setViewAdapter(new ArrayWheelAdapter<String>(context,
				secondItemStr));
		// Resetting to the first city keeps the index read in updateAreas inside the new list,
		// which may be shorter.
		id_city.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 更新区
	 */
	private void updateAreas() {
		// When called from updateCities, this index has just been reset to 0.
		int pCurrent = id_city.getCurrentItem();
		mCurrentCityName = secondItemStr.get(pCurrent);
		mCurrentCity_area_id = secondItem.get(pCurrent).area_id;

		thirdItemStr.clear();

		thirdItem = getThirdItem(secondItem.get(pCurrent).area_id);
		for (int i = 0; i < thirdItem.size(); i++) {
			thirdItemStr.add(thirdItem.get(i).area_name);
		}
		id_district.setViewAdapter(new ArrayWheelAdapter<String>(context,
				thirdItemStr));
		// Resetting keeps the index read on confirm inside the new district list.
		id_district.setCurrentItem(0);
	}

	/**
	 * 获得二级字段
	 * 
	 * @param secondCode
	 * @return
	 */
	public List<AreaBean> getSecondItem(String secondCode) {

		return dBhelper.getDataForProvinceCode(secondCode);

	}

	/**
	 * 获得第三级字段
	 * 
	 * @param thirdCode
	 * @return
	 */
	public List<AreaBean> getThirdItem(String thirdCode) {

		return dBhelper.getDataForCityCode(thirdCode);

	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// alpha runs from 0.0 to 1.0 and applies to the whole activity window, not only the popup.
		LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		context.getWindow().setAttributes(lp);
	}

	private void cancelPopOption() {
		// Skipped when the popup is already gone, so repeated calls from cancel, confirm and touch
		// do nothing more.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// Nulling lets getPopupWindow tell an open popup from a closed one.
			popupWindow = null;
		}
	}
}
